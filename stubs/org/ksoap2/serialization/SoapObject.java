package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ksoap2-android's SoapObject (not served by any registry here): a named element in a
 * namespace holding ordered properties, each a text value, a nested SoapObject or null.
 */
public class SoapObject {

    /**
     * Fields only; unlike ksoap2's SoapObject there are no attributes and no getName or
     * getNamespace.
     */
    final String namespace;
    final String name;
    final List<String> names = new ArrayList<>();
    final List<Object> values = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }

    public int getPropertyCount() {
        return values.size();
    }

    public Object getProperty(int index) {
        return values.get(index);
    }

    /** The named property as text, or "" where it is missing or nil. */
    public String getPropertySafelyAsString(String name) {
        int i = names.indexOf(name);
        return i < 0 || values.get(i) == null ? "" : values.get(i).toString();
    }
}
