// Stand-in for the push SDK (not served here; it commands other machines): a response read from a message part.
package d.e.a.m;

import com.seldanix.sdk.Constants;

import d.e.a.s.i;

public class f_2 {
    public final i b;
    /** The type of the message that the response answers. */
    public final String c;

    private f_2(i part, String type) {
        b = part;
        c = type;
    }

    public static class a {

        /** The response in the part, or null when it names no type. */
        public static f_2 a(i part) {
            String type = part.f(Constants.a(""), null);
            return type == null ? null : new f_2(part, type);
        }
    }
}
