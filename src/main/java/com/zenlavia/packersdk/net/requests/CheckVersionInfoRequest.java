/*
 * Carries the fields of a plugin version check: the installed package's md5 and host version, the
 * plugin's current version, whether package info is wanted, and up to ten custom parameters. It is
 * a plain bean on top of HotPackerRequestBase, and only setCustom applies a rule.
 */
package com.zenlavia.packersdk.net.requests;

import com.zenlavia.packersdk.net.HotPackerRequestBase;

import java.util.Map;

import org.zenlavia.pack.X;
import org.zenlavia.pack.c;

/**
 * 检查插件升级信息请求
 * 
 */
public class CheckVersionInfoRequest extends HotPackerRequestBase {
    
    /** 限定自定义参数的个数 */
    private static final int CUSTOM_COUNT = 10;
    
    /** 自定义参数 */
    private Map<String, String> custom;
    
    /** 当前安装包的md5值 */
    private String install_apk_md5;
    
    /** 当前宿主版本 */
    private int install_version;
    
    /** 是否需要包的信息 */
    private boolean need_info;
    
    /** 插件的现版本 */
    private int plug_version;
    
    public CheckVersionInfoRequest()
                                   throws c,
                                   X {
        super();
    }
    
    public Map<String, String> getCustom() {
        return custom;
    }
    
    public String getInstall_apk_md5() {
        return install_apk_md5;
    }
    
    public int getInstall_version() {
        return install_version;
    }
    
    public int getPlug_version() {
        return plug_version;
    }
    
    public boolean isNeed_info() {
        return need_info;
    }
    
    public void setCustom(Map<String, String> custom) {
        // Maps with more than CUSTOM_COUNT (10) entries are ignored and the earlier value stays,
        // so a map of 11 entries leaves custom unchanged; a null map throws NullPointerException
        // from size().
        if (custom.size() <= CUSTOM_COUNT) {
            this.custom = custom;
        }
    }
    
    public void setInstall_apk_md5(String install_apk_md5) {
        this.install_apk_md5 = install_apk_md5;
    }
    
    public void setInstall_version(int install_version) {
        this.install_version = install_version;
    }
    
    public void setNeed_info(boolean need_info) {
        this.need_info = need_info;
    }
    
    public void setPlug_version(int plug_version) {
        this.plug_version = plug_version;
    }
    
}
