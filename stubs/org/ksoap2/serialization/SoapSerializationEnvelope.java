package org.ksoap2.serialization;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for ksoap2-android's SoapSerializationEnvelope (not served by any registry here): writes
 * a SOAP 1.1 request for the outgoing SoapObject and reads the reply. An element with child
 * elements is read as a SoapObject, one with text as its String, an empty one as an empty
 * SoapObject and a nil one as null; a SOAP fault is thrown as an IOException.
 */
public class SoapSerializationEnvelope {

    public static final int VER110 = 110;
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    static final String XSD = "http://www.w3.org/2001/XMLSchema";

    /** Properties are written in the method's namespace, as .NET services expect. */
    public boolean dotNet;
    /** Leaves out the xsi:type of each property. */
    public boolean implicitTypes;

    private SoapObject bodyOut;
    private SoapObject bodyIn;

    /**
     * The version is ignored; ksoap2 chooses the envelope namespaces by it.
     */
    public SoapSerializationEnvelope(int version) {
    }

    public void setOutputSoapObject(SoapObject request) {
        bodyOut = request;
    }

    /** Replies are read as SoapObjects, which the app's entities are built from, so no class is bound. */
    public void addMapping(String namespace, String name, Class clazz) {
    }

    /** The first property of the reply body (the method's result), or null when it has none. */
    public Object getResponse() {
        // Returns only the first property; ksoap2 gives a Vector of all when several.
        return bodyIn == null || bodyIn.getPropertyCount() == 0 ? null : bodyIn.getProperty(0);
    }

    public byte[] createRequestData() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        XmlSerializer xml = Xml.newSerializer();
        xml.setOutput(out, "UTF-8");
        xml.startDocument("UTF-8", null);
        xml.setPrefix("i", XSI);
        xml.setPrefix("d", XSD);
        xml.setPrefix("v", ENV);
        xml.startTag(ENV, "Envelope");
        xml.startTag(ENV, "Body");
        xml.setPrefix("n0", bodyOut.namespace);
        xml.startTag(bodyOut.namespace, bodyOut.name);
        String ns = dotNet ? bodyOut.namespace : "";
        for (int i = 0; i < bodyOut.names.size(); i++) {
            Object value = bodyOut.values.get(i);
            xml.startTag(ns, bodyOut.names.get(i));
            if (value == null) {
                xml.attribute(XSI, "nil", "true");
            } else {
                if (!implicitTypes) {
                    // Every value is typed d:string; ksoap2 types each by its Java class.
                    xml.attribute(XSI, "type", "d:string");
                }
                xml.text(value.toString());
            }
            xml.endTag(ns, bodyOut.names.get(i));
        }
        xml.endTag(bodyOut.namespace, bodyOut.name);
        xml.endTag(ENV, "Body");
        xml.endTag(ENV, "Envelope");
        xml.endDocument();
        return out.toByteArray();
    }

    public void parseResponse(InputStream in) throws IOException, XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        parser.setInput(in, "UTF-8");
        while (!(parser.next() == XmlPullParser.START_TAG && ENV.equals(parser.getNamespace())
                && "Body".equals(parser.getName()))) {
            if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                throw new IOException("No SOAP body in the reply");
            }
        }
        parser.nextTag();
        Object body = read(parser);
        // Throws a plain IOException; ksoap2 keeps a SoapFault and throws it from getResponse.
        if ("Fault".equals(parser.getName())) {
            throw new IOException("SOAP fault: " + ((SoapObject) body).getPropertySafelyAsString("faultstring"));
        }
        bodyIn = body instanceof SoapObject ? (SoapObject) body : null;
    }

    private static Object read(XmlPullParser parser) throws IOException, XmlPullParserException {
        boolean nil = "true".equals(parser.getAttributeValue(XSI, "nil"));
        SoapObject element = new SoapObject(parser.getNamespace(), parser.getName());
        StringBuilder text = new StringBuilder();
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() == XmlPullParser.TEXT) {
                text.append(parser.getText());
            } else if (parser.getEventType() == XmlPullParser.START_TAG) {
                String name = parser.getName();
                element.addProperty(name, read(parser));
            }
        }
        if (nil) {
            return null;
        }
        // Text comes back as a String; ksoap2 gives a SoapPrimitive.
        return element.getPropertyCount() == 0 && text.length() > 0 ? text.toString() : element;
    }
}
