/*
 * Drives AddFamilyMemberActivity under Robolectric against a shared stub SOAP server. Each test
 * first seeds the server through WebServiceHelper.UploadBenMember, opens the screen for a fresh
 * beneficiary id, and fills spinners by their visible labels. It then checks the server's member
 * list through getAddedMemberList. Beneficiary ids differ between tests so that the members seeded
 * for one never leak into another. The final test checks the local table directly through
 * DataBaseHelper.
 */
package in.nic.jhk.mukhyamantrisahayata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import in.nic.jhk.mukhyamantrisahayata.activity.AddFamilyMemberActivity;
import in.nic.jhk.mukhyamantrisahayata.activity.HomeActivity;
import in.nic.jhk.mukhyamantrisahayata.database.DataBaseHelper;
import in.nic.jhk.mukhyamantrisahayata.database.WebServiceHelper;
import in.nic.jhk.mukhyamantrisahayata.entity.BenFamilyMember;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import stubserver.StubWebService;

@RunWith(RobolectricTestRunner.class)
public class AddFamilyMemberActivityTest {

    /**
     * Labels of the type spinner's items. The assertions tie CHILD to type id "1", NURSING to "2"
     * and PREGNANT to "3".
     */
    private static final String CHILD = "आंगनवाड़ी केंद्र के बच्चे";
    private static final String NURSING = "स्तनपान कराने वाली महिला";
    private static final String PREGNANT = "गर्भवती महिला";
    private static final String PROMPT = "-लाभार्थी का प्रकार चयन करे-";

    /**
     * A single server is shared by every test; one test stops it and restarts it on the same port.
     */
    private StubWebService server;

    @Before
    public void startServer() throws IOException {
        server = TestServer.get();
    }

    /**
     * Default values: age "2016", gender "1" and status "A". The edit test expects these to appear
     * in the spinners as the year, the first gender and the yes label.
     */
    private static BenFamilyMember member(String benId, String type, String name) {
        BenFamilyMember member = new BenFamilyMember();
        member.setBenificiaryId(benId);
        member.setBenTypeId(type);
        member.setBenMemeberName(name);
        member.setAgeId("2016");
        member.setGendarId("1");
        member.setStatusId("A");
        return member;
    }

    /**
     * Each upload must answer "1". For example, addOnServer("B103", "1", "1", "1", "2") seeds
     * three children and one nursing woman.
     */
    private static void addOnServer(String benId, String... types) {
        for (String type : types) {
            assertEquals("1", WebServiceHelper.UploadBenMember(member(benId, type, "Member " + type), "1.0"));
        }
    }

    /** Opens the screen for the beneficiary saved under "BenId", once its member list has loaded. */
    private static AddFamilyMemberActivity open(String benId, BenFamilyMember data) {
        Application app = RuntimeEnvironment.getApplication();
        // The value is committed before the activity is built, because setup() runs onCreate
        // straight away.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BenId", benId).commit();
        Intent intent = new Intent(app, AddFamilyMemberActivity.class);
        // With no "data" extra the screen adds a new member; with one it edits that member, which
        // the edit test shows through a disabled type spinner.
        if (data != null) {
            intent.putExtra("data", data);
        }
        AddFamilyMemberActivity activity = Robolectric.buildActivity(AddFamilyMemberActivity.class, intent).setup().get();
        Dialog loading = null;
        // The last ProgressDialog shown is kept, so when one test opens the screen twice, the wait
        // is on the second screen's dialog.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            loading = shown instanceof ProgressDialog ? shown : loading;
        }
        // Copied into a variable that is never reassigned, because the lambda below can only
        // capture effectively final locals. The screen must have shown a ProgressDialog; otherwise
        // progress is null.
        Dialog progress = loading;
        TestServer.await(() -> !progress.isShowing());
        return activity;
    }

    private static void select(AddFamilyMemberActivity activity, int spinner, String item) {
        Spinner view = activity.findViewById(spinner);
        // An item is matched by its exact label text, and the main looper is then idled so that
        // the selection listener runs before the next step.
        view.setSelection(SignupActivityTest.items(view.getAdapter()).indexOf(item));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> types(AddFamilyMemberActivity activity) {
        return SignupActivityTest.items(((Spinner) activity.findViewById(R.id.sp_labharthi_type)).getAdapter());
    }

    private static void save(AddFamilyMemberActivity activity) {
        // Clicks the save button and then hands activity::isFinishing to TestServer.await.
        activity.findViewById(R.id.btn_verify).performClick();
        TestServer.await(activity::isFinishing);
    }

    @Test
    public void aChildWithNameYearAndGenderIsStoredUnderTheBeneficiary() {
        AddFamilyMemberActivity activity = open("B101", null);
        select(activity, R.id.sp_labharthi_type, CHILD);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_labharthi_type).getVisibility());
        ((EditText) activity.findViewById(R.id.et_member_Name)).setText("Anita");
        select(activity, R.id.sp_age, "2017");
        select(activity, R.id.sp_gendar, "महिला");
        save(activity);

        List<BenFamilyMember> members = WebServiceHelper.getAddedMemberList("B101");
        assertEquals(1, members.size());
        BenFamilyMember child = members.get(0);
        assertEquals("1", child.getBenTypeId());
        assertEquals("Anita", child.getBenMemeberName());
        assertEquals("2017", child.getAgeId());
        assertEquals("2", child.getGendarId());
        assertEquals("A", child.getStatusId());
    }

    @Test
    public void aPregnantWomanNeedsOnlyTheType() {
        AddFamilyMemberActivity activity = open("B102", null);
        select(activity, R.id.sp_labharthi_type, PREGNANT);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_labharthi_type).getVisibility());
        save(activity);

        List<BenFamilyMember> members = WebServiceHelper.getAddedMemberList("B102");
        assertEquals("3", members.get(0).getBenTypeId());
        assertEquals("", members.get(0).getBenMemeberName());
    }

    @Test
    public void fourMembersShowTheLimitAndOkCloses() {
        addOnServer("B103", "1", "1", "1", "2");
        AddFamilyMemberActivity activity = open("B103", null);
        TestServer.alert("माफ़ करें ").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestServer.await(activity::isFinishing);
    }

    @Test
    public void theTypeChoicesFollowTheMembersAlreadyAdded() {
        addOnServer("B104", "2");
        assertEquals(List.of(PROMPT, CHILD), types(open("B104", null)));

        addOnServer("B105", "1", "1", "1");
        AddFamilyMemberActivity activity = open("B105", null);
        assertEquals(List.of(PROMPT, NURSING, PREGNANT), types(activity));
        select(activity, R.id.sp_labharthi_type, NURSING);
        save(activity);
        assertEquals("2", WebServiceHelper.getAddedMemberList("B105").get(3).getBenTypeId());
    }

    @Test
    public void aMissingTypeOrChildNameIsRefusedAndNothingIsSent() {
        AddFamilyMemberActivity activity = open("B106", null);
        activity.findViewById(R.id.btn_verify).performClick();
        assertEquals("कृपया लाभार्थी का प्रकार का चयन करे |", ShadowToast.getTextOfLatestToast());

        select(activity, R.id.sp_labharthi_type, CHILD);
        select(activity, R.id.sp_age, "2017");
        select(activity, R.id.sp_gendar, "पुरुष");
        activity.findViewById(R.id.btn_verify).performClick();
        assertEquals("कृपया सदस्य का नाम डाले |", ((EditText) activity.findViewById(R.id.et_member_Name)).getError());
        assertFalse(activity.isFinishing());
        assertTrue(WebServiceHelper.getAddedMemberList("B106").isEmpty());
    }

    @Test
    public void anEditedMemberChangesOnTheServerUnderTheSameId() {
        addOnServer("B107", "1");
        BenFamilyMember child = WebServiceHelper.getAddedMemberList("B107").get(0);
        AddFamilyMemberActivity activity = open("B107", child);
        assertEquals(1, ((Spinner) activity.findViewById(R.id.sp_labharthi_type)).getSelectedItemPosition());
        assertFalse(activity.findViewById(R.id.sp_labharthi_type).isEnabled());
        assertEquals("2016", ((Spinner) activity.findViewById(R.id.sp_age)).getSelectedItem());
        assertEquals("पुरुष", ((Spinner) activity.findViewById(R.id.sp_gendar)).getSelectedItem());
        assertEquals("हाँ", ((Spinner) activity.findViewById(R.id.sp_status)).getSelectedItem());

        ((EditText) activity.findViewById(R.id.et_member_Name)).setText("Anita Kumari");
        select(activity, R.id.sp_status, "नहीं");
        save(activity);
        BenFamilyMember edited = WebServiceHelper.getAddedMemberList("B107").get(0);
        assertEquals(child.getMemberId(), edited.getMemberId());
        assertEquals("Anita Kumari", edited.getBenMemeberName());
        assertEquals("I", edited.getStatusId());
    }

    @Test
    public void anEditTheServerRefusesKeepsTheForm() {
        BenFamilyMember unknown = member("B109", "3", "");
        unknown.setMemberId("999999");
        AddFamilyMemberActivity activity = open("B109", unknown);
        activity.findViewById(R.id.btn_verify).performClick();
        assertEquals("Record  Not Uploaded ", shadowOf(TestServer.alert("Alert!!")).getMessage());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noAnswerFromTheServerShowsTheServerError() throws IOException {
        server.stop();
        try {
            AddFamilyMemberActivity activity = open("B108", null);
            TestServer.alert("Server Error").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestServer.await(activity::isFinishing);
        } finally {
            server.start(server.port());
        }
    }

    @Test
    public void homeOpensAddFamilyMember() {
        // No server is needed here: the test only checks which activity the add button starts.
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        home.findViewById(R.id.btn_add_member).performClick();
        assertEquals(AddFamilyMemberActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void localMemberRowsAreInsertedAndUpdated() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        DataBaseHelper db = new DataBaseHelper(app);
        db.createDataBase();
        BenFamilyMember child = member("B110", "1", "Anita");
        child.setMemberId("7");
        assertTrue(db.InsertNewBenMember(app, child) > 0);

        child.setBenMemeberName("Anita Kumari");
        assertEquals(1, db.UpdateBenMember(app, child));
        child.setMemberId("8");
        assertEquals(0, db.UpdateBenMember(app, child));
        try (Cursor row = db.getReadableDatabase().rawQuery("SELECT MemberName FROM BenFamilyMember WHERE MemberId = '7'", null)) {
            assertTrue(row.moveToFirst());
            assertEquals("Anita Kumari", row.getString(0));
        }
    }
}
