/*
 * Starts the shared server by hand, prints the two service URLs that TestServer put into system
 * properties, opens the signup screen and prints its view tree. The tree is walked depth first
 * from the window's decor view, printing each visible text, or its hint in brackets when the text
 * is empty.
 */
package in.nic.jhk.mukhyamantrisahayata;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.nic.jhk.mukhyamantrisahayata.activity.SignupActivity;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start under Robolectric (README): starts the stand-in web service, points the app at
 * it, opens the launcher screen and prints the texts it shows, hints in brackets. Not part of the
 * test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws IOException {
        TestServer.get();
        System.out.println("Web services: " + System.getProperty("SERVICEURL") + " " + System.getProperty("SERVICEURL2"));
        SignupActivity activity = Robolectric.setupActivity(SignupActivity.class);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // Empty text prints the hint in brackets; a view with no hint prints "[null]".
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            // Children are printed in layout order, each subtree before the next sibling.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
