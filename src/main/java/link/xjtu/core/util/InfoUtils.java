/*
 * Lazily created singleton holding the version code, phone info and system version. The chainable
 * add methods write into the shared instance, and each getter returns "UNKNOW" for a value never
 * set.
 */
package link.xjtu.core.util;

public class InfoUtils {
    private static InfoUtils info = null;

    private InfoUtils(){}

    private String versionCode;
    private String phoneInfo;
    private String sysVersion;

    public static InfoUtils getInstance(){
        if (info == null){
            info = new InfoUtils();
        }
        return  info;
    }

    public InfoUtils addVersionCode(String arg){
        // Writes through info rather than this. These are the same object, because the private
        // constructor leaves getInstance as the only creator.
        info.versionCode = arg;
        return info;
    }

    public InfoUtils addPhoneInfo(String arg){
        info.phoneInfo = arg;
        return info;
    }

    public InfoUtils addSysVersion(String arg){
        info.sysVersion = arg;
        return info;
    }

    public String getVersionCode(){
        return versionCode == null ? "UNKNOW" : versionCode;
    }

    public String getPhoneInfo(){
        return phoneInfo == null ? "UNKNOW" : phoneInfo;
    }

    public String getSysVersion(){
        return sysVersion == null ? "UNKNOW" : sysVersion;
    }
}
