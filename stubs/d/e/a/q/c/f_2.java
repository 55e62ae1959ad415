// Stand-in for the push SDK (not served here; it commands other machines): its logger, on android.util.Log.
package d.e.a.q.c;

import android.content.Context;
import android.util.Log;

public final class f_2 {
    private static final String TAG = "Seldanix";

    private f_2() {
    }

    /** Set-up; this logger needs none. */
    public static void b(Context context) {
    }

    public static void g(String message, c_2 data) {
        Log.d(TAG, message + " " + data);
    }

    public static void h(String message) {
        Log.d(TAG, message);
    }

    public static void k(String message, c_2 data) {
        Log.i(TAG, message + " " + data);
    }

    public static void l(String message) {
        Log.i(TAG, message);
    }

    public static void r(String message) {
        Log.w(TAG, message);
    }
}
