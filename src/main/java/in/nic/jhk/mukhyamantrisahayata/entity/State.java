/*
 * Holds one state's code and name, read from the "Code" and "Name" reply keys and empty when a key
 * is absent.
 */
package in.nic.jhk.mukhyamantrisahayata.entity;

import org.ksoap2.serialization.SoapObject;

/** A state in the location lists. */
public class State {

    public static Class<State> State_CLASS = State.class;

    private String Code = "";
    private String Name = "";

    public State(SoapObject obj) {
        Code = obj.getPropertySafelyAsString("Code");
        Name = obj.getPropertySafelyAsString("Name");
    }

    public String getCode() { return Code; }
    public String getName() { return Name; }
}
