/*
 * Drives the login screen under Robolectric against the shared StubWebService that TestServer
 * starts. The first test registers and confirms a number through WebServiceHelper, using the OTP
 * the server recorded for it. It then types that number and taps login, and waits for the next
 * started activity, because the login result arrives after a background request. The second test
 * covers the refusals: an unregistered number gets only a toast and opens nothing, and an empty
 * field is marked at once with no request.
 */
package in.nic.jhk.mukhyamantrisahayata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;

import in.nic.jhk.mukhyamantrisahayata.activity.HomeActivity;
import in.nic.jhk.mukhyamantrisahayata.activity.LoginNewActivity;
import in.nic.jhk.mukhyamantrisahayata.database.WebServiceHelper;
import in.nic.jhk.mukhyamantrisahayata.entity.UserDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import stubserver.StubWebService;

@RunWith(RobolectricTestRunner.class)
public class LoginNewActivityTest {

    private StubWebService server;

    @Before
    public void startServer() throws IOException {
        // TestServer.get starts the server once per JVM and then reuses it, so registrations from
        // other tests stay on it; each test therefore uses mobile numbers of its own.
        server = TestServer.get();
    }

    /**
     * Returns right after the click, so any result that depends on the network has to be awaited
     * by the caller.
     */
    private static LoginNewActivity logIn(String mobile) {
        LoginNewActivity activity = Robolectric.setupActivity(LoginNewActivity.class);
        ((EditText) activity.findViewById(R.id.et_Mobile_Number)).setText(mobile);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    @Test
    public void aRegisteredNumberLogsInWithItsSignupDetails() {
        UserDetails user = new UserDetails();
        user.setName("Sita Devi");
        user.setMobileNumber("9876500101");
        user.setThana("Jharia");
        user.setDesignation("Sub-Inspector of Police");
        user.setDist_Code("354");
        user.setDist_Name("Dhanbad");
        // Registration makes the server send an OTP that otpSentTo can read back; confirming with
        // that OTP (reply "1") is what lets the number log in.
        WebServiceHelper.Registration(user);
        user.setRegister_otp(server.otpSentTo("9876500101"));
        assertEquals("1", WebServiceHelper.registration_otp(user));

        LoginNewActivity activity = logIn("9876500101");
        // peekNextStartedActivity is null until the intent fires, so await keeps idling the main
        // looper until it returns one.
        assertEquals(HomeActivity.class.getName(),
                TestServer.await(() -> shadowOf(activity).peekNextStartedActivity()).getComponent().getClassName());
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        // The keys are the ones the app writes, spelling included, for example "Designition".
        assertEquals("9876500101", preferences.getString("MobileNumber", null));
        assertEquals("Sita Devi", preferences.getString("Name", null));
        assertEquals("Sub-Inspector of Police", preferences.getString("Designition", null));
        assertEquals("354", preferences.getString("Dist_Code", null));
        assertEquals("Dhanbad", preferences.getString("Dist_Name", null));
        assertEquals("Jharia", preferences.getString("Thana_Name", null));
    }

    @Test
    public void anUnknownNumberIsToldToSignUpAndAnEmptyOneIsMarked() {
        LoginNewActivity activity = logIn("9876500199");
        // await treats false as not yet, so this polls until that exact toast text is the latest
        // one, or fails after about ten seconds.
        TestServer.await(() -> "यह मोबाइल नंबर पंजीकृत नहीं है | कृपया पंजीकरण करें |".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).peekNextStartedActivity());

        // The empty number is rejected before any request, so the error is already on the field
        // when the click returns.
        activity = logIn("");
        assertEquals("कृपया अपना मोबाइल नंबर डाले |", ((EditText) activity.findViewById(R.id.et_Mobile_Number)).getError());
    }
}
