/*
 * Tests the router web page screen under Robolectric on a connected simulated link. It covers the
 * page it loads and its WebView settings, the login dialog raised by an HTTP auth request, the
 * refresh button, back-key handling of the web history, and the buttons that open the logins and
 * help screens.
 */
package isoft.wifiroute.wifirouterlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import rapidappstudio.allwifiroute.R;

@RunWith(RobolectricTestRunner.class)
public class ModernSettingTest {
    private ModernSetting activity;
    private WebView webView;
    /**
     * Written by the fake auth handler, so a test can see which answer the dialog gave.
     */
    private String answer;

    @Before
    public void startRouterPage() throws Exception {
        SimulatedWifi.connect("Home");
        activity = Robolectric.setupActivity(ModernSetting.class);
        webView = activity.findViewById(R.id.webView1);
    }

    @Test
    public void loadsTheGatewayPageZoomedOutWithJavaScript() {
        assertEquals("http://" + SimulatedWifi.GATEWAY + "/", shadowOf(webView).getLastLoadedUrl());
        WebSettings settings = webView.getSettings();
        assertTrue(settings.getJavaScriptEnabled());
        assertTrue(settings.getLoadWithOverviewMode());
        assertTrue(settings.getUseWideViewPort());
        assertTrue(settings.getBuiltInZoomControls());
        assertFalse(settings.getDisplayZoomControls());
    }

    /** Sends the page's auth request and returns the login dialog it opened. */
    private AlertDialog loginDialog() {
        HttpAuthHandler handler = new HttpAuthHandler() {
            @Override
            public void proceed(String userName, String password) {
                answer = userName + "/" + password;
            }

            @Override
            public void cancel() {
                answer = "cancel";
            }
        };
        shadowOf(webView).getWebViewClient().onReceivedHttpAuthRequest(webView, handler, SimulatedWifi.GATEWAY, "router");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // A dialog that cannot be cancelled can only be closed through its buttons, so every path
        // gives the handler an answer.
        assertFalse(shadowOf(dialog).isCancelable());
        return dialog;
    }

    @Test
    public void loginDialogOkAnswersWithTheTypedValuesAndCancelCancels() {
        AlertDialog dialog = loginDialog();
        ((EditText) dialog.findViewById(R.id.login_user_name)).setText("admin");
        ((EditText) dialog.findViewById(R.id.login_password)).setText("secret");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs any work the click left on the main looper before the answer is checked.
        ShadowLooper.idleMainLooper();
        assertEquals("admin/secret", answer);

        // A fresh request builds a second dialog, so the cancel path is checked apart from the
        // first.
        loginDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("cancel", answer);
    }

    @Test
    public void refreshReloadsThePage() {
        activity.findViewById(R.id.refresh).performClick();
        assertEquals(1, shadowOf(webView).getReloadInvocations());
    }

    @Test
    public void backKeyWalksTheWebViewHistoryFirst() {
        // Robolectric's WebView hands no key event to its OnKeyListener: take the one the activity set.
        View.OnKeyListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(webView, "mListenerInfo"), "mOnKeyListener");
        KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // With history the listener goes back and consumes the key. Without history it returns
        // false, leaving the back press to the activity.
        shadowOf(webView).setCanGoBack(true);
        assertTrue(listener.onKey(webView, KeyEvent.KEYCODE_BACK, down));
        shadowOf(webView).setCanGoBack(false);
        assertFalse(listener.onKey(webView, KeyEvent.KEYCODE_BACK, down));
        // Only one goBack over the two key presses shows the second press did not try to go back.
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }

    @Test
    public void passwordsAndHelpButtonsStartTheirScreens() {
        activity.findViewById(R.id.passwords).performClick();
        assertEquals(Passwords.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.help).performClick();
        assertEquals(Helper.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
