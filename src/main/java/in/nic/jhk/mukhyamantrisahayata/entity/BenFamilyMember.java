/*
 * Serializable so that it can travel as an Intent extra. It is built either empty and filled
 * through setters, or from one reply element. From a reply, only the id fields, the name, the year
 * and the date are filled, so the type, gender and status names remain empty. DataBaseHelper reads
 * every getter when it writes a row.
 */
package in.nic.jhk.mukhyamantrisahayata.entity;

import org.ksoap2.serialization.SoapObject;

import java.io.Serializable;

/** A family member of a beneficiary; passed to the edit screen as extra "data". */
public class BenFamilyMember implements Serializable {

    /**
     * Every field starts as "", so no getter returns null unless a setter was given null.
     */
    private String BenificiaryId = "";
    private String MemberId = "";
    private String BenTypeId = "";
    private String BenTypeName = "";
    private String GendarId = "";
    private String GendarName = "";
    private String AgeId = "";
    private String AgeName = "";
    private String StatusId = "";
    private String StatusName = "";
    private String BenMemeberName = "";
    private String EntryDate = "";

    public BenFamilyMember() {
    }

    /** A member row of the family details reply. */
    public BenFamilyMember(SoapObject obj) {
        // Reply keys differ from the fields: "a_id" becomes MemberId and "Slno" becomes
        // BenificiaryId. An absent key leaves "".
        MemberId = obj.getPropertySafelyAsString("a_id");
        BenificiaryId = obj.getPropertySafelyAsString("Slno");
        BenTypeId = obj.getPropertySafelyAsString("TypeId");
        BenMemeberName = obj.getPropertySafelyAsString("BenName");
        GendarId = obj.getPropertySafelyAsString("gender");
        AgeId = obj.getPropertySafelyAsString("Age");
        // The reply carries only the year, so the label copies it; an Age of "2016" gives "2016"
        // for both AgeId and AgeName.
        AgeName = AgeId;
        // Status holds the code only. The test shows "A" and "I" here, while StatusName stays "".
        StatusId = obj.getPropertySafelyAsString("Status");
        EntryDate = obj.getPropertySafelyAsString("EntryDate");
    }

    public String getBenificiaryId() { return BenificiaryId; }
    public void setBenificiaryId(String benificiaryId) { BenificiaryId = benificiaryId; }
    public String getMemberId() { return MemberId; }
    public void setMemberId(String memberId) { MemberId = memberId; }
    public String getBenTypeId() { return BenTypeId; }
    public void setBenTypeId(String benTypeId) { BenTypeId = benTypeId; }
    public String getBenTypeName() { return BenTypeName; }
    public void setBenTypeName(String benTypeName) { BenTypeName = benTypeName; }
    public String getGendarId() { return GendarId; }
    public void setGendarId(String gendarId) { GendarId = gendarId; }
    public String getGendarName() { return GendarName; }
    public void setGendarName(String gendarName) { GendarName = gendarName; }
    public String getAgeId() { return AgeId; }
    public void setAgeId(String ageId) { AgeId = ageId; }
    public String getAgeName() { return AgeName; }
    public void setAgeName(String ageName) { AgeName = ageName; }
    public String getStatusId() { return StatusId; }
    public void setStatusId(String statusId) { StatusId = statusId; }
    public String getStatusName() { return StatusName; }
    public void setStatusName(String statusName) { StatusName = statusName; }
    public String getBenMemeberName() { return BenMemeberName; }
    public void setBenMemeberName(String benMemeberName) { BenMemeberName = benMemeberName; }
    public String getEntryDate() { return EntryDate; }
    public void setEntryDate(String entryDate) { EntryDate = entryDate; }
}
