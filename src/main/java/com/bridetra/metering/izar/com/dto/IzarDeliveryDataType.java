/*
 * Plain data holder for a delivery's number, date and remark, all kept as unparsed strings.
 */
package com.bridetra.metering.izar.com.dto;

public class IzarDeliveryDataType {

	/**
	 * Leaves all three fields null so they can be filled through the setters.
	 */
	public IzarDeliveryDataType() {
		
	}
	
	/**
	 * Stores the arguments as given, with no null or format checks on the date.
	 */
	public IzarDeliveryDataType(String deliveryNumber, String deliveryDate, String deliveryRemark) {
		this.deliveryNumber = deliveryNumber;
		this.deliveryDate = deliveryDate;
		this.deliveryRemark = deliveryRemark;
	}
	
	private String deliveryNumber;
	
	private String deliveryDate;
	
	private String deliveryRemark;

	public String getDeliveryNumber() {
		return deliveryNumber;
	}

	public void setDeliveryNumber(String deliveryNumber) {
		this.deliveryNumber = deliveryNumber;
	}

	public String getDeliveryDate() {
		return deliveryDate;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public String getDeliveryRemark() {
		return deliveryRemark;
	}

	public void setDeliveryRemark(String deliveryRemark) {
		this.deliveryRemark = deliveryRemark;
	}
}
