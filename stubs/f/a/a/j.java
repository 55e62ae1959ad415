// Stand-in for the obfuscated photo editor (not served here): lays views over the picture and records
// them in the view state.
package f.a.a;

import android.view.ViewGroup;

public class j {
    public final ViewGroup a;
    public final r b;
    public m c;

    public j(ViewGroup parent, r viewState) {
        a = parent;
        b = viewState;
    }
}
