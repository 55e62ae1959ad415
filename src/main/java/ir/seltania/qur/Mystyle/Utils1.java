/*
 * Two independent helpers: a network check through the connectivity service, and a digit converter
 * that shows numbers in Arabic-Indic form.
 */
package ir.seltania.qur.Mystyle;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils1 {

    /**
     * True when the connectivity service reports an active, connected network.
     */
    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network means no connection at all, which counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * Turns the digits 0 to 9 into Arabic-Indic digits and leaves every other character as it is.
     */
    public static String ConvertArabic(String number) {
        char[] chars = number.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] >= '0' && chars[i] <= '9') {
                // Each ASCII digit is offset from U+0660, so "286" becomes "٢٨٦" ('2' minus '0' is
                // 2, giving U+0662); number must not be null, or toCharArray throws.
                chars[i] = (char) ('\u0660' + (chars[i] - '0'));
            }
        }
        return new String(chars);
    }
}
