/*
 * Bundles one meter with its encrypted keys and, optionally, a paired meter, device data and
 * orders. The constructors chain from the shortest form, so the meter and key list are always
 * null-checked, and each extra list is checked only by the constructor that takes it. Getters hand
 * out read-only views, so later changes to the lists passed in still show through.
 */
package com.bridetra.metering.izar.com.dto;

import com.bridetra.metering.izar.com.dto.devicedata.IzarDeviceData;
import com.bridetra.metering.izar.com.dto.order.IzarOrder;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device.IzarMeter;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class IzarDeviceInformation {

	private IzarMeter pairedDeviceDto;
	
	private final IzarMeter deviceDto;

	private final List<IzarEncryptedKey> keys;

	private List<IzarDeviceData> deviceData;
	
	private List<IzarOrder> orderData;
	
	public IzarDeviceInformation(IzarMeter deviceDto, List<IzarEncryptedKey> keys) {
		this.deviceDto = Objects.requireNonNull(deviceDto);
		this.keys = Objects.requireNonNull(keys);
	}
	
	public IzarDeviceInformation(IzarMeter deviceDto, List<IzarEncryptedKey> keys, List<IzarDeviceData> deviceData) {
		this(deviceDto, keys);
		this.deviceData = Objects.requireNonNull(deviceData);
	}
	
	public IzarDeviceInformation(IzarMeter deviceDto, List<IzarEncryptedKey> keys, List<IzarDeviceData> deviceData, List<IzarOrder> orderData) {
		this(deviceDto, keys, deviceData);
		this.orderData = Objects.requireNonNull(orderData);
	}
	
	/**
	 * The paired meter is not null-checked, so getPairedDeviceDto may return null.
	 */
	public IzarDeviceInformation(IzarMeter deviceDto, IzarMeter pairedDeviceDto, List<IzarEncryptedKey> keys, List<IzarDeviceData> deviceData, List<IzarOrder> orderData) {
		this(deviceDto, keys, deviceData, orderData);
		this.pairedDeviceDto = pairedDeviceDto;
	}

	public IzarMeter getDeviceDto() {
		return deviceDto;
	}
	
	public IzarMeter getPairedDeviceDto() {
		return pairedDeviceDto;
	}

	public List<IzarEncryptedKey> getEncryptedKeys() {
		return Collections.unmodifiableList(keys);
	}

	/**
	 * Yields an empty list when the object was built without device data, as with the two-argument
	 * constructor; order data behaves the same way.
	 */
	public List<IzarDeviceData> getDeviceData() {
		return deviceData == null ? Collections.emptyList() : Collections.unmodifiableList(deviceData);
	}

	public List<IzarOrder> getOrderData() {
		return orderData == null ? Collections.emptyList() : Collections.unmodifiableList(orderData);
	}

}
