/*
 * Holds which meter or device an endpoint is paired with, as five separately settable slots: four
 * kept as plain strings (SPDE device, DIN address, mechanical meter, undefined-format device) and
 * one kept as an IzarMbusAddress. The class does not limit how many slots are filled, so any of
 * them may be null.
 */
package com.bridetra.metering.izar.com.dto.devicedata;

public class IzarPairing {

	private String spdeDevice;
	private String dinAddress;
	private String mechanicalMeter;
	private IzarMbusAddress electronicalMeter;
	private String undefinedFormatDevice;
	
	
	/**
	 * Leaves every slot null; values then come only through the setters.
	 */
	public IzarPairing () {}
	

	/**
	 * Stores each argument as given, with no checks or conversion; the same IzarMbusAddress object
	 * is kept, not a copy.
	 */
	public IzarPairing(String spdeDevice, String dinAddress, String mechanicalMeter, IzarMbusAddress electronicalMeter, String undefinedFormatDevice) {
		this.spdeDevice=spdeDevice;
		this.dinAddress=dinAddress;
		this.mechanicalMeter=mechanicalMeter;
		this.electronicalMeter=electronicalMeter;
		this.undefinedFormatDevice=undefinedFormatDevice;

	}


	public String getSpdeDevice() {
		return spdeDevice;
	}


	public void setSpdeDevice(String spdeDevice) {
		this.spdeDevice = spdeDevice;
	}


	public String getDinAddress() {
		return dinAddress;
	}


	public void setDinAddress(String dinAddress) {
		this.dinAddress = dinAddress;
	}

	public String getMechanicalMeter() {
		return mechanicalMeter;
	}


	public void setMechanicalMeter(String mechanicalMeter) {
		this.mechanicalMeter = mechanicalMeter;
	}


	/**
	 * Returns the stored IzarMbusAddress object itself, or null when none was set.
	 */
	public IzarMbusAddress getElectronicalMeter() {
		return electronicalMeter;
	}


	public void setElectronicalMeter(IzarMbusAddress electronicalMeter) {
		this.electronicalMeter = electronicalMeter;
	}


	public String getUndefinedFormatDevice() {
		return undefinedFormatDevice;
	}


	public void setUndefinedFormatDevice(String undefinedFormatDevice) {
		this.undefinedFormatDevice = undefinedFormatDevice;
	}

	
}
