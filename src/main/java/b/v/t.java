package b.v;

import android.graphics.Color;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

/**
 * Small helpers shared by the screens and the ad start-up code: the transparent status bar, log
 * lines and a null check.
 */
public class t {

    /**
     * Every log line from these helpers carries this tag.
     */
    private static final String TAG = "Ads";

    /**
     * Makes the window's status (notification) bar transparent.
     */
    public static void v(Window window) {
        // Without this flag the window does not draw the status bar background, and the colour set
        // next has no effect. setStatusBarColor needs API 21.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    // Logs msg and the exception as an error.
    public static void E3(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    // Logs msg and the exception as a warning.
    public static void K3(String msg, Throwable e) {
        Log.w(TAG, msg, e);
    }

    // Logs msg as information.
    public static void d4(String msg) {
        Log.i(TAG, msg);
    }

    /**
     * Throws NullPointerException with the message b when a is null.
     */
    public static void D1(Object a, String b) {
        if (a == null) {
            throw new NullPointerException(b);
        }
    }
}
