/*
 * Tests verse recitation in Matn: playing cached mp3 files, moving the highlight and the stored
 * verse on as each one ends, pausing and resuming, stopping when the screen goes away, and
 * downloading missing files from a local HTTP server that a replaced default ProxySelector makes
 * every connection use. Cached files sit under the cache folder as qurantr, then a folder, then a
 * three-digit verse file, and each needs media info registered so the shadow player can play it.
 * Time only passes when the main looper clock is advanced, so a 1000 ms verse ends exactly when
 * play advances 1000 ms.
 */
package ir.seltania.qur.Soureh;

import static ir.seltania.qur.Soureh.ReadingScreenTest.idle;
import static ir.seltania.qur.Soureh.ReadingScreenTest.open;
import static ir.seltania.qur.Soureh.ReadingScreenTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import ir.seltania.qur.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class RecitationTest {
    private final Context APP = RuntimeEnvironment.getApplication();
    /**
     * Written from the server's handler thread and read by the test thread, so it is a thread-safe
     * list.
     */
    private final List<String> requested = new CopyOnWriteArrayList<>();
    /**
     * Saved so that stopServer can put the default proxy selector back; otherwise later tests
     * would keep routing through a stopped server.
     */
    private final ProxySelector systemProxy = ProxySelector.getDefault();
    private HttpServer server;

    @After
    public void stopServer() {
        ProxySelector.setDefault(systemProxy);
        if (server != null) {
            server.stop(0);
        }
    }

    /** Routes HTTP through a local server, as the recitation host would answer: with status. */
    private void serveRecitations(int status) throws IOException {
        // Port 0 picks a free port, and the proxy below points at whatever port was bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            byte[] body = new byte[2048];
            // A 200 answer carries 2048 zero bytes; any other status is sent with length -1,
            // meaning no body.
            exchange.sendResponseHeaders(status, status == 200 ? body.length : -1);
            if (status == 200) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        // Every URI goes through this HTTP proxy, so the server receives each request whatever
        // host it names, and the recorded path is the path of the original URL.
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, server.getAddress());
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(proxy);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
    }

    /** A verse's mp3 in the cache folder that loadsout reads, known to the media player. */
    private File verse(String folder, int verse) {
        // Verse files get three-digit names, so verse 7 becomes 007.mp3; the file is only
        // registered here, not created, so a test can wait for a download to create it.
        File file = new File(APP.getCacheDir(), "qurantr/" + folder + "/" + String.format("%03d", verse) + ".mp3");
        // Each registered file plays for 1000 ms with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(APP, Uri.fromFile(file)), new ShadowMediaPlayer.MediaInfo(1000, 0));
        return file;
    }

    private void cache(String folder, int... verses) throws IOException {
        for (int verse : verses) {
            File file = verse(folder, verse);
            file.getParentFile().mkdirs();
            // An empty file is enough, because playback time comes from the registered media info,
            // not from the file's bytes.
            new FileOutputStream(file).close();
        }
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times 25 ms, about 5 seconds, idling the main looper each time so that
        // results posted from download threads are handled; on time-out it returns quietly and the
        // asserts that follow fail.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
    }

    private static void play(Duration time) {
        // Advancing the main looper clock is what moves the shadow player forward and fires its
        // completion.
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private int color(Matn matn, int position) {
        return ((TextView) row(matn, position).findViewById(R.id.matn_aye)).getCurrentTextColor();
    }

    @Test
    public void longPressOnACachedVersePlaysItThenTheNextVerse() throws Exception {
        cache("m1", 1, 2, 3);
        Matn matn = open(1, 7, "الفاتحة").get();
        row(matn, 0).performLongClick();
        TextView playPause = matn.findViewById(R.id.Matn_playpause);
        assertEquals("توقف", playPause.getText().toString());
        // The text of the verse being played turns red.
        assertEquals(APP.getColor(R.color.red), color(matn, 0));

        // After the 1000 ms of verse 1, verse 2 is playing: it is stored, shown on the verse
        // button, scrolled to the top as position 1 and turned red, while verse 1 goes back to
        // black.
        play(Duration.ofMillis(1000));
        assertEquals(2, matn.getSharedPreferences("Quran", 0).getInt("aye", 0));
        assertEquals("2", ((TextView) matn.findViewById(R.id.Matn_spinner)).getText().toString());
        assertEquals(1, ((RecyclerView) matn.findViewById(R.id.Matn_Recyclerview)).getFirstVisiblePosition());
        assertEquals(APP.getColor(R.color.red), color(matn, 1));
        assertEquals(APP.getColor(R.color.black), color(matn, 0));
    }

    @Test
    public void afterAPageJumpPlayStartsAtThePagesFirstVerseAndStopsAtTheSurasEnd() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) APP.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network, only cached files can play.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        cache("m100", 10, 11, 12);
        Matn matn = open(2, 286, "البقرة").get();
        matn.findViewById(R.id.txt_page_number).performClick();
        ((SeekBar) matn.findViewById(R.id.seekBar_page_number)).setProgress(599);
        matn.findViewById(R.id.btn_go_to_selected_page).performClick();
        idle();
        matn.findViewById(R.id.Matn_playpause).performClick();
        // Play starts at the page's first verse, 10, so after 1000 ms verse 11 is stored; 3000 ms
        // more leaves it at 12 and no further.
        play(Duration.ofMillis(1000));
        assertEquals(11, matn.getSharedPreferences("Quran", 0).getInt("aye", 0));
        play(Duration.ofMillis(3000));
        assertEquals(12, matn.getSharedPreferences("Quran", 0).getInt("aye", 0));
    }

    @Test
    public void leavingTheScreenStopsItsRecitation() throws Exception {
        cache("m1", 1, 2);
        ActivityController<Matn> controller = open(1, 7, "الفاتحة");
        row(controller.get(), 0).performLongClick();
        // After the screen is destroyed, two verse lengths pass and the stored verse stays 1, so
        // playback went away with the screen.
        controller.pause().stop().destroy();
        play(Duration.ofMillis(2000));
        assertEquals(1, APP.getSharedPreferences("Quran", 0).getInt("aye", 0));
    }

    @Test
    public void longPressOnAnUncachedVerseDownloadsItPlaysItAndFetchesTheNext() throws Exception {
        serveRecitations(200);
        File first = verse("m1", 1);
        File second = verse("m1", 2);
        Matn matn = open(1, 7, "الفاتحة").get();
        row(matn, 0).performLongClick();
        TextView playPause = matn.findViewById(R.id.Matn_playpause);
        // Waits until the next verse's file also exists and the button shows its stop label.
        idleUntil(() -> second.exists() && playPause.getText().toString().equals("توقف"));
        // The remote name joins the sura and the verse, three digits each; the first request is
        // for the pressed verse, and the next verse is fetched after it.
        assertEquals("/data/Alafasy_64kbps/001001.mp3", requested.get(0));
        assertTrue(first.exists());
        assertEquals("توقف", playPause.getText().toString());
        assertTrue(requested.contains("/data/Alafasy_64kbps/001002.mp3"));
        assertTrue(second.exists());
    }

    @Test
    public void playButtonStartsPausesAndResumes() throws Exception {
        cache("m1", 1, 2, 3, 4);
        Matn matn = open(1, 7, "الفاتحة").get();
        TextView playPause = matn.findViewById(R.id.Matn_playpause);
        assertEquals("پخش", playPause.getText().toString());
        playPause.performClick();
        assertEquals("توقف", playPause.getText().toString());
        assertEquals(APP.getColor(R.color.red), color(matn, 0));
        play(Duration.ofMillis(1000));
        // Verse 1 ends after 1000 ms and verse 2 starts.
        assertEquals(2, matn.getSharedPreferences("Quran", 0).getInt("aye", 0));

        playPause.performClick();
        assertEquals("پخش", playPause.getText().toString());
        // While paused, 3000 ms pass without the verse moving on; after resuming, verse 2 ends
        // within 1000 ms and verse 3 is stored.
        play(Duration.ofMillis(3000));
        assertEquals(2, matn.getSharedPreferences("Quran", 0).getInt("aye", 0));
        playPause.performClick();
        assertEquals("توقف", playPause.getText().toString());
        play(Duration.ofMillis(1000));
        assertEquals(3, matn.getSharedPreferences("Quran", 0).getInt("aye", 0));
    }

    @Test
    public void theSavedReciterPicksTheRemoteAndTheCacheFolder() throws Exception {
        serveRecitations(200);
        // The parhizkar reciter uses another remote folder, and cache folder "1" instead of m1.
        APP.getSharedPreferences("Quran", 0).edit().putString("qary", "parhizkar").apply();
        File first = verse("1", 1);
        verse("1", 2);
        Matn matn = open(1, 7, "الفاتحة").get();
        row(matn, 0).performLongClick();
        idleUntil(first::exists);
        assertEquals("/data/Parhizgar_48kbps/001001.mp3", requested.get(0));
    }

    @Test
    public void noNetworkAndAFailedDownloadShowTheirToasts() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) APP.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network, the long press shows the no-internet toast at once.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Matn matn = open(1, 7, "الفاتحة").get();
        row(matn, 0).performLongClick();
        assertEquals("دسترسی به اینترنت ممکن نیست!", ShadowToast.getTextOfLatestToast());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // A 404 answer gives the download-error toast, leaves no partial file behind and keeps the
        // screen open.
        serveRecitations(404);
        row(matn, 1).performLongClick();
        idleUntil(() -> "خطا در دانلود!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("خطا در دانلود!", ShadowToast.getTextOfLatestToast());
        assertEquals("/data/Alafasy_64kbps/001002.mp3", requested.get(0));
        assertFalse(new File(APP.getCacheDir(), "qurantr/m1/002.mp3").exists());
        assertFalse(matn.isFinishing());
    }

    @Test
    public void unpackzipDropsTheFirstFolderOfEachEntry() throws Exception {
        File zip = new File(APP.getCacheDir(), "pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The first path segment, pack/, is dropped, so pack/001/001001.mp3 is written as
            // 001/001001.mp3, while top.txt has no folder and lands as it is.
            out.putNextEntry(new ZipEntry("pack/001/"));
            out.putNextEntry(new ZipEntry("pack/001/001001.mp3"));
            out.write(new byte[]{1, 2, 3});
            out.putNextEntry(new ZipEntry("top.txt"));
        }
        File target = new File(APP.getCacheDir(), "qurantr");
        assertTrue(Matn.unpackzip(zip.getPath(), target.getPath()));
        assertEquals(3, Files.readAllBytes(new File(target, "001/001001.mp3").toPath()).length);
        assertTrue(new File(target, "top.txt").exists());

        File broken = new File(APP.getCacheDir(), "broken.zip");
        // A zip cut down to its first 35 bytes cannot be read through, and unpackzip reports that
        // as false.
        Files.write(broken.toPath(), Arrays.copyOf(Files.readAllBytes(zip.toPath()), 35));
        assertFalse(Matn.unpackzip(broken.getPath(), target.getPath()));
    }
}
