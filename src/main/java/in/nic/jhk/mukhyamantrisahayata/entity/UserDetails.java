/*
 * Built empty and filled through setters when signing up, or built from one reply element after
 * login. LoginNewActivity copies its getters into shared preferences, and
 * DataBaseHelper.insertUserDetails_New copies them into the UserDetail table. The OTP never comes
 * from the reply.
 */
package in.nic.jhk.mukhyamantrisahayata.entity;

import org.ksoap2.serialization.SoapObject;

/** A police officer signing up, or the signup details the service holds for a registered number. */
public class UserDetails {

    public static Class<UserDetails> USER_CLASS = UserDetails.class;

    private String Name = "";
    private String MobileNumber = "";
    private String Thana = "";
    private String Designation = "";
    private String Dist_Code = "";
    private String Dist_Name = "";
    /**
     * Only setRegister_otp fills this field; the SoapObject constructor leaves it "".
     */
    private String Register_otp = "";

    public UserDetails() {
    }

    public UserDetails(SoapObject obj) {
        Name = obj.getPropertySafelyAsString("Name");
        // Reads "MobileNo", the same name DataBaseHelper uses for its column.
        MobileNumber = obj.getPropertySafelyAsString("MobileNo");
        // Thana is read from the "ThanaNumb" key, and LoginNewActivity stores it under the
        // "Thana_Name" preference.
        Thana = obj.getPropertySafelyAsString("ThanaNumb");
        Designation = obj.getPropertySafelyAsString("Designation");
        Dist_Code = obj.getPropertySafelyAsString("DistCode");
        Dist_Name = obj.getPropertySafelyAsString("DistName");
    }

    public String getName() { return Name; }
    public void setName(String name) { Name = name; }
    public String getMobileNumber() { return MobileNumber; }
    public void setMobileNumber(String mobileNumber) { MobileNumber = mobileNumber; }
    public String getThana() { return Thana; }
    public void setThana(String thana) { Thana = thana; }
    public String getDesignation() { return Designation; }
    public void setDesignation(String designation) { Designation = designation; }
    public String getDist_Code() { return Dist_Code; }
    public void setDist_Code(String dist_Code) { Dist_Code = dist_Code; }
    public String getDist_Name() { return Dist_Name; }
    public void setDist_Name(String dist_Name) { Dist_Name = dist_Name; }
    public String getRegister_otp() { return Register_otp; }
    public void setRegister_otp(String register_otp) { Register_otp = register_otp; }
}
