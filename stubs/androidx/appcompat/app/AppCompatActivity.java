// Stand-in for androidx.appcompat's AppCompatActivity (not served here): the framework Activity.
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Unlike androidx's AppCompatActivity, which builds on FragmentActivity, this stub adds nothing to
 * the framework Activity.
 */
public class AppCompatActivity extends Activity {
}
