package com.evnevan.device.module.hydrus.r4;

import static com.evnevan.device.module.hydrus.r4.EnumRamVariables.*;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.evnevan.device.module.hydrus.r4.Annotations.RamSetter;

public interface IRamData extends IGenericRamData<EnumRamVariables> {

    /**
     * Every setter takes a HexString and declares no length, range or null contract at this level,
     * so any such rule has to come from the implementation.
     */
    @RamSetter(DVOLDUM)
    public void setDVOLDUM(HexString value);

    @RamSetter(EB1)
    public void setEB1(HexString value);

    @RamSetter(EB2)
    public void setEB2(HexString value);

    @RamSetter(EEPROMLOGDAILY)
    public void setEEPROMLOGDAILY(HexString value);

    @RamSetter(EEPROMLOGPTR)
    public void setEEPROMLOGPTR(HexString value);

    @RamSetter(EEPROMRINGBUFFLG)
    public void setEEPROMRINGBUFFLG(HexString value);

    @RamSetter(EICHAK)
    public void setEICHAK(HexString value);

    @RamSetter(EICHAK5)
    public void setEICHAK5(HexString value);

    @RamSetter(EICHAK6)
    public void setEICHAK6(HexString value);

    @RamSetter(EICHCNT)
    public void setEICHCNT(HexString value);

    @RamSetter(EICHCNT6)
    public void setEICHCNT6(HexString value);

    @RamSetter(EICHLOOP)
    public void setEICHLOOP(HexString value);

    @RamSetter(EICHMODE)
    public void setEICHMODE(HexString value);

    @RamSetter(EICHOK)
    public void setEICHOK(HexString value);

    @RamSetter(EICHSTAR)
    public void setEICHSTAR(HexString value);

    @RamSetter(EICHT1HZ)
    public void setEICHT1HZ(HexString value);

    @RamSetter(EICHV8HZ)
    public void setEICHV8HZ(HexString value);

    @RamSetter(EICHWERT)
    public void setEICHWERT(HexString value);

    @RamSetter(ELALLEDCNT)
    public void setELALLEDCNT(HexString value);

    @RamSetter(ELALLEDDATE)
    public void setELALLEDDATE(HexString value);

    @RamSetter(ELALLEDDISLOGDT)
    public void setELALLEDDISLOGDT(HexString value);

    @RamSetter(ELALLTCNT)
    public void setELALLTCNT(HexString value);

    @RamSetter(ELALLTDATE)
    public void setELALLTDATE(HexString value);

    @RamSetter(ELALLTDISLOGDT)
    public void setELALLTDISLOGDT(HexString value);

    @RamSetter(ELALNUCNT)
    public void setELALNUCNT(HexString value);

    @RamSetter(ELALNUDATE)
    public void setELALNUDATE(HexString value);

    @RamSetter(ELALNUDISLOGDT)
    public void setELALNUDISLOGDT(HexString value);

    @RamSetter(ELALRFERRHCNT)
    public void setELALRFERRHCNT(HexString value);

    @RamSetter(ELALRFERRHDATE)
    public void setELALRFERRHDATE(HexString value);

    @RamSetter(ELALRFERRHDISLOGDT)
    public void setELALRFERRHDISLOGDT(HexString value);

    @RamSetter(ELERR7CNT)
    public void setELERR7CNT(HexString value);

    @RamSetter(ELERR7DATE)
    public void setELERR7DATE(HexString value);

    @RamSetter(ELERR7DISLOGDT)
    public void setELERR7DISLOGDT(HexString value);

    @RamSetter(EMPFZ0)
    public void setEMPFZ0(HexString value);

    /**
     * For constants with a _RESERVIERT suffix, the setter name drops the underscore and switches
     * to mixed case. The annotation still carries the full constant, so renaming the method does
     * not change which variable is written.
     */
    @RamSetter(EMPFZ0_RESERVIERT)
    public void setEMPFZ0Reserviert(HexString value);

    @RamSetter(EMPFZKCE)
    public void setEMPFZKCE(HexString value);

    @RamSetter(EMPFZKCQ)
    public void setEMPFZKCQ(HexString value);

    @RamSetter(EMPFZKOR)
    public void setEMPFZKOR(HexString value);

    @RamSetter(EMPFZQLIM)
    public void setEMPFZQLIM(HexString value);

    @RamSetter(ENVTEMPAK)
    public void setENVTEMPAK(HexString value);

    @RamSetter(ENVTEMPAKCNT)
    public void setENVTEMPAKCNT(HexString value);

    @RamSetter(ENVTEMPMAX)
    public void setENVTEMPMAX(HexString value);

    @RamSetter(ENVTEMPRAW)
    public void setENVTEMPRAW(HexString value);

    @RamSetter(ERNEW)
    public void setERNEW(HexString value);

    @RamSetter(ERR4PER)
    public void setERR4PER(HexString value);

    @RamSetter(ERRHOUR)
    public void setERRHOUR(HexString value);

    @RamSetter(ERROVFL)
    public void setERROVFL(HexString value);

    @RamSetter(ERROVFLEVTLOG)
    public void setERROVFLEVTLOG(HexString value);

    @RamSetter(ERRTMH)
    public void setERRTMH(HexString value);

    @RamSetter(ERRTMHPER)
    public void setERRTMHPER(HexString value);

    @RamSetter(ETINTREFSPG)
    public void setETINTREFSPG(HexString value);

    @RamSetter(ETMEASACTIVE)
    public void setETMEASACTIVE(HexString value);

    @RamSetter(ETMES2SEK)
    public void setETMES2SEK(HexString value);

    @RamSetter(ETMINUTECNT1)
    public void setETMINUTECNT1(HexString value);

    @RamSetter(ETMINUTECNT2)
    public void setETMINUTECNT2(HexString value);

    @RamSetter(ETMINUTECNT3)
    public void setETMINUTECNT3(HexString value);

    @RamSetter(ETMULTIPLICATOR)
    public void setETMULTIPLICATOR(HexString value);

    @RamSetter(ETSUBTRAHEND)
    public void setETSUBTRAHEND(HexString value);

    @RamSetter(ETTHRS1)
    public void setETTHRS1(HexString value);

    @RamSetter(ETTHRS2)
    public void setETTHRS2(HexString value);

    @RamSetter(ETTHRS3)
    public void setETTHRS3(HexString value);

    @RamSetter(EXTBATACTIVE)
    public void setEXTBATACTIVE(HexString value);

    @RamSetter(EXTBATCHKENABLE)
    public void setEXTBATCHKENABLE(HexString value);

    @RamSetter(FLELOG)
    public void setFLELOG(HexString value);

    @RamSetter(FLLOGMODE)
    public void setFLLOGMODE(HexString value);

    /**
     * Same _RESERVIERT naming pattern as above. It sorts before setFree only because 'R' precedes
     * 'r' in ASCII order.
     */
    @RamSetter(FR10_RESERVIERT)
    public void setFR10Reserviert(HexString value);

    /**
     * FREE and FREE1 pair with the mixed-case names setFree and setFree1, and both are linked only
     * through their annotations.
     */
    @RamSetter(FREE)
    public void setFree(HexString value);

    @RamSetter(FREE1)
    public void setFree1(HexString value);

    @RamSetter(HELDATEID)
    public void setHELDATEID(HexString value);

    @RamSetter(HELDATEIDBCD)
    public void setHELDATEIDBCD(HexString value);

    @RamSetter(HELMATNR)
    public void setHELMATNR(HexString value);

    @RamSetter(HELMATNRBCD)
    public void setHELMATNRBCD(HexString value);

    @RamSetter(HELPFLAGS)
    public void setHELPFLAGS(HexString value);

    @RamSetter(HELSAPREV)
    public void setHELSAPREV(HexString value);

    @RamSetter(HELSAPREVBCD)
    public void setHELSAPREVBCD(HexString value);

    @RamSetter(HFAFIELD)
    public void setHFAFIELD(HexString value);

    @RamSetter(HFCH0INT)
    public void setHFCH0INT(HexString value);

    @RamSetter(HFCH1INT)
    public void setHFCH1INT(HexString value);

    @RamSetter(HFCH2INT)
    public void setHFCH2INT(HexString value);

    @RamSetter(HFCH2SLOT)
    public void setHFCH2SLOT(HexString value);

    @RamSetter(HFCHANNEL)
    public void setHFCHANNEL(HexString value);

    @RamSetter(HFCRYPT)
    public void setHFCRYPT(HexString value);

    @RamSetter(HFDUTYC01)
    public void setHFDUTYC01(HexString value);

    @RamSetter(HFKEY1)
    public void setHFKEY1(HexString value);

    @RamSetter(HFKEY2)
    public void setHFKEY2(HexString value);

    @RamSetter(HFKEY3)
    public void setHFKEY3(HexString value);

    @RamSetter(HFKEY4)
    public void setHFKEY4(HexString value);

    @RamSetter(HFKEY5)
    public void setHFKEY5(HexString value);

    @RamSetter(HFKEY6)
    public void setHFKEY6(HexString value);

    @RamSetter(HFKEY7)
    public void setHFKEY7(HexString value);

    @RamSetter(HFKEY8)
    public void setHFKEY8(HexString value);

    @RamSetter(HFKEYRD1)
    public void setHFKEYRD1(HexString value);

    @RamSetter(HFKEYRD2)
    public void setHFKEYRD2(HexString value);

    @RamSetter(HFKEYRD3)
    public void setHFKEYRD3(HexString value);

    @RamSetter(HFKEYRD4)
    public void setHFKEYRD4(HexString value);

    @RamSetter(HFMCH0MOF)
    public void setHFMCH0MOF(HexString value);

    @RamSetter(HFMCH0OMF)
    public void setHFMCH0OMF(HexString value);

    @RamSetter(HFMCH0STF)
    public void setHFMCH0STF(HexString value);

    @RamSetter(HFMCH0SYF)
    public void setHFMCH0SYF(HexString value);

    @RamSetter(HFMCH2OMF)
    public void setHFMCH2OMF(HexString value);

    @RamSetter(HFMCH2S6)
    public void setHFMCH2S6(HexString value);

    @RamSetter(HFMCH2STF)
    public void setHFMCH2STF(HexString value);

    @RamSetter(HFMFIELD)
    public void setHFMFIELD(HexString value);

    @RamSetter(HFMODE)
    public void setHFMODE(HexString value);

    @RamSetter(HFMOMSPROFB)
    public void setHFMOMSPROFB(HexString value);

    @RamSetter(HFOM)
    public void setHFOM(HexString value);

    @RamSetter(HFPERMINCH0)
    public void setHFPERMINCH0(HexString value);

    @RamSetter(HFPERMINCH1)
    public void setHFPERMINCH1(HexString value);

    @RamSetter(HFPSCOUNT)
    public void setHFPSCOUNT(HexString value);

    @RamSetter(HFSYCAL)
    public void setHFSYCAL(HexString value);

    @RamSetter(HFSYNC)
    public void setHFSYNC(HexString value);

    @RamSetter(HFTELTYPE)
    public void setHFTELTYPE(HexString value);

    @RamSetter(HST)
    public void setHST(HexString value);

    @RamSetter(HWOHF434)
    public void setHWOHF434(HexString value);

    @RamSetter(HWOHF868)
    public void setHWOHF868(HexString value);

    @RamSetter(HYSTERESE)
    public void setHYSTERESE(HexString value);

    @RamSetter(HYWOL)
    public void setHYWOL(HexString value);

    @RamSetter(ID)
    public void setID(HexString value);

    @RamSetter(IRNRW)
    public void setIRNRW(HexString value);

    /**
     * The method name's casing differs from the constant IRDALLERRCNT, and the annotation value is
     * what links the two. The method sorts after setIRNRW because lowercase letters follow
     * uppercase ones.
     */
    @RamSetter(IRDALLERRCNT)
    public void setIrDALLErrCnt(HexString value);

    @RamSetter(KA)
    public void setKA(HexString value);

    @RamSetter(KB)
    public void setKB(HexString value);

    @RamSetter(KEITA)
    public void setKEITA(HexString value);

    @RamSetter(KENNDT0)
    public void setKENNDT0(HexString value);

    @RamSetter(KENNDT1)
    public void setKENNDT1(HexString value);

    @RamSetter(KENNDT2)
    public void setKENNDT2(HexString value);

    @RamSetter(KENNDT3)
    public void setKENNDT3(HexString value);

    @RamSetter(KENNDT4)
    public void setKENNDT4(HexString value);

    @RamSetter(KENNDT5)
    public void setKENNDT5(HexString value);

    @RamSetter(KENNDT6)
    public void setKENNDT6(HexString value);

    @RamSetter(KENNDT7)
    public void setKENNDT7(HexString value);

    @RamSetter(KENNDT8)
    public void setKENNDT8(HexString value);

    @RamSetter(KENNT0)
    public void setKENNT0(HexString value);

    @RamSetter(KENNT1)
    public void setKENNT1(HexString value);

    @RamSetter(KENNT2)
    public void setKENNT2(HexString value);

    @RamSetter(KENNT3)
    public void setKENNT3(HexString value);

    @RamSetter(KENNT4)
    public void setKENNT4(HexString value);

    @RamSetter(KENNT5)
    public void setKENNT5(HexString value);

    @RamSetter(KENNT6)
    public void setKENNT6(HexString value);

    @RamSetter(KENNT7)
    public void setKENNT7(HexString value);

    @RamSetter(KENNT8)
    public void setKENNT8(HexString value);

    @RamSetter(KENNT9)
    public void setKENNT9(HexString value);

    @RamSetter(KOEFFUP0)
    public void setKOEFFUP0(HexString value);

    @RamSetter(KOEFFUP1)
    public void setKOEFFUP1(HexString value);

    @RamSetter(KOEFFUP2)
    public void setKOEFFUP2(HexString value);

    @RamSetter(KOEFFUP3)
    public void setKOEFFUP3(HexString value);

    @RamSetter(KOMMAKF)
    public void setKOMMAKF(HexString value);

    @RamSetter(KOMMAQ)
    public void setKOMMAQ(HexString value);

    @RamSetter(KOMMAV)
    public void setKOMMAV(HexString value);

    /**
     * Another _RESERVIERT pairing, placed directly after KOMMAV, which shares its prefix.
     */
    @RamSetter(KOMMAV_RESERVIERT)
    public void setKOMMAVReserviert(HexString value);

    @RamSetter(KTD)
    public void setKTD(HexString value);

    @RamSetter(KTRF)
    public void setKTRF(HexString value);

    @RamSetter(LAGERM)
    public void setLAGERM(HexString value);

    @RamSetter(LAGMEN)
    public void setLAGMEN(HexString value);

    @RamSetter(LCDOFF)
    public void setLCDOFF(HexString value);

    /**
     * LCDSTATU_RESERVIERT follows the same naming rule. Its setter keeps the constant's prefix
     * unchanged apart from the suffix.
     */
    @RamSetter(LCDSTATU_RESERVIERT)
    public void setLCDSTATUReserviert(HexString value);

    @RamSetter(LIMITEL)
    public void setLIMITEL(HexString value);

    @RamSetter(LIMITLE)
    public void setLIMITLE(HexString value);

    @RamSetter(LIMITNU)
    public void setLIMITNU(HexString value);

    @RamSetter(LIMITRF)
    public void setLIMITRF(HexString value);

    @RamSetter(LOGKD)
    public void setLOGKD(HexString value);

    @RamSetter(LOGKDQ)
    public void setLOGKDQ(HexString value);

    @RamSetter(LOGKM)
    public void setLOGKM(HexString value);

    @RamSetter(LOGKO)
    public void setLOGKO(HexString value);

    @RamSetter(LOOPTABE6)
    public void setLOOPTABE6(HexString value);

    @RamSetter(LOOPTABS1)
    public void setLOOPTABS1(HexString value);

    @RamSetter(LOOPTABS2)
    public void setLOOPTABS2(HexString value);

    @RamSetter(LOOPTABS3)
    public void setLOOPTABS3(HexString value);

    @RamSetter(LOOPTABS4)
    public void setLOOPTABS4(HexString value);

    @RamSetter(LOOPTABS5)
    public void setLOOPTABS5(HexString value);

    @RamSetter(LOOPTABS6)
    public void setLOOPTABS6(HexString value);

    @RamSetter(LTD)
    public void setLTD(HexString value);

    /**
     * The setter spells LOGGINGDUMMY in mixed case and therefore sits after setLTD rather than
     * among the LOG constants near setLOGKO.
     */
    @RamSetter(LOGGINGDUMMY)
    public void setLoggingDummy(HexString value);

    @RamSetter(MASTERPASS0)
    public void setMASTERPASS0(HexString value);

    @RamSetter(MASTERPASS1)
    public void setMASTERPASS1(HexString value);

    @RamSetter(MASTERPWEN)
    public void setMASTERPWEN(HexString value);

    @RamSetter(MAXNV)
    public void setMAXNV(HexString value);

    @RamSetter(METERSIZE)
    public void setMETERSIZE(HexString value);

    @RamSetter(METERTYPE)
    public void setMETERTYPE(HexString value);

    @RamSetter(MINUS)
    public void setMINUS(HexString value);

    @RamSetter(MTMINUTECNT1)
    public void setMTMINUTECNT1(HexString value);

}
