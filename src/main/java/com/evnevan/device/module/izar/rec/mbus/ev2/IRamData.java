/*
 * Declares typed accessors for device RAM variables, and every value is exchanged as a HexString.
 * Each method carries RamGetter or RamSetter with the EnumRamVariables constant it serves. The
 * methods come in getter and setter pairs that share one constant: LED status, three firmware
 * version parts and an RF controller value come first. Six values then repeat for each of RF
 * device slots 0 to 3, and telegram lifetime comes last.
 */
package com.evnevan.device.module.izar.rec.mbus.ev2;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.evnevan.device.module.izar.rec.mbus.ev2.Annotations.RamGetter;
import com.evnevan.device.module.izar.rec.mbus.ev2.Annotations.RamSetter;

/**
 * Interface to define all methods to read and write RAM used by generic procedures. Also see
 * corresponding <code>EnumRamVariables</code>.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables> {

	/**
	 * The annotation constant, not the method name, ties a method to its RAM variable. In every
	 * pair in this interface, the getter and setter carry the same constant.
	 */
	@RamGetter(EnumRamVariables.LEDSTATUS)
	HexString getLEDStatus();

	@RamSetter(EnumRamVariables.LEDSTATUS)
	void setLEDStatus(HexString ledstatus);

	/**
	 * The firmware version is split into three variables (main, patch and sub), and each has its
	 * own getter and setter. Reading a full version therefore means three separate reads.
	 */
	@RamGetter(EnumRamVariables.MBRFWVERSIONMAIN)
	HexString getMBRFwVersionMain();

	@RamSetter(EnumRamVariables.MBRFWVERSIONMAIN)
	void setMBRFwVersionMain(HexString mbrfwversionmain);

	@RamGetter(EnumRamVariables.MBRFWVERSIONPATCH)
	HexString getMBRFwVersionPatch();

	@RamSetter(EnumRamVariables.MBRFWVERSIONPATCH)
	void setMBRFwVersionPatch(HexString mbrfwversionpatch);

	@RamGetter(EnumRamVariables.MBRFWVERSIONSUB)
	HexString getMBRFwVersionSub();

	@RamSetter(EnumRamVariables.MBRFWVERSIONSUB)
	void setMBRFwVersionSub(HexString mbrfwversionsub);

	/**
	 * A single global value, outside the per-slot groups that follow.
	 */
	@RamGetter(EnumRamVariables.MBRRFCONTROLLER)
	HexString getMBRRfController();

	@RamSetter(EnumRamVariables.MBRRFCONTROLLER)
	void setMBRRfController(HexString mbrrfcontroller);

	/**
	 * Slot 0 holds six variables: control, generation, manufacturer id, medium, primary address
	 * and serial number. Slots 1, 2 and 3 repeat the same six under their own constants, so no
	 * EnumRamVariables constant is shared between slots.
	 */
	@RamGetter(EnumRamVariables.RFDEVICE0CONTROL)
	HexString getRfDevice0Control();

	@RamSetter(EnumRamVariables.RFDEVICE0CONTROL)
	void setRfDevice0Control(HexString rfdevice0control);

	@RamGetter(EnumRamVariables.RFDEVICE0GENERATION)
	HexString getRfDevice0Generation();

	@RamSetter(EnumRamVariables.RFDEVICE0GENERATION)
	void setRfDevice0Generation(HexString rfdevice0generation);

	/**
	 * The manufacturer id is kept as a raw HexString here; this interface does no conversion.
	 */
	@RamGetter(EnumRamVariables.RFDEVICE0MANID)
	HexString getRfDevice0ManId();

	@RamSetter(EnumRamVariables.RFDEVICE0MANID)
	void setRfDevice0ManId(HexString rfdevice0manid);

	/**
	 * The medium is likewise a raw HexString, with no mapping to a medium type at this level.
	 */
	@RamGetter(EnumRamVariables.RFDEVICE0MEDIUM)
	HexString getRfDevice0Medium();

	@RamSetter(EnumRamVariables.RFDEVICE0MEDIUM)
	void setRfDevice0Medium(HexString rfdevice0medium);

	@RamGetter(EnumRamVariables.RFDEVICE0PRIMARYADDRESS)
	HexString getRfDevice0PrimaryAddress();

	@RamSetter(EnumRamVariables.RFDEVICE0PRIMARYADDRESS)
	void setRfDevice0PrimaryAddress(HexString rfdevice0primaryaddress);

	@RamGetter(EnumRamVariables.RFDEVICE0SERIALNR)
	HexString getRfDevice0SerialNr();

	@RamSetter(EnumRamVariables.RFDEVICE0SERIALNR)
	void setRfDevice0SerialNr(HexString rfdevice0serialnr);

	/**
	 * Slot 1 mirrors slot 0 field for field, using the RFDEVICE1 constants.
	 */
	@RamGetter(EnumRamVariables.RFDEVICE1CONTROL)
	HexString getRfDevice1Control();

	@RamSetter(EnumRamVariables.RFDEVICE1CONTROL)
	void setRfDevice1Control(HexString rfdevice1control);

	@RamGetter(EnumRamVariables.RFDEVICE1GENERATION)
	HexString getRfDevice1Generation();

	@RamSetter(EnumRamVariables.RFDEVICE1GENERATION)
	void setRfDevice1Generation(HexString rfdevice1generation);

	@RamGetter(EnumRamVariables.RFDEVICE1MANID)
	HexString getRfDevice1ManId();

	@RamSetter(EnumRamVariables.RFDEVICE1MANID)
	void setRfDevice1ManId(HexString rfdevice1manid);

	@RamGetter(EnumRamVariables.RFDEVICE1MEDIUM)
	HexString getRfDevice1Medium();

	@RamSetter(EnumRamVariables.RFDEVICE1MEDIUM)
	void setRfDevice1Medium(HexString rfdevice1medium);

	@RamGetter(EnumRamVariables.RFDEVICE1PRIMARYADDRESS)
	HexString getRfDevice1PrimaryAddress();

	@RamSetter(EnumRamVariables.RFDEVICE1PRIMARYADDRESS)
	void setRfDevice1PrimaryAddress(HexString rfdevice1primaryaddress);

	@RamGetter(EnumRamVariables.RFDEVICE1SERIALNR)
	HexString getRfDevice1SerialNr();

	@RamSetter(EnumRamVariables.RFDEVICE1SERIALNR)
	void setRfDevice1SerialNr(HexString rfdevice1serialnr);

	/**
	 * Slot 2 mirrors slot 0, using the RFDEVICE2 constants.
	 */
	@RamGetter(EnumRamVariables.RFDEVICE2CONTROL)
	HexString getRfDevice2Control();

	@RamSetter(EnumRamVariables.RFDEVICE2CONTROL)
	void setRfDevice2Control(HexString rfdevice2control);

	@RamGetter(EnumRamVariables.RFDEVICE2GENERATION)
	HexString getRfDevice2Generation();

	@RamSetter(EnumRamVariables.RFDEVICE2GENERATION)
	void setRfDevice2Generation(HexString rfdevice2generation);

	@RamGetter(EnumRamVariables.RFDEVICE2MANID)
	HexString getRfDevice2ManId();

	@RamSetter(EnumRamVariables.RFDEVICE2MANID)
	void setRfDevice2ManId(HexString rfdevice2manid);

	@RamGetter(EnumRamVariables.RFDEVICE2MEDIUM)
	HexString getRfDevice2Medium();

	@RamSetter(EnumRamVariables.RFDEVICE2MEDIUM)
	void setRfDevice2Medium(HexString rfdevice2medium);

	@RamGetter(EnumRamVariables.RFDEVICE2PRIMARYADDRESS)
	HexString getRfDevice2PrimaryAddress();

	@RamSetter(EnumRamVariables.RFDEVICE2PRIMARYADDRESS)
	void setRfDevice2PrimaryAddress(HexString rfdevice2primaryaddress);

	@RamGetter(EnumRamVariables.RFDEVICE2SERIALNR)
	HexString getRfDevice2SerialNr();

	@RamSetter(EnumRamVariables.RFDEVICE2SERIALNR)
	void setRfDevice2SerialNr(HexString rfdevice2serialnr);

	/**
	 * Slot 3 mirrors slot 0, using the RFDEVICE3 constants. It is the last slot declared.
	 */
	@RamGetter(EnumRamVariables.RFDEVICE3CONTROL)
	HexString getRfDevice3Control();

	@RamSetter(EnumRamVariables.RFDEVICE3CONTROL)
	void setRfDevice3Control(HexString rfdevice3control);

	@RamGetter(EnumRamVariables.RFDEVICE3GENERATION)
	HexString getRfDevice3Generation();

	@RamSetter(EnumRamVariables.RFDEVICE3GENERATION)
	void setRfDevice3Generation(HexString rfdevice3generation);

	@RamGetter(EnumRamVariables.RFDEVICE3MANID)
	HexString getRfDevice3ManId();

	@RamSetter(EnumRamVariables.RFDEVICE3MANID)
	void setRfDevice3ManId(HexString rfdevice3manid);

	@RamGetter(EnumRamVariables.RFDEVICE3MEDIUM)
	HexString getRfDevice3Medium();

	@RamSetter(EnumRamVariables.RFDEVICE3MEDIUM)
	void setRfDevice3Medium(HexString rfdevice3medium);

	@RamGetter(EnumRamVariables.RFDEVICE3PRIMARYADDRESS)
	HexString getRfDevice3PrimaryAddress();

	@RamSetter(EnumRamVariables.RFDEVICE3PRIMARYADDRESS)
	void setRfDevice3PrimaryAddress(HexString rfdevice3primaryaddress);

	@RamGetter(EnumRamVariables.RFDEVICE3SERIALNR)
	HexString getRfDevice3SerialNr();

	@RamSetter(EnumRamVariables.RFDEVICE3SERIALNR)
	void setRfDevice3SerialNr(HexString rfdevice3serialnr);

	/**
	 * The telegram lifetime is exchanged as a raw HexString, so no unit is attached at this level.
	 */
	@RamGetter(EnumRamVariables.TELEGRAMLIFETIME)
	HexString getTelegramLifetime();

	@RamSetter(EnumRamVariables.TELEGRAMLIFETIME)
	void setTelegramLifetime(HexString telegramlifetime);


}
