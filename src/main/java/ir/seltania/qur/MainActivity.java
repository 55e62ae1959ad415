/*
 * Home screen that wires three buttons to the sura list, the search screen and the settings
 * screen, each started as a new activity on top of this one.
 */
package ir.seltania.qur;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import ir.seltania.qur.Mystyle.Settingdialog;
import ir.seltania.qur.Soureh.ListSoureh;
import ir.seltania.qur.Soureh.Search;

/**
 * Home screen: one button each to the sura list, search and settings.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Inside the lambdas this is the activity, so it serves as the Intent's context; the
        // listeners come after setContentView because findViewById finds nothing before the layout
        // is inflated.
        findViewById(R.id.main_list).setOnClickListener(v -> startActivity(new Intent(this, ListSoureh.class)));
        findViewById(R.id.main_search).setOnClickListener(v -> startActivity(new Intent(this, Search.class)));
        findViewById(R.id.main_setting).setOnClickListener(v -> startActivity(new Intent(this, Settingdialog.class)));
    }
}
