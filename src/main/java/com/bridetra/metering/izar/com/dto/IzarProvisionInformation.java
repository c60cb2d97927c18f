/*
 * Collects order data and device information for one key import; both lists start empty, grow only
 * through the add methods and are exposed as read-only views.
 */
package com.bridetra.metering.izar.com.dto;

import com.bridetra.metering.izar.com.dto.order.IzarOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Container class for key and related data.
 */
public class IzarProvisionInformation {

	private final List<IzarOrder> orderData = new ArrayList<>();
	private final List<IzarDeviceInformation> deviceInformation = new ArrayList<>();

	public IzarProvisionInformation() {}

	public List<IzarOrder> getOrderData() {
		return Collections.unmodifiableList(orderData);
	}

	/**
	 * Appends without null or duplicate checks, keeping insertion order.
	 */
	public void addOrderData(IzarOrder orderData) {
		this.orderData.add(orderData);
	}

	public List<IzarDeviceInformation> getDeviceInformation() {
		return Collections.unmodifiableList(deviceInformation);
	}

	public void addIzarDeviceInformation(IzarDeviceInformation izarDeviceInformation) {
		this.deviceInformation.add(izarDeviceInformation); 
	}
}
