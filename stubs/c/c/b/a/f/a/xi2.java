// Stand-in for the ad SDK's settings manager interface, reached only under its renamed name by
// MyApplication.onCreate; every call does nothing.
package c.c.b.a.f.a;

import android.os.RemoteException;

public class xi2 {

    public void V1(ta adapterCreator) throws RemoteException {
    }

    public void initialize() throws RemoteException {
    }

    public void j7(String appId, c.c.b.a.d.b_2<?> wrapper) throws RemoteException {
    }

    public void R6(bl2 requestConfigurationParcel) throws RemoteException {
    }
}
