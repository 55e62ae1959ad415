/*
 * Gives read access to a prebuilt SQLite file shipped in the assets. The constructor copies that
 * file into the app's databases path the first time, and SQLiteOpenHelper then opens it; onCreate
 * and onUpgrade do nothing, so the schema is whatever the file holds. Most query methods share one
 * Cursor field, res, and close the previous cursor before opening a new one. Row readers such as
 * getData run their query only when asked for row 0 and then move through that same cursor, so
 * callers must start at 0 and read in one pass without running other queries in between.
 * getSoureName and getAllFaraj use the database field, which only openDb sets.
 */
package ir.seltania.qur.Soureh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DatabaseOpenHelper extends SQLiteOpenHelper {
    /**
     * Because onUpgrade is empty and the file is copied only when missing, raising this version
     * changes no data, and a new asset is never copied over an existing file.
     */
    private static final int DB_VERSION = 1;
    public static final String TABAL_NAME = "Quran";
    public static final String DATABASE_NAME = "quran.db";
    private final Context ctx;
    private SQLiteDatabase database;
    private File db_file;
    /**
     * Only one query's rows can be reached through res at a time; each method that reassigns it
     * closes the cursor it held.
     */
    private Cursor res;
    List<Itemsearch> itemsearchList = new ArrayList<>();

    @SuppressLint("WrongConstant")
    public DatabaseOpenHelper(Context ctx) {
        super(ctx, DATABASE_NAME, null, DB_VERSION);
        this.ctx = ctx;

        // getDatabasePath gives the same file that SQLiteOpenHelper opens for DATABASE_NAME, so
        // the copy lands where getReadableDatabase will look for it.
        db_file = ctx.getDatabasePath(DATABASE_NAME);
        if (!db_file.exists()) {
            copyAssets();
        } else
            Log.i("aaa", "db already exist");
    }

    /**
     * Must run before getSoureName or getAllFaraj, because both read the database field directly.
     */
    public SQLiteDatabase openDb() {
        database = getReadableDatabase();
        return database;
    }

    /**
     * Returns a new cursor that is not stored in res, so the caller owns it and must close it.
     */
    public Cursor getFarajData(int id) {
        SQLiteDatabase db = this.getReadableDatabase();
        return db.rawQuery("select * from Quran where ID=" + id, null);
    }

    public int count(String tabal_name) {
        SQLiteDatabase myDatabse = this.getReadableDatabase();
        return (int) DatabaseUtils.queryNumEntries(myDatabse, tabal_name);
    }

    /**
     * Counts the rows whose Chapter equals hang by running the full select and taking getCount;
     * that cursor stays open in res until the next query replaces it.
     */
    public int countaye(String tabal_name, int hang) {
        SQLiteDatabase myDatabse = this.getReadableDatabase();
        if (res != null) res.close();
        res = myDatabse.rawQuery("select * from " + tabal_name + " where Chapter=" + hang, null);
        return res.getCount();
    }

    /**
     * Reads one pass over the table: hang 0 reruns the select, and higher values reuse it.
     * Example: calls with hang 0, 0 and then 1 query twice and read the second row. A call with
     * hang above 0 before any hang-0 call on this table reads whatever res holds, or fails when
     * res is null.
     */
    public String getData(int hang, String tabal_name, int ostoon) {
        if (hang == 0) {
            if (res != null) res.close();
            res = null;
            SQLiteDatabase db = this.getReadableDatabase();
            res = db.rawQuery("select * from " + tabal_name, null);
        }
        // moveToPosition returns false past the last row, and getString then throws, so hang must
        // be below the row count.
        res.moveToPosition(hang);
        return res.getString(ostoon);
    }

    /**
     * Reads column ostoon of the first row whose Id matches, through the database field, so openDb
     * must have been called first.
     */
    public String getSoureName(int number, String tabal_name, int ostoon) {
        if (res != null) res.close();
        res = null;
        res = database.rawQuery("select * from " + tabal_name + " where Id =" + number, null);
        res.moveToPosition(0);
        return res.getString(ostoon);
    }

    /**
     * Works like getData but is limited to the verses of chapter number. The number passed with
     * hang 0 fixes the chapter for the whole pass, so changing number midway has no effect until
     * hang returns to 0.
     */
    public String getDataMatn(int hang, int number, String tabal_name, int ostoon) {
        if (hang == 0) {
            if (res != null) res.close();
            res = null;
            SQLiteDatabase db = this.getReadableDatabase();
            res = db.rawQuery("select * from " + tabal_name + " where Chapter=" + number, null);
        }
        res.moveToPosition(hang);
        return res.getString(ostoon);
    }

    /**
     * Collects column ostoon from every row of chapter number on page pageNumber; when no rows
     * match, the result is an empty array rather than null.
     */
    public String[] getDataMatnOfPage(int number, String tabal_name, int ostoon, int pageNumber) {
        if (res != null) res.close();
        res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        res = db.rawQuery("select * from " + tabal_name + " where Chapter=" + number + " AND Page=" + pageNumber, null);

        ArrayList<String> values = new ArrayList<>();
        for (int i = 0; i < res.getCount(); i++) {
            res.moveToPosition(i);
            values.add(res.getString(ostoon));
        }

        return values.toArray(new String[values.size()]);
    }

    /**
     * Parses column ostoon of the first row on page number as an int; a non-numeric value throws
     * NumberFormatException, and a page with no rows fails on getString.
     */
    public int getPageData(String tabal_name, int ostoon,int number) {
        if (res != null) res.close();
        res = null;
        SQLiteDatabase db = this.getReadableDatabase();
        res = db.rawQuery("select * from " + tabal_name + " where Page=" + number, null);
        res.moveToPosition(0);
        return Integer.parseInt(res.getString(ostoon));
    }

    /**
     * Same one-pass pattern as getData over the whole table: hang 0 queries, and later rows reuse
     * res.
     */
    public String getDataMatnsearch(int hang, String tabal_name, int ostoon) {
        if (hang == 0) {
            if (res != null) res.close();
            res = null;
            SQLiteDatabase db = this.getReadableDatabase();
            res = db.rawQuery("select * from " + tabal_name, null);
        }
        res.moveToPosition(hang);
        return res.getString(ostoon);
    }

    /**
     * Gathers the ID column of every row in the Quran table through the database field, so openDb
     * must run first. It uses and closes its own cursor and never touches res.
     */
    public ArrayList<Integer> getAllFaraj() {
        ArrayList<Integer> wordList;
        wordList = new ArrayList<Integer>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from " + TABAL_NAME, null);
            // On an empty table moveToFirst leaves the cursor after the last row, so the loop is
            // skipped and an empty list comes back.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                int FarajId = cursor.getInt(cursor.getColumnIndex("ID"));
                wordList.add(FarajId);
                cursor.moveToNext();
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return wordList;
    }


    /**
     * Streams the quran.zip asset into db_file byte for byte without unpacking it, so the asset's
     * bytes become the database file as they are.
     */
    private void copyAssets() {
        AssetManager assetManager = ctx.getAssets();
        InputStream in = null;
        OutputStream out = null;
        try {
            in = assetManager.open("quran.zip");
            // On older Android versions the databases folder exists only once SQLite has opened a file.
            db_file.getParentFile().mkdirs();
            out = new FileOutputStream(db_file.getAbsolutePath());
            copyFile(in, out);
        } catch (IOException e) {
            // A partial db_file is removed, so the next constructor copies again, and the caller
            // gets the failure instead of an empty or truncated database.
            Log.e("tag", "Failed to copy asset file: " + DATABASE_NAME, e);
            db_file.delete();
            throw new IllegalStateException("Failed to copy asset file: " + DATABASE_NAME, e);
        } finally {
            // Each stream is closed in its own try, so a failure to close one still lets the other
            // close; errors from close are ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // NOOP
                }
            }

            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // NOOP
                }
            }
        }
    }

    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        // read may fill fewer than 1024 bytes, so only that many are written; -1 marks the end of
        // the stream.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * There is nothing to create here, because the tables already exist in the copied file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
