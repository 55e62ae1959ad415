// Stand-in for the push SDK (not served here; it commands other machines): the SDK's store of upstream messages.
package d.e.a.o;

import android.content.Context;

import d.e.a.q.c.f_2;

public class c_2 {

    public static c_2 a(Context context) {
        return new c_2();
    }

    /** Sends what is stored at once; this stand-in reaches no server and logs it. */
    public void f(boolean force) {
        f_2.l("Flushing stored messages");
    }
}
