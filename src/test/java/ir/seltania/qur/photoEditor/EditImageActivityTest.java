/*
 * Exercises EditImageActivity under Robolectric. @Before opens it with two text extras; each test
 * then clicks its views or calls its callbacks. The tests check photoEditorView's children, tool
 * visibility, toasts, started intents and the saved file. EditImageActivity.imageName is static
 * and shared by all tests, so setup resets it. Saves are checked after a short idleFor of the main
 * looper, and storage permission is absent unless a test calls grantStorage.
 */
package ir.seltania.qur.photoEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import ir.seltania.qur.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditImageActivityTest {
    private EditImageActivity editor;

    @Before
    public void openWithAVerse() {
        // Reset so that the denied save in saveWritesAPngWithPermissionAndAsksForItWithout can
        // prove it left no name, whatever an earlier test saved.
        EditImageActivity.imageName = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class)
                .putExtra("tarjome", "ستایش خدا را").putExtra("", "الحمد لله");
        editor = Robolectric.buildActivity(EditImageActivity.class, intent).setup().get();
    }

    private TextView text(int index) {
        // The tests use indices 1 and 2, which hold the two texts taken from the intent. The cast
        // fails for any child that is not a TextView.
        return (TextView) editor.photoEditorView.getChildAt(index);
    }

    private void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void itOpensWithThePictureAndTheTranslationOverIt() {
        assertNotNull(editor.photoEditorView.getSource().getDrawable());
        assertEquals(3, editor.photoEditorView.getChildCount());
        assertEquals("الحمد لله", text(1).getText().toString());
        assertEquals("ستایش خدا را", text(2).getText().toString());
        assertEquals(12f, text(2).getTextSize(), 0.01);
    }

    @Test
    public void toolsHideAndShowAndBackHidesThemThenCloses() {
        editor.photoEditorView.performClick();
        assertEquals(View.GONE, editor.toolsView.getVisibility());
        assertEquals(View.GONE, editor.actionBarView.getVisibility());
        editor.photoEditorView.performClick();
        assertEquals(View.VISIBLE, editor.toolsView.getVisibility());
        // While the tools show, the first back press only hides them; only the next one finishes
        // the activity.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.toolsView.getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());

        // The old editor is finishing, so setup runs again for a fresh one, to check that imgClose
        // finishes it in one click.
        openWithAVerse();
        editor.findViewById(R.id.imgClose).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void undoTakesTheLastTextAwayAndRedoPutsItBack() {
        TextView last = text(2);
        editor.findViewById(R.id.imgUndo).performClick();
        assertEquals(2, editor.photoEditorView.getChildCount());
        editor.findViewById(R.id.imgRedo).performClick();
        assertEquals(3, editor.photoEditorView.getChildCount());
        // Redo puts back the same TextView instance, not a new one. A further redo with nothing
        // left to redo keeps three children.
        assertEquals(last, text(2));
        editor.findViewById(R.id.imgRedo).performClick();
        assertEquals(3, editor.photoEditorView.getChildCount());
    }

    @Test
    public void saveWritesAPngWithPermissionAndAsksForItWithout() {
        editor.findViewById(R.id.imgSave).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        // The test delivers the denial itself, under request code 52, and then checks the toast
        // and that no image name was set.
        editor.onRequestPermissionsResult(52, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("لطفا دسترسی های لازم را به برنامه بدهید", ShadowToast.getTextOfLatestToast());
        assertEquals(null, EditImageActivity.imageName);

        grantStorage();
        editor.findViewById(R.id.imgSave).performClick();
        // The 500 ms of looper time lets the save's queued main-thread work run before the file
        // and toast are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        File saved = new File(new File(Environment.getExternalStorageDirectory(), "QuranTr"), EditImageActivity.imageName);
        assertTrue(saved.length() > 0);
        assertEquals("با موفقیت ذخیره شد", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, editor.toolsView.getVisibility());
    }

    @Test
    public void aSaveThatCannotWriteEndsTheWaitAndSaysSo() throws Exception {
        grantStorage();
        // A plain file named QuranTr, sitting where the save folder would go, makes the write
        // fail. The latest dialog must still be closed and the tools shown again.
        Environment.getExternalStorageDirectory().mkdirs();
        assertTrue(new File(Environment.getExternalStorageDirectory(), "QuranTr").createNewFile());
        editor.findViewById(R.id.imgSave).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("خطا در ذخیره کردن!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, editor.toolsView.getVisibility());
    }

    @Test
    public void shareSavesFirstThenOpensTheChooserWithTheImage() {
        grantStorage();
        editor.findViewById(R.id.imgShare).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        // The FileProvider stub puts the file's absolute path into the Uri, so only the tail is
        // compared.
        assertTrue(image.getPath().endsWith("QuranTr/" + EditImageActivity.imageName));
        assertEquals("image/*", share.getType());
    }

    @Test
    public void theOptionIconAndALongBackOpenThePopupMenu() {
        editor.optionMenuView.performClick();
        assertNotNull(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.change_image_item));
        // Clearing the recorded popup lets the later non-null check prove that the long back press
        // opened a new one.
        ShadowPopupMenu.setLatestPopupMenu(null);
        // This click hides the tools first, so the check below shows that the long back press also
        // brings them back.
        editor.photoEditorView.performClick();
        assertTrue(editor.onKeyLongPress(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(View.VISIBLE, editor.toolsView.getVisibility());
        assertNotNull(ShadowPopupMenu.getLatestPopupMenu());
    }
}
