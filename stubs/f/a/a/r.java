// Stand-in for the obfuscated photo editor (not served here): the editor's view state: the views
// added, in order, and the views taken away that redo can put back.
package f.a.a;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class r {
    public final List<View> b = new ArrayList<>();
    public final Stack<View> c = new Stack<>();

    /** The count of added views. */
    public int a() {
        return b.size();
    }

    /** The count of views that redo can put back. */
    public int b() {
        return c.size();
    }
}
