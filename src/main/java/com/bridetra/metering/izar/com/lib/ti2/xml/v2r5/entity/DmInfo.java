/*
 * Maps a device information record to and from XML via Simple XML. Descriptive data sits in
 * optional child elements written in a fixed order, ending with an inline list of tagged
 * device-info entries. Message context sits in attributes, of which time, src and srcType are
 * required. Reading fails when a required attribute is missing; absent optional parts read as
 * null, except the device-info list, whose getter substitutes an empty list.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * DmInfo
 * <ul>
 * <li>typeDescription (String)
 * <li>customizedName (String)
 * <li>hardwareVersion (String)
 * <li>softwareVersion (String)
 * <li>serialNo (String)
 * <li>deviceInfo (List&lt;DmTaggedValues&gt;: inline list)
 * <li>time (String)
 * <li>src (String)
 * <li>srcType (String)
 * <li>messageUID (String)
 * <li>temperature (Integer)
 * <li>wayOfLife (String)
 * <li>target (String)
 * <li>communicationUID (String)
 * <li>timeSyncStatus (DmTimeSyncStatus)
 * </ul>
 */
@Root(name = "DmInfo")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "typeDescription", "customizedName", "hardwareVersion", "softwareVersion", "serialNo", "deviceInfo" }, attributes = { "time", "src", "srcType", "messageUID", "temperature", "wayOfLife", "target", "communicationUID", "timeSyncStatus" })
public class DmInfo {

   @Element(name = "typeDescription", required = false)
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private String typeDescription;

   // This is the first child element in @Order; each optional element is omitted on write while it
   // is null.
   public String getTypeDescription() {
      return typeDescription;
   }

   public void setTypeDescription(String newTypeDescription) {
      typeDescription = newTypeDescription;
   }

   @Element(name = "customizedName", required = false)
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private String customizedName;

   public String getCustomizedName() {
      return customizedName;
   }

   public void setCustomizedName(String newCustomizedName) {
      customizedName = newCustomizedName;
   }

   @Element(name = "hardwareVersion", required = false)
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private String hardwareVersion;

   public String getHardwareVersion() {
      return hardwareVersion;
   }

   public void setHardwareVersion(String newHardwareVersion) {
      hardwareVersion = newHardwareVersion;
   }

   @Element(name = "softwareVersion", required = false)
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private String softwareVersion;

   public String getSoftwareVersion() {
      return softwareVersion;
   }

   public void setSoftwareVersion(String newSoftwareVersion) {
      softwareVersion = newSoftwareVersion;
   }

   @Element(name = "serialNo", required = false)
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private String serialNo;

   // The serial number is kept as text, so its characters survive a round trip unchanged.
   public String getSerialNo() {
      return serialNo;
   }

   public void setSerialNo(String newSerialNo) {
      serialNo = newSerialNo;
   }

   @ElementList(name = "deviceInfo", inline = true, required = false, entry = "deviceInfo")
   @Namespace(reference = "http://www.bridetra-metering.com/")
   private List<DmTaggedValues> deviceInfo;

   // Creates and stores an empty list when none exists, so callers can append entries that are
   // then written as sibling deviceInfo elements after serialNo.
   public List<DmTaggedValues> getDeviceInfo() {
      if (deviceInfo == null) {
         deviceInfo = new ArrayList<DmTaggedValues>();
      }
      return deviceInfo;
   }

   /**
    * 
    * @param newDeviceInfo
    *           List&lt;DmTaggedValues&gt;: inline list
    */
   public void setDeviceInfo(List<DmTaggedValues> newDeviceInfo) {
      // Stores the given list reference without copying it, so later changes made through either
      // reference affect the same list.
      deviceInfo = newDeviceInfo;
   }

   @Attribute(name = "time", required = true)
   private String time;

   // Required attribute held as raw text; this class does no time parsing.
   public String getTime() {
      return time;
   }

   public void setTime(String newTime) {
      time = newTime;
   }

   @Attribute(name = "src", required = true)
   private String src;

   // Required together with time and srcType; a document missing any of the three fails on read.
   public String getSrc() {
      return src;
   }

   public void setSrc(String newSrc) {
      src = newSrc;
   }

   @Attribute(name = "srcType", required = true)
   private String srcType;

   // Required attribute whose text is stored unchecked, so allowed values are not enforced here.
   public String getSrcType() {
      return srcType;
   }

   public void setSrcType(String newSrcType) {
      srcType = newSrcType;
   }

   @Attribute(name = "messageUID", required = false)
   private String messageUID;

   // The optional attributes from here on read as null when absent and are left out on write.
   public String getMessageUID() {
      return messageUID;
   }

   public void setMessageUID(String newMessageUID) {
      messageUID = newMessageUID;
   }

   @Attribute(name = "temperature", required = false)
   private Integer temperature;

   // The value is a boxed Integer, so the attribute text must parse as a whole number, and an
   // absent attribute stays null rather than 0.
   public Integer getTemperature() {
      return temperature;
   }

   public void setTemperature(Integer newTemperature) {
      temperature = newTemperature;
   }

   @Attribute(name = "wayOfLife", required = false)
   private String wayOfLife;

   public String getWayOfLife() {
      return wayOfLife;
   }

   public void setWayOfLife(String newWayOfLife) {
      wayOfLife = newWayOfLife;
   }

   @Attribute(name = "target", required = false)
   private String target;

   public String getTarget() {
      return target;
   }

   public void setTarget(String newTarget) {
      target = newTarget;
   }

   @Attribute(name = "communicationUID", required = false)
   private String communicationUID;

   public String getCommunicationUID() {
      return communicationUID;
   }

   public void setCommunicationUID(String newCommunicationUID) {
      communicationUID = newCommunicationUID;
   }

   @Attribute(name = "timeSyncStatus", required = false)
   private DmTimeSyncStatus timeSyncStatus;

   // Because it is written as an attribute, the type must convert to and from a single text value
   // for Simple XML.
   public DmTimeSyncStatus getTimeSyncStatus() {
      return timeSyncStatus;
   }

   public void setTimeSyncStatus(DmTimeSyncStatus newTimeSyncStatus) {
      timeSyncStatus = newTimeSyncStatus;
   }

}
