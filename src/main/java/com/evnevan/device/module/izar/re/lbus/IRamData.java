/*
 * Declares read and write accessors for a fixed set of named RAM variables, with every value
 * carried as a HexString. Each variable appears as a getter followed by a setter, and both methods
 * carry annotations naming the same EnumRamVariables constant, so that constant is the shared key
 * linking the pair to one variable. No method has a default body, so an implementing class must
 * supply every accessor here as well as whatever the generic parent type declares. Nothing here
 * converts, validates or groups access; callers read or write one variable per call and interpret
 * the hex content themselves.
 */
package com.evnevan.device.module.izar.re.lbus;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.evnevan.device.module.izar.re.lbus.Annotations.RamGetter;
import com.evnevan.device.module.izar.re.lbus.Annotations.RamSetter;

/**
 * Passing EnumRamVariables as the type argument ties the generic parent to the same enum type that
 * every annotation below takes its constant from. All members are implicitly public and abstract,
 * as in any interface. Adding a variable therefore means a new constant in EnumRamVariables, a new
 * annotated pair here, and an implementation in every class that implements this interface.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables>{

	/**
	 * Accessor names are not built from the constant by one fixed rule: P1_ENB becomes getP1ENB,
	 * while HFPERIOD below becomes getHfPeriod. Code that has to find the accessor for a given
	 * constant should match on the annotation value rather than assemble a method name from the
	 * constant's text.
	 */
	@RamGetter(EnumRamVariables.P1_ENB)
	HexString getP1ENB();

	/**
	 * Each setter takes the same HexString type its getter returns and itself returns void, so a
	 * write reports nothing back. A caller that must confirm what was stored has to call the
	 * getter that carries the same constant afterwards.
	 */
	@RamSetter(EnumRamVariables.P1_ENB)
	void setP1ENB(HexString value);

	/**
	 * The HF-prefixed variables from HFPERIOD to HFBYTECNT are plain HexString values like
	 * everything else. The interface states no width or unit for them, so any numeric reading must
	 * be parsed by the caller from the hex text.
	 */
	@RamGetter(EnumRamVariables.HFPERIOD)
	HexString getHfPeriod();

	@RamSetter(EnumRamVariables.HFPERIOD)
	void setHfPeriod(HexString value);

	@RamGetter(EnumRamVariables.HFWAITTIME)
	HexString getHfWaitTime();

	@RamSetter(EnumRamVariables.HFWAITTIME)
	void setHfWaitTime(HexString value);

	@RamGetter(EnumRamVariables.HFTICKS)
	HexString getHfTicks();

	@RamSetter(EnumRamVariables.HFTICKS)
	void setHfTicks(HexString value);

	@RamGetter(EnumRamVariables.HFBYTECNT)
	HexString getHfByteCnt();

	@RamSetter(EnumRamVariables.HFBYTECNT)
	void setHfByteCnt(HexString value);

	/**
	 * HF_ENCRYPT has an underscore in the constant, and its accessors are written fully upper case
	 * with it removed, unlike the mixed-case getHfKey beside it. A search for a mixed-case
	 * getHfEncrypt would find nothing.
	 */
	@RamGetter(EnumRamVariables.HF_ENCRYPT)
	HexString getHFENCRYPT();

	@RamSetter(EnumRamVariables.HF_ENCRYPT)
	void setHFENCRYPT(HexString value);

	/**
	 * As with every accessor here, the value passes through as a HexString and this interface
	 * states no expected length. A caller writing it must supply whatever length the
	 * implementation expects.
	 */
	@RamGetter(EnumRamVariables.HFKEY)
	HexString getHfKey();

	@RamSetter(EnumRamVariables.HFKEY)
	void setHfKey(HexString value);

	/**
	 * The UART-prefixed block from UARTDATABITS to UARTTIME holds fifteen variables, each with its
	 * own pair. Settings a caller may think of as one configuration are written one variable at a
	 * time, and nothing in this interface groups them into a single write.
	 */
	@RamGetter(EnumRamVariables.UARTDATABITS)
	HexString getUartDataBits();

	@RamSetter(EnumRamVariables.UARTDATABITS)
	void setUartDataBits(HexString value);

	@RamGetter(EnumRamVariables.UARTCOUNT)
	HexString getUartCount();

	@RamSetter(EnumRamVariables.UARTCOUNT)
	void setUartCount(HexString value);

	@RamGetter(EnumRamVariables.UARTPAUSE)
	HexString getUartPause();

	@RamSetter(EnumRamVariables.UARTPAUSE)
	void setUartPause(HexString value);

	@RamGetter(EnumRamVariables.UARTSTATE)
	HexString getUartState();

	@RamSetter(EnumRamVariables.UARTSTATE)
	void setUartState(HexString value);

	/**
	 * UARTDATAERROR and UARTBYTEERROR are two separate variables with separate pairs. Reading one
	 * does not return the other, so a caller that needs both must make two getter calls.
	 */
	@RamGetter(EnumRamVariables.UARTDATAERROR)
	HexString getUartDataError();

	@RamSetter(EnumRamVariables.UARTDATAERROR)
	void setUartDataError(HexString value);

	@RamGetter(EnumRamVariables.UARTBYTEERROR)
	HexString getUartByteError();

	@RamSetter(EnumRamVariables.UARTBYTEERROR)
	void setUartByteError(HexString value);

	@RamGetter(EnumRamVariables.UARTBITTIME)
	HexString getUartBittime();

	@RamSetter(EnumRamVariables.UARTBITTIME)
	void setUartBittime(HexString value);

	@RamGetter(EnumRamVariables.UARTSTOPBITS)
	HexString getUartStopBits();

	@RamSetter(EnumRamVariables.UARTSTOPBITS)
	void setUartStopBits(HexString value);

	@RamGetter(EnumRamVariables.UARTPOLARITY)
	HexString getUartPolarity();

	@RamSetter(EnumRamVariables.UARTPOLARITY)
	void setUartPolarity(HexString value);

	/**
	 * UARTBAUDRATERX and UARTBAUDRATETX are separate constants. Setting one through its setter
	 * does not set the other in any way visible here, so code that needs both to match must call
	 * both setters. The getter names keep the RX and TX suffixes upper case while the rest is
	 * mixed case.
	 */
	@RamGetter(EnumRamVariables.UARTBAUDRATERX)
	HexString getUartBaudrateRX();

	@RamSetter(EnumRamVariables.UARTBAUDRATERX)
	void setUartBaudrateRX(HexString value);

	@RamGetter(EnumRamVariables.UARTBAUDRATETX)
	HexString getUartBaudrateTX();

	@RamSetter(EnumRamVariables.UARTBAUDRATETX)
	void setUartBaudrateTX(HexString value);

	@RamGetter(EnumRamVariables.UARTPARITY)
	HexString getUartParity();

	@RamSetter(EnumRamVariables.UARTPARITY)
	void setUartParity(HexString value);

	@RamGetter(EnumRamVariables.UARTNOREPLY)
	HexString getUartNoReply();

	@RamSetter(EnumRamVariables.UARTNOREPLY)
	void setUartNoReply(HexString value);

	@RamGetter(EnumRamVariables.UARTPERIOD)
	HexString getUartPeriod();

	@RamSetter(EnumRamVariables.UARTPERIOD)
	void setUartPeriod(HexString value);

	@RamGetter(EnumRamVariables.UARTTIME)
	HexString getUartTime();

	@RamSetter(EnumRamVariables.UARTTIME)
	void setUartTime(HexString value);

	@RamGetter(EnumRamVariables.TASKENABLE)
	HexString getTaskEnable();

	@RamSetter(EnumRamVariables.TASKENABLE)
	void setTaskEnable(HexString value);

	/**
	 * VERSION has its own pair, separate from SWMAINVERSION, SWSUBVERSION and SWPATCHVERSION
	 * further down. Nothing here derives one from the others, so a caller must pick which variable
	 * it means.
	 */
	@RamGetter(EnumRamVariables.VERSION)
	HexString getVersion();

	@RamSetter(EnumRamVariables.VERSION)
	void setVersion(HexString value);

	@RamGetter(EnumRamVariables.APPLICATIONRESETSTRING)
	HexString getApplicationResetString();

	@RamSetter(EnumRamVariables.APPLICATIONRESETSTRING)
	void setApplicationResetString(HexString value);

	@RamGetter(EnumRamVariables.RESETCNT)
	HexString getResetCnt();

	@RamSetter(EnumRamVariables.RESETCNT)
	void setResetCnt(HexString value);

	/**
	 * The three software version parts are declared in the order sub, patch, main, not main first.
	 * Code that reflects over these methods to build a version string has to order them
	 * explicitly, and Java reflection does not promise declaration order in any case.
	 */
	@RamGetter(EnumRamVariables.SWSUBVERSION)
	HexString getSwSubVersion();

	@RamSetter(EnumRamVariables.SWSUBVERSION)
	void setSwSubVersion(HexString value);

	@RamGetter(EnumRamVariables.SWPATCHVERSION)
	HexString getSwPatchVersion();

	@RamSetter(EnumRamVariables.SWPATCHVERSION)
	void setSwPatchVersion(HexString value);

	@RamGetter(EnumRamVariables.SWMAINVERSION)
	HexString getSwMainVersion();

	@RamSetter(EnumRamVariables.SWMAINVERSION)
	void setSwMainVersion(HexString value);

	/**
	 * MASTERPASSWORD and USERPASSWORD use the same plain HexString getter and setter shape as
	 * every other variable. Any access restriction on them has to live in the implementation,
	 * because this interface treats them like ordinary variables. A further constant,
	 * MASTERPASSWORDEXT, has its own pair at the end.
	 */
	@RamGetter(EnumRamVariables.MASTERPASSWORD)
	HexString getMasterPassword();

	@RamSetter(EnumRamVariables.MASTERPASSWORD)
	void setMasterPassword(HexString value);

	@RamGetter(EnumRamVariables.USERPASSWORD)
	HexString getUserPassword();

	@RamSetter(EnumRamVariables.USERPASSWORD)
	void setUserPassword(HexString value);

	/**
	 * PRODUCTIONNUMBER, METERTYPE, RADIO, IDENTNR, MANUFACTURER and DEVICETYPE follow as six
	 * independent pairs. Their getter names change case inconsistently (getMetertype, getIdentNr,
	 * getDevicetype), so the annotation constant is the dependable handle for each.
	 */
	@RamGetter(EnumRamVariables.PRODUCTIONNUMBER)
	HexString getProductionNumber();

	@RamSetter(EnumRamVariables.PRODUCTIONNUMBER)
	void setProductionNumber(HexString value);

	@RamGetter(EnumRamVariables.METERTYPE)
	HexString getMetertype();

	@RamSetter(EnumRamVariables.METERTYPE)
	void setMetertype(HexString value);

	@RamGetter(EnumRamVariables.RADIO)
	HexString getRadio();

	@RamSetter(EnumRamVariables.RADIO)
	void setRadio(HexString value);

	@RamGetter(EnumRamVariables.IDENTNR)
	HexString getIdentNr();

	@RamSetter(EnumRamVariables.IDENTNR)
	void setIdentNr(HexString value);

	@RamGetter(EnumRamVariables.MANUFACTURER)
	HexString getManufacturer();

	@RamSetter(EnumRamVariables.MANUFACTURER)
	void setManufacturer(HexString value);

	@RamGetter(EnumRamVariables.DEVICETYPE)
	HexString getDevicetype();

	@RamSetter(EnumRamVariables.DEVICETYPE)
	void setDevicetype(HexString value);

	@RamGetter(EnumRamVariables.LIFETIME)
	HexString getLifetime();

	@RamSetter(EnumRamVariables.LIFETIME)
	void setLifetime(HexString value);

	@RamGetter(EnumRamVariables.PCCONFIG)
	HexString getPcConfig();

	@RamSetter(EnumRamVariables.PCCONFIG)
	void setPcConfig(HexString value);

	@RamGetter(EnumRamVariables.SYSTEMTICKS)
	HexString getSystemTicks();

	@RamSetter(EnumRamVariables.SYSTEMTICKS)
	void setSystemTicks(HexString value);

	@RamGetter(EnumRamVariables.CIFIELD)
	HexString getCiField();

	@RamSetter(EnumRamVariables.CIFIELD)
	void setCiField(HexString value);

	/**
	 * getRXTXData keeps RXTX upper case, whereas getCiField just above lowers everything after the
	 * first letter of each word. Like the others, both return HexString, so the length of the
	 * returned value is decided by the implementation, not by this declaration.
	 */
	@RamGetter(EnumRamVariables.RXTXDATA)
	HexString getRXTXData();

	@RamSetter(EnumRamVariables.RXTXDATA)
	void setRXTXData(HexString value);

	/**
	 * MBUSDATAVALID, MBUSSIGN0 and MBUSSIGN1 are the first MBUS-prefixed variables. The rest of
	 * that prefix (MBUSLENGTH through MBUSTRANSMISSIONCOUNTER, and MBUS_APP_RESET) appears much
	 * later, so accessors sharing a prefix are not kept together in this file.
	 */
	@RamGetter(EnumRamVariables.MBUSDATAVALID)
	HexString getMbusDataValid();

	@RamSetter(EnumRamVariables.MBUSDATAVALID)
	void setMbusDataValid(HexString value);

	@RamGetter(EnumRamVariables.MBUSSIGN0)
	HexString getMbusSign0();

	@RamSetter(EnumRamVariables.MBUSSIGN0)
	void setMbusSign0(HexString value);

	@RamGetter(EnumRamVariables.MBUSSIGN1)
	HexString getMbusSign1();

	@RamSetter(EnumRamVariables.MBUSSIGN1)
	void setMbusSign1(HexString value);

	/**
	 * VDB000 through VDB112 form a run of 113 numbered variables with one pair each, giving 226
	 * methods. The number is zero-padded to three digits in both the constant and the method name.
	 * There is no indexed accessor, so code walking the run by number must map the index itself.
	 * For example, index 7 is formatted as "007", which gives the constant VDB007 and the getter
	 * getVDB007.
	 */
	@RamGetter(EnumRamVariables.VDB000)
	HexString getVDB000();

	@RamSetter(EnumRamVariables.VDB000)
	void setVDB000(HexString value);

	@RamGetter(EnumRamVariables.VDB001)
	HexString getVDB001();

	@RamSetter(EnumRamVariables.VDB001)
	void setVDB001(HexString value);

	@RamGetter(EnumRamVariables.VDB002)
	HexString getVDB002();

	@RamSetter(EnumRamVariables.VDB002)
	void setVDB002(HexString value);

	@RamGetter(EnumRamVariables.VDB003)
	HexString getVDB003();

	@RamSetter(EnumRamVariables.VDB003)
	void setVDB003(HexString value);

	@RamGetter(EnumRamVariables.VDB004)
	HexString getVDB004();

	@RamSetter(EnumRamVariables.VDB004)
	void setVDB004(HexString value);

	@RamGetter(EnumRamVariables.VDB005)
	HexString getVDB005();

	@RamSetter(EnumRamVariables.VDB005)
	void setVDB005(HexString value);

	@RamGetter(EnumRamVariables.VDB006)
	HexString getVDB006();

	@RamSetter(EnumRamVariables.VDB006)
	void setVDB006(HexString value);

	@RamGetter(EnumRamVariables.VDB007)
	HexString getVDB007();

	@RamSetter(EnumRamVariables.VDB007)
	void setVDB007(HexString value);

	@RamGetter(EnumRamVariables.VDB008)
	HexString getVDB008();

	@RamSetter(EnumRamVariables.VDB008)
	void setVDB008(HexString value);

	@RamGetter(EnumRamVariables.VDB009)
	HexString getVDB009();

	@RamSetter(EnumRamVariables.VDB009)
	void setVDB009(HexString value);

	@RamGetter(EnumRamVariables.VDB010)
	HexString getVDB010();

	@RamSetter(EnumRamVariables.VDB010)
	void setVDB010(HexString value);

	@RamGetter(EnumRamVariables.VDB011)
	HexString getVDB011();

	@RamSetter(EnumRamVariables.VDB011)
	void setVDB011(HexString value);

	@RamGetter(EnumRamVariables.VDB012)
	HexString getVDB012();

	@RamSetter(EnumRamVariables.VDB012)
	void setVDB012(HexString value);

	@RamGetter(EnumRamVariables.VDB013)
	HexString getVDB013();

	@RamSetter(EnumRamVariables.VDB013)
	void setVDB013(HexString value);

	@RamGetter(EnumRamVariables.VDB014)
	HexString getVDB014();

	@RamSetter(EnumRamVariables.VDB014)
	void setVDB014(HexString value);

	@RamGetter(EnumRamVariables.VDB015)
	HexString getVDB015();

	@RamSetter(EnumRamVariables.VDB015)
	void setVDB015(HexString value);

	@RamGetter(EnumRamVariables.VDB016)
	HexString getVDB016();

	@RamSetter(EnumRamVariables.VDB016)
	void setVDB016(HexString value);

	@RamGetter(EnumRamVariables.VDB017)
	HexString getVDB017();

	@RamSetter(EnumRamVariables.VDB017)
	void setVDB017(HexString value);

	@RamGetter(EnumRamVariables.VDB018)
	HexString getVDB018();

	@RamSetter(EnumRamVariables.VDB018)
	void setVDB018(HexString value);

	@RamGetter(EnumRamVariables.VDB019)
	HexString getVDB019();

	@RamSetter(EnumRamVariables.VDB019)
	void setVDB019(HexString value);

	@RamGetter(EnumRamVariables.VDB020)
	HexString getVDB020();

	@RamSetter(EnumRamVariables.VDB020)
	void setVDB020(HexString value);

	@RamGetter(EnumRamVariables.VDB021)
	HexString getVDB021();

	@RamSetter(EnumRamVariables.VDB021)
	void setVDB021(HexString value);

	@RamGetter(EnumRamVariables.VDB022)
	HexString getVDB022();

	@RamSetter(EnumRamVariables.VDB022)
	void setVDB022(HexString value);

	@RamGetter(EnumRamVariables.VDB023)
	HexString getVDB023();

	@RamSetter(EnumRamVariables.VDB023)
	void setVDB023(HexString value);

	@RamGetter(EnumRamVariables.VDB024)
	HexString getVDB024();

	@RamSetter(EnumRamVariables.VDB024)
	void setVDB024(HexString value);

	@RamGetter(EnumRamVariables.VDB025)
	HexString getVDB025();

	@RamSetter(EnumRamVariables.VDB025)
	void setVDB025(HexString value);

	@RamGetter(EnumRamVariables.VDB026)
	HexString getVDB026();

	@RamSetter(EnumRamVariables.VDB026)
	void setVDB026(HexString value);

	@RamGetter(EnumRamVariables.VDB027)
	HexString getVDB027();

	@RamSetter(EnumRamVariables.VDB027)
	void setVDB027(HexString value);

	@RamGetter(EnumRamVariables.VDB028)
	HexString getVDB028();

	@RamSetter(EnumRamVariables.VDB028)
	void setVDB028(HexString value);

	@RamGetter(EnumRamVariables.VDB029)
	HexString getVDB029();

	@RamSetter(EnumRamVariables.VDB029)
	void setVDB029(HexString value);

	@RamGetter(EnumRamVariables.VDB030)
	HexString getVDB030();

	@RamSetter(EnumRamVariables.VDB030)
	void setVDB030(HexString value);

	@RamGetter(EnumRamVariables.VDB031)
	HexString getVDB031();

	@RamSetter(EnumRamVariables.VDB031)
	void setVDB031(HexString value);

	@RamGetter(EnumRamVariables.VDB032)
	HexString getVDB032();

	@RamSetter(EnumRamVariables.VDB032)
	void setVDB032(HexString value);

	@RamGetter(EnumRamVariables.VDB033)
	HexString getVDB033();

	@RamSetter(EnumRamVariables.VDB033)
	void setVDB033(HexString value);

	@RamGetter(EnumRamVariables.VDB034)
	HexString getVDB034();

	@RamSetter(EnumRamVariables.VDB034)
	void setVDB034(HexString value);

	@RamGetter(EnumRamVariables.VDB035)
	HexString getVDB035();

	@RamSetter(EnumRamVariables.VDB035)
	void setVDB035(HexString value);

	@RamGetter(EnumRamVariables.VDB036)
	HexString getVDB036();

	@RamSetter(EnumRamVariables.VDB036)
	void setVDB036(HexString value);

	@RamGetter(EnumRamVariables.VDB037)
	HexString getVDB037();

	@RamSetter(EnumRamVariables.VDB037)
	void setVDB037(HexString value);

	@RamGetter(EnumRamVariables.VDB038)
	HexString getVDB038();

	@RamSetter(EnumRamVariables.VDB038)
	void setVDB038(HexString value);

	@RamGetter(EnumRamVariables.VDB039)
	HexString getVDB039();

	@RamSetter(EnumRamVariables.VDB039)
	void setVDB039(HexString value);

	@RamGetter(EnumRamVariables.VDB040)
	HexString getVDB040();

	@RamSetter(EnumRamVariables.VDB040)
	void setVDB040(HexString value);

	@RamGetter(EnumRamVariables.VDB041)
	HexString getVDB041();

	@RamSetter(EnumRamVariables.VDB041)
	void setVDB041(HexString value);

	@RamGetter(EnumRamVariables.VDB042)
	HexString getVDB042();

	@RamSetter(EnumRamVariables.VDB042)
	void setVDB042(HexString value);

	@RamGetter(EnumRamVariables.VDB043)
	HexString getVDB043();

	@RamSetter(EnumRamVariables.VDB043)
	void setVDB043(HexString value);

	@RamGetter(EnumRamVariables.VDB044)
	HexString getVDB044();

	@RamSetter(EnumRamVariables.VDB044)
	void setVDB044(HexString value);

	@RamGetter(EnumRamVariables.VDB045)
	HexString getVDB045();

	@RamSetter(EnumRamVariables.VDB045)
	void setVDB045(HexString value);

	@RamGetter(EnumRamVariables.VDB046)
	HexString getVDB046();

	@RamSetter(EnumRamVariables.VDB046)
	void setVDB046(HexString value);

	@RamGetter(EnumRamVariables.VDB047)
	HexString getVDB047();

	@RamSetter(EnumRamVariables.VDB047)
	void setVDB047(HexString value);

	@RamGetter(EnumRamVariables.VDB048)
	HexString getVDB048();

	@RamSetter(EnumRamVariables.VDB048)
	void setVDB048(HexString value);

	@RamGetter(EnumRamVariables.VDB049)
	HexString getVDB049();

	@RamSetter(EnumRamVariables.VDB049)
	void setVDB049(HexString value);

	@RamGetter(EnumRamVariables.VDB050)
	HexString getVDB050();

	@RamSetter(EnumRamVariables.VDB050)
	void setVDB050(HexString value);

	@RamGetter(EnumRamVariables.VDB051)
	HexString getVDB051();

	@RamSetter(EnumRamVariables.VDB051)
	void setVDB051(HexString value);

	@RamGetter(EnumRamVariables.VDB052)
	HexString getVDB052();

	@RamSetter(EnumRamVariables.VDB052)
	void setVDB052(HexString value);

	@RamGetter(EnumRamVariables.VDB053)
	HexString getVDB053();

	@RamSetter(EnumRamVariables.VDB053)
	void setVDB053(HexString value);

	@RamGetter(EnumRamVariables.VDB054)
	HexString getVDB054();

	@RamSetter(EnumRamVariables.VDB054)
	void setVDB054(HexString value);

	@RamGetter(EnumRamVariables.VDB055)
	HexString getVDB055();

	@RamSetter(EnumRamVariables.VDB055)
	void setVDB055(HexString value);

	@RamGetter(EnumRamVariables.VDB056)
	HexString getVDB056();

	@RamSetter(EnumRamVariables.VDB056)
	void setVDB056(HexString value);

	@RamGetter(EnumRamVariables.VDB057)
	HexString getVDB057();

	@RamSetter(EnumRamVariables.VDB057)
	void setVDB057(HexString value);

	@RamGetter(EnumRamVariables.VDB058)
	HexString getVDB058();

	@RamSetter(EnumRamVariables.VDB058)
	void setVDB058(HexString value);

	@RamGetter(EnumRamVariables.VDB059)
	HexString getVDB059();

	@RamSetter(EnumRamVariables.VDB059)
	void setVDB059(HexString value);

	@RamGetter(EnumRamVariables.VDB060)
	HexString getVDB060();

	@RamSetter(EnumRamVariables.VDB060)
	void setVDB060(HexString value);

	@RamGetter(EnumRamVariables.VDB061)
	HexString getVDB061();

	@RamSetter(EnumRamVariables.VDB061)
	void setVDB061(HexString value);

	@RamGetter(EnumRamVariables.VDB062)
	HexString getVDB062();

	@RamSetter(EnumRamVariables.VDB062)
	void setVDB062(HexString value);

	@RamGetter(EnumRamVariables.VDB063)
	HexString getVDB063();

	@RamSetter(EnumRamVariables.VDB063)
	void setVDB063(HexString value);

	@RamGetter(EnumRamVariables.VDB064)
	HexString getVDB064();

	@RamSetter(EnumRamVariables.VDB064)
	void setVDB064(HexString value);

	@RamGetter(EnumRamVariables.VDB065)
	HexString getVDB065();

	@RamSetter(EnumRamVariables.VDB065)
	void setVDB065(HexString value);

	@RamGetter(EnumRamVariables.VDB066)
	HexString getVDB066();

	@RamSetter(EnumRamVariables.VDB066)
	void setVDB066(HexString value);

	@RamGetter(EnumRamVariables.VDB067)
	HexString getVDB067();

	@RamSetter(EnumRamVariables.VDB067)
	void setVDB067(HexString value);

	@RamGetter(EnumRamVariables.VDB068)
	HexString getVDB068();

	@RamSetter(EnumRamVariables.VDB068)
	void setVDB068(HexString value);

	@RamGetter(EnumRamVariables.VDB069)
	HexString getVDB069();

	@RamSetter(EnumRamVariables.VDB069)
	void setVDB069(HexString value);

	@RamGetter(EnumRamVariables.VDB070)
	HexString getVDB070();

	@RamSetter(EnumRamVariables.VDB070)
	void setVDB070(HexString value);

	@RamGetter(EnumRamVariables.VDB071)
	HexString getVDB071();

	@RamSetter(EnumRamVariables.VDB071)
	void setVDB071(HexString value);

	@RamGetter(EnumRamVariables.VDB072)
	HexString getVDB072();

	@RamSetter(EnumRamVariables.VDB072)
	void setVDB072(HexString value);

	@RamGetter(EnumRamVariables.VDB073)
	HexString getVDB073();

	@RamSetter(EnumRamVariables.VDB073)
	void setVDB073(HexString value);

	@RamGetter(EnumRamVariables.VDB074)
	HexString getVDB074();

	@RamSetter(EnumRamVariables.VDB074)
	void setVDB074(HexString value);

	@RamGetter(EnumRamVariables.VDB075)
	HexString getVDB075();

	@RamSetter(EnumRamVariables.VDB075)
	void setVDB075(HexString value);

	@RamGetter(EnumRamVariables.VDB076)
	HexString getVDB076();

	@RamSetter(EnumRamVariables.VDB076)
	void setVDB076(HexString value);

	@RamGetter(EnumRamVariables.VDB077)
	HexString getVDB077();

	@RamSetter(EnumRamVariables.VDB077)
	void setVDB077(HexString value);

	@RamGetter(EnumRamVariables.VDB078)
	HexString getVDB078();

	@RamSetter(EnumRamVariables.VDB078)
	void setVDB078(HexString value);

	@RamGetter(EnumRamVariables.VDB079)
	HexString getVDB079();

	@RamSetter(EnumRamVariables.VDB079)
	void setVDB079(HexString value);

	@RamGetter(EnumRamVariables.VDB080)
	HexString getVDB080();

	@RamSetter(EnumRamVariables.VDB080)
	void setVDB080(HexString value);

	@RamGetter(EnumRamVariables.VDB081)
	HexString getVDB081();

	@RamSetter(EnumRamVariables.VDB081)
	void setVDB081(HexString value);

	@RamGetter(EnumRamVariables.VDB082)
	HexString getVDB082();

	@RamSetter(EnumRamVariables.VDB082)
	void setVDB082(HexString value);

	@RamGetter(EnumRamVariables.VDB083)
	HexString getVDB083();

	@RamSetter(EnumRamVariables.VDB083)
	void setVDB083(HexString value);

	@RamGetter(EnumRamVariables.VDB084)
	HexString getVDB084();

	@RamSetter(EnumRamVariables.VDB084)
	void setVDB084(HexString value);

	@RamGetter(EnumRamVariables.VDB085)
	HexString getVDB085();

	@RamSetter(EnumRamVariables.VDB085)
	void setVDB085(HexString value);

	@RamGetter(EnumRamVariables.VDB086)
	HexString getVDB086();

	@RamSetter(EnumRamVariables.VDB086)
	void setVDB086(HexString value);

	@RamGetter(EnumRamVariables.VDB087)
	HexString getVDB087();

	@RamSetter(EnumRamVariables.VDB087)
	void setVDB087(HexString value);

	@RamGetter(EnumRamVariables.VDB088)
	HexString getVDB088();

	@RamSetter(EnumRamVariables.VDB088)
	void setVDB088(HexString value);

	@RamGetter(EnumRamVariables.VDB089)
	HexString getVDB089();

	@RamSetter(EnumRamVariables.VDB089)
	void setVDB089(HexString value);

	@RamGetter(EnumRamVariables.VDB090)
	HexString getVDB090();

	@RamSetter(EnumRamVariables.VDB090)
	void setVDB090(HexString value);

	@RamGetter(EnumRamVariables.VDB091)
	HexString getVDB091();

	@RamSetter(EnumRamVariables.VDB091)
	void setVDB091(HexString value);

	@RamGetter(EnumRamVariables.VDB092)
	HexString getVDB092();

	@RamSetter(EnumRamVariables.VDB092)
	void setVDB092(HexString value);

	@RamGetter(EnumRamVariables.VDB093)
	HexString getVDB093();

	@RamSetter(EnumRamVariables.VDB093)
	void setVDB093(HexString value);

	@RamGetter(EnumRamVariables.VDB094)
	HexString getVDB094();

	@RamSetter(EnumRamVariables.VDB094)
	void setVDB094(HexString value);

	@RamGetter(EnumRamVariables.VDB095)
	HexString getVDB095();

	@RamSetter(EnumRamVariables.VDB095)
	void setVDB095(HexString value);

	@RamGetter(EnumRamVariables.VDB096)
	HexString getVDB096();

	@RamSetter(EnumRamVariables.VDB096)
	void setVDB096(HexString value);

	@RamGetter(EnumRamVariables.VDB097)
	HexString getVDB097();

	@RamSetter(EnumRamVariables.VDB097)
	void setVDB097(HexString value);

	@RamGetter(EnumRamVariables.VDB098)
	HexString getVDB098();

	@RamSetter(EnumRamVariables.VDB098)
	void setVDB098(HexString value);

	@RamGetter(EnumRamVariables.VDB099)
	HexString getVDB099();

	@RamSetter(EnumRamVariables.VDB099)
	void setVDB099(HexString value);

	/**
	 * From VDB100 onward the three padded digits are all significant. Sorting the constant names
	 * as text keeps VDB099 before VDB100 only because the earlier entries carry leading zeros, so
	 * an unpadded name such as VDB7 matches no constant.
	 */
	@RamGetter(EnumRamVariables.VDB100)
	HexString getVDB100();

	@RamSetter(EnumRamVariables.VDB100)
	void setVDB100(HexString value);

	@RamGetter(EnumRamVariables.VDB101)
	HexString getVDB101();

	@RamSetter(EnumRamVariables.VDB101)
	void setVDB101(HexString value);

	@RamGetter(EnumRamVariables.VDB102)
	HexString getVDB102();

	@RamSetter(EnumRamVariables.VDB102)
	void setVDB102(HexString value);

	@RamGetter(EnumRamVariables.VDB103)
	HexString getVDB103();

	@RamSetter(EnumRamVariables.VDB103)
	void setVDB103(HexString value);

	@RamGetter(EnumRamVariables.VDB104)
	HexString getVDB104();

	@RamSetter(EnumRamVariables.VDB104)
	void setVDB104(HexString value);

	@RamGetter(EnumRamVariables.VDB105)
	HexString getVDB105();

	@RamSetter(EnumRamVariables.VDB105)
	void setVDB105(HexString value);

	@RamGetter(EnumRamVariables.VDB106)
	HexString getVDB106();

	@RamSetter(EnumRamVariables.VDB106)
	void setVDB106(HexString value);

	@RamGetter(EnumRamVariables.VDB107)
	HexString getVDB107();

	@RamSetter(EnumRamVariables.VDB107)
	void setVDB107(HexString value);

	@RamGetter(EnumRamVariables.VDB108)
	HexString getVDB108();

	@RamSetter(EnumRamVariables.VDB108)
	void setVDB108(HexString value);

	@RamGetter(EnumRamVariables.VDB109)
	HexString getVDB109();

	@RamSetter(EnumRamVariables.VDB109)
	void setVDB109(HexString value);

	@RamGetter(EnumRamVariables.VDB110)
	HexString getVDB110();

	@RamSetter(EnumRamVariables.VDB110)
	void setVDB110(HexString value);

	@RamGetter(EnumRamVariables.VDB111)
	HexString getVDB111();

	@RamSetter(EnumRamVariables.VDB111)
	void setVDB111(HexString value);

	/**
	 * VDB112 is the last numbered entry. MAXVDBLENGTH, declared further down, is a separate
	 * variable read and written as a HexString, and nothing in this interface ties its value to
	 * the 113 VDB slots declared here.
	 */
	@RamGetter(EnumRamVariables.VDB112)
	HexString getVDB112();

	@RamSetter(EnumRamVariables.VDB112)
	void setVDB112(HexString value);

	/**
	 * CONTROL is distinct from CONTROLFIELD, which has its own pair later. Both names start the
	 * same way and both use HexString, so wiring the wrong one compiles without complaint.
	 */
	@RamGetter(EnumRamVariables.CONTROL)
	HexString getControl();

	@RamSetter(EnumRamVariables.CONTROL)
	void setControl(HexString value);

	/**
	 * Link dates and times are interleaved as LINKDATE1, LINKTIME1, LINKDATE2 and so on. Their
	 * indices start at 1 and are not padded, unlike the zero-based, padded VDB run.
	 */
	@RamGetter(EnumRamVariables.LINKDATE1)
	HexString getLinkDate1();

	@RamSetter(EnumRamVariables.LINKDATE1)
	void setLinkDate1(HexString value);

	@RamGetter(EnumRamVariables.LINKTIME1)
	HexString getLinkTime1();

	@RamSetter(EnumRamVariables.LINKTIME1)
	void setLinkTime1(HexString value);

	@RamGetter(EnumRamVariables.LINKDATE2)
	HexString getLinkDate2();

	@RamSetter(EnumRamVariables.LINKDATE2)
	void setLinkDate2(HexString value);

	@RamGetter(EnumRamVariables.LINKTIME2)
	HexString getLinkTime2();

	@RamSetter(EnumRamVariables.LINKTIME2)
	void setLinkTime2(HexString value);

	@RamGetter(EnumRamVariables.LINKDATE3)
	HexString getLinkDate3();

	@RamSetter(EnumRamVariables.LINKDATE3)
	void setLinkDate3(HexString value);

	@RamGetter(EnumRamVariables.LINKTIME3)
	HexString getLinkTime3();

	@RamSetter(EnumRamVariables.LINKTIME3)
	void setLinkTime3(HexString value);

	@RamGetter(EnumRamVariables.LINKDATE4)
	HexString getLinkDate4();

	@RamSetter(EnumRamVariables.LINKDATE4)
	void setLinkDate4(HexString value);

	@RamGetter(EnumRamVariables.LINKTIME4)
	HexString getLinkTime4();

	@RamSetter(EnumRamVariables.LINKTIME4)
	void setLinkTime4(HexString value);

	@RamGetter(EnumRamVariables.LINKDATE5)
	HexString getLinkDate5();

	@RamSetter(EnumRamVariables.LINKDATE5)
	void setLinkDate5(HexString value);

	@RamGetter(EnumRamVariables.LINKTIME5)
	HexString getLinkTime5();

	@RamSetter(EnumRamVariables.LINKTIME5)
	void setLinkTime5(HexString value);

	@RamGetter(EnumRamVariables.LINKDATE6)
	HexString getLinkDate6();

	@RamSetter(EnumRamVariables.LINKDATE6)
	void setLinkDate6(HexString value);

	@RamGetter(EnumRamVariables.LINKTIME6)
	HexString getLinkTime6();

	@RamSetter(EnumRamVariables.LINKTIME6)
	void setLinkTime6(HexString value);

	@RamGetter(EnumRamVariables.LINKDATE7)
	HexString getLinkDate7();

	@RamSetter(EnumRamVariables.LINKDATE7)
	void setLinkDate7(HexString value);

	@RamGetter(EnumRamVariables.LINKTIME7)
	HexString getLinkTime7();

	@RamSetter(EnumRamVariables.LINKTIME7)
	void setLinkTime7(HexString value);

	@RamGetter(EnumRamVariables.LINKDATE8)
	HexString getLinkDate8();

	@RamSetter(EnumRamVariables.LINKDATE8)
	void setLinkDate8(HexString value);

	@RamGetter(EnumRamVariables.LINKTIME8)
	HexString getLinkTime8();

	@RamSetter(EnumRamVariables.LINKTIME8)
	void setLinkTime8(HexString value);

	@RamGetter(EnumRamVariables.LINKDATE9)
	HexString getLinkDate9();

	@RamSetter(EnumRamVariables.LINKDATE9)
	void setLinkDate9(HexString value);

	@RamGetter(EnumRamVariables.LINKTIME9)
	HexString getLinkTime9();

	@RamSetter(EnumRamVariables.LINKTIME9)
	void setLinkTime9(HexString value);

	/**
	 * For indices 10 to 12 only LINKDATE constants exist. A loop from 1 to 12 that reads a date
	 * and a time per index has a time accessor only for indices 1 to 9, so it must treat 10 to 12
	 * as date-only.
	 */
	@RamGetter(EnumRamVariables.LINKDATE10)
	HexString getLinkDate10();

	@RamSetter(EnumRamVariables.LINKDATE10)
	void setLinkDate10(HexString value);

	@RamGetter(EnumRamVariables.LINKDATE11)
	HexString getLinkDate11();

	@RamSetter(EnumRamVariables.LINKDATE11)
	void setLinkDate11(HexString value);

	@RamGetter(EnumRamVariables.LINKDATE12)
	HexString getLinkDate12();

	@RamSetter(EnumRamVariables.LINKDATE12)
	void setLinkDate12(HexString value);

	@RamGetter(EnumRamVariables.MAXVDBLENGTH)
	HexString getMaxVDBlength();

	@RamSetter(EnumRamVariables.MAXVDBLENGTH)
	void setMaxVDBlength(HexString value);

	/**
	 * MAXVDBLENGTH and VALUECNT come back as HexString. Comparing either as a number, for instance
	 * against the 113 VDB slots, requires the caller to parse the hex text first.
	 */
	@RamGetter(EnumRamVariables.VALUECNT)
	HexString getValueCnt();

	@RamSetter(EnumRamVariables.VALUECNT)
	void setValueCnt(HexString value);

	/**
	 * IRDASTARTCHAR, IRDAFUNCTION and IRDACOMMAND come before the IRDABUF entries. Like every
	 * variable here they are read and written one at a time, so collecting all of them takes one
	 * getter call per variable.
	 */
	@RamGetter(EnumRamVariables.IRDASTARTCHAR)
	HexString getIrdaStartChar();

	@RamSetter(EnumRamVariables.IRDASTARTCHAR)
	void setIrdaStartChar(HexString value);

	@RamGetter(EnumRamVariables.IRDAFUNCTION)
	HexString getIrdaFunction();

	@RamSetter(EnumRamVariables.IRDAFUNCTION)
	void setIrdaFunction(HexString value);

	@RamGetter(EnumRamVariables.IRDACOMMAND)
	HexString getIrdaCommand();

	@RamSetter(EnumRamVariables.IRDACOMMAND)
	void setIrdaCommand(HexString value);

	/**
	 * IRDABUF00 through IRDABUF11 are twelve consecutive two-digit entries. After them come
	 * IRDACRCLSB and IRDACRCMSB, then IRDABUF32 to 35, then IRDABUF20 to 23. The buffer indices
	 * present are therefore 00 to 11, 20 to 23 and 32 to 35, twenty in all, and other indices have
	 * no constant.
	 */
	@RamGetter(EnumRamVariables.IRDABUF00)
	HexString getIrdaBuf00();

	@RamSetter(EnumRamVariables.IRDABUF00)
	void setIrdaBuf00(HexString value);

	@RamGetter(EnumRamVariables.IRDABUF01)
	HexString getIrdaBuf01();

	@RamSetter(EnumRamVariables.IRDABUF01)
	void setIrdaBuf01(HexString value);

	@RamGetter(EnumRamVariables.IRDABUF02)
	HexString getIrdaBuf02();

	@RamSetter(EnumRamVariables.IRDABUF02)
	void setIrdaBuf02(HexString value);

	@RamGetter(EnumRamVariables.IRDABUF03)
	HexString getIrdaBuf03();

	@RamSetter(EnumRamVariables.IRDABUF03)
	void setIrdaBuf03(HexString value);

	@RamGetter(EnumRamVariables.IRDABUF04)
	HexString getIrdaBuf04();

	@RamSetter(EnumRamVariables.IRDABUF04)
	void setIrdaBuf04(HexString value);

	@RamGetter(EnumRamVariables.IRDABUF05)
	HexString getIrdaBuf05();

	@RamSetter(EnumRamVariables.IRDABUF05)
	void setIrdaBuf05(HexString value);

	@RamGetter(EnumRamVariables.IRDABUF06)
	HexString getIrdaBuf06();

	@RamSetter(EnumRamVariables.IRDABUF06)
	void setIrdaBuf06(HexString value);

	@RamGetter(EnumRamVariables.IRDABUF07)
	HexString getIrdaBuf07();

	@RamSetter(EnumRamVariables.IRDABUF07)
	void setIrdaBuf07(HexString value);

	@RamGetter(EnumRamVariables.IRDABUF08)
	HexString getIrdaBuf08();

	@RamSetter(EnumRamVariables.IRDABUF08)
	void setIrdaBuf08(HexString value);

	@RamGetter(EnumRamVariables.IRDABUF09)
	HexString getIrdaBuf09();

	@RamSetter(EnumRamVariables.IRDABUF09)
	void setIrdaBuf09(HexString value);

	@RamGetter(EnumRamVariables.IRDABUF10)
	HexString getIrdaBuf10();

	@RamSetter(EnumRamVariables.IRDABUF10)
	void setIrdaBuf10(HexString value);

	@RamGetter(EnumRamVariables.IRDABUF11)
	HexString getIrdaBuf11();

	@RamSetter(EnumRamVariables.IRDABUF11)
	void setIrdaBuf11(HexString value);

	/**
	 * The LSB- and MSB-suffixed CRC variables are separate, each with its own pair. Nothing here
	 * combines them, so a caller that needs the full value reads both and joins them itself, and
	 * writing both takes two setter calls.
	 */
	@RamGetter(EnumRamVariables.IRDACRCLSB)
	HexString getIrdaCrcLsb();

	@RamSetter(EnumRamVariables.IRDACRCLSB)
	void setIrdaCrcLsb(HexString value);

	@RamGetter(EnumRamVariables.IRDACRCMSB)
	HexString getIrdaCrcMsb();

	@RamSetter(EnumRamVariables.IRDACRCMSB)
	void setIrdaCrcMsb(HexString value);

	/**
	 * IRDABUF32 to IRDABUF35 are declared before IRDABUF20 to IRDABUF23, so declaration order here
	 * does not follow numeric order. Code that needs the buffer entries in index order must sort
	 * by the number in the constant name.
	 */
	@RamGetter(EnumRamVariables.IRDABUF32)
	HexString getIrdaBuf32();

	@RamSetter(EnumRamVariables.IRDABUF32)
	void setIrdaBuf32(HexString value);

	@RamGetter(EnumRamVariables.IRDABUF33)
	HexString getIrdaBuf33();

	@RamSetter(EnumRamVariables.IRDABUF33)
	void setIrdaBuf33(HexString value);

	@RamGetter(EnumRamVariables.IRDABUF34)
	HexString getIrdaBuf34();

	@RamSetter(EnumRamVariables.IRDABUF34)
	void setIrdaBuf34(HexString value);

	@RamGetter(EnumRamVariables.IRDABUF35)
	HexString getIrdaBuf35();

	@RamSetter(EnumRamVariables.IRDABUF35)
	void setIrdaBuf35(HexString value);

	@RamGetter(EnumRamVariables.IRDABUF20)
	HexString getIrdaBuf20();

	@RamSetter(EnumRamVariables.IRDABUF20)
	void setIrdaBuf20(HexString value);

	@RamGetter(EnumRamVariables.IRDABUF21)
	HexString getIrdaBuf21();

	@RamSetter(EnumRamVariables.IRDABUF21)
	void setIrdaBuf21(HexString value);

	@RamGetter(EnumRamVariables.IRDABUF22)
	HexString getIrdaBuf22();

	@RamSetter(EnumRamVariables.IRDABUF22)
	void setIrdaBuf22(HexString value);

	@RamGetter(EnumRamVariables.IRDABUF23)
	HexString getIrdaBuf23();

	@RamSetter(EnumRamVariables.IRDABUF23)
	void setIrdaBuf23(HexString value);

	@RamGetter(EnumRamVariables.CONTROLFIELD)
	HexString getControlField();

	@RamSetter(EnumRamVariables.CONTROLFIELD)
	void setControlField(HexString value);

	/**
	 * APP_RESET_ENABLE, UART_REQUEST, MBUS_APP_RESET and LBUS_SELECT follow the same rule as
	 * P1_ENB and HF_ENCRYPT: each of the six constants containing an underscore has accessors
	 * written fully upper case with the underscores removed. getAPPRESETENABLE is one example.
	 */
	@RamGetter(EnumRamVariables.APP_RESET_ENABLE)
	HexString getAPPRESETENABLE();

	@RamSetter(EnumRamVariables.APP_RESET_ENABLE)
	void setAPPRESETENABLE(HexString value);

	@RamGetter(EnumRamVariables.UART_REQUEST)
	HexString getUARTREQUEST();

	@RamSetter(EnumRamVariables.UART_REQUEST)
	void setUARTREQUEST(HexString value);

	@RamGetter(EnumRamVariables.MBUS_APP_RESET)
	HexString getMBUSAPPRESET();

	@RamSetter(EnumRamVariables.MBUS_APP_RESET)
	void setMBUSAPPRESET(HexString value);

	@RamGetter(EnumRamVariables.LBUS_SELECT)
	HexString getLBUSSELECT();

	@RamSetter(EnumRamVariables.LBUS_SELECT)
	void setLBUSSELECT(HexString value);

	@RamGetter(EnumRamVariables.LOGINTIMEOUT)
	HexString getLoginTimeout();

	@RamSetter(EnumRamVariables.LOGINTIMEOUT)
	void setLoginTimeout(HexString value);

	/**
	 * The reserved slots run from RESERVED02 to RESERVED06, five pairs, and no RESERVED01 constant
	 * appears here. They are read and written as HexString like the named variables, and nothing
	 * in this interface stops a caller from writing them.
	 */
	@RamGetter(EnumRamVariables.RESERVED02)
	HexString getReserved02();

	@RamSetter(EnumRamVariables.RESERVED02)
	void setReserved02(HexString value);

	@RamGetter(EnumRamVariables.RESERVED03)
	HexString getReserved03();

	@RamSetter(EnumRamVariables.RESERVED03)
	void setReserved03(HexString value);

	@RamGetter(EnumRamVariables.RESERVED04)
	HexString getReserved04();

	@RamSetter(EnumRamVariables.RESERVED04)
	void setReserved04(HexString value);

	@RamGetter(EnumRamVariables.RESERVED05)
	HexString getReserved05();

	@RamSetter(EnumRamVariables.RESERVED05)
	void setReserved05(HexString value);

	@RamGetter(EnumRamVariables.RESERVED06)
	HexString getReserved06();

	@RamSetter(EnumRamVariables.RESERVED06)
	void setReserved06(HexString value);

	@RamGetter(EnumRamVariables.STOCH1)
	HexString getSTOCH1();

	@RamSetter(EnumRamVariables.STOCH1)
	void setSTOCH1(HexString value);

	@RamGetter(EnumRamVariables.STOCH2)
	HexString getSTOCH2();

	@RamSetter(EnumRamVariables.STOCH2)
	void setSTOCH2(HexString value);

	/**
	 * The seconds, minutes and hour of the current time are three separate variables, followed by
	 * CURRENTDATE and CURRENTWEEKDAY. Reading all of them takes five getter calls, and nothing
	 * here makes those reads one snapshot. If the values change between calls, the pieces read can
	 * belong to different moments.
	 */
	@RamGetter(EnumRamVariables.CURRENTTIMESEC)
	HexString getCurrentTimeSec();

	@RamSetter(EnumRamVariables.CURRENTTIMESEC)
	void setCurrentTimeSec(HexString value);

	@RamGetter(EnumRamVariables.CURRENTTIMEMIN)
	HexString getCurrentTimeMin();

	@RamSetter(EnumRamVariables.CURRENTTIMEMIN)
	void setCurrentTimeMin(HexString value);

	@RamGetter(EnumRamVariables.CURRENTTIMEHOUR)
	HexString getCurrentTimeHour();

	@RamSetter(EnumRamVariables.CURRENTTIMEHOUR)
	void setCurrentTimeHour(HexString value);

	@RamGetter(EnumRamVariables.CURRENTDATE)
	HexString getCurrentDate();

	@RamSetter(EnumRamVariables.CURRENTDATE)
	void setCurrentDate(HexString value);

	@RamGetter(EnumRamVariables.CURRENTWEEKDAY)
	HexString getCurrentWeekday();

	@RamSetter(EnumRamVariables.CURRENTWEEKDAY)
	void setCurrentWeekday(HexString value);

	/**
	 * DRH and DRHSTRING are separate constants from DRHSTATE and DRHCNT, which come after the CRC
	 * run. The four share a prefix but are not declared together.
	 */
	@RamGetter(EnumRamVariables.DRH)
	HexString getDRH();

	@RamSetter(EnumRamVariables.DRH)
	void setDRH(HexString value);

	@RamGetter(EnumRamVariables.DRHSTRING)
	HexString getDRHString();

	@RamSetter(EnumRamVariables.DRHSTRING)
	void setDRHString(HexString value);

	@RamGetter(EnumRamVariables.C5)
	HexString getC5();

	@RamSetter(EnumRamVariables.C5)
	void setC5(HexString value);

	/**
	 * CRC1 to CRC9 are nine pairs numbered from 1 with no zero padding, unlike the VDB and STACK
	 * runs. A name built from an index uses the plain number: index 4 gives CRC4 and getCrc4.
	 */
	@RamGetter(EnumRamVariables.CRC1)
	HexString getCrc1();

	@RamSetter(EnumRamVariables.CRC1)
	void setCrc1(HexString value);

	@RamGetter(EnumRamVariables.CRC2)
	HexString getCrc2();

	@RamSetter(EnumRamVariables.CRC2)
	void setCrc2(HexString value);

	@RamGetter(EnumRamVariables.CRC3)
	HexString getCrc3();

	@RamSetter(EnumRamVariables.CRC3)
	void setCrc3(HexString value);

	@RamGetter(EnumRamVariables.CRC4)
	HexString getCrc4();

	@RamSetter(EnumRamVariables.CRC4)
	void setCrc4(HexString value);

	@RamGetter(EnumRamVariables.CRC5)
	HexString getCrc5();

	@RamSetter(EnumRamVariables.CRC5)
	void setCrc5(HexString value);

	@RamGetter(EnumRamVariables.CRC6)
	HexString getCrc6();

	@RamSetter(EnumRamVariables.CRC6)
	void setCrc6(HexString value);

	@RamGetter(EnumRamVariables.CRC7)
	HexString getCrc7();

	@RamSetter(EnumRamVariables.CRC7)
	void setCrc7(HexString value);

	@RamGetter(EnumRamVariables.CRC8)
	HexString getCrc8();

	@RamSetter(EnumRamVariables.CRC8)
	void setCrc8(HexString value);

	@RamGetter(EnumRamVariables.CRC9)
	HexString getCrc9();

	@RamSetter(EnumRamVariables.CRC9)
	void setCrc9(HexString value);

	@RamGetter(EnumRamVariables.DRHSTATE)
	HexString getDRHstate();

	@RamSetter(EnumRamVariables.DRHSTATE)
	void setDRHstate(HexString value);

	@RamGetter(EnumRamVariables.DRHCNT)
	HexString getDRHcnt();

	@RamSetter(EnumRamVariables.DRHCNT)
	void setDRHcnt(HexString value);

	/**
	 * STACK00 to STACK18 are nineteen two-digit, zero-padded entries. An index-driven lookup
	 * formats the index with two digits, so index 5 becomes STACK05 and getStack05, and 18 is the
	 * highest index with a constant.
	 */
	@RamGetter(EnumRamVariables.STACK00)
	HexString getStack00();

	@RamSetter(EnumRamVariables.STACK00)
	void setStack00(HexString value);

	@RamGetter(EnumRamVariables.STACK01)
	HexString getStack01();

	@RamSetter(EnumRamVariables.STACK01)
	void setStack01(HexString value);

	@RamGetter(EnumRamVariables.STACK02)
	HexString getStack02();

	@RamSetter(EnumRamVariables.STACK02)
	void setStack02(HexString value);

	@RamGetter(EnumRamVariables.STACK03)
	HexString getStack03();

	@RamSetter(EnumRamVariables.STACK03)
	void setStack03(HexString value);

	@RamGetter(EnumRamVariables.STACK04)
	HexString getStack04();

	@RamSetter(EnumRamVariables.STACK04)
	void setStack04(HexString value);

	@RamGetter(EnumRamVariables.STACK05)
	HexString getStack05();

	@RamSetter(EnumRamVariables.STACK05)
	void setStack05(HexString value);

	@RamGetter(EnumRamVariables.STACK06)
	HexString getStack06();

	@RamSetter(EnumRamVariables.STACK06)
	void setStack06(HexString value);

	@RamGetter(EnumRamVariables.STACK07)
	HexString getStack07();

	@RamSetter(EnumRamVariables.STACK07)
	void setStack07(HexString value);

	@RamGetter(EnumRamVariables.STACK08)
	HexString getStack08();

	@RamSetter(EnumRamVariables.STACK08)
	void setStack08(HexString value);

	@RamGetter(EnumRamVariables.STACK09)
	HexString getStack09();

	@RamSetter(EnumRamVariables.STACK09)
	void setStack09(HexString value);

	@RamGetter(EnumRamVariables.STACK10)
	HexString getStack10();

	@RamSetter(EnumRamVariables.STACK10)
	void setStack10(HexString value);

	@RamGetter(EnumRamVariables.STACK11)
	HexString getStack11();

	@RamSetter(EnumRamVariables.STACK11)
	void setStack11(HexString value);

	@RamGetter(EnumRamVariables.STACK12)
	HexString getStack12();

	@RamSetter(EnumRamVariables.STACK12)
	void setStack12(HexString value);

	@RamGetter(EnumRamVariables.STACK13)
	HexString getStack13();

	@RamSetter(EnumRamVariables.STACK13)
	void setStack13(HexString value);

	@RamGetter(EnumRamVariables.STACK14)
	HexString getStack14();

	@RamSetter(EnumRamVariables.STACK14)
	void setStack14(HexString value);

	@RamGetter(EnumRamVariables.STACK15)
	HexString getStack15();

	@RamSetter(EnumRamVariables.STACK15)
	void setStack15(HexString value);

	@RamGetter(EnumRamVariables.STACK16)
	HexString getStack16();

	@RamSetter(EnumRamVariables.STACK16)
	void setStack16(HexString value);

	@RamGetter(EnumRamVariables.STACK17)
	HexString getStack17();

	@RamSetter(EnumRamVariables.STACK17)
	void setStack17(HexString value);

	@RamGetter(EnumRamVariables.STACK18)
	HexString getStack18();

	@RamSetter(EnumRamVariables.STACK18)
	void setStack18(HexString value);

	/**
	 * STACKMARK follows the numbered entries but is not part of their run. A loop over STACK
	 * indices does not reach it, so it has to be read through its own getter.
	 */
	@RamGetter(EnumRamVariables.STACKMARK)
	HexString getStackMark();

	@RamSetter(EnumRamVariables.STACKMARK)
	void setStackMark(HexString value);

	/**
	 * MBUSLENGTH and MBUSLENGTHOLD are two independent variables. Nothing in this interface moves
	 * a value from one to the other, so any copy has to be written out as a getter call on one
	 * followed by a setter call on the other.
	 */
	@RamGetter(EnumRamVariables.MBUSLENGTH)
	HexString getMbusLength();

	@RamSetter(EnumRamVariables.MBUSLENGTH)
	void setMbusLength(HexString value);

	@RamGetter(EnumRamVariables.MBUSLENGTHOLD)
	HexString getMbusLengthOld();

	@RamSetter(EnumRamVariables.MBUSLENGTHOLD)
	void setMbusLengthOld(HexString value);

	@RamGetter(EnumRamVariables.MBUSBYTECNT)
	HexString getMbusByteCnt();

	@RamSetter(EnumRamVariables.MBUSBYTECNT)
	void setMbusByteCnt(HexString value);

	@RamGetter(EnumRamVariables.MBUSSUBCODE)
	HexString getMbusSubcode();

	@RamSetter(EnumRamVariables.MBUSSUBCODE)
	void setMbusSubcode(HexString value);

	@RamGetter(EnumRamVariables.MBUSCHECKSUM)
	HexString getMbusChecksum();

	@RamSetter(EnumRamVariables.MBUSCHECKSUM)
	void setMbusChecksum(HexString value);

	@RamGetter(EnumRamVariables.MBUSSTATE)
	HexString getMbusState();

	@RamSetter(EnumRamVariables.MBUSSTATE)
	void setMbusState(HexString value);

	/**
	 * LENGTHFIELD has no MBUS prefix even though it sits among the MBUS variables, and it is
	 * distinct from MBUSLENGTH above. Both take and return HexString, so using the wrong one is
	 * not caught here.
	 */
	@RamGetter(EnumRamVariables.LENGTHFIELD)
	HexString getLengthField();

	@RamSetter(EnumRamVariables.LENGTHFIELD)
	void setLengthField(HexString value);

	@RamGetter(EnumRamVariables.MBUSTRANSMISSIONCOUNTER)
	HexString getMbusTransmissionCounter();

	@RamSetter(EnumRamVariables.MBUSTRANSMISSIONCOUNTER)
	void setMbusTransmissionCounter(HexString value);

	/**
	 * MASTERPASSWORDEXT is a separate variable from MASTERPASSWORD, declared far above, and the
	 * interface links the two in no way. Code that handles both must call both pairs.
	 */
	@RamGetter(EnumRamVariables.MASTERPASSWORDEXT)
	HexString getMasterPasswordExt();

	@RamSetter(EnumRamVariables.MASTERPASSWORDEXT)
	void setMasterPasswordExt(HexString value);

}
