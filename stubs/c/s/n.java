// Stand-in for the obfuscated transition manager (not served here): android's TransitionManager.
package c.s;

import android.transition.TransitionManager;
import android.view.ViewGroup;

public final class n {

    private n() {
    }

    /** Begins the transition on the changes that follow in root. */
    public static void a(ViewGroup root, p transition) {
        TransitionManager.beginDelayedTransition(root, transition.transition);
    }
}
