// Stand-in for the obfuscated photo editor (not served here): the editor and its builder.
package f.a.a;

import android.content.Context;

import ja.burhanrashid52.photoeditor.PhotoEditorView;

public interface n {

    class a {
        final Context a;
        final PhotoEditorView b;
        /** Whether added text can be scaled with two fingers. */
        public boolean e = true;

        public a(Context context, PhotoEditorView view) {
            a = context;
            b = view;
        }
    }
}
