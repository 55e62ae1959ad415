/*
 * Checks that each custom font view loads its typeface from the fonts folder, using the file named
 * by its fontName attribute or, when there is none, its own default.
 */
package ir.seltania.qur.Mystyle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import ir.seltania.qur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontViewsTest {

    /**
     * The shadow typeface records the asset path it was made from, such as fonts/QuranTaha.ttf, so
     * the family name is that path.
     */
    private static String font(TextView view) {
        return shadowOf(view.getTypeface()).getFontDescription().getFamilyName();
    }

    @Test
    public void fontViewsTakeTheFontOfTheirAttributeOrElseTheirDefault() {
        Context context = RuntimeEnvironment.getApplication();
        AttributeSet poster = Robolectric.buildAttributeSet().addAttribute(R.attr.fontName, "MRT_POSTER.TTF").build();
        AttributeSet quran = Robolectric.buildAttributeSet().addAttribute(R.attr.fontName, "QuranTaha.ttf").build();
        // Defaults differ by class: MyTextView falls back to QuranTaha.ttf, while MyTextViewpster
        // and MyButton fall back to MRT_POSTER.TTF; a given attribute always wins, with "fonts/"
        // put in front of it.
        assertEquals("fonts/QuranTaha.ttf", font(new MyTextView(context)));
        assertEquals("fonts/MRT_POSTER.TTF", font(new MyTextView(context, poster)));
        assertEquals("fonts/MRT_POSTER.TTF", font(new MyTextViewpster(context)));
        assertEquals("fonts/QuranTaha.ttf", font(new MyTextViewpster(context, quran)));
        assertEquals("fonts/MRT_POSTER.TTF", font(new MyButton(context)));
        assertEquals("fonts/QuranTaha.ttf", font(new MyButton(context, quran)));
    }
}
