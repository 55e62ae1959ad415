/*
 * Sets up the app process: initializes Firebase, then calls Utils.subscribeToTopic with "All", and
 * stores the application context in two static fields that the static getters return.
 */
package ir.seltania.qur;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import ir.seltania.qur.Soureh.DatabaseOpenHelper;
import ir.seltania.qur.push.Utils;

public class Creator extends Application {
    private static Context appContext;
    private SharedPreferences prefs;
    private static Context ctx;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        FirebaseApp.initializeApp(this);
        Utils.subscribeToTopic("All");
        ctx = getApplicationContext();

    }

    /**
     * Both context getters return the same application context, and each returns null until
     * onCreate has run.
     */
    public static Context getContext() {
        return ctx;
    }
    public static Context getcontext () {
        return appContext;
    }
    private static DatabaseOpenHelper DB;
    public static DatabaseOpenHelper getDB() {
        return DB;
    }

}
