/*
 * Maps one meter element of the XML document onto a plain object whose ten optional attributes are
 * all kept as raw strings, so dates, keys and flags pass through without parsing or validation.
 * The Simple XML library reads and writes the annotated fields directly, and the getters and
 * setters only expose them to application code. A MeteringPoint holds at most one of these
 * objects.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "meter")
@Order(attributes = {"storageId", "lastReadoutDate", "additionalInfo", "deviceId", "deviceKey", "deviceNumber", "medium", "markedForReplacement", "rfKey", "manualSemanticId"}, elements = {})
public class Meter {
    
    // Every attribute here is optional. A missing attribute leaves its field null when reading,
    // and a null field is left out of the output when writing, so an absent attribute survives a
    // round trip unchanged.
    @Attribute(name = "storageId", required = false)
    private String storageId;
    @Attribute(name = "lastReadoutDate", required = false)
    private String lastReadoutDate;
    @Attribute(name = "additionalInfo", required = false)
    private String additionalInfo;
    @Attribute(name = "deviceId", required = false)
    private String deviceId;
    @Attribute(name = "deviceKey", required = false)
    private String deviceKey;
    @Attribute(name = "deviceNumber", required = false)
    private String deviceNumber;
    @Attribute(name = "medium", required = false)
    private String medium;
    @Attribute(name = "markedForReplacement", required = false)
    private String markedForReplacement;
    @Attribute(name = "rfKey", required = false)
    private String rfKey;
    @Attribute(name = "manualSemanticId", required = false)
    private String manualSemanticId;
    
    public String getStorageId() {
        return storageId;
    }
    
    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }
    
    public String getLastReadoutDate() {
        return lastReadoutDate;
    }
    
    public void setLastReadoutDate(String lastReadoutDate) {
        this.lastReadoutDate = lastReadoutDate;
    }
    
    public String getAdditionalInfo() {
        return additionalInfo;
    }
    
    public void setAdditionalInfo(String additionalInfo) {
        this.additionalInfo = additionalInfo;
    }
    
    public String getDeviceId() {
        return deviceId;
    }
    
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
    
    public String getDeviceKey() {
        return deviceKey;
    }
    
    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }
    
    public String getDeviceNumber() {
        return deviceNumber;
    }
    
    public void setDeviceNumber(String deviceNumber) {
        this.deviceNumber = deviceNumber;
    }
    
    public String getMedium() {
        return medium;
    }
    
    public void setMedium(String medium) {
        this.medium = medium;
    }
    
    // markedForReplacement is held as text rather than a boolean, so callers comparing it must
    // match the exact string found in the document.
    public String getMarkedForReplacement() {
        return markedForReplacement;
    }
    
    public void setMarkedForReplacement(String markedForReplacement) {
        this.markedForReplacement = markedForReplacement;
    }
    
    public String getRfKey() {
        return rfKey;
    }
    
    public void setRfKey(String rfKey) {
        this.rfKey = rfKey;
    }
    
    public String getManualSemanticId() {
        return manualSemanticId;
    }
    
    public void setManualSemanticId(String manualSemanticId) {
        this.manualSemanticId = manualSemanticId;
    }
    
}
