package com.bridetra.metering.izar.module.common.api.v1r0.hw;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Locale;

import thirdparty.org.apache.commons.lang3.StringUtils;

@Keep
public class PrimaryModule {

	/**
	 * Plain mutable bean, so all fields stay null until set.
	 */
	private String   name;
	
	private String   address;

	private EnumPrimaryPhysicalLayer  physicalLayer;
		
	private EnumPrimaryModuleType     type;

	public String  getName() {
		return name;
	}
	
	public void setName(final String name) {
		this.name = name;
	}

	public String getAddress() {
		return address;
	}
	
	public void setAddress(final String address) {
		this.address = address;
	}

	public EnumPrimaryPhysicalLayer getPhysicalLayer() {
		return physicalLayer;
	}

	public void setPhysicalLayer(final EnumPrimaryPhysicalLayer physicalLayer) {
		this.physicalLayer = physicalLayer;
	}
	
	public EnumPrimaryModuleType getType() {
		return type;
	}

	public void setType(final EnumPrimaryModuleType type) {
		this.type = type;
	}

	/*
	 * (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String  toString() {
		// String conversion shows the formatted address, not the name.
		return getPrettyAddress();
	}

	/**
	 * Formats the mac address to a colon seperated format e.g. <tt> 00:0B:2E:33:44:55 </tt>
	 * @return the formatted address
	 */
	public String  getPrettyAddress() {
		return getPrettyAddress(address);
	}

	/**
	 * Formats the mac address to a colon seperated format e.g. <tt> 00:0B:2E:33:44:55 </tt>
	 * @param address mac address
	 * @return the formatted address
	 */
	public static String  getPrettyAddress(String address) {
		// A null address becomes "", so it formats to an empty string. Existing colons are removed
		// first so formatted input is not doubled.
		address = StringUtils.defaultString(address).toUpperCase(Locale.ENGLISH);
		address = StringUtils.remove(address, ':');
		// Adds a colon after each pair not at the end, so "000b2e334455" becomes
		// "00:0B:2E:33:44:55". An odd trailing character stays alone, so "ABC" becomes "AB:C".
		String myPattern = "(..)(?!$)";
		address = address.replaceAll(myPattern, "$1:");
		return address;
	}

}
