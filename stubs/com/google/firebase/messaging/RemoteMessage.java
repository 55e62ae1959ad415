// Stand-in for Firebase Cloud Messaging's RemoteMessage (not served here): a message's sender and
// data map, made by whoever delivers it.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.Map;

public class RemoteMessage {
    private final String from;
    private final Map<String, String> data;

    /**
     * Firebase's public constructor takes a Bundle instead of these two values.
     */
    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = data == null ? Collections.<String, String>emptyMap() : data;
    }

    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
