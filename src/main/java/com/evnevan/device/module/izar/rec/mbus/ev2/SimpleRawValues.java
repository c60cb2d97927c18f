/*
 * Translates named device parameters to and from raw fields in an injected IRamData store, and
 * back again. The parameter suffixes 0x01 to 0x04 address RF device slots 0 to 3. Getters read the
 * stored HexString or flag. For manufacturer and medium, the getters pass the raw bytes to
 * SimpleParameterValues to get selectable objects, and the matching setters encode those objects
 * back into bytes. Each activation setter first rewrites its slot's serial, manufacturer,
 * generation and medium to wildcard values, and only then writes the control byte. Neither
 * injected field is assigned in this class, so both must be set before any method runs, or the
 * call throws a NullPointerException.
 */
package com.evnevan.device.module.izar.rec.mbus.ev2;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.evnevan.device.module.common.types.SelectableDeviceType;
import com.evnevan.device.module.common.types.SelectableManufacturer;
import com.evnevan.device.module.izar.rec.mbus.ev2.Annotations.DeviceInject;
import com.evnevan.device.module.izar.rec.mbus.ev2.Annotations.RawGetter;
import com.evnevan.device.module.izar.rec.mbus.ev2.Annotations.RawSetter;

public class SimpleRawValues {
	
	
	/**
	 * Backing store for every getter and setter; parameterValues is used only by the manufacturer
	 * and medium getters and for the wildcard constants.
	 */
	@DeviceInject private IRamData ramData;
	@DeviceInject private SimpleParameterValues parameterValues;
	
	/**
	 * Leaves both injected fields null, so an instance is unusable until injection has filled
	 * them.
	 */
	public SimpleRawValues(){}

	@RawGetter (EnumParameters.ACTIVATE0X01)
	public final Boolean getActivate0x01() {
		final Boolean activate;
		// Reads slot 0's control byte with getTypeD, the same encoding that setActivate0x01 writes
		// with setTypeD, so read and write stay symmetric.
		activate = ramData.getRfDevice0Control().getTypeD();
		return activate;
	}
	
	@RawGetter (EnumParameters.ACTIVATE0X02)
	public final Boolean getActivate0x02() {
		final Boolean activate;
		activate = ramData.getRfDevice1Control().getTypeD();
		return activate;
	}
	
	@RawGetter (EnumParameters.ACTIVATE0X03)
	public final Boolean getActivate0x03() {
		final Boolean activate;
		activate = ramData.getRfDevice2Control().getTypeD();
		return activate;
	}
	
	@RawGetter (EnumParameters.ACTIVATE0X04)
	public final Boolean getActivate0x04() {
		final Boolean activate;
		activate = ramData.getRfDevice3Control().getTypeD();
		return activate;
	}
	
	@RawGetter (EnumParameters.GENERATION0X01)
	public final HexString getGeneration0x01() {
		final HexString generation;
		// Returned exactly as stored, with no conversion or length check.
		generation = ramData.getRfDevice0Generation();
		return generation;
	}
	
	@RawGetter (EnumParameters.GENERATION0X02)
	public final HexString getGeneration0x02() {
		final HexString generation;
		generation = ramData.getRfDevice1Generation();
		return generation;
	}
	
	@RawGetter (EnumParameters.GENERATION0X03)
	public final HexString getGeneration0x03() {
		final HexString generation;
		generation = ramData.getRfDevice2Generation();
		return generation;
	}
	
	@RawGetter (EnumParameters.GENERATION0X04)
	public final HexString getGeneration0x04() {
		final HexString generation;
		generation = ramData.getRfDevice3Generation();
		return generation;
	}
	
	@RawGetter (EnumParameters.LEDS)
	public final Boolean getLEDs() {
		final Boolean leds;
		// Uses the same getTypeD encoding that setLEDs writes.
		leds = ramData.getLEDStatus().getTypeD();
		return leds;
	}
	
	@RawGetter (EnumParameters.LIFETIMEINMINUTES)
	public final Long getLifetimeInMinutes() {
		final Long lifetime;
		// The false flag must match the one passed to setTypeB in setLifetimeInMinutes, or a
		// written lifetime would read back as a different number.
		lifetime = ramData.getTelegramLifetime().getTypeB(false);
		return lifetime;
	}
	
	@RawGetter (EnumParameters.MANID0X01)
	public final SelectableManufacturer getManId0x01() {
		final HexString manufacturerbytes;
		manufacturerbytes = ramData.getRfDevice0ManId();
		// The stored manufacturer bytes are in the opposite order to
		// SelectableManufacturer.getBytes(), so they are reverted before lookup. For example, if
		// getBytes() gives 0x12 0x34, the setter stores 0x34 0x12, and this reversal restores 0x12
		// 0x34 for the match.
		final HexString manuBytes = HexString.getReverted(manufacturerbytes);
		final SelectableManufacturer manu = parameterValues.getManufacturerFromBytes(manuBytes);
		return manu;
	}
	
	@RawGetter (EnumParameters.MANID0X02)
	public final SelectableManufacturer getManId0x02() {
		final HexString manufacturerbytes;
		manufacturerbytes = ramData.getRfDevice1ManId();
		// Same reverted lookup as getManId0x01, applied to slot 1.
		return parameterValues.getManufacturerFromBytes(HexString.getReverted(manufacturerbytes));
	}
	
	@RawGetter (EnumParameters.MANID0X03)
	public final SelectableManufacturer getManId0x03() {
		final HexString manufacturerbytes;
		manufacturerbytes = ramData.getRfDevice2ManId();
		return parameterValues.getManufacturerFromBytes(HexString.getReverted(manufacturerbytes));
	}
	
	@RawGetter (EnumParameters.MANID0X04)
	public final SelectableManufacturer getManId0x04() {
		final HexString manufacturerbytes;
		manufacturerbytes = ramData.getRfDevice3ManId();
		return parameterValues.getManufacturerFromBytes(HexString.getReverted(manufacturerbytes));
	}
	
	@RawGetter (EnumParameters.MBRFIRMWAREVERSION)
	public final String getMBRFirmwareVersion() {
		final StringBuilder mbrFwVersion;
		mbrFwVersion = new StringBuilder();
		mbrFwVersion.append(ramData.getMBRRfController()).append('.').append(ramData.getMBRFwVersionMain()).append('.').append(ramData.getMBRFwVersionSub()).append('.').append(ramData.getMBRFwVersionPatch());
		return mbrFwVersion.toString();
	}
	
	@RawGetter (EnumParameters.MEDIUM0X01)
	public final SelectableDeviceType getMedium0x01() {
		// Medium is a single byte, so unlike the manufacturer it is passed without reversal.
		return parameterValues.getMediumFromBytes(ramData.getRfDevice0Medium());
	}
	
	@RawGetter (EnumParameters.MEDIUM0X02)
	public final SelectableDeviceType getMedium0x02() {
		return parameterValues.getMediumFromBytes(ramData.getRfDevice1Medium());
	}
	
	@RawGetter (EnumParameters.MEDIUM0X03)
	public final SelectableDeviceType getMedium0x03() {
		return parameterValues.getMediumFromBytes(ramData.getRfDevice2Medium());
	}
	
	@RawGetter (EnumParameters.MEDIUM0X04)
	public final SelectableDeviceType getMedium0x04() {
		return parameterValues.getMediumFromBytes(ramData.getRfDevice3Medium());
	}
	
	@RawGetter (EnumParameters.SERIALNR0X01)
	public final HexString getSerialNr0x01() {
		final HexString serial;
		// Serial numbers are returned in stored order, unlike manufacturer bytes.
		serial = ramData.getRfDevice0SerialNr();
		return serial;
	}
	
	@RawGetter (EnumParameters.SERIALNR0X02)
	public final HexString getSerialNr0x02() {
		final HexString serial;
		serial = ramData.getRfDevice1SerialNr();
		return serial;
	}
	
	@RawGetter (EnumParameters.SERIALNR0X03)
	public final HexString getSerialNr0x03() {
		final HexString serial;
		serial = ramData.getRfDevice2SerialNr();
		return serial;
	}
	
	@RawGetter (EnumParameters.SERIALNR0X04)
	public final HexString getSerialNr0x04() {
		final HexString serial;
		serial = ramData.getRfDevice3SerialNr();
		return serial;
	}
	
	@RawSetter (EnumParameters.ACTIVATE0X01)
	public final void setActivate0x01(Boolean activate) {
		final Boolean value = activate;
		// reset the device filter to wildcards before writing the control byte
		setSerialNr0x01(new HexString(0xFF,0xFF,0xFF,0xFF));
		// The filter is reset whether activate is true or false, so any serial, manufacturer,
		// generation or medium set earlier for this slot is lost. A specific filter must be
		// written after activation, not before.
		setManId0x01(SimpleParameterValues.WILDCARD_MANUFACTURER);
		// Generation's wildcard is one 0xFF byte, while the serial wildcard just above is four.
		setGeneration0x01(new HexString(new int[]{0xFF}));
		setMedium0x01(SimpleParameterValues.WILDCARD_MEDIUM);
		final HexString hexValue;
		// A fresh zero byte is used instead of the current control byte, so any bits that setTypeD
		// does not set end up cleared rather than preserved.
		hexValue = new HexString(new byte[]{0x00});
		hexValue.setTypeD(value);
		ramData.setRfDevice0Control(hexValue);
	}

	
	@RawSetter (EnumParameters.ACTIVATE0X02)
	public final void setActivate0x02(Boolean activate) {
		final Boolean value = activate;
		// reset the device filter to wildcards before writing the control byte
		setSerialNr0x02(new HexString(0xFF,0xFF,0xFF,0xFF));
		// Same wildcard reset and control-byte write as setActivate0x01, targeting slot 1.
		setManId0x02(SimpleParameterValues.WILDCARD_MANUFACTURER);
		setGeneration0x02(new HexString(new int[]{0xFF}));
		setMedium0x02(SimpleParameterValues.WILDCARD_MEDIUM);
		final HexString hexValue;
		hexValue = new HexString(new byte[]{0x00});
		hexValue.setTypeD(value);
		ramData.setRfDevice1Control(hexValue);
	}
	
	@RawSetter (EnumParameters.ACTIVATE0X03)
	public final void setActivate0x03(Boolean activate) {
		final Boolean value = activate;
		// reset the device filter to wildcards before writing the control byte
		setSerialNr0x03(new HexString(0xFF,0xFF,0xFF,0xFF));
		// Same sequence for slot 2.
		setManId0x03(SimpleParameterValues.WILDCARD_MANUFACTURER);
		setGeneration0x03(new HexString(new int[]{0xFF}));
		setMedium0x03(SimpleParameterValues.WILDCARD_MEDIUM);
		final HexString hexValue;
		hexValue = new HexString(new byte[]{0x00});
		hexValue.setTypeD(value);
		ramData.setRfDevice2Control(hexValue);
	}
	
	@RawSetter (EnumParameters.ACTIVATE0X04)
	public final void setActivate0x04(Boolean activate) {
		final Boolean value = activate;
		// reset the device filter to wildcards before writing the control byte
		setSerialNr0x04(new HexString(0xFF,0xFF,0xFF,0xFF));
		// Same sequence for slot 3.
		setManId0x04(SimpleParameterValues.WILDCARD_MANUFACTURER);
		setGeneration0x04(new HexString(new int[]{0xFF}));
		setMedium0x04(SimpleParameterValues.WILDCARD_MEDIUM);
		final HexString hexValue;
		hexValue = new HexString(new byte[]{0x00});
		hexValue.setTypeD(value);
		ramData.setRfDevice3Control(hexValue);
	}
	
	@RawSetter (EnumParameters.GENERATION0X01)
	public final void setGeneration0x01(HexString generation) {
		// Stored unchanged; the caller must supply the byte layout the device expects, such as the
		// single byte used by the activation wildcard.
		ramData.setRfDevice0Generation(generation);
	}
	
	@RawSetter (EnumParameters.GENERATION0X02)
	public final void setGeneration0x02(HexString generation) {
		ramData.setRfDevice1Generation(generation);
	}
	
	@RawSetter (EnumParameters.GENERATION0X03)
	public final void setGeneration0x03(HexString generation) {
		ramData.setRfDevice2Generation(generation);
	}
	
	@RawSetter (EnumParameters.GENERATION0X04)
	public final void setGeneration0x04(HexString generation) {
		ramData.setRfDevice3Generation(generation);
	}
	
	@RawSetter (EnumParameters.LEDS)
	public final void setLEDs(Boolean leds) {
		final Boolean value = leds;	
		final HexString hexValue;
		// Same single zero-byte pattern as the control bytes, so only what setTypeD writes is set.
		hexValue = new HexString(new byte[]{0x00});
		hexValue.setTypeD(value);
		ramData.setLEDStatus(hexValue);
	}
	
	@RawSetter (EnumParameters.LIFETIMEINMINUTES)
	public final void setLifetimeInMinutes(Long lifetime) {
		final Long value = lifetime;	
		final HexString hexValue;
		// Two zero bytes size the lifetime field. How a value that does not fit is handled is
		// decided by setTypeB.
		hexValue = new HexString(new byte[]{0x00,0x00});
		hexValue.setTypeB(value, false);
		ramData.setTelegramLifetime(hexValue);
	}
	
	@RawSetter (EnumParameters.MANID0X01)
	public final void setManId0x01(SelectableManufacturer manufacturer) {
		final SelectableManufacturer value = manufacturer;
		// Reversed so that getManId0x01 can revert it back for lookup. A null manufacturer throws
		// a NullPointerException at getBytes().
		ramData.setRfDevice0ManId(HexString.getReverted(value.getBytes()));
	}
	
	@RawSetter (EnumParameters.MANID0X02)
	public final void setManId0x02(SelectableManufacturer manufacturer) {
		final SelectableManufacturer value = manufacturer;
		// Same reversed encoding for slot 1, mirroring getManId0x02.
		ramData.setRfDevice1ManId(HexString.getReverted(value.getBytes()));
	}
	
	@RawSetter (EnumParameters.MANID0X03)
	public final void setManId0x03(SelectableManufacturer manufacturer) {
		final SelectableManufacturer value = manufacturer;
		ramData.setRfDevice2ManId(HexString.getReverted(value.getBytes()));
	}
	
	@RawSetter (EnumParameters.MANID0X04)
	public final void setManId0x04(SelectableManufacturer manufacturer) {
		final SelectableManufacturer value = manufacturer;
		ramData.setRfDevice3ManId(HexString.getReverted(value.getBytes()));
	}
	
	@RawSetter (EnumParameters.MEDIUM0X01)
	public final void setMedium0x01(SelectableDeviceType type) {
		final SelectableDeviceType value = type;
		// Wraps getByteValue() into a one-byte HexString; no reversal is needed, matching
		// getMedium0x01.
		ramData.setRfDevice0Medium(new HexString(new int[]{value.getByteValue()}));
	}
	
	@RawSetter (EnumParameters.MEDIUM0X02)
	public final void setMedium0x02(SelectableDeviceType type) {
		final SelectableDeviceType value = type;
		// Same one-byte encoding for slot 1.
		ramData.setRfDevice1Medium(new HexString(new int[]{value.getByteValue()}));
	}
	
	@RawSetter (EnumParameters.MEDIUM0X03)
	public final void setMedium0x03(SelectableDeviceType type) {
		final SelectableDeviceType value = type;
		ramData.setRfDevice2Medium(new HexString(new int[]{value.getByteValue()}));
	}
	
	@RawSetter (EnumParameters.MEDIUM0X04)
	public final void setMedium0x04(SelectableDeviceType type) {
		final SelectableDeviceType value = type;
		ramData.setRfDevice3Medium(new HexString(new int[]{value.getByteValue()}));
	}
	
	@RawSetter (EnumParameters.SERIALNR0X01)
	public final void setSerialNr0x01(HexString serialNr) {
		// Stored as given, with no reversal or length check. The activation wildcard uses four
		// 0xFF bytes, which shows the four-byte layout.
		ramData.setRfDevice0SerialNr(serialNr);
	}
	
	@RawSetter (EnumParameters.SERIALNR0X02)
	public final void setSerialNr0x02(HexString serialNr) {
		ramData.setRfDevice1SerialNr(serialNr);
	}
	
	@RawSetter (EnumParameters.SERIALNR0X03)
	public final void setSerialNr0x03(HexString serialNr) {
		ramData.setRfDevice2SerialNr(serialNr);
	}
	
	@RawSetter (EnumParameters.SERIALNR0X04)
	public final void setSerialNr0x04(HexString serialNr) {
		// Slot 3 serial, written as given like the other slots.
		ramData.setRfDevice3SerialNr(serialNr);
	}

}
