/*
 * Has no reply constructor, so both strings start empty and are filled only through setters;
 * BenfiList_CLASS refers to this class.
 */
package in.nic.jhk.mukhyamantrisahayata.entity;

/** A beneficiary's mobile number and the OTP sent to it. */
public class BenfiList {

    public static Class<BenfiList> BenfiList_CLASS = BenfiList.class;

    private String Reg_Otp = "";
    private String Mobile_Number = "";

    public String getReg_Otp() { return Reg_Otp; }
    public void setReg_Otp(String reg_Otp) { Reg_Otp = reg_Otp; }
    public String getMobile_Number() { return Mobile_Number; }
    public void setMobile_Number(String mobile_Number) { Mobile_Number = mobile_Number; }
}
