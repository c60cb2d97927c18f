/*
 * Declares typed read and write access to a fixed set of RAM variables, every value carried as a
 * HexString. Each abstract method carries a RamGetter or RamSetter annotation whose value names
 * one EnumRamVariables constant, and that constant, not the method name, records which variable
 * the method stands for. The interface extends IGenericRamData with the same enum as its type
 * argument, so the generic contract and these methods share one key type. All getters come first
 * and all setters after, in matching order, each setter annotated with the same constant as its
 * getter. No decoding into numbers, dates or text happens here, and the interface holds no state.
 */
package com.evnevan.device.module.izar.re.mbus;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * Getter and setter methods for the RAM data. The raw data fields are mapped on
 * the method getters and setters.
 */
@SuppressWarnings("deprecation")
public interface IRamData extends
        IGenericRamData<EnumRamVariables> {
    /**
     * Each getter takes no arguments and returns the variable as a HexString. The annotation value
     * is the only link to its EnumRamVariables constant, so renaming the method leaves that link
     * as it is, while editing the annotation points the method at another variable.
     */
    @Annotations.RamGetter(value = EnumRamVariables.CIFIELD)
    public abstract HexString getCiField();
    /**
     * The COM-prefixed getters up to getComTime each map to their own constant. Nothing groups the
     * related counters, errors and states into one object, so a caller that needs several of them
     * makes one call per variable.
     */
    @Annotations.RamGetter(value = EnumRamVariables.COMBITTIME)
    public abstract HexString getComBittime();
    @Annotations.RamGetter(value = EnumRamVariables.COMBYTEERROR)
    public abstract HexString getComByteError();
    @Annotations.RamGetter(value = EnumRamVariables.COMCOUNT)
    public abstract HexString getComCount();
    @Annotations.RamGetter(value = EnumRamVariables.COMDATAERROR)
    public abstract HexString getComDataError();
    @Annotations.RamGetter(value = EnumRamVariables.COMERROR)
    public abstract HexString getComError();
    @Annotations.RamGetter(value = EnumRamVariables.COMNOREPLY)
    public abstract HexString getComNoReply();
    @Annotations.RamGetter(value = EnumRamVariables.COMNOREPLYBIT)
    public abstract HexString getComNoReplyBit();
    @Annotations.RamGetter(value = EnumRamVariables.COMPERIODBAT)
    public abstract HexString getComPeriodBat();
    @Annotations.RamGetter(value = EnumRamVariables.COMPERIODEXTVCC)
    public abstract HexString getComPeriodExtVcc();
    @Annotations.RamGetter(value = EnumRamVariables.COMREQUEST)
    public abstract HexString getComRequest();
    @Annotations.RamGetter(value = EnumRamVariables.COMSTATE)
    public abstract HexString getComState();
    @Annotations.RamGetter(value = EnumRamVariables.COMSTEP)
    public abstract HexString getComStep();
    @Annotations.RamGetter(value = EnumRamVariables.COMTEMPERROR)
    public abstract HexString getComTempError();
    @Annotations.RamGetter(value = EnumRamVariables.COMTIME)
    public abstract HexString getComTime();
    @Annotations.RamGetter(value = EnumRamVariables.CONTROL)
    public abstract HexString getControl();
    @Annotations.RamGetter(value = EnumRamVariables.CONTROLFIELD)
    public abstract HexString getControlField();
    /**
     * getCrc1 returns the stored value as it is; this interface declares no method that computes
     * it or compares it with other fields, so any such check lies with the caller.
     */
    @Annotations.RamGetter(value = EnumRamVariables.CRC1)
    public abstract HexString getCrc1();
    @Annotations.RamGetter(value = EnumRamVariables.CURRENTDATE)
    public abstract HexString getCurrentDate();
    /**
     * Hour, minute and second are three distinct constants with three getters, so a caller builds
     * a full time of day from three separate HexString reads; the date comes from a fourth,
     * getCurrentDate.
     */
    @Annotations.RamGetter(value = EnumRamVariables.CURRENTTIMEHOUR)
    public abstract HexString getCurrentTimeHour();
    @Annotations.RamGetter(value = EnumRamVariables.CURRENTTIMEMIN)
    public abstract HexString getCurrentTimeMin();
    @Annotations.RamGetter(value = EnumRamVariables.CURRENTTIMESEC)
    public abstract HexString getCurrentTimeSec();
    /**
     * The DRH group spans four constants, DRH, DRHSTRING, DRHCNT and DRHSTATE, and their method
     * names mix casing: getDRHString sits beside getDRHcnt and getDRHstate. Java method names are
     * case-sensitive, so callers must match the exact spelling.
     */
    @Annotations.RamGetter(value = EnumRamVariables.DRH)
    public abstract HexString getDRH();
    @Annotations.RamGetter(value = EnumRamVariables.DRHSTRING)
    public abstract HexString getDRHString();

    @Annotations.RamGetter(value = EnumRamVariables.DRHCNT)
    public abstract HexString getDRHcnt();

    @Annotations.RamGetter(value = EnumRamVariables.DRHSTATE)
    public abstract HexString getDRHstate();

    /**
     * The method is spelled getDevicetype with a lowercase t, while its setter's parameter is
     * deviceType; only the method name matters to callers.
     */
    @Annotations.RamGetter(value = EnumRamVariables.DEVICETYPE)
    public abstract HexString getDevicetype();
    /**
     * Casing of the suffix differs across similar names: getExtVCC here, getPumpVcc further down.
     * Each is bound by its own annotation, so the spelling has no effect on which variable is
     * read.
     */
    @Annotations.RamGetter(value = EnumRamVariables.EXTVCC)
    public abstract HexString getExtVCC();
    @Annotations.RamGetter(value = EnumRamVariables.FLAGS)
    public abstract HexString getFlags();

    /**
     * The five HF-prefixed getters, from byte count to wait time, each map to a separate constant.
     * getHfKey has the same HexString type as every other field, so the type alone does not set
     * its value apart.
     */
    @Annotations.RamGetter(value = EnumRamVariables.HFBYTECNT)
    public abstract HexString getHfByteCnt();

    @Annotations.RamGetter(value = EnumRamVariables.HFENCRYPT)
    public abstract HexString getHfEncrypt();

    @Annotations.RamGetter(value = EnumRamVariables.HFKEY)
    public abstract HexString getHfKey();

    @Annotations.RamGetter(value = EnumRamVariables.HFSENDPERIOD)
    public abstract HexString getHfSendPeriod();

    @Annotations.RamGetter(value = EnumRamVariables.HFWAITTIME)
    public abstract HexString getHfWaitTime();

    @Annotations.RamGetter(value = EnumRamVariables.IDENTNR)
    public abstract HexString getIdentNr();
    @Annotations.RamGetter(value = EnumRamVariables.LENGTHFIELD)
    public abstract HexString getLengthField();

    @Annotations.RamGetter(value = EnumRamVariables.LIFEDAYSLEFT)
    public abstract HexString getLifeDaysLeft();
    @Annotations.RamGetter(value = EnumRamVariables.LINKDATE)
    public abstract HexString getLinkDate();
    @Annotations.RamGetter(value = EnumRamVariables.LINKTIME)
    public abstract HexString getLinkTime();
    @Annotations.RamGetter(value = EnumRamVariables.LOGINTIMEOUT)
    public abstract HexString getLoginTimeout();
    /**
     * Two prefixes coexist: getMBusAppReset and getMBusPowerDown use a capital B, while the
     * getters from getMbusByteCnt onward use a lowercase b. Both spellings are bound through their
     * annotations, and callers must use each exactly as declared.
     */
    @Annotations.RamGetter(value = EnumRamVariables.MBUSAPPRESET)
    public abstract HexString getMBusAppReset();
    @Annotations.RamGetter(value = EnumRamVariables.MBUSPOWERDOWN)
    public abstract HexString getMBusPowerDown();
    /**
     * Only four numbered MC constants appear, numbered 0, 1, 2 and 6; this interface declares no
     * getter for other numbers.
     */
    @Annotations.RamGetter(value = EnumRamVariables.MC0COM)
    public abstract HexString getMC0Com();
    @Annotations.RamGetter(value = EnumRamVariables.MC1MIR)
    public abstract HexString getMC1Mir();
    @Annotations.RamGetter(value = EnumRamVariables.MC2EMV)
    public abstract HexString getMC2EMV();
    @Annotations.RamGetter(value = EnumRamVariables.MC6COUNTDOWN)
    public abstract HexString getMC6Countdown();
    @Annotations.RamGetter(value = EnumRamVariables.MCONTROL)
    public abstract HexString getMControl();
    @Annotations.RamGetter(value = EnumRamVariables.MANUFACTURER)
    public abstract HexString getManufacturer();
    /**
     * The constant MASTERPASSWORT and the method getMasterPasswort share the same spelling, which
     * differs from USERPASSWORD further down. Any reference must use the spelling as declared
     * here.
     */
    @Annotations.RamGetter(value = EnumRamVariables.MASTERPASSWORT)
    public abstract HexString getMasterPasswort();

    @Annotations.RamGetter(value = EnumRamVariables.MAXVDBLENGTH)
    public abstract HexString getMaxVDBlength();

    /**
     * The Mbus getters from byte count to transmission counter each bind one constant; nothing
     * here ties length, checksum, validity and state together, so keeping them consistent is up to
     * whoever writes them.
     */
    @Annotations.RamGetter(value = EnumRamVariables.MBUSBYTECNT)
    public abstract HexString getMbusByteCnt();

    @Annotations.RamGetter(value = EnumRamVariables.MBUSCHECKSUM)
    public abstract HexString getMbusChecksum();

    @Annotations.RamGetter(value = EnumRamVariables.MBUSDATAVALID)
    public abstract HexString getMbusDataValid();

    /**
     * MBUSLENGTH and MBUSLENGTHOLD are two independent constants with their own getters and
     * setters; this interface does not copy one into the other.
     */
    @Annotations.RamGetter(value = EnumRamVariables.MBUSLENGTH)
    public abstract HexString getMbusLength();

    @Annotations.RamGetter(value = EnumRamVariables.MBUSLENGTHOLD)
    public abstract HexString getMbusLengthOld();

    /**
     * The two sign getters differ only by their numeric suffix and their constants MBUSSIGN0 and
     * MBUSSIGN1.
     */
    @Annotations.RamGetter(value = EnumRamVariables.MBUSSIGN0)
    public abstract HexString getMbusSign0();

    @Annotations.RamGetter(value = EnumRamVariables.MBUSSIGN1)
    public abstract HexString getMbusSign1();

    @Annotations.RamGetter(value = EnumRamVariables.MBUSSTATE)
    public abstract HexString getMbusState();

    @Annotations.RamGetter(value = EnumRamVariables.MBUSTRANSMISSIONCOUNTER)
    public abstract HexString getMbusTransmissionCounter();
    @Annotations.RamGetter(value = EnumRamVariables.PCCONFIG)
    public abstract HexString getPcConfig();
    @Annotations.RamGetter(value = EnumRamVariables.PRODUCTIONNUMBER)
    public abstract HexString getProductionNumber();
    @Annotations.RamGetter(value = EnumRamVariables.PUMP)
    public abstract HexString getPump();
    @Annotations.RamGetter(value = EnumRamVariables.PUMPTIMEOUT)
    public abstract HexString getPumpTimeout();
    @Annotations.RamGetter(value = EnumRamVariables.PUMPVCC)
    public abstract HexString getPumpVcc();
    @Annotations.RamGetter(value = EnumRamVariables.RXTXDATA)
    public abstract HexString getRXTXData();
    @Annotations.RamGetter(value = EnumRamVariables.RADIO)
    public abstract HexString getRadio();
    /**
     * The release value is split across four constants, main, patch, sub and type, each read by
     * its own call. VERSION is a further constant with its own getter, and this interface does not
     * relate it to these four.
     */
    @Annotations.RamGetter(value = EnumRamVariables.RELEASEMAIN)
    public abstract HexString getReleaseMain();

    @Annotations.RamGetter(value = EnumRamVariables.RELEASEPATCH)
    public abstract HexString getReleasePatch();
    @Annotations.RamGetter(value = EnumRamVariables.RELEASESUB)
    public abstract HexString getReleaseSub();

    @Annotations.RamGetter(value = EnumRamVariables.RELEASETYPE)
    public abstract HexString getReleaseType();

    /**
     * The method names repeat each reserved constant's hex suffix unchanged. Both reserved getters
     * return HexString like the named fields, so callers can read and write them the same way.
     */
    @Annotations.RamGetter(value = EnumRamVariables.RESERVED0X02C0)
    public abstract HexString getReserved0x02C0();

    @Annotations.RamGetter(value = EnumRamVariables.RESERVED0X02FD)
    public abstract HexString getReserved0x02FD();

    @Annotations.RamGetter(value = EnumRamVariables.RESETSTATE)
    public abstract HexString getResetState();
    @Annotations.RamGetter(value = EnumRamVariables.STOCH1)
    public abstract HexString getStoch1();
    @Annotations.RamGetter(value = EnumRamVariables.STOCH2)
    public abstract HexString getStoch2();
    /**
     * Eight SWPATCH constants follow, from COM to TIME, each with one getter here and one setter
     * below.
     */
    @Annotations.RamGetter(value = EnumRamVariables.SWPATCHCOM)
    public abstract HexString getSwPatchCom();
    @Annotations.RamGetter(value = EnumRamVariables.SWPATCHHFTX)
    public abstract HexString getSwPatchHfTx();
    @Annotations.RamGetter(value = EnumRamVariables.SWPATCHIOS)
    public abstract HexString getSwPatchIos();
    @Annotations.RamGetter(value = EnumRamVariables.SWPATCHIRDA)
    public abstract HexString getSwPatchIrda();
    @Annotations.RamGetter(value = EnumRamVariables.SWPATCHMAIN)
    public abstract HexString getSwPatchMain();
    @Annotations.RamGetter(value = EnumRamVariables.SWPATCHSCAN)
    public abstract HexString getSwPatchScan();
    @Annotations.RamGetter(value = EnumRamVariables.SWPATCHTASK)
    public abstract HexString getSwPatchTask();
    @Annotations.RamGetter(value = EnumRamVariables.SWPATCHTIME)
    public abstract HexString getSwPatchTime();
    @Annotations.RamGetter(value = EnumRamVariables.TASKENABLE)
    public abstract HexString getTaskEnable();
    @Annotations.RamGetter(value = EnumRamVariables.USERPASSWORD)
    public abstract HexString getUserPassword();

    @Annotations.RamGetter(value = EnumRamVariables.VALUECNT)
    public abstract HexString getValueCnt();

    /**
     * getVersion binds VERSION alone; a caller that composes a release string from the four
     * release getters gets a separate value from this one.
     */
    @Annotations.RamGetter(value = EnumRamVariables.VERSION)
    public abstract HexString getVersion();

    @Annotations.RamGetter(value = EnumRamVariables.VOLTAGE)
    public abstract HexString getVoltage();

    /**
     * This getter comes after VOLTAGE rather than in alphabetical place; its setter is likewise
     * the last one declared.
     */
    @Annotations.RamGetter(value = EnumRamVariables.APPLICATIONRESETSTRING)
    public abstract HexString getApplicationResetString();

    /**
     * Setters mirror the getters: each takes one HexString and returns void, so no result comes
     * back from a write. The annotation value ties the setter to its constant, and Java parameter
     * names are not part of a method's signature, so names like DRHStrg or getLength affect
     * neither binding nor callers.
     */
    @Annotations.RamSetter(value = EnumRamVariables.CIFIELD)
    public abstract void setCiField(HexString ciField);

    @Annotations.RamSetter(value = EnumRamVariables.COMBITTIME)
    public abstract void setComBittime(HexString comBittime);

    @Annotations.RamSetter(value = EnumRamVariables.COMBYTEERROR)
    public abstract void setComByteError(HexString comByteError);

    @Annotations.RamSetter(value = EnumRamVariables.COMCOUNT)
    public abstract void setComCount(HexString comCount);

    @Annotations.RamSetter(value = EnumRamVariables.COMDATAERROR)
    public abstract void setComDataError(HexString comDataError);

    @Annotations.RamSetter(value = EnumRamVariables.COMERROR)
    public abstract void setComError(HexString comError);

    @Annotations.RamSetter(value = EnumRamVariables.COMNOREPLY)
    public abstract void setComNoReply(HexString comNoReply);

    @Annotations.RamSetter(value = EnumRamVariables.COMNOREPLYBIT)
    public abstract void setComNoReplyBit(HexString comNoReplyBit);

    @Annotations.RamSetter(value = EnumRamVariables.COMPERIODBAT)
    public abstract void setComPeriodBat(HexString comPeriodBat);

    @Annotations.RamSetter(value = EnumRamVariables.COMPERIODEXTVCC)
    public abstract void setComPeriodExtVcc(HexString comPeriodExtVcc);

    @Annotations.RamSetter(value = EnumRamVariables.COMREQUEST)
    public abstract void setComRequest(HexString comRequest);

    @Annotations.RamSetter(value = EnumRamVariables.COMSTATE)
    public abstract void setComState(HexString comState);

    @Annotations.RamSetter(value = EnumRamVariables.COMSTEP)
    public abstract void setComStep(HexString comStep);

    @Annotations.RamSetter(value = EnumRamVariables.COMTEMPERROR)
    public abstract void setComTempError(HexString comTempError);

    @Annotations.RamSetter(value = EnumRamVariables.COMTIME)
    public abstract void setComTime(HexString comTime);

    @Annotations.RamSetter(value = EnumRamVariables.CONTROL)
    public abstract void setControl(HexString control);

    @Annotations.RamSetter(value = EnumRamVariables.CONTROLFIELD)
    public abstract void setControlField(HexString controlField);

    @Annotations.RamSetter(value = EnumRamVariables.CRC1)
    public abstract void setCrc1(HexString crc1);

    @Annotations.RamSetter(value = EnumRamVariables.CURRENTDATE)
    public abstract void setCurrentDate(HexString currentDate);

    @Annotations.RamSetter(value = EnumRamVariables.CURRENTTIMEHOUR)
    public abstract void setCurrentTimeHour(HexString currentTimeHour);

    @Annotations.RamSetter(value = EnumRamVariables.CURRENTTIMEMIN)
    public abstract void setCurrentTimeMin(HexString currentTimeMin);

    @Annotations.RamSetter(value = EnumRamVariables.CURRENTTIMESEC)
    public abstract void setCurrentTimeSec(HexString currentTimeSec);

    @Annotations.RamSetter(value = EnumRamVariables.DRH)
    public abstract void setDRH(HexString drh);

    /**
     * The setter keeps the same casing as getDRHString, while setDRHcnt and setDRHstate below
     * follow their getters' mixed casing.
     */
    @Annotations.RamSetter(value = EnumRamVariables.DRHSTRING)
    public abstract void setDRHString(HexString DRHStrg);

    @Annotations.RamSetter(value = EnumRamVariables.DRHCNT)
    public abstract void setDRHcnt(HexString DRHcnt);

    @Annotations.RamSetter(value = EnumRamVariables.DRHSTATE)
    public abstract void setDRHstate(HexString DRHState);

    @Annotations.RamSetter(value = EnumRamVariables.DEVICETYPE)
    public abstract void setDevicetype(HexString deviceType);

    @Annotations.RamSetter(value = EnumRamVariables.EXTVCC)
    public abstract void setExtVCC(HexString extVCC);

    @Annotations.RamSetter(value = EnumRamVariables.FLAGS)
    public abstract void setFlags(HexString flags);

    @Annotations.RamSetter(value = EnumRamVariables.HFBYTECNT)
    public abstract void setHfByteCnt(HexString hfByteCnt);

    @Annotations.RamSetter(value = EnumRamVariables.HFENCRYPT)
    public abstract void setHfEncrypt(HexString hfEncrypt);

    @Annotations.RamSetter(value = EnumRamVariables.HFKEY)
    public abstract void setHfKey(HexString hfKey);

    @Annotations.RamSetter(value = EnumRamVariables.HFSENDPERIOD)
    public abstract void setHfSendPeriod(HexString hfSendPeriod);

    @Annotations.RamSetter(value = EnumRamVariables.HFWAITTIME)
    public abstract void setHfWaitTime(HexString hfWaitTime);

    @Annotations.RamSetter(value = EnumRamVariables.IDENTNR)
    public abstract void setIdentNr(HexString identNr);

    @Annotations.RamSetter(value = EnumRamVariables.LENGTHFIELD)
    public abstract void setLengthField(HexString lengthField);

    @Annotations.RamSetter(value = EnumRamVariables.LIFEDAYSLEFT)
    public abstract void setLifeDaysLeft(HexString lifeDaysLeft);

    @Annotations.RamSetter(value = EnumRamVariables.LINKDATE)
    public abstract void setLinkDate(HexString linkDate);

    @Annotations.RamSetter(value = EnumRamVariables.LINKTIME)
    public abstract void setLinkTime(HexString linkTime);

    @Annotations.RamSetter(value = EnumRamVariables.LOGINTIMEOUT)
    public abstract void setLoginTimeout(HexString loginTimeout);

    /**
     * The capital-B prefix of the getters carries over to setMBusAppReset and setMBusPowerDown,
     * while the later setters use setMbus with a lowercase b.
     */
    @Annotations.RamSetter(value = EnumRamVariables.MBUSAPPRESET)
    public abstract void setMBusAppReset(HexString mbusAppReset);

    @Annotations.RamSetter(value = EnumRamVariables.MBUSPOWERDOWN)
    public abstract void setMBusPowerDown(HexString mbusPowerDown);

    @Annotations.RamSetter(value = EnumRamVariables.MC0COM)
    public abstract void setMC0Com(HexString mc0COM);

    @Annotations.RamSetter(value = EnumRamVariables.MC1MIR)
    public abstract void setMC1Mir(HexString mc1MIR);

    @Annotations.RamSetter(value = EnumRamVariables.MC2EMV)
    public abstract void setMC2EMV(HexString mc2EMV);

    @Annotations.RamSetter(value = EnumRamVariables.MC6COUNTDOWN)
    public abstract void setMC6Countdown(HexString mc6Countdown);

    @Annotations.RamSetter(value = EnumRamVariables.MCONTROL)
    public abstract void setMControl(HexString mControl);

    @Annotations.RamSetter(value = EnumRamVariables.MANUFACTURER)
    public abstract void setManufacturer(HexString manufacturer);

    @Annotations.RamSetter(value = EnumRamVariables.MASTERPASSWORT)
    public abstract void setMasterPasswort(HexString masterPasswort);

    @Annotations.RamSetter(value = EnumRamVariables.MAXVDBLENGTH)
    public abstract void setMaxVDBlength(HexString maxVDBlength);

    @Annotations.RamSetter(value = EnumRamVariables.MBUSBYTECNT)
    public abstract void setMbusByteCnt(HexString mbusByteCnt);

    @Annotations.RamSetter(value = EnumRamVariables.MBUSCHECKSUM)
    public abstract void setMbusChecksum(HexString mbusChecksum);

    /**
     * Bound to MBUSDATAVALID by its annotation; as with every setter, the parameter name has no
     * part in which variable is written.
     */
    @Annotations.RamSetter(value = EnumRamVariables.MBUSDATAVALID)
    public abstract void setMbusDataValid(HexString getLength);

    @Annotations.RamSetter(value = EnumRamVariables.MBUSLENGTH)
    public abstract void setMbusLength(HexString mbusLength);

    @Annotations.RamSetter(value = EnumRamVariables.MBUSLENGTHOLD)
    public abstract void setMbusLengthOld(HexString mbusLengthOld);

    @Annotations.RamSetter(value = EnumRamVariables.MBUSSIGN0)
    public abstract void setMbusSign0(HexString mbusSign0);

    @Annotations.RamSetter(value = EnumRamVariables.MBUSSIGN1)
    public abstract void setMbusSign1(HexString mbusSign1);

    @Annotations.RamSetter(value = EnumRamVariables.MBUSSTATE)
    public abstract void setMbusState(HexString mbusState);

    @Annotations.RamSetter(value = EnumRamVariables.MBUSTRANSMISSIONCOUNTER)
    public abstract void setMbusTransmissionCounter(
            HexString mbusTransmissionCounter);

    @Annotations.RamSetter(value = EnumRamVariables.PCCONFIG)
    public abstract void setPcConfig(HexString pcConfig);

    @Annotations.RamSetter(value = EnumRamVariables.PRODUCTIONNUMBER)
    public abstract void setProductionNumber(HexString productionNumber);

    @Annotations.RamSetter(value = EnumRamVariables.PUMP)
    public abstract void setPump(HexString pump);

    @Annotations.RamSetter(value = EnumRamVariables.PUMPTIMEOUT)
    public abstract void setPumpTimeout(HexString pumpTimeout);

    @Annotations.RamSetter(value = EnumRamVariables.PUMPVCC)
    public abstract void setPumpVcc(HexString pumpVcc);

    @Annotations.RamSetter(value = EnumRamVariables.RXTXDATA)
    public abstract void setRXTXData(HexString rxTxData);

    @Annotations.RamSetter(value = EnumRamVariables.RADIO)
    public abstract void setRadio(HexString radio);

    @Annotations.RamSetter(value = EnumRamVariables.RELEASEMAIN)
    public abstract void setReleaseMain(HexString releaseMain);

    @Annotations.RamSetter(value = EnumRamVariables.RELEASEPATCH)
    public abstract void setReleasePatch(HexString releasePatch);

    @Annotations.RamSetter(value = EnumRamVariables.RELEASESUB)
    public abstract void setReleaseSub(HexString releaseSub);

    @Annotations.RamSetter(value = EnumRamVariables.RELEASETYPE)
    public abstract void setReleaseType(HexString releaseType);

    /**
     * Both reserved setters use the same parameter name and differ only by method name and
     * annotation constant.
     */
    @Annotations.RamSetter(value = EnumRamVariables.RESERVED0X02C0)
    public abstract void setReserved0x02C0(HexString reserved);

    @Annotations.RamSetter(value = EnumRamVariables.RESERVED0X02FD)
    public abstract void setReserved0x02FD(HexString reserved);

    @Annotations.RamSetter(value = EnumRamVariables.RESETSTATE)
    public abstract void setResetState(HexString resetState);

    @Annotations.RamSetter(value = EnumRamVariables.STOCH1)
    public abstract void setStoch1(HexString stoch1);

    @Annotations.RamSetter(value = EnumRamVariables.STOCH2)
    public abstract void setStoch2(HexString stoch2);

    @Annotations.RamSetter(value = EnumRamVariables.SWPATCHCOM)
    public abstract void setSwPatchCom(HexString swPatchCom);

    @Annotations.RamSetter(value = EnumRamVariables.SWPATCHHFTX)
    public abstract void setSwPatchHfTx(HexString swPatchHfTx);

    @Annotations.RamSetter(value = EnumRamVariables.SWPATCHIOS)
    public abstract void setSwPatchIos(HexString swPatchIos);

    @Annotations.RamSetter(value = EnumRamVariables.SWPATCHIRDA)
    public abstract void setSwPatchIrda(HexString swPatchIrda);

    @Annotations.RamSetter(value = EnumRamVariables.SWPATCHMAIN)
    public abstract void setSwPatchMain(HexString swPatchMain);

    @Annotations.RamSetter(value = EnumRamVariables.SWPATCHSCAN)
    public abstract void setSwPatchScan(HexString swPatchScan);

    @Annotations.RamSetter(value = EnumRamVariables.SWPATCHTASK)
    public abstract void setSwPatchTask(HexString swPatchTask);

    @Annotations.RamSetter(value = EnumRamVariables.SWPATCHTIME)
    public abstract void setSwPatchTime(HexString swPatchTime);

    @Annotations.RamSetter(value = EnumRamVariables.TASKENABLE)
    public abstract void setTaskEnable(HexString taskEnable);

    @Annotations.RamSetter(value = EnumRamVariables.USERPASSWORD)
    public abstract void setUserPassword(HexString userPassword);

    @Annotations.RamSetter(value = EnumRamVariables.VALUECNT)
    public abstract void setValueCnt(HexString valueCnt);

    @Annotations.RamSetter(value = EnumRamVariables.VERSION)
    public abstract void setVersion(HexString version);

    @Annotations.RamSetter(value = EnumRamVariables.VOLTAGE)
    public abstract void setVoltage(HexString voltage);

    /**
     * Last setter, paired with getApplicationResetString and declared after setVoltage to keep the
     * same order as the getters.
     */
    @Annotations.RamSetter(value = EnumRamVariables.APPLICATIONRESETSTRING)
    public abstract void setApplicationResetString(
            HexString applicationResetString);
}
