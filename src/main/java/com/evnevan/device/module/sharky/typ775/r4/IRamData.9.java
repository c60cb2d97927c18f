package com.evnevan.device.module.sharky.typ775.r4;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * RAM data interface. Declares setters, each bound to one RAM variable through a
 * RamSetter annotation.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables> {

	/**
	 * Every setter here follows one pattern: the RamSetter annotation names an EnumRamVariables
	 * constant, and the method is "set" plus that same constant name. Keep the two identical when
	 * adding or renaming a setter, so the method name never suggests a variable other than the one
	 * the annotation binds. The parameter is called retVal, but it is the value being written.
	 */
	@Annotations.RamSetter(EnumRamVariables.ST2TARIF2A)
	public void setST2TARIF2A(HexString retVal);

	/**
	 * The ST2 setters come in A and L pairs that share a stem: TARIF2, TASWV1, TASWV2 and
	 * VOLA/VOLL. Each member of a pair is still bound to its own constant.
	 */
	@Annotations.RamSetter(EnumRamVariables.ST2TARIF2L)
	public void setST2TARIF2L(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.ST2TASWV1A)
	public void setST2TASWV1A(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.ST2TASWV1L)
	public void setST2TASWV1L(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.ST2TASWV2A)
	public void setST2TASWV2A(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.ST2TASWV2L)
	public void setST2TASWV2L(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.ST2VOLA)
	public void setST2VOLA(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.ST2VOLL)
	public void setST2VOLL(HexString retVal);

	/**
	 * The STUETZ family runs from 01 to 89, one setter per index, each bound to its own constant.
	 * A new index needs the same two-digit form (for example STUETZ90) in both the annotation and
	 * the method name.
	 */
	@Annotations.RamSetter(EnumRamVariables.STUETZ01)
	public void setSTUETZ01(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ02)
	public void setSTUETZ02(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ03)
	public void setSTUETZ03(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ04)
	public void setSTUETZ04(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ05)
	public void setSTUETZ05(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ06)
	public void setSTUETZ06(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ07)
	public void setSTUETZ07(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ08)
	public void setSTUETZ08(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ09)
	public void setSTUETZ09(HexString retVal);

	/**
	 * STUETZ10 sorts after STUETZ09 only because the numbers are zero-padded to two digits.
	 * Without padding, STUETZ10 would sort between STUETZ1 and STUETZ2, and numeric order would no
	 * longer match the file's alphabetical order.
	 */
	@Annotations.RamSetter(EnumRamVariables.STUETZ10)
	public void setSTUETZ10(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ11)
	public void setSTUETZ11(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ12)
	public void setSTUETZ12(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ13)
	public void setSTUETZ13(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ14)
	public void setSTUETZ14(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ15)
	public void setSTUETZ15(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ16)
	public void setSTUETZ16(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ17)
	public void setSTUETZ17(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ18)
	public void setSTUETZ18(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ19)
	public void setSTUETZ19(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ20)
	public void setSTUETZ20(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ21)
	public void setSTUETZ21(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ22)
	public void setSTUETZ22(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ23)
	public void setSTUETZ23(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ24)
	public void setSTUETZ24(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ25)
	public void setSTUETZ25(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ26)
	public void setSTUETZ26(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ27)
	public void setSTUETZ27(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ28)
	public void setSTUETZ28(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ29)
	public void setSTUETZ29(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ30)
	public void setSTUETZ30(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ31)
	public void setSTUETZ31(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ32)
	public void setSTUETZ32(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ33)
	public void setSTUETZ33(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ34)
	public void setSTUETZ34(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ35)
	public void setSTUETZ35(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ36)
	public void setSTUETZ36(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ37)
	public void setSTUETZ37(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ38)
	public void setSTUETZ38(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ39)
	public void setSTUETZ39(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ40)
	public void setSTUETZ40(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ41)
	public void setSTUETZ41(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ42)
	public void setSTUETZ42(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ43)
	public void setSTUETZ43(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ44)
	public void setSTUETZ44(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ45)
	public void setSTUETZ45(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ46)
	public void setSTUETZ46(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ47)
	public void setSTUETZ47(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ48)
	public void setSTUETZ48(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ49)
	public void setSTUETZ49(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ50)
	public void setSTUETZ50(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ51)
	public void setSTUETZ51(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ52)
	public void setSTUETZ52(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ53)
	public void setSTUETZ53(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ54)
	public void setSTUETZ54(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ55)
	public void setSTUETZ55(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ56)
	public void setSTUETZ56(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ57)
	public void setSTUETZ57(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ58)
	public void setSTUETZ58(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ59)
	public void setSTUETZ59(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ60)
	public void setSTUETZ60(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ61)
	public void setSTUETZ61(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ62)
	public void setSTUETZ62(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ63)
	public void setSTUETZ63(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ64)
	public void setSTUETZ64(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ65)
	public void setSTUETZ65(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ66)
	public void setSTUETZ66(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ67)
	public void setSTUETZ67(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ68)
	public void setSTUETZ68(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ69)
	public void setSTUETZ69(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ70)
	public void setSTUETZ70(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ71)
	public void setSTUETZ71(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ72)
	public void setSTUETZ72(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ73)
	public void setSTUETZ73(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ74)
	public void setSTUETZ74(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ75)
	public void setSTUETZ75(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ76)
	public void setSTUETZ76(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ77)
	public void setSTUETZ77(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ78)
	public void setSTUETZ78(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ79)
	public void setSTUETZ79(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ80)
	public void setSTUETZ80(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ81)
	public void setSTUETZ81(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ82)
	public void setSTUETZ82(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ83)
	public void setSTUETZ83(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ84)
	public void setSTUETZ84(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ85)
	public void setSTUETZ85(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ86)
	public void setSTUETZ86(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ87)
	public void setSTUETZ87(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ88)
	public void setSTUETZ88(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUETZ89)
	public void setSTUETZ89(HexString retVal);

	/**
	 * STUNDEPMAX0 and STUNDEQMAX0 each have only index 0. The trailing digit is part of the
	 * constant name and has to be kept exactly as it stands.
	 */
	@Annotations.RamSetter(EnumRamVariables.STUNDEPMAX0)
	public void setSTUNDEPMAX0(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUNDEQMAX0)
	public void setSTUNDEQMAX0(HexString retVal);

	/**
	 * SWBUILD and SWVER are single setters with no index. They sit in alphabetical order between
	 * the STUNDE and T1GM6 entries.
	 */
	@Annotations.RamSetter(EnumRamVariables.SWBUILD)
	public void setSWBUILD(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.SWVER)
	public void setSWVER(HexString retVal);

	/**
	 * The T1GM6OFF indices run from 0 to 6, giving seven setters. The matching T1GM6ON group below
	 * uses the same 0 to 6 range, so both lists have to grow or shrink together to stay paired.
	 */
	@Annotations.RamSetter(EnumRamVariables.T1GM6OFF0)
	public void setT1GM6OFF0(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T1GM6OFF1)
	public void setT1GM6OFF1(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T1GM6OFF2)
	public void setT1GM6OFF2(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T1GM6OFF3)
	public void setT1GM6OFF3(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T1GM6OFF4)
	public void setT1GM6OFF4(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T1GM6OFF5)
	public void setT1GM6OFF5(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T1GM6OFF6)
	public void setT1GM6OFF6(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T1GM6ON0)
	public void setT1GM6ON0(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T1GM6ON1)
	public void setT1GM6ON1(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T1GM6ON2)
	public void setT1GM6ON2(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T1GM6ON3)
	public void setT1GM6ON3(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T1GM6ON4)
	public void setT1GM6ON4(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T1GM6ON5)
	public void setT1GM6ON5(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T1GM6ON6)
	public void setT1GM6ON6(HexString retVal);

	/**
	 * The T2GM6 groups repeat the T1GM6 layout: seven OFF setters (0 to 6), then seven ON setters
	 * (0 to 6). The 1 or 2 after the leading T is the only difference between the two blocks.
	 */
	@Annotations.RamSetter(EnumRamVariables.T2GM6OFF0)
	public void setT2GM6OFF0(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T2GM6OFF1)
	public void setT2GM6OFF1(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T2GM6OFF2)
	public void setT2GM6OFF2(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T2GM6OFF3)
	public void setT2GM6OFF3(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T2GM6OFF4)
	public void setT2GM6OFF4(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T2GM6OFF5)
	public void setT2GM6OFF5(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T2GM6OFF6)
	public void setT2GM6OFF6(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T2GM6ON0)
	public void setT2GM6ON0(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T2GM6ON1)
	public void setT2GM6ON1(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T2GM6ON2)
	public void setT2GM6ON2(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T2GM6ON3)
	public void setT2GM6ON3(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T2GM6ON4)
	public void setT2GM6ON4(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T2GM6ON5)
	public void setT2GM6ON5(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.T2GM6ON6)
	public void setT2GM6ON6(HexString retVal);

	/**
	 * In TA1PL to TA4PL the index sits inside the name, not at the end. Alphabetical order still
	 * gives 1 to 4 only while the index stays a single digit.
	 */
	@Annotations.RamSetter(EnumRamVariables.TA1PL)
	public void setTA1PL(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TA2PL)
	public void setTA2PL(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TA3PL)
	public void setTA3PL(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TA4PL)
	public void setTA4PL(HexString retVal);

	/**
	 * The TAANDN family starts at index 2 and ends at 4. Its neighbours TACLR, TASW, TASWO and
	 * TATFSW run from 1 to 4, so index 1 is not part of this group.
	 */
	@Annotations.RamSetter(EnumRamVariables.TAANDN2)
	public void setTAANDN2(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TAANDN3)
	public void setTAANDN3(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TAANDN4)
	public void setTAANDN4(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TACLR1)
	public void setTACLR1(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TACLR2)
	public void setTACLR2(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TACLR3)
	public void setTACLR3(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TACLR4)
	public void setTACLR4(HexString retVal);

	/**
	 * TACM, TAGM, TAKEN, TARIFAK and TARIFDEF each run from 1 to 5. The TACLR group just above
	 * runs only from 1 to 4, so indices are not shared across these families.
	 */
	@Annotations.RamSetter(EnumRamVariables.TACM1)
	public void setTACM1(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TACM2)
	public void setTACM2(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TACM3)
	public void setTACM3(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TACM4)
	public void setTACM4(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TACM5)
	public void setTACM5(HexString retVal);

	/**
	 * TAENQ3Q4 stands on its own. Its digits belong to the name and do not mark a position in a
	 * numbered family.
	 */
	@Annotations.RamSetter(EnumRamVariables.TAENQ3Q4)
	public void setTAENQ3Q4(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TAGM1)
	public void setTAGM1(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TAGM2)
	public void setTAGM2(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TAGM3)
	public void setTAGM3(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TAGM4)
	public void setTAGM4(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TAGM5)
	public void setTAGM5(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TAKEN1)
	public void setTAKEN1(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TAKEN2)
	public void setTAKEN2(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TAKEN3)
	public void setTAKEN3(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TAKEN4)
	public void setTAKEN4(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TAKEN5)
	public void setTAKEN5(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TARIFAK1)
	public void setTARIFAK1(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TARIFAK2)
	public void setTARIFAK2(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TARIFAK3)
	public void setTARIFAK3(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TARIFAK4)
	public void setTARIFAK4(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TARIFAK5)
	public void setTARIFAK5(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TARIFDEF1)
	public void setTARIFDEF1(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TARIFDEF2)
	public void setTARIFDEF2(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TARIFDEF3)
	public void setTARIFDEF3(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TARIFDEF4)
	public void setTARIFDEF4(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TARIFDEF5)
	public void setTARIFDEF5(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TASKEN)
	public void setTASKEN(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TASTE)
	public void setTASTE(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TASW1)
	public void setTASW1(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TASW2)
	public void setTASW2(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TASW3)
	public void setTASW3(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TASW4)
	public void setTASW4(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TASWO1)
	public void setTASWO1(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TASWO2)
	public void setTASWO2(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TASWO3)
	public void setTASWO3(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TASWO4)
	public void setTASWO4(HexString retVal);

	/**
	 * TATFSW1 to TATFSW4 close the TA groups with four entries. This matches TASW and TASWO, which
	 * also run from 1 to 4.
	 */
	@Annotations.RamSetter(EnumRamVariables.TATFSW1)
	public void setTATFSW1(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TATFSW2)
	public void setTATFSW2(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TATFSW3)
	public void setTATFSW3(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TATFSW4)
	public void setTATFSW4(HexString retVal);

	/**
	 * TDAMAX, TDAV and TDMAKKT are single setters. They follow the TA groups because of plain
	 * alphabetical order, not because they are related to them.
	 */
	@Annotations.RamSetter(EnumRamVariables.TDAMAX)
	public void setTDAMAX(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TDAV)
	public void setTDAV(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TDMAKKT)
	public void setTDMAKKT(HexString retVal);

	/**
	 * The setters are sorted by constant name, and this is the last one. A new setter belongs at
	 * its sorted position rather than automatically at the end, so each family stays together. The
	 * interface sets no length or format rule on the HexString argument and does not rule out
	 * null; any such check belongs to the implementing class.
	 */
	@Annotations.RamSetter(EnumRamVariables.TECOOLID)
	public void setTECOOLID(HexString retVal);

}
