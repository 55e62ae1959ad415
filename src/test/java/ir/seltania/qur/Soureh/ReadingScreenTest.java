/*
 * Drives the Matn reading screen and the sura list under Robolectric: opening a sura from the
 * list, verse rows with Arabic-Indic numbers and translations, text size, full screen, jumping to
 * a verse or a page, the next-sura button, copying, notes and the stored position. The static
 * helpers build the same intent a sura row sends, open Matn through its full lifecycle and fetch
 * rows by adapter position; SettingsTest and RecitationTest reuse them. Each helper idles the main
 * looper so that posted layout and loading work has run before the test reads any views.
 */
package ir.seltania.qur.Soureh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.seltania.qur.Mystyle.CustomDialog;
import ir.seltania.qur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ReadingScreenTest {

    /** The intent that a tap on a sura row sends. */
    public static Intent suraIntent(int id, int verses, String name) {
        // The id is sent as text and the verse count as an int, matching the extras ItemAdapter
        // puts on a tap; aye_number 1 opens the sura at its first verse.
        return new Intent(RuntimeEnvironment.getApplication(), Matn.class)
                .putExtra("tedad", verses).putExtra("id", "" + id).putExtra("soureh", name).putExtra("aye_number", 1);
    }

    public static ActivityController<Matn> open(int id, int verses, String name) {
        // setup runs create, start and resume and makes the activity visible; the idle afterwards
        // lets work posted during start-up finish before a test looks at the rows.
        ActivityController<Matn> controller = Robolectric.buildActivity(Matn.class, suraIntent(id, verses, name)).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of the verse at this position, scrolled into view. */
    public static View row(Matn matn, int position) {
        RecyclerView list = matn.findViewById(R.id.Matn_Recyclerview);
        // The scroll and idle make sure the row is laid out; getChildAt counts from the first
        // laid-out row, so the adapter position is shifted by the first visible position, and
        // position 20 with first visible 19 is child 1.
        list.scrollToPosition(position);
        idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Holds a finger on the view past the long-press timeout, then lifts it. */
    public static void longPress(View view) {
        // Events go to the parent list, as a real touch would, one pixel inside the view's
        // top-left corner in the parent's coordinates.
        View list = (View) view.getParent();
        float x = view.getLeft() + 1, y = view.getTop() + 1;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advancing the clock 200 ms past the long-press timeout lets the pending long-press
        // callback fire before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void suraListShowsEverySuraAndATapOpensItsText() {
        ListSoureh screen = Robolectric.setupActivity(ListSoureh.class);
        RecyclerView list = screen.findViewById(R.id.Listsoureh_Recyclerview);
        // There are 114 rows, one per sura; child 1 is the second sura because the list starts at
        // its top.
        assertEquals(114, list.getAdapter().getCount());
        View baqara = list.getChildAt(1);
        assertEquals("البقرة", text(baqara, R.id.soure_name));
        assertEquals("مدنی", text(baqara, R.id.soure_noe));
        baqara.performClick();
        Intent sent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Matn.class.getName(), sent.getComponent().getClassName());
        // Sura 2 sends its 286 verses as an int and its id "2" as text.
        assertEquals(286, sent.getIntExtra("tedad", 0));
        assertEquals("2", sent.getStringExtra("id"));
        assertEquals("البقرة", sent.getStringExtra("soureh"));
    }

    @Test
    public void versesShowWithTranslationArabicNumberBasmalaAndPage() {
        Matn matn = open(2, 286, "البقرة").get();
        // The title is the sura name after two spaces and سورة, and page 2 is where sura 2 starts.
        assertEquals("  سورة البقرة", text(matn.getWindow().getDecorView(), R.id.Matn_namesoureh));
        assertEquals("2", text(matn.getWindow().getDecorView(), R.id.Matn_shomaresoure));
        assertEquals("2", text(matn.getWindow().getDecorView(), R.id.txt_page_number));
        View first = row(matn, 0);
        // Verse text ends with its number in Arabic-Indic digits inside parentheses, while the
        // separate number view shows only the digit.
        assertEquals("الٓمٓ  ( ١ )", text(first, R.id.matn_aye));
        assertEquals("١", text(first, R.id.matn_shomareaye));
        // The first verse of sura 2 gets a basmala translation line in front, ending in two spaces
        // and a newline; the first row of sura 1 starts directly with its own translation.
        assertEquals("به نام خدای بزرگوار مهربان  \nAlif, Lam, Meem", text(first, R.id.matn_tarjome));
        assertTrue(text(row(matn, 1), R.id.matn_tarjome).startsWith("This is the Book"));

        Matn fatiha = open(1, 7, "الفاتحة").get();
        assertTrue(text(row(fatiha, 0), R.id.matn_tarjome).startsWith("In the name of Allah"));
    }

    @Test
    public void plusAndMinusChangeTheStoredSizeAndRedrawTheRows() {
        Matn matn = open(2, 286, "البقرة").get();
        matn.findViewById(R.id.matn_increase).performClick();
        // Each click moves the stored size by one, so one plus from the start value gives 19 and
        // two minuses then give 17; the rows are redrawn at the new size.
        assertEquals(19, matn.getSharedPreferences("Quran", 0).getInt("size", 0));
        assertEquals(19f, ((TextView) row(matn, 1).findViewById(R.id.matn_aye)).getTextSize(), 0.01);
        matn.findViewById(R.id.matn_decrease).performClick();
        matn.findViewById(R.id.matn_decrease).performClick();
        assertEquals(17f, ((TextView) row(matn, 1).findViewById(R.id.matn_aye)).getTextSize(), 0.01);
    }

    @Test
    public void fullScreenHidesTheBarsAndBackBringsThemBackThenCloses() {
        Matn matn = open(2, 286, "البقرة").get();
        matn.findViewById(R.id.zoom).performClick();
        // Full screen hides both bars and shows zoom1, the control that leaves it.
        assertEquals(View.GONE, matn.findViewById(R.id.matntop).getVisibility());
        assertEquals(View.GONE, matn.findViewById(R.id.matnbottom).getVisibility());
        assertEquals(View.VISIBLE, matn.findViewById(R.id.zoom1).getVisibility());
        matn.findViewById(R.id.zoom1).performClick();
        assertEquals(View.VISIBLE, matn.findViewById(R.id.matntop).getVisibility());
        assertEquals(View.GONE, matn.findViewById(R.id.zoom1).getVisibility());

        matn.findViewById(R.id.zoom).performClick();
        // Back in full screen only leaves full screen, restoring the bars and moving the page
        // number back to its normal view; a second back finishes the activity.
        matn.onBackPressed();
        assertEquals(View.VISIBLE, matn.findViewById(R.id.matnbottom).getVisibility());
        assertEquals(View.VISIBLE, matn.findViewById(R.id.txt_page_number).getVisibility());
        assertEquals(View.GONE, matn.findViewById(R.id.txt_page_num_zoom).getVisibility());
        assertFalse(matn.isFinishing());
        matn.onBackPressed();
        assertTrue(matn.isFinishing());
    }

    @Test
    public void goToATypedVerse() {
        Matn matn = open(2, 286, "البقرة").get();
        TextView verseButton = matn.findViewById(R.id.Matn_spinner);
        TextView box = matn.findViewById(R.id.Matn_edittext);
        // The first click shows the input box and turns the button into its go label.
        verseButton.performClick();
        assertEquals("برو", verseButton.getText().toString());
        assertEquals(View.VISIBLE, box.getVisibility());
        // Text that is not a number keeps the box open.
        box.setText("abc");
        verseButton.performClick();
        assertEquals(View.VISIBLE, box.getVisibility());
        box.setText("40");
        verseButton.performClick();
        assertEquals(View.GONE, box.getVisibility());
        assertEquals("40", verseButton.getText().toString());
        idle();
        // Verse 40 is list position 39, since positions count from 0.
        assertEquals(39, ((RecyclerView) matn.findViewById(R.id.Matn_Recyclerview)).getFirstVisiblePosition());
    }

    @Test
    public void goToAPageLoadsTheSuraThatStartsThere() {
        Matn matn = open(2, 286, "البقرة").get();
        TextView label = matn.findViewById(R.id.txt_page_num);
        SeekBar seekBar = matn.findViewById(R.id.seekBar_page_number);
        matn.findViewById(R.id.txt_page_number).performClick();
        assertEquals(View.VISIBLE, matn.findViewById(R.id.linear_select_page).getVisibility());
        assertEquals("2", label.getText().toString());
        // From page 2 one down reaches page 1 and a second down stays there; progress 0 is page 1,
        // so progress is always the page minus 1.
        matn.findViewById(R.id.img_page_down).performClick();
        matn.findViewById(R.id.img_page_down).performClick();
        assertEquals("1", label.getText().toString());
        assertEquals(0, seekBar.getProgress());
        // Progress 603 is page 604, the last page, and up does not go past it.
        seekBar.setProgress(603);
        matn.findViewById(R.id.img_page_up).performClick();
        assertEquals("604", label.getText().toString());

        // Going to page 604 loads sura 112, which starts there: the title, the number and the 4
        // rows change, the selector hides, and the first row is verse ١.
        matn.findViewById(R.id.btn_go_to_selected_page).performClick();
        assertEquals("  سورة الإخلاص", text(matn.getWindow().getDecorView(), R.id.Matn_namesoureh));
        assertEquals("112", text(matn.getWindow().getDecorView(), R.id.Matn_shomaresoure));
        assertEquals(View.GONE, matn.findViewById(R.id.linear_select_page).getVisibility());
        assertEquals(4, ((RecyclerView) matn.findViewById(R.id.Matn_Recyclerview)).getAdapter().getCount());
        assertTrue(text(row(matn, 0), R.id.matn_aye).endsWith("( ١ )"));
    }

    @Test
    public void nextSuraButtonOnTheLastVerseOpensTheNextSura() {
        Matn matn = open(112, 4, "الإخلاص").get();
        // Only the last verse row of a sura shows the next-sura button; sura 112 has 4 verses, so
        // that row is position 3.
        TextView next = row(matn, 3).findViewById(R.id.matn_badi);
        assertEquals(View.GONE, row(matn, 2).findViewById(R.id.matn_badi).getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());
        assertEquals("سوره بعد", next.getText().toString());
        next.performClick();
        Intent sent = shadowOf(matn).getNextStartedActivity();
        // The button starts Matn for sura 113 at its first verse with its 5 verses and finishes
        // this screen; sura 114, the last one, shows no button.
        assertEquals("113", sent.getStringExtra("id"));
        assertEquals(5, sent.getIntExtra("tedad", 0));
        assertEquals(1, sent.getIntExtra("aye_number", 0));
        assertTrue(matn.isFinishing());

        Matn last = open(114, 6, "الناس").get();
        assertEquals(View.GONE, row(last, 5).findViewById(R.id.matn_badi).getVisibility());
    }

    @Test
    public void aTapCopiesTheVerseAndANoteOpensItsDialog() {
        Matn matn = open(1, 7, "الفاتحة").get();
        View second = row(matn, 1);
        second.performClick();
        ClipboardManager clipboard = (ClipboardManager) matn.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the verse without its "  ( ٢ )" suffix, then a newline, then the
        // translation.
        assertEquals(text(second, R.id.matn_aye).replace("  ( ٢ )", "") + "\n[All] praise is [due] to Allah, Lord of the worlds",
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("متن و ترجمه این آیه کپی شد."));

        // This verse has a note, so its note view is visible, and a tap shows the note in a
        // CustomDialog.
        View note = second.findViewById(R.id.matn_taligh);
        assertEquals(View.VISIBLE, note.getVisibility());
        note.performClick();
        CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
        assertEquals("Alhamdu lillahi rabbi alAAalameena", ((TextView) dialog.findViewById(R.id.dialog_text)).getText().toString());
    }

    @Test
    public void leavingTheScreenStoresTheFirstVisibleVerse() {
        ActivityController<Matn> controller = open(2, 286, "البقرة");
        ((RecyclerView) controller.get().findViewById(R.id.Matn_Recyclerview)).scrollToPosition(19);
        idle();
        controller.pause();
        // Pausing stores the first visible verse as a 1-based number, so position 19 is stored as
        // 20.
        assertEquals(20, controller.get().getSharedPreferences("Quran", 0).getInt("aye", 0));
    }
}
