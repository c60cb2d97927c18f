package com.evnevan.device.module.hydrus.r4;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * RAM data of the device. Declares RAM setter methods, each mapped to one
 * EnumRamVariables entry, that take a HexString value.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables> {

	/**
	 * Each setter is bound to one EnumRamVariables entry by its RamSetter argument, not by its own
	 * name. The argument must name an existing constant or the interface does not compile. The
	 * same enum is the type argument of IGenericRamData, so the entries and their setters share
	 * one set of names. The value arrives as a HexString, and this interface sets no rule on its
	 * length or on null, so any such check belongs to the implementing class.
	 */
	@Annotations.RamSetter(EnumRamVariables.MTMINUTECNT2)
	void setMTMINUTECNT2(final HexString minutecnt2);

	/**
	 * MTTHRS1 and MTTHRS2 are distinct constants with one setter each, so writing both takes two
	 * calls.
	 */
	@Annotations.RamSetter(EnumRamVariables.MTTHRS1)
	void setMTTHRS1(final HexString mtthrs1);

	@Annotations.RamSetter(EnumRamVariables.MTTHRS2)
	void setMTTHRS2(final HexString mtthrs2);

	@Annotations.RamSetter(EnumRamVariables.NNUM)
	void setNNUM(final HexString nnum);

	/**
	 * The NOLOOP series in this interface runs from NOLOOP2 to NOLOOP6, with one setter per
	 * constant and no shared indexed form.
	 */
	@Annotations.RamSetter(EnumRamVariables.NOLOOP2)
	void setNOLOOP2(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.NOLOOP3)
	void setNOLOOP3(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.NOLOOP4)
	void setNOLOOP4(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.NOLOOP5)
	void setNOLOOP5(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.NOLOOP6)
	void setNOLOOP6(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.NOTLATAS)
	void setNOTLATAS(final HexString alarm);

	@Annotations.RamSetter(EnumRamVariables.OFFSET)
	void setOFFSET(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.ONTIME)
	void setONTIME(final HexString time);

	@Annotations.RamSetter(EnumRamVariables.OPPAKTIV)
	void setOPPAKTIV(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OPPPERIODE)
	void setOPPPERIODE(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OPPPL10)
	void setOPPPL10(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OPPRUN)
	void setOPPRUN(final HexString oppRun);

	@Annotations.RamSetter(EnumRamVariables.OPPVOLAK)
	void setOPPVOLAK(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OPPWERT)
	void setOPPWERT(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OTAADCCUR)
	void setOTAADCCUR(final HexString adcCur);

	@Annotations.RamSetter(EnumRamVariables.OTAADCMAX)
	void setOTAADCMAX(final HexString adcMax);

	@Annotations.RamSetter(EnumRamVariables.OTAADCMIN)
	void setOTAADCMIN(final HexString adcMin);

	@Annotations.RamSetter(EnumRamVariables.OTAADCOLD)
	void setOTAADCOLD(final HexString adcOld);

	@Annotations.RamSetter(EnumRamVariables.OTADCLOG)
	void setOTADCLOG(final HexString adcLog);

	@Annotations.RamSetter(EnumRamVariables.OTADTIME)
	void setOTADTIME(final HexString time);

	@Annotations.RamSetter(EnumRamVariables.OTANV)
	void setOTANV(final HexString otaState);

	@Annotations.RamSetter(EnumRamVariables.OTAST)
	void setOTAST(final HexString otaState);

	@Annotations.RamSetter(EnumRamVariables.OVFLEVTCNT)
	void setOVFLEVTCNT(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OVFLLASTSEC)
	void setOVFLLASTSEC(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OVFLSECCNT)
	void setOVFLSECCNT(final HexString element);

	/**
	 * Setters are listed by constant name as text, not by number. So OWSNMPID10 to OWSNMPID19 sit
	 * between OWSNMPID1 and OWSNMPID2, and OWSNMPID3 comes after OWSNMPID29. Find an entry by its
	 * full name rather than by counting its position. The numbered entries run from 0 to 39, and
	 * each has its own setter.
	 */
	@Annotations.RamSetter(EnumRamVariables.OWSNMPID)
	void setOWSNMPID(final HexString sNMPID);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID0)
	void setOWSNMPID0(final HexString sNMPID0);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID1)
	void setOWSNMPID1(final HexString sNMPID1);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID10)
	void setOWSNMPID10(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID11)
	void setOWSNMPID11(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID12)
	void setOWSNMPID12(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID13)
	void setOWSNMPID13(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID14)
	void setOWSNMPID14(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID15)
	void setOWSNMPID15(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID16)
	void setOWSNMPID16(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID17)
	void setOWSNMPID17(final HexString sNMPID17);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID18)
	void setOWSNMPID18(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID19)
	void setOWSNMPID19(final HexString sNMPID19);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID2)
	void setOWSNMPID2(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID20)
	void setOWSNMPID20(final HexString sNMPID20);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID21)
	void setOWSNMPID21(final HexString sNMPID21);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID22)
	void setOWSNMPID22(final HexString sNMPID22);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID23)
	void setOWSNMPID23(final HexString sNMPID23);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID24)
	void setOWSNMPID24(final HexString sNMPID24);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID25)
	void setOWSNMPID25(final HexString sNMPID25);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID26)
	void setOWSNMPID26(final HexString sNMPID26);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID27)
	void setOWSNMPID27(final HexString sNMPID27);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID28)
	void setOWSNMPID28(final HexString sNMPID28);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID29)
	void setOWSNMPID29(final HexString sNMPID29);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID3)
	void setOWSNMPID3(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID30)
	void setOWSNMPID30(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID31)
	void setOWSNMPID31(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID32)
	void setOWSNMPID32(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID33)
	void setOWSNMPID33(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID34)
	void setOWSNMPID34(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID35)
	void setOWSNMPID35(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID36)
	void setOWSNMPID36(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID37)
	void setOWSNMPID37(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID38)
	void setOWSNMPID38(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID39)
	void setOWSNMPID39(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID4)
	void setOWSNMPID4(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID5)
	void setOWSNMPID5(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID6)
	void setOWSNMPID6(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID7)
	void setOWSNMPID7(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID8)
	void setOWSNMPID8(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPID9)
	void setOWSNMPID9(final HexString element);

	/**
	 * OWSNMPIDB, OWSNMPIDL and OWSNMPIDO are constants separate from the numbered series, and they
	 * sort after OWSNMPID9. Parameter names in this interface are not part of the mapping. Only
	 * the annotation argument names the entry that is written.
	 */
	@Annotations.RamSetter(EnumRamVariables.OWSNMPIDB)
	void setOWSNMPIDB(final HexString appFreeRam);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPIDL)
	void setOWSNMPIDL(final HexString appFreeRam);

	@Annotations.RamSetter(EnumRamVariables.OWSNMPIDO)
	void setOWSNMPIDO(final HexString appFreeRam);

	/**
	 * Text order puts P11AKK and P12AKK ahead of P2AKK, because '1' sorts before '2' in the second
	 * character.
	 */
	@Annotations.RamSetter(EnumRamVariables.P11AKK)
	void setP11AKK(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.P12AKK)
	void setP12AKK(final HexString p12Akk);

	@Annotations.RamSetter(EnumRamVariables.P2AKK)
	void setP2AKK(final HexString volume);

	@Annotations.RamSetter(EnumRamVariables.PARAMCRC)
	void setPARAMCRC(final HexString state);

	@Annotations.RamSetter(EnumRamVariables.PHASE1)
	void setPHASE1(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.PHASE2)
	void setPHASE2(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.PHASMW)
	void setPHASMW(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.PL0TIME)
	void setPL0TIME(final HexString time);

	@Annotations.RamSetter(EnumRamVariables.PLEV)
	void setPLEV(final HexString userWord0);

	@Annotations.RamSetter(EnumRamVariables.PLEVNDEF)
	void setPLEVNDEF(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.PLTASDC)
	void setPLTASDC(final HexString plistelungTa);

	@Annotations.RamSetter(EnumRamVariables.PLTASDT)
	void setPLTASDT(final HexString alarm);

	@Annotations.RamSetter(EnumRamVariables.PLTASST)
	void setPLTASST(final HexString alarm);

	@Annotations.RamSetter(EnumRamVariables.PLUS)
	void setPLUS(final HexString plus);

	@Annotations.RamSetter(EnumRamVariables.PRIOSAL)
	void setPRIOSAL(final HexString alarm);

	@Annotations.RamSetter(EnumRamVariables.PUDAUER)
	void setPUDAUER(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.PUDHIGH)
	void setPUDHIGH(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.PUDLOW)
	void setPUDLOW(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.PULS1DEF)
	void setPULS1DEF(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.PULS2DEF)
	void setPULS2DEF(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.PULSERR)
	void setPULSERR(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.PULSSLOWV)
	void setPULSSLOWV(final HexString volume);

	/**
	 * The method name is in mixed case while the constant is PULSSLOWV_RESERVIERT, so the two
	 * names do not match by simple case rules. Only the annotation joins them. A lookup that
	 * builds the constant name from the method name would miss this entry, and renaming one side
	 * does not rename the other.
	 */
	@Annotations.RamSetter(EnumRamVariables.PULSSLOWV_RESERVIERT)
	void setPULSSLOWVReserviert(final HexString volume);

	@Annotations.RamSetter(EnumRamVariables.PULSTMIN)
	void setPULSTMIN(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.PURUN)
	void setPURUN(final HexString extwremin);

	@Annotations.RamSetter(EnumRamVariables.PUVOLAK)
	void setPUVOLAK(final HexString extwreminzu);

	@Annotations.RamSetter(EnumRamVariables.PUWERT)
	void setPUWERT(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.QMINPERIOD)
	void setQMINPERIOD(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.QMINRESCNT)
	void setQMINRESCNT(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.RADIODCT)
	void setRADIODCT(final HexString state);

	@Annotations.RamSetter(EnumRamVariables.RADIODEBUG)
	void setRADIODEBUG(final HexString radiodebug);

	@Annotations.RamSetter(EnumRamVariables.RADIODIS)
	void setRADIODIS(final HexString radiodis);

	@Annotations.RamSetter(EnumRamVariables.RADIODISABLE)
	void setRADIODISABLE(final HexString radioDisable);

	@Annotations.RamSetter(EnumRamVariables.RADIOENCRYPT)
	void setRADIOENCRYPT(final HexString radioencrypt);

	@Annotations.RamSetter(EnumRamVariables.RADIOFR)
	void setRADIOFR(final HexString state);

	@Annotations.RamSetter(EnumRamVariables.RADIOINST)
	void setRADIOINST(final HexString radioinst);

	@Annotations.RamSetter(EnumRamVariables.RADIONF)
	void setRADIONF(final HexString nullflow);

	@Annotations.RamSetter(EnumRamVariables.RADIOON)
	void setRADIOON(final HexString radioOn);

	@Annotations.RamSetter(EnumRamVariables.RADIOSSTA)
	void setRADIOSSTA(final HexString ssta);

	@Annotations.RamSetter(EnumRamVariables.RAMCRC)
	void setRAMCRC(final HexString ramCrc);

	@Annotations.RamSetter(EnumRamVariables.RATEDEF)
	void setRATEDEF(final HexString element);

	/**
	 * As with the slow-volume pair above, the method name and the constant RATEDEF_RESERVIERT
	 * differ in form. Only the annotation links them, and it also keeps this setter apart from
	 * setRATEDEF.
	 */
	@Annotations.RamSetter(EnumRamVariables.RATEDEF_RESERVIERT)
	void setRATEDEFReserviert(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.RATEMAX)
	void setRATEMAX(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.RATEREL)
	void setRATEREL(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.RATERELDIR)
	void setRATERELDIR(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.READLEN)
	void setREADLEN(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.READPTR)
	void setREADPTR(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.REGULIER)
	void setREGULIER(final HexString time);

	@Annotations.RamSetter(EnumRamVariables.REMABATD)
	void setREMABATD(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.REMABATL)
	void setREMABATL(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.REVERSEV)
	void setREVERSEV(final HexString volume);

	@Annotations.RamSetter(EnumRamVariables.REVERSEVL)
	void setREVERSEVL(final HexString volume);

	@Annotations.RamSetter(EnumRamVariables.RMBDLIMIT)
	void setRMBDLIMIT(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.RMBQNORM)
	void setRMBQNORM(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.RMBQRADIO)
	void setRMBQRADIO(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.SEKUNDE)
	void setSEKUNDE(final HexString sekunde);

	@Annotations.RamSetter(EnumRamVariables.SFCNT)
	void setSFCNT(final HexString sfcntElement);

	@Annotations.RamSetter(EnumRamVariables.SHOWLOCK)
	void setSHOWLOCK(final HexString showlock);

	@Annotations.RamSetter(EnumRamVariables.SMED)
	void setSMED(final HexString smed);

	@Annotations.RamSetter(EnumRamVariables.ST1DATEA)
	void setST1DATEA(final HexString day);

	@Annotations.RamSetter(EnumRamVariables.ST1DATEV)
	void setST1DATEV(final HexString date);

	@Annotations.RamSetter(EnumRamVariables.ST1DATEZ)
	void setST1DATEZ(final HexString date);

	/**
	 * The ST1VOL entries sort by their suffix as text, so ST1VOLF comes before ST1VOLFV, and
	 * ST1VOLR before ST1VOLRV. Each suffix is its own constant with its own setter.
	 */
	@Annotations.RamSetter(EnumRamVariables.ST1VOLA)
	void setST1VOLA(final HexString volume);

	@Annotations.RamSetter(EnumRamVariables.ST1VOLF)
	void setST1VOLF(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.ST1VOLFV)
	void setST1VOLFV(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.ST1VOLR)
	void setST1VOLR(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.ST1VOLRV)
	void setST1VOLRV(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.ST1VOLSV)
	void setST1VOLSV(final HexString element);

	@Annotations.RamSetter(EnumRamVariables.STATCRYPTOFF)
	void setSTATCRYPTOFF(final HexString element);

	/**
	 * STUETZ numbers are zero-padded to two digits, so here text order and numeric order agree,
	 * from STUETZ01 to STUETZ42. The series has no indexed setter. Each of the 42 entries has its
	 * own method, and adding one needs both a new enum constant and a new annotated setter.
	 */
	@Annotations.RamSetter(EnumRamVariables.STUETZ01)
	void setSTUETZ01(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ02)
	void setSTUETZ02(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ03)
	void setSTUETZ03(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ04)
	void setSTUETZ04(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ05)
	void setSTUETZ05(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ06)
	void setSTUETZ06(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ07)
	void setSTUETZ07(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ08)
	void setSTUETZ08(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ09)
	void setSTUETZ09(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ10)
	void setSTUETZ10(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ11)
	void setSTUETZ11(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ12)
	void setSTUETZ12(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ13)
	void setSTUETZ13(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ14)
	void setSTUETZ14(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ15)
	void setSTUETZ15(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ16)
	void setSTUETZ16(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ17)
	void setSTUETZ17(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ18)
	void setSTUETZ18(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ19)
	void setSTUETZ19(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ20)
	void setSTUETZ20(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ21)
	void setSTUETZ21(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ22)
	void setSTUETZ22(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ23)
	void setSTUETZ23(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ24)
	void setSTUETZ24(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ25)
	void setSTUETZ25(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ26)
	void setSTUETZ26(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ27)
	void setSTUETZ27(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ28)
	void setSTUETZ28(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ29)
	void setSTUETZ29(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ30)
	void setSTUETZ30(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ31)
	void setSTUETZ31(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ32)
	void setSTUETZ32(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ33)
	void setSTUETZ33(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ34)
	void setSTUETZ34(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ35)
	void setSTUETZ35(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ36)
	void setSTUETZ36(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ37)
	void setSTUETZ37(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ38)
	void setSTUETZ38(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ39)
	void setSTUETZ39(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ40)
	void setSTUETZ40(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ41)
	void setSTUETZ41(final HexString stuetz);

	@Annotations.RamSetter(EnumRamVariables.STUETZ42)
	void setSTUETZ42(final HexString stuetz);

}
