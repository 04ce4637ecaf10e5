/*
 * Calls WebServiceHelper's beneficiary, lookup and upload requests directly against the shared
 * StubWebService, with no screen in between. Fixtures come from detail, and registered signs a
 * beneficiary up and triggers a login OTP. Tests that log in read the current OTP with otpSentTo
 * just before each Login, because a fresh OTP is needed for every login. The last test stops the
 * server to check what the calls return when nothing answers, then restarts it on the same port.
 */
package in.nic.jhk.mukhyamantrisahayata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import in.nic.jhk.mukhyamantrisahayata.database.WebServiceHelper;
import in.nic.jhk.mukhyamantrisahayata.entity.BenStatus;
import in.nic.jhk.mukhyamantrisahayata.entity.BenfiList;
import in.nic.jhk.mukhyamantrisahayata.entity.BenificiaryDetail;
import in.nic.jhk.mukhyamantrisahayata.entity.PoiInfo;
import in.nic.jhk.mukhyamantrisahayata.entity.Project;
import in.nic.jhk.mukhyamantrisahayata.entity.UserDetails;
import in.nic.jhk.mukhyamantrisahayata.entity.Versioninfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.ksoap2.serialization.SoapObject;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.List;

import stubserver.StubWebService;

/** WebServiceHelper's calls that no screen uses yet, against the stand-in web service. */
@RunWith(RobolectricTestRunner.class)
public class WebServiceHelperTest {

    private StubWebService server;

    @Before
    public void startServer() throws IOException {
        server = TestServer.get();
    }

    /**
     * Every fixture has the same name, district "364", IFSC and account; only Aadhaar and mobile
     * vary.
     */
    private static BenificiaryDetail detail(String aadhaar, String mobile) {
        BenificiaryDetail detail = new BenificiaryDetail();
        detail.setAadhaarNo(aadhaar);
        detail.setMobileNo(mobile);
        detail.setBenificiaryName("Sunita Oraon");
        detail.setDistCode("364");
        detail.setIfsc("SBIN0001234");
        detail.setAccountNo("11112222");
        return detail;
    }

    /** A registered beneficiary, with an OTP sent to its mobile for logging in; its Slno. */
    private String registered(String aadhaar, String mobile) {
        // A successful reply is "1," followed by the Slno; substring(2) drops the prefix, so
        // "1,17" gives "17".
        String reply = WebServiceHelper.RegistrationNewBen(detail(aadhaar, mobile), "1.0");
        assertTrue(reply.startsWith("1,"));
        BenfiList list = new BenfiList();
        list.setMobile_Number(mobile);
        // Makes the server send a login OTP to this mobile, which Login later checks.
        assertEquals("1", WebServiceHelper.reg_user_otp_new(list));
        return reply.substring(2);
    }

    @Test
    public void theAppVersionIsComparedWithTheLatest() {
        Versioninfo older = WebServiceHelper.CheckVersion("imei", "1.4.9");
        // "1.4.9" is older than the latest "1.5", so an update is required.
        assertEquals("1.5", older.getAppVersion());
        assertEquals("Y", older.getUpdateRequired());
        // "1.10" is not older than "1.5", so versions are compared part by part as numbers; as
        // plain text "1.10" would sort below "1.5".
        assertEquals("N", WebServiceHelper.CheckVersion("imei", "1.10").getUpdateRequired());
    }

    @Test
    public void beneficiaryRegistrationAndItsOtps() {
        BenificiaryDetail detail = detail("500000000201", "9876500201");
        assertEquals("1", WebServiceHelper.Registration_Mobile(detail));
        assertEquals("1", WebServiceHelper.reg_user_otp_Mobile(detail));
        // Uses a code that surely differs from the sent one, which gives "0".
        detail.setRegister_otp(server.otpSentTo("9876500201").equals("000000") ? "111111" : "000000");
        assertEquals("0", WebServiceHelper.registration_otp_Mobile(detail));
        detail.setRegister_otp(server.otpSentTo("9876500201"));
        assertEquals("1", WebServiceHelper.registration_otp_Mobile(detail));

        assertTrue(WebServiceHelper.RegistrationNewBen(detail, "1.0").startsWith("1,"));
        // Registering the same detail again gives "0", and so does Registration_Mobile once the
        // number is registered.
        assertEquals("0", WebServiceHelper.RegistrationNewBen(detail, "1.0"));
        assertEquals("0", WebServiceHelper.Registration_Mobile(detail));

        BenfiList list = new BenfiList();
        list.setMobile_Number("9876500201");
        assertEquals("1", WebServiceHelper.reg_user_otp_new(list));
        list.setReg_Otp(server.otpSentTo("9876500201"));
        assertEquals("1", WebServiceHelper.registration_otp_new(list));
        list.setMobile_Number("9876500299");
        // A mobile that was never registered gets "2" instead of an OTP.
        assertEquals("2", WebServiceHelper.reg_user_otp_new(list));
    }

    @Test
    public void aBeneficiaryLogsInWithAadhaarAndItsCurrentOtp() {
        String slno = registered("500000000202", "9876500202");
        String otp = server.otpSentTo("9876500202");
        String wrong = otp.equals("000000") ? "111111" : "000000";

        BenificiaryDetail login = WebServiceHelper.Login("500000000202", otp);
        // The BenId returned by login equals the Slno from registration.
        assertEquals(slno, login.getBenId());
        assertEquals("Sunita Oraon", login.getBenificiaryName());
        assertEquals("9876500202", WebServiceHelper.Authenticate("500000000202", otp).getMobileNo());
        // The arguments are the method name, the entity class, the three parameter names, then
        // their three values in the same order; the first property of the reply holds the
        // beneficiary.
        SoapObject reply = WebServiceHelper.getServerData(WebServiceHelper.AUTHENTICATE_METHOD, BenificiaryDetail.class,
                "_Aadhar", "_otp", "_Ver", "500000000202", otp, "1.0");
        assertEquals("500000000202", new BenificiaryDetail((SoapObject) reply.getProperty(0)).getAadhaarNo());

        // A wrong OTP or an unknown Aadhaar gives null rather than an empty detail.
        assertNull(WebServiceHelper.Login("500000000202", wrong));
        assertNull(WebServiceHelper.Authenticate("500000000202", wrong));
        assertNull(WebServiceHelper.Authenticate("500000000298", otp));

        // Gives "1" only when the mobile matches the one registered with that Aadhaar.
        assertEquals("0", WebServiceHelper.ForgotPassword("500000000202", "9876500203"));
        assertEquals("1", WebServiceHelper.ForgotPassword("500000000202", "9876500202"));
    }

    @Test
    public void beneficiaryUpdatesChangeTheKeptDetailsAndRefuseUnknownOnes() {
        String slno = registered("500000000204", "9876500204");
        BenificiaryDetail detail = detail("500000000204", "9876500204");
        detail.setBenId(slno);
        detail.setIfsc("HDFC0000123");
        detail.setAccountNo("33334444");
        assertEquals("1", WebServiceHelper.UpdateBenDetail(detail, "1.0"));
        detail.setIfsc("HDFC123");
        // "HDFC123" fails the IFSC format, which gives "2" and leaves the stored bank details as
        // they were, as the login below shows.
        assertEquals("2", WebServiceHelper.UpdateBenDetail(detail, "1.0"));
        BenificiaryDetail kept = WebServiceHelper.Login("500000000204", server.otpSentTo("9876500204"));
        assertEquals("HDFC0000123", kept.getIfsc());
        assertEquals("33334444", kept.getAccountNo());

        detail.setIfsc("HDFC0000123");
        detail.setProjectCode("36401");
        // Inserting keeps the district and adds the project code.
        assertEquals("1", WebServiceHelper.InsertBenDetail(detail, "1.0"));
        kept = WebServiceHelper.Login("500000000204", server.otpSentTo("9876500204"));
        assertEquals("364", kept.getDistCode());
        assertEquals("36401", kept.getProjectCode());

        detail.setIfsc("UTIB0000456");
        assertEquals("1", WebServiceHelper.UpdateBankDetails(detail));
        assertEquals("1", WebServiceHelper.UpdateAadharImage(detail, "aadhaar.jpg", "photo.jpg", "23.34", "85.31"));
        assertEquals("1", WebServiceHelper.Update_Video("500000000204", "video.mp4"));
        // The bank update is kept, as the next login shows.
        assertEquals("UTIB0000456", WebServiceHelper.Login("500000000204", server.otpSentTo("9876500204")).getIfsc());

        BenificiaryDetail unknown = detail("500000000297", "9876500297");
        // BenId "0" with an unregistered Aadhaar matches nothing, so every update gives "0".
        unknown.setBenId("0");
        assertEquals("0", WebServiceHelper.UpdateBenDetail(unknown, "1.0"));
        assertEquals("0", WebServiceHelper.UpdateBankDetails(unknown));
        assertEquals("0", WebServiceHelper.UpdateAadharImage(unknown, "", "", "", ""));
        assertEquals("0", WebServiceHelper.Update_Video("500000000297", "video.mp4"));
    }

    @Test
    public void ifscCodesNeedFourLettersAZeroAndSixLettersOrDigits() {
        assertEquals("1", WebServiceHelper.ValidasteIfsc("SBIN0001234"));
        // The fifth character must be '0'; here it is '1'.
        assertEquals("0", WebServiceHelper.ValidasteIfsc("SBIN1001234"));
        BenificiaryDetail detail = detail("", "");
        assertEquals("1", WebServiceHelper.ValidateIfscCode(detail));
        // Only three letters come before the zeros, so the check fails.
        detail.setIfsc("SBI00001234");
        assertEquals("0", WebServiceHelper.ValidateIfscCode(detail));
    }

    @Test
    public void locationListsAreFilteredByTheCodeSent() {
        // Each list is filtered by the code sent; the projects for "364" come back in code order.
        assertEquals(2, WebServiceHelper.loadStateList().size());
        List<Project> projects = WebServiceHelper.loadProjectList("364");
        assertEquals(List.of("36401", "36402"), List.of(projects.get(0).getCode(), projects.get(1).getCode()));
        assertEquals("Kanke", projects.get(1).getName());
        assertEquals("Jharia", WebServiceHelper.loadblockList("354").get(0).getName());
        assertEquals(2, WebServiceHelper.loadpanchayatList("0361").size());
        assertEquals("Lali AWC 1", WebServiceHelper.loadawcList("036201").get(0).getName());
        // An unknown code gives an empty list, not null.
        assertTrue(WebServiceHelper.loadProjectList("999").isEmpty());
        assertTrue(WebServiceHelper.loadawcList("999").isEmpty());
    }

    @Test
    public void aadhaarCheckStatusAndPlaceUploadUseWhatTheServiceKeeps() {
        registered("500000000205", "9876500205");
        BenificiaryDetail detail = detail("500000000205", "9876500205");
        assertEquals("1", WebServiceHelper.VerifyAdhaar(detail));
        detail.setBenificiaryName("Someone Else");
        // The check compares the name with the one registered, so a changed name gives "0".
        assertEquals("0", WebServiceHelper.VerifyAdhaar(detail));

        BenStatus status = WebServiceHelper.getApplicationEntry("500000000205");
        assertEquals("Sunita Oraon", status.getBenName());
        assertEquals("Registered", status.getStatus());
        // An unknown Aadhaar gives null status.
        assertNull(WebServiceHelper.getApplicationEntry("500000000296"));

        PoiInfo place = new PoiInfo();
        place.setPoiName("Ranchi Railway Station");
        place.setPhoto1(new byte[]{1, 2, 3});
        place.setMobile_Number("9876500206");
        // The upload is refused until the mobile belongs to an officer registered and confirmed
        // through Registration and registration_otp.
        assertEquals("0", WebServiceHelper.UploadNewPoI(place, "1.0", ""));
        UserDetails officer = new UserDetails();
        officer.setMobileNumber("9876500206");
        WebServiceHelper.Registration(officer);
        officer.setRegister_otp(server.otpSentTo("9876500206"));
        WebServiceHelper.registration_otp(officer);
        assertEquals("1", WebServiceHelper.UploadNewPoI(place, "1.0", ""));
    }

    @Test
    public void noAnswerGivesNullOrZero() throws IOException {
        // With the server stopped, list and object calls give null, and the upload gives "0".
        server.stop();
        try {
            assertNull(WebServiceHelper.CheckVersion("imei", "1.0"));
            assertNull(WebServiceHelper.loadStateList());
            assertNull(WebServiceHelper.ValidasteIfsc("SBIN0001234"));
            // An anonymous subclass with an instance initializer supplies an empty photo array.
            assertEquals("0", WebServiceHelper.UploadNewPoI(new PoiInfo() {{ setPhoto1(new byte[0]); }}, "1.0", ""));
        } finally {
            // Restarts on the same port because the addresses in the system properties were fixed
            // at the first start; finally keeps the server up for later tests even when an
            // assertion fails.
            server.start(server.port());
        }
    }
}
