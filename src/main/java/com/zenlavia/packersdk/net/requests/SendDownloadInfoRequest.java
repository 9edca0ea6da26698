/*
 * Carries a download report: the result, plugin version and uri passed to the constructor, plus an
 * optional error code and message, file size and md5 set afterwards. The fields are plain bean
 * properties over HotPackerRequestBase, and only the error message is bounded.
 */
package com.zenlavia.packersdk.net.requests;

import com.zenlavia.packersdk.net.HotPackerRequestBase;

import org.zenlavia.pack.X;
import org.zenlavia.pack.c;

/**
 * 下载包报告请求
 */
public class SendDownloadInfoRequest extends HotPackerRequestBase {
    
    /** 出错码 */
    private String error_code;
    
    /** 出错信息，最多保留1000个字符 */
    private String error_msg;
    
    /** 文件大小 */
    private long file_size;
    
    /** 插件版本 */
    private int install_version;
    
    /** 下载文件的md5 */
    private String md5;
    
    /** 上报结果 */
    private String result;
    
    private String uri;
    
    /**
     * Sets the three fields a report always needs; the rest keep their defaults (null, or 0 for
     * file_size) until their setters are called.
     */
    public SendDownloadInfoRequest(int install_version,
                                   String result,
                                   String uri)
                                             throws c,
                                             X {
        super();
        this.result = result;
        this.install_version = install_version;
        this.uri = uri;
    }
    
    public String getError_code() {
        return error_code;
    }
    
    public String getError_msg() {
        return error_msg;
    }
    
    
    public long getFile_size() {
        return file_size;
    }
    
    public int getInstall_version() {
        return install_version;
    }
    
    public String getMd5() {
        return md5;
    }
    
    public String getResult() {
        return result;
    }
    
    public String getUri() {
        return uri;
    }
    
    public void setError_code(String error_code) {
        this.error_code = error_code;
    }
    
    public void setError_msg(String error_msg) {
        // Keeps at most the first 1000 chars: a 1500-char message is cut to 1000, while a 999-char
        // one is stored whole. A null message throws NullPointerException from length().
        if (error_msg.length() > 1000) {
            this.error_msg = error_msg.substring(0, 1000);
        } else {
            this.error_msg = error_msg;
        }
    }
    
    
    public void setFile_size(long file_size) {
        this.file_size = file_size;
    }
    public void setInstall_version(int install_version) {
        this.install_version = install_version;
    }
    
    public void setMd5(String md5) {
        this.md5 = md5;
    }
    public void setResult(String result) {
        this.result = result;
    }
    
    public void setUri(String uri) {
        this.uri = uri;
    }
    
}
