package com.evnevan.device.module.hydrus.r4;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

// RAM setter methods, each bound to its RAM variable by the RamSetter annotation.
public interface IRamData extends IGenericRamData<EnumRamVariables> {

	/**
	 * Each setter is tied to its variable only by the annotation value, not by the method name.
	 * Renaming a method leaves the target unchanged, and every value must name an existing
	 * EnumRamVariables constant or the interface fails to compile. The STUETZ series runs from 43
	 * to 89, one constant per setter.
	 */
	@Annotations.RamSetter(EnumRamVariables.STUETZ43)
	void setSTUETZ43(HexString sTUETZ43);

	@Annotations.RamSetter(EnumRamVariables.STUETZ44)
	void setSTUETZ44(HexString sTUETZ44);

	@Annotations.RamSetter(EnumRamVariables.STUETZ45)
	void setSTUETZ45(HexString sTUETZ45);

	@Annotations.RamSetter(EnumRamVariables.STUETZ46)
	void setSTUETZ46(HexString sTUETZ46);

	@Annotations.RamSetter(EnumRamVariables.STUETZ47)
	void setSTUETZ47(HexString sTUETZ47);

	@Annotations.RamSetter(EnumRamVariables.STUETZ48)
	void setSTUETZ48(HexString sTUETZ48);

	@Annotations.RamSetter(EnumRamVariables.STUETZ49)
	void setSTUETZ49(HexString sTUETZ49);

	@Annotations.RamSetter(EnumRamVariables.STUETZ50)
	void setSTUETZ50(HexString sTUETZ50);

	@Annotations.RamSetter(EnumRamVariables.STUETZ51)
	void setSTUETZ51(HexString sTUETZ51);

	@Annotations.RamSetter(EnumRamVariables.STUETZ52)
	void setSTUETZ52(HexString sTUETZ52);

	@Annotations.RamSetter(EnumRamVariables.STUETZ53)
	void setSTUETZ53(HexString sTUETZ53);

	@Annotations.RamSetter(EnumRamVariables.STUETZ54)
	void setSTUETZ54(HexString sTUETZ54);

	@Annotations.RamSetter(EnumRamVariables.STUETZ55)
	void setSTUETZ55(HexString sTUETZ55);

	@Annotations.RamSetter(EnumRamVariables.STUETZ56)
	void setSTUETZ56(HexString sTUETZ56);

	@Annotations.RamSetter(EnumRamVariables.STUETZ57)
	void setSTUETZ57(HexString sTUETZ57);

	@Annotations.RamSetter(EnumRamVariables.STUETZ58)
	void setSTUETZ58(HexString sTUETZ58);

	@Annotations.RamSetter(EnumRamVariables.STUETZ59)
	void setSTUETZ59(HexString sTUETZ59);

	@Annotations.RamSetter(EnumRamVariables.STUETZ60)
	void setSTUETZ60(HexString sTUETZ60);

	@Annotations.RamSetter(EnumRamVariables.STUETZ61)
	void setSTUETZ61(HexString sTUETZ61);

	@Annotations.RamSetter(EnumRamVariables.STUETZ62)
	void setSTUETZ62(HexString sTUETZ62);

	@Annotations.RamSetter(EnumRamVariables.STUETZ63)
	void setSTUETZ63(HexString sTUETZ63);

	@Annotations.RamSetter(EnumRamVariables.STUETZ64)
	void setSTUETZ64(HexString sTUETZ64);

	@Annotations.RamSetter(EnumRamVariables.STUETZ65)
	void setSTUETZ65(HexString sTUETZ65);

	@Annotations.RamSetter(EnumRamVariables.STUETZ66)
	void setSTUETZ66(HexString sTUETZ66);

	@Annotations.RamSetter(EnumRamVariables.STUETZ67)
	void setSTUETZ67(HexString sTUETZ67);

	@Annotations.RamSetter(EnumRamVariables.STUETZ68)
	void setSTUETZ68(HexString sTUETZ68);

	@Annotations.RamSetter(EnumRamVariables.STUETZ69)
	void setSTUETZ69(HexString sTUETZ69);

	@Annotations.RamSetter(EnumRamVariables.STUETZ70)
	void setSTUETZ70(HexString sTUETZ70);

	@Annotations.RamSetter(EnumRamVariables.STUETZ71)
	void setSTUETZ71(HexString sTUETZ71);

	@Annotations.RamSetter(EnumRamVariables.STUETZ72)
	void setSTUETZ72(HexString sTUETZ72);

	@Annotations.RamSetter(EnumRamVariables.STUETZ73)
	void setSTUETZ73(HexString sTUETZ73);

	@Annotations.RamSetter(EnumRamVariables.STUETZ74)
	void setSTUETZ74(HexString sTUETZ74);

	@Annotations.RamSetter(EnumRamVariables.STUETZ75)
	void setSTUETZ75(HexString sTUETZ75);

	@Annotations.RamSetter(EnumRamVariables.STUETZ76)
	void setSTUETZ76(HexString sTUETZ76);

	@Annotations.RamSetter(EnumRamVariables.STUETZ77)
	void setSTUETZ77(HexString sTUETZ77);

	@Annotations.RamSetter(EnumRamVariables.STUETZ78)
	void setSTUETZ78(HexString sTUETZ78);

	@Annotations.RamSetter(EnumRamVariables.STUETZ79)
	void setSTUETZ79(HexString sTUETZ79);

	@Annotations.RamSetter(EnumRamVariables.STUETZ80)
	void setSTUETZ80(HexString sTUETZ80);

	@Annotations.RamSetter(EnumRamVariables.STUETZ81)
	void setSTUETZ81(HexString sTUETZ81);

	@Annotations.RamSetter(EnumRamVariables.STUETZ82)
	void setSTUETZ82(HexString sTUETZ82);

	@Annotations.RamSetter(EnumRamVariables.STUETZ83)
	void setSTUETZ83(HexString sTUETZ83);

	@Annotations.RamSetter(EnumRamVariables.STUETZ84)
	void setSTUETZ84(HexString sTUETZ84);

	@Annotations.RamSetter(EnumRamVariables.STUETZ85)
	void setSTUETZ85(HexString sTUETZ85);

	@Annotations.RamSetter(EnumRamVariables.STUETZ86)
	void setSTUETZ86(HexString sTUETZ86);

	@Annotations.RamSetter(EnumRamVariables.STUETZ87)
	void setSTUETZ87(HexString sTUETZ87);

	@Annotations.RamSetter(EnumRamVariables.STUETZ88)
	void setSTUETZ88(HexString sTUETZ88);

	@Annotations.RamSetter(EnumRamVariables.STUETZ89)
	void setSTUETZ89(HexString sTUETZ89);

	/**
	 * Every setter here takes a HexString and nothing narrower. This interface adds no numeric
	 * range or length check of its own.
	 */
	@Annotations.RamSetter(EnumRamVariables.SWBUILD)
	void setSWBUILD(HexString swBUILD);

	@Annotations.RamSetter(EnumRamVariables.SWMETROLOGICAL)
	void setSWMETROLOGICAL(HexString swMETROLOGICAL);

	/**
	 * The method name uses mixed case while the constant is SYNCFAILEDCNT. The names need not
	 * match because the annotation, not the name, selects the variable.
	 */
	@Annotations.RamSetter(EnumRamVariables.SYNCFAILEDCNT)
	void setSyncFailedCnt(HexString hexString);

	@Annotations.RamSetter(EnumRamVariables.TASKEN)
	void setTASKEN(HexString tASKEN);

	@Annotations.RamSetter(EnumRamVariables.TASTE)
	void setTASTE(HexString tASTE);

	@Annotations.RamSetter(EnumRamVariables.TCALC)
	void setTCALC(HexString tCALC);

	@Annotations.RamSetter(EnumRamVariables.TINTMASK)
	void setTINTMASK(HexString tINTMASK);

	@Annotations.RamSetter(EnumRamVariables.TMESS)
	void setTMESS(HexString tMESS);

	@Annotations.RamSetter(EnumRamVariables.TNADC)
	void setTNADC(HexString tNADC);

	@Annotations.RamSetter(EnumRamVariables.TRFC)
	void setTRFC(HexString tRFC);

	@Annotations.RamSetter(EnumRamVariables.TRFD)
	void setTRFD(HexString tRFD);

	@Annotations.RamSetter(EnumRamVariables.TVOLNOT)
	void setTVOLNOT(HexString tVOLNOT);

	@Annotations.RamSetter(EnumRamVariables.US4MCAL)
	void setUS4MCAL(HexString uS4MCAL);

	@Annotations.RamSetter(EnumRamVariables.USDEBUG)
	void setUSDEBUG(HexString uSDEBUG);

	@Annotations.RamSetter(EnumRamVariables.USDFCNT)
	void setUSDFCNT(HexString uSDFCNT);

	@Annotations.RamSetter(EnumRamVariables.USDIFFT)
	void setUSDIFFT(HexString uSDIFFT);

	@Annotations.RamSetter(EnumRamVariables.USDS1US)
	void setUSDS1US(HexString uSDS1US);

	@Annotations.RamSetter(EnumRamVariables.USDSCAL)
	void setUSDSCAL(HexString uSDSCAL);

	@Annotations.RamSetter(EnumRamVariables.USECHO)
	void setUSECHO(HexString uSECHO);

	/**
	 * USERPASS0 and USERPASS1 are bound to two distinct constants, so each is set through its own
	 * method.
	 */
	@Annotations.RamSetter(EnumRamVariables.USERPASS0)
	void setUSERPASS0(HexString uSERPASS0);

	@Annotations.RamSetter(EnumRamVariables.USERPASS1)
	void setUSERPASS1(HexString uSERPASS1);

	@Annotations.RamSetter(EnumRamVariables.USERPWEN)
	void setUSERPWEN(HexString uSERPWEN);

	@Annotations.RamSetter(EnumRamVariables.USERRCNT)
	void setUSERRCNT(HexString uSERRCNT);

	@Annotations.RamSetter(EnumRamVariables.USINT)
	void setUSINT(HexString uSINT);

	@Annotations.RamSetter(EnumRamVariables.USMES8HZ)
	void setUSMES8HZ(HexString uSMES8HZ);

	@Annotations.RamSetter(EnumRamVariables.USMESS)
	void setUSMESS(HexString uSMESS);

	@Annotations.RamSetter(EnumRamVariables.USMNEG)
	void setUSMNEG(HexString uSMNEG);

	@Annotations.RamSetter(EnumRamVariables.USNQO)
	void setUSNQO(HexString uSNQO);

	@Annotations.RamSetter(EnumRamVariables.USOKFLAG)
	void setUSOKFLAG(HexString uSOKFLAG);

	@Annotations.RamSetter(EnumRamVariables.USOKTIME)
	void setUSOKTIME(HexString uSOKTIME);

	@Annotations.RamSetter(EnumRamVariables.USOKTPRE)
	void setUSOKTPRE(HexString uSOKTPRE);

	@Annotations.RamSetter(EnumRamVariables.USSWDELY)
	void setUSSWDELY(HexString uSSWDELY);

	@Annotations.RamSetter(EnumRamVariables.USTSTES)
	void setUSTSTES(HexString uSTSTES);

	@Annotations.RamSetter(EnumRamVariables.USTSTHWE)
	void setUSTSTHWE(HexString uSTSTHWE);

	@Annotations.RamSetter(EnumRamVariables.USVNCNT)
	void setUSVNCNT(HexString uSVNCNT);

	@Annotations.RamSetter(EnumRamVariables.UVIRDARQ)
	void setUVIRDARQ(HexString uVIRDARQ);

	@Annotations.RamSetter(EnumRamVariables.UVIRDATQ)
	void setUVIRDATQ(HexString uVIRDATQ);

	@Annotations.RamSetter(EnumRamVariables.UVMBUSTQ)
	void setUVMBUSTQ(HexString uVMBUSTQ);

	@Annotations.RamSetter(EnumRamVariables.UVOUTTL)
	void setUVOUTTL(HexString uVOUTTL);

	@Annotations.RamSetter(EnumRamVariables.UVOUTTLIRDA)
	void setUVOUTTLIRDA(HexString uVOUTTLIRDA);

	@Annotations.RamSetter(EnumRamVariables.UVOUTTLMBUS)
	void setUVOUTTLMBUS(HexString uVOUTTLMBUS);

	@Annotations.RamSetter(EnumRamVariables.UVOWNAD)
	void setUVOWNAD(HexString uVOWNAD);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT)
	void setUVRAMT(HexString uVRAMT);

	/**
	 * UVRAMT has its own unnumbered constant in addition to UVRAMT0 to UVRAMT7. The bare name is a
	 * separate variable, not an alias for index 0.
	 */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT0)
	void setUVRAMT0(HexString uVRAMT0);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT1)
	void setUVRAMT1(HexString uVRAMT1);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT2)
	void setUVRAMT2(HexString uVRAMT2);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT3)
	void setUVRAMT3(HexString uVRAMT3);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT4)
	void setUVRAMT4(HexString uVRAMT4);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT5)
	void setUVRAMT5(HexString uVRAMT5);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT6)
	void setUVRAMT6(HexString uVRAMT6);

	@Annotations.RamSetter(EnumRamVariables.UVRAMT7)
	void setUVRAMT7(HexString uVRAMT7);

	/**
	 * UVRAMTF follows the same pattern as UVRAMT: one bare constant plus indices 0 to 7.
	 */
	@Annotations.RamSetter(EnumRamVariables.UVRAMTF)
	void setUVRAMTF(HexString uVRAMTF);

	@Annotations.RamSetter(EnumRamVariables.UVRAMTF0)
	void setUVRAMTF0(HexString uVRAMTF0);

	@Annotations.RamSetter(EnumRamVariables.UVRAMTF1)
	void setUVRAMTF1(HexString uVRAMTF1);

	@Annotations.RamSetter(EnumRamVariables.UVRAMTF2)
	void setUVRAMTF2(HexString uVRAMTF2);

	@Annotations.RamSetter(EnumRamVariables.UVRAMTF3)
	void setUVRAMTF3(HexString uVRAMTF3);

	@Annotations.RamSetter(EnumRamVariables.UVRAMTF4)
	void setUVRAMTF4(HexString uVRAMTF4);

	@Annotations.RamSetter(EnumRamVariables.UVRAMTF5)
	void setUVRAMTF5(HexString uVRAMTF5);

	@Annotations.RamSetter(EnumRamVariables.UVRAMTF6)
	void setUVRAMTF6(HexString uVRAMTF6);

	@Annotations.RamSetter(EnumRamVariables.UVRAMTF7)
	void setUVRAMTF7(HexString uVRAMTF7);

	/**
	 * UVRAMTM has one bare constant plus indices 0 to 9, two more than UVRAMT and UVRAMTF.
	 */
	@Annotations.RamSetter(EnumRamVariables.UVRAMTM)
	void setUVRAMTM(HexString uVRAMTM);

	@Annotations.RamSetter(EnumRamVariables.UVRAMTM0)
	void setUVRAMTM0(HexString uVRAMTM0);

	@Annotations.RamSetter(EnumRamVariables.UVRAMTM1)
	void setUVRAMTM1(HexString uVRAMTM1);

	@Annotations.RamSetter(EnumRamVariables.UVRAMTM2)
	void setUVRAMTM2(HexString uVRAMTM2);

	@Annotations.RamSetter(EnumRamVariables.UVRAMTM3)
	void setUVRAMTM3(HexString uVRAMTM3);

	@Annotations.RamSetter(EnumRamVariables.UVRAMTM4)
	void setUVRAMTM4(HexString uVRAMTM4);

	@Annotations.RamSetter(EnumRamVariables.UVRAMTM5)
	void setUVRAMTM5(HexString uVRAMTM5);

	@Annotations.RamSetter(EnumRamVariables.UVRAMTM6)
	void setUVRAMTM6(HexString uVRAMTM6);

	@Annotations.RamSetter(EnumRamVariables.UVRAMTM7)
	void setUVRAMTM7(HexString uVRAMTM7);

	@Annotations.RamSetter(EnumRamVariables.UVRAMTM8)
	void setUVRAMTM8(HexString uVRAMTM8);

	@Annotations.RamSetter(EnumRamVariables.UVRAMTM9)
	void setUVRAMTM9(HexString uVRAMTM9);

	@Annotations.RamSetter(EnumRamVariables.VOLAKF)
	void setVOLAKF(HexString vOLAKF);

	/**
	 * VOLAKFRAC is its own constant even though its name begins with VOLAKF. The two setters are
	 * bound independently.
	 */
	@Annotations.RamSetter(EnumRamVariables.VOLAKFRAC)
	void setVOLAKFRAC(HexString vOLAKFRAC);

	@Annotations.RamSetter(EnumRamVariables.VOLAKR)
	void setVOLAKR(HexString vOLAKR);

	@Annotations.RamSetter(EnumRamVariables.VOLAKS)
	void setVOLAKS(HexString vOLAKS);

	/**
	 * VOLCAL runs from 0 to 9, giving ten separate constants and ten separate setters.
	 */
	@Annotations.RamSetter(EnumRamVariables.VOLCAL0)
	void setVOLCAL0(HexString vOLCAL0);

	@Annotations.RamSetter(EnumRamVariables.VOLCAL1)
	void setVOLCAL1(HexString vOLCAL1);

	@Annotations.RamSetter(EnumRamVariables.VOLCAL2)
	void setVOLCAL2(HexString vOLCAL2);

	@Annotations.RamSetter(EnumRamVariables.VOLCAL3)
	void setVOLCAL3(HexString vOLCAL3);

	@Annotations.RamSetter(EnumRamVariables.VOLCAL4)
	void setVOLCAL4(HexString vOLCAL4);

	@Annotations.RamSetter(EnumRamVariables.VOLCAL5)
	void setVOLCAL5(HexString vOLCAL5);

	@Annotations.RamSetter(EnumRamVariables.VOLCAL6)
	void setVOLCAL6(HexString vOLCAL6);

	@Annotations.RamSetter(EnumRamVariables.VOLCAL7)
	void setVOLCAL7(HexString vOLCAL7);

	@Annotations.RamSetter(EnumRamVariables.VOLCAL8)
	void setVOLCAL8(HexString vOLCAL8);

	@Annotations.RamSetter(EnumRamVariables.VOLCAL9)
	void setVOLCAL9(HexString vOLCAL9);

	@Annotations.RamSetter(EnumRamVariables.VOLRCUR)
	void setVOLRCUR(HexString vOLRCUR);

	/**
	 * The VOLRDAY series starts at 1 and ends at 7, unlike VOLCAL, which starts at 0.
	 */
	@Annotations.RamSetter(EnumRamVariables.VOLRDAY1)
	void setVOLRDAY1(HexString vOLRDAY1);

	@Annotations.RamSetter(EnumRamVariables.VOLRDAY2)
	void setVOLRDAY2(HexString vOLRDAY2);

	@Annotations.RamSetter(EnumRamVariables.VOLRDAY3)
	void setVOLRDAY3(HexString vOLRDAY3);

	@Annotations.RamSetter(EnumRamVariables.VOLRDAY4)
	void setVOLRDAY4(HexString vOLRDAY4);

	@Annotations.RamSetter(EnumRamVariables.VOLRDAY5)
	void setVOLRDAY5(HexString vOLRDAY5);

	@Annotations.RamSetter(EnumRamVariables.VOLRDAY6)
	void setVOLRDAY6(HexString vOLRDAY6);

	@Annotations.RamSetter(EnumRamVariables.VOLRDAY7)
	void setVOLRDAY7(HexString vOLRDAY7);

	/**
	 * The VOLRHOUR setters are sorted as text, so 10 to 19 sit between 1 and 2. The position in
	 * this file has no effect on binding, since each method carries its own constant.
	 */
	@Annotations.RamSetter(EnumRamVariables.VOLRHOUR1)
	void setVOLRHOUR1(HexString vOLRHOUR1);

	@Annotations.RamSetter(EnumRamVariables.VOLRHOUR10)
	void setVOLRHOUR10(HexString vOLRHOUR10);

	@Annotations.RamSetter(EnumRamVariables.VOLRHOUR11)
	void setVOLRHOUR11(HexString vOLRHOUR11);

	@Annotations.RamSetter(EnumRamVariables.VOLRHOUR12)
	void setVOLRHOUR12(HexString vOLRHOUR12);

	@Annotations.RamSetter(EnumRamVariables.VOLRHOUR13)
	void setVOLRHOUR13(HexString vOLRHOUR13);

	@Annotations.RamSetter(EnumRamVariables.VOLRHOUR14)
	void setVOLRHOUR14(HexString vOLRHOUR14);

	@Annotations.RamSetter(EnumRamVariables.VOLRHOUR15)
	void setVOLRHOUR15(HexString vOLRHOUR15);

	@Annotations.RamSetter(EnumRamVariables.VOLRHOUR16)
	void setVOLRHOUR16(HexString vOLRHOUR16);

	@Annotations.RamSetter(EnumRamVariables.VOLRHOUR17)
	void setVOLRHOUR17(HexString vOLRHOUR17);

	@Annotations.RamSetter(EnumRamVariables.VOLRHOUR18)
	void setVOLRHOUR18(HexString vOLRHOUR18);

	@Annotations.RamSetter(EnumRamVariables.VOLRHOUR19)
	void setVOLRHOUR19(HexString vOLRHOUR19);

	/**
	 * VOLRHOUR2 follows VOLRHOUR19 only because of text ordering. Place new entries the same way
	 * or anywhere, as long as the annotation names the right constant.
	 */
	@Annotations.RamSetter(EnumRamVariables.VOLRHOUR2)
	void setVOLRHOUR2(HexString vOLRHOUR2);

	@Annotations.RamSetter(EnumRamVariables.VOLRHOUR20)
	void setVOLRHOUR20(HexString vOLRHOUR20);

	@Annotations.RamSetter(EnumRamVariables.VOLRHOUR21)
	void setVOLRHOUR21(HexString vOLRHOUR21);

	@Annotations.RamSetter(EnumRamVariables.VOLRHOUR22)
	void setVOLRHOUR22(HexString vOLRHOUR22);

	@Annotations.RamSetter(EnumRamVariables.VOLRHOUR23)
	void setVOLRHOUR23(HexString vOLRHOUR23);

	/**
	 * VOLRHOUR24 is the highest index, so the hour series covers 1 to 24 with one setter each.
	 */
	@Annotations.RamSetter(EnumRamVariables.VOLRHOUR24)
	void setVOLRHOUR24(HexString vOLRHOUR24);

	@Annotations.RamSetter(EnumRamVariables.VOLRHOUR3)
	void setVOLRHOUR3(HexString vOLRHOUR3);

	@Annotations.RamSetter(EnumRamVariables.VOLRHOUR4)
	void setVOLRHOUR4(HexString vOLRHOUR4);

	@Annotations.RamSetter(EnumRamVariables.VOLRHOUR5)
	void setVOLRHOUR5(HexString vOLRHOUR5);

	@Annotations.RamSetter(EnumRamVariables.VOLRHOUR6)
	void setVOLRHOUR6(HexString vOLRHOUR6);

	@Annotations.RamSetter(EnumRamVariables.VOLRHOUR7)
	void setVOLRHOUR7(HexString vOLRHOUR7);

	@Annotations.RamSetter(EnumRamVariables.VOLRHOUR8)
	void setVOLRHOUR8(HexString vOLRHOUR8);

	@Annotations.RamSetter(EnumRamVariables.VOLRHOUR9)
	void setVOLRHOUR9(HexString vOLRHOUR9);

	@Annotations.RamSetter(EnumRamVariables.VOLSLEGALV)
	void setVOLSLEGALV(HexString vOLSLEGALV);

	@Annotations.RamSetter(EnumRamVariables.VOLUNIT)
	void setVOLUNIT(HexString vOLUNIT);

	/**
	 * The constant is written with an underscore while the method uses mixed case. Only the
	 * annotation value decides which variable is set.
	 */
	@Annotations.RamSetter(EnumRamVariables.VOLUNIT_RESERVIERT)
	void setVOLUNITReserviert(HexString vOLUNITReserviert);

	/**
	 * The parameter name differs in case from the constant. Parameter names play no part in
	 * binding.
	 */
	@Annotations.RamSetter(EnumRamVariables.W2TL)
	void setW2TL(HexString w2tl);

	@Annotations.RamSetter(EnumRamVariables.WNUM)
	void setWNUM(HexString wNUM);

	@Annotations.RamSetter(EnumRamVariables.WTEN)
	void setWTEN(HexString wTEN);

	@Annotations.RamSetter(EnumRamVariables.WTRINST)
	void setWTRINST(HexString wTRINST);

	@Annotations.RamSetter(EnumRamVariables.ZCC1ERR)
	void setZCC1ERR(HexString zCC1ERR);

	@Annotations.RamSetter(EnumRamVariables.ZCF1ERR)
	void setZCF1ERR(HexString zCF1ERR);

	@Annotations.RamSetter(EnumRamVariables.ZCF4ERR)
	void setZCF4ERR(HexString zCF4ERR);

	@Annotations.RamSetter(EnumRamVariables.ZCF5ERR)
	void setZCF5ERR(HexString zCF5ERR);

	@Annotations.RamSetter(EnumRamVariables.ZCF7ERR)
	void setZCF7ERR(HexString zCF7ERR);

	@Annotations.RamSetter(EnumRamVariables.ZTEMPC)
	void setZTEMPC(HexString zTEMPC);

	@Annotations.RamSetter(EnumRamVariables.ZTEMPCAMAX)
	void setZTEMPCAMAX(HexString zTEMPCAMAX);

	@Annotations.RamSetter(EnumRamVariables.ZTEMPCMAX)
	void setZTEMPCMAX(HexString zTEMPCMAX);

	@Annotations.RamSetter(EnumRamVariables.ZTEMPF)
	void setZTEMPF(HexString zTEMPF);

	@Annotations.RamSetter(EnumRamVariables.ZVDUFLU)
	void setZVDUFLU(HexString zVDUFLU);

	@Annotations.RamSetter(EnumRamVariables.ZVERRBI)
	void setZVERRBI(HexString zVERRBI);

}
