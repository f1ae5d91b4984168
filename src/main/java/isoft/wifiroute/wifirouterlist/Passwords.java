/*
 * Reads the raw router file once in onCreate into the modems list and builds the Adapter over that
 * same list for the ListView. Each edit of the search box passes the whole current text to the
 * adapter's filter, so the shown rows follow the search as it is typed.
 */
package isoft.wifiroute.wifirouterlist;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

import rapidappstudio.allwifiroute.R;

/**
 * Lists the default logins of the routers in res/raw/routers.txt (one router a line: brand, model,
 * user name, password) and filters them by brand or model as the user types.
 */
public class Passwords extends AppCompatActivity {
    private ImageView back;
    EditText search;
    ListView listView;
    Adapter adapter;
    /**
     * Filled only while onCreate reads the file, before the adapter is made over it.
     */
    ArrayList<Modems> modems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passwords);

        listView = findViewById(R.id.list);
        search = findViewById(R.id.search);

        // Any exception ends the read but not the screen. This includes a line with fewer than
        // four comma-separated fields, which fails at fields[3] before add runs. Rows added before
        // the failing line stay, and the list opens with just those.
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getResources().openRawResource(R.raw.routers), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // A limit of -1 keeps trailing empty strings, so "a,b,c," splits into four fields
                // with an empty password rather than three.
                String[] fields = line.split(",", -1);
                modems.add(new Modems(fields[0], fields[1], fields[2], fields[3]));
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter = new Adapter(this, 0, modems);
        listView.setAdapter(adapter);

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // No debounce: every keystroke starts a fresh filter pass with the full text, not
                // just the typed change.
                adapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
