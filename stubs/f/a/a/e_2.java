// Stand-in for the obfuscated photo editor (not served here): a drawing view, with its strokes and the
// strokes that redo can put back.
package f.a.a;

import android.content.Context;
import android.graphics.Path;
import android.view.View;

import java.util.Stack;

public class e_2 extends View {
    public final Stack<Path> b = new Stack<>();
    public final Stack<Path> c = new Stack<>();
    public c_2 g;

    public e_2(Context context) {
        super(context);
    }
}
