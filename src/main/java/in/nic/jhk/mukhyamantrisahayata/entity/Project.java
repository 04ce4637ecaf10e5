/*
 * Holds one project's code and name, read from the "Code" and "Name" reply keys and empty when a
 * key is absent.
 */
package in.nic.jhk.mukhyamantrisahayata.entity;

import org.ksoap2.serialization.SoapObject;

/** A project of a district. */
public class Project {

    public static Class<Project> Project_CLASS = Project.class;

    private String Code = "";
    private String Name = "";

    public Project(SoapObject obj) {
        Code = obj.getPropertySafelyAsString("Code");
        Name = obj.getPropertySafelyAsString("Name");
    }

    public String getCode() { return Code; }
    public String getName() { return Name; }
}
