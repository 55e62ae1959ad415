// Stand-in for the obfuscated transition of the image editor (not served here): hands on to an
// android.transition.Transition.
package c.s;

import android.transition.Transition;
import android.view.View;

public class p {
    final Transition transition;

    p(Transition transition) {
        this.transition = transition;
    }

    /** Sets the duration in milliseconds. */
    public p D(long duration) {
        transition.setDuration(duration);
        return this;
    }

    /** Adds a target view. */
    public p b(View target) {
        transition.addTarget(target);
        return this;
    }
}
