/*
 * Holds a code and a name, both read once from the Code and Name properties of a ksoap2 SoapObject
 * and then only readable through getters.
 */
package in.nic.jhk.mukhyamantrisahayata.entity;

import org.ksoap2.serialization.SoapObject;

/** A panchayat of a block. */
public class panchayt {

    public static Class<panchayt> Panchayat_CLASS = panchayt.class;

    private String Code = "";
    private String Name = "";

    public panchayt(SoapObject obj) {
        Code = obj.getPropertySafelyAsString("Code");
        Name = obj.getPropertySafelyAsString("Name");
    }

    public String getCode() { return Code; }
    public String getName() { return Name; }
}
