// Stand-in for the photo editor library's PhotoEditorView (not served here): a layout holding the
// source picture, over which the editor lays its views.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class PhotoEditorView extends RelativeLayout {
    private final ImageView source;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the picture is added here; the library also adds drawing and filter layers.
        source = new ImageView(context);
        source.setAdjustViewBounds(true);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_IN_PARENT);
        addView(source, params);
    }

    public ImageView getSource() {
        return source;
    }
}
