/*
 * Tests the router logins screen under Robolectric. The full list must match the raw data file
 * line for line, and a search must narrow the rows and clear back to all of them. It also checks
 * the adapter's filter on its own list: it matches a model anywhere in the text, and each search
 * starts from the full list rather than the last result.
 */
package isoft.wifiroute.wifirouterlist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import rapidappstudio.allwifiroute.R;

@RunWith(RobolectricTestRunner.class)
public class PasswordsTest {

    /** The filter works on its own thread and hands its results to the main looper. */
    private static void idleFilter() {
        // Idles every known looper, including the one behind the filter's worker thread. It then
        // idles the main looper again so results the worker posted there get published.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each row as the list shows it: brand,model,user name,password. */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Rejoining the four shown fields with commas gives the same form as a line of the
            // data file, so rows compare directly with it.
            rows.add(text(row, R.id.company) + "," + text(row, R.id.model) + "," + text(row, R.id.username) + "," + text(row, R.id.password));
        }
        return rows;
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }

    @Test
    public void listsEveryRouterAndSearchesByBrand() {
        Passwords activity = Robolectric.setupActivity(Passwords.class);
        // The "\A" delimiter makes the scanner return the whole resource as one token, which is
        // then split into lines. split drops trailing empty strings, so a final newline adds no
        // empty row.
        List<String> dataFile = Arrays.asList(new Scanner(activity.getResources().openRawResource(R.raw.routers), "UTF-8").useDelimiter("\\A").next().split("\n"));
        ListView list = activity.findViewById(R.id.list);
        EditText search = activity.findViewById(R.id.search);
        assertEquals(dataFile, rows(list));

        // Mixed case that matches only one brand's three rows shows the brand match ignores case.
        search.setText("tp-LI");
        idleFilter();
        assertEquals(Arrays.asList("TP-Link,TL-WR841N,admin,admin", "TP-Link,TL-WR940N,admin,admin", "TP-Link,Archer C7,admin,admin"), rows(list));

        // Clearing the search must bring back every row in file order.
        search.setText("");
        idleFilter();
        assertEquals(dataFile, rows(list));
    }

    @Test
    public void filterMatchesModelAnywhereAndAlwaysSearchesTheWholeList() {
        Adapter adapter = new Adapter(RuntimeEnvironment.getApplication(), 0, new ArrayList<>(Arrays.asList(
                new Modems("Netgear", "R7000", "admin", "password"), new Modems("Asus", "RT-AC68U", "admin", "admin"))));
        // The filter thread only works out the results: the rows change when the main thread publishes them
        ReflectionHelpers.callInstanceMethod(adapter.getFilter(), "performFiltering", ReflectionHelpers.ClassParameter.from(CharSequence.class, "r7"));
        assertEquals(2, adapter.getCount());
        // "ac68" only occurs inside a model, so it checks matching in the middle. Searching "r7"
        // right after it must still find the row the "ac68" search left out.
        String[][] queriesAndBrands = {{"ac68", "Asus"}, {"r7", "Netgear"}};
        for (String[] expected : queriesAndBrands) {
            adapter.getFilter().filter(expected[0]);
            idleFilter();
            // The list starts with the query, so comparing it with {query, brand} also fails if
            // there are extra or missing rows.
            List<String> brands = new ArrayList<>(Arrays.asList(expected[0]));
            for (int i = 0; i < adapter.getCount(); i++) {
                brands.add(adapter.getItem(i).getBrand());
            }
            assertEquals(Arrays.asList(expected), brands);
        }
    }
}
