/*
 * Starts screens under Robolectric. It checks that the help screen shows its help string in
 * exactly one visible view, and that tapping the back view on each of four screens finishes that
 * activity.
 */
package isoft.wifiroute.wifirouterlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rapidappstudio.allwifiroute.R;

@RunWith(RobolectricTestRunner.class)
public class HelperTest {

    @Test
    public void showsTheHelpText() {
        Helper activity = Robolectric.setupActivity(Helper.class);
        ArrayList<View> found = new ArrayList<>();
        // Searches the whole window for views whose text contains the help string.
        activity.getWindow().getDecorView().findViewsWithText(found, activity.getString(R.string.help_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        assertTrue(found.get(0).isShown());
    }

    @Test
    public void everyScreensBackButtonClosesIt() throws Exception {
        // Connects the simulated link first, as the other tests of these screens do before
        // starting them.
        SimulatedWifi.connect("Home");
        for (Class<? extends Activity> screen : Arrays.asList(AboutRouterActivity.class, ModernSetting.class, Passwords.class, Helper.class)) {
            Activity activity = Robolectric.setupActivity(screen);
            activity.findViewById(R.id.back).performClick();
            // The screen's class name labels the failure, so a failing run names which of the four
            // screens did not close.
            assertTrue(screen.getSimpleName(), activity.isFinishing());
        }
    }
}
