/*
 * Declares typed read and write access to a set of named RAM variables, each identified by a
 * constant of EnumRamVariables, with every value carried as a HexString. The interface extends
 * IGenericRamData keyed by that same enum, and every method here is tied to its variable only by
 * the constant in its RamGetter or RamSetter annotation. All the getters come first, then all the
 * setters. Both blocks are sorted by method name in case-sensitive character order, and each
 * getter has a setter bound to the same constant at the same position in the second block. No
 * method here combines, converts or checks values.
 */
package com.evnevan.device.module.izar.re.mbus.om;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * The type argument makes EnumRamVariables the key type of the generic RAM data contract, so every
 * constant named in an annotation below must belong to that enum. Each declaration pairs one
 * constant with one accessor. Because the binding lives in the annotation argument, a method can
 * be renamed without changing which variable it reaches, but changing the constant silently
 * retargets it. The spellings differ throughout, such as getAESkey for AESKEY and getDevicetype
 * for DEVICETYPE, so look up variables by the constant rather than by the method name.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables> {

	/**
	 * The AES key family has seventeen getters: AESKEY with no suffix, which is its own constant
	 * and distinct from AESKEY0, followed by AESKEY0 through AESKEY15. They are sorted as text,
	 * not as numbers. getAESkey1 is followed by getAESkey10 through getAESkey15, and only then by
	 * getAESkey2, because the character after "1" decides the order. A new numbered key should be
	 * placed by that same text order to keep the getter and setter blocks aligned.
	 */
	@Annotations.RamGetter(EnumRamVariables.AESKEY)
	HexString getAESkey();

	@Annotations.RamGetter(EnumRamVariables.AESKEY0)
	HexString getAESkey0();

	@Annotations.RamGetter(EnumRamVariables.AESKEY1)
	HexString getAESkey1();

	@Annotations.RamGetter(EnumRamVariables.AESKEY10)
	HexString getAESkey10();

	@Annotations.RamGetter(EnumRamVariables.AESKEY11)
	HexString getAESkey11();

	@Annotations.RamGetter(EnumRamVariables.AESKEY12)
	HexString getAESkey12();

	@Annotations.RamGetter(EnumRamVariables.AESKEY13)
	HexString getAESkey13();

	@Annotations.RamGetter(EnumRamVariables.AESKEY14)
	HexString getAESkey14();

	@Annotations.RamGetter(EnumRamVariables.AESKEY15)
	HexString getAESkey15();

	@Annotations.RamGetter(EnumRamVariables.AESKEY2)
	HexString getAESkey2();

	@Annotations.RamGetter(EnumRamVariables.AESKEY3)
	HexString getAESkey3();

	@Annotations.RamGetter(EnumRamVariables.AESKEY4)
	HexString getAESkey4();

	@Annotations.RamGetter(EnumRamVariables.AESKEY5)
	HexString getAESkey5();

	@Annotations.RamGetter(EnumRamVariables.AESKEY6)
	HexString getAESkey6();

	@Annotations.RamGetter(EnumRamVariables.AESKEY7)
	HexString getAESkey7();

	@Annotations.RamGetter(EnumRamVariables.AESKEY8)
	HexString getAESkey8();

	@Annotations.RamGetter(EnumRamVariables.AESKEY9)
	HexString getAESkey9();

	/**
	 * Each of these accessors reads its variable as a HexString, whatever kind of value the name
	 * suggests. Counters, times and flags alike therefore come back in hex form. This interface
	 * offers no typed variant, so any numeric or date conversion happens outside it.
	 */
	@Annotations.RamGetter(EnumRamVariables.APPLICATIONRESETSTRING)
	HexString getApplicationResetString();

	@Annotations.RamGetter(EnumRamVariables.CIFIELD)
	HexString getCiField();

	/**
	 * The COM group has thirteen getters, from COMBITTIME through COMTIME, each bound to a
	 * separate constant. No accessor reads several of them together, so a caller needing a
	 * consistent set makes one call per variable in an order of its own choosing.
	 */
	@Annotations.RamGetter(EnumRamVariables.COMBITTIME)
	HexString getComBittime();

	@Annotations.RamGetter(EnumRamVariables.COMBYTEERROR)
	HexString getComByteError();

	@Annotations.RamGetter(EnumRamVariables.COMCOUNT)
	HexString getComCount();

	@Annotations.RamGetter(EnumRamVariables.COMDATAERROR)
	HexString getComDataError();

	@Annotations.RamGetter(EnumRamVariables.COMNOREPLY)
	HexString getComNoReply();

	@Annotations.RamGetter(EnumRamVariables.COMPERIODBAT)
	HexString getComPeriodBat();

	@Annotations.RamGetter(EnumRamVariables.COMPERIODEXTVCC)
	HexString getComPeriodExtVcc();

	@Annotations.RamGetter(EnumRamVariables.COMREADTIME)
	HexString getComReadTime();

	@Annotations.RamGetter(EnumRamVariables.COMSTATE)
	HexString getComState();

	@Annotations.RamGetter(EnumRamVariables.COMSTEP)
	HexString getComStep();

	@Annotations.RamGetter(EnumRamVariables.COMTIME)
	HexString getComTime();

	/**
	 * CONTROL, CONTROL2 and CONTROLFIELD are three separate constants. getControl2 sorts before
	 * getControlField because the digit "2" precedes the letter "F" in character order.
	 */
	@Annotations.RamGetter(EnumRamVariables.CONTROL)
	HexString getControl();

	@Annotations.RamGetter(EnumRamVariables.CONTROL2)
	HexString getControl2();

	@Annotations.RamGetter(EnumRamVariables.CONTROLFIELD)
	HexString getControlField();

	@Annotations.RamGetter(EnumRamVariables.CRC1)
	HexString getCrc1();

	/**
	 * The current date and the hour, minute and second are four separate variables with separate
	 * getters. Assembling a full timestamp therefore takes four calls, and nothing in this
	 * interface reads them as one unit.
	 */
	@Annotations.RamGetter(EnumRamVariables.CURRENTDATE)
	HexString getCurrentDate();

	@Annotations.RamGetter(EnumRamVariables.CURRENTTIMEHOUR)
	HexString getCurrentTimeHour();

	@Annotations.RamGetter(EnumRamVariables.CURRENTTIMEMIN)
	HexString getCurrentTimeMin();

	@Annotations.RamGetter(EnumRamVariables.CURRENTTIMESEC)
	HexString getCurrentTimeSec();

	/**
	 * The order here shows that the sort is case-sensitive. getDRH comes first as the shortest
	 * name, then getDRHString, because uppercase "S" sorts before lowercase "c", then getDRHcnt
	 * and getDRHstate. getDevicetype comes after all four, because uppercase "R" in "DRH" sorts
	 * before lowercase "e".
	 */
	@Annotations.RamGetter(EnumRamVariables.DRH)
	HexString getDRH();

	@Annotations.RamGetter(EnumRamVariables.DRHSTRING)
	HexString getDRHString();

	@Annotations.RamGetter(EnumRamVariables.DRHCNT)
	HexString getDRHcnt();

	@Annotations.RamGetter(EnumRamVariables.DRHSTATE)
	HexString getDRHstate();

	@Annotations.RamGetter(EnumRamVariables.DEVICETYPE)
	HexString getDevicetype();

	@Annotations.RamGetter(EnumRamVariables.FLAGS)
	HexString getFlags();

	/**
	 * The four HF accessors, HFBYTECNT, HFKEY, HFSENDPERIOD and HFWAITTIME, are separate constants
	 * with the same HexString type as every other variable. Nothing in the declarations limits
	 * value length or format.
	 */
	@Annotations.RamGetter(EnumRamVariables.HFBYTECNT)
	HexString getHfByteCnt();

	@Annotations.RamGetter(EnumRamVariables.HFKEY)
	HexString getHfKey();

	@Annotations.RamGetter(EnumRamVariables.HFSENDPERIOD)
	HexString getHfSendPeriod();

	@Annotations.RamGetter(EnumRamVariables.HFWAITTIME)
	HexString getHfWaitTime();

	@Annotations.RamGetter(EnumRamVariables.IDENTNR)
	HexString getIdentNr();

	@Annotations.RamGetter(EnumRamVariables.INSTALLTIME)
	HexString getInstallTime();

	@Annotations.RamGetter(EnumRamVariables.LENGTHFIELD)
	HexString getLengthField();

	@Annotations.RamGetter(EnumRamVariables.LIFEDAYSLEFT)
	HexString getLifeDaysLeft();

	/**
	 * The link date family runs from LINKDATE1 to LINKDATE12, twelve getters in text order: 1, 10,
	 * 11, 12, then 2 through 9. There is no LINKDATE0. Keep that order when adding entries so the
	 * getter and setter blocks line up position for position.
	 */
	@Annotations.RamGetter(EnumRamVariables.LINKDATE1)
	HexString getLinkDate1();

	@Annotations.RamGetter(EnumRamVariables.LINKDATE10)
	HexString getLinkDate10();

	@Annotations.RamGetter(EnumRamVariables.LINKDATE11)
	HexString getLinkDate11();

	@Annotations.RamGetter(EnumRamVariables.LINKDATE12)
	HexString getLinkDate12();

	@Annotations.RamGetter(EnumRamVariables.LINKDATE2)
	HexString getLinkDate2();

	@Annotations.RamGetter(EnumRamVariables.LINKDATE3)
	HexString getLinkDate3();

	@Annotations.RamGetter(EnumRamVariables.LINKDATE4)
	HexString getLinkDate4();

	@Annotations.RamGetter(EnumRamVariables.LINKDATE5)
	HexString getLinkDate5();

	@Annotations.RamGetter(EnumRamVariables.LINKDATE6)
	HexString getLinkDate6();

	@Annotations.RamGetter(EnumRamVariables.LINKDATE7)
	HexString getLinkDate7();

	@Annotations.RamGetter(EnumRamVariables.LINKDATE8)
	HexString getLinkDate8();

	@Annotations.RamGetter(EnumRamVariables.LINKDATE9)
	HexString getLinkDate9();

	/**
	 * The link time family has eight getters, LINKTIME1 through LINKTIME8. All are single digits,
	 * so text order and numeric order agree here, unlike the link date family just above.
	 */
	@Annotations.RamGetter(EnumRamVariables.LINKTIME1)
	HexString getLinkTime1();

	@Annotations.RamGetter(EnumRamVariables.LINKTIME2)
	HexString getLinkTime2();

	@Annotations.RamGetter(EnumRamVariables.LINKTIME3)
	HexString getLinkTime3();

	@Annotations.RamGetter(EnumRamVariables.LINKTIME4)
	HexString getLinkTime4();

	@Annotations.RamGetter(EnumRamVariables.LINKTIME5)
	HexString getLinkTime5();

	@Annotations.RamGetter(EnumRamVariables.LINKTIME6)
	HexString getLinkTime6();

	@Annotations.RamGetter(EnumRamVariables.LINKTIME7)
	HexString getLinkTime7();

	@Annotations.RamGetter(EnumRamVariables.LINKTIME8)
	HexString getLinkTime8();

	@Annotations.RamGetter(EnumRamVariables.LOGINTIMEOUT)
	HexString getLoginTimeout();

	/**
	 * getMControl sorts before getManufacturer because uppercase "C" precedes lowercase "a" in
	 * character order. This is another sign that placement follows exact method-name characters
	 * rather than a case-insensitive or word-based sort.
	 */
	@Annotations.RamGetter(EnumRamVariables.MCONTROL)
	HexString getMControl();

	@Annotations.RamGetter(EnumRamVariables.MANUFACTURER)
	HexString getManufacturer();

	@Annotations.RamGetter(EnumRamVariables.MASTERPASSWORD0)
	HexString getMasterPassword0();

	@Annotations.RamGetter(EnumRamVariables.MAXVDBLENGTH)
	HexString getMaxVDBlength();

	/**
	 * The Mbus group has ten getters, from MBUSBYTECNT to MBUSTRANSMISSIONCOUNTER. MBUSLENGTH and
	 * MBUSLENGTHOLD are distinct constants, as are MBUSSIGN0 and MBUSSIGN1, so each needs its own
	 * call.
	 */
	@Annotations.RamGetter(EnumRamVariables.MBUSBYTECNT)
	HexString getMbusByteCnt();

	@Annotations.RamGetter(EnumRamVariables.MBUSCHECKSUM)
	HexString getMbusChecksum();

	@Annotations.RamGetter(EnumRamVariables.MBUSDATAVALID)
	HexString getMbusDataValid();

	@Annotations.RamGetter(EnumRamVariables.MBUSLENGTH)
	HexString getMbusLength();

	@Annotations.RamGetter(EnumRamVariables.MBUSLENGTHOLD)
	HexString getMbusLengthOld();

	@Annotations.RamGetter(EnumRamVariables.MBUSSIGN0)
	HexString getMbusSign0();

	@Annotations.RamGetter(EnumRamVariables.MBUSSIGN1)
	HexString getMbusSign1();

	@Annotations.RamGetter(EnumRamVariables.MBUSSTATE)
	HexString getMbusState();

	@Annotations.RamGetter(EnumRamVariables.MBUSTRANSMISSIONCOUNTER)
	HexString getMbusTransmissionCounter();

	/**
	 * Several OMS-prefixed constants, such as OMSCIFIELD, OMSCRC1, OMSIDENTNR and OMSMANUFACTURER,
	 * share a name stem with unprefixed constants declared above. They are still separate enum
	 * constants, each with its own getter and setter. Reading one of the pair says nothing,
	 * through this interface, about the other.
	 */
	@Annotations.RamGetter(EnumRamVariables.OMSACCCNT)
	HexString getOmsAccCnt();

	@Annotations.RamGetter(EnumRamVariables.OMSCIFIELD)
	HexString getOmsCiField();

	@Annotations.RamGetter(EnumRamVariables.OMSCONTROLFIELD)
	HexString getOmsControlField();

	@Annotations.RamGetter(EnumRamVariables.OMSCRC1)
	HexString getOmsCrc1();

	@Annotations.RamGetter(EnumRamVariables.OMSDEVICETYPE)
	HexString getOmsDevicetype();

	@Annotations.RamGetter(EnumRamVariables.OMSIDENTNR)
	HexString getOmsIdentNr();

	@Annotations.RamGetter(EnumRamVariables.OMSLENGTHFIELD)
	HexString getOmsLengthField();

	@Annotations.RamGetter(EnumRamVariables.OMSMANUFACTURER)
	HexString getOmsManufacturer();

	@Annotations.RamGetter(EnumRamVariables.OMSMETERDEVICETYPE)
	HexString getOmsMeterDevicetype();

	/**
	 * The meter ident number is spread over four numbered constants, OMSMETERIDENTNR0 to
	 * OMSMETERIDENTNR3. The meter manufacturer uses two, OMSMETERMANUFACTURER0 and
	 * OMSMETERMANUFACTURER1. Each slot is read with its own call, and no accessor here joins the
	 * slots, so any joining and its byte order are up to the caller.
	 */
	@Annotations.RamGetter(EnumRamVariables.OMSMETERIDENTNR0)
	HexString getOmsMeterIdentNr0();

	@Annotations.RamGetter(EnumRamVariables.OMSMETERIDENTNR1)
	HexString getOmsMeterIdentNr1();

	@Annotations.RamGetter(EnumRamVariables.OMSMETERIDENTNR2)
	HexString getOmsMeterIdentNr2();

	@Annotations.RamGetter(EnumRamVariables.OMSMETERIDENTNR3)
	HexString getOmsMeterIdentNr3();

	@Annotations.RamGetter(EnumRamVariables.OMSMETERMANUFACTURER0)
	HexString getOmsMeterManufacturer0();

	@Annotations.RamGetter(EnumRamVariables.OMSMETERMANUFACTURER1)
	HexString getOmsMeterManufacturer1();

	@Annotations.RamGetter(EnumRamVariables.OMSMETERVERSION)
	HexString getOmsMeterVersion();

	/**
	 * OMSSIGN0, OMSSIGN1, OMSVERIFY0 and OMSVERIFY1 come as numbered pairs, each slot with an
	 * independent getter, matching the MBUSSIGN0 and MBUSSIGN1 pairing in the Mbus group.
	 */
	@Annotations.RamGetter(EnumRamVariables.OMSSIGN0)
	HexString getOmsSign0();

	@Annotations.RamGetter(EnumRamVariables.OMSSIGN1)
	HexString getOmsSign1();

	@Annotations.RamGetter(EnumRamVariables.OMSSTATUS)
	HexString getOmsStatus();

	@Annotations.RamGetter(EnumRamVariables.OMSVERIFY0)
	HexString getOmsVerify0();

	@Annotations.RamGetter(EnumRamVariables.OMSVERIFY1)
	HexString getOmsVerify1();

	@Annotations.RamGetter(EnumRamVariables.OMSVERSION)
	HexString getOmsVersion();

	@Annotations.RamGetter(EnumRamVariables.OPTOBUF27)
	HexString getOptoBuf27();

	@Annotations.RamGetter(EnumRamVariables.PARITY)
	HexString getParity();

	@Annotations.RamGetter(EnumRamVariables.PCCONFIG)
	HexString getPcConfig();

	/**
	 * The three PRIM accessors cover device type, manufacturer and version. They are separate
	 * constants from DEVICETYPE, MANUFACTURER and VERSION, which are declared elsewhere in this
	 * block.
	 */
	@Annotations.RamGetter(EnumRamVariables.PRIMDEVICETYPE)
	HexString getPrimDevicetype();

	@Annotations.RamGetter(EnumRamVariables.PRIMMANUFACTURER)
	HexString getPrimManufacturer();

	@Annotations.RamGetter(EnumRamVariables.PRIMVERSION)
	HexString getPrimVersion();

	@Annotations.RamGetter(EnumRamVariables.PRODUCTIONNUMBER)
	HexString getProductionNumber();

	@Annotations.RamGetter(EnumRamVariables.PUMPTIMEOUT)
	HexString getPumpTimeout();

	@Annotations.RamGetter(EnumRamVariables.PUMPVCC)
	HexString getPumpVcc();

	/**
	 * getRXTXData sorts before getRadio because uppercase "X" precedes lowercase "a". This is the
	 * same case-sensitive rule seen with the DRH and MControl accessors.
	 */
	@Annotations.RamGetter(EnumRamVariables.RXTXDATA)
	HexString getRXTXData();

	@Annotations.RamGetter(EnumRamVariables.RADIO)
	HexString getRadio();

	/**
	 * The release information is split over four constants, RELEASEMAIN, RELEASEPATCH, RELEASESUB
	 * and RELEASETYPE. Reading all of it takes four calls.
	 */
	@Annotations.RamGetter(EnumRamVariables.RELEASEMAIN)
	HexString getReleaseMain();

	@Annotations.RamGetter(EnumRamVariables.RELEASEPATCH)
	HexString getReleasePatch();

	@Annotations.RamGetter(EnumRamVariables.RELEASESUB)
	HexString getReleaseSub();

	@Annotations.RamGetter(EnumRamVariables.RELEASETYPE)
	HexString getReleaseType();

	/**
	 * The three reserved variables are bound like every other entry. Each constant carries its
	 * text suffix as part of its name, and each has both a getter and a setter.
	 */
	@Annotations.RamGetter(EnumRamVariables.RESERVED0X02C0)
	HexString getReserved0x02C0();

	@Annotations.RamGetter(EnumRamVariables.RESERVED0X02FD)
	HexString getReserved0x02FD();

	@Annotations.RamGetter(EnumRamVariables.RESERVED0X0301)
	HexString getReserved0x0301();

	@Annotations.RamGetter(EnumRamVariables.RESETSTATE)
	HexString getResetState();

	@Annotations.RamGetter(EnumRamVariables.RFTESTCNT)
	HexString getRfTestCnt();

	@Annotations.RamGetter(EnumRamVariables.STOCHCNT)
	HexString getStochCnt();

	/**
	 * The software patch group has eight getters, SWPATCHCOM through SWPATCHTIME, sorted by the
	 * text after "SwPatch": Com, HfTx, Ios, Irda, Main, Scan, Task, Time.
	 */
	@Annotations.RamGetter(EnumRamVariables.SWPATCHCOM)
	HexString getSwPatchCom();

	@Annotations.RamGetter(EnumRamVariables.SWPATCHHFTX)
	HexString getSwPatchHfTx();

	@Annotations.RamGetter(EnumRamVariables.SWPATCHIOS)
	HexString getSwPatchIos();

	@Annotations.RamGetter(EnumRamVariables.SWPATCHIRDA)
	HexString getSwPatchIrda();

	@Annotations.RamGetter(EnumRamVariables.SWPATCHMAIN)
	HexString getSwPatchMain();

	@Annotations.RamGetter(EnumRamVariables.SWPATCHSCAN)
	HexString getSwPatchScan();

	@Annotations.RamGetter(EnumRamVariables.SWPATCHTASK)
	HexString getSwPatchTask();

	@Annotations.RamGetter(EnumRamVariables.SWPATCHTIME)
	HexString getSwPatchTime();

	@Annotations.RamGetter(EnumRamVariables.TASKENABLE)
	HexString getTaskEnable();

	/**
	 * The user password getter returns the same HexString type as every other accessor. The
	 * interface gives it no separate handling.
	 */
	@Annotations.RamGetter(EnumRamVariables.USERPASSWORD)
	HexString getUserPassword();

	@Annotations.RamGetter(EnumRamVariables.VALUECNT)
	HexString getValueCnt();

	@Annotations.RamGetter(EnumRamVariables.VERSION)
	HexString getVersion();

	@Annotations.RamGetter(EnumRamVariables.VOLTAGE)
	HexString getVoltage();

	/**
	 * The WOL family holds eighteen getters, WOL0 through WOL17, again in text order: 0, 1, 10 to
	 * 17, then 2 to 9. The last entry of the getter block is therefore getWOL9, not getWOL17.
	 */
	@Annotations.RamGetter(EnumRamVariables.WOL0)
	HexString getWOL0();

	@Annotations.RamGetter(EnumRamVariables.WOL1)
	HexString getWOL1();

	@Annotations.RamGetter(EnumRamVariables.WOL10)
	HexString getWOL10();

	@Annotations.RamGetter(EnumRamVariables.WOL11)
	HexString getWOL11();

	@Annotations.RamGetter(EnumRamVariables.WOL12)
	HexString getWOL12();

	@Annotations.RamGetter(EnumRamVariables.WOL13)
	HexString getWOL13();

	@Annotations.RamGetter(EnumRamVariables.WOL14)
	HexString getWOL14();

	@Annotations.RamGetter(EnumRamVariables.WOL15)
	HexString getWOL15();

	@Annotations.RamGetter(EnumRamVariables.WOL16)
	HexString getWOL16();

	@Annotations.RamGetter(EnumRamVariables.WOL17)
	HexString getWOL17();

	@Annotations.RamGetter(EnumRamVariables.WOL2)
	HexString getWOL2();

	@Annotations.RamGetter(EnumRamVariables.WOL3)
	HexString getWOL3();

	@Annotations.RamGetter(EnumRamVariables.WOL4)
	HexString getWOL4();

	@Annotations.RamGetter(EnumRamVariables.WOL5)
	HexString getWOL5();

	@Annotations.RamGetter(EnumRamVariables.WOL6)
	HexString getWOL6();

	@Annotations.RamGetter(EnumRamVariables.WOL7)
	HexString getWOL7();

	@Annotations.RamGetter(EnumRamVariables.WOL8)
	HexString getWOL8();

	@Annotations.RamGetter(EnumRamVariables.WOL9)
	HexString getWOL9();

	/**
	 * The setter block starts here and repeats the getter order exactly: AESKEY first, WOL9 last,
	 * 160 entries in each block. The nth setter is bound to the same constant as the nth getter.
	 * Keeping that one-to-one alignment makes it easy to confirm, when editing, that every
	 * readable variable is also writable.
	 */
	@Annotations.RamSetter(EnumRamVariables.AESKEY)
	void setAESkey(HexString value);

	@Annotations.RamSetter(EnumRamVariables.AESKEY0)
	void setAESkey0(HexString value);

	@Annotations.RamSetter(EnumRamVariables.AESKEY1)
	void setAESkey1(HexString value);

	@Annotations.RamSetter(EnumRamVariables.AESKEY10)
	void setAESkey10(HexString value);

	@Annotations.RamSetter(EnumRamVariables.AESKEY11)
	void setAESkey11(HexString value);

	@Annotations.RamSetter(EnumRamVariables.AESKEY12)
	void setAESkey12(HexString value);

	@Annotations.RamSetter(EnumRamVariables.AESKEY13)
	void setAESkey13(HexString value);

	@Annotations.RamSetter(EnumRamVariables.AESKEY14)
	void setAESkey14(HexString value);

	@Annotations.RamSetter(EnumRamVariables.AESKEY15)
	void setAESkey15(HexString value);

	@Annotations.RamSetter(EnumRamVariables.AESKEY2)
	void setAESkey2(HexString value);

	@Annotations.RamSetter(EnumRamVariables.AESKEY3)
	void setAESkey3(HexString value);

	@Annotations.RamSetter(EnumRamVariables.AESKEY4)
	void setAESkey4(HexString value);

	@Annotations.RamSetter(EnumRamVariables.AESKEY5)
	void setAESkey5(HexString value);

	@Annotations.RamSetter(EnumRamVariables.AESKEY6)
	void setAESkey6(HexString value);

	@Annotations.RamSetter(EnumRamVariables.AESKEY7)
	void setAESkey7(HexString value);

	@Annotations.RamSetter(EnumRamVariables.AESKEY8)
	void setAESkey8(HexString value);

	@Annotations.RamSetter(EnumRamVariables.AESKEY9)
	void setAESkey9(HexString value);

	@Annotations.RamSetter(EnumRamVariables.APPLICATIONRESETSTRING)
	void setApplicationResetString(HexString value);

	@Annotations.RamSetter(EnumRamVariables.CIFIELD)
	void setCiField(HexString value);

	@Annotations.RamSetter(EnumRamVariables.COMBITTIME)
	void setComBittime(HexString value);

	@Annotations.RamSetter(EnumRamVariables.COMBYTEERROR)
	void setComByteError(HexString value);

	@Annotations.RamSetter(EnumRamVariables.COMCOUNT)
	void setComCount(HexString value);

	@Annotations.RamSetter(EnumRamVariables.COMDATAERROR)
	void setComDataError(HexString value);

	@Annotations.RamSetter(EnumRamVariables.COMNOREPLY)
	void setComNoReply(HexString value);

	@Annotations.RamSetter(EnumRamVariables.COMPERIODBAT)
	void setComPeriodBat(HexString value);

	@Annotations.RamSetter(EnumRamVariables.COMPERIODEXTVCC)
	void setComPeriodExtVcc(HexString value);

	@Annotations.RamSetter(EnumRamVariables.COMREADTIME)
	void setComReadTime(HexString value);

	@Annotations.RamSetter(EnumRamVariables.COMSTATE)
	void setComState(HexString value);

	@Annotations.RamSetter(EnumRamVariables.COMSTEP)
	void setComStep(HexString value);

	@Annotations.RamSetter(EnumRamVariables.COMTIME)
	void setComTime(HexString value);

	@Annotations.RamSetter(EnumRamVariables.CONTROL)
	void setControl(HexString value);

	@Annotations.RamSetter(EnumRamVariables.CONTROL2)
	void setControl2(HexString value);

	@Annotations.RamSetter(EnumRamVariables.CONTROLFIELD)
	void setControlField(HexString value);

	@Annotations.RamSetter(EnumRamVariables.CRC1)
	void setCrc1(HexString value);

	/**
	 * Writing a date and time means four separate calls, for the date, hour, minute and second.
	 * The interface offers no single call that sets them together.
	 */
	@Annotations.RamSetter(EnumRamVariables.CURRENTDATE)
	void setCurrentDate(HexString value);

	@Annotations.RamSetter(EnumRamVariables.CURRENTTIMEHOUR)
	void setCurrentTimeHour(HexString value);

	@Annotations.RamSetter(EnumRamVariables.CURRENTTIMEMIN)
	void setCurrentTimeMin(HexString value);

	@Annotations.RamSetter(EnumRamVariables.CURRENTTIMESEC)
	void setCurrentTimeSec(HexString value);

	/**
	 * The setters keep the case-sensitive order of the getters: setDRH, setDRHString, setDRHcnt,
	 * setDRHstate, then setDevicetype.
	 */
	@Annotations.RamSetter(EnumRamVariables.DRH)
	void setDRH(HexString value);

	@Annotations.RamSetter(EnumRamVariables.DRHSTRING)
	void setDRHString(HexString value);

	@Annotations.RamSetter(EnumRamVariables.DRHCNT)
	void setDRHcnt(HexString value);

	@Annotations.RamSetter(EnumRamVariables.DRHSTATE)
	void setDRHstate(HexString value);

	@Annotations.RamSetter(EnumRamVariables.DEVICETYPE)
	void setDevicetype(HexString value);

	@Annotations.RamSetter(EnumRamVariables.FLAGS)
	void setFlags(HexString value);

	@Annotations.RamSetter(EnumRamVariables.HFBYTECNT)
	void setHfByteCnt(HexString value);

	@Annotations.RamSetter(EnumRamVariables.HFKEY)
	void setHfKey(HexString value);

	@Annotations.RamSetter(EnumRamVariables.HFSENDPERIOD)
	void setHfSendPeriod(HexString value);

	@Annotations.RamSetter(EnumRamVariables.HFWAITTIME)
	void setHfWaitTime(HexString value);

	@Annotations.RamSetter(EnumRamVariables.IDENTNR)
	void setIdentNr(HexString value);

	@Annotations.RamSetter(EnumRamVariables.INSTALLTIME)
	void setInstallTime(HexString value);

	@Annotations.RamSetter(EnumRamVariables.LENGTHFIELD)
	void setLengthField(HexString value);

	@Annotations.RamSetter(EnumRamVariables.LIFEDAYSLEFT)
	void setLifeDaysLeft(HexString value);

	/**
	 * The link date setters cover the same twelve constants as the getters, LINKDATE1 to
	 * LINKDATE12, in the same text order.
	 */
	@Annotations.RamSetter(EnumRamVariables.LINKDATE1)
	void setLinkDate1(HexString value);

	@Annotations.RamSetter(EnumRamVariables.LINKDATE10)
	void setLinkDate10(HexString value);

	@Annotations.RamSetter(EnumRamVariables.LINKDATE11)
	void setLinkDate11(HexString value);

	@Annotations.RamSetter(EnumRamVariables.LINKDATE12)
	void setLinkDate12(HexString value);

	@Annotations.RamSetter(EnumRamVariables.LINKDATE2)
	void setLinkDate2(HexString value);

	@Annotations.RamSetter(EnumRamVariables.LINKDATE3)
	void setLinkDate3(HexString value);

	@Annotations.RamSetter(EnumRamVariables.LINKDATE4)
	void setLinkDate4(HexString value);

	@Annotations.RamSetter(EnumRamVariables.LINKDATE5)
	void setLinkDate5(HexString value);

	@Annotations.RamSetter(EnumRamVariables.LINKDATE6)
	void setLinkDate6(HexString value);

	@Annotations.RamSetter(EnumRamVariables.LINKDATE7)
	void setLinkDate7(HexString value);

	@Annotations.RamSetter(EnumRamVariables.LINKDATE8)
	void setLinkDate8(HexString value);

	@Annotations.RamSetter(EnumRamVariables.LINKDATE9)
	void setLinkDate9(HexString value);

	/**
	 * The eight link time setters mirror their getters, LINKTIME1 to LINKTIME8, each bound to the
	 * matching constant.
	 */
	@Annotations.RamSetter(EnumRamVariables.LINKTIME1)
	void setLinkTime1(HexString value);

	@Annotations.RamSetter(EnumRamVariables.LINKTIME2)
	void setLinkTime2(HexString value);

	@Annotations.RamSetter(EnumRamVariables.LINKTIME3)
	void setLinkTime3(HexString value);

	@Annotations.RamSetter(EnumRamVariables.LINKTIME4)
	void setLinkTime4(HexString value);

	@Annotations.RamSetter(EnumRamVariables.LINKTIME5)
	void setLinkTime5(HexString value);

	@Annotations.RamSetter(EnumRamVariables.LINKTIME6)
	void setLinkTime6(HexString value);

	@Annotations.RamSetter(EnumRamVariables.LINKTIME7)
	void setLinkTime7(HexString value);

	@Annotations.RamSetter(EnumRamVariables.LINKTIME8)
	void setLinkTime8(HexString value);

	@Annotations.RamSetter(EnumRamVariables.LOGINTIMEOUT)
	void setLoginTimeout(HexString value);

	/**
	 * setMControl again precedes setManufacturer, because uppercase "C" sorts before lowercase
	 * "a".
	 */
	@Annotations.RamSetter(EnumRamVariables.MCONTROL)
	void setMControl(HexString value);

	@Annotations.RamSetter(EnumRamVariables.MANUFACTURER)
	void setManufacturer(HexString value);

	@Annotations.RamSetter(EnumRamVariables.MASTERPASSWORD0)
	void setMasterPassword0(HexString value);

	@Annotations.RamSetter(EnumRamVariables.MAXVDBLENGTH)
	void setMaxVDBlength(HexString value);

	@Annotations.RamSetter(EnumRamVariables.MBUSBYTECNT)
	void setMbusByteCnt(HexString value);

	@Annotations.RamSetter(EnumRamVariables.MBUSCHECKSUM)
	void setMbusChecksum(HexString value);

	@Annotations.RamSetter(EnumRamVariables.MBUSDATAVALID)
	void setMbusDataValid(HexString value);

	@Annotations.RamSetter(EnumRamVariables.MBUSLENGTH)
	void setMbusLength(HexString value);

	@Annotations.RamSetter(EnumRamVariables.MBUSLENGTHOLD)
	void setMbusLengthOld(HexString value);

	@Annotations.RamSetter(EnumRamVariables.MBUSSIGN0)
	void setMbusSign0(HexString value);

	@Annotations.RamSetter(EnumRamVariables.MBUSSIGN1)
	void setMbusSign1(HexString value);

	@Annotations.RamSetter(EnumRamVariables.MBUSSTATE)
	void setMbusState(HexString value);

	@Annotations.RamSetter(EnumRamVariables.MBUSTRANSMISSIONCOUNTER)
	void setMbusTransmissionCounter(HexString value);

	@Annotations.RamSetter(EnumRamVariables.OMSACCCNT)
	void setOmsAccCnt(HexString value);

	@Annotations.RamSetter(EnumRamVariables.OMSCIFIELD)
	void setOmsCiField(HexString value);

	@Annotations.RamSetter(EnumRamVariables.OMSCONTROLFIELD)
	void setOmsControlField(HexString value);

	@Annotations.RamSetter(EnumRamVariables.OMSCRC1)
	void setOmsCrc1(HexString value);

	@Annotations.RamSetter(EnumRamVariables.OMSDEVICETYPE)
	void setOmsDevicetype(HexString value);

	@Annotations.RamSetter(EnumRamVariables.OMSIDENTNR)
	void setOmsIdentNr(HexString value);

	@Annotations.RamSetter(EnumRamVariables.OMSLENGTHFIELD)
	void setOmsLengthField(HexString value);

	@Annotations.RamSetter(EnumRamVariables.OMSMANUFACTURER)
	void setOmsManufacturer(HexString value);

	@Annotations.RamSetter(EnumRamVariables.OMSMETERDEVICETYPE)
	void setOmsMeterDevicetype(HexString value);

	/**
	 * Each OMS meter ident slot from 0 to 3, and each manufacturer slot 0 and 1, is written by its
	 * own setter. A caller storing a full value issues one call per slot.
	 */
	@Annotations.RamSetter(EnumRamVariables.OMSMETERIDENTNR0)
	void setOmsMeterIdentNr0(HexString value);

	@Annotations.RamSetter(EnumRamVariables.OMSMETERIDENTNR1)
	void setOmsMeterIdentNr1(HexString value);

	@Annotations.RamSetter(EnumRamVariables.OMSMETERIDENTNR2)
	void setOmsMeterIdentNr2(HexString value);

	@Annotations.RamSetter(EnumRamVariables.OMSMETERIDENTNR3)
	void setOmsMeterIdentNr3(HexString value);

	@Annotations.RamSetter(EnumRamVariables.OMSMETERMANUFACTURER0)
	void setOmsMeterManufacturer0(HexString value);

	@Annotations.RamSetter(EnumRamVariables.OMSMETERMANUFACTURER1)
	void setOmsMeterManufacturer1(HexString value);

	@Annotations.RamSetter(EnumRamVariables.OMSMETERVERSION)
	void setOmsMeterVersion(HexString value);

	@Annotations.RamSetter(EnumRamVariables.OMSSIGN0)
	void setOmsSign0(HexString value);

	@Annotations.RamSetter(EnumRamVariables.OMSSIGN1)
	void setOmsSign1(HexString value);

	@Annotations.RamSetter(EnumRamVariables.OMSSTATUS)
	void setOmsStatus(HexString value);

	@Annotations.RamSetter(EnumRamVariables.OMSVERIFY0)
	void setOmsVerify0(HexString value);

	@Annotations.RamSetter(EnumRamVariables.OMSVERIFY1)
	void setOmsVerify1(HexString value);

	@Annotations.RamSetter(EnumRamVariables.OMSVERSION)
	void setOmsVersion(HexString value);

	@Annotations.RamSetter(EnumRamVariables.OPTOBUF27)
	void setOptoBuf27(HexString value);

	@Annotations.RamSetter(EnumRamVariables.PARITY)
	void setParity(HexString value);

	@Annotations.RamSetter(EnumRamVariables.PCCONFIG)
	void setPcConfig(HexString value);

	@Annotations.RamSetter(EnumRamVariables.PRIMDEVICETYPE)
	void setPrimDevicetype(HexString value);

	@Annotations.RamSetter(EnumRamVariables.PRIMMANUFACTURER)
	void setPrimManufacturer(HexString value);

	@Annotations.RamSetter(EnumRamVariables.PRIMVERSION)
	void setPrimVersion(HexString value);

	@Annotations.RamSetter(EnumRamVariables.PRODUCTIONNUMBER)
	void setProductionNumber(HexString value);

	@Annotations.RamSetter(EnumRamVariables.PUMPTIMEOUT)
	void setPumpTimeout(HexString value);

	@Annotations.RamSetter(EnumRamVariables.PUMPVCC)
	void setPumpVcc(HexString value);

	/**
	 * setRXTXData precedes setRadio, matching the getter order.
	 */
	@Annotations.RamSetter(EnumRamVariables.RXTXDATA)
	void setRXTXData(HexString value);

	@Annotations.RamSetter(EnumRamVariables.RADIO)
	void setRadio(HexString value);

	@Annotations.RamSetter(EnumRamVariables.RELEASEMAIN)
	void setReleaseMain(HexString value);

	@Annotations.RamSetter(EnumRamVariables.RELEASEPATCH)
	void setReleasePatch(HexString value);

	@Annotations.RamSetter(EnumRamVariables.RELEASESUB)
	void setReleaseSub(HexString value);

	@Annotations.RamSetter(EnumRamVariables.RELEASETYPE)
	void setReleaseType(HexString value);

	/**
	 * The reserved setters are declared like any other and bound to the same three constants as
	 * their getters.
	 */
	@Annotations.RamSetter(EnumRamVariables.RESERVED0X02C0)
	void setReserved0x02C0(HexString value);

	@Annotations.RamSetter(EnumRamVariables.RESERVED0X02FD)
	void setReserved0x02FD(HexString value);

	@Annotations.RamSetter(EnumRamVariables.RESERVED0X0301)
	void setReserved0x0301(HexString value);

	@Annotations.RamSetter(EnumRamVariables.RESETSTATE)
	void setResetState(HexString value);

	@Annotations.RamSetter(EnumRamVariables.RFTESTCNT)
	void setRfTestCnt(HexString value);

	@Annotations.RamSetter(EnumRamVariables.STOCHCNT)
	void setStochCnt(HexString value);

	/**
	 * The eight software patch setters match the getter group one for one, from SWPATCHCOM to
	 * SWPATCHTIME.
	 */
	@Annotations.RamSetter(EnumRamVariables.SWPATCHCOM)
	void setSwPatchCom(HexString value);

	@Annotations.RamSetter(EnumRamVariables.SWPATCHHFTX)
	void setSwPatchHfTx(HexString value);

	@Annotations.RamSetter(EnumRamVariables.SWPATCHIOS)
	void setSwPatchIos(HexString value);

	@Annotations.RamSetter(EnumRamVariables.SWPATCHIRDA)
	void setSwPatchIrda(HexString value);

	@Annotations.RamSetter(EnumRamVariables.SWPATCHMAIN)
	void setSwPatchMain(HexString value);

	@Annotations.RamSetter(EnumRamVariables.SWPATCHSCAN)
	void setSwPatchScan(HexString value);

	@Annotations.RamSetter(EnumRamVariables.SWPATCHTASK)
	void setSwPatchTask(HexString value);

	@Annotations.RamSetter(EnumRamVariables.SWPATCHTIME)
	void setSwPatchTime(HexString value);

	@Annotations.RamSetter(EnumRamVariables.TASKENABLE)
	void setTaskEnable(HexString value);

	/**
	 * The user password setter takes a plain HexString, like every other setter in this block.
	 */
	@Annotations.RamSetter(EnumRamVariables.USERPASSWORD)
	void setUserPassword(HexString value);

	@Annotations.RamSetter(EnumRamVariables.VALUECNT)
	void setValueCnt(HexString value);

	@Annotations.RamSetter(EnumRamVariables.VERSION)
	void setVersion(HexString value);

	@Annotations.RamSetter(EnumRamVariables.VOLTAGE)
	void setVoltage(HexString value);

	/**
	 * The WOL setters cover the same eighteen constants as the getters, WOL0 to WOL17, in text
	 * order.
	 */
	@Annotations.RamSetter(EnumRamVariables.WOL0)
	void setWOL0(HexString value);

	@Annotations.RamSetter(EnumRamVariables.WOL1)
	void setWOL1(HexString value);

	@Annotations.RamSetter(EnumRamVariables.WOL10)
	void setWOL10(HexString value);

	@Annotations.RamSetter(EnumRamVariables.WOL11)
	void setWOL11(HexString value);

	@Annotations.RamSetter(EnumRamVariables.WOL12)
	void setWOL12(HexString value);

	@Annotations.RamSetter(EnumRamVariables.WOL13)
	void setWOL13(HexString value);

	@Annotations.RamSetter(EnumRamVariables.WOL14)
	void setWOL14(HexString value);

	@Annotations.RamSetter(EnumRamVariables.WOL15)
	void setWOL15(HexString value);

	@Annotations.RamSetter(EnumRamVariables.WOL16)
	void setWOL16(HexString value);

	@Annotations.RamSetter(EnumRamVariables.WOL17)
	void setWOL17(HexString value);

	@Annotations.RamSetter(EnumRamVariables.WOL2)
	void setWOL2(HexString value);

	@Annotations.RamSetter(EnumRamVariables.WOL3)
	void setWOL3(HexString value);

	@Annotations.RamSetter(EnumRamVariables.WOL4)
	void setWOL4(HexString value);

	@Annotations.RamSetter(EnumRamVariables.WOL5)
	void setWOL5(HexString value);

	@Annotations.RamSetter(EnumRamVariables.WOL6)
	void setWOL6(HexString value);

	@Annotations.RamSetter(EnumRamVariables.WOL7)
	void setWOL7(HexString value);

	@Annotations.RamSetter(EnumRamVariables.WOL8)
	void setWOL8(HexString value);

	/**
	 * This is the final setter, matching getWOL9 as the final getter. Any new variable needs a
	 * getter and a setter carrying the same constant, each placed at the same sorted position in
	 * its block.
	 */
	@Annotations.RamSetter(EnumRamVariables.WOL9)
	void setWOL9(HexString value);
}
