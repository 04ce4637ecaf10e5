/*
 * Holds one code and name pair read from a SOAP reply element; getPropertySafelyAsString gives an
 * empty string when a key is absent.
 */
package in.nic.jhk.mukhyamantrisahayata.entity;

import org.ksoap2.serialization.SoapObject;

/** An anganwadi centre of a panchayat. */
public class Awc {

    public static Class<Awc> Awc_CLASS = Awc.class;

    private String Code = "";
    private String Name = "";

    public Awc(SoapObject obj) {
        Code = obj.getPropertySafelyAsString("Code");
        Name = obj.getPropertySafelyAsString("Name");
    }

    public String getCode() { return Code; }
    public String getName() { return Name; }
}
