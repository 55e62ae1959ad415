/*
 * Receives Firebase Cloud Messaging callbacks and hands each one to the objects reached through
 * field h. Each of the five callbacks first passes h.a to both d.e.a.q.c.a.c and f_2.b, then works
 * inside a try block whose exceptions are only printed, so no failure escapes to the messaging
 * service. A new token is stored before a task is scheduled. Incoming data messages are filtered
 * by their "courier" value and checked for a schedule command. They are then split into the parts
 * keyed by d.e.a.o.a.b and finally handled as a whole unless one particular part was non-empty.
 * Send results are passed on and deletion notices are counted.
 */
package com.seldanix.sdk.fcm;

import android.content.Context;

import c.s.x;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.seldanix.sdk.Constants;

import d.e.a.n.a;
import d.e.a.q.c.c_2;
import d.e.a.q.c.f_2;
import d.e.a.q.c.j;
import d.e.a.r.g;
import d.e.a.r.h.b_2;
import d.e.a.s.i;

import java.util.Map;

public class FcmService extends FirebaseMessagingService {

    /**
     * Built with this service. Its a field is used as the Context for every call, and its b field
     * receives the message-level work.
     */
    public a h = new a(this);

    /**
     * The token goes under "fcm_token" before the d.e.a.r.h.a task is scheduled, so the store
     * happens first. If any step throws, the later steps are skipped.
     */
    @Override
    public void onNewToken(String token) {
        a handler = this.h;
        try {
            d.e.a.q.c.a.c(handler.a);
            f_2.b(handler.a);
            f_2.k("FireBase token received", new c_2("Token", token));
            d.e.a.q.a.b_2.c(handler.a).a.edit().putString("fcm_token", token).apply();
            Context context = handler.a;
            f_2.l("Scheduling register task");
            g.b(context).e(d.e.a.r.h.a.class, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes the message id and the exception's message text to h.b.d; a null exception throws and
     * is caught here.
     */
    @Override
    public void onSendError(String msgId, Exception exception) {
        a handler = this.h;
        try {
            f_2.b(handler.a);
            d.e.a.q.c.a.c(handler.a);
            handler.b.d(msgId, exception.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * A message is ignored, without any counter, when it has no data map or when its "courier" is
     * neither "seldanix" nor "pushe".
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        a handler = this.h;
        try {
            d.e.a.q.c.a.c(handler.a);
            f_2.b(handler.a);
            Map<String, String> data = remoteMessage.getData();
            if (data != null && ("seldanix".equals(data.get("courier")) || "pushe".equals(data.get("courier")))) {
                d.e.a.o.a messageHandler = handler.b;
                i message = x.e(remoteMessage.getData());
                f_2.g("Message Received from GCM.", new c_2("Message", message.g().toString()));
                i scheduleCommand = message.c(Constants.a(""), null);
                if (scheduleCommand != null) {
                    f_2.h("Send schedule command received dict:".concat(String.valueOf(scheduleCommand)));
                    // A true flag in the schedule command runs the flush with true and skips
                    // rescheduling entirely.
                    if (scheduleCommand.k(Constants.a(""), false)) {
                        Context context = messageHandler.a_4;
                        f_2.h("FlushDB task is running...");
                        d.e.a.o.c_2.a(context).f(true);
                    } else {
                        long interval;
                        try {
                            // Reads the interval with m first and falls back to a with default 0
                            // if that throws.
                            interval = scheduleCommand.m(Constants.a(""));
                        } catch (Exception e) {
                            interval = scheduleCommand.a(Constants.a(""), 0);
                        }
                        // Values below 60000 schedule nothing, so 30000 or a fallback of 0 is
                        // dropped. A value of 120000 is copied into options.c and b_2 is scheduled
                        // with it.
                        if (interval >= 60000L) {
                            g scheduler = g.b(messageHandler.a_4);
                            d.e.a.r.a.c_2 options = new d.e.a.r.a.c_2();
                            options.c = interval;
                            scheduler.e(b_2.class, null, options);
                        }
                    }
                }
                String messageId = message.f(Constants.a(""), null);
                int index = 0;
                boolean handleWholeMessage = true;
                // Each known sub-message is split out of the message and handled on its own
                do {
                    // The do-while runs its body before checking the bound, so d.e.a.o.a.b must
                    // hold at least one key.
                    i part = message.c(d.e.a.o.a.b[index], null);
                    // Parses each key after its first character, so "t12" gives 12. This runs even
                    // when the part is absent, so every key must parse; a bad key throws and
                    // aborts the rest of the message.
                    int typeCode = Integer.parseInt(d.e.a.o.a.b[index].substring(1));
                    if (part != null) {
                        // Only a non-empty part under this one key stops the whole-message step;
                        // an empty one does not.
                        if (d.e.a.o.a.b[index].equals(Constants.a("")) && !part.isEmpty()) {
                            handleWholeMessage = false;
                        }
                        // Removing the part keeps it out of the whole-message handling that
                        // follows.
                        message.remove(d.e.a.o.a.b[index]);
                        part.put(Constants.a(""), messageId);
                        part.put(Constants.a(""), String.valueOf(typeCode));
                        boolean isResponse;
                        // A part that has a value under this key counts as a response even when
                        // parsing it yields null and nothing is posted.
                        if (part.f(Constants.a(""), null) == null) {
                            isResponse = false;
                        } else {
                            d.e.a.m.f_2 response = d.e.a.m.f_2.a.a(part);
                            if (response != null) {
                                g.b(messageHandler.a_4).d(new d.e.a.o.a.a_2(messageHandler, response));
                                f_2.k("Message Response Received",
                                        new c_2("Data", part.toString(), "Message Type", response.c.toString()));
                            }
                            isResponse = true;
                        }
                        if (isResponse) {
                            j.b(messageHandler.a_4, "$stats_recv_response");
                        } else {
                            messageHandler.c(messageId, part, d.e.a.o.a.b[index]);
                        }
                    }
                    index++;
                } while (index < d.e.a.o.a.b.length);
                // When no type is present, the message is only counted as bad.
                if (handleWholeMessage) {
                    String messageType = message.f(Constants.a(""), null);
                    if (messageType == null) {
                        j.b(messageHandler.a_4, "$stats_bad_recv_messages");
                    } else {
                        messageHandler.c(messageId, message, messageType);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the sent message's id to h.b.b.
     */
    @Override
    public void onMessageSent(String msgId) {
        a handler = this.h;
        try {
            f_2.b(handler.a);
            d.e.a.q.c.a.c(handler.a);
            handler.b.b(msgId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Records the deletion only as the "$stats_deleted_messages" counter.
     */
    @Override
    public void onDeletedMessages() {
        a handler = this.h;
        try {
            f_2.b(handler.a);
            d.e.a.q.c.a.c(handler.a);
            d.e.a.o.a messageHandler = handler.b;
            f_2.r("message deleted from gcm.send");
            j.b(messageHandler.a_4, "$stats_deleted_messages");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
