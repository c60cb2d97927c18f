/*
 * Declares typed access to the variables listed in EnumRamVariables, with one getter that returns
 * a HexString and one setter that takes a HexString for each of them. The @RamGetter or @RamSetter
 * annotation on each method names the enum constant that method belongs to. The interface holds no
 * logic and no default methods, so every value crosses it as hex text, and callers do any numeric
 * reading, splitting or joining themselves. It extends IGenericRamData on the same enum type. All
 * getters are declared first as one block, and the setters follow as a second block over the same
 * constants.
 */
package com.evnevan.device.module.ray;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.evnevan.device.module.ray.Annotations.RamGetter;
import com.evnevan.device.module.ray.Annotations.RamSetter;

public interface IRamData extends IGenericRamData<EnumRamVariables> {

	/**
	 * The reserved entries are RESERVED1023, RESERVED1022 and, further down, RESERVED745,
	 * RESERVED734, RESERVED733, RESERVED1021 and RESERVED936. Each one is a separate constant with
	 * its own getter and setter, so one reserved accessor cannot stand in for another. Their
	 * values come back as plain HexString like every other variable.
	 */
	@RamGetter(EnumRamVariables.RESERVED1023)
	HexString getReserved1023();
	@RamGetter(EnumRamVariables.RESERVED1022)
	HexString getReserved1022();
	/**
	 * Sixteen getters run from AESKEY15 down to AESKEY0, and each returns only its own HexString.
	 * Nothing in this interface combines them. A caller that needs all sixteen calls each getter
	 * and assembles the result in the order it needs. The descending declaration order has no
	 * effect on which constant a method carries.
	 */
	@RamGetter(EnumRamVariables.AESKEY15)
	HexString getAESKey15();
	@RamGetter(EnumRamVariables.AESKEY14)
	HexString getAESKey14();
	@RamGetter(EnumRamVariables.AESKEY13)
	HexString getAESKey13();
	@RamGetter(EnumRamVariables.AESKEY12)
	HexString getAESKey12();
	@RamGetter(EnumRamVariables.AESKEY11)
	HexString getAESKey11();
	@RamGetter(EnumRamVariables.AESKEY10)
	HexString getAESKey10();
	@RamGetter(EnumRamVariables.AESKEY9)
	HexString getAESKey9();
	@RamGetter(EnumRamVariables.AESKEY8)
	HexString getAESKey8();
	@RamGetter(EnumRamVariables.AESKEY7)
	HexString getAESKey7();
	@RamGetter(EnumRamVariables.AESKEY6)
	HexString getAESKey6();
	@RamGetter(EnumRamVariables.AESKEY5)
	HexString getAESKey5();
	@RamGetter(EnumRamVariables.AESKEY4)
	HexString getAESKey4();
	@RamGetter(EnumRamVariables.AESKEY3)
	HexString getAESKey3();
	@RamGetter(EnumRamVariables.AESKEY2)
	HexString getAESKey2();
	@RamGetter(EnumRamVariables.AESKEY1)
	HexString getAESKey1();
	@RamGetter(EnumRamVariables.AESKEY0)
	HexString getAESKey0();
	/**
	 * The HfData getters run from HFDATA80 down to HFDATA01, eighty methods in all. Indexes 80 to
	 * 10 are written without padding, while 09 to 01 carry a leading zero in both the constant and
	 * the method name. For example, getHfData10 carries HFDATA10 and getHfData09 carries HFDATA09.
	 * No HFDATA00 entry is declared.
	 */
	@RamGetter(EnumRamVariables.HFDATA80)
	HexString getHfData80();
	@RamGetter(EnumRamVariables.HFDATA79)
	HexString getHfData79();
	@RamGetter(EnumRamVariables.HFDATA78)
	HexString getHfData78();
	@RamGetter(EnumRamVariables.HFDATA77)
	HexString getHfData77();
	@RamGetter(EnumRamVariables.HFDATA76)
	HexString getHfData76();
	@RamGetter(EnumRamVariables.HFDATA75)
	HexString getHfData75();
	@RamGetter(EnumRamVariables.HFDATA74)
	HexString getHfData74();
	@RamGetter(EnumRamVariables.HFDATA73)
	HexString getHfData73();
	@RamGetter(EnumRamVariables.HFDATA72)
	HexString getHfData72();
	@RamGetter(EnumRamVariables.HFDATA71)
	HexString getHfData71();
	@RamGetter(EnumRamVariables.HFDATA70)
	HexString getHfData70();
	@RamGetter(EnumRamVariables.HFDATA69)
	HexString getHfData69();
	@RamGetter(EnumRamVariables.HFDATA68)
	HexString getHfData68();
	@RamGetter(EnumRamVariables.HFDATA67)
	HexString getHfData67();
	@RamGetter(EnumRamVariables.HFDATA66)
	HexString getHfData66();
	@RamGetter(EnumRamVariables.HFDATA65)
	HexString getHfData65();
	@RamGetter(EnumRamVariables.HFDATA64)
	HexString getHfData64();
	@RamGetter(EnumRamVariables.HFDATA63)
	HexString getHfData63();
	@RamGetter(EnumRamVariables.HFDATA62)
	HexString getHfData62();
	@RamGetter(EnumRamVariables.HFDATA61)
	HexString getHfData61();
	/**
	 * The middle of the HfData run follows the same rule as its ends: the digits in each method
	 * name match the digits in its constant exactly. A caller can therefore build the name for
	 * index n by taking n as two digits, with a zero in front only when n is below 10.
	 */
	@RamGetter(EnumRamVariables.HFDATA60)
	HexString getHfData60();
	@RamGetter(EnumRamVariables.HFDATA59)
	HexString getHfData59();
	@RamGetter(EnumRamVariables.HFDATA58)
	HexString getHfData58();
	@RamGetter(EnumRamVariables.HFDATA57)
	HexString getHfData57();
	@RamGetter(EnumRamVariables.HFDATA56)
	HexString getHfData56();
	@RamGetter(EnumRamVariables.HFDATA55)
	HexString getHfData55();
	@RamGetter(EnumRamVariables.HFDATA54)
	HexString getHfData54();
	@RamGetter(EnumRamVariables.HFDATA53)
	HexString getHfData53();
	@RamGetter(EnumRamVariables.HFDATA52)
	HexString getHfData52();
	@RamGetter(EnumRamVariables.HFDATA51)
	HexString getHfData51();
	@RamGetter(EnumRamVariables.HFDATA50)
	HexString getHfData50();
	@RamGetter(EnumRamVariables.HFDATA49)
	HexString getHfData49();
	@RamGetter(EnumRamVariables.HFDATA48)
	HexString getHfData48();
	@RamGetter(EnumRamVariables.HFDATA47)
	HexString getHfData47();
	@RamGetter(EnumRamVariables.HFDATA46)
	HexString getHfData46();
	@RamGetter(EnumRamVariables.HFDATA45)
	HexString getHfData45();
	@RamGetter(EnumRamVariables.HFDATA44)
	HexString getHfData44();
	@RamGetter(EnumRamVariables.HFDATA43)
	HexString getHfData43();
	@RamGetter(EnumRamVariables.HFDATA42)
	HexString getHfData42();
	@RamGetter(EnumRamVariables.HFDATA41)
	HexString getHfData41();
	@RamGetter(EnumRamVariables.HFDATA40)
	HexString getHfData40();
	@RamGetter(EnumRamVariables.HFDATA39)
	HexString getHfData39();
	@RamGetter(EnumRamVariables.HFDATA38)
	HexString getHfData38();
	@RamGetter(EnumRamVariables.HFDATA37)
	HexString getHfData37();
	@RamGetter(EnumRamVariables.HFDATA36)
	HexString getHfData36();
	@RamGetter(EnumRamVariables.HFDATA35)
	HexString getHfData35();
	@RamGetter(EnumRamVariables.HFDATA34)
	HexString getHfData34();
	@RamGetter(EnumRamVariables.HFDATA33)
	HexString getHfData33();
	@RamGetter(EnumRamVariables.HFDATA32)
	HexString getHfData32();
	@RamGetter(EnumRamVariables.HFDATA31)
	HexString getHfData31();
	@RamGetter(EnumRamVariables.HFDATA30)
	HexString getHfData30();
	@RamGetter(EnumRamVariables.HFDATA29)
	HexString getHfData29();
	@RamGetter(EnumRamVariables.HFDATA28)
	HexString getHfData28();
	@RamGetter(EnumRamVariables.HFDATA27)
	HexString getHfData27();
	@RamGetter(EnumRamVariables.HFDATA26)
	HexString getHfData26();
	@RamGetter(EnumRamVariables.HFDATA25)
	HexString getHfData25();
	@RamGetter(EnumRamVariables.HFDATA24)
	HexString getHfData24();
	@RamGetter(EnumRamVariables.HFDATA23)
	HexString getHfData23();
	@RamGetter(EnumRamVariables.HFDATA22)
	HexString getHfData22();
	@RamGetter(EnumRamVariables.HFDATA21)
	HexString getHfData21();
	@RamGetter(EnumRamVariables.HFDATA20)
	HexString getHfData20();
	@RamGetter(EnumRamVariables.HFDATA19)
	HexString getHfData19();
	@RamGetter(EnumRamVariables.HFDATA18)
	HexString getHfData18();
	@RamGetter(EnumRamVariables.HFDATA17)
	HexString getHfData17();
	@RamGetter(EnumRamVariables.HFDATA16)
	HexString getHfData16();
	@RamGetter(EnumRamVariables.HFDATA15)
	HexString getHfData15();
	@RamGetter(EnumRamVariables.HFDATA14)
	HexString getHfData14();
	@RamGetter(EnumRamVariables.HFDATA13)
	HexString getHfData13();
	@RamGetter(EnumRamVariables.HFDATA12)
	HexString getHfData12();
	@RamGetter(EnumRamVariables.HFDATA11)
	HexString getHfData11();
	@RamGetter(EnumRamVariables.HFDATA10)
	HexString getHfData10();
	/**
	 * Zero padding starts here. After HFDATA10 comes HFDATA09, not HFDATA9, so code that builds
	 * names for indexes under ten has to produce "09" through "01".
	 */
	@RamGetter(EnumRamVariables.HFDATA09)
	HexString getHfData09();
	@RamGetter(EnumRamVariables.HFDATA08)
	HexString getHfData08();
	@RamGetter(EnumRamVariables.HFDATA07)
	HexString getHfData07();
	@RamGetter(EnumRamVariables.HFDATA06)
	HexString getHfData06();
	@RamGetter(EnumRamVariables.HFDATA05)
	HexString getHfData05();
	@RamGetter(EnumRamVariables.HFDATA04)
	HexString getHfData04();
	@RamGetter(EnumRamVariables.HFDATA03)
	HexString getHfData03();
	@RamGetter(EnumRamVariables.HFDATA02)
	HexString getHfData02();
	/**
	 * getHfData01 closes the eighty HfData getters. The HfCrc block that follows uses its own
	 * numbering, from 06 down to 00, so its indexes do not continue the HfData indexes.
	 */
	@RamGetter(EnumRamVariables.HFDATA01)
	HexString getHfData01();
	/**
	 * HfCrc comes as seven Lo and Hi pairs, numbered 06 down to 00, with the Lo getter declared
	 * before the Hi getter in each pair. Each half is a separate variable with its own HexString.
	 * For example, getHfCrcLo03 returns nothing of HFCRCHI03, so code that needs both halves of
	 * one index calls both getters.
	 */
	@RamGetter(EnumRamVariables.HFCRCLO06)
	HexString getHfCrcLo06();
	@RamGetter(EnumRamVariables.HFCRCHI06)
	HexString getHfCrcHi06();
	@RamGetter(EnumRamVariables.HFCRCLO05)
	HexString getHfCrcLo05();
	@RamGetter(EnumRamVariables.HFCRCHI05)
	HexString getHfCrcHi05();
	@RamGetter(EnumRamVariables.HFCRCLO04)
	HexString getHfCrcLo04();
	@RamGetter(EnumRamVariables.HFCRCHI04)
	HexString getHfCrcHi04();
	@RamGetter(EnumRamVariables.HFCRCLO03)
	HexString getHfCrcLo03();
	@RamGetter(EnumRamVariables.HFCRCHI03)
	HexString getHfCrcHi03();
	@RamGetter(EnumRamVariables.HFCRCLO02)
	HexString getHfCrcLo02();
	@RamGetter(EnumRamVariables.HFCRCHI02)
	HexString getHfCrcHi02();
	@RamGetter(EnumRamVariables.HFCRCLO01)
	HexString getHfCrcLo01();
	@RamGetter(EnumRamVariables.HFCRCHI01)
	HexString getHfCrcHi01();
	/**
	 * The 00 pair ends the HfCrc run. Index 00 appears in HfCrc although HfData stops at 01, so
	 * the two blocks cannot share one index range.
	 */
	@RamGetter(EnumRamVariables.HFCRCLO00)
	HexString getHfCrcLo00();
	@RamGetter(EnumRamVariables.HFCRCHI00)
	HexString getHfCrcHi00();
	/**
	 * HFTESTINTERVAL and HFTESTREPEAT are two separate constants with two separate getters.
	 * Reading one does not return the other, and each is returned as its own raw HexString.
	 */
	@RamGetter(EnumRamVariables.HFTESTINTERVAL)
	HexString getHfTestInterval();
	@RamGetter(EnumRamVariables.HFTESTREPEAT)
	HexString getHfTestRepeat();
	/**
	 * HFAFIELDDEVTYPE, HFAFIELDVERSION and HFAFIELDIDENTNUM are constants of their own. They are
	 * distinct from the numbered HFAFIELD0 to HFAFIELD5 entries further down, so their getters are
	 * not aliases of any numbered entry.
	 */
	@RamGetter(EnumRamVariables.HFAFIELDDEVTYPE)
	HexString getHfAFieldDevType();
	@RamGetter(EnumRamVariables.HFAFIELDVERSION)
	HexString getHfAFieldVersion();
	@RamGetter(EnumRamVariables.HFAFIELDIDENTNUM)
	HexString getHfAFieldIdentNum();
	/**
	 * HFSTOCHCOUNT, HFRAPIDTIME, HFRAPIDMONTH, HFSLOWTIME and HFSTATE each map to one getter and
	 * return raw hex text. Any counting or timing meaning is applied by the caller, not here.
	 */
	@RamGetter(EnumRamVariables.HFSTOCHCOUNT)
	HexString getHfStochCount();
	@RamGetter(EnumRamVariables.HFRAPIDTIME)
	HexString getHfRapidTime();
	@RamGetter(EnumRamVariables.HFRAPIDMONTH)
	HexString getHfRapidMonth();
	@RamGetter(EnumRamVariables.HFSLOWTIME)
	HexString getHfSlowTime();
	@RamGetter(EnumRamVariables.HFSTATE)
	HexString getHfState();
	/**
	 * HFCIFIELD, HFACCNUM, HFCONTROL, HFCFIELD, HFLFIELD and HFMFIELD are six independent
	 * constants. HFCONTROL is separate from CONTROL0 to CONTROL2 and from DYNCONTROL0 to
	 * DYNCONTROL4, although the names are similar.
	 */
	@RamGetter(EnumRamVariables.HFCIFIELD)
	HexString getHfCiField();
	@RamGetter(EnumRamVariables.HFACCNUM)
	HexString getHfAccNum();
	@RamGetter(EnumRamVariables.HFCONTROL)
	HexString getHfControl();
	@RamGetter(EnumRamVariables.HFCFIELD)
	HexString getHfCField();
	@RamGetter(EnumRamVariables.HFLFIELD)
	HexString getHfLField();
	@RamGetter(EnumRamVariables.HFMFIELD)
	HexString getHfMField();
	/**
	 * HFAFIELD0 to HFAFIELD5 are declared in ascending order, unlike the descending AESKEY, HFDATA
	 * and HFCRC runs. This order does not change which constant a method carries. There are six
	 * getters, indexed 0 through 5.
	 */
	@RamGetter(EnumRamVariables.HFAFIELD0)
	HexString getHfAField0();
	@RamGetter(EnumRamVariables.HFAFIELD1)
	HexString getHfAField1();
	@RamGetter(EnumRamVariables.HFAFIELD2)
	HexString getHfAField2();
	@RamGetter(EnumRamVariables.HFAFIELD3)
	HexString getHfAField3();
	@RamGetter(EnumRamVariables.HFAFIELD4)
	HexString getHfAField4();
	@RamGetter(EnumRamVariables.HFAFIELD5)
	HexString getHfAField5();
	/**
	 * HFSIGNATURELSB and HFSIGNATUREMSB are two variables with two getters. A caller that wants
	 * them as one value reads both and joins them itself, because no combined accessor is
	 * declared.
	 */
	@RamGetter(EnumRamVariables.HFSIGNATURELSB)
	HexString getHfSignatureLSB();
	@RamGetter(EnumRamVariables.HFSIGNATUREMSB)
	HexString getHfSignatureMSB();
	/**
	 * HFWAITTIMEHI has a partner named plain HFWAITTIME, not a Lo form. Match on the exact
	 * constant names, getHfWaitTimeHi and getHfWaitTime, when pairing them.
	 */
	@RamGetter(EnumRamVariables.HFWAITTIMEHI)
	HexString getHfWaitTimeHi();
	@RamGetter(EnumRamVariables.HFWAITTIME)
	HexString getHfWaitTime();
	/**
	 * HFQUANT256 and HFQUANT are separate constants with RESERVED745 declared between them. Each
	 * getter reads only its own constant.
	 */
	@RamGetter(EnumRamVariables.HFQUANT256)
	HexString getHfQuant256();
	@RamGetter(EnumRamVariables.RESERVED745)
	HexString getReserved745();
	@RamGetter(EnumRamVariables.HFQUANT)
	HexString getHfQuant();
	/**
	 * PROTECTION has a single getter that returns raw hex. Any bit meaning in it is left to
	 * callers.
	 */
	@RamGetter(EnumRamVariables.PROTECTION)
	HexString getProtection();
	@RamGetter(EnumRamVariables.RESERVED734)
	HexString getReserved734();
	@RamGetter(EnumRamVariables.RESERVED733)
	HexString getReserved733();
	/**
	 * RESERVED1021 is declared here, away from RESERVED1023 and RESERVED1022 at the top. In a Java
	 * interface the position of a declaration does not change the constant named in its
	 * annotation.
	 */
	@RamGetter(EnumRamVariables.RESERVED1021)
	HexString getReserved1021();
	/**
	 * SIMVOLUME and POWER each map to one getter. SIMVOLUME is a constant separate from VOLUMEMAIN
	 * and VOLUMESECOND, so none of these getters returns the others' data.
	 */
	@RamGetter(EnumRamVariables.SIMVOLUME)
	HexString getSimVolume();
	@RamGetter(EnumRamVariables.POWER)
	HexString getPower();
	/**
	 * VOLUMEMAIN and VIFVOLUME, like ENERGYMAIN and VIFENERGY, are separate constants. A value and
	 * its matching VIF entry therefore take two getter calls.
	 */
	@RamGetter(EnumRamVariables.VOLUMEMAIN)
	HexString getVolumeMain();
	@RamGetter(EnumRamVariables.VIFENERGY)
	HexString getVifEnergy();
	@RamGetter(EnumRamVariables.VIFVOLUME)
	HexString getVifVolume();
	/**
	 * ENERGYMAIN is distinct from ENERGYMAINCRC, BACKUPENERGYMAIN, ENERGYSECOND and ENERGYINC.
	 * Each of those has its own getter further on.
	 */
	@RamGetter(EnumRamVariables.ENERGYMAIN)
	HexString getEnergyMain();
	/**
	 * FLOWTIME and FLOWTIMEINC form a base and Inc pair, as do FOURCOUNT and FOURCOUNTINC. Each
	 * member of a pair has its own getter, and nothing here adds one to the other.
	 */
	@RamGetter(EnumRamVariables.FLOWTIME)
	HexString getFlowTime();
	@RamGetter(EnumRamVariables.FLOWTIMEINC)
	HexString getFlowTimeInc();
	/**
	 * FUNCTION and FUNCTIONECHO, which is declared later, are separate constants. BUTTONSTATES is
	 * likewise separate from BUTTONTIMER, declared later.
	 */
	@RamGetter(EnumRamVariables.FUNCTION)
	HexString getFunction();
	@RamGetter(EnumRamVariables.BUTTONSTATES)
	HexString getButtonStates();
	@RamGetter(EnumRamVariables.ENERGYINC)
	HexString getEnergyInc();
	@RamGetter(EnumRamVariables.FOURCOUNT)
	HexString getFourCount();
	@RamGetter(EnumRamVariables.FOURCOUNTINC)
	HexString getFourCountInc();
	/**
	 * FLOWTEMP, RETURNTEMP and HELPTEMP are three distinct getters, and each returns raw hex. Any
	 * conversion to a temperature is left to callers.
	 */
	@RamGetter(EnumRamVariables.FLOWTEMP)
	HexString getFlowTemp();
	@RamGetter(EnumRamVariables.RETURNTEMP)
	HexString getReturnTemp();
	@RamGetter(EnumRamVariables.HELPTEMP)
	HexString getHelpTemp();
	/**
	 * EXPONENT is a variable of its own. No getter in this interface applies it to any other
	 * value.
	 */
	@RamGetter(EnumRamVariables.EXPONENT)
	HexString getExponent();
	/**
	 * ENERGYMAINCRC has its own getter, and no getter here combines it with ENERGYMAIN. A caller
	 * checking one against the other reads both and compares them itself.
	 */
	@RamGetter(EnumRamVariables.ENERGYMAINCRC)
	HexString getEnergyMainCRC();
	/**
	 * DIFTEMP and DIFFTEMP are two different constants behind getDifTemp and getDiffTemp. Keep
	 * each annotation on its own constant when renaming, since the one-letter difference separates
	 * two variables.
	 */
	@RamGetter(EnumRamVariables.DIFTEMP)
	HexString getDifTemp();
	@RamGetter(EnumRamVariables.DIFFTEMP)
	HexString getDiffTemp();
	/**
	 * RESERVED936 sits among the temperature-related entries. It has its own accessor pair like
	 * every other reserved entry.
	 */
	@RamGetter(EnumRamVariables.RESERVED936)
	HexString getReserved936();
	/**
	 * TEMPLEVEL and STATUS0HIST map to their own getters. STATUS0HIST is separate from STATUS0 and
	 * STATUS1, which are declared later.
	 */
	@RamGetter(EnumRamVariables.TEMPLEVEL)
	HexString getTempLevel();
	@RamGetter(EnumRamVariables.STATUS0HIST)
	HexString getStatus0Hist();
	/**
	 * BACKUPENERGYMAIN is a constant apart from ENERGYMAIN. Each is read with its own getter.
	 */
	@RamGetter(EnumRamVariables.BACKUPENERGYMAIN)
	HexString getBackupEnergyMain();
	/**
	 * DAYQUANT, ACCESSCNT and CALIBCNT are separate getters, each returning the stored hex. No
	 * counter logic lives in this interface.
	 */
	@RamGetter(EnumRamVariables.DAYQUANT)
	HexString getDayQuant();
	@RamGetter(EnumRamVariables.ACCESSCNT)
	HexString getAccessCnt();
	@RamGetter(EnumRamVariables.CALIBCNT)
	HexString getCalibCnt();
	/**
	 * SLIN is exposed through getSLin. The constant spelling, not the method name, decides which
	 * variable the annotation refers to.
	 */
	@RamGetter(EnumRamVariables.SLIN)
	HexString getSLin();
	/**
	 * USERPWDHI and USERPWDLO are two variables with two getters. The full value is only available
	 * by calling both and joining them.
	 */
	@RamGetter(EnumRamVariables.USERPWDHI)
	HexString getUserPwdHi();
	@RamGetter(EnumRamVariables.USERPWDLO)
	HexString getUserPwdLo();
	/**
	 * VOLCALCTIMER pairs by name with VOLCALCPRESET further down, but they are unrelated constants
	 * as far as this interface goes. Each is read with its own getter.
	 */
	@RamGetter(EnumRamVariables.VOLCALCTIMER)
	HexString getVolCalcTimer();
	/**
	 * TEMPCNT and its IF, DI and EF forms are four separate constants with four getters. Use the
	 * suffixes exactly as they stand.
	 */
	@RamGetter(EnumRamVariables.TEMPCNT)
	HexString getTempCnt();
	@RamGetter(EnumRamVariables.TEMPCNTIF)
	HexString getTempCntIF();
	@RamGetter(EnumRamVariables.TEMPCNTDI)
	HexString getTempCntDI();
	@RamGetter(EnumRamVariables.TEMPCNTEF)
	HexString getTempCntEF();
	/**
	 * RESETCNT and LOGC each have one getter that returns raw hex.
	 */
	@RamGetter(EnumRamVariables.RESETCNT)
	HexString getResetCnt();
	@RamGetter(EnumRamVariables.LOGC)
	HexString getLogC();
	@RamGetter(EnumRamVariables.VOLCALCPRESET)
	HexString getVolCalcPreset();
	@RamGetter(EnumRamVariables.VOLUMEFLOW)
	HexString getVolumeFlow();
	/**
	 * BATCAP and SERIALNUM are single variables with single getters. A caller formats the serial
	 * number text from the returned hex itself.
	 */
	@RamGetter(EnumRamVariables.BATCAP)
	HexString getBatCap();
	@RamGetter(EnumRamVariables.SERIALNUM)
	HexString getSerialNum();
	/**
	 * getDifFlow carries DIFFLOW, with two F letters. The method name has one F. Match by the
	 * annotation value, not the method spelling, when searching.
	 */
	@RamGetter(EnumRamVariables.DIFFLOW)
	HexString getDifFlow();
	/**
	 * CHECKSUM has its own getter and is not computed here. A caller that wants to verify it
	 * against other values reads those values separately.
	 */
	@RamGetter(EnumRamVariables.CHECKSUM)
	HexString getCheckSum();
	@RamGetter(EnumRamVariables.VIFFLOW)
	HexString getVifFlow();
	/**
	 * MAXFLOW and MAXFLOWDATE, MAXTEMPFLOW and MAXTEMPDATEFLOW, and MAXTEMPRETURN and
	 * MAXTEMPDATERETURN are each value and date pairs. Each member has its own getter.
	 */
	@RamGetter(EnumRamVariables.MAXFLOW)
	HexString getMaxFlow();
	@RamGetter(EnumRamVariables.MAXFLOWDATE)
	HexString getMaxFlowDate();
	@RamGetter(EnumRamVariables.MAXTEMPFLOW)
	HexString getMaxTempFlow();
	@RamGetter(EnumRamVariables.MAXTEMPDATEFLOW)
	HexString getMaxTempDateFlow();
	@RamGetter(EnumRamVariables.MAXTEMPRETURN)
	HexString getMaxTempReturn();
	@RamGetter(EnumRamVariables.MAXTEMPDATERETURN)
	HexString getMaxTempDateReturn();
	/**
	 * MAXPOWER and MAXPOWERDATE follow the same value and date pattern. VIFPOWER is a separate
	 * constant again.
	 */
	@RamGetter(EnumRamVariables.MAXPOWER)
	HexString getMaxPower();
	@RamGetter(EnumRamVariables.MAXPOWERDATE)
	HexString getMaxPowerDate();
	@RamGetter(EnumRamVariables.VIFPOWER)
	HexString getVifPower();
	/**
	 * ENERGYSECOND and VOLUMESECOND are separate from the MAIN entries. They have their own
	 * getters and their own DIF and due-date relatives further down.
	 */
	@RamGetter(EnumRamVariables.ENERGYSECOND)
	HexString getEnergySecond();
	@RamGetter(EnumRamVariables.VOLUMESECOND)
	HexString getVolumeSecond();
	/**
	 * CONTROL0 to CONTROL2 are three getters. They are separate from DYNCONTROL0 to DYNCONTROL4
	 * and from HFCONTROL.
	 */
	@RamGetter(EnumRamVariables.CONTROL0)
	HexString getControl0();
	@RamGetter(EnumRamVariables.CONTROL1)
	HexString getControl1();
	@RamGetter(EnumRamVariables.CONTROL2)
	HexString getControl2();
	/**
	 * E256, SRC and V256 each map to one getter. E256 and V256 are constants distinct from
	 * ENERGYMAIN and VOLUMEMAIN.
	 */
	@RamGetter(EnumRamVariables.E256)
	HexString getE256();
	@RamGetter(EnumRamVariables.SRC)
	HexString getSrc();
	@RamGetter(EnumRamVariables.V256)
	HexString getV256();
	/**
	 * VOLDEADPRESET has its own getter. It is not part of VOLCALCPRESET or VOLCALCTIMER.
	 */
	@RamGetter(EnumRamVariables.VOLDEADPRESET)
	HexString getVolDeadPreset();
	/**
	 * STATUS1 is declared before STATUS0. The order has no effect, because each getter carries its
	 * own constant.
	 */
	@RamGetter(EnumRamVariables.STATUS1)
	HexString getStatus1();
	@RamGetter(EnumRamVariables.STATUS0)
	HexString getStatus0();
	/**
	 * FUNCTIONECHO and DST are separate getters. DST and SRC are two independent constants.
	 */
	@RamGetter(EnumRamVariables.FUNCTIONECHO)
	HexString getFunctionEcho();
	@RamGetter(EnumRamVariables.DST)
	HexString getDst();
	/**
	 * LIFETIME, MANUFACTUREDATE, OPTIMEACCUL and SYSTEMTICKS each return raw hex. Date or tick
	 * formatting is left to callers.
	 */
	@RamGetter(EnumRamVariables.LIFETIME)
	HexString getLifetime();
	@RamGetter(EnumRamVariables.MANUFACTUREDATE)
	HexString getManufactureDate();
	@RamGetter(EnumRamVariables.OPTIMEACCUL)
	HexString getOpTimeAccuL();
	@RamGetter(EnumRamVariables.SYSTEMTICKS)
	HexString getSystemTicks();
	/**
	 * BPINTERVAL, BPCOUNTER and BPTIMER are three getters for three constants. None of them is
	 * derived from the others here.
	 */
	@RamGetter(EnumRamVariables.BPINTERVAL)
	HexString getBPInterval();
	@RamGetter(EnumRamVariables.BPCOUNTER)
	HexString getBPCounter();
	@RamGetter(EnumRamVariables.BPTIMER)
	HexString getBPTimer();
	/**
	 * DUEDATETYPE, with the start date, start weekday and three values for MAIN, makes up the
	 * first due-date set. Each field has its own getter.
	 */
	@RamGetter(EnumRamVariables.DUEDATETYPE)
	HexString getDueDateType();
	@RamGetter(EnumRamVariables.DUEDATESTARTDATEMAIN)
	HexString getDueDateStartDateMain();
	@RamGetter(EnumRamVariables.DUEDATESTARTDAYOFWEEKMAIN)
	HexString getDueDateStartDayOfWeekMain();
	@RamGetter(EnumRamVariables.DUEDATEVALUEMAIN1)
	HexString getDueDateValueMain1();
	@RamGetter(EnumRamVariables.DUEDATEVALUEMAIN2)
	HexString getDueDateValueMain2();
	@RamGetter(EnumRamVariables.DUEDATEVALUEMAIN3)
	HexString getDueDateValueMain3();
	/**
	 * The SECOND due-date set mirrors the MAIN set field for field: a start date, a start weekday
	 * and values 1 to 3, each on its own constant.
	 */
	@RamGetter(EnumRamVariables.DUEDATESTARTDATESECOND)
	HexString getDueDateStartDateSecond();
	@RamGetter(EnumRamVariables.DUEDATESTARTDAYOFWEEKSECOND)
	HexString getDueDateStartDayOfWeekSecond();
	@RamGetter(EnumRamVariables.DUEDATEVALUESECOND1)
	HexString getDueDateValueSecond1();
	@RamGetter(EnumRamVariables.DUEDATEVALUESECOND2)
	HexString getDueDateValueSecond2();
	@RamGetter(EnumRamVariables.DUEDATEVALUESECOND3)
	HexString getDueDateValueSecond3();
	/**
	 * DIFVOLUMEMAIN, DIFENERGYMAIN, DIFVOLUMESEC and DIFENERGYSEC are four getters. The SEC suffix
	 * here matches the SECOND sets elsewhere only by name.
	 */
	@RamGetter(EnumRamVariables.DIFVOLUMEMAIN)
	HexString getDifVolumeMain();
	@RamGetter(EnumRamVariables.DIFENERGYMAIN)
	HexString getDifEnergyMain();
	@RamGetter(EnumRamVariables.DIFVOLUMESEC)
	HexString getDifVolumeSec();
	@RamGetter(EnumRamVariables.DIFENERGYSEC)
	HexString getDifEnergySec();
	/**
	 * The DIFDD entries run MAIN 1 to 3 and then SEC 1 to 3. The DIFDDV entries below repeat that
	 * layout under their own six constants.
	 */
	@RamGetter(EnumRamVariables.DIFDDMAIN1)
	HexString getDifDdMain1();
	@RamGetter(EnumRamVariables.DIFDDMAIN2)
	HexString getDifDdMain2();
	@RamGetter(EnumRamVariables.DIFDDMAIN3)
	HexString getDifDdMain3();
	@RamGetter(EnumRamVariables.DIFDDSEC1)
	HexString getDifDdSec1();
	@RamGetter(EnumRamVariables.DIFDDSEC2)
	HexString getDifDdSec2();
	@RamGetter(EnumRamVariables.DIFDDSEC3)
	HexString getDifDdSec3();
	/**
	 * DIFDDVMAIN1 to 3 and DIFDDVSEC1 to 3 are separate from the DIFDD entries above. Mind the
	 * extra V when choosing a getter.
	 */
	@RamGetter(EnumRamVariables.DIFDDVMAIN1)
	HexString getDifDdvMain1();
	@RamGetter(EnumRamVariables.DIFDDVMAIN2)
	HexString getDifDdvMain2();
	@RamGetter(EnumRamVariables.DIFDDVMAIN3)
	HexString getDifDdvMain3();
	@RamGetter(EnumRamVariables.DIFDDVSEC1)
	HexString getDifDdvSec1();
	@RamGetter(EnumRamVariables.DIFDDVSEC2)
	HexString getDifDdvSec2();
	@RamGetter(EnumRamVariables.DIFDDVSEC3)
	HexString getDifDdvSec3();
	/**
	 * GLYCOLFACTOR, SETDATAREC and CALIBRATIONAKKU are independent getters, each returning raw
	 * hex.
	 */
	@RamGetter(EnumRamVariables.GLYCOLFACTOR)
	HexString getGlycolFactor();
	@RamGetter(EnumRamVariables.SETDATAREC)
	HexString getSetDataRec();
	@RamGetter(EnumRamVariables.CALIBRATIONAKKU)
	HexString getCalibrationAkku();
	/**
	 * CURRENTDATE is one of several separate time variables, along with CURRENTDAY, CURRENTTIME2S
	 * and the HOUR, MIN and SEC entries. No getter here derives one from another.
	 */
	@RamGetter(EnumRamVariables.CURRENTDATE)
	HexString getCurrentDate();
	/**
	 * DYNCONTROL0 to DYNCONTROL4 are five getters in ascending order, apart from CONTROL0 to
	 * CONTROL2.
	 */
	@RamGetter(EnumRamVariables.DYNCONTROL0)
	HexString getDynControl0();
	@RamGetter(EnumRamVariables.DYNCONTROL1)
	HexString getDynControl1();
	@RamGetter(EnumRamVariables.DYNCONTROL2)
	HexString getDynControl2();
	@RamGetter(EnumRamVariables.DYNCONTROL3)
	HexString getDynControl3();
	@RamGetter(EnumRamVariables.DYNCONTROL4)
	HexString getDynControl4();
	@RamGetter(EnumRamVariables.CURRENTDAY)
	HexString getCurrentDay();
	/**
	 * CURRENTTIME2S is read as one value. It is not assembled from the CURRENTTIMEHOUR, MIN and
	 * SEC getters further down.
	 */
	@RamGetter(EnumRamVariables.CURRENTTIME2S)
	HexString getCurrentTime2s();
	/**
	 * HISTORYMONTHN01 to N16 are sixteen getters with two-digit, zero-padded indexes. For example,
	 * getHistoryMonthN05 carries HISTORYMONTHN05.
	 */
	@RamGetter(EnumRamVariables.HISTORYMONTHN01)
	HexString getHistoryMonthN01();
	@RamGetter(EnumRamVariables.HISTORYMONTHN02)
	HexString getHistoryMonthN02();
	@RamGetter(EnumRamVariables.HISTORYMONTHN03)
	HexString getHistoryMonthN03();
	@RamGetter(EnumRamVariables.HISTORYMONTHN04)
	HexString getHistoryMonthN04();
	@RamGetter(EnumRamVariables.HISTORYMONTHN05)
	HexString getHistoryMonthN05();
	@RamGetter(EnumRamVariables.HISTORYMONTHN06)
	HexString getHistoryMonthN06();
	@RamGetter(EnumRamVariables.HISTORYMONTHN07)
	HexString getHistoryMonthN07();
	@RamGetter(EnumRamVariables.HISTORYMONTHN08)
	HexString getHistoryMonthN08();
	@RamGetter(EnumRamVariables.HISTORYMONTHN09)
	HexString getHistoryMonthN09();
	@RamGetter(EnumRamVariables.HISTORYMONTHN10)
	HexString getHistoryMonthN10();
	@RamGetter(EnumRamVariables.HISTORYMONTHN11)
	HexString getHistoryMonthN11();
	@RamGetter(EnumRamVariables.HISTORYMONTHN12)
	HexString getHistoryMonthN12();
	@RamGetter(EnumRamVariables.HISTORYMONTHN13)
	HexString getHistoryMonthN13();
	@RamGetter(EnumRamVariables.HISTORYMONTHN14)
	HexString getHistoryMonthN14();
	@RamGetter(EnumRamVariables.HISTORYMONTHN15)
	HexString getHistoryMonthN15();
	@RamGetter(EnumRamVariables.HISTORYMONTHN16)
	HexString getHistoryMonthN16();
	/**
	 * HISTORYMONTHH01 to H16 are another sixteen getters with the same indexing. Index k in the N
	 * run and index k in the H run are separate constants.
	 */
	@RamGetter(EnumRamVariables.HISTORYMONTHH01)
	HexString getHistoryMonthH01();
	@RamGetter(EnumRamVariables.HISTORYMONTHH02)
	HexString getHistoryMonthH02();
	@RamGetter(EnumRamVariables.HISTORYMONTHH03)
	HexString getHistoryMonthH03();
	@RamGetter(EnumRamVariables.HISTORYMONTHH04)
	HexString getHistoryMonthH04();
	@RamGetter(EnumRamVariables.HISTORYMONTHH05)
	HexString getHistoryMonthH05();
	@RamGetter(EnumRamVariables.HISTORYMONTHH06)
	HexString getHistoryMonthH06();
	@RamGetter(EnumRamVariables.HISTORYMONTHH07)
	HexString getHistoryMonthH07();
	@RamGetter(EnumRamVariables.HISTORYMONTHH08)
	HexString getHistoryMonthH08();
	@RamGetter(EnumRamVariables.HISTORYMONTHH09)
	HexString getHistoryMonthH09();
	@RamGetter(EnumRamVariables.HISTORYMONTHH10)
	HexString getHistoryMonthH10();
	@RamGetter(EnumRamVariables.HISTORYMONTHH11)
	HexString getHistoryMonthH11();
	@RamGetter(EnumRamVariables.HISTORYMONTHH12)
	HexString getHistoryMonthH12();
	@RamGetter(EnumRamVariables.HISTORYMONTHH13)
	HexString getHistoryMonthH13();
	@RamGetter(EnumRamVariables.HISTORYMONTHH14)
	HexString getHistoryMonthH14();
	@RamGetter(EnumRamVariables.HISTORYMONTHH15)
	HexString getHistoryMonthH15();
	@RamGetter(EnumRamVariables.HISTORYMONTHH16)
	HexString getHistoryMonthH16();
	/**
	 * CURRENTTIMEHOUR, CURRENTTIMEMIN and CURRENTTIMESEC are three getters. A caller combines them
	 * itself if it needs a clock time.
	 */
	@RamGetter(EnumRamVariables.CURRENTTIMEHOUR)
	HexString getCurrentTimeHour();
	@RamGetter(EnumRamVariables.CURRENTTIMEMIN)
	HexString getCurrentTimeMin();
	@RamGetter(EnumRamVariables.CURRENTTIMESEC)
	HexString getCurrentTimeSec();
	/**
	 * BUTTONTIMER and TEMPTIME are single getters. BUTTONTIMER is separate from BUTTONSTATES.
	 */
	@RamGetter(EnumRamVariables.BUTTONTIMER)
	HexString getButtonTimer();
	@RamGetter(EnumRamVariables.TEMPTIME)
	HexString getTempTime();
	/**
	 * DIFPOWER is its own constant, apart from VIFPOWER and POWER.
	 */
	@RamGetter(EnumRamVariables.DIFPOWER)
	HexString getDifPower();
	/**
	 * DUEDATEMAIN1 to 3 are different constants from DUEDATEVALUEMAIN1 to 3. Do not swap the two
	 * sets when picking a getter.
	 */
	@RamGetter(EnumRamVariables.DUEDATEMAIN1)
	HexString getDueDateMain1();
	@RamGetter(EnumRamVariables.DUEDATEMAIN2)
	HexString getDueDateMain2();
	@RamGetter(EnumRamVariables.DUEDATEMAIN3)
	HexString getDueDateMain3();
	/**
	 * DUEDATESECOND1 to 3 likewise differ from DUEDATEVALUESECOND1 to 3.
	 */
	@RamGetter(EnumRamVariables.DUEDATESECOND1)
	HexString getDueDateSecond1();
	@RamGetter(EnumRamVariables.DUEDATESECOND2)
	HexString getDueDateSecond2();
	@RamGetter(EnumRamVariables.DUEDATESECOND3)
	HexString getDueDateSecond3();
	/**
	 * MIDCOUNTER has one getter. It is not linked here to any other counter.
	 */
	@RamGetter(EnumRamVariables.MIDCOUNTER)
	HexString getMidCounter();
	/**
	 * DISPLAST and DISPNUM are separate getters. DISPCNTH and DISPCNTL follow as two halves that a
	 * caller reads with two calls.
	 */
	@RamGetter(EnumRamVariables.DISPLAST)
	HexString getDispLast();
	@RamGetter(EnumRamVariables.DISPNUM)
	HexString getDispNum();
	@RamGetter(EnumRamVariables.DISPCNTH)
	HexString getDispCntH();
	@RamGetter(EnumRamVariables.DISPCNTL)
	HexString getDispCntL();
	/**
	 * The F6 group has thirteen getters: QUANTITY, then first occurrence, first Res, last
	 * occurrence and last Res, each as MIN, HOUR and DATE. For example, getF6LastResHour carries
	 * F6LASTRESHOUR.
	 */
	@RamGetter(EnumRamVariables.F6QUANTITY)
	HexString getF6Quantity();
	@RamGetter(EnumRamVariables.F6FIRSTOCCMIN)
	HexString getF6FirstOccMin();
	@RamGetter(EnumRamVariables.F6FIRSTOCCHOUR)
	HexString getF6FirstOccHour();
	@RamGetter(EnumRamVariables.F6FIRSTOCCDATE)
	HexString getF6FirstOccDate();
	@RamGetter(EnumRamVariables.F6FIRSTRESMIN)
	HexString getF6FirstResMin();
	@RamGetter(EnumRamVariables.F6FIRSTRESHOUR)
	HexString getF6FirstResHour();
	@RamGetter(EnumRamVariables.F6FIRSTRESDATE)
	HexString getF6FirstResDate();
	@RamGetter(EnumRamVariables.F6LASTOCCMIN)
	HexString getF6LastOccMin();
	@RamGetter(EnumRamVariables.F6LASTOCCHOUR)
	HexString getF6LastOccHour();
	@RamGetter(EnumRamVariables.F6LASTOCCDATE)
	HexString getF6LastOccDate();
	@RamGetter(EnumRamVariables.F6LASTRESMIN)
	HexString getF6LastResMin();
	@RamGetter(EnumRamVariables.F6LASTRESHOUR)
	HexString getF6LastResHour();
	@RamGetter(EnumRamVariables.F6LASTRESDATE)
	HexString getF6LastResDate();

	/**
	 * F5 repeats the F6 layout exactly under its own thirteen constants, so index and field names
	 * line up from group to group.
	 */
	@RamGetter(EnumRamVariables.F5QUANTITY)
	HexString getF5Quantity();
	@RamGetter(EnumRamVariables.F5FIRSTOCCMIN)
	HexString getF5FirstOccMin();
	@RamGetter(EnumRamVariables.F5FIRSTOCCHOUR)
	HexString getF5FirstOccHour();
	@RamGetter(EnumRamVariables.F5FIRSTOCCDATE)
	HexString getF5FirstOccDate();
	@RamGetter(EnumRamVariables.F5FIRSTRESMIN)
	HexString getF5FirstResMin();
	@RamGetter(EnumRamVariables.F5FIRSTRESHOUR)
	HexString getF5FirstResHour();
	@RamGetter(EnumRamVariables.F5FIRSTRESDATE)
	HexString getF5FirstResDate();
	@RamGetter(EnumRamVariables.F5LASTOCCMIN)
	HexString getF5LastOccMin();
	@RamGetter(EnumRamVariables.F5LASTOCCHOUR)
	HexString getF5LastOccHour();
	@RamGetter(EnumRamVariables.F5LASTOCCDATE)
	HexString getF5LastOccDate();
	@RamGetter(EnumRamVariables.F5LASTRESMIN)
	HexString getF5LastResMin();
	@RamGetter(EnumRamVariables.F5LASTRESHOUR)
	HexString getF5LastResHour();
	@RamGetter(EnumRamVariables.F5LASTRESDATE)
	HexString getF5LastResDate();

	/**
	 * The blank line between each F4 annotation and its method changes nothing, because a Java
	 * annotation applies to the next declaration. F4 again has the thirteen-entry layout.
	 */
	@RamGetter(EnumRamVariables.F4QUANTITY)

	HexString getF4Quantity();
	@RamGetter(EnumRamVariables.F4FIRSTOCCMIN)

	HexString getF4FirstOccMin();
	@RamGetter(EnumRamVariables.F4FIRSTOCCHOUR)

	HexString getF4FirstOccHour();
	@RamGetter(EnumRamVariables.F4FIRSTOCCDATE)

	HexString getF4FirstOccDate();
	@RamGetter(EnumRamVariables.F4FIRSTRESMIN)

	HexString getF4FirstResMin();
	@RamGetter(EnumRamVariables.F4FIRSTRESHOUR)

	HexString getF4FirstResHour();
	@RamGetter(EnumRamVariables.F4FIRSTRESDATE)

	HexString getF4FirstResDate();
	@RamGetter(EnumRamVariables.F4LASTOCCMIN)

	HexString getF4LastOccMin();
	@RamGetter(EnumRamVariables.F4LASTOCCHOUR)

	HexString getF4LastOccHour();
	@RamGetter(EnumRamVariables.F4LASTOCCDATE)

	HexString getF4LastOccDate();
	@RamGetter(EnumRamVariables.F4LASTRESMIN)

	HexString getF4LastResMin();
	@RamGetter(EnumRamVariables.F4LASTRESHOUR)

	HexString getF4LastResHour();
	@RamGetter(EnumRamVariables.F4LASTRESDATE)

	HexString getF4LastResDate();

	/**
	 * F3 follows the same thirteen-entry layout as F4 to F6, with the same blank-line spacing.
	 */
	@RamGetter(EnumRamVariables.F3QUANTITY)

	HexString getF3Quantity();
	@RamGetter(EnumRamVariables.F3FIRSTOCCMIN)

	HexString getF3FirstOccMin();
	@RamGetter(EnumRamVariables.F3FIRSTOCCHOUR)

	HexString getF3FirstOccHour();
	@RamGetter(EnumRamVariables.F3FIRSTOCCDATE)

	HexString getF3FirstOccDate();
	@RamGetter(EnumRamVariables.F3FIRSTRESMIN)

	HexString getF3FirstResMin();
	@RamGetter(EnumRamVariables.F3FIRSTRESHOUR)

	HexString getF3FirstResHour();
	@RamGetter(EnumRamVariables.F3FIRSTRESDATE)

	HexString getF3FirstResDate();
	@RamGetter(EnumRamVariables.F3LASTOCCMIN)

	HexString getF3LastOccMin();
	@RamGetter(EnumRamVariables.F3LASTOCCHOUR)

	HexString getF3LastOccHour();
	@RamGetter(EnumRamVariables.F3LASTOCCDATE)

	HexString getF3LastOccDate();
	@RamGetter(EnumRamVariables.F3LASTRESMIN)

	HexString getF3LastResMin();
	@RamGetter(EnumRamVariables.F3LASTRESHOUR)

	HexString getF3LastResHour();
	@RamGetter(EnumRamVariables.F3LASTRESDATE)

	HexString getF3LastResDate();

	/**
	 * C1 has three getters only, all for first occurrence: MIN, HOUR and DATE. It has no QUANTITY
	 * or Res entries.
	 */
	@RamGetter(EnumRamVariables.C1FIRSTOCCMIN)

	HexString getC1FirstOccMin();
	@RamGetter(EnumRamVariables.C1FIRSTOCCHOUR)

	HexString getC1FirstOccHour();
	@RamGetter(EnumRamVariables.C1FIRSTOCCDATE)

	HexString getC1FirstOccDate();

	/**
	 * F1 has thirteen entries, but it lists both occurrence sets before both Res sets. F3 to F6
	 * interleave them instead. Declaration order has no effect, so match by constant.
	 */
	@RamGetter(EnumRamVariables.F1QUANTITY)

	HexString getF1Quantity();
	@RamGetter(EnumRamVariables.F1FIRSTOCCMIN)

	HexString getF1FirstOccMin();
	@RamGetter(EnumRamVariables.F1FIRSTOCCHOUR)

	HexString getF1FirstOccHour();
	@RamGetter(EnumRamVariables.F1FIRSTOCCDATE)

	HexString getF1FirstOccDate();
	@RamGetter(EnumRamVariables.F1LASTOCCMIN)

	HexString getF1LastOccMin();
	@RamGetter(EnumRamVariables.F1LASTOCCHOUR)

	HexString getF1LastOccHour();
	@RamGetter(EnumRamVariables.F1LASTOCCDATE)

	HexString getF1LastOccDate();
	@RamGetter(EnumRamVariables.F1FIRSTRESMIN)

	HexString getF1FirstResMin();
	@RamGetter(EnumRamVariables.F1FIRSTRESHOUR)

	HexString getF1FirstResHour();
	@RamGetter(EnumRamVariables.F1FIRSTRESDATE)

	HexString getF1FirstResDate();
	@RamGetter(EnumRamVariables.F1LASTRESMIN)

	HexString getF1LastResMin();
	@RamGetter(EnumRamVariables.F1LASTRESHOUR)

	HexString getF1LastResHour();
	@RamGetter(EnumRamVariables.F1LASTRESDATE)

	HexString getF1LastResDate();

	@RamSetter(EnumRamVariables.RESERVED1023)
	void setReserved1023(HexString hexString);
	@RamSetter(EnumRamVariables.RESERVED1022)
	void setReserved1022(HexString hexString);
	/**
	 * The AESKEY15 to AESKEY0 setters write one constant each. Writing all sixteen takes sixteen
	 * calls, because no bulk setter is declared.
	 */
	@RamSetter(EnumRamVariables.AESKEY15)
	void setAESKey15(HexString hexString);
	@RamSetter(EnumRamVariables.AESKEY14)
	void setAESKey14(HexString hexString);
	@RamSetter(EnumRamVariables.AESKEY13)
	void setAESKey13(HexString hexString);
	@RamSetter(EnumRamVariables.AESKEY12)
	void setAESKey12(HexString hexString);
	@RamSetter(EnumRamVariables.AESKEY11)
	void setAESKey11(HexString hexString);
	@RamSetter(EnumRamVariables.AESKEY10)
	void setAESKey10(HexString hexString);
	@RamSetter(EnumRamVariables.AESKEY9)
	void setAESKey9(HexString hexString);
	@RamSetter(EnumRamVariables.AESKEY8)
	void setAESKey8(HexString hexString);
	@RamSetter(EnumRamVariables.AESKEY7)
	void setAESKey7(HexString hexString);
	@RamSetter(EnumRamVariables.AESKEY6)
	void setAESKey6(HexString hexString);
	@RamSetter(EnumRamVariables.AESKEY5)
	void setAESKey5(HexString hexString);
	@RamSetter(EnumRamVariables.AESKEY4)
	void setAESKey4(HexString hexString);
	@RamSetter(EnumRamVariables.AESKEY3)
	void setAESKey3(HexString hexString);
	@RamSetter(EnumRamVariables.AESKEY2)
	void setAESKey2(HexString hexString);
	@RamSetter(EnumRamVariables.AESKEY1)
	void setAESKey1(HexString hexString);
	@RamSetter(EnumRamVariables.AESKEY0)
	void setAESKey0(HexString hexString);
	/**
	 * The HfData setters run from HFDATA80 to HFDATA01 with the same padding as the getters. For
	 * example, setHfData09 carries HFDATA09.
	 */
	@RamSetter(EnumRamVariables.HFDATA80)
	void setHfData80(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA79)
	void setHfData79(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA78)
	void setHfData78(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA77)
	void setHfData77(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA76)
	void setHfData76(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA75)
	void setHfData75(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA74)
	void setHfData74(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA73)
	void setHfData73(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA72)
	void setHfData72(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA71)
	void setHfData71(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA70)
	void setHfData70(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA69)
	void setHfData69(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA68)
	void setHfData68(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA67)
	void setHfData67(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA66)
	void setHfData66(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA65)
	void setHfData65(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA64)
	void setHfData64(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA63)
	void setHfData63(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA62)
	void setHfData62(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA61)
	void setHfData61(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA60)
	void setHfData60(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA59)
	void setHfData59(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA58)
	void setHfData58(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA57)
	void setHfData57(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA56)
	void setHfData56(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA55)
	void setHfData55(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA54)
	void setHfData54(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA53)
	void setHfData53(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA52)
	void setHfData52(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA51)
	void setHfData51(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA50)
	void setHfData50(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA49)
	void setHfData49(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA48)
	void setHfData48(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA47)
	void setHfData47(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA46)
	void setHfData46(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA45)
	void setHfData45(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA44)
	void setHfData44(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA43)
	void setHfData43(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA42)
	void setHfData42(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA41)
	void setHfData41(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA40)
	void setHfData40(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA39)
	void setHfData39(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA38)
	void setHfData38(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA37)
	void setHfData37(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA36)
	void setHfData36(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA35)
	void setHfData35(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA34)
	void setHfData34(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA33)
	void setHfData33(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA32)
	void setHfData32(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA31)
	void setHfData31(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA30)
	void setHfData30(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA29)
	void setHfData29(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA28)
	void setHfData28(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA27)
	void setHfData27(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA26)
	void setHfData26(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA25)
	void setHfData25(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA24)
	void setHfData24(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA23)
	void setHfData23(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA22)
	void setHfData22(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA21)
	void setHfData21(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA20)
	void setHfData20(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA19)
	void setHfData19(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA18)
	void setHfData18(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA17)
	void setHfData17(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA16)
	void setHfData16(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA15)
	void setHfData15(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA14)
	void setHfData14(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA13)
	void setHfData13(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA12)
	void setHfData12(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA11)
	void setHfData11(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA10)
	void setHfData10(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA09)
	void setHfData09(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA08)
	void setHfData08(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA07)
	void setHfData07(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA06)
	void setHfData06(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA05)
	void setHfData05(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA04)
	void setHfData04(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA03)
	void setHfData03(HexString hexString);
	@RamSetter(EnumRamVariables.HFDATA02)
	void setHfData02(HexString hexString);
	/**
	 * setHfData01 ends the eighty HfData setters. The HfCrc pairs follow them.
	 */
	@RamSetter(EnumRamVariables.HFDATA01)
	void setHfData01(HexString hexString);
	/**
	 * The HfCrc setters take Lo and Hi separately for indexes 06 to 00. A caller that updates one
	 * index sets both halves with two calls.
	 */
	@RamSetter(EnumRamVariables.HFCRCLO06)
	void setHfCrcLo06(HexString hexString);
	@RamSetter(EnumRamVariables.HFCRCHI06)
	void setHfCrcHi06(HexString hexString);
	@RamSetter(EnumRamVariables.HFCRCLO05)
	void setHfCrcLo05(HexString hexString);
	@RamSetter(EnumRamVariables.HFCRCHI05)
	void setHfCrcHi05(HexString hexString);
	@RamSetter(EnumRamVariables.HFCRCLO04)
	void setHfCrcLo04(HexString hexString);
	@RamSetter(EnumRamVariables.HFCRCHI04)
	void setHfCrcHi04(HexString hexString);
	@RamSetter(EnumRamVariables.HFCRCLO03)
	void setHfCrcLo03(HexString hexString);
	@RamSetter(EnumRamVariables.HFCRCHI03)
	void setHfCrcHi03(HexString hexString);
	@RamSetter(EnumRamVariables.HFCRCLO02)
	void setHfCrcLo02(HexString hexString);
	@RamSetter(EnumRamVariables.HFCRCHI02)
	void setHfCrcHi02(HexString hexString);
	@RamSetter(EnumRamVariables.HFCRCLO01)
	void setHfCrcLo01(HexString hexString);
	@RamSetter(EnumRamVariables.HFCRCHI01)
	void setHfCrcHi01(HexString hexString);
	@RamSetter(EnumRamVariables.HFCRCLO00)
	void setHfCrcLo00(HexString hexString);
	@RamSetter(EnumRamVariables.HFCRCHI00)
	void setHfCrcHi00(HexString hexString);
	/**
	 * The HfTest setters, like the ones that follow, write one raw HexString to their own
	 * constant.
	 */
	@RamSetter(EnumRamVariables.HFTESTINTERVAL)
	void setHfTestInterval(HexString hexString);
	@RamSetter(EnumRamVariables.HFTESTREPEAT)
	void setHfTestRepeat(HexString hexString);
	/**
	 * The HFAFIELD sub-entry setters are separate from setHfAField0 to setHfAField5 further down.
	 */
	@RamSetter(EnumRamVariables.HFAFIELDDEVTYPE)
	void setHfAFieldDevType(HexString hexString);
	@RamSetter(EnumRamVariables.HFAFIELDVERSION)
	void setHfAFieldVersion(HexString hexString);
	@RamSetter(EnumRamVariables.HFAFIELDIDENTNUM)
	void setHfAFieldIdentNum(HexString hexString);
	@RamSetter(EnumRamVariables.HFSTOCHCOUNT)
	void setHfStochCount(HexString hexString);
	@RamSetter(EnumRamVariables.HFRAPIDTIME)
	void setHfRapidTime(HexString hexString);
	@RamSetter(EnumRamVariables.HFRAPIDMONTH)
	void setHfRapidMonth(HexString hexString);
	@RamSetter(EnumRamVariables.HFSLOWTIME)
	void setHfSlowTime(HexString hexString);
	@RamSetter(EnumRamVariables.HFSTATE)
	void setHfState(HexString hexString);
	/**
	 * The field setters from HFCIFIELD to HFMFIELD each write one constant. Nothing here keeps
	 * them consistent with one another.
	 */
	@RamSetter(EnumRamVariables.HFCIFIELD)
	void setHfCiField(HexString hexString);
	@RamSetter(EnumRamVariables.HFACCNUM)
	void setHfAccNum(HexString hexString);
	@RamSetter(EnumRamVariables.HFCONTROL)
	void setHfControl(HexString hexString);
	@RamSetter(EnumRamVariables.HFCFIELD)
	void setHfCField(HexString hexString);
	@RamSetter(EnumRamVariables.HFLFIELD)
	void setHfLField(HexString hexString);
	@RamSetter(EnumRamVariables.HFMFIELD)
	void setHfMField(HexString hexString);
	/**
	 * setHfAField0 to setHfAField5 are six setters in ascending order, matching the getters.
	 */
	@RamSetter(EnumRamVariables.HFAFIELD0)
	void setHfAField0(HexString hexString);
	@RamSetter(EnumRamVariables.HFAFIELD1)
	void setHfAField1(HexString hexString);
	@RamSetter(EnumRamVariables.HFAFIELD2)
	void setHfAField2(HexString hexString);
	@RamSetter(EnumRamVariables.HFAFIELD3)
	void setHfAField3(HexString hexString);
	@RamSetter(EnumRamVariables.HFAFIELD4)
	void setHfAField4(HexString hexString);
	@RamSetter(EnumRamVariables.HFAFIELD5)
	void setHfAField5(HexString hexString);
	/**
	 * The signature halves have two setters. Updating the whole value means calling both, LSB and
	 * MSB.
	 */
	@RamSetter(EnumRamVariables.HFSIGNATURELSB)
	void setHfSignatureLSB(HexString hexString);
	@RamSetter(EnumRamVariables.HFSIGNATUREMSB)
	void setHfSignatureMSB(HexString hexString);
	/**
	 * setHfWaitTimeHi and setHfWaitTime write two separate constants.
	 */
	@RamSetter(EnumRamVariables.HFWAITTIMEHI)
	void setHfWaitTimeHi(HexString hexString);
	@RamSetter(EnumRamVariables.HFWAITTIME)
	void setHfWaitTime(HexString hexString);
	@RamSetter(EnumRamVariables.HFQUANT256)
	void setHfQuant256(HexString hexString);
	@RamSetter(EnumRamVariables.RESERVED745)
	void setReserved745(HexString hexString);
	@RamSetter(EnumRamVariables.HFQUANT)
	void setHfQuant(HexString hexString);
	/**
	 * setProtection writes PROTECTION as given. Any bit composition is the caller's job.
	 */
	@RamSetter(EnumRamVariables.PROTECTION)
	void setProtection(HexString hexString);
	@RamSetter(EnumRamVariables.RESERVED734)
	void setReserved734(HexString hexString);
	@RamSetter(EnumRamVariables.RESERVED733)
	void setReserved733(HexString hexString);
	@RamSetter(EnumRamVariables.RESERVED1021)
	void setReserved1021(HexString hexString);
	@RamSetter(EnumRamVariables.SIMVOLUME)
	void setSimVolume(HexString hexString);
	@RamSetter(EnumRamVariables.POWER)
	void setPower(HexString hexString);
	/**
	 * setVolumeMain and setEnergyMain write only their own constants. ENERGYMAINCRC and
	 * BACKUPENERGYMAIN have their own setters and take separate calls.
	 */
	@RamSetter(EnumRamVariables.VOLUMEMAIN)
	void setVolumeMain(HexString hexString);
	@RamSetter(EnumRamVariables.VIFENERGY)
	void setVifEnergy(HexString hexString);
	@RamSetter(EnumRamVariables.VIFVOLUME)
	void setVifVolume(HexString hexString);
	@RamSetter(EnumRamVariables.ENERGYMAIN)
	void setEnergyMain(HexString hexString);
	@RamSetter(EnumRamVariables.FLOWTIME)
	void setFlowTime(HexString hexString);
	@RamSetter(EnumRamVariables.FLOWTIMEINC)
	void setFlowTimeInc(HexString hexString);
	@RamSetter(EnumRamVariables.FUNCTION)
	void setFunction(HexString hexString);
	@RamSetter(EnumRamVariables.BUTTONSTATES)
	void setButtonStates(HexString hexString);
	@RamSetter(EnumRamVariables.ENERGYINC)
	void setEnergyInc(HexString hexString);
	@RamSetter(EnumRamVariables.FOURCOUNT)
	void setFourCount(HexString hexString);
	@RamSetter(EnumRamVariables.FOURCOUNTINC)
	void setFourCountInc(HexString hexString);
	@RamSetter(EnumRamVariables.FLOWTEMP)
	void setFlowTemp(HexString hexString);
	@RamSetter(EnumRamVariables.RETURNTEMP)
	void setReturnTemp(HexString hexString);
	@RamSetter(EnumRamVariables.HELPTEMP)
	void setHelpTemp(HexString hexString);
	@RamSetter(EnumRamVariables.EXPONENT)
	void setExponent(HexString hexString);
	/**
	 * setEnergyMainCRC has its own setter, so a caller that changes ENERGYMAIN and wants this
	 * entry to agree sets it too.
	 */
	@RamSetter(EnumRamVariables.ENERGYMAINCRC)
	void setEnergyMainCRC(HexString hexString);
	/**
	 * setDifTemp and setDiffTemp write DIFTEMP and DIFFTEMP, which are two different variables.
	 */
	@RamSetter(EnumRamVariables.DIFTEMP)
	void setDifTemp(HexString hexString);
	@RamSetter(EnumRamVariables.DIFFTEMP)
	void setDiffTemp(HexString hexString);
	@RamSetter(EnumRamVariables.RESERVED936)
	void setReserved936(HexString hexString);
	@RamSetter(EnumRamVariables.TEMPLEVEL)
	void setTempLevel(HexString hexString);
	@RamSetter(EnumRamVariables.STATUS0HIST)
	void setStatus0Hist(HexString hexString);
	@RamSetter(EnumRamVariables.BACKUPENERGYMAIN)
	void setBackupEnergyMain(HexString hexString);
	@RamSetter(EnumRamVariables.DAYQUANT)
	void setDayQuant(HexString hexString);
	@RamSetter(EnumRamVariables.ACCESSCNT)
	void setAccessCnt(HexString hexString);
	@RamSetter(EnumRamVariables.CALIBCNT)
	void setCalibCnt(HexString hexString);
	@RamSetter(EnumRamVariables.SLIN)
	void setSLin(HexString hexString);
	/**
	 * The user password halves, Hi and Lo, take two setter calls.
	 */
	@RamSetter(EnumRamVariables.USERPWDHI)
	void setUserPwdHi(HexString hexString);
	@RamSetter(EnumRamVariables.USERPWDLO)
	void setUserPwdLo(HexString hexString);
	@RamSetter(EnumRamVariables.VOLCALCTIMER)
	void setVolCalcTimer(HexString hexString);
	@RamSetter(EnumRamVariables.TEMPCNT)
	void setTempCnt(HexString hexString);
	@RamSetter(EnumRamVariables.TEMPCNTIF)
	void setTempCntIF(HexString hexString);
	@RamSetter(EnumRamVariables.TEMPCNTDI)
	void setTempCntDI(HexString hexString);
	@RamSetter(EnumRamVariables.TEMPCNTEF)
	void setTempCntEF(HexString hexString);
	@RamSetter(EnumRamVariables.RESETCNT)
	void setResetCnt(HexString hexString);
	@RamSetter(EnumRamVariables.LOGC)
	void setLogC(HexString hexString);
	@RamSetter(EnumRamVariables.VOLCALCPRESET)
	void setVolCalcPreset(HexString hexString);
	@RamSetter(EnumRamVariables.VOLUMEFLOW)
	void setVolumeFlow(HexString hexString);
	@RamSetter(EnumRamVariables.BATCAP)
	void setBatCap(HexString hexString);
	/**
	 * setSerialNum writes SERIALNUM. setDifFlow, which follows, writes DIFFLOW despite its
	 * single-F name.
	 */
	@RamSetter(EnumRamVariables.SERIALNUM)
	void setSerialNum(HexString hexString);
	@RamSetter(EnumRamVariables.DIFFLOW)
	void setDifFlow(HexString hexString);
	/**
	 * setCheckSum writes CHECKSUM as given. This interface computes nothing, so the caller
	 * supplies the value.
	 */
	@RamSetter(EnumRamVariables.CHECKSUM)
	void setCheckSum(HexString hexString);
	@RamSetter(EnumRamVariables.VIFFLOW)
	void setVifFlow(HexString hexString);
	@RamSetter(EnumRamVariables.MAXFLOW)
	void setMaxFlow(HexString hexString);
	@RamSetter(EnumRamVariables.MAXFLOWDATE)
	void setMaxFlowDate(HexString hexString);
	@RamSetter(EnumRamVariables.MAXTEMPFLOW)
	void setMaxTempFlow(HexString hexString);
	@RamSetter(EnumRamVariables.MAXTEMPDATEFLOW)
	void setMaxTempDateFlow(HexString hexString);
	@RamSetter(EnumRamVariables.MAXTEMPRETURN)
	void setMaxTempReturn(HexString hexString);
	@RamSetter(EnumRamVariables.MAXTEMPDATERETURN)
	void setMaxTempDateReturn(HexString hexString);
	@RamSetter(EnumRamVariables.MAXPOWER)
	void setMaxPower(HexString hexString);
	@RamSetter(EnumRamVariables.MAXPOWERDATE)
	void setMaxPowerDate(HexString hexString);
	@RamSetter(EnumRamVariables.VIFPOWER)
	void setVifPower(HexString hexString);
	@RamSetter(EnumRamVariables.ENERGYSECOND)
	void setEnergySecond(HexString hexString);
	@RamSetter(EnumRamVariables.VOLUMESECOND)
	void setVolumeSecond(HexString hexString);
	/**
	 * The CONTROL0 to CONTROL2 setters are apart from the DYNCONTROL and HFCONTROL setters.
	 */
	@RamSetter(EnumRamVariables.CONTROL0)
	void setControl0(HexString hexString);
	@RamSetter(EnumRamVariables.CONTROL1)
	void setControl1(HexString hexString);
	@RamSetter(EnumRamVariables.CONTROL2)
	void setControl2(HexString hexString);
	@RamSetter(EnumRamVariables.E256)
	void setE256(HexString hexString);
	@RamSetter(EnumRamVariables.SRC)
	void setSrc(HexString hexString);
	@RamSetter(EnumRamVariables.V256)
	void setV256(HexString hexString);
	@RamSetter(EnumRamVariables.VOLDEADPRESET)
	void setVolDeadPreset(HexString hexString);
	@RamSetter(EnumRamVariables.STATUS1)
	void setStatus1(HexString hexString);
	@RamSetter(EnumRamVariables.STATUS0)
	void setStatus0(HexString hexString);
	@RamSetter(EnumRamVariables.FUNCTIONECHO)
	void setFunctionEcho(HexString hexString);
	@RamSetter(EnumRamVariables.DST)
	void setDst(HexString hexString);
	@RamSetter(EnumRamVariables.LIFETIME)
	void setLifetime(HexString hexString);
	@RamSetter(EnumRamVariables.MANUFACTUREDATE)
	void setManufactureDate(HexString hexString);
	@RamSetter(EnumRamVariables.OPTIMEACCUL)
	void setOpTimeAccuL(HexString hexString);
	@RamSetter(EnumRamVariables.SYSTEMTICKS)
	void setSystemTicks(HexString hexString);
	@RamSetter(EnumRamVariables.BPINTERVAL)
	void setBPInterval(HexString hexString);
	@RamSetter(EnumRamVariables.BPCOUNTER)
	void setBPCounter(HexString hexString);
	@RamSetter(EnumRamVariables.BPTIMER)
	void setBPTimer(HexString hexString);
	/**
	 * The due-date setters mirror the getters: one type, and MAIN and SECOND sets with a start
	 * date, a weekday and values 1 to 3.
	 */
	@RamSetter(EnumRamVariables.DUEDATETYPE)
	void setDueDateType(HexString hexString);
	@RamSetter(EnumRamVariables.DUEDATESTARTDATEMAIN)
	void setDueDateStartDateMain(HexString hexString);
	@RamSetter(EnumRamVariables.DUEDATESTARTDAYOFWEEKMAIN)
	void setDueDateStartDayOfWeekMain(HexString hexString);
	@RamSetter(EnumRamVariables.DUEDATEVALUEMAIN1)
	void setDueDateValueMain1(HexString hexString);
	@RamSetter(EnumRamVariables.DUEDATEVALUEMAIN2)
	void setDueDateValueMain2(HexString hexString);
	@RamSetter(EnumRamVariables.DUEDATEVALUEMAIN3)
	void setDueDateValueMain3(HexString hexString);
	@RamSetter(EnumRamVariables.DUEDATESTARTDATESECOND)
	void setDueDateStartDateSecond(HexString hexString);
	@RamSetter(EnumRamVariables.DUEDATESTARTDAYOFWEEKSECOND)
	void setDueDateStartDayOfWeekSecond(HexString hexString);
	@RamSetter(EnumRamVariables.DUEDATEVALUESECOND1)
	void setDueDateValueSecond1(HexString hexString);
	@RamSetter(EnumRamVariables.DUEDATEVALUESECOND2)
	void setDueDateValueSecond2(HexString hexString);
	@RamSetter(EnumRamVariables.DUEDATEVALUESECOND3)
	void setDueDateValueSecond3(HexString hexString);
	@RamSetter(EnumRamVariables.DIFVOLUMEMAIN)
	void setDifVolumeMain(HexString hexString);
	@RamSetter(EnumRamVariables.DIFENERGYMAIN)
	void setDifEnergyMain(HexString hexString);
	@RamSetter(EnumRamVariables.DIFVOLUMESEC)
	void setDifVolumeSec(HexString hexString);
	@RamSetter(EnumRamVariables.DIFENERGYSEC)
	void setDifEnergySec(HexString hexString);
	/**
	 * The DIFDD and DIFDDV setters come in MAIN and SEC triplets, each on its own constant.
	 */
	@RamSetter(EnumRamVariables.DIFDDMAIN1)
	void setDifDdMain1(HexString hexString);
	@RamSetter(EnumRamVariables.DIFDDMAIN2)
	void setDifDdMain2(HexString hexString);
	@RamSetter(EnumRamVariables.DIFDDMAIN3)
	void setDifDdMain3(HexString hexString);
	@RamSetter(EnumRamVariables.DIFDDSEC1)
	void setDifDdSec1(HexString hexString);
	@RamSetter(EnumRamVariables.DIFDDSEC2)
	void setDifDdSec2(HexString hexString);
	@RamSetter(EnumRamVariables.DIFDDSEC3)
	void setDifDdSec3(HexString hexString);
	@RamSetter(EnumRamVariables.DIFDDVMAIN1)
	void setDifDdvMain1(HexString hexString);
	@RamSetter(EnumRamVariables.DIFDDVMAIN2)
	void setDifDdvMain2(HexString hexString);
	@RamSetter(EnumRamVariables.DIFDDVMAIN3)
	void setDifDdvMain3(HexString hexString);
	@RamSetter(EnumRamVariables.DIFDDVSEC1)
	void setDifDdvSec1(HexString hexString);
	@RamSetter(EnumRamVariables.DIFDDVSEC2)
	void setDifDdvSec2(HexString hexString);
	@RamSetter(EnumRamVariables.DIFDDVSEC3)
	void setDifDdvSec3(HexString hexString);
	@RamSetter(EnumRamVariables.GLYCOLFACTOR)
	void setGlycolFactor(HexString hexString);
	@RamSetter(EnumRamVariables.SETDATAREC)
	void setSetDataRec(HexString hexString);
	@RamSetter(EnumRamVariables.CALIBRATIONAKKU)
	void setCalibrationAkku(HexString hexString);
	/**
	 * setCurrentDate, setCurrentDay and the time setters each write one constant. Changing one
	 * does not change the others through this interface.
	 */
	@RamSetter(EnumRamVariables.CURRENTDATE)
	void setCurrentDate(HexString hexString);
	@RamSetter(EnumRamVariables.DYNCONTROL0)
	void setDynControl0(HexString hexString);
	@RamSetter(EnumRamVariables.DYNCONTROL1)
	void setDynControl1(HexString hexString);
	@RamSetter(EnumRamVariables.DYNCONTROL2)
	void setDynControl2(HexString hexString);
	@RamSetter(EnumRamVariables.DYNCONTROL3)
	void setDynControl3(HexString hexString);
	@RamSetter(EnumRamVariables.DYNCONTROL4)
	void setDynControl4(HexString hexString);
	@RamSetter(EnumRamVariables.CURRENTDAY)
	void setCurrentDay(HexString hexString);
	@RamSetter(EnumRamVariables.CURRENTTIME2S)
	void setCurrentTime2s(HexString hexString);
	/**
	 * HISTORYMONTHN01 to N16 take sixteen setters, with H01 to H16 after them.
	 */
	@RamSetter(EnumRamVariables.HISTORYMONTHN01)
	void setHistoryMonthN01(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHN02)
	void setHistoryMonthN02(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHN03)
	void setHistoryMonthN03(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHN04)
	void setHistoryMonthN04(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHN05)
	void setHistoryMonthN05(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHN06)
	void setHistoryMonthN06(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHN07)
	void setHistoryMonthN07(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHN08)
	void setHistoryMonthN08(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHN09)
	void setHistoryMonthN09(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHN10)
	void setHistoryMonthN10(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHN11)
	void setHistoryMonthN11(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHN12)
	void setHistoryMonthN12(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHN13)
	void setHistoryMonthN13(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHN14)
	void setHistoryMonthN14(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHN15)
	void setHistoryMonthN15(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHN16)
	void setHistoryMonthN16(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHH01)
	void setHistoryMonthH01(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHH02)
	void setHistoryMonthH02(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHH03)
	void setHistoryMonthH03(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHH04)
	void setHistoryMonthH04(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHH05)
	void setHistoryMonthH05(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHH06)
	void setHistoryMonthH06(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHH07)
	void setHistoryMonthH07(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHH08)
	void setHistoryMonthH08(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHH09)
	void setHistoryMonthH09(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHH10)
	void setHistoryMonthH10(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHH11)
	void setHistoryMonthH11(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHH12)
	void setHistoryMonthH12(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHH13)
	void setHistoryMonthH13(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHH14)
	void setHistoryMonthH14(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHH15)
	void setHistoryMonthH15(HexString hexString);
	@RamSetter(EnumRamVariables.HISTORYMONTHH16)
	void setHistoryMonthH16(HexString hexString);
	/**
	 * setCurrentTimeHour, setCurrentTimeMin and setCurrentTimeSec are three separate writes.
	 */
	@RamSetter(EnumRamVariables.CURRENTTIMEHOUR)
	void setCurrentTimeHour(HexString hexString);
	@RamSetter(EnumRamVariables.CURRENTTIMEMIN)
	void setCurrentTimeMin(HexString hexString);
	@RamSetter(EnumRamVariables.CURRENTTIMESEC)
	void setCurrentTimeSec(HexString hexString);
	@RamSetter(EnumRamVariables.BUTTONTIMER)
	void setButtonTimer(HexString hexString);
	@RamSetter(EnumRamVariables.TEMPTIME)
	void setTempTime(HexString hexString);
	@RamSetter(EnumRamVariables.DIFPOWER)
	void setDifPower(HexString hexString);
	/**
	 * The DUEDATEMAIN and DUEDATESECOND setters differ from the DUEDATEVALUE setters above.
	 */
	@RamSetter(EnumRamVariables.DUEDATEMAIN1)
	void setDueDateMain1(HexString hexString);
	@RamSetter(EnumRamVariables.DUEDATEMAIN2)
	void setDueDateMain2(HexString hexString);
	@RamSetter(EnumRamVariables.DUEDATEMAIN3)
	void setDueDateMain3(HexString hexString);
	@RamSetter(EnumRamVariables.DUEDATESECOND1)
	void setDueDateSecond1(HexString hexString);
	@RamSetter(EnumRamVariables.DUEDATESECOND2)
	void setDueDateSecond2(HexString hexString);
	@RamSetter(EnumRamVariables.DUEDATESECOND3)
	void setDueDateSecond3(HexString hexString);
	/**
	 * The MIDCOUNTER and display setters write single constants. DISPCNTH and DISPCNTL take two
	 * calls.
	 */
	@RamSetter(EnumRamVariables.MIDCOUNTER)
	void setMidCounter(HexString hexString);
	@RamSetter(EnumRamVariables.DISPLAST)
	void setDispLast(HexString hexString);
	@RamSetter(EnumRamVariables.DISPNUM)
	void setDispNum(HexString hexString);
	@RamSetter(EnumRamVariables.DISPCNTH)
	void setDispCntH(HexString hexString);
	@RamSetter(EnumRamVariables.DISPCNTL)
	void setDispCntL(HexString hexString);
	/**
	 * The F6 setters cover the same thirteen constants as the F6 getters.
	 */
	@RamSetter(EnumRamVariables.F6QUANTITY)
	void setF6Quantity(HexString hexString);
	@RamSetter(EnumRamVariables.F6FIRSTOCCMIN)
	void setF6FirstOccMin(HexString hexString);
	@RamSetter(EnumRamVariables.F6FIRSTOCCHOUR)
	void setF6FirstOccHour(HexString hexString);
	@RamSetter(EnumRamVariables.F6FIRSTOCCDATE)
	void setF6FirstOccDate(HexString hexString);
	@RamSetter(EnumRamVariables.F6FIRSTRESMIN)
	void setF6FirstResMin(HexString hexString);
	@RamSetter(EnumRamVariables.F6FIRSTRESHOUR)
	void setF6FirstResHour(HexString hexString);
	@RamSetter(EnumRamVariables.F6FIRSTRESDATE)
	void setF6FirstResDate(HexString hexString);
	@RamSetter(EnumRamVariables.F6LASTOCCMIN)
	void setF6LastOccMin(HexString hexString);
	@RamSetter(EnumRamVariables.F6LASTOCCHOUR)
	void setF6LastOccHour(HexString hexString);
	@RamSetter(EnumRamVariables.F6LASTOCCDATE)
	void setF6LastOccDate(HexString hexString);
	@RamSetter(EnumRamVariables.F6LASTRESMIN)
	void setF6LastResMin(HexString hexString);
	@RamSetter(EnumRamVariables.F6LASTRESHOUR)
	void setF6LastResHour(HexString hexString);
	@RamSetter(EnumRamVariables.F6LASTRESDATE)
	void setF6LastResDate(HexString hexString);
	/**
	 * The C1 setters are declared DATE, HOUR, MIN, the reverse of the getters, and they sit after
	 * F6 rather than after F3. Neither difference matters, because each setter carries its
	 * constant.
	 */
	@RamSetter(EnumRamVariables.C1FIRSTOCCDATE)
	void setC1FirstOccDate(HexString hexString);
	@RamSetter(EnumRamVariables.C1FIRSTOCCHOUR)
	void setC1FirstOccHour(HexString hexString);
	@RamSetter(EnumRamVariables.C1FIRSTOCCMIN)
	void setC1FirstOccMin(HexString hexString);

	/**
	 * The F5 setters repeat the F6 layout with F5 constants.
	 */
	@RamSetter(EnumRamVariables.F5QUANTITY)
	void setF5Quantity(HexString hexString);
	@RamSetter(EnumRamVariables.F5FIRSTOCCMIN)
	void setF5FirstOccMin(HexString hexString);
	@RamSetter(EnumRamVariables.F5FIRSTOCCHOUR)
	void setF5FirstOccHour(HexString hexString);
	@RamSetter(EnumRamVariables.F5FIRSTOCCDATE)
	void setF5FirstOccDate(HexString hexString);
	@RamSetter(EnumRamVariables.F5FIRSTRESMIN)
	void setF5FirstResMin(HexString hexString);
	@RamSetter(EnumRamVariables.F5FIRSTRESHOUR)
	void setF5FirstResHour(HexString hexString);
	@RamSetter(EnumRamVariables.F5FIRSTRESDATE)
	void setF5FirstResDate(HexString hexString);
	@RamSetter(EnumRamVariables.F5LASTOCCMIN)
	void setF5LastOccMin(HexString hexString);
	@RamSetter(EnumRamVariables.F5LASTOCCHOUR)
	void setF5LastOccHour(HexString hexString);
	@RamSetter(EnumRamVariables.F5LASTOCCDATE)
	void setF5LastOccDate(HexString hexString);
	@RamSetter(EnumRamVariables.F5LASTRESMIN)
	void setF5LastResMin(HexString hexString);
	@RamSetter(EnumRamVariables.F5LASTRESHOUR)
	void setF5LastResHour(HexString hexString);
	@RamSetter(EnumRamVariables.F5LASTRESDATE)
	void setF5LastResDate(HexString hexString);
	/**
	 * Each F4 setter is separated from its annotation by a blank line, which has no effect.
	 */
	@RamSetter(EnumRamVariables.F4QUANTITY)

	void setF4Quantity(HexString hexString);
	@RamSetter(EnumRamVariables.F4FIRSTOCCMIN)

	void setF4FirstOccMin(HexString hexString);
	@RamSetter(EnumRamVariables.F4FIRSTOCCHOUR)

	void setF4FirstOccHour(HexString hexString);
	@RamSetter(EnumRamVariables.F4FIRSTOCCDATE)

	void setF4FirstOccDate(HexString hexString);
	@RamSetter(EnumRamVariables.F4FIRSTRESMIN)

	void setF4FirstResMin(HexString hexString);
	@RamSetter(EnumRamVariables.F4FIRSTRESHOUR)

	void setF4FirstResHour(HexString hexString);
	@RamSetter(EnumRamVariables.F4FIRSTRESDATE)

	void setF4FirstResDate(HexString hexString);
	@RamSetter(EnumRamVariables.F4LASTOCCMIN)

	void setF4LastOccMin(HexString hexString);
	@RamSetter(EnumRamVariables.F4LASTOCCHOUR)

	void setF4LastOccHour(HexString hexString);
	@RamSetter(EnumRamVariables.F4LASTOCCDATE)

	void setF4LastOccDate(HexString hexString);
	@RamSetter(EnumRamVariables.F4LASTRESMIN)

	void setF4LastResMin(HexString hexString);
	@RamSetter(EnumRamVariables.F4LASTRESHOUR)

	void setF4LastResHour(HexString hexString);
	@RamSetter(EnumRamVariables.F4LASTRESDATE)

	void setF4LastResDate(HexString hexString);
	/**
	 * The F3 setters follow the same thirteen-entry layout.
	 */
	@RamSetter(EnumRamVariables.F3QUANTITY)
	void setF3Quantity(HexString hexString);
	@RamSetter(EnumRamVariables.F3FIRSTOCCMIN)
	void setF3FirstOccMin(HexString hexString);
	@RamSetter(EnumRamVariables.F3FIRSTOCCHOUR)
	void setF3FirstOccHour(HexString hexString);
	@RamSetter(EnumRamVariables.F3FIRSTOCCDATE)
	void setF3FirstOccDate(HexString hexString);
	@RamSetter(EnumRamVariables.F3FIRSTRESMIN)
	void setF3FirstResMin(HexString hexString);
	@RamSetter(EnumRamVariables.F3FIRSTRESHOUR)
	void setF3FirstResHour(HexString hexString);
	@RamSetter(EnumRamVariables.F3FIRSTRESDATE)
	void setF3FirstResDate(HexString hexString);
	@RamSetter(EnumRamVariables.F3LASTOCCMIN)
	void setF3LastOccMin(HexString hexString);
	@RamSetter(EnumRamVariables.F3LASTOCCHOUR)
	void setF3LastOccHour(HexString hexString);
	@RamSetter(EnumRamVariables.F3LASTOCCDATE)
	void setF3LastOccDate(HexString hexString);
	@RamSetter(EnumRamVariables.F3LASTRESMIN)
	void setF3LastResMin(HexString hexString);
	@RamSetter(EnumRamVariables.F3LASTRESHOUR)
	void setF3LastResHour(HexString hexString);
	@RamSetter(EnumRamVariables.F3LASTRESDATE)
	void setF3LastResDate(HexString hexString);
	/**
	 * The F1 setters list occurrence before Res, as the F1 getters do.
	 */
	@RamSetter(EnumRamVariables.F1QUANTITY)
	void setF1Quantity(HexString hexString);
	@RamSetter(EnumRamVariables.F1FIRSTOCCMIN)
	void setF1FirstOccMin(HexString hexString);
	@RamSetter(EnumRamVariables.F1FIRSTOCCHOUR)
	void setF1FirstOccHour(HexString hexString);
	@RamSetter(EnumRamVariables.F1FIRSTOCCDATE)
	void setF1FirstOccDate(HexString hexString);
	@RamSetter(EnumRamVariables.F1LASTOCCMIN)
	void setF1LastOccMin(HexString hexString);
	@RamSetter(EnumRamVariables.F1LASTOCCHOUR)
	void setF1LastOccHour(HexString hexString);
	@RamSetter(EnumRamVariables.F1LASTOCCDATE)
	void setF1LastOccDate(HexString hexString);
	@RamSetter(EnumRamVariables.F1FIRSTRESMIN)
	void setF1FirstResMin(HexString hexString);
	@RamSetter(EnumRamVariables.F1FIRSTRESHOUR)
	void setF1FirstResHour(HexString hexString);
	@RamSetter(EnumRamVariables.F1FIRSTRESDATE)
	void setF1FirstResDate(HexString hexString);
	@RamSetter(EnumRamVariables.F1LASTRESMIN)
	void setF1LastResMin(HexString hexString);
	@RamSetter(EnumRamVariables.F1LASTRESHOUR)
	void setF1LastResHour(HexString hexString);
	/**
	 * setF1LastResDate closes the setter block, which pairs with the last getter,
	 * getF1LastResDate.
	 */
	@RamSetter(EnumRamVariables.F1LASTRESDATE)
	void setF1LastResDate(HexString hexString);
}
