package com.evnevan.device.module.hydrus.r4;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * Getters for RAM variables, each mapped to its entry in EnumRamVariables
 * through the RamGetter annotation.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables>
{

    /**
     * Every getter returns the variable's raw HexString, and nothing in this interface scales,
     * orders or decodes it. Callers must interpret the bytes themselves, and two getters with
     * similar names can hold values of different widths.
     */
    @Annotations.RamGetter(EnumRamVariables.HFCH1INT)
    public HexString getHFCH1INT();
    
    @Annotations.RamGetter(EnumRamVariables.HFCH2INT)
    public HexString getHFCH2INT();
    
    @Annotations.RamGetter(EnumRamVariables.HFCH2SLOT)
    public HexString getHFCH2SLOT();
    
    @Annotations.RamGetter(EnumRamVariables.HFCHANNEL)
    public HexString getHFCHANNEL();
    
    @Annotations.RamGetter(EnumRamVariables.HFCRYPT)
    public HexString getHFCRYPT();
    
    @Annotations.RamGetter(EnumRamVariables.HFDUTYC01)
    public HexString getHFDUTYC01();
    
    /**
     * HFKEY1 to HFKEY8 and HFKEYRD1 to HFKEYRD4 are twelve separate constants, and each getter
     * reads only its own entry. There are eight of one and four of the other, so they do not pair
     * up by index.
     */
    @Annotations.RamGetter(EnumRamVariables.HFKEY1)
    public HexString getHFKEY1();
    
    @Annotations.RamGetter(EnumRamVariables.HFKEY2)
    public HexString getHFKEY2();
    
    @Annotations.RamGetter(EnumRamVariables.HFKEY3)
    public HexString getHFKEY3();
    
    @Annotations.RamGetter(EnumRamVariables.HFKEY4)
    public HexString getHFKEY4();
    
    @Annotations.RamGetter(EnumRamVariables.HFKEY5)
    public HexString getHFKEY5();
    
    @Annotations.RamGetter(EnumRamVariables.HFKEY6)
    public HexString getHFKEY6();
    
    @Annotations.RamGetter(EnumRamVariables.HFKEY7)
    public HexString getHFKEY7();
    
    @Annotations.RamGetter(EnumRamVariables.HFKEY8)
    public HexString getHFKEY8();
    
    @Annotations.RamGetter(EnumRamVariables.HFKEYRD1)
    public HexString getHFKEYRD1();
    
    @Annotations.RamGetter(EnumRamVariables.HFKEYRD2)
    public HexString getHFKEYRD2();
    
    @Annotations.RamGetter(EnumRamVariables.HFKEYRD3)
    public HexString getHFKEYRD3();
    
    @Annotations.RamGetter(EnumRamVariables.HFKEYRD4)
    public HexString getHFKEYRD4();
    
    @Annotations.RamGetter(EnumRamVariables.HFMCH0MOF)
    public HexString getHFMCH0MOF();
    
    @Annotations.RamGetter(EnumRamVariables.HFMCH0OMF)
    public HexString getHFMCH0OMF();
    
    @Annotations.RamGetter(EnumRamVariables.HFMCH0STF)
    public HexString getHFMCH0STF();
    
    @Annotations.RamGetter(EnumRamVariables.HFMCH0SYF)
    public HexString getHFMCH0SYF();
    
    @Annotations.RamGetter(EnumRamVariables.HFMCH2OMF)
    public HexString getHFMCH2OMF();
    
    @Annotations.RamGetter(EnumRamVariables.HFMCH2S6)
    public HexString getHFMCH2S6();
    
    @Annotations.RamGetter(EnumRamVariables.HFMCH2STF)
    public HexString getHFMCH2STF();
    
    @Annotations.RamGetter(EnumRamVariables.HFMFIELD)
    public HexString getHFMFIELD();
    
    @Annotations.RamGetter(EnumRamVariables.HFMODE)
    public HexString getHFMODE();
    
    @Annotations.RamGetter(EnumRamVariables.HFMOMSPROFB)
    public HexString getHFMOMSPROFB();
    
    @Annotations.RamGetter(EnumRamVariables.HFOM)
    public HexString getHFOM();
    
    @Annotations.RamGetter(EnumRamVariables.HFPERMINCH0)
    public HexString getHFPERMINCH0();
    
    @Annotations.RamGetter(EnumRamVariables.HFPERMINCH1)
    public HexString getHFPERMINCH1();
    
    @Annotations.RamGetter(EnumRamVariables.HFPSCOUNT)
    public HexString getHFPSCOUNT();
    
    @Annotations.RamGetter(EnumRamVariables.HFSYCAL)
    public HexString getHFSYCAL();
    
    @Annotations.RamGetter(EnumRamVariables.HFSYNC)
    public HexString getHFSYNC();
    
    @Annotations.RamGetter(EnumRamVariables.HFTELTYPE)
    public HexString getHFTELTYPE();
    
    @Annotations.RamGetter(EnumRamVariables.HST)
    public HexString getHST();
    
    @Annotations.RamGetter(EnumRamVariables.HWOHF434)
    public HexString getHWOHF434();
    
    @Annotations.RamGetter(EnumRamVariables.HWOHF868)
    public HexString getHWOHF868();
    
    @Annotations.RamGetter(EnumRamVariables.HYSTERESE)
    public HexString getHYSTERESE();
    
    @Annotations.RamGetter(EnumRamVariables.HYWOL)
    public HexString getHYWOL();
    
    @Annotations.RamGetter(EnumRamVariables.ID)
    public HexString getID();
    
    /**
     * IRNRW is listed before IRDALLERRCNT, breaking the alphabetical run. Only the annotation
     * value binds a getter to its variable, so its position here does not matter.
     */
    @Annotations.RamGetter(EnumRamVariables.IRNRW)
    public HexString getIRNRW();
    
    /**
     * The method uses mixed case while the constant is IRDALLERRCNT. The annotation value picks
     * the variable, not the method name. Renaming the method keeps it reading the same entry, but
     * changing the constant in the annotation moves it to another one.
     */
    @Annotations.RamGetter(EnumRamVariables.IRDALLERRCNT)
    public HexString getIrDALLErrCnt();
    
    @Annotations.RamGetter(EnumRamVariables.KA)
    public HexString getKA();
    
    @Annotations.RamGetter(EnumRamVariables.KB)
    public HexString getKB();
    
    @Annotations.RamGetter(EnumRamVariables.KEITA)
    public HexString getKEITA();
    
    /**
     * KENNDT runs from 0 to 8, nine getters, while the KENNT run below goes from 0 to 9, ten
     * getters. Do not assume an index in one has a partner in the other.
     */
    @Annotations.RamGetter(EnumRamVariables.KENNDT0)
    public HexString getKENNDT0();
    
    @Annotations.RamGetter(EnumRamVariables.KENNDT1)
    public HexString getKENNDT1();
    
    @Annotations.RamGetter(EnumRamVariables.KENNDT2)
    public HexString getKENNDT2();
    
    @Annotations.RamGetter(EnumRamVariables.KENNDT3)
    public HexString getKENNDT3();
    
    @Annotations.RamGetter(EnumRamVariables.KENNDT4)
    public HexString getKENNDT4();
    
    @Annotations.RamGetter(EnumRamVariables.KENNDT5)
    public HexString getKENNDT5();
    
    @Annotations.RamGetter(EnumRamVariables.KENNDT6)
    public HexString getKENNDT6();
    
    @Annotations.RamGetter(EnumRamVariables.KENNDT7)
    public HexString getKENNDT7();
    
    @Annotations.RamGetter(EnumRamVariables.KENNDT8)
    public HexString getKENNDT8();
    
    @Annotations.RamGetter(EnumRamVariables.KENNT0)
    public HexString getKENNT0();
    
    @Annotations.RamGetter(EnumRamVariables.KENNT1)
    public HexString getKENNT1();
    
    @Annotations.RamGetter(EnumRamVariables.KENNT2)
    public HexString getKENNT2();
    
    @Annotations.RamGetter(EnumRamVariables.KENNT3)
    public HexString getKENNT3();
    
    @Annotations.RamGetter(EnumRamVariables.KENNT4)
    public HexString getKENNT4();
    
    @Annotations.RamGetter(EnumRamVariables.KENNT5)
    public HexString getKENNT5();
    
    @Annotations.RamGetter(EnumRamVariables.KENNT6)
    public HexString getKENNT6();
    
    @Annotations.RamGetter(EnumRamVariables.KENNT7)
    public HexString getKENNT7();
    
    @Annotations.RamGetter(EnumRamVariables.KENNT8)
    public HexString getKENNT8();
    
    @Annotations.RamGetter(EnumRamVariables.KENNT9)
    public HexString getKENNT9();
    
    @Annotations.RamGetter(EnumRamVariables.KOEFFUP0)
    public HexString getKOEFFUP0();
    
    @Annotations.RamGetter(EnumRamVariables.KOEFFUP1)
    public HexString getKOEFFUP1();
    
    @Annotations.RamGetter(EnumRamVariables.KOEFFUP2)
    public HexString getKOEFFUP2();
    
    @Annotations.RamGetter(EnumRamVariables.KOEFFUP3)
    public HexString getKOEFFUP3();
    
    @Annotations.RamGetter(EnumRamVariables.KOMMAKF)
    public HexString getKOMMAKF();
    
    @Annotations.RamGetter(EnumRamVariables.KOMMAQ)
    public HexString getKOMMAQ();
    
    @Annotations.RamGetter(EnumRamVariables.KOMMAV)
    public HexString getKOMMAV();
    
    /**
     * The constant carries a _RESERVIERT suffix that the method spells as Reserviert. The
     * annotation holds the exact constant, so keep the two in step whenever either one is renamed.
     */
    @Annotations.RamGetter(EnumRamVariables.KOMMAV_RESERVIERT)
    public HexString getKOMMAVReserviert();
    
    @Annotations.RamGetter(EnumRamVariables.KTD)
    public HexString getKTD();
    
    @Annotations.RamGetter(EnumRamVariables.KTRF)
    public HexString getKTRF();
    
    @Annotations.RamGetter(EnumRamVariables.LAGERM)
    public HexString getLAGERM();
    
    @Annotations.RamGetter(EnumRamVariables.LAGMEN)
    public HexString getLAGMEN();
    
    @Annotations.RamGetter(EnumRamVariables.LCDOFF)
    public HexString getLCDOFF();
    
    /**
     * Same naming split as KOMMAV_RESERVIERT: the annotation names LCDSTATU_RESERVIERT, and the
     * method name has no bearing on which variable is read.
     */
    @Annotations.RamGetter(EnumRamVariables.LCDSTATU_RESERVIERT)
    public HexString getLCDSTATUReserviert();
    
    @Annotations.RamGetter(EnumRamVariables.LIMITEL)
    public HexString getLIMITEL();
    
    @Annotations.RamGetter(EnumRamVariables.LIMITLE)
    public HexString getLIMITLE();
    
    @Annotations.RamGetter(EnumRamVariables.LIMITNU)
    public HexString getLIMITNU();
    
    @Annotations.RamGetter(EnumRamVariables.LIMITRF)
    public HexString getLIMITRF();
    
    @Annotations.RamGetter(EnumRamVariables.LOGKD)
    public HexString getLOGKD();
    
    @Annotations.RamGetter(EnumRamVariables.LOGKDQ)
    public HexString getLOGKDQ();
    
    @Annotations.RamGetter(EnumRamVariables.LOGKM)
    public HexString getLOGKM();
    
    @Annotations.RamGetter(EnumRamVariables.LOGKO)
    public HexString getLOGKO();
    
    /**
     * LOOPTABE6 stands alone, while LOOPTABS runs from 1 to 6. Below, NOLOOP runs only from 2 to
     * 6, so the three groups do not line up one to one by number.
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
    
    @Annotations.RamGetter(EnumRamVariables.LTD)
    public HexString getLTD();
    
    
    /**
     * The getter for LOGGINGDUMMY sits after LTD rather than in alphabetical order, and its name
     * is in mixed case. The annotation still binds it to LOGGINGDUMMY, so moving or renaming the
     * method does not change what it reads.
     */
    @Annotations.RamGetter(EnumRamVariables.LOGGINGDUMMY)
    public HexString getLoggingDummy();
      
    /**
     * MASTERPASS0, MASTERPASS1 and MASTERPWEN are three distinct entries. Each one returns only
     * its own raw value, and none is combined with the others here.
     */
    @Annotations.RamGetter(EnumRamVariables.MASTERPASS0)
    public HexString getMASTERPASS0();
    
    @Annotations.RamGetter(EnumRamVariables.MASTERPASS1)
    public HexString getMASTERPASS1();
    
    @Annotations.RamGetter(EnumRamVariables.MASTERPWEN)
    public HexString getMASTERPWEN();
    
    @Annotations.RamGetter(EnumRamVariables.MAXNV)
    public HexString getMAXNV();
    
    @Annotations.RamGetter(EnumRamVariables.METERSIZE)
    public HexString getMETERSIZE();
    
    @Annotations.RamGetter(EnumRamVariables.METERTYPE)
    public HexString getMETERTYPE();
    
    @Annotations.RamGetter(EnumRamVariables.MINUS)
    public HexString getMINUS();
    
    @Annotations.RamGetter(EnumRamVariables.MTMINUTECNT1)
    public HexString getMTMINUTECNT1();
    
    @Annotations.RamGetter(EnumRamVariables.MTMINUTECNT2)
    public HexString getMTMINUTECNT2();
    
    @Annotations.RamGetter(EnumRamVariables.MTTHRS1)
    public HexString getMTTHRS1();
    
    @Annotations.RamGetter(EnumRamVariables.MTTHRS2)
    public HexString getMTTHRS2();
    
    @Annotations.RamGetter(EnumRamVariables.NNUM)
    public HexString getNNUM();
    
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
    
    @Annotations.RamGetter(EnumRamVariables.NOTLATAS)
    public HexString getNOTLATAS();
    
    @Annotations.RamGetter(EnumRamVariables.OFFSET)
    public HexString getOFFSET();
    
    @Annotations.RamGetter(EnumRamVariables.ONTIME)
    public HexString getONTIME();
    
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
    
    @Annotations.RamGetter(EnumRamVariables.OTAADCCUR)
    public HexString getOTAADCCUR();
    
    @Annotations.RamGetter(EnumRamVariables.OTAADCMAX)
    public HexString getOTAADCMAX();
    
    @Annotations.RamGetter(EnumRamVariables.OTAADCMIN)
    public HexString getOTAADCMIN();
    
    @Annotations.RamGetter(EnumRamVariables.OTAADCOLD)
    public HexString getOTAADCOLD();
    
    @Annotations.RamGetter(EnumRamVariables.OTADCLOG)
    public HexString getOTADCLOG();
    
    @Annotations.RamGetter(EnumRamVariables.OTADTIME)
    public HexString getOTADTIME();
    
    @Annotations.RamGetter(EnumRamVariables.OTANV)
    public HexString getOTANV();
    
    @Annotations.RamGetter(EnumRamVariables.OTAST)
    public HexString getOTAST();
    
    @Annotations.RamGetter(EnumRamVariables.OVFLEVTCNT)
    public HexString getOVFLEVTCNT();
    
    @Annotations.RamGetter(EnumRamVariables.OVFLLASTSEC)
    public HexString getOVFLLASTSEC();
    
    @Annotations.RamGetter(EnumRamVariables.OVFLSECCNT)
    public HexString getOVFLSECCNT();
    
    /**
     * OWSNMPID without a suffix is its own constant, separate from the indexed OWSNMPID0 to
     * OWSNMPID39 and from the B, L and O variants further down.
     */
    @Annotations.RamGetter(EnumRamVariables.OWSNMPID)
    public HexString getOWSNMPID();
    
    @Annotations.RamGetter(EnumRamVariables.OWSNMPID0)
    public HexString getOWSNMPID0();
    
    @Annotations.RamGetter(EnumRamVariables.OWSNMPID1)
    public HexString getOWSNMPID1();
    
    /**
     * The indexed OWSNMPID getters are sorted as text, so 10 to 19 come between 1 and 2, and 20 to
     * 29 come between 2 and 3. Before adding an index, search the whole block, because a duplicate
     * or a gap is easy to miss in this order. The full set is 0 to 39, forty getters.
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
     * The B, L and O suffixes are separate constants, not indices. They follow OWSNMPID9 only
     * because of the text sort.
     */
    @Annotations.RamGetter(EnumRamVariables.OWSNMPIDB)
    public HexString getOWSNMPIDB();
    
    @Annotations.RamGetter(EnumRamVariables.OWSNMPIDL)
    public HexString getOWSNMPIDL();
    
    @Annotations.RamGetter(EnumRamVariables.OWSNMPIDO)
    public HexString getOWSNMPIDO();
    
    @Annotations.RamGetter(EnumRamVariables.P11AKK)
    public HexString getP11AKK();
    
    @Annotations.RamGetter(EnumRamVariables.P12AKK)
    public HexString getP12AKK();
    
    @Annotations.RamGetter(EnumRamVariables.P2AKK)
    public HexString getP2AKK();
    
    @Annotations.RamGetter(EnumRamVariables.PARAMCRC)
    public HexString getPARAMCRC();
    
    @Annotations.RamGetter(EnumRamVariables.PHASE1)
    public HexString getPHASE1();
    
    @Annotations.RamGetter(EnumRamVariables.PHASE2)
    public HexString getPHASE2();
    
    @Annotations.RamGetter(EnumRamVariables.PHASMW)
    public HexString getPHASMW();
    
    @Annotations.RamGetter(EnumRamVariables.PL0TIME)
    public HexString getPL0TIME();
    
    @Annotations.RamGetter(EnumRamVariables.PLEV)
    public HexString getPLEV();
    
    @Annotations.RamGetter(EnumRamVariables.PLEVNDEF)
    public HexString getPLEVNDEF();
    
    @Annotations.RamGetter(EnumRamVariables.PLTASDC)
    public HexString getPLTASDC();
    
    @Annotations.RamGetter(EnumRamVariables.PLTASDT)
    public HexString getPLTASDT();
    
    @Annotations.RamGetter(EnumRamVariables.PLTASST)
    public HexString getPLTASST();
    
    @Annotations.RamGetter(EnumRamVariables.PLUS)
    public HexString getPLUS();
    
    @Annotations.RamGetter(EnumRamVariables.PRIOSAL)
    public HexString getPRIOSAL();
    
    @Annotations.RamGetter(EnumRamVariables.PUDAUER)
    public HexString getPUDAUER();
    
    @Annotations.RamGetter(EnumRamVariables.PUDHIGH)
    public HexString getPUDHIGH();
    
    @Annotations.RamGetter(EnumRamVariables.PUDLOW)
    public HexString getPUDLOW();
    
    @Annotations.RamGetter(EnumRamVariables.PULS1DEF)
    public HexString getPULS1DEF();
    
    @Annotations.RamGetter(EnumRamVariables.PULS2DEF)
    public HexString getPULS2DEF();
    
    @Annotations.RamGetter(EnumRamVariables.PULSERR)
    public HexString getPULSERR();
    
    /**
     * PULSSLOWV and PULSSLOWV_RESERVIERT are two different entries. Pick the getter by its
     * annotation constant, since the names differ only by the suffix.
     */
    @Annotations.RamGetter(EnumRamVariables.PULSSLOWV)
    public HexString getPULSSLOWV();
    
    /**
     * As with the other reserved getters, the method spells the suffix as Reserviert and the
     * annotation holds PULSSLOWV_RESERVIERT exactly, so a rename must keep both in step.
     */
    @Annotations.RamGetter(EnumRamVariables.PULSSLOWV_RESERVIERT)
    public HexString getPULSSLOWVReserviert();
    


}
