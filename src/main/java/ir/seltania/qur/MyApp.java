/*
 * Application subclass that adds nothing beyond the platform's default startup.
 */
package ir.seltania.qur;

import android.app.Application;

public class MyApp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
