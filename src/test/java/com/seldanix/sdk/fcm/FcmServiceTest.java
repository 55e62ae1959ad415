/*
 * Robolectric tests for FcmService: a new token is stored and a task is scheduled, incoming data
 * messages update the receive counters only when their courier field matches, and the send,
 * send-error and deleted callbacks each bump their own counter. All values are read from the
 * preferences that sdk() returns.
 */
package com.seldanix.sdk.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FcmServiceTest {
    /**
     * setupService builds the service and runs its onCreate, so every test starts from a created
     * service.
     */
    private final FcmService service = Robolectric.setupService(FcmService.class);

    private SharedPreferences sdk() {
        return d.e.a.q.a.b_2.c(service).a;
    }

    @Test
    public void aNewTokenIsStoredAndTheRegisterTaskScheduled() {
        service.onNewToken("token-1");
        assertEquals("token-1", sdk().getString("fcm_token", null));
        List<Class<?>> scheduled = d.e.a.r.g.b(service).scheduled;
        assertEquals(d.e.a.r.h.a.class, scheduled.get(scheduled.size() - 1));
    }

    @Test
    public void aCourierMessageIsSplitIntoItsPartsAndOthersAreIgnored() {
        Map<String, String> data = new HashMap<>();
        data.put("courier", "seldanix");
        data.put("", "msg-1");
        data.put("t1", "{\"title\":\"a\"}");
        data.put("t2", "{\"title\":\"b\"}");
        service.onMessageReceived(new RemoteMessage("fcm", data));
        // The counters are read only after the main looper has run its queued work.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, sdk().getInt("$stats_recv_response", 0));
        assertEquals(3, sdk().getInt("$stats_handled_messages", 0));

        // The same payload with another courier value, and then with no courier key at all, must
        // leave the handled count at 3.
        data.put("courier", "other");
        service.onMessageReceived(new RemoteMessage("fcm", data));
        data.remove("courier");
        service.onMessageReceived(new RemoteMessage("fcm", data));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, sdk().getInt("$stats_handled_messages", 0));
    }

    @Test
    public void sentFailedAndDeletedMessagesAreReported() {
        service.onMessageSent("up-1");
        service.onSendError("up-2", new Exception("timeout"));
        service.onDeletedMessages();
        assertEquals(1, sdk().getInt("$stats_sent_messages", 0));
        assertEquals(1, sdk().getInt("$stats_send_errors", 0));
        assertEquals(1, sdk().getInt("$stats_deleted_messages", 0));
    }
}
