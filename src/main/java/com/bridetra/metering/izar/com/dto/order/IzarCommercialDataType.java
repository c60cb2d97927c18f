/*
 * Bundles one set of order, customer, delivery and vendor records with a Long index into a single
 * mutable bean. Each part is held by reference, so the objects passed to the constructor or
 * setters are shared with the caller rather than copied, and so are the objects the getters
 * return. Nothing ties the parts together or checks them, and any of them may be null.
 */
package com.bridetra.metering.izar.com.dto.order;

import com.bridetra.metering.izar.com.dto.IzarDeliveryDataType;

/**
 * Class {@code IzarCommercialDataType} contains commercial data.
 */
public class IzarCommercialDataType {
	private IzarOrderDataType orderData;
	private IzarOrderCustomerDataType orderCustomerData;
	private IzarDeliveryDataType deliveryData;
	private IzarDeliveryVendorDataType deliveryVendorData;
	/**
	 * Boxed Long, so an unset index stays null instead of defaulting to 0, and callers that unbox
	 * it must handle that case.
	 */
	private Long cdIndex;
	
	public IzarCommercialDataType() {
	}
	
	public IzarCommercialDataType(final IzarOrderDataType newOrderData, final IzarOrderCustomerDataType newOrderCustomerData, final IzarDeliveryDataType newDeliveryData, final IzarDeliveryVendorDataType newDeliveryVendorData, Long newCdIndex){
		this.orderData = newOrderData;
		this.orderCustomerData = newOrderCustomerData;
		this.deliveryData = newDeliveryData;
		this.deliveryVendorData = newDeliveryVendorData;
		this.cdIndex = newCdIndex;
	}
	
	public IzarOrderDataType getOrderData() {
		return orderData;
	}

	public void setOrderData(IzarOrderDataType orderData) {
		this.orderData = orderData;
	}

	public IzarOrderCustomerDataType getOrderCustomerData() {
		return orderCustomerData;
	}

	public void setOrderCustomerData(IzarOrderCustomerDataType orderCustomerData) {
		this.orderCustomerData = orderCustomerData;
	}

	public IzarDeliveryDataType getDeliveryData() {
		return deliveryData;
	}

	public void setDeliveryData(IzarDeliveryDataType deliveryData) {
		this.deliveryData = deliveryData;
	}

	public IzarDeliveryVendorDataType getDeliveryVendorData() {
		return deliveryVendorData;
	}

	public void setDeliveryVendorData(IzarDeliveryVendorDataType deliveryVendorData) {
		this.deliveryVendorData = deliveryVendorData;
	}

	public Long getCdIndex() {
		return cdIndex;
	}

	public void setCdIndex(Long cdIndex) {
		this.cdIndex = cdIndex;
	}

}
