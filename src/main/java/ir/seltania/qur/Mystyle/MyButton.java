/*
 * Button that draws its text in bold, using a font loaded from the app's assets/fonts folder. The
 * font is named by the fontName layout attribute or, when that is unset, by Defaults1. All three
 * constructors pass through init. Loaded typefaces go into a static map keyed by file name, so
 * each font file is read from assets only once per process and is then shared by every MyButton.
 */
package ir.seltania.qur.Mystyle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.annotation.Nullable;

import ir.seltania.qur.R;

import java.util.HashMap;

@SuppressLint("AppCompatCustomView")
public class MyButton extends Button {
    private static HashMap<String, Typeface> fontsCache = new HashMap<>();
    public MyButton(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        init(attrs, context, defStyleAttr);

    }

    public MyButton(Context context, AttributeSet attrs) {

        super(context, attrs);

        init(attrs, context, 0);

    }

    public MyButton(Context context) {

        super(context);

        init(null, context, 0);

    }

    public void init(@Nullable AttributeSet attrs, Context context, int defStyleAttr){

        String fontName = null;

        if(attrs!=null){

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyButton, defStyleAttr, 0);

            // The fontName attribute is read here. It is null when the attribute is unset, which
            // triggers the fallback below.
            fontName = a.getString(R.styleable.MyButton_fontName);

            a.recycle();

        }

        if(fontName==null)
            fontName = Defaults1.newInstance().getDefaultFontName();

        Typeface tf;

        // Example: two buttons with no fontName both resolve to the Defaults1 name; the first one
        // creates the typeface from assets and the second gets it from the map.
        if(fontsCache.containsKey(fontName)){
            tf = fontsCache.get(fontName);
        }else{
            tf = Typeface.createFromAsset(getContext().getAssets(),"fonts/" + fontName);
            fontsCache.put(fontName, tf);
        }

        setTypeface(tf, Typeface.BOLD);

    }


}
