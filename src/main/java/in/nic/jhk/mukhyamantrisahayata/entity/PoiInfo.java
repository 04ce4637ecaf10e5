/*
 * Plain mutable holder filled only through setters, since it has no reply constructor. The text
 * fields default to "", while the two photos default to null, so code reading them must handle
 * null. The getters return the stored references themselves, which means changing a returned photo
 * array changes the holder.
 */
package in.nic.jhk.mukhyamantrisahayata.entity;

/** A place of interest with its photos, as a police officer uploads it. */
public class PoiInfo {

    private String Poi_Type = "";
    private String Poi_SubType = "";
    private String PoiName = "";
    private String Remarks = "";
    private String Districtcode = "";
    private String Thana_Name = "";
    /**
     * No initializer here, so Photo1 and Photo2 stay null until they are set.
     */
    private byte[] Photo1;
    private byte[] Photo2;
    private String Latitude = "";
    private String Longitude = "";
    private String Mobile_Number = "";
    private String Designation = "";
    private String Entry_Date = "";

    public String getPoi_Type() { return Poi_Type; }
    public void setPoi_Type(String poi_Type) { Poi_Type = poi_Type; }
    public String getPoi_SubType() { return Poi_SubType; }
    public void setPoi_SubType(String poi_SubType) { Poi_SubType = poi_SubType; }
    public String getPoiName() { return PoiName; }
    public void setPoiName(String poiName) { PoiName = poiName; }
    public String getRemarks() { return Remarks; }
    public void setRemarks(String remarks) { Remarks = remarks; }
    public String getDistrictcode() { return Districtcode; }
    public void setDistrictcode(String districtcode) { Districtcode = districtcode; }
    public String getThana_Name() { return Thana_Name; }
    public void setThana_Name(String thana_Name) { Thana_Name = thana_Name; }
    /**
     * Returns the same array that was stored, without copying it.
     */
    public byte[] getPhoto1() { return Photo1; }
    public void setPhoto1(byte[] photo1) { Photo1 = photo1; }
    public byte[] getPhoto2() { return Photo2; }
    public void setPhoto2(byte[] photo2) { Photo2 = photo2; }
    public String getLatitude() { return Latitude; }
    public void setLatitude(String latitude) { Latitude = latitude; }
    public String getLongitude() { return Longitude; }
    public void setLongitude(String longitude) { Longitude = longitude; }
    public String getMobile_Number() { return Mobile_Number; }
    public void setMobile_Number(String mobile_Number) { Mobile_Number = mobile_Number; }
    public String getDesignation() { return Designation; }
    public void setDesignation(String designation) { Designation = designation; }
    public String getEntry_Date() { return Entry_Date; }
    public void setEntry_Date(String entry_Date) { Entry_Date = entry_Date; }
}
