package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the government SOAP 1.1 web services that the app talks to (SERVICEURL,
 * SERVICEURL2 and the Aadhaar demographic check), which can't be reached from here. One HTTP server
 * on 127.0.0.1 answers every address; the method is chosen by the namespace and name of the body's
 * element, each namespace served only at its own service's path, and its state lives in memory:
 * police officers signing up, OTPs (printed as the SMS would carry them), beneficiaries, their
 * family members, places of interest, and the location lists read from locations.txt beside this
 * file.
 */
public class StubWebService {

    static final String POI = "http://poi.example/";
    static final String RELIEF = "http://relief.example/";
    static final String UID = "http://tempuri.org/";
    static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String LATEST_VERSION = "1.5";
    static final Map<String, String> PATHS = Map.of(POI, "/POIWebService.asmx",
            RELIEF, "/CoronaSahayataWebservice.asmx", UID, "/UIDAuth.asmx");

    private final Map<String, Map<String, String>> officers = new HashMap<>();
    private final Set<String> registered = new HashSet<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, Map<String, String>> beneficiaries = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> members = new LinkedHashMap<>();
    private final List<Map<String, String>> places = new ArrayList<>();
    private final List<String[]> locations = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 1;
    private HttpServer http;
    private int port;

    /** Starts serving on the given port of 127.0.0.1 (0 takes a free one); the state is kept across restarts. */
    public synchronized void start(int port) throws IOException {
        if (locations.isEmpty()) {
            for (String line : Files.readAllLines(Paths.get("stubs/stubserver/locations.txt"))) {
                if (!line.startsWith("#")) {
                    locations.add(line.split("\\|", -1));
                }
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        http.start();
        this.port = http.getAddress().getPort();
    }

    /** Stops answering; start(port()) serves again. */
    public synchronized void stop() {
        http.stop(0);
    }

    public int port() {
        return port;
    }

    /** The OTP last sent by SMS to that number and not yet used, or null. */
    public synchronized String otpSentTo(String mobile) {
        return otps.get(mobile);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newDefaultInstance();
            factory.setNamespaceAware(true);
            Element call = firstChild(firstChild(factory.newDocumentBuilder().parse(exchange.getRequestBody())
                    .getDocumentElement(), "Body"), null);
            Map<String, String> params = new LinkedHashMap<>();
            for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n instanceof Element) {
                    params.put(n.getLocalName().replaceFirst("^_", ""), n.getTextContent());
                }
            }
            String name = call.getLocalName();
            if (!exchange.getRequestURI().getPath().endsWith(PATHS.getOrDefault(call.getNamespaceURI(), ""))) {
                throw new IllegalArgumentException(call.getNamespaceURI() + " is not served at " + exchange.getRequestURI());
            }
            String result = answer(call.getNamespaceURI(), name, params);
            body = "<" + name + "Response xmlns=\"" + call.getNamespaceURI() + "\">"
                    + (result == null ? "" : "<" + name + "Result>" + result + "</" + name + "Result>")
                    + "</" + name + "Response>";
        } catch (Exception e) {
            status = 500;
            body = "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(String.valueOf(e.getMessage()))
                    + "</faultstring></soap:Fault>";
        }
        byte[] reply = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + ENV + "\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** The reply's result as XML (text, or elements), or null where the service answers nothing. */
    synchronized String answer(String namespace, String method, Map<String, String> p) {
        Map<String, String> ben;
        String mobile;
        switch (namespace + method) {
            case POI + "InsertPoiSignup":
                mobile = p.get("MobileNo");
                if (registered.contains(mobile)) {
                    return "0";
                }
                if (sendOtp(mobile) == null) {
                    return "2";
                }
                p.put("UserId", String.valueOf(nextId++));
                officers.put(mobile, p);
                return "1," + Long.toHexString(random.nextLong()) + "," + p.get("UserId");
            case POI + "VerifyOTPuser":
                mobile = useOtp(null, p.get("Otp"));
                if (mobile == null || !officers.containsKey(mobile)) {
                    return "0";
                }
                registered.add(mobile);
                return "1";
            case POI + "ResetOtp":
                return officers.containsKey(p.get("MobileNo")) && sendOtp(p.get("MobileNo")) != null ? "1" : "2";
            case POI + "getsignupDetails":
                return registered.contains(p.get("MobileNo")) ? fields(officers.get(p.get("MobileNo"))) : null;
            case POI + "InsertPOIDetails":
                if (!registered.contains(p.get("MobileNO")) || p.get("POI_Name").isEmpty()) {
                    return "0";
                }
                places.add(p);
                return "1";
            case POI + "BenStatus":
                ben = byAadhaar(p.get("aadhar_no"));
                return ben == null ? null : "<BenName>" + escape(ben.get("benName")) + "</BenName><Status>"
                        + escape(ben.get("Status")) + "</Status>";
            case RELIEF + "getAppLatest":
                return "<Versioninfo><AppVersion>" + LATEST_VERSION + "</AppVersion><UpdateRequired>"
                        + (older(p.get("Ver"), LATEST_VERSION) ? "Y" : "N") + "</UpdateRequired></Versioninfo>";
            case RELIEF + "InsertDataNew":
                if (byAadhaar(p.get("aadharnumber")) != null) {
                    return "0";
                }
                p.put("Slno", String.valueOf(nextId++));
                p.put("Status", "Registered");
                beneficiaries.put(p.get("Slno"), p);
                return "1," + p.get("Slno");
            case RELIEF + "RegisterUserMobile":
                if (byAadhaar(p.get("aadharnum")) != null) {
                    return "0";
                }
                return sendOtp(p.get("Mobile")) == null ? "2" : "1";
            case RELIEF + "ResendSMS":
                return otps.containsKey(p.get("Mobile")) && sendOtp(p.get("Mobile")) != null ? "1" : "0";
            case RELIEF + "ResetOtp":
                return byMobile(p.get("MobileNo")) != null && sendOtp(p.get("MobileNo")) != null ? "1" : "2";
            case RELIEF + "VerifyOTPuser":
                return useOtp(p.get("mob"), p.containsKey("otp") ? p.get("otp") : p.get("Otp")) == null ? "0" : "1";
            case RELIEF + "getAadharDetailsLatest":
                ben = signedIn(p);
                return ben == null ? null : "<BenificiaryDetail>" + fields(ben) + "</BenificiaryDetail>";
            case RELIEF + "getAadharDetailsNew":
                ben = signedIn(p);
                return ben == null ? null : fields(ben);
            case RELIEF + "ForgetPassword":
                ben = byAadhaar(p.get("AadhaarNo"));
                return ben != null && ben.get("MoblleNo").equals(p.get("MoblleNo")) && sendOtp(p.get("MoblleNo")) != null ? "1" : "0";
            case RELIEF + "InsertBenDetails":
            case RELIEF + "UpdateBenDetails":
                ben = beneficiaries.get(p.get("Slno"));
                if (ben == null) {
                    return "0";
                }
                if (!validIfsc(p.get("IFSC"))) {
                    return "2";
                }
                ben.put("Dist_Code", p.get("Dist_Code"));
                ben.put("BlockCode", p.get("ProjCode"));
                ben.put("panchayatCode", p.get("PanchayatCode"));
                ben.put("Awc_Code", p.get("Awc_Code"));
                ben.put("category", p.get("category"));
                ben.put("AccountOf", p.get("AccountOf"));
                ben.put("Ifsc", p.get("IFSC"));
                ben.put("Accountnumber", p.get("acctno"));
                return "1";
            case RELIEF + "UpdateAccountDetails":
                ben = byAadhaar(p.get("Aadhar"));
                if (ben == null) {
                    return "0";
                }
                if (!validIfsc(p.get("IFSC"))) {
                    return "2";
                }
                ben.put("Ifsc", p.get("IFSC"));
                ben.put("Accountnumber", p.get("acctno"));
                return "1";
            case RELIEF + "UpdatePhotoNew":
                ben = byAadhaar(p.get("Aadhar"));
                if (ben == null) {
                    return "0";
                }
                ben.put("Photo", p.get("benimagepath"));
                ben.put("AadharImage", p.get("benAadharPath"));
                ben.put("latitude", p.get("latitude"));
                ben.put("Longitude", p.get("Longitude"));
                return "1";
            case RELIEF + "UpdateVideo":
                ben = byAadhaar(p.get("Aadhar"));
                if (ben == null) {
                    return "0";
                }
                ben.put("VideoPath", p.get("VideoPath"));
                return "1";
            case RELIEF + "checkIfsc":
            case RELIEF + "ValidateIFSC":
                return validIfsc(p.get("IFSC")) ? "1" : "0";
            case RELIEF + "getState":
            case RELIEF + "getProject":
            case RELIEF + "getBlock":
            case RELIEF + "getPanchayat":
            case RELIEF + "getAWCCODE":
                String parent = p.isEmpty() ? "" : p.values().iterator().next();
                StringBuilder rows = new StringBuilder();
                for (String[] row : locations) {
                    if (row[0].equals(method) && row[1].equals(parent)) {
                        rows.append("<Table><Code>").append(escape(row[2])).append("</Code><Name>")
                                .append(escape(row[3])).append("</Name></Table>");
                    }
                }
                return rows.toString();
            case RELIEF + "getFamilyDetails":
                StringBuilder found = new StringBuilder();
                for (Map<String, String> member : members.values()) {
                    if (member.get("Slno").equals(p.get("Slno"))) {
                        found.append("<Table>").append(fields(member)).append("</Table>");
                    }
                }
                return found.toString();
            case RELIEF + "InsertFamilyDetails":
                if (members.values().stream().filter(m -> m.get("Slno").equals(p.get("Slno"))).count() >= 4) {
                    return "0";
                }
                p.put("a_id", String.valueOf(nextId++));
                members.put(p.get("a_id"), p);
                return "1";
            case RELIEF + "UpdateFamilyDetails":
                Map<String, String> member = members.get(p.get("a_id"));
                if (member == null || !member.get("Slno").equals(p.get("Slno"))) {
                    return "0";
                }
                member.putAll(p);
                return "1";
            case UID + "DemographicUIDAuth":
                ben = byAadhaar(p.get("mobile_auth_aadhaar"));
                return ben != null && ben.get("benName").equalsIgnoreCase(p.get("name").trim()) ? "1" : "0";
            default:
                throw new IllegalArgumentException("No such method: " + namespace + method);
        }
    }

    /** "Sends" a new OTP to a valid mobile number by printing the SMS; null when it can't be sent. */
    private String sendOtp(String mobile) {
        if (mobile == null || !mobile.matches("[6-9]\\d{9}")) {
            return null;
        }
        String otp = String.format("%06d", random.nextInt(1000000));
        otps.put(mobile, otp);
        System.out.println("SMS to " + mobile + ": your OTP is " + otp);
        return otp;
    }

    /** Spends the OTP sent to that number (any number where mobile is null); the number, or null. */
    private String useOtp(String mobile, String otp) {
        for (Map.Entry<String, String> sent : otps.entrySet()) {
            if ((mobile == null || sent.getKey().equals(mobile)) && sent.getValue().equals(otp)) {
                otps.remove(sent.getKey());
                return sent.getKey();
            }
        }
        return null;
    }

    /** The beneficiary whose Aadhaar number and current OTP were sent, or null. */
    private Map<String, String> signedIn(Map<String, String> p) {
        Map<String, String> ben = byAadhaar(p.get("Aadhar"));
        return ben != null && p.get("otp").equals(otps.get(ben.get("MoblleNo"))) ? ben : null;
    }

    private Map<String, String> byAadhaar(String aadhaar) {
        return find("aadharnumber", aadhaar);
    }

    private Map<String, String> byMobile(String mobile) {
        return find("MoblleNo", mobile);
    }

    private Map<String, String> find(String key, String value) {
        for (Map<String, String> ben : beneficiaries.values()) {
            if (ben.get(key).equals(value)) {
                return ben;
            }
        }
        return null;
    }

    /** Four letters, a 0, then six letters or digits. */
    static boolean validIfsc(String ifsc) {
        return ifsc != null && ifsc.matches("[A-Za-z]{4}0[A-Za-z0-9]{6}");
    }

    /** Whether dotted version a is below b. */
    static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? Integer.parseInt(x[i]) : 0, v = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (u != v) {
                return u < v;
            }
        }
        return false;
    }

    private static String fields(Map<String, String> record) {
        StringBuilder xml = new StringBuilder();
        for (Map.Entry<String, String> field : record.entrySet()) {
            if (field.getValue().isEmpty()) {
                continue; // a reply carries only the fields that hold a value
            }
            xml.append('<').append(field.getKey()).append('>').append(escape(field.getValue()))
                    .append("</").append(field.getKey()).append('>');
        }
        return xml.toString();
    }

    private static Element firstChild(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        throw new IllegalArgumentException("No " + localName + " element in the request");
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
