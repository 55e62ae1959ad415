/*
 * Holds three public static, non-final address strings for the site, the Quran archive download
 * and the update check.
 */
package ir.seltania.qur.Utils;

public class UrlHelper {

    public static String SITE_URL = "http://site.example/";
    public static String DOWNLOAD_QURAN = "https://files.example/app/quran.zip";
    public static String UPDATE_URL = "https://files.example/app/update.php";
}
