/*
 * Tests FireBaseCustomReciver by calling onMessageReceived with data maps, then reading the result
 * from the shadow NotificationManager under id 7, the notid every message carries. A local
 * HttpServer serves images: paths under /img return the logo bytes and anything else gets a 404.
 * Each test chooses whether a download succeeds through its URL. The server, its base URL, the
 * service and the shadow are rebuilt for each test, and the server is stopped after each one.
 */
package ir.seltania.qur.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import ir.seltania.qur.MainActivity;
import ir.seltania.qur.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private HttpServer server;
    private String base;
    private FireBaseCustomReciver service;
    private ShadowNotificationManager notifications;

    @Before
    public void serveImages() throws Exception {
        // Read relative to the working directory, so the tests must run from the project root.
        final byte[] image = Files.readAllBytes(Paths.get("src/main/res/mipmap/logo.png"));
        // Port 0 takes any free port, which base records once the server is bound. A backlog of 0
        // leaves the queue length to the system.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().startsWith("/img");
            // A length of -1 tells HttpServer that no body follows, which suits the 404, since
            // nothing is written for it.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? image.length : -1);
            if (found) {
                exchange.getResponseBody().write(image);
            }
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Android starts the manifest's providers before the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider.class);
        service = Robolectric.setupService(FireBaseCustomReciver.class);
        notifications = shadowOf((NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private Map<String, String> message(String type, String banner) {
        Map<String, String> data = new HashMap<>();
        data.put("type", type);
        data.put("notid", "7");
        data.put("title", "عنوان");
        data.put("text", "متن پیام");
        // By default the image URL is not under /img, so its download gets a 404. The first test
        // keeps that URL and still expects a large icon.
        data.put("image", base + "/missing.png");
        data.put("banner", banner);
        data.put("link", "http://site.example/page");
        return data;
    }

    /** Delivers the message as FCM would and waits for what NotificationManager then holds. */
    private Notification deliver(Map<String, String> data) throws InterruptedException {
        service.onMessageReceived(new RemoteMessage("fcm", data));
        // Polls up to 200 times. Each round advances main looper time by 50 ms and sleeps 25 ms of
        // real time, so the server and any other thread can progress. That is at most about 5 s of
        // real waiting.
        for (int i = 0; i < 200 && notifications.getNotification(7) == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
            System.gc();
        }
        // Null when nothing was posted in time; each caller asserts on the result.
        return notifications.getNotification(7);
    }

    @Test
    public void bannerShowsTitleTextLogoAndBannerAndViewsTheLink() throws Exception {
        Notification shown = deliver(message("banner", base + "/img/banner.png"));
        assertEquals("عنوان", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("متن پیام", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertNotNull(shown.getLargeIcon());
        assertNotNull(shown.extras.getParcelable(Notification.EXTRA_PICTURE));
        // The saved intent is the one wrapped by contentIntent, so this checks what a tap on the
        // notification opens.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, opens.getAction());
        assertEquals("http://site.example/page", opens.getDataString());
    }

    @Test
    public void notifShowsTheCustomLayoutAndOpensTheApp() throws Exception {
        Map<String, String> data = message("notif", "");
        // Unlike the default, this URL is under /img, so its download succeeds.
        data.put("image", base + "/img/icon.png");
        Notification shown = deliver(data);
        assertEquals(R.layout.custom_notification_layout, shown.contentView.getLayoutId());
        assertNull(shown.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertEquals(MainActivity.class.getName(), shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void anEmptyImageShowsTheNotificationWithTheLogo() throws Exception {
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        for (String type : new String[]{"banner", "notif"}) {
            Map<String, String> data = message(type, "");
            data.put("image", "");
            assertNotNull(type, deliver(data));
            // Cancelling id 7 makes the next deliver wait for a fresh notification instead of
            // returning this one at once.
            manager.cancel(7);
        }
    }

    @Test
    public void aMessageMissingAKeyOrDataShowsNothing() throws Exception {
        Map<String, String> data = message("banner", "");
        data.remove("notid");
        service.onMessageReceived(new RemoteMessage("fcm", data));
        // Only one plain idle runs here, with no polling. The missing key must still be named in a
        // log under the tag firebase.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowLog.getLogsForTag("firebase").stream().anyMatch(log -> log.msg.contains("notid")));
        service.onMessageReceived(new RemoteMessage("fcm", new HashMap<>()));
        shadowOf(Looper.getMainLooper()).idle();
        // Neither the message without notid nor the empty map may have posted any notification.
        assertEquals(0, notifications.size());
    }
}
