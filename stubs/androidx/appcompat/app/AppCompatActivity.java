package androidx.appcompat.app;

import android.app.Activity;

/**
 * Stand-in for the AppCompat library's AppCompatActivity, which no registry here serves as a jar:
 * a plain Activity, which is all that the app's screens use of it.
 */
public class AppCompatActivity extends Activity {
}
