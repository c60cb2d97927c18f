package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 	 The MAN information wrapper element
 */
@Root(name="DmMan")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements="values", attributes={"storageId","deviceType","deviceId","serialNo"})
public class DmMan {

	/**
	 * 	 The list of <DmManValue> elements
	 *
	 *   The entries are inlined into the current element, without a container wrapper
	 *
	 */
	@ElementList(entry="values", inline=true, name="values",required=true)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmManValue> values;

	// Creates an empty list on first access and returns the field itself, so additions go straight
	// into what is written. Unlike md and ed in DmMDP, this list is required.
	public List<DmManValue> getValues(){
		if (this.values == null){
			this.values = new ArrayList<DmManValue>();
		}

		return this.values;
	}

	// Stored without copying. After setValues(null), the next getValues call returns a new empty
	// list.
	public void setValues(List<DmManValue> newValues){
		this.values = newValues;
	}

	/**

	 * 	 Gets the "storageId" attribute.
	 * 	 This attribute is optional.
	 *
	 *   @return the storageId
	 */
	@Attribute(name="storageId",required=false)
	private Long storageId;

	// storageId is optional here, though it is required in DmLicense and DmLocation. The getter
	// returns null when it is absent.
	public Long getStorageId(){
		return this.storageId;
	}

	/**

	 * 	 Sets the "storageId" attribute.
	 *   @param newStorageId the storageId to set
	 */
	public void setStorageId(Long newStorageId){
		this.storageId = newStorageId;
	}

	/**
	 * 	 Gets the "deviceType" attribute. The MAN specific device type
	 * 	 This attribute is required.
	 *
	 *   @return the deviceType
	 */
	@Attribute(name="deviceType",required=true)
	private String deviceType;

	public String getDeviceType(){
		return this.deviceType;
	}

	/**
	 * 	 Sets the "deviceType" attribute. The MAN specific device type
	 *   @param newDeviceType the deviceType to set
	 */
	public void setDeviceType(String newDeviceType){
		this.deviceType = newDeviceType;
	}

	/**
	 * 	 Gets the "deviceId" attribute. The MAN specific device ID
	 * 	 This attribute is required.
	 *
	 *   @return the deviceId
	 */
	@Attribute(name="deviceId",required=true)
	private String deviceId;

	public String getDeviceId(){
		return this.deviceId;
	}

	/**
	 * 	 Sets the "deviceId" attribute. The MAN specific device ID
	 *   @param newDeviceId the deviceId to set
	 */
	public void setDeviceId(String newDeviceId){
		this.deviceId = newDeviceId;
	}

	/**
	 * 	 Gets the "serialNo" attribute. The serial number of the device
	 * 	 This attribute is required.
	 *
	 *   @return the serialNo
	 */
	@Attribute(name="serialNo",required=true)
	private String serialNo;

	// serialNo is a required attribute here, while DmInfo carries it as an optional child element.
	public String getSerialNo(){
		return this.serialNo;
	}

	/**
	 * 	 Sets the "serialNo" attribute. The serial number of the device
	 *   @param newSerialNo the serialNo to set
	 */
	public void setSerialNo(String newSerialNo){
		this.serialNo = newSerialNo;
	}


}
