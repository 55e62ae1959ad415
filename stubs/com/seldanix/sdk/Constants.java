// Stand-in for the push SDK (not served here; it commands other machines): its string table.
// The SDK hides its strings behind a(); this stand-in decodes nothing and returns what it is given.
package com.seldanix.sdk;

public final class Constants {

    private Constants() {
    }

    public static String a(String value) {
        return value;
    }
}
