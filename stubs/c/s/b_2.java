// Stand-in for the obfuscated automatic transition (not served here): android's AutoTransition.
package c.s;

import android.transition.AutoTransition;

public class b_2 extends p {

    public b_2() {
        super(new AutoTransition());
    }
}
