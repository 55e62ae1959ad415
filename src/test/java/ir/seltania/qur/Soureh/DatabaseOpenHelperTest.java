/*
 * Runs DatabaseOpenHelper against the database shipped with the app: the constructor copies it
 * into the databases folder once, the query methods return the values the screens rely on, and a
 * copy that fails throws and is retried by the next constructor.
 */
package ir.seltania.qur.Soureh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class DatabaseOpenHelperTest {

    @Test
    public void shippedDatabaseAnswersTheScreensCalls() {
        Application app = RuntimeEnvironment.getApplication();
        File dbFile = app.getDatabasePath(DatabaseOpenHelper.DATABASE_NAME);
        assertFalse(dbFile.exists());
        DatabaseOpenHelper db = new DatabaseOpenHelper(app);
        assertTrue(dbFile.exists());
        // Backdating the file and checking its date afterwards proves that the second constructor
        // keeps the existing copy rather than writing it again.
        long copied = dbFile.lastModified();
        dbFile.setLastModified(copied - 10000);
        new DatabaseOpenHelper(app);
        assertEquals(copied - 10000, dbFile.lastModified());

        assertEquals(114, db.count("ChapterProperty"));
        assertEquals(286, db.countaye("Quran", 2));
        // getData takes a zero-based row and a column: row 0, column 0 is sura 1, and row 1,
        // column 1 is the name of sura 2.
        assertEquals("1", db.getData(0, "ChapterProperty", 0));
        assertEquals("البقرة", db.getData(1, "ChapterProperty", 1));
        assertEquals("114", db.getData(113, "ChapterProperty", 0));
        assertArrayEquals(new String[]{"1", "2", "3", "4", "5"}, db.getDataMatnOfPage(2, "Quran", 3, 2));
        // Page 604 maps to 112, the sura that the page jump in ReadingScreenTest opens.
        assertEquals(112, db.getPageData("QURAN", 2, 604));

        // getSoureName, getAllFaraj and getFarajData are called only after openDb.
        db.openDb();
        assertEquals("286", db.getSoureName(2, "ChapterProperty", 3));
        assertEquals(6236, db.getAllFaraj().size());
        Cursor first = db.getFarajData(1);
        assertTrue(first.moveToFirst());
        assertEquals(1, first.getInt(2));
        assertEquals(1, first.getInt(3));
    }

    @Test
    public void aFailedCopyIsReportedAndTheNextConstructorCopiesAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File folder = app.getDatabasePath(DatabaseOpenHelper.DATABASE_NAME).getParentFile();
        // Replacing the empty databases folder with a plain file makes the copy fail.
        folder.delete();
        assertTrue(folder.createNewFile());
        assertThrows(IllegalStateException.class, () -> new DatabaseOpenHelper(app));
        folder.delete();
        assertEquals(114, new DatabaseOpenHelper(app).count("ChapterProperty"));
    }
}
