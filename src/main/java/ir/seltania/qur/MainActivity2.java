package ir.seltania.qur;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Activity that sets no layout; onCreate only runs the parent's setup.
 */
public class MainActivity2 extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
