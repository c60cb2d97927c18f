/*
 * Declares the read and write accessors for a device module's named RAM variables. Each accessor
 * is an abstract method whose RamGetter or RamSetter annotation names one EnumRamVariables
 * constant. Every value goes in and out as a HexString. The getter block and the setter block list
 * the same constants in the same order, so each variable has exactly one read method and one write
 * method. None of the methods has a body, so the real reads and writes happen in the implementing
 * class and in the inherited IGenericRamData contract, which is bound here to EnumRamVariables.
 */
package com.evnevan.device.module.izar.rs;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.evnevan.device.module.izar.rs.Annotations.RamGetter;
import com.evnevan.device.module.izar.rs.Annotations.RamSetter;

/**
 * Binding the generic parameter to EnumRamVariables means every inherited IGenericRamData member
 * that takes the variable type works on the same constants these annotations name. A new variable
 * therefore needs a constant in that enum plus a matching annotated getter and setter here.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables> {

	/* ############################################################### Getter */

	@RamGetter(EnumRamVariables.AFIELDMEDIUM)
	HexString getAFieldMedium();

	/**
	 * Getters take no arguments and return the variable's content as a HexString. Nothing in this
	 * interface checks width, range or encoding, so the caller has to interpret the hex digits for
	 * the variable it asked for.
	 */
	@RamGetter(EnumRamVariables.AFIELDSWID)
	HexString getAFieldSwID();

	/**
	 * ACCESSCNT and HFACCESSNUMBER further down are separate constants. Reading one tells nothing
	 * about the other unless the implementation links them.
	 */
	@RamGetter(EnumRamVariables.ACCESSCNT)
	HexString getAccessCnt();

	/**
	 * BACKFLOWTURNS and BACKFLOWTURNSCUMULATED are two distinct constants with their own accessor
	 * pairs. Neither one is derived from the other at this level, so a caller that needs both
	 * makes two reads.
	 */
	@RamGetter(EnumRamVariables.BACKFLOWTURNS)
	HexString getBackflowTurns();

	@RamGetter(EnumRamVariables.BACKFLOWTURNSCUMULATED)
	HexString getBackflowTurnsCumulated();

	/**
	 * As with every getter here, the annotation value is what ties the method to its variable.
	 * Renaming the method does not change which variable is read, but changing the constant in the
	 * annotation does.
	 */
	@RamGetter(EnumRamVariables.BATTERYCAPACITY)
	HexString getBatteryCapacity();

	/**
	 * The four CHKDATE constants (MAXDAYS, MONTH, RET, YEAR) are read one call at a time. A caller
	 * that needs a consistent set reads them in sequence, and this interface offers no combined
	 * read.
	 */
	@RamGetter(EnumRamVariables.CHKDATEMAXDAYS)
	HexString getChkDateMaxDays();

	@RamGetter(EnumRamVariables.CHKDATEMONTH)
	HexString getChkDateMonth();

	@RamGetter(EnumRamVariables.CHKDATERET)
	HexString getChkDateRet();

	@RamGetter(EnumRamVariables.CHKDATEYEAR)
	HexString getChkDateYear();

	/**
	 * The reset counters are spread out alphabetically. CNTSTACKOVERFLOWRESET,
	 * CNTUNEXPECTEDIRQRESET and CNTWDTRESET sit here, while RESETCNT and RESETFLAGS appear later,
	 * so a search by topic has to cover both places.
	 */
	@RamGetter(EnumRamVariables.CNTSTACKOVERFLOWRESET)
	HexString getCntStackOverflowReset();

	@RamGetter(EnumRamVariables.CNTUNEXPECTEDIRQRESET)
	HexString getCntUnexpectedIRQReset();

	@RamGetter(EnumRamVariables.CNTWDTRESET)
	HexString getCntWDTReset();

	/**
	 * CONTROL is returned as raw hex like every other variable. Any bit or field meaning inside it
	 * is left to the caller.
	 */
	@RamGetter(EnumRamVariables.CONTROL)
	HexString getControl();

	/**
	 * COPYFABRICATIONNUM and FABRICATIONNUM are independent constants. Comparing them takes two
	 * reads, and this interface does not enforce that they match.
	 */
	@RamGetter(EnumRamVariables.COPYFABRICATIONNUM)
	HexString getCopyFabricationNum();

	/**
	 * Date, hour, minute and second are four separate variables. Assembling a timestamp takes four
	 * reads, and because each is a separate call, the values can come from different moments if
	 * the device changes them in between.
	 */
	@RamGetter(EnumRamVariables.CURRENTDATE)
	HexString getCurrentDate();

	@RamGetter(EnumRamVariables.CURRENTTIMEHOUR)
	HexString getCurrentTimeHour();

	@RamGetter(EnumRamVariables.CURRENTTIMEMIN)
	HexString getCurrentTimeMin();

	@RamGetter(EnumRamVariables.CURRENTTIMESEC)
	HexString getCurrentTimeSec();

	/**
	 * CURRENTVOLUME and VOLUMEMOD are distinct constants. Any combination of the two is computed
	 * by the caller, not here.
	 */
	@RamGetter(EnumRamVariables.CURRENTVOLUME)
	HexString getCurrentVolume();

	@RamGetter(EnumRamVariables.DATECODE)
	HexString getDateCode();

	@RamGetter(EnumRamVariables.DAYCNT)
	HexString getDayCnt();

	@RamGetter(EnumRamVariables.DAYQUANTS)
	HexString getDayQuants();

	@RamGetter(EnumRamVariables.DEMOUNTINGERROR)
	HexString getDemountingError();

	/**
	 * DENOMINATOR pairs with NUMERATOR further down. Both return raw hex, so any ratio between
	 * them is worked out by the caller, including any handling of a zero denominator, which
	 * nothing at this level guards against.
	 */
	@RamGetter(EnumRamVariables.DENOMINATOR)
	HexString getDenominator();

	/**
	 * DEST and SOURCE are general variables, separate from the TX destination and from IOSDEST and
	 * IOSSOURCE. Each is reached only through its own annotated method.
	 */
	@RamGetter(EnumRamVariables.DEST)
	HexString getDest();

	@RamGetter(EnumRamVariables.DRIVEDETECT)
	HexString getDriveDetect();

	@RamGetter(EnumRamVariables.DRIVEDIRECTION)
	HexString getDriveDirection();

	/**
	 * DUEDATE1 to DUEDATE3 line up by index with DUEDATEVALUE1 to DUEDATEVALUE3. The pairing
	 * exists only in the names; a caller that needs slot 2 reads both DUEDATE2 and DUEDATEVALUE2.
	 */
	@RamGetter(EnumRamVariables.DUEDATE1)
	HexString getDueDate1();

	@RamGetter(EnumRamVariables.DUEDATE2)
	HexString getDueDate2();

	@RamGetter(EnumRamVariables.DUEDATE3)
	HexString getDueDate3();

	@RamGetter(EnumRamVariables.DUEDATESTARTDATE)
	HexString getDueDateStartDate();

	@RamGetter(EnumRamVariables.DUEDATESTARTDAYOFWEEK)
	HexString getDueDateStartDayOfWeek();

	@RamGetter(EnumRamVariables.DUEDATETYPE)
	HexString getDueDateType();

	@RamGetter(EnumRamVariables.DUEDATEVALUE1)
	HexString getDueDateValue1();

	@RamGetter(EnumRamVariables.DUEDATEVALUE2)
	HexString getDueDateValue2();

	@RamGetter(EnumRamVariables.DUEDATEVALUE3)
	HexString getDueDateValue3();

	/**
	 * ERRORCODE, DEMOUNTINGERROR and SENSORERROR are three separate variables. A full error
	 * picture needs all three reads.
	 */
	@RamGetter(EnumRamVariables.ERRORCODE)
	HexString getErrorCode();

	@RamGetter(EnumRamVariables.FABRICATIONNUM)
	HexString getFabricationNum();

	@RamGetter(EnumRamVariables.FOURCNT)
	HexString getFourCnt();

	/**
	 * Gets the {@link EnumRamVariables#HFTXDEST} field from TX struct.
	 * 
	 * @return the destination address for HF
	 */
	@RamGetter(EnumRamVariables.HFTXDEST)
	HexString getHFTXDest();

	/**
	 * Gets the flags
	 * 
	 * @return the {@link EnumRamVariables#HFTXFLAGS} field from TX struct.
	 */
	@RamGetter(EnumRamVariables.HFTXFLAGS)
	HexString getHFTXFlags();

	/**
	 * Gets the {@link EnumRamVariables#HFTXSHIFTFACTOR} field from TX struct.
	 * 
	 * @return the shift factor of HF
	 */
	@RamGetter(EnumRamVariables.HFTXSHIFTFACTOR)
	HexString getHFTXShiftFactor();

	/**
	 * HFTXSTOCHASTICDELAY belongs to the same TX group as its neighbours. It is a different
	 * constant from HFSTOCHASTICDELAYINDEX, which is read by its own getter further down.
	 */
	@RamGetter(EnumRamVariables.HFTXSTOCHASTICDELAY)
	HexString getHFTXStochasticDelay();

	/**
	 * Gets the {@link EnumRamVariables#HFTXTEMPLATE} field from TX struct.
	 * 
	 * @return the template from TX struct.
	 */
	@RamGetter(EnumRamVariables.HFTXTEMPLATE)
	HexString getHFTXTemplate();

	/**
	 * The Hf-prefixed getters from here on use the HF constants without the TX infix. They are
	 * distinct from the HFTX group above, even where the suffixes look alike.
	 */
	@RamGetter(EnumRamVariables.HFACCESSNUMBER)
	HexString getHfAccessNumber();

	@RamGetter(EnumRamVariables.HFACTIVEMONTHS)
	HexString getHfActiveMonths();

	/**
	 * HfBuf18 through HfBuf64 form 47 consecutive slots, each with its own constant and getter.
	 * The number in the method name matches the constant suffix, so slot 40 is read only through
	 * getHfBuf40. There is no indexed accessor here.
	 */
	@RamGetter(EnumRamVariables.HFBUF18)
	HexString getHfBuf18();

	@RamGetter(EnumRamVariables.HFBUF19)
	HexString getHfBuf19();

	@RamGetter(EnumRamVariables.HFBUF20)
	HexString getHfBuf20();

	@RamGetter(EnumRamVariables.HFBUF21)
	HexString getHfBuf21();

	@RamGetter(EnumRamVariables.HFBUF22)
	HexString getHfBuf22();

	@RamGetter(EnumRamVariables.HFBUF23)
	HexString getHfBuf23();

	@RamGetter(EnumRamVariables.HFBUF24)
	HexString getHfBuf24();

	@RamGetter(EnumRamVariables.HFBUF25)
	HexString getHfBuf25();

	@RamGetter(EnumRamVariables.HFBUF26)
	HexString getHfBuf26();

	@RamGetter(EnumRamVariables.HFBUF27)
	HexString getHfBuf27();

	@RamGetter(EnumRamVariables.HFBUF28)
	HexString getHfBuf28();

	@RamGetter(EnumRamVariables.HFBUF29)
	HexString getHfBuf29();

	@RamGetter(EnumRamVariables.HFBUF30)
	HexString getHfBuf30();

	/**
	 * Each buffer getter returns only its own slot. Reading a run such as 30 to 39 means ten
	 * separate calls.
	 */
	@RamGetter(EnumRamVariables.HFBUF31)
	HexString getHfBuf31();

	@RamGetter(EnumRamVariables.HFBUF32)
	HexString getHfBuf32();

	@RamGetter(EnumRamVariables.HFBUF33)
	HexString getHfBuf33();

	@RamGetter(EnumRamVariables.HFBUF34)
	HexString getHfBuf34();

	@RamGetter(EnumRamVariables.HFBUF35)
	HexString getHfBuf35();

	@RamGetter(EnumRamVariables.HFBUF36)
	HexString getHfBuf36();

	@RamGetter(EnumRamVariables.HFBUF37)
	HexString getHfBuf37();

	@RamGetter(EnumRamVariables.HFBUF38)
	HexString getHfBuf38();

	@RamGetter(EnumRamVariables.HFBUF39)
	HexString getHfBuf39();

	@RamGetter(EnumRamVariables.HFBUF40)
	HexString getHfBuf40();

	@RamGetter(EnumRamVariables.HFBUF41)
	HexString getHfBuf41();

	@RamGetter(EnumRamVariables.HFBUF42)
	HexString getHfBuf42();

	@RamGetter(EnumRamVariables.HFBUF43)
	HexString getHfBuf43();

	@RamGetter(EnumRamVariables.HFBUF44)
	HexString getHfBuf44();

	@RamGetter(EnumRamVariables.HFBUF45)
	HexString getHfBuf45();

	@RamGetter(EnumRamVariables.HFBUF46)
	HexString getHfBuf46();

	@RamGetter(EnumRamVariables.HFBUF47)
	HexString getHfBuf47();

	/**
	 * The buffer numbering continues without gaps up to 64. Adding a slot past 64 needs a new
	 * constant and a new getter and setter pair.
	 */
	@RamGetter(EnumRamVariables.HFBUF48)
	HexString getHfBuf48();

	@RamGetter(EnumRamVariables.HFBUF49)
	HexString getHfBuf49();

	@RamGetter(EnumRamVariables.HFBUF50)
	HexString getHfBuf50();

	@RamGetter(EnumRamVariables.HFBUF51)
	HexString getHfBuf51();

	@RamGetter(EnumRamVariables.HFBUF52)
	HexString getHfBuf52();

	@RamGetter(EnumRamVariables.HFBUF53)
	HexString getHfBuf53();

	@RamGetter(EnumRamVariables.HFBUF54)
	HexString getHfBuf54();

	@RamGetter(EnumRamVariables.HFBUF55)
	HexString getHfBuf55();

	@RamGetter(EnumRamVariables.HFBUF56)
	HexString getHfBuf56();

	@RamGetter(EnumRamVariables.HFBUF57)
	HexString getHfBuf57();

	@RamGetter(EnumRamVariables.HFBUF58)
	HexString getHfBuf58();

	@RamGetter(EnumRamVariables.HFBUF59)
	HexString getHfBuf59();

	@RamGetter(EnumRamVariables.HFBUF60)
	HexString getHfBuf60();

	@RamGetter(EnumRamVariables.HFBUF61)
	HexString getHfBuf61();

	@RamGetter(EnumRamVariables.HFBUF62)
	HexString getHfBuf62();

	@RamGetter(EnumRamVariables.HFBUF63)
	HexString getHfBuf63();

	/**
	 * HFBUF64 is the last buffer slot declared. Nothing after it in this interface extends the
	 * range.
	 */
	@RamGetter(EnumRamVariables.HFBUF64)
	HexString getHfBuf64();

	/**
	 * HFBYTESTOSEND is its own variable. This interface does not tie it to how many buffer slots a
	 * caller reads or writes.
	 */
	@RamGetter(EnumRamVariables.HFBYTESTOSEND)
	HexString getHfBytesToSend();

	/**
	 * The constants are HFCRC01_0 and HFCRC01_1, but the method names drop the underscore and
	 * become getHfCRC010 and getHfCRC011. The trailing digit, 0 or 1, tells the two apart.
	 */
	@RamGetter(EnumRamVariables.HFCRC01_0)
	HexString getHfCRC010();

	@RamGetter(EnumRamVariables.HFCRC01_1)
	HexString getHfCRC011();

	@RamGetter(EnumRamVariables.HFCIFIELD)
	HexString getHfCiField();

	@RamGetter(EnumRamVariables.HFCONTROLFIELD)
	HexString getHfControlField();

	@RamGetter(EnumRamVariables.HFENCRYPTIONSTATUS)
	HexString getHfEncryptionStatus();

	@RamGetter(EnumRamVariables.HFFREQUENCY)
	HexString getHfFrequency();

	/**
	 * HFKEY0 and HFKEY1 are two separate variables. Each is returned whole as a HexString, and no
	 * combining happens here.
	 */
	@RamGetter(EnumRamVariables.HFKEY0)
	HexString getHfKey0();

	@RamGetter(EnumRamVariables.HFKEY1)
	HexString getHfKey1();

	/**
	 * HFLENGTHFIELD is read independently of the buffer slots. Keeping the two consistent is up to
	 * the code that writes them.
	 */
	@RamGetter(EnumRamVariables.HFLENGTHFIELD)
	HexString getHfLengthField();

	/**
	 * As with the CRC pair, the method names drop the underscore from HFMBUSSIGNATURE_0 and
	 * HFMBUSSIGNATURE_1, so the final digit is the only thing that distinguishes them.
	 */
	@RamGetter(EnumRamVariables.HFMBUSSIGNATURE_0)
	HexString getHfMBusSignature0();

	@RamGetter(EnumRamVariables.HFMBUSSIGNATURE_1)
	HexString getHfMBusSignature1();

	@RamGetter(EnumRamVariables.HFPRIOSENCRYPTIONSTATUS)
	HexString getHfPriosEncryptionStatus();

	@RamGetter(EnumRamVariables.HFPROTOCOL)
	HexString getHfProtocol();

	@RamGetter(EnumRamVariables.HFQUANTS)
	HexString getHfQuants();

	@RamGetter(EnumRamVariables.HFREPEATTESTMODE)
	HexString getHfRepeatTestMode();

	@RamGetter(EnumRamVariables.HFREPEATTESTMODENROFBYTES)
	HexString getHfRepeatTestModeNrOfBytes();

	/**
	 * HFSPDE0 through HFSPDE5 are six indexed variables, each with its own getter. There is no
	 * loop or array form.
	 */
	@RamGetter(EnumRamVariables.HFSPDE0)
	HexString getHfSPDE0();

	@RamGetter(EnumRamVariables.HFSPDE1)
	HexString getHfSPDE1();

	@RamGetter(EnumRamVariables.HFSPDE2)
	HexString getHfSPDE2();

	@RamGetter(EnumRamVariables.HFSPDE3)
	HexString getHfSPDE3();

	@RamGetter(EnumRamVariables.HFSPDE4)
	HexString getHfSPDE4();

	@RamGetter(EnumRamVariables.HFSPDE5)
	HexString getHfSPDE5();

	@RamGetter(EnumRamVariables.HFSELECTEDDATARECORDS)
	HexString getHfSelectedDataRecords();

	@RamGetter(EnumRamVariables.HFSENDTIMER)
	HexString getHfSendTimer();

	@RamGetter(EnumRamVariables.HFSTARTADDRESS)
	HexString getHfStartAddress();

	@RamGetter(EnumRamVariables.HFSTOCHASTICDELAYINDEX)
	HexString getHfStochasticDelayIndex();

	@RamGetter(EnumRamVariables.HFTIMEOUTTESTSIGNAL)
	HexString getHfTimeoutTestsignal();

	/**
	 * HFTRANSMISSIONINTERVAL and HFTRANSMISSIONINTERVALINSEC are different constants. Reading one
	 * does not give the other, and this interface does no unit conversion between them.
	 */
	@RamGetter(EnumRamVariables.HFTRANSMISSIONINTERVAL)
	HexString getHfTransmissionInterval();

	@RamGetter(EnumRamVariables.HFTRANSMISSIONINTERVALINSEC)
	HexString getHfTransmissionIntervalInSec();

	/**
	 * The history getters follow the alphabetical order of the constants, so month 1 is followed
	 * by months 10, 11 and 12, then months 2 to 9. All twelve months are present, and the order of
	 * declaration has no effect on behavior.
	 */
	@RamGetter(EnumRamVariables.HISTORYMONTH1)
	HexString getHistoryMonth1();

	@RamGetter(EnumRamVariables.HISTORYMONTH10)
	HexString getHistoryMonth10();

	@RamGetter(EnumRamVariables.HISTORYMONTH11)
	HexString getHistoryMonth11();

	@RamGetter(EnumRamVariables.HISTORYMONTH12)
	HexString getHistoryMonth12();

	@RamGetter(EnumRamVariables.HISTORYMONTH2)
	HexString getHistoryMonth2();

	@RamGetter(EnumRamVariables.HISTORYMONTH3)
	HexString getHistoryMonth3();

	@RamGetter(EnumRamVariables.HISTORYMONTH4)
	HexString getHistoryMonth4();

	@RamGetter(EnumRamVariables.HISTORYMONTH5)
	HexString getHistoryMonth5();

	@RamGetter(EnumRamVariables.HISTORYMONTH6)
	HexString getHistoryMonth6();

	@RamGetter(EnumRamVariables.HISTORYMONTH7)
	HexString getHistoryMonth7();

	@RamGetter(EnumRamVariables.HISTORYMONTH8)
	HexString getHistoryMonth8();

	@RamGetter(EnumRamVariables.HISTORYMONTH9)
	HexString getHistoryMonth9();

	/**
	 * The four IOS constants (ADDR, DEST, MASK, SOURCE) are read one at a time. They are separate
	 * from the general DEST and SOURCE variables above.
	 */
	@RamGetter(EnumRamVariables.IOSADDR)
	HexString getIOSAddr();

	@RamGetter(EnumRamVariables.IOSDEST)
	HexString getIOSDest();

	@RamGetter(EnumRamVariables.IOSMASK)
	HexString getIOSMask();

	@RamGetter(EnumRamVariables.IOSSOURCE)
	HexString getIOSSource();

	/**
	 * IRDALENGTH sits next to TRANSMITTEDIRDAFRAMES further down only by topic. The two are
	 * independent constants.
	 */
	@RamGetter(EnumRamVariables.IRDALENGTH)
	HexString getIrDALength();

	/**
	 * ISRTIMERB1 and ISRTIMERB2 are two distinct variables, each with its own getter.
	 */
	@RamGetter(EnumRamVariables.ISRTIMERB1)
	HexString getIsrTimerB1();

	@RamGetter(EnumRamVariables.ISRTIMERB2)
	HexString getIsrTimerB2();

	/**
	 * The six LEAKCHECK constants (DISKTURN, DURATION, MINUTECOUNTER, PERIODE, PERIODECOUNTER,
	 * PERIODESAVE) match the six METERBLOCKEDCHECK constants below suffix for suffix, but the two
	 * groups share no variables.
	 */
	@RamGetter(EnumRamVariables.LEAKCHECKDISKTURN)
	HexString getLeakCheckDiskTurn();

	@RamGetter(EnumRamVariables.LEAKCHECKDURATION)
	HexString getLeakCheckDuration();

	@RamGetter(EnumRamVariables.LEAKCHECKMINUTECOUNTER)
	HexString getLeakCheckMinuteCounter();

	@RamGetter(EnumRamVariables.LEAKCHECKPERIODE)
	HexString getLeakCheckPeriode();

	@RamGetter(EnumRamVariables.LEAKCHECKPERIODECOUNTER)
	HexString getLeakCheckPeriodeCounter();

	@RamGetter(EnumRamVariables.LEAKCHECKPERIODESAVE)
	HexString getLeakCheckPeriodeSave();

	@RamGetter(EnumRamVariables.MANUFACTUREID)
	HexString getManufactureID();

	/**
	 * Same six suffixes as the LEAKCHECK group. A change to one group's layout does not carry over
	 * to the other automatically.
	 */
	@RamGetter(EnumRamVariables.METERBLOCKEDCHECKDISKTURN)
	HexString getMeterBlockedCheckDiskTurn();

	@RamGetter(EnumRamVariables.METERBLOCKEDCHECKDURATION)
	HexString getMeterBlockedCheckDuration();

	@RamGetter(EnumRamVariables.METERBLOCKEDCHECKMINUTECOUNTER)
	HexString getMeterBlockedCheckMinuteCounter();

	@RamGetter(EnumRamVariables.METERBLOCKEDCHECKPERIODE)
	HexString getMeterBlockedCheckPeriode();

	@RamGetter(EnumRamVariables.METERBLOCKEDCHECKPERIODECOUNTER)
	HexString getMeterBlockedCheckPeriodeCounter();

	@RamGetter(EnumRamVariables.METERBLOCKEDCHECKPERIODESAVE)
	HexString getMeterBlockedCheckPeriodeSave();

	/**
	 * The constant is MODULSERIALNUM, spelled without an e, while MODULESTATE has one. The
	 * annotation value must match the enum spelling exactly.
	 */
	@RamGetter(EnumRamVariables.MODULSERIALNUM)
	HexString getModulSerialNum();

	@RamGetter(EnumRamVariables.MODULESTATE)
	HexString getModuleState();

	@RamGetter(EnumRamVariables.NUMERATOR)
	HexString getNumerator();

	@RamGetter(EnumRamVariables.POTDIVTIME)
	HexString getPotDivTime();

	@RamGetter(EnumRamVariables.PRIOSFRAMETYPE)
	HexString getPriosFrameType();

	@RamGetter(EnumRamVariables.PRODUCTIONMODE)
	HexString getProductionMode();

	@RamGetter(EnumRamVariables.PULSEWIDETIME)
	HexString getPulseWideTime();

	@RamGetter(EnumRamVariables.REMAININGDAYS)
	HexString getRemainingDays();

	/**
	 * RESETCNT and RESETFLAGS are listed apart from the CNT...RESET counters above because of the
	 * alphabetical order.
	 */
	@RamGetter(EnumRamVariables.RESETCNT)
	HexString getResetCnt();

	@RamGetter(EnumRamVariables.RESETFLAGS)
	HexString getResetFlags();

	/**
	 * RUNTASKONCE and RUNTASKONCEEXECUTED are independent variables. This interface does not
	 * update the second when the first is written.
	 */
	@RamGetter(EnumRamVariables.RUNTASKONCE)
	HexString getRunTaskOnce();

	@RamGetter(EnumRamVariables.RUNTASKONCEEXECUTED)
	HexString getRunTaskOnceExecuted();

	/**
	 * SAVEDCHECKSUM is read as stored. Nothing here recomputes or compares it against other
	 * variables.
	 */
	@RamGetter(EnumRamVariables.SAVEDCHECKSUM)
	HexString getSavedCheckSum();

	/**
	 * SENSCOUNTER, SENSERRDEF, SENSFLAGS and SENSORERROR are four separate constants, each read
	 * through its own getter.
	 */
	@RamGetter(EnumRamVariables.SENSCOUNTER)
	HexString getSensCounter();

	@RamGetter(EnumRamVariables.SENSERRDEF)
	HexString getSensErrDef();

	@RamGetter(EnumRamVariables.SENSFLAGS)
	HexString getSensFlags();

	@RamGetter(EnumRamVariables.SENSORERROR)
	HexString getSensorError();

	@RamGetter(EnumRamVariables.SOURCE)
	HexString getSource();

	/**
	 * SYSTEMTICKS is a single raw hex value. Any overflow or wraparound is handled by the caller,
	 * not here.
	 */
	@RamGetter(EnumRamVariables.SYSTEMTICKS)
	HexString getSystemTicks();

	@RamGetter(EnumRamVariables.TELPOINTER)
	HexString getTelPointer();

	@RamGetter(EnumRamVariables.TRANSMITTEDHFFRAMES)
	HexString getTransmittedHfFrames();

	@RamGetter(EnumRamVariables.TRANSMITTEDIRDAFRAMES)
	HexString getTransmittedIrDAFrames();

	/**
	 * USERPWD0 through USERPWD7 are eight indexed variables, each with its own getter and each
	 * returned as a separate HexString.
	 */
	@RamGetter(EnumRamVariables.USERPWD0)
	HexString getUserPwd0();

	@RamGetter(EnumRamVariables.USERPWD1)
	HexString getUserPwd1();

	@RamGetter(EnumRamVariables.USERPWD2)
	HexString getUserPwd2();

	@RamGetter(EnumRamVariables.USERPWD3)
	HexString getUserPwd3();

	@RamGetter(EnumRamVariables.USERPWD4)
	HexString getUserPwd4();

	@RamGetter(EnumRamVariables.USERPWD5)
	HexString getUserPwd5();

	@RamGetter(EnumRamVariables.USERPWD6)
	HexString getUserPwd6();

	@RamGetter(EnumRamVariables.USERPWD7)
	HexString getUserPwd7();

	/**
	 * The constants are VERSION_MAIN, VERSION_PATCH and VERSION_SUB, while the methods drop the
	 * underscore. The link between method and variable is carried by the annotation value.
	 */
	@RamGetter(EnumRamVariables.VERSION_MAIN)
	HexString getVERSIONMAIN();

	@RamGetter(EnumRamVariables.VERSION_PATCH)
	HexString getVERSIONPATCH();

	@RamGetter(EnumRamVariables.VERSION_SUB)
	HexString getVERSIONSUB();

	/**
	 * VOLUMEMOD closes the getter block. The setter block that follows lists the same constants in
	 * the same order.
	 */
	@RamGetter(EnumRamVariables.VOLUMEMOD)
	HexString getVolumeMod();

	/* #############################################################Setter */

	@RamSetter(EnumRamVariables.AFIELDMEDIUM)
	void setAFieldMedium(final HexString aHexValue);

	/**
	 * Setters take the new value as a final HexString and return void, so a caller gets no
	 * confirmation of the write. They declare no checked exceptions, so any failure they report
	 * must be an unchecked exception.
	 */
	@RamSetter(EnumRamVariables.AFIELDSWID)
	void setAFieldSwID(final HexString aHexValue);

	/**
	 * Each setter writes only the variable its annotation names. Related counters, such as
	 * HFACCESSNUMBER, are not touched by this call.
	 */
	@RamSetter(EnumRamVariables.ACCESSCNT)
	void setAccessCnt(final HexString aHexValue);

	@RamSetter(EnumRamVariables.BACKFLOWTURNS)
	void setBackflowTurns(final HexString aHexValue);

	@RamSetter(EnumRamVariables.BACKFLOWTURNSCUMULATED)
	void setBackflowTurnsCumulated(final HexString aHexValue);

	/**
	 * No width or range check is declared here. A value that does not fit the variable is passed
	 * through as given, and whether it is rejected depends on the implementation.
	 */
	@RamSetter(EnumRamVariables.BATTERYCAPACITY)
	void setBatteryCapacity(final HexString aHexValue);

	@RamSetter(EnumRamVariables.CHKDATEMAXDAYS)
	void setChkDateMaxDays(final HexString aHexValue);

	@RamSetter(EnumRamVariables.CHKDATEMONTH)
	void setChkDateMonth(final HexString aHexValue);

	@RamSetter(EnumRamVariables.CHKDATERET)
	void setChkDateRet(final HexString aHexValue);

	@RamSetter(EnumRamVariables.CHKDATEYEAR)
	void setChkDateYear(final HexString aHexValue);

	@RamSetter(EnumRamVariables.CNTSTACKOVERFLOWRESET)
	void setCntStackOverflowReset(final HexString aHexValue);

	@RamSetter(EnumRamVariables.CNTUNEXPECTEDIRQRESET)
	void setCntUnexpectedIRQReset(final HexString aHexValue);

	@RamSetter(EnumRamVariables.CNTWDTRESET)
	void setCntWDTReset(final HexString aHexValue);

	@RamSetter(EnumRamVariables.CONTROL)
	void setControl(final HexString aHexValue);

	@RamSetter(EnumRamVariables.COPYFABRICATIONNUM)
	void setCopyFabricationNum(final HexString aHexValue);

	/**
	 * Setting the date and the time parts takes four separate calls. Something reading between
	 * them can see a mix of old and new values.
	 */
	@RamSetter(EnumRamVariables.CURRENTDATE)
	void setCurrentDate(final HexString aHexValue);

	@RamSetter(EnumRamVariables.CURRENTTIMEHOUR)
	void setCurrentTimeHour(final HexString aHexValue);

	@RamSetter(EnumRamVariables.CURRENTTIMEMIN)
	void setCurrentTimeMin(final HexString aHexValue);

	@RamSetter(EnumRamVariables.CURRENTTIMESEC)
	void setCurrentTimeSec(final HexString aHexValue);

	@RamSetter(EnumRamVariables.CURRENTVOLUME)
	void setCurrentVolume(final HexString aHexValue);

	@RamSetter(EnumRamVariables.DATECODE)
	void setDateCode(final HexString aHexValue);

	@RamSetter(EnumRamVariables.DAYCNT)
	void setDayCnt(final HexString aHexValue);

	@RamSetter(EnumRamVariables.DAYQUANTS)
	void setDayQuants(final HexString aHexValue);

	@RamSetter(EnumRamVariables.DEMOUNTINGERROR)
	void setDemountingError(final HexString aHexValue);

	/**
	 * Writing DENOMINATOR does not touch NUMERATOR. A caller changing a ratio sets both, and
	 * nothing here prevents a zero value.
	 */
	@RamSetter(EnumRamVariables.DENOMINATOR)
	void setDenominator(final HexString aHexValue);

	@RamSetter(EnumRamVariables.DEST)
	void setDest(final HexString aHexValue);

	@RamSetter(EnumRamVariables.DRIVEDETECT)
	void setDriveDetect(final HexString aHexValue);

	@RamSetter(EnumRamVariables.DRIVEDIRECTION)
	void setDriveDirection(final HexString aHexValue);

	@RamSetter(EnumRamVariables.DUEDATE1)
	void setDueDate1(final HexString aHexValue);

	@RamSetter(EnumRamVariables.DUEDATE2)
	void setDueDate2(final HexString aHexValue);

	@RamSetter(EnumRamVariables.DUEDATE3)
	void setDueDate3(final HexString aHexValue);

	@RamSetter(EnumRamVariables.DUEDATESTARTDATE)
	void setDueDateStartDate(final HexString aHexValue);

	@RamSetter(EnumRamVariables.DUEDATESTARTDAYOFWEEK)
	void setDueDateStartDayOfWeek(final HexString aHexValue);

	@RamSetter(EnumRamVariables.DUEDATETYPE)
	void setDueDateType(final HexString aHexValue);

	@RamSetter(EnumRamVariables.DUEDATEVALUE1)
	void setDueDateValue1(final HexString aHexValue);

	@RamSetter(EnumRamVariables.DUEDATEVALUE2)
	void setDueDateValue2(final HexString aHexValue);

	@RamSetter(EnumRamVariables.DUEDATEVALUE3)
	void setDueDateValue3(final HexString aHexValue);

	@RamSetter(EnumRamVariables.ERRORCODE)
	void setErrorCode(final HexString aHexValue);

	/**
	 * Writing FABRICATIONNUM leaves COPYFABRICATIONNUM unchanged, and the copy has its own setter
	 * above.
	 */
	@RamSetter(EnumRamVariables.FABRICATIONNUM)
	void setFabricationNum(final HexString aHexValue);

	@RamSetter(EnumRamVariables.FOURCNT)
	void setFourCnt(final HexString aHexValue);

	/**
	 * Sets the {@link EnumRamVariables#HFTXDEST} field from TX field.
	 * 
	 * @param aHexValue the destinaton to set for template
	 */
	@RamSetter(EnumRamVariables.HFTXDEST)
	void setHFTXDest(final HexString aHexValue);

	/**
	 * Sets the flags for TX
	 * @param aHexValue flags
	 */
	@RamSetter(EnumRamVariables.HFTXFLAGS)
	void setHFTXFlags(final HexString aHexValue);

	/**
	 * Sets the shift factor
	 * 
	 * @param aHexValue the shift factor
	 */
	@RamSetter(EnumRamVariables.HFTXSHIFTFACTOR)
	void setHFTXShiftFactor(final HexString aHexValue);

	/**
	 * This setter writes the TX stochastic delay only. HFSTOCHASTICDELAYINDEX is written
	 * separately further down.
	 */
	@RamSetter(EnumRamVariables.HFTXSTOCHASTICDELAY)
	void setHFTXStochasticDelay(final HexString aHexValue);

	/**
	 * Sets the {@link EnumRamVariables#HFTXTEMPLATE} field from TX struct.
	 * 
	 * @param aHexValue the template from TX struct.
	 */
	@RamSetter(EnumRamVariables.HFTXTEMPLATE)
	void setHFTXTemplate(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFACCESSNUMBER)
	void setHfAccessNumber(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFACTIVEMONTHS)
	void setHfActiveMonths(final HexString aHexValue);

	/**
	 * One setter exists per buffer slot from 18 to 64. Filling a run of slots means one call per
	 * slot, in whatever order the caller chooses.
	 */
	@RamSetter(EnumRamVariables.HFBUF18)
	void setHfBuf18(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF19)
	void setHfBuf19(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF20)
	void setHfBuf20(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF21)
	void setHfBuf21(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF22)
	void setHfBuf22(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF23)
	void setHfBuf23(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF24)
	void setHfBuf24(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF25)
	void setHfBuf25(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF26)
	void setHfBuf26(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF27)
	void setHfBuf27(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF28)
	void setHfBuf28(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF29)
	void setHfBuf29(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF30)
	void setHfBuf30(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF31)
	void setHfBuf31(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF32)
	void setHfBuf32(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF33)
	void setHfBuf33(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF34)
	void setHfBuf34(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF35)
	void setHfBuf35(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF36)
	void setHfBuf36(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF37)
	void setHfBuf37(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF38)
	void setHfBuf38(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF39)
	void setHfBuf39(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF40)
	void setHfBuf40(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF41)
	void setHfBuf41(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF42)
	void setHfBuf42(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF43)
	void setHfBuf43(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF44)
	void setHfBuf44(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF45)
	void setHfBuf45(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF46)
	void setHfBuf46(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF47)
	void setHfBuf47(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF48)
	void setHfBuf48(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF49)
	void setHfBuf49(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF50)
	void setHfBuf50(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF51)
	void setHfBuf51(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF52)
	void setHfBuf52(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF53)
	void setHfBuf53(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF54)
	void setHfBuf54(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF55)
	void setHfBuf55(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF56)
	void setHfBuf56(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF57)
	void setHfBuf57(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF58)
	void setHfBuf58(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF59)
	void setHfBuf59(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF60)
	void setHfBuf60(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF61)
	void setHfBuf61(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF62)
	void setHfBuf62(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBUF63)
	void setHfBuf63(final HexString aHexValue);

	/**
	 * HFBUF64 is the last writable buffer slot. No setter here covers slots beyond it.
	 */
	@RamSetter(EnumRamVariables.HFBUF64)
	void setHfBuf64(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFBYTESTOSEND)
	void setHfBytesToSend(final HexString aHexValue);

	/**
	 * Mind the underscore-free method names. setHfCRC010 writes HFCRC01_0 and setHfCRC011 writes
	 * HFCRC01_1.
	 */
	@RamSetter(EnumRamVariables.HFCRC01_0)
	void setHfCRC010(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFCRC01_1)
	void setHfCRC011(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFCIFIELD)
	void setHfCiField(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFCONTROLFIELD)
	void setHfControlField(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFENCRYPTIONSTATUS)
	void setHfEncryptionStatus(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFFREQUENCY)
	void setHfFrequency(final HexString aHexValue);

	/**
	 * HFKEY0 and HFKEY1 are written separately. Updating both takes two calls.
	 */
	@RamSetter(EnumRamVariables.HFKEY0)
	void setHfKey0(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFKEY1)
	void setHfKey1(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFLENGTHFIELD)
	void setHfLengthField(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFMBUSSIGNATURE_0)
	void setHfMBusSignature0(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFMBUSSIGNATURE_1)
	void setHfMBusSignature1(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFPRIOSENCRYPTIONSTATUS)
	void setHfPriosEncryptionStatus(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFPROTOCOL)
	void setHfProtocol(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFQUANTS)
	void setHfQuants(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFREPEATTESTMODE)
	void setHfRepeatTestMode(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFREPEATTESTMODENROFBYTES)
	void setHfRepeatTestModeNrOfBytes(final HexString aHexValue);

	/**
	 * The six SPDE setters each write one indexed variable. There is no bulk form.
	 */
	@RamSetter(EnumRamVariables.HFSPDE0)
	void setHfSPDE0(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFSPDE1)
	void setHfSPDE1(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFSPDE2)
	void setHfSPDE2(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFSPDE3)
	void setHfSPDE3(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFSPDE4)
	void setHfSPDE4(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFSPDE5)
	void setHfSPDE5(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFSELECTEDDATARECORDS)
	void setHfSelectedDataRecords(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFSENDTIMER)
	void setHfSendTimer(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFSTARTADDRESS)
	void setHfStartAddress(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFSTOCHASTICDELAYINDEX)
	void setHfStochasticDelayIndex(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFTIMEOUTTESTSIGNAL)
	void setHfTimeoutTestsignal(final HexString aHexValue);

	/**
	 * Writing HFTRANSMISSIONINTERVAL does not update HFTRANSMISSIONINTERVALINSEC. This interface
	 * keeps the two as independent variables.
	 */
	@RamSetter(EnumRamVariables.HFTRANSMISSIONINTERVAL)
	void setHfTransmissionInterval(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HFTRANSMISSIONINTERVALINSEC)
	void setHfTransmissionIntervalInSec(final HexString aHexValue);

	/**
	 * The history setters follow the same alphabetical order as the getters. The order of calls at
	 * runtime is the caller's choice.
	 */
	@RamSetter(EnumRamVariables.HISTORYMONTH1)
	void setHistoryMonth1(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HISTORYMONTH10)
	void setHistoryMonth10(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HISTORYMONTH11)
	void setHistoryMonth11(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HISTORYMONTH12)
	void setHistoryMonth12(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HISTORYMONTH2)
	void setHistoryMonth2(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HISTORYMONTH3)
	void setHistoryMonth3(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HISTORYMONTH4)
	void setHistoryMonth4(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HISTORYMONTH5)
	void setHistoryMonth5(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HISTORYMONTH6)
	void setHistoryMonth6(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HISTORYMONTH7)
	void setHistoryMonth7(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HISTORYMONTH8)
	void setHistoryMonth8(final HexString aHexValue);

	@RamSetter(EnumRamVariables.HISTORYMONTH9)
	void setHistoryMonth9(final HexString aHexValue);

	/**
	 * The IOS setters write ADDR, DEST, MASK and SOURCE independently of one another.
	 */
	@RamSetter(EnumRamVariables.IOSADDR)
	void setIOSAddr(final HexString aHexValue);

	@RamSetter(EnumRamVariables.IOSDEST)
	void setIOSDest(final HexString aHexValue);

	@RamSetter(EnumRamVariables.IOSMASK)
	void setIOSMask(final HexString aHexValue);

	@RamSetter(EnumRamVariables.IOSSOURCE)
	void setIOSSource(final HexString aHexValue);

	@RamSetter(EnumRamVariables.IRDALENGTH)
	void setIrDALength(final HexString aHexValue);

	@RamSetter(EnumRamVariables.ISRTIMERB1)
	void setIsrTimerB1(final HexString aHexValue);

	@RamSetter(EnumRamVariables.ISRTIMERB2)
	void setIsrTimerB2(final HexString aHexValue);

	/**
	 * The LEAKCHECK setters write single variables. Counters and saved periods are not reset or
	 * derived when another member of the group changes.
	 */
	@RamSetter(EnumRamVariables.LEAKCHECKDISKTURN)
	void setLeakCheckDiskTurn(final HexString aHexValue);

	@RamSetter(EnumRamVariables.LEAKCHECKDURATION)
	void setLeakCheckDuration(final HexString aHexValue);

	@RamSetter(EnumRamVariables.LEAKCHECKMINUTECOUNTER)
	void setLeakCheckMinuteCounter(final HexString aHexValue);

	@RamSetter(EnumRamVariables.LEAKCHECKPERIODE)
	void setLeakCheckPeriode(final HexString aHexValue);

	@RamSetter(EnumRamVariables.LEAKCHECKPERIODECOUNTER)
	void setLeakCheckPeriodeCounter(final HexString aHexValue);

	@RamSetter(EnumRamVariables.LEAKCHECKPERIODESAVE)
	void setLeakCheckPeriodeSave(final HexString aHexValue);

	@RamSetter(EnumRamVariables.MANUFACTUREID)
	void setManufactureID(final HexString aHexValue);

	/**
	 * The METERBLOCKEDCHECK setters mirror the LEAKCHECK ones and are just as independent of one
	 * another.
	 */
	@RamSetter(EnumRamVariables.METERBLOCKEDCHECKDISKTURN)
	void setMeterBlockedCheckDiskTurn(final HexString aHexValue);

	@RamSetter(EnumRamVariables.METERBLOCKEDCHECKDURATION)
	void setMeterBlockedCheckDuration(final HexString aHexValue);

	@RamSetter(EnumRamVariables.METERBLOCKEDCHECKMINUTECOUNTER)
	void setMeterBlockedCheckMinuteCounter(final HexString aHexValue);

	@RamSetter(EnumRamVariables.METERBLOCKEDCHECKPERIODE)
	void setMeterBlockedCheckPeriode(final HexString aHexValue);

	@RamSetter(EnumRamVariables.METERBLOCKEDCHECKPERIODECOUNTER)
	void setMeterBlockedCheckPeriodeCounter(final HexString aHexValue);

	@RamSetter(EnumRamVariables.METERBLOCKEDCHECKPERIODESAVE)
	void setMeterBlockedCheckPeriodeSave(final HexString aHexValue);

	@RamSetter(EnumRamVariables.MODULSERIALNUM)
	void setModulSerialNum(final HexString aHexValue);

	@RamSetter(EnumRamVariables.MODULESTATE)
	void setModuleState(final HexString aHexValue);

	@RamSetter(EnumRamVariables.NUMERATOR)
	void setNumerator(final HexString aHexValue);

	@RamSetter(EnumRamVariables.POTDIVTIME)
	void setPotDivTime(final HexString aHexValue);

	@RamSetter(EnumRamVariables.PRIOSFRAMETYPE)
	void setPriosFrameType(final HexString aHexValue);

	@RamSetter(EnumRamVariables.PRODUCTIONMODE)
	void setProductionMode(final HexString aHexValue);

	@RamSetter(EnumRamVariables.PULSEWIDETIME)
	void setPulseWideTime(final HexString aHexValue);

	@RamSetter(EnumRamVariables.REMAININGDAYS)
	void setRemainingDays(final HexString aHexValue);

	@RamSetter(EnumRamVariables.RESETCNT)
	void setResetCnt(final HexString aHexValue);

	@RamSetter(EnumRamVariables.RESETFLAGS)
	void setResetFlags(final HexString aHexValue);

	/**
	 * Setting RUNTASKONCE does not clear or set RUNTASKONCEEXECUTED, which has its own setter
	 * below.
	 */
	@RamSetter(EnumRamVariables.RUNTASKONCE)
	void setRunTaskOnce(final HexString aHexValue);

	@RamSetter(EnumRamVariables.RUNTASKONCEEXECUTED)
	void setRunTaskOnceExecuted(final HexString aHexValue);

	/**
	 * SAVEDCHECKSUM is written as given. Nothing in this interface recalculates it after other
	 * variables change.
	 */
	@RamSetter(EnumRamVariables.SAVEDCHECKSUM)
	void setSavedCheckSum(final HexString aHexValue);

	@RamSetter(EnumRamVariables.SENSCOUNTER)
	void setSensCounter(final HexString aHexValue);

	@RamSetter(EnumRamVariables.SENSERRDEF)
	void setSensErrDef(final HexString aHexValue);

	@RamSetter(EnumRamVariables.SENSFLAGS)
	void setSensFlags(final HexString aHexValue);

	@RamSetter(EnumRamVariables.SENSORERROR)
	void setSensorError(final HexString aHexValue);

	@RamSetter(EnumRamVariables.SOURCE)
	void setSource(final HexString aHexValue);

	@RamSetter(EnumRamVariables.SYSTEMTICKS)
	void setSystemTicks(final HexString aHexValue);

	@RamSetter(EnumRamVariables.TELPOINTER)
	void setTelPointer(final HexString aHexValue);

	@RamSetter(EnumRamVariables.TRANSMITTEDHFFRAMES)
	void setTransmittedHfFrames(final HexString aHexValue);

	@RamSetter(EnumRamVariables.TRANSMITTEDIRDAFRAMES)
	void setTransmittedIrDAFrames(final HexString aHexValue);

	/**
	 * USERPWD0 through USERPWD7 are eight separate setters, and each one writes one slot.
	 */
	@RamSetter(EnumRamVariables.USERPWD0)
	void setUserPwd0(final HexString aHexValue);

	@RamSetter(EnumRamVariables.USERPWD1)
	void setUserPwd1(final HexString aHexValue);

	@RamSetter(EnumRamVariables.USERPWD2)
	void setUserPwd2(final HexString aHexValue);

	@RamSetter(EnumRamVariables.USERPWD3)
	void setUserPwd3(final HexString aHexValue);

	@RamSetter(EnumRamVariables.USERPWD4)
	void setUserPwd4(final HexString aHexValue);

	@RamSetter(EnumRamVariables.USERPWD5)
	void setUserPwd5(final HexString aHexValue);

	@RamSetter(EnumRamVariables.USERPWD6)
	void setUserPwd6(final HexString aHexValue);

	@RamSetter(EnumRamVariables.USERPWD7)
	void setUserPwd7(final HexString aHexValue);

	/**
	 * The VERSION_ setters are tied to their constants by the annotation, even though the method
	 * names drop the underscore.
	 */
	@RamSetter(EnumRamVariables.VERSION_MAIN)
	void setVERSIONMAIN(final HexString aHexValue);

	@RamSetter(EnumRamVariables.VERSION_PATCH)
	void setVERSIONPATCH(final HexString aHexValue);

	@RamSetter(EnumRamVariables.VERSION_SUB)
	void setVERSIONSUB(final HexString aHexValue);

	/**
	 * VOLUMEMOD is the last setter, which completes the one-to-one match with the getter block.
	 */
	@RamSetter(EnumRamVariables.VOLUMEMOD)
	void setVolumeMod(final HexString aHexValue);
}
