package com.evnevan.device.module.sharky.typ775;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * Output interface for device module for typ775.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables> {
	/** RAM access for variable UNITVG. */
	@Annotations.RamSetter(EnumRamVariables.UNITVG)
	void setUNITVG(HexString value);
	/** RAM access for variable UNITVOLV. */
	@Annotations.RamSetter(EnumRamVariables.UNITVOLV)
	void setUNITVOLV(HexString value);
	/** RAM access for variable UNITVOLE. */
	@Annotations.RamSetter(EnumRamVariables.UNITVOLE)
	void setUNITVOLE(HexString value);
	/** RAM access for variable TEIRDAD. */
	@Annotations.RamSetter(EnumRamVariables.TEIRDAD)
	void setTEIRDAD(HexString value);
	/** RAM access for variable TMANZ. */
	@Annotations.RamSetter(EnumRamVariables.TMANZ)
	void setTMANZ(HexString value);
	/** RAM access for variable VOLAK. */
	@Annotations.RamSetter(EnumRamVariables.VOLAK)
	void setVOLAK(HexString value);
	/** RAM access for variable TUEBER. */
	@Annotations.RamSetter(EnumRamVariables.TUEBER)
	void setTUEBER(HexString value);
	/** RAM access for variable TASW1. */
	@Annotations.RamSetter(EnumRamVariables.TASW1)
	void setTASW1(HexString value);
	/** RAM access for variable TASW2. */
	@Annotations.RamSetter(EnumRamVariables.TASW2)
	void setTASW2(HexString value);
	/** RAM access for variable TASW3. */
	@Annotations.RamSetter(EnumRamVariables.TASW3)
	void setTASW3(HexString value);
	/** RAM access for variable TASW4. */
	@Annotations.RamSetter(EnumRamVariables.TASW4)
	void setTASW4(HexString value);
	/** RAM access for variable TARIFAK1. */
	@Annotations.RamSetter(EnumRamVariables.TARIFAK1)
	void setTARIFAK1(HexString value);
	/** RAM access for variable TARIFAK2. */
	@Annotations.RamSetter(EnumRamVariables.TARIFAK2)
	void setTARIFAK2(HexString value);
	/** RAM access for variable TARIFAK3. */
	@Annotations.RamSetter(EnumRamVariables.TARIFAK3)
	void setTARIFAK3(HexString value);
	/** RAM access for variable TARIFAK4. */
	@Annotations.RamSetter(EnumRamVariables.TARIFAK4)
	void setTARIFAK4(HexString value);
	/** RAM access for variable TAKEN2. */
	@Annotations.RamSetter(EnumRamVariables.TAKEN2)
	void setTAKEN2(HexString value);
	/** RAM access for variable TAKEN3. */
	@Annotations.RamSetter(EnumRamVariables.TAKEN3)
	void setTAKEN3(HexString value);
	/** RAM access for variable TAKEN4. */
	@Annotations.RamSetter(EnumRamVariables.TAKEN4)
	void setTAKEN4(HexString value);
	/** RAM access for variable TASKEN. */
	@Annotations.RamSetter(EnumRamVariables.TASKEN)
	void setTASKEN(HexString value);
	/** RAM access for variable TMTOGG. */
	@Annotations.RamSetter(EnumRamVariables.TMTOGG)
	void setTMTOGG(HexString value);
	/** RAM access for variable TMOFF. */
	@Annotations.RamSetter(EnumRamVariables.TMOFF)
	void setTMOFF(HexString value);
	/** RAM access for variable TARIFDEF1. */
	@Annotations.RamSetter(EnumRamVariables.TARIFDEF1)
	void setTARIFDEF1(HexString value);
	/** RAM access for variable TARIFDEF2. */
	@Annotations.RamSetter(EnumRamVariables.TARIFDEF2)
	void setTARIFDEF2(HexString value);
	/** RAM access for variable TARIFDEF3. */
	@Annotations.RamSetter(EnumRamVariables.TARIFDEF3)
	void setTARIFDEF3(HexString value);
	/** RAM access for variable TARIFDEF4. */
	@Annotations.RamSetter(EnumRamVariables.TARIFDEF4)
	void setTARIFDEF4(HexString value);
	/** RAM access for variable UVOWNAD1. */
	@Annotations.RamSetter(EnumRamVariables.UVOWNAD1)
	void setUVOWNAD1(HexString value);
	/** RAM access for variable UVOWNAD2. */
	@Annotations.RamSetter(EnumRamVariables.UVOWNAD2)
	void setUVOWNAD2(HexString value);
	/** RAM access for variable UVOUTTL. */
	@Annotations.RamSetter(EnumRamVariables.UVOUTTL)
	void setUVOUTTL(HexString value);
	/** RAM access for variable UVMBUSTQ1. */
	@Annotations.RamSetter(EnumRamVariables.UVMBUSTQ1)
	void setUVMBUSTQ1(HexString value);
	/** RAM access for variable UVMBUSTQ2. */
	@Annotations.RamSetter(EnumRamVariables.UVMBUSTQ2)
	void setUVMBUSTQ2(HexString value);
	/** RAM access for variable UVMBUSTQ3. */
	@Annotations.RamSetter(EnumRamVariables.UVMBUSTQ3)
	void setUVMBUSTQ3(HexString value);
	/** RAM access for variable TASTE. */
	@Annotations.RamSetter(EnumRamVariables.TASTE)
	void setTASTE(HexString value);
	/** RAM access for variable TASWO1. */
	@Annotations.RamSetter(EnumRamVariables.TASWO1)
	void setTASWO1(HexString value);
	/** RAM access for variable TASWO2. */
	@Annotations.RamSetter(EnumRamVariables.TASWO2)
	void setTASWO2(HexString value);
	/** RAM access for variable TASWO3. */
	@Annotations.RamSetter(EnumRamVariables.TASWO3)
	void setTASWO3(HexString value);
	/** RAM access for variable TASWO4. */
	@Annotations.RamSetter(EnumRamVariables.TASWO4)
	void setTASWO4(HexString value);
	/** RAM access for variable TDMAKKT. */
	@Annotations.RamSetter(EnumRamVariables.TDMAKKT)
	void setTDMAKKT(HexString value);
	/** RAM access for variable TVMAKKV. */
	@Annotations.RamSetter(EnumRamVariables.TVMAKKV)
	void setTVMAKKV(HexString value);
	/** RAM access for variable UVZVETQ. */
	@Annotations.RamSetter(EnumRamVariables.UVZVETQ)
	void setUVZVETQ(HexString value);
	/** RAM access for variable ZVVORLT. */
	@Annotations.RamSetter(EnumRamVariables.ZVVORLT)
	void setZVVORLT(HexString value);
	/** RAM access for variable TMVOLUME. */
	@Annotations.RamSetter(EnumRamVariables.TMVOLUME)
	void setTMVOLUME(HexString value);
	/** RAM access for variable TVMAKKT. */
	@Annotations.RamSetter(EnumRamVariables.TVMAKKT)
	void setTVMAKKT(HexString value);
	/** RAM access for variable TRMAKKT. */
	@Annotations.RamSetter(EnumRamVariables.TRMAKKT)
	void setTRMAKKT(HexString value);
	/** RAM access for variable TRMAKKV. */
	@Annotations.RamSetter(EnumRamVariables.TRMAKKV)
	void setTRMAKKV(HexString value);
	/** RAM access for variable TTARCNT1. */
	@Annotations.RamSetter(EnumRamVariables.TTARCNT1)
	void setTTARCNT1(HexString value);
	/** RAM access for variable TTARCNT2. */
	@Annotations.RamSetter(EnumRamVariables.TTARCNT2)
	void setTTARCNT2(HexString value);
	/** RAM access for variable TTARCNT3. */
	@Annotations.RamSetter(EnumRamVariables.TTARCNT3)
	void setTTARCNT3(HexString value);
	/** RAM access for variable TTARCNT4. */
	@Annotations.RamSetter(EnumRamVariables.TTARCNT4)
	void setTTARCNT4(HexString value);
	/** RAM access for variable TTARAK1. */
	@Annotations.RamSetter(EnumRamVariables.TTARAK1)
	void setTTARAK1(HexString value);
	/** RAM access for variable TTARAK2. */
	@Annotations.RamSetter(EnumRamVariables.TTARAK2)
	void setTTARAK2(HexString value);
	/** RAM access for variable TTARAK3. */
	@Annotations.RamSetter(EnumRamVariables.TTARAK3)
	void setTTARAK3(HexString value);
	/** RAM access for variable TTARAK4. */
	@Annotations.RamSetter(EnumRamVariables.TTARAK4)
	void setTTARAK4(HexString value);
	/** RAM access for variable ZCNOMIT. */
	@Annotations.RamSetter(EnumRamVariables.ZCNOMIT)
	void setZCNOMIT(HexString value);
	/** RAM access for variable ZCEWARM. */
	@Annotations.RamSetter(EnumRamVariables.ZCEWARM)
	void setZCEWARM(HexString value);
	/** RAM access for variable ZCEINH. */
	@Annotations.RamSetter(EnumRamVariables.ZCEINH)
	void setZCEINH(HexString value);
	/** RAM access for variable ZCF1ERR. */
	@Annotations.RamSetter(EnumRamVariables.ZCF1ERR)
	void setZCF1ERR(HexString value);
	/** RAM access for variable ZCC1ERR. */
	@Annotations.RamSetter(EnumRamVariables.ZCC1ERR)
	void setZCC1ERR(HexString value);
	/** RAM access for variable ZCF3ERR. */
	@Annotations.RamSetter(EnumRamVariables.ZCF3ERR)
	void setZCF3ERR(HexString value);
	/** RAM access for variable ZCF4ERR. */
	@Annotations.RamSetter(EnumRamVariables.ZCF4ERR)
	void setZCF4ERR(HexString value);
	/** RAM access for variable ZCF5ERR. */
	@Annotations.RamSetter(EnumRamVariables.ZCF5ERR)
	void setZCF5ERR(HexString value);
	/** RAM access for variable ZCF6ERR. */
	@Annotations.RamSetter(EnumRamVariables.ZCF6ERR)
	void setZCF6ERR(HexString value);
	/** RAM access for variable ZCF7ERR. */
	@Annotations.RamSetter(EnumRamVariables.ZCF7ERR)
	void setZCF7ERR(HexString value);
	/** RAM access for variable ZCF8ERR. */
	@Annotations.RamSetter(EnumRamVariables.ZCF8ERR)
	void setZCF8ERR(HexString value);
	/** RAM access for variable ZCF9ERR. */
	@Annotations.RamSetter(EnumRamVariables.ZCF9ERR)
	void setZCF9ERR(HexString value);
	/** RAM access for variable ZVRUEKT. */
	@Annotations.RamSetter(EnumRamVariables.ZVRUEKT)
	void setZVRUEKT(HexString value);
	/** RAM access for variable ZVPOWER. */
	@Annotations.RamSetter(EnumRamVariables.ZVPOWER)
	void setZVPOWER(HexString value);
	/** RAM access for variable ZVFH. */
	@Annotations.RamSetter(EnumRamVariables.ZVFH)
	void setZVFH(HexString value);
	/** RAM access for variable ZVFC. */
	@Annotations.RamSetter(EnumRamVariables.ZVFC)
	void setZVFC(HexString value);
	/** RAM access for variable ZVTVF500K0. */
	@Annotations.RamSetter(EnumRamVariables.ZVTVF500K0)
	void setZVTVF500K0(HexString value);
	/** RAM access for variable ZVTRF500K0. */
	@Annotations.RamSetter(EnumRamVariables.ZVTRF500K0)
	void setZVTRF500K0(HexString value);
	/** RAM access for variable ZVTVF500K1. */
	@Annotations.RamSetter(EnumRamVariables.ZVTVF500K1)
	void setZVTVF500K1(HexString value);
	/** RAM access for variable ZVTRF500K1. */
	@Annotations.RamSetter(EnumRamVariables.ZVTRF500K1)
	void setZVTRF500K1(HexString value);
	/** RAM access for variable ZVTVF500K2. */
	@Annotations.RamSetter(EnumRamVariables.ZVTVF500K2)
	void setZVTVF500K2(HexString value);
	/** RAM access for variable ZVTRF500K2. */
	@Annotations.RamSetter(EnumRamVariables.ZVTRF500K2)
	void setZVTRF500K2(HexString value);
	/** RAM access for variable ZVTVF500K3. */
	@Annotations.RamSetter(EnumRamVariables.ZVTVF500K3)
	void setZVTVF500K3(HexString value);
	/** RAM access for variable ZVTRF500K3. */
	@Annotations.RamSetter(EnumRamVariables.ZVTRF500K3)
	void setZVTRF500K3(HexString value);
	/** RAM access for variable ZVTVF500K4. */
	@Annotations.RamSetter(EnumRamVariables.ZVTVF500K4)
	void setZVTVF500K4(HexString value);
	/** RAM access for variable ZVTRF500K4. */
	@Annotations.RamSetter(EnumRamVariables.ZVTRF500K4)
	void setZVTRF500K4(HexString value);
	/** RAM access for variable ZVTVF100K0. */
	@Annotations.RamSetter(EnumRamVariables.ZVTVF100K0)
	void setZVTVF100K0(HexString value);
	/** RAM access for variable ZVTRF100K0. */
	@Annotations.RamSetter(EnumRamVariables.ZVTRF100K0)
	void setZVTRF100K0(HexString value);
	/** RAM access for variable ZVTVF100K1. */
	@Annotations.RamSetter(EnumRamVariables.ZVTVF100K1)
	void setZVTVF100K1(HexString value);
	/** RAM access for variable ZVTRF100K1. */
	@Annotations.RamSetter(EnumRamVariables.ZVTRF100K1)
	void setZVTRF100K1(HexString value);
	/** RAM access for variable ZVTVF100K2. */
	@Annotations.RamSetter(EnumRamVariables.ZVTVF100K2)
	void setZVTVF100K2(HexString value);
	/** RAM access for variable ZVTRF100K2. */
	@Annotations.RamSetter(EnumRamVariables.ZVTRF100K2)
	void setZVTRF100K2(HexString value);
	/** RAM access for variable ZVTVF100K3. */
	@Annotations.RamSetter(EnumRamVariables.ZVTVF100K3)
	void setZVTVF100K3(HexString value);
	/** RAM access for variable ZVTRF100K3. */
	@Annotations.RamSetter(EnumRamVariables.ZVTRF100K3)
	void setZVTRF100K3(HexString value);
	/** RAM access for variable ZVTVF100K4. */
	@Annotations.RamSetter(EnumRamVariables.ZVTVF100K4)
	void setZVTVF100K4(HexString value);
	/** RAM access for variable ZVTRF100K4. */
	@Annotations.RamSetter(EnumRamVariables.ZVTRF100K4)
	void setZVTRF100K4(HexString value);
	/** RAM access for variable ZVERRBI. */
	@Annotations.RamSetter(EnumRamVariables.ZVERRBI)
	void setZVERRBI(HexString value);
	/** RAM access for variable ZVCNTFH. */
	@Annotations.RamSetter(EnumRamVariables.ZVCNTFH)
	void setZVCNTFH(HexString value);
	/** RAM access for variable ZVCNTFC. */
	@Annotations.RamSetter(EnumRamVariables.ZVCNTFC)
	void setZVCNTFC(HexString value);
	/** RAM access for variable ZVDI. */
	@Annotations.RamSetter(EnumRamVariables.ZVDI)
	void setZVDI(HexString value);
	/** RAM access for variable ZVMITTN. */
	@Annotations.RamSetter(EnumRamVariables.ZVMITTN)
	void setZVMITTN(HexString value);
	/** RAM access for variable VOLAKEF. */
	@Annotations.RamSetter(EnumRamVariables.VOLAKEF)
	void setVOLAKEF(HexString value);
	/** RAM access for variable VOLAKER. */
	@Annotations.RamSetter(EnumRamVariables.VOLAKER)
	void setVOLAKER(HexString value);
	/** RAM access for variable VOLAKR. */
	@Annotations.RamSetter(EnumRamVariables.VOLAKR)
	void setVOLAKR(HexString value);
	/** RAM access for variable ZVENAKK. */
	@Annotations.RamSetter(EnumRamVariables.ZVENAKK)
	void setZVENAKK(HexString value);
	/** RAM access for variable ZVENIRE. */
	@Annotations.RamSetter(EnumRamVariables.ZVENIRE)
	void setZVENIRE(HexString value);
	/** RAM access for variable ZVENIFE. */
	@Annotations.RamSetter(EnumRamVariables.ZVENIFE)
	void setZVENIFE(HexString value);
	/** RAM access for variable ZVENINK. */
	@Annotations.RamSetter(EnumRamVariables.ZVENINK)
	void setZVENINK(HexString value);
	/** RAM access for variable ZVCNTDI. */
	@Annotations.RamSetter(EnumRamVariables.ZVCNTDI)
	void setZVCNTDI(HexString value);
	/** RAM access for variable ZVDIFFT. */
	@Annotations.RamSetter(EnumRamVariables.ZVDIFFT)
	void setZVDIFFT(HexString value);
	/** RAM access for variable ZVDUFLU. */
	@Annotations.RamSetter(EnumRamVariables.ZVDUFLU)
	void setZVDUFLU(HexString value);
	/** RAM access for variable TATFSW1. */
	@Annotations.RamSetter(EnumRamVariables.TATFSW1)
	void setTATFSW1(HexString value);
	/** RAM access for variable TATFSW2. */
	@Annotations.RamSetter(EnumRamVariables.TATFSW2)
	void setTATFSW2(HexString value);
	/** RAM access for variable TATFSW3. */
	@Annotations.RamSetter(EnumRamVariables.TATFSW3)
	void setTATFSW3(HexString value);
	/** RAM access for variable TATFSW4. */
	@Annotations.RamSetter(EnumRamVariables.TATFSW4)
	void setTATFSW4(HexString value);
	/** RAM access for variable W2TL. */
	@Annotations.RamSetter(EnumRamVariables.W2TL)
	void setW2TL(HexString value);
	/** RAM access for variable TVOLNOT. */
	@Annotations.RamSetter(EnumRamVariables.TVOLNOT)
	void setTVOLNOT(HexString value);
	/** RAM access for variable TINTMASK. */
	@Annotations.RamSetter(EnumRamVariables.TINTMASK)
	void setTINTMASK(HexString value);
	/** RAM access for variable UVRAMT0. */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT0)
	void setUVRAMT0(HexString value);
	/** RAM access for variable UVRAMT00. */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT00)
	void setUVRAMT00(HexString value);
	/** RAM access for variable UVRAMT01. */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT01)
	void setUVRAMT01(HexString value);
	/** RAM access for variable UVRAMT02. */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT02)
	void setUVRAMT02(HexString value);
	/** RAM access for variable UVRAMT03. */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT03)
	void setUVRAMT03(HexString value);
	/** RAM access for variable UVRAMT04. */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT04)
	void setUVRAMT04(HexString value);
	/** RAM access for variable UVRAMT05. */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT05)
	void setUVRAMT05(HexString value);
	/** RAM access for variable UVRAMT06. */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT06)
	void setUVRAMT06(HexString value);
	/** RAM access for variable UVRAMT07. */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT07)
	void setUVRAMT07(HexString value);
	/** RAM access for variable UVRAMT1. */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT1)
	void setUVRAMT1(HexString value);
	/** RAM access for variable UVRAMT10. */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT10)
	void setUVRAMT10(HexString value);
	/** RAM access for variable UVRAMT11. */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT11)
	void setUVRAMT11(HexString value);
	/** RAM access for variable UVRAMT12. */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT12)
	void setUVRAMT12(HexString value);
	/** RAM access for variable UVRAMT13. */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT13)
	void setUVRAMT13(HexString value);
	/** RAM access for variable UVRAMT14. */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT14)
	void setUVRAMT14(HexString value);
	/** RAM access for variable UVRAMT15. */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT15)
	void setUVRAMT15(HexString value);
	/** RAM access for variable UVRAMT16. */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT16)
	void setUVRAMT16(HexString value);
	/** RAM access for variable UVRAMT17. */
	@Annotations.RamSetter(EnumRamVariables.UVRAMT17)
	void setUVRAMT17(HexString value);
	/** RAM access for variable USDSCAL. */
	@Annotations.RamSetter(EnumRamVariables.USDSCAL)
	void setUSDSCAL(HexString value);
	/** RAM access for variable USINT. */
	@Annotations.RamSetter(EnumRamVariables.USINT)
	void setUSINT(HexString value);
	/** RAM access for variable USMNEG. */
	@Annotations.RamSetter(EnumRamVariables.USMNEG)
	void setUSMNEG(HexString value);
	/** RAM access for variable USMOFF. */
	@Annotations.RamSetter(EnumRamVariables.USMOFF)
	void setUSMOFF(HexString value);
	/** RAM access for variable USECHO. */
	@Annotations.RamSetter(EnumRamVariables.USECHO)
	void setUSECHO(HexString value);
	/** RAM access for variable US4MCAL. */
	@Annotations.RamSetter(EnumRamVariables.US4MCAL)
	void setUS4MCAL(HexString value);
	/** RAM access for variable USTSTHWE. */
	@Annotations.RamSetter(EnumRamVariables.USTSTHWE)
	void setUSTSTHWE(HexString value);
	/** RAM access for variable USTSTES. */
	@Annotations.RamSetter(EnumRamVariables.USTSTES)
	void setUSTSTES(HexString value);
	/** RAM access for variable USMES8HZ. */
	@Annotations.RamSetter(EnumRamVariables.USMES8HZ)
	void setUSMES8HZ(HexString value);
	/** RAM access for variable USOKFLAG. */
	@Annotations.RamSetter(EnumRamVariables.USOKFLAG)
	void setUSOKFLAG(HexString value);
	/** RAM access for variable USOKTIME. */
	@Annotations.RamSetter(EnumRamVariables.USOKTIME)
	void setUSOKTIME(HexString value);
	/** RAM access for variable USOKTPRE. */
	@Annotations.RamSetter(EnumRamVariables.USOKTPRE)
	void setUSOKTPRE(HexString value);
	/** RAM access for variable USVNCNT. */
	@Annotations.RamSetter(EnumRamVariables.USVNCNT)
	void setUSVNCNT(HexString value);
	/** RAM access for variable UEBERLT. */
	@Annotations.RamSetter(EnumRamVariables.UEBERLT)
	void setUEBERLT(HexString value);
	/** RAM access for variable UEBERLQ. */
	@Annotations.RamSetter(EnumRamVariables.UEBERLQ)
	void setUEBERLQ(HexString value);
	/** RAM access for variable UVIRDATQ. */
	@Annotations.RamSetter(EnumRamVariables.UVIRDATQ)
	void setUVIRDATQ(HexString value);
	/** RAM access for variable UVZVERQ. */
	@Annotations.RamSetter(EnumRamVariables.UVZVERQ)
	void setUVZVERQ(HexString value);
	/** RAM access for variable UVIRDARQ. */
	@Annotations.RamSetter(EnumRamVariables.UVIRDARQ)
	void setUVIRDARQ(HexString value);
	/** RAM access for variable UVOUTTL1. */
	@Annotations.RamSetter(EnumRamVariables.UVOUTTL1)
	void setUVOUTTL1(HexString value);
	/** RAM access for variable UVOUTTL2. */
	@Annotations.RamSetter(EnumRamVariables.UVOUTTL2)
	void setUVOUTTL2(HexString value);
	/** RAM access for variable WTEN. */
	@Annotations.RamSetter(EnumRamVariables.WTEN)
	void setWTEN(HexString value);
	/** RAM access for variable WTLDR. */
	@Annotations.RamSetter(EnumRamVariables.WTLDR)
	void setWTLDR(HexString value);
	/** RAM access for variable USEMPFLIM. */
	@Annotations.RamSetter(EnumRamVariables.USEMPFLIM)
	void setUSEMPFLIM(HexString value);
	/** RAM access for variable USDIFFT. */
	@Annotations.RamSetter(EnumRamVariables.USDIFFT)
	void setUSDIFFT(HexString value);
	/** RAM access for variable USDFCNT. */
	@Annotations.RamSetter(EnumRamVariables.USDFCNT)
	void setUSDFCNT(HexString value);
	/** RAM access for variable USSWDELY. */
	@Annotations.RamSetter(EnumRamVariables.USSWDELY)
	void setUSSWDELY(HexString value);
	/** RAM access for variable USERRCNT. */
	@Annotations.RamSetter(EnumRamVariables.USERRCNT)
	void setUSERRCNT(HexString value);
	/** RAM access for variable USDS1US. */
	@Annotations.RamSetter(EnumRamVariables.USDS1US)
	void setUSDS1US(HexString value);
	/** RAM access for variable TUEFLAG. */
	@Annotations.RamSetter(EnumRamVariables.TUEFLAG)
	void setTUEFLAG(HexString value);
	/** RAM access for variable TDAV. */
	@Annotations.RamSetter(EnumRamVariables.TDAV)
	void setTDAV(HexString value);
	/** RAM access for variable TRAV. */
	@Annotations.RamSetter(EnumRamVariables.TRAV)
	void setTRAV(HexString value);
	/** RAM access for variable TVAV. */
	@Annotations.RamSetter(EnumRamVariables.TVAV)
	void setTVAV(HexString value);
	/** RAM access for variable TDAMAX. */
	@Annotations.RamSetter(EnumRamVariables.TDAMAX)
	void setTDAMAX(HexString value);
	/** RAM access for variable TRAMAX. */
	@Annotations.RamSetter(EnumRamVariables.TRAMAX)
	void setTRAMAX(HexString value);
	/** RAM access for variable TVAMAX. */
	@Annotations.RamSetter(EnumRamVariables.TVAMAX)
	void setTVAMAX(HexString value);
	/** RAM access for variable TECOOLID. */
	@Annotations.RamSetter(EnumRamVariables.TECOOLID)
	void setTECOOLID(HexString value);
	/** RAM access for variable TECOOLTON. */
	@Annotations.RamSetter(EnumRamVariables.TECOOLTON)
	void setTECOOLTON(HexString value);
	/** RAM access for variable TEMPUF. */
	@Annotations.RamSetter(EnumRamVariables.TEMPUF)
	void setTEMPUF(HexString value);
	/** RAM access for variable TRFC. */
	@Annotations.RamSetter(EnumRamVariables.TRFC)
	void setTRFC(HexString value);
	/** RAM access for variable VMT. */
	@Annotations.RamSetter(EnumRamVariables.VMT)
	void setVMT(HexString value);
	/** RAM access for variable VMTONCNT. */
	@Annotations.RamSetter(EnumRamVariables.VMTONCNT)
	void setVMTONCNT(HexString value);
	/** RAM access for variable VOLCONS. */
	@Annotations.RamSetter(EnumRamVariables.VOLCONS)
	void setVOLCONS(HexString value);
	/** RAM access for variable VOLDMAX. */
	@Annotations.RamSetter(EnumRamVariables.VOLDMAX)
	void setVOLDMAX(HexString value);
	/** RAM access for variable VOLPSIM. */
	@Annotations.RamSetter(EnumRamVariables.VOLPSIM)
	void setVOLPSIM(HexString value);
	/** RAM access for variable VQUANTMAX. */
	@Annotations.RamSetter(EnumRamVariables.VQUANTMAX)
	void setVQUANTMAX(HexString value);
	/** RAM access for variable WASSER. */
	@Annotations.RamSetter(EnumRamVariables.WASSER)
	void setWASSER(HexString value);
	/** RAM access for variable WNUM. */
	@Annotations.RamSetter(EnumRamVariables.WNUM)
	void setWNUM(HexString value);
	/** RAM access for variable WOL_MATNR. */
	@Annotations.RamSetter(EnumRamVariables.WOL_MATNR)
	void setWOLMATNR(HexString value);
	/** RAM access for variable WOL_PFLAGS. */
	@Annotations.RamSetter(EnumRamVariables.WOL_PFLAGS)
	void setWOLPFLAGS(HexString value);
	/** RAM access for variable WOL_REV. */
	@Annotations.RamSetter(EnumRamVariables.WOL_REV)
	void setWOLREV(HexString value);
	/** RAM access for variable WOL_SERIENNO. */
	@Annotations.RamSetter(EnumRamVariables.WOL_SERIENNO)
	void setWOLSERIENNO(HexString value);
}
