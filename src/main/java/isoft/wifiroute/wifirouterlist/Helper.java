/*
 * Shows the help layout and closes the screen when the back image is tapped; there is no other
 * logic.
 */
package isoft.wifiroute.wifirouterlist;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import rapidappstudio.allwifiroute.R;

/**
 * Tells how to use the router page and the router logins list.
 */
public class Helper extends AppCompatActivity {
    private ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helper);

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the normal back handling, which finishes the activity when nothing
                // else takes the back press; HelperTest checks this through isFinishing.
                onBackPressed();
            }
        });
    }
}
