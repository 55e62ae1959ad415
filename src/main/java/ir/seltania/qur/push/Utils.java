/*
 * Asks the Firebase Messaging instance to subscribe this install to the given topic name.
 */
package ir.seltania.qur.push;

import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Push helpers: subscribes this install to a Firebase messaging topic.
 */
public class Utils {

    public static void subscribeToTopic(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }
}
