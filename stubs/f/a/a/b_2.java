// Stand-in for the obfuscated photo editor (not served here): records drawing views in the view state.
package f.a.a;

import android.view.ViewGroup;

public class b_2 implements c_2 {
    public final ViewGroup a;
    public final r b;
    public m c;

    public b_2(ViewGroup parent, r viewState) {
        a = parent;
        b = viewState;
    }

    @Override
    public void a(e_2 view) {
        if (!b.b.contains(view)) {
            b.b.add(view);
        }
    }
}
