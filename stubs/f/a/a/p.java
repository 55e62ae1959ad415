// Stand-in for the obfuscated photo editor (not served here): the editor, which adds styled text over the
// picture and keeps what it added for undo and redo.
package f.a.a;

import android.graphics.Typeface;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class p implements n {
    private final n.a builder;
    public final j i;
    public final b_2 e;
    /** The view state, as saving reads it. */
    public final r f;
    public m g;

    public p(n.a builder) {
        this.builder = builder;
        f = new r();
        i = new j(builder.b, f);
        e = new b_2(builder.b, f);
    }

    /** Adds text in the style over the picture. */
    public void a(String text, x style) {
        TextView view = new TextView(builder.a);
        view.setText(text);
        for (java.util.Map.Entry<x.a_2, Object> entry : style.a.entrySet()) {
            Object value = entry.getValue();
            switch (entry.getKey()) {
                case FONT_FAMILY:
                    view.setTypeface((Typeface) value);
                    break;
                case COLOR:
                    view.setTextColor((Integer) value);
                    break;
                case GRAVITY:
                    view.setGravity((Integer) value);
                    break;
                case SHADOW:
                    w shadow = (w) value;
                    view.setShadowLayer(shadow.radius, shadow.dx, shadow.dy, shadow.color);
                    break;
                case SIZE:
                    view.setTextSize((Float) value);
                    break;
            }
        }
        view.setTag(z.TEXT);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        i.a.addView(view, params);
        f.b.add(view);
    }
}
