/*
 * Shows one sura's verses with their translations in a RecyclerView and plays audio for each
 * verse. onCreate reads the sura from the intent. config stores that sura in the "Quran"
 * preferences, wires the controls and creates the adapter, and load then fills the verse list from
 * the database. Playback runs through loadsout, which plays a cached mp3 or downloads it with
 * downloadzip and calls loadsout again once the file arrives. While verses remain, each completed
 * verse advances Aye and starts the next one, and a background thread prefetches the verse after
 * that. The current verse, list position and text size live in the shared preferences, and the
 * adapter reads them on every bind to highlight and size rows.
 */
package ir.seltania.qur.Soureh;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import ir.seltania.qur.Mystyle.CustomDialog;
import ir.seltania.qur.Mystyle.MyButton;
import ir.seltania.qur.Mystyle.Utils1;
import ir.seltania.qur.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Most fields are shared between the click listeners, the download callbacks, the prefetch thread
 * and the adapter, so each method works from the state the previous one left behind.
 */
public class Matn extends AppCompatActivity {
    /**
     * Holds one Item_matn per verse, in verse order; load appends to it and the non-paging adapter
     * reads it by position, so row i is verse i + 1.
     */
    @NonNull
    private final List<Item_matn> list = new ArrayList<>();
    /**
     * Runs the half-second task that is scheduled each time a verse starts; onDestroy cancels it,
     * and a cancelled Timer accepts no further tasks.
     */
    Timer timer = new Timer();
    Timer timer2 = new Timer();
    /**
     * Replaced each time a verse starts playing; onCompletion cancels the current one inside a
     * try, so a task that is not there is ignored.
     */
    TimerTask timerTask;
    TimerTask timerTask2;
    /**
     * Verse number from the intent's aye_number extra, 0 when missing; config stores it as the
     * starting "aye" and load scrolls to row shomareaye - 1.
     */
    int shomareaye;
    String soureh;
    String aye;
    String tarjome;
    String taligh;
    /**
     * Page of the most recently bound non-paging row, or the page chosen in the page picker.
     */
    int currentPageNumber;
    /**
     * Sura id as text from the intent; it is parsed into soureID and idsoure, so it must hold
     * digits. loadend overwrites it while reading the chapter table.
     */
    String id = "";
    SeekBar seekBar_page_number;
    ImageView img_page_down, img_page_up;
    LinearLayout linear_select_page;
    MyButton btn_go_to_selected_page, txt_page_num;
    TextView txt_page_number;
    MyButton txt_page_number_zoom;
    /**
     * Set by whichever ItemMatnAdapter constructor runs; it decides whether load, the adapter and
     * playback use the per-verse list or the per-page PagesArray.
     */
    boolean isPaging;
    ImageView zoom1;
    /**
     * Numeric sura id used for database queries, audio cache paths and the basmala check; the page
     * picker can replace it.
     */
    int soureID;

    /**
     * Sura number padded to three digits for remote file names, e.g. "2" becomes "002"; the
     * prefetch thread reuses it.
     */
    private String paddedSoureNumber;
    /**
     * Unpadded sura number kept for the prefetch thread, which builds cache folder names from it.
     */
    private String soureNumberText;
    /**
     * Reciter key: "parhizkar" selects that reciter's remote folder and a cache folder without the
     * m prefix, and any other value selects the default. MyViewHolder reloads it from the
     * preferences.
     */
    private String qary = "afasy";
    private ProgressBar progress;
    private Button playpause, matnshomareaye;
    private ItemMatnAdapter itemAdapter;
    private RecyclerView recyclerView;
    private String ayeText, currentAyeText, nextAyeText;
    private File dir, ayeFile, nextAyeFile;
    private MediaPlayer mPlayer;
    private TextView namesoureh;
    private Button shomaresoure, page_number;
    private String namesoure;
    /**
     * Verse count of the sura; a completed verse starts the next one only while Aye stays at or
     * below this.
     */
    private int tedad;
    private ArrayList<spineritem> spineritemlist;
    private Spinner spinner;
    private EditText edittextayat;
    private SharedPreferences prefs;
    private DatabaseOpenHelper db;
    /**
     * Current verse, counted from 1; playback, long clicks, the page picker and onPause all mirror
     * it into the "aye" preference.
     */
    private int Aye;
    /**
     * Same sura id as soureID; loadend uses it as an index into the chapter rows.
     */
    private int idsoure;
    /**
     * Whether the progress bar's maximum has been set from the running download's first progress
     * event.
     */
    private boolean isset = false;
    /**
     * Verse count the adapter compares against to find the last row, where the next-sura button
     * appears.
     */
    private int tedad1;
    private String name;
    private String tedade;
    /**
     * Chapter rows that loadend fills before it picks the next sura.
     */
    private List<Item> list1 = new ArrayList<>();
    /**
     * True while the zoomed view hides the top and bottom bars; onBackPressed then leaves zoom
     * instead of finishing.
     */
    private boolean isfull = false;
    /**
     * Remote folder for the prefetch, chosen by reciter on the prefetch thread.
     */
    private String urlsout1;
    /**
     * Rows grouped by page when paging is on: the Arabic rows of a page first, then its
     * translation rows.
     */
    private ArrayList<Item_matn> PagesArray = new ArrayList<>();

    /**
     * Reads the sura from the intent and opens the database, then runs config before load, because
     * load uses the adapter and RecyclerView that config creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.matn);


        Intent i = getIntent();
        // Verse count of the sura, 2 when the extra is missing.
        tedad = i.getIntExtra("tedad", 2);
        id = i.getStringExtra("id");
        shomareaye = i.getIntExtra("aye_number", 0);
        namesoure = i.getStringExtra("soureh");
        // The id extra must be a numeric string; Integer.parseInt throws NumberFormatException for
        // null or for any other text.
        soureID = Integer.parseInt(id);
        tedad1 = tedad;
        idsoure = Integer.parseInt(id);
        db = new DatabaseOpenHelper(this);
        // The database must be open before config and load query it.
        db.openDb();
        config();
        load();

    }

    /**
     * Plays verse ayen of sura sour, both passed as text, with ayen already padded to three digits
     * by the callers, e.g. "007". With the file cached it plays at once; otherwise it downloads
     * the file, and downloadzip's completion calls loadsout again, which now finds it. The
     * isPaging parameter shadows the field and is handed on to the next verse.
     */
    public void loadsout(final String ayen, final String sour, boolean isPaging) {
        String folder;

        if (qary.equals("parhizkar")) {
            folder = "Parhizgar_48kbps";
        } else {
            folder = "Alafasy_64kbps";
        }

        // Remote base folder for the chosen reciter; the file name inside it is the padded sura
        // number followed by the padded verse number.
        String url = "http://www.everyayah.com/data/" + folder + "/";

        soureNumberText = sour;
        paddedSoureNumber = sour;

        // Pads to three digits: "2" becomes "002" and "36" becomes "036", while three-digit
        // numbers stay as they are.
        if (paddedSoureNumber.length() == 1) {
            paddedSoureNumber = "00" + paddedSoureNumber;
        } else {
            if (paddedSoureNumber.length() == 2) {
                paddedSoureNumber = "0" + paddedSoureNumber;
            }
        }

        // Cache layout is <cache>/qurantr/<sura>/<verse>.mp3 for parhizkar and
        // <cache>/qurantr/m<sura>/<verse>.mp3 otherwise, e.g. <cache>/qurantr/m2/007.mp3;
        // downloadzip writes into the same folders, which is how the second pass finds the file.
        if (qary.equals("parhizkar")) {
            folder = "qurantr/";
            dir = new File(getCacheDir().getAbsolutePath() + "/" + folder + sour);
            ayeFile = new File(getCacheDir().getAbsolutePath() + "/" + folder + sour + "/" + ayen + ".mp3");
        } else {
            folder = "qurantr/m";
            dir = new File(getCacheDir().getAbsolutePath() + "/" + folder + sour);
            ayeFile = new File(getCacheDir().getAbsolutePath() + "/" + folder + sour + "/" + ayen + ".mp3");
        }


        // mkdirs also creates any missing parent folders, such as qurantr itself.
        if (!dir.exists()) {
            dir.mkdirs();
        }

        if (ayeFile.exists()) {
            // Re-reads the current verse from the preferences, so the highlight, scroll and label
            // follow what the caller stored.
            Aye = prefs.getInt("aye", 0);
            Uri myUri1 = Uri.fromFile(ayeFile);
            // If setting the stream type throws, the activity finishes; finish only schedules the
            // close, so the rest of this method still runs.
            try {
                mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            } catch (Exception e) {
                finish();
            }
            // Registered before setDataSource, so every player built for a verse carries the
            // listener that moves on to the next verse.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    try {
                        timerTask.cancel();
                    } catch (Exception e) {
                    }
                    try {
                        timerTask2.cancel();
                    } catch (Exception e) {

                    }
                    playpause.setText("توقف");

                    // Advances both the verse and the stored list position, then writes them so
                    // the adapter's highlight follows on the refresh below.
                    Aye++;
                    prefs.edit().putInt("position", prefs.getInt("position", 0) + 1).apply();

                    itemAdapter.notifyDataSetChanged();
                    SharedPreferences.Editor editor = getSharedPreferences("Quran", MODE_PRIVATE).edit();
                    editor.putInt("aye", Aye);
                    editor.putInt("idName", 12);
                    editor.apply();


                    // Past the last verse nothing more is started; e.g. with tedad 7, finishing
                    // verse 7 makes Aye 8 and playback stops there.
                    if (Aye <= tedad) {
                        currentAyeText = Integer.toString(Aye);
                        if (currentAyeText.length() == 1) {
                            currentAyeText = "00" + currentAyeText;
                        } else {
                            if (currentAyeText.length() == 2) {
                                currentAyeText = "0" + currentAyeText;
                            }
                        }

                        // The finished player is released and replaced, because the next loadsout
                        // calls setDataSource on mPlayer and a released player cannot be reused.
                        if (mPlayer != null) {
                            mPlayer.pause();
                            isplay = false;
                            mPlayer.stop();
                            mPlayer.release();
                            mPlayer = new MediaPlayer();
                        }

                        // In paging mode the stored position is stepped past rows whose matn is
                        // null, which are translation rows, so the scroll lands on an Arabic row.
                        if (isPaging) {
                            while (PagesArray.get(prefs.getInt("position", 0)).getmatn() == null) {
                                prefs.edit().putInt("position", prefs.getInt("position", 0) + 1).apply();
                            }
                            recyclerView.scrollToPosition(prefs.getInt("position", 0));
                        } else {
                            recyclerView.scrollToPosition(Aye - 1);
                        }

                        matnshomareaye.setText("" + Math.max(1, Aye));
                        playpause.setText("توقف");
                        // Each completion calls loadsout for the next verse, which registers a new
                        // completion listener, so the chain continues verse by verse.
                        loadsout(currentAyeText, "" + soureID, isPaging);
                        isplay = true;

                    }

                }
            });
            try {
                // setDataSource, prepare and start run in order on this thread; if any of them
                // throws, the catch prints it and the label and scroll below are skipped.
                mPlayer.setDataSource(getApplicationContext(), myUri1);
                mPlayer.prepare();
                mPlayer.start();
                playpause.setText("توقف");
                isplay = true;
                itemAdapter.notifyDataSetChanged();
                // Brings the playing verse into view: the stored position in paging mode, or row
                // Aye - 1 otherwise.
                if (isPaging) {
                    recyclerView.scrollToPosition(prefs.getInt("position", 0));
                } else {
                    recyclerView.smoothScrollToPosition(Aye - 1);
                }

                matnshomareaye.setText("" + Math.max(1, Aye));
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                    }
                };
                // Runs every 500 ms starting now; onCompletion cancels it before the next verse
                // schedules a new one.
                timer.schedule(timerTask, 0, 500);

                // Prefetch the next verse's audio in the background
                new Thread() {
                    public void run() {
                        try {
                            // Padded the same way as the current verse, e.g. Aye 9 gives "010", so
                            // the name matches what the next loadsout looks for.
                            nextAyeText = Integer.toString(Aye + 1);
                            if (nextAyeText.length() == 1) {
                                nextAyeText = "00" + nextAyeText;
                            } else {
                                if (nextAyeText.length() == 2) {
                                    nextAyeText = "0" + nextAyeText;
                                }
                            }
                            if (qary.equals("parhizkar")) {
                                nextAyeFile = new File(getCacheDir().getAbsolutePath() + "/qurantr/" + soureNumberText + "/" + nextAyeText + ".mp3");
                                urlsout1 = "http://www.everyayah.com/data/Parhizgar_48kbps/";
                            } else {
                                urlsout1 = "http://www.everyayah.com/data/Alafasy_64kbps/";
                                nextAyeFile = new File(getCacheDir().getAbsolutePath() + "/qurantr/m" + soureNumberText + "/" + nextAyeText + ".mp3");
                            }
                            // Only a missing file of a verse that the sura has is fetched.
                            // onlydownloadzip saves it without playing, so the next loadsout finds
                            // it in the cache.
                            if (Aye < tedad && !nextAyeFile.exists()) {
                                if (new Utils1().isNetworkAvailable(getApplicationContext())) {
                                    onlydownloadzip(urlsout1 + paddedSoureNumber + nextAyeText + ".mp3", soureNumberText, nextAyeText);
                                } else {
                                    // Toasts must be shown on the UI thread, so the message is
                                    // posted from the prefetch thread.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(Matn.this, "دسترسی به اینترنت ممکن نیست!", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                }.start();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // With no cached file, the verse is fetched if a network is reported; otherwise the
            // user is told, and the label stays on the current verse.
            if (new Utils1().isNetworkAvailable(getApplicationContext())) {
                downloadzip(url + paddedSoureNumber + ayen + ".mp3", sour, ayen);
            } else {
                Toast.makeText(this, "دسترسی به اینترنت ممکن نیست!", Toast.LENGTH_LONG).show();
                matnshomareaye.setText("" + Math.max(1, Aye));
            }
        }
    }

    /**
     * Downloads one verse mp3 with PRDownloader into the cache folder that loadsout checks,
     * showing the progress bar, and on success calls loadsout to play it. It overwrites the dir
     * and ayeFile fields, and here ayeFile is the sura folder rather than the mp3.
     */
    private void downloadzip(String url, final String soureh, final String aye) {
        String folder;
        // Stays indeterminate until the download starts; after that the byte counts drive the bar.
        progress.setVisibility(View.VISIBLE);
        progress.setIndeterminate(true);
        progress.setProgress(0);
        isset = false;
        if (qary.equals("parhizkar")) {
            folder = "qurantr";
            dir = new File(getCacheDir().getAbsolutePath() + "/" + folder);
            ayeFile = new File(getCacheDir().getAbsolutePath() + "/" + folder + "/" + soureh);
        } else {
            folder = "qurantr";
            dir = new File(getCacheDir().getAbsolutePath() + "/" + folder);
            ayeFile = new File(getCacheDir().getAbsolutePath() + "/" + folder + "/" + "m" + soureh);
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }

        // The target is given as folder plus file name, so the file is saved as
        // <folder>/<aye>.mp3, the exact path loadsout tests with exists.
        PRDownloader.download(url, ayeFile.getAbsolutePath(), aye + ".mp3")
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        progress.setIndeterminate(false);
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progressload) {
                        // isset is cleared when each download starts, so the bar's maximum comes
                        // from the first progress event of this download. totalBytes is cast to
                        // int.
                        if (!isset) {
                            progress.setMax((int) progressload.totalBytes);
                            isset = true;
                        }
                        progress.setProgress((int) progressload.currentBytes);
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        progress.setVisibility(View.GONE);
                        // loadsout now finds the file and plays it; the isPaging field is passed
                        // because this callback has no parameter of that name.
                        loadsout(aye, soureh, isPaging);
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // The bar is hidden on failure as well as on success, so it never stays
                        // visible after a finished attempt.
                        progress.setVisibility(View.GONE);
                        Toast.makeText(Matn.this, "خطا در دانلود!", Toast.LENGTH_SHORT).show();
                        // ayeFile names the verse folder here, so the mp3 is named inside it.
                        new File(ayeFile, aye + ".mp3").delete();

                    }


                });


    }

    /**
     * This is the silent variant used for prefetching. It writes to the same target folders as
     * downloadzip, keeps the progress bar hidden and plays nothing on completion. It runs on the
     * prefetch thread, so its dir and ayeFile are its own and not the fields loadsout uses.
     */
    private void onlydownloadzip(String url, String soureh, final String aye) {
        String folder;
        File dir, ayeFile;
        // Hidden from the start, so prefetching does not show a bar over the verse that is
        // playing.
        progress.setVisibility(View.GONE);
        progress.setIndeterminate(true);
        progress.setProgress(0);
        if (qary.equals("parhizkar")) {
            folder = "qurantr";
            dir = new File(getCacheDir().getAbsolutePath() + "/" + folder);
            ayeFile = new File(getCacheDir().getAbsolutePath() + "/" + folder + "/" + soureh);
        } else {
            folder = "qurantr";
            dir = new File(getCacheDir().getAbsolutePath() + "/" + folder);
            ayeFile = new File(getCacheDir().getAbsolutePath() + "/" + folder + "/" + "m" + soureh);
        }

        if (!dir.exists()) {
            dir.mkdirs();
        }

        PRDownloader.download(url, ayeFile.getAbsolutePath(), aye + ".mp3")
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        progress.setIndeterminate(false);


                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progressload) {
                        // Shares isset with downloadzip and never clears it, so the maximum is set
                        // here only when no earlier progress event has set it.
                        if (!isset) {
                            progress.setVisibility(View.GONE);
                            progress.setMax((int) progressload.totalBytes);
                            isset = true;
                        }
                        progress.setVisibility(View.GONE);
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        progress.setVisibility(View.GONE);


                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        progress.setVisibility(View.GONE);
                        Toast.makeText(Matn.this, "خطا در دانلود!", Toast.LENGTH_SHORT).show();
                        // Removes any partial file, so a later loadsout downloads the verse again
                        // rather than playing a broken cache entry.
                        new File(ayeFile, aye + ".mp3").delete();

                    }


                });


    }

    /**
     * Extracts every entry of the zip at zipPath under targetPath, dropping the first path segment
     * of each entry name. It returns true once all entries are written and false on any
     * IOException; the stream is closed in either case.
     */
    public static Boolean unpackzip(String zipPath, String targetPath) {
        ZipInputStream zis = null;

        try {

            String filename;
            zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)));
            ZipEntry ze;
            byte[] buffer = new byte[BUFFER_SIZE];
            int count;

            while ((ze = zis.getNextEntry()) != null) {
                filename = ze.getName();
                // Strips everything up to and including the first slash, so "qurantr/2/007.mp3"
                // becomes "2/007.mp3"; a name with no slash is kept whole, because indexOf gives
                // -1 and the substring starts at 0.
                filename = filename.substring(filename.indexOf("/") + 1);

                File outputFile = new File(targetPath, filename);
                File parentDir;
                // A directory entry has its own folder created, while a file entry has its parent
                // folder created.
                if (ze.isDirectory()) {
                    parentDir = outputFile;
                } else {
                    parentDir = outputFile.getParentFile();
                }

                if (!parentDir.isDirectory()) {
                    if (!parentDir.mkdirs()) {
                        // FileNotFoundException is an IOException, so the catch below turns it
                        // into a false result.
                        throw new FileNotFoundException(
                                "Invalid path: "
                                        + parentDir.getAbsolutePath()
                        );
                    }
                }

                if (ze.isDirectory()) {
                    continue;
                }

                FileOutputStream fout = new FileOutputStream(outputFile);
                try {
                    // Copies the current entry until read returns -1 at the entry's end; the
                    // finally closes the output file even if a write fails.
                    while ((count = zis.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }
                } finally {
                    fout.close();
                }

            }
            return true;

        } catch (IOException e) {
            return false;
        } finally {
            // Closing the zip stream is attempted on success and on failure, and an error while
            // closing is ignored.
            if (zis != null) {
                try {
                    zis.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Appends one Item_matn per verse of soureID from the Quran table, builds PagesArray when
     * paging is on, then refreshes the adapter and scrolls to the starting verse. It does not
     * clear list first, so callers that reload must clear it themselves, and any exception is only
     * printed.
     */
    private void load() {

        try {
            final int countaye = db.countaye("Quran", soureID);
            final ProgressDialog progressDialog2 = new ProgressDialog(this);
            progressDialog2.setMessage("در حال آماده سازی متن...");
            progressDialog2.setCancelable(false);
            progressDialog2.show();
            // Row i of the sura supplies the verse's id, Arabic text, translation, commentary,
            // page and verse number, and i is stored as the item's position.
            for (int i = 0; i < countaye; i++) {
                soureh = db.getDataMatn(i, soureID, "Quran", AYE_ID_FIELD);
                aye = db.getDataMatn(i, soureID, "Quran", AYE_ARABIC_FIELD);
                tarjome = db.getDataMatn(i, soureID, "Quran", AYE_FARSI_FIELD);
                taligh = db.getDataMatn(i, soureID, "Quran", AYE_TALIGH_FIELD);
                String page = db.getDataMatn(i, soureID, "Quran", AYE_PAGE_NUMBER_FIELD);
                String verseNumber = db.getDataMatn(i, soureID, "Quran", AYE_VERSE_NUMBER_FIELD);
                Item_matn item = new Item_matn(soureh, aye, tarjome, taligh, page, verseNumber, i);
                list.add(item);

            }

            if (isPaging) {
                PagesArray.clear();
                // The page range runs from the first verse's page to the last verse's page.
                int staticStartPageNumber = Integer.parseInt(list.get(0).getPage());
                int staticEndPageNumber = Integer.parseInt(list.get(list.size() - 1).getPage());
                Log.d("jyt", "load: " + staticStartPageNumber + "\n" + staticEndPageNumber);
                int currentItemNumber = -1;
                for (int i = staticStartPageNumber; i <= staticEndPageNumber; i++) {
                    Log.d("0i9j", "load: " + i);
                    // Each array holds one value per verse of the sura on page i, and the loops
                    // below index them in step, so they must have the same length and the same
                    // order.
                    String[] arabic_array_ayaat = db.getDataMatnOfPage(soureID, "QURAN", AYE_ARABIC_FIELD, i);
                    String[] persian_array_ayaat = db.getDataMatnOfPage(soureID, "QURAN", AYE_FARSI_FIELD, i);
                    String[] verse_array_ayaat = db.getDataMatnOfPage(soureID, "QURAN", AYE_ID_FIELD, i);
                    String[] comment_array_ayaat = db.getDataMatnOfPage(soureID, "QURAN", AYE_TALIGH_FIELD, i);
                    String[] verseNumber_array_ayaat = db.getDataMatnOfPage(soureID, "QURAN", AYE_VERSE_NUMBER_FIELD, i);
                    // First pass adds the Arabic rows of the page, second pass the translation rows
                    for (int j = 0; j < 2; j++) {
                        for (int k = 0; k < arabic_array_ayaat.length; k++) {
                            if (j == 0) {
                                // Positions run on across pages: a page with 3 verses gives rows 0
                                // to 2 in Arabic and 3 to 5 as translations, and the next page
                                // starts at 6.
                                Item_matn item = new Item_matn(verse_array_ayaat[k], arabic_array_ayaat[k], null, comment_array_ayaat[k], String.valueOf(i), verseNumber_array_ayaat[k], ++currentItemNumber);
                                PagesArray.add(item);
                            } else {
                                Item_matn item = new Item_matn(verse_array_ayaat[k], null, persian_array_ayaat[k], comment_array_ayaat[k], String.valueOf(i), verseNumber_array_ayaat[k], ++currentItemNumber);
                                PagesArray.add(item);
                            }
                        }
                    }
                }
            }
            // The dialog is dismissed before the refresh, so it covers only the database reads.
            progressDialog2.dismiss();
            itemAdapter.notifyDataSetChanged();
            try {
                recyclerView.smoothScrollToPosition(Aye - 1);
            } catch (Exception e) {
            }
            // This jump to the intent's verse, row shomareaye - 1, is the last scroll issued and
            // decides where the list opens.
            recyclerView.scrollToPosition(shomareaye - 1);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * Writes the intent's sura into the "Quran" preferences, reads them back into Aye and tedad,
     * binds the views and listeners, and attaches the adapter to the RecyclerView. It must run
     * before load, which relies on itemAdapter and recyclerView.
     */
    private void config() {

        final SharedPreferences.Editor editor = getSharedPreferences("Quran", MODE_PRIVATE).edit();
        editor.putString("name", namesoure);
        editor.putInt("tedad", tedad);
        editor.putInt("aye", shomareaye);
        editor.putInt("soore", soureID);
        editor.putInt("idName", 12);
        editor.apply();
        prefs = getSharedPreferences("Quran", MODE_PRIVATE);
        // Read back from the values just written, so Aye starts at the intent's verse, e.g.
        // aye_number 5 gives Aye 5, and tedad takes the intent's count.
        Aye = prefs.getInt("aye", 0);
        tedad = prefs.getInt("tedad", 1);
        final ImageView zoom = findViewById(R.id.zoom);
        zoom1 = findViewById(R.id.zoom1);

        // Zoom hides both bars, switches the background and swaps the page labels; zoom1 and
        // onBackPressed reverse each of those steps.
        zoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout main = findViewById(R.id.matn_main);
                LinearLayout top = findViewById(R.id.matntop);
                LinearLayout bottom = findViewById(R.id.matnbottom);
                main.setBackground(getResources().getDrawable(R.drawable.back));
                top.setVisibility(View.GONE);
                bottom.setVisibility(View.GONE);
                txt_page_number.setVisibility(View.GONE);
                txt_page_number_zoom.setVisibility(View.VISIBLE);
                zoom1.setVisibility(View.VISIBLE);
                isfull = true;
            }
        });
        zoom1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RelativeLayout main = findViewById(R.id.matn_main);
                LinearLayout top = findViewById(R.id.matntop);
                LinearLayout bottom = findViewById(R.id.matnbottom);
                main.setBackground(getResources().getDrawable(R.drawable.mainback));
                top.setVisibility(View.VISIBLE);
                bottom.setVisibility(View.VISIBLE);
                txt_page_number_zoom.setVisibility(View.GONE);
                txt_page_number.setVisibility(View.VISIBLE);
                zoom1.setVisibility(View.GONE);
                isfull = false;
            }
        });

        final ImageView increase = findViewById(R.id.matn_increase);
        final ImageView decrease = findViewById(R.id.matn_decrease);

        // Each tap changes the stored size by one, e.g. from 18 to 19; the rebind applies it as
        // the Arabic size and size - 4 for translations.
        increase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = getSharedPreferences("Quran", MODE_PRIVATE);
                int size = prefs.getInt("size", 18);
                int newSize = size + 1;
                final SharedPreferences.Editor editor = getSharedPreferences("Quran", MODE_PRIVATE).edit();
                editor.putInt("size", newSize);
                editor.apply();
                itemAdapter.notifyDataSetChanged();

            }
        });

        decrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                prefs = getSharedPreferences("Quran", MODE_PRIVATE);
                int size = prefs.getInt("size", 18);
                int newSize = size - 1;
                final SharedPreferences.Editor editor = getSharedPreferences("Quran", MODE_PRIVATE).edit();
                editor.putInt("size", newSize);
                editor.apply();
                itemAdapter.notifyDataSetChanged();

            }
        });

        progress = findViewById(R.id.pb);
        // list is declared as a List, so this call resolves to the List constructor, which sets
        // isPaging to false.
        itemAdapter = new ItemMatnAdapter(list, this);
        recyclerView = findViewById(R.id.Matn_Recyclerview);
        playpause = findViewById(R.id.Matn_playpause);
        namesoureh = findViewById(R.id.Matn_namesoureh);
        shomaresoure = findViewById(R.id.Matn_shomaresoure);
        edittextayat = findViewById(R.id.Matn_edittext);
        matnshomareaye = findViewById(R.id.Matn_spinner);
        page_number = findViewById(R.id.page_number);
        txt_page_number = findViewById(R.id.txt_page_number);

        linear_select_page = findViewById(R.id.linear_select_page);
        btn_go_to_selected_page = findViewById(R.id.btn_go_to_selected_page);
        txt_page_num = findViewById(R.id.txt_page_num);
        txt_page_number_zoom = findViewById(R.id.txt_page_num_zoom);
        img_page_down = findViewById(R.id.img_page_down);
        seekBar_page_number = findViewById(R.id.seekBar_page_number);
        img_page_up = findViewById(R.id.img_page_up);
        // The bar's progress counts from 0 and the label from 1, so progress 0 shows page 1.
        seekBar_page_number.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                txt_page_num.setText("" + (i + 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // A maximum of 603 gives 604 positions, pages 1 to 604, matching the limits of the up and
        // down arrows.
        seekBar_page_number.setMax(603);

        // Tapping the picker's backdrop closes it without changing anything.
        linear_select_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linear_select_page.setVisibility(View.GONE);
            }
        });

        btn_go_to_selected_page.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the page from the label, which the seek bar and arrows keep in step.
                currentPageNumber = Integer.parseInt(txt_page_num.getText().toString());

                // The two helper results are used as the sura to show and the row to scroll to,
                // and the second is also the verse that play starts from. The whole sura is then
                // reloaded.
                int id = db.getPageData("QURAN", AYE_SOOREH_NUMBER_FIELD, currentPageNumber);
                int positionPager = db.getPageData("QURAN", AYE_VERSE_NUMBER_FIELD, currentPageNumber);

                soureID = id;
                idsoure = id;


                namesoureh.setText("  سورة " + db.getSoureName(id, "ChapterProperty", SOOREH_NAME_FIELD));
                shomaresoure.setText("" + id);
                // Cleared here because load only appends.
                list.clear();

                tedad1 = Integer.parseInt(db.getSoureName(id, "ChapterProperty", SOOREH_VERSE_COUNT_FIELD));
                tedad = tedad1;
                Aye = positionPager;
                prefs.edit().putInt("aye", Aye).apply();

                // load refills list for the new sura and refreshes the adapter before the scroll
                // below.
                load();

                // Issued after load, so it replaces the scroll load started.
                recyclerView.smoothScrollToPosition(positionPager);
                linear_select_page.setVisibility(View.GONE);
            }
        });

        // The arrows move the label and the bar together and stay within pages 1 to 604.
        img_page_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(txt_page_num.getText().toString()) < 604) {
                    txt_page_num.setText("" + (Integer.parseInt(txt_page_num.getText().toString()) + 1));
                    seekBar_page_number.setProgress(seekBar_page_number.getProgress() + 1);

                }

            }
        });

        img_page_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Integer.parseInt(txt_page_num.getText().toString()) > 1) {
                    txt_page_num.setText("" + (Integer.parseInt(txt_page_num.getText().toString()) - 1));
                    seekBar_page_number.setProgress(seekBar_page_number.getProgress() - 1);

                }
            }
        });

        // Opens the picker at the page currently shown; e.g. a label of 50 sets the bar to 49.
        txt_page_number.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linear_select_page.setVisibility(View.VISIBLE);
                txt_page_num.setText(txt_page_number.getText().toString());
                seekBar_page_number.setProgress(Integer.parseInt(txt_page_number.getText().toString()) - 1);
            }
        });


        namesoureh.setText("  سورة " + namesoure);
        // id is the sura number as text, taken straight from the intent.
        shomaresoure.setText(id);
        matnshomareaye.setText("" + Math.max(1, Aye));
        Typeface font = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/MRT_POSTER.TTF");
        edittextayat.setTypeface(font);
        // Two-state button: the first tap shows the verse field filled with the current verse and
        // changes the label to a go prompt. The second tap parses the field, scrolls to row n - 1
        // for verse n, and hides the field. Text that does not parse throws inside the try, so the
        // field stays open.
        matnshomareaye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isbutton) {
                    try {
                        recyclerView.scrollToPosition(Integer.parseInt(edittextayat.getText().toString()) - 1);
                        Aye = Integer.parseInt(edittextayat.getText().toString());
                        edittextayat.setVisibility(View.GONE);
                        isbutton = false;
                        matnshomareaye.setText("" + Math.max(1, Aye));
                    } catch (Exception e) {
                    }

                } else {
                    isbutton = true;
                    matnshomareaye.setText("برو");
                    edittextayat.setText("" + Math.max(1, Aye));

                    edittextayat.setVisibility(View.VISIBLE);
                }

            }
        });
        // The adapter is attached before load fills list; load's notifyDataSetChanged then makes
        // the rows appear.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(itemAdapter);
        if (!list.isEmpty()) {
            list.clear();
        }

        // Toggles the label first, then either pauses or starts playback from the verse stored in
        // the preferences.
        playpause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playpause.getText().equals("پخش")) {
                    playpause.setText("توقف");
                } else {
                    playpause.setText("پخش");
                }
                Aye = prefs.getInt("aye", 0);
                // Padded to three digits for the file name, e.g. Aye 12 gives "012".
                ayeText = Integer.toString(Aye);
                if (ayeText.length() == 1) {
                    ayeText = "00" + ayeText;
                } else {
                    if (ayeText.length() == 2) {
                        ayeText = "0" + ayeText;
                    }
                }
                // While playing, a tap only pauses, so a later tap can resume from the same point.
                if (isplay) {
                    mPlayer.pause();
                    isplay = false;
                } else {

                    // At verse 0 or 1, or with no player yet, playback starts from that verse's
                    // file. Later verses resume the existing player, and the toast covers a
                    // player that was never given a source.
                    if (Aye <= 1 || mPlayer == null) {
                        if (mPlayer != null) {
                            mPlayer.pause();
                            isplay = false;
                            mPlayer.stop();
                            mPlayer.release();
                        }

                        // A fresh player is created because loadsout sets a data source on mPlayer
                        // and needs one that has none.
                        mPlayer = new MediaPlayer();
                        loadsout(ayeText, "" + soureID, isPaging);
                    } else {
                        try {
                            mPlayer.start();
                            isplay = true;
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "صوت این سوره در دسترس نیست ابتدا اینترنت خود را روشن کنید سپس ادامه دهید.", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Opens the next sura: it reads every chapter row into list1, takes the row at index idsoure,
     * starts a new Matn at that sura's verse 1, releases the player and finishes this one. Any
     * exception is dropped and this activity stays open.
     */
    private void loadend() {
        try {
            final int countfolder = db.count("ChapterProperty");
            if (!list1.isEmpty()) {
                list1.clear();
            }
            for (int i = 0; i < countfolder; i++) {
                id = db.getData(i, "ChapterProperty", SOOREH_ID_FIELD);
                String revelationOrder = db.getData(i, "ChapterProperty", SOOREH_SORT_FIELD);
                tedade = db.getData(i, "ChapterProperty", SOOREH_VERSE_COUNT_FIELD);
                name = db.getData(i, "ChapterProperty", SOOREH_NAME_FIELD);
                String type = db.getData(i, "ChapterProperty", SOOREH_NOZOL_FIELD);
                Item item = new Item(id, name, type, tedade, revelationOrder);
                list1.add(item);
            }
            // Rows are read from index 0, so with chapters in sura order sura n sits at index n -
            // 1 and index idsoure is the sura after the current one, e.g. idsoure 2 gives sura 3.
            Item item = list1.get(idsoure);
            Intent i = new Intent(this, Matn.class);
            // The verse count is stored as text in the chapter row and is parsed for the extra.
            i.putExtra("tedad", Integer.parseInt(item.getTedad()));
            i.putExtra("id", item.getId());
            i.putExtra("soureh", item.getName());
            i.putExtra("aye_number", 1);
            startActivity(i);
            if (mPlayer != null) {
                mPlayer.release();
            }
            finish();
        } catch (Exception e) {
        }
    }

    /**
     * In zoom mode, Back restores the normal view the same way zoom1 does; otherwise it finishes
     * the activity and releases the player.
     */
    @Override
    public void onBackPressed() {
        if (isfull) {
            RelativeLayout main = findViewById(R.id.matn_main);
            LinearLayout top = findViewById(R.id.matntop);
            LinearLayout bottom = findViewById(R.id.matnbottom);
            main.setBackground(getResources().getDrawable(R.drawable.mainback));
            top.setVisibility(View.VISIBLE);
            bottom.setVisibility(View.VISIBLE);
            txt_page_number_zoom.setVisibility(View.GONE);
            txt_page_number.setVisibility(View.VISIBLE);
            zoom1.setVisibility(View.GONE);
            isfull = false;
        } else {
            finish();

            if (mPlayer != null) {
                mPlayer.release();
            }
        }
    }

    /**
     * Whether mPlayer is playing; the play button checks it to choose between pausing and
     * starting.
     */
    private Boolean isplay = false;
    /**
     * True while the verse field is open, waiting for the second tap of the verse button.
     */
    private boolean isbutton = false;

    /**
     * Chunk size for unpackzip's copy loop, in bytes.
     */
    private static final int BUFFER_SIZE = 8192;

    /**
     * Cancels both timers so no task runs after the activity is gone, then frees the player.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
        timer2.cancel();
        if (mPlayer != null) {
            mPlayer.release();
        }
    }

    /**
     * Stores the first visible row as a verse number counted from 1, e.g. row 4 is stored as 5, so
     * the play button and a later reopening start there; 1 is stored when there is no layout
     * manager.
     */
    @Override
    protected void onPause() {
        super.onPause();

        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int firstVisibleItemPosition = 1;
        if (layoutManager != null) {
            firstVisibleItemPosition = 1 + layoutManager.findFirstVisibleItemPosition();
        }
        prefs.edit().putInt("aye", firstVisibleItemPosition).apply();

    }

    /**
     * Binds rows either from the per-verse list or, when paging is on, from PagesArray, and the
     * constructor used fixes isPaging for the whole activity. Each bind also updates
     * activity-level labels and reads size, position and aye from the preferences, so
     * notifyDataSetChanged is how the activity repaints the highlight and text size.
     */
    public class ItemMatnAdapter extends RecyclerView.Adapter<ItemMatnAdapter.MyViewHolder> {

        ArrayList<Item_matn> Itemlist;
        Context mcontext;
        private List<Item_matn> AyatArray;
        private TextView badi;

        /**
         * Taking an ArrayList selects paging mode; in that mode Itemlist is read only to tell
         * Arabic rows from translation rows.
         */
        public ItemMatnAdapter(ArrayList<Item_matn> listitem, Context context) {
            isPaging = true;
            Itemlist = listitem;
            mcontext = context;
        }

        /**
         * Taking any other List selects the per-verse mode, backed by AyatArray.
         */
        public ItemMatnAdapter(List<Item_matn> Itemlist, Context mcontext) {
            isPaging = false;
            AyatArray = Itemlist;
            this.mcontext = mcontext;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView;
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.matnitem, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
            // Paging shows the page label and hides the verse button; the non-paging branch below
            // does the reverse.
            if (isPaging) {
                page_number.setVisibility(View.VISIBLE);
                matnshomareaye.setVisibility(View.GONE);
                // The page shown is never below 1.
                int page_num = Math.max(1, Integer.valueOf(PagesArray.get(position).getPage()));
                page_number.setText(page_num + "");
                // Rows with no Arabic text are translation rows and show the translation views;
                // Arabic rows show the verse views.
                if (Itemlist.get(position).getmatn() == null) {
                    holder.linear_tarjome_btns.setVisibility(View.VISIBLE);
                    holder.linear_aye.setVisibility(View.GONE);
                    holder.tarjome.setVisibility(View.VISIBLE);
                } else {
                    holder.linear_tarjome_btns.setVisibility(View.GONE);
                    holder.linear_aye.setVisibility(View.VISIBLE);
                    holder.tarjome.setVisibility(View.GONE);
                }
            } else {

                // The shared page labels show the page of the row just bound, so they follow the
                // list as it scrolls.
                currentPageNumber = Integer.parseInt(list.get(position).getPage());
                txt_page_number.setText("" + list.get(position).getPage());
                txt_page_number_zoom.setText("" + list.get(position).getPage());
                page_number.setVisibility(View.GONE);
                matnshomareaye.setVisibility(View.VISIBLE);

            }
            final Item_matn object;
            // object is set only in non-paging mode; paging reads PagesArray by position instead.
            if (!isPaging) {
                object = AyatArray.get(position);
            } else {
                object = null;
            }
            int number = 0;

            // Index of the first row without a translation, where the basmala is prepended
            for (int i = 0; i < PagesArray.size(); i++) {
                if (PagesArray.get(i).gettarjome() == null) {
                    number = i;
                    break;
                }
            }

            // Suras 1 and 9 never get the basmala prefix; every other sura gets it on row number
            // only.
            if (position == number && soureID != 1 && soureID != 9) {

                if (isPaging) {
                    holder.tarjome.setText("به نام خدای بزرگوار مهربان " + " \n" + PagesArray.get(position).gettarjome());
                } else {
                    holder.tarjome.setText("به نام خدای بزرگوار مهربان " + " \n" + object.gettarjome());
                }

            } else {

                if (isPaging) {
                    holder.tarjome.setText(PagesArray.get(position).gettarjome());
                } else {
                    holder.tarjome.setText(object.gettarjome());
                }

            }

            invalidateOptionsMenu();

            if (isPaging) {
                holder.aye.setText(PagesArray.get(position).getmatn() + " " +
                        "( " + Utils1.ConvertArabic(PagesArray.get(position).verseNumber) + " )");

            } else {
                // In non-paging mode the verse number is position + 1, e.g. row 0 is verse 1.
                String so = Utils1.ConvertArabic("" + (position + 1));
                holder.aye.setText(object.getmatn() + "  ( " + so + " )");

            }
            // Read on every bind, so a size change takes effect on the next notifyDataSetChanged.
            prefs = getSharedPreferences("Quran", MODE_PRIVATE);

            int size = prefs.getInt("size", 18);

            // Translations are 4 points smaller, or 2 smaller on the highlighted row; e.g. a size
            // of 18 gives 18 and 14, or 18 and 16 when highlighted.
            holder.aye.setTextSize(size);
            holder.tarjome.setTextSize(size - 4);
            if (isPaging) {
                // Paging highlights the row stored as "position"; non-paging highlights the row
                // whose verse number equals Aye.
                if (position == prefs.getInt("position", -1))
                {
                    holder.aye.setTextColor(getResources().getColor(R.color.red));
                    holder.tarjome.setTextColor(getResources().getColor(R.color.black));
                    holder.tarjome.setTextSize(size-2);
                } else {
                    holder.aye.setTextColor(getResources().getColor(R.color.black));
                    holder.tarjome.setTextColor(getResources().getColor(R.color.colorPrimary));
                    holder.tarjome.setTextSize(size-4);
                }
            } else {

                if ((position + 1) == Aye) {
                    holder.aye.setTextColor(getResources().getColor(R.color.red));
                    holder.tarjome.setTextColor(getResources().getColor(R.color.black));
                    holder.tarjome.setTextSize(size-2);
                } else {
                    holder.aye.setTextColor(getResources().getColor(R.color.black));
                    holder.tarjome.setTextColor(getResources().getColor(R.color.colorPrimary));
                    holder.tarjome.setTextSize(size-4);
                }
            }
            // On the last verse's row, every sura except 114 shows a next-sura button that runs
            // loadend.
            if ((position + 1) == tedad1) {
                if (soureID != 114) {

                    holder.badi.setVisibility(View.VISIBLE);
                    holder.badi.setText("سوره بعد");
                    holder.badi.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadend();
                        }
                    });
                }
            } else {
                holder.badi.setVisibility(View.GONE);
            }
            // The row number shown is position + 1, passed through Utils1.ConvertArabic.
            holder.shomareaye.setText(Utils1.ConvertArabic("" + (position + 1)));
            try {
                // The commentary view is shown only when the row has commentary, and tapping it
                // opens that text in a CustomDialog.
                if (isPaging) {
                    if (PagesArray.get(position).taligh == null) {
                        holder.taligh.setVisibility(View.GONE);
                    } else {
                        holder.taligh.setVisibility(View.VISIBLE);
                        holder.taligh.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CustomDialog customDialog = new CustomDialog(Matn.this, PagesArray.get(position).getTaligh(), 1);
                                customDialog.show();
                            }
                        });
                    }
                } else {
                    if (object.getTaligh() == null) {
                        holder.taligh.setVisibility(View.GONE);
                    } else {
                        holder.taligh.setVisibility(View.VISIBLE);
                        holder.taligh.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CustomDialog customDialog = new CustomDialog(Matn.this, object.getTaligh(), 1);
                                customDialog.show();
                            }
                        });
                    }
                }
            } catch (Exception e) {
            }

            // A long press selects this verse: it stores it as "aye" (and as "position" when
            // paging), repaints the highlight, then rebuilds the player and plays from it through
            // loadsout.
            holder.aItem.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    SharedPreferences.Editor editor = getSharedPreferences("Quran", MODE_PRIVATE).edit();
                    if (isPaging) {
                        editor.putInt("aye", Integer.parseInt(PagesArray.get(position).getVerseNumber()));
                        editor.putInt("position", PagesArray.get(position).getPosition());
                    } else {
                        editor.putInt("aye", position + 1);
                    }
                    editor.putInt("idName", 12);
                    editor.apply();

                    if (isPaging) {
                        Aye = Integer.parseInt(PagesArray.get(position).getVerseNumber());
                    } else {
                        Aye = position + 1;
                    }
                    itemAdapter.notifyDataSetChanged();
                    if (isPaging) {
                        ayeText = PagesArray.get(position).getVerseNumber();
                    } else {
                        ayeText = Integer.toString(position + 1);
                    }
                    // Padded to three digits like every other verse name, e.g. "7" becomes "007".
                    if (ayeText.length() == 1) {
                        ayeText = "00" + ayeText;
                    } else {
                        if (ayeText.length() == 2) {
                            ayeText = "0" + ayeText;
                        }
                    }
                    if (mPlayer != null) {
                        isplay = false;
                        mPlayer.stop();
                        mPlayer.release();
                    }
                    // A new player is needed because the old one was released, and loadsout sets a
                    // data source on mPlayer.
                    mPlayer = new MediaPlayer();
                    loadsout(ayeText, "" + soureID, isPaging);
                    // Returning false leaves the long press unconsumed, so on release the row's
                    // click listener can run as well.
                    return false;
                }
            });
            // A tap copies the Arabic text and the translation, separated by a newline, to the
            // clipboard.
            holder.aItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clipData;
                    if (isPaging) {
                        clipData = ClipData.newPlainText("", PagesArray.get(position).getmatn() + "\n" + PagesArray.get(position).gettarjome());
                    } else {
                        clipData = ClipData.newPlainText("", object.getmatn() + "\n" + object.gettarjome());
                    }
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(getApplicationContext(), "متن و ترجمه این آیه کپی شد.\n برای پخش آیه دستتان را روی آیه نگه دارید.", Toast.LENGTH_LONG).show();
                }
            });

        }

        @Override
        public int getItemCount() {
            // The count follows the mode's backing list, so it matches the lists the bind code
            // reads.
            if (isPaging) {
                return PagesArray.size();
            } else {
                return AyatArray.size();
            }
        }

        /**
         * Finds the row's views and applies the fonts chosen in the preferences. It also reloads
         * qary, so a reciter change takes effect once rows are created.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {


            private final String fontname;
            private final String arabifontname;
            public LinearLayout aItem;
            public TextView shomareaye, taligh, aye, badi, tarjome;
            public LinearLayout linear_aye, linear_tarjome_btns;

            public MyViewHolder(@NonNull View itemView) {
                super(itemView);
                aItem = itemView.findViewById(R.id.matn_mainll);
                taligh = itemView.findViewById(R.id.matn_taligh);
                aye = itemView.findViewById(R.id.matn_aye);
                badi = itemView.findViewById(R.id.matn_badi);
                tarjome = itemView.findViewById(R.id.matn_tarjome);
                shomareaye = itemView.findViewById(R.id.matn_shomareaye);
                linear_aye = itemView.findViewById(R.id.linear_aye);
                linear_tarjome_btns = itemView.findViewById(R.id.linear_tarjome_btns);

                Typeface yekan = ResourcesCompat.getFont(getApplicationContext(), R.font.vazir);
                Typeface nabi = ResourcesCompat.getFont(getApplicationContext(), R.font.tah);
                Typeface vazir = ResourcesCompat.getFont(getApplicationContext(), R.font.iransansmobile_light);
                Typeface quran = ResourcesCompat.getFont(getApplicationContext(), R.font.qurantaha);
                prefs = getSharedPreferences("Quran", MODE_PRIVATE);
                // qary is an activity field, so every new holder refreshes the reciter that
                // loadsout uses.
                qary = prefs.getString("qary", "afasy");
                fontname = prefs.getString("font", "yekan");
                arabifontname = prefs.getString("arabi_font", "arabi_nabi");


                // Translation font: "nabi" uses the tah font, "vazir" uses the vazir font, and any
                // other value uses iransansmobile_light.
                if (fontname.equals("nabi")) {
                    tarjome.setTypeface(nabi);
                } else {
                    if (fontname.equals("vazir")) {
                        tarjome.setTypeface(yekan);
                    } else {
                        tarjome.setTypeface(vazir);
                    }
                }
                // Arabic font: arabi_quran, arabi_vazir, arabi_iran and arabi_nabi map to
                // qurantaha, vazir, iransansmobile_light and tah; any other value keeps the
                // layout's typeface.
                if (arabifontname.equals("arabi_quran")) {
                    aye.setTypeface(quran);
                } else {
                    if (arabifontname.equals("arabi_vazir")) {
                        aye.setTypeface(yekan);
                    } else {
                        if (arabifontname.equals("arabi_iran")) {
                            aye.setTypeface(vazir);
                        } else {
                            if (arabifontname.equals("arabi_nabi")) {
                                aye.setTypeface(nabi);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Column indices passed to the database helper when reading the Quran table.
     */
    public static final int AYE_ID_FIELD = 0;
    public static final int AYE_ARABIC_FIELD = 1;
    public static final int AYE_SOOREH_NUMBER_FIELD = 2;
    public static final int AYE_VERSE_NUMBER_FIELD = 3;
    public static final int AYE_JUZ_NUMBER_FIELD = 4;
    public static final int AYE_HIZB_NUMBER_FIELD = 5;
    public static final int AYE_PAGE_NUMBER_FIELD = 6;
    public static final int AYE_FARSI_FIELD = 7;
    public static final int AYE_TALIGH_FIELD = 8;
    /**
     * Column indices for the ChapterProperty table, used by the page picker and loadend.
     */
    public static final int SOOREH_ID_FIELD = 0;
    public static final int SOOREH_NAME_FIELD = 1;
    public static final int SOOREH_NOZOL_FIELD = 2;
    public static final int SOOREH_VERSE_COUNT_FIELD = 3;
    public static final int SOOREH_SORT_FIELD = 4;
}
