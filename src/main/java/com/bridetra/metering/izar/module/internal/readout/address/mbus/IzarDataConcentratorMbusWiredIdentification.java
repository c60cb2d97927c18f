/*
 * Identifies a wired M-Bus data concentrator by a uid built from its M-Bus secondary address, and
 * keeps that address so it can be read back. The uid is "U", the manufacturer id, the version and
 * type bytes, the serial number most significant byte first, and the suffix "000". The copy
 * constructor and duplicate build a new secondary address object from the source's.
 */
package com.bridetra.metering.izar.module.internal.readout.address.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.internal.readout.address.IdentificationInitLetter;
import com.bridetra.metering.izar.module.internal.readout.address.IzarDataConcentratorIdentification;

public class IzarDataConcentratorMbusWiredIdentification extends IzarDataConcentratorIdentification {

	private MbusSecondaryAddress secondaryAddress;

	public IzarDataConcentratorMbusWiredIdentification(IzarDataConcentratorMbusWiredIdentification address) {
		super(address);
		if (null != address.getSecondaryAddress()) {
			// Only a present address is rebuilt. A null one stays null in the copy, so
			// getSecondaryAddress can return null.
			secondaryAddress = new MbusSecondaryAddress(address.getSecondaryAddress());
		}
	}

	/**
	 * Builds the identification with {@link IdentificationInitLetter#U} from the M-Bus secondary address.
	 *
	 * @param mbusSecondaryAddress the M-Bus secondary address
	 */
	public IzarDataConcentratorMbusWiredIdentification(MbusSecondaryAddress mbusSecondaryAddress) {
		// The mask and cast keep the low eight bits of version and type, so each goes into the uid
		// as a single byte through HexString.getString.
		super("U" + mbusSecondaryAddress.getManufacturer().getManufacturerId()
				+ HexString.getString(new byte[] { (byte) (mbusSecondaryAddress.getVersion() & 0xFF) })
				+ HexString.getString(new byte[] { (byte) (mbusSecondaryAddress.getType() & 0xFF) })
				+ HexString.getString(mbusSecondaryAddress.getSerialNumberMsbFirst()) + "000",
				IdentificationInitLetter.U);
		// The given object is stored by reference, unlike in the copy constructor.
		this.secondaryAddress = mbusSecondaryAddress;
	}

	@Override
	public Identifiable duplicate() {
		return new IzarDataConcentratorMbusWiredIdentification(this);
	}

	public MbusSecondaryAddress getSecondaryAddress() {
		return secondaryAddress;
	}
}
