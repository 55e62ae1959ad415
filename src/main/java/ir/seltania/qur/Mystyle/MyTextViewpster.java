/*
 * TextView that draws its text in normal style, using a font from assets/fonts that falls back to
 * the Defaults1 name instead of the Defaults one. Apart from that fallback and its own static
 * typeface cache, its flow is the same as MyTextView's.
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
public class MyTextViewpster extends TextView {

    private static HashMap<String, Typeface> fontsCache = new HashMap<>();

    public MyTextViewpster(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

        init(attrs, context, defStyleAttr);

    }

    public MyTextViewpster(Context context, AttributeSet attrs) {

        super(context, attrs);

        init(attrs, context, 0);

    }

    public MyTextViewpster(Context context) {

        super(context);

        init(null, context, 0);

    }

    public void init(@Nullable AttributeSet attrs, Context context, int defStyleAttr){

        String fontName = null;

        if(attrs!=null){

            // Reads the MyTextView styleable, so layouts give this view its font through the same
            // fontName attribute that MyTextView uses.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyTextView, defStyleAttr, 0);

            fontName = a.getString(R.styleable.MyTextView_fontName);

            a.recycle();

        }

        if(fontName==null)
            fontName = Defaults1.newInstance().getDefaultFontName();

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
