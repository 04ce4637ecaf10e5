/*
 * Covers the signup screen under Robolectric, backed by the shared StubWebService. fillForm
 * chooses a district first, which fills and enables the police-station suggestions, and then types
 * the remaining fields. signUp taps register, waits for the OTP dialog, confirms it with the OTP
 * the server recorded, and expects HomeActivity. assertSaved then checks both the default
 * preferences and the UserDetail table row. The other tests cover an already-registered number, a
 * resent OTP, a wrong OTP, a bad or empty number, an SMS failure and having no network. Because
 * the server is shared across the JVM, every test uses a different mobile number.
 */
package in.nic.jhk.mukhyamantrisahayata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.widget.Adapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import in.nic.jhk.mukhyamantrisahayata.activity.HomeActivity;
import in.nic.jhk.mukhyamantrisahayata.activity.LoginNewActivity;
import in.nic.jhk.mukhyamantrisahayata.activity.SignupActivity;
import in.nic.jhk.mukhyamantrisahayata.database.DataBaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubWebService;

@RunWith(RobolectricTestRunner.class)
public class SignupActivityTest {

    private StubWebService server;

    @Before
    public void startServer() throws IOException {
        server = TestServer.get();
    }

    /**
     * Copies an adapter's entries as strings, in adapter order; an empty adapter gives an empty
     * list.
     */
    static List<String> items(Adapter adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i).toString());
        }
        return items;
    }

    /** Picks a district from the district list as a tap on it would. */
    static void chooseDistrict(SignupActivity activity, String name) {
        AutoCompleteTextView districts = activity.findViewById(R.id.sp_dist1);
        // The name must be one of the listed districts; the position found here is what a tap on
        // that row would report.
        int position = items(districts.getAdapter()).indexOf(name);
        // Calls the listener directly with null parent and view, so this works only while the
        // listener relies on the position or id alone; the position is passed as the id too.
        districts.getOnItemClickListener().onItemClick(null, null, position, position);
    }

    @Test
    public void districtsComeFromTheDatabaseAndChoosingOneSuggestsItsPoliceStations() {
        SignupActivity activity = Robolectric.setupActivity(SignupActivity.class);
        AutoCompleteTextView districts = activity.findViewById(R.id.sp_dist1);
        AutoCompleteTextView thana = activity.findViewById(R.id.et_Thana);

        List<String> names = items(districts.getAdapter());
        // The test expects 24 rows in the district list, read from the database according to the
        // test's name.
        assertEquals(24, names.size());
        assertTrue(names.contains("Ranchi") && names.contains("Dhanbad"));
        // The police-station field stays disabled until a district has been chosen.
        assertFalse(thana.isEnabled());

        chooseDistrict(activity, "Ranchi");
        assertTrue(thana.isEnabled());
        assertEquals(List.of("Doranda", "Kotwali", "Lalpur", "Sukhdeonagar"), items(thana.getAdapter()));

        // Choosing a second district replaces the suggestions instead of adding to them.
        chooseDistrict(activity, "Dhanbad");
        assertEquals(List.of("Bank More", "Dhanbad", "Govindpur", "Jharia"), items(thana.getAdapter()));
    }

    private static SignupActivity fillForm(String mobile) {
        SignupActivity activity = Robolectric.setupActivity(SignupActivity.class);
        // Ranchi is chosen first so the police-station field is enabled; it is also why
        // assertSaved expects Dist_Code "364".
        chooseDistrict(activity, "Ranchi");
        ((EditText) activity.findViewById(R.id.et_User_Name)).setText("Ramesh Kumar");
        ((EditText) activity.findViewById(R.id.et_Mobile_Number)).setText(mobile);
        ((EditText) activity.findViewById(R.id.et_Thana)).setText("Kotwali");
        ((EditText) activity.findViewById(R.id.et_Designation)).setText("Constable");
        return activity;
    }

    /** The OTP dialog shown after the given one (or the first). */
    private static Dialog otpDialog(Dialog after) {
        // Polls until the latest dialog is a new one: it must not be the same object as `after`,
        // must be showing, and must contain an OTP field. Passing the earlier dialog makes this
        // wait for the one shown after a resend.
        return TestServer.await(() -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            return latest != after && latest != null && latest.isShowing() && latest.findViewById(R.id.et_OTP) != null ? latest : null;
        });
    }

    private static void confirm(Dialog dialog, String otp) {
        ((EditText) dialog.findViewById(R.id.et_OTP)).setText(otp);
        // The check runs after a background request, so the outcome must be awaited.
        dialog.findViewById(R.id.buttonConfirmpotp).performClick();
    }

    private static String started(SignupActivity activity) {
        // Fails through await's timeout if the activity starts nothing.
        return TestServer.await(() -> shadowOf(activity).peekNextStartedActivity()).getComponent().getClassName();
    }

    private SignupActivity signUp(String mobile) {
        SignupActivity activity = fillForm(mobile);
        activity.findViewById(R.id.btn_reg).performClick();
        // The OTP is read only once the dialog is showing, because by then the register request
        // has made the server send it.
        confirm(otpDialog(null), server.otpSentTo(mobile));
        assertEquals(HomeActivity.class.getName(), started(activity));
        return activity;
    }

    /** The form's details, as fillForm enters them, in the preferences and the UserDetail row. */
    private static void assertSaved(SignupActivity activity, String mobile) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        assertEquals(mobile, preferences.getString("MobileNumber", null));
        assertEquals("Ramesh Kumar", preferences.getString("Name", null));
        assertEquals("Constable", preferences.getString("Designition", null));
        assertEquals("364", preferences.getString("Dist_Code", null));
        assertEquals("Ranchi", preferences.getString("Dist_Name", null));
        assertEquals("Kotwali", preferences.getString("Thana_Name", null));
        // The cursor is closed by try-with-resources; the mobile number is passed as a bound
        // argument.
        try (Cursor row = new DataBaseHelper(activity).getReadableDatabase().rawQuery(
                "SELECT Name, Designation, DistName, Thana FROM UserDetail WHERE MobileNo = ?", new String[]{mobile})) {
            // moveToFirst is false when no row was saved for this number.
            assertTrue(row.moveToFirst());
            assertEquals(List.of("Ramesh Kumar", "Constable", "Ranchi", "Kotwali"),
                    List.of(row.getString(0), row.getString(1), row.getString(2), row.getString(3)));
        }
    }

    @Test
    public void signupConfirmedWithTheSmsOtpSavesTheUserAndOpensHome() {
        assertSaved(signUp("9876500001"), "9876500001");
    }

    @Test
    public void aRegisteredNumberIsSentToLogin() {
        // Registers the number first, so the second attempt below is refused with the alert of
        // that title; its positive button goes to login.
        signUp("9876500002");
        SignupActivity activity = fillForm("9876500002");
        activity.findViewById(R.id.btn_reg).performClick();

        TestServer.alert("अलर्ट").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginNewActivity.class.getName(), started(activity));
    }

    @Test
    public void theResentOtpIsAccepted() {
        SignupActivity activity = fillForm("9876500003");
        activity.findViewById(R.id.btn_reg).performClick();
        Dialog first = otpDialog(null);

        // Resending replaces the dialog, so the next one is awaited with the first as the one to
        // skip.
        first.findViewById(R.id.btn_resendotp).performClick();
        Dialog second = otpDialog(first);
        assertEquals("OTP आपके रजिस्टर्ड मोबाइल नंबर पर भेजा गया  !   ", ShadowToast.getTextOfLatestToast());
        // otpSentTo gives the latest OTP sent to the number, so this confirms with the resent
        // code.
        confirm(second, server.otpSentTo("9876500003"));
        assertEquals(HomeActivity.class.getName(), started(activity));
        assertSaved(activity, "9876500003");
    }

    @Test
    public void aWrongOtpIsRefused() {
        SignupActivity activity = fillForm("9876500004");
        activity.findViewById(R.id.btn_reg).performClick();
        Dialog dialog = otpDialog(null);
        String otp = server.otpSentTo("9876500004");

        // Picks a code that always differs from the real one: "111111" if the real one is
        // "000000", otherwise "000000".
        confirm(dialog, otp.equals("000000") ? "111111" : "000000");
        TestServer.await(() -> "Wrong OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void anEmptyOrShortMobileNumberIsMarkedAndNothingIsSent() {
        SignupActivity activity = fillForm("");
        activity.findViewById(R.id.btn_reg).performClick();
        // An empty number gets the required-field error.
        assertEquals("कृपया अपना मोबाइल नंबर डाले |", ((EditText) activity.findViewById(R.id.et_Mobile_Number)).getError());

        activity = fillForm("987650000");
        activity.findViewById(R.id.btn_reg).performClick();
        // Nine digits gets the format error instead.
        assertEquals("अपना मोबाइल नंबर सही नहीं है |", ((EditText) activity.findViewById(R.id.et_Mobile_Number)).getError());
        // No dialog was ever shown and no OTP was recorded, so neither check sent a request.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(server.otpSentTo("987650000"));
    }

    @Test
    public void aNumberTheSmsCannotReachFailsTheSignup() {
        fillForm("0123456789").findViewById(R.id.btn_reg).performClick();
        // The failure is reported after the background request, so the toast is awaited.
        TestServer.await(() -> "!! ओटीपी भेजने में विफल। !! आपका पंजीकरण असफल रहा है".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void offlineOffersTheNetworkSettings() {
        SignupActivity activity = fillForm("9876500005");
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the connectivity check fails before any request is made.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.findViewById(R.id.btn_reg).performClick();

        // The alert is shown during the click itself, so no wait is needed.
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("इंटरनेट कनेक्शन उपलब्ध नहीं है .. कृपया नेटवर्क कनेक्शन चालू करें?", shadowOf(alert).getMessage());
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(android.provider.Settings.ACTION_WIRELESS_SETTINGS, TestServer.await(() -> shadowOf(activity).peekNextStartedActivity()).getAction());
        // Going offline meant no OTP ever reached the server.
        assertNull(server.otpSentTo("9876500005"));
    }
}
