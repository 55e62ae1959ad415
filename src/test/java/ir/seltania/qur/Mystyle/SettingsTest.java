/*
 * Tests the settings screen against the "Quran" preferences file: the defaults when nothing is
 * stored, what a save writes, that a reopened screen shows the saved choices, and that the reading
 * screen then uses the saved fonts and reciter. saveChoices is the shared setup, and the
 * reading-screen helpers come from ReadingScreenTest.
 */
package ir.seltania.qur.Mystyle;

import static ir.seltania.qur.Soureh.ReadingScreenTest.open;
import static ir.seltania.qur.Soureh.ReadingScreenTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import ir.seltania.qur.R;
import ir.seltania.qur.Soureh.Matn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static boolean checked(Settingdialog screen, int id) {
        return ((RadioButton) screen.findViewById(id)).isChecked();
    }

    /**
     * Picks the first reciter option, the third font option and the second Arabic font option,
     * then saves; the first test shows these store parhizkar, nabi and arabi_vazir.
     */
    private static Settingdialog saveChoices() {
        Settingdialog screen = Robolectric.setupActivity(Settingdialog.class);
        screen.findViewById(R.id.setting_radio1).performClick();
        screen.findViewById(R.id.setting_radio3).performClick();
        screen.findViewById(R.id.setting_arabi_radio2).performClick();
        screen.findViewById(R.id.setting_save).performClick();
        return screen;
    }

    private static String font(View row, int id) {
        return shadowOf(((TextView) row.findViewById(id)).getTypeface()).getFontDescription().getFamilyName();
    }

    @Test
    public void savedChoicesAreStoredAndShownAgain() {
        // With nothing stored, the screen checks radio2, radio5 and arabi_radio3 as its defaults.
        Settingdialog fresh = Robolectric.setupActivity(Settingdialog.class);
        assertTrue(checked(fresh, R.id.setting_radio2));
        assertTrue(checked(fresh, R.id.setting_radio5));
        assertTrue(checked(fresh, R.id.setting_arabi_radio3));

        Settingdialog saved = saveChoices();
        SharedPreferences prefs = saved.getSharedPreferences("Quran", 0);
        assertEquals("parhizkar", prefs.getString("qary", null));
        assertEquals("nabi", prefs.getString("font", null));
        assertEquals("arabi_vazir", prefs.getString("arabi_font", null));
        assertEquals("تنظیمات با موفقیت ذخیره شد", ShadowToast.getTextOfLatestToast());
        // A successful save shows the confirmation toast and closes the screen.
        assertTrue(saved.isFinishing());

        Settingdialog again = Robolectric.setupActivity(Settingdialog.class);
        assertTrue(checked(again, R.id.setting_radio1));
        assertTrue(checked(again, R.id.setting_radio3));
        assertTrue(checked(again, R.id.setting_arabi_radio2));
    }

    @Test
    public void theReadingScreenUsesTheSavedFontsAndReciter() throws Exception {
        Settingdialog saved = saveChoices();
        // The saved reciter reads from cache folder "1"; the first verse's file exists so the long
        // press plays without a download, and 002.mp3 is added so the next verse is found in the
        // cache too.
        File cached = new File(saved.getCacheDir(), "qurantr/1/001.mp3");
        cached.getParentFile().mkdirs();
        new File(cached.getParentFile(), "002.mp3").createNewFile();
        cached.createNewFile();
        // The shadow media player only handles sources it has media info for; here the file lasts
        // 1000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saved, Uri.fromFile(cached)), new ShadowMediaPlayer.MediaInfo(1000, 0));

        Matn matn = open(1, 7, "الفاتحة").get();
        View first = row(matn, 0);
        // The nabi choice shows translations in a font whose file ends in tah.ttf, and arabi_vazir
        // shows verse text in vazir.ttf; the font name doubles as the failure message.
        assertTrue(font(first, R.id.matn_tarjome), font(first, R.id.matn_tarjome).endsWith("tah.ttf"));
        assertTrue(font(first, R.id.matn_aye), font(first, R.id.matn_aye).endsWith("vazir.ttf"));
        first.performLongClick();
        // The play/pause button shows this stop label only while a recitation plays.
        assertEquals("توقف", ((TextView) matn.findViewById(R.id.Matn_playpause)).getText().toString());
    }
}
