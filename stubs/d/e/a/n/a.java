// Stand-in for the push SDK (not served here; it commands other machines): the messaging handler of a service, holding
// its context and the SDK's message handler.
package d.e.a.n;

import android.content.Context;

public class a {
    public final Context a;
    public final d.e.a.o.a b;

    public a(Context context) {
        a = context;
        b = new d.e.a.o.a(context);
    }
}
