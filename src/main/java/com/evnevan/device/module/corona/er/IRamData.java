/*
 * Declares paired HexString accessors over the RAM variables named by EnumRamVariables: one getter
 * and one setter per constant, each tagged with @Annotations.RamGetter or @Annotations.RamSetter
 * naming that constant. The interface holds no logic. Every value goes in and comes out as a
 * HexString, and within this file the annotation is the only thing that ties a method to the
 * variable it addresses. It extends IGenericRamData with the same enum as its type argument, so
 * the generic side and the annotations both draw on one set of constants. Members are sorted
 * alphabetically by constant name, not by numeric suffix or by meaning.
 */
package com.evnevan.device.module.corona.er;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * The type argument EnumRamVariables must be the same enum the annotations below draw their
 * constants from. The compiler already forces every annotation value here to be an
 * EnumRamVariables constant, so a constant from another enum cannot slip in.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables>
{

	/**
	 * Each variable gets a getter and a setter whose annotations name the same constant. The
	 * compiler checks neither that the two constants agree nor that the method name matches the
	 * constant, so the pairing holds only by keeping both annotations in step when a member is
	 * added or renamed.
	 */
	@Annotations.RamGetter(EnumRamVariables.ACCESSCNT)
	public HexString getAccessCnt();
	/**
	 * The setter returns void and declares no checked exception. Through this signature a caller
	 * learns nothing about success, and any failure an implementation reports must be an unchecked
	 * exception. The final on the parameter of an abstract interface method does not bind
	 * implementations.
	 */
	@Annotations.RamSetter(EnumRamVariables.ACCESSCNT)
	public void setAccessCnt(final HexString hexString);

	/**
	 * The AESKEY series has sixteen pairs with suffixes 0 to 15. Because members sort as strings,
	 * the order is 0, 1, 10 to 15, then 2 to 9, so key n is found by name, not by position in the
	 * file.
	 */
	@Annotations.RamGetter(EnumRamVariables.AESKEY0)
	public HexString getAESKey0();
	@Annotations.RamSetter(EnumRamVariables.AESKEY0)
	public void setAESKey0(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.AESKEY1)
	public HexString getAESKey1();
	@Annotations.RamSetter(EnumRamVariables.AESKEY1)
	public void setAESKey1(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.AESKEY10)
	public HexString getAESKey10();
	@Annotations.RamSetter(EnumRamVariables.AESKEY10)
	public void setAESKey10(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.AESKEY11)
	public HexString getAESKey11();
	@Annotations.RamSetter(EnumRamVariables.AESKEY11)
	public void setAESKey11(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.AESKEY12)
	public HexString getAESKey12();
	@Annotations.RamSetter(EnumRamVariables.AESKEY12)
	public void setAESKey12(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.AESKEY13)
	public HexString getAESKey13();
	@Annotations.RamSetter(EnumRamVariables.AESKEY13)
	public void setAESKey13(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.AESKEY14)
	public HexString getAESKey14();
	@Annotations.RamSetter(EnumRamVariables.AESKEY14)
	public void setAESKey14(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.AESKEY15)
	public HexString getAESKey15();
	@Annotations.RamSetter(EnumRamVariables.AESKEY15)
	public void setAESKey15(final HexString hexString);

	/**
	 * The suffixes 2 to 9 of the AESKEY series come here, after AESKEY15, because of the string
	 * sort. There is no indexed accessor for the series, so code that handles all sixteen must
	 * call each named method.
	 */
	@Annotations.RamGetter(EnumRamVariables.AESKEY2)
	public HexString getAESKey2();
	@Annotations.RamSetter(EnumRamVariables.AESKEY2)
	public void setAESKey2(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.AESKEY3)
	public HexString getAESKey3();
	@Annotations.RamSetter(EnumRamVariables.AESKEY3)
	public void setAESKey3(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.AESKEY4)
	public HexString getAESKey4();
	@Annotations.RamSetter(EnumRamVariables.AESKEY4)
	public void setAESKey4(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.AESKEY5)
	public HexString getAESKey5();
	@Annotations.RamSetter(EnumRamVariables.AESKEY5)
	public void setAESKey5(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.AESKEY6)
	public HexString getAESKey6();
	@Annotations.RamSetter(EnumRamVariables.AESKEY6)
	public void setAESKey6(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.AESKEY7)
	public HexString getAESKey7();
	@Annotations.RamSetter(EnumRamVariables.AESKEY7)
	public void setAESKey7(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.AESKEY8)
	public HexString getAESKey8();
	@Annotations.RamSetter(EnumRamVariables.AESKEY8)
	public void setAESKey8(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.AESKEY9)
	public HexString getAESKey9();
	@Annotations.RamSetter(EnumRamVariables.AESKEY9)
	public void setAESKey9(final HexString hexString);

	/**
	 * From here on the file switches to single, unnumbered variables until the next prefixed
	 * group. Each is still exposed only as a raw HexString with no declared length or range.
	 */
	@Annotations.RamGetter(EnumRamVariables.BACKUPENERGYMAIN)
	public HexString getBackupEnergyMain();
	@Annotations.RamSetter(EnumRamVariables.BACKUPENERGYMAIN)
	public void setBackupEnergyMain(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.BATCAP)
	public HexString getBatCap();
	@Annotations.RamSetter(EnumRamVariables.BATCAP)
	public void setBatCap(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.BPCOUNTER)
	public HexString getBPCounter();
	@Annotations.RamSetter(EnumRamVariables.BPCOUNTER)
	public void setBPCounter(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.BPINTERVAL)
	public HexString getBPInterval();
	@Annotations.RamSetter(EnumRamVariables.BPINTERVAL)
	public void setBPInterval(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.BPTIMER)
	public HexString getBPTimer();
	@Annotations.RamSetter(EnumRamVariables.BPTIMER)
	public void setBPTimer(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.BUTTONSTATES)
	public HexString getButtonStates();
	@Annotations.RamSetter(EnumRamVariables.BUTTONSTATES)
	public void setButtonStates(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.BUTTONTIMER)
	public HexString getButtonTimer();
	@Annotations.RamSetter(EnumRamVariables.BUTTONTIMER)
	public void setButtonTimer(final HexString hexString);

	/**
	 * The C1 group has three variables, a date, an hour and a minute, each read and written by its
	 * own call. Nothing in the interface reads or writes them together, so a caller who needs a
	 * consistent triple must sequence the three calls itself.
	 */
	@Annotations.RamGetter(EnumRamVariables.C1FIRSTOCCDATE)
	public HexString getC1FirstOccDate();
	@Annotations.RamSetter(EnumRamVariables.C1FIRSTOCCDATE)
	public void setC1FirstOccDate(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.C1FIRSTOCCHOUR)
	public HexString getC1FirstOccHour();
	@Annotations.RamSetter(EnumRamVariables.C1FIRSTOCCHOUR)
	public void setC1FirstOccHour(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.C1FIRSTOCCMIN)
	public HexString getC1FirstOccMin();
	@Annotations.RamSetter(EnumRamVariables.C1FIRSTOCCMIN)
	public void setC1FirstOccMin(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.CALIBCNT)
	public HexString getCalibCnt();
	@Annotations.RamSetter(EnumRamVariables.CALIBCNT)
	public void setCalibCnt(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.CALIBRATIONAKKU)
	public HexString getCalibrationAkku();
	@Annotations.RamSetter(EnumRamVariables.CALIBRATIONAKKU)
	public void setCalibrationAkku(final HexString hexString);

	/**
	 * Setting any other variable through this interface does not recompute CHECKSUM. Every member
	 * is an independent accessor with no body here, and the value stored is whatever HexString the
	 * caller passes.
	 */
	@Annotations.RamGetter(EnumRamVariables.CHECKSUM)
	public HexString getCheckSum();
	@Annotations.RamSetter(EnumRamVariables.CHECKSUM)
	public void setCheckSum(final HexString hexString);

	/**
	 * CONTROL0 and CONTROL1 are separate constants from DYNCONTROL0 to DYNCONTROL4 further down.
	 * Writing one family does nothing to the other through anything declared here.
	 */
	@Annotations.RamGetter(EnumRamVariables.CONTROL0)
	public HexString getControl0();
	@Annotations.RamSetter(EnumRamVariables.CONTROL0)
	public void setControl0(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.CONTROL1)
	public HexString getControl1();
	@Annotations.RamSetter(EnumRamVariables.CONTROL1)
	public void setControl1(final HexString hexString);

	/**
	 * The current date and time are split across six variables: CURRENTDATE, CURRENTDAY,
	 * CURRENTTIME2S, CURRENTTIMEHOUR, CURRENTTIMEMIN and CURRENTTIMESEC. Reading a full timestamp
	 * takes several getter calls, and the interface offers no combined accessor that reads them as
	 * one unit.
	 */
	@Annotations.RamGetter(EnumRamVariables.CURRENTDATE)
	public HexString getCurrentDate();
	@Annotations.RamSetter(EnumRamVariables.CURRENTDATE)
	public void setCurrentDate(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.CURRENTDAY)
	public HexString getCurrentDay();
	@Annotations.RamSetter(EnumRamVariables.CURRENTDAY)
	public void setCurrentDay(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.CURRENTTIME2S)
	public HexString getCurrentTime2s();
	@Annotations.RamSetter(EnumRamVariables.CURRENTTIME2S)
	public void setCurrentTime2s(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.CURRENTTIMEHOUR)
	public HexString getCurrentTimeHour();
	@Annotations.RamSetter(EnumRamVariables.CURRENTTIMEHOUR)
	public void setCurrentTimeHour(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.CURRENTTIMEMIN)
	public HexString getCurrentTimeMin();
	@Annotations.RamSetter(EnumRamVariables.CURRENTTIMEMIN)
	public void setCurrentTimeMin(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.CURRENTTIMESEC)
	public HexString getCurrentTimeSec();
	@Annotations.RamSetter(EnumRamVariables.CURRENTTIMESEC)
	public void setCurrentTimeSec(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.DAYQUANT)
	public HexString getDayQuant();
	@Annotations.RamSetter(EnumRamVariables.DAYQUANT)
	public void setDayQuant(final HexString hexString);

	/**
	 * DIFDDMAIN and DIFDDVMAIN each come in three slots numbered 1 to 3. Unlike AESKEY and
	 * DYNCONTROL, these series start at 1, so slot numbers cannot be shared as zero-based indexes
	 * across the families.
	 */
	@Annotations.RamGetter(EnumRamVariables.DIFDDMAIN1)
	public HexString getDifDdMain1();
	@Annotations.RamSetter(EnumRamVariables.DIFDDMAIN1)
	public void setDifDdMain1(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.DIFDDMAIN2)
	public HexString getDifDdMain2();
	@Annotations.RamSetter(EnumRamVariables.DIFDDMAIN2)
	public void setDifDdMain2(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.DIFDDMAIN3)
	public HexString getDifDdMain3();
	@Annotations.RamSetter(EnumRamVariables.DIFDDMAIN3)
	public void setDifDdMain3(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.DIFDDVMAIN1)
	public HexString getDifDdvMain1();
	@Annotations.RamSetter(EnumRamVariables.DIFDDVMAIN1)
	public void setDifDdvMain1(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.DIFDDVMAIN2)
	public HexString getDifDdvMain2();
	@Annotations.RamSetter(EnumRamVariables.DIFDDVMAIN2)
	public void setDifDdvMain2(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.DIFDDVMAIN3)
	public HexString getDifDdvMain3();
	@Annotations.RamSetter(EnumRamVariables.DIFDDVMAIN3)
	public void setDifDdvMain3(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.DIFFLOW)
	public HexString getDifFlow();
	@Annotations.RamSetter(EnumRamVariables.DIFFLOW)
	public void setDifFlow(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.DIFVOLUMEMAIN)
	public HexString getDifVolumeMain();
	@Annotations.RamSetter(EnumRamVariables.DIFVOLUMEMAIN)
	public void setDifVolumeMain(final HexString hexString);

	/**
	 * DISPCNTH and DISPCNTL are two separate variables with their own accessors. No method here
	 * joins them into one value or keeps them in step, so a caller that writes one half leaves the
	 * other as it was.
	 */
	@Annotations.RamGetter(EnumRamVariables.DISPCNTH)
	public HexString getDispCntH();
	@Annotations.RamSetter(EnumRamVariables.DISPCNTH)
	public void setDispCntH(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.DISPCNTL)
	public HexString getDispCntL();
	@Annotations.RamSetter(EnumRamVariables.DISPCNTL)
	public void setDispCntL(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.DISPLAST)
	public HexString getDispLast();
	@Annotations.RamSetter(EnumRamVariables.DISPLAST)
	public void setDispLast(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.DISPNUM)
	public HexString getDispNum();
	@Annotations.RamSetter(EnumRamVariables.DISPNUM)
	public void setDispNum(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.DST)
	public HexString getDst();
	@Annotations.RamSetter(EnumRamVariables.DST)
	public void setDst(final HexString hexString);

	/**
	 * DUEDATEMAIN1 to DUEDATEMAIN3 and DUEDATEVALUEMAIN1 to DUEDATEVALUEMAIN3 use the same slot
	 * suffixes. That slot n of one matches slot n of the other is only a naming convention; the
	 * interface does not enforce it.
	 */
	@Annotations.RamGetter(EnumRamVariables.DUEDATEMAIN1)
	public HexString getDueDateMain1();
	@Annotations.RamSetter(EnumRamVariables.DUEDATEMAIN1)
	public void setDueDateMain1(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.DUEDATEMAIN2)
	public HexString getDueDateMain2();
	@Annotations.RamSetter(EnumRamVariables.DUEDATEMAIN2)
	public void setDueDateMain2(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.DUEDATEMAIN3)
	public HexString getDueDateMain3();
	@Annotations.RamSetter(EnumRamVariables.DUEDATEMAIN3)
	public void setDueDateMain3(final HexString hexString);

	/**
	 * DUEDATESTARTDATEMAIN and DUEDATESTARTDAYOFWEEKMAIN are stored separately. Writing one does
	 * not derive or check the other through this interface.
	 */
	@Annotations.RamGetter(EnumRamVariables.DUEDATESTARTDATEMAIN)
	public HexString getDueDateStartDateMain();
	@Annotations.RamSetter(EnumRamVariables.DUEDATESTARTDATEMAIN)
	public void setDueDateStartDateMain(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.DUEDATESTARTDAYOFWEEKMAIN)
	public HexString getDueDateStartDayOfWeekMain();
	@Annotations.RamSetter(EnumRamVariables.DUEDATESTARTDAYOFWEEKMAIN)
	public void setDueDateStartDayOfWeekMain(final HexString hexString);

	/**
	 * DUEDATETYPE sorts between the start-date members and the value series, so it sits apart from
	 * the three-slot groups it is named alongside.
	 */
	@Annotations.RamGetter(EnumRamVariables.DUEDATETYPE)
	public HexString getDueDateType();
	@Annotations.RamSetter(EnumRamVariables.DUEDATETYPE)
	public void setDueDateType(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.DUEDATEVALUEMAIN1)
	public HexString getDueDateValueMain1();
	@Annotations.RamSetter(EnumRamVariables.DUEDATEVALUEMAIN1)
	public void setDueDateValueMain1(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.DUEDATEVALUEMAIN2)
	public HexString getDueDateValueMain2();
	@Annotations.RamSetter(EnumRamVariables.DUEDATEVALUEMAIN2)
	public void setDueDateValueMain2(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.DUEDATEVALUEMAIN3)
	public HexString getDueDateValueMain3();
	@Annotations.RamSetter(EnumRamVariables.DUEDATEVALUEMAIN3)
	public void setDueDateValueMain3(final HexString hexString);

	/**
	 * DYNCONTROL is a five-slot series numbered 0 to 4. Single-digit suffixes keep string order
	 * equal to numeric order here, unlike AESKEY.
	 */
	@Annotations.RamGetter(EnumRamVariables.DYNCONTROL0)
	public HexString getDynControl0();
	@Annotations.RamSetter(EnumRamVariables.DYNCONTROL0)
	public void setDynControl0(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.DYNCONTROL1)
	public HexString getDynControl1();
	@Annotations.RamSetter(EnumRamVariables.DYNCONTROL1)
	public void setDynControl1(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.DYNCONTROL2)
	public HexString getDynControl2();
	@Annotations.RamSetter(EnumRamVariables.DYNCONTROL2)
	public void setDynControl2(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.DYNCONTROL3)
	public HexString getDynControl3();
	@Annotations.RamSetter(EnumRamVariables.DYNCONTROL3)
	public void setDynControl3(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.DYNCONTROL4)
	public HexString getDynControl4();
	@Annotations.RamSetter(EnumRamVariables.DYNCONTROL4)
	public void setDynControl4(final HexString hexString);

	/**
	 * E256 is a single variable. Its digits belong to the constant name, so it is not a slot in a
	 * numbered series.
	 */
	@Annotations.RamGetter(EnumRamVariables.E256)
	public HexString getE256();
	@Annotations.RamSetter(EnumRamVariables.E256)
	public void setE256(final HexString hexString);

	/**
	 * EXPONENT is exposed like every other member, as an undecoded HexString. Callers that need it
	 * as a number must convert it themselves.
	 */
	@Annotations.RamGetter(EnumRamVariables.EXPONENT)
	public HexString getExponent();
	@Annotations.RamSetter(EnumRamVariables.EXPONENT)
	public void setExponent(final HexString hexString);

	/**
	 * Each F prefix block has thirteen members: first and last Occ, first and last Res, each split
	 * into date, hour and minute, plus one Quantity. The prefixes present are F1, F3, F4, F5 and
	 * F6, and each repeats this layout in the same order.
	 */
	@Annotations.RamGetter(EnumRamVariables.F1FIRSTOCCDATE)
	public HexString getF1FirstOccDate();
	@Annotations.RamSetter(EnumRamVariables.F1FIRSTOCCDATE)
	public void setF1FirstOccDate(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F1FIRSTOCCHOUR)
	public HexString getF1FirstOccHour();
	@Annotations.RamSetter(EnumRamVariables.F1FIRSTOCCHOUR)
	public void setF1FirstOccHour(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F1FIRSTOCCMIN)
	public HexString getF1FirstOccMin();
	@Annotations.RamSetter(EnumRamVariables.F1FIRSTOCCMIN)
	public void setF1FirstOccMin(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F1FIRSTRESDATE)
	public HexString getF1FirstResDate();
	@Annotations.RamSetter(EnumRamVariables.F1FIRSTRESDATE)
	public void setF1FirstResDate(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F1FIRSTRESHOUR)
	public HexString getF1FirstResHour();
	@Annotations.RamSetter(EnumRamVariables.F1FIRSTRESHOUR)
	public void setF1FirstResHour(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F1FIRSTRESMIN)
	public HexString getF1FirstResMin();
	@Annotations.RamSetter(EnumRamVariables.F1FIRSTRESMIN)
	public void setF1FirstResMin(final HexString hexString);

	/**
	 * The last-Occ and last-Res triples mirror the first-Occ and first-Res triples above. Each of
	 * these twelve time parts per prefix is its own variable with no grouped accessor.
	 */
	@Annotations.RamGetter(EnumRamVariables.F1LASTOCCDATE)
	public HexString getF1LastOccDate();
	@Annotations.RamSetter(EnumRamVariables.F1LASTOCCDATE)
	public void setF1LastOccDate(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F1LASTOCCHOUR)
	public HexString getF1LastOccHour();
	@Annotations.RamSetter(EnumRamVariables.F1LASTOCCHOUR)
	public void setF1LastOccHour(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F1LASTOCCMIN)
	public HexString getF1LastOccMin();
	@Annotations.RamSetter(EnumRamVariables.F1LASTOCCMIN)
	public void setF1LastOccMin(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F1LASTRESDATE)
	public HexString getF1LastResDate();
	@Annotations.RamSetter(EnumRamVariables.F1LASTRESDATE)
	public void setF1LastResDate(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F1LASTRESHOUR)
	public HexString getF1LastResHour();
	@Annotations.RamSetter(EnumRamVariables.F1LASTRESHOUR)
	public void setF1LastResHour(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F1LASTRESMIN)
	public HexString getF1LastResMin();
	@Annotations.RamSetter(EnumRamVariables.F1LASTRESMIN)
	public void setF1LastResMin(final HexString hexString);

	/**
	 * F1QUANTITY closes the F1 block. It sorts after all the date and time members because Q
	 * follows L in the string order.
	 */
	@Annotations.RamGetter(EnumRamVariables.F1QUANTITY)
	public HexString getF1Quantity();
	@Annotations.RamSetter(EnumRamVariables.F1QUANTITY)
	public void setF1Quantity(final HexString hexString);

	/**
	 * The F3 block starts here with the same thirteen-member layout as F1. When the layout
	 * changes, every prefix block has to be edited in step, because nothing generates them from
	 * one definition.
	 */
	@Annotations.RamGetter(EnumRamVariables.F3FIRSTOCCDATE)
	public HexString getF3FirstOccDate();
	@Annotations.RamSetter(EnumRamVariables.F3FIRSTOCCDATE)
	public void setF3FirstOccDate(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F3FIRSTOCCHOUR)
	public HexString getF3FirstOccHour();
	@Annotations.RamSetter(EnumRamVariables.F3FIRSTOCCHOUR)
	public void setF3FirstOccHour(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F3FIRSTOCCMIN)
	public HexString getF3FirstOccMin();
	@Annotations.RamSetter(EnumRamVariables.F3FIRSTOCCMIN)
	public void setF3FirstOccMin(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F3FIRSTRESDATE)
	public HexString getF3FirstResDate();
	@Annotations.RamSetter(EnumRamVariables.F3FIRSTRESDATE)
	public void setF3FirstResDate(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F3FIRSTRESHOUR)
	public HexString getF3FirstResHour();
	@Annotations.RamSetter(EnumRamVariables.F3FIRSTRESHOUR)
	public void setF3FirstResHour(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F3FIRSTRESMIN)
	public HexString getF3FirstResMin();
	@Annotations.RamSetter(EnumRamVariables.F3FIRSTRESMIN)
	public void setF3FirstResMin(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F3LASTOCCDATE)
	public HexString getF3LastOccDate();
	@Annotations.RamSetter(EnumRamVariables.F3LASTOCCDATE)
	public void setF3LastOccDate(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F3LASTOCCHOUR)
	public HexString getF3LastOccHour();
	@Annotations.RamSetter(EnumRamVariables.F3LASTOCCHOUR)
	public void setF3LastOccHour(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F3LASTOCCMIN)
	public HexString getF3LastOccMin();
	@Annotations.RamSetter(EnumRamVariables.F3LASTOCCMIN)
	public void setF3LastOccMin(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F3LASTRESDATE)
	public HexString getF3LastResDate();
	@Annotations.RamSetter(EnumRamVariables.F3LASTRESDATE)
	public void setF3LastResDate(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F3LASTRESHOUR)
	public HexString getF3LastResHour();
	@Annotations.RamSetter(EnumRamVariables.F3LASTRESHOUR)
	public void setF3LastResHour(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F3LASTRESMIN)
	public HexString getF3LastResMin();
	@Annotations.RamSetter(EnumRamVariables.F3LASTRESMIN)
	public void setF3LastResMin(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F3QUANTITY)
	public HexString getF3Quantity();
	@Annotations.RamSetter(EnumRamVariables.F3QUANTITY)
	public void setF3Quantity(final HexString hexString);

	/**
	 * The F4 block repeats the same thirteen members in the same order.
	 */
	@Annotations.RamGetter(EnumRamVariables.F4FIRSTOCCDATE)
	public HexString getF4FirstOccDate();
	@Annotations.RamSetter(EnumRamVariables.F4FIRSTOCCDATE)
	public void setF4FirstOccDate(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F4FIRSTOCCHOUR)
	public HexString getF4FirstOccHour();
	@Annotations.RamSetter(EnumRamVariables.F4FIRSTOCCHOUR)
	public void setF4FirstOccHour(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F4FIRSTOCCMIN)
	public HexString getF4FirstOccMin();
	@Annotations.RamSetter(EnumRamVariables.F4FIRSTOCCMIN)
	public void setF4FirstOccMin(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F4FIRSTRESDATE)
	public HexString getF4FirstResDate();
	@Annotations.RamSetter(EnumRamVariables.F4FIRSTRESDATE)
	public void setF4FirstResDate(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F4FIRSTRESHOUR)
	public HexString getF4FirstResHour();
	@Annotations.RamSetter(EnumRamVariables.F4FIRSTRESHOUR)
	public void setF4FirstResHour(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F4FIRSTRESMIN)
	public HexString getF4FirstResMin();
	@Annotations.RamSetter(EnumRamVariables.F4FIRSTRESMIN)
	public void setF4FirstResMin(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F4LASTOCCDATE)
	public HexString getF4LastOccDate();
	@Annotations.RamSetter(EnumRamVariables.F4LASTOCCDATE)
	public void setF4LastOccDate(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F4LASTOCCHOUR)
	public HexString getF4LastOccHour();
	@Annotations.RamSetter(EnumRamVariables.F4LASTOCCHOUR)
	public void setF4LastOccHour(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F4LASTOCCMIN)
	public HexString getF4LastOccMin();
	@Annotations.RamSetter(EnumRamVariables.F4LASTOCCMIN)
	public void setF4LastOccMin(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F4LASTRESDATE)
	public HexString getF4LastResDate();
	@Annotations.RamSetter(EnumRamVariables.F4LASTRESDATE)
	public void setF4LastResDate(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F4LASTRESHOUR)
	public HexString getF4LastResHour();
	@Annotations.RamSetter(EnumRamVariables.F4LASTRESHOUR)
	public void setF4LastResHour(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F4LASTRESMIN)
	public HexString getF4LastResMin();
	@Annotations.RamSetter(EnumRamVariables.F4LASTRESMIN)
	public void setF4LastResMin(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F4QUANTITY)
	public HexString getF4Quantity();
	@Annotations.RamSetter(EnumRamVariables.F4QUANTITY)
	public void setF4Quantity(final HexString hexString);

	/**
	 * The F5 block repeats the same thirteen members in the same order.
	 */
	@Annotations.RamGetter(EnumRamVariables.F5FIRSTOCCDATE)
	public HexString getF5FirstOccDate();
	@Annotations.RamSetter(EnumRamVariables.F5FIRSTOCCDATE)
	public void setF5FirstOccDate(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F5FIRSTOCCHOUR)
	public HexString getF5FirstOccHour();
	@Annotations.RamSetter(EnumRamVariables.F5FIRSTOCCHOUR)
	public void setF5FirstOccHour(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F5FIRSTOCCMIN)
	public HexString getF5FirstOccMin();
	@Annotations.RamSetter(EnumRamVariables.F5FIRSTOCCMIN)
	public void setF5FirstOccMin(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F5FIRSTRESDATE)
	public HexString getF5FirstResDate();
	@Annotations.RamSetter(EnumRamVariables.F5FIRSTRESDATE)
	public void setF5FirstResDate(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F5FIRSTRESHOUR)
	public HexString getF5FirstResHour();
	@Annotations.RamSetter(EnumRamVariables.F5FIRSTRESHOUR)
	public void setF5FirstResHour(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F5FIRSTRESMIN)
	public HexString getF5FirstResMin();
	@Annotations.RamSetter(EnumRamVariables.F5FIRSTRESMIN)
	public void setF5FirstResMin(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F5LASTOCCDATE)
	public HexString getF5LastOccDate();
	@Annotations.RamSetter(EnumRamVariables.F5LASTOCCDATE)
	public void setF5LastOccDate(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F5LASTOCCHOUR)
	public HexString getF5LastOccHour();
	@Annotations.RamSetter(EnumRamVariables.F5LASTOCCHOUR)
	public void setF5LastOccHour(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F5LASTOCCMIN)
	public HexString getF5LastOccMin();
	@Annotations.RamSetter(EnumRamVariables.F5LASTOCCMIN)
	public void setF5LastOccMin(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F5LASTRESDATE)
	public HexString getF5LastResDate();
	@Annotations.RamSetter(EnumRamVariables.F5LASTRESDATE)
	public void setF5LastResDate(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F5LASTRESHOUR)
	public HexString getF5LastResHour();
	@Annotations.RamSetter(EnumRamVariables.F5LASTRESHOUR)
	public void setF5LastResHour(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F5LASTRESMIN)
	public HexString getF5LastResMin();
	@Annotations.RamSetter(EnumRamVariables.F5LASTRESMIN)
	public void setF5LastResMin(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F5QUANTITY)
	public HexString getF5Quantity();
	@Annotations.RamSetter(EnumRamVariables.F5QUANTITY)
	public void setF5Quantity(final HexString hexString);

	/**
	 * The F6 block is the last of the F prefix blocks and keeps the same thirteen-member layout.
	 */
	@Annotations.RamGetter(EnumRamVariables.F6FIRSTOCCDATE)
	public HexString getF6FirstOccDate();
	@Annotations.RamSetter(EnumRamVariables.F6FIRSTOCCDATE)
	public void setF6FirstOccDate(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F6FIRSTOCCHOUR)
	public HexString getF6FirstOccHour();
	@Annotations.RamSetter(EnumRamVariables.F6FIRSTOCCHOUR)
	public void setF6FirstOccHour(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F6FIRSTOCCMIN)
	public HexString getF6FirstOccMin();
	@Annotations.RamSetter(EnumRamVariables.F6FIRSTOCCMIN)
	public void setF6FirstOccMin(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F6FIRSTRESDATE)
	public HexString getF6FirstResDate();
	@Annotations.RamSetter(EnumRamVariables.F6FIRSTRESDATE)
	public void setF6FirstResDate(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F6FIRSTRESHOUR)
	public HexString getF6FirstResHour();
	@Annotations.RamSetter(EnumRamVariables.F6FIRSTRESHOUR)
	public void setF6FirstResHour(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F6FIRSTRESMIN)
	public HexString getF6FirstResMin();
	@Annotations.RamSetter(EnumRamVariables.F6FIRSTRESMIN)
	public void setF6FirstResMin(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F6LASTOCCDATE)
	public HexString getF6LastOccDate();
	@Annotations.RamSetter(EnumRamVariables.F6LASTOCCDATE)
	public void setF6LastOccDate(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F6LASTOCCHOUR)
	public HexString getF6LastOccHour();
	@Annotations.RamSetter(EnumRamVariables.F6LASTOCCHOUR)
	public void setF6LastOccHour(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F6LASTOCCMIN)
	public HexString getF6LastOccMin();
	@Annotations.RamSetter(EnumRamVariables.F6LASTOCCMIN)
	public void setF6LastOccMin(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F6LASTRESDATE)
	public HexString getF6LastResDate();
	@Annotations.RamSetter(EnumRamVariables.F6LASTRESDATE)
	public void setF6LastResDate(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F6LASTRESHOUR)
	public HexString getF6LastResHour();
	@Annotations.RamSetter(EnumRamVariables.F6LASTRESHOUR)
	public void setF6LastResHour(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F6LASTRESMIN)
	public HexString getF6LastResMin();
	@Annotations.RamSetter(EnumRamVariables.F6LASTRESMIN)
	public void setF6LastResMin(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.F6QUANTITY)
	public HexString getF6Quantity();
	@Annotations.RamSetter(EnumRamVariables.F6QUANTITY)
	public void setF6Quantity(final HexString hexString);

	/**
	 * FLOWTIME and FLOWTIMEINC, like FOURCOUNT and FOURCOUNTINC below, are separate variables.
	 * Setting one does not update its partner through this interface.
	 */
	@Annotations.RamGetter(EnumRamVariables.FLOWTIME)
	public HexString getFlowTime();
	@Annotations.RamSetter(EnumRamVariables.FLOWTIME)
	public void setFlowTime(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.FLOWTIMEINC)
	public HexString getFlowTimeInc();
	@Annotations.RamSetter(EnumRamVariables.FLOWTIMEINC)
	public void setFlowTimeInc(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.FOURCOUNT)
	public HexString getFourCount();
	@Annotations.RamSetter(EnumRamVariables.FOURCOUNT)
	public void setFourCount(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.FOURCOUNTINC)
	public HexString getFourCountInc();
	@Annotations.RamSetter(EnumRamVariables.FOURCOUNTINC)
	public void setFourCountInc(final HexString hexString);

	/**
	 * FUNCTION and FUNCTIONECHO are stored independently. A write through setFunction leaves
	 * FunctionEcho as it was, as far as anything declared here is concerned.
	 */
	@Annotations.RamGetter(EnumRamVariables.FUNCTION)
	public HexString getFunction();
	@Annotations.RamSetter(EnumRamVariables.FUNCTION)
	public void setFunction(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.FUNCTIONECHO)
	public HexString getFunctionEcho();
	@Annotations.RamSetter(EnumRamVariables.FUNCTIONECHO)
	public void setFunctionEcho(final HexString hexString);

	/**
	 * The HFAFIELD group has six numbered slots, 0 to 5, followed by three named members: DEVTYPE,
	 * IDENTNUM and VERSION. The named ones sort after the digits because letters follow digits in
	 * the string order.
	 */
	@Annotations.RamGetter(EnumRamVariables.HFAFIELD0)
	public HexString getHfAField0();
	@Annotations.RamSetter(EnumRamVariables.HFAFIELD0)
	public void setHfAField0(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFAFIELD1)
	public HexString getHfAField1();
	@Annotations.RamSetter(EnumRamVariables.HFAFIELD1)
	public void setHfAField1(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFAFIELD2)
	public HexString getHfAField2();
	@Annotations.RamSetter(EnumRamVariables.HFAFIELD2)
	public void setHfAField2(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFAFIELD3)
	public HexString getHfAField3();
	@Annotations.RamSetter(EnumRamVariables.HFAFIELD3)
	public void setHfAField3(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFAFIELD4)
	public HexString getHfAField4();
	@Annotations.RamSetter(EnumRamVariables.HFAFIELD4)
	public void setHfAField4(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFAFIELD5)
	public HexString getHfAField5();
	@Annotations.RamSetter(EnumRamVariables.HFAFIELD5)
	public void setHfAField5(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFAFIELDDEVTYPE)
	public HexString getHfAFieldDevType();
	@Annotations.RamSetter(EnumRamVariables.HFAFIELDDEVTYPE)
	public void setHfAFieldDevType(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFAFIELDIDENTNUM)
	public HexString getHfAFieldIdentNum();
	@Annotations.RamSetter(EnumRamVariables.HFAFIELDIDENTNUM)
	public void setHfAFieldIdentNum(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFAFIELDVERSION)
	public HexString getHfAFieldVersion();
	@Annotations.RamSetter(EnumRamVariables.HFAFIELDVERSION)
	public void setHfAFieldVersion(final HexString hexString);

	/**
	 * HFACCNUM sorts after all the HFAFIELD members, because the comparison reaches C against F at
	 * the fourth character.
	 */
	@Annotations.RamGetter(EnumRamVariables.HFACCNUM)
	public HexString getHfAccNum();
	@Annotations.RamSetter(EnumRamVariables.HFACCNUM)
	public void setHfAccNum(final HexString hexString);

	/**
	 * HFCFIELD and HFCIFIELD are distinct constants that differ by one letter, so a slip between
	 * getHfCField and getHfCiField still compiles and addresses a different variable.
	 */
	@Annotations.RamGetter(EnumRamVariables.HFCFIELD)
	public HexString getHfCField();
	@Annotations.RamSetter(EnumRamVariables.HFCFIELD)
	public void setHfCField(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFCIFIELD)
	public HexString getHfCiField();
	@Annotations.RamSetter(EnumRamVariables.HFCIFIELD)
	public void setHfCiField(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFCONTROL)
	public HexString getHfControl();
	@Annotations.RamSetter(EnumRamVariables.HFCONTROL)
	public void setHfControl(final HexString hexString);

	/**
	 * HFCRCHI and HFCRCLO each have seven slots, 00 to 06, with zero-padded suffixes, so file
	 * order matches numeric order. Slot n of the Hi series and slot n of the Lo series are
	 * separate variables that nothing here pairs up.
	 */
	@Annotations.RamGetter(EnumRamVariables.HFCRCHI00)
	public HexString getHfCrcHi00();
	@Annotations.RamSetter(EnumRamVariables.HFCRCHI00)
	public void setHfCrcHi00(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFCRCHI01)
	public HexString getHfCrcHi01();
	@Annotations.RamSetter(EnumRamVariables.HFCRCHI01)
	public void setHfCrcHi01(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFCRCHI02)
	public HexString getHfCrcHi02();
	@Annotations.RamSetter(EnumRamVariables.HFCRCHI02)
	public void setHfCrcHi02(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFCRCHI03)
	public HexString getHfCrcHi03();
	@Annotations.RamSetter(EnumRamVariables.HFCRCHI03)
	public void setHfCrcHi03(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFCRCHI04)
	public HexString getHfCrcHi04();
	@Annotations.RamSetter(EnumRamVariables.HFCRCHI04)
	public void setHfCrcHi04(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFCRCHI05)
	public HexString getHfCrcHi05();
	@Annotations.RamSetter(EnumRamVariables.HFCRCHI05)
	public void setHfCrcHi05(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFCRCHI06)
	public HexString getHfCrcHi06();
	@Annotations.RamSetter(EnumRamVariables.HFCRCHI06)
	public void setHfCrcHi06(final HexString hexString);

	/**
	 * The Lo series repeats the Hi series' slot numbering, 00 to 06, immediately after it.
	 */
	@Annotations.RamGetter(EnumRamVariables.HFCRCLO00)
	public HexString getHfCrcLo00();
	@Annotations.RamSetter(EnumRamVariables.HFCRCLO00)
	public void setHfCrcLo00(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFCRCLO01)
	public HexString getHfCrcLo01();
	@Annotations.RamSetter(EnumRamVariables.HFCRCLO01)
	public void setHfCrcLo01(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFCRCLO02)
	public HexString getHfCrcLo02();
	@Annotations.RamSetter(EnumRamVariables.HFCRCLO02)
	public void setHfCrcLo02(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFCRCLO03)
	public HexString getHfCrcLo03();
	@Annotations.RamSetter(EnumRamVariables.HFCRCLO03)
	public void setHfCrcLo03(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFCRCLO04)
	public HexString getHfCrcLo04();
	@Annotations.RamSetter(EnumRamVariables.HFCRCLO04)
	public void setHfCrcLo04(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFCRCLO05)
	public HexString getHfCrcLo05();
	@Annotations.RamSetter(EnumRamVariables.HFCRCLO05)
	public void setHfCrcLo05(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFCRCLO06)
	public HexString getHfCrcLo06();
	@Annotations.RamSetter(EnumRamVariables.HFCRCLO06)
	public void setHfCrcLo06(final HexString hexString);

	/**
	 * The HFDATA series runs from 01 to 80, eighty getter/setter pairs. It starts at 01, not 00,
	 * and uses two-digit padding so file order is numeric. With no indexed accessor, code that
	 * walks the block must call each named method or go through the enum.
	 */
	@Annotations.RamGetter(EnumRamVariables.HFDATA01)
	public HexString getHfData01();
	@Annotations.RamSetter(EnumRamVariables.HFDATA01)
	public void setHfData01(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA02)
	public HexString getHfData02();
	@Annotations.RamSetter(EnumRamVariables.HFDATA02)
	public void setHfData02(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA03)
	public HexString getHfData03();
	@Annotations.RamSetter(EnumRamVariables.HFDATA03)
	public void setHfData03(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA04)
	public HexString getHfData04();
	@Annotations.RamSetter(EnumRamVariables.HFDATA04)
	public void setHfData04(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA05)
	public HexString getHfData05();
	@Annotations.RamSetter(EnumRamVariables.HFDATA05)
	public void setHfData05(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA06)
	public HexString getHfData06();
	@Annotations.RamSetter(EnumRamVariables.HFDATA06)
	public void setHfData06(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA07)
	public HexString getHfData07();
	@Annotations.RamSetter(EnumRamVariables.HFDATA07)
	public void setHfData07(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA08)
	public HexString getHfData08();
	@Annotations.RamSetter(EnumRamVariables.HFDATA08)
	public void setHfData08(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA09)
	public HexString getHfData09();
	@Annotations.RamSetter(EnumRamVariables.HFDATA09)
	public void setHfData09(final HexString hexString);

	/**
	 * The series continues at 10. The padding from 01 to 09 above is what keeps these two-digit
	 * suffixes in numeric order.
	 */
	@Annotations.RamGetter(EnumRamVariables.HFDATA10)
	public HexString getHfData10();
	@Annotations.RamSetter(EnumRamVariables.HFDATA10)
	public void setHfData10(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA11)
	public HexString getHfData11();
	@Annotations.RamSetter(EnumRamVariables.HFDATA11)
	public void setHfData11(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA12)
	public HexString getHfData12();
	@Annotations.RamSetter(EnumRamVariables.HFDATA12)
	public void setHfData12(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA13)
	public HexString getHfData13();
	@Annotations.RamSetter(EnumRamVariables.HFDATA13)
	public void setHfData13(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA14)
	public HexString getHfData14();
	@Annotations.RamSetter(EnumRamVariables.HFDATA14)
	public void setHfData14(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA15)
	public HexString getHfData15();
	@Annotations.RamSetter(EnumRamVariables.HFDATA15)
	public void setHfData15(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA16)
	public HexString getHfData16();
	@Annotations.RamSetter(EnumRamVariables.HFDATA16)
	public void setHfData16(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA17)
	public HexString getHfData17();
	@Annotations.RamSetter(EnumRamVariables.HFDATA17)
	public void setHfData17(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA18)
	public HexString getHfData18();
	@Annotations.RamSetter(EnumRamVariables.HFDATA18)
	public void setHfData18(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA19)
	public HexString getHfData19();
	@Annotations.RamSetter(EnumRamVariables.HFDATA19)
	public void setHfData19(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA20)
	public HexString getHfData20();
	@Annotations.RamSetter(EnumRamVariables.HFDATA20)
	public void setHfData20(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA21)
	public HexString getHfData21();
	@Annotations.RamSetter(EnumRamVariables.HFDATA21)
	public void setHfData21(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA22)
	public HexString getHfData22();
	@Annotations.RamSetter(EnumRamVariables.HFDATA22)
	public void setHfData22(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA23)
	public HexString getHfData23();
	@Annotations.RamSetter(EnumRamVariables.HFDATA23)
	public void setHfData23(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA24)
	public HexString getHfData24();
	@Annotations.RamSetter(EnumRamVariables.HFDATA24)
	public void setHfData24(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA25)
	public HexString getHfData25();
	@Annotations.RamSetter(EnumRamVariables.HFDATA25)
	public void setHfData25(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA26)
	public HexString getHfData26();
	@Annotations.RamSetter(EnumRamVariables.HFDATA26)
	public void setHfData26(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA27)
	public HexString getHfData27();
	@Annotations.RamSetter(EnumRamVariables.HFDATA27)
	public void setHfData27(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA28)
	public HexString getHfData28();
	@Annotations.RamSetter(EnumRamVariables.HFDATA28)
	public void setHfData28(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA29)
	public HexString getHfData29();
	@Annotations.RamSetter(EnumRamVariables.HFDATA29)
	public void setHfData29(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA30)
	public HexString getHfData30();
	@Annotations.RamSetter(EnumRamVariables.HFDATA30)
	public void setHfData30(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA31)
	public HexString getHfData31();
	@Annotations.RamSetter(EnumRamVariables.HFDATA31)
	public void setHfData31(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA32)
	public HexString getHfData32();
	@Annotations.RamSetter(EnumRamVariables.HFDATA32)
	public void setHfData32(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA33)
	public HexString getHfData33();
	@Annotations.RamSetter(EnumRamVariables.HFDATA33)
	public void setHfData33(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA34)
	public HexString getHfData34();
	@Annotations.RamSetter(EnumRamVariables.HFDATA34)
	public void setHfData34(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA35)
	public HexString getHfData35();
	@Annotations.RamSetter(EnumRamVariables.HFDATA35)
	public void setHfData35(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA36)
	public HexString getHfData36();
	@Annotations.RamSetter(EnumRamVariables.HFDATA36)
	public void setHfData36(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA37)
	public HexString getHfData37();
	@Annotations.RamSetter(EnumRamVariables.HFDATA37)
	public void setHfData37(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA38)
	public HexString getHfData38();
	@Annotations.RamSetter(EnumRamVariables.HFDATA38)
	public void setHfData38(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA39)
	public HexString getHfData39();
	@Annotations.RamSetter(EnumRamVariables.HFDATA39)
	public void setHfData39(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA40)
	public HexString getHfData40();
	@Annotations.RamSetter(EnumRamVariables.HFDATA40)
	public void setHfData40(final HexString hexString);

	/**
	 * The HFDATA numbering keeps going without gaps. Every suffix from 01 to 80 has both a getter
	 * and a setter.
	 */
	@Annotations.RamGetter(EnumRamVariables.HFDATA41)
	public HexString getHfData41();
	@Annotations.RamSetter(EnumRamVariables.HFDATA41)
	public void setHfData41(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA42)
	public HexString getHfData42();
	@Annotations.RamSetter(EnumRamVariables.HFDATA42)
	public void setHfData42(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA43)
	public HexString getHfData43();
	@Annotations.RamSetter(EnumRamVariables.HFDATA43)
	public void setHfData43(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA44)
	public HexString getHfData44();
	@Annotations.RamSetter(EnumRamVariables.HFDATA44)
	public void setHfData44(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA45)
	public HexString getHfData45();
	@Annotations.RamSetter(EnumRamVariables.HFDATA45)
	public void setHfData45(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA46)
	public HexString getHfData46();
	@Annotations.RamSetter(EnumRamVariables.HFDATA46)
	public void setHfData46(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA47)
	public HexString getHfData47();
	@Annotations.RamSetter(EnumRamVariables.HFDATA47)
	public void setHfData47(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA48)
	public HexString getHfData48();
	@Annotations.RamSetter(EnumRamVariables.HFDATA48)
	public void setHfData48(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA49)
	public HexString getHfData49();
	@Annotations.RamSetter(EnumRamVariables.HFDATA49)
	public void setHfData49(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA50)
	public HexString getHfData50();
	@Annotations.RamSetter(EnumRamVariables.HFDATA50)
	public void setHfData50(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA51)
	public HexString getHfData51();
	@Annotations.RamSetter(EnumRamVariables.HFDATA51)
	public void setHfData51(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA52)
	public HexString getHfData52();
	@Annotations.RamSetter(EnumRamVariables.HFDATA52)
	public void setHfData52(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA53)
	public HexString getHfData53();
	@Annotations.RamSetter(EnumRamVariables.HFDATA53)
	public void setHfData53(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA54)
	public HexString getHfData54();
	@Annotations.RamSetter(EnumRamVariables.HFDATA54)
	public void setHfData54(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA55)
	public HexString getHfData55();
	@Annotations.RamSetter(EnumRamVariables.HFDATA55)
	public void setHfData55(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA56)
	public HexString getHfData56();
	@Annotations.RamSetter(EnumRamVariables.HFDATA56)
	public void setHfData56(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA57)
	public HexString getHfData57();
	@Annotations.RamSetter(EnumRamVariables.HFDATA57)
	public void setHfData57(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA58)
	public HexString getHfData58();
	@Annotations.RamSetter(EnumRamVariables.HFDATA58)
	public void setHfData58(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA59)
	public HexString getHfData59();
	@Annotations.RamSetter(EnumRamVariables.HFDATA59)
	public void setHfData59(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA60)
	public HexString getHfData60();
	@Annotations.RamSetter(EnumRamVariables.HFDATA60)
	public void setHfData60(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA61)
	public HexString getHfData61();
	@Annotations.RamSetter(EnumRamVariables.HFDATA61)
	public void setHfData61(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA62)
	public HexString getHfData62();
	@Annotations.RamSetter(EnumRamVariables.HFDATA62)
	public void setHfData62(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA63)
	public HexString getHfData63();
	@Annotations.RamSetter(EnumRamVariables.HFDATA63)
	public void setHfData63(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA64)
	public HexString getHfData64();
	@Annotations.RamSetter(EnumRamVariables.HFDATA64)
	public void setHfData64(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA65)
	public HexString getHfData65();
	@Annotations.RamSetter(EnumRamVariables.HFDATA65)
	public void setHfData65(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA66)
	public HexString getHfData66();
	@Annotations.RamSetter(EnumRamVariables.HFDATA66)
	public void setHfData66(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA67)
	public HexString getHfData67();
	@Annotations.RamSetter(EnumRamVariables.HFDATA67)
	public void setHfData67(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA68)
	public HexString getHfData68();
	@Annotations.RamSetter(EnumRamVariables.HFDATA68)
	public void setHfData68(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA69)
	public HexString getHfData69();
	@Annotations.RamSetter(EnumRamVariables.HFDATA69)
	public void setHfData69(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA70)
	public HexString getHfData70();
	@Annotations.RamSetter(EnumRamVariables.HFDATA70)
	public void setHfData70(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA71)
	public HexString getHfData71();
	@Annotations.RamSetter(EnumRamVariables.HFDATA71)
	public void setHfData71(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA72)
	public HexString getHfData72();
	@Annotations.RamSetter(EnumRamVariables.HFDATA72)
	public void setHfData72(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA73)
	public HexString getHfData73();
	@Annotations.RamSetter(EnumRamVariables.HFDATA73)
	public void setHfData73(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA74)
	public HexString getHfData74();
	@Annotations.RamSetter(EnumRamVariables.HFDATA74)
	public void setHfData74(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA75)
	public HexString getHfData75();
	@Annotations.RamSetter(EnumRamVariables.HFDATA75)
	public void setHfData75(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA76)
	public HexString getHfData76();
	@Annotations.RamSetter(EnumRamVariables.HFDATA76)
	public void setHfData76(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA77)
	public HexString getHfData77();
	@Annotations.RamSetter(EnumRamVariables.HFDATA77)
	public void setHfData77(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA78)
	public HexString getHfData78();
	@Annotations.RamSetter(EnumRamVariables.HFDATA78)
	public void setHfData78(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFDATA79)
	public HexString getHfData79();
	@Annotations.RamSetter(EnumRamVariables.HFDATA79)
	public void setHfData79(final HexString hexString);

	/**
	 * HFDATA80 is the last slot. A caller using an index above 80 has no matching method here.
	 */
	@Annotations.RamGetter(EnumRamVariables.HFDATA80)
	public HexString getHfData80();
	@Annotations.RamSetter(EnumRamVariables.HFDATA80)
	public void setHfData80(final HexString hexString);

	/**
	 * HFLFIELD and HFMFIELD follow the HFDATA series in string order and are single variables, not
	 * part of any numbered run.
	 */
	@Annotations.RamGetter(EnumRamVariables.HFLFIELD)
	public HexString getHfLField();
	@Annotations.RamSetter(EnumRamVariables.HFLFIELD)
	public void setHfLField(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFMFIELD)
	public HexString getHfMField();
	@Annotations.RamSetter(EnumRamVariables.HFMFIELD)
	public void setHfMField(final HexString hexString);

	/**
	 * HFQUANT and HFQUANT256 are separate constants. Nothing here derives one from the other, and
	 * both are passed as raw HexString.
	 */
	@Annotations.RamGetter(EnumRamVariables.HFQUANT)
	public HexString getHfQuant();
	@Annotations.RamSetter(EnumRamVariables.HFQUANT)
	public void setHfQuant(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFQUANT256)
	public HexString getHfQuant256();
	@Annotations.RamSetter(EnumRamVariables.HFQUANT256)
	public void setHfQuant256(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFRAPIDMONTH)
	public HexString getHfRapidMonth();
	@Annotations.RamSetter(EnumRamVariables.HFRAPIDMONTH)
	public void setHfRapidMonth(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFRAPIDTIME)
	public HexString getHfRapidTime();
	@Annotations.RamSetter(EnumRamVariables.HFRAPIDTIME)
	public void setHfRapidTime(final HexString hexString);

	/**
	 * The HF signature is split into an LSB variable and an MSB variable. Each is read and written
	 * on its own, so a full value takes two calls with no atomic pairing.
	 */
	@Annotations.RamGetter(EnumRamVariables.HFSIGNATURELSB)
	public HexString getHfSignatureLSB();
	@Annotations.RamSetter(EnumRamVariables.HFSIGNATURELSB)
	public void setHfSignatureLSB(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFSIGNATUREMSB)
	public HexString getHfSignatureMSB();
	@Annotations.RamSetter(EnumRamVariables.HFSIGNATUREMSB)
	public void setHfSignatureMSB(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFSLOWTIME)
	public HexString getHfSlowTime();
	@Annotations.RamSetter(EnumRamVariables.HFSLOWTIME)
	public void setHfSlowTime(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFSTATE)
	public HexString getHfState();
	@Annotations.RamSetter(EnumRamVariables.HFSTATE)
	public void setHfState(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFSTOCHCOUNT)
	public HexString getHfStochCount();
	@Annotations.RamSetter(EnumRamVariables.HFSTOCHCOUNT)
	public void setHfStochCount(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFTESTINTERVAL)
	public HexString getHfTestInterval();
	@Annotations.RamSetter(EnumRamVariables.HFTESTINTERVAL)
	public void setHfTestInterval(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFTESTREPEAT)
	public HexString getHfTestRepeat();
	@Annotations.RamSetter(EnumRamVariables.HFTESTREPEAT)
	public void setHfTestRepeat(final HexString hexString);

	/**
	 * HFWAITTIME and HFWAITTIMEHI are two separate variables with their own accessors. Combining
	 * them is left to the caller.
	 */
	@Annotations.RamGetter(EnumRamVariables.HFWAITTIME)
	public HexString getHfWaitTime();
	@Annotations.RamSetter(EnumRamVariables.HFWAITTIME)
	public void setHfWaitTime(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HFWAITTIMEHI)
	public HexString getHfWaitTimeHi();
	@Annotations.RamSetter(EnumRamVariables.HFWAITTIMEHI)
	public void setHfWaitTimeHi(final HexString hexString);

	/**
	 * The HISTORYMONTHH series has thirty-two pairs, 01 to 32, with two-digit padding so file
	 * order is numeric. Numbering starts at 01, so a zero-based index needs one added before it
	 * maps to a method name.
	 */
	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH01)
	public HexString getHistoryMonthH01();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH01)
	public void setHistoryMonthH01(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH02)
	public HexString getHistoryMonthH02();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH02)
	public void setHistoryMonthH02(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH03)
	public HexString getHistoryMonthH03();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH03)
	public void setHistoryMonthH03(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH04)
	public HexString getHistoryMonthH04();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH04)
	public void setHistoryMonthH04(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH05)
	public HexString getHistoryMonthH05();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH05)
	public void setHistoryMonthH05(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH06)
	public HexString getHistoryMonthH06();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH06)
	public void setHistoryMonthH06(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH07)
	public HexString getHistoryMonthH07();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH07)
	public void setHistoryMonthH07(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH08)
	public HexString getHistoryMonthH08();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH08)
	public void setHistoryMonthH08(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH09)
	public HexString getHistoryMonthH09();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH09)
	public void setHistoryMonthH09(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH10)
	public HexString getHistoryMonthH10();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH10)
	public void setHistoryMonthH10(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH11)
	public HexString getHistoryMonthH11();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH11)
	public void setHistoryMonthH11(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH12)
	public HexString getHistoryMonthH12();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH12)
	public void setHistoryMonthH12(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH13)
	public HexString getHistoryMonthH13();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH13)
	public void setHistoryMonthH13(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH14)
	public HexString getHistoryMonthH14();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH14)
	public void setHistoryMonthH14(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH15)
	public HexString getHistoryMonthH15();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH15)
	public void setHistoryMonthH15(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH16)
	public HexString getHistoryMonthH16();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH16)
	public void setHistoryMonthH16(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH17)
	public HexString getHistoryMonthH17();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH17)
	public void setHistoryMonthH17(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH18)
	public HexString getHistoryMonthH18();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH18)
	public void setHistoryMonthH18(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH19)
	public HexString getHistoryMonthH19();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH19)
	public void setHistoryMonthH19(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH20)
	public HexString getHistoryMonthH20();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH20)
	public void setHistoryMonthH20(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH21)
	public HexString getHistoryMonthH21();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH21)
	public void setHistoryMonthH21(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH22)
	public HexString getHistoryMonthH22();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH22)
	public void setHistoryMonthH22(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH23)
	public HexString getHistoryMonthH23();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH23)
	public void setHistoryMonthH23(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH24)
	public HexString getHistoryMonthH24();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH24)
	public void setHistoryMonthH24(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH25)
	public HexString getHistoryMonthH25();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH25)
	public void setHistoryMonthH25(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH26)
	public HexString getHistoryMonthH26();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH26)
	public void setHistoryMonthH26(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH27)
	public HexString getHistoryMonthH27();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH27)
	public void setHistoryMonthH27(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH28)
	public HexString getHistoryMonthH28();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH28)
	public void setHistoryMonthH28(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH29)
	public HexString getHistoryMonthH29();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH29)
	public void setHistoryMonthH29(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH30)
	public HexString getHistoryMonthH30();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH30)
	public void setHistoryMonthH30(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH31)
	public HexString getHistoryMonthH31();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH31)
	public void setHistoryMonthH31(final HexString hexString);

	/**
	 * HISTORYMONTHH32 ends the history series. From here to the end of the interface the members
	 * are single, unnumbered variables again.
	 */
	@Annotations.RamGetter(EnumRamVariables.HISTORYMONTHH32)
	public HexString getHistoryMonthH32();
	@Annotations.RamSetter(EnumRamVariables.HISTORYMONTHH32)
	public void setHistoryMonthH32(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.LIFETIME)
	public HexString getLifetime();
	@Annotations.RamSetter(EnumRamVariables.LIFETIME)
	public void setLifetime(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.LOGC)
	public HexString getLogC();
	@Annotations.RamSetter(EnumRamVariables.LOGC)
	public void setLogC(final HexString hexString);

	/**
	 * MANUFACTUREDATE is writable through setManufactureDate like every other member. The
	 * interface marks no variable as read-only.
	 */
	@Annotations.RamGetter(EnumRamVariables.MANUFACTUREDATE)
	public HexString getManufactureDate();
	@Annotations.RamSetter(EnumRamVariables.MANUFACTUREDATE)
	public void setManufactureDate(final HexString hexString);

	/**
	 * MAXFLOW and MAXFLOWDATE are independent members. Setting one does not touch the other
	 * through anything declared here.
	 */
	@Annotations.RamGetter(EnumRamVariables.MAXFLOW)
	public HexString getMaxFlow();
	@Annotations.RamSetter(EnumRamVariables.MAXFLOW)
	public void setMaxFlow(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.MAXFLOWDATE)
	public HexString getMaxFlowDate();
	@Annotations.RamSetter(EnumRamVariables.MAXFLOWDATE)
	public void setMaxFlowDate(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.MBUSSTATUS)
	public HexString getMBusStatus();
	@Annotations.RamSetter(EnumRamVariables.MBUSSTATUS)
	public void setMBusStatus(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.OPTIMEACCUL)
	public HexString getOpTimeAccuL();
	@Annotations.RamSetter(EnumRamVariables.OPTIMEACCUL)
	public void setOpTimeAccuL(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.PROTECTION)
	public HexString getProtection();
	@Annotations.RamSetter(EnumRamVariables.PROTECTION)
	public void setProtection(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.RESETCNT)
	public HexString getResetCnt();
	@Annotations.RamSetter(EnumRamVariables.RESETCNT)
	public void setResetCnt(final HexString hexString);

	/**
	 * SCANERRCNT, like ACCESSCNT and RESETCNT above, is handed over as a HexString with no
	 * increment operation. Changing it means a read followed by a write that the caller performs.
	 */
	@Annotations.RamGetter(EnumRamVariables.SCANERRCNT)
	public HexString getScanErrCnt();
	@Annotations.RamSetter(EnumRamVariables.SCANERRCNT)
	public void setScanErrCnt(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.SERIALNUM)
	public HexString getSerialNum();
	@Annotations.RamSetter(EnumRamVariables.SERIALNUM)
	public void setSerialNum(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.SETDATAREC)
	public HexString getSetDataRec();
	@Annotations.RamSetter(EnumRamVariables.SETDATAREC)
	public void setSetDataRec(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.SIFCAL6BAK)
	public HexString getSIFCal6Bak();
	@Annotations.RamSetter(EnumRamVariables.SIFCAL6BAK)
	public void setSIFCal6Bak(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.SLIN)
	public HexString getSLin();
	@Annotations.RamSetter(EnumRamVariables.SLIN)
	public void setSLin(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.SRC)
	public HexString getSrc();
	@Annotations.RamSetter(EnumRamVariables.SRC)
	public void setSrc(final HexString hexString);

	/**
	 * STATUS0HIST sorts between STATUS0 and STATUS1, so the history member sits inside the status
	 * group rather than after it.
	 */
	@Annotations.RamGetter(EnumRamVariables.STATUS0)
	public HexString getStatus0();
	@Annotations.RamSetter(EnumRamVariables.STATUS0)
	public void setStatus0(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.STATUS0HIST)
	public HexString getStatus0Hist();
	@Annotations.RamSetter(EnumRamVariables.STATUS0HIST)
	public void setStatus0Hist(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.STATUS1)
	public HexString getStatus1();
	@Annotations.RamSetter(EnumRamVariables.STATUS1)
	public void setStatus1(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.SYSTEMTICKS)
	public HexString getSystemTicks();
	@Annotations.RamSetter(EnumRamVariables.SYSTEMTICKS)
	public void setSystemTicks(final HexString hexString);

	/**
	 * USERPWDHI and USERPWDLO are two separate variables, declared Hi before Lo by the string
	 * order. Each is read and written on its own call.
	 */
	@Annotations.RamGetter(EnumRamVariables.USERPWDHI)
	public HexString getUserPwdHi();
	@Annotations.RamSetter(EnumRamVariables.USERPWDHI)
	public void setUserPwdHi(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.USERPWDLO)
	public HexString getUserPwdLo();
	@Annotations.RamSetter(EnumRamVariables.USERPWDLO)
	public void setUserPwdLo(final HexString hexString);

	/**
	 * V256 is a single variable. Its digits belong to the name, as with E256, not to a series.
	 */
	@Annotations.RamGetter(EnumRamVariables.V256)
	public HexString getV256();
	@Annotations.RamSetter(EnumRamVariables.V256)
	public void setV256(final HexString hexString);

	/**
	 * VIFFLOW and VIFVOLUME are individual members. They are not tied to VOLUMEFLOW or VOLUMEMAIN
	 * by anything in this interface.
	 */
	@Annotations.RamGetter(EnumRamVariables.VIFFLOW)
	public HexString getVifFlow();
	@Annotations.RamSetter(EnumRamVariables.VIFFLOW)
	public void setVifFlow(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.VIFVOLUME)
	public HexString getVifVolume();
	@Annotations.RamSetter(EnumRamVariables.VIFVOLUME)
	public void setVifVolume(final HexString hexString);

	/**
	 * VOLCALCPRESET, VOLCALCTIMER and VOLDEADPRESET are independent accessors. A write to a preset
	 * does not reset or touch the timer through this interface.
	 */
	@Annotations.RamGetter(EnumRamVariables.VOLCALCPRESET)
	public HexString getVolCalcPreset();
	@Annotations.RamSetter(EnumRamVariables.VOLCALCPRESET)
	public void setVolCalcPreset(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.VOLCALCTIMER)
	public HexString getVolCalcTimer();
	@Annotations.RamSetter(EnumRamVariables.VOLCALCTIMER)
	public void setVolCalcTimer(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.VOLDEADPRESET)
	public HexString getVolDeadPreset();
	@Annotations.RamSetter(EnumRamVariables.VOLDEADPRESET)
	public void setVolDeadPreset(final HexString hexString);

	/**
	 * VOLUMEBACKWARD, VOLUMEFLOW, VOLUMEFORWARD and VOLUMEMAIN are each stored separately. Nothing
	 * declared here keeps any sum or difference between them.
	 */
	@Annotations.RamGetter(EnumRamVariables.VOLUMEBACKWARD)
	public HexString getVolumeBackward();
	@Annotations.RamSetter(EnumRamVariables.VOLUMEBACKWARD)
	public void setVolumeBackward(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.VOLUMEFLOW)
	public HexString getVolumeFlow();
	@Annotations.RamSetter(EnumRamVariables.VOLUMEFLOW)
	public void setVolumeFlow(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.VOLUMEFORWARD)
	public HexString getVolumeForward();
	@Annotations.RamSetter(EnumRamVariables.VOLUMEFORWARD)
	public void setVolumeForward(final HexString hexString);

	@Annotations.RamGetter(EnumRamVariables.VOLUMEMAIN)
	public HexString getVolumeMain();
	@Annotations.RamSetter(EnumRamVariables.VOLUMEMAIN)
	public void setVolumeMain(final HexString hexString);

	/**
	 * VOLUMEMAINCRC is not recomputed when setVolumeMain is called through this interface, because
	 * every member is a bare accessor. As the last constant in string order, it is followed by any
	 * new member whose name sorts after it.
	 */
	@Annotations.RamGetter(EnumRamVariables.VOLUMEMAINCRC)
	public HexString getVolumeMainCRC();
	@Annotations.RamSetter(EnumRamVariables.VOLUMEMAINCRC)
	public void setVolumeMainCRC(final HexString hexString);
}
