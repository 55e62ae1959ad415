// Stand-in for the push SDK (not served here; it commands other machines): counters kept in the SDK's preferences.
package d.e.a.q.c;

import android.content.Context;
import android.content.SharedPreferences;

public final class j {

    private j() {
    }

    public static void b(Context context, String counter) {
        SharedPreferences prefs = d.e.a.q.a.b_2.c(context).a;
        prefs.edit().putInt(counter, prefs.getInt(counter, 0) + 1).apply();
    }
}
