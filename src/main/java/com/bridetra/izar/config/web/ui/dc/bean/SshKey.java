package com.bridetra.izar.config.web.ui.dc.bean;

import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Gson writes the field names uid, shortId and key as JSON keys when it serializes
 * UiSshKeyListBean.
 */
@Keep
public class SshKey {
    private String uid;
    private String shortId;
    private String key;
    
    public void setKey(String key) { this.key = key;}
    public void setShortId(String shortId) { this.shortId = shortId;}
    public void setUid(String uid) { this.uid = uid;}

    public SshKey(){}
    public SshKey(String uid, String shortId, String key){
        this.uid = uid;
        this.shortId = shortId;
        this.key = key;        
    }

    public String getUid() { return uid; }
    public String getShortId() { return shortId; }
    public String getKey() { return key; }
}
