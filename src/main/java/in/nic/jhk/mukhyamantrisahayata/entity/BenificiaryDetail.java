/*
 * Serves as a mutable holder in two directions. When sending, a caller fills the fields through
 * setters, and this is the only way the photo, location and OTP fields get values. When receiving,
 * the SoapObject constructor copies sixteen reply keys, many of them named differently from the
 * fields. Every field defaults to "", so unfilled values read as empty strings and never as null.
 */
package in.nic.jhk.mukhyamantrisahayata.entity;

import org.ksoap2.serialization.SoapObject;

/** A beneficiary: filled by the caller for the service's updates, or read from its reply. */
public class BenificiaryDetail {

    /**
     * This is a public static field that is not final; getBenificiaryDetail_CLASS returns whatever
     * it currently holds.
     */
    public static Class<BenificiaryDetail> BenificiaryDetail_CLASS = BenificiaryDetail.class;

    private String BenId = "";
    private String BenificiaryName = "";
    private String AadhaarNo = "";
    private String MobileNo = "";
    private String StateCode = "";
    private String DistCode = "";
    private String ProjectCode = "";
    private String PanchayatCode = "";
    private String AwcCode = "";
    private String GenderCode = "";
    private String WifeName = "";
    private String Ben_Jagah = "";
    private String CategoryDetail = "";
    private String Ifsc = "";
    private String AccountNo = "";
    private String BenAccountTypeId = "";
    /**
     * The reply constructor never touches this field or those after it, so they stay "" unless a
     * setter is called.
     */
    private String Photo1 = "";
    private String Aadhar_Photo = "";
    private String Latitude = "";
    private String Longitude = "";
    private String Register_otp = "";

    public BenificiaryDetail() {
    }

    public BenificiaryDetail(SoapObject obj) {
        // "Slno" becomes BenId, matching the key BenFamilyMember reads for its beneficiary id.
        BenId = obj.getPropertySafelyAsString("Slno");
        BenificiaryName = obj.getPropertySafelyAsString("benName");
        AadhaarNo = obj.getPropertySafelyAsString("aadharnumber");
        // The key is matched exactly as written, "MoblleNo". A reply using any other spelling
        // leaves MobileNo "".
        MobileNo = obj.getPropertySafelyAsString("MoblleNo");
        StateCode = obj.getPropertySafelyAsString("StateCode");
        DistCode = obj.getPropertySafelyAsString("Dist_Code");
        // The project code comes from the reply's "BlockCode" key.
        ProjectCode = obj.getPropertySafelyAsString("BlockCode");
        PanchayatCode = obj.getPropertySafelyAsString("panchayatCode");
        AwcCode = obj.getPropertySafelyAsString("Awc_Code");
        GenderCode = obj.getPropertySafelyAsString("Gender");
        // WifeName is filled from "FName_aadhaar" and Ben_Jagah from "Currentcity".
        WifeName = obj.getPropertySafelyAsString("FName_aadhaar");
        Ben_Jagah = obj.getPropertySafelyAsString("Currentcity");
        CategoryDetail = obj.getPropertySafelyAsString("category");
        Ifsc = obj.getPropertySafelyAsString("Ifsc");
        AccountNo = obj.getPropertySafelyAsString("Accountnumber");
        // "AccountOf" fills BenAccountTypeId.
        BenAccountTypeId = obj.getPropertySafelyAsString("AccountOf");
    }

    public static Class<BenificiaryDetail> getBenificiaryDetail_CLASS() { return BenificiaryDetail_CLASS; }

    public String getBenId() { return BenId; }
    public void setBenId(String benId) { BenId = benId; }
    public String getBenificiaryName() { return BenificiaryName; }
    public void setBenificiaryName(String benificiaryName) { BenificiaryName = benificiaryName; }
    public String getAadhaarNo() { return AadhaarNo; }
    public void setAadhaarNo(String aadhaarNo) { AadhaarNo = aadhaarNo; }
    public String getMobileNo() { return MobileNo; }
    public void setMobileNo(String mobileNo) { MobileNo = mobileNo; }
    public String getStateCode() { return StateCode; }
    public void setStateCode(String stateCode) { StateCode = stateCode; }
    public String getDistCode() { return DistCode; }
    public void setDistCode(String distCode) { DistCode = distCode; }
    public String getProjectCode() { return ProjectCode; }
    public void setProjectCode(String projectCode) { ProjectCode = projectCode; }
    public String getPanchayatCode() { return PanchayatCode; }
    public void setPanchayatCode(String panchayatCode) { PanchayatCode = panchayatCode; }
    public String getAwcCode() { return AwcCode; }
    public void setAwcCode(String awcCode) { AwcCode = awcCode; }
    public String getGenderCode() { return GenderCode; }
    public void setGenderCode(String genderCode) { GenderCode = genderCode; }
    public String getWifeName() { return WifeName; }
    public void setWifeName(String wifeName) { WifeName = wifeName; }
    public String getBen_Jagah() { return Ben_Jagah; }
    public void setBen_Jagah(String ben_Jagah) { Ben_Jagah = ben_Jagah; }
    public String getCategoryDetail() { return CategoryDetail; }
    public void setCategoryDetail(String categoryDetail) { CategoryDetail = categoryDetail; }
    public String getIfsc() { return Ifsc; }
    public void setIfsc(String ifsc) { Ifsc = ifsc; }
    public String getAccountNo() { return AccountNo; }
    public void setAccountNo(String accountNo) { AccountNo = accountNo; }
    public String getBenAccountTypeId() { return BenAccountTypeId; }
    public void setBenAccountTypeId(String benAccountTypeId) { BenAccountTypeId = benAccountTypeId; }
    public String getPhoto1() { return Photo1; }
    public void setPhoto1(String photo1) { Photo1 = photo1; }
    public String getAadhar_Photo() { return Aadhar_Photo; }
    public void setAadhar_Photo(String aadhar_Photo) { Aadhar_Photo = aadhar_Photo; }
    public String getLatitude() { return Latitude; }
    public void setLatitude(String latitude) { Latitude = latitude; }
    public String getLongitude() { return Longitude; }
    public void setLongitude(String longitude) { Longitude = longitude; }
    public String getRegister_otp() { return Register_otp; }
    public void setRegister_otp(String register_otp) { Register_otp = register_otp; }
}
