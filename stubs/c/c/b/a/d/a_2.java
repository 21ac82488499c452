// Stand-in for the ad SDK's object wrapper interface (IObjectWrapper), reached only under its
// renamed name; a_3.G1(binder) is its Stub.asInterface and wraps the binder it is given.
package c.c.b.a.d;

import android.os.IBinder;
import android.os.IInterface;

public interface a_2 extends IInterface {

    abstract class a_3 {

        public static a_2 G1(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            return new a_2() {
                @Override
                public IBinder asBinder() {
                    return binder;
                }
            };
        }
    }
}
