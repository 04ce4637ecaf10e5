/*
 * Holds a beneficiary's name and status text, each read from its reply key or left empty if that
 * key is absent.
 */
package in.nic.jhk.mukhyamantrisahayata.entity;

import org.ksoap2.serialization.SoapObject;

/** A beneficiary's name and application status. */
public class BenStatus {

    public static Class<BenStatus> VIEWENTRY_CLASS = BenStatus.class;

    private String BenName = "";
    private String Status = "";

    public BenStatus(SoapObject obj) {
        BenName = obj.getPropertySafelyAsString("BenName");
        Status = obj.getPropertySafelyAsString("Status");
    }

    public String getBenName() { return BenName; }
    public String getStatus() { return Status; }
}
