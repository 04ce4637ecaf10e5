/*
 * Holds a code and name pair that getDistrictLocal fills from the DistCode and DistName columns;
 * both start empty.
 */
package in.nic.jhk.mukhyamantrisahayata.entity;

public class District {

    private String DistrictCode = "";
    private String DistrictName = "";

    public String getDistrictCode() { return DistrictCode; }
    public void setDistrictCode(String districtCode) { DistrictCode = districtCode; }
    public String getDistrictName() { return DistrictName; }
    public void setDistrictName(String districtName) { DistrictName = districtName; }
}
