/*
 * Both values are stored as the raw reply strings, each empty when its key is absent, so callers
 * compare UpdateRequired against "Y" themselves.
 */
package in.nic.jhk.mukhyamantrisahayata.entity;

import org.ksoap2.serialization.SoapObject;

/** The app's latest version, and whether the caller's is older ("Y" or "N"). */
public class Versioninfo {

    public static Class<Versioninfo> Versioninfo_CLASS = Versioninfo.class;

    private String AppVersion = "";
    private String UpdateRequired = "";

    public Versioninfo(SoapObject obj) {
        AppVersion = obj.getPropertySafelyAsString("AppVersion");
        UpdateRequired = obj.getPropertySafelyAsString("UpdateRequired");
    }

    public String getAppVersion() { return AppVersion; }
    public String getUpdateRequired() { return UpdateRequired; }
}
