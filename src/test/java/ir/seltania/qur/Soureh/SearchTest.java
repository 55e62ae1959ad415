/*
 * Drives the Search activity under Robolectric. Each test types into the search EditText, reads
 * the result list through results(), and checks rows, highlighting, and what a tap or long press
 * starts. The helpers idle, longPress and text come from ReadingScreenTest. Every test builds its
 * own activity, so nothing carries over between tests.
 */
package ir.seltania.qur.Soureh;

import static ir.seltania.qur.Soureh.ReadingScreenTest.idle;
import static ir.seltania.qur.Soureh.ReadingScreenTest.longPress;
import static ir.seltania.qur.Soureh.ReadingScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import ir.seltania.qur.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Calls idle() before every lookup, so an assertion made right after setText reads the list
     * only after the same settling step. The tests reach the list only through this helper for
     * that reason.
     */
    private static RecyclerView results(Search search) {
        idle();
        return search.findViewById(R.id.search_Recyclerview);
    }

    /** The text of the view with this id in the result row, checked to have its match highlighted. */
    private static String highlighted(View row, int id, String query) {
        Spanned text = (Spanned) ((TextView) row.findViewById(id)).getText();
        BackgroundColorSpan[] spans = text.getSpans(0, text.length(), BackgroundColorSpan.class);
        // Exactly one BackgroundColorSpan is allowed, so a row with no highlight or with two
        // highlights fails here.
        assertEquals(1, spans.length);
        // The span must start at the first occurrence of the query and cover exactly its length.
        // In the first test's row, "الرحمن الرحيم" starts at index 29 of the verse and is 13 chars
        // long, so the span must run from 29 to 42.
        assertEquals(text.toString().indexOf(query), text.getSpanStart(spans[0]));
        assertEquals(text.getSpanStart(spans[0]) + query.length(), text.getSpanEnd(spans[0]));
        return text.toString();
    }

    @Test
    public void typingFiltersThePlainTextAndClearingListsAll() {
        Search search = Robolectric.setupActivity(Search.class);
        EditText box = search.findViewById(R.id.search);
        box.setText("الرحمن الرحيم");
        RecyclerView list = results(search);
        // Six verses contain the phrase, and child 2 is the third of them, the verse numbered 163.
        assertEquals(6, list.getAdapter().getCount());
        View row = list.getChildAt(2);
        assertEquals("وإلهكم إله وحد لا إله إلا هو الرحمن الرحيم", highlighted(row, R.id.matn_aye, "الرحمن الرحيم"));
        assertEquals("(163)  سوره  البقره", text(row, R.id.tv_info));
        // An empty query does not mean no match: it brings back every verse, 6236 rows.
        box.setText("");
        assertEquals(6236, results(search).getAdapter().getCount());
    }

    @Test
    public void withTheToggleOnTheTranslationIsSearched() {
        Search search = Robolectric.setupActivity(Search.class);
        ((ToggleButton) search.findViewById(R.id.tg1)).setChecked(true);
        ((EditText) search.findViewById(R.id.search)).setText("Lord of the worlds");
        RecyclerView list = results(search);
        // Turning tg1 on moves both the search and the highlight from matn_aye to matn_tarjome.
        // The first of the 42 matches is the row whose translation starts with "[All] praise".
        assertEquals(42, list.getAdapter().getCount());
        assertTrue(highlighted(list.getChildAt(0), R.id.matn_tarjome, "Lord of the worlds").startsWith("[All] praise"));
    }

    @Test
    public void aQueryThatMatchesNothingLeavesTheListEmpty() {
        Search search = Robolectric.setupActivity(Search.class);
        ((EditText) search.findViewById(R.id.search)).setText("xyz");
        assertEquals(0, results(search).getAdapter().getCount());
    }

    @Test
    public void aTapOpensTheSuraAtThatVerse() {
        Search search = Robolectric.setupActivity(Search.class);
        ((EditText) search.findViewById(R.id.search)).setText("الرحمن الرحيم");
        results(search).getChildAt(2).performClick();
        // The click started Matn with the sura id as the String "2" and the verse as the int 163.
        // If the key were missing, getIntExtra's default of 0 would fail the check.
        Intent sent = shadowOf(search).getNextStartedActivity();
        assertEquals("2", sent.getStringExtra("id"));
        assertEquals(163, sent.getIntExtra("aye_number", 0));
        Matn matn = Robolectric.buildActivity(Matn.class, sent).setup().get();
        idle();
        RecyclerView verses = matn.findViewById(R.id.Matn_Recyclerview);
        // Positions are zero-based, so verse 163 lands at position 162 as the first visible row.
        assertEquals(162, verses.getFirstVisiblePosition());
        assertEquals(View.GONE, ReadingScreenTest.row(matn, 1).findViewById(R.id.matn_badi).getVisibility());
        assertEquals(View.VISIBLE, ReadingScreenTest.row(matn, 285).findViewById(R.id.matn_badi).getVisibility());
    }

    @Test
    public void aLongPressCopiesAndSharesTheVerse() {
        Search search = Robolectric.setupActivity(Search.class);
        ((EditText) search.findViewById(R.id.search)).setText("الرحمن الرحيم");
        View row = results(search).getChildAt(1);
        longPress(row);
        String verse = text(row, R.id.matn_aye).replace("الرحمن الرحيم", "");
        ClipboardManager clipboard = (ClipboardManager) search.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must end with a newline followed by the English translation
        // of the pressed verse.
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(copied.endsWith("\nThe Entirely Merciful, the Especially Merciful"));
        assertEquals("متن و ترجمه این آیه کپی شد.", ShadowToast.getTextOfLatestToast());
        // Sharing goes through a chooser whose wrapped intent carries the same text as the
        // clipboard. The last check proves the long press started nothing else.
        Intent chooser = shadowOf(search).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(copied, share.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
