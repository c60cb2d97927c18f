/*
 * Declares, for the RAM variables listed in EnumRamVariables, one read method returning HexString
 * and one write method taking HexString per variable. Each method is tied to its variable by the
 * constant in its RamGetter or RamSetter annotation, not by its name or position. Values cross the
 * interface only as HexString, so callers turn hex into numbers, dates or text themselves. The
 * read methods come first, then the write methods, then a short final run of read methods for
 * variables from T1GM6ON5 to WASSER. No method has a body, and nothing declared here needs calls
 * in a set order.
 */
package com.evnevan.device.module.sharky.typ775.r4;

import static com.evnevan.device.module.sharky.typ775.r4.EnumRamVariables.*;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.evnevan.device.module.sharky.typ775.r4.Annotations.RamGetter;

// A set of getters and setters, each annotated with RamGetter or RamSetter, that read or write
// the hex value of one RAM variable from EnumRamVariables.
public interface IRamData extends IGenericRamData<EnumRamVariables> {


	////////////////////////////////////////////////////////////////////////////////////
	// Ram Variables
	////////////////////////////////////////////////////////////////////////////////////
	@Annotations.RamGetter(EnumRamVariables.ALARM)
	HexString getALARM();

	/**
	 * AKCLR is read here after ALARM, but in the setter block setAKCLR comes before setALARM.
	 * Order inside an interface has no effect, so either list can be sorted differently without
	 * changing which variable a method reaches.
	 */
	@Annotations.RamGetter(EnumRamVariables.AKCLR)
	HexString getAKCLR();

	/**
	 * AN201 and AN202 are two separate constants with one getter each; the trailing digits belong
	 * to the constant name, so reading both takes two calls that each return their own HexString.
	 * The writers setAN201 and setAN202 carry the same constants.
	 */
	@Annotations.RamGetter(EnumRamVariables.AN201)
	HexString getAN201();

	@Annotations.RamGetter(EnumRamVariables.AN202)
	HexString getAN202();

	/**
	 * ANDIGIT, ANERR and ANSRC each come as a pair numbered 1 and 2. Each index is its own
	 * EnumRamVariables constant, and the writers setANDIGIT1, setANERR1, setANSRC1 and their
	 * index-2 partners name the same constants in their RamSetter annotations.
	 */
	@Annotations.RamGetter(EnumRamVariables.ANDIGIT1)
	HexString getANDIGIT1();

	@Annotations.RamGetter(EnumRamVariables.ANDIGIT2)
	HexString getANDIGIT2();

	@Annotations.RamGetter(EnumRamVariables.ANERR1)
	HexString getANERR1();

	@Annotations.RamGetter(EnumRamVariables.ANERR2)
	HexString getANERR2();

	/**
	 * ANLDT and ANLMW are single, unnumbered constants; the getter reads exactly the constant
	 * named in the annotation and nothing else with the same prefix.
	 */
	@Annotations.RamGetter(EnumRamVariables.ANLDT)
	HexString getANLDT();

	@Annotations.RamGetter(EnumRamVariables.ANLMW)
	HexString getANLMW();

	@Annotations.RamGetter(EnumRamVariables.ANSRC1)
	HexString getANSRC1();

	@Annotations.RamGetter(EnumRamVariables.ANSRC2)
	HexString getANSRC2();

	/**
	 * ATELORTEL is numbered from 0, while the AN pairs above are numbered from 1. The index in the
	 * method name must match an existing enum constant for the annotation to compile, so calling
	 * getATELORTEL2 is not possible through this interface.
	 */
	@Annotations.RamGetter(EnumRamVariables.ATELORTEL0)
	HexString getATELORTEL0();

	@Annotations.RamGetter(EnumRamVariables.ATELORTEL1)
	HexString getATELORTEL1();

	/**
	 * The getters from BATDATE down to BTU each have a writer of the same stem in the RamSetter
	 * block (setBATDATE, setBATDAYS, setBATTDIS, setBTSTAU, setBTT, setBTTSTOP, setBTU) that names
	 * the same constant.
	 */
	@Annotations.RamGetter(EnumRamVariables.BATDATE)
	HexString getBATDATE();

	@Annotations.RamGetter(EnumRamVariables.BATDAYS)
	HexString getBATDAYS();

	@Annotations.RamGetter(EnumRamVariables.BATTDIS)
	HexString getBATTDIS();

	@Annotations.RamGetter(EnumRamVariables.BTSTAU)
	HexString getBTSTAU();

	/**
	 * BTT and BTTSTOP share a prefix but are distinct constants; getBTT does not include or depend
	 * on the value returned by getBTTSTOP.
	 */
	@Annotations.RamGetter(EnumRamVariables.BTT)
	HexString getBTT();

	@Annotations.RamGetter(EnumRamVariables.BTTSTOP)
	HexString getBTTSTOP();

	@Annotations.RamGetter(EnumRamVariables.BTU)
	HexString getBTU();

	/**
	 * CKORRK0 to CKORRK4 make five getters numbered 0 to 4, matched one for one by setCKORRK0 to
	 * setCKORRK4. Each index is a separate variable, so a full set needs five calls.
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

	/**
	 * DDTSWKOR and DTSWKOR, read further down, are different constants despite the similar
	 * spelling; check the annotation before swapping one getter for the other.
	 */
	@Annotations.RamGetter(EnumRamVariables.DDTSWKOR)
	HexString getDDTSWKOR();

	@Annotations.RamGetter(EnumRamVariables.DEFAULTID)
	HexString getDEFAULTID();

	@Annotations.RamGetter(EnumRamVariables.DENOMVE)
	HexString getDENOMVE();

	/**
	 * DISEAK, like DATEPL, DEFAULTID and DENOMVE around it, is a single constant with a single
	 * getter and a matching setter of the same stem.
	 */
	@Annotations.RamGetter(EnumRamVariables.DISEAK)
	HexString getDISEAK();

	/**
	 * DISP, DISPMSP, DISPPTR and DISPT0MAX share a stem but are four distinct constants, so
	 * getDISP returns only the DISP value and never a combination of the others.
	 */
	@Annotations.RamGetter(EnumRamVariables.DISP)
	HexString getDISP();

	@Annotations.RamGetter(EnumRamVariables.DISPMSP)
	HexString getDISPMSP();

	@Annotations.RamGetter(EnumRamVariables.DISPPTR)
	HexString getDISPPTR();

	@Annotations.RamGetter(EnumRamVariables.DISPT0MAX)
	HexString getDISPT0MAX();

	/**
	 * The unnumbered DISPTAB constant is separate from DISPTAB0 and the other numbered ones;
	 * reading it does not return or gather the numbered entries that follow.
	 */
	@Annotations.RamGetter(EnumRamVariables.DISPTAB)
	HexString getDISPTAB();

	/**
	 * DISPTAB0 to DISPTAB69 give 70 numbered getters, declared in text order rather than numeric
	 * order: 0, 1, 10 to 19, 2, 20 to 29, and so on. The setters for the same constants are
	 * declared in numeric order, so the two lists line up by name, not by position.
	 */
	@Annotations.RamGetter(EnumRamVariables.DISPTAB0)
	HexString getDISPTAB0();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB1)
	HexString getDISPTAB1();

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

	/**
	 * Index 2 appears here, after 19, because of the text ordering; likewise 3 comes after 29, 4
	 * after 39, up to 9 after 69. A new index should be placed by this rule to keep the list
	 * searchable.
	 */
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

	/**
	 * DISPTAB3 follows DISPTAB29 under the text ordering used for this run; its writer is
	 * setDISPTAB3.
	 */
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

	/**
	 * DISPTAB4 sits after DISPTAB39, following the same text ordering.
	 */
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

	/**
	 * DISPTAB5 sits after DISPTAB49; the 50s follow it.
	 */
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

	/**
	 * DISPTAB6 sits after DISPTAB59; the highest index, 69, is reached within the 60s that follow.
	 */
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

	/**
	 * DISPTAB7 and DISPTAB8 come after the whole 60s block, because in text order 69 sorts before
	 * 7.
	 */
	@Annotations.RamGetter(EnumRamVariables.DISPTAB7)
	HexString getDISPTAB7();

	@Annotations.RamGetter(EnumRamVariables.DISPTAB8)
	HexString getDISPTAB8();

	/**
	 * DISPTAB9 ends the numbered run; the largest index read is 69, declared a few getters above,
	 * and setDISPTAB9 to setDISPTAB69 cover the same constants.
	 */
	@Annotations.RamGetter(EnumRamVariables.DISPTAB9)
	HexString getDISPTAB9();

	/**
	 * DTFPMAX, DTFQMAX, DTFQMAX0, DTFTDMAX, DTFTRMAX, DTFTVMAX and DTFZEIT are seven separate
	 * constants; DTFQMAX and DTFQMAX0 in particular are different variables, each with its own
	 * getter and setter.
	 */
	@Annotations.RamGetter(EnumRamVariables.DTFPMAX)
	HexString getDTFPMAX();

	@Annotations.RamGetter(EnumRamVariables.DTFQMAX)
	HexString getDTFQMAX();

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

	/**
	 * DTGPMAX0 is bound with the 0 as part of its name; the suffix is not an index into some wider
	 * DTGPMAX run.
	 */
	@Annotations.RamGetter(EnumRamVariables.DTGPMAX0)
	HexString getDTGPMAX0();

	@Annotations.RamGetter(EnumRamVariables.DTNORM)
	HexString getDTNORM();

	/**
	 * DTSWKOR differs from DDTSWKOR read earlier; each getter names its own constant.
	 */
	@Annotations.RamGetter(EnumRamVariables.DTSWKOR)
	HexString getDTSWKOR();

	/**
	 * DUFAMAX and DUFAMAX0 are two distinct constants, just as DTFQMAX and DTFQMAX0 are above.
	 */
	@Annotations.RamGetter(EnumRamVariables.DUFAMAX)
	HexString getDUFAMAX();

	@Annotations.RamGetter(EnumRamVariables.DUFAMAX0)
	HexString getDUFAMAX0();

	/**
	 * The 8H in DUSMES8H is part of the constant name and not a count or index.
	 */
	@Annotations.RamGetter(EnumRamVariables.DUSMES8H)
	HexString getDUSMES8H();

	/**
	 * EBKAELTE is a single constant, read here and written by setEBKAELTE.
	 */
	@Annotations.RamGetter(EnumRamVariables.EBKAELTE)
	HexString getEBKAELTE();

	/**
	 * EBORTFIX and EBORTFIXDISLGM share a stem but are separate constants, each with its own
	 * getter and setter.
	 */
	@Annotations.RamGetter(EnumRamVariables.EBORTFIX)
	HexString getEBORTFIX();

	@Annotations.RamGetter(EnumRamVariables.EBORTFIXDISLGM)
	HexString getEBORTFIXDISLGM();

	/**
	 * EBOTXTCOLD0 to EBOTXTCOLD7 give eight getters numbered 0 to 7; with one digit there is no
	 * text-ordering surprise, so position and index agree.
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

	/**
	 * EBOTXTHOT0 to EBOTXTHOT7 mirror the COLD run: eight numbered getters, each with a
	 * setEBOTXTHOT writer of the same index.
	 */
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

	/**
	 * EEH0 is reached through three getters, MODE, PTR and VOLL. EEH1 and EEH2 also have PTRMAX,
	 * an unnumbered TAB and TAB0 to TAB24, while EEH3 and EEH4 have MODE, PTR, PTRMAX and VOLL.
	 */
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

	/**
	 * EEH1PTRMAX is separate from EEH1PTR; both return raw HexString, so comparing one against the
	 * other is up to the caller.
	 */
	@Annotations.RamGetter(EnumRamVariables.EEH1PTRMAX)
	HexString getEEH1PTRMAX();

	/**
	 * The unnumbered EEH1TAB constant is distinct from EEH1TAB0 and does not stand for the
	 * numbered entries.
	 */
	@Annotations.RamGetter(EnumRamVariables.EEH1TAB)
	HexString getEEH1TAB();

	/**
	 * EEH1TAB0 to EEH1TAB24 make 25 getters in text order: 0, 1, 10 to 19, 2, 20 to 24, then 3 to
	 * 9. The setEEH1TAB writers follow the same order.
	 */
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

	/**
	 * EEH1TAB2 sits after EEH1TAB19 under the text ordering of this run.
	 */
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

	/**
	 * EEH1TAB3 sits after EEH1TAB24, the highest index in the EEH1 table; 4 to 9 follow.
	 */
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
	 * EEH1VOLL closes the EEH1 group; its writer is setEEH1VOLL.
	 */
	@Annotations.RamGetter(EnumRamVariables.EEH1VOLL)
	HexString getEEH1VOLL();

	/**
	 * EEH2 has the same shape as EEH1: MODE, PTR, PTRMAX, an unnumbered TAB, TAB0 to TAB24 in text
	 * order, and VOLL, each with a setter of the same name.
	 */
	@Annotations.RamGetter(EnumRamVariables.EEH2MODE)
	HexString getEEH2MODE();

	@Annotations.RamGetter(EnumRamVariables.EEH2PTR)
	HexString getEEH2PTR();

	@Annotations.RamGetter(EnumRamVariables.EEH2PTRMAX)
	HexString getEEH2PTRMAX();

	@Annotations.RamGetter(EnumRamVariables.EEH2TAB)
	HexString getEEH2TAB();

	/**
	 * EEH2TAB0 starts the 25 numbered EEH2 table getters; EEH2TAB2 comes after EEH2TAB19 and
	 * EEH2TAB3 after EEH2TAB24.
	 */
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

	@RamGetter(EEH2TAB4)
	HexString getEEH2TAB4();
	/**
	 * EEH2TAB5 to EEH2TAB9 finish the EEH2 table using the short annotation form; the constants
	 * are the same ones setEEH2TAB5 to setEEH2TAB9 write.
	 */
	@RamGetter(EEH2TAB5)
	HexString getEEH2TAB5();
	@RamGetter(EEH2TAB6)
	HexString getEEH2TAB6();
	@RamGetter(EEH2TAB7)
	HexString getEEH2TAB7();
	@RamGetter(EEH2TAB8)
	HexString getEEH2TAB8();
	@RamGetter(EEH2TAB9)
	HexString getEEH2TAB9();

	/**
	 * EEH2VOLL closes the EEH2 group, as EEH1VOLL closes EEH1.
	 */
	@RamGetter(EEH2VOLL)
	HexString getEEH2VOLL();
	/**
	 * EEH3 and EEH4 each have four getters, MODE, PTR, PTRMAX and VOLL, with no TAB entries in
	 * this interface.
	 */
	@RamGetter(EEH3MODE)
	HexString getEEH3MODE();
	@RamGetter(EEH3PTR)
	HexString getEEH3PTR();
	@RamGetter(EEH3PTRMAX)
	HexString getEEH3PTRMAX();
	@RamGetter(EEH3VOLL)
	HexString getEEH3VOLL();
	/**
	 * EEH4MODE starts the EEH4 group, built the same way as EEH3.
	 */
	@RamGetter(EEH4MODE)
	HexString getEEH4MODE();
	@RamGetter(EEH4PTR)
	HexString getEEH4PTR();
	@RamGetter(EEH4PTRMAX)
	HexString getEEH4PTRMAX();
	@RamGetter(EEH4VOLL)
	HexString getEEH4VOLL();

	/**
	 * EICHAK through EICHWERT make 14 getters, one per constant, and each has a setter of the same
	 * stem in the RamSetter block.
	 */
	@RamGetter(EICHAK)
	HexString getEICHAK();
	/**
	 * The suffixes on EICHAK2, EICHAK5 and EICHAK6 are not a continuous index; they are three
	 * separate constants, so no EICHAK3 or EICHAK4 can be assumed from them.
	 */
	@RamGetter(EICHAK2)
	HexString getEICHAK2();
	@RamGetter(EICHAK5)
	HexString getEICHAK5();
	@RamGetter(EICHAK6)
	HexString getEICHAK6();
	/**
	 * EICHCNT and EICHCNT6 are two constants; the 6 is part of the name and not an offset into
	 * EICHCNT.
	 */
	@RamGetter(EICHCNT)
	HexString getEICHCNT();
	@RamGetter(EICHCNT6)
	HexString getEICHCNT6();
	@RamGetter(EICHLOOP)
	HexString getEICHLOOP();
	@RamGetter(EICHM5A)
	HexString getEICHM5A();
	@RamGetter(EICHMODE)
	HexString getEICHMODE();
	@RamGetter(EICHOK)
	HexString getEICHOK();
	@RamGetter(EICHSTAR)
	HexString getEICHSTAR();
	/**
	 * The 1HZ and 8HZ in EICHT1HZ and EICHV8HZ belong to the constant names; the getters return
	 * raw hex and do no unit handling.
	 */
	@RamGetter(EICHT1HZ)
	HexString getEICHT1HZ();
	@RamGetter(EICHV8HZ)
	HexString getEICHV8HZ();
	@RamGetter(EICHWERT)
	HexString getEICHWERT();

	/**
	 * EMPFZ0, EMPFZKCE, EMPFZKCQ and EMPFZKOR are four constants sharing a stem; setEMPFZ0 and the
	 * others write them one at a time.
	 */
	@RamGetter(EMPFZ0)
	HexString getEMPFZ0();
	@RamGetter(EMPFZKCE)
	HexString getEMPFZKCE();
	@RamGetter(EMPFZKCQ)
	HexString getEMPFZKCQ();
	@RamGetter(EMPFZKOR)
	HexString getEMPFZKOR();

	/**
	 * The ENAK getters, CM, DEF, EN, GM, SW, SWO and TFSW, are seven distinct constants; ENAKSW
	 * and ENAKSWO in particular are not one value.
	 */
	@RamGetter(ENAKCM)
	HexString getENAKCM();
	@RamGetter(ENAKDEF)
	HexString getENAKDEF();
	@RamGetter(ENAKEN)
	HexString getENAKEN();
	@RamGetter(ENAKGM)
	HexString getENAKGM();
	@RamGetter(ENAKSW)
	HexString getENAKSW();
	@RamGetter(ENAKSWO)
	HexString getENAKSWO();
	@RamGetter(ENAKTFSW)
	HexString getENAKTFSW();
	/**
	 * ENPMAX and ENPULSIN are unrelated constants grouped only by spelling.
	 */
	@RamGetter(ENPMAX)
	HexString getENPMAX();
	@RamGetter(ENPULSIN)
	HexString getENPULSIN();
	/**
	 * ENTHFE and ENTHRE are separate constants, each with its own setter.
	 */
	@RamGetter(ENTHFE)
	HexString getENTHFE();
	@RamGetter(ENTHRE)
	HexString getENTHRE();

	/**
	 * ERNEW, ERR1NTZ, ERR1PER, ERR4PER and ERRHOUR are five constants; the digits in ERR1PER and
	 * ERR4PER are part of the names, not a range in between.
	 */
	@RamGetter(ERNEW)
	HexString getERNEW();
	@RamGetter(ERR1NTZ)
	HexString getERR1NTZ();
	@RamGetter(ERR1PER)
	HexString getERR1PER();
	@RamGetter(ERR4PER)
	HexString getERR4PER();
	@RamGetter(ERRHOUR)
	HexString getERRHOUR();

	/**
	 * FIXTVN is a single constant, read here and written by setFIXTVN.
	 */
	@RamGetter(FIXTVN)
	HexString getFIXTVN();

	/**
	 * The nine GLYKOL getters, DK0, DK1, DTNORM, EK0 to EK2, REGULIER, TEXT1 and TEXT2, each name
	 * their own constant; GLYKOLDTNORM and the plain DTNORM read earlier are different variables.
	 */
	@RamGetter(GLYKOLDK0)
	HexString getGLYKOLDK0();
	@RamGetter(GLYKOLDK1)
	HexString getGLYKOLDK1();
	@RamGetter(GLYKOLDTNORM)
	HexString getGLYKOLDTNORM();
	@RamGetter(GLYKOLEK0)
	HexString getGLYKOLEK0();
	@RamGetter(GLYKOLEK1)
	HexString getGLYKOLEK1();
	@RamGetter(GLYKOLEK2)
	HexString getGLYKOLEK2();
	/**
	 * GLYKOLREGULIER differs from the plain REGULIER read further down; each getter is bound to
	 * its own constant.
	 */
	@RamGetter(GLYKOLREGULIER)
	HexString getGLYKOLREGULIER();
	@RamGetter(GLYKOLTEXT1)
	HexString getGLYKOLTEXT1();
	@RamGetter(GLYKOLTEXT2)
	HexString getGLYKOLTEXT2();

	/**
	 * The HF getters from HFBLCNT to HFWAITSCH2 number 46, and the setter block holds 46 HF
	 * writers for the same constants.
	 */
	@RamGetter(HFBLCNT)
	HexString getHFBLCNT();
	@RamGetter(HFCH01MSPH)
	HexString getHFCH01MSPH();
	/**
	 * HFCH0INT, HFCH1INT and HFCH2INT are three separate constants; HFCH01MSPH just above is one
	 * more, not a combination of channels 0 and 1.
	 */
	@RamGetter(HFCH0INT)
	HexString getHFCH0INT();
	@RamGetter(HFCH1INT)
	HexString getHFCH1INT();
	@RamGetter(HFCH2INT)
	HexString getHFCH2INT();
	@RamGetter(HFCH2MSPH)
	HexString getHFCH2MSPH();
	@RamGetter(HFCH2SLOT)
	HexString getHFCH2SLOT();
	@RamGetter(HFCHANNEL)
	HexString getHFCHANNEL();
	/**
	 * HFCRYPT, like every getter here, hands back the stored hex unchanged; nothing declared in
	 * this interface decodes or checks it.
	 */
	@RamGetter(HFCRYPT)
	HexString getHFCRYPT();
	@RamGetter(HFDUTYC01)
	HexString getHFDUTYC01();
	/**
	 * HFKEYOMS1 to HFKEYOMS8 make eight getters numbered from 1, each matched by a setHFKEYOMS
	 * writer of the same index.
	 */
	@RamGetter(HFKEYOMS1)
	HexString getHFKEYOMS1();
	@RamGetter(HFKEYOMS2)
	HexString getHFKEYOMS2();
	@RamGetter(HFKEYOMS3)
	HexString getHFKEYOMS3();
	@RamGetter(HFKEYOMS4)
	HexString getHFKEYOMS4();
	@RamGetter(HFKEYOMS5)
	HexString getHFKEYOMS5();
	@RamGetter(HFKEYOMS6)
	HexString getHFKEYOMS6();
	@RamGetter(HFKEYOMS7)
	HexString getHFKEYOMS7();
	@RamGetter(HFKEYOMS8)
	HexString getHFKEYOMS8();
	/**
	 * HFKEYRD1 to HFKEYRD4 make four getters numbered from 1.
	 */
	@RamGetter(HFKEYRD1)
	HexString getHFKEYRD1();
	@RamGetter(HFKEYRD2)
	HexString getHFKEYRD2();
	@RamGetter(HFKEYRD3)
	HexString getHFKEYRD3();
	@RamGetter(HFKEYRD4)
	HexString getHFKEYRD4();
	/**
	 * HFMCH0MOF, HFMCH0OMF, HFMCH0STF and HFMCH0SYF are four constants under the HFMCH0 stem;
	 * HFMCH2S6 and HFMCH2STF follow under HFMCH2.
	 */
	@RamGetter(HFMCH0MOF)
	HexString getHFMCH0MOF();
	@RamGetter(HFMCH0OMF)
	HexString getHFMCH0OMF();
	@RamGetter(HFMCH0STF)
	HexString getHFMCH0STF();
	@RamGetter(HFMCH0SYF)
	HexString getHFMCH0SYF();
	@RamGetter(HFMCH2S6)
	HexString getHFMCH2S6();
	@RamGetter(HFMCH2STF)
	HexString getHFMCH2STF();
	/**
	 * HFMODE, HFOM and HFOMSPROFA are separate constants; HFOM is not a prefix of HFOMSPROFA in
	 * any way the getter uses.
	 */
	@RamGetter(HFMODE)
	HexString getHFMODE();
	@RamGetter(HFOM)
	HexString getHFOM();
	@RamGetter(HFOMSPROFA)
	HexString getHFOMSPROFA();
	@RamGetter(HFPERMIN)
	HexString getHFPERMIN();
	@RamGetter(HFPLLINT0)
	HexString getHFPLLINT0();
	@RamGetter(HFPSCOUNT)
	HexString getHFPSCOUNT();
	@RamGetter(HFPSDELAY)
	HexString getHFPSDELAY();
	@RamGetter(HFQUEUE)
	HexString getHFQUEUE();
	/**
	 * HFR4CID is bound by its full name; the R4 in it is part of the constant.
	 */
	@RamGetter(HFR4CID)
	HexString getHFR4CID();
	@RamGetter(HFSYCAL)
	HexString getHFSYCAL();
	@RamGetter(HFSYNC)
	HexString getHFSYNC();
	@RamGetter(HFTELTYPE)
	HexString getHFTELTYPE();
	@RamGetter(HFTXMODE)
	HexString getHFTXMODE();
	/**
	 * HFWAITICH0 to HFWAITICH2 are numbered 0 to 2, while the SCH form below has only 0 and 2.
	 */
	@RamGetter(HFWAITICH0)
	HexString getHFWAITICH0();
	@RamGetter(HFWAITICH1)
	HexString getHFWAITICH1();
	@RamGetter(HFWAITICH2)
	HexString getHFWAITICH2();
	/**
	 * HFWAITSCH0 and HFWAITSCH2 end the HF group; their writers are setHFWAITSCH0 and
	 * setHFWAITSCH2.
	 */
	@RamGetter(HFWAITSCH0)
	HexString getHFWAITSCH0();
	@RamGetter(HFWAITSCH2)
	HexString getHFWAITSCH2();

	/**
	 * HST is a single constant with getter and setter.
	 */
	@RamGetter(HST)
	HexString getHST();

	/**
	 * The numbers in HWOHF434 and HWOHF868 are part of the names, not indices; HWOUS completes
	 * this group of three.
	 */
	@RamGetter(HWOHF434)
	HexString getHWOHF434();
	@RamGetter(HWOHF868)
	HexString getHWOHF868();
	@RamGetter(HWOUS)
	HexString getHWOUS();

	/**
	 * HYSTAK is a single constant, written by setHYSTAK.
	 */
	@RamGetter(HYSTAK)
	HexString getHYSTAK();

	/**
	 * ID resolves through the static import when written in this short form; getID and setID both
	 * name it.
	 */
	@RamGetter(ID)
	HexString getID();

	/**
	 * IMPCNT1 has plain, K, PC and PR forms; IMPCNT2 below has plain, PC and PR. Each is a
	 * separate constant.
	 */
	@RamGetter(IMPCNT1)
	HexString getIMPCNT1();
	@RamGetter(IMPCNT1K)
	HexString getIMPCNT1K();
	@RamGetter(IMPCNT1PC)
	HexString getIMPCNT1PC();
	@RamGetter(IMPCNT1PR)
	HexString getIMPCNT1PR();
	@RamGetter(IMPCNT2)
	HexString getIMPCNT2();
	@RamGetter(IMPCNT2PC)
	HexString getIMPCNT2PC();
	@RamGetter(IMPCNT2PR)
	HexString getIMPCNT2PR();
	/**
	 * IMPIN1 and IMPIN2 each have CLR, DEF, E, K and PL constants, ten getters in all, matched by
	 * setIMPIN1CLR through setIMPIN2PL.
	 */
	@RamGetter(IMPIN1CLR)
	HexString getIMPIN1CLR();
	@RamGetter(IMPIN1DEF)
	HexString getIMPIN1DEF();
	@RamGetter(IMPIN1E)
	HexString getIMPIN1E();
	@RamGetter(IMPIN1K)
	HexString getIMPIN1K();
	@RamGetter(IMPIN1PL)
	HexString getIMPIN1PL();
	@RamGetter(IMPIN2CLR)
	HexString getIMPIN2CLR();
	@RamGetter(IMPIN2DEF)
	HexString getIMPIN2DEF();
	@RamGetter(IMPIN2E)
	HexString getIMPIN2E();
	@RamGetter(IMPIN2K)
	HexString getIMPIN2K();
	@RamGetter(IMPIN2PL)
	HexString getIMPIN2PL();
	/**
	 * The IN0 getters, C1TL, C2TH, C2TL, CNT1, CNT2, CNTF, CNTQ, CQTH, CQTL and DENOMV, are ten
	 * separate constants.
	 */
	@RamGetter(IN0C1TL)
	HexString getIN0C1TL();
	@RamGetter(IN0C2TH)
	HexString getIN0C2TH();
	@RamGetter(IN0C2TL)
	HexString getIN0C2TL();
	@RamGetter(IN0CNT1)
	HexString getIN0CNT1();
	@RamGetter(IN0CNT2)
	HexString getIN0CNT2();
	@RamGetter(IN0CNTF)
	HexString getIN0CNTF();
	@RamGetter(IN0CNTQ)
	HexString getIN0CNTQ();
	@RamGetter(IN0CQTH)
	HexString getIN0CQTH();
	@RamGetter(IN0CQTL)
	HexString getIN0CQTL();
	/**
	 * IN0DENOMV and DENOMVE read earlier are different constants.
	 */
	@RamGetter(IN0DENOMV)
	HexString getIN0DENOMV();

	/**
	 * INTMAX is a single constant with getter and setter.
	 */
	@RamGetter(INTMAX)
	HexString getINTMAX();

	/**
	 * KA and KB are two constants; as with all short names here, only the annotation ties each
	 * getter to its variable.
	 */
	@RamGetter(KA)
	HexString getKA();
	@RamGetter(KB)
	HexString getKB();
	/**
	 * KEITA and KEITAPL1 are separate constants; KEITAPL1 is not an index into KEITA.
	 */
	@RamGetter(KEITA)
	HexString getKEITA();
	@RamGetter(KEITAPL1)
	HexString getKEITAPL1();
	/**
	 * KENNDT0 to KENNDT8 give nine getters numbered 0 to 8.
	 */
	@RamGetter(KENNDT0)
	HexString getKENNDT0();
	@RamGetter(KENNDT1)
	HexString getKENNDT1();
	@RamGetter(KENNDT2)
	HexString getKENNDT2();
	@RamGetter(KENNDT3)
	HexString getKENNDT3();
	@RamGetter(KENNDT4)
	HexString getKENNDT4();
	@RamGetter(KENNDT5)
	HexString getKENNDT5();
	@RamGetter(KENNDT6)
	HexString getKENNDT6();
	@RamGetter(KENNDT7)
	HexString getKENNDT7();
	@RamGetter(KENNDT8)
	HexString getKENNDT8();
	/**
	 * KENNT0 to KENNT9 give ten getters numbered 0 to 9; the KENNDT run above stops at 8, so the
	 * two runs do not pair by index.
	 */
	@RamGetter(KENNT0)
	HexString getKENNT0();
	@RamGetter(KENNT1)
	HexString getKENNT1();
	@RamGetter(KENNT2)
	HexString getKENNT2();
	@RamGetter(KENNT3)
	HexString getKENNT3();
	@RamGetter(KENNT4)
	HexString getKENNT4();
	@RamGetter(KENNT5)
	HexString getKENNT5();
	@RamGetter(KENNT6)
	HexString getKENNT6();
	@RamGetter(KENNT7)
	HexString getKENNT7();
	@RamGetter(KENNT8)
	HexString getKENNT8();
	@RamGetter(KENNT9)
	HexString getKENNT9();
	/**
	 * KOMMAE, KOMMAP, KOMMAQ and KOMMAV are four single-letter variants of one stem, each its own
	 * constant.
	 */
	@RamGetter(KOMMAE)
	HexString getKOMMAE();
	@RamGetter(KOMMAP)
	HexString getKOMMAP();
	@RamGetter(KOMMAQ)
	HexString getKOMMAQ();
	@RamGetter(KOMMAV)
	HexString getKOMMAV();

	/**
	 * KTD and KTRF are two constants with getters and setters.
	 */
	@RamGetter(KTD)
	HexString getKTD();
	@RamGetter(KTRF)
	HexString getKTRF();

	/**
	 * LAGERM and LAGMEN are separate constants despite the close spelling.
	 */
	@RamGetter(LAGERM)
	HexString getLAGERM();
	@RamGetter(LAGMEN)
	HexString getLAGMEN();

	/**
	 * LCDOFF is a single constant, written by setLCDOFF.
	 */
	@RamGetter(LCDOFF)
	HexString getLCDOFF();

	/**
	 * LDAL1, LDAL2, LDALHOLD, LDALPC, LDALPP, LDALTC and LDALTP are seven separate constants.
	 */
	@RamGetter(LDAL1)
	HexString getLDAL1();
	@RamGetter(LDAL2)
	HexString getLDAL2();

	@RamGetter(LDALHOLD)
	HexString getLDALHOLD();

	@RamGetter(LDALPC)
	HexString getLDALPC();
	@RamGetter(LDALPP)
	HexString getLDALPP();

	@RamGetter(LDALTC)
	HexString getLDALTC();
	@RamGetter(LDALTP)
	HexString getLDALTP();

	/**
	 * The LDH getters from LDHERR1 to LDHVVOR number fifteen; each has a setLDH writer for the
	 * same constant.
	 */
	@RamGetter(LDHERR1)
	HexString getLDHERR1();
	@RamGetter(LDHERR2)
	HexString getLDHERR2();
	@RamGetter(LDHMODE1)
	HexString getLDHMODE1();
	@RamGetter(LDHMODE2)
	HexString getLDHMODE2();
	@RamGetter(LDHNV)
	HexString getLDHNV();
	@RamGetter(LDHOFF)
	HexString getLDHOFF();

	/**
	 * LDHPWERT, LDHQ and LDHQPVMT are separate; LDHQ is not part of LDHQPVMT as far as the getter
	 * is concerned.
	 */
	@RamGetter(LDHPWERT)
	HexString getLDHPWERT();
	@RamGetter(LDHQ)
	HexString getLDHQ();
	@RamGetter(LDHQPVMT)
	HexString getLDHQPVMT();

	@RamGetter(LDHRVOL)
	HexString getLDHRVOL();
	@RamGetter(LDHRVOR)
	HexString getLDHRVOR();

	/**
	 * LDHTIME and LDHTIMEP are two constants, read with two calls.
	 */
	@RamGetter(LDHTIME)
	HexString getLDHTIME();
	@RamGetter(LDHTIMEP)
	HexString getLDHTIMEP();

	@RamGetter(LDHVVOL)
	HexString getLDHVVOL();
	@RamGetter(LDHVVOR)
	HexString getLDHVVOR();

	/**
	 * LDRESET is a single constant with getter and setter.
	 */
	@RamGetter(LDRESET)
	HexString getLDRESET();

	/**
	 * LDV1EP, LDV1ERR, LDV1SC and LDV1ST form the first set of four; LDV2 below has the same four.
	 */
	@RamGetter(LDV1EP)
	HexString getLDV1EP();
	@RamGetter(LDV1ERR)
	HexString getLDV1ERR();
	@RamGetter(LDV1SC)
	HexString getLDV1SC();
	@RamGetter(LDV1ST)
	HexString getLDV1ST();

   /**
    * From here getters are written with an explicit public modifier. Java makes every interface
    * method public and abstract anyway, so these declarations mean the same as the bare ones
    * above.
    */
   @Annotations.RamGetter(EnumRamVariables.LDV2EP)
   public HexString getLDV2EP();
   
   @Annotations.RamGetter(EnumRamVariables.LDV2ERR)
   public HexString getLDV2ERR();
   
   @Annotations.RamGetter(EnumRamVariables.LDV2SC)
   public HexString getLDV2SC();
   
   @Annotations.RamGetter(EnumRamVariables.LDV2ST)
   public HexString getLDV2ST();
   
   /**
    * LGRMNOTDSBLDYET is bound by its full name as written; the getter does not split or interpret
    * it.
    */
   @Annotations.RamGetter(EnumRamVariables.LGRMNOTDSBLDYET)
   public HexString getLGRMNOTDSBLDYET();
   
   /**
    * LOGKM and LOGKO are two constants.
    */
   @Annotations.RamGetter(EnumRamVariables.LOGKM)
   public HexString getLOGKM();
   
   @Annotations.RamGetter(EnumRamVariables.LOGKO)
   public HexString getLOGKO();
   
   /**
    * LOOPTABE6 stands apart from the LOOPTABS1 to LOOPTABS6 run that follows; the E and S letters
    * make them different constants.
    */
   @Annotations.RamGetter(EnumRamVariables.LOOPTABE6)
   public HexString getLOOPTABE6();
   
   @Annotations.RamGetter(EnumRamVariables.LOOPTABS1)
   public HexString getLOOPTABS1();
   
   @Annotations.RamGetter(EnumRamVariables.LOOPTABS2)
   public HexString getLOOPTABS2();
   
   @Annotations.RamGetter(EnumRamVariables.LOOPTABS3)
   public HexString getLOOPTABS3();
   
   @Annotations.RamGetter(EnumRamVariables.LOOPTABS4)
   public HexString getLOOPTABS4();
   
   @Annotations.RamGetter(EnumRamVariables.LOOPTABS5)
   public HexString getLOOPTABS5();
   
   @Annotations.RamGetter(EnumRamVariables.LOOPTABS6)
   public HexString getLOOPTABS6();
   
   /**
    * LTD is a single constant, distinct from KTD read earlier.
    */
   @Annotations.RamGetter(EnumRamVariables.LTD)
   public HexString getLTD();
   
   @Annotations.RamGetter(EnumRamVariables.MAXNV)
   public HexString getMAXNV();
   
   /**
    * MINPMAX0 and MINQMAX0 are separate constants; the trailing 0 is part of each name.
    */
   @Annotations.RamGetter(EnumRamVariables.MINPMAX0)
   public HexString getMINPMAX0();
   
   @Annotations.RamGetter(EnumRamVariables.MINQMAX0)
   public HexString getMINQMAX0();
   
   /**
    * MODUL1 and MODUL2 are two numbered constants.
    */
   @Annotations.RamGetter(EnumRamVariables.MODUL1)
   public HexString getMODUL1();
   
   @Annotations.RamGetter(EnumRamVariables.MODUL2)
   public HexString getMODUL2();
   
   /**
    * MSPMASK and MSPMAX are separate constants.
    */
   @Annotations.RamGetter(EnumRamVariables.MSPMASK)
   public HexString getMSPMASK();
   
   @Annotations.RamGetter(EnumRamVariables.MSPMAX)
   public HexString getMSPMAX();
   
   /**
    * NCLREDC, NCLREDK, NCLROTC and NCLROTK are four constants.
    */
   @Annotations.RamGetter(EnumRamVariables.NCLREDC)
   public HexString getNCLREDC();
   
   @Annotations.RamGetter(EnumRamVariables.NCLREDK)
   public HexString getNCLREDK();
   
   @Annotations.RamGetter(EnumRamVariables.NCLROTC)
   public HexString getNCLROTC();
   
   @Annotations.RamGetter(EnumRamVariables.NCLROTK)
   public HexString getNCLROTK();
   
   @Annotations.RamGetter(EnumRamVariables.NETZTEIL)
   public HexString getNETZTEIL();
   
   @Annotations.RamGetter(EnumRamVariables.NNUM)
   public HexString getNNUM();
   
   /**
    * NOLOOP2 to NOLOOP6 are numbered from 2, so there are five getters.
    */
   @Annotations.RamGetter(EnumRamVariables.NOLOOP2)
   public HexString getNOLOOP2();
   
   @Annotations.RamGetter(EnumRamVariables.NOLOOP3)
   public HexString getNOLOOP3();
   
   @Annotations.RamGetter(EnumRamVariables.NOLOOP4)
   public HexString getNOLOOP4();
   
   @Annotations.RamGetter(EnumRamVariables.NOLOOP5)
   public HexString getNOLOOP5();
   
   @Annotations.RamGetter(EnumRamVariables.NOLOOP6)
   public HexString getNOLOOP6();
   
   /**
    * NOSTEN and NOSTVOL are separate constants.
    */
   @Annotations.RamGetter(EnumRamVariables.NOSTEN)
   public HexString getNOSTEN();
   
   @Annotations.RamGetter(EnumRamVariables.NOSTVOL)
   public HexString getNOSTVOL();
   
   @Annotations.RamGetter(EnumRamVariables.NOTLATAS)
   public HexString getNOTLATAS();
   
   /**
    * NUMERATORE and NUMERATORV differ only in the final letter and are two constants.
    */
   @Annotations.RamGetter(EnumRamVariables.NUMERATORE)
   public HexString getNUMERATORE();
   
   @Annotations.RamGetter(EnumRamVariables.NUMERATORV)
   public HexString getNUMERATORV();
   
   @Annotations.RamGetter(EnumRamVariables.OFFSET)
   public HexString getOFFSET();
   
   /**
    * ONTIME, ONTIMED and ONTIMEH are three constants; the D and H forms are not derived from
    * ONTIME here.
    */
   @Annotations.RamGetter(EnumRamVariables.ONTIME)
   public HexString getONTIME();
   
   @Annotations.RamGetter(EnumRamVariables.ONTIMED)
   public HexString getONTIMED();
   
   @Annotations.RamGetter(EnumRamVariables.ONTIMEH)
   public HexString getONTIMEH();
   
   /**
    * The six OPP getters, AKTIV, PERIODE, PL10, RUN, VOLAK and WERT, each name their own constant;
    * OPPVOLAK is not the plain VOLAK read at the end of the interface.
    */
   @Annotations.RamGetter(EnumRamVariables.OPPAKTIV)
   public HexString getOPPAKTIV();
   
   @Annotations.RamGetter(EnumRamVariables.OPPPERIODE)
   public HexString getOPPPERIODE();
   
   @Annotations.RamGetter(EnumRamVariables.OPPPL10)
   public HexString getOPPPL10();
   
   @Annotations.RamGetter(EnumRamVariables.OPPRUN)
   public HexString getOPPRUN();
   
   @Annotations.RamGetter(EnumRamVariables.OPPVOLAK)
   public HexString getOPPVOLAK();
   
   @Annotations.RamGetter(EnumRamVariables.OPPWERT)
   public HexString getOPPWERT();
   
   /**
    * OWSNMPID comes in an unnumbered form, OWSNMPID0 to OWSNMPID39 in text order, and three letter
    * forms B, L and O, each a separate constant with its own setter.
    */
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID)
   public HexString getOWSNMPID();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID0)
   public HexString getOWSNMPID0();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID1)
   public HexString getOWSNMPID1();
   
   /**
    * OWSNMPID10 follows OWSNMPID1 under text ordering; 2 comes after 19, 3 after 29 and 4 after
    * 39.
    */
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID10)
   public HexString getOWSNMPID10();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID11)
   public HexString getOWSNMPID11();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID12)
   public HexString getOWSNMPID12();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID13)
   public HexString getOWSNMPID13();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID14)
   public HexString getOWSNMPID14();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID15)
   public HexString getOWSNMPID15();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID16)
   public HexString getOWSNMPID16();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID17)
   public HexString getOWSNMPID17();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID18)
   public HexString getOWSNMPID18();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID19)
   public HexString getOWSNMPID19();
   
   /**
    * OWSNMPID2 sits after OWSNMPID19 in this ordering.
    */
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID2)
   public HexString getOWSNMPID2();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID20)
   public HexString getOWSNMPID20();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID21)
   public HexString getOWSNMPID21();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID22)
   public HexString getOWSNMPID22();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID23)
   public HexString getOWSNMPID23();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID24)
   public HexString getOWSNMPID24();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID25)
   public HexString getOWSNMPID25();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID26)
   public HexString getOWSNMPID26();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID27)
   public HexString getOWSNMPID27();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID28)
   public HexString getOWSNMPID28();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID29)
   public HexString getOWSNMPID29();
   
   /**
    * OWSNMPID3 sits after OWSNMPID29; the 30s follow up to 39.
    */
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID3)
   public HexString getOWSNMPID3();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID30)
   public HexString getOWSNMPID30();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID31)
   public HexString getOWSNMPID31();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID32)
   public HexString getOWSNMPID32();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID33)
   public HexString getOWSNMPID33();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID34)
   public HexString getOWSNMPID34();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID35)
   public HexString getOWSNMPID35();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID36)
   public HexString getOWSNMPID36();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID37)
   public HexString getOWSNMPID37();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID38)
   public HexString getOWSNMPID38();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID39)
   public HexString getOWSNMPID39();
   
   /**
    * OWSNMPID4 to OWSNMPID9 follow the 30s, since 39 sorts before 4 as text.
    */
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID4)
   public HexString getOWSNMPID4();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID5)
   public HexString getOWSNMPID5();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID6)
   public HexString getOWSNMPID6();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID7)
   public HexString getOWSNMPID7();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID8)
   public HexString getOWSNMPID8();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID9)
   public HexString getOWSNMPID9();
   
   /**
    * OWSNMPIDB, OWSNMPIDL and OWSNMPIDO use letter suffixes and come after the numbered getters;
    * they are not part of the 0 to 39 index.
    */
   @Annotations.RamGetter(EnumRamVariables.OWSNMPIDB)
   public HexString getOWSNMPIDB();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPIDL)
   public HexString getOWSNMPIDL();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPIDO)
   public HexString getOWSNMPIDO();
   
   /**
    * P1AKK is a single constant with getter and setter.
    */
   @Annotations.RamGetter(EnumRamVariables.P1AKK)
   public HexString getP1AKK();
   
   /**
    * PHASE1 and PHASE2 are two constants; RTPHASE1 further down is a third, separate one.
    */
   @Annotations.RamGetter(EnumRamVariables.PHASE1)
   public HexString getPHASE1();
   
   @Annotations.RamGetter(EnumRamVariables.PHASE2)
   public HexString getPHASE2();
   
   /**
    * PLEV and PLEVNDEF are separate constants.
    */
   @Annotations.RamGetter(EnumRamVariables.PLEV)
   public HexString getPLEV();
   
   @Annotations.RamGetter(EnumRamVariables.PLEVNDEF)
   public HexString getPLEVNDEF();
   
   /**
    * PLTASDC, PLTASDT and PLTASST are three constants; PLTWCNT just after is unrelated to them.
    */
   @Annotations.RamGetter(EnumRamVariables.PLTASDC)
   public HexString getPLTASDC();
   
   @Annotations.RamGetter(EnumRamVariables.PLTASDT)
   public HexString getPLTASDT();
   
   @Annotations.RamGetter(EnumRamVariables.PLTASST)
   public HexString getPLTASST();
   
   @Annotations.RamGetter(EnumRamVariables.PLTWCNT)
   public HexString getPLTWCNT();
   
   @Annotations.RamGetter(EnumRamVariables.PLUS)
   public HexString getPLUS();
   
   @Annotations.RamGetter(EnumRamVariables.PNWERT)
   public HexString getPNWERT();
   
   /**
    * POWAMAX and POWAMAX0 are two constants, like the other MAX and MAX0 pairs in this interface.
    */
   @Annotations.RamGetter(EnumRamVariables.POWAMAX)
   public HexString getPOWAMAX();
   
   @Annotations.RamGetter(EnumRamVariables.POWAMAX0)
   public HexString getPOWAMAX0();
   
   @Annotations.RamGetter(EnumRamVariables.POWCONS)
   public HexString getPOWCONS();
   
   @Annotations.RamGetter(EnumRamVariables.PPWERT)
   public HexString getPPWERT();
   
   /**
    * PT100 is bound by its full name; the 100 is part of the constant.
    */
   @Annotations.RamGetter(EnumRamVariables.PT100)
   public HexString getPT100();
   
   @Annotations.RamGetter(EnumRamVariables.PTADET)
   public HexString getPTADET();
   
   /**
    * The PUD getters, DAUER, DEF1PL, DEF2PL, HIGH and LOW, name five separate constants.
    */
   @Annotations.RamGetter(EnumRamVariables.PUDAUER)
   public HexString getPUDAUER();
   
   @Annotations.RamGetter(EnumRamVariables.PUDEF1PL)
   public HexString getPUDEF1PL();
   
   @Annotations.RamGetter(EnumRamVariables.PUDEF2PL)
   public HexString getPUDEF2PL();
   
   @Annotations.RamGetter(EnumRamVariables.PUDHIGH)
   public HexString getPUDHIGH();
   
   @Annotations.RamGetter(EnumRamVariables.PUDLOW)
   public HexString getPUDLOW();
   
   /**
    * PULSRES1, PULSRES2, PULSSRC1, PULSSRC2, PULSTEXT1 and PULSTEXT2 come in pairs numbered 1 and
    * 2; PULSTMIN is unnumbered.
    */
   @Annotations.RamGetter(EnumRamVariables.PULSRES1)
   public HexString getPULSRES1();
   
   @Annotations.RamGetter(EnumRamVariables.PULSRES2)
   public HexString getPULSRES2();
   
   @Annotations.RamGetter(EnumRamVariables.PULSSRC1)
   public HexString getPULSSRC1();
   
   @Annotations.RamGetter(EnumRamVariables.PULSSRC2)
   public HexString getPULSSRC2();
   
   @Annotations.RamGetter(EnumRamVariables.PULSTEXT1)
   public HexString getPULSTEXT1();
   
   @Annotations.RamGetter(EnumRamVariables.PULSTEXT2)
   public HexString getPULSTEXT2();
   
   @Annotations.RamGetter(EnumRamVariables.PULSTMIN)
   public HexString getPULSTMIN();
   
   /**
    * PUMBTU, PURUN, PUVOLAK and PUWERT are separate constants; PUVOLAK is not VOLAK.
    */
   @Annotations.RamGetter(EnumRamVariables.PUMBTU)
   public HexString getPUMBTU();
   
   @Annotations.RamGetter(EnumRamVariables.PURUN)
   public HexString getPURUN();
   
   @Annotations.RamGetter(EnumRamVariables.PUVOLAK)
   public HexString getPUVOLAK();
   
   @Annotations.RamGetter(EnumRamVariables.PUWERT)
   public HexString getPUWERT();
   
   /**
    * Q0TIME and QTIME are two constants; the 0 belongs to the first name.
    */
   @Annotations.RamGetter(EnumRamVariables.Q0TIME)
   public HexString getQ0TIME();
   
   @Annotations.RamGetter(EnumRamVariables.QP100L)
   public HexString getQP100L();
   
   @Annotations.RamGetter(EnumRamVariables.QTIME)
   public HexString getQTIME();
   
   /**
    * QUEBER and QUEFLAG are separate constants, each with a setter.
    */
   @Annotations.RamGetter(EnumRamVariables.QUEBER)
   public HexString getQUEBER();
   
   @Annotations.RamGetter(EnumRamVariables.QUEFLAG)
   public HexString getQUEFLAG();
   
   /**
    * The RADIO getters from RADIODIS to RADIOPW number seven, each bound to its own constant.
    */
   @Annotations.RamGetter(EnumRamVariables.RADIODIS)
   public HexString getRADIODIS();
   
   @Annotations.RamGetter(EnumRamVariables.RADIOENCRYPT)
   public HexString getRADIOENCRYPT();
   
   @Annotations.RamGetter(EnumRamVariables.RADIOEPW)
   public HexString getRADIOEPW();
   
   @Annotations.RamGetter(EnumRamVariables.RADIOINST)
   public HexString getRADIOINST();
   
   @Annotations.RamGetter(EnumRamVariables.RADIONF)
   public HexString getRADIONF();
   
   @Annotations.RamGetter(EnumRamVariables.RADIOON)
   public HexString getRADIOON();
   
   @Annotations.RamGetter(EnumRamVariables.RADIOPW)
   public HexString getRADIOPW();
   
   /**
    * RAMCRC comes back as raw hex like every other value here; nothing declared in this interface
    * compares it with the other variables.
    */
   @Annotations.RamGetter(EnumRamVariables.RAMCRC)
   public HexString getRAMCRC();
   
   /**
    * READLEN and READPTR are two constants with getters and setters.
    */
   @Annotations.RamGetter(EnumRamVariables.READLEN)
   public HexString getREADLEN();
   
   @Annotations.RamGetter(EnumRamVariables.READPTR)
   public HexString getREADPTR();
   
   /**
    * REGULIER is not GLYKOLREGULIER; the annotation decides which is read.
    */
   @Annotations.RamGetter(EnumRamVariables.REGULIER)
   public HexString getREGULIER();
   
   /**
    * REMABATD, REMABATL and REMABATLP are three constants; REMABATLP is not an extension of
    * REMABATL in the getter.
    */
   @Annotations.RamGetter(EnumRamVariables.REMABATD)
   public HexString getREMABATD();
   
   @Annotations.RamGetter(EnumRamVariables.REMABATL)
   public HexString getREMABATL();
   
   @Annotations.RamGetter(EnumRamVariables.REMABATLP)
   public HexString getREMABATLP();
   
   /**
    * RMBDLIMIT, RMBHFQUANT, RMBQNORM and RMBQRADIO are four constants.
    */
   @Annotations.RamGetter(EnumRamVariables.RMBDLIMIT)
   public HexString getRMBDLIMIT();
   
   @Annotations.RamGetter(EnumRamVariables.RMBHFQUANT)
   public HexString getRMBHFQUANT();
   
   @Annotations.RamGetter(EnumRamVariables.RMBQNORM)
   public HexString getRMBQNORM();
   
   @Annotations.RamGetter(EnumRamVariables.RMBQRADIO)
   public HexString getRMBQRADIO();
   
   /**
    * RTPHASE1 is separate from PHASE1.
    */
   @Annotations.RamGetter(EnumRamVariables.RTPHASE1)
   public HexString getRTPHASE1();
   
   /**
    * SEKUNDE and SFCNT are single constants.
    */
   @Annotations.RamGetter(EnumRamVariables.SEKUNDE)
   public HexString getSEKUNDE();
   
   @Annotations.RamGetter(EnumRamVariables.SFCNT)
   public HexString getSFCNT();
   
   /**
    * SHELOCK, SHT1LOCK to SHT4LOCK and SHVLOCK make six lock constants; SHT1 to SHT4 are numbered
    * from 1.
    */
   @Annotations.RamGetter(EnumRamVariables.SHELOCK)
   public HexString getSHELOCK();
   
   @Annotations.RamGetter(EnumRamVariables.SHT1LOCK)
   public HexString getSHT1LOCK();
   
   @Annotations.RamGetter(EnumRamVariables.SHT2LOCK)
   public HexString getSHT2LOCK();
   
   @Annotations.RamGetter(EnumRamVariables.SHT3LOCK)
   public HexString getSHT3LOCK();
   
   @Annotations.RamGetter(EnumRamVariables.SHT4LOCK)
   public HexString getSHT4LOCK();
   
   @Annotations.RamGetter(EnumRamVariables.SHVLOCK)
   public HexString getSHVLOCK();
   
   /**
    * SMED, SMEDCOLD and SMEDHOT are three constants.
    */
   @Annotations.RamGetter(EnumRamVariables.SMED)
   public HexString getSMED();
   
   @Annotations.RamGetter(EnumRamVariables.SMEDCOLD)
   public HexString getSMEDCOLD();
   
   @Annotations.RamGetter(EnumRamVariables.SMEDHOT)
   public HexString getSMEDHOT();
   
   /**
    * The method names drop the underscore of the constant: getST112 reads ST1_12, getST113 reads
    * ST1_13, and so on. Go by the annotation, since ST1_12 and ST11_2 would both print as ST112.
    */
   @Annotations.RamGetter(EnumRamVariables.ST1_12)
   public HexString getST112();
   
   @Annotations.RamGetter(EnumRamVariables.ST1_13)
   public HexString getST113();
   
   @Annotations.RamGetter(EnumRamVariables.ST1_14)
   public HexString getST114();
   
   @Annotations.RamGetter(EnumRamVariables.ST1_15)
   public HexString getST115();
   
   /**
    * getST12 reads ST1_2, not a constant called ST12; getST13 to getST18 below read ST1_3 to ST1_8
    * the same way.
    */
   @Annotations.RamGetter(EnumRamVariables.ST1_2)
   public HexString getST12();
   
   @Annotations.RamGetter(EnumRamVariables.ST1_3)
   public HexString getST13();
   
   @Annotations.RamGetter(EnumRamVariables.ST1_4)
   public HexString getST14();
   
   @Annotations.RamGetter(EnumRamVariables.ST1_5)
   public HexString getST15();
   
   @Annotations.RamGetter(EnumRamVariables.ST1_6)
   public HexString getST16();
   
   @Annotations.RamGetter(EnumRamVariables.ST1_7)
   public HexString getST17();
   
   @Annotations.RamGetter(EnumRamVariables.ST1_8)
   public HexString getST18();
   
   /**
    * ST1DATEA, ST1DATEL and ST1DATEN are three constants with A, L and N endings.
    */
   @Annotations.RamGetter(EnumRamVariables.ST1DATEA)
   public HexString getST1DATEA();
   
   @Annotations.RamGetter(EnumRamVariables.ST1DATEL)
   public HexString getST1DATEL();
   
   @Annotations.RamGetter(EnumRamVariables.ST1DATEN)
   public HexString getST1DATEN();
   
   /**
    * ST1ENGYA and ST1ENGYL come as an A and L pair, as do ST1IMP1 and ST1IMP2 below.
    */
   @Annotations.RamGetter(EnumRamVariables.ST1ENGYA)
   public HexString getST1ENGYA();
   
   @Annotations.RamGetter(EnumRamVariables.ST1ENGYL)
   public HexString getST1ENGYL();
   
   @Annotations.RamGetter(EnumRamVariables.ST1IMP1A)
   public HexString getST1IMP1A();
   
   @Annotations.RamGetter(EnumRamVariables.ST1IMP1L)
   public HexString getST1IMP1L();
   
   @Annotations.RamGetter(EnumRamVariables.ST1IMP2A)
   public HexString getST1IMP2A();
   
   @Annotations.RamGetter(EnumRamVariables.ST1IMP2L)
   public HexString getST1IMP2L();
   
   /**
    * ST1IMPIN1 has DEF, E, K, PL and W constants, each in an A and an L form, ten getters from
    * here to ST1IMPIN1WL.
    */
   @Annotations.RamGetter(EnumRamVariables.ST1IMPIN1DEFA)
   public HexString getST1IMPIN1DEFA();
   
   @Annotations.RamGetter(EnumRamVariables.ST1IMPIN1DEFL)
   public HexString getST1IMPIN1DEFL();
   
   @Annotations.RamGetter(EnumRamVariables.ST1IMPIN1EA)
   public HexString getST1IMPIN1EA();
   
   @Annotations.RamGetter(EnumRamVariables.ST1IMPIN1EL)
   public HexString getST1IMPIN1EL();
   
   @Annotations.RamGetter(EnumRamVariables.ST1IMPIN1KA)
   public HexString getST1IMPIN1KA();
   
   @Annotations.RamGetter(EnumRamVariables.ST1IMPIN1KL)
   public HexString getST1IMPIN1KL();
   
   @Annotations.RamGetter(EnumRamVariables.ST1IMPIN1PLA)
   public HexString getST1IMPIN1PLA();
   
   @Annotations.RamGetter(EnumRamVariables.ST1IMPIN1PLL)
   public HexString getST1IMPIN1PLL();
   
   @Annotations.RamGetter(EnumRamVariables.ST1IMPIN1WA)
   public HexString getST1IMPIN1WA();
   
   @Annotations.RamGetter(EnumRamVariables.ST1IMPIN1WL)
   public HexString getST1IMPIN1WL();
   
   /**
    * The ST1IMPIN2 getters start here with DEFA; PLL, WL and WA are declared further down, after
    * getST1VOLL.
    */
   @Annotations.RamGetter(EnumRamVariables.ST1IMPIN2DEFA)
   public HexString getST1IMPIN2DEFA();
   
   @Annotations.RamGetter(EnumRamVariables.ST1IMPIN2DEFL)
   public HexString getST1IMPIN2DEFL();
   
   @Annotations.RamGetter(EnumRamVariables.ST1IMPIN2EA)
   public HexString getST1IMPIN2EA();
   
   @Annotations.RamGetter(EnumRamVariables.ST1IMPIN2EL)
   public HexString getST1IMPIN2EL();
   
   @Annotations.RamGetter(EnumRamVariables.ST1IMPIN2KA)
   public HexString getST1IMPIN2KA();
   
   @Annotations.RamGetter(EnumRamVariables.ST1IMPIN2KL)
   public HexString getST1IMPIN2KL();
   
   /**
    * ST1IMPIN2PLA ends this run; its setter is setST1IMPIN2PLA, declared among the ST1IMPIN2
    * setters that run in one block.
    */
   @Annotations.RamGetter(EnumRamVariables.ST1IMPIN2PLA)
   public HexString getST1IMPIN2PLA();

    /**
     * SWVER and SWBUILD are two separate constants; the setter block lists setSWBUILD before
     * setSWVER.
     */
    @Annotations.RamGetter(EnumRamVariables.SWVER)
    public HexString getSWVER();

    @Annotations.RamGetter(EnumRamVariables.SWBUILD)
    public HexString getSWBUILD();

    /**
     * The ST2 getters start here with VOLA and VOLL, then DATE, ENGY and IMP pairs in A and L
     * form.
     */
    @Annotations.RamGetter(EnumRamVariables.ST2VOLA)
    public HexString getST2VOLA();

    @Annotations.RamGetter(EnumRamVariables.ST2VOLL)
    public HexString getST2VOLL();

    @Annotations.RamGetter(EnumRamVariables.ST2DATEA)
    public HexString getST2DATEA();

    @Annotations.RamGetter(EnumRamVariables.ST2DATEL)
    public HexString getST2DATEL();

    @Annotations.RamGetter(EnumRamVariables.ST2DATEN)
    public HexString getST2DATEN();

    @Annotations.RamGetter(EnumRamVariables.ST2ENGYA)
    public HexString getST2ENGYA();

    @Annotations.RamGetter(EnumRamVariables.ST2ENGYL)
    public HexString getST2ENGYL();

    @Annotations.RamGetter(EnumRamVariables.ST2IMP1A)
    public HexString getST2IMP1A();

    @Annotations.RamGetter(EnumRamVariables.ST2IMP1L)
    public HexString getST2IMP1L();

    @Annotations.RamGetter(EnumRamVariables.ST2IMP2A)
    public HexString getST2IMP2A();

    @Annotations.RamGetter(EnumRamVariables.ST2IMP2L)
    public HexString getST2IMP2L();

    /**
     * getST212 reads ST2_12, following the same underscore-dropping rule as the ST1 getters.
     */
    @Annotations.RamGetter(EnumRamVariables.ST2_12)
    public HexString getST212();

    @Annotations.RamGetter(EnumRamVariables.ST2_13)
    public HexString getST213();

    @Annotations.RamGetter(EnumRamVariables.ST2_14)
    public HexString getST214();

    @Annotations.RamGetter(EnumRamVariables.ST2_15)
    public HexString getST215();

    /**
     * The ST2 tariff getters, TACM, TAGM, TASWV, TADEF and TARIF, each numbered 1 and 2 in A and L
     * forms, make twenty getters ending at ST2TARIF2L.
     */
    @Annotations.RamGetter(EnumRamVariables.ST2TACM1A)
    public HexString getST2TACM1A();

    @Annotations.RamGetter(EnumRamVariables.ST2TACM1L)
    public HexString getST2TACM1L();

    @Annotations.RamGetter(EnumRamVariables.ST2TACM2A)
    public HexString getST2TACM2A();

    @Annotations.RamGetter(EnumRamVariables.ST2TACM2L)
    public HexString getST2TACM2L();

    @Annotations.RamGetter(EnumRamVariables.ST2TAGM1A)
    public HexString getST2TAGM1A();

    @Annotations.RamGetter(EnumRamVariables.ST2TAGM1L)
    public HexString getST2TAGM1L();

    @Annotations.RamGetter(EnumRamVariables.ST2TAGM2A)
    public HexString getST2TAGM2A();

    @Annotations.RamGetter(EnumRamVariables.ST2TAGM2L)
    public HexString getST2TAGM2L();

    @Annotations.RamGetter(EnumRamVariables.ST2TASWV1A)
    public HexString getST2TASWV1A();

    @Annotations.RamGetter(EnumRamVariables.ST2TASWV1L)
    public HexString getST2TASWV1L();

    @Annotations.RamGetter(EnumRamVariables.ST2TASWV2A)
    public HexString getST2TASWV2A();

    @Annotations.RamGetter(EnumRamVariables.ST2TASWV2L)
    public HexString getST2TASWV2L();

    @Annotations.RamGetter(EnumRamVariables.ST2TADEF1A)
    public HexString getST2TADEF1A();

    @Annotations.RamGetter(EnumRamVariables.ST2TADEF1L)
    public HexString getST2TADEF1L();

    @Annotations.RamGetter(EnumRamVariables.ST2TADEF2A)
    public HexString getST2TADEF2A();

    @Annotations.RamGetter(EnumRamVariables.ST2TADEF2L)
    public HexString getST2TADEF2L();

    @Annotations.RamGetter(EnumRamVariables.ST2TARIF1A)
    public HexString getST2TARIF1A();

    @Annotations.RamGetter(EnumRamVariables.ST2TARIF1L)
    public HexString getST2TARIF1L();

    @Annotations.RamGetter(EnumRamVariables.ST2TARIF2A)
    public HexString getST2TARIF2A();

    @Annotations.RamGetter(EnumRamVariables.ST2TARIF2L)
    public HexString getST2TARIF2L();

    /**
     * ST2MODE is a single constant, written by setST2MODE.
     */
    @Annotations.RamGetter(EnumRamVariables.ST2MODE)
    public HexString getST2MODE();

    /**
     * The ST1 tariff getters repeat the ST2 shape: TACM, TAGM, TASWV, TADEF and TARIF, numbered 1
     * and 2, each in A and L forms.
     */
    @Annotations.RamGetter(EnumRamVariables.ST1TACM1A)
    public HexString getST1TACM1A();

    @Annotations.RamGetter(EnumRamVariables.ST1TACM1L)
    public HexString getST1TACM1L();

    @Annotations.RamGetter(EnumRamVariables.ST1TACM2A)
    public HexString getST1TACM2A();

    @Annotations.RamGetter(EnumRamVariables.ST1TACM2L)
    public HexString getST1TACM2L();

    @Annotations.RamGetter(EnumRamVariables.ST1TAGM1A)
    public HexString getST1TAGM1A();

    @Annotations.RamGetter(EnumRamVariables.ST1TAGM1L)
    public HexString getST1TAGM1L();

    @Annotations.RamGetter(EnumRamVariables.ST1TAGM2A)
    public HexString getST1TAGM2A();

    @Annotations.RamGetter(EnumRamVariables.ST1TAGM2L)
    public HexString getST1TAGM2L();

    @Annotations.RamGetter(EnumRamVariables.ST1TASWV1A)
    public HexString getST1TASWV1A();

    @Annotations.RamGetter(EnumRamVariables.ST1TASWV1L)
    public HexString getST1TASWV1L();

    @Annotations.RamGetter(EnumRamVariables.ST1TASWV2A)
    public HexString getST1TASWV2A();

    @Annotations.RamGetter(EnumRamVariables.ST1TASWV2L)
    public HexString getST1TASWV2L();

    @Annotations.RamGetter(EnumRamVariables.ST1TADEF1A)
    public HexString getST1TADEF1A();

    @Annotations.RamGetter(EnumRamVariables.ST1TADEF1L)
    public HexString getST1TADEF1L();

    @Annotations.RamGetter(EnumRamVariables.ST1TADEF2A)
    public HexString getST1TADEF2A();

    @Annotations.RamGetter(EnumRamVariables.ST1TADEF2L)
    public HexString getST1TADEF2L();

    @Annotations.RamGetter(EnumRamVariables.ST1TARIF1A)
    public HexString getST1TARIF1A();

    @Annotations.RamGetter(EnumRamVariables.ST1TARIF1L)
    public HexString getST1TARIF1L();

    @Annotations.RamGetter(EnumRamVariables.ST1TARIF2A)
    public HexString getST1TARIF2A();

    @Annotations.RamGetter(EnumRamVariables.ST1TARIF2L)
    public HexString getST1TARIF2L();

    /**
     * ST1MODE is the ST1 counterpart of ST2MODE.
     */
    @Annotations.RamGetter(EnumRamVariables.ST1MODE)
    public HexString getST1MODE();

    /**
     * ST1VOLA and ST1VOLL are the ST1 counterparts of ST2VOLA and ST2VOLL.
     */
    @Annotations.RamGetter(EnumRamVariables.ST1VOLA)
    public HexString getST1VOLA();

    @Annotations.RamGetter(EnumRamVariables.ST1VOLL)
    public HexString getST1VOLL();

    /**
     * ST1IMPIN2PLL, ST1IMPIN2WL and ST1IMPIN2WA finish the ST1IMPIN2 getters started further up.
     */
    @Annotations.RamGetter(EnumRamVariables.ST1IMPIN2PLL)
    public HexString getST1IMPIN2PLL();

    @Annotations.RamGetter(EnumRamVariables.ST1IMPIN2WL)
    public HexString getST1IMPIN2WL();

    @Annotations.RamGetter(EnumRamVariables.ST1IMPIN2WA)
    public HexString getST1IMPIN2WA();

    /**
     * ST2IMPIN1EL and ST2IMPIN1EA are declared here ahead of the other ST2IMPIN getters; order
     * does not affect binding.
     */
    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN1EL)
    public HexString getST2IMPIN1EL();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN1EA)
    public HexString getST2IMPIN1EA();

    /**
     * getST22 reads ST2_2; getST23 to getST28 read ST2_3 to ST2_8.
     */
    @Annotations.RamGetter(EnumRamVariables.ST2_2)
    public HexString getST22();

    @Annotations.RamGetter(EnumRamVariables.ST2_3)
    public HexString getST23();

    @Annotations.RamGetter(EnumRamVariables.ST2_4)
    public HexString getST24();

    @Annotations.RamGetter(EnumRamVariables.ST2_5)
    public HexString getST25();

    @Annotations.RamGetter(EnumRamVariables.ST2_6)
    public HexString getST26();

    @Annotations.RamGetter(EnumRamVariables.ST2_7)
    public HexString getST27();

    @Annotations.RamGetter(EnumRamVariables.ST2_8)
    public HexString getST28();

    /**
     * The remaining ST2IMPIN getters, DEF, K, PL and W for inputs 1 and 2 plus E for input 2, each
     * come in A and L forms.
     */
    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN1DEFA)
    public HexString getST2IMPIN1DEFA();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN1DEFL)
    public HexString getST2IMPIN1DEFL();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN1KA)
    public HexString getST2IMPIN1KA();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN1KL)
    public HexString getST2IMPIN1KL();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN2DEFA)
    public HexString getST2IMPIN2DEFA();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN2DEFL)
    public HexString getST2IMPIN2DEFL();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN2KA)
    public HexString getST2IMPIN2KA();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN2KL)
    public HexString getST2IMPIN2KL();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN1PLA)
    public HexString getST2IMPIN1PLA();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN1PLL)
    public HexString getST2IMPIN1PLL();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN1WA)
    public HexString getST2IMPIN1WA();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN1WL)
    public HexString getST2IMPIN1WL();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN2EL)
    public HexString getST2IMPIN2EL();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN2EA)
    public HexString getST2IMPIN2EA();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN2PLL)
    public HexString getST2IMPIN2PLL();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN2PLA)
    public HexString getST2IMPIN2PLA();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN2WA)
    public HexString getST2IMPIN2WA();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN2WL)
    public HexString getST2IMPIN2WL();

    /**
     * T1GM6ON0 to T1GM6ON4 are read here; getT1GM6ON5 is declared in the final getter run at the
     * end of the interface.
     */
    @Annotations.RamGetter(EnumRamVariables.T1GM6ON0)
    public HexString getT1GM6ON0();

    @Annotations.RamGetter(EnumRamVariables.T1GM6ON1)
    public HexString getT1GM6ON1();

    @Annotations.RamGetter(EnumRamVariables.T1GM6ON2)
    public HexString getT1GM6ON2();

    @Annotations.RamGetter(EnumRamVariables.T1GM6ON3)
    public HexString getT1GM6ON3();

    @Annotations.RamGetter(EnumRamVariables.T1GM6ON4)
    public HexString getT1GM6ON4();

    /**
     * T1GM6OFF0 to T1GM6OFF6 make seven getters numbered 0 to 6.
     */
    @Annotations.RamGetter(EnumRamVariables.T1GM6OFF0)
    public HexString getT1GM6OFF0();

    @Annotations.RamGetter(EnumRamVariables.T1GM6OFF1)
    public HexString getT1GM6OFF1();

    @Annotations.RamGetter(EnumRamVariables.T1GM6OFF2)
    public HexString getT1GM6OFF2();

    @Annotations.RamGetter(EnumRamVariables.T1GM6OFF3)
    public HexString getT1GM6OFF3();

    @Annotations.RamGetter(EnumRamVariables.T1GM6OFF4)
    public HexString getT1GM6OFF4();

    @Annotations.RamGetter(EnumRamVariables.T1GM6OFF5)
    public HexString getT1GM6OFF5();

    @Annotations.RamGetter(EnumRamVariables.T1GM6OFF6)
    public HexString getT1GM6OFF6();

    /**
     * STUETZ01 to STUETZ89 use two-digit, zero-padded numbers, so text order and numeric order
     * agree here, unlike the DISPTAB run; 89 getters, matched by setSTUETZ01 to setSTUETZ89.
     */
    @Annotations.RamGetter(EnumRamVariables.STUETZ01)
    public HexString getSTUETZ01();

    @Annotations.RamGetter(EnumRamVariables.STUETZ02)
    public HexString getSTUETZ02();

    @Annotations.RamGetter(EnumRamVariables.STUETZ03)
    public HexString getSTUETZ03();

    @Annotations.RamGetter(EnumRamVariables.STUETZ04)
    public HexString getSTUETZ04();

    @Annotations.RamGetter(EnumRamVariables.STUETZ05)
    public HexString getSTUETZ05();

    @Annotations.RamGetter(EnumRamVariables.STUETZ06)
    public HexString getSTUETZ06();

    @Annotations.RamGetter(EnumRamVariables.STUETZ07)
    public HexString getSTUETZ07();

    @Annotations.RamGetter(EnumRamVariables.STUETZ08)
    public HexString getSTUETZ08();

    @Annotations.RamGetter(EnumRamVariables.STUETZ09)
    public HexString getSTUETZ09();

    /**
     * STUETZ10 follows STUETZ09 directly because of the zero padding.
     */
    @Annotations.RamGetter(EnumRamVariables.STUETZ10)
    public HexString getSTUETZ10();

    @Annotations.RamGetter(EnumRamVariables.STUETZ11)
    public HexString getSTUETZ11();

    @Annotations.RamGetter(EnumRamVariables.STUETZ12)
    public HexString getSTUETZ12();

    @Annotations.RamGetter(EnumRamVariables.STUETZ13)
    public HexString getSTUETZ13();

    @Annotations.RamGetter(EnumRamVariables.STUETZ14)
    public HexString getSTUETZ14();

    @Annotations.RamGetter(EnumRamVariables.STUETZ15)
    public HexString getSTUETZ15();

    @Annotations.RamGetter(EnumRamVariables.STUETZ16)
    public HexString getSTUETZ16();

    @Annotations.RamGetter(EnumRamVariables.STUETZ17)
    public HexString getSTUETZ17();

    @Annotations.RamGetter(EnumRamVariables.STUETZ18)
    public HexString getSTUETZ18();

    @Annotations.RamGetter(EnumRamVariables.STUETZ19)
    public HexString getSTUETZ19();

    @Annotations.RamGetter(EnumRamVariables.STUETZ20)
    public HexString getSTUETZ20();

    @Annotations.RamGetter(EnumRamVariables.STUETZ21)
    public HexString getSTUETZ21();

    @Annotations.RamGetter(EnumRamVariables.STUETZ22)
    public HexString getSTUETZ22();

    @Annotations.RamGetter(EnumRamVariables.STUETZ23)
    public HexString getSTUETZ23();

    @Annotations.RamGetter(EnumRamVariables.STUETZ24)
    public HexString getSTUETZ24();

    @Annotations.RamGetter(EnumRamVariables.STUETZ25)
    public HexString getSTUETZ25();

    @Annotations.RamGetter(EnumRamVariables.STUETZ26)
    public HexString getSTUETZ26();

    @Annotations.RamGetter(EnumRamVariables.STUETZ27)
    public HexString getSTUETZ27();

    @Annotations.RamGetter(EnumRamVariables.STUETZ28)
    public HexString getSTUETZ28();

    @Annotations.RamGetter(EnumRamVariables.STUETZ29)
    public HexString getSTUETZ29();

    /**
     * STUETZ30 continues the same padded run; indices stay continuous up to 89.
     */
    @Annotations.RamGetter(EnumRamVariables.STUETZ30)
    public HexString getSTUETZ30();

    @Annotations.RamGetter(EnumRamVariables.STUETZ31)
    public HexString getSTUETZ31();

    @Annotations.RamGetter(EnumRamVariables.STUETZ32)
    public HexString getSTUETZ32();

    @Annotations.RamGetter(EnumRamVariables.STUETZ33)
    public HexString getSTUETZ33();

    @Annotations.RamGetter(EnumRamVariables.STUETZ34)
    public HexString getSTUETZ34();

    @Annotations.RamGetter(EnumRamVariables.STUETZ35)
    public HexString getSTUETZ35();

    @Annotations.RamGetter(EnumRamVariables.STUETZ36)
    public HexString getSTUETZ36();

    @Annotations.RamGetter(EnumRamVariables.STUETZ37)
    public HexString getSTUETZ37();

    @Annotations.RamGetter(EnumRamVariables.STUETZ38)
    public HexString getSTUETZ38();

    @Annotations.RamGetter(EnumRamVariables.STUETZ39)
    public HexString getSTUETZ39();

    @Annotations.RamGetter(EnumRamVariables.STUETZ40)
    public HexString getSTUETZ40();

    @Annotations.RamGetter(EnumRamVariables.STUETZ41)
    public HexString getSTUETZ41();

    @Annotations.RamGetter(EnumRamVariables.STUETZ42)
    public HexString getSTUETZ42();

    @Annotations.RamGetter(EnumRamVariables.STUETZ43)
    public HexString getSTUETZ43();

    @Annotations.RamGetter(EnumRamVariables.STUETZ44)
    public HexString getSTUETZ44();

    @Annotations.RamGetter(EnumRamVariables.STUETZ45)
    public HexString getSTUETZ45();

    @Annotations.RamGetter(EnumRamVariables.STUETZ46)
    public HexString getSTUETZ46();

    @Annotations.RamGetter(EnumRamVariables.STUETZ47)
    public HexString getSTUETZ47();

    @Annotations.RamGetter(EnumRamVariables.STUETZ48)
    public HexString getSTUETZ48();

    @Annotations.RamGetter(EnumRamVariables.STUETZ49)
    public HexString getSTUETZ49();

    /**
     * STUETZ50 sits in the middle of the padded run; each index still names its own constant.
     */
    @Annotations.RamGetter(EnumRamVariables.STUETZ50)
    public HexString getSTUETZ50();

    @Annotations.RamGetter(EnumRamVariables.STUETZ51)
    public HexString getSTUETZ51();

    @Annotations.RamGetter(EnumRamVariables.STUETZ52)
    public HexString getSTUETZ52();

    @Annotations.RamGetter(EnumRamVariables.STUETZ53)
    public HexString getSTUETZ53();

    @Annotations.RamGetter(EnumRamVariables.STUETZ54)
    public HexString getSTUETZ54();

    @Annotations.RamGetter(EnumRamVariables.STUETZ55)
    public HexString getSTUETZ55();

    @Annotations.RamGetter(EnumRamVariables.STUETZ56)
    public HexString getSTUETZ56();

    @Annotations.RamGetter(EnumRamVariables.STUETZ57)
    public HexString getSTUETZ57();

    @Annotations.RamGetter(EnumRamVariables.STUETZ58)
    public HexString getSTUETZ58();

    @Annotations.RamGetter(EnumRamVariables.STUETZ59)
    public HexString getSTUETZ59();

    @Annotations.RamGetter(EnumRamVariables.STUETZ60)
    public HexString getSTUETZ60();

    @Annotations.RamGetter(EnumRamVariables.STUETZ61)
    public HexString getSTUETZ61();

    @Annotations.RamGetter(EnumRamVariables.STUETZ62)
    public HexString getSTUETZ62();

    @Annotations.RamGetter(EnumRamVariables.STUETZ63)
    public HexString getSTUETZ63();

    @Annotations.RamGetter(EnumRamVariables.STUETZ64)
    public HexString getSTUETZ64();

    @Annotations.RamGetter(EnumRamVariables.STUETZ65)
    public HexString getSTUETZ65();

    @Annotations.RamGetter(EnumRamVariables.STUETZ66)
    public HexString getSTUETZ66();

    @Annotations.RamGetter(EnumRamVariables.STUETZ67)
    public HexString getSTUETZ67();

    @Annotations.RamGetter(EnumRamVariables.STUETZ68)
    public HexString getSTUETZ68();

    @Annotations.RamGetter(EnumRamVariables.STUETZ69)
    public HexString getSTUETZ69();

    @Annotations.RamGetter(EnumRamVariables.STUETZ70)
    public HexString getSTUETZ70();

    @Annotations.RamGetter(EnumRamVariables.STUETZ71)
    public HexString getSTUETZ71();

    @Annotations.RamGetter(EnumRamVariables.STUETZ72)
    public HexString getSTUETZ72();

    @Annotations.RamGetter(EnumRamVariables.STUETZ73)
    public HexString getSTUETZ73();

    @Annotations.RamGetter(EnumRamVariables.STUETZ74)
    public HexString getSTUETZ74();

    @Annotations.RamGetter(EnumRamVariables.STUETZ75)
    public HexString getSTUETZ75();

    @Annotations.RamGetter(EnumRamVariables.STUETZ76)
    public HexString getSTUETZ76();

    @Annotations.RamGetter(EnumRamVariables.STUETZ77)
    public HexString getSTUETZ77();

    @Annotations.RamGetter(EnumRamVariables.STUETZ78)
    public HexString getSTUETZ78();

    @Annotations.RamGetter(EnumRamVariables.STUETZ79)
    public HexString getSTUETZ79();

    /**
     * STUETZ80 starts the last ten entries of the run, which ends at STUETZ89.
     */
    @Annotations.RamGetter(EnumRamVariables.STUETZ80)
    public HexString getSTUETZ80();

    @Annotations.RamGetter(EnumRamVariables.STUETZ81)
    public HexString getSTUETZ81();

    @Annotations.RamGetter(EnumRamVariables.STUETZ82)
    public HexString getSTUETZ82();

    @Annotations.RamGetter(EnumRamVariables.STUETZ83)
    public HexString getSTUETZ83();

    @Annotations.RamGetter(EnumRamVariables.STUETZ84)
    public HexString getSTUETZ84();

    @Annotations.RamGetter(EnumRamVariables.STUETZ85)
    public HexString getSTUETZ85();

    @Annotations.RamGetter(EnumRamVariables.STUETZ86)
    public HexString getSTUETZ86();

    @Annotations.RamGetter(EnumRamVariables.STUETZ87)
    public HexString getSTUETZ87();

    @Annotations.RamGetter(EnumRamVariables.STUETZ88)
    public HexString getSTUETZ88();

    /**
     * STUETZ89 is the highest index in this run.
     */
    @Annotations.RamGetter(EnumRamVariables.STUETZ89)
    public HexString getSTUETZ89();

    /**
     * STUNDEQMAX0 and STUNDEPMAX0 are two constants; the setter block lists P before Q, with the
     * same bindings.
     */
    @Annotations.RamGetter(EnumRamVariables.STUNDEQMAX0)
    public HexString getSTUNDEQMAX0();

    @Annotations.RamGetter(EnumRamVariables.STUNDEPMAX0)
    public HexString getSTUNDEPMAX0();

	/**
	 * The ZC getters, C1ERR, EINH, EWARM, F1ERR, F3ERR to F9ERR and NOMIT, each name their own
	 * constant.
	 */
	@Annotations.RamGetter(EnumRamVariables.ZCC1ERR)
	HexString getZCC1ERR();

	@Annotations.RamGetter(EnumRamVariables.ZCEINH)
	HexString getZCEINH();

	@Annotations.RamGetter(EnumRamVariables.ZCEWARM)
	HexString getZCEWARM();
	
	/**
	 * The ZCF error getters read here are ZCF1ERR and ZCF3ERR to ZCF9ERR; the digit in each is
	 * part of the constant name.
	 */
	@Annotations.RamGetter(EnumRamVariables.ZCF1ERR)
	HexString getZCF1ERR();
	
	@Annotations.RamGetter(EnumRamVariables.ZCF3ERR)
	HexString getZCF3ERR();
	
	@Annotations.RamGetter(EnumRamVariables.ZCF4ERR)
	HexString getZCF4ERR();

	@Annotations.RamGetter(EnumRamVariables.ZCF5ERR)
	HexString getZCF5ERR();
	
	@Annotations.RamGetter(EnumRamVariables.ZCF6ERR)
	HexString getZCF6ERR();
	
	@Annotations.RamGetter(EnumRamVariables.ZCF7ERR)
	HexString getZCF7ERR();
	
	@Annotations.RamGetter(EnumRamVariables.ZCF8ERR)
	HexString getZCF8ERR();
	
	@Annotations.RamGetter(EnumRamVariables.ZCF9ERR)
	HexString getZCF9ERR();
	
	@Annotations.RamGetter(EnumRamVariables.ZCNOMIT)
	HexString getZCNOMIT();
	
	/**
	 * ZVCNTDI, ZVCNTFC and ZVCNTFH are separate from ZVDI, ZVFC and ZVFH below; the CNT forms are
	 * their own constants.
	 */
	@Annotations.RamGetter(EnumRamVariables.ZVCNTDI)
	HexString getZVCNTDI();
	
	@Annotations.RamGetter(EnumRamVariables.ZVCNTFC)
	HexString getZVCNTFC();
	
	@Annotations.RamGetter(EnumRamVariables.ZVCNTFH)
	HexString getZVCNTFH();
	@Annotations.RamGetter(EnumRamVariables.ZVDI)
	HexString getZVDI();
	
	@Annotations.RamGetter(EnumRamVariables.ZVDIFFT)
	HexString getZVDIFFT();
	
	@Annotations.RamGetter(EnumRamVariables.ZVDUFLU)
	HexString getZVDUFLU();
	
	@Annotations.RamGetter(EnumRamVariables.ZVENAKK)
	HexString getZVENAKK();
	
	/**
	 * ZVENIFE and ZVENIFE0 are two constants, as are ZVENIRE and ZVENIRE0.
	 */
	@Annotations.RamGetter(EnumRamVariables.ZVENIFE)
	HexString getZVENIFE();
	
	@Annotations.RamGetter(EnumRamVariables.ZVENIFE0)
	HexString getZVENIFE0();
	
	@Annotations.RamGetter(EnumRamVariables.ZVENINK)
	HexString getZVENINK();
	
	@Annotations.RamGetter(EnumRamVariables.ZVENIRE)
	HexString getZVENIRE();
	
	@Annotations.RamGetter(EnumRamVariables.ZVENIRE0)
	HexString getZVENIRE0();
	
	@Annotations.RamGetter(EnumRamVariables.ZVERRBI)
	HexString getZVERRBI();
	
	@Annotations.RamGetter(EnumRamVariables.ZVFC)
	HexString getZVFC();

	@Annotations.RamGetter(EnumRamVariables.ZVFH)
	HexString getZVFH();

	@Annotations.RamGetter(EnumRamVariables.ZVMITTN)
	HexString getZVMITTN();
	
	@Annotations.RamGetter(EnumRamVariables.ZVPOWER)
	HexString getZVPOWER();
	
	@Annotations.RamGetter(EnumRamVariables.ZVRUEKT)
	HexString getZVRUEKT();
	
	/**
	 * ZVTRF100K, ZVTRF500K, ZVTVF100K and ZVTVF500K each come numbered 0 to 4, twenty getters in
	 * all, matched by setters of the same names.
	 */
	@Annotations.RamGetter(EnumRamVariables.ZVTRF100K0)
	HexString getZVTRF100K0();
	@Annotations.RamGetter(EnumRamVariables.ZVTRF100K1)
	HexString getZVTRF100K1();
	@Annotations.RamGetter(EnumRamVariables.ZVTRF100K2)
	HexString getZVTRF100K2();
	@Annotations.RamGetter(EnumRamVariables.ZVTRF100K3)
	HexString getZVTRF100K3();
	@Annotations.RamGetter(EnumRamVariables.ZVTRF100K4)
	HexString getZVTRF100K4();
	/**
	 * ZVTRF500K0 starts the 500K set; the 100 and 500 are part of the names, not scale factors
	 * applied by the getter.
	 */
	@Annotations.RamGetter(EnumRamVariables.ZVTRF500K0)
	HexString getZVTRF500K0();
	@Annotations.RamGetter(EnumRamVariables.ZVTRF500K1)
	HexString getZVTRF500K1();
	@Annotations.RamGetter(EnumRamVariables.ZVTRF500K2)
	HexString getZVTRF500K2();
	@Annotations.RamGetter(EnumRamVariables.ZVTRF500K3)
	HexString getZVTRF500K3();
	@Annotations.RamGetter(EnumRamVariables.ZVTRF500K4)
	HexString getZVTRF500K4();
	/**
	 * ZVTVF100K0 starts the TVF sets, shaped like the TRF sets above.
	 */
	@Annotations.RamGetter(EnumRamVariables.ZVTVF100K0)
	HexString getZVTVF100K0();
	@Annotations.RamGetter(EnumRamVariables.ZVTVF100K1)
	HexString getZVTVF100K1();
	@Annotations.RamGetter(EnumRamVariables.ZVTVF100K2)
	HexString getZVTVF100K2();
	@Annotations.RamGetter(EnumRamVariables.ZVTVF100K3)
	HexString getZVTVF100K3();
	@Annotations.RamGetter(EnumRamVariables.ZVTVF100K4)
	HexString getZVTVF100K4();
	@Annotations.RamGetter(EnumRamVariables.ZVTVF500K0)
	HexString getZVTVF500K0();
	@Annotations.RamGetter(EnumRamVariables.ZVTVF500K1)
	HexString getZVTVF500K1();
	@Annotations.RamGetter(EnumRamVariables.ZVTVF500K2)
	HexString getZVTVF500K2();
	@Annotations.RamGetter(EnumRamVariables.ZVTVF500K3)
	HexString getZVTVF500K3();
	@Annotations.RamGetter(EnumRamVariables.ZVTVF500K4)
	HexString getZVTVF500K4();
	/**
	 * ZVVORLT ends the main getter block; setters follow, and a few more getters come after them.
	 */
	@Annotations.RamGetter(EnumRamVariables.ZVVORLT)
	HexString getZVVORLT();
	
	

	
	/**
	 * RAM Setter
	 * @param hex the value to write
	 */
	@Annotations.RamSetter(EnumRamVariables.AKCLR)
	void setAKCLR(final HexString hex);

	/**
	 * Every setter takes one HexString and returns void, so a write gives no result here to check.
	 * These declarations do not decide what a null or wrongly sized HexString does.
	 */
	@Annotations.RamSetter(EnumRamVariables.ALARM)
	void setALARM(final HexString hex);
	
	/**
	 * setAN201 and setAN202 write the same constants that getAN201 and getAN202 read.
	 */
	@Annotations.RamSetter(EnumRamVariables.AN201)
	void setAN201(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.AN202)
	void setAN202(final HexString hex);
	
	/**
	 * setANDIGIT1 and setANDIGIT2 name the two ANDIGIT constants; each index is written by its own
	 * call.
	 */
	@Annotations.RamSetter(EnumRamVariables.ANDIGIT1)
	void setANDIGIT1(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.ANDIGIT2)
	void setANDIGIT2(final HexString hex);

	/**
	 * setANERR1 and setANERR2 pair with getANERR1 and getANERR2.
	 */
	@Annotations.RamSetter(EnumRamVariables.ANERR1)
	void setANERR1(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.ANERR2)
	void setANERR2(final HexString hex);
	
	/**
	 * setANLDT and setANLMW write single constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.ANLDT)
	void setANLDT(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.ANLMW)
	void setANLMW(final HexString hex);
	
	
	/**
	 * setANSRC1 and setANSRC2 pair with the ANSRC getters.
	 */
	@Annotations.RamSetter(EnumRamVariables.ANSRC1)
	void setANSRC1(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.ANSRC2)
	void setANSRC2(final HexString hex);
	
	/**
	 * setATELORTEL0 and setATELORTEL1 use the zero-based index of their constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.ATELORTEL0)
	void setATELORTEL0(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.ATELORTEL1)
	void setATELORTEL1(final HexString hex);
	
	/**
	 * setBATDATE and setBATDAYS write two separate constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.BATDATE)
	void setBATDATE(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.BATDAYS)
	void setBATDAYS(final HexString hex);
	
	/**
	 * setBATTDIS writes BATTDIS alone.
	 */
	@Annotations.RamSetter(EnumRamVariables.BATTDIS)
	void setBATTDIS(final HexString hex);
	
	/**
	 * setBTSTAU writes BTSTAU alone.
	 */
	@Annotations.RamSetter(EnumRamVariables.BTSTAU)
	void setBTSTAU(final HexString hex);
	
	/**
	 * setBTT, setBTTSTOP and setBTU write three separate constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.BTT)
	void setBTT(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.BTTSTOP)
	void setBTTSTOP(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.BTU)
	void setBTU(final HexString hex);
	
	/**
	 * setCKORRK0 to setCKORRK4 write the five CKORRK constants, one call per index.
	 */
	@Annotations.RamSetter(EnumRamVariables.CKORRK0)
	void setCKORRK0(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.CKORRK1)
	void setCKORRK1(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.CKORRK2)
	void setCKORRK2(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.CKORRK3)
	void setCKORRK3(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.CKORRK4)
	void setCKORRK4(final HexString hex);
	
	/**
	 * setDATEPL writes DATEPL alone.
	 */
	@Annotations.RamSetter(EnumRamVariables.DATEPL)
	void setDATEPL(final HexString hex);
	
	/**
	 * setDDTSWKOR writes DDTSWKOR, not DTSWKOR, which has its own setter further down.
	 */
	@Annotations.RamSetter(EnumRamVariables.DDTSWKOR)
	void setDDTSWKOR(final HexString hex);
	
	/**
	 * setDEFAULTID writes DEFAULTID, not ID, which setID writes.
	 */
	@Annotations.RamSetter(EnumRamVariables.DEFAULTID)
	void setDEFAULTID(final HexString hex);
	
	/**
	 * setDENOMVE writes DENOMVE, not IN0DENOMV.
	 */
	@Annotations.RamSetter(EnumRamVariables.DENOMVE)
	void setDENOMVE(final HexString hex);
	
	/**
	 * setDISEAK writes DISEAK alone.
	 */
	@Annotations.RamSetter(EnumRamVariables.DISEAK)
	void setDISEAK(final HexString hex);
	
	/**
	 * Setter values in RAM
	 * */
	@Annotations.RamSetter(EnumRamVariables.DISP)
	void setDISP(final HexString hex);
	/**
	 * setDISPMSP, setDISPPTR and setDISPT0MAX each write their own constant, apart from DISP.
	 */
	@Annotations.RamSetter(EnumRamVariables.DISPMSP)
	void setDISPMSP(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPPTR)
	void setDISPPTR(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPT0MAX)
	void setDISPT0MAX(final HexString hex);
	
	/**
	 * setDISPTAB writes the unnumbered constant only; it does not touch DISPTAB0 to DISPTAB69.
	 */
	@Annotations.RamSetter(EnumRamVariables.DISPTAB)
	void setDISPTAB(final HexString hex);

	/**
	 * The DISPTAB setters are declared in numeric order, 0 to 9 here, unlike the text-ordered
	 * getters; the constants are the same.
	 */
	@Annotations.RamSetter(EnumRamVariables.DISPTAB0)
	void setDISPTAB0(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB1)
	void setDISPTAB1(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB2)
	void setDISPTAB2(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB3)
	void setDISPTAB3(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB4)
	void setDISPTAB4(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB5)
	void setDISPTAB5(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB6)
	void setDISPTAB6(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB7)
	void setDISPTAB7(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB8)
	void setDISPTAB8(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB9)
	void setDISPTAB9(final HexString hex);
	
	/**
	 * setDISPTAB10 to setDISPTAB19 follow in numeric order.
	 */
	@Annotations.RamSetter(EnumRamVariables.DISPTAB10)
	void setDISPTAB10(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB11)
	void setDISPTAB11(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB12)
	void setDISPTAB12(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB13)
	void setDISPTAB13(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB14)
	void setDISPTAB14(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB15)
	void setDISPTAB15(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB16)
	void setDISPTAB16(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB17)
	void setDISPTAB17(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB18)
	void setDISPTAB18(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB19)
	void setDISPTAB19(final HexString hex);
	/**
	 * setDISPTAB20 to setDISPTAB29 follow in numeric order.
	 */
	@Annotations.RamSetter(EnumRamVariables.DISPTAB20)
	void setDISPTAB20(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB21)
	void setDISPTAB21(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB22)
	void setDISPTAB22(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB23)
	void setDISPTAB23(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB24)
	void setDISPTAB24(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB25)
	void setDISPTAB25(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB26)
	void setDISPTAB26(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB27)
	void setDISPTAB27(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB28)
	void setDISPTAB28(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB29)
	void setDISPTAB29(final HexString hex);
	
	/**
	 * setDISPTAB30 to setDISPTAB39 continue the numeric order.
	 */
	@Annotations.RamSetter(EnumRamVariables.DISPTAB30)
	void setDISPTAB30(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB31)
	void setDISPTAB31(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB32)
	void setDISPTAB32(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB33)
	void setDISPTAB33(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB34)
	void setDISPTAB34(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB35)
	void setDISPTAB35(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB36)
	void setDISPTAB36(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB37)
	void setDISPTAB37(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB38)
	void setDISPTAB38(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB39)
	void setDISPTAB39(final HexString hex);
	
	/**
	 * setDISPTAB40 to setDISPTAB49 continue the numeric order.
	 */
	@Annotations.RamSetter(EnumRamVariables.DISPTAB40)
	void setDISPTAB40(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB41)
	void setDISPTAB41(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB42)
	void setDISPTAB42(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB43)
	void setDISPTAB43(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB44)
	void setDISPTAB44(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB45)
	void setDISPTAB45(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB46)
	void setDISPTAB46(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB47)
	void setDISPTAB47(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB48)
	void setDISPTAB48(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB49)
	void setDISPTAB49(final HexString hex);
	
	/**
	 * setDISPTAB50 to setDISPTAB59 continue the numeric order.
	 */
	@Annotations.RamSetter(EnumRamVariables.DISPTAB50)
	void setDISPTAB50(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB51)
	void setDISPTAB51(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB52)
	void setDISPTAB52(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB53)
	void setDISPTAB53(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB54)
	void setDISPTAB54(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB55)
	void setDISPTAB55(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB56)
	void setDISPTAB56(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB57)
	void setDISPTAB57(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB58)
	void setDISPTAB58(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB59)
	void setDISPTAB59(final HexString hex);
	
	
	/**
	 * setDISPTAB60 to setDISPTAB69 close the run; 69 is the highest index written.
	 */
	@Annotations.RamSetter(EnumRamVariables.DISPTAB60)
	void setDISPTAB60(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB61)
	void setDISPTAB61(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB62)
	void setDISPTAB62(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB63)
	void setDISPTAB63(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB64)
	void setDISPTAB64(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB65)
	void setDISPTAB65(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB66)
	void setDISPTAB66(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB67)
	void setDISPTAB67(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPTAB68)
	void setDISPTAB68(final HexString hex);
	/**
	 * setDISPTAB69 writes the last numbered DISPTAB constant.
	 */
	@Annotations.RamSetter(EnumRamVariables.DISPTAB69)
	void setDISPTAB69(final HexString hex);
	
	/**
	 * setDTFPMAX, setDTFQMAX and setDTFQMAX0 write three constants; DTFQMAX and DTFQMAX0 are not
	 * the same variable.
	 */
	@Annotations.RamSetter(EnumRamVariables.DTFPMAX)
	void setDTFPMAX(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DTFQMAX)
	void setDTFQMAX(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DTFQMAX0)
	void setDTFQMAX0(final HexString hex);

	/**
	 * setDTFTDMAX, setDTFTRMAX and setDTFTVMAX write three separate constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.DTFTDMAX)
	void setDTFTDMAX(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DTFTRMAX)
	void setDTFTRMAX(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DTFTVMAX)
	void setDTFTVMAX(final HexString hex);
	
	/**
	 * setDTFZEIT writes DTFZEIT alone.
	 */
	@Annotations.RamSetter(EnumRamVariables.DTFZEIT)
	void setDTFZEIT(final HexString hex);
	
	/**
	 * setDTGPMAX0 names the constant with its trailing 0.
	 */
	@Annotations.RamSetter(EnumRamVariables.DTGPMAX0)
	void setDTGPMAX0(final HexString hex);
	
	/**
	 * setDTNORM writes DTNORM, not GLYKOLDTNORM.
	 */
	@Annotations.RamSetter(EnumRamVariables.DTNORM)
	void setDTNORM(final HexString hex);
	
	/**
	 * setDTSWKOR writes DTSWKOR, not DDTSWKOR.
	 */
	@Annotations.RamSetter(EnumRamVariables.DTSWKOR)
	void setDTSWKOR(final HexString hex);
	
	/**
	 * setDUFAMAX and setDUFAMAX0 write two distinct constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.DUFAMAX)
	void setDUFAMAX(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DUFAMAX0)
	void setDUFAMAX0(final HexString hex);
	
	/**
	 * setDUSMES8H writes DUSMES8H alone.
	 */
	@Annotations.RamSetter(EnumRamVariables.DUSMES8H)
	void setDUSMES8H(final HexString hex);
	
	/**
	 * setEBKAELTE writes EBKAELTE alone.
	 */
	@Annotations.RamSetter(EnumRamVariables.EBKAELTE)
	void setEBKAELTE(final HexString hex);
	
	/**
	 * setEBORTFIX and setEBORTFIXDISLGM write two separate constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.EBORTFIX)
	void setEBORTFIX(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.EBORTFIXDISLGM)
	void setEBORTFIXDISLGM(final HexString hex);
	
	/**
	 * setEBOTXTCOLD0 to setEBOTXTCOLD7 write the eight COLD constants by index.
	 */
	@Annotations.RamSetter(EnumRamVariables.EBOTXTCOLD0)
	void setEBOTXTCOLD0(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.EBOTXTCOLD1)
	void setEBOTXTCOLD1(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.EBOTXTCOLD2)
	void setEBOTXTCOLD2(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.EBOTXTCOLD3)
	void setEBOTXTCOLD3(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.EBOTXTCOLD4)
	void setEBOTXTCOLD4(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.EBOTXTCOLD5)
	void setEBOTXTCOLD5(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.EBOTXTCOLD6)
	void setEBOTXTCOLD6(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.EBOTXTCOLD7)
	void setEBOTXTCOLD7(final HexString hex);
	
	/**
	 * setEBOTXTHOT0 to setEBOTXTHOT2 start the HOT writers; 3 to 7 follow in a different code
	 * style.
	 */
	@Annotations.RamSetter(EnumRamVariables.EBOTXTHOT0)
	void setEBOTXTHOT0(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.EBOTXTHOT1)
	void setEBOTXTHOT1(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.EBOTXTHOT2)
	void setEBOTXTHOT2(final HexString hex);

	/**
	 * From here the parameter is named value and lacks final; parameter names and final on an
	 * abstract method do not change the contract, so implementers may name the argument as they
	 * like.
	 */
	@Annotations.RamSetter( EnumRamVariables.EBOTXTHOT3)
	void setEBOTXTHOT3( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EBOTXTHOT4)
	void setEBOTXTHOT4( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EBOTXTHOT5)
	void setEBOTXTHOT5( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EBOTXTHOT6)
	void setEBOTXTHOT6( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EBOTXTHOT7)
	void setEBOTXTHOT7( HexString value );
	/**
	 * setEEH0MODE, setEEH0PTR and setEEH0VOLL are the three EEH0 writers.
	 */
	@Annotations.RamSetter( EnumRamVariables.EEH0MODE)
	void setEEH0MODE( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH0PTR)
	void setEEH0PTR( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH0VOLL)
	void setEEH0VOLL( HexString value );
	/**
	 * The EEH1 setters follow the getter layout: MODE, PTR, PTRMAX, TAB, TAB0 to TAB24 in text
	 * order, then VOLL.
	 */
	@Annotations.RamSetter( EnumRamVariables.EEH1MODE)
	void setEEH1MODE( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1PTR)
	void setEEH1PTR( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1PTRMAX)
	void setEEH1PTRMAX( HexString value );
	/**
	 * setEEH1TAB writes the unnumbered constant, not the numbered table entries.
	 */
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB)
	void setEEH1TAB( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB0)
	void setEEH1TAB0( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB1)
	void setEEH1TAB1( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB10)
	void setEEH1TAB10( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB11)
	void setEEH1TAB11( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB12)
	void setEEH1TAB12( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB13)
	void setEEH1TAB13( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB14)
	void setEEH1TAB14( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB15)
	void setEEH1TAB15( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB16)
	void setEEH1TAB16( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB17)
	void setEEH1TAB17( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB18)
	void setEEH1TAB18( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB19)
	void setEEH1TAB19( HexString value );
	/**
	 * setEEH1TAB2 comes after setEEH1TAB19 here too, since this run uses text order like the
	 * getters.
	 */
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB2)
	void setEEH1TAB2( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB20)
	void setEEH1TAB20( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB21)
	void setEEH1TAB21( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB22)
	void setEEH1TAB22( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB23)
	void setEEH1TAB23( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB24)
	void setEEH1TAB24( HexString value );
	/**
	 * setEEH1TAB3 follows setEEH1TAB24 under text order.
	 */
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB3)
	void setEEH1TAB3( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB4)
	void setEEH1TAB4( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB5)
	void setEEH1TAB5( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB6)
	void setEEH1TAB6( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB7)
	void setEEH1TAB7( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB8)
	void setEEH1TAB8( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB9)
	void setEEH1TAB9( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1VOLL)
	void setEEH1VOLL( HexString value );
	/**
	 * The EEH2 setters repeat the EEH1 layout.
	 */
	@Annotations.RamSetter( EnumRamVariables.EEH2MODE)
	void setEEH2MODE( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2PTR)
	void setEEH2PTR( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2PTRMAX)
	void setEEH2PTRMAX( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB)
	void setEEH2TAB( HexString value );
	/**
	 * setEEH2TAB0 starts the 25 numbered EEH2 table writers in text order.
	 */
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB0)
	void setEEH2TAB0( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB1)
	void setEEH2TAB1( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB10)
	void setEEH2TAB10( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB11)
	void setEEH2TAB11( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB12)
	void setEEH2TAB12( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB13)
	void setEEH2TAB13( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB14)
	void setEEH2TAB14( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB15)
	void setEEH2TAB15( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB16)
	void setEEH2TAB16( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB17)
	void setEEH2TAB17( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB18)
	void setEEH2TAB18( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB19)
	void setEEH2TAB19( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB2)
	void setEEH2TAB2( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB20)
	void setEEH2TAB20( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB21)
	void setEEH2TAB21( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB22)
	void setEEH2TAB22( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB23)
	void setEEH2TAB23( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB24)
	void setEEH2TAB24( HexString value );
	/**
	 * setEEH2TAB3 follows setEEH2TAB24 under text order.
	 */
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB3)
	void setEEH2TAB3( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB4)
	void setEEH2TAB4( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB5)
	void setEEH2TAB5( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB6)
	void setEEH2TAB6( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB7)
	void setEEH2TAB7( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB8)
	void setEEH2TAB8( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB9)
	void setEEH2TAB9( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2VOLL)
	void setEEH2VOLL( HexString value );
	/**
	 * setEEH3MODE to setEEH3VOLL are the four EEH3 writers.
	 */
	@Annotations.RamSetter( EnumRamVariables.EEH3MODE)
	void setEEH3MODE( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH3PTR)
	void setEEH3PTR( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH3PTRMAX)
	void setEEH3PTRMAX( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH3VOLL)
	void setEEH3VOLL( HexString value );
	/**
	 * setEEH4MODE to setEEH4VOLL are the four EEH4 writers.
	 */
	@Annotations.RamSetter( EnumRamVariables.EEH4MODE)
	void setEEH4MODE( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH4PTR)
	void setEEH4PTR( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH4PTRMAX)
	void setEEH4PTRMAX( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH4VOLL)
	void setEEH4VOLL( HexString value );
	/**
	 * The 14 EICH setters write the same constants the EICH getters read.
	 */
	@Annotations.RamSetter( EnumRamVariables.EICHAK)
	void setEICHAK( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHAK2)
	void setEICHAK2( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHAK5)
	void setEICHAK5( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHAK6)
	void setEICHAK6( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHCNT)
	void setEICHCNT( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHCNT6)
	void setEICHCNT6( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHLOOP)
	void setEICHLOOP( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHM5A)
	void setEICHM5A( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHMODE)
	void setEICHMODE( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHOK)
	void setEICHOK( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHSTAR)
	void setEICHSTAR( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHT1HZ)
	void setEICHT1HZ( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHV8HZ)
	void setEICHV8HZ( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHWERT)
	void setEICHWERT( HexString value );
	/**
	 * setEMPFZ0 to setEMPFZKOR write the four EMPFZ constants.
	 */
	@Annotations.RamSetter( EnumRamVariables.EMPFZ0)
	void setEMPFZ0( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EMPFZKCE)
	void setEMPFZKCE( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EMPFZKCQ)
	void setEMPFZKCQ( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EMPFZKOR)
	void setEMPFZKOR( HexString value );
	/**
	 * The seven ENAK setters match the ENAK getters one for one.
	 */
	@Annotations.RamSetter( EnumRamVariables.ENAKCM)
	void setENAKCM( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ENAKDEF)
	void setENAKDEF( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ENAKEN)
	void setENAKEN( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ENAKGM)
	void setENAKGM( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ENAKSW)
	void setENAKSW( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ENAKSWO)
	void setENAKSWO( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ENAKTFSW)
	void setENAKTFSW( HexString value );
	/**
	 * setENPMAX and setENPULSIN write two unrelated constants.
	 */
	@Annotations.RamSetter( EnumRamVariables.ENPMAX)
	void setENPMAX( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ENPULSIN)
	void setENPULSIN( HexString value );
	/**
	 * setENTHFE and setENTHRE write two separate constants.
	 */
	@Annotations.RamSetter( EnumRamVariables.ENTHFE)
	void setENTHFE( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ENTHRE)
	void setENTHRE( HexString value );
	/**
	 * setERNEW to setERRHOUR write the five ER constants.
	 */
	@Annotations.RamSetter( EnumRamVariables.ERNEW)
	void setERNEW( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ERR1NTZ)
	void setERR1NTZ( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ERR1PER)
	void setERR1PER( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ERR4PER)
	void setERR4PER( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ERRHOUR)
	void setERRHOUR( HexString value );
	/**
	 * setFIXTVN writes FIXTVN alone.
	 */
	@Annotations.RamSetter( EnumRamVariables.FIXTVN)
	void setFIXTVN( HexString value );
	/**
	 * The nine GLYKOL setters write the same constants as the GLYKOL getters.
	 */
	@Annotations.RamSetter( EnumRamVariables.GLYKOLDK0)
	void setGLYKOLDK0( HexString value );
	@Annotations.RamSetter( EnumRamVariables.GLYKOLDK1)
	void setGLYKOLDK1( HexString value );
	@Annotations.RamSetter( EnumRamVariables.GLYKOLDTNORM)
	void setGLYKOLDTNORM( HexString value );
	@Annotations.RamSetter( EnumRamVariables.GLYKOLEK0)
	void setGLYKOLEK0( HexString value );
	@Annotations.RamSetter( EnumRamVariables.GLYKOLEK1)
	void setGLYKOLEK1( HexString value );
	@Annotations.RamSetter( EnumRamVariables.GLYKOLEK2)
	void setGLYKOLEK2( HexString value );
	@Annotations.RamSetter( EnumRamVariables.GLYKOLREGULIER)
	void setGLYKOLREGULIER( HexString value );
	@Annotations.RamSetter( EnumRamVariables.GLYKOLTEXT1)
	void setGLYKOLTEXT1( HexString value );
	@Annotations.RamSetter( EnumRamVariables.GLYKOLTEXT2)
	void setGLYKOLTEXT2( HexString value );
	/**
	 * The 46 HF setters run from setHFBLCNT to setHFWAITSCH2 and match the HF getters by constant.
	 */
	@Annotations.RamSetter( EnumRamVariables.HFBLCNT)
	void setHFBLCNT( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFCH01MSPH)
	void setHFCH01MSPH( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFCH0INT)
	void setHFCH0INT( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFCH1INT)
	void setHFCH1INT( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFCH2INT)
	void setHFCH2INT( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFCH2MSPH)
	void setHFCH2MSPH( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFCH2SLOT)
	void setHFCH2SLOT( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFCHANNEL)
	void setHFCHANNEL( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFCRYPT)
	void setHFCRYPT( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFDUTYC01)
	void setHFDUTYC01( HexString value );
	/**
	 * setHFKEYOMS1 to setHFKEYOMS8 write the eight HFKEYOMS constants.
	 */
	@Annotations.RamSetter( EnumRamVariables.HFKEYOMS1)
	void setHFKEYOMS1( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFKEYOMS2)
	void setHFKEYOMS2( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFKEYOMS3)
	void setHFKEYOMS3( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFKEYOMS4)
	void setHFKEYOMS4( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFKEYOMS5)
	void setHFKEYOMS5( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFKEYOMS6)
	void setHFKEYOMS6( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFKEYOMS7)
	void setHFKEYOMS7( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFKEYOMS8)
	void setHFKEYOMS8( HexString value );
	/**
	 * setHFKEYRD1 to setHFKEYRD4 write the four HFKEYRD constants.
	 */
	@Annotations.RamSetter( EnumRamVariables.HFKEYRD1)
	void setHFKEYRD1( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFKEYRD2)
	void setHFKEYRD2( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFKEYRD3)
	void setHFKEYRD3( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFKEYRD4)
	void setHFKEYRD4( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFMCH0MOF)
	void setHFMCH0MOF( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFMCH0OMF)
	void setHFMCH0OMF( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFMCH0STF)
	void setHFMCH0STF( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFMCH0SYF)
	void setHFMCH0SYF( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFMCH2S6)
	void setHFMCH2S6( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFMCH2STF)
	void setHFMCH2STF( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFMODE)
	void setHFMODE( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFOM)
	void setHFOM( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFOMSPROFA)
	void setHFOMSPROFA( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFPERMIN)
	void setHFPERMIN( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFPLLINT0)
	void setHFPLLINT0( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFPSCOUNT)
	void setHFPSCOUNT( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFPSDELAY)
	void setHFPSDELAY( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFQUEUE)
	void setHFQUEUE( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFR4CID)
	void setHFR4CID( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFSYCAL)
	void setHFSYCAL( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFSYNC)
	void setHFSYNC( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFTELTYPE)
	void setHFTELTYPE( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFTXMODE)
	void setHFTXMODE( HexString value );
	/**
	 * setHFWAITICH0 to setHFWAITICH2 and setHFWAITSCH0 and setHFWAITSCH2 end the HF writers.
	 */
	@Annotations.RamSetter( EnumRamVariables.HFWAITICH0)
	void setHFWAITICH0( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFWAITICH1)
	void setHFWAITICH1( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFWAITICH2)
	void setHFWAITICH2( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFWAITSCH0)
	void setHFWAITSCH0( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFWAITSCH2)
	void setHFWAITSCH2( HexString value );
	/**
	 * setHST writes HST alone.
	 */
	@Annotations.RamSetter( EnumRamVariables.HST)
	void setHST( HexString value );
	/**
	 * setHWOHF434, setHWOHF868 and setHWOUS write three constants whose digits are part of their
	 * names.
	 */
	@Annotations.RamSetter( EnumRamVariables.HWOHF434)
	void setHWOHF434( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HWOHF868)
	void setHWOHF868( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HWOUS)
	void setHWOUS( HexString value );
	/**
	 * setHYSTAK writes HYSTAK alone.
	 */
	@Annotations.RamSetter( EnumRamVariables.HYSTAK)
	void setHYSTAK( HexString value );
	/**
	 * setID writes the constant named ID.
	 */
	@Annotations.RamSetter( EnumRamVariables.ID)
	void setID( HexString value );
	/**
	 * setIMPCNT1, setIMPCNT1K, setIMPCNT1PC and setIMPCNT1PR write four IMPCNT1 constants.
	 */
	@Annotations.RamSetter( EnumRamVariables.IMPCNT1)
	void setIMPCNT1( HexString value );
	@Annotations.RamSetter( EnumRamVariables.IMPCNT1K)
	void setIMPCNT1K( HexString value );
	@Annotations.RamSetter( EnumRamVariables.IMPCNT1PC)
	void setIMPCNT1PC( HexString value );
	@Annotations.RamSetter( EnumRamVariables.IMPCNT1PR)
	void setIMPCNT1PR( HexString value );

    /**
     * From here the parameter is named val and the lines use four-space indents; these are style
     * only and do not affect the methods.
     */
    @Annotations.RamSetter(EnumRamVariables.IMPCNT2)
    void setIMPCNT2(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IMPCNT2PC)
    void setIMPCNT2PC(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IMPCNT2PR)
    void setIMPCNT2PR(HexString val);

    /**
     * The IMPIN1 and IMPIN2 setters write CLR, DEF, E, K and PL for each input, ten in all.
     */
    @Annotations.RamSetter(EnumRamVariables.IMPIN1CLR)
    void setIMPIN1CLR(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IMPIN1DEF)
    void setIMPIN1DEF(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IMPIN1E)
    void setIMPIN1E(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IMPIN1K)
    void setIMPIN1K(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IMPIN1PL)
    void setIMPIN1PL(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IMPIN2CLR)
    void setIMPIN2CLR(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IMPIN2DEF)
    void setIMPIN2DEF(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IMPIN2E)
    void setIMPIN2E(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IMPIN2K)
    void setIMPIN2K(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IMPIN2PL)
    void setIMPIN2PL(HexString val);

    /**
     * The ten IN0 setters match the IN0 getters.
     */
    @Annotations.RamSetter(EnumRamVariables.IN0C1TL)
    void setIN0C1TL(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IN0C2TH)
    void setIN0C2TH(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IN0C2TL)
    void setIN0C2TL(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IN0CNT1)
    void setIN0CNT1(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IN0CNT2)
    void setIN0CNT2(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IN0CNTF)
    void setIN0CNTF(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IN0CNTQ)
    void setIN0CNTQ(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IN0CQTH)
    void setIN0CQTH(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IN0CQTL)
    void setIN0CQTL(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IN0DENOMV)
    void setIN0DENOMV(HexString val);

    /**
     * setINTMAX writes INTMAX alone.
     */
    @Annotations.RamSetter(EnumRamVariables.INTMAX)
    void setINTMAX(HexString val);

    /**
     * setKA and setKB write two constants.
     */
    @Annotations.RamSetter(EnumRamVariables.KA)
    void setKA(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KB)
    void setKB(HexString val);

    /**
     * setKEITA and setKEITAPL1 write two separate constants.
     */
    @Annotations.RamSetter(EnumRamVariables.KEITA)
    void setKEITA(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KEITAPL1)
    void setKEITAPL1(HexString val);

    /**
     * setKENNDT0 to setKENNDT8 write nine numbered constants.
     */
    @Annotations.RamSetter(EnumRamVariables.KENNDT0)
    void setKENNDT0(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNDT1)
    void setKENNDT1(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNDT2)
    void setKENNDT2(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNDT3)
    void setKENNDT3(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNDT4)
    void setKENNDT4(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNDT5)
    void setKENNDT5(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNDT6)
    void setKENNDT6(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNDT7)
    void setKENNDT7(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNDT8)
    void setKENNDT8(HexString val);

    /**
     * setKENNT0 to setKENNT9 write ten numbered constants.
     */
    @Annotations.RamSetter(EnumRamVariables.KENNT0)
    void setKENNT0(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNT1)
    void setKENNT1(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNT2)
    void setKENNT2(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNT3)
    void setKENNT3(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNT4)
    void setKENNT4(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNT5)
    void setKENNT5(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNT6)
    void setKENNT6(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNT7)
    void setKENNT7(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNT8)
    void setKENNT8(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNT9)
    void setKENNT9(HexString val);

    /**
     * setKOMMAE, setKOMMAP, setKOMMAQ and setKOMMAV write four constants.
     */
    @Annotations.RamSetter(EnumRamVariables.KOMMAE)
    void setKOMMAE(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KOMMAP)
    void setKOMMAP(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KOMMAQ)
    void setKOMMAQ(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KOMMAV)
    void setKOMMAV(HexString val);

    /**
     * setKTD and setKTRF write two constants.
     */
    @Annotations.RamSetter(EnumRamVariables.KTD)
    void setKTD(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KTRF)
    void setKTRF(HexString val);

    /**
     * setLAGERM and setLAGMEN write two separate constants.
     */
    @Annotations.RamSetter(EnumRamVariables.LAGERM)
    void setLAGERM(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LAGMEN)
    void setLAGMEN(HexString val);

    /**
     * setLCDOFF writes LCDOFF alone.
     */
    @Annotations.RamSetter(EnumRamVariables.LCDOFF)
    void setLCDOFF(HexString val);

    /**
     * The seven LDAL setters match the LDAL getters.
     */
    @Annotations.RamSetter(EnumRamVariables.LDAL1)
    void setLDAL1(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDAL2)
    void setLDAL2(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDALHOLD)
    void setLDALHOLD(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDALPC)
    void setLDALPC(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDALPP)
    void setLDALPP(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDALTC)
    void setLDALTC(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDALTP)
    void setLDALTP(HexString val);

    /**
     * The fifteen LDH setters match the LDH getters by constant.
     */
    @Annotations.RamSetter(EnumRamVariables.LDHERR1)
    void setLDHERR1(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHERR2)
    void setLDHERR2(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHMODE1)
    void setLDHMODE1(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHMODE2)
    void setLDHMODE2(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHNV)
    void setLDHNV(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHOFF)
    void setLDHOFF(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHPWERT)
    void setLDHPWERT(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHQ)
    void setLDHQ(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHQPVMT)
    void setLDHQPVMT(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHRVOL)
    void setLDHRVOL(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHRVOR)
    void setLDHRVOR(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHTIME)
    void setLDHTIME(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHTIMEP)
    void setLDHTIMEP(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHVVOL)
    void setLDHVVOL(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHVVOR)
    void setLDHVVOR(HexString val);

    /**
     * setLDRESET writes LDRESET alone.
     */
    @Annotations.RamSetter(EnumRamVariables.LDRESET)
    void setLDRESET(HexString val);

    /**
     * setLDV1EP to setLDV1ST write the four LDV1 constants.
     */
    @Annotations.RamSetter(EnumRamVariables.LDV1EP)
    void setLDV1EP(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDV1ERR)
    void setLDV1ERR(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDV1SC)
    void setLDV1SC(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDV1ST)
    void setLDV1ST(HexString val);

    /**
     * setLDV2EP to setLDV2ST write the four LDV2 constants.
     */
    @Annotations.RamSetter(EnumRamVariables.LDV2EP)
    void setLDV2EP(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDV2ERR)
    void setLDV2ERR(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDV2SC)
    void setLDV2SC(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDV2ST)
    void setLDV2ST(HexString val);

    /**
     * setLGRMNOTDSBLDYET writes that constant by its full name.
     */
    @Annotations.RamSetter(EnumRamVariables.LGRMNOTDSBLDYET)
    void setLGRMNOTDSBLDYET(HexString val);

    /**
     * setLOGKM and setLOGKO write two constants.
     */
    @Annotations.RamSetter(EnumRamVariables.LOGKM)
    void setLOGKM(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LOGKO)
    void setLOGKO(HexString val);

    /**
     * setLOOPTABE6 and setLOOPTABS1 to setLOOPTABS6 write seven constants.
     */
    @Annotations.RamSetter(EnumRamVariables.LOOPTABE6)
    void setLOOPTABE6(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LOOPTABS1)
    void setLOOPTABS1(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LOOPTABS2)
    void setLOOPTABS2(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LOOPTABS3)
    void setLOOPTABS3(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LOOPTABS4)
    void setLOOPTABS4(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LOOPTABS5)
    void setLOOPTABS5(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LOOPTABS6)
    void setLOOPTABS6(HexString val);

    /**
     * setLTD writes LTD, not KTD.
     */
    @Annotations.RamSetter(EnumRamVariables.LTD)
    void setLTD(HexString val);

    @Annotations.RamSetter(EnumRamVariables.MAXNV)
    void setMAXNV(HexString val);

    /**
     * setMINPMAX0 and setMINQMAX0 write two separate constants.
     */
    @Annotations.RamSetter(EnumRamVariables.MINPMAX0)
    void setMINPMAX0(HexString val);

    @Annotations.RamSetter(EnumRamVariables.MINQMAX0)
    void setMINQMAX0(HexString val);

    /**
     * setMODUL1 and setMODUL2 write two numbered constants.
     */
    @Annotations.RamSetter(EnumRamVariables.MODUL1)
    void setMODUL1(HexString val);

    @Annotations.RamSetter(EnumRamVariables.MODUL2)
    void setMODUL2(HexString val);

    /**
     * setMSPMASK and setMSPMAX write two constants.
     */
    @Annotations.RamSetter(EnumRamVariables.MSPMASK)
    void setMSPMASK(HexString val);

    @Annotations.RamSetter(EnumRamVariables.MSPMAX)
    void setMSPMAX(HexString val);

    /**
     * The four NCLR setters write NCLREDC, NCLREDK, NCLROTC and NCLROTK.
     */
    @Annotations.RamSetter(EnumRamVariables.NCLREDC)
    void setNCLREDC(HexString val);

    @Annotations.RamSetter(EnumRamVariables.NCLREDK)
    void setNCLREDK(HexString val);

    @Annotations.RamSetter(EnumRamVariables.NCLROTC)
    void setNCLROTC(HexString val);

    @Annotations.RamSetter(EnumRamVariables.NCLROTK)
    void setNCLROTK(HexString val);

    /**
     * setNETZTEIL and setNNUM write single constants.
     */
    @Annotations.RamSetter(EnumRamVariables.NETZTEIL)
    void setNETZTEIL(HexString val);

    @Annotations.RamSetter(EnumRamVariables.NNUM)
    void setNNUM(HexString val);

    /**
     * setNOLOOP2 to setNOLOOP6 write five constants numbered from 2.
     */
    @Annotations.RamSetter(EnumRamVariables.NOLOOP2)
    void setNOLOOP2(HexString val);

    @Annotations.RamSetter(EnumRamVariables.NOLOOP3)
    void setNOLOOP3(HexString val);

    @Annotations.RamSetter(EnumRamVariables.NOLOOP4)
    void setNOLOOP4(HexString val);

    @Annotations.RamSetter(EnumRamVariables.NOLOOP5)
    void setNOLOOP5(HexString val);

    @Annotations.RamSetter(EnumRamVariables.NOLOOP6)
    void setNOLOOP6(HexString val);

    /**
     * setNOSTEN and setNOSTVOL write two constants.
     */
    @Annotations.RamSetter(EnumRamVariables.NOSTEN)
    void setNOSTEN(HexString val);

    @Annotations.RamSetter(EnumRamVariables.NOSTVOL)
    void setNOSTVOL(HexString val);

    /**
     * setNOTLATAS writes NOTLATAS alone.
     */
    @Annotations.RamSetter(EnumRamVariables.NOTLATAS)
    void setNOTLATAS(HexString val);

    /**
     * setNUMERATORE and setNUMERATORV write two constants.
     */
    @Annotations.RamSetter(EnumRamVariables.NUMERATORE)
    void setNUMERATORE(HexString val);

    @Annotations.RamSetter(EnumRamVariables.NUMERATORV)
    void setNUMERATORV(HexString val);

    /**
     * setOFFSET writes OFFSET alone.
     */
    @Annotations.RamSetter(EnumRamVariables.OFFSET)
    void setOFFSET(HexString val);

    /**
     * setONTIME, setONTIMED and setONTIMEH write three separate constants.
     */
    @Annotations.RamSetter(EnumRamVariables.ONTIME)
    void setONTIME(HexString val);

    @Annotations.RamSetter(EnumRamVariables.ONTIMED)
    void setONTIMED(HexString val);

    @Annotations.RamSetter(EnumRamVariables.ONTIMEH)
    void setONTIMEH(HexString val);

    /**
     * The six OPP setters match the OPP getters.
     */
    @Annotations.RamSetter(EnumRamVariables.OPPAKTIV)
    void setOPPAKTIV(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OPPPERIODE)
    void setOPPPERIODE(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OPPPL10)
    void setOPPPL10(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OPPRUN)
    void setOPPRUN(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OPPVOLAK)
    void setOPPVOLAK(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OPPWERT)
    void setOPPWERT(HexString val);

    /**
     * The OWSNMPID setters follow the getters' layout: unnumbered, 0 to 39 in text order, then B,
     * L and O.
     */
    @Annotations.RamSetter(EnumRamVariables.OWSNMPID)
    void setOWSNMPID(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID0)
    void setOWSNMPID0(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID1)
    void setOWSNMPID1(HexString val);

    /**
     * setOWSNMPID10 follows setOWSNMPID1 under text order.
     */
    @Annotations.RamSetter(EnumRamVariables.OWSNMPID10)
    void setOWSNMPID10(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID11)
    void setOWSNMPID11(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID12)
    void setOWSNMPID12(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID13)
    void setOWSNMPID13(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID14)
    void setOWSNMPID14(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID15)
    void setOWSNMPID15(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID16)
    void setOWSNMPID16(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID17)
    void setOWSNMPID17(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID18)
    void setOWSNMPID18(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID19)
    void setOWSNMPID19(HexString val);

    /**
     * setOWSNMPID2 follows setOWSNMPID19 under text order.
     */
    @Annotations.RamSetter(EnumRamVariables.OWSNMPID2)
    void setOWSNMPID2(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID20)
    void setOWSNMPID20(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID21)
    void setOWSNMPID21(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID22)
    void setOWSNMPID22(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID23)
    void setOWSNMPID23(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID24)
    void setOWSNMPID24(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID25)
    void setOWSNMPID25(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID26)
    void setOWSNMPID26(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID27)
    void setOWSNMPID27(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID28)
    void setOWSNMPID28(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID29)
    void setOWSNMPID29(HexString val);

    /**
     * setOWSNMPID3 follows setOWSNMPID29.
     */
    @Annotations.RamSetter(EnumRamVariables.OWSNMPID3)
    void setOWSNMPID3(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID30)
    void setOWSNMPID30(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID31)
    void setOWSNMPID31(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID32)
    void setOWSNMPID32(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID33)
    void setOWSNMPID33(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID34)
    void setOWSNMPID34(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID35)
    void setOWSNMPID35(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID36)
    void setOWSNMPID36(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID37)
    void setOWSNMPID37(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID38)
    void setOWSNMPID38(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID39)
    void setOWSNMPID39(HexString val);

    /**
     * setOWSNMPID4 to setOWSNMPID9 follow the 30s.
     */
    @Annotations.RamSetter(EnumRamVariables.OWSNMPID4)
    void setOWSNMPID4(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID5)
    void setOWSNMPID5(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID6)
    void setOWSNMPID6(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID7)
    void setOWSNMPID7(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID8)
    void setOWSNMPID8(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID9)
    void setOWSNMPID9(HexString val);

    /**
     * setOWSNMPIDB, setOWSNMPIDL and setOWSNMPIDO write the letter-suffixed constants.
     */
    @Annotations.RamSetter(EnumRamVariables.OWSNMPIDB)
    void setOWSNMPIDB(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPIDL)
    void setOWSNMPIDL(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPIDO)
    void setOWSNMPIDO(HexString val);

    /**
     * setP1AKK writes P1AKK alone.
     */
    @Annotations.RamSetter(EnumRamVariables.P1AKK)
    void setP1AKK(HexString val);

    /**
     * setPHASE1 and setPHASE2 write two constants, separate from RTPHASE1.
     */
    @Annotations.RamSetter(EnumRamVariables.PHASE1)
    void setPHASE1(HexString val);

    @Annotations.RamSetter(EnumRamVariables.PHASE2)
    void setPHASE2(HexString val);

    /**
     * setPLEV and setPLEVNDEF write two constants.
     */
    @Annotations.RamSetter(EnumRamVariables.PLEV)
    void setPLEV(HexString val);

    @Annotations.RamSetter(EnumRamVariables.PLEVNDEF)
    void setPLEVNDEF(HexString val);

    /**
     * setPLTASDC, setPLTASDT and setPLTASST write three constants.
     */
    @Annotations.RamSetter(EnumRamVariables.PLTASDC)
    void setPLTASDC(HexString val);

    @Annotations.RamSetter(EnumRamVariables.PLTASDT)
    void setPLTASDT(HexString val);

    @Annotations.RamSetter(EnumRamVariables.PLTASST)
    void setPLTASST(HexString val);

    /** CONTENT OF RAM REGISTER VARIABLES
     */

    @Annotations.RamSetter(EnumRamVariables.PLTWCNT)
    void setPLTWCNT(final HexString value);

    /**
     * setPLUS writes PLUS alone.
     */
    @Annotations.RamSetter(EnumRamVariables.PLUS)
    void setPLUS(final HexString value);

    /**
     * setPNWERT writes PNWERT alone.
     */
    @Annotations.RamSetter(EnumRamVariables.PNWERT)
    void setPNWERT(final HexString value);

    /**
     * setPOWAMAX and setPOWAMAX0 write two distinct constants.
     */
    @Annotations.RamSetter(EnumRamVariables.POWAMAX)
    void setPOWAMAX(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.POWAMAX0)
    void setPOWAMAX0(final HexString value);

    /**
     * setPOWCONS and setPPWERT write single constants.
     */
    @Annotations.RamSetter(EnumRamVariables.POWCONS)
    void setPOWCONS(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PPWERT)
    void setPPWERT(final HexString value);

    /**
     * setPT100 and setPTADET write single constants.
     */
    @Annotations.RamSetter(EnumRamVariables.PT100)
    void setPT100(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PTADET)
    void setPTADET(final HexString value);

    /**
     * The five PUD setters match the PUD getters.
     */
    @Annotations.RamSetter(EnumRamVariables.PUDAUER)
    void setPUDAUER(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PUDEF1PL)
    void setPUDEF1PL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PUDEF2PL)
    void setPUDEF2PL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PUDHIGH)
    void setPUDHIGH(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PUDLOW)
    void setPUDLOW(final HexString value);

    /**
     * The PULS setters write RES, SRC and TEXT for indices 1 and 2, then PULSTMIN.
     */
    @Annotations.RamSetter(EnumRamVariables.PULSRES1)
    void setPULSRES1(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PULSRES2)
    void setPULSRES2(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PULSSRC1)
    void setPULSSRC1(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PULSSRC2)
    void setPULSSRC2(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PULSTEXT1)
    void setPULSTEXT1(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PULSTEXT2)
    void setPULSTEXT2(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PULSTMIN)
    void setPULSTMIN(final HexString value);

    /**
     * setPUMBTU, setPURUN, setPUVOLAK and setPUWERT write four constants.
     */
    @Annotations.RamSetter(EnumRamVariables.PUMBTU)
    void setPUMBTU(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PURUN)
    void setPURUN(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PUVOLAK)
    void setPUVOLAK(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PUWERT)
    void setPUWERT(final HexString value);

    /**
     * setQ0TIME, setQP100L and setQTIME write three constants.
     */
    @Annotations.RamSetter(EnumRamVariables.Q0TIME)
    void setQ0TIME(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.QP100L)
    void setQP100L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.QTIME)
    void setQTIME(final HexString value);

    /**
     * setQUEBER and setQUEFLAG write two constants.
     */
    @Annotations.RamSetter(EnumRamVariables.QUEBER)
    void setQUEBER(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.QUEFLAG)
    void setQUEFLAG(final HexString value);

    /**
     * The seven RADIO setters match the RADIO getters.
     */
    @Annotations.RamSetter(EnumRamVariables.RADIODIS)
    void setRADIODIS(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOENCRYPT)
    void setRADIOENCRYPT(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOEPW)
    void setRADIOEPW(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOINST)
    void setRADIOINST(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIONF)
    void setRADIONF(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOON)
    void setRADIOON(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOPW)
    void setRADIOPW(final HexString value);

    /**
     * setRAMCRC writes the RAMCRC constant with whatever hex is passed; nothing here works it out
     * from the other variables.
     */
    @Annotations.RamSetter(EnumRamVariables.RAMCRC)
    void setRAMCRC(final HexString value);

    /**
     * setREADLEN and setREADPTR write two constants.
     */
    @Annotations.RamSetter(EnumRamVariables.READLEN)
    void setREADLEN(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.READPTR)
    void setREADPTR(final HexString value);

    /**
     * setREGULIER writes REGULIER, not GLYKOLREGULIER.
     */
    @Annotations.RamSetter(EnumRamVariables.REGULIER)
    void setREGULIER(final HexString value);

    /**
     * setREMABATD, setREMABATL and setREMABATLP write three constants.
     */
    @Annotations.RamSetter(EnumRamVariables.REMABATD)
    void setREMABATD(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.REMABATL)
    void setREMABATL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.REMABATLP)
    void setREMABATLP(final HexString value);

    /**
     * The four RMB setters match the RMB getters.
     */
    @Annotations.RamSetter(EnumRamVariables.RMBDLIMIT)
    void setRMBDLIMIT(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.RMBHFQUANT)
    void setRMBHFQUANT(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.RMBQNORM)
    void setRMBQNORM(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.RMBQRADIO)
    void setRMBQRADIO(final HexString value);

    /**
     * setRTPHASE1 writes RTPHASE1, not PHASE1.
     */
    @Annotations.RamSetter(EnumRamVariables.RTPHASE1)
    void setRTPHASE1(final HexString value);

    /**
     * setSEKUNDE and setSFCNT write single constants.
     */
    @Annotations.RamSetter(EnumRamVariables.SEKUNDE)
    void setSEKUNDE(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.SFCNT)
    void setSFCNT(final HexString value);

    /**
     * The six lock setters, SHELOCK, SHT1LOCK to SHT4LOCK and SHVLOCK, match the getters.
     */
    @Annotations.RamSetter(EnumRamVariables.SHELOCK)
    void setSHELOCK(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.SHT1LOCK)
    void setSHT1LOCK(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.SHT2LOCK)
    void setSHT2LOCK(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.SHT3LOCK)
    void setSHT3LOCK(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.SHT4LOCK)
    void setSHT4LOCK(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.SHVLOCK)
    void setSHVLOCK(final HexString value);

    /**
     * setSMED, setSMEDCOLD and setSMEDHOT write three constants.
     */
    @Annotations.RamSetter(EnumRamVariables.SMED)
    void setSMED(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.SMEDCOLD)
    void setSMEDCOLD(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.SMEDHOT)
    void setSMEDHOT(final HexString value);

    /**
     * setST112 writes ST1_12; the underscore is dropped from the method name, as in the getters.
     */
    @Annotations.RamSetter(EnumRamVariables.ST1_12)
    void setST112(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1_13)
    void setST113(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1_14)
    void setST114(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1_15)
    void setST115(final HexString value);

    /**
     * setST12 writes ST1_2, and setST13 to setST18 write ST1_3 to ST1_8.
     */
    @Annotations.RamSetter(EnumRamVariables.ST1_2)
    void setST12(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1_3)
    void setST13(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1_4)
    void setST14(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1_5)
    void setST15(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1_6)
    void setST16(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1_7)
    void setST17(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1_8)
    void setST18(final HexString value);

    /**
     * setST1DATEA, setST1DATEL and setST1DATEN write three constants.
     */
    @Annotations.RamSetter(EnumRamVariables.ST1DATEA)
    void setST1DATEA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1DATEL)
    void setST1DATEL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1DATEN)
    void setST1DATEN(final HexString value);

    /**
     * setST1ENGYA and setST1ENGYL write the ENGY pair.
     */
    @Annotations.RamSetter(EnumRamVariables.ST1ENGYA)
    void setST1ENGYA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1ENGYL)
    void setST1ENGYL(final HexString value);

    /**
     * The ST1IMP1 and ST1IMP2 setters write the A and L forms of each.
     */
    @Annotations.RamSetter(EnumRamVariables.ST1IMP1A)
    void setST1IMP1A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMP1L)
    void setST1IMP1L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMP2A)
    void setST1IMP2A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMP2L)
    void setST1IMP2L(final HexString value);

    /**
     * Here the ST1IMPIN1 and ST1IMPIN2 setters run in one block, DEFA to WL for each input, unlike
     * the split getter layout.
     */
    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1DEFA)
    void setST1IMPIN1DEFA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1DEFL)
    void setST1IMPIN1DEFL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1EA)
    void setST1IMPIN1EA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1EL)
    void setST1IMPIN1EL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1KA)
    void setST1IMPIN1KA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1KL)
    void setST1IMPIN1KL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1PLA)
    void setST1IMPIN1PLA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1PLL)
    void setST1IMPIN1PLL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1WA)
    void setST1IMPIN1WA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1WL)
    void setST1IMPIN1WL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2DEFA)
    void setST1IMPIN2DEFA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2DEFL)
    void setST1IMPIN2DEFL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2EA)
    void setST1IMPIN2EA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2EL)
    void setST1IMPIN2EL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2KA)
    void setST1IMPIN2KA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2KL)
    void setST1IMPIN2KL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2PLA)
    void setST1IMPIN2PLA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2PLL)
    void setST1IMPIN2PLL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2WA)
    void setST1IMPIN2WA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2WL)
    void setST1IMPIN2WL(final HexString value);

    /**
     * setST1MODE writes ST1MODE alone.
     */
    @Annotations.RamSetter(EnumRamVariables.ST1MODE)
    void setST1MODE(final HexString value);

    /**
     * The ST1 tariff setters are sorted CM, DEF, GM, RIF, SWV, which differs from the getters'
     * order; each still names the same constant as its getter.
     */
    @Annotations.RamSetter(EnumRamVariables.ST1TACM1A)
    void setST1TACM1A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TACM1L)
    void setST1TACM1L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TACM2A)
    void setST1TACM2A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TACM2L)
    void setST1TACM2L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TADEF1A)
    void setST1TADEF1A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TADEF1L)
    void setST1TADEF1L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TADEF2A)
    void setST1TADEF2A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TADEF2L)
    void setST1TADEF2L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TAGM1A)
    void setST1TAGM1A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TAGM1L)
    void setST1TAGM1L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TAGM2A)
    void setST1TAGM2A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TAGM2L)
    void setST1TAGM2L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TARIF1A)
    void setST1TARIF1A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TARIF1L)
    void setST1TARIF1L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TARIF2A)
    void setST1TARIF2A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TARIF2L)
    void setST1TARIF2L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TASWV1A)
    void setST1TASWV1A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TASWV1L)
    void setST1TASWV1L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TASWV2A)
    void setST1TASWV2A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TASWV2L)
    void setST1TASWV2L(final HexString value);

    /**
     * setST1VOLA and setST1VOLL write the VOL pair.
     */
    @Annotations.RamSetter(EnumRamVariables.ST1VOLA)
    void setST1VOLA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1VOLL)
    void setST1VOLL(final HexString value);

    /**
     * setST212 writes ST2_12, following the underscore-dropping rule.
     */
    @Annotations.RamSetter(EnumRamVariables.ST2_12)
    void setST212(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2_13)
    void setST213(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2_14)
    void setST214(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2_15)
    void setST215(final HexString value);

    /**
     * setST22 writes ST2_2, and setST23 to setST28 write ST2_3 to ST2_8.
     */
    @Annotations.RamSetter(EnumRamVariables.ST2_2)
    void setST22(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2_3)
    void setST23(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2_4)
    void setST24(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2_5)
    void setST25(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2_6)
    void setST26(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2_7)
    void setST27(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2_8)
    void setST28(final HexString value);

    /**
     * setST2DATEA, setST2DATEL and setST2DATEN write three constants.
     */
    @Annotations.RamSetter(EnumRamVariables.ST2DATEA)
    void setST2DATEA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2DATEL)
    void setST2DATEL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2DATEN)
    void setST2DATEN(final HexString value);

    /**
     * The ST2ENGY and ST2IMP setters write their A and L forms.
     */
    @Annotations.RamSetter(EnumRamVariables.ST2ENGYA)
    void setST2ENGYA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2ENGYL)
    void setST2ENGYL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMP1A)
    void setST2IMP1A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMP1L)
    void setST2IMP1L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMP2A)
    void setST2IMP2A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMP2L)
    void setST2IMP2L(final HexString value);

    /**
     * The ST2IMPIN setters run in one block for inputs 1 and 2.
     */
    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1DEFA)
    void setST2IMPIN1DEFA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1DEFL)
    void setST2IMPIN1DEFL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1EA)
    void setST2IMPIN1EA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1EL)
    void setST2IMPIN1EL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1KA)
    void setST2IMPIN1KA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1KL)
    void setST2IMPIN1KL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1PLA)
    void setST2IMPIN1PLA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1PLL)
    void setST2IMPIN1PLL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1WA)
    void setST2IMPIN1WA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1WL)
    void setST2IMPIN1WL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN2DEFA)
    void setST2IMPIN2DEFA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN2DEFL)
    void setST2IMPIN2DEFL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN2EA)
    void setST2IMPIN2EA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN2EL)
    void setST2IMPIN2EL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN2KA)
    void setST2IMPIN2KA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN2KL)
    void setST2IMPIN2KL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN2PLA)
    void setST2IMPIN2PLA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN2PLL)
    void setST2IMPIN2PLL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN2WA)
    void setST2IMPIN2WA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN2WL)
    void setST2IMPIN2WL(final HexString value);

    /**
     * setST2MODE writes ST2MODE alone.
     */
    @Annotations.RamSetter(EnumRamVariables.ST2MODE)
    void setST2MODE(final HexString value);

    /**
     * The ST2 tariff setters use the same sorted order as the ST1 tariff setters.
     */
    @Annotations.RamSetter(EnumRamVariables.ST2TACM1A)
    void setST2TACM1A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TACM1L)
    void setST2TACM1L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TACM2A)
    void setST2TACM2A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TACM2L)
    void setST2TACM2L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TADEF1A)
    void setST2TADEF1A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TADEF1L)
    void setST2TADEF1L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TADEF2A)
    void setST2TADEF2A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TADEF2L)
    void setST2TADEF2L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TAGM1A)
    void setST2TAGM1A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TAGM1L)
    void setST2TAGM1L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TAGM2A)
    void setST2TAGM2A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TAGM2L)
    void setST2TAGM2L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TARIF1A)
    void setST2TARIF1A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TARIF1L)
    void setST2TARIF1L(final HexString value);

	/**
	 * From here the setters carry an explicit public modifier, which Java implies for interface
	 * methods anyway. The parameter named retVal is the value being written, not a return value.
	 */
	@Annotations.RamSetter(EnumRamVariables.ST2TARIF2A)
	public void setST2TARIF2A(HexString retVal);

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

	/**
	 * setST2VOLA and setST2VOLL write the ST2 VOL pair.
	 */
	@Annotations.RamSetter(EnumRamVariables.ST2VOLA)
	public void setST2VOLA(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.ST2VOLL)
	public void setST2VOLL(HexString retVal);

	/**
	 * setSTUETZ01 to setSTUETZ89 write the 89 zero-padded STUETZ constants in order.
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
	 * setSTUETZ10 follows setSTUETZ09 directly because of the zero padding.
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

	/**
	 * setSTUETZ30 continues the padded run.
	 */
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

	/**
	 * setSTUETZ50 continues the padded run.
	 */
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

	/**
	 * setSTUETZ80 starts the last ten STUETZ writers.
	 */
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

	/**
	 * setSTUETZ89 writes the highest STUETZ index.
	 */
	@Annotations.RamSetter(EnumRamVariables.STUETZ89)
	public void setSTUETZ89(HexString retVal);

	/**
	 * setSTUNDEPMAX0 and setSTUNDEQMAX0 write two separate constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.STUNDEPMAX0)
	public void setSTUNDEPMAX0(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.STUNDEQMAX0)
	public void setSTUNDEQMAX0(HexString retVal);

	/**
	 * setSWBUILD and setSWVER write two separate constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.SWBUILD)
	public void setSWBUILD(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.SWVER)
	public void setSWVER(HexString retVal);

	/**
	 * setT1GM6OFF0 to setT1GM6OFF6 write seven numbered constants.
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

	/**
	 * setT1GM6ON0 to setT1GM6ON6 write seven numbered constants.
	 */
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
	 * setT2GM6OFF0 to setT2GM6OFF6 write the T2 OFF constants, laid out like the T1 ones.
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

	/**
	 * setT2GM6ON0 to setT2GM6ON6 write the T2 ON constants.
	 */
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
	 * setTA1PL to setTA4PL write four constants numbered 1 to 4.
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
	 * setTAANDN2 to setTAANDN4 are numbered from 2.
	 */
	@Annotations.RamSetter(EnumRamVariables.TAANDN2)
	public void setTAANDN2(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TAANDN3)
	public void setTAANDN3(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TAANDN4)
	public void setTAANDN4(HexString retVal);

	/**
	 * setTACLR1 to setTACLR4 write four numbered constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.TACLR1)
	public void setTACLR1(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TACLR2)
	public void setTACLR2(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TACLR3)
	public void setTACLR3(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TACLR4)
	public void setTACLR4(HexString retVal);

	/**
	 * setTACM1 to setTACM5 write five numbered constants.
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
	 * setTAENQ3Q4 writes one constant; the digits are part of its name, not a range.
	 */
	@Annotations.RamSetter(EnumRamVariables.TAENQ3Q4)
	public void setTAENQ3Q4(HexString retVal);

	/**
	 * setTAGM1 to setTAGM5 write five numbered constants.
	 */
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

	/**
	 * setTAKEN1 to setTAKEN5 write five numbered constants.
	 */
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

	/**
	 * setTARIFAK1 to setTARIFAK5 write five numbered constants.
	 */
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

	/**
	 * setTARIFDEF1 to setTARIFDEF5 write five numbered constants.
	 */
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

	/**
	 * setTASKEN and setTASTE write two single constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.TASKEN)
	public void setTASKEN(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TASTE)
	public void setTASTE(HexString retVal);

	/**
	 * setTASW1 to setTASW4 and setTASWO1 to setTASWO4 write two runs of four; TASW and TASWO are
	 * different stems.
	 */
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
	 * setTATFSW1 to setTATFSW4 write four numbered constants.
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
	 * setTDAMAX, setTDAV and setTDMAKKT write three constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.TDAMAX)
	public void setTDAMAX(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TDAV)
	public void setTDAV(HexString retVal);

	@Annotations.RamSetter(EnumRamVariables.TDMAKKT)
	public void setTDMAKKT(HexString retVal);

	/**
	 * setTECOOLID writes TECOOLID alone.
	 */
	@Annotations.RamSetter(EnumRamVariables.TECOOLID)
	public void setTECOOLID(HexString retVal);

	/**
	 * From here the parameter is named after the variable with a new prefix; again only a name,
	 * with no effect on the contract.
	 */
	@Annotations.RamSetter(EnumRamVariables.TECOOLTON)
	public void setTECOOLTON(final HexString newTECOOLTON);

	@Annotations.RamSetter(EnumRamVariables.TEIRDAD)
	public void setTEIRDAD(final HexString newTEIRDAD);

	/**
	 * setTEMP2NKS and setTEMPUF write two constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.TEMP2NKS)
	public void setTEMP2NKS(final HexString newTEMP2NKS);

	@Annotations.RamSetter(EnumRamVariables.TEMPUF)
	public void setTEMPUF(final HexString newTEMPUF);

	@Annotations.RamSetter(EnumRamVariables.TENR)
	public void setTENR(final HexString newTENR);

	/**
	 * setTIMELCD and setTINTMASK write single constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.TIMELCD)
	public void setTIMELCD(final HexString newTIMELCD);

	@Annotations.RamSetter(EnumRamVariables.TINTMASK)
	public void setTINTMASK(final HexString newTINTMASK);

	/**
	 * setTMANZ, setTMOFF, setTMTOGG and setTMVOLUME write four constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.TMANZ)
	public void setTMANZ(final HexString newTMANZ);

	@Annotations.RamSetter(EnumRamVariables.TMOFF)
	public void setTMOFF(final HexString newTMOFF);

	@Annotations.RamSetter(EnumRamVariables.TMTOGG)
	public void setTMTOGG(final HexString newTMTOGG);

	@Annotations.RamSetter(EnumRamVariables.TMVOLUME)
	public void setTMVOLUME(final HexString newTMVOLUME);

	/**
	 * setTRAMAX, setTRAV and setTRFC write three constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.TRAMAX)
	public void setTRAMAX(final HexString newTRAMAX);

	@Annotations.RamSetter(EnumRamVariables.TRAV)
	public void setTRAV(final HexString newTRAV);

	@Annotations.RamSetter(EnumRamVariables.TRFC)
	public void setTRFC(final HexString newTRFC);

	/**
	 * setTRMAKKT and setTRMAKKV write two constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.TRMAKKT)
	public void setTRMAKKT(final HexString newTRMAKKT);

	@Annotations.RamSetter(EnumRamVariables.TRMAKKV)
	public void setTRMAKKV(final HexString newTRMAKKV);

	/**
	 * setTTARAK1 to setTTARAK4 write four numbered constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.TTARAK1)
	public void setTTARAK1(final HexString newTTARAK1);

	@Annotations.RamSetter(EnumRamVariables.TTARAK2)
	public void setTTARAK2(final HexString newTTARAK2);

	@Annotations.RamSetter(EnumRamVariables.TTARAK3)
	public void setTTARAK3(final HexString newTTARAK3);

	@Annotations.RamSetter(EnumRamVariables.TTARAK4)
	public void setTTARAK4(final HexString newTTARAK4);

	/**
	 * setTTARCNT1 to setTTARCNT4 write four numbered constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.TTARCNT1)
	public void setTTARCNT1(final HexString newTTARCNT1);

	@Annotations.RamSetter(EnumRamVariables.TTARCNT2)
	public void setTTARCNT2(final HexString newTTARCNT2);

	@Annotations.RamSetter(EnumRamVariables.TTARCNT3)
	public void setTTARCNT3(final HexString newTTARCNT3);

	@Annotations.RamSetter(EnumRamVariables.TTARCNT4)
	public void setTTARCNT4(final HexString newTTARCNT4);

	/**
	 * setTUEBER and setTUEFLAG write two constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.TUEBER)
	public void setTUEBER(final HexString newTUEBER);

	@Annotations.RamSetter(EnumRamVariables.TUEFLAG)
	public void setTUEFLAG(final HexString newTUEFLAG);

	/**
	 * setTVAMAX, setTVAV, setTVMAKKT and setTVMAKKV write four constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.TVAMAX)
	public void setTVAMAX(final HexString newTVAMAX);

	@Annotations.RamSetter(EnumRamVariables.TVAV)
	public void setTVAV(final HexString newTVAV);

	@Annotations.RamSetter(EnumRamVariables.TVMAKKT)
	public void setTVMAKKT(final HexString newTVMAKKT);

	@Annotations.RamSetter(EnumRamVariables.TVMAKKV)
	public void setTVMAKKV(final HexString newTVMAKKV);

	/**
	 * setTVOLNOT writes TVOLNOT alone.
	 */
	@Annotations.RamSetter(EnumRamVariables.TVOLNOT)
	public void setTVOLNOT(final HexString newTVOLNOT);

	/**
	 * setUEBERLQ and setUEBERLT write two constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.UEBERLQ)
	public void setUEBERLQ(final HexString newUEBERLQ);

	@Annotations.RamSetter(EnumRamVariables.UEBERLT)
	public void setUEBERLT(final HexString newUEBERLT);

	/**
	 * setUNITVG, setUNITVOLE and setUNITVOLV write three constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.UNITVG)
	public void setUNITVG(final HexString newUNITVG);

	@Annotations.RamSetter(EnumRamVariables.UNITVOLE)
	public void setUNITVOLE(final HexString newUNITVOLE);

	@Annotations.RamSetter(EnumRamVariables.UNITVOLV)
	public void setUNITVOLV(final HexString newUNITVOLV);

	/**
	 * The US setters from setUS4MCAL to setUSVNCNT each write their own constant.
	 */
	@Annotations.RamSetter(EnumRamVariables.US4MCAL)
	public void setUS4MCAL(final HexString newUS4MCAL);

	@Annotations.RamSetter(EnumRamVariables.USDFCNT)
	public void setUSDFCNT(final HexString newUSDFCNT);

	@Annotations.RamSetter(EnumRamVariables.USDIFFT)
	public void setUSDIFFT(final HexString newUSDIFFT);

	@Annotations.RamSetter(EnumRamVariables.USDS1US)
	public void setUSDS1US(final HexString newUSDS1US);

	@Annotations.RamSetter(EnumRamVariables.USDSCAL)
	public void setUSDSCAL(final HexString newUSDSCAL);

	@Annotations.RamSetter(EnumRamVariables.USECHO)
	public void setUSECHO(final HexString newUSECHO);

	@Annotations.RamSetter(EnumRamVariables.USERRCNT)
	public void setUSERRCNT(final HexString newUSERRCNT);

	@Annotations.RamSetter(EnumRamVariables.USINT)
	public void setUSINT(final HexString newUSINT);

	@Annotations.RamSetter(EnumRamVariables.USMES8HZ)
	public void setUSMES8HZ(final HexString newUSMES8HZ);

	@Annotations.RamSetter(EnumRamVariables.USMNEG)
	public void setUSMNEG(final HexString newUSMNEG);

	@Annotations.RamSetter(EnumRamVariables.USMOFF)
	public void setUSMOFF(final HexString newUSMOFF);

	@Annotations.RamSetter(EnumRamVariables.USNCHDIR)
	public void setUSNCHDIR(final HexString newUSNCHDIR);

	@Annotations.RamSetter(EnumRamVariables.USOKFLAG)
	public void setUSOKFLAG(final HexString newUSOKFLAG);

	@Annotations.RamSetter(EnumRamVariables.USOKTIME)
	public void setUSOKTIME(final HexString newUSOKTIME);

	@Annotations.RamSetter(EnumRamVariables.USOKTPRE)
	public void setUSOKTPRE(final HexString newUSOKTPRE);

	@Annotations.RamSetter(EnumRamVariables.USSWDELY)
	public void setUSSWDELY(final HexString newUSSWDELY);

	@Annotations.RamSetter(EnumRamVariables.USTSTES)
	public void setUSTSTES(final HexString newUSTSTES);

	@Annotations.RamSetter(EnumRamVariables.USTSTHWE)
	public void setUSTSTHWE(final HexString newUSTSTHWE);

	@Annotations.RamSetter(EnumRamVariables.USVNCNT)
	public void setUSVNCNT(final HexString newUSVNCNT);

	/**
	 * The UV setters start here; UVIRDARQ and UVIRDATQ are two separate constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.UVIRDARQ)
	public void setUVIRDARQ(final HexString newUVIRDARQ);

	@Annotations.RamSetter(EnumRamVariables.UVIRDATQ)
	public void setUVIRDATQ(final HexString newUVIRDATQ);

	/**
	 * setUVMBUSTQ1 and setUVMBUSTQ2 write two numbered constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.UVMBUSTQ1)
	public void setUVMBUSTQ1(final HexString newUVMBUSTQ1);

	@Annotations.RamSetter(EnumRamVariables.UVMBUSTQ2)
	public void setUVMBUSTQ2(final HexString newUVMBUSTQ2);

	/**
	 * setUVOUTTL, setUVOUTTL1 and setUVOUTTL2 write three separate constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.UVOUTTL)
	public void setUVOUTTL(final HexString newUVOUTTL);

	@Annotations.RamSetter(EnumRamVariables.UVOUTTL1)
	public void setUVOUTTL1(final HexString newUVOUTTL1);

	@Annotations.RamSetter(EnumRamVariables.UVOUTTL2)
	public void setUVOUTTL2(final HexString newUVOUTTL2);

	/**
	 * setUVOWNAD1 and setUVOWNAD2 write two numbered constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.UVOWNAD1)
	public void setUVOWNAD1(final HexString newUVOWNAD1);

	@Annotations.RamSetter(EnumRamVariables.UVOWNAD2)
	public void setUVOWNAD2(final HexString newUVOWNAD2);

	/**
	 * UVRAMT0 and UVRAMT00 are two different constants: setUVRAMT0 writes UVRAMT0, and setUVRAMT00
	 * in the next line writes UVRAMT00.
	 */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT0)
	public void setUVRAMT0(final HexString newUVRAMT0);

	/**
	 * setUVRAMT00 to setUVRAMT09 write the zero-padded forms, separate from UVRAMT0 and UVRAMT1 to
	 * UVRAMT9.
	 */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT00)
	public void setUVRAMT00(final HexString newUVRAMT00);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT01)
	public void setUVRAMT01(final HexString newUVRAMT01);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT02)
	public void setUVRAMT02(final HexString newUVRAMT02);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT03)
	public void setUVRAMT03(final HexString newUVRAMT03);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT04)
	public void setUVRAMT04(final HexString newUVRAMT04);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT05)
	public void setUVRAMT05(final HexString newUVRAMT05);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT06)
	public void setUVRAMT06(final HexString newUVRAMT06);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT07)
	public void setUVRAMT07(final HexString newUVRAMT07);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT08)
	public void setUVRAMT08(final HexString newUVRAMT08);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT09)
	public void setUVRAMT09(final HexString newUVRAMT09);

	/**
	 * setUVRAMT1 writes UVRAMT1, not UVRAMT01 or UVRAMT10; these are three separate variables.
	 */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT1)
	public void setUVRAMT1(final HexString newUVRAMT1);

	/**
	 * setUVRAMT10 to setUVRAMT19 follow the unpadded 1.
	 */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT10)
	public void setUVRAMT10(final HexString newUVRAMT10);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT11)
	public void setUVRAMT11(final HexString newUVRAMT11);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT12)
	public void setUVRAMT12(final HexString newUVRAMT12);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT13)
	public void setUVRAMT13(final HexString newUVRAMT13);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT14)
	public void setUVRAMT14(final HexString newUVRAMT14);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT15)
	public void setUVRAMT15(final HexString newUVRAMT15);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT16)
	public void setUVRAMT16(final HexString newUVRAMT16);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT17)
	public void setUVRAMT17(final HexString newUVRAMT17);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT18)
	public void setUVRAMT18(final HexString newUVRAMT18);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT19)
	public void setUVRAMT19(final HexString newUVRAMT19);

	/**
	 * setUVRAMT2 comes after setUVRAMT19 under text order.
	 */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT2)
	public void setUVRAMT2(final HexString newUVRAMT2);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT20)
	public void setUVRAMT20(final HexString newUVRAMT20);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT21)
	public void setUVRAMT21(final HexString newUVRAMT21);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT22)
	public void setUVRAMT22(final HexString newUVRAMT22);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT23)
	public void setUVRAMT23(final HexString newUVRAMT23);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT24)
	public void setUVRAMT24(final HexString newUVRAMT24);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT25)
	public void setUVRAMT25(final HexString newUVRAMT25);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT26)
	public void setUVRAMT26(final HexString newUVRAMT26);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT27)
	public void setUVRAMT27(final HexString newUVRAMT27);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT28)
	public void setUVRAMT28(final HexString newUVRAMT28);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT29)
	public void setUVRAMT29(final HexString newUVRAMT29);

	/**
	 * setUVRAMT3 comes after setUVRAMT29; the run ends at setUVRAMT37.
	 */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT3)
	public void setUVRAMT3(final HexString newUVRAMT3);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT30)
	public void setUVRAMT30(final HexString newUVRAMT30);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT31)
	public void setUVRAMT31(final HexString newUVRAMT31);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT32)
	public void setUVRAMT32(final HexString newUVRAMT32);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT33)
	public void setUVRAMT33(final HexString newUVRAMT33);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT34)
	public void setUVRAMT34(final HexString newUVRAMT34);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT35)
	public void setUVRAMT35(final HexString newUVRAMT35);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT36)
	public void setUVRAMT36(final HexString newUVRAMT36);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT37)
	public void setUVRAMT37(final HexString newUVRAMT37);

	/**
	 * setUVZVERQ and setUVZVETQ write two constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.UVZVERQ)
	public void setUVZVERQ(final HexString newUVZVERQ);

	@Annotations.RamSetter(EnumRamVariables.UVZVETQ)
	public void setUVZVETQ(final HexString newUVZVETQ);

	/**
	 * setVMT and setVMTONCNT write two separate constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.VMT)
	public void setVMT(final HexString newVMT);

	@Annotations.RamSetter(EnumRamVariables.VMTONCNT)
	public void setVMTONCNT(final HexString newVMTONCNT);

	/**
	 * setVOLAK, setVOLAKEF, setVOLAKER and setVOLAKR write four constants; none of them is
	 * OPPVOLAK or PUVOLAK.
	 */
	@Annotations.RamSetter(EnumRamVariables.VOLAK)
	public void setVOLAK(final HexString newVOLAK);

	@Annotations.RamSetter(EnumRamVariables.VOLAKEF)
	public void setVOLAKEF(final HexString newVOLAKEF);

	@Annotations.RamSetter(EnumRamVariables.VOLAKER)
	public void setVOLAKER(final HexString newVOLAKER);

	@Annotations.RamSetter(EnumRamVariables.VOLAKR)
	public void setVOLAKR(final HexString newVOLAKR);

	/**
	 * setVOLCONS, setVOLDMAX and setVOLPSIM write three constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.VOLCONS)
	public void setVOLCONS(final HexString newVOLCONS);

	@Annotations.RamSetter(EnumRamVariables.VOLDMAX)
	public void setVOLDMAX(final HexString newVOLDMAX);

	@Annotations.RamSetter(EnumRamVariables.VOLPSIM)
	public void setVOLPSIM(final HexString newVOLPSIM);

	/**
	 * setVQUANTMAX writes VQUANTMAX alone.
	 */
	@Annotations.RamSetter(EnumRamVariables.VQUANTMAX)
	public void setVQUANTMAX(final HexString newVQUANTMAX);

	/**
	 * setW2TL writes W2TL alone.
	 */
	@Annotations.RamSetter(EnumRamVariables.W2TL)
	public void setW2TL(final HexString newW2TL);

	/**
	 * setWASSER and setWNUM write single constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.WASSER)
	public void setWASSER(final HexString newWASSER);

	@Annotations.RamSetter(EnumRamVariables.WNUM)
	public void setWNUM(final HexString newWNUM);

	/**
	 * setWOLMATNR writes WOL_MATNR; as with ST1_12, the underscore is dropped from the method
	 * name, so the annotation is the reliable link.
	 */
	@Annotations.RamSetter(EnumRamVariables.WOL_MATNR)
	public void setWOLMATNR(final HexString newWOLMATNR);

	/**
	 * setWOLPFLAGS writes WOL_PFLAGS.
	 */
	@Annotations.RamSetter(EnumRamVariables.WOL_PFLAGS)
	public void setWOLPFLAGS(final HexString newWOLPFLAGS);

	/**
	 * setWOLREV writes WOL_REV.
	 */
	@Annotations.RamSetter(EnumRamVariables.WOL_REV)
	public void setWOLREV(final HexString newWOLREV);

	/**
	 * setWOLSERIENNO writes WOL_SERIENNO.
	 */
	@Annotations.RamSetter(EnumRamVariables.WOL_SERIENNO)
	public void setWOLSERIENNO(final HexString newWOLSERIENNO);

	/**
	 * The WT setters, BATT, EN0, EN1, LDR, RINST and VOL, write six constants.
	 */
	@Annotations.RamSetter(EnumRamVariables.WTBATT)
	public void setWTBATT(final HexString newWTBATT);

	@Annotations.RamSetter(EnumRamVariables.WTEN0)
	public void setWTEN0(final HexString newWTEN0);

	@Annotations.RamSetter(EnumRamVariables.WTEN1)
	public void setWTEN1(final HexString newWTEN1);

	@Annotations.RamSetter(EnumRamVariables.WTLDR)
	public void setWTLDR(final HexString newWTLDR);

	@Annotations.RamSetter(EnumRamVariables.WTRINST)
	public void setWTRINST(final HexString newWTRINST);

	@Annotations.RamSetter(EnumRamVariables.WTVOL)
	public void setWTVOL(final HexString newWTVOL);

	/**
	 * The ZC setters match the ZC getters by constant.
	 */
	@Annotations.RamSetter(EnumRamVariables.ZCC1ERR)
	public void setZCC1ERR(final HexString newZCC1ERR);

	@Annotations.RamSetter(EnumRamVariables.ZCEINH)
	public void setZCEINH(final HexString newZCEINH);

	@Annotations.RamSetter(EnumRamVariables.ZCEWARM)
	public void setZCEWARM(final HexString newZCEWARM);

	@Annotations.RamSetter(EnumRamVariables.ZCF1ERR)
	public void setZCF1ERR(final HexString newZCF1ERR);

	@Annotations.RamSetter(EnumRamVariables.ZCF3ERR)
	public void setZCF3ERR(final HexString newZCF3ERR);

	@Annotations.RamSetter(EnumRamVariables.ZCF4ERR)
	public void setZCF4ERR(final HexString newZCF4ERR);

	@Annotations.RamSetter(EnumRamVariables.ZCF5ERR)
	public void setZCF5ERR(final HexString newZCF5ERR);

	@Annotations.RamSetter(EnumRamVariables.ZCF6ERR)
	public void setZCF6ERR(final HexString newZCF6ERR);

	@Annotations.RamSetter(EnumRamVariables.ZCF7ERR)
	public void setZCF7ERR(final HexString newZCF7ERR);

	@Annotations.RamSetter(EnumRamVariables.ZCF8ERR)
	public void setZCF8ERR(final HexString newZCF8ERR);

	@Annotations.RamSetter(EnumRamVariables.ZCF9ERR)
	public void setZCF9ERR(final HexString newZCF9ERR);

	@Annotations.RamSetter(EnumRamVariables.ZCNOMIT)
	public void setZCNOMIT(final HexString newZCNOMIT);

	/**
	 * The ZV setters match the ZV getters by constant.
	 */
	@Annotations.RamSetter(EnumRamVariables.ZVCNTDI)
	public void setZVCNTDI(final HexString newZVCNTDI);

	@Annotations.RamSetter(EnumRamVariables.ZVCNTFC)
	public void setZVCNTFC(final HexString newZVCNTFC);

	@Annotations.RamSetter(EnumRamVariables.ZVCNTFH)
	public void setZVCNTFH(final HexString newZVCNTFH);

	@Annotations.RamSetter(EnumRamVariables.ZVDI)
	public void setZVDI(final HexString newZVDI);

	@Annotations.RamSetter(EnumRamVariables.ZVDIFFT)
	public void setZVDIFFT(final HexString newZVDIFFT);

	@Annotations.RamSetter(EnumRamVariables.ZVDUFLU)
	public void setZVDUFLU(final HexString newZVDUFLU);

	@Annotations.RamSetter(EnumRamVariables.ZVENAKK)
	public void setZVENAKK(final HexString newZVENAKK);

	@Annotations.RamSetter(EnumRamVariables.ZVENIFE)
	public void setZVENIFE(final HexString newZVENIFE);

	@Annotations.RamSetter(EnumRamVariables.ZVENIFE0)
	public void setZVENIFE0(final HexString newZVENIFE0);

	@Annotations.RamSetter(EnumRamVariables.ZVENINK)
	public void setZVENINK(final HexString newZVENINK);

	@Annotations.RamSetter(EnumRamVariables.ZVENIRE)
	public void setZVENIRE(final HexString newZVENIRE);

	@Annotations.RamSetter(EnumRamVariables.ZVENIRE0)
	public void setZVENIRE0(final HexString newZVENIRE0);

	@Annotations.RamSetter(EnumRamVariables.ZVERRBI)
	public void setZVERRBI(final HexString newZVERRBI);

	@Annotations.RamSetter(EnumRamVariables.ZVFC)
	public void setZVFC(final HexString newZVFC);

	@Annotations.RamSetter(EnumRamVariables.ZVFH)
	public void setZVFH(final HexString newZVFH);

	@Annotations.RamSetter(EnumRamVariables.ZVMITTN)
	public void setZVMITTN(final HexString newZVMITTN);

	@Annotations.RamSetter(EnumRamVariables.ZVPOWER)
	public void setZVPOWER(final HexString newZVPOWER);

	@Annotations.RamSetter(EnumRamVariables.ZVRUEKT)
	public void setZVRUEKT(final HexString newZVRUEKT);

	/**
	 * The ZVTRF and ZVTVF setters write the 100K and 500K sets numbered 0 to 4, twenty in all.
	 */
	@Annotations.RamSetter(EnumRamVariables.ZVTRF100K0)
	public void setZVTRF100K0(final HexString newZVTRF100K0);

	@Annotations.RamSetter(EnumRamVariables.ZVTRF100K1)
	public void setZVTRF100K1(final HexString newZVTRF100K1);

	@Annotations.RamSetter(EnumRamVariables.ZVTRF100K2)
	public void setZVTRF100K2(final HexString newZVTRF100K2);

	@Annotations.RamSetter(EnumRamVariables.ZVTRF100K3)
	public void setZVTRF100K3(final HexString newZVTRF100K3);

	@Annotations.RamSetter(EnumRamVariables.ZVTRF100K4)
	public void setZVTRF100K4(final HexString newZVTRF100K4);

	@Annotations.RamSetter(EnumRamVariables.ZVTRF500K0)
	public void setZVTRF500K0(final HexString newZVTRF500K0);

	@Annotations.RamSetter(EnumRamVariables.ZVTRF500K1)
	public void setZVTRF500K1(final HexString newZVTRF500K1);

	@Annotations.RamSetter(EnumRamVariables.ZVTRF500K2)
	public void setZVTRF500K2(final HexString newZVTRF500K2);

	@Annotations.RamSetter(EnumRamVariables.ZVTRF500K3)
	public void setZVTRF500K3(final HexString newZVTRF500K3);

	@Annotations.RamSetter(EnumRamVariables.ZVTRF500K4)
	public void setZVTRF500K4(final HexString newZVTRF500K4);

	@Annotations.RamSetter(EnumRamVariables.ZVTVF100K0)
	public void setZVTVF100K0(final HexString newZVTVF100K0);

	@Annotations.RamSetter(EnumRamVariables.ZVTVF100K1)
	public void setZVTVF100K1(final HexString newZVTVF100K1);

	@Annotations.RamSetter(EnumRamVariables.ZVTVF100K2)
	public void setZVTVF100K2(final HexString newZVTVF100K2);

	@Annotations.RamSetter(EnumRamVariables.ZVTVF100K3)
	public void setZVTVF100K3(final HexString newZVTVF100K3);

	@Annotations.RamSetter(EnumRamVariables.ZVTVF100K4)
	public void setZVTVF100K4(final HexString newZVTVF100K4);

	@Annotations.RamSetter(EnumRamVariables.ZVTVF500K0)
	public void setZVTVF500K0(final HexString newZVTVF500K0);

	@Annotations.RamSetter(EnumRamVariables.ZVTVF500K1)
	public void setZVTVF500K1(final HexString newZVTVF500K1);

	@Annotations.RamSetter(EnumRamVariables.ZVTVF500K2)
	public void setZVTVF500K2(final HexString newZVTVF500K2);

	@Annotations.RamSetter(EnumRamVariables.ZVTVF500K3)
	public void setZVTVF500K3(final HexString newZVTVF500K3);

	@Annotations.RamSetter(EnumRamVariables.ZVTVF500K4)
	public void setZVTVF500K4(final HexString newZVTVF500K4);

	/**
	 * setZVVORLT is the last setter.
	 */
	@Annotations.RamSetter(EnumRamVariables.ZVVORLT)
	public void setZVVORLT(final HexString newZVVORLT);

    /**
     * These last getters bind exactly like the first ones; their place after the setters does not
     * change what they read. getT1GM6ON5 completes the T1GM6ON0 to ON4 getters read in the main
     * block.
     */
    @Annotations.RamGetter(EnumRamVariables.T1GM6ON5)
    HexString getT1GM6ON5();

    /**
     * getT2GM6OFF0 and getT2GM6OFF5 read two of the T2 OFF constants.
     */
    @Annotations.RamGetter(EnumRamVariables.T2GM6OFF0)
    HexString getT2GM6OFF0();

    @Annotations.RamGetter(EnumRamVariables.T2GM6OFF5)
    HexString getT2GM6OFF5();

    /**
     * getT2GM6ON0 and getT2GM6ON5 read two of the T2 ON constants.
     */
    @Annotations.RamGetter(EnumRamVariables.T2GM6ON0)
    HexString getT2GM6ON0();

    @Annotations.RamGetter(EnumRamVariables.T2GM6ON5)
    HexString getT2GM6ON5();

    /**
     * getTA1PL to getTA4PL read the four TA PL constants.
     */
    @Annotations.RamGetter(EnumRamVariables.TA1PL)
    HexString getTA1PL();

    @Annotations.RamGetter(EnumRamVariables.TA2PL)
    HexString getTA2PL();

    @Annotations.RamGetter(EnumRamVariables.TA3PL)
    HexString getTA3PL();

    @Annotations.RamGetter(EnumRamVariables.TA4PL)
    HexString getTA4PL();

    /**
     * getTAANDN2 to getTAANDN4 are numbered from 2, like their setters.
     */
    @Annotations.RamGetter(EnumRamVariables.TAANDN2)
    HexString getTAANDN2();

    @Annotations.RamGetter(EnumRamVariables.TAANDN3)
    HexString getTAANDN3();

    @Annotations.RamGetter(EnumRamVariables.TAANDN4)
    HexString getTAANDN4();

    /**
     * getTACLR1 to getTACLR4 read four numbered constants.
     */
    @Annotations.RamGetter(EnumRamVariables.TACLR1)
    HexString getTACLR1();

    @Annotations.RamGetter(EnumRamVariables.TACLR2)
    HexString getTACLR2();

    @Annotations.RamGetter(EnumRamVariables.TACLR3)
    HexString getTACLR3();

    @Annotations.RamGetter(EnumRamVariables.TACLR4)
    HexString getTACLR4();

    /**
     * getTACM1 to getTACM5 read five numbered constants.
     */
    @Annotations.RamGetter(EnumRamVariables.TACM1)
    HexString getTACM1();

    @Annotations.RamGetter(EnumRamVariables.TACM2)
    HexString getTACM2();

    @Annotations.RamGetter(EnumRamVariables.TACM3)
    HexString getTACM3();

    @Annotations.RamGetter(EnumRamVariables.TACM4)
    HexString getTACM4();

    @Annotations.RamGetter(EnumRamVariables.TACM5)
    HexString getTACM5();

    /**
     * getTAGM1 to getTAGM4 read the TAGM constants numbered 1 to 4.
     */
    @Annotations.RamGetter(EnumRamVariables.TAGM1)
    HexString getTAGM1();

    @Annotations.RamGetter(EnumRamVariables.TAGM2)
    HexString getTAGM2();

    @Annotations.RamGetter(EnumRamVariables.TAGM3)
    HexString getTAGM3();

    @Annotations.RamGetter(EnumRamVariables.TAGM4)
    HexString getTAGM4();

    /**
     * getTARIFAK1 to getTARIFAK5 read five numbered constants.
     */
    @Annotations.RamGetter(EnumRamVariables.TARIFAK1)
    HexString getTARIFAK1();

    @Annotations.RamGetter(EnumRamVariables.TARIFAK2)
    HexString getTARIFAK2();

    @Annotations.RamGetter(EnumRamVariables.TARIFAK3)
    HexString getTARIFAK3();

    @Annotations.RamGetter(EnumRamVariables.TARIFAK4)
    HexString getTARIFAK4();

    @Annotations.RamGetter(EnumRamVariables.TARIFAK5)
    HexString getTARIFAK5();

    /**
     * getTASW1 to getTASW4 read the TASW run; TASWO follows as a separate stem.
     */
    @Annotations.RamGetter(EnumRamVariables.TASW1)
    HexString getTASW1();

    @Annotations.RamGetter(EnumRamVariables.TASW2)
    HexString getTASW2();

    @Annotations.RamGetter(EnumRamVariables.TASW3)
    HexString getTASW3();

    @Annotations.RamGetter(EnumRamVariables.TASW4)
    HexString getTASW4();

    /**
     * getTASWO1 to getTASWO4 read four numbered constants.
     */
    @Annotations.RamGetter(EnumRamVariables.TASWO1)
    HexString getTASWO1();

    @Annotations.RamGetter(EnumRamVariables.TASWO2)
    HexString getTASWO2();

    @Annotations.RamGetter(EnumRamVariables.TASWO3)
    HexString getTASWO3();

    @Annotations.RamGetter(EnumRamVariables.TASWO4)
    HexString getTASWO4();

    /**
     * getTATFSW1 to getTATFSW4 read four numbered constants.
     */
    @Annotations.RamGetter(EnumRamVariables.TATFSW1)
    HexString getTATFSW1();

    @Annotations.RamGetter(EnumRamVariables.TATFSW2)
    HexString getTATFSW2();

    @Annotations.RamGetter(EnumRamVariables.TATFSW3)
    HexString getTATFSW3();

    @Annotations.RamGetter(EnumRamVariables.TATFSW4)
    HexString getTATFSW4();

    /**
     * getTDAMAX and getTDAV read two constants.
     */
    @Annotations.RamGetter(EnumRamVariables.TDAMAX)
    HexString getTDAMAX();

    @Annotations.RamGetter(EnumRamVariables.TDAV)
    HexString getTDAV();

    /**
     * getTEMP2NKS and getTEMPUF read two constants.
     */
    @Annotations.RamGetter(EnumRamVariables.TEMP2NKS)
    HexString getTEMP2NKS();

    @Annotations.RamGetter(EnumRamVariables.TEMPUF)
    HexString getTEMPUF();

    /**
     * getTIMELCD and getTMVOLUME read single constants.
     */
    @Annotations.RamGetter(EnumRamVariables.TIMELCD)
    HexString getTIMELCD();

    @Annotations.RamGetter(EnumRamVariables.TMVOLUME)
    HexString getTMVOLUME();

    /**
     * getTRAMAX and getTRAV read two constants.
     */
    @Annotations.RamGetter(EnumRamVariables.TRAMAX)
    HexString getTRAMAX();

    @Annotations.RamGetter(EnumRamVariables.TRAV)
    HexString getTRAV();

    /**
     * getTTARAK1 to getTTARAK4 read four numbered constants.
     */
    @Annotations.RamGetter(EnumRamVariables.TTARAK1)
    HexString getTTARAK1();

    @Annotations.RamGetter(EnumRamVariables.TTARAK2)
    HexString getTTARAK2();

    @Annotations.RamGetter(EnumRamVariables.TTARAK3)
    HexString getTTARAK3();

    @Annotations.RamGetter(EnumRamVariables.TTARAK4)
    HexString getTTARAK4();

    /**
     * getTVAMAX and getTVAV read two constants.
     */
    @Annotations.RamGetter(EnumRamVariables.TVAMAX)
    HexString getTVAMAX();

    @Annotations.RamGetter(EnumRamVariables.TVAV)
    HexString getTVAV();

    /**
     * getUNITVG, getUNITVOLE and getUNITVOLV read three constants.
     */
    @Annotations.RamGetter(EnumRamVariables.UNITVG)
    HexString getUNITVG();

    @Annotations.RamGetter(EnumRamVariables.UNITVOLE)
    HexString getUNITVOLE();

    @Annotations.RamGetter(EnumRamVariables.UNITVOLV)
    HexString getUNITVOLV();

    /**
     * getUVOWNAD1 and getUVOWNAD2 read two numbered constants.
     */
    @Annotations.RamGetter(EnumRamVariables.UVOWNAD1)
    HexString getUVOWNAD1();

    @Annotations.RamGetter(EnumRamVariables.UVOWNAD2)
    HexString getUVOWNAD2();

    /**
     * getUVRAMT0 reads UVRAMT0, not the zero-padded UVRAMT00.
     */
    @Annotations.RamGetter(EnumRamVariables.UVRAMT0)
    HexString getUVRAMT0();

    /**
     * getUVRAMT1 reads UVRAMT1, not UVRAMT01 or UVRAMT10; getUVRAMT2 and getUVRAMT3 follow the
     * same pattern.
     */
    @Annotations.RamGetter(EnumRamVariables.UVRAMT1)
    HexString getUVRAMT1();

    @Annotations.RamGetter(EnumRamVariables.UVRAMT2)
    HexString getUVRAMT2();

    @Annotations.RamGetter(EnumRamVariables.UVRAMT3)
    HexString getUVRAMT3();

    /**
     * getVMT reads VMT, not VMTONCNT.
     */
    @Annotations.RamGetter(EnumRamVariables.VMT)
    HexString getVMT();

    /**
     * getVOLAK reads the plain VOLAK constant, not VOLAKEF, VOLAKER or VOLAKR.
     */
    @Annotations.RamGetter(EnumRamVariables.VOLAK)
    HexString getVOLAK();

    /**
     * getWASSER reads WASSER and is the last method declared.
     */
    @Annotations.RamGetter(EnumRamVariables.WASSER)
    HexString getWASSER();
}
