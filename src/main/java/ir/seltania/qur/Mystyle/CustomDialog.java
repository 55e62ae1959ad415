/*
 * Title-less dialog that keeps the text given to its constructor and puts it into its layout's
 * text view once the dialog is created.
 */
package ir.seltania.qur.Mystyle;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import ir.seltania.qur.R;

/**
 * Dialog without a title that shows one text, such as a verse's note.
 */
public class CustomDialog extends Dialog {
    private final String text;

    public CustomDialog(Context context, String text, int type) {
        super(context);
        this.text = text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this call has to stay
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.customdialog);
        TextView dialogtext = findViewById(R.id.dialog_text);
        dialogtext.setText(text);
    }
}
