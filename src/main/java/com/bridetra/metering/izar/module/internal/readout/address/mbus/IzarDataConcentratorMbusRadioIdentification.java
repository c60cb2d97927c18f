package com.bridetra.metering.izar.module.internal.readout.address.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.internal.readout.address.IdentificationInitLetter;
import com.bridetra.metering.izar.module.internal.readout.address.IzarDataConcentratorIdentification;
import com.bridetra.metering.izar.module.internal.readout.address.MACAddress;

/**
 * Identification of an M-Bus radio data concentrator, based on its MAC address.
 */
public class IzarDataConcentratorMbusRadioIdentification extends IzarDataConcentratorIdentification {

	private MACAddress macAddress;

	/**
	 * The copy keeps the same MACAddress reference as the source. A null MAC address leaves the
	 * field null.
	 */
	public IzarDataConcentratorMbusRadioIdentification(IzarDataConcentratorMbusRadioIdentification address) {
		super(address);
		if (null != address.getMacAddress()) {
			this.macAddress = address.getMacAddress();
		}
	}

	/**
	 * Creates the identification with {@link IdentificationInitLetter#M} from the MAC address.
	 *
	 * @param macAddress MBUS-Radio MAC address
	 */
	public IzarDataConcentratorMbusRadioIdentification(MACAddress macAddress) {
		// A null macAddress throws NullPointerException here. Its string becomes the identifier
		// with init letter M.
		super(macAddress.getMacAddress(), IdentificationInitLetter.M);
		this.macAddress = macAddress;
	}

	@Override
	public Identifiable duplicate() {
		return new IzarDataConcentratorMbusRadioIdentification(this);
	}

	public MACAddress getMacAddress() {
		return macAddress;
	}

	public void setMacAddress(MACAddress macAddress) {
		this.macAddress = macAddress;
	}
}
