/*
 * Checks start-up wiring: the application class is Creator, the "All" topic is subscribed at
 * start, and each home button starts its own screen.
 */
package ir.seltania.qur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.firebase.messaging.FirebaseMessaging;

import ir.seltania.qur.Mystyle.Settingdialog;
import ir.seltania.qur.Soureh.ListSoureh;
import ir.seltania.qur.Soureh.Search;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    @Test
    public void appStartsThroughCreatorAndSubscribesToAll() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Creator);
        assertTrue(FirebaseMessaging.getInstance().topics.contains("All"));
    }

    @Test
    public void eachHomeButtonStartsItsScreen() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        int[] buttons = {R.id.main_list, R.id.main_search, R.id.main_setting};
        Class<?>[] screens = {ListSoureh.class, Search.class, Settingdialog.class};
        // getNextStartedActivity removes the intent it returns, so each pass reads only the
        // activity that its own click started; the two arrays pair up by index.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
