/*
 * Holds an order's number, date and remark. The number is a boxed Integer that stays null until it
 * is set, and the date is kept as an unparsed String, so no date format is checked here.
 */
package com.bridetra.metering.izar.com.dto.order;

public class IzarOrderDataType {
	
	private Integer orderNumber;
	private String orderDate;
	private String orderRemark;
	
	public IzarOrderDataType() {
	}
	
	public IzarOrderDataType(final Integer newOrderNumber, final String newOrderDate, final String newOrderRemark) {
		this.orderNumber = newOrderNumber;
		this.orderDate = newOrderDate;
		this.orderRemark = newOrderRemark;
	}
	
	
	public Integer getOrderNumber() {
		return orderNumber;
	}

	public void setOrderNumber(Integer orderNumber) {
		this.orderNumber = orderNumber;
	}

	public String getOrderDate() {
		return orderDate;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}

	public String getOrderRemark() {
		return orderRemark;
	}

	public void setOrderRemark(String orderRemark) {
		this.orderRemark = orderRemark;
	}

	
}
