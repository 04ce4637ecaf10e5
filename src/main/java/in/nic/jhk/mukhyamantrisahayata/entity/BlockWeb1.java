/*
 * Holds the code and name of one block reply element; either field is empty when its key is
 * absent, and BlockWeb_CLASS refers to this class.
 */
package in.nic.jhk.mukhyamantrisahayata.entity;

import org.ksoap2.serialization.SoapObject;

/** A block of a district. */
public class BlockWeb1 {

    public static Class<BlockWeb1> BlockWeb_CLASS = BlockWeb1.class;

    private String Code = "";
    private String Name = "";

    public BlockWeb1(SoapObject obj) {
        Code = obj.getPropertySafelyAsString("Code");
        Name = obj.getPropertySafelyAsString("Name");
    }

    public String getCode() { return Code; }
    public String getName() { return Name; }
}
