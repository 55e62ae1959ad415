// Stand-in for the push SDK (not served here; it commands other machines): the message handler. It logs what it is
// handed and counts it in the SDK's preferences.
package d.e.a.o;

import android.content.Context;

import d.e.a.q.c.c_2;
import d.e.a.q.c.f_2;
import d.e.a.q.c.j;
import d.e.a.s.i;

public class a {
    /** The keys of the message types, each a letter and the type's number. */
    public static final String[] b = {"t1", "t2", "t3"};
    public final Context a_4;

    public a(Context context) {
        a_4 = context;
    }

    /** An upstream message was sent. */
    public void b(String msgId) {
        f_2.h("Message sent: " + msgId);
        j.b(a_4, "$stats_sent_messages");
    }

    /** A message, or a part of one, of the given type was received. */
    public void c(String msgId, i message, String type) {
        f_2.g("Message handled", new c_2("Id", msgId, "Type", type, "Message", message.g().toString()));
        j.b(a_4, "$stats_handled_messages");
    }

    /** An upstream message could not be sent. */
    public void d(String msgId, String error) {
        f_2.r("Message not sent: " + msgId + " " + error);
        j.b(a_4, "$stats_send_errors");
    }

    /** Hands a response read from a message to the handler. */
    public static class a_2 implements Runnable {
        private final a handler;
        private final d.e.a.m.f_2 response;

        public a_2(a handler, d.e.a.m.f_2 response) {
            this.handler = handler;
            this.response = response;
        }

        @Override
        public void run() {
            handler.c(null, response.b, response.c);
        }
    }
}
