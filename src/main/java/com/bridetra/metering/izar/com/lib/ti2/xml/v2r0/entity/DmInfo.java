package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 	 The TI2 message information
 *
 *   This element wraps all meta information related to a device, plus some general meta information related to the XML message
 */
@Root(name="DmInfo")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements={"typeDescription","customizedName","hardwareVersion","softwareVersion","serialNo"}, attributes={"time","src","srcType","messageUID","target"})
public class DmInfo {

	/**

	 * 	 Gets the "typeDescription" element. The type of the device or platform
	 * 	 This element is optional.
	 *
	 *   @return the typeDescription
	 */
	@Element(name="typeDescription",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String typeDescription;

	// All five child elements are optional. A null field writes no element, and present elements
	// are written in the @Order sequence: typeDescription, customizedName, hardwareVersion,
	// softwareVersion, serialNo.
	public String getTypeDescription(){
		return this.typeDescription;
	}

	/**

	 * 	 Sets the "typeDescription" element. The type of the device or platform
	 *   @param newTypeDescription the typeDescription to set
	 */
	public void setTypeDescription(String newTypeDescription){
		this.typeDescription = newTypeDescription;
	}
	
	/**

	 * 	 Gets the "customizedName" element. The Device name of the device or platform
	 * 	 This element is optional.
	 *
	 *   @return the customizedName
	 */
	@Element(name="customizedName",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String customizedName;

	public String getCustomizedName(){
		return this.customizedName;
	}

	/**

	 * 	 Sets the "customizedName" element. The Device name of the device or platform
	 *   @param newCustomizedName the customizedName to set
	 */
	public void setCustomizedName(String newCustomizedName){
		this.customizedName = newCustomizedName;
	}
	
	/**

	 * 	 Gets the "hardwareVersion" element. The device HW version code
	 * 	 This element is optional.
	 *
	 *   @return the hardwareVersion
	 */
	@Element(name="hardwareVersion",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String hardwareVersion;
	
	public String getHardwareVersion(){
		return this.hardwareVersion;
	}

	/**

	 * 	 Sets the "hardwareVersion" element. The device HW version code
	 *   @param newHardwareVersion the hardwareVersion to set
	 */
	public void setHardwareVersion(String newHardwareVersion){
		this.hardwareVersion = newHardwareVersion;
	}
	
	/**

	 * 	 Gets the "softwareVersion" element. The device SW version code
	 * 	 This element is optional.
	 *
	 *   @return the softwareVersion
	 */
	@Element(name="softwareVersion",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String softwareVersion;
	
	public String getSoftwareVersion(){
		return this.softwareVersion;
	}

	/**

	 * 	 Sets the "softwareVersion" element. The device SW version code
	 *   @param newSoftwareVersion the softwareVersion to set
	 */
	public void setSoftwareVersion(String newSoftwareVersion){
		this.softwareVersion = newSoftwareVersion;
	}
	

	/**

	 * 	 Gets the "serialNo" element. The serial number of the device
	 * 	 This element is optional.
	 *
	 *   @return the serialNo
	 */
	@Element(name="serialNo",required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String serialNo;

	// serialNo is an optional child element here, while DmMan carries serialNo as a required
	// attribute. The two forms are not interchangeable in the XML.
	public String getSerialNo(){
		return this.serialNo;
	}

	/**

	 * 	 Sets the "serialNo" element. The serial number of the device
	 *   @param newSerialNo the serialNo to set
	 */
	public void setSerialNo(String newSerialNo){
		this.serialNo = newSerialNo;
	}

	/**

	 * 	 Gets the "time" attribute. The time the message is generated
	 *   This attribute is required.
	 *
	 *   @return the time
	 */
	@Attribute(name="time",required=true)
	private String time;

	// time, src and srcType are the required attributes of this header. Each stays a plain string
	// with no format check.
	public String getTime(){
		return this.time;
	}

	/**

	 * 	 Sets the "time" attribute. The time the message is generated
	 *   @param newTime the time to set
	 */
	public void setTime(String newTime){
		// Setting null here makes the next write fail, because "time" is required.
		this.time = newTime;
	}

	/**

	 * 	 Gets the "src" attribute. The message sending device name
	 *   This attribute is required.
	 *
	 *   @return the src
	 */
	@Attribute(name="src",required=true)
	private String src;

	public String getSrc(){
		return this.src;
	}

	/**

	 * 	 Sets the "src" attribute. The message sending device name
	 *   @param newSrc the src to set
	 */
	public void setSrc(String newSrc){
		this.src = newSrc;
	}

	/**

	 * 	 Gets the "srcType" attribute. The message sending device type / platform
	 *   This attribute is required.
	 *
	 *   @return the srcType
	 */
	@Attribute(name="srcType",required=true)
	private String srcType;

	public String getSrcType(){
		return this.srcType;
	}

	/**

	 * 	 Sets the "srcType" attribute. The message sending device type / platform
	 *   @param newSrcType the srcType to set
	 */
	public void setSrcType(String newSrcType){
		this.srcType = newSrcType;
	}

	/**

	 * 	 Gets the "messageUID" attribute. The unique message identifier
	 *   This attribute is optional.
	 *
	 *   @return the messageUID
	 */
	@Attribute(name="messageUID",required=false)
	private String messageUID;

	// messageUID and target are optional. Null omits them from the written XML, and reading a
	// message without them leaves the fields null.
	public String getMessageUID(){
		return this.messageUID;
	}

	/**

	 * 	 Sets the "messageUID" attribute. The unique message identifier
	 *   @param newMessageUID the messageUID to set
	 */
	public void setMessageUID(String newMessageUID){
		// Nothing here checks that the identifier is actually unique.
		this.messageUID = newMessageUID;
	}

	/**

	 * 	 Gets the "target" attribute. The message target
	 *   This attribute is optional.
	 *
	 *   @return the target
	 */
	@Attribute(name="target",required=false)
	private String target;

	public String getTarget(){
		return this.target;
	}

	/**

	 * 	 Sets the "target" attribute. The message target
	 *   @param newTarget the target to set
	 */
	public void setTarget(String newTarget){
		this.target = newTarget;
	}

}
