package com.evnevan.device.module.sharky.typ775.r4;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * RAM setter methods, each mapped to one RAM variable and taking a hex string value.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables> {

	/**
	 * Every setter carries exactly one RamSetter annotation naming a constant of EnumRamVariables,
	 * the same enum given as the type argument of IGenericRamData. No constant appears in two
	 * annotations here, so each RAM variable has at most one setter in this interface. Adding a
	 * second setter for the same constant would give two methods for one variable.
	 */
	@Annotations.RamSetter(EnumRamVariables.TECOOLTON)
	public void setTECOOLTON(final HexString newTECOOLTON);

	@Annotations.RamSetter(EnumRamVariables.TEIRDAD)
	public void setTEIRDAD(final HexString newTEIRDAD);

	@Annotations.RamSetter(EnumRamVariables.TEMP2NKS)
	public void setTEMP2NKS(final HexString newTEMP2NKS);

	@Annotations.RamSetter(EnumRamVariables.TEMPUF)
	public void setTEMPUF(final HexString newTEMPUF);

	@Annotations.RamSetter(EnumRamVariables.TENR)
	public void setTENR(final HexString newTENR);

	@Annotations.RamSetter(EnumRamVariables.TIMELCD)
	public void setTIMELCD(final HexString newTIMELCD);

	@Annotations.RamSetter(EnumRamVariables.TINTMASK)
	public void setTINTMASK(final HexString newTINTMASK);

	@Annotations.RamSetter(EnumRamVariables.TMANZ)
	public void setTMANZ(final HexString newTMANZ);

	@Annotations.RamSetter(EnumRamVariables.TMOFF)
	public void setTMOFF(final HexString newTMOFF);

	@Annotations.RamSetter(EnumRamVariables.TMTOGG)
	public void setTMTOGG(final HexString newTMTOGG);

	@Annotations.RamSetter(EnumRamVariables.TMVOLUME)
	public void setTMVOLUME(final HexString newTMVOLUME);

	@Annotations.RamSetter(EnumRamVariables.TRAMAX)
	public void setTRAMAX(final HexString newTRAMAX);

	@Annotations.RamSetter(EnumRamVariables.TRAV)
	public void setTRAV(final HexString newTRAV);

	@Annotations.RamSetter(EnumRamVariables.TRFC)
	public void setTRFC(final HexString newTRFC);

	@Annotations.RamSetter(EnumRamVariables.TRMAKKT)
	public void setTRMAKKT(final HexString newTRMAKKT);

	@Annotations.RamSetter(EnumRamVariables.TRMAKKV)
	public void setTRMAKKV(final HexString newTRMAKKV);

	@Annotations.RamSetter(EnumRamVariables.TTARAK1)
	public void setTTARAK1(final HexString newTTARAK1);

	@Annotations.RamSetter(EnumRamVariables.TTARAK2)
	public void setTTARAK2(final HexString newTTARAK2);

	@Annotations.RamSetter(EnumRamVariables.TTARAK3)
	public void setTTARAK3(final HexString newTTARAK3);

	@Annotations.RamSetter(EnumRamVariables.TTARAK4)
	public void setTTARAK4(final HexString newTTARAK4);

	@Annotations.RamSetter(EnumRamVariables.TTARCNT1)
	public void setTTARCNT1(final HexString newTTARCNT1);

	@Annotations.RamSetter(EnumRamVariables.TTARCNT2)
	public void setTTARCNT2(final HexString newTTARCNT2);

	@Annotations.RamSetter(EnumRamVariables.TTARCNT3)
	public void setTTARCNT3(final HexString newTTARCNT3);

	@Annotations.RamSetter(EnumRamVariables.TTARCNT4)
	public void setTTARCNT4(final HexString newTTARCNT4);

	@Annotations.RamSetter(EnumRamVariables.TUEBER)
	public void setTUEBER(final HexString newTUEBER);

	@Annotations.RamSetter(EnumRamVariables.TUEFLAG)
	public void setTUEFLAG(final HexString newTUEFLAG);

	@Annotations.RamSetter(EnumRamVariables.TVAMAX)
	public void setTVAMAX(final HexString newTVAMAX);

	@Annotations.RamSetter(EnumRamVariables.TVAV)
	public void setTVAV(final HexString newTVAV);

	@Annotations.RamSetter(EnumRamVariables.TVMAKKT)
	public void setTVMAKKT(final HexString newTVMAKKT);

	@Annotations.RamSetter(EnumRamVariables.TVMAKKV)
	public void setTVMAKKV(final HexString newTVMAKKV);

	@Annotations.RamSetter(EnumRamVariables.TVOLNOT)
	public void setTVOLNOT(final HexString newTVOLNOT);

	@Annotations.RamSetter(EnumRamVariables.UEBERLQ)
	public void setUEBERLQ(final HexString newUEBERLQ);

	@Annotations.RamSetter(EnumRamVariables.UEBERLT)
	public void setUEBERLT(final HexString newUEBERLT);

	@Annotations.RamSetter(EnumRamVariables.UNITVG)
	public void setUNITVG(final HexString newUNITVG);

	@Annotations.RamSetter(EnumRamVariables.UNITVOLE)
	public void setUNITVOLE(final HexString newUNITVOLE);

	@Annotations.RamSetter(EnumRamVariables.UNITVOLV)
	public void setUNITVOLV(final HexString newUNITVOLV);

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

	@Annotations.RamSetter(EnumRamVariables.UVIRDARQ)
	public void setUVIRDARQ(final HexString newUVIRDARQ);

	@Annotations.RamSetter(EnumRamVariables.UVIRDATQ)
	public void setUVIRDATQ(final HexString newUVIRDATQ);

	@Annotations.RamSetter(EnumRamVariables.UVMBUSTQ1)
	public void setUVMBUSTQ1(final HexString newUVMBUSTQ1);

	@Annotations.RamSetter(EnumRamVariables.UVMBUSTQ2)
	public void setUVMBUSTQ2(final HexString newUVMBUSTQ2);

	@Annotations.RamSetter(EnumRamVariables.UVOUTTL)
	public void setUVOUTTL(final HexString newUVOUTTL);

	@Annotations.RamSetter(EnumRamVariables.UVOUTTL1)
	public void setUVOUTTL1(final HexString newUVOUTTL1);

	@Annotations.RamSetter(EnumRamVariables.UVOUTTL2)
	public void setUVOUTTL2(final HexString newUVOUTTL2);

	@Annotations.RamSetter(EnumRamVariables.UVOWNAD1)
	public void setUVOWNAD1(final HexString newUVOWNAD1);

	@Annotations.RamSetter(EnumRamVariables.UVOWNAD2)
	public void setUVOWNAD2(final HexString newUVOWNAD2);

	/**
	 * UVRAMT0 and UVRAMT00 are separate constants with separate setters, as are UVRAMT1 and
	 * UVRAMT01, and so on. A leading zero in the suffix changes which variable is set, so copying
	 * one line and editing only the digits can silently target the wrong constant.
	 */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT0)
	public void setUVRAMT0(final HexString newUVRAMT0);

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
	 * The declarations follow string order of the constant names, not numeric order. That is why
	 * UVRAMT1 sits after UVRAMT09 and before UVRAMT10, and UVRAMT2 after UVRAMT19. A new entry
	 * placed by numeric value would break that sequence.
	 */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT1)
	public void setUVRAMT1(final HexString newUVRAMT1);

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

	@Annotations.RamSetter(EnumRamVariables.UVZVERQ)
	public void setUVZVERQ(final HexString newUVZVERQ);

	@Annotations.RamSetter(EnumRamVariables.UVZVETQ)
	public void setUVZVETQ(final HexString newUVZVETQ);

	@Annotations.RamSetter(EnumRamVariables.VMT)
	public void setVMT(final HexString newVMT);

	@Annotations.RamSetter(EnumRamVariables.VMTONCNT)
	public void setVMTONCNT(final HexString newVMTONCNT);

	@Annotations.RamSetter(EnumRamVariables.VOLAK)
	public void setVOLAK(final HexString newVOLAK);

	@Annotations.RamSetter(EnumRamVariables.VOLAKEF)
	public void setVOLAKEF(final HexString newVOLAKEF);

	@Annotations.RamSetter(EnumRamVariables.VOLAKER)
	public void setVOLAKER(final HexString newVOLAKER);

	@Annotations.RamSetter(EnumRamVariables.VOLAKR)
	public void setVOLAKR(final HexString newVOLAKR);

	@Annotations.RamSetter(EnumRamVariables.VOLCONS)
	public void setVOLCONS(final HexString newVOLCONS);

	@Annotations.RamSetter(EnumRamVariables.VOLDMAX)
	public void setVOLDMAX(final HexString newVOLDMAX);

	@Annotations.RamSetter(EnumRamVariables.VOLPSIM)
	public void setVOLPSIM(final HexString newVOLPSIM);

	@Annotations.RamSetter(EnumRamVariables.VQUANTMAX)
	public void setVQUANTMAX(final HexString newVQUANTMAX);

	@Annotations.RamSetter(EnumRamVariables.W2TL)
	public void setW2TL(final HexString newW2TL);

	@Annotations.RamSetter(EnumRamVariables.WASSER)
	public void setWASSER(final HexString newWASSER);

	@Annotations.RamSetter(EnumRamVariables.WNUM)
	public void setWNUM(final HexString newWNUM);

	/**
	 * From here the constant names contain an underscore (WOL_MATNR, WOL_PFLAGS, WOL_REV,
	 * WOL_SERIENNO) that the method names leave out. So a method name cannot always be turned back
	 * into its constant by copying it, and the annotation value is the place that states which
	 * variable is meant.
	 */
	@Annotations.RamSetter(EnumRamVariables.WOL_MATNR)
	public void setWOLMATNR(final HexString newWOLMATNR);

	@Annotations.RamSetter(EnumRamVariables.WOL_PFLAGS)
	public void setWOLPFLAGS(final HexString newWOLPFLAGS);

	@Annotations.RamSetter(EnumRamVariables.WOL_REV)
	public void setWOLREV(final HexString newWOLREV);

	@Annotations.RamSetter(EnumRamVariables.WOL_SERIENNO)
	public void setWOLSERIENNO(final HexString newWOLSERIENNO);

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
	 * The ZVTRF and ZVTVF setters come in four runs of five, each with suffix 0 through 4. Within
	 * a run only the last digit differs, so the annotation constant and the method name must be
	 * changed together when an entry is edited.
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

	@Annotations.RamSetter(EnumRamVariables.ZVVORLT)
	public void setZVVORLT(final HexString newZVVORLT);
}
