/*
 * Prints a text view of the app as a run under Robolectric on a connected simulated network. Each
 * launcher activity is started, its visible views are walked and printed, and every button found
 * is clicked. Any screen a click starts is printed too, but its own buttons are not followed.
 */
package isoft.wifiroute.wifirouterlist;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README), not a test: on a simulated Wi-Fi network whose gateway is this machine, starts
 * each MAIN/LAUNCHER activity of the manifest as the launcher would and prints what it shows, then
 * the app's screens that its buttons start.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        SimulatedWifi.connect("HomeNetwork");
        // The package filter limits the query to this app's launcher entries.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (ResolveInfo entry : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
            Activity activity = show(new Intent().setClassName(entry.activityInfo.packageName, entry.activityInfo.name));
            List<Button> buttons = new ArrayList<>();
            print(activity.getWindow().getDecorView(), buttons);
            for (Button button : buttons) {
                button.performClick();
                // Takes the intent this click started, if any. It is null when the click started
                // nothing, so a button that only acts on its own screen prints nothing more.
                Intent started = shadowOf(activity).getNextStartedActivity();
                if (started != null && started.getComponent() != null) {
                    // The button list passed here is thrown away, which keeps the walk one level
                    // deep.
                    print(show(started).getWindow().getDecorView(), new ArrayList<>());
                }
            }
        }
    }

    /**
     * The activity is built with the intent itself, so it sees the same intent the click produced.
     */
    private static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== " + screen.getSimpleName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void print(View view, List<Button> buttons) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // WebView is tested before ViewGroup because a WebView is itself a ViewGroup; otherwise
        // its children would be walked instead of its URL printed.
        if (view instanceof WebView) {
            System.out.println("  [web page] " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
            // Button is a kind of TextView, so buttons are collected here, and only those with
            // text. An empty text view falls through to the content description check.
            if (view instanceof Button) {
                buttons.add((Button) view);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), buttons);
            }
        } else if (view.getContentDescription() != null) {
            System.out.println("  [" + view.getContentDescription() + "]");
        }
    }
}
