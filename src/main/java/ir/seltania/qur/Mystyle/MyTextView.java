/*
 * TextView that draws its text in normal style, using a font from assets/fonts named by the
 * fontName layout attribute or, when that is unset, by the Defaults singleton. Every constructor
 * passes through init. Typefaces are cached in a static map keyed by file name, and this map is
 * separate from the ones in MyButton and MyTextViewpster.
 */
package ir.seltania.qur.Mystyle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ir.seltania.qur.R;

import java.util.HashMap;

@SuppressLint("AppCompatCustomView")
public class MyTextView extends TextView {

    private static HashMap<String, Typeface> fontsCache = new HashMap<>();

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        init(attrs, context, defStyleAttr);

    }

    public MyTextView(Context context, AttributeSet attrs) {

        super(context, attrs);

        init(attrs, context, 0);

    }

    public MyTextView(Context context) {

        super(context);

        init(null, context, 0);

    }

    public void init(@Nullable AttributeSet attrs, Context context, int defStyleAttr){

        String fontName = null;

        if(attrs!=null){

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyTextView, defStyleAttr, 0);

            fontName = a.getString(R.styleable.MyTextView_fontName);

            a.recycle();

        }

        // Defaults is read on each construction, so changing its name affects only views created
        // afterwards; views that already exist keep their typeface.
        if(fontName==null)
            fontName = Defaults.newInstance().getDefaultFontName();

        Typeface tf;

        if(fontsCache.containsKey(fontName)){
            tf = fontsCache.get(fontName);
        }else{
            tf = Typeface.createFromAsset(getContext().getAssets(),"fonts/" + fontName);
             fontsCache.put(fontName, tf);
        }

        setTypeface(tf, Typeface.NORMAL);

    }


}
