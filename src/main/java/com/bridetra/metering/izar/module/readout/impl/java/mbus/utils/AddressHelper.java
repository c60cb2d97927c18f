/*
 * Decodes an M-Bus secondary address from the manufacturer field and the six-byte address field,
 * then writes the derived identity onto a frame description. Both overloads build an
 * MbusSecondaryAddress the same way and use the manufacturer id plus medium and version hex
 * strings to pick the identifier type: radio receiver adapter, wired data concentrator, or plain
 * meter. Any meter id already on the frame becomes the parent of the new identifier before it
 * replaces it. The frame-only overload also fills medium, version, serial number and DIN address;
 * the byte-array overload sets only the meter name and meter id.
 */
package com.bridetra.metering.izar.module.readout.impl.java.mbus.utils;

import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.internal.readout.address.Radio2MBusAdapterIdentifier;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.DinMeterAddress;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.IzarDataConcentratorMbusWiredIdentification;
import com.bridetra.metering.izar.module.internal.readout.address.mbus.MbusMeterAddress;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.system.data.enums.NetworkType;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

/**
 * This class provides means for formatting etc. of MBUS IDs.
 *
 */
public final class AddressHelper {
	/** Default constructor for a final class. */
  private AddressHelper() {
    super();
  }

	/**
	 * Method to set all MBUS specific IDs in the frame description.
	 *
	 * @param frameDesc
	 * 		FrameDesc of the telegram.
	 */
	public static void parseOmsAddress(final AbstractFrameDescMBus frameDesc) {
    final byte[] mField = frameDesc.getMField();
    final byte[] aFieldSecondaryAddress = frameDesc.getAFieldSecondaryAddress();
    // The A-field layout is serial number in bytes 0 to 3, version in byte 4 and medium in byte 5,
    // so the array must hold at least six bytes or indexing throws ArrayIndexOutOfBoundsException.
    final byte[] serialNumber = new byte[] { aFieldSecondaryAddress[0], aFieldSecondaryAddress[1], aFieldSecondaryAddress[2], aFieldSecondaryAddress[3] };
    final byte medium = aFieldSecondaryAddress[5];
    final byte version = aFieldSecondaryAddress[4];
    final MbusSecondaryAddress mbusSecondaryAddress = new MbusSecondaryAddress(mField, serialNumber, medium, version);

    frameDesc.setMediumByte(HexString.getString(new byte[] { mbusSecondaryAddress.getType() }));
    // Masking turns the signed byte into 0 to 255, so a version byte of 0x9A is stored as 154
    // rather than -102.
    frameDesc.setVersion(mbusSecondaryAddress.getVersion() & 0xff);
    frameDesc.setMeterDeviceNumber(HexString.getString(mbusSecondaryAddress.getSerialNumberMsbFirst()));

    final String manufacturerId =  mbusSecondaryAddress.getManufacturer().getManufacturerId();
    frameDesc.setMeterName(IzarSystemDefinitionProvider.INSTANCE.getMeterName(manufacturerId, mbusSecondaryAddress.getVersion() & 0xff));

    final DinMeterAddress dinMeterAddress = new DinMeterAddress(mbusSecondaryAddress);
    frameDesc.setMeterDinAddr(dinMeterAddress.getDkeNumber());

    // The medium and version are rendered as hex strings because the NetworkType checks below take
    // string arguments.
    final String mediumString = HexString.getString(new byte[] { (byte) (mbusSecondaryAddress.getType() & 0xff) });
    final String versionString = HexString.getString(new byte[] { (byte) (mbusSecondaryAddress.getVersion() & 0xff) });
    Identifiable address;
    // The checks run in a fixed order: a device matching the radio receiver test never reaches the
    // data concentrator test, and anything matching neither is treated as an ordinary meter.
    if (NetworkType.isMbusRadioReceiver(manufacturerId, mediumString, versionString)) {
			address = new Radio2MBusAdapterIdentifier(mbusSecondaryAddress);
		} else if (NetworkType.isDataConcentratorMbus(manufacturerId, mediumString, versionString)) {
			address = new IzarDataConcentratorMbusWiredIdentification(mbusSecondaryAddress);
		} else {
			address = new MbusMeterAddress(mbusSecondaryAddress);
		}
    // The identifier already on the frame is kept as the parent, so repeated parsing nests
    // identities instead of losing the earlier one; with no prior id the new identifier has no
    // parent.
    Identifiable oldMeterId = frameDesc.getMeterId();
    if (oldMeterId != null){
      address.setParent(oldMeterId);
    }
    frameDesc.setMeterId(address);
  }

	/**
	 * Method to set all MBUS specific IDs in the frame description.
	 *
	 * @param frameDesc
	 * 		FrameDesc of the telegram.
	 * @param mField
	 * 		Manufacturer field bytes.
	 * @param aField
	 * 		Address field bytes (serial number, version, medium).
	 */
	public static void parseOmsAddress(final AbstractFrameDesc frameDesc, final byte[] mField, final byte[] aField) {
    // The slicing matches the other overload, so aField needs at least six bytes.
    final byte[] serialNumber = new byte[] { aField[0], aField[1], aField[2], aField[3] };
    final byte medium = aField[5];
    final byte version = aField[4];
    final MbusSecondaryAddress mbusSecondaryAddress = new MbusSecondaryAddress(mField, serialNumber, medium, version);

    final String manufacturerId = mbusSecondaryAddress.getManufacturer().getManufacturerId();
    final String mediumString = HexString.getString(new byte[] { (byte) (mbusSecondaryAddress.getType() & 0xff) });
    final String versionString = HexString.getString(new byte[] { (byte) (mbusSecondaryAddress.getVersion() & 0xff) });

    Identifiable address;
    if (NetworkType.isMbusRadioReceiver(manufacturerId, mediumString, versionString)) {
			address = new Radio2MBusAdapterIdentifier(mbusSecondaryAddress);
		} else if (NetworkType.isDataConcentratorMbus(manufacturerId, mediumString, versionString)) {
			address = new IzarDataConcentratorMbusWiredIdentification(mbusSecondaryAddress);
		} else {
			address = new MbusMeterAddress(mbusSecondaryAddress);
		}

    // This overload leaves medium, version, device number and DIN address unset on the frame.
    frameDesc.setMeterName(IzarSystemDefinitionProvider.INSTANCE.getMeterName(manufacturerId, mbusSecondaryAddress.getVersion() &
                                                                                               0xff));
    Identifiable oldMeterId = frameDesc.getMeterId();
    if (oldMeterId != null){
      address.setParent(oldMeterId);
    }
    frameDesc.setMeterId(address);
  }
}
