/*
 * Carries a rollback report built from a CrashJson: the crash version and log, the rollback
 * environment, time and target version, plus the plugin install version. Values are taken once in
 * the constructor and can then be replaced through the setters.
 */
package com.zenlavia.packersdk.net.requests;

import com.zenlavia.packersdk.net.HotPackerRequestBase;
import com.zenlavia.packersdk.net.SendDownloadInfoCmd$CrashJson;

import org.zenlavia.pack.X;
import org.zenlavia.pack.c;

/**
 * 回滚信息上报请求
 * 
 * 
 */
public class SendRollbackRequest extends HotPackerRequestBase {
    
    /** 崩溃日志 */
    private String crash_log;
    
    /** 出现crash的版本 */
    private String crash_version;
    
    /** 插件的安装版本 */
    private int install_version;
    
    /** 回滚时的环境 */
    private String roll_back_environment;
    
    /** 回滚的时间 */
    private String roll_back_time;
    
    /** 回滚到的版本 */
    private String roll_back_version;
    
    /**
     * Takes five fields from ext; install_version is not among them and stays 0 until
     * setInstall_version is called. A null ext throws NullPointerException on the first getter.
     * The superclass constructor runs implicitly before these assignments.
     */
    public SendRollbackRequest(SendDownloadInfoCmd$CrashJson ext)
                                             throws X,
                                             c {
        crash_version = ext.getCrash_version();
        roll_back_environment = ext.getRoll_back_environment();
        roll_back_time = ext.getRoll_back_time();
        roll_back_version = ext.getRoll_back_version();
        crash_log = ext.getCrash_log();
    }
    
    public String getCrash_log() {
        return crash_log;
    }
    
    public String getCrash_version() {
        return crash_version;
    }
    
    public int getInstall_version() {
        return install_version;
    }
    
    public String getRoll_back_environment() {
        return roll_back_environment;
    }
    
    public String getRoll_back_time() {
        return roll_back_time;
    }
    
    public String getRoll_back_version() {
        return roll_back_version;
    }
    
    public void setCrash_log(String crash_log) {
        this.crash_log = crash_log;
    }
    
    public void setCrash_version(String crash_version) {
        this.crash_version = crash_version;
    }
    
    /**
     * This is the only field the constructor leaves unset, so it has to be supplied here.
     */
    public void setInstall_version(int install_version) {
        this.install_version = install_version;
    }
    
    public void setRoll_back_environment(String roll_back_environment) {
        this.roll_back_environment = roll_back_environment;
    }
    
    public void setRoll_back_time(String roll_back_time) {
        this.roll_back_time = roll_back_time;
    }
    
    public void setRoll_back_version(String roll_back_version) {
        this.roll_back_version = roll_back_version;
    }
    
}
