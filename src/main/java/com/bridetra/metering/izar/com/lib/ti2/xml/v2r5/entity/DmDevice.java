/*
 * Maps one device entry: its modules and source ids are child elements, while identity, naming,
 * counters, flags and timing are carried as XML attributes. Only deviceId is required. Every other
 * attribute uses a wrapper type, so an absent attribute stays null instead of becoming 0 or false,
 * and a null value is left out on write. The Order annotation fixes the sequence of both elements
 * and attributes in the output. Both list getters create their list on first use, so callers can
 * append modules or source ids without setting a list first.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmDevice")
@Namespace(reference = "http://www.device-vendor.example/")
@Order(
    elements = {
        "module",
        "sourceIds"
    },
    attributes = {
        "logIntervall",
        "bidirectional",
        "lastRecTime",
        "customizedName",
        "alarmMask",
        "customizedLocation",
        "deviceId",
        "customizedNumber",
        "lastRecModule",
        "totalRecCnt",
        "linkDeviceId",
        "fixed",
        "uploadRecCnt"
    }
)
public class DmDevice {

	// Inline list, so each DmModule is written as a sibling module element directly under the
	// device.
	@ElementList(name = "module", entry="module", inline=true, required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private List<DmModule> module;
    
	// Each source id is a separate sourceIds element whose text must parse as an Integer on read,
	// otherwise deserialization fails.
	@ElementList(name = "sourceIds", entry="sourceIds", inline=true, required = false)
    @Namespace(reference = "http://www.device-vendor.example/")
    private List<Integer> sourceIds;
    
	// The annotation name must match the attribute name in documents exactly, so the logIntervall
	// spelling is part of the format.
	@Attribute(name = "logIntervall", required = false)
    private Integer logIntervall;
	
    @Attribute(name = "bidirectional", required = false)
    private Boolean bidirectional;
    
    // Kept as raw text with no date parsing here, so its format is whatever the document holds.
    @Attribute(name = "lastRecTime", required = false)
    private String lastRecTime;
    
    @Attribute(name = "customizedName", required = false)
    private String customizedName;
    
    // Stored as text with no parsing in this class.
    @Attribute(name = "alarmMask", required = false)
    private String alarmMask;
    
    @Attribute(name = "customizedLocation", required = false)
    private String customizedLocation;
    
    // The one required attribute: reading a device without deviceId fails, and so does writing one
    // with a null deviceId.
    @Attribute(name = "deviceId", required = true)
    private String deviceId;
    
    @Attribute(name = "customizedNumber", required = false)
    private String customizedNumber;
    
    @Attribute(name = "lastRecModule", required = false)
    private Integer lastRecModule;
    
    @Attribute(name = "totalRecCnt", required = false)
    private Integer totalRecCnt;
    
    // Plain text. This class does not check that it refers to another device in the same list.
    @Attribute(name = "linkDeviceId", required = false)
    private String linkDeviceId;
    
    // Boolean rather than boolean, so three states exist: true, false, and null when the attribute
    // is absent.
    @Attribute(name = "fixed", required = false)
    private Boolean fixed;
    
    @Attribute(name = "uploadRecCnt", required = false)
    private Integer uploadRecCnt;

    // Never returns null. The created list is stored, so modules added to it are serialized.
    public List<DmModule> getModule() {
        if (module == null) {
            module = new ArrayList<DmModule>();
        }
        return this.module;
    }

    public void setModule(List<DmModule> module) {
		this.module = module;
	}

    // Same lazy creation as getModule. Callers unboxing the Integer entries must still expect
    // values parsed from the document.
    public List<Integer> getSourceIds() {
        if (sourceIds == null) {
            sourceIds = new ArrayList<Integer>();
        }
        return this.sourceIds;
    }
    
    public void setSourceIds(List<Integer> sourceIds) {
		this.sourceIds = sourceIds;
	}

    // Returns null when the attribute was absent, so unboxing to int throws NullPointerException
    // in that case.
    public Integer getLogIntervall() {
        return logIntervall;
    }

    public void setLogIntervall(Integer value) {
        this.logIntervall = value;
    }

    public Boolean getBidirectional() {
        return bidirectional;
    }

    public void setBidirectional(Boolean value) {
        this.bidirectional = value;
    }

    public String getLastRecTime() {
        return lastRecTime;
    }

    public void setLastRecTime(String value) {
        this.lastRecTime = value;
    }

    public String getCustomizedName() {
        return customizedName;
    }

    public void setCustomizedName(String value) {
        this.customizedName = value;
    }

    public String getAlarmMask() {
        return alarmMask;
    }

    public void setAlarmMask(String value) {
        this.alarmMask = value;
    }

    public String getCustomizedLocation() {
        return customizedLocation;
    }

    public void setCustomizedLocation(String value) {
        this.customizedLocation = value;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String value) {
        this.deviceId = value;
    }

    public String getCustomizedNumber() {
        return customizedNumber;
    }

    public void setCustomizedNumber(String value) {
        this.customizedNumber = value;
    }

    public Integer getLastRecModule() {
        return lastRecModule;
    }

    public void setLastRecModule(Integer value) {
        this.lastRecModule = value;
    }

    public Integer getTotalRecCnt() {
        return totalRecCnt;
    }

    public void setTotalRecCnt(Integer value) {
        this.totalRecCnt = value;
    }

    public String getLinkDeviceId() {
        return linkDeviceId;
    }

    public void setLinkDeviceId(String value) {
        this.linkDeviceId = value;
    }

    public Boolean getFixed() {
        return fixed;
    }

    public void setFixed(Boolean value) {
        this.fixed = value;
    }

    public Integer getUploadRecCnt() {
        return uploadRecCnt;
    }

    public void setUploadRecCnt(Integer value) {
        this.uploadRecCnt = value;
    }

}
