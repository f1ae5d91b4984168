/*
 * Runs the Wi-Fi details screen under Robolectric against the link SimulatedWifi sets up. It
 * checks each shown field and the status colour, that the settings button starts the system Wi-Fi
 * settings and the screen picks up a changed state on return, and that the refresh button hides
 * its views for a fixed time. Every test starts from a connected "Home" network and an activity
 * already taken through setup().
 */
package isoft.wifiroute.wifirouterlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import rapidappstudio.allwifiroute.R;

@RunWith(RobolectricTestRunner.class)
public class AboutRouterActivityTest {
    private ActivityController<AboutRouterActivity> controller;
    private AboutRouterActivity activity;

    @Before
    public void startOnWifi() throws Exception {
        SimulatedWifi.connect("Home");
        // setup() drives the activity through create, start, resume and making it visible. The
        // controller is kept so a test can pause and resume the same instance later.
        controller = Robolectric.buildActivity(AboutRouterActivity.class).setup();
        activity = controller.get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Checks the status text together with its colour, comparing the resolved colour int rather
     * than the resource id.
     */
    private void assertStatus(String status, int color) {
        assertEquals(status, text(R.id.wifistatus));
        assertEquals(ContextCompat.getColor(activity, color), ((TextView) activity.findViewById(R.id.wifistatus)).getCurrentTextColor());
    }

    @Test
    public void connectedShowsTheLinkDetails() {
        assertStatus("Connected", R.color.green);
        assertEquals("Home", text(R.id.wifiname));
        // Each value here traces back to SimulatedWifi. The address and MAC come from its WifiInfo
        // and the speed from link speed 72. The DNS entries and the mask come from its DhcpInfo,
        // where netmask 0x000000ff reads as 255.0.0.0.
        assertEquals("127.0.0.1", text(R.id.ipaddress));
        assertEquals("02:00:00:12:34:56", text(R.id.macaddress));
        assertEquals("72 Mbps", text(R.id.wifispeed));
        assertEquals("127.0.0.53", text(R.id.dns1));
        assertEquals("127.0.0.54", text(R.id.dns2));
        assertEquals("255.0.0.0", text(R.id.mask));
        assertEquals("admin", text(R.id.routerid));
        assertEquals("admin", text(R.id.routerpass));
    }

    @Test
    public void wifiSettingsButtonOpensSettingsAndComingBackShowsTheNewState() {
        activity.findViewById(R.id.wifisetting).performClick();
        // getNextStartedActivity hands back the intent the click started.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());

        SimulatedWifi.setConnected(false);
        // Pausing and resuming with the link now down shows the screen re-reads the state on
        // resume. The name stays "Home" because the WifiInfo was left unchanged.
        controller.pause().resume();
        assertStatus("Disconnect", R.color.red);
        assertEquals("Home", text(R.id.wifiname));
    }

    @Test
    public void refreshHidesButtonsAndCardsFor300Ms() {
        activity.findViewById(R.id.refresh).performClick();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.wifisetting).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.refresh).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.card_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.card_view2).getVisibility());

        // At 299 ms the cards are still gone, and one more millisecond brings all four views back.
        // This pins the delay to exactly 300 ms.
        ShadowLooper.idleMainLooper(299, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.card_view).getVisibility());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        for (int id : new int[] {R.id.wifisetting, R.id.refresh, R.id.card_view, R.id.card_view2}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
    }
}
