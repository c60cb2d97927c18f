/*
 * Declares typed read and write accessors for a device's RAM variables, one getter and one setter
 * per variable, each tied to its variable by an EnumRamVariables constant passed to
 * Annotations.RamGetter or Annotations.RamSetter. Every value crosses the interface as a
 * HexString, so no numeric, date or bit-field conversion happens in these declarations and callers
 * interpret the hex content themselves. The interface extends IGenericRamData parameterised with
 * EnumRamVariables, so the generic contract and these named accessors share one enum as their key
 * space. A getter and its setter are paired only by carrying the same constant, and the
 * declarations impose no order of calls between them.
 */
package com.evnevan.device.module.izar.ra.ehz;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * Annotations and EnumRamVariables are used without imports, so under Java name resolution they
 * come from this same package; HexString and IGenericRamData are the only types brought in from
 * other packages. The public modifier written on each method is implicit for interface members and
 * changes nothing.
 */
public interface IRamData extends
		IGenericRamData<EnumRamVariables> {
	/**
	 * The getter and setter for a variable sit next to each other and bind the same constant, here
	 * USEREHZRFLONG. Changing the constant on one half without the other would send reads and
	 * writes of what looks like one property to two different variables. Method names are not a
	 * mechanical copy of the constant: USEREHZRFLONG becomes getUserEhzRfLong with mixed case
	 * added, so locate a variable by its constant rather than by its method name.
	 */
	@Annotations.RamGetter(EnumRamVariables.USEREHZRFLONG)
	public HexString getUserEhzRfLong();

	/**
	 * Takes the whole new value as a HexString; nothing declared here limits its length or range,
	 * so any rule on how many hex digits USEREHZRFLONG may hold sits outside this interface.
	 */
	@Annotations.RamSetter(EnumRamVariables.USEREHZRFLONG)
	public void setUserEhzRfLong(HexString value);

	/**
	 * Same shape as the long variant above, but USEREHZRFSHORT is its own enum constant, so the
	 * short and long values are independent variables and writing one leaves the other's binding
	 * untouched.
	 */
	@Annotations.RamGetter(EnumRamVariables.USEREHZRFSHORT)
	public HexString getUserEhzRfShort();

	@Annotations.RamSetter(EnumRamVariables.USEREHZRFSHORT)
	public void setUserEhzRfShort(HexString value);

	/**
	 * The SOS pairs repeat the EHZ pattern with their own constants USERSOSRFLONG and
	 * USERSOSRFSHORT, giving four independent variables in this opening group, each declared as a
	 * getter followed by its setter.
	 */
	@Annotations.RamGetter(EnumRamVariables.USERSOSRFLONG)
	public HexString getUserSosRfLong();

	@Annotations.RamSetter(EnumRamVariables.USERSOSRFLONG)
	public void setUserSosRfLong(HexString value);

	/**
	 * getUserSosRfShort binds USERSOSRFSHORT only; it shares nothing with USEREHZRFSHORT beyond
	 * the naming pattern.
	 */
	@Annotations.RamGetter(EnumRamVariables.USERSOSRFSHORT)
	public HexString getUserSosRfShort();

	@Annotations.RamSetter(EnumRamVariables.USERSOSRFSHORT)
	public void setUserSosRfShort(HexString value);

	/**
	 * Sixteen key variables follow, USERRFKEY0 through USERRFKEY15, each with its own getter and
	 * setter. They are declared in text order, not numeric order: 0, 1, then 10 to 15, then 2 to
	 * 9. A maintainer looking for key 2 finds it after key 15, not after key 1.
	 */
	@Annotations.RamGetter(EnumRamVariables.USERRFKEY0)
	public HexString getUserRfKey0();

	@Annotations.RamSetter(EnumRamVariables.USERRFKEY0)
	public void setUserRfKey0(HexString value);

	/**
	 * USERRFKEY1 is followed directly by USERRFKEY10 because the names sort as text; the
	 * annotation constant, not the position in the listing, decides which variable a method reads
	 * or writes.
	 */
	@Annotations.RamGetter(EnumRamVariables.USERRFKEY1)
	public HexString getUserRfKey1();

	@Annotations.RamSetter(EnumRamVariables.USERRFKEY1)
	public void setUserRfKey1(HexString value);

	/**
	 * Worked example of the text ordering: "USERRFKEY10" sorts before "USERRFKEY2" because the
	 * character '1' comes before '2', so keys 10 through 15, six getter and setter pairs, appear
	 * here ahead of key 2.
	 */
	@Annotations.RamGetter(EnumRamVariables.USERRFKEY10)
	public HexString getUserRfKey10();

	@Annotations.RamSetter(EnumRamVariables.USERRFKEY10)
	public void setUserRfKey10(HexString value);

	@Annotations.RamGetter(EnumRamVariables.USERRFKEY11)
	public HexString getUserRfKey11();

	@Annotations.RamSetter(EnumRamVariables.USERRFKEY11)
	public void setUserRfKey11(HexString value);

	@Annotations.RamGetter(EnumRamVariables.USERRFKEY12)
	public HexString getUserRfKey12();

	@Annotations.RamSetter(EnumRamVariables.USERRFKEY12)
	public void setUserRfKey12(HexString value);

	@Annotations.RamGetter(EnumRamVariables.USERRFKEY13)
	public HexString getUserRfKey13();

	@Annotations.RamSetter(EnumRamVariables.USERRFKEY13)
	public void setUserRfKey13(HexString value);

	@Annotations.RamGetter(EnumRamVariables.USERRFKEY14)
	public HexString getUserRfKey14();

	@Annotations.RamSetter(EnumRamVariables.USERRFKEY14)
	public void setUserRfKey14(HexString value);

	/**
	 * USERRFKEY15 is the highest index; the next declaration drops back to USERRFKEY2.
	 */
	@Annotations.RamGetter(EnumRamVariables.USERRFKEY15)
	public HexString getUserRfKey15();

	@Annotations.RamSetter(EnumRamVariables.USERRFKEY15)
	public void setUserRfKey15(HexString value);

	/**
	 * Key 2 starts the single-digit run that continues through key 9; with keys 0, 1 and 10 to 15
	 * above, these eight pairs complete the sixteen keys.
	 */
	@Annotations.RamGetter(EnumRamVariables.USERRFKEY2)
	public HexString getUserRfKey2();

	@Annotations.RamSetter(EnumRamVariables.USERRFKEY2)
	public void setUserRfKey2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.USERRFKEY3)
	public HexString getUserRfKey3();

	@Annotations.RamSetter(EnumRamVariables.USERRFKEY3)
	public void setUserRfKey3(HexString value);

	@Annotations.RamGetter(EnumRamVariables.USERRFKEY4)
	public HexString getUserRfKey4();

	@Annotations.RamSetter(EnumRamVariables.USERRFKEY4)
	public void setUserRfKey4(HexString value);

	@Annotations.RamGetter(EnumRamVariables.USERRFKEY5)
	public HexString getUserRfKey5();

	@Annotations.RamSetter(EnumRamVariables.USERRFKEY5)
	public void setUserRfKey5(HexString value);

	@Annotations.RamGetter(EnumRamVariables.USERRFKEY6)
	public HexString getUserRfKey6();

	@Annotations.RamSetter(EnumRamVariables.USERRFKEY6)
	public void setUserRfKey6(HexString value);

	@Annotations.RamGetter(EnumRamVariables.USERRFKEY7)
	public HexString getUserRfKey7();

	@Annotations.RamSetter(EnumRamVariables.USERRFKEY7)
	public void setUserRfKey7(HexString value);

	@Annotations.RamGetter(EnumRamVariables.USERRFKEY8)
	public HexString getUserRfKey8();

	@Annotations.RamSetter(EnumRamVariables.USERRFKEY8)
	public void setUserRfKey8(HexString value);

	/**
	 * USERRFKEY9 closes the key group. Under the same text ordering a further key numbered 16
	 * would sort after key 15 and before key 2.
	 */
	@Annotations.RamGetter(EnumRamVariables.USERRFKEY9)
	public HexString getUserRfKey9();

	@Annotations.RamSetter(EnumRamVariables.USERRFKEY9)
	public void setUserRfKey9(HexString value);

	/**
	 * Four current-value variables, CURRENTVALUE1 to CURRENTVALUE4, numbered from 1 rather than
	 * from 0 as the key and ID groups are; the accessor for slot n binds CURRENTVALUEn, so
	 * getCurrentValue3 reads CURRENTVALUE3.
	 */
	@Annotations.RamGetter(EnumRamVariables.CURRENTVALUE1)
	public HexString getCurrentValue1();

	@Annotations.RamSetter(EnumRamVariables.CURRENTVALUE1)
	public void setCurrentValue1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.CURRENTVALUE2)
	public HexString getCurrentValue2();

	@Annotations.RamSetter(EnumRamVariables.CURRENTVALUE2)
	public void setCurrentValue2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.CURRENTVALUE3)
	public HexString getCurrentValue3();

	@Annotations.RamSetter(EnumRamVariables.CURRENTVALUE3)
	public void setCurrentValue3(HexString value);

	@Annotations.RamGetter(EnumRamVariables.CURRENTVALUE4)
	public HexString getCurrentValue4();

	@Annotations.RamSetter(EnumRamVariables.CURRENTVALUE4)
	public void setCurrentValue4(HexString value);

	/**
	 * CURRENTDATE is exposed as a raw HexString like everything else; no date type or encoding is
	 * declared, so turning it into a calendar date is left to the caller.
	 */
	@Annotations.RamGetter(EnumRamVariables.CURRENTDATE)
	public HexString getCurrentDate();

	@Annotations.RamSetter(EnumRamVariables.CURRENTDATE)
	public void setCurrentDate(HexString value);

	/**
	 * DUEDATE1 to DUEDATE3 are plain numbered variables. The same numbers reappear later in
	 * DUEDATE1CONTROL, DUEDATE1VALUE and NEXTDUEDATE1, which are separate enum constants and
	 * therefore separate variables, not other views of this one.
	 */
	@Annotations.RamGetter(EnumRamVariables.DUEDATE1)
	public HexString getDueDate1();

	@Annotations.RamSetter(EnumRamVariables.DUEDATE1)
	public void setDueDate1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.DUEDATE2)
	public HexString getDueDate2();

	@Annotations.RamSetter(EnumRamVariables.DUEDATE2)
	public void setDueDate2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.DUEDATE3)
	public HexString getDueDate3();

	@Annotations.RamSetter(EnumRamVariables.DUEDATE3)
	public void setDueDate3(HexString value);

	/**
	 * DUEDATE4VALUE sits among the plain due dates but carries the VALUE suffix used by the later
	 * DUEDATE1VALUE to DUEDATE3VALUE group; its accessors bind DUEDATE4VALUE and nothing else.
	 */
	@Annotations.RamGetter(EnumRamVariables.DUEDATE4VALUE)
	public HexString getDueDate4Value();

	@Annotations.RamSetter(EnumRamVariables.DUEDATE4VALUE)
	public void setDueDate4Value(HexString value);

	/**
	 * Eight master ID variables, MASTERID0 to MASTERID7, numbered from zero and listed in numeric
	 * order. The accessor for index n binds MASTERIDn, for example getMasterId5 reads MASTERID5; a
	 * full ID spread over the eight takes eight getter calls through this interface.
	 */
	@Annotations.RamGetter(EnumRamVariables.MASTERID0)
	public HexString getMasterId0();

	@Annotations.RamSetter(EnumRamVariables.MASTERID0)
	public void setMasterId0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.MASTERID1)
	public HexString getMasterId1();

	@Annotations.RamSetter(EnumRamVariables.MASTERID1)
	public void setMasterId1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.MASTERID2)
	public HexString getMasterId2();

	@Annotations.RamSetter(EnumRamVariables.MASTERID2)
	public void setMasterId2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.MASTERID3)
	public HexString getMasterId3();

	@Annotations.RamSetter(EnumRamVariables.MASTERID3)
	public void setMasterId3(HexString value);

	@Annotations.RamGetter(EnumRamVariables.MASTERID4)
	public HexString getMasterId4();

	@Annotations.RamSetter(EnumRamVariables.MASTERID4)
	public void setMasterId4(HexString value);

	@Annotations.RamGetter(EnumRamVariables.MASTERID5)
	public HexString getMasterId5();

	@Annotations.RamSetter(EnumRamVariables.MASTERID5)
	public void setMasterId5(HexString value);

	@Annotations.RamGetter(EnumRamVariables.MASTERID6)
	public HexString getMasterId6();

	@Annotations.RamSetter(EnumRamVariables.MASTERID6)
	public void setMasterId6(HexString value);

	/**
	 * MASTERID7 is the last master index; the user IDs that follow use the same eight-slot layout.
	 */
	@Annotations.RamGetter(EnumRamVariables.MASTERID7)
	public HexString getMasterId7();

	@Annotations.RamSetter(EnumRamVariables.MASTERID7)
	public void setMasterId7(HexString value);

	/**
	 * USERID0 to USERID7 mirror the master ID group one for one: the same eight indices from zero
	 * and the same naming pattern, but distinct constants, so writing a user ID never changes a
	 * master ID.
	 */
	@Annotations.RamGetter(EnumRamVariables.USERID0)
	public HexString getUserId0();

	@Annotations.RamSetter(EnumRamVariables.USERID0)
	public void setUserId0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.USERID1)
	public HexString getUserId1();

	@Annotations.RamSetter(EnumRamVariables.USERID1)
	public void setUserId1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.USERID2)
	public HexString getUserId2();

	@Annotations.RamSetter(EnumRamVariables.USERID2)
	public void setUserId2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.USERID3)
	public HexString getUserId3();

	@Annotations.RamSetter(EnumRamVariables.USERID3)
	public void setUserId3(HexString value);

	@Annotations.RamGetter(EnumRamVariables.USERID4)
	public HexString getUserId4();

	@Annotations.RamSetter(EnumRamVariables.USERID4)
	public void setUserId4(HexString value);

	@Annotations.RamGetter(EnumRamVariables.USERID5)
	public HexString getUserId5();

	@Annotations.RamSetter(EnumRamVariables.USERID5)
	public void setUserId5(HexString value);

	@Annotations.RamGetter(EnumRamVariables.USERID6)
	public HexString getUserId6();

	@Annotations.RamSetter(EnumRamVariables.USERID6)
	public void setUserId6(HexString value);

	@Annotations.RamGetter(EnumRamVariables.USERID7)
	public HexString getUserId7();

	@Annotations.RamSetter(EnumRamVariables.USERID7)
	public void setUserId7(HexString value);

	/**
	 * Constants with underscores lose them in the method names: TC_RUN_ID0 becomes getTCRUNID0 and
	 * setTCRUNID0. Three run IDs are declared, indices 0 to 2.
	 */
	@Annotations.RamGetter(EnumRamVariables.TC_RUN_ID0)
	public HexString getTCRUNID0();

	@Annotations.RamSetter(EnumRamVariables.TC_RUN_ID0)
	public void setTCRUNID0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TC_RUN_ID1)
	public HexString getTCRUNID1();

	@Annotations.RamSetter(EnumRamVariables.TC_RUN_ID1)
	public void setTCRUNID1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TC_RUN_ID2)
	public HexString getTCRUNID2();

	@Annotations.RamSetter(EnumRamVariables.TC_RUN_ID2)
	public void setTCRUNID2(HexString value);

	/**
	 * The TC_STX_ID group repeats the three-index layout of TC_RUN_ID; getTCSTXID1 reads
	 * TC_STX_ID1, not TC_RUN_ID1, even though the two method names differ in only three letters.
	 */
	@Annotations.RamGetter(EnumRamVariables.TC_STX_ID0)
	public HexString getTCSTXID0();

	@Annotations.RamSetter(EnumRamVariables.TC_STX_ID0)
	public void setTCSTXID0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TC_STX_ID1)
	public HexString getTCSTXID1();

	@Annotations.RamSetter(EnumRamVariables.TC_STX_ID1)
	public void setTCSTXID1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TC_STX_ID2)
	public HexString getTCSTXID2();

	@Annotations.RamSetter(EnumRamVariables.TC_STX_ID2)
	public void setTCSTXID2(HexString value);

	/**
	 * FC0 group of eight variables: the first six carry descriptive suffixes (SUMOFF, ENCOFF,
	 * RFZVOFF, LONGOFF, MIDOFF, MAXLOFF) and the last two are named B6 and B7. Each still travels
	 * as a whole HexString; no bit or mask operation is declared, so extracting a single flag is
	 * done by callers or implementations.
	 */
	@Annotations.RamGetter(EnumRamVariables.FC0_SUMOFF)
	public HexString getFC0SUMOFF();

	@Annotations.RamSetter(EnumRamVariables.FC0_SUMOFF)
	public void setFC0SUMOFF(HexString value);

	@Annotations.RamGetter(EnumRamVariables.FC0_ENCOFF)
	public HexString getFC0ENCOFF();

	@Annotations.RamSetter(EnumRamVariables.FC0_ENCOFF)
	public void setFC0ENCOFF(HexString value);

	@Annotations.RamGetter(EnumRamVariables.FC0_RFZVOFF)
	public HexString getFC0RFZVOFF();

	@Annotations.RamSetter(EnumRamVariables.FC0_RFZVOFF)
	public void setFC0RFZVOFF(HexString value);

	@Annotations.RamGetter(EnumRamVariables.FC0_LONGOFF)
	public HexString getFC0LONGOFF();

	@Annotations.RamSetter(EnumRamVariables.FC0_LONGOFF)
	public void setFC0LONGOFF(HexString value);

	@Annotations.RamGetter(EnumRamVariables.FC0_MIDOFF)
	public HexString getFC0MIDOFF();

	@Annotations.RamSetter(EnumRamVariables.FC0_MIDOFF)
	public void setFC0MIDOFF(HexString value);

	@Annotations.RamGetter(EnumRamVariables.FC0_MAXLOFF)
	public HexString getFC0MAXLOFF();

	@Annotations.RamSetter(EnumRamVariables.FC0_MAXLOFF)
	public void setFC0MAXLOFF(HexString value);

	/**
	 * FC0_B6 and FC0_B7 use the numbered form and map directly, getFC0B6 to FC0_B6 and getFC0B7 to
	 * FC0_B7.
	 */
	@Annotations.RamGetter(EnumRamVariables.FC0_B6)
	public HexString getFC0B6();

	@Annotations.RamSetter(EnumRamVariables.FC0_B6)
	public void setFC0B6(HexString value);

	@Annotations.RamGetter(EnumRamVariables.FC0_B7)
	public HexString getFC0B7();

	@Annotations.RamSetter(EnumRamVariables.FC0_B7)
	public void setFC0B7(HexString value);

	/**
	 * FC1 group, also eight entries, but its one numbered entry FC1_B2 comes last after seven
	 * named ones, whereas in FC0 the numbered entries close the list in the order B6, B7.
	 */
	@Annotations.RamGetter(EnumRamVariables.FC1_BCCON)
	public HexString getFC1BCCON();

	@Annotations.RamSetter(EnumRamVariables.FC1_BCCON)
	public void setFC1BCCON(HexString value);

	@Annotations.RamGetter(EnumRamVariables.FC1_PCON)
	public HexString getFC1PCON();

	@Annotations.RamSetter(EnumRamVariables.FC1_PCON)
	public void setFC1PCON(HexString value);

	@Annotations.RamGetter(EnumRamVariables.FC1_ACKON)
	public HexString getFC1ACKON();

	@Annotations.RamSetter(EnumRamVariables.FC1_ACKON)
	public void setFC1ACKON(HexString value);

	@Annotations.RamGetter(EnumRamVariables.FC1_RXLSON)
	public HexString getFC1RXLSON();

	@Annotations.RamSetter(EnumRamVariables.FC1_RXLSON)
	public void setFC1RXLSON(HexString value);

	/**
	 * FC1_NOWUP has no ON suffix, unlike the FC1 entries around it; the method name keeps the
	 * constant's spelling, getFC1NOWUP.
	 */
	@Annotations.RamGetter(EnumRamVariables.FC1_NOWUP)
	public HexString getFC1NOWUP();

	@Annotations.RamSetter(EnumRamVariables.FC1_NOWUP)
	public void setFC1NOWUP(HexString value);

	@Annotations.RamGetter(EnumRamVariables.FC1_TXL1ON)
	public HexString getFC1TXL1ON();

	@Annotations.RamSetter(EnumRamVariables.FC1_TXL1ON)
	public void setFC1TXL1ON(HexString value);

	@Annotations.RamGetter(EnumRamVariables.FC1_TXL2ON)
	public HexString getFC1TXL2ON();

	@Annotations.RamSetter(EnumRamVariables.FC1_TXL2ON)
	public void setFC1TXL2ON(HexString value);

	/**
	 * FC1_B2 is the only numbered FC1 entry; getFC1B2 binds FC1_B2.
	 */
	@Annotations.RamGetter(EnumRamVariables.FC1_B2)
	public HexString getFC1B2();

	@Annotations.RamSetter(EnumRamVariables.FC1_B2)
	public void setFC1B2(HexString value);

	/**
	 * MEMDCO stands alone between the FC1 group and the FCONTROL variables; its name is used as
	 * given.
	 */
	@Annotations.RamGetter(EnumRamVariables.MEMDCO)
	public HexString getMemDco();

	@Annotations.RamSetter(EnumRamVariables.MEMDCO)
	public void setMemDco(HexString value);

	/**
	 * Three numbered control variables, FCONTROL0 to FCONTROL2. Any tie to the FC0 and FC1 groups
	 * is not expressed in these declarations: each is its own enum constant with its own accessor
	 * pair.
	 */
	@Annotations.RamGetter(EnumRamVariables.FCONTROL0)
	public HexString getFControl0();

	@Annotations.RamSetter(EnumRamVariables.FCONTROL0)
	public void setFControl0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.FCONTROL1)
	public HexString getFControl1();

	@Annotations.RamSetter(EnumRamVariables.FCONTROL1)
	public void setFControl1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.FCONTROL2)
	public HexString getFControl2();

	@Annotations.RamSetter(EnumRamVariables.FCONTROL2)
	public void setFControl2(HexString value);

	/**
	 * Three budget variables, STARTBUDGET, DAYBUDGET and LIFEBUDGET, each a separate constant.
	 * Nothing declared here relates one to another, so setting one leaves the bindings of the
	 * others as they were.
	 */
	@Annotations.RamGetter(EnumRamVariables.STARTBUDGET)
	public HexString getStartBudget();

	@Annotations.RamSetter(EnumRamVariables.STARTBUDGET)
	public void setStartBudget(HexString value);

	@Annotations.RamGetter(EnumRamVariables.DAYBUDGET)
	public HexString getDayBudget();

	@Annotations.RamSetter(EnumRamVariables.DAYBUDGET)
	public void setDayBudget(HexString value);

	@Annotations.RamGetter(EnumRamVariables.LIFEBUDGET)
	public HexString getLifeBudget();

	@Annotations.RamSetter(EnumRamVariables.LIFEBUDGET)
	public void setLifeBudget(HexString value);

	/**
	 * MAXLIFEMONTHS and LIFEMONTHS are two variables; nothing declared here compares them, so the
	 * interface itself puts no bound on a LIFEMONTHS value passed to its setter.
	 */
	@Annotations.RamGetter(EnumRamVariables.MAXLIFEMONTHS)
	public HexString getMaxLifeMonths();

	@Annotations.RamSetter(EnumRamVariables.MAXLIFEMONTHS)
	public void setMaxLifeMonths(HexString value);

	@Annotations.RamGetter(EnumRamVariables.LIFEMONTHS)
	public HexString getLifeMonths();

	@Annotations.RamSetter(EnumRamVariables.LIFEMONTHS)
	public void setLifeMonths(HexString value);

	/**
	 * MASTERRFCONTROL is a single control variable, separate from FCONTROL0 to FCONTROL2 above.
	 */
	@Annotations.RamGetter(EnumRamVariables.MASTERRFCONTROL)
	public HexString getMasterRfControl();

	@Annotations.RamSetter(EnumRamVariables.MASTERRFCONTROL)
	public void setMasterRfControl(HexString value);

	/**
	 * The RF identification block starts here: RFSERIALNUM, RFGENOFMETER, RFDEVICETYPE and the
	 * two-part RFMANID0 and RFMANID1. Later SERIALNUM, GENOFMETER, DEVICETYPE and MANUFACTUREID
	 * appear without the RF prefix; those are different constants, so writing the RF version does
	 * not touch the unprefixed one.
	 */
	@Annotations.RamGetter(EnumRamVariables.RFSERIALNUM)
	public HexString getRfSerialNum();

	@Annotations.RamSetter(EnumRamVariables.RFSERIALNUM)
	public void setRfSerialNum(HexString value);

	/**
	 * RFGENOFMETER has an unprefixed counterpart, GENOFMETER, declared near the end;
	 * getRfGenOfMeter reads only the RF-prefixed constant.
	 */
	@Annotations.RamGetter(EnumRamVariables.RFGENOFMETER)
	public HexString getRfGenOfMeter();

	@Annotations.RamSetter(EnumRamVariables.RFGENOFMETER)
	public void setRfGenOfMeter(HexString value);

	@Annotations.RamGetter(EnumRamVariables.RFDEVICETYPE)
	public HexString getRfDeviceType();

	@Annotations.RamSetter(EnumRamVariables.RFDEVICETYPE)
	public void setRfDeviceType(HexString value);

	/**
	 * The RF manufacturer ID is split over two variables indexed 0 and 1; each half is read and
	 * written on its own, so updating the whole ID through this interface takes one setter call
	 * per index.
	 */
	@Annotations.RamGetter(EnumRamVariables.RFMANID0)
	public HexString getRfManId0();

	@Annotations.RamSetter(EnumRamVariables.RFMANID0)
	public void setRfManId0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.RFMANID1)
	public HexString getRfManId1();

	@Annotations.RamSetter(EnumRamVariables.RFMANID1)
	public void setRfManId1(HexString value);

	/**
	 * TELEGRAMFORMAT is a single variable passed as a HexString; no enumerated format type is
	 * declared for it.
	 */
	@Annotations.RamGetter(EnumRamVariables.TELEGRAMFORMAT)
	public HexString getTelegramFormat();

	@Annotations.RamSetter(EnumRamVariables.TELEGRAMFORMAT)
	public void setTelegramFormat(HexString value);

	/**
	 * METERID1 and METERID2 are numbered from 1; their method names use an uppercase ID
	 * (getMeterID1) where the master and user groups use Id (getMasterId0), so a case-sensitive
	 * search for one form misses the other.
	 */
	@Annotations.RamGetter(EnumRamVariables.METERID1)
	public HexString getMeterID1();

	@Annotations.RamSetter(EnumRamVariables.METERID1)
	public void setMeterID1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.METERID2)
	public HexString getMeterID2();

	@Annotations.RamSetter(EnumRamVariables.METERID2)
	public void setMeterID2(HexString value);

	/**
	 * RFSTARTBUDGET and RFSENDBUDGET echo STARTBUDGET in name but are their own constants; setting
	 * RFSTARTBUDGET does not change STARTBUDGET.
	 */
	@Annotations.RamGetter(EnumRamVariables.RFSTARTBUDGET)
	public HexString getRfStartBudget();

	@Annotations.RamSetter(EnumRamVariables.RFSTARTBUDGET)
	public void setRfStartBudget(HexString value);

	@Annotations.RamGetter(EnumRamVariables.RFSENDBUDGET)
	public HexString getRfSendBudget();

	@Annotations.RamSetter(EnumRamVariables.RFSENDBUDGET)
	public void setRfSendBudget(HexString value);

	/**
	 * RFSENDPERIODE keeps the spelling of its constant in the method name, getRfSendPeriode; the
	 * same spelling recurs in RFALARMPERIODE and ZVEISCANPERIODE, so a search for "Periode" finds
	 * all three.
	 */
	@Annotations.RamGetter(EnumRamVariables.RFSENDPERIODE)
	public HexString getRfSendPeriode();

	@Annotations.RamSetter(EnumRamVariables.RFSENDPERIODE)
	public void setRfSendPeriode(HexString value);

	/**
	 * SERIALNUM is the unprefixed serial number variable, distinct from RFSERIALNUM above.
	 */
	@Annotations.RamGetter(EnumRamVariables.SERIALNUM)
	public HexString getSerialNum();

	@Annotations.RamSetter(EnumRamVariables.SERIALNUM)
	public void setSerialNum(HexString value);

	/**
	 * USERCONFIG1 and USERCONFIG2, numbered from 1, each read and written as a whole HexString.
	 */
	@Annotations.RamGetter(EnumRamVariables.USERCONFIG1)
	public HexString getUserConfig1();

	@Annotations.RamSetter(EnumRamVariables.USERCONFIG1)
	public void setUserConfig1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.USERCONFIG2)
	public HexString getUserConfig2();

	@Annotations.RamSetter(EnumRamVariables.USERCONFIG2)
	public void setUserConfig2(HexString value);

	/**
	 * RFSTATUS is a single status variable, separate from the RFS_B0 to RFS_B7 group declared
	 * later under different constants.
	 */
	@Annotations.RamGetter(EnumRamVariables.RFSTATUS)
	public HexString getRfStatus();

	@Annotations.RamSetter(EnumRamVariables.RFSTATUS)
	public void setRfStatus(HexString value);

	/**
	 * RFALARMPERIODE follows the same naming as RFSENDPERIODE above and binds only its own
	 * constant.
	 */
	@Annotations.RamGetter(EnumRamVariables.RFALARMPERIODE)
	public HexString getRfAlarmPeriode();

	@Annotations.RamSetter(EnumRamVariables.RFALARMPERIODE)
	public void setRfAlarmPeriode(HexString value);

	/**
	 * RFTCNT and RFTXCOUNT are two distinct constants despite the similar names: getRfTCnt reads
	 * RFTCNT and getRfTxCount reads RFTXCOUNT.
	 */
	@Annotations.RamGetter(EnumRamVariables.RFTCNT)
	public HexString getRfTCnt();

	@Annotations.RamSetter(EnumRamVariables.RFTCNT)
	public void setRfTCnt(HexString value);

	@Annotations.RamGetter(EnumRamVariables.RFTXCOUNT)
	public HexString getRfTxCount();

	@Annotations.RamSetter(EnumRamVariables.RFTXCOUNT)
	public void setRfTxCount(HexString value);

	/**
	 * RFTXLEN and RFTXMODE close the RF-prefixed variables in this part of the interface, each
	 * with one getter and one setter.
	 */
	@Annotations.RamGetter(EnumRamVariables.RFTXLEN)
	public HexString getRfTxLen();

	@Annotations.RamSetter(EnumRamVariables.RFTXLEN)
	public void setRfTxLen(HexString value);

	@Annotations.RamGetter(EnumRamVariables.RFTXMODE)
	public HexString getRfTxMode();

	@Annotations.RamSetter(EnumRamVariables.RFTXMODE)
	public void setRfTxMode(HexString value);

	/**
	 * METERSTATUS0 and METERSTATUS1, indexed from zero; they are distinct from METERSTATE,
	 * declared much later under its own constant.
	 */
	@Annotations.RamGetter(EnumRamVariables.METERSTATUS0)
	public HexString getMeterStatus0();

	@Annotations.RamSetter(EnumRamVariables.METERSTATUS0)
	public void setMeterStatus0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.METERSTATUS1)
	public HexString getMeterStatus1();

	@Annotations.RamSetter(EnumRamVariables.METERSTATUS1)
	public void setMeterStatus1(HexString value);

	/**
	 * TASKR14 is declared here, away from the other TASKR variables near the end of the interface
	 * (R06 to R11, R13 and R15); its position has no effect on which variable it binds.
	 */
	@Annotations.RamGetter(EnumRamVariables.TASKR14)
	public HexString getTaskR14();

	@Annotations.RamSetter(EnumRamVariables.TASKR14)
	public void setTaskR14(HexString value);

	/**
	 * LOWBATTERYTIME is a single variable, separate from CS0_LOWBAT declared later.
	 */
	@Annotations.RamGetter(EnumRamVariables.LOWBATTERYTIME)
	public HexString getLowBatteryTime();

	@Annotations.RamSetter(EnumRamVariables.LOWBATTERYTIME)
	public void setLowBatteryTime(HexString value);

	/**
	 * Due date control and value variables for indices 1 to 3, interleaved per index: control then
	 * value for 1, then for 2, then for 3. That is four methods per index and twelve in all, none
	 * of them bound to the plain DUEDATE1 to DUEDATE3 constants above.
	 */
	@Annotations.RamGetter(EnumRamVariables.DUEDATE1CONTROL)
	public HexString getDueDate1Control();

	@Annotations.RamSetter(EnumRamVariables.DUEDATE1CONTROL)
	public void setDueDate1Control(HexString value);

	@Annotations.RamGetter(EnumRamVariables.DUEDATE1VALUE)
	public HexString getDueDate1Value();

	@Annotations.RamSetter(EnumRamVariables.DUEDATE1VALUE)
	public void setDueDate1Value(HexString value);

	@Annotations.RamGetter(EnumRamVariables.DUEDATE2CONTROL)
	public HexString getDueDate2Control();

	@Annotations.RamSetter(EnumRamVariables.DUEDATE2CONTROL)
	public void setDueDate2Control(HexString value);

	@Annotations.RamGetter(EnumRamVariables.DUEDATE2VALUE)
	public HexString getDueDate2Value();

	@Annotations.RamSetter(EnumRamVariables.DUEDATE2VALUE)
	public void setDueDate2Value(HexString value);

	@Annotations.RamGetter(EnumRamVariables.DUEDATE3CONTROL)
	public HexString getDueDate3Control();

	@Annotations.RamSetter(EnumRamVariables.DUEDATE3CONTROL)
	public void setDueDate3Control(HexString value);

	@Annotations.RamGetter(EnumRamVariables.DUEDATE3VALUE)
	public HexString getDueDate3Value();

	@Annotations.RamSetter(EnumRamVariables.DUEDATE3VALUE)
	public void setDueDate3Value(HexString value);

	/**
	 * NEXTDUEDATE1 to NEXTDUEDATE3 are the third family of due-date variables after DUEDATEn and
	 * the DUEDATEn CONTROL and VALUE pairs; all of them are independent constants.
	 */
	@Annotations.RamGetter(EnumRamVariables.NEXTDUEDATE1)
	public HexString getNextDueDate1();

	@Annotations.RamSetter(EnumRamVariables.NEXTDUEDATE1)
	public void setNextDueDate1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.NEXTDUEDATE2)
	public HexString getNextDueDate2();

	@Annotations.RamSetter(EnumRamVariables.NEXTDUEDATE2)
	public void setNextDueDate2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.NEXTDUEDATE3)
	public HexString getNextDueDate3();

	@Annotations.RamSetter(EnumRamVariables.NEXTDUEDATE3)
	public void setNextDueDate3(HexString value);

	/**
	 * MAINVERSION, SUBVERSION and PATCHVERSION are three separate variables, so reading a full
	 * version through this interface takes three getter calls and nothing declared here combines
	 * them.
	 */
	@Annotations.RamGetter(EnumRamVariables.MAINVERSION)
	public HexString getMainVersion();

	@Annotations.RamSetter(EnumRamVariables.MAINVERSION)
	public void setMainVersion(HexString value);

	@Annotations.RamGetter(EnumRamVariables.SUBVERSION)
	public HexString getSubVersion();

	@Annotations.RamSetter(EnumRamVariables.SUBVERSION)
	public void setSubVersion(HexString value);

	@Annotations.RamGetter(EnumRamVariables.PATCHVERSION)
	public HexString getPatchVersion();

	@Annotations.RamSetter(EnumRamVariables.PATCHVERSION)
	public void setPatchVersion(HexString value);

	/**
	 * OBISMODE1 to OBISMODE7 are numbered from 1 and listed in numeric order, followed by
	 * OBISMODEX.
	 */
	@Annotations.RamGetter(EnumRamVariables.OBISMODE1)
	public HexString getObisMode1();

	@Annotations.RamSetter(EnumRamVariables.OBISMODE1)
	public void setObisMode1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBISMODE2)
	public HexString getObisMode2();

	@Annotations.RamSetter(EnumRamVariables.OBISMODE2)
	public void setObisMode2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBISMODE3)
	public HexString getObisMode3();

	@Annotations.RamSetter(EnumRamVariables.OBISMODE3)
	public void setObisMode3(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBISMODE4)
	public HexString getObisMode4();

	@Annotations.RamSetter(EnumRamVariables.OBISMODE4)
	public void setObisMode4(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBISMODE5)
	public HexString getObisMode5();

	@Annotations.RamSetter(EnumRamVariables.OBISMODE5)
	public void setObisMode5(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBISMODE6)
	public HexString getObisMode6();

	@Annotations.RamSetter(EnumRamVariables.OBISMODE6)
	public void setObisMode6(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBISMODE7)
	public HexString getObisMode7();

	@Annotations.RamSetter(EnumRamVariables.OBISMODE7)
	public void setObisMode7(HexString value);

	/**
	 * OBISMODEX uses a letter instead of a number as its suffix; getObisModeX binds OBISMODEX.
	 */
	@Annotations.RamGetter(EnumRamVariables.OBISMODEX)
	public HexString getObisModeX();

	@Annotations.RamSetter(EnumRamVariables.OBISMODEX)
	public void setObisModeX(HexString value);

	/**
	 * OBISSTATUSMASK is a single variable, separate from the numbered OBIS blocks that follow.
	 */
	@Annotations.RamGetter(EnumRamVariables.OBISSTATUSMASK)
	public HexString getObisStatusMask();

	@Annotations.RamSetter(EnumRamVariables.OBISSTATUSMASK)
	public void setObisStatusMask(HexString value);

	/**
	 * Start of the first of six OBIS blocks. For n from 1 to 6, each block holds 24 variables in
	 * the same order: OBISnDIF, OBISnVIF, nineteen scan entries OBISnSCANDATA0 to OBISnSCANDATA18,
	 * then OBISnDIF2, OBISnVIF2 and OBISnCONTROL. With one getter and one setter each, a block is
	 * 48 methods and the six blocks make 288.
	 */
	@Annotations.RamGetter(EnumRamVariables.OBIS1DIF)
	public HexString getObis1DIF();

	@Annotations.RamSetter(EnumRamVariables.OBIS1DIF)
	public void setObis1DIF(HexString value);

	/**
	 * In each block VIF follows DIF directly; getObis1VIF binds OBIS1VIF.
	 */
	@Annotations.RamGetter(EnumRamVariables.OBIS1VIF)
	public HexString getObis1VIF();

	@Annotations.RamSetter(EnumRamVariables.OBIS1VIF)
	public void setObis1VIF(HexString value);

	/**
	 * Scan entries are indexed 0 to 18 and declared in numeric order, unlike the RF keys at the
	 * top; there are nineteen of them, so the highest index is 18, not 19.
	 */
	@Annotations.RamGetter(EnumRamVariables.OBIS1SCANDATA0)
	public HexString getObis1ScanData0();

	@Annotations.RamSetter(EnumRamVariables.OBIS1SCANDATA0)
	public void setObis1ScanData0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS1SCANDATA1)
	public HexString getObis1ScanData1();

	@Annotations.RamSetter(EnumRamVariables.OBIS1SCANDATA1)
	public void setObis1ScanData1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS1SCANDATA2)
	public HexString getObis1ScanData2();

	@Annotations.RamSetter(EnumRamVariables.OBIS1SCANDATA2)
	public void setObis1ScanData2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS1SCANDATA3)
	public HexString getObis1ScanData3();

	@Annotations.RamSetter(EnumRamVariables.OBIS1SCANDATA3)
	public void setObis1ScanData3(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS1SCANDATA4)
	public HexString getObis1ScanData4();

	@Annotations.RamSetter(EnumRamVariables.OBIS1SCANDATA4)
	public void setObis1ScanData4(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS1SCANDATA5)
	public HexString getObis1ScanData5();

	@Annotations.RamSetter(EnumRamVariables.OBIS1SCANDATA5)
	public void setObis1ScanData5(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS1SCANDATA6)
	public HexString getObis1ScanData6();

	@Annotations.RamSetter(EnumRamVariables.OBIS1SCANDATA6)
	public void setObis1ScanData6(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS1SCANDATA7)
	public HexString getObis1ScanData7();

	@Annotations.RamSetter(EnumRamVariables.OBIS1SCANDATA7)
	public void setObis1ScanData7(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS1SCANDATA8)
	public HexString getObis1ScanData8();

	@Annotations.RamSetter(EnumRamVariables.OBIS1SCANDATA8)
	public void setObis1ScanData8(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS1SCANDATA9)
	public HexString getObis1ScanData9();

	@Annotations.RamSetter(EnumRamVariables.OBIS1SCANDATA9)
	public void setObis1ScanData9(HexString value);

	/**
	 * Index 10 follows index 9 directly here because the scan entries are listed numerically;
	 * compare the text-ordered key group at the top.
	 */
	@Annotations.RamGetter(EnumRamVariables.OBIS1SCANDATA10)
	public HexString getObis1ScanData10();

	@Annotations.RamSetter(EnumRamVariables.OBIS1SCANDATA10)
	public void setObis1ScanData10(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS1SCANDATA11)
	public HexString getObis1ScanData11();

	@Annotations.RamSetter(EnumRamVariables.OBIS1SCANDATA11)
	public void setObis1ScanData11(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS1SCANDATA12)
	public HexString getObis1ScanData12();

	@Annotations.RamSetter(EnumRamVariables.OBIS1SCANDATA12)
	public void setObis1ScanData12(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS1SCANDATA13)
	public HexString getObis1ScanData13();

	@Annotations.RamSetter(EnumRamVariables.OBIS1SCANDATA13)
	public void setObis1ScanData13(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS1SCANDATA14)
	public HexString getObis1ScanData14();

	@Annotations.RamSetter(EnumRamVariables.OBIS1SCANDATA14)
	public void setObis1ScanData14(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS1SCANDATA15)
	public HexString getObis1ScanData15();

	@Annotations.RamSetter(EnumRamVariables.OBIS1SCANDATA15)
	public void setObis1ScanData15(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS1SCANDATA16)
	public HexString getObis1ScanData16();

	@Annotations.RamSetter(EnumRamVariables.OBIS1SCANDATA16)
	public void setObis1ScanData16(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS1SCANDATA17)
	public HexString getObis1ScanData17();

	@Annotations.RamSetter(EnumRamVariables.OBIS1SCANDATA17)
	public void setObis1ScanData17(HexString value);

	/**
	 * OBIS1SCANDATA18 is the last scan entry of block 1; the next variables are the block's second
	 * DIF and VIF pair.
	 */
	@Annotations.RamGetter(EnumRamVariables.OBIS1SCANDATA18)
	public HexString getObis1ScanData18();

	@Annotations.RamSetter(EnumRamVariables.OBIS1SCANDATA18)
	public void setObis1ScanData18(HexString value);

	/**
	 * DIF2 and VIF2 are constants separate from DIF and VIF of the same block; getObis1DIF2 does
	 * not read OBIS1DIF.
	 */
	@Annotations.RamGetter(EnumRamVariables.OBIS1DIF2)
	public HexString getObis1DIF2();

	@Annotations.RamSetter(EnumRamVariables.OBIS1DIF2)
	public void setObis1DIF2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS1VIF2)
	public HexString getObis1VIF2();

	@Annotations.RamSetter(EnumRamVariables.OBIS1VIF2)
	public void setObis1VIF2(HexString value);

	/**
	 * OBIS1CONTROL ends block 1; the next declaration opens block 2 with OBIS2DIF.
	 */
	@Annotations.RamGetter(EnumRamVariables.OBIS1CONTROL)
	public HexString getObis1Control();

	@Annotations.RamSetter(EnumRamVariables.OBIS1CONTROL)
	public void setObis1Control(HexString value);

	/**
	 * Block 2 repeats block 1 with the digit in each constant changed to 2, for example
	 * getObis2ScanData0 binds OBIS2SCANDATA0. When a block is copied, all 48 of its annotations
	 * need renumbering; a leftover OBIS1 constant would make a block-2 method read or write a
	 * block-1 variable.
	 */
	@Annotations.RamGetter(EnumRamVariables.OBIS2DIF)
	public HexString getObis2DIF();

	@Annotations.RamSetter(EnumRamVariables.OBIS2DIF)
	public void setObis2DIF(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS2VIF)
	public HexString getObis2VIF();

	@Annotations.RamSetter(EnumRamVariables.OBIS2VIF)
	public void setObis2VIF(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS2SCANDATA0)
	public HexString getObis2ScanData0();

	@Annotations.RamSetter(EnumRamVariables.OBIS2SCANDATA0)
	public void setObis2ScanData0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS2SCANDATA1)
	public HexString getObis2ScanData1();

	@Annotations.RamSetter(EnumRamVariables.OBIS2SCANDATA1)
	public void setObis2ScanData1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS2SCANDATA2)
	public HexString getObis2ScanData2();

	@Annotations.RamSetter(EnumRamVariables.OBIS2SCANDATA2)
	public void setObis2ScanData2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS2SCANDATA3)
	public HexString getObis2ScanData3();

	@Annotations.RamSetter(EnumRamVariables.OBIS2SCANDATA3)
	public void setObis2ScanData3(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS2SCANDATA4)
	public HexString getObis2ScanData4();

	@Annotations.RamSetter(EnumRamVariables.OBIS2SCANDATA4)
	public void setObis2ScanData4(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS2SCANDATA5)
	public HexString getObis2ScanData5();

	@Annotations.RamSetter(EnumRamVariables.OBIS2SCANDATA5)
	public void setObis2ScanData5(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS2SCANDATA6)
	public HexString getObis2ScanData6();

	@Annotations.RamSetter(EnumRamVariables.OBIS2SCANDATA6)
	public void setObis2ScanData6(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS2SCANDATA7)
	public HexString getObis2ScanData7();

	@Annotations.RamSetter(EnumRamVariables.OBIS2SCANDATA7)
	public void setObis2ScanData7(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS2SCANDATA8)
	public HexString getObis2ScanData8();

	@Annotations.RamSetter(EnumRamVariables.OBIS2SCANDATA8)
	public void setObis2ScanData8(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS2SCANDATA9)
	public HexString getObis2ScanData9();

	@Annotations.RamSetter(EnumRamVariables.OBIS2SCANDATA9)
	public void setObis2ScanData9(HexString value);

	/**
	 * OBIS2SCANDATA10 continues the numeric order of block 2's scan entries, exactly as in block
	 * 1.
	 */
	@Annotations.RamGetter(EnumRamVariables.OBIS2SCANDATA10)
	public HexString getObis2ScanData10();

	@Annotations.RamSetter(EnumRamVariables.OBIS2SCANDATA10)
	public void setObis2ScanData10(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS2SCANDATA11)
	public HexString getObis2ScanData11();

	@Annotations.RamSetter(EnumRamVariables.OBIS2SCANDATA11)
	public void setObis2ScanData11(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS2SCANDATA12)
	public HexString getObis2ScanData12();

	@Annotations.RamSetter(EnumRamVariables.OBIS2SCANDATA12)
	public void setObis2ScanData12(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS2SCANDATA13)
	public HexString getObis2ScanData13();

	@Annotations.RamSetter(EnumRamVariables.OBIS2SCANDATA13)
	public void setObis2ScanData13(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS2SCANDATA14)
	public HexString getObis2ScanData14();

	@Annotations.RamSetter(EnumRamVariables.OBIS2SCANDATA14)
	public void setObis2ScanData14(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS2SCANDATA15)
	public HexString getObis2ScanData15();

	@Annotations.RamSetter(EnumRamVariables.OBIS2SCANDATA15)
	public void setObis2ScanData15(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS2SCANDATA16)
	public HexString getObis2ScanData16();

	@Annotations.RamSetter(EnumRamVariables.OBIS2SCANDATA16)
	public void setObis2ScanData16(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS2SCANDATA17)
	public HexString getObis2ScanData17();

	@Annotations.RamSetter(EnumRamVariables.OBIS2SCANDATA17)
	public void setObis2ScanData17(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS2SCANDATA18)
	public HexString getObis2ScanData18();

	@Annotations.RamSetter(EnumRamVariables.OBIS2SCANDATA18)
	public void setObis2ScanData18(HexString value);

	/**
	 * Second DIF and VIF pair of block 2, bound to OBIS2DIF2 and OBIS2VIF2.
	 */
	@Annotations.RamGetter(EnumRamVariables.OBIS2DIF2)
	public HexString getObis2DIF2();

	@Annotations.RamSetter(EnumRamVariables.OBIS2DIF2)
	public void setObis2DIF2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS2VIF2)
	public HexString getObis2VIF2();

	@Annotations.RamSetter(EnumRamVariables.OBIS2VIF2)
	public void setObis2VIF2(HexString value);

	/**
	 * OBIS2CONTROL closes block 2.
	 */
	@Annotations.RamGetter(EnumRamVariables.OBIS2CONTROL)
	public HexString getObis2Control();

	@Annotations.RamSetter(EnumRamVariables.OBIS2CONTROL)
	public void setObis2Control(HexString value);

	/**
	 * Block 3 follows the same 24-variable layout with the digit 3 in every constant.
	 */
	@Annotations.RamGetter(EnumRamVariables.OBIS3DIF)
	public HexString getObis3DIF();

	@Annotations.RamSetter(EnumRamVariables.OBIS3DIF)
	public void setObis3DIF(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS3VIF)
	public HexString getObis3VIF();

	@Annotations.RamSetter(EnumRamVariables.OBIS3VIF)
	public void setObis3VIF(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS3SCANDATA0)
	public HexString getObis3ScanData0();

	@Annotations.RamSetter(EnumRamVariables.OBIS3SCANDATA0)
	public void setObis3ScanData0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS3SCANDATA1)
	public HexString getObis3ScanData1();

	@Annotations.RamSetter(EnumRamVariables.OBIS3SCANDATA1)
	public void setObis3ScanData1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS3SCANDATA2)
	public HexString getObis3ScanData2();

	@Annotations.RamSetter(EnumRamVariables.OBIS3SCANDATA2)
	public void setObis3ScanData2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS3SCANDATA3)
	public HexString getObis3ScanData3();

	@Annotations.RamSetter(EnumRamVariables.OBIS3SCANDATA3)
	public void setObis3ScanData3(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS3SCANDATA4)
	public HexString getObis3ScanData4();

	@Annotations.RamSetter(EnumRamVariables.OBIS3SCANDATA4)
	public void setObis3ScanData4(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS3SCANDATA5)
	public HexString getObis3ScanData5();

	@Annotations.RamSetter(EnumRamVariables.OBIS3SCANDATA5)
	public void setObis3ScanData5(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS3SCANDATA6)
	public HexString getObis3ScanData6();

	@Annotations.RamSetter(EnumRamVariables.OBIS3SCANDATA6)
	public void setObis3ScanData6(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS3SCANDATA7)
	public HexString getObis3ScanData7();

	@Annotations.RamSetter(EnumRamVariables.OBIS3SCANDATA7)
	public void setObis3ScanData7(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS3SCANDATA8)
	public HexString getObis3ScanData8();

	@Annotations.RamSetter(EnumRamVariables.OBIS3SCANDATA8)
	public void setObis3ScanData8(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS3SCANDATA9)
	public HexString getObis3ScanData9();

	@Annotations.RamSetter(EnumRamVariables.OBIS3SCANDATA9)
	public void setObis3ScanData9(HexString value);

	/**
	 * OBIS3SCANDATA10 sits in numeric order after index 9, as in the earlier blocks.
	 */
	@Annotations.RamGetter(EnumRamVariables.OBIS3SCANDATA10)
	public HexString getObis3ScanData10();

	@Annotations.RamSetter(EnumRamVariables.OBIS3SCANDATA10)
	public void setObis3ScanData10(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS3SCANDATA11)
	public HexString getObis3ScanData11();

	@Annotations.RamSetter(EnumRamVariables.OBIS3SCANDATA11)
	public void setObis3ScanData11(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS3SCANDATA12)
	public HexString getObis3ScanData12();

	@Annotations.RamSetter(EnumRamVariables.OBIS3SCANDATA12)
	public void setObis3ScanData12(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS3SCANDATA13)
	public HexString getObis3ScanData13();

	@Annotations.RamSetter(EnumRamVariables.OBIS3SCANDATA13)
	public void setObis3ScanData13(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS3SCANDATA14)
	public HexString getObis3ScanData14();

	@Annotations.RamSetter(EnumRamVariables.OBIS3SCANDATA14)
	public void setObis3ScanData14(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS3SCANDATA15)
	public HexString getObis3ScanData15();

	@Annotations.RamSetter(EnumRamVariables.OBIS3SCANDATA15)
	public void setObis3ScanData15(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS3SCANDATA16)
	public HexString getObis3ScanData16();

	@Annotations.RamSetter(EnumRamVariables.OBIS3SCANDATA16)
	public void setObis3ScanData16(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS3SCANDATA17)
	public HexString getObis3ScanData17();

	@Annotations.RamSetter(EnumRamVariables.OBIS3SCANDATA17)
	public void setObis3ScanData17(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS3SCANDATA18)
	public HexString getObis3ScanData18();

	@Annotations.RamSetter(EnumRamVariables.OBIS3SCANDATA18)
	public void setObis3ScanData18(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS3DIF2)
	public HexString getObis3DIF2();

	@Annotations.RamSetter(EnumRamVariables.OBIS3DIF2)
	public void setObis3DIF2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS3VIF2)
	public HexString getObis3VIF2();

	@Annotations.RamSetter(EnumRamVariables.OBIS3VIF2)
	public void setObis3VIF2(HexString value);

	/**
	 * OBIS3CONTROL closes block 3.
	 */
	@Annotations.RamGetter(EnumRamVariables.OBIS3CONTROL)
	public HexString getObis3Control();

	@Annotations.RamSetter(EnumRamVariables.OBIS3CONTROL)
	public void setObis3Control(HexString value);

	/**
	 * Block 4 follows the same layout with the digit 4.
	 */
	@Annotations.RamGetter(EnumRamVariables.OBIS4DIF)
	public HexString getObis4DIF();

	@Annotations.RamSetter(EnumRamVariables.OBIS4DIF)
	public void setObis4DIF(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS4VIF)
	public HexString getObis4VIF();

	@Annotations.RamSetter(EnumRamVariables.OBIS4VIF)
	public void setObis4VIF(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS4SCANDATA0)
	public HexString getObis4ScanData0();

	@Annotations.RamSetter(EnumRamVariables.OBIS4SCANDATA0)
	public void setObis4ScanData0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS4SCANDATA1)
	public HexString getObis4ScanData1();

	@Annotations.RamSetter(EnumRamVariables.OBIS4SCANDATA1)
	public void setObis4ScanData1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS4SCANDATA2)
	public HexString getObis4ScanData2();

	@Annotations.RamSetter(EnumRamVariables.OBIS4SCANDATA2)
	public void setObis4ScanData2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS4SCANDATA3)
	public HexString getObis4ScanData3();

	@Annotations.RamSetter(EnumRamVariables.OBIS4SCANDATA3)
	public void setObis4ScanData3(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS4SCANDATA4)
	public HexString getObis4ScanData4();

	@Annotations.RamSetter(EnumRamVariables.OBIS4SCANDATA4)
	public void setObis4ScanData4(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS4SCANDATA5)
	public HexString getObis4ScanData5();

	@Annotations.RamSetter(EnumRamVariables.OBIS4SCANDATA5)
	public void setObis4ScanData5(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS4SCANDATA6)
	public HexString getObis4ScanData6();

	@Annotations.RamSetter(EnumRamVariables.OBIS4SCANDATA6)
	public void setObis4ScanData6(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS4SCANDATA7)
	public HexString getObis4ScanData7();

	@Annotations.RamSetter(EnumRamVariables.OBIS4SCANDATA7)
	public void setObis4ScanData7(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS4SCANDATA8)
	public HexString getObis4ScanData8();

	@Annotations.RamSetter(EnumRamVariables.OBIS4SCANDATA8)
	public void setObis4ScanData8(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS4SCANDATA9)
	public HexString getObis4ScanData9();

	@Annotations.RamSetter(EnumRamVariables.OBIS4SCANDATA9)
	public void setObis4ScanData9(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS4SCANDATA10)
	public HexString getObis4ScanData10();

	@Annotations.RamSetter(EnumRamVariables.OBIS4SCANDATA10)
	public void setObis4ScanData10(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS4SCANDATA11)
	public HexString getObis4ScanData11();

	@Annotations.RamSetter(EnumRamVariables.OBIS4SCANDATA11)
	public void setObis4ScanData11(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS4SCANDATA12)
	public HexString getObis4ScanData12();

	@Annotations.RamSetter(EnumRamVariables.OBIS4SCANDATA12)
	public void setObis4ScanData12(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS4SCANDATA13)
	public HexString getObis4ScanData13();

	@Annotations.RamSetter(EnumRamVariables.OBIS4SCANDATA13)
	public void setObis4ScanData13(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS4SCANDATA14)
	public HexString getObis4ScanData14();

	@Annotations.RamSetter(EnumRamVariables.OBIS4SCANDATA14)
	public void setObis4ScanData14(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS4SCANDATA15)
	public HexString getObis4ScanData15();

	@Annotations.RamSetter(EnumRamVariables.OBIS4SCANDATA15)
	public void setObis4ScanData15(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS4SCANDATA16)
	public HexString getObis4ScanData16();

	@Annotations.RamSetter(EnumRamVariables.OBIS4SCANDATA16)
	public void setObis4ScanData16(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS4SCANDATA17)
	public HexString getObis4ScanData17();

	@Annotations.RamSetter(EnumRamVariables.OBIS4SCANDATA17)
	public void setObis4ScanData17(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS4SCANDATA18)
	public HexString getObis4ScanData18();

	@Annotations.RamSetter(EnumRamVariables.OBIS4SCANDATA18)
	public void setObis4ScanData18(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS4DIF2)
	public HexString getObis4DIF2();

	@Annotations.RamSetter(EnumRamVariables.OBIS4DIF2)
	public void setObis4DIF2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS4VIF2)
	public HexString getObis4VIF2();

	@Annotations.RamSetter(EnumRamVariables.OBIS4VIF2)
	public void setObis4VIF2(HexString value);

	/**
	 * OBIS4CONTROL closes block 4.
	 */
	@Annotations.RamGetter(EnumRamVariables.OBIS4CONTROL)
	public HexString getObis4Control();

	@Annotations.RamSetter(EnumRamVariables.OBIS4CONTROL)
	public void setObis4Control(HexString value);

	/**
	 * Block 5 follows the same layout with the digit 5.
	 */
	@Annotations.RamGetter(EnumRamVariables.OBIS5DIF)
	public HexString getObis5DIF();

	@Annotations.RamSetter(EnumRamVariables.OBIS5DIF)
	public void setObis5DIF(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS5VIF)
	public HexString getObis5VIF();

	@Annotations.RamSetter(EnumRamVariables.OBIS5VIF)
	public void setObis5VIF(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS5SCANDATA0)
	public HexString getObis5ScanData0();

	@Annotations.RamSetter(EnumRamVariables.OBIS5SCANDATA0)
	public void setObis5ScanData0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS5SCANDATA1)
	public HexString getObis5ScanData1();

	@Annotations.RamSetter(EnumRamVariables.OBIS5SCANDATA1)
	public void setObis5ScanData1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS5SCANDATA2)
	public HexString getObis5ScanData2();

	@Annotations.RamSetter(EnumRamVariables.OBIS5SCANDATA2)
	public void setObis5ScanData2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS5SCANDATA3)
	public HexString getObis5ScanData3();

	@Annotations.RamSetter(EnumRamVariables.OBIS5SCANDATA3)
	public void setObis5ScanData3(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS5SCANDATA4)
	public HexString getObis5ScanData4();

	@Annotations.RamSetter(EnumRamVariables.OBIS5SCANDATA4)
	public void setObis5ScanData4(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS5SCANDATA5)
	public HexString getObis5ScanData5();

	@Annotations.RamSetter(EnumRamVariables.OBIS5SCANDATA5)
	public void setObis5ScanData5(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS5SCANDATA6)
	public HexString getObis5ScanData6();

	@Annotations.RamSetter(EnumRamVariables.OBIS5SCANDATA6)
	public void setObis5ScanData6(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS5SCANDATA7)
	public HexString getObis5ScanData7();

	@Annotations.RamSetter(EnumRamVariables.OBIS5SCANDATA7)
	public void setObis5ScanData7(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS5SCANDATA8)
	public HexString getObis5ScanData8();

	@Annotations.RamSetter(EnumRamVariables.OBIS5SCANDATA8)
	public void setObis5ScanData8(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS5SCANDATA9)
	public HexString getObis5ScanData9();

	@Annotations.RamSetter(EnumRamVariables.OBIS5SCANDATA9)
	public void setObis5ScanData9(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS5SCANDATA10)
	public HexString getObis5ScanData10();

	@Annotations.RamSetter(EnumRamVariables.OBIS5SCANDATA10)
	public void setObis5ScanData10(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS5SCANDATA11)
	public HexString getObis5ScanData11();

	@Annotations.RamSetter(EnumRamVariables.OBIS5SCANDATA11)
	public void setObis5ScanData11(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS5SCANDATA12)
	public HexString getObis5ScanData12();

	@Annotations.RamSetter(EnumRamVariables.OBIS5SCANDATA12)
	public void setObis5ScanData12(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS5SCANDATA13)
	public HexString getObis5ScanData13();

	@Annotations.RamSetter(EnumRamVariables.OBIS5SCANDATA13)
	public void setObis5ScanData13(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS5SCANDATA14)
	public HexString getObis5ScanData14();

	@Annotations.RamSetter(EnumRamVariables.OBIS5SCANDATA14)
	public void setObis5ScanData14(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS5SCANDATA15)
	public HexString getObis5ScanData15();

	@Annotations.RamSetter(EnumRamVariables.OBIS5SCANDATA15)
	public void setObis5ScanData15(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS5SCANDATA16)
	public HexString getObis5ScanData16();

	@Annotations.RamSetter(EnumRamVariables.OBIS5SCANDATA16)
	public void setObis5ScanData16(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS5SCANDATA17)
	public HexString getObis5ScanData17();

	@Annotations.RamSetter(EnumRamVariables.OBIS5SCANDATA17)
	public void setObis5ScanData17(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS5SCANDATA18)
	public HexString getObis5ScanData18();

	@Annotations.RamSetter(EnumRamVariables.OBIS5SCANDATA18)
	public void setObis5ScanData18(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS5DIF2)
	public HexString getObis5DIF2();

	@Annotations.RamSetter(EnumRamVariables.OBIS5DIF2)
	public void setObis5DIF2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS5VIF2)
	public HexString getObis5VIF2();

	@Annotations.RamSetter(EnumRamVariables.OBIS5VIF2)
	public void setObis5VIF2(HexString value);

	/**
	 * OBIS5CONTROL closes block 5.
	 */
	@Annotations.RamGetter(EnumRamVariables.OBIS5CONTROL)
	public HexString getObis5Control();

	@Annotations.RamSetter(EnumRamVariables.OBIS5CONTROL)
	public void setObis5Control(HexString value);

	/**
	 * Block 6 is the last OBIS block. The CS1 error variables declared later run OBIS1ERR to
	 * OBIS8ERR, numbered on their own and not tied to these six blocks by any constant.
	 */
	@Annotations.RamGetter(EnumRamVariables.OBIS6DIF)
	public HexString getObis6DIF();

	@Annotations.RamSetter(EnumRamVariables.OBIS6DIF)
	public void setObis6DIF(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS6VIF)
	public HexString getObis6VIF();

	@Annotations.RamSetter(EnumRamVariables.OBIS6VIF)
	public void setObis6VIF(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS6SCANDATA0)
	public HexString getObis6ScanData0();

	@Annotations.RamSetter(EnumRamVariables.OBIS6SCANDATA0)
	public void setObis6ScanData0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS6SCANDATA1)
	public HexString getObis6ScanData1();

	@Annotations.RamSetter(EnumRamVariables.OBIS6SCANDATA1)
	public void setObis6ScanData1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS6SCANDATA2)
	public HexString getObis6ScanData2();

	@Annotations.RamSetter(EnumRamVariables.OBIS6SCANDATA2)
	public void setObis6ScanData2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS6SCANDATA3)
	public HexString getObis6ScanData3();

	@Annotations.RamSetter(EnumRamVariables.OBIS6SCANDATA3)
	public void setObis6ScanData3(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS6SCANDATA4)
	public HexString getObis6ScanData4();

	@Annotations.RamSetter(EnumRamVariables.OBIS6SCANDATA4)
	public void setObis6ScanData4(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS6SCANDATA5)
	public HexString getObis6ScanData5();

	@Annotations.RamSetter(EnumRamVariables.OBIS6SCANDATA5)
	public void setObis6ScanData5(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS6SCANDATA6)
	public HexString getObis6ScanData6();

	@Annotations.RamSetter(EnumRamVariables.OBIS6SCANDATA6)
	public void setObis6ScanData6(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS6SCANDATA7)
	public HexString getObis6ScanData7();

	@Annotations.RamSetter(EnumRamVariables.OBIS6SCANDATA7)
	public void setObis6ScanData7(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS6SCANDATA8)
	public HexString getObis6ScanData8();

	@Annotations.RamSetter(EnumRamVariables.OBIS6SCANDATA8)
	public void setObis6ScanData8(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS6SCANDATA9)
	public HexString getObis6ScanData9();

	@Annotations.RamSetter(EnumRamVariables.OBIS6SCANDATA9)
	public void setObis6ScanData9(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS6SCANDATA10)
	public HexString getObis6ScanData10();

	@Annotations.RamSetter(EnumRamVariables.OBIS6SCANDATA10)
	public void setObis6ScanData10(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS6SCANDATA11)
	public HexString getObis6ScanData11();

	@Annotations.RamSetter(EnumRamVariables.OBIS6SCANDATA11)
	public void setObis6ScanData11(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS6SCANDATA12)
	public HexString getObis6ScanData12();

	@Annotations.RamSetter(EnumRamVariables.OBIS6SCANDATA12)
	public void setObis6ScanData12(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS6SCANDATA13)
	public HexString getObis6ScanData13();

	@Annotations.RamSetter(EnumRamVariables.OBIS6SCANDATA13)
	public void setObis6ScanData13(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS6SCANDATA14)
	public HexString getObis6ScanData14();

	@Annotations.RamSetter(EnumRamVariables.OBIS6SCANDATA14)
	public void setObis6ScanData14(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS6SCANDATA15)
	public HexString getObis6ScanData15();

	@Annotations.RamSetter(EnumRamVariables.OBIS6SCANDATA15)
	public void setObis6ScanData15(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS6SCANDATA16)
	public HexString getObis6ScanData16();

	@Annotations.RamSetter(EnumRamVariables.OBIS6SCANDATA16)
	public void setObis6ScanData16(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS6SCANDATA17)
	public HexString getObis6ScanData17();

	@Annotations.RamSetter(EnumRamVariables.OBIS6SCANDATA17)
	public void setObis6ScanData17(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS6SCANDATA18)
	public HexString getObis6ScanData18();

	@Annotations.RamSetter(EnumRamVariables.OBIS6SCANDATA18)
	public void setObis6ScanData18(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS6DIF2)
	public HexString getObis6DIF2();

	@Annotations.RamSetter(EnumRamVariables.OBIS6DIF2)
	public void setObis6DIF2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OBIS6VIF2)
	public HexString getObis6VIF2();

	@Annotations.RamSetter(EnumRamVariables.OBIS6VIF2)
	public void setObis6VIF2(HexString value);

	/**
	 * OBIS6CONTROL ends the OBIS blocks; the DDC group follows.
	 */
	@Annotations.RamGetter(EnumRamVariables.OBIS6CONTROL)
	public HexString getObis6Control();

	@Annotations.RamSetter(EnumRamVariables.OBIS6CONTROL)
	public void setObis6Control(HexString value);

	/**
	 * DDC_B0 to DDC_B7, eight variables with numeric B suffixes; method names drop the underscore,
	 * so DDC_B0 becomes getDDCB0.
	 */
	@Annotations.RamGetter(EnumRamVariables.DDC_B0)
	public HexString getDDCB0();

	@Annotations.RamSetter(EnumRamVariables.DDC_B0)
	public void setDDCB0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.DDC_B1)
	public HexString getDDCB1();

	@Annotations.RamSetter(EnumRamVariables.DDC_B1)
	public void setDDCB1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.DDC_B2)
	public HexString getDDCB2();

	@Annotations.RamSetter(EnumRamVariables.DDC_B2)
	public void setDDCB2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.DDC_B3)
	public HexString getDDCB3();

	@Annotations.RamSetter(EnumRamVariables.DDC_B3)
	public void setDDCB3(HexString value);

	@Annotations.RamGetter(EnumRamVariables.DDC_B4)
	public HexString getDDCB4();

	@Annotations.RamSetter(EnumRamVariables.DDC_B4)
	public void setDDCB4(HexString value);

	@Annotations.RamGetter(EnumRamVariables.DDC_B5)
	public HexString getDDCB5();

	@Annotations.RamSetter(EnumRamVariables.DDC_B5)
	public void setDDCB5(HexString value);

	@Annotations.RamGetter(EnumRamVariables.DDC_B6)
	public HexString getDDCB6();

	@Annotations.RamSetter(EnumRamVariables.DDC_B6)
	public void setDDCB6(HexString value);

	@Annotations.RamGetter(EnumRamVariables.DDC_B7)
	public HexString getDDCB7();

	@Annotations.RamSetter(EnumRamVariables.DDC_B7)
	public void setDDCB7(HexString value);

	/**
	 * MC_B0 to MC_B6, seven entries listed in numeric order and stopping at B6.
	 */
	@Annotations.RamGetter(EnumRamVariables.MC_B0)
	public HexString getMCB0();

	@Annotations.RamSetter(EnumRamVariables.MC_B0)
	public void setMCB0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.MC_B1)
	public HexString getMCB1();

	@Annotations.RamSetter(EnumRamVariables.MC_B1)
	public void setMCB1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.MC_B2)
	public HexString getMCB2();

	@Annotations.RamSetter(EnumRamVariables.MC_B2)
	public void setMCB2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.MC_B3)
	public HexString getMCB3();

	@Annotations.RamSetter(EnumRamVariables.MC_B3)
	public void setMCB3(HexString value);

	@Annotations.RamGetter(EnumRamVariables.MC_B4)
	public HexString getMCB4();

	@Annotations.RamSetter(EnumRamVariables.MC_B4)
	public void setMCB4(HexString value);

	@Annotations.RamGetter(EnumRamVariables.MC_B5)
	public HexString getMCB5();

	@Annotations.RamSetter(EnumRamVariables.MC_B5)
	public void setMCB5(HexString value);

	@Annotations.RamGetter(EnumRamVariables.MC_B6)
	public HexString getMCB6();

	@Annotations.RamSetter(EnumRamVariables.MC_B6)
	public void setMCB6(HexString value);

	/**
	 * MS group of eight entries in the declared order B0, B1, POW_LOW, PERM_ERR, TEMP_ERR, B5, B6,
	 * B7, so the three named entries sit between B1 and B5. Method names drop every underscore.
	 */
	@Annotations.RamGetter(EnumRamVariables.MS_B0)
	public HexString getMSB0();

	@Annotations.RamSetter(EnumRamVariables.MS_B0)
	public void setMSB0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.MS_B1)
	public HexString getMSB1();

	@Annotations.RamSetter(EnumRamVariables.MS_B1)
	public void setMSB1(HexString value);

	/**
	 * Worked example of the name mapping: MS_POW_LOW becomes getMSPOWLOW and setMSPOWLOW, with
	 * both underscores removed and the case kept.
	 */
	@Annotations.RamGetter(EnumRamVariables.MS_POW_LOW)
	public HexString getMSPOWLOW();

	@Annotations.RamSetter(EnumRamVariables.MS_POW_LOW)
	public void setMSPOWLOW(HexString value);

	@Annotations.RamGetter(EnumRamVariables.MS_PERM_ERR)
	public HexString getMSPERMERR();

	@Annotations.RamSetter(EnumRamVariables.MS_PERM_ERR)
	public void setMSPERMERR(HexString value);

	@Annotations.RamGetter(EnumRamVariables.MS_TEMP_ERR)
	public HexString getMSTEMPERR();

	@Annotations.RamSetter(EnumRamVariables.MS_TEMP_ERR)
	public void setMSTEMPERR(HexString value);

	@Annotations.RamGetter(EnumRamVariables.MS_B5)
	public HexString getMSB5();

	@Annotations.RamSetter(EnumRamVariables.MS_B5)
	public void setMSB5(HexString value);

	@Annotations.RamGetter(EnumRamVariables.MS_B6)
	public HexString getMSB6();

	@Annotations.RamSetter(EnumRamVariables.MS_B6)
	public void setMSB6(HexString value);

	@Annotations.RamGetter(EnumRamVariables.MS_B7)
	public HexString getMSB7();

	@Annotations.RamSetter(EnumRamVariables.MS_B7)
	public void setMSB7(HexString value);

	/**
	 * UC_B0 to UC_B7, eight entries in numeric order, each read and written as a whole HexString.
	 */
	@Annotations.RamGetter(EnumRamVariables.UC_B0)
	public HexString getUCB0();

	@Annotations.RamSetter(EnumRamVariables.UC_B0)
	public void setUCB0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.UC_B1)
	public HexString getUCB1();

	@Annotations.RamSetter(EnumRamVariables.UC_B1)
	public void setUCB1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.UC_B2)
	public HexString getUCB2();

	@Annotations.RamSetter(EnumRamVariables.UC_B2)
	public void setUCB2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.UC_B3)
	public HexString getUCB3();

	@Annotations.RamSetter(EnumRamVariables.UC_B3)
	public void setUCB3(HexString value);

	@Annotations.RamGetter(EnumRamVariables.UC_B4)
	public HexString getUCB4();

	@Annotations.RamSetter(EnumRamVariables.UC_B4)
	public void setUCB4(HexString value);

	@Annotations.RamGetter(EnumRamVariables.UC_B5)
	public HexString getUCB5();

	@Annotations.RamSetter(EnumRamVariables.UC_B5)
	public void setUCB5(HexString value);

	@Annotations.RamGetter(EnumRamVariables.UC_B6)
	public HexString getUCB6();

	@Annotations.RamSetter(EnumRamVariables.UC_B6)
	public void setUCB6(HexString value);

	@Annotations.RamGetter(EnumRamVariables.UC_B7)
	public HexString getUCB7();

	@Annotations.RamSetter(EnumRamVariables.UC_B7)
	public void setUCB7(HexString value);

	/**
	 * RFS_B0 to RFS_B7, eight entries bound to their own constants, separate from RFSTATUS above.
	 */
	@Annotations.RamGetter(EnumRamVariables.RFS_B0)
	public HexString getRFSB0();

	@Annotations.RamSetter(EnumRamVariables.RFS_B0)
	public void setRFSB0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.RFS_B1)
	public HexString getRFSB1();

	@Annotations.RamSetter(EnumRamVariables.RFS_B1)
	public void setRFSB1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.RFS_B2)
	public HexString getRFSB2();

	@Annotations.RamSetter(EnumRamVariables.RFS_B2)
	public void setRFSB2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.RFS_B3)
	public HexString getRFSB3();

	@Annotations.RamSetter(EnumRamVariables.RFS_B3)
	public void setRFSB3(HexString value);

	@Annotations.RamGetter(EnumRamVariables.RFS_B4)
	public HexString getRFSB4();

	@Annotations.RamSetter(EnumRamVariables.RFS_B4)
	public void setRFSB4(HexString value);

	@Annotations.RamGetter(EnumRamVariables.RFS_B5)
	public HexString getRFSB5();

	@Annotations.RamSetter(EnumRamVariables.RFS_B5)
	public void setRFSB5(HexString value);

	@Annotations.RamGetter(EnumRamVariables.RFS_B6)
	public HexString getRFSB6();

	@Annotations.RamSetter(EnumRamVariables.RFS_B6)
	public void setRFSB6(HexString value);

	@Annotations.RamGetter(EnumRamVariables.RFS_B7)
	public HexString getRFSB7();

	@Annotations.RamSetter(EnumRamVariables.RFS_B7)
	public void setRFSB7(HexString value);

	/**
	 * TC group of ten entries: RFGEN, RFTX, IRDA, WAKEUP, WORK, SERVICE, IO, ZVEI, TIME and
	 * FORCED. They are distinct from the TC_RUN_ID and TC_STX_ID groups above even though all
	 * share the TC_ prefix.
	 */
	@Annotations.RamGetter(EnumRamVariables.TC_RFGEN)
	public HexString getTCRFGEN();

	@Annotations.RamSetter(EnumRamVariables.TC_RFGEN)
	public void setTCRFGEN(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TC_RFTX)
	public HexString getTCRFTX();

	@Annotations.RamSetter(EnumRamVariables.TC_RFTX)
	public void setTCRFTX(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TC_IRDA)
	public HexString getTCIRDA();

	@Annotations.RamSetter(EnumRamVariables.TC_IRDA)
	public void setTCIRDA(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TC_WAKEUP)
	public HexString getTCWAKEUP();

	@Annotations.RamSetter(EnumRamVariables.TC_WAKEUP)
	public void setTCWAKEUP(HexString value);

	/**
	 * TC_WORK is separate from TASKWORK, declared near the end; getTCWORK binds TC_WORK only.
	 */
	@Annotations.RamGetter(EnumRamVariables.TC_WORK)
	public HexString getTCWORK();

	@Annotations.RamSetter(EnumRamVariables.TC_WORK)
	public void setTCWORK(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TC_SERVICE)
	public HexString getTCSERVICE();

	@Annotations.RamSetter(EnumRamVariables.TC_SERVICE)
	public void setTCSERVICE(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TC_IO)
	public HexString getTCIO();

	@Annotations.RamSetter(EnumRamVariables.TC_IO)
	public void setTCIO(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TC_ZVEI)
	public HexString getTCZVEI();

	@Annotations.RamSetter(EnumRamVariables.TC_ZVEI)
	public void setTCZVEI(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TC_TIME)
	public HexString getTCTIME();

	@Annotations.RamSetter(EnumRamVariables.TC_TIME)
	public void setTCTIME(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TC_FORCED)
	public HexString getTCFORCED();

	@Annotations.RamSetter(EnumRamVariables.TC_FORCED)
	public void setTCFORCED(HexString value);

	/**
	 * TE group of eight entries. RFGEN, RFTX, IRDA, IO, ZVEI and TIME share suffixes with TC
	 * entries, but TE_ and TC_ constants are separate, so getTERFGEN and getTCRFGEN read different
	 * variables.
	 */
	@Annotations.RamGetter(EnumRamVariables.TE_RFGEN)
	public HexString getTERFGEN();

	@Annotations.RamSetter(EnumRamVariables.TE_RFGEN)
	public void setTERFGEN(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TE_RFTX)
	public HexString getTERFTX();

	@Annotations.RamSetter(EnumRamVariables.TE_RFTX)
	public void setTERFTX(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TE_IRDA)
	public HexString getTEIRDA();

	@Annotations.RamSetter(EnumRamVariables.TE_IRDA)
	public void setTEIRDA(HexString value);

	/**
	 * TE_B6 and TE_B7 sit between TE_IRDA and TE_IO in declaration order; the order has no bearing
	 * on their binding.
	 */
	@Annotations.RamGetter(EnumRamVariables.TE_B6)
	public HexString getTEB6();

	@Annotations.RamSetter(EnumRamVariables.TE_B6)
	public void setTEB6(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TE_B7)
	public HexString getTEB7();

	@Annotations.RamSetter(EnumRamVariables.TE_B7)
	public void setTEB7(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TE_IO)
	public HexString getTEIO();

	@Annotations.RamSetter(EnumRamVariables.TE_IO)
	public void setTEIO(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TE_ZVEI)
	public HexString getTEZVEI();

	@Annotations.RamSetter(EnumRamVariables.TE_ZVEI)
	public void setTEZVEI(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TE_TIME)
	public HexString getTETIME();

	@Annotations.RamSetter(EnumRamVariables.TE_TIME)
	public void setTETIME(HexString value);

	/**
	 * COMSTATE0 and COMSTATE1, indexed from zero; separate from the CS0_ and CS1_ groups declared
	 * later.
	 */
	@Annotations.RamGetter(EnumRamVariables.COMSTATE0)
	public HexString getComState0();

	@Annotations.RamSetter(EnumRamVariables.COMSTATE0)
	public void setComState0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.COMSTATE1)
	public HexString getComState1();

	@Annotations.RamSetter(EnumRamVariables.COMSTATE1)
	public void setComState1(HexString value);

	/**
	 * RS group: HARDWARE, STACK_OFL and SYSTEM_ERR, then four counters COUNT_ID0 to COUNT_ID3,
	 * then COUNT_OFL. All of them are distinct from RESETSTATUS.
	 */
	@Annotations.RamGetter(EnumRamVariables.RS_HARDWARE)
	public HexString getRSHARDWARE();

	@Annotations.RamSetter(EnumRamVariables.RS_HARDWARE)
	public void setRSHARDWARE(HexString value);

	@Annotations.RamGetter(EnumRamVariables.RS_STACK_OFL)
	public HexString getRSSTACKOFL();

	@Annotations.RamSetter(EnumRamVariables.RS_STACK_OFL)
	public void setRSSTACKOFL(HexString value);

	@Annotations.RamGetter(EnumRamVariables.RS_SYSTEM_ERR)
	public HexString getRSSYSTEMERR();

	@Annotations.RamSetter(EnumRamVariables.RS_SYSTEM_ERR)
	public void setRSSYSTEMERR(HexString value);

	/**
	 * RS_COUNT_ID0 to RS_COUNT_ID3 are indexed from zero; getRSCOUNTID0 binds RS_COUNT_ID0.
	 */
	@Annotations.RamGetter(EnumRamVariables.RS_COUNT_ID0)
	public HexString getRSCOUNTID0();

	@Annotations.RamSetter(EnumRamVariables.RS_COUNT_ID0)
	public void setRSCOUNTID0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.RS_COUNT_ID1)
	public HexString getRSCOUNTID1();

	@Annotations.RamSetter(EnumRamVariables.RS_COUNT_ID1)
	public void setRSCOUNTID1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.RS_COUNT_ID2)
	public HexString getRSCOUNTID2();

	@Annotations.RamSetter(EnumRamVariables.RS_COUNT_ID2)
	public void setRSCOUNTID2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.RS_COUNT_ID3)
	public HexString getRSCOUNTID3();

	@Annotations.RamSetter(EnumRamVariables.RS_COUNT_ID3)
	public void setRSCOUNTID3(HexString value);

	/**
	 * RS_COUNT_OFL comes after the four counters and is its own variable.
	 */
	@Annotations.RamGetter(EnumRamVariables.RS_COUNT_OFL)
	public HexString getRSCOUNTOFL();

	@Annotations.RamSetter(EnumRamVariables.RS_COUNT_OFL)
	public void setRSCOUNTOFL(HexString value);

	/**
	 * UNITTYPE and MODULETYPE are single variables, each with one accessor pair.
	 */
	@Annotations.RamGetter(EnumRamVariables.UNITTYPE)
	public HexString getUnitType();

	@Annotations.RamSetter(EnumRamVariables.UNITTYPE)
	public void setUnitType(HexString value);

	@Annotations.RamGetter(EnumRamVariables.MODULETYPE)
	public HexString getModuleType();

	@Annotations.RamSetter(EnumRamVariables.MODULETYPE)
	public void setModuleType(HexString value);

	/**
	 * PRODATECODE is exposed as a raw HexString; no date decoding is declared.
	 */
	@Annotations.RamGetter(EnumRamVariables.PRODATECODE)
	public HexString getProDateCode();

	@Annotations.RamSetter(EnumRamVariables.PRODATECODE)
	public void setProDateCode(HexString value);

	/**
	 * FABNUM1 and FABNUM2 are numbered from 1, so writing a full value spread over both takes two
	 * setter calls through this interface.
	 */
	@Annotations.RamGetter(EnumRamVariables.FABNUM1)
	public HexString getFabNum1();

	@Annotations.RamSetter(EnumRamVariables.FABNUM1)
	public void setFabNum1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.FABNUM2)
	public HexString getFabNum2();

	@Annotations.RamSetter(EnumRamVariables.FABNUM2)
	public void setFabNum2(HexString value);

	/**
	 * MANUFACTUREID is a single variable here, whereas the RF manufacturer ID above is split into
	 * RFMANID0 and RFMANID1; the accessor names use "ManufactureID" with uppercase ID.
	 */
	@Annotations.RamGetter(EnumRamVariables.MANUFACTUREID)
	public HexString getManufactureID();

	@Annotations.RamSetter(EnumRamVariables.MANUFACTUREID)
	public void setManufactureID(HexString value);

	/**
	 * DEVICETYPE and GENOFMETER are the unprefixed counterparts of RFDEVICETYPE and RFGENOFMETER
	 * and bind their own constants.
	 */
	@Annotations.RamGetter(EnumRamVariables.DEVICETYPE)
	public HexString getDeviceType();

	@Annotations.RamSetter(EnumRamVariables.DEVICETYPE)
	public void setDeviceType(HexString value);

	@Annotations.RamGetter(EnumRamVariables.GENOFMETER)
	public HexString getGenOfMeter();

	@Annotations.RamSetter(EnumRamVariables.GENOFMETER)
	public void setGenOfMeter(HexString value);

	/**
	 * RELEASEBOOT, RELEASESWITCH and RELEASEDATE are three separate variables; RELEASEDATE is a
	 * HexString with no date type declared.
	 */
	@Annotations.RamGetter(EnumRamVariables.RELEASEBOOT)
	public HexString getReleaseBoot();

	@Annotations.RamSetter(EnumRamVariables.RELEASEBOOT)
	public void setReleaseBoot(HexString value);

	@Annotations.RamGetter(EnumRamVariables.RELEASESWITCH)
	public HexString getReleaseSwitch();

	@Annotations.RamSetter(EnumRamVariables.RELEASESWITCH)
	public void setReleaseSwitch(HexString value);

	@Annotations.RamGetter(EnumRamVariables.RELEASEDATE)
	public HexString getReleaseDate();

	@Annotations.RamSetter(EnumRamVariables.RELEASEDATE)
	public void setReleaseDate(HexString value);

	/**
	 * RESETSTATUS is a single variable, separate from the RS_ group above.
	 */
	@Annotations.RamGetter(EnumRamVariables.RESETSTATUS)
	public HexString getResetStatus();

	@Annotations.RamSetter(EnumRamVariables.RESETSTATUS)
	public void setResetStatus(HexString value);

	/**
	 * SYSTEMTICKS is exposed as a HexString, so any arithmetic on it needs conversion by the
	 * caller.
	 */
	@Annotations.RamGetter(EnumRamVariables.SYSTEMTICKS)
	public HexString getSystemTicks();

	@Annotations.RamSetter(EnumRamVariables.SYSTEMTICKS)
	public void setSystemTicks(HexString value);

	/**
	 * The ZVEI group starts with WAITZVEIREQUEST. Method names add mixed case to the constants,
	 * for example ZVEIRXBYTECOUNT becomes getZveiRxByteCount.
	 */
	@Annotations.RamGetter(EnumRamVariables.WAITZVEIREQUEST)
	public HexString getWaitZveiRequest();

	@Annotations.RamSetter(EnumRamVariables.WAITZVEIREQUEST)
	public void setWaitZveiRequest(HexString value);

	/**
	 * ZVEISTATUS, ZVEICONTROL and ZVEILASTINPUT are three separate variables.
	 */
	@Annotations.RamGetter(EnumRamVariables.ZVEISTATUS)
	public HexString getZveiStatus();

	@Annotations.RamSetter(EnumRamVariables.ZVEISTATUS)
	public void setZveiStatus(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVEICONTROL)
	public HexString getZveiControl();

	@Annotations.RamSetter(EnumRamVariables.ZVEICONTROL)
	public void setZveiControl(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVEILASTINPUT)
	public HexString getZveiLastInput();

	@Annotations.RamSetter(EnumRamVariables.ZVEILASTINPUT)
	public void setZveiLastInput(HexString value);

	/**
	 * Receive counters RXBYTECOUNT, RXDATALEN and RXDATACOUNT come first; two transmit
	 * counterparts, TXBYTECOUNT and TXDATALEN, follow.
	 */
	@Annotations.RamGetter(EnumRamVariables.ZVEIRXBYTECOUNT)
	public HexString getZveiRxByteCount();

	@Annotations.RamSetter(EnumRamVariables.ZVEIRXBYTECOUNT)
	public void setZveiRxByteCount(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVEIRXDATALEN)
	public HexString getZveiRxDataLen();

	@Annotations.RamSetter(EnumRamVariables.ZVEIRXDATALEN)
	public void setZveiRxDataLen(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVEIRXDATACOUNT)
	public HexString getZveiRxDataCount();

	@Annotations.RamSetter(EnumRamVariables.ZVEIRXDATACOUNT)
	public void setZveiRxDataCount(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVEITXBYTECOUNT)
	public HexString getZveiTxByteCount();

	@Annotations.RamSetter(EnumRamVariables.ZVEITXBYTECOUNT)
	public void setZveiTxByteCount(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVEITXDATALEN)
	public HexString getZveiTxDataLen();

	@Annotations.RamSetter(EnumRamVariables.ZVEITXDATALEN)
	public void setZveiTxDataLen(HexString value);

	/**
	 * ZVEIBYTESRECEIVED is a constant separate from ZVEIRXBYTECOUNT despite the similar meaning of
	 * the names.
	 */
	@Annotations.RamGetter(EnumRamVariables.ZVEIBYTESRECEIVED)
	public HexString getZveiBytesReceived();

	@Annotations.RamSetter(EnumRamVariables.ZVEIBYTESRECEIVED)
	public void setZveiBytesReceived(HexString value);

	/**
	 * ZVEIBCC, ZVEIBITTIME, ZVEILASTRXTIME and ZVEILASTTXTIME follow as single variables.
	 */
	@Annotations.RamGetter(EnumRamVariables.ZVEIBCC)
	public HexString getZveiBcc();

	@Annotations.RamSetter(EnumRamVariables.ZVEIBCC)
	public void setZveiBcc(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVEIBITTIME)
	public HexString getZveiBitTime();

	@Annotations.RamSetter(EnumRamVariables.ZVEIBITTIME)
	public void setZveiBitTime(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVEILASTRXTIME)
	public HexString getZveiLastRxTime();

	@Annotations.RamSetter(EnumRamVariables.ZVEILASTRXTIME)
	public void setZveiLastRxTime(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVEILASTTXTIME)
	public HexString getZveiLastTxTime();

	@Annotations.RamSetter(EnumRamVariables.ZVEILASTTXTIME)
	public void setZveiLastTxTime(HexString value);

	/**
	 * Scan variables: SCANCOUNT, SCANDATAEND, SCANPERIODE, SCANOK, SCANERROR, SCANLINES and
	 * SCANMAXLINES. They are distinct from the OBIS scan data entries.
	 */
	@Annotations.RamGetter(EnumRamVariables.ZVEISCANCOUNT)
	public HexString getZveiScanCount();

	@Annotations.RamSetter(EnumRamVariables.ZVEISCANCOUNT)
	public void setZveiScanCount(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVEISCANDATAEND)
	public HexString getZveiScanDataEnd();

	@Annotations.RamSetter(EnumRamVariables.ZVEISCANDATAEND)
	public void setZveiScanDataEnd(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVEISCANPERIODE)
	public HexString getZveiScanPeriode();

	@Annotations.RamSetter(EnumRamVariables.ZVEISCANPERIODE)
	public void setZveiScanPeriode(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVEISCANOK)
	public HexString getZveiScanOk();

	@Annotations.RamSetter(EnumRamVariables.ZVEISCANOK)
	public void setZveiScanOk(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVEISCANERROR)
	public HexString getZveiScanError();

	@Annotations.RamSetter(EnumRamVariables.ZVEISCANERROR)
	public void setZveiScanError(HexString value);

	/**
	 * ZVEISCANLINES and ZVEISCANMAXLINES are two variables; nothing declared here compares them.
	 */
	@Annotations.RamGetter(EnumRamVariables.ZVEISCANLINES)
	public HexString getZveiScanLines();

	@Annotations.RamSetter(EnumRamVariables.ZVEISCANLINES)
	public void setZveiScanLines(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVEISCANMAXLINES)
	public HexString getZveiScanMaxLines();

	@Annotations.RamSetter(EnumRamVariables.ZVEISCANMAXLINES)
	public void setZveiScanMaxLines(HexString value);

	/**
	 * ZVEIREQUESTCOUNT is a single variable.
	 */
	@Annotations.RamGetter(EnumRamVariables.ZVEIREQUESTCOUNT)
	public HexString getZveiRequestCount();

	@Annotations.RamSetter(EnumRamVariables.ZVEIREQUESTCOUNT)
	public void setZveiRequestCount(HexString value);

	/**
	 * Error variables PARITYERROR, BCCERROR, TIMEOUTERROR, PARITYBITFAILED and FRAMEBITFAILED;
	 * CS0_BCCERR and CS0_PARITYERR declared below are different constants.
	 */
	@Annotations.RamGetter(EnumRamVariables.ZVEIPARITYERROR)
	public HexString getZveiParityError();

	@Annotations.RamSetter(EnumRamVariables.ZVEIPARITYERROR)
	public void setZveiParityError(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVEIBCCERROR)
	public HexString getZveiBccError();

	@Annotations.RamSetter(EnumRamVariables.ZVEIBCCERROR)
	public void setZveiBccError(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVEITIMEOUTERROR)
	public HexString getZveiTimeoutError();

	@Annotations.RamSetter(EnumRamVariables.ZVEITIMEOUTERROR)
	public void setZveiTimeoutError(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVEIPARITYBITFAILED)
	public HexString getZveiParityBitFailed();

	@Annotations.RamSetter(EnumRamVariables.ZVEIPARITYBITFAILED)
	public void setZveiParityBitFailed(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVEIFRAMEBITFAILED)
	public HexString getZveiFrameBitFailed();

	@Annotations.RamSetter(EnumRamVariables.ZVEIFRAMEBITFAILED)
	public void setZveiFrameBitFailed(HexString value);

	/**
	 * ZVEITXBUDGET and ZVEIRXBUDGET are separate from the other budget variables in this
	 * interface.
	 */
	@Annotations.RamGetter(EnumRamVariables.ZVEITXBUDGET)
	public HexString getZveiTxBudget();

	@Annotations.RamSetter(EnumRamVariables.ZVEITXBUDGET)
	public void setZveiTxBudget(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVEIRXBUDGET)
	public HexString getZveiRxBudget();

	@Annotations.RamSetter(EnumRamVariables.ZVEIRXBUDGET)
	public void setZveiRxBudget(HexString value);

	/**
	 * ZVEISTORAGEDATETIME closes the ZVEI group and is passed as a raw HexString.
	 */
	@Annotations.RamGetter(EnumRamVariables.ZVEISTORAGEDATETIME)
	public HexString getZveiStorageDateTime();

	@Annotations.RamSetter(EnumRamVariables.ZVEISTORAGEDATETIME)
	public void setZveiStorageDateTime(HexString value);

	/**
	 * CS0 group of eight entries: NOREADOUT, BCCERR, PARITYERR, DATAERR, STATUSERR, INSTALLERR,
	 * LOWBAT and ALERT, each bound to its own constant.
	 */
	@Annotations.RamGetter(EnumRamVariables.CS0_NOREADOUT)
	public HexString getCS0NOREADOUT();

	@Annotations.RamSetter(EnumRamVariables.CS0_NOREADOUT)
	public void setCS0NOREADOUT(HexString value);

	@Annotations.RamGetter(EnumRamVariables.CS0_BCCERR)
	public HexString getCS0BCCERR();

	@Annotations.RamSetter(EnumRamVariables.CS0_BCCERR)
	public void setCS0BCCERR(HexString value);

	@Annotations.RamGetter(EnumRamVariables.CS0_PARITYERR)
	public HexString getCS0PARITYERR();

	@Annotations.RamSetter(EnumRamVariables.CS0_PARITYERR)
	public void setCS0PARITYERR(HexString value);

	@Annotations.RamGetter(EnumRamVariables.CS0_DATAERR)
	public HexString getCS0DATAERR();

	@Annotations.RamSetter(EnumRamVariables.CS0_DATAERR)
	public void setCS0DATAERR(HexString value);

	@Annotations.RamGetter(EnumRamVariables.CS0_STATUSERR)
	public HexString getCS0STATUSERR();

	@Annotations.RamSetter(EnumRamVariables.CS0_STATUSERR)
	public void setCS0STATUSERR(HexString value);

	@Annotations.RamGetter(EnumRamVariables.CS0_INSTALLERR)
	public HexString getCS0INSTALLERR();

	@Annotations.RamSetter(EnumRamVariables.CS0_INSTALLERR)
	public void setCS0INSTALLERR(HexString value);

	/**
	 * CS0_LOWBAT is separate from LOWBATTERYTIME declared earlier.
	 */
	@Annotations.RamGetter(EnumRamVariables.CS0_LOWBAT)
	public HexString getCS0LOWBAT();

	@Annotations.RamSetter(EnumRamVariables.CS0_LOWBAT)
	public void setCS0LOWBAT(HexString value);

	@Annotations.RamGetter(EnumRamVariables.CS0_ALERT)
	public HexString getCS0ALERT();

	@Annotations.RamSetter(EnumRamVariables.CS0_ALERT)
	public void setCS0ALERT(HexString value);

	/**
	 * CS1 group of eight entries, OBIS1ERR to OBIS8ERR, numbered from 1.
	 */
	@Annotations.RamGetter(EnumRamVariables.CS1_OBIS1ERR)
	public HexString getCS1OBIS1ERR();

	@Annotations.RamSetter(EnumRamVariables.CS1_OBIS1ERR)
	public void setCS1OBIS1ERR(HexString value);

	@Annotations.RamGetter(EnumRamVariables.CS1_OBIS2ERR)
	public HexString getCS1OBIS2ERR();

	@Annotations.RamSetter(EnumRamVariables.CS1_OBIS2ERR)
	public void setCS1OBIS2ERR(HexString value);

	@Annotations.RamGetter(EnumRamVariables.CS1_OBIS3ERR)
	public HexString getCS1OBIS3ERR();

	@Annotations.RamSetter(EnumRamVariables.CS1_OBIS3ERR)
	public void setCS1OBIS3ERR(HexString value);

	@Annotations.RamGetter(EnumRamVariables.CS1_OBIS4ERR)
	public HexString getCS1OBIS4ERR();

	@Annotations.RamSetter(EnumRamVariables.CS1_OBIS4ERR)
	public void setCS1OBIS4ERR(HexString value);

	@Annotations.RamGetter(EnumRamVariables.CS1_OBIS5ERR)
	public HexString getCS1OBIS5ERR();

	@Annotations.RamSetter(EnumRamVariables.CS1_OBIS5ERR)
	public void setCS1OBIS5ERR(HexString value);

	@Annotations.RamGetter(EnumRamVariables.CS1_OBIS6ERR)
	public HexString getCS1OBIS6ERR();

	@Annotations.RamSetter(EnumRamVariables.CS1_OBIS6ERR)
	public void setCS1OBIS6ERR(HexString value);

	@Annotations.RamGetter(EnumRamVariables.CS1_OBIS7ERR)
	public HexString getCS1OBIS7ERR();

	@Annotations.RamSetter(EnumRamVariables.CS1_OBIS7ERR)
	public void setCS1OBIS7ERR(HexString value);

	@Annotations.RamGetter(EnumRamVariables.CS1_OBIS8ERR)
	public HexString getCS1OBIS8ERR();

	@Annotations.RamSetter(EnumRamVariables.CS1_OBIS8ERR)
	public void setCS1OBIS8ERR(HexString value);

	/**
	 * METERSTATE is distinct from METERSTATUS0 and METERSTATUS1.
	 */
	@Annotations.RamGetter(EnumRamVariables.METERSTATE)
	public HexString getMeterState();

	@Annotations.RamSetter(EnumRamVariables.METERSTATE)
	public void setMeterState(HexString value);

	/**
	 * ISR group of five entries: UNEXPECTED, COMPARATORA, TIMERA1, TIMERA2 and TIMERB2.
	 */
	@Annotations.RamGetter(EnumRamVariables.ISRUNEXPECTED)
	public HexString getIsrUnexpected();

	@Annotations.RamSetter(EnumRamVariables.ISRUNEXPECTED)
	public void setIsrUnexpected(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ISRCOMPARATORA)
	public HexString getIsrComparatorA();

	@Annotations.RamSetter(EnumRamVariables.ISRCOMPARATORA)
	public void setIsrComparatorA(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ISRTIMERA1)
	public HexString getIsrTimerA1();

	@Annotations.RamSetter(EnumRamVariables.ISRTIMERA1)
	public void setIsrTimerA1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ISRTIMERA2)
	public HexString getIsrTimerA2();

	@Annotations.RamSetter(EnumRamVariables.ISRTIMERA2)
	public void setIsrTimerA2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ISRTIMERB2)
	public HexString getIsrTimerB2();

	@Annotations.RamSetter(EnumRamVariables.ISRTIMERB2)
	public void setIsrTimerB2(HexString value);

	/**
	 * VALUEPOW and VALUEEXP are two separate variables; nothing declared here combines them.
	 */
	@Annotations.RamGetter(EnumRamVariables.VALUEPOW)
	public HexString getValuePow();

	@Annotations.RamSetter(EnumRamVariables.VALUEPOW)
	public void setValuePow(HexString value);

	@Annotations.RamGetter(EnumRamVariables.VALUEEXP)
	public HexString getValueExp();

	@Annotations.RamSetter(EnumRamVariables.VALUEEXP)
	public void setValueExp(HexString value);

	/**
	 * OF_B0 to OF_B15, sixteen entries listed in numeric order, so B10 follows B9.
	 */
	@Annotations.RamGetter(EnumRamVariables.OF_B0)
	public HexString getOFB0();

	@Annotations.RamSetter(EnumRamVariables.OF_B0)
	public void setOFB0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OF_B1)
	public HexString getOFB1();

	@Annotations.RamSetter(EnumRamVariables.OF_B1)
	public void setOFB1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OF_B2)
	public HexString getOFB2();

	@Annotations.RamSetter(EnumRamVariables.OF_B2)
	public void setOFB2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OF_B3)
	public HexString getOFB3();

	@Annotations.RamSetter(EnumRamVariables.OF_B3)
	public void setOFB3(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OF_B4)
	public HexString getOFB4();

	@Annotations.RamSetter(EnumRamVariables.OF_B4)
	public void setOFB4(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OF_B5)
	public HexString getOFB5();

	@Annotations.RamSetter(EnumRamVariables.OF_B5)
	public void setOFB5(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OF_B6)
	public HexString getOFB6();

	@Annotations.RamSetter(EnumRamVariables.OF_B6)
	public void setOFB6(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OF_B7)
	public HexString getOFB7();

	@Annotations.RamSetter(EnumRamVariables.OF_B7)
	public void setOFB7(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OF_B8)
	public HexString getOFB8();

	@Annotations.RamSetter(EnumRamVariables.OF_B8)
	public void setOFB8(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OF_B9)
	public HexString getOFB9();

	@Annotations.RamSetter(EnumRamVariables.OF_B9)
	public void setOFB9(HexString value);

	/**
	 * OF_B10 follows OF_B9 in this group, unlike the text-ordered RF keys.
	 */
	@Annotations.RamGetter(EnumRamVariables.OF_B10)
	public HexString getOFB10();

	@Annotations.RamSetter(EnumRamVariables.OF_B10)
	public void setOFB10(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OF_B11)
	public HexString getOFB11();

	@Annotations.RamSetter(EnumRamVariables.OF_B11)
	public void setOFB11(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OF_B12)
	public HexString getOFB12();

	@Annotations.RamSetter(EnumRamVariables.OF_B12)
	public void setOFB12(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OF_B13)
	public HexString getOFB13();

	@Annotations.RamSetter(EnumRamVariables.OF_B13)
	public void setOFB13(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OF_B14)
	public HexString getOFB14();

	@Annotations.RamSetter(EnumRamVariables.OF_B14)
	public void setOFB14(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OF_B15)
	public HexString getOFB15();

	@Annotations.RamSetter(EnumRamVariables.OF_B15)
	public void setOFB15(HexString value);

	/**
	 * IU_B0 to IU_B15, sixteen entries in numeric order.
	 */
	@Annotations.RamGetter(EnumRamVariables.IU_B0)
	public HexString getIUB0();

	@Annotations.RamSetter(EnumRamVariables.IU_B0)
	public void setIUB0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.IU_B1)
	public HexString getIUB1();

	@Annotations.RamSetter(EnumRamVariables.IU_B1)
	public void setIUB1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.IU_B2)
	public HexString getIUB2();

	@Annotations.RamSetter(EnumRamVariables.IU_B2)
	public void setIUB2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.IU_B3)
	public HexString getIUB3();

	@Annotations.RamSetter(EnumRamVariables.IU_B3)
	public void setIUB3(HexString value);

	@Annotations.RamGetter(EnumRamVariables.IU_B4)
	public HexString getIUB4();

	@Annotations.RamSetter(EnumRamVariables.IU_B4)
	public void setIUB4(HexString value);

	@Annotations.RamGetter(EnumRamVariables.IU_B5)
	public HexString getIUB5();

	@Annotations.RamSetter(EnumRamVariables.IU_B5)
	public void setIUB5(HexString value);

	@Annotations.RamGetter(EnumRamVariables.IU_B6)
	public HexString getIUB6();

	@Annotations.RamSetter(EnumRamVariables.IU_B6)
	public void setIUB6(HexString value);

	@Annotations.RamGetter(EnumRamVariables.IU_B7)
	public HexString getIUB7();

	@Annotations.RamSetter(EnumRamVariables.IU_B7)
	public void setIUB7(HexString value);

	@Annotations.RamGetter(EnumRamVariables.IU_B8)
	public HexString getIUB8();

	@Annotations.RamSetter(EnumRamVariables.IU_B8)
	public void setIUB8(HexString value);

	@Annotations.RamGetter(EnumRamVariables.IU_B9)
	public HexString getIUB9();

	@Annotations.RamSetter(EnumRamVariables.IU_B9)
	public void setIUB9(HexString value);

	/**
	 * IU_B10 follows IU_B9, continuing the numeric order of this group.
	 */
	@Annotations.RamGetter(EnumRamVariables.IU_B10)
	public HexString getIUB10();

	@Annotations.RamSetter(EnumRamVariables.IU_B10)
	public void setIUB10(HexString value);

	@Annotations.RamGetter(EnumRamVariables.IU_B11)
	public HexString getIUB11();

	@Annotations.RamSetter(EnumRamVariables.IU_B11)
	public void setIUB11(HexString value);

	@Annotations.RamGetter(EnumRamVariables.IU_B12)
	public HexString getIUB12();

	@Annotations.RamSetter(EnumRamVariables.IU_B12)
	public void setIUB12(HexString value);

	@Annotations.RamGetter(EnumRamVariables.IU_B13)
	public HexString getIUB13();

	@Annotations.RamSetter(EnumRamVariables.IU_B13)
	public void setIUB13(HexString value);

	@Annotations.RamGetter(EnumRamVariables.IU_B14)
	public HexString getIUB14();

	@Annotations.RamSetter(EnumRamVariables.IU_B14)
	public void setIUB14(HexString value);

	@Annotations.RamGetter(EnumRamVariables.IU_B15)
	public HexString getIUB15();

	@Annotations.RamSetter(EnumRamVariables.IU_B15)
	public void setIUB15(HexString value);

	/**
	 * OXC group of eight entries: ENABLE, EXP_0 to EXP_2, EXP_SIGN and MOD_0 to MOD_2. Underscores
	 * before the digits are dropped too, so OXC_EXP_0 becomes getOXCEXP0.
	 */
	@Annotations.RamGetter(EnumRamVariables.OXC_ENABLE)
	public HexString getOXCENABLE();

	@Annotations.RamSetter(EnumRamVariables.OXC_ENABLE)
	public void setOXCENABLE(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OXC_EXP_0)
	public HexString getOXCEXP0();

	@Annotations.RamSetter(EnumRamVariables.OXC_EXP_0)
	public void setOXCEXP0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OXC_EXP_1)
	public HexString getOXCEXP1();

	@Annotations.RamSetter(EnumRamVariables.OXC_EXP_1)
	public void setOXCEXP1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OXC_EXP_2)
	public HexString getOXCEXP2();

	@Annotations.RamSetter(EnumRamVariables.OXC_EXP_2)
	public void setOXCEXP2(HexString value);

	/**
	 * OXC_EXP_SIGN is its own variable, separate from OXC_EXP_0 to OXC_EXP_2.
	 */
	@Annotations.RamGetter(EnumRamVariables.OXC_EXP_SIGN)
	public HexString getOXCEXPSIGN();

	@Annotations.RamSetter(EnumRamVariables.OXC_EXP_SIGN)
	public void setOXCEXPSIGN(HexString value);

	/**
	 * OXC_MOD_0 to OXC_MOD_2 are indexed from zero.
	 */
	@Annotations.RamGetter(EnumRamVariables.OXC_MOD_0)
	public HexString getOXCMOD0();

	@Annotations.RamSetter(EnumRamVariables.OXC_MOD_0)
	public void setOXCMOD0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OXC_MOD_1)
	public HexString getOXCMOD1();

	@Annotations.RamSetter(EnumRamVariables.OXC_MOD_1)
	public void setOXCMOD1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OXC_MOD_2)
	public HexString getOXCMOD2();

	@Annotations.RamSetter(EnumRamVariables.OXC_MOD_2)
	public void setOXCMOD2(HexString value);

	/**
	 * ZVS_B0 to ZVS_B7, eight entries in numeric order.
	 */
	@Annotations.RamGetter(EnumRamVariables.ZVS_B0)
	public HexString getZVSB0();

	@Annotations.RamSetter(EnumRamVariables.ZVS_B0)
	public void setZVSB0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVS_B1)
	public HexString getZVSB1();

	@Annotations.RamSetter(EnumRamVariables.ZVS_B1)
	public void setZVSB1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVS_B2)
	public HexString getZVSB2();

	@Annotations.RamSetter(EnumRamVariables.ZVS_B2)
	public void setZVSB2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVS_B3)
	public HexString getZVSB3();

	@Annotations.RamSetter(EnumRamVariables.ZVS_B3)
	public void setZVSB3(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVS_B4)
	public HexString getZVSB4();

	@Annotations.RamSetter(EnumRamVariables.ZVS_B4)
	public void setZVSB4(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVS_B5)
	public HexString getZVSB5();

	@Annotations.RamSetter(EnumRamVariables.ZVS_B5)
	public void setZVSB5(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVS_B6)
	public HexString getZVSB6();

	@Annotations.RamSetter(EnumRamVariables.ZVS_B6)
	public void setZVSB6(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVS_B7)
	public HexString getZVSB7();

	@Annotations.RamSetter(EnumRamVariables.ZVS_B7)
	public void setZVSB7(HexString value);

	/**
	 * ZVC_B0 to ZVC_B7, eight entries in numeric order.
	 */
	@Annotations.RamGetter(EnumRamVariables.ZVC_B0)
	public HexString getZVCB0();

	@Annotations.RamSetter(EnumRamVariables.ZVC_B0)
	public void setZVCB0(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVC_B1)
	public HexString getZVCB1();

	@Annotations.RamSetter(EnumRamVariables.ZVC_B1)
	public void setZVCB1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVC_B2)
	public HexString getZVCB2();

	@Annotations.RamSetter(EnumRamVariables.ZVC_B2)
	public void setZVCB2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVC_B3)
	public HexString getZVCB3();

	@Annotations.RamSetter(EnumRamVariables.ZVC_B3)
	public void setZVCB3(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVC_B4)
	public HexString getZVCB4();

	@Annotations.RamSetter(EnumRamVariables.ZVC_B4)
	public void setZVCB4(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVC_B5)
	public HexString getZVCB5();

	@Annotations.RamSetter(EnumRamVariables.ZVC_B5)
	public void setZVCB5(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVC_B6)
	public HexString getZVCB6();

	@Annotations.RamSetter(EnumRamVariables.ZVC_B6)
	public void setZVCB6(HexString value);

	@Annotations.RamGetter(EnumRamVariables.ZVC_B7)
	public HexString getZVCB7();

	@Annotations.RamSetter(EnumRamVariables.ZVC_B7)
	public void setZVCB7(HexString value);

	/**
	 * WAYOFLIFE01 to WAYOFLIFE20 use two-digit suffixes, so text order and numeric order agree;
	 * twenty variables.
	 */
	@Annotations.RamGetter(EnumRamVariables.WAYOFLIFE01)
	public HexString getWayOfLife01();

	@Annotations.RamSetter(EnumRamVariables.WAYOFLIFE01)
	public void setWayOfLife01(HexString value);

	@Annotations.RamGetter(EnumRamVariables.WAYOFLIFE02)
	public HexString getWayOfLife02();

	@Annotations.RamSetter(EnumRamVariables.WAYOFLIFE02)
	public void setWayOfLife02(HexString value);

	@Annotations.RamGetter(EnumRamVariables.WAYOFLIFE03)
	public HexString getWayOfLife03();

	@Annotations.RamSetter(EnumRamVariables.WAYOFLIFE03)
	public void setWayOfLife03(HexString value);

	@Annotations.RamGetter(EnumRamVariables.WAYOFLIFE04)
	public HexString getWayOfLife04();

	@Annotations.RamSetter(EnumRamVariables.WAYOFLIFE04)
	public void setWayOfLife04(HexString value);

	@Annotations.RamGetter(EnumRamVariables.WAYOFLIFE05)
	public HexString getWayOfLife05();

	@Annotations.RamSetter(EnumRamVariables.WAYOFLIFE05)
	public void setWayOfLife05(HexString value);

	@Annotations.RamGetter(EnumRamVariables.WAYOFLIFE06)
	public HexString getWayOfLife06();

	@Annotations.RamSetter(EnumRamVariables.WAYOFLIFE06)
	public void setWayOfLife06(HexString value);

	@Annotations.RamGetter(EnumRamVariables.WAYOFLIFE07)
	public HexString getWayOfLife07();

	@Annotations.RamSetter(EnumRamVariables.WAYOFLIFE07)
	public void setWayOfLife07(HexString value);

	@Annotations.RamGetter(EnumRamVariables.WAYOFLIFE08)
	public HexString getWayOfLife08();

	@Annotations.RamSetter(EnumRamVariables.WAYOFLIFE08)
	public void setWayOfLife08(HexString value);

	@Annotations.RamGetter(EnumRamVariables.WAYOFLIFE09)
	public HexString getWayOfLife09();

	@Annotations.RamSetter(EnumRamVariables.WAYOFLIFE09)
	public void setWayOfLife09(HexString value);

	/**
	 * WAYOFLIFE10 follows 09 directly because the zero padding keeps the listing numeric.
	 */
	@Annotations.RamGetter(EnumRamVariables.WAYOFLIFE10)
	public HexString getWayOfLife10();

	@Annotations.RamSetter(EnumRamVariables.WAYOFLIFE10)
	public void setWayOfLife10(HexString value);

	@Annotations.RamGetter(EnumRamVariables.WAYOFLIFE11)
	public HexString getWayOfLife11();

	@Annotations.RamSetter(EnumRamVariables.WAYOFLIFE11)
	public void setWayOfLife11(HexString value);

	@Annotations.RamGetter(EnumRamVariables.WAYOFLIFE12)
	public HexString getWayOfLife12();

	@Annotations.RamSetter(EnumRamVariables.WAYOFLIFE12)
	public void setWayOfLife12(HexString value);

	@Annotations.RamGetter(EnumRamVariables.WAYOFLIFE13)
	public HexString getWayOfLife13();

	@Annotations.RamSetter(EnumRamVariables.WAYOFLIFE13)
	public void setWayOfLife13(HexString value);

	@Annotations.RamGetter(EnumRamVariables.WAYOFLIFE14)
	public HexString getWayOfLife14();

	@Annotations.RamSetter(EnumRamVariables.WAYOFLIFE14)
	public void setWayOfLife14(HexString value);

	@Annotations.RamGetter(EnumRamVariables.WAYOFLIFE15)
	public HexString getWayOfLife15();

	@Annotations.RamSetter(EnumRamVariables.WAYOFLIFE15)
	public void setWayOfLife15(HexString value);

	@Annotations.RamGetter(EnumRamVariables.WAYOFLIFE16)
	public HexString getWayOfLife16();

	@Annotations.RamSetter(EnumRamVariables.WAYOFLIFE16)
	public void setWayOfLife16(HexString value);

	@Annotations.RamGetter(EnumRamVariables.WAYOFLIFE17)
	public HexString getWayOfLife17();

	@Annotations.RamSetter(EnumRamVariables.WAYOFLIFE17)
	public void setWayOfLife17(HexString value);

	@Annotations.RamGetter(EnumRamVariables.WAYOFLIFE18)
	public HexString getWayOfLife18();

	@Annotations.RamSetter(EnumRamVariables.WAYOFLIFE18)
	public void setWayOfLife18(HexString value);

	@Annotations.RamGetter(EnumRamVariables.WAYOFLIFE19)
	public HexString getWayOfLife19();

	@Annotations.RamSetter(EnumRamVariables.WAYOFLIFE19)
	public void setWayOfLife19(HexString value);

	/**
	 * WAYOFLIFE20 closes the group.
	 */
	@Annotations.RamGetter(EnumRamVariables.WAYOFLIFE20)
	public HexString getWayOfLife20();

	@Annotations.RamSetter(EnumRamVariables.WAYOFLIFE20)
	public void setWayOfLife20(HexString value);

	/**
	 * IOSFUNCTION is a single variable.
	 */
	@Annotations.RamGetter(EnumRamVariables.IOSFUNCTION)
	public HexString getIosFunction();

	@Annotations.RamSetter(EnumRamVariables.IOSFUNCTION)
	public void setIosFunction(HexString value);

	/**
	 * OPTORXREADY and OPTOPWCOUNT are two separate variables.
	 */
	@Annotations.RamGetter(EnumRamVariables.OPTORXREADY)
	public HexString getOptoRxReady();

	@Annotations.RamSetter(EnumRamVariables.OPTORXREADY)
	public void setOptoRxReady(HexString value);

	@Annotations.RamGetter(EnumRamVariables.OPTOPWCOUNT)
	public HexString getOptoPwCount();

	@Annotations.RamSetter(EnumRamVariables.OPTOPWCOUNT)
	public void setOptoPwCount(HexString value);

	/**
	 * Current time is split over CURRENTTIMESEC, CURRENTTIMEMIN and CURRENTTIMEHOUR; reading a
	 * full time takes three getter calls through this interface, and nothing declared here makes
	 * the three reads atomic.
	 */
	@Annotations.RamGetter(EnumRamVariables.CURRENTTIMESEC)
	public HexString getCurrentTimeSec();

	@Annotations.RamSetter(EnumRamVariables.CURRENTTIMESEC)
	public void setCurrentTimeSec(HexString value);

	@Annotations.RamGetter(EnumRamVariables.CURRENTTIMEMIN)
	public HexString getCurrentTimeMin();

	@Annotations.RamSetter(EnumRamVariables.CURRENTTIMEMIN)
	public void setCurrentTimeMin(HexString value);

	@Annotations.RamGetter(EnumRamVariables.CURRENTTIMEHOUR)
	public HexString getCurrentTimeHour();

	@Annotations.RamSetter(EnumRamVariables.CURRENTTIMEHOUR)
	public void setCurrentTimeHour(HexString value);

	/**
	 * WAITRFREQUEST pairs in name with WAITZVEIREQUEST but binds its own constant.
	 */
	@Annotations.RamGetter(EnumRamVariables.WAITRFREQUEST)
	public HexString getWaitRfRequest();

	@Annotations.RamSetter(EnumRamVariables.WAITRFREQUEST)
	public void setWaitRfRequest(HexString value);

	/**
	 * TASKENABLE and SYSTEMTASK are two single variables.
	 */
	@Annotations.RamGetter(EnumRamVariables.TASKENABLE)
	public HexString getTaskEnable();

	@Annotations.RamSetter(EnumRamVariables.TASKENABLE)
	public void setTaskEnable(HexString value);

	@Annotations.RamGetter(EnumRamVariables.SYSTEMTASK)
	public HexString getSystemTask();

	@Annotations.RamSetter(EnumRamVariables.SYSTEMTASK)
	public void setSystemTask(HexString value);

	/**
	 * TASKTEMP1 to TASKTEMP3 are numbered from 1.
	 */
	@Annotations.RamGetter(EnumRamVariables.TASKTEMP1)
	public HexString getTaskTemp1();

	@Annotations.RamSetter(EnumRamVariables.TASKTEMP1)
	public void setTaskTemp1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TASKTEMP2)
	public HexString getTaskTemp2();

	@Annotations.RamSetter(EnumRamVariables.TASKTEMP2)
	public void setTaskTemp2(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TASKTEMP3)
	public HexString getTaskTemp3();

	@Annotations.RamSetter(EnumRamVariables.TASKTEMP3)
	public void setTaskTemp3(HexString value);

	/**
	 * TASKWORK is separate from TC_WORK declared above.
	 */
	@Annotations.RamGetter(EnumRamVariables.TASKWORK)
	public HexString getTaskWork();

	@Annotations.RamSetter(EnumRamVariables.TASKWORK)
	public void setTaskWork(HexString value);

	/**
	 * TASKR06 to TASKR09 come in numeric order, followed by R13, then R10 and R11, then R15; R14
	 * is declared near METERSTATUS1.
	 */
	@Annotations.RamGetter(EnumRamVariables.TASKR06)
	public HexString getTaskR06();

	@Annotations.RamSetter(EnumRamVariables.TASKR06)
	public void setTaskR06(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TASKR07)
	public HexString getTaskR07();

	@Annotations.RamSetter(EnumRamVariables.TASKR07)
	public void setTaskR07(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TASKR08)
	public HexString getTaskR08();

	@Annotations.RamSetter(EnumRamVariables.TASKR08)
	public void setTaskR08(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TASKR09)
	public HexString getTaskR09();

	@Annotations.RamSetter(EnumRamVariables.TASKR09)
	public void setTaskR09(HexString value);

	/**
	 * TASKR13 sits between R09 and R10 in declaration order; getTaskR13 binds TASKR13.
	 */
	@Annotations.RamGetter(EnumRamVariables.TASKR13)
	public HexString getTaskR13();

	@Annotations.RamSetter(EnumRamVariables.TASKR13)
	public void setTaskR13(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TASKR10)
	public HexString getTaskR10();

	@Annotations.RamSetter(EnumRamVariables.TASKR10)
	public void setTaskR10(HexString value);

	@Annotations.RamGetter(EnumRamVariables.TASKR11)
	public HexString getTaskR11();

	@Annotations.RamSetter(EnumRamVariables.TASKR11)
	public void setTaskR11(HexString value);

	/**
	 * TASKR15 closes the TASKR variables.
	 */
	@Annotations.RamGetter(EnumRamVariables.TASKR15)
	public HexString getTaskR15();

	@Annotations.RamSetter(EnumRamVariables.TASKR15)
	public void setTaskR15(HexString value);

	/**
	 * Calibration pairs for 1, 8, 12 and 16: for each, CALBC1MHZn is followed by CALDCOMHZn.
	 * Method names render MHZ as MHz, for example getCalBc1MHz8.
	 */
	@Annotations.RamGetter(EnumRamVariables.CALBC1MHZ1)
	public HexString getCalBc1MHz1();

	@Annotations.RamSetter(EnumRamVariables.CALBC1MHZ1)
	public void setCalBc1MHz1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.CALDCOMHZ1)
	public HexString getCalDcoMHz1();

	@Annotations.RamSetter(EnumRamVariables.CALDCOMHZ1)
	public void setCalDcoMHz1(HexString value);

	@Annotations.RamGetter(EnumRamVariables.CALBC1MHZ8)
	public HexString getCalBc1MHz8();

	@Annotations.RamSetter(EnumRamVariables.CALBC1MHZ8)
	public void setCalBc1MHz8(HexString value);

	@Annotations.RamGetter(EnumRamVariables.CALDCOMHZ8)
	public HexString getCalDcoMHz8();

	@Annotations.RamSetter(EnumRamVariables.CALDCOMHZ8)
	public void setCalDcoMHz8(HexString value);

	@Annotations.RamGetter(EnumRamVariables.CALBC1MHZ12)
	public HexString getCalBc1MHz12();

	@Annotations.RamSetter(EnumRamVariables.CALBC1MHZ12)
	public void setCalBc1MHz12(HexString value);

	@Annotations.RamGetter(EnumRamVariables.CALDCOMHZ12)
	public HexString getCalDcoMHz12();

	@Annotations.RamSetter(EnumRamVariables.CALDCOMHZ12)
	public void setCalDcoMHz12(HexString value);

	@Annotations.RamGetter(EnumRamVariables.CALBC1MHZ16)
	public HexString getCalBc1MHz16();

	@Annotations.RamSetter(EnumRamVariables.CALBC1MHZ16)
	public void setCalBc1MHz16(HexString value);

	/**
	 * CALDCOMHZ16 is the last variable declared; getCalDcoMHz16 binds it.
	 */
	@Annotations.RamGetter(EnumRamVariables.CALDCOMHZ16)
	public HexString getCalDcoMHz16();

	@Annotations.RamSetter(EnumRamVariables.CALDCOMHZ16)
	public void setCalDcoMHz16(HexString value);
}
