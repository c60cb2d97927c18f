package com.evnevan.device.module.sharky.typ775.r4;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * RAM getter and setter methods for EnumRamVariables entries, each returning
 * or accepting a HexString value.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables> {

	/**
	 * Each method is bound to a RAM variable only through its annotation argument. The argument
	 * matches the method name after the get or set prefix, so rename both together or the accessor
	 * will point at a different EnumRamVariables constant.
	 */
	@Annotations.RamGetter(EnumRamVariables.ZCC1ERR)
	HexString getZCC1ERR();

	@Annotations.RamGetter(EnumRamVariables.ZCEINH)
	HexString getZCEINH();

	@Annotations.RamGetter(EnumRamVariables.ZCEWARM)
	HexString getZCEWARM();
	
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
	
	@Annotations.RamGetter(EnumRamVariables.ZVENIFE)
	HexString getZVENIFE();
	
	/**
	 * ZVENIFE and ZVENIFE0 are separate constants with separate getters, not one value under two
	 * names. The same holds for ZVENIRE and ZVENIRE0.
	 */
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
	 * The ZVTRF and ZVTVF groups each come as a 100K and a 500K series indexed 0 to 4, twenty
	 * getters in all. Each index is its own enum constant, so a sixth entry needs a new constant
	 * as well as a new getter.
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
	@Annotations.RamGetter(EnumRamVariables.ZVVORLT)
	HexString getZVVORLT();
	
	

	
	/**
	 * RAM Setter
	 * @param hex the value to write
	 */
	@Annotations.RamSetter(EnumRamVariables.AKCLR)
	void setAKCLR(final HexString hex);

	/**
	 * Every setter from here on writes a variable without the Z prefix, and none of them has a
	 * getter in this interface. A value written through one of these methods cannot be read back
	 * through IRamData.
	 */
	@Annotations.RamSetter(EnumRamVariables.ALARM)
	void setALARM(final HexString hex);
	
	/**
	 * These pairs use suffixes 1 and 2 with no 0 entry. Do not assume zero-based indexing when
	 * mapping a position to a method in these groups.
	 */
	@Annotations.RamSetter(EnumRamVariables.AN201)
	void setAN201(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.AN202)
	void setAN202(final HexString hex);
	
	@Annotations.RamSetter(EnumRamVariables.ANDIGIT1)
	void setANDIGIT1(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.ANDIGIT2)
	void setANDIGIT2(final HexString hex);

	@Annotations.RamSetter(EnumRamVariables.ANERR1)
	void setANERR1(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.ANERR2)
	void setANERR2(final HexString hex);
	
	@Annotations.RamSetter(EnumRamVariables.ANLDT)
	void setANLDT(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.ANLMW)
	void setANLMW(final HexString hex);
	
	
	@Annotations.RamSetter(EnumRamVariables.ANSRC1)
	void setANSRC1(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.ANSRC2)
	void setANSRC2(final HexString hex);
	
	/**
	 * ATELORTEL0 and ATELORTEL1 are indexed 0 and 1. The AN201/AN202, ANDIGIT, ANERR and ANSRC
	 * pairs above are numbered from 1 instead. Keep each group's own numbering when adding
	 * members.
	 */
	@Annotations.RamSetter(EnumRamVariables.ATELORTEL0)
	void setATELORTEL0(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.ATELORTEL1)
	void setATELORTEL1(final HexString hex);
	
	@Annotations.RamSetter(EnumRamVariables.BATDATE)
	void setBATDATE(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.BATDAYS)
	void setBATDAYS(final HexString hex);
	
	@Annotations.RamSetter(EnumRamVariables.BATTDIS)
	void setBATTDIS(final HexString hex);
	
	@Annotations.RamSetter(EnumRamVariables.BTSTAU)
	void setBTSTAU(final HexString hex);
	
	@Annotations.RamSetter(EnumRamVariables.BTT)
	void setBTT(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.BTTSTOP)
	void setBTTSTOP(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.BTU)
	void setBTU(final HexString hex);
	
	/**
	 * CKORRK0 to CKORRK4 are five separate constants. A caller that sets the whole group makes
	 * five writes, one per index.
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
	
	@Annotations.RamSetter(EnumRamVariables.DATEPL)
	void setDATEPL(final HexString hex);
	
	@Annotations.RamSetter(EnumRamVariables.DDTSWKOR)
	void setDDTSWKOR(final HexString hex);
	
	@Annotations.RamSetter(EnumRamVariables.DEFAULTID)
	void setDEFAULTID(final HexString hex);
	
	@Annotations.RamSetter(EnumRamVariables.DENOMVE)
	void setDENOMVE(final HexString hex);
	
	@Annotations.RamSetter(EnumRamVariables.DISEAK)
	void setDISEAK(final HexString hex);
	
	/**
	 * Setter values in RAM
	 * */
	@Annotations.RamSetter(EnumRamVariables.DISP)
	void setDISP(final HexString hex);
	/**
	 * DISP, DISPMSP, DISPPTR and DISPT0MAX are separate constants from the DISPTAB series, each
	 * with its own setter.
	 */
	@Annotations.RamSetter(EnumRamVariables.DISPMSP)
	void setDISPMSP(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPPTR)
	void setDISPPTR(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DISPT0MAX)
	void setDISPT0MAX(final HexString hex);
	
	/**
	 * DISPTAB without an index is its own constant, apart from the indexed DISPTAB0 to DISPTAB69
	 * series below. Writing DISPTAB does not write any indexed entry, and writing an indexed entry
	 * does not write DISPTAB.
	 */
	@Annotations.RamSetter(EnumRamVariables.DISPTAB)
	void setDISPTAB(final HexString hex);

	/**
	 * The indexed series runs without gaps from DISPTAB0 to DISPTAB69, seventy setters. Index n is
	 * always bound to constant DISPTABn, so inserting or removing an entry means changing the enum
	 * and this interface together.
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
	 * DISPTAB69 is the highest index declared here. A caller that walks the series by index has to
	 * stop at 69.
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
	@Annotations.RamSetter(EnumRamVariables.DISPTAB69)
	void setDISPTAB69(final HexString hex);
	
	/**
	 * The DTF...MAX setters each write their own constant. No setter here writes the whole group
	 * at once.
	 */
	@Annotations.RamSetter(EnumRamVariables.DTFPMAX)
	void setDTFPMAX(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DTFQMAX)
	void setDTFQMAX(final HexString hex);
	/**
	 * DTFQMAX0 is a constant separate from DTFQMAX above. DUFAMAX0 and DTGPMAX0 are likewise bound
	 * to their own constants, even where no unsuffixed form appears.
	 */
	@Annotations.RamSetter(EnumRamVariables.DTFQMAX0)
	void setDTFQMAX0(final HexString hex);

	@Annotations.RamSetter(EnumRamVariables.DTFTDMAX)
	void setDTFTDMAX(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DTFTRMAX)
	void setDTFTRMAX(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.DTFTVMAX)
	void setDTFTVMAX(final HexString hex);
	
	@Annotations.RamSetter(EnumRamVariables.DTFZEIT)
	void setDTFZEIT(final HexString hex);
	
	@Annotations.RamSetter(EnumRamVariables.DTGPMAX0)
	void setDTGPMAX0(final HexString hex);
	
	@Annotations.RamSetter(EnumRamVariables.DTNORM)
	void setDTNORM(final HexString hex);
	
	@Annotations.RamSetter(EnumRamVariables.DTSWKOR)
	void setDTSWKOR(final HexString hex);
	
	@Annotations.RamSetter(EnumRamVariables.DUFAMAX)
	void setDUFAMAX(final HexString hex);
	/**
	 * DUFAMAX and DUFAMAX0 each have a setter, and each writes only its own variable.
	 */
	@Annotations.RamSetter(EnumRamVariables.DUFAMAX0)
	void setDUFAMAX0(final HexString hex);
	
	@Annotations.RamSetter(EnumRamVariables.DUSMES8H)
	void setDUSMES8H(final HexString hex);
	
	@Annotations.RamSetter(EnumRamVariables.EBKAELTE)
	void setEBKAELTE(final HexString hex);
	
	@Annotations.RamSetter(EnumRamVariables.EBORTFIX)
	void setEBORTFIX(final HexString hex);
	/**
	 * EBORTFIXDISLGM is a constant separate from EBORTFIX. A write to one does not go to the
	 * other.
	 */
	@Annotations.RamSetter(EnumRamVariables.EBORTFIXDISLGM)
	void setEBORTFIXDISLGM(final HexString hex);
	
	/**
	 * EBOTXTCOLD0 to EBOTXTCOLD7 are eight setters bound one-to-one to constants of the same
	 * names.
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
	 * The EBOTXTHOT series declared here runs from 0 to 2. A caller writing the HOT and COLD
	 * groups in parallel can reach only indexes 0 to 2 for HOT.
	 */
	@Annotations.RamSetter(EnumRamVariables.EBOTXTHOT0)
	void setEBOTXTHOT0(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.EBOTXTHOT1)
	void setEBOTXTHOT1(final HexString hex);
	@Annotations.RamSetter(EnumRamVariables.EBOTXTHOT2)
	void setEBOTXTHOT2(final HexString hex);
	
}
