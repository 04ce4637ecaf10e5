/*
 * Static helpers: a connectivity check through ConnectivityManager, and the current local time as
 * text.
 */
package in.nic.jhk.mukhyamantrisahayata.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utiilties {

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no active network, which yields false
        // here.
        return info != null && info.isConnected();
    }

    /** The current date and time, e.g. "14/12/2026 20:57:37". */
    public static String getDateTime() {
        // A new SimpleDateFormat is made on each call because the class is not thread-safe.
        // Locale.ENGLISH fixes the digits as ASCII, and the current default time zone applies.
        return new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH).format(new Date());
    }
}
