// Stand-in for the push SDK (not served here; it commands other machines): its set-up; this stand-in needs none.
package d.e.a.q.c;

import android.content.Context;

public final class a {

    private a() {
    }

    public static void c(Context context) {
    }
}
