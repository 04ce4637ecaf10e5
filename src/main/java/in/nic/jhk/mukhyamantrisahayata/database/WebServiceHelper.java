/*
 * Wraps each remote call the app makes in a static method that builds a ksoap2 SOAP 1.1 request,
 * posts it and returns the reply as text, as an entity or as a list of entities. Calls go to one
 * of two endpoints, each paired with its own namespace, and VerifyAdhaar goes to a third service
 * of its own; all endpoint URLs can be overridden through system properties. Every method follows
 * the same steps: it adds named parameters to a SoapObject, wraps it in a .NET-style envelope,
 * calls HttpTransportSE with a SOAPAction of namespace plus method name, and then reads
 * getResponse. Failures are caught inside each method and reach the caller as null, or as "0" from
 * the upload methods. The only shared mutable state is the static field rest.
 */
package in.nic.jhk.mukhyamantrisahayata.database;

import android.util.Base64;
import android.util.Log;

import in.nic.jhk.mukhyamantrisahayata.entity.Awc;
import in.nic.jhk.mukhyamantrisahayata.entity.BenFamilyMember;
import in.nic.jhk.mukhyamantrisahayata.entity.BenStatus;
import in.nic.jhk.mukhyamantrisahayata.entity.BenfiList;
import in.nic.jhk.mukhyamantrisahayata.entity.BenificiaryDetail;
import in.nic.jhk.mukhyamantrisahayata.entity.BlockWeb1;
import in.nic.jhk.mukhyamantrisahayata.entity.PoiInfo;
import in.nic.jhk.mukhyamantrisahayata.entity.Project;
import in.nic.jhk.mukhyamantrisahayata.entity.State;
import in.nic.jhk.mukhyamantrisahayata.entity.UserDetails;
import in.nic.jhk.mukhyamantrisahayata.entity.Versioninfo;
import in.nic.jhk.mukhyamantrisahayata.entity.panchayt;

import java.util.ArrayList;

import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * The class holds no per-instance state and every method is static and blocking. Android refuses
 * network access on the main thread, so these methods are called from a background thread.
 */
public class WebServiceHelper {

    /**
     * Operation names used only inside this class. Each name is used as the SOAP body element name
     * and, with the namespace in front, as the SOAPAction.
     */
    private static final String PROJECT_LIST_METHOD = "getProject";
    private static final String AWC_LIST_METHOD = "getAWCCODE";
    private static final String PANCHAYAT_LIST_METHOD = "getPanchayat";
    private static final String BLOCK_LIST_METHOD = "getBlock";
    private static final String GET_FAMILY_DETAIL = "getFamilyDetails";
    /**
     * Public operation names. Some are shared: REGISTRATIONOTP is sent by three methods with
     * different parameters and endpoints, so the name alone does not tell which service handles a
     * call.
     */
    public static final String Get_SignUp_Detail = "getsignupDetails";
    public static final String Otp_Method = "RegisterUserMobile";
    public static final String AUTHENTICATE_METHOD = "getAadharDetailsLatest";
    public static final String AUTHENTICATE_METHOD1 = "getAadharDetailsNew";
    public static final String InsertData_Ben = "InsertDataNew";
    public static final String Insert_BEN_DETAIL = "InsertBenDetails";
    public static final String REGISTRATIONOTP = "VerifyOTPuser";
    public static final String REGUSEROTP = "ResetOtp";
    public static final String Resend_Otp = "ResendSMS";
    public static final String VIEWAPPLICATION = "BenStatus";
    /**
     * Endpoint for the methods that build requests in SERVICENAMESPACE. It is read once, at class
     * initialisation, from the system property of the same name, falling back to the literal
     * default, so setting the property later has no effect.
     */
    public static final String SERVICEURL = System.getProperty("SERVICEURL", "http://poi.example/POIWebService.asmx");
    /**
     * Endpoint for the methods that use SERVICENAMESPACE1. It is read once at class
     * initialisation, like SERVICEURL. Each URL stays paired with its namespace because the
     * SOAPAction header for a call is built from the namespace of the service that URL points to.
     */
    public static final String SERVICEURL2 = System.getProperty("SERVICEURL2", "http://203.0.113.10/SAMPOORTI/CoronaSahayataWebservice.asmx");


    /**
     * Namespace of the SERVICEURL service. The method name is appended directly to it with no
     * separator to form the SOAPAction, so its ending must match what the service declares.
     */
    public static final String SERVICENAMESPACE = "http://poi.example/";
    /**
     * Namespace of the SERVICEURL2 service, which most methods here use.
     */
    public static final String SERVICENAMESPACE1 = "http://relief.example/";
    public static final String RegisterBenificiary = "InsertData";
    public static final String UPDATE_BEN_DETAIL = "UpdateBenDetails";
    public static final String UPDATE_FAMILY_DETAIL = "UpdateFamilyDetails";
    public static final String REGISTRATION_METHOD = "InsertPoiSignup";
    public static final String FORGOT_PASSWORD = "ForgetPassword";
    public static final String State_List_Method = "getState";
    public static final String UPLOAD_FAMILY_DETAIL = "InsertFamilyDetails";
    public static final String UPLOAD_PHOTO = "UpdatePhotoNew";

    public static final String UPLOAD_VIDEO = "UpdateVideo";
    public static final String UPLOAD_Bank_Details = "UpdateAccountDetails";
    public static final String InsertData = "InsertData";
    public static final String APPVERSION_METHOD = "getAppLatest";
    public static final String Valid_Ifsc = "checkIfsc";
    public static final String UPLOADPOI_LIST = "InsertPOIDetails";
    public static final String VALIDATE_IFSC = "ValidateIFSC";
    /**
     * Holds the last reply string from UploadBenMember, UploadModifiedBenMember or UploadNewPoI.
     * It is assigned only after a reply has been converted to text, so a failed call leaves the
     * earlier value in place. It is static and shared, so when uploads run at the same time, the
     * one that finishes last decides its value.
     */
    static String rest;


    /*-----------Method to check APP Version-------------*/

    public static Versioninfo CheckVersion(String Imei, String ver) {
        // Returns null unless the whole exchange succeeds. The reply must be a SoapObject whose
        // first property is itself a SoapObject for the Versioninfo constructor to read. Any other
        // shape throws a cast or index exception inside the try, and the empty catch hides it
        // without logging.
        Versioninfo result = null;

        String METHOD_NAME = APPVERSION_METHOD;
        SoapObject request = new SoapObject(SERVICENAMESPACE1, METHOD_NAME);
        Object response = null;
        // Sends the device identifier and app version under the keys IMEI and Ver.
        request.addProperty("IMEI", Imei);
        request.addProperty("Ver", ver);
        try {
            // A SOAP 1.1 envelope, which every call in this class uses.
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            // dotNet makes ksoap2 qualify parameters the way ASP.NET web services expect. Every
            // envelope in this class sets it.
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            // Registers Versioninfo under its simple class name for ksoap2's type lookup. The
            // returned object is still built by hand in the Versioninfo constructor below.
            envolope.addMapping(SERVICENAMESPACE1, Versioninfo.Versioninfo_CLASS.getSimpleName(), Versioninfo.Versioninfo_CLASS);
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);
            // The SOAPAction is the namespace with the method name appended: SERVICENAMESPACE1
            // followed directly by getAppLatest.
            transport.call(SERVICENAMESPACE1 + METHOD_NAME, envolope);
            response = envolope.getResponse();
            // The outer reply wraps the version record, so property 0 is taken out before
            // construction. Authenticate, by contrast, wraps the whole reply.
            SoapObject versionResponse = (SoapObject) response;
            response = versionResponse.getProperty(0);
            result = new Versioninfo((SoapObject) response);
        } catch (Exception e) {
        }
        return result;
    }

    /*-----------Method to CAll Member Detail---------*/

    public static BenificiaryDetail Login(String UID, String otpguid) {
        // Hands the transport to the two-parameter getServerData, which returns null on any
        // failure. A null reply skips construction, so this method also returns null.
        BenificiaryDetail response = null;
        String METHOD_NAME = AUTHENTICATE_METHOD;
        try {
            // Keys are passed first and values after, paired by position. This sends _Aadhar=UID
            // and _otp=otpguid to getAadharDetailsLatest on SERVICEURL2.
            SoapObject result = getServerData(METHOD_NAME, BenificiaryDetail.getBenificiaryDetail_CLASS(), "_Aadhar", "_otp", UID, otpguid);
            if (result != null) {
                // The record sits at property 0 of the reply. If the reply has no properties,
                // getProperty throws, and the catch leaves response null.
                result = (SoapObject) result.getProperty(0);
                response = new BenificiaryDetail(result);
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return response;
    }

    /*-----------Authenticate Beneficiary Method-------------*/

    public static BenificiaryDetail Authenticate(String UID, String OTP) {

        // Calls getAadharDetailsNew with the same _Aadhar and _otp keys as the two-argument Login.
        // It passes the whole reply to the BenificiaryDetail constructor rather than its first
        // property, so the two methods expect differently shaped replies.
        BenificiaryDetail result = null;

        String METHOD_NAME = AUTHENTICATE_METHOD1;
        SoapObject request = new SoapObject(SERVICENAMESPACE1, METHOD_NAME);
        Object response = null;
        request.addProperty("_Aadhar", UID);
        request.addProperty("_otp", OTP);

        try {
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            envolope.addMapping(SERVICENAMESPACE1, BenificiaryDetail.BenificiaryDetail_CLASS.getSimpleName(), BenificiaryDetail.BenificiaryDetail_CLASS);
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);
            transport.call(SERVICENAMESPACE1 + METHOD_NAME, envolope);
            response = envolope.getResponse();

            // A reply that is not a SoapObject, such as a primitive string, fails this cast, and
            // the method returns null.
            SoapObject rs = (SoapObject) response;

            result = new BenificiaryDetail(rs);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Exceptions can carry no message, so only a non-null message is passed to Log.e. The
            // stack trace above is printed in either case.
            if (ex.getLocalizedMessage() != null) {
                Log.e("EXC", ex.getLocalizedMessage());
            }
        }

        return result;
    }


    /*-----------------Method to update aadhar image-------------*/

    public static String UpdateAadharImage(BenificiaryDetail detail, String EncImg, String img64, String lat, String lon) {

        // Sends two image strings, plus the account details and coordinates, to UpdatePhotoNew. It
        // returns the reply text unparsed, or null when the call throws or the reply is null.
        String result = null;

        String METHOD_NAME = UPLOAD_PHOTO;
        SoapObject request = new SoapObject(SERVICENAMESPACE1, METHOD_NAME);
        Object response = null;
        request.addProperty("_Aadhar", detail.getAadhaarNo());
        // EncImg goes to the Aadhaar-image field and img64 to the beneficiary-image field. Both
        // are added exactly as received, so any encoding is the caller's job.
        request.addProperty("_benAadharPath", EncImg);
        request.addProperty("_benimagepath", img64);
        // Account number and IFSC are sent again with every photo update, taken from the same
        // detail object as the Aadhaar number.
        request.addProperty("_acctno", detail.getAccountNo());
        request.addProperty("_IFSC", detail.getIfsc());
        request.addProperty("_latitude", lat);
        request.addProperty("_Longitude", lon);

        try {
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            // The mapping plays no part in the result, which is only the reply's toString.
            envolope.addMapping(SERVICENAMESPACE1, BenfiList.BenfiList_CLASS.getSimpleName(), BenfiList.BenfiList_CLASS);
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);
            transport.call(SERVICENAMESPACE1 + METHOD_NAME, envolope);
            response = envolope.getResponse();
            if (response != null) {
                result = response.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return result;
    }

    /**
     * Sends only the Aadhaar number, account number and IFSC from detail to UpdateAccountDetails,
     * which is a subset of what UpdateAadharImage sends. It returns the reply text, or null when
     * the call throws or the reply is null.
     */
    public static String UpdateBankDetails(BenificiaryDetail detail) {
        String result = null;
        String METHOD_NAME = UPLOAD_Bank_Details;
        SoapObject request = new SoapObject(SERVICENAMESPACE1, METHOD_NAME);
        Object response = null;
        request.addProperty("_Aadhar", detail.getAadhaarNo());
        request.addProperty("_acctno", detail.getAccountNo());
        request.addProperty("_IFSC", detail.getIfsc());

        try {
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            envolope.addMapping(SERVICENAMESPACE1, BenfiList.BenfiList_CLASS.getSimpleName(), BenfiList.BenfiList_CLASS);
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);
            transport.call(SERVICENAMESPACE1 + METHOD_NAME, envolope);
            response = envolope.getResponse();
            if (response != null) {
                result = response.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return result;

    }


    /*-----------Method to Upload Family Member Detail-------------*/
    public static String UploadBenMember(BenFamilyMember member, String appVer) {
        // Starts as "0" so that any failure returns "0" rather than null; callers of the upload
        // methods test for that value. A null reply also ends here, because response.toString()
        // then throws inside the try and the catch keeps "0".
        String resul = "0";

        String METHOD_NAME = UPLOAD_FAMILY_DETAIL;
        SoapObject request = new SoapObject(SERVICENAMESPACE1, METHOD_NAME);
        // The member is tied to its beneficiary through _Slno. getAddedMemberList later reads
        // members back with the same id under the key Slno.
        request.addProperty("_Slno", member.getBenificiaryId());
        request.addProperty("_TypeId", member.getBenTypeId());
        request.addProperty("_BenName", member.getBenMemeberName());
        request.addProperty("_gender", member.getGendarId());
        request.addProperty("_Age", member.getAgeId());
        request.addProperty("_Status", member.getStatusId());
        request.addProperty("_EntryDate", member.getEntryDate());
        request.addProperty("_app_ver", appVer);

        try {

            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);

            envolope.dotNet = true;
            // implicitTypes stops ksoap2 writing xsi:type attributes on the parameters. Only the
            // upload methods set it.
            envolope.implicitTypes = true;
            envolope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);
            transport.call(SERVICENAMESPACE1 + METHOD_NAME, envolope);

            Object response = envolope.getResponse();
            resul = response.toString();
            // Assigned only after the reply has been converted, so a failure leaves rest holding
            // the previous reply.
            rest = resul;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return resul;

    }

    /**
     * Works like UploadBenMember but calls UpdateFamilyDetails. It adds the existing member's id
     * as _a_id and leaves out _EntryDate. It returns "0" on failure, because a null reply makes
     * toString throw inside the try, and otherwise the reply text, which it also stores in rest.
     */
    public static String UploadModifiedBenMember(BenFamilyMember member, String appVer) {
        String resul = "0";
        String METHOD_NAME = UPDATE_FAMILY_DETAIL;
        SoapObject request = new SoapObject(SERVICENAMESPACE1, METHOD_NAME);
        request.addProperty("_Slno", member.getBenificiaryId());
        request.addProperty("_TypeId", member.getBenTypeId());
        request.addProperty("_BenName", member.getBenMemeberName());
        request.addProperty("_gender", member.getGendarId());
        request.addProperty("_Age", member.getAgeId());
        request.addProperty("_Status", member.getStatusId());
        request.addProperty("_app_ver", appVer);
        request.addProperty("_a_id", member.getMemberId());

        try {

            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);

            envolope.dotNet = true;
            envolope.implicitTypes = true;
            envolope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);
            transport.call(SERVICENAMESPACE1 + METHOD_NAME, envolope);
            Object response = envolope.getResponse();
            resul = response.toString();
            rest = resul;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resul;
    }


    /*----------Method to do Registration of POI Profile-------*/

    public static String Registration(UserDetails details) {

        // Creates a profile on the SERVICEURL service, not the beneficiary service, from name,
        // thana, mobile, district code and name, and designation. It returns the reply text, or
        // null when the call throws or the reply is null.
        String result = null;
        String METHOD_NAME = REGISTRATION_METHOD;
        SoapObject request = new SoapObject(SERVICENAMESPACE, METHOD_NAME);
        Object response = null;
        request.addProperty("_Name", details.getName());
        request.addProperty("_ThanaNumb", details.getThana());
        request.addProperty("_MobileNo", details.getMobileNumber());
        request.addProperty("_DistCode", details.getDist_Code());
        request.addProperty("_DistName", details.getDist_Name());
        request.addProperty("_Designation", details.getDesignation());


        try {
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            envolope.addMapping(SERVICENAMESPACE, UserDetails.USER_CLASS.getSimpleName(), UserDetails.USER_CLASS);
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL);
            transport.call(SERVICENAMESPACE + METHOD_NAME, envolope);
            response = envolope.getResponse();
            if (response != null) {
                result = response.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return result;
    }

    /**
     * Registers a mobile number against an Aadhaar number through RegisterUserMobile. The keys
     * _Mobile and aadharnum differ in style, and SOAP parameter names must match the service's
     * element names exactly. The reply text is logged and returned; null means the call failed or
     * returned nothing.
     */
    public static String Registration_Mobile(BenificiaryDetail details) {

        String result = null;
        String METHOD_NAME = Otp_Method;

        SoapObject request = new SoapObject(SERVICENAMESPACE1, METHOD_NAME);
        Object response = null;
        request.addProperty("_Mobile", details.getMobileNo());
        request.addProperty("aadharnum", details.getAadhaarNo());

        try {

            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            envolope.addMapping(SERVICENAMESPACE1, BenificiaryDetail.BenificiaryDetail_CLASS.getSimpleName(), BenificiaryDetail.BenificiaryDetail_CLASS);
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);
            transport.call(SERVICENAMESPACE1 + METHOD_NAME, envolope);
            response = envolope.getResponse();
            if (response != null) {
                result = response.toString();
                Log.d("OTP Response",result);
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return result;
    }


    /*-----------Method to Upload POI-------------*/

    public static String UploadNewPoI(PoiInfo info, String android_version, String encodedfinalstring) {
        // Uploads one POI record, with its photos and coordinates, to the SERVICEURL service. It
        // returns "0" if anything inside the try fails, including a null reply; otherwise it
        // returns the reply text and also stores it in rest.
        String resul = "0";
        String METHOD_NAME = UPLOADPOI_LIST;
        SoapObject request = new SoapObject(SERVICENAMESPACE, METHOD_NAME);
        // _POI_ID carries the value of getPoi_Type and _POISubTypeId the value of getPoi_SubType.
        request.addProperty("_POI_ID", info.getPoi_Type());
        request.addProperty("_POISubTypeId", info.getPoi_SubType());
        request.addProperty("_POI_Name", info.getPoiName());
        request.addProperty("_Description", info.getRemarks());
        request.addProperty("_DistrictCode", info.getDistrictcode());
        request.addProperty("_Thana", info.getThana_Name());
        // Photos are sent as Base64 text. NO_WRAP keeps the encoding on one line, so no newline
        // characters are placed inside the XML element. For example, three bytes encode to exactly
        // four characters with nothing appended. This encoding runs before the try, so an
        // exception here reaches the caller.
        request.addProperty("_Photo1", Base64.encodeToString(info.getPhoto1(), Base64.NO_WRAP));
        // The second photo is optional. When it is missing, an empty string is sent so the _Photo2
        // element is still present in the request.
        if (info.getPhoto2() == null) {
            request.addProperty("_Photo2", "");
        } else {
            request.addProperty("_Photo2", Base64.encodeToString(info.getPhoto2(), Base64.NO_WRAP));
        }
        request.addProperty("_Latitude", info.getLatitude());
        request.addProperty("_Longitude", info.getLongitude());
        request.addProperty("_MobileNO", info.getMobile_Number());
        request.addProperty("_Designation", info.getDesignation());
        request.addProperty("_EntryDate", info.getEntry_Date());

        try {

            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.implicitTypes = true;
            envolope.setOutputSoapObject(request);
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL);
            transport.call(SERVICENAMESPACE + METHOD_NAME, envolope);
            Object response = envolope.getResponse();
            resul = response.toString();
            rest = resul;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return resul;
    }


    /*---------- Update Beneficiary Detail ------------------*/

    public static String UpdateBenDetail(BenificiaryDetail detail, String appVer) {

        // Sends location codes, category and bank details to UpdateBenDetails. The parameter list
        // is identical to InsertBenDetail and only the operation name differs, so a field change
        // made here usually belongs there too. It returns the reply text, or null when the call
        // throws or the reply is null.
        String result = null;

        try {

            String methodName = UPDATE_BEN_DETAIL;
            SoapObject request = new SoapObject(SERVICENAMESPACE1, methodName);
            request.addProperty("_Slno", detail.getBenId());
            request.addProperty("_Dist_Code", detail.getDistCode());
            request.addProperty("_PanchayatCode", detail.getPanchayatCode());
            request.addProperty("_Awc_Code", detail.getAwcCode());
            request.addProperty("_category", detail.getCategoryDetail());
            request.addProperty("_IFSC", detail.getIfsc());
            request.addProperty("_acctno", detail.getAccountNo());
            request.addProperty("_ProjCode", detail.getProjectCode());
            request.addProperty("_AccountOf", detail.getBenAccountTypeId());
            request.addProperty("_app_ver", appVer);
            // _Type is always the literal M in both the update call and the insert call.
            request.addProperty("_Type", "M");
            request.addProperty("_AadhaarNo", detail.getAadhaarNo());

            // Envelope creation
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            envolope.addMapping(SERVICENAMESPACE1, BenfiList.BenfiList_CLASS.getSimpleName(), BenfiList.BenfiList_CLASS);
            // Initialize method call
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);

            // Call method here
            transport.call(SERVICENAMESPACE1 + methodName, envolope);

            // Receive response
            Object resultSoap = envolope.getResponse();
            if (resultSoap != null) {
                result = resultSoap.toString();
                // The reply is logged under the IFSC Result tag and then returned unparsed.
                Log.d("IFSC Result", result);
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return result;
    }

    /**
     * Sends the same twelve parameters as UpdateBenDetail, including the fixed _Type of M, to
     * InsertBenDetails. It returns the reply text, or null when the call throws or the reply is
     * null.
     */
    public static String InsertBenDetail(BenificiaryDetail detail, String appVer) {

        String result = null;

        try {
            String methodName = Insert_BEN_DETAIL;
            SoapObject request = new SoapObject(SERVICENAMESPACE1, methodName);
            request.addProperty("_Slno", detail.getBenId());
            request.addProperty("_Dist_Code", detail.getDistCode());
            request.addProperty("_PanchayatCode", detail.getPanchayatCode());
            request.addProperty("_Awc_Code", detail.getAwcCode());
            request.addProperty("_category", detail.getCategoryDetail());
            request.addProperty("_IFSC", detail.getIfsc());
            request.addProperty("_acctno", detail.getAccountNo());
            request.addProperty("_ProjCode", detail.getProjectCode());
            request.addProperty("_AccountOf", detail.getBenAccountTypeId());
            request.addProperty("_app_ver", appVer);
            request.addProperty("_Type", "M");
            request.addProperty("_AadhaarNo", detail.getAadhaarNo());


            // Envelope creation
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            envolope.addMapping(SERVICENAMESPACE1, BenfiList.BenfiList_CLASS.getSimpleName(), BenfiList.BenfiList_CLASS);
            // Initialize method call
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);

            // Call method here
            transport.call(SERVICENAMESPACE1 + methodName, envolope);

            // Receive response
            Object resultSoap = envolope.getResponse();
            if (resultSoap != null) {
                result = resultSoap.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return result;
    }

    /*-------Valid IFSC Method------------*/

    public static String ValidateIfscCode(BenificiaryDetail detail) {

        // Asks ValidateIFSC about detail's IFSC under the key _IFSC. ValidasteIfsc instead sends a
        // bare string to checkIfsc under the key IFSC, so the two reach different operations. The
        // reply text is returned as is; null means failure.
        String result = null;

        try {

            String methodName = VALIDATE_IFSC;
            SoapObject request = new SoapObject(SERVICENAMESPACE1, methodName);
            request.addProperty("_IFSC", detail.getIfsc());


            // Envelope creation
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            envolope.addMapping(SERVICENAMESPACE1, BenfiList.BenfiList_CLASS.getSimpleName(), BenfiList.BenfiList_CLASS);
            // Initialize method call
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);

            // Call method here
            transport.call(SERVICENAMESPACE1 + methodName, envolope);

            // Receive response
            Object resultSoap = envolope.getResponse();
            if (resultSoap != null) {
                result = resultSoap.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return result;
    }
    /*--------------- Method to call Reset Password-----------*/

    public static String ForgotPassword(String UID, String mobile) {

        // Sends the Aadhaar number and mobile to ForgetPassword. The key _MoblleNo must be kept
        // exactly as written, because the service matches parameters by element name;
        // RegistrationNewBen uses the same key. It returns the reply text or null.
        String result = null;

        try {

            String methodName = FORGOT_PASSWORD;
            SoapObject request = new SoapObject(SERVICENAMESPACE1, methodName);
            request.addProperty("_AadhaarNo", UID);
            request.addProperty("_MoblleNo", mobile);


            // Envelope creation
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            envolope.addMapping(SERVICENAMESPACE1, BenfiList.BenfiList_CLASS.getSimpleName(), BenfiList.BenfiList_CLASS);
            // Initialize method call
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);

            // Call method here
            transport.call(SERVICENAMESPACE1 + methodName, envolope);

            // Receive response
            Object resultSoap = envolope.getResponse();
            if (resultSoap != null) {
                result = resultSoap.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return result;
    }


    /*__________Method to Register Beneficiary_________*/

    public static String RegistrationNewBen(BenificiaryDetail detail, String appVer) {

        // Registers a new beneficiary through InsertDataNew, sending identity, location, bank,
        // image and coordinate fields from detail. It returns the reply text, or null when the
        // call throws or the reply is null; the request, reply and any exception are each logged
        // under a Debug tag.
        String result = null;

        try {

            String methodName = InsertData_Ben;
            SoapObject request = new SoapObject(SERVICENAMESPACE1, methodName);
            request.addProperty("_Dist_Code", detail.getDistCode());
            // The key _BlockCode is filled from getProjectCode, and _FName_aadhaar from
            // getWifeName.
            request.addProperty("_BlockCode", detail.getProjectCode());
            request.addProperty("_panchayatCode", detail.getPanchayatCode());
            request.addProperty("_benName", detail.getBenificiaryName());
            request.addProperty("_Gender", detail.getGenderCode());
            request.addProperty("_FName_aadhaar", detail.getWifeName());
            request.addProperty("_aadharnumber", detail.getAadhaarNo());
            request.addProperty("_StateCode", detail.getStateCode());
            request.addProperty("_Currentcity", detail.getBen_Jagah());
            request.addProperty("_MoblleNo", detail.getMobileNo());
            request.addProperty("_Ifsc", detail.getIfsc());
            request.addProperty("_Accountnumber", detail.getAccountNo());
            // getPhoto1 and getAadhar_Photo are added exactly as BenificiaryDetail returns them;
            // no encoding happens here.
            request.addProperty("_Photo", detail.getPhoto1());
            request.addProperty("_AadharImage", detail.getAadhar_Photo());
            // The front and back image fields are always sent empty; the single Aadhaar image goes
            // in _AadharImage.
            request.addProperty("_AadharImgFront", "");
            request.addProperty("_AadharImgBack", "");
            request.addProperty("_latitude", detail.getLatitude());
            request.addProperty("_Longitude", detail.getLongitude());
            request.addProperty("_app_version", appVer);

            Log.d("Debug Registration Req:", methodName);

            // Envelope creation
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            envolope.addMapping(SERVICENAMESPACE1, BenfiList.BenfiList_CLASS.getSimpleName(), BenfiList.BenfiList_CLASS);
            // Initialize method call
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);

            // Call method here
            transport.call(SERVICENAMESPACE1 + methodName, envolope);

            // Receive response
            Object resultSoap = envolope.getResponse();
            if (resultSoap != null) {
                result = resultSoap.toString();
                Log.d("Debug Registration Res", result);
            }
        } catch (Exception ex) {
            Log.d("Debug Registration exp", ex.toString());
            ex.printStackTrace();

        }
        return result;
    }


    /*-->>>>>>>>      FUNCTION TO CALL  SIGNUP PAGE INFO RETRIEVAL       <<<<<<<--*/

    public static UserDetails Login(String mobileNumber) {
        // Overloads Login by the number of parameters: this version asks the SERVICEURL service
        // for the signup record of a mobile number. The reply is cast to SoapObject and given
        // whole to UserDetails. A reply that is not an object throws inside the try, and the
        // method returns null.
        UserDetails response = null;

        final String methodName = Get_SignUp_Detail;
        final String namespace = SERVICENAMESPACE;
        final String URL = SERVICEURL;

        // Create soap request object with method name
        SoapObject request = new SoapObject(namespace, methodName);

        // Bind parameter
        request.addProperty("_MobileNo", mobileNumber);

        try {
            // Envelope creation
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            // The mapping is registered in the SERVICEURL namespace, matching the service this
            // overload calls.
            envolope.addMapping(namespace, UserDetails.USER_CLASS.getSimpleName(), UserDetails.USER_CLASS);
            // Initialize method call
            HttpTransportSE transport = new HttpTransportSE(URL);
            // Call method here

            transport.call(namespace + methodName, envolope);
            // Receive response
            Object resultSoap = envolope.getResponse();

            // Set Result
            if (resultSoap != null) response = new UserDetails((SoapObject) resultSoap);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return response;
    }


    /*-->>>>>>>>      FUNCTION TO CALL OTP SIGNUP PAGE INFO RETRIEVAL       <<<<<<<--*/

    public static String registration_otp(UserDetails details) {
        // Verifies a signup OTP with the SERVICEURL service by sending only _Otp; no mobile number
        // is part of the request. It returns the reply text, or null when the call throws or the
        // reply is null.
        String response = null;
        final String methodName = REGISTRATIONOTP;
        final String namespace = SERVICENAMESPACE;
        final String URL = SERVICEURL;
        SoapObject request = new SoapObject(namespace, methodName);

        request.addProperty("_Otp", details.getRegister_otp());

        try {
            // Envelope creation
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            envolope.addMapping(namespace, UserDetails.USER_CLASS.getSimpleName(), UserDetails.USER_CLASS);
            // Initialize method call
            HttpTransportSE transport = new HttpTransportSE(URL);
            // Call method here
            transport.call(namespace + methodName, envolope);
            // Receive response
            Object resultSoap = envolope.getResponse();
            if (resultSoap != null) response = resultSoap.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return response;
    }


    /*-->>>>>>>>      FUNCTION TO CALL OTP SIGNUP PAGE INFO RETRIEVAL       <<<<<<<--*/

    public static String registration_otp_Mobile(BenificiaryDetail details) {

        // Uses the same operation name, VerifyOTPuser, but on SERVICEURL2. It sends the mobile
        // number under _mob and the OTP under _otp. Which of the three registration_otp methods
        // applies depends on which service and record type hold the account.
        String result = null;

        try {
            String methodName = REGISTRATIONOTP;
            SoapObject request = new SoapObject(SERVICENAMESPACE1, methodName);
            request.addProperty("_mob", details.getMobileNo());
            request.addProperty("_otp", details.getRegister_otp());

            // Envelope creation
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            envolope.addMapping(SERVICENAMESPACE1, BenificiaryDetail.BenificiaryDetail_CLASS.getSimpleName(), BenificiaryDetail.BenificiaryDetail_CLASS);
            // Initialize method call
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);

            // Call method here
            transport.call(SERVICENAMESPACE1 + methodName, envolope);

            // Receive response
            Object resultSoap = envolope.getResponse();
            if (resultSoap != null) {
                result = resultSoap.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return result;
    }

    /*-->>>>>>>>      FUNCTION TO CALL OTP SIGNUP PAGE INFO RETRIEVAL       <<<<<<<--*/

    public static String registration_otp_new(BenfiList list) {

        // Sends only _Otp, taken from the BenfiList record, to VerifyOTPuser on SERVICEURL2. It
        // returns the reply text or null.
        String result = null;

        try {
            String methodName = REGISTRATIONOTP;
            SoapObject request = new SoapObject(SERVICENAMESPACE1, methodName);
            request.addProperty("_Otp", list.getReg_Otp());

            // Envelope creation
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            envolope.addMapping(SERVICENAMESPACE1, BenfiList.BenfiList_CLASS.getSimpleName(), BenfiList.BenfiList_CLASS);
            // Initialize method call
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);

            // Call method here
            transport.call(SERVICENAMESPACE1 + methodName, envolope);

            // Receive response
            Object resultSoap = envolope.getResponse();
            if (resultSoap != null) {
                result = resultSoap.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return result;
    }


    /*-->>>>>>>>      FUNCTION TO CALL OTP SIGNUP PAGE INFO RETRIEVAL       <<<<<<<--*/

    public static String reg_user_otp(UserDetails details) {
        // Calls ResetOtp on the SERVICEURL service with the user's mobile number under _MobileNo.
        // It returns the reply text, or null when the call throws or the reply is null.
        String result1 = null;
        String methodName = REGUSEROTP;
        SoapObject request = new SoapObject(SERVICENAMESPACE, methodName);
        request.addProperty("_MobileNo", details.getMobileNumber());

        try {
            // Envelope creation
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            envolope.addMapping(SERVICENAMESPACE, UserDetails.USER_CLASS.getSimpleName(), UserDetails.USER_CLASS);
            // Initialize method call
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL);
            // Call method here
            transport.call(SERVICENAMESPACE + methodName, envolope);
            // Receive response
            Object resultSoap = envolope.getResponse();
            if (resultSoap != null) result1 = resultSoap.toString();

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result1;
    }

    /*-->>>>>>>>      FUNCTION TO CALL OTP SIGNUP PAGE INFO RETRIEVAL       <<<<<<<--*/

    public static String reg_user_otp_Mobile(BenificiaryDetail details) {

        // Although it shares the reg_user_otp prefix, this method calls ResendSMS on SERVICEURL2
        // with the key _Mobile, not ResetOtp. It returns the reply text or null.
        String result1 = null;

        try {
            String methodName = Resend_Otp;
            SoapObject request = new SoapObject(SERVICENAMESPACE1, methodName);
            request.addProperty("_Mobile", details.getMobileNo());


            // Envelope creation
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            envolope.addMapping(SERVICENAMESPACE1, BenificiaryDetail.BenificiaryDetail_CLASS.getSimpleName(), BenificiaryDetail.BenificiaryDetail_CLASS);
            // Initialize method call
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);

            // Call method here
            transport.call(SERVICENAMESPACE1 + methodName, envolope);

            // Receive response
            Object resultSoap = envolope.getResponse();
            if (resultSoap != null) {
                result1 = resultSoap.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return result1;
    }

    /*--------------------Method to update video---------------*/

    public static String Update_Video(String UID, String path) {

        // Records a video path for an Aadhaar number through UpdateVideo; only the path string is
        // sent, not any video data. It returns the reply text, or null when the call throws or the
        // reply is null.
        String result = null;

        try {
            String methodName = UPLOAD_VIDEO;
            SoapObject request = new SoapObject(SERVICENAMESPACE1, methodName);
            request.addProperty("_Aadhar", UID);
            request.addProperty("_VideoPath", path);


            // Envelope creation
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            envolope.addMapping(SERVICENAMESPACE1, BenificiaryDetail.BenificiaryDetail_CLASS.getSimpleName(), BenificiaryDetail.BenificiaryDetail_CLASS);
            // Initialize method call
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);

            // Call method here
            transport.call(SERVICENAMESPACE1 + methodName, envolope);

            // Receive response
            Object resultSoap = envolope.getResponse();
            if (resultSoap != null) {
                result = resultSoap.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return result;
    }

    /*-->>>>>>>>      FUNCTION TO CALL OTP SIGNUP PAGE INFO RETRIEVAL       <<<<<<<--*/

    public static String reg_user_otp_new(BenfiList list) {
        // Calls ResetOtp like reg_user_otp, but on SERVICEURL2 and in SERVICENAMESPACE1, with the
        // mobile number taken from a BenfiList.
        String result1 = null;

        try {
            String methodName = REGUSEROTP;
            SoapObject request = new SoapObject(SERVICENAMESPACE1, methodName);
            request.addProperty("_MobileNo", list.getMobile_Number());

            // Envelope creation
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            envolope.addMapping(SERVICENAMESPACE1, BenfiList.BenfiList_CLASS.getSimpleName(), BenfiList.BenfiList_CLASS);
            // Initialize method call
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);
            // Call method here
            transport.call(SERVICENAMESPACE1 + methodName, envolope);
            // Receive response
            Object resultSoap = envolope.getResponse();
            if (resultSoap != null) {
                result1 = resultSoap.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return result1;
    }

    /*-->>>>>>>>      FUNCTION TO CALL DEMOGRAPHIC AADHAAR VERIFICATION       <<<<<<<--*/

    public static String VerifyAdhaar(BenificiaryDetail details) {
        // Sends a name and an Aadhaar number to DemographicUIDAuth on a separate service with its
        // own namespace and URL. No type mapping is registered, and the reply comes back as text,
        // or null on failure.
        String response = null;
        final String methodName = "DemographicUIDAuth";
        final String namespace = "http://tempuri.org/";
        // This URL comes from the system property URL and is read on every call. SERVICEURL and
        // SERVICEURL2 are read only once.
        final String URL = System.getProperty("URL", "http://203.0.113.11/UIDAuthService/UIDAuth.asmx");

        // Create soap request object with method name
        SoapObject request = new SoapObject(namespace, methodName);

        // Bind parameter
        request.addProperty("mobile_auth_aadhaar", details.getAadhaarNo());
        request.addProperty("name", details.getBenificiaryName());
        // dob is always sent as an empty string, so only the number and name carry values.
        request.addProperty("dob", "");


        try {
            // Envelope creation
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);

            // Initialize method call
            HttpTransportSE transport = new HttpTransportSE(URL);

            // Call method here
            transport.call(namespace + methodName, envolope);
            // Receive response
            Object resultSoap = envolope.getResponse();

            // Set Result
            if (resultSoap != null) {
                response = resultSoap.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return response;
    }


    /*-------------------LOAD PANCHAYAT LIST METHOD--------------*/

    public static ArrayList<panchayt> loadpanchayatList(String code) {

        // Fetches the panchayats of one block. The outcomes differ: null when the call throws, an
        // empty list when the reply holds no usable entries, and a filled list otherwise.
        ArrayList<panchayt> response = null;
        final String methodName = PANCHAYAT_LIST_METHOD;

        // Create soap request object with method name
        SoapObject request = new SoapObject(SERVICENAMESPACE1, methodName);

        // Bind parameter
        request.addProperty("BlockCode", code);

        // rs is assigned only inside the try. The catch returns early, so the code after the try
        // runs only once rs has been set.
        SoapObject rs;
        try {
            // Envelope creation
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            envolope.addMapping(SERVICENAMESPACE1, panchayt.Panchayat_CLASS.getSimpleName(), panchayt.Panchayat_CLASS);

            // Initialize method call
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);

            // Call method here
            transport.call(SERVICENAMESPACE1 + methodName, envolope);

            // Receive response
            rs = (SoapObject) envolope.getResponse();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

        int n = rs.getPropertyCount();

        response = new ArrayList<>();

        // The loop stops at the first null property even if later ones exist, and it skips entries
        // that are not SoapObjects. For example, a reply with a count of 3 holding an object, a
        // primitive and an object yields a list of two.
        for (int i = 0; i < n && rs.getProperty(i) != null; i++) {
            Object obj = rs.getProperty(i);
            if (obj instanceof SoapObject) {
                SoapObject rs1 = (SoapObject) obj;
                // Each child object is parsed by the panchayt constructor, and list order follows
                // the reply's property order.
                panchayt panch = new panchayt(rs1);
                response.add(panch);
            }
        }
        return response;
    }


    /*-------------------LOAD Awc LIST METHOD--------------*/

    public static ArrayList<Awc> loadawcList(String code) {

        // Follows the same pattern as loadpanchayatList. It sends a panchayat code as
        // PanchayatCode to getAWCCODE and builds one Awc per child object. It returns null on an
        // exception and an empty list when nothing parses.
        ArrayList<Awc> response = null;
        final String methodName = AWC_LIST_METHOD;

        // Create soap request object with method name
        SoapObject request = new SoapObject(SERVICENAMESPACE1, methodName);

        // Bind parameter
        request.addProperty("PanchayatCode", code);

        SoapObject rs;
        try {
            // Envelope creation
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            envolope.addMapping(SERVICENAMESPACE1, Awc.Awc_CLASS.getSimpleName(), Awc.Awc_CLASS);

            // Initialize method call
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);

            // Call method here
            transport.call(SERVICENAMESPACE1 + methodName, envolope);

            // Receive response
            rs = (SoapObject) envolope.getResponse();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

        int n = rs.getPropertyCount();

        response = new ArrayList<>();

        // Iteration ends at the first null property, and non-object entries are skipped, so the
        // list can be shorter than the property count.
        for (int i = 0; i < n && rs.getProperty(i) != null; i++) {
            Object obj = rs.getProperty(i);
            if (obj instanceof SoapObject) {
                SoapObject rs1 = (SoapObject) obj;
                Awc awc = new Awc(rs1);
                response.add(awc);
            }
        }
        return response;
    }

    /*-------------------METhod to get state-------------*/

    public static ArrayList<State> loadStateList() {

        // The only list loader without a parameter: getState is called with an empty request. It
        // returns null on failure, otherwise one State per child object, in reply order.
        ArrayList<State> response = null;
        final String methodName = State_List_Method;

        // Create soap request object with method name
        SoapObject request = new SoapObject(SERVICENAMESPACE1, methodName);

        SoapObject rs;
        try {
            // Envelope creation
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            envolope.addMapping(SERVICENAMESPACE1, State.State_CLASS.getSimpleName(), State.State_CLASS);
            // Initialize method call
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);

            // Call method here
            transport.call(SERVICENAMESPACE1 + methodName, envolope);

            // Receive response
            rs = (SoapObject) envolope.getResponse();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

        int n = rs.getPropertyCount();

        response = new ArrayList<>();

        for (int i = 0; i < n && rs.getProperty(i) != null; i++) {
            Object obj = rs.getProperty(i);
            if (obj instanceof SoapObject) {
                SoapObject rs1 = (SoapObject) obj;
                State state = new State(rs1);
                response.add(state);
            }
        }
        return response;
    }

    /*-------------------LOAD PROJECT LIST METHOD--------------*/

    public static ArrayList<Project> loadProjectList(String code) {

        // Sends a district code under the key District to getProject. It returns one Project per
        // child object of the reply, an empty list when there are none, or null if the call
        // throws.
        ArrayList<Project> response = null;
        final String methodName = PROJECT_LIST_METHOD;

        // Create soap request object with method name
        SoapObject request = new SoapObject(SERVICENAMESPACE1, methodName);

        // Bind parameter
        request.addProperty("District", code);

        SoapObject rs;
        try {
            // Envelope creation
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            envolope.addMapping(SERVICENAMESPACE1, Project.Project_CLASS.getSimpleName(), Project.Project_CLASS);

            // Initialize method call
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);

            // Call method here
            transport.call(SERVICENAMESPACE1 + methodName, envolope);

            // Receive response
            rs = (SoapObject) envolope.getResponse();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

        int n = rs.getPropertyCount();

        response = new ArrayList<>();

        for (int i = 0; i < n && rs.getProperty(i) != null; i++) {
            Object obj = rs.getProperty(i);
            if (obj instanceof SoapObject) {
                SoapObject rs1 = (SoapObject) obj;
                Project project = new Project(rs1);
                response.add(project);
            }
        }
        return response;
    }

    /*-------------------LOAD FAMILY DETAIL--------------*/

    public static ArrayList<BenFamilyMember> getAddedMemberList(String code) {

        // Loads the family members stored for a beneficiary, keyed by Slno, the same id
        // UploadBenMember sends as _Slno. Each child object becomes a BenFamilyMember. It returns
        // null on failure and an empty list when no members come back.
        ArrayList<BenFamilyMember> response = null;
        final String methodName = GET_FAMILY_DETAIL;

        // Create soap request object with method name
        SoapObject request = new SoapObject(SERVICENAMESPACE1, methodName);

        // Bind parameter
        request.addProperty("Slno", code);

        SoapObject rs;
        try {
            // Envelope creation
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            envolope.addMapping(SERVICENAMESPACE1, Project.Project_CLASS.getSimpleName(), Project.Project_CLASS);

            // Initialize method call
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);

            // Call method here
            transport.call(SERVICENAMESPACE1 + methodName, envolope);

            // Receive response
            rs = (SoapObject) envolope.getResponse();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

        int n = rs.getPropertyCount();

        response = new ArrayList<>();

        // As in the other loaders, a null property ends the loop early and non-object entries are
        // skipped.
        for (int i = 0; i < n && rs.getProperty(i) != null; i++) {
            Object obj = rs.getProperty(i);
            if (obj instanceof SoapObject) {
                SoapObject rs1 = (SoapObject) obj;
                BenFamilyMember member = new BenFamilyMember(rs1);
                response.add(member);
            }
        }
        return response;
    }

    /*-------------------LOAD BLOCK LIST METHOD--------------*/

    public static ArrayList<BlockWeb1> loadblockList(String code) {

        // Sends a district code as DistCode to getBlock. It returns the parsed BlockWeb1 records,
        // an empty list when none parse, or null when the call throws.
        ArrayList<BlockWeb1> response = null;
        final String methodName = BLOCK_LIST_METHOD;

        // Create soap request object with method name
        SoapObject request = new SoapObject(SERVICENAMESPACE1, methodName);

        // Bind parameter
        request.addProperty("DistCode", code);

        SoapObject rs;
        try {
            // Envelope creation
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            envolope.addMapping(SERVICENAMESPACE1, BlockWeb1.BlockWeb_CLASS.getSimpleName(), BlockWeb1.BlockWeb_CLASS);

            // Initialize method call
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);

            // Call method here
            transport.call(SERVICENAMESPACE1 + methodName, envolope);

            // Receive response
            rs = (SoapObject) envolope.getResponse();
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }

        int n = rs.getPropertyCount();

        response = new ArrayList<>();

        for (int i = 0; i < n && rs.getProperty(i) != null; i++) {
            Object obj = rs.getProperty(i);
            if (obj instanceof SoapObject) {
                SoapObject rs1 = (SoapObject) obj;
                BlockWeb1 block = new BlockWeb1(rs1);
                response.add(block);
            }
        }
        return response;
    }


    /*-------------------Method to check IFSC--------------*/

    public static String ValidasteIfsc(String IfscString) {

        // Checks a raw IFSC string through checkIfsc. The reply is logged and returned as text, or
        // null on failure. ValidateIfscCode handles the other IFSC operation.
        String result = null;

        try {
            String methodName = Valid_Ifsc;
            SoapObject request = new SoapObject(SERVICENAMESPACE1, methodName);
            request.addProperty("IFSC", IfscString);


            // Envelope creation
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            envolope.addMapping(SERVICENAMESPACE1, BenfiList.BenfiList_CLASS.getSimpleName(), BenfiList.BenfiList_CLASS);
            // Initialize method call
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);

            // Call method here
            transport.call(SERVICENAMESPACE1 + methodName, envolope);

            // Receive response
            Object resultSoap = envolope.getResponse();
            if (resultSoap != null) {
                result = resultSoap.toString();
                Log.d("Debug IFSC Res", result);
            }
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        return result;
    }


    /*-------Generic method to get server data-----*/

    public static SoapObject getServerData(String methodName, Class classType, String p1Key, String p2Key, String p3Key, String p1Value, String p2Value, String p3Value) {
        // Three-parameter form of the generic call. The first three strings are keys and the last
        // three are values, paired by position, so p1Key receives p1Value. It always targets
        // SERVICEURL2 and SERVICENAMESPACE1. It returns the reply as a SoapObject, or null on
        // failure; a primitive reply fails the cast and also gives null.
        try {
            SoapObject request = new SoapObject(SERVICENAMESPACE1, methodName);
            request.addProperty(p1Key, p1Value);
            request.addProperty(p2Key, p2Value);
            request.addProperty(p3Key, p3Value);
            SoapSerializationEnvelope envolope1 = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope1.dotNet = true;
            envolope1.setOutputSoapObject(request);
            envolope1.addMapping(SERVICENAMESPACE1, classType.getSimpleName(), classType);
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);
            transport.call(SERVICENAMESPACE1 + methodName, envolope1);
            Object response = envolope1.getResponse();
            // The cast happens inside the try, so a reply that is not an object is logged and
            // turned into null rather than thrown to the caller.
            return (SoapObject) response;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Two-parameter form, used by the two-argument Login. It is the same as the three-parameter
     * form apart from the parameter count, and keys and values pair by position in the same way.
     */
    public static SoapObject getServerData(String methodName, Class classType, String p1Key, String p2Key, String p1Value, String p2Value) {
        try {
            SoapObject request = new SoapObject(SERVICENAMESPACE1, methodName);
            request.addProperty(p1Key, p1Value);
            request.addProperty(p2Key, p2Value);
            SoapSerializationEnvelope envolope1 = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);

            envolope1.dotNet = true;
            envolope1.setOutputSoapObject(request);
            envolope1.addMapping(SERVICENAMESPACE1, classType.getSimpleName(), classType);
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL2);
            transport.call(SERVICENAMESPACE1 + methodName, envolope1);
            Object response = envolope1.getResponse();
            return (SoapObject) response;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /*-----Getting Application Details---------*/

    public static BenStatus getApplicationEntry(String UID) {

        // Looks up an application's status by Aadhaar number through the BenStatus operation on
        // the SERVICEURL service. The whole reply is cast and given to the BenStatus constructor.
        // Any failure, including a reply that is not an object, returns null.
        BenStatus result = null;

        String METHOD_NAME = VIEWAPPLICATION;
        SoapObject request = new SoapObject(SERVICENAMESPACE, METHOD_NAME);
        Object response = null;
        request.addProperty("aadhar_no", UID);

        try {
            SoapSerializationEnvelope envolope = new SoapSerializationEnvelope(SoapSerializationEnvelope.VER110);
            envolope.dotNet = true;
            envolope.setOutputSoapObject(request);
            // The mapping uses SERVICENAMESPACE because this call goes to the SERVICEURL service,
            // unlike most lookups here.
            envolope.addMapping(SERVICENAMESPACE, BenStatus.VIEWENTRY_CLASS.getSimpleName(), BenStatus.VIEWENTRY_CLASS);
            HttpTransportSE transport = new HttpTransportSE(SERVICEURL);
            transport.call(SERVICENAMESPACE + METHOD_NAME, envolope);
            response = envolope.getResponse();

            SoapObject rs = (SoapObject) response;

            result = new BenStatus(rs);

        } catch (Exception ex) {
            ex.printStackTrace();

        }

        return result;
    }


}
