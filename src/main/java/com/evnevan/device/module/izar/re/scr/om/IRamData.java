/*
 * Declares a typed view over a device's RAM variables, in which every method either writes or
 * reads one HexString value and carries a RamSetter or RamGetter annotation that names a constant
 * of EnumRamVariables. Accessors come in setter–getter pairs that name the same constant, so setX
 * and getX always refer to one variable key. Extending IGenericRamData with EnumRamVariables as
 * its type argument ties these named accessors to the enum-keyed contract of that base type. No
 * method here holds state or logic, and no call order is fixed at this level. Storage, encoding
 * and any device traffic belong to the implementation.
 */
package com.evnevan.device.module.izar.re.scr.om;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.evnevan.device.module.izar.re.scr.om.Annotations.RamGetter;
import com.evnevan.device.module.izar.re.scr.om.Annotations.RamSetter;

/**
 * Every entry follows one pattern: a void setter taking a HexString, then a getter returning a
 * HexString, each tagged with the same EnumRamVariables constant. To add a variable, first add the
 * constant to EnumRamVariables, then declare both methods with matching annotations. Every method
 * here is abstract, so each non-abstract implementing class must implement every pair, and a new
 * pair forces a change in all of them. Interface methods are implicitly public and abstract in
 * Java, so the explicit public modifier on each declaration changes nothing.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables> {

	/**
	 * The annotation's value is what names the variable, not the method name or the parameter
	 * name. If the RamSetter of a pair is retargeted to another constant while its RamGetter keeps
	 * the old one, setCrc1 and getCrc1 would name different keys. Neither method declares a throws
	 * clause, so any failure on write can only reach callers as an unchecked exception.
	 */
	@RamSetter(EnumRamVariables.CRC1)
    public void setCrc1(HexString crc1);

    /**
     * The getter takes no argument and returns a HexString. This interface does not fix what an
     * unset variable reads back as, so a caller must not assume a non-null result from the
     * declaration alone.
     */
    @RamGetter(EnumRamVariables.CRC1)
    public HexString getCrc1();

    /**
     * CRC2 is a constant separate from CRC1 and CRC6, each with its own pair. The interface offers
     * no method that reads or writes them together, so a caller who needs several of them makes
     * one call per constant.
     */
    @RamSetter(EnumRamVariables.CRC2)
    public void setCrc2(HexString crc2);

    @RamGetter(EnumRamVariables.CRC2)
    public HexString getCrc2();

    /**
     * TASKENABLE is exchanged as a single HexString like every other entry. The signature carries
     * no width, bit layout or allowed range, so any such limit has to be enforced by the caller or
     * the implementation, not by this declaration.
     */
    @RamSetter(EnumRamVariables.TASKENABLE)
    public void setTaskEnable(HexString taskenable);

    @RamGetter(EnumRamVariables.TASKENABLE)
    public HexString getTaskEnable();

    /**
     * Time-related entries such as INSTALLTIME are still plain HexString values here. The
     * interface does no conversion to or from a date or time type; a caller that wants a typed
     * time must decode the HexString itself.
     */
    @RamSetter(EnumRamVariables.INSTALLTIME)
    public void setInstallTime(HexString installTime);

    @RamGetter(EnumRamVariables.INSTALLTIME)
    public HexString getInstallTime();

    /**
     * LIFEDAYSLEFT is also a raw HexString, even though its name reads like a count. Arithmetic on
     * it, such as decrementing or comparing, requires converting the HexString first, because the
     * interface exposes no numeric form.
     */
    @RamSetter(EnumRamVariables.LIFEDAYSLEFT)
    public void setLifeDaysLeft(HexString lifeDaysleft);

    @RamGetter(EnumRamVariables.LIFEDAYSLEFT)
    public HexString getLifeDaysLeft();

    /**
     * IDENTNR has a counterpart BUIDENTNR, an OMSIDENTNR and a split OMSMETERIDENTNR0 to
     * OMSMETERIDENTNR3 further down. Each is a distinct constant with its own pair, so writing one
     * of them through this interface does not name any of the others.
     */
    @RamSetter(EnumRamVariables.IDENTNR)
    public void setIdentNr(HexString identNr);

    @RamGetter(EnumRamVariables.IDENTNR)
    public HexString getIdentNr();

    /**
     * CIFIELD, CONTROLFIELD and LENGTHFIELD are three separate keys, and OMSCIFIELD,
     * OMSCONTROLFIELD and OMSLENGTHFIELD repeat the same three under OMS-prefixed constants. A
     * caller that fills one group through these accessors gets nothing written to the other group
     * by the interface itself.
     */
    @RamSetter(EnumRamVariables.CIFIELD)
    public void setCiField(HexString ciField);

    @RamGetter(EnumRamVariables.CIFIELD)
    public HexString getCiField();

    @RamSetter(EnumRamVariables.CONTROLFIELD)
    public void setControlField(HexString controlField);

    @RamGetter(EnumRamVariables.CONTROLFIELD)
    public HexString getControlField();

    /**
     * The setter parameter is named lengthField, but Java does not carry parameter names into the
     * contract. Only the method name, the HexString type and the annotation constant matter to
     * callers and implementers.
     */
    @RamSetter(EnumRamVariables.LENGTHFIELD)
    public void setLengthField(HexString lengthField);

    @RamGetter(EnumRamVariables.LENGTHFIELD)
    public HexString getLengthField();

    /**
     * Two production-number keys are declared side by side, one per constant. The method name ends
     * in HEL in upper case, and Java identifiers are case-sensitive, so callers must write
     * getProductionNumberHEL exactly as declared.
     */
    @RamSetter(EnumRamVariables.PRODUCTIONNUMBERCUSTOMER)
    public void setProductionNumberCustomer(HexString productionNrCustomer);

    @RamGetter(EnumRamVariables.PRODUCTIONNUMBERCUSTOMER)
    public HexString getProductionNumberCustomer();

    @RamSetter(EnumRamVariables.PRODUCTIONNUMBERHEL)
    public void setProductionNumberHEL(HexString productionNrHel);

    @RamGetter(EnumRamVariables.PRODUCTIONNUMBERHEL)
    public HexString getProductionNumberHEL();

    /**
     * VERSION is one of several version-like keys in this interface, next to ENCVERSION,
     * BUENCVERSION, OMSVERSION, OMSMETERVERSION and PRIMVERSION. They are separate constants, so
     * the getter chosen decides which one is read.
     */
    @RamSetter(EnumRamVariables.VERSION)
    public void setVersion(HexString version);

    @RamGetter(EnumRamVariables.VERSION)
    public HexString getVersion();
    
    /**
     * The method is spelled setDevicetype with a lower-case t, while the constant is DEVICETYPE.
     * Callers must match the method spelling exactly. The same spelling is repeated in the Bu,
     * Oms, OmsMeter and Prim variants below.
     */
    @RamSetter(EnumRamVariables.DEVICETYPE)
    public void setDevicetype(HexString devicetype);

    @RamGetter(EnumRamVariables.DEVICETYPE)
    public HexString getDevicetype();
    
    /**
     * CRC6 is declared after DEVICETYPE rather than next to CRC1 and CRC2. Declaration order in a
     * Java interface carries no meaning for callers, and reflection returns methods in no
     * guaranteed order, so grouping or layout cannot be inferred from where a pair sits in this
     * file.
     */
    @RamSetter(EnumRamVariables.CRC6)
    public void setCrc6(HexString crc6);

    @RamGetter(EnumRamVariables.CRC6)
    public HexString getCrc6();

    /**
     * STACKMARK follows the same shape as every other entry. The interface imposes no check that
     * distinguishes it from ordinary data variables, so any such distinction has to come from the
     * implementation.
     */
    @RamSetter(EnumRamVariables.STACKMARK)
    public void setStackMark(HexString stackmark);

    @RamGetter(EnumRamVariables.STACKMARK)
    public HexString getStackMark();

    /**
     * CONTROL and CONTROL2 are two independent constants, and MCONTROL further down is a third.
     * Each has its own pair, so changing one does not name the others at this level.
     */
    @RamSetter(EnumRamVariables.CONTROL)
    public void setControl(HexString control);

    @RamGetter(EnumRamVariables.CONTROL)
    public HexString getControl();

    @RamSetter(EnumRamVariables.CONTROL2)
    public void setControl2(HexString control2);

    @RamGetter(EnumRamVariables.CONTROL2)
    public HexString getControl2();

    /**
     * The AESKEY constants run from AESKEY15 down to AESKEY0, which gives 16 constants and 32
     * methods, each carrying one HexString part. The interface offers no single accessor for the
     * whole key, so a caller that assembles or splits it must call the parts one by one and keep
     * them in the right order itself. That order is given by the constant names, not by the
     * position of the declarations.
     */
    @RamSetter(EnumRamVariables.AESKEY15)
    public void setAESkey15(HexString aesKey15);

    /**
     * Reading a key part follows the same rules as any other getter. This interface attaches no
     * restriction, masking or separate permission to these getters, so the annotation constant is
     * the only thing that marks them as key parts.
     */
    @RamGetter(EnumRamVariables.AESKEY15)
    public HexString getAESkey15();

    @RamSetter(EnumRamVariables.AESKEY14)
    public void setAESkey14(HexString aesKey14);

    @RamGetter(EnumRamVariables.AESKEY14)
    public HexString getAESkey14();

    @RamSetter(EnumRamVariables.AESKEY13)
    public void setAESkey13(HexString aesKey13);

    @RamGetter(EnumRamVariables.AESKEY13)
    public HexString getAESkey13();

    @RamSetter(EnumRamVariables.AESKEY12)
    public void setAESkey12(HexString aesKey12);

    @RamGetter(EnumRamVariables.AESKEY12)
    public HexString getAESkey12();

    @RamSetter(EnumRamVariables.AESKEY11)
    public void setAESkey11(HexString aesKey11);

    @RamGetter(EnumRamVariables.AESKEY11)
    public HexString getAESkey11();

    @RamSetter(EnumRamVariables.AESKEY10)
    public void setAESkey10(HexString aesKey10);

    @RamGetter(EnumRamVariables.AESKEY10)
    public HexString getAESkey10();

    @RamSetter(EnumRamVariables.AESKEY9)
    public void setAESkey9(HexString aesKey9);

    @RamGetter(EnumRamVariables.AESKEY9)
    public HexString getAESkey9();

    @RamSetter(EnumRamVariables.AESKEY8)
    public void setAESkey8(HexString aesKey8);

    @RamGetter(EnumRamVariables.AESKEY8)
    public HexString getAESkey8();

    @RamSetter(EnumRamVariables.AESKEY7)
    public void setAESkey7(HexString aesKey7);

    @RamGetter(EnumRamVariables.AESKEY7)
    public HexString getAESkey7();

    @RamSetter(EnumRamVariables.AESKEY6)
    public void setAESkey6(HexString aesKey6);

    @RamGetter(EnumRamVariables.AESKEY6)
    public HexString getAESkey6();

    @RamSetter(EnumRamVariables.AESKEY5)
    public void setAESkey5(HexString aesKey5);

    @RamGetter(EnumRamVariables.AESKEY5)
    public HexString getAESkey5();

    @RamSetter(EnumRamVariables.AESKEY4)
    public void setAESkey4(HexString aesKey4);

    @RamGetter(EnumRamVariables.AESKEY4)
    public HexString getAESkey4();

    @RamSetter(EnumRamVariables.AESKEY3)
    public void setAESkey3(HexString aesKey3);

    @RamGetter(EnumRamVariables.AESKEY3)
    public HexString getAESkey3();

    @RamSetter(EnumRamVariables.AESKEY2)
    public void setAESkey2(HexString aesKey2);

    @RamGetter(EnumRamVariables.AESKEY2)
    public HexString getAESkey2();

    @RamSetter(EnumRamVariables.AESKEY1)
    public void setAESkey1(HexString aesKey1);

    @RamGetter(EnumRamVariables.AESKEY1)
    public HexString getAESkey1();

    /**
     * AESKEY0 is the last of the 16 parts. A caller looping over the parts has to name each getter
     * or setter explicitly, because the interface has no indexed accessor such as one taking a
     * part number.
     */
    @RamSetter(EnumRamVariables.AESKEY0)
    public void setAESkey0(HexString aesKey0);

    @RamGetter(EnumRamVariables.AESKEY0)
    public HexString getAESkey0();

    /**
     * MCONTROL is a separate key from CONTROL and CONTROL2 despite the similar name, and the
     * method name capitalizes the M as setMControl. Callers must use that exact casing.
     */
    @RamSetter(EnumRamVariables.MCONTROL)
    public void setMControl(HexString mControl);

    @RamGetter(EnumRamVariables.MCONTROL)
    public HexString getMControl();

    /**
     * MANUFACTURER and ENCVERSION repeat in Bu-prefixed, Oms-prefixed, OmsMeter-prefixed and
     * Prim-prefixed forms below. The interface gives no relation between these groups beyond their
     * names, so copying one group into another takes explicit calls for each field.
     */
    @RamSetter(EnumRamVariables.MANUFACTURER)
    public void setManufacturer(HexString manufacturer);

    @RamGetter(EnumRamVariables.MANUFACTURER)
    public HexString getManufacturer();

    @RamSetter(EnumRamVariables.ENCVERSION)
    public void setEncVersion(HexString encVersion);

    @RamGetter(EnumRamVariables.ENCVERSION)
    public HexString getEncVersion();

    /**
     * VALUEA to VALUED are four sibling keys, each with its own pair, and VALUEHIST is a separate
     * key declared much later. Reading all four takes four getter calls, because the interface has
     * no method that returns them together.
     */
    @RamSetter(EnumRamVariables.VALUEA)
    public void setValueA(HexString valueA);

    @RamGetter(EnumRamVariables.VALUEA)
    public HexString getValueA();

    @RamSetter(EnumRamVariables.VALUEB)
    public void setValueB(HexString valueB);

    @RamGetter(EnumRamVariables.VALUEB)
    public HexString getValueB();

    @RamSetter(EnumRamVariables.VALUEC)
    public void setValueC(HexString valueC);

    @RamGetter(EnumRamVariables.VALUEC)
    public HexString getValueC();

    @RamSetter(EnumRamVariables.VALUED)
    public void setValueD(HexString valueD);

    @RamGetter(EnumRamVariables.VALUED)
    public HexString getValueD();

    /**
     * The parameter is named BCC in upper case, which Java allows for a parameter. It has no
     * effect on callers, since only the annotation constant and the signature form the contract.
     */
    @RamSetter(EnumRamVariables.BCC)
    public void setBCC(HexString BCC);

    @RamGetter(EnumRamVariables.BCC)
    public HexString getBCC();

    /**
     * MBUSSTATE and LOGINTIMEOUT are plain HexString entries. Any state machine or timeout
     * behaviour those names suggest is not expressed here; the interface only reads and writes the
     * stored value.
     */
    @RamSetter(EnumRamVariables.MBUSSTATE)
    public void setMbusState(HexString mbusState);

    @RamGetter(EnumRamVariables.MBUSSTATE)
    public HexString getMbusState();

    @RamSetter(EnumRamVariables.LOGINTIMEOUT)
    public void setLoginTimeout(HexString loginTimeOut);

    @RamGetter(EnumRamVariables.LOGINTIMEOUT)
    public HexString getLoginTimeout();

    /**
     * The RELEASE constants come in four parts: TYPE, MAIN, SUB and PATCH. The interface keeps
     * them apart, so a caller that builds a combined release string must read all four getters and
     * join them itself.
     */
    @RamSetter(EnumRamVariables.RELEASETYPE)
    public void setReleaseType(HexString releaseType);

    @RamGetter(EnumRamVariables.RELEASETYPE)
    public HexString getReleaseType();

    @RamSetter(EnumRamVariables.RELEASEMAIN)
    public void setReleaseMain(HexString releaseMain);

    @RamGetter(EnumRamVariables.RELEASEMAIN)
    public HexString getReleaseMain();

    @RamSetter(EnumRamVariables.RELEASESUB)
    public void setReleaseSub(HexString releaseSub);

    @RamGetter(EnumRamVariables.RELEASESUB)
    public HexString getReleaseSub();

    @RamSetter(EnumRamVariables.RELEASEPATCH)
    public void setReleasePatch(HexString releasePatch);

    @RamGetter(EnumRamVariables.RELEASEPATCH)
    public HexString getReleasePatch();
 	
    /**
     * HFKEY0 and HFKEY1 are two separate constants, a shorter split than AESKEY or RFAESKEY. As
     * with those, the whole value is only available by reading each part and combining the parts
     * in the caller.
     */
    @RamSetter(EnumRamVariables.HFKEY0)
    public void setHfKey0(HexString hfKey0);

    @RamGetter(EnumRamVariables.HFKEY0)
    public HexString getHfKey0();

    @RamSetter(EnumRamVariables.HFKEY1)
    public void setHfKey1(HexString hfKey1);

    @RamGetter(EnumRamVariables.HFKEY1)
    public HexString getHfKey1();

    /**
     * HFSTATE, HFNEXTDELAY, HFWAITTIME and HFSENDPERIOD are separate keys. A delay, wait or period
     * is exchanged as a raw HexString, and units are not expressed in these signatures, so a
     * caller must not infer seconds or ticks from the interface.
     */
    @RamSetter(EnumRamVariables.HFSTATE)
    public void setHfState(HexString hfState);

    @RamGetter(EnumRamVariables.HFSTATE)
    public HexString getHfState();

    @RamSetter(EnumRamVariables.HFNEXTDELAY)
    public void setHfNextDelay(HexString hfNextDelay);

    @RamGetter(EnumRamVariables.HFNEXTDELAY)
    public HexString getHfNextDelay();

    /**
     * STOCHCNT has no HF prefix, unlike its neighbours, yet it sits among the HF entries. Callers
     * must use the method name exactly as declared, because a lookup by the HF naming pattern
     * would not find it.
     */
    @RamSetter(EnumRamVariables.STOCHCNT)
    public void setStochCnt(HexString stochCnt);

    @RamGetter(EnumRamVariables.STOCHCNT)
    public HexString getStochCnt();

    @RamSetter(EnumRamVariables.HFSENDCOUNT)
    public void setHfSendCount(HexString hfSendCount);

    @RamGetter(EnumRamVariables.HFSENDCOUNT)
    public HexString getHfSendCount();

    /**
     * The HFSTOCH constants run from HFSTOCH0 to HFSTOCH7, which gives eight pairs, in ascending
     * order here, the opposite of the AESKEY run. Code that walks these parts must follow the
     * digit in each name rather than assume one ordering convention across the file.
     */
    @RamSetter(EnumRamVariables.HFSTOCH0)
    public void setHfStoch0(HexString hfStoch0);

    @RamGetter(EnumRamVariables.HFSTOCH0)
    public HexString getHfStoch0();

    @RamSetter(EnumRamVariables.HFSTOCH1)
    public void setHfStoch1(HexString hfStoch1);

    @RamGetter(EnumRamVariables.HFSTOCH1)
    public HexString getHfStoch1();

    @RamSetter(EnumRamVariables.HFSTOCH2)
    public void setHfStoch2(HexString hfStoch2);

    @RamGetter(EnumRamVariables.HFSTOCH2)
    public HexString getHfStoch2();

    @RamSetter(EnumRamVariables.HFSTOCH3)
    public void setHfStoch3(HexString hfStoch3);

    @RamGetter(EnumRamVariables.HFSTOCH3)
    public HexString getHfStoch3();

    @RamSetter(EnumRamVariables.HFSTOCH4)
    public void setHfStoch4(HexString hfStoch4);

    @RamGetter(EnumRamVariables.HFSTOCH4)
    public HexString getHfStoch4();

    @RamSetter(EnumRamVariables.HFSTOCH5)
    public void setHfStoch5(HexString hfStoch5);

    @RamGetter(EnumRamVariables.HFSTOCH5)
    public HexString getHfStoch5();

    @RamSetter(EnumRamVariables.HFSTOCH6)
    public void setHfStoch6(HexString hfStoch6);

    @RamGetter(EnumRamVariables.HFSTOCH6)
    public HexString getHfStoch6();

    @RamSetter(EnumRamVariables.HFSTOCH7)
    public void setHfStoch7(HexString hfStoch7);

    @RamGetter(EnumRamVariables.HFSTOCH7)
    public HexString getHfStoch7();

    @RamSetter(EnumRamVariables.HFWAITTIME)
    public void setHfWaitTime(HexString hfWaitTime);

    @RamGetter(EnumRamVariables.HFWAITTIME)
    public HexString getHfWaitTime();

    @RamSetter(EnumRamVariables.HFSENDPERIOD)
    public void setHfSendPeriod(HexString hfSendPeriod);

    @RamGetter(EnumRamVariables.HFSENDPERIOD)
    public HexString getHfSendPeriod();

    /**
     * RXDATA is exchanged as one HexString. Its length is not bounded by this signature, so a
     * caller passing or receiving a long value gets no size check from the interface.
     */
    @RamSetter(EnumRamVariables.RXDATA)
    public void setRxData(HexString rxData);

    @RamGetter(EnumRamVariables.RXDATA)
    public HexString getRxData();

    /**
     * The setter's parameter is named flags2, while the method and constant are named FLAGS.
     * Parameter names are not part of the Java contract, so this has no effect on callers.
     */
    @RamSetter(EnumRamVariables.FLAGS)
    public void setFlags(HexString flags2);

    @RamGetter(EnumRamVariables.FLAGS)
    public HexString getFlags();

    /**
     * The COM constants COUNT, PERIOD, BAUDRATE, READTIME and STATE are five independent keys. A
     * baud rate is still a HexString here, so a numeric value such as 9600 must be encoded by the
     * caller before calling setComBaudrate.
     */
    @RamSetter(EnumRamVariables.COMCOUNT)
    public void setComCount(HexString comCount);

    @RamGetter(EnumRamVariables.COMCOUNT)
    public HexString getComCount();

    @RamSetter(EnumRamVariables.COMPERIOD)
    public void setComPeriod(HexString comPeriod);

    @RamGetter(EnumRamVariables.COMPERIOD)
    public HexString getComPeriod();

    @RamSetter(EnumRamVariables.COMBAUDRATE)
    public void setComBaudrate(HexString comBaudrate);

    @RamGetter(EnumRamVariables.COMBAUDRATE)
    public HexString getComBaudrate();

    @RamSetter(EnumRamVariables.COMREADTIME)
    public void setComReadTime(HexString comReadTime);

    @RamGetter(EnumRamVariables.COMREADTIME)
    public HexString getComReadTime();

    @RamSetter(EnumRamVariables.COMSTATE)
    public void setComState(HexString comState);

    @RamGetter(EnumRamVariables.COMSTATE)
    public HexString getComState();

    /**
     * RFAESKEY is a key of its own, declared before and distinct from the numbered RFAESKEY15 and
     * lower parts. Writing it does not name the numbered parts through this interface, and the
     * reverse also holds.
     */
    @RamSetter(EnumRamVariables.RFAESKEY)
    public void setRfAesKey(HexString rfAesKey);

    @RamGetter(EnumRamVariables.RFAESKEY)
    public HexString getRfAesKey();

    /**
     * The numbered RF key parts run downward from RFAESKEY15, like AESKEY. They are exchanged one
     * HexString at a time, so assembling a complete value requires a call for every part in the
     * order given by the constant names.
     */
    @RamSetter(EnumRamVariables.RFAESKEY15)
    public void setRfAesKey15(HexString rfAesKey15);

    @RamGetter(EnumRamVariables.RFAESKEY15)
    public HexString getRfAesKey15();

    @RamSetter(EnumRamVariables.RFAESKEY14)
    public void setRfAesKey14(HexString rfAesKey14);

    @RamGetter(EnumRamVariables.RFAESKEY14)
    public HexString getRfAesKey14();

    @RamSetter(EnumRamVariables.RFAESKEY13)
    public void setRfAesKey13(HexString rfAesKey13);

    @RamGetter(EnumRamVariables.RFAESKEY13)
    public HexString getRfAesKey13();

    @RamSetter(EnumRamVariables.RFAESKEY12)
    public void setRfAesKey12(HexString rfAesKey12);

    @RamGetter(EnumRamVariables.RFAESKEY12)
    public HexString getRfAesKey12();

    @RamSetter(EnumRamVariables.RFAESKEY11)
    public void setRfAesKey11(HexString rfAesKey11);

    @RamGetter(EnumRamVariables.RFAESKEY11)
    public HexString getRfAesKey11();

    @RamSetter(EnumRamVariables.RFAESKEY10)
    public void setRfAesKey10(HexString rfAesKey10);

    @RamGetter(EnumRamVariables.RFAESKEY10)
    public HexString getRfAesKey10();

    @RamSetter(EnumRamVariables.RFAESKEY9)
    public void setRfAesKey9(HexString rfAesKey9);

    @RamGetter(EnumRamVariables.RFAESKEY9)
    public HexString getRfAesKey9();

    @RamSetter(EnumRamVariables.RFAESKEY8)
    public void setRfAesKey8(HexString rfAesKey8);

    @RamGetter(EnumRamVariables.RFAESKEY8)
    public HexString getRfAesKey8();

    @RamSetter(EnumRamVariables.RFAESKEY7)
    public void setRfAesKey7(HexString rfAesKey7);

    @RamGetter(EnumRamVariables.RFAESKEY7)
    public HexString getRfAesKey7();

    @RamSetter(EnumRamVariables.RFAESKEY6)
    public void setRfAesKey6(HexString rfAesKey6);

    @RamGetter(EnumRamVariables.RFAESKEY6)
    public HexString getRfAesKey6();

    @RamSetter(EnumRamVariables.RFAESKEY5)
    public void setRfAesKey5(HexString rfAesKey5);

    @RamGetter(EnumRamVariables.RFAESKEY5)
    public HexString getRfAesKey5();

    @RamSetter(EnumRamVariables.RFAESKEY4)
    public void setRfAesKey4(HexString rfAesKey4);

    @RamGetter(EnumRamVariables.RFAESKEY4)
    public HexString getRfAesKey4();

    @RamSetter(EnumRamVariables.RFAESKEY3)
    public void setRfAesKey3(HexString rfAesKey3);

    @RamGetter(EnumRamVariables.RFAESKEY3)
    public HexString getRfAesKey3();

    @RamSetter(EnumRamVariables.RFAESKEY2)
    public void setRfAesKey2(HexString rfAesKey2);

    @RamGetter(EnumRamVariables.RFAESKEY2)
    public HexString getRfAesKey2();

    /**
     * RFAESPTR and RFTESTCNT follow the RF key parts but are separate keys with no declared tie to
     * them. This interface does not update one when another is written.
     */
    @RamSetter(EnumRamVariables.RFAESPTR)
    public void setRfAesPtr(HexString rfAesPtr);

    @RamGetter(EnumRamVariables.RFAESPTR)
    public HexString getRfAesPtr();

    @RamSetter(EnumRamVariables.RFTESTCNT)
    public void setRfTestCnt(HexString rfTestCnt);

    @RamGetter(EnumRamVariables.RFTESTCNT)
    public HexString getRfTestCnt();

    /**
     * The BU-prefixed constants IDENTNR, DEVICETYPE, MANUFACTURER and ENCVERSION mirror unprefixed
     * keys of the same names. They are distinct constants, so reading getBuIdentNr never returns
     * what was written with setIdentNr unless the implementation links them.
     */
    @RamSetter(EnumRamVariables.BUIDENTNR)
    public void setBuIdentNr(HexString buIdentNr);

    @RamGetter(EnumRamVariables.BUIDENTNR)
    public HexString getBuIdentNr();

    @RamSetter(EnumRamVariables.BUDEVICETYPE)
    public void setBuDevicetype(HexString buDevicetype);

    @RamGetter(EnumRamVariables.BUDEVICETYPE)
    public HexString getBuDevicetype();

    @RamSetter(EnumRamVariables.BUMANUFACTURER)
    public void setBuManufacturer(HexString buManufacturer);

    @RamGetter(EnumRamVariables.BUMANUFACTURER)
    public HexString getBuManufacturer();

    @RamSetter(EnumRamVariables.BUENCVERSION)
    public void setBuEncVersion(HexString buEncVersion);

    @RamGetter(EnumRamVariables.BUENCVERSION)
    public HexString getBuEncVersion();

    /**
     * BUHISTTYPE and BUHISTSTATE sit next to the unprefixed HISTTYPE and HISTSTATE, which come
     * right after. The same rule applies as for the other BU entries: each pair names its own
     * constant.
     */
    @RamSetter(EnumRamVariables.BUHISTTYPE)
    public void setBuHistType(HexString buHistType);

    @RamGetter(EnumRamVariables.BUHISTTYPE)
    public HexString getBuHistType();

    @RamSetter(EnumRamVariables.BUHISTSTATE)
    public void setBuHistState(HexString buHistState);

    @RamGetter(EnumRamVariables.BUHISTSTATE)
    public HexString getBuHistState();

    @RamSetter(EnumRamVariables.HISTTYPE)
    public void setHistType(HexString histType);

    @RamGetter(EnumRamVariables.HISTTYPE)
    public HexString getHistType();

    @RamSetter(EnumRamVariables.HISTSTATE)
    public void setHistState(HexString histState);

    @RamGetter(EnumRamVariables.HISTSTATE)
    public HexString getHistState();

    /**
     * ENCRYPTVERIFY is a HexString like the key parts. The interface performs no verification
     * itself; any check against a key happens outside these accessors.
     */
    @RamSetter(EnumRamVariables.ENCRYPTVERIFY)
    public void setEncryptVerify(HexString encryptVerify);

    @RamGetter(EnumRamVariables.ENCRYPTVERIFY)
    public HexString getEncryptVerify();

    /**
     * DAY and RESETSTATE are standalone keys, unrelated in this interface to CURRENTDATE or the
     * LINKDATE run. Each is read and written on its own.
     */
    @RamSetter(EnumRamVariables.DAY)
    public void setDay(HexString day);

    @RamGetter(EnumRamVariables.DAY)
    public HexString getDay();

    @RamSetter(EnumRamVariables.RESETSTATE)
    public void setResetState(HexString resetState);

    @RamGetter(EnumRamVariables.RESETSTATE)
    public HexString getResetState();

    /**
     * The user and master password constants each come in two parts, numbered 0 and 1. Each part
     * is a separate HexString call with the same accessor shape as every other entry, so a full
     * value needs both calls.
     */
    @RamSetter(EnumRamVariables.USERPASSWORD0)
    public void setUserPassword0(HexString userPassword0);

    @RamGetter(EnumRamVariables.USERPASSWORD0)
    public HexString getUserPassword0();

    @RamSetter(EnumRamVariables.USERPASSWORD1)
    public void setUserPassword1(HexString userPassword1);

    @RamGetter(EnumRamVariables.USERPASSWORD1)
    public HexString getUserPassword1();

    @RamSetter(EnumRamVariables.MASTERPASSWORD0)
    public void setMasterPassword0(HexString masterPassword0);

    @RamGetter(EnumRamVariables.MASTERPASSWORD0)
    public HexString getMasterPassword0();

    @RamSetter(EnumRamVariables.MASTERPASSWORD1)
    public void setMasterPassword1(HexString masterPassword1);

    @RamGetter(EnumRamVariables.MASTERPASSWORD1)
    public HexString getMasterPassword1();

    /**
     * The current date and time are split across four keys: CURRENTDATE, CURRENTTIMEHOUR,
     * CURRENTTIMEMIN and CURRENTTIMESEC. The interface performs no atomic read of all four, so a
     * caller reading them one after another gets four independent calls.
     */
    @RamSetter(EnumRamVariables.CURRENTDATE)
    public void setCurrentDate(HexString currentDate);

    @RamGetter(EnumRamVariables.CURRENTDATE)
    public HexString getCurrentDate();

    @RamSetter(EnumRamVariables.CURRENTTIMEHOUR)
    public void setCurrentTimeHour(HexString currentTimeHour);

    @RamGetter(EnumRamVariables.CURRENTTIMEHOUR)
    public HexString getCurrentTimeHour();

    @RamSetter(EnumRamVariables.CURRENTTIMEMIN)
    public void setCurrentTimeMin(HexString currentTimeMin);

    @RamGetter(EnumRamVariables.CURRENTTIMEMIN)
    public HexString getCurrentTimeMin();

    @RamSetter(EnumRamVariables.CURRENTTIMESEC)
    public void setCurrentTimeSec(HexString currentTimeSec);

    @RamGetter(EnumRamVariables.CURRENTTIMESEC)
    public HexString getCurrentTimeSec();

    /**
     * SIZE and VIF are ordinary entries. The setter name setVIF and the parameter vIF differ in
     * case, which is legal Java and has no effect on callers.
     */
    @RamSetter(EnumRamVariables.SIZE)
    public void setSize(HexString size);

    @RamGetter(EnumRamVariables.SIZE)
    public HexString getSize();

    @RamSetter(EnumRamVariables.VIF)
    public void setVIF(HexString vIF);

    @RamGetter(EnumRamVariables.VIF)
    public HexString getVIF();
    
    /**
     * The LINKDATE and LINKTIME keys from 1 to 8 come in date–time pairs, each part with its own
     * constant. Matching date n with time n is left to the caller, because the interface has no
     * method that returns both.
     */
    @RamSetter(EnumRamVariables.LINKDATE1)
    public void setLinkDate1(HexString linkDate1);

    @RamGetter(EnumRamVariables.LINKDATE1)
    public HexString getLinkDate1();

    @RamSetter(EnumRamVariables.LINKTIME1)
    public void setLinkTime1(HexString linkTime1);

    @RamGetter(EnumRamVariables.LINKTIME1)
    public HexString getLinkTime1();

    @RamSetter(EnumRamVariables.LINKDATE2)
    public void setLinkDate2(HexString linkDate2);

    @RamGetter(EnumRamVariables.LINKDATE2)
    public HexString getLinkDate2();

    @RamSetter(EnumRamVariables.LINKTIME2)
    public void setLinkTime2(HexString linkTime2);

    @RamGetter(EnumRamVariables.LINKTIME2)
    public HexString getLinkTime2();

    @RamSetter(EnumRamVariables.LINKDATE3)
    public void setLinkDate3(HexString linkDate3);

    @RamGetter(EnumRamVariables.LINKDATE3)
    public HexString getLinkDate3();

    @RamSetter(EnumRamVariables.LINKTIME3)
    public void setLinkTime3(HexString linkTime3);

    @RamGetter(EnumRamVariables.LINKTIME3)
    public HexString getLinkTime3();

    @RamSetter(EnumRamVariables.LINKDATE4)
    public void setLinkDate4(HexString linkDate4);

    @RamGetter(EnumRamVariables.LINKDATE4)
    public HexString getLinkDate4();

    @RamSetter(EnumRamVariables.LINKTIME4)
    public void setLinkTime4(HexString linkTime4);

    @RamGetter(EnumRamVariables.LINKTIME4)
    public HexString getLinkTime4();

    @RamSetter(EnumRamVariables.LINKDATE5)
    public void setLinkDate5(HexString linkDate5);

    @RamGetter(EnumRamVariables.LINKDATE5)
    public HexString getLinkDate5();

    @RamSetter(EnumRamVariables.LINKTIME5)
    public void setLinkTime5(HexString linkTime5);

    @RamGetter(EnumRamVariables.LINKTIME5)
    public HexString getLinkTime5();

    @RamSetter(EnumRamVariables.LINKDATE6)
    public void setLinkDate6(HexString linkDate6);

    @RamGetter(EnumRamVariables.LINKDATE6)
    public HexString getLinkDate6();

    @RamSetter(EnumRamVariables.LINKTIME6)
    public void setLinkTime6(HexString linkTime6);

    @RamGetter(EnumRamVariables.LINKTIME6)
    public HexString getLinkTime6();

    @RamSetter(EnumRamVariables.LINKDATE7)
    public void setLinkDate7(HexString linkDate7);

    @RamGetter(EnumRamVariables.LINKDATE7)
    public HexString getLinkDate7();

    @RamSetter(EnumRamVariables.LINKTIME7)
    public void setLinkTime7(HexString linkTime7);

    @RamGetter(EnumRamVariables.LINKTIME7)
    public HexString getLinkTime7();

    @RamSetter(EnumRamVariables.LINKDATE8)
    public void setLinkDate8(HexString linkDate8);

    @RamGetter(EnumRamVariables.LINKDATE8)
    public HexString getLinkDate8();

    @RamSetter(EnumRamVariables.LINKTIME8)
    public void setLinkTime8(HexString linkTime8);

    @RamGetter(EnumRamVariables.LINKTIME8)
    public HexString getLinkTime8();
    
    /**
     * From LINKDATE9 to LINKDATE12, the file declares date accessors without time accessors
     * alongside them. Code that iterates over link entries must therefore treat 1 to 8 and 9 to 12
     * differently.
     */
    @RamSetter(EnumRamVariables.LINKDATE9)
    public void setLinkDate9(HexString linkDate9);

    @RamGetter(EnumRamVariables.LINKDATE9)
    public HexString getLinkDate9();
    
    @RamSetter(EnumRamVariables.LINKDATE10)
    public void setLinkDate10(HexString linkDate10);

    @RamGetter(EnumRamVariables.LINKDATE10)
    public HexString getLinkDate10();
    
    @RamSetter(EnumRamVariables.LINKDATE11)
    public void setLinkDate11(HexString linkDate11);

    @RamGetter(EnumRamVariables.LINKDATE11)
    public HexString getLinkDate11();

    @RamSetter(EnumRamVariables.LINKDATE12)
    public void setLinkDate12(HexString linkDate12);

    @RamGetter(EnumRamVariables.LINKDATE12)
    public HexString getLinkDate12();

    /**
     * The OMS-prefixed group starts here: OMSVERSION, OMSACCCNT, OMSSTATUS and the frame-like
     * fields below. Each is a separate constant with the same HexString accessor shape as the
     * unprefixed keys.
     */
    @RamSetter(EnumRamVariables.OMSVERSION)
    public void setOmsVersion(HexString omsversion);

    @RamGetter(EnumRamVariables.OMSVERSION)
    public HexString getOmsVersion();
    
    @RamSetter(EnumRamVariables.OMSACCCNT)
    public void setOmsAccCnt(HexString omsacccnt);

    @RamGetter(EnumRamVariables.OMSACCCNT)
    public HexString getOmsAccCnt();
    
    @RamSetter(EnumRamVariables.OMSSTATUS)
    public void setOmsStatus(HexString omsStatus);

    @RamGetter(EnumRamVariables.OMSSTATUS)
    public HexString getOmsStatus();

    @RamSetter(EnumRamVariables.OMSDEVICETYPE)
    public void setOmsDevicetype(HexString omsdevicetype);

    @RamGetter(EnumRamVariables.OMSDEVICETYPE)
    public HexString getOmsDevicetype();

    
    /**
     * The blank lines around this entry have no meaning. Java does not group interface members by
     * layout, so the OMS header-field pairs are related only by name.
     */
    @RamSetter(EnumRamVariables.OMSIDENTNR)
    public void setOmsIdentNr(HexString omsidentnr);

    @RamGetter(EnumRamVariables.OMSIDENTNR)
    public HexString getOmsIdentNr();
    
    @RamSetter(EnumRamVariables.OMSCIFIELD)
    public void setOmsCiField(HexString omscifield);

    @RamGetter(EnumRamVariables.OMSCIFIELD)
    public HexString getOmsCiField();
    
    @RamSetter(EnumRamVariables.OMSMANUFACTURER)
    public void setOmsManufacturer(HexString omsmanufacturer);

    @RamGetter(EnumRamVariables.OMSMANUFACTURER)
    public HexString getOmsManufacturer();

    @RamSetter(EnumRamVariables.OMSCONTROLFIELD)
    public void setOmsControlField(HexString omscontrolfield);

    @RamGetter(EnumRamVariables.OMSCONTROLFIELD)
    public HexString getOmsControlField();
    
    @RamSetter(EnumRamVariables.OMSLENGTHFIELD)
    public void setOmsLengthField(HexString omslengthfield);

    @RamGetter(EnumRamVariables.OMSLENGTHFIELD)
    public HexString getOmsLengthField();
    

    /**
     * OMSSIGN0 and OMSSIGN1 are two parts exchanged separately. As with the other split values,
     * the complete value exists only when a caller reads both parts and joins them.
     */
    @RamSetter(EnumRamVariables.OMSSIGN0)
    public void setOmsSign0(HexString oms_signature0);

    @RamGetter(EnumRamVariables.OMSSIGN0)
    public HexString getOmsSign0();

    @RamSetter(EnumRamVariables.OMSSIGN1)
    public void setOmsSign1(HexString oms_signature1);

    @RamGetter(EnumRamVariables.OMSSIGN1)
    public HexString getOmsSign1();

    /**
     * OMSCRC1 to OMSCRC3 are single constants, while CRC4 is split into OMSCRC4H and OMSCRC4L just
     * below. Callers handling all four must treat the fourth as two calls.
     */
    @RamSetter(EnumRamVariables.OMSCRC1)
    public void setOmsCrc1(HexString oms_crc1);

    @RamGetter(EnumRamVariables.OMSCRC1)
    public HexString getOmsCrc1();

    @RamSetter(EnumRamVariables.OMSCRC2)
    public void setOmsCrc2(HexString oms_crc2);

    @RamGetter(EnumRamVariables.OMSCRC2)
    public HexString getOmsCrc2();

    @RamSetter(EnumRamVariables.OMSCRC3)
    public void setOmsCrc3(HexString oms_crc3);

    @RamGetter(EnumRamVariables.OMSCRC3)
    public HexString getOmsCrc3();

    /**
     * OMSCRC4H and OMSCRC4L are two separate keys, and the method names end in lower-case h and l.
     * How the two parts combine is not stated in this interface, so this code fixes no combining
     * rule.
     */
    @RamSetter(EnumRamVariables.OMSCRC4H)
    public void setOmsCrc4h(HexString oms_crc4h);

    @RamGetter(EnumRamVariables.OMSCRC4H)
    public HexString getOmsCrc4h();

    @RamSetter(EnumRamVariables.OMSCRC4L)
    public void setOmsCrc4l(HexString oms_crc4l);

    @RamGetter(EnumRamVariables.OMSCRC4L)
    public HexString getOmsCrc4l();

    /**
     * The OMSMETER group repeats device type, ident number, manufacturer and version with a METER
     * infix. OMSMETERDEVICETYPE is distinct from OMSDEVICETYPE above, so writing one does not name
     * the other.
     */
    @RamSetter(EnumRamVariables.OMSMETERDEVICETYPE)
    public void setOmsMeterDevicetype(HexString oms_metersdevicetype);

    @RamGetter(EnumRamVariables.OMSMETERDEVICETYPE)
    public HexString getOmsMeterDevicetype();

    /**
     * The meter ident number is split into four parts, OMSMETERIDENTNR0 to OMSMETERIDENTNR3, and
     * the meter manufacturer into two. Like the other split values, each part needs its own call,
     * and order comes from the digit suffix.
     */
    @RamSetter(EnumRamVariables.OMSMETERIDENTNR0)
    public void setOmsMeterIdentNr0(HexString oms_meterIdentNr0);

    @RamGetter(EnumRamVariables.OMSMETERIDENTNR0)
    public HexString getOmsMeterIdentNr0();

    @RamSetter(EnumRamVariables.OMSMETERIDENTNR1)
    public void setOmsMeterIdentNr1(HexString oms_meterIdentNr1);

    @RamGetter(EnumRamVariables.OMSMETERIDENTNR1)
    public HexString getOmsMeterIdentNr1();

    @RamSetter(EnumRamVariables.OMSMETERIDENTNR2)
    public void setOmsMeterIdentNr2(HexString oms_meterIdentNr2);

    @RamGetter(EnumRamVariables.OMSMETERIDENTNR2)
    public HexString getOmsMeterIdentNr2();

    @RamSetter(EnumRamVariables.OMSMETERIDENTNR3)
    public void setOmsMeterIdentNr3(HexString oms_meterIdentNr3);

    @RamGetter(EnumRamVariables.OMSMETERIDENTNR3)
    public HexString getOmsMeterIdentNr3();

    @RamSetter(EnumRamVariables.OMSMETERMANUFACTURER0)
    public void setOmsMeterManufacturer0(HexString oms_meterManufacturer0);

    @RamGetter(EnumRamVariables.OMSMETERMANUFACTURER0)
    public HexString getOmsMeterManufacturer0();

    @RamSetter(EnumRamVariables.OMSMETERMANUFACTURER1)
    public void setOmsMeterManufacturer1(HexString oms_meterManufacturer1);

    @RamGetter(EnumRamVariables.OMSMETERMANUFACTURER1)
    public HexString getOmsMeterManufacturer1();

    @RamSetter(EnumRamVariables.OMSMETERVERSION)
    public void setOmsMeterVersion(HexString oms_meterVersion);

    @RamGetter(EnumRamVariables.OMSMETERVERSION)
    public HexString getOmsMeterVersion();

    /**
     * OMSVERIFY0 and OMSVERIFY1 are stored values only. Nothing in these declarations compares
     * them against signatures or CRCs.
     */
    @RamSetter(EnumRamVariables.OMSVERIFY0)
    public void setOmsVerify0(HexString oms_verify0);

    @RamGetter(EnumRamVariables.OMSVERIFY0)
    public HexString getOmsVerify0();

    @RamSetter(EnumRamVariables.OMSVERIFY1)
    public void setOmsVerify1(HexString oms_verify1);

    @RamGetter(EnumRamVariables.OMSVERIFY1)
    public HexString getOmsVerify1();

    /**
     * The PRIM-prefixed constants DEVICETYPE, MANUFACTURER and VERSION are a further separate
     * group, with no declared link to the unprefixed, BU, OMS or OMSMETER variants of the same
     * names.
     */
    @RamSetter(EnumRamVariables.PRIMDEVICETYPE)
    public void setPrimDevicetype(HexString primDevicetype);

    @RamGetter(EnumRamVariables.PRIMDEVICETYPE)
    public HexString getPrimDevicetype();

    @RamSetter(EnumRamVariables.PRIMMANUFACTURER)
    public void setPrimManufacturer(HexString primManufacturer);

    @RamGetter(EnumRamVariables.PRIMMANUFACTURER)
    public HexString getPrimManufacturer();

    @RamSetter(EnumRamVariables.PRIMVERSION)
    public void setPrimVersion(HexString primVersion);

    @RamGetter(EnumRamVariables.PRIMVERSION)
    public HexString getPrimVersion();

    
    /**
     * The OMSDR constants run from OMSDR0 to OMSDR29, which gives 30 constants and 60 methods,
     * each exchanging one HexString. There is no indexed accessor, so a loop over them must call
     * each named method in turn or go through the base interface's enum-keyed contract, if it
     * offers one.
     */
    @RamSetter(EnumRamVariables.OMSDR0)
    public void setOmsDR0(HexString omsdr0);

    @RamGetter(EnumRamVariables.OMSDR0)
    public HexString getOmsDR0();
    
    @RamSetter(EnumRamVariables.OMSDR1)
    public void setOmsDR1(HexString omsdr1);

    @RamGetter(EnumRamVariables.OMSDR1)
    public HexString getOmsDR1();
    
    @RamSetter(EnumRamVariables.OMSDR2)
    public void setOmsDR2(HexString omsdr2);

    @RamGetter(EnumRamVariables.OMSDR2)
    public HexString getOmsDR2();
    
    @RamSetter(EnumRamVariables.OMSDR3)
    public void setOmsDR3(HexString omsdr3);

    @RamGetter(EnumRamVariables.OMSDR3)
    public HexString getOmsDR3();
    
    @RamSetter(EnumRamVariables.OMSDR4)
    public void setOmsDR4(HexString omsdr4);

    @RamGetter(EnumRamVariables.OMSDR4)
    public HexString getOmsDR4();
    
    @RamSetter(EnumRamVariables.OMSDR5)
    public void setOmsDR5(HexString omsdr5);

    @RamGetter(EnumRamVariables.OMSDR5)
    public HexString getOmsDR5();
    
    @RamSetter(EnumRamVariables.OMSDR6)
    public void setOmsDR6(HexString omsdr6);

    @RamGetter(EnumRamVariables.OMSDR6)
    public HexString getOmsDR6();
    
    @RamSetter(EnumRamVariables.OMSDR7)
    public void setOmsDR7(HexString omsdr7);

    @RamGetter(EnumRamVariables.OMSDR7)
    public HexString getOmsDR7();
    
    @RamSetter(EnumRamVariables.OMSDR8)
    public void setOmsDR8(HexString omsdr8);

    @RamGetter(EnumRamVariables.OMSDR8)
    public HexString getOmsDR8();
    
    @RamSetter(EnumRamVariables.OMSDR9)
    public void setOmsDR9(HexString omsdr9);

    @RamGetter(EnumRamVariables.OMSDR9)
    public HexString getOmsDR9();

    @RamSetter(EnumRamVariables.OMSDR10)
    public void setOmsDR10(HexString omsdr10);

    @RamGetter(EnumRamVariables.OMSDR10)
    public HexString getOmsDR10();

    @RamSetter(EnumRamVariables.OMSDR11)
    public void setOmsDR11(HexString omsdr11);

    @RamGetter(EnumRamVariables.OMSDR11)
    public HexString getOmsDR11();
    
    @RamSetter(EnumRamVariables.OMSDR12)
    public void setOmsDR12(HexString omsdr12);

    @RamGetter(EnumRamVariables.OMSDR12)
    public HexString getOmsDR12();
    
    @RamSetter(EnumRamVariables.OMSDR13)
    public void setOmsDR13(HexString omsdr13);

    @RamGetter(EnumRamVariables.OMSDR13)
    public HexString getOmsDR13();
    
    @RamSetter(EnumRamVariables.OMSDR14)
    public void setOmsDR14(HexString omsdr14);

    @RamGetter(EnumRamVariables.OMSDR14)
    public HexString getOmsDR14();

    @RamSetter(EnumRamVariables.OMSDR15)
    public void setOmsDR15(HexString omsdr15);

    @RamGetter(EnumRamVariables.OMSDR15)
    public HexString getOmsDR15();

    @RamSetter(EnumRamVariables.OMSDR16)
    public void setOmsDR16(HexString omsdr16);

    @RamGetter(EnumRamVariables.OMSDR16)
    public HexString getOmsDR16();

    @RamSetter(EnumRamVariables.OMSDR17)
    public void setOmsDR17(HexString omsdr17);

    @RamGetter(EnumRamVariables.OMSDR17)
    public HexString getOmsDR17();
    
    @RamSetter(EnumRamVariables.OMSDR18)
    public void setOmsDR18(HexString omsdr18);

    @RamGetter(EnumRamVariables.OMSDR18)
    public HexString getOmsDR18();
    
    
    @RamSetter(EnumRamVariables.OMSDR19)
    public void setOmsDR19(HexString omsdr19);

    @RamGetter(EnumRamVariables.OMSDR19)
    public HexString getOmsDR19();
    
    @RamSetter(EnumRamVariables.OMSDR20)
    public void setOmsDR20(HexString omsdr20);

    @RamGetter(EnumRamVariables.OMSDR20)
    public HexString getOmsDR20();
    
    
    @RamSetter(EnumRamVariables.OMSDR21)
    public void setOmsDR21(HexString omsdr21);

    @RamGetter(EnumRamVariables.OMSDR21)
    public HexString getOmsDR21();
    
    @RamSetter(EnumRamVariables.OMSDR22)
    public void setOmsDR22(HexString omsdr22);

    @RamGetter(EnumRamVariables.OMSDR22)
    public HexString getOmsDR22();

    @RamSetter(EnumRamVariables.OMSDR23)
    public void setOmsDR23(HexString omsdr23);

    @RamGetter(EnumRamVariables.OMSDR23)
    public HexString getOmsDR23();

    @RamSetter(EnumRamVariables.OMSDR24)
    public void setOmsDR24(HexString omsdr24);

    @RamGetter(EnumRamVariables.OMSDR24)
    public HexString getOmsDR24();

    @RamSetter(EnumRamVariables.OMSDR25)
    public void setOmsDR25(HexString omsdr25);

    @RamGetter(EnumRamVariables.OMSDR25)
    public HexString getOmsDR25();

    @RamSetter(EnumRamVariables.OMSDR26)
    public void setOmsDR26(HexString omsdr26);

    @RamGetter(EnumRamVariables.OMSDR26)
    public HexString getOmsDR26();

    @RamSetter(EnumRamVariables.OMSDR27)
    public void setOmsDR27(HexString omsdr27);

    @RamGetter(EnumRamVariables.OMSDR27)
    public HexString getOmsDR27();

    @RamSetter(EnumRamVariables.OMSDR28)
    public void setOmsDR28(HexString omsdr28);

    @RamGetter(EnumRamVariables.OMSDR28)
    public HexString getOmsDR28();

    @RamSetter(EnumRamVariables.OMSDR29)
    public void setOmsDR29(HexString omsdr29);

    @RamGetter(EnumRamVariables.OMSDR29)
    public HexString getOmsDR29();

    /**
     * OMSHFSENDPERIOD is separate from HFSENDPERIOD declared earlier. Setting the period through
     * one pair does not name the other's constant.
     */
    @RamSetter(EnumRamVariables.OMSHFSENDPERIOD)
    public void setOmsHfSendPeriod(HexString oms_hfsendperiod);

    @RamGetter(EnumRamVariables.OMSHFSENDPERIOD)
    public HexString getOmsHfSendPeriod();
    
    /**
     * The SWPATCH constants MAIN, IRDA, HFTX, COM, IOS, TIME, SCAN and TASK are eight independent
     * keys. Setter parameter names vary in case, such as swPatchirda and swpatchcom, which does
     * not affect callers.
     */
    @RamSetter(EnumRamVariables.SWPATCHMAIN)
    public void setSwPatchMain(HexString swpatchmain);

    @RamGetter(EnumRamVariables.SWPATCHMAIN)
    public HexString getSwPatchMain();
    
    @RamSetter(EnumRamVariables.SWPATCHIRDA)
    public void setSwPatchIrda(HexString swPatchirda);

    @RamGetter(EnumRamVariables.SWPATCHIRDA)
    public HexString getSwPatchIrda();

    @RamSetter(EnumRamVariables.SWPATCHHFTX)
    public void setSwPatchHfTx(HexString swPatchhftx);

    @RamGetter(EnumRamVariables.SWPATCHHFTX)
    public HexString getSwPatchHfTx();

    @RamSetter(EnumRamVariables.SWPATCHCOM)
    public void setSwPatchCom(HexString swpatchcom);

    @RamGetter(EnumRamVariables.SWPATCHCOM)
    public HexString getSwPatchCom();

    @RamSetter(EnumRamVariables.SWPATCHIOS)
    public void setSwPatchIos(HexString swpatchios);

    @RamGetter(EnumRamVariables.SWPATCHIOS)
    public HexString getSwPatchIos();

    @RamSetter(EnumRamVariables.SWPATCHTIME)
    public void setSwPatchTime(HexString swpatchtime);

    @RamGetter(EnumRamVariables.SWPATCHTIME)
    public HexString getSwPatchTime();

    @RamSetter(EnumRamVariables.SWPATCHSCAN)
    public void setSwPatchScan(HexString swpatchscan);

    @RamGetter(EnumRamVariables.SWPATCHSCAN)
    public HexString getSwPatchScan();
    
    @RamSetter(EnumRamVariables.SWPATCHTASK)
    public void setSwPatchTask(HexString swPatchTask);

    @RamGetter(EnumRamVariables.SWPATCHTASK)
    public HexString getSwPatchTask();

    /**
     * The reserved constants carry a hexadecimal-looking suffix that is part of their names. The
     * method name and the annotation constant spell the suffix the same way, with an upper-case X
     * in the constant and a lower-case x in the method, and a new entry should keep both spellings
     * consistent so it can be found by either.
     */
    @RamSetter(EnumRamVariables.RESERVED0X0315)
    public void setReserved0x0315(HexString reserved_0x0315);

    @RamGetter(EnumRamVariables.RESERVED0X0315)
    public HexString getReserved0x0315();

    @RamSetter(EnumRamVariables.RESERVED0X036F)
    public void setReserved0x036F(HexString reserved_0x036F);

    @RamGetter(EnumRamVariables.RESERVED0X036F)
    public HexString getReserved0x036F();

    @RamSetter(EnumRamVariables.RESERVED0X02FD)
    public void setReserved0x02FD(HexString reserved_0x02FD);

    @RamGetter(EnumRamVariables.RESERVED0X02FD)
    public HexString getReserved0x02FD();

    @RamSetter(EnumRamVariables.RESERVED0X0301)
    public void setReserved0x0301(HexString reserved_0x0301);

    @RamGetter(EnumRamVariables.RESERVED0X0301)
    public HexString getReserved0x0301();

    @RamSetter(EnumRamVariables.RESERVED0X1019)
    public void setReserved0x1019(HexString reserved_0x1019);

    @RamGetter(EnumRamVariables.RESERVED0X1019)
    public HexString getReserved0x1019();

    @RamSetter(EnumRamVariables.RESERVED0X101C)
    public void setReserved0x101C(HexString reserved_0x101C);

    @RamGetter(EnumRamVariables.RESERVED0X101C)
    public HexString getReserved0x101C();

    @RamSetter(EnumRamVariables.RESERVED0X101D)
    public void setReserved0x101D(HexString reserved_0x101D);

    @RamGetter(EnumRamVariables.RESERVED0X101D)
    public HexString getReserved0x101D();
    
    /**
     * VALUEHIST is a standalone key, declared well apart from VALUEA to VALUED. It has its own
     * pair and no declared tie to those four.
     */
    @RamSetter(EnumRamVariables.VALUEHIST)
    public void setValueHist(HexString valueHist);

    @RamGetter(EnumRamVariables.VALUEHIST)
    public HexString getValueHist();

    /**
     * The WOL constants run from WOL0 to WOL19, which gives 20 pairs in ascending order. The
     * method names use upper-case WOL, so callers must write getWOL0 and not getWol0.
     */
    @RamSetter(EnumRamVariables.WOL0)
    public void setWOL0(HexString wol0);

    @RamGetter(EnumRamVariables.WOL0)
    public HexString getWOL0();

    @RamSetter(EnumRamVariables.WOL1)
    public void setWOL1(HexString wol1);

    @RamGetter(EnumRamVariables.WOL1)
    public HexString getWOL1();

    @RamSetter(EnumRamVariables.WOL2)
    public void setWOL2(HexString wol2);

    @RamGetter(EnumRamVariables.WOL2)
    public HexString getWOL2();

    @RamSetter(EnumRamVariables.WOL3)
    public void setWOL3(HexString wol3);

    @RamGetter(EnumRamVariables.WOL3)
    public HexString getWOL3();

    @RamSetter(EnumRamVariables.WOL4)
    public void setWOL4(HexString wol4);

    @RamGetter(EnumRamVariables.WOL4)
    public HexString getWOL4();

    @RamSetter(EnumRamVariables.WOL5)
    public void setWOL5(HexString wol5);

    @RamGetter(EnumRamVariables.WOL5)
    public HexString getWOL5();

    @RamSetter(EnumRamVariables.WOL6)
    public void setWOL6(HexString wol6);

    @RamGetter(EnumRamVariables.WOL6)
    public HexString getWOL6();

    @RamSetter(EnumRamVariables.WOL7)
    public void setWOL7(HexString wol7);

    @RamGetter(EnumRamVariables.WOL7)
    public HexString getWOL7();

    @RamSetter(EnumRamVariables.WOL8)
    public void setWOL8(HexString wol8);

    @RamGetter(EnumRamVariables.WOL8)
    public HexString getWOL8();

    @RamSetter(EnumRamVariables.WOL9)
    public void setWOL9(HexString wol9);

    @RamGetter(EnumRamVariables.WOL9)
    public HexString getWOL9();

    @RamSetter(EnumRamVariables.WOL10)
    public void setWOL10(HexString wol10);

    @RamGetter(EnumRamVariables.WOL10)
    public HexString getWOL10();

    @RamSetter(EnumRamVariables.WOL11)
    public void setWOL11(HexString wol11);

    @RamGetter(EnumRamVariables.WOL11)
    public HexString getWOL11();

    @RamSetter(EnumRamVariables.WOL12)
    public void setWOL12(HexString wol12);

    @RamGetter(EnumRamVariables.WOL12)
    public HexString getWOL12();

    @RamSetter(EnumRamVariables.WOL13)
    public void setWOL13(HexString wol13);

    @RamGetter(EnumRamVariables.WOL13)
    public HexString getWOL13();

    @RamSetter(EnumRamVariables.WOL14)
    public void setWOL14(HexString wol14);

    @RamGetter(EnumRamVariables.WOL14)
    public HexString getWOL14();

    @RamSetter(EnumRamVariables.WOL15)
    public void setWOL15(HexString wol15);

    @RamGetter(EnumRamVariables.WOL15)
    public HexString getWOL15();

    @RamSetter(EnumRamVariables.WOL16)
    public void setWOL16(HexString wol16);

    @RamGetter(EnumRamVariables.WOL16)
    public HexString getWOL16();

    @RamSetter(EnumRamVariables.WOL17)
    public void setWOL17(HexString wol17);

    @RamGetter(EnumRamVariables.WOL17)
    public HexString getWOL17();

    @RamSetter(EnumRamVariables.WOL18)
    public void setWOL18(HexString wol18);

    @RamGetter(EnumRamVariables.WOL18)
    public HexString getWOL18();
    
    @RamSetter(EnumRamVariables.WOL19)
    public void setWOL19(HexString wol19);

    @RamGetter(EnumRamVariables.WOL19)
    public HexString getWOL19();
    
    /**
     * A long run of reserved pairs begins here and continues to the end of the interface, with
     * suffixes ascending from 10D4 through 10FE without a gap. Each is a normal HexString pair and
     * must be implemented like any other.
     */
    @RamSetter(EnumRamVariables.RESERVED0X10D4)
    public void setReserved0x10D4(HexString reserved0x10D4);

    @RamGetter(EnumRamVariables.RESERVED0X10D4)
    public HexString getReserved0x10D4();

    @RamSetter(EnumRamVariables.RESERVED0X10D5)
    public void setReserved0x10D5(HexString reserved0x10D5);

    @RamGetter(EnumRamVariables.RESERVED0X10D5)
    public HexString getReserved0x10D5();
    
 
    @RamSetter(EnumRamVariables.RESERVED0X10D6)
    public void setReserved0x10D6(HexString reserved0x10D6);

    @RamGetter(EnumRamVariables.RESERVED0X10D6)
    public HexString getReserved0x10D6();

    @RamSetter(EnumRamVariables.RESERVED0X10D7)
    public void setReserved0x10D7(HexString reserved0x10D7);

    @RamGetter(EnumRamVariables.RESERVED0X10D7)
    public HexString getReserved0x10D7();

    @RamSetter(EnumRamVariables.RESERVED0X10D8)
    public void setReserved0x10D8(HexString reserved0x10D8);

    @RamGetter(EnumRamVariables.RESERVED0X10D8)
    public HexString getReserved0x10D8();

    @RamSetter(EnumRamVariables.RESERVED0X10D9)
    public void setReserved0x10D9(HexString reserved0x10D9);

    @RamGetter(EnumRamVariables.RESERVED0X10D9)
    public HexString getReserved0x10D9();

    @RamSetter(EnumRamVariables.RESERVED0X10DA)
    public void setReserved0x10DA(HexString reserved0x10DA);

    @RamGetter(EnumRamVariables.RESERVED0X10DA)
    public HexString getReserved0x10DA();

    @RamSetter(EnumRamVariables.RESERVED0X10DB)
    public void setReserved0x10DB(HexString reserved0x10DB);

    @RamGetter(EnumRamVariables.RESERVED0X10DB)
    public HexString getReserved0x10DB();

    @RamSetter(EnumRamVariables.RESERVED0X10DC)
    public void setReserved0x10DC(HexString reserved0x10DC);

    @RamGetter(EnumRamVariables.RESERVED0X10DC)
    public HexString getReserved0x10DC();
    
    @RamSetter(EnumRamVariables.RESERVED0X10DD)
    public void setReserved0x10DD(HexString reserved0x10DD);

    @RamGetter(EnumRamVariables.RESERVED0X10DD)
    public HexString getReserved0x10DD();

    @RamSetter(EnumRamVariables.RESERVED0X10DE)
    public void setReserved0x10DE(HexString reserved0x10DE);

    @RamGetter(EnumRamVariables.RESERVED0X10DE)
    public HexString getReserved0x10DE();

    @RamSetter(EnumRamVariables.RESERVED0X10DF)
    public void setReserved0x10DF(HexString reserved0x10DF);

    @RamGetter(EnumRamVariables.RESERVED0X10DF)
    public HexString getReserved0x10DF();

    @RamSetter(EnumRamVariables.RESERVED0X10E0)
    public void setReserved0x10E0(HexString reserved0x10E0);

    @RamGetter(EnumRamVariables.RESERVED0X10E0)
    public HexString getReserved0x10E0();

    @RamSetter(EnumRamVariables.RESERVED0X10E1)
    public void setReserved0x10E1(HexString reserved0x10E1);

    @RamGetter(EnumRamVariables.RESERVED0X10E1)
    public HexString getReserved0x10E1();

    @RamSetter(EnumRamVariables.RESERVED0X10E2)
    public void setReserved0x10E2(HexString reserved0x10E2);

    @RamGetter(EnumRamVariables.RESERVED0X10E2)
    public HexString getReserved0x10E2();

    @RamSetter(EnumRamVariables.RESERVED0X10E3)
    public void setReserved0x10E3(HexString reserved0x10E3);

    @RamGetter(EnumRamVariables.RESERVED0X10E3)
    public HexString getReserved0x10E3();

    @RamSetter(EnumRamVariables.RESERVED0X10E4)
    public void setReserved0x10E4(HexString reserved0x10E4);

    @RamGetter(EnumRamVariables.RESERVED0X10E4)
    public HexString getReserved0x10E4();
    
    @RamSetter(EnumRamVariables.RESERVED0X10E5)
    public void setReserved0x10E5(HexString reserved0x10E5);

    @RamGetter(EnumRamVariables.RESERVED0X10E5)
    public HexString getReserved0x10E5();
    
 
    /**
     * The stray blank lines before this pair do not break the run; the reserved entries continue
     * in ascending suffix order. Declaration position still has no meaning to Java callers or to
     * reflection.
     */
    @RamSetter(EnumRamVariables.RESERVED0X10E6)
    public void setReserved0x10E6(HexString reserved0x10E6);

    @RamGetter(EnumRamVariables.RESERVED0X10E6)
    public HexString getReserved0x10E6();

    @RamSetter(EnumRamVariables.RESERVED0X10E7)
    public void setReserved0x10E7(HexString reserved0x10E7);

    @RamGetter(EnumRamVariables.RESERVED0X10E7)
    public HexString getReserved0x10E7();

    @RamSetter(EnumRamVariables.RESERVED0X10E8)
    public void setReserved0x10E8(HexString reserved0x10E8);

    @RamGetter(EnumRamVariables.RESERVED0X10E8)
    public HexString getReserved0x10E8();

    @RamSetter(EnumRamVariables.RESERVED0X10E9)
    public void setReserved0x10E9(HexString reserved0x10E9);

    @RamGetter(EnumRamVariables.RESERVED0X10E9)
    public HexString getReserved0x10E9();
    
    @RamSetter(EnumRamVariables.RESERVED0X10EA)
    public void setReserved0x10EA(HexString reserved0x10EA);

    @RamGetter(EnumRamVariables.RESERVED0X10EA)
    public HexString getReserved0x10EA();

    @RamSetter(EnumRamVariables.RESERVED0X10EB)
    public void setReserved0x10EB(HexString reserved0x10EB);

    @RamGetter(EnumRamVariables.RESERVED0X10EB)
    public HexString getReserved0x10EB();

    @RamSetter(EnumRamVariables.RESERVED0X10EC)
    public void setReserved0x10EC(HexString reserved0x10EC);

    @RamGetter(EnumRamVariables.RESERVED0X10EC)
    public HexString getReserved0x10EC();
    
    @RamSetter(EnumRamVariables.RESERVED0X10ED)
    public void setReserved0x10ED(HexString reserved0x10ED);

    @RamGetter(EnumRamVariables.RESERVED0X10ED)
    public HexString getReserved0x10ED();

    @RamSetter(EnumRamVariables.RESERVED0X10EE)
    public void setReserved0x10EE(HexString reserved0x10EE);

    @RamGetter(EnumRamVariables.RESERVED0X10EE)
    public HexString getReserved0x10EE();

    @RamSetter(EnumRamVariables.RESERVED0X10EF)
    public void setReserved0x10EF(HexString reserved0x10EF);

    @RamGetter(EnumRamVariables.RESERVED0X10EF)
    public HexString getReserved0x10EF();

    @RamSetter(EnumRamVariables.RESERVED0X10F0)
    public void setReserved0x10F0(HexString reserved0x10F0);

    @RamGetter(EnumRamVariables.RESERVED0X10F0)
    public HexString getReserved0x10F0();
    
    @RamSetter(EnumRamVariables.RESERVED0X10F1)
    public void setReserved0x10F1(HexString reserved0x10F1);

    @RamGetter(EnumRamVariables.RESERVED0X10F1)
    public HexString getReserved0x10F1();

    @RamSetter(EnumRamVariables.RESERVED0X10F2)
    public void setReserved0x10F2(HexString reserved0x10F2);

    @RamGetter(EnumRamVariables.RESERVED0X10F2)
    public HexString getReserved0x10F2();

    @RamSetter(EnumRamVariables.RESERVED0X10F3)
    public void setReserved0x10F3(HexString reserved0x10F3);

    @RamGetter(EnumRamVariables.RESERVED0X10F3)
    public HexString getReserved0x10F3();

    @RamSetter(EnumRamVariables.RESERVED0X10F4)
    public void setReserved0x10F4(HexString reserved0x10F4);

    @RamGetter(EnumRamVariables.RESERVED0X10F4)
    public HexString getReserved0x10F4();
    
    @RamSetter(EnumRamVariables.RESERVED0X10F5)
    public void setReserved0x10F5(HexString reserved0x10F5);

    @RamGetter(EnumRamVariables.RESERVED0X10F5)
    public HexString getReserved0x10F5();
    
    @RamSetter(EnumRamVariables.RESERVED0X10F6)
    public void setReserved0x10F6(HexString reserved0x10F6);

    @RamGetter(EnumRamVariables.RESERVED0X10F6)
    public HexString getReserved0x10F6();

    @RamSetter(EnumRamVariables.RESERVED0X10F7)
    public void setReserved0x10F7(HexString reserved0x10F7);

    @RamGetter(EnumRamVariables.RESERVED0X10F7)
    public HexString getReserved0x10F7();

    @RamSetter(EnumRamVariables.RESERVED0X10F8)
    public void setReserved0x10F8(HexString reserved0x10F8);

    @RamGetter(EnumRamVariables.RESERVED0X10F8)
    public HexString getReserved0x10F8();
    
    @RamSetter(EnumRamVariables.RESERVED0X10F9)
    public void setReserved0x10F9(HexString reserved0x10F9);

    @RamGetter(EnumRamVariables.RESERVED0X10F9)
    public HexString getReserved0x10F9();

    @RamSetter(EnumRamVariables.RESERVED0X10FA)
    public void setReserved0x10FA(HexString reserved0x10FA);

    @RamGetter(EnumRamVariables.RESERVED0X10FA)
    public HexString getReserved0x10FA();

    @RamSetter(EnumRamVariables.RESERVED0X10FB)
    public void setReserved0x10FB(HexString reserved0x10FB);

    @RamGetter(EnumRamVariables.RESERVED0X10FB)
    public HexString getReserved0x10FB();

    @RamSetter(EnumRamVariables.RESERVED0X10FC)
    public void setReserved0x10FC(HexString reserved0x10FC);

    @RamGetter(EnumRamVariables.RESERVED0X10FC)
    public HexString getReserved0x10FC();

    @RamSetter(EnumRamVariables.RESERVED0X10FD)
    public void setReserved0x10FD(HexString reserved0x10FD);

    @RamGetter(EnumRamVariables.RESERVED0X10FD)
    public HexString getReserved0x10FD();
    
    /**
     * RESERVED0X10FE is the last pair declared. A new variable added after it must follow the same
     * pattern: add the constant to EnumRamVariables, then declare the tagged setter and getter,
     * and add both to every implementing class.
     */
    @RamSetter(EnumRamVariables.RESERVED0X10FE)
    public void setReserved0x10FE(HexString reserved0x10FE);

    @RamGetter(EnumRamVariables.RESERVED0X10FE)
    public HexString getReserved0x10FE();
}
