// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (not served here; FCM is a server that
// commands other machines): keeps and logs the topics subscribed to, and reaches no server.
package com.google.firebase.messaging;

import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    public final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Returns nothing and reaches no server here; Firebase's returns a Task.
     */
    public void subscribeToTopic(String topic) {
        topics.add(topic);
        Log.i("FirebaseMessaging", "subscribed to topic " + topic);
    }
}
