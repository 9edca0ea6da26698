/*
 * Carries a hot-update report: host install version, plugin version, the loaded plugin version,
 * the download policy, the result and optional error details. Every field starts at its default
 * and is filled through setters, since the constructor only calls super().
 */
package com.zenlavia.packersdk.net.requests;

import com.zenlavia.packersdk.net.HotPackerRequestBase;

import org.zenlavia.pack.X;
import org.zenlavia.pack.c;

/**
 * 热更新升级报告请求
 * 
 * 
 */
public class SendHotUpdateRequest extends HotPackerRequestBase {
    
    /** 出错码 */
    private String error_code;
    
    /** 出错信息，最多保留1000个字符 */
    private String error_msg;
    
    /** 安装的宿主版本 */
    private int install_version;
    
    /** 插件的版本 */
    private int plug_version;
    
    /** 策略下载方式 */
    private String policy_download;
    
    /** 上报结果 */
    private String result;
    
    /** 装载的插件版本 */
    private int upload_version;
    
    public SendHotUpdateRequest()
                                 throws X,
                                 c {
        super();
    }
    
    public String getError_code() {
        return error_code;
    }

    public String getError_msg() {
        return error_msg;
    }
    
    public int getInstall_version() {
        return install_version;
    }
    
    public int getPlug_version() {
        return plug_version;
    }
    
    public String getPolicy_download() {
        return policy_download;
    }
    
    public String getResult() {
        return result;
    }
    
    public int getUpload_version() {
        return upload_version;
    }
    
    public void setError_code(String error_code) {
        this.error_code = error_code;
    }
    
    public void setError_msg(String error_msg) {
        // Truncates messages longer than 1000 chars to their first 1000, the same rule as the
        // download report; for example, a 1200-char message keeps chars 0 to 999. Null input
        // throws NullPointerException.
        if (error_msg.length() > 1000) {
            this.error_msg = error_msg.substring(0, 1000);
        } else {
            this.error_msg = error_msg;
        }
    }
    
    public void setInstall_version(int install_version) {
        this.install_version = install_version;
    }
    
    public void setPlug_version(int plug_version) {
        this.plug_version = plug_version;
    }
    
    public void setPolicy_download(String policy_download) {
        this.policy_download = policy_download;
    }
    
    public void setResult(String result) {
        this.result = result;
    }
    
    /**
     * upload_version holds the loaded plugin version and is kept apart from plug_version.
     */
    public void setUpload_version(int upload_version) {
        this.upload_version = upload_version;
    }
    
}
