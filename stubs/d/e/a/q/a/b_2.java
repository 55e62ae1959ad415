// Stand-in for the push SDK (not served here; it commands other machines): the SDK's SharedPreferences.
package d.e.a.q.a;

import android.content.Context;
import android.content.SharedPreferences;

public class b_2 {
    public final SharedPreferences a;

    private b_2(SharedPreferences prefs) {
        a = prefs;
    }

    public static b_2 c(Context context) {
        return new b_2(context.getSharedPreferences("seldanix_sdk", Context.MODE_PRIVATE));
    }
}
