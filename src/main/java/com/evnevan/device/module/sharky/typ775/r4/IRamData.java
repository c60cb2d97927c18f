package com.evnevan.device.module.sharky.typ775.r4;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

// A set of getters, each annotated with RamGetter, that return the hex value of one
// RAM variable from EnumRamVariables.
public interface IRamData extends IGenericRamData<EnumRamVariables> {

	////////////////////////////////////////////////////////////////////////////////////
	// Ram Variables
	////////////////////////////////////////////////////////////////////////////////////
	@Annotations.RamGetter(EnumRamVariables.ALARM)
	HexString getALARM();

	/**
	 * Each getter is named "get" plus the exact constant name, and its annotation names that same
	 * constant. A rename has to change both together to keep that pairing. From this entry on,
	 * getters are listed in string order of the constant name. Java gives the declaration order of
	 * interface methods no meaning, so that order only helps readers find an entry.
	 */
	@Annotations.RamGetter(EnumRamVariables.AKCLR)
	HexString getAKCLR();

	@Annotations.RamGetter(EnumRamVariables.AN201)
	HexString getAN201();

	@Annotations.RamGetter(EnumRamVariables.AN202)
	HexString getAN202();

	@Annotations.RamGetter(EnumRamVariables.ANDIGIT1)
	HexString getANDIGIT1();

	@Annotations.RamGetter(EnumRamVariables.ANDIGIT2)
	HexString getANDIGIT2();

	@Annotations.RamGetter(EnumRamVariables.ANERR1)
	HexString getANERR1();

	@Annotations.RamGetter(EnumRamVariables.ANERR2)
	HexString getANERR2();

	@Annotations.RamGetter(EnumRamVariables.ANLDT)
	HexString getANLDT();

	@Annotations.RamGetter(EnumRamVariables.ANLMW)
	HexString getANLMW();

	@Annotations.RamGetter(EnumRamVariables.ANSRC1)
	HexString getANSRC1();

	@Annotations.RamGetter(EnumRamVariables.ANSRC2)
	HexString getANSRC2();

	/**
	 * ATELORTEL0 and ATELORTEL1 are a pair. With single-digit indices, string order and numeric
	 * order agree, so the pair reads in sequence.
	 */
	@Annotations.RamGetter(EnumRamVariables.ATELORTEL0)
	HexString getATELORTEL0();

	@Annotations.RamGetter(EnumRamVariables.ATELORTEL1)
	HexString getATELORTEL1();

	@Annotations.RamGetter(EnumRamVariables.BATDATE)
	HexString getBATDATE();

	@Annotations.RamGetter(EnumRamVariables.BATDAYS)
	HexString getBATDAYS();

	@Annotations.RamGetter(EnumRamVariables.BATTDIS)
	HexString getBATTDIS();

	@Annotations.RamGetter(EnumRamVariables.BTSTAU)
	HexString getBTSTAU();

	@Annotations.RamGetter(EnumRamVariables.BTT)
	HexString getBTT();

	@Annotations.RamGetter(EnumRamVariables.BTTSTOP)
	HexString getBTTSTOP();

	@Annotations.RamGetter(EnumRamVariables.BTU)
	HexString getBTU();

	/**
	 * CKORRK0 to CKORRK4 are five indexed getters. With single-digit indices, string order and
	 * numeric order agree, so they read in sequence.
	 */
	@Annotations.RamGetter(EnumRamVariables.CKORRK0)
	HexString getCKORRK0();

	@Annotations.RamGetter(EnumRamVariables.CKORRK1)
	HexString getCKORRK1();

	@Annotations.RamGetter(EnumRamVariables.CKORRK2)
	HexString getCKORRK2();

	@Annotations.RamGetter(EnumRamVariables.CKORRK3)
	HexString getCKORRK3();

	@Annotations.RamGetter(EnumRamVariables.CKORRK4)
	HexString getCKORRK4();

	@Annotations.RamGetter(EnumRamVariables.DATEPL)
	HexString getDATEPL();

	@Annotations.RamGetter(EnumRamVariables.DDTSWKOR)
	HexString getDDTSWKOR();

	@Annotations.RamGetter(EnumRamVariables.DEFAULTID)
	HexString getDEFAULTID();

	@Annotations.RamGetter(EnumRamVariables.DENOMVE)
	HexString getDENOMVE();

	@Annotations.RamGetter(EnumRamVariables.DISEAK)
	HexString getDISEAK();

	/**
	 * DISP sorts before DISPMSP, DISPPTR and the DISPTAB entries because a name sorts ahead of
	 * every longer name that starts with it.
	 */
	@Annotations.RamGetter(EnumRamVariables.DISP)
	HexString getDISP();

	@Annotations.RamGetter(EnumRamVariables.DISPMSP)
	HexString getDISPMSP();

	@Annotations.RamGetter(EnumRamVariables.DISPPTR)
	HexString getDISPPTR();

	/**
	 * DISPT0MAX sorts ahead of DISPTAB because the character '0' comes before 'A' in string order.
	 */
	@Annotations.RamGetter(EnumRamVariables.DISPT0MAX)
	HexString getDISPT0MAX();

	/**
	 * DISPTAB stands alone with no index. It is separate from the indexed getters DISPTAB0 to
	 * DISPTAB69 below, which number 70 in all.
	 */
	@Annotations.RamGetter(EnumRamVariables.DISPTAB)
	HexString getDISPTAB();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB0)
	HexString getDISPTAB0();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB1)
	HexString getDISPTAB1();

	/**
	 * String order puts index 10 right after 1 and ahead of 2. For DISPTAB the indices therefore
	 * run 0, 1, 10 to 19, 2, 20 to 29 and so on, ending with 60 to 69, 7, 8, 9. Look an entry up
	 * by its full name rather than by its position.
	 */
	@Annotations.RamGetter(EnumRamVariables.DISPTAB10)
	HexString getDISPTAB10();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB11)
	HexString getDISPTAB11();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB12)
	HexString getDISPTAB12();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB13)
	HexString getDISPTAB13();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB14)
	HexString getDISPTAB14();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB15)
	HexString getDISPTAB15();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB16)
	HexString getDISPTAB16();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB17)
	HexString getDISPTAB17();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB18)
	HexString getDISPTAB18();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB19)
	HexString getDISPTAB19();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB2)
	HexString getDISPTAB2();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB20)
	HexString getDISPTAB20();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB21)
	HexString getDISPTAB21();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB22)
	HexString getDISPTAB22();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB23)
	HexString getDISPTAB23();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB24)
	HexString getDISPTAB24();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB25)
	HexString getDISPTAB25();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB26)
	HexString getDISPTAB26();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB27)
	HexString getDISPTAB27();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB28)
	HexString getDISPTAB28();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB29)
	HexString getDISPTAB29();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB3)
	HexString getDISPTAB3();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB30)
	HexString getDISPTAB30();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB31)
	HexString getDISPTAB31();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB32)
	HexString getDISPTAB32();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB33)
	HexString getDISPTAB33();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB34)
	HexString getDISPTAB34();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB35)
	HexString getDISPTAB35();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB36)
	HexString getDISPTAB36();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB37)
	HexString getDISPTAB37();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB38)
	HexString getDISPTAB38();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB39)
	HexString getDISPTAB39();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB4)
	HexString getDISPTAB4();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB40)
	HexString getDISPTAB40();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB41)
	HexString getDISPTAB41();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB42)
	HexString getDISPTAB42();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB43)
	HexString getDISPTAB43();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB44)
	HexString getDISPTAB44();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB45)
	HexString getDISPTAB45();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB46)
	HexString getDISPTAB46();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB47)
	HexString getDISPTAB47();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB48)
	HexString getDISPTAB48();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB49)
	HexString getDISPTAB49();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB5)
	HexString getDISPTAB5();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB50)
	HexString getDISPTAB50();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB51)
	HexString getDISPTAB51();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB52)
	HexString getDISPTAB52();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB53)
	HexString getDISPTAB53();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB54)
	HexString getDISPTAB54();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB55)
	HexString getDISPTAB55();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB56)
	HexString getDISPTAB56();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB57)
	HexString getDISPTAB57();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB58)
	HexString getDISPTAB58();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB59)
	HexString getDISPTAB59();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB6)
	HexString getDISPTAB6();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB60)
	HexString getDISPTAB60();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB61)
	HexString getDISPTAB61();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB62)
	HexString getDISPTAB62();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB63)
	HexString getDISPTAB63();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB64)
	HexString getDISPTAB64();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB65)
	HexString getDISPTAB65();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB66)
	HexString getDISPTAB66();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB67)
	HexString getDISPTAB67();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB68)
	HexString getDISPTAB68();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB69)
	HexString getDISPTAB69();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB7)
	HexString getDISPTAB7();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB8)
	HexString getDISPTAB8();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB9)
	HexString getDISPTAB9();

	@Annotations.RamGetter(EnumRamVariables.DTFPMAX)
	HexString getDTFPMAX();

	@Annotations.RamGetter(EnumRamVariables.DTFQMAX)
	HexString getDTFQMAX();

	/**
	 * DTFQMAX0 follows DTFQMAX because the shorter name sorts first. The same rule places DUFAMAX0
	 * after DUFAMAX and EBORTFIXDISLGM after EBORTFIX.
	 */
	@Annotations.RamGetter(EnumRamVariables.DTFQMAX0)
	HexString getDTFQMAX0();

	@Annotations.RamGetter(EnumRamVariables.DTFTDMAX)
	HexString getDTFTDMAX();

	@Annotations.RamGetter(EnumRamVariables.DTFTRMAX)
	HexString getDTFTRMAX();

	@Annotations.RamGetter(EnumRamVariables.DTFTVMAX)
	HexString getDTFTVMAX();

	@Annotations.RamGetter(EnumRamVariables.DTFZEIT)
	HexString getDTFZEIT();

	@Annotations.RamGetter(EnumRamVariables.DTGPMAX0)
	HexString getDTGPMAX0();

	@Annotations.RamGetter(EnumRamVariables.DTNORM)
	HexString getDTNORM();

	@Annotations.RamGetter(EnumRamVariables.DTSWKOR)
	HexString getDTSWKOR();

	@Annotations.RamGetter(EnumRamVariables.DUFAMAX)
	HexString getDUFAMAX();

	@Annotations.RamGetter(EnumRamVariables.DUFAMAX0)
	HexString getDUFAMAX0();

	@Annotations.RamGetter(EnumRamVariables.DUSMES8H)
	HexString getDUSMES8H();

	@Annotations.RamGetter(EnumRamVariables.EBKAELTE)
	HexString getEBKAELTE();

	/**
	 * EBORTFIX and EBORTFIXDISLGM sort ahead of the EBOTXT entries because 'R' comes before 'T' at
	 * the fifth character.
	 */
	@Annotations.RamGetter(EnumRamVariables.EBORTFIX)
	HexString getEBORTFIX();

	@Annotations.RamGetter(EnumRamVariables.EBORTFIXDISLGM)
	HexString getEBORTFIXDISLGM();

	/**
	 * EBOTXTCOLD0 to EBOTXTCOLD7 and EBOTXTHOT0 to EBOTXTHOT7 form two matching sets of eight
	 * getters. COLD sorts before HOT, so the whole cold set comes first.
	 */
	@Annotations.RamGetter(EnumRamVariables.EBOTXTCOLD0)
	HexString getEBOTXTCOLD0();

	@Annotations.RamGetter(EnumRamVariables.EBOTXTCOLD1)
	HexString getEBOTXTCOLD1();

	@Annotations.RamGetter(EnumRamVariables.EBOTXTCOLD2)
	HexString getEBOTXTCOLD2();

	@Annotations.RamGetter(EnumRamVariables.EBOTXTCOLD3)
	HexString getEBOTXTCOLD3();

	@Annotations.RamGetter(EnumRamVariables.EBOTXTCOLD4)
	HexString getEBOTXTCOLD4();

	@Annotations.RamGetter(EnumRamVariables.EBOTXTCOLD5)
	HexString getEBOTXTCOLD5();

	@Annotations.RamGetter(EnumRamVariables.EBOTXTCOLD6)
	HexString getEBOTXTCOLD6();

	@Annotations.RamGetter(EnumRamVariables.EBOTXTCOLD7)
	HexString getEBOTXTCOLD7();

	@Annotations.RamGetter(EnumRamVariables.EBOTXTHOT0)
	HexString getEBOTXTHOT0();

	@Annotations.RamGetter(EnumRamVariables.EBOTXTHOT1)
	HexString getEBOTXTHOT1();

	@Annotations.RamGetter(EnumRamVariables.EBOTXTHOT2)
	HexString getEBOTXTHOT2();

	@Annotations.RamGetter(EnumRamVariables.EBOTXTHOT3)
	HexString getEBOTXTHOT3();

	@Annotations.RamGetter(EnumRamVariables.EBOTXTHOT4)
	HexString getEBOTXTHOT4();

	@Annotations.RamGetter(EnumRamVariables.EBOTXTHOT5)
	HexString getEBOTXTHOT5();

	@Annotations.RamGetter(EnumRamVariables.EBOTXTHOT6)
	HexString getEBOTXTHOT6();

	@Annotations.RamGetter(EnumRamVariables.EBOTXTHOT7)
	HexString getEBOTXTHOT7();

	@Annotations.RamGetter(EnumRamVariables.EEH0MODE)
	HexString getEEH0MODE();

	@Annotations.RamGetter(EnumRamVariables.EEH0PTR)
	HexString getEEH0PTR();

	@Annotations.RamGetter(EnumRamVariables.EEH0VOLL)
	HexString getEEH0VOLL();

	@Annotations.RamGetter(EnumRamVariables.EEH1MODE)
	HexString getEEH1MODE();

	@Annotations.RamGetter(EnumRamVariables.EEH1PTR)
	HexString getEEH1PTR();

	@Annotations.RamGetter(EnumRamVariables.EEH1PTRMAX)
	HexString getEEH1PTRMAX();

	/**
	 * EEH1TAB stands alone with no index. The indexed getters EEH1TAB0 to EEH1TAB24 follow it, 25
	 * in all, in the same string order: 0, 1, 10 to 19, 2, 20 to 24, then 3 to 9.
	 */
	@Annotations.RamGetter(EnumRamVariables.EEH1TAB)
	HexString getEEH1TAB();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB0)
	HexString getEEH1TAB0();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB1)
	HexString getEEH1TAB1();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB10)
	HexString getEEH1TAB10();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB11)
	HexString getEEH1TAB11();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB12)
	HexString getEEH1TAB12();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB13)
	HexString getEEH1TAB13();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB14)
	HexString getEEH1TAB14();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB15)
	HexString getEEH1TAB15();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB16)
	HexString getEEH1TAB16();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB17)
	HexString getEEH1TAB17();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB18)
	HexString getEEH1TAB18();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB19)
	HexString getEEH1TAB19();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB2)
	HexString getEEH1TAB2();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB20)
	HexString getEEH1TAB20();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB21)
	HexString getEEH1TAB21();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB22)
	HexString getEEH1TAB22();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB23)
	HexString getEEH1TAB23();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB24)
	HexString getEEH1TAB24();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB3)
	HexString getEEH1TAB3();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB4)
	HexString getEEH1TAB4();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB5)
	HexString getEEH1TAB5();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB6)
	HexString getEEH1TAB6();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB7)
	HexString getEEH1TAB7();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB8)
	HexString getEEH1TAB8();

	@Annotations.RamGetter(EnumRamVariables.EEH1TAB9)
	HexString getEEH1TAB9();

	/**
	 * EEH1VOLL comes after every EEH1TAB entry because 'V' sorts after 'T'. The EEH1 group
	 * therefore ends here, ahead of EEH2MODE.
	 */
	@Annotations.RamGetter(EnumRamVariables.EEH1VOLL)
	HexString getEEH1VOLL();

	@Annotations.RamGetter(EnumRamVariables.EEH2MODE)
	HexString getEEH2MODE();

	@Annotations.RamGetter(EnumRamVariables.EEH2PTR)
	HexString getEEH2PTR();

	@Annotations.RamGetter(EnumRamVariables.EEH2PTRMAX)
	HexString getEEH2PTRMAX();

	/**
	 * The EEH2 table getters keep the same string order, so EEH2TAB3 comes after EEH2TAB24.
	 */
	@Annotations.RamGetter(EnumRamVariables.EEH2TAB)
	HexString getEEH2TAB();

	@Annotations.RamGetter(EnumRamVariables.EEH2TAB0)
	HexString getEEH2TAB0();

	@Annotations.RamGetter(EnumRamVariables.EEH2TAB1)
	HexString getEEH2TAB1();

	@Annotations.RamGetter(EnumRamVariables.EEH2TAB10)
	HexString getEEH2TAB10();

	@Annotations.RamGetter(EnumRamVariables.EEH2TAB11)
	HexString getEEH2TAB11();

	@Annotations.RamGetter(EnumRamVariables.EEH2TAB12)
	HexString getEEH2TAB12();

	@Annotations.RamGetter(EnumRamVariables.EEH2TAB13)
	HexString getEEH2TAB13();

	@Annotations.RamGetter(EnumRamVariables.EEH2TAB14)
	HexString getEEH2TAB14();

	@Annotations.RamGetter(EnumRamVariables.EEH2TAB15)
	HexString getEEH2TAB15();

	@Annotations.RamGetter(EnumRamVariables.EEH2TAB16)
	HexString getEEH2TAB16();

	@Annotations.RamGetter(EnumRamVariables.EEH2TAB17)
	HexString getEEH2TAB17();

	@Annotations.RamGetter(EnumRamVariables.EEH2TAB18)
	HexString getEEH2TAB18();

	@Annotations.RamGetter(EnumRamVariables.EEH2TAB19)
	HexString getEEH2TAB19();

	@Annotations.RamGetter(EnumRamVariables.EEH2TAB2)
	HexString getEEH2TAB2();

	@Annotations.RamGetter(EnumRamVariables.EEH2TAB20)
	HexString getEEH2TAB20();

	@Annotations.RamGetter(EnumRamVariables.EEH2TAB21)
	HexString getEEH2TAB21();

	@Annotations.RamGetter(EnumRamVariables.EEH2TAB22)
	HexString getEEH2TAB22();

	@Annotations.RamGetter(EnumRamVariables.EEH2TAB23)
	HexString getEEH2TAB23();

	@Annotations.RamGetter(EnumRamVariables.EEH2TAB24)
	HexString getEEH2TAB24();

	@Annotations.RamGetter(EnumRamVariables.EEH2TAB3)
	HexString getEEH2TAB3();

}
