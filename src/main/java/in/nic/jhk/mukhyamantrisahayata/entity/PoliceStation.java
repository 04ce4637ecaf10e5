/*
 * Holds only the station name, which getPoliceStationLocal fills from the PSName column.
 */
package in.nic.jhk.mukhyamantrisahayata.entity;

public class PoliceStation {

    private String PoliceStation_Name = "";

    public String getPoliceStation_Name() { return PoliceStation_Name; }
    public void setPoliceStation_Name(String policeStation_Name) { PoliceStation_Name = policeStation_Name; }
}
