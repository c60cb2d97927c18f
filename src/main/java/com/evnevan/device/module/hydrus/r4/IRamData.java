package com.evnevan.device.module.hydrus.r4;

import static com.evnevan.device.module.hydrus.r4.EnumRamVariables.*;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.evnevan.device.module.hydrus.r4.Annotations.RamGetter;
import com.evnevan.device.module.hydrus.r4.Annotations.RamSetter;

/**
 * Getters and setters for RAM variables, each mapped to its entry in EnumRamVariables
 * through the RamGetter or RamSetter annotation.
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

   
   /**
    * Every getter returns the raw HexString of one variable, and this interface does no scaling,
    * sign handling or unit conversion, so callers must interpret the bytes themselves. Each enum
    * constant appears in exactly one annotation in this file. A new variable needs both a constant
    * in EnumRamVariables and a getter annotated with it.
    */
   @Annotations.RamGetter(EnumRamVariables.PULSTMIN)
   public HexString getPULSTMIN();
   @Annotations.RamGetter(EnumRamVariables.PURUN)
   public HexString getPURUN();
   @Annotations.RamGetter(EnumRamVariables.PUVOLAK)
   public HexString getPUVOLAK();
   @Annotations.RamGetter(EnumRamVariables.PUWERT)
   public HexString getPUWERT();
   @Annotations.RamGetter(EnumRamVariables.QMINPERIOD)
   public HexString getQMINPERIOD();
   @Annotations.RamGetter(EnumRamVariables.QMINRESCNT)
   public HexString getQMINRESCNT();
   @Annotations.RamGetter(EnumRamVariables.RADIODCT)
   public HexString getRADIODCT();
   @Annotations.RamGetter(EnumRamVariables.RADIODEBUG)
   public HexString getRADIODEBUG();
   @Annotations.RamGetter(EnumRamVariables.RADIODIS)
   public HexString getRADIODIS();
   @Annotations.RamGetter(EnumRamVariables.RADIODISABLE)
   public HexString getRADIODISABLE();
   @Annotations.RamGetter(EnumRamVariables.RADIOENCRYPT)
   public HexString getRADIOENCRYPT();
   @Annotations.RamGetter(EnumRamVariables.RADIOFR)
   public HexString getRADIOFR();
   @Annotations.RamGetter(EnumRamVariables.RADIOINST)
   public HexString getRADIOINST();
   @Annotations.RamGetter(EnumRamVariables.RADIONF)
   public HexString getRADIONF();
   @Annotations.RamGetter(EnumRamVariables.RADIOON)
   public HexString getRADIOON();
   @Annotations.RamGetter(EnumRamVariables.RADIOSSTA)
   public HexString getRADIOSSTA();
   @Annotations.RamGetter(EnumRamVariables.RAMCRC)
   public HexString getRAMCRC();
   @Annotations.RamGetter(EnumRamVariables.RATEDEF)
   public HexString getRATEDEF();
   /**
    * The getter name ends in "Reserviert" but the constant is RATEDEF_RESERVIERT. As with
    * getSyncFailedCnt, only the annotation argument ties this getter to its variable. It reads a
    * different constant from RATEDEF above, which has its own getter.
    */
   @Annotations.RamGetter(EnumRamVariables.RATEDEF_RESERVIERT)
   public HexString getRATEDEFReserviert();
   @Annotations.RamGetter(EnumRamVariables.RATEMAX)
   public HexString getRATEMAX();
   @Annotations.RamGetter(EnumRamVariables.RATEREL)
   public HexString getRATEREL();
   @Annotations.RamGetter(EnumRamVariables.RATERELDIR)
   public HexString getRATERELDIR();
   @Annotations.RamGetter(EnumRamVariables.READLEN)
   public HexString getREADLEN();
   @Annotations.RamGetter(EnumRamVariables.READPTR)
   public HexString getREADPTR();
   @Annotations.RamGetter(EnumRamVariables.REGULIER)
   public HexString getREGULIER();
   @Annotations.RamGetter(EnumRamVariables.REMABATD)
   public HexString getREMABATD();
   @Annotations.RamGetter(EnumRamVariables.REMABATL)
   public HexString getREMABATL();
   @Annotations.RamGetter(EnumRamVariables.REVERSEV)
   public HexString getREVERSEV();
   @Annotations.RamGetter(EnumRamVariables.REVERSEVL)
   public HexString getREVERSEVL();
   @Annotations.RamGetter(EnumRamVariables.RMBDLIMIT)
   public HexString getRMBDLIMIT();
   @Annotations.RamGetter(EnumRamVariables.RMBQNORM)
   public HexString getRMBQNORM();
   @Annotations.RamGetter(EnumRamVariables.RMBQRADIO)
   public HexString getRMBQRADIO();
   @Annotations.RamGetter(EnumRamVariables.SEKUNDE)
   public HexString getSEKUNDE();
   @Annotations.RamGetter(EnumRamVariables.SFCNT)
   public HexString getSFCNT();
   @Annotations.RamGetter(EnumRamVariables.SHOWLOCK)
   public HexString getSHOWLOCK();
   @Annotations.RamGetter(EnumRamVariables.SMED)
   public HexString getSMED();
   @Annotations.RamGetter(EnumRamVariables.ST1DATEA)
   public HexString getST1DATEA();
   @Annotations.RamGetter(EnumRamVariables.ST1DATEV)
   public HexString getST1DATEV();
   @Annotations.RamGetter(EnumRamVariables.ST1DATEZ)
   public HexString getST1DATEZ();
   @Annotations.RamGetter(EnumRamVariables.ST1VOLA)
   public HexString getST1VOLA();
   @Annotations.RamGetter(EnumRamVariables.ST1VOLF)
   public HexString getST1VOLF();
   @Annotations.RamGetter(EnumRamVariables.ST1VOLFV)
   public HexString getST1VOLFV();
   @Annotations.RamGetter(EnumRamVariables.ST1VOLR)
   public HexString getST1VOLR();
   @Annotations.RamGetter(EnumRamVariables.ST1VOLRV)
   public HexString getST1VOLRV();
   @Annotations.RamGetter(EnumRamVariables.ST1VOLSV)
   public HexString getST1VOLSV();
   @Annotations.RamGetter(EnumRamVariables.STATCRYPTOFF)
   public HexString getSTATCRYPTOFF();
   /**
    * STUETZ01 through STUETZ89 form a numbered series with two-digit, zero-padded suffixes. Each
    * number has its own constant and getter, and this interface offers no indexed access.
    * Extending the series past 89 means adding a constant and a getter for every new entry.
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
   @Annotations.RamGetter(EnumRamVariables.STUETZ89)
   public HexString getSTUETZ89();
   @Annotations.RamGetter(EnumRamVariables.SWBUILD)
   public HexString getSWBUILD();
   @Annotations.RamGetter(EnumRamVariables.SWMETROLOGICAL)
   public HexString getSWMETROLOGICAL();
   /**
    * The method name is in mixed case while the constant is SYNCFAILEDCNT, so the name does not
    * determine the variable read; the annotation argument does. Renaming the method leaves the
    * variable unchanged, while changing the argument changes what is read.
    */
   @Annotations.RamGetter(EnumRamVariables.SYNCFAILEDCNT)
   public HexString getSyncFailedCnt();
   @Annotations.RamGetter(EnumRamVariables.TASKEN)
   public HexString getTASKEN();
   @Annotations.RamGetter(EnumRamVariables.TASTE)
   public HexString getTASTE();
   @Annotations.RamGetter(EnumRamVariables.TCALC)
   public HexString getTCALC();
   @Annotations.RamGetter(EnumRamVariables.TINTMASK)
   public HexString getTINTMASK();
   @Annotations.RamGetter(EnumRamVariables.TMESS)
   public HexString getTMESS();
   @Annotations.RamGetter(EnumRamVariables.TNADC)
   public HexString getTNADC();
   @Annotations.RamGetter(EnumRamVariables.TRFC)
   public HexString getTRFC();
   @Annotations.RamGetter(EnumRamVariables.TRFD)
   public HexString getTRFD();
   @Annotations.RamGetter(EnumRamVariables.TVOLNOT)
   public HexString getTVOLNOT();
   @Annotations.RamGetter(EnumRamVariables.US4MCAL)
   public HexString getUS4MCAL();
   @Annotations.RamGetter(EnumRamVariables.USDEBUG)
   public HexString getUSDEBUG();
   @Annotations.RamGetter(EnumRamVariables.USDFCNT)
   public HexString getUSDFCNT();
   @Annotations.RamGetter(EnumRamVariables.USDIFFT)
   public HexString getUSDIFFT();
   @Annotations.RamGetter(EnumRamVariables.USDS1US)
   public HexString getUSDS1US();
   @Annotations.RamGetter(EnumRamVariables.USDSCAL)
   public HexString getUSDSCAL();
   @Annotations.RamGetter(EnumRamVariables.USECHO)
   public HexString getUSECHO();
   @Annotations.RamGetter(EnumRamVariables.USERPASS0)
   public HexString getUSERPASS0();
   @Annotations.RamGetter(EnumRamVariables.USERPASS1)
   public HexString getUSERPASS1();
   @Annotations.RamGetter(EnumRamVariables.USERPWEN)
   public HexString getUSERPWEN();
   @Annotations.RamGetter(EnumRamVariables.USERRCNT)
   public HexString getUSERRCNT();
   @Annotations.RamGetter(EnumRamVariables.USINT)
   public HexString getUSINT();
   @Annotations.RamGetter(EnumRamVariables.USMES8HZ)
   public HexString getUSMES8HZ();
   @Annotations.RamGetter(EnumRamVariables.USMESS)
   public HexString getUSMESS();
   @Annotations.RamGetter(EnumRamVariables.USMNEG)
   public HexString getUSMNEG();
   @Annotations.RamGetter(EnumRamVariables.USNQO)
   public HexString getUSNQO();
   @Annotations.RamGetter(EnumRamVariables.USOKFLAG)
   public HexString getUSOKFLAG();
   @Annotations.RamGetter(EnumRamVariables.USOKTIME)
   public HexString getUSOKTIME();
   @Annotations.RamGetter(EnumRamVariables.USOKTPRE)
   public HexString getUSOKTPRE();
   @Annotations.RamGetter(EnumRamVariables.USSWDELY)
   public HexString getUSSWDELY();
   @Annotations.RamGetter(EnumRamVariables.USTSTES)
   public HexString getUSTSTES();
   @Annotations.RamGetter(EnumRamVariables.USTSTHWE)
   public HexString getUSTSTHWE();
   @Annotations.RamGetter(EnumRamVariables.USVNCNT)
   public HexString getUSVNCNT();
   @Annotations.RamGetter(EnumRamVariables.UVIRDARQ)
   public HexString getUVIRDARQ();
   @Annotations.RamGetter(EnumRamVariables.UVIRDATQ)
   public HexString getUVIRDATQ();
   @Annotations.RamGetter(EnumRamVariables.UVMBUSTQ)
   public HexString getUVMBUSTQ();
   /**
    * UVOUTTL, UVOUTTLIRDA and UVOUTTLMBUS are three separate constants, each read by its own
    * getter. The suffixed values are not derived from the plain one anywhere in this interface.
    */
   @Annotations.RamGetter(EnumRamVariables.UVOUTTL)
   public HexString getUVOUTTL();
   @Annotations.RamGetter(EnumRamVariables.UVOUTTLIRDA)
   public HexString getUVOUTTLIRDA();
   @Annotations.RamGetter(EnumRamVariables.UVOUTTLMBUS)
   public HexString getUVOUTTLMBUS();
   @Annotations.RamGetter(EnumRamVariables.UVOWNAD)
   public HexString getUVOWNAD();
   /**
    * UVRAMT appears alone and then with suffixes 0 to 7. The unsuffixed getter reads its own
    * constant, UVRAMT, which is a separate variable from UVRAMT0, not another name for it.
    */
   @Annotations.RamGetter(EnumRamVariables.UVRAMT)
   public HexString getUVRAMT();
   @Annotations.RamGetter(EnumRamVariables.UVRAMT0)
   public HexString getUVRAMT0();
   @Annotations.RamGetter(EnumRamVariables.UVRAMT1)
   public HexString getUVRAMT1();
   @Annotations.RamGetter(EnumRamVariables.UVRAMT2)
   public HexString getUVRAMT2();
   @Annotations.RamGetter(EnumRamVariables.UVRAMT3)
   public HexString getUVRAMT3();
   @Annotations.RamGetter(EnumRamVariables.UVRAMT4)
   public HexString getUVRAMT4();
   @Annotations.RamGetter(EnumRamVariables.UVRAMT5)
   public HexString getUVRAMT5();
   @Annotations.RamGetter(EnumRamVariables.UVRAMT6)
   public HexString getUVRAMT6();
   @Annotations.RamGetter(EnumRamVariables.UVRAMT7)
   public HexString getUVRAMT7();
   /**
    * This group has the same shape as the UVRAMT group: UVRAMTF alone, then UVRAMTF0 to UVRAMTF7,
    * each bound to its own constant.
    */
   @Annotations.RamGetter(EnumRamVariables.UVRAMTF)
   public HexString getUVRAMTF();
   @Annotations.RamGetter(EnumRamVariables.UVRAMTF0)
   public HexString getUVRAMTF0();
   @Annotations.RamGetter(EnumRamVariables.UVRAMTF1)
   public HexString getUVRAMTF1();
   @Annotations.RamGetter(EnumRamVariables.UVRAMTF2)
   public HexString getUVRAMTF2();
   @Annotations.RamGetter(EnumRamVariables.UVRAMTF3)
   public HexString getUVRAMTF3();
   @Annotations.RamGetter(EnumRamVariables.UVRAMTF4)
   public HexString getUVRAMTF4();
   @Annotations.RamGetter(EnumRamVariables.UVRAMTF5)
   public HexString getUVRAMTF5();
   @Annotations.RamGetter(EnumRamVariables.UVRAMTF6)
   public HexString getUVRAMTF6();
   @Annotations.RamGetter(EnumRamVariables.UVRAMTF7)
   public HexString getUVRAMTF7();
   /**
    * UVRAMTM appears alone, then with suffixes 0 to 6 only. The UVRAMT and UVRAMTF groups have
    * eight suffixed getters each, but this group has no UVRAMTM7 getter. Code that walks all three
    * groups by suffix must not assume eight entries here.
    */
   @Annotations.RamGetter(EnumRamVariables.UVRAMTM)
   public HexString getUVRAMTM();
   @Annotations.RamGetter(EnumRamVariables.UVRAMTM0)
   public HexString getUVRAMTM0();
   @Annotations.RamGetter(EnumRamVariables.UVRAMTM1)
   public HexString getUVRAMTM1();
   @Annotations.RamGetter(EnumRamVariables.UVRAMTM2)
   public HexString getUVRAMTM2();
   @Annotations.RamGetter(EnumRamVariables.UVRAMTM3)
   public HexString getUVRAMTM3();
   @Annotations.RamGetter(EnumRamVariables.UVRAMTM4)
   public HexString getUVRAMTM4();
   @Annotations.RamGetter(EnumRamVariables.UVRAMTM5)
   public HexString getUVRAMTM5();
   @Annotations.RamGetter(EnumRamVariables.UVRAMTM6)
   public HexString getUVRAMTM6();

	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#UVRAMTM7}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.UVRAMTM7)
	HexString getUVRAMTM7();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#UVRAMTM8}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.UVRAMTM8)
	HexString getUVRAMTM8();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#UVRAMTM9}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.UVRAMTM9)
	HexString getUVRAMTM9();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLAKF}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLAKF)
	HexString getVOLAKF();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLAKFRAC}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLAKFRAC)
	HexString getVOLAKFRAC();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLAKR}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLAKR)
	HexString getVOLAKR();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLAKS}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLAKS)
	HexString getVOLAKS();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLCAL0}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLCAL0)
	HexString getVOLCAL0();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLCAL1}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLCAL1)
	HexString getVOLCAL1();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLCAL2}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLCAL2)
	HexString getVOLCAL2();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLCAL3}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLCAL3)
	HexString getVOLCAL3();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLCAL4}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLCAL4)
	HexString getVOLCAL4();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLCAL5}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLCAL5)
	HexString getVOLCAL5();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLCAL6}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLCAL6)
	HexString getVOLCAL6();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLCAL7}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLCAL7)
	HexString getVOLCAL7();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLCAL8}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLCAL8)
	HexString getVOLCAL8();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLCAL9}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLCAL9)
	HexString getVOLCAL9();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRCUR}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRCUR)
	HexString getVOLRCUR();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRDAY1}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRDAY1)
	HexString getVOLRDAY1();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRDAY2}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRDAY2)
	HexString getVOLRDAY2();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRDAY3}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRDAY3)
	HexString getVOLRDAY3();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRDAY4}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRDAY4)
	HexString getVOLRDAY4();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRDAY5}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRDAY5)
	HexString getVOLRDAY5();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRDAY6}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRDAY6)
	HexString getVOLRDAY6();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRDAY7}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRDAY7)
	HexString getVOLRDAY7();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR1}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR1)
	HexString getVOLRHOUR1();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR10}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR10)
	HexString getVOLRHOUR10();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR11}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR11)
	HexString getVOLRHOUR11();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR12}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR12)
	HexString getVOLRHOUR12();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR13}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR13)
	HexString getVOLRHOUR13();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR14}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR14)
	HexString getVOLRHOUR14();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR15}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR15)
	HexString getVOLRHOUR15();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR16}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR16)
	HexString getVOLRHOUR16();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR17}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR17)
	HexString getVOLRHOUR17();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR18}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR18)
	HexString getVOLRHOUR18();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR19}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR19)
	HexString getVOLRHOUR19();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR2}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR2)
	HexString getVOLRHOUR2();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR20}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR20)
	HexString getVOLRHOUR20();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR21}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR21)
	HexString getVOLRHOUR21();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR22}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR22)
	HexString getVOLRHOUR22();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR23}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR23)
	HexString getVOLRHOUR23();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR24}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR24)
	HexString getVOLRHOUR24();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR3}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR3)
	HexString getVOLRHOUR3();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR4}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR4)
	HexString getVOLRHOUR4();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR5}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR5)
	HexString getVOLRHOUR5();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR6}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR6)
	HexString getVOLRHOUR6();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR7}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR7)
	HexString getVOLRHOUR7();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR8}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR8)
	HexString getVOLRHOUR8();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR9}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR9)
	HexString getVOLRHOUR9();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLSLEGALV}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLSLEGALV)
	HexString getVOLSLEGALV();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLUNIT}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLUNIT)
	HexString getVOLUNIT();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLUNIT_RESERVIERT}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLUNIT_RESERVIERT)
	HexString getVOLUNITReserviert();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#W2TL}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.W2TL)
	HexString getW2TL();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#WNUM}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.WNUM)
	HexString getWNUM();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#WTEN}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.WTEN)
	HexString getWTEN();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#WTRINST}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.WTRINST)
	HexString getWTRINST();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#ZCC1ERR}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.ZCC1ERR)
	HexString getZCC1ERR();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#ZCF1ERR}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.ZCF1ERR)
	HexString getZCF1ERR();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#ZCF4ERR}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.ZCF4ERR)
	HexString getZCF4ERR();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#ZCF5ERR}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.ZCF5ERR)
	HexString getZCF5ERR();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#ZCF7ERR}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.ZCF7ERR)
	HexString getZCF7ERR();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#ZTEMPC}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.ZTEMPC)
	HexString getZTEMPC();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#ZTEMPCAMAX}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.ZTEMPCAMAX)
	HexString getZTEMPCAMAX();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#ZTEMPCMAX}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.ZTEMPCMAX)
	HexString getZTEMPCMAX();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#ZTEMPF}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.ZTEMPF)
	HexString getZTEMPF();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#ZVDUFLU}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.ZVDUFLU)
	HexString getZVDUFLU();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#ZVERRBI}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.ZVERRBI)
	HexString getZVERRBI();
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ACTEVTFORLOG}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ACTEVTFORLOG)
	void setACTEVTFORLOG(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ACTEVTLOGERR7}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ACTEVTLOGERR7)
	void setACTEVTLOGERR7(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ACTEVTLOGERRH}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ACTEVTLOGERRH)
	void setACTEVTLOGERRH(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ACTEVTLOGLED}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ACTEVTLOGLED)
	void setACTEVTLOGLED(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ACTEVTLOGLT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ACTEVTLOGLT)
	void setACTEVTLOGLT(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ACTEVTLOGNU}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ACTEVTLOGNU)
	void setACTEVTLOGNU(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ADEPROTOCOL}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ADEPROTOCOL)
	void setADEPROTOCOL(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ADIR}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ADIR)
	void setADIR(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#AFLMCNT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.AFLMCNT)
	void setAFLMCNT(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#AKCLR}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.AKCLR)
	void setAKCLR(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALENEL}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALENEL)
	void setALENEL(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALENEP}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALENEP)
	void setALENEP(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALENERR}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALENERR)
	void setALENERR(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALENLED}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALENLED)
	void setALENLED(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALENLT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALENLT)
	void setALENLT(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALENMASK}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALENMASK)
	void setALENMASK(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALENME}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALENME)
	void setALENME(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALENNU}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALENNU)
	void setALENNU(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALENOVFL}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALENOVFL)
	void setALENOVFL(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALENRF}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALENRF)
	void setALENRF(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALFEL}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALFEL)
	void setALFEL(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALFEP}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALFEP)
	void setALFEP(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALFLED}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALFLED)
	void setALFLED(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALFLT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALFLT)
	void setALFLT(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALFME}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALFME)
	void setALFME(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALFNU}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALFNU)
	void setALFNU(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALFOVFL}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALFOVFL)
	void setALFOVFL(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALFRF}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALFRF)
	void setALFRF(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALFRFEVTLOG}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALFRFEVTLOG)
	void setALFRFEVTLOG(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALHTCEP}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALHTCEP)
	void setALHTCEP(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALHTCLED}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALHTCLED)
	void setALHTCLED(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALHTCLT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALHTCLT)
	void setALHTCLT(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALHTCME}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALHTCME)
	void setALHTCME(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALHTCOVFL}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALHTCOVFL)
	void setALHTCOVFL(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALHTCRF}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALHTCRF)
	void setALHTCRF(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALHTIMED}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALHTIMED)
	void setALHTIMED(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALMPLE}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALMPLE)
	void setALMPLE(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALMPNU}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALMPNU)
	void setALMPNU(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALSDCLE}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALSDCLE)
	void setALSDCLE(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALSDCLT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALSDCLT)
	void setALSDCLT(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALSDCME}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALSDCME)
	void setALSDCME(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALSDCNU}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALSDCNU)
	void setALSDCNU(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ANLDT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ANLDT)
	void setANLDT(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ANLMW}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ANLMW)
	void setANLMW(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ANLMW2}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ANLMW2)
	void setANLMW2(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ATELORTEL}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ATELORTEL)
	void setATELORTEL(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ATELORTEL_RESERVIERT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ATELORTEL_RESERVIERT)
	void setATELORTELReserviert(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#BATDATE}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.BATDATE)
	void setBATDATE(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#BATDAYS}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.BATDAYS)
	void setBATDAYS(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#BCRIFACT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.BCRIFACT)
	void setBCRIFACT(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#BCRITLIM}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.BCRITLIM)
	void setBCRITLIM(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#BCRITREF}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.BCRITREF)
	void setBCRITREF(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#BCRIVIF}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.BCRIVIF)
	void setBCRIVIF(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#BTSTAU}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.BTSTAU)
	void setBTSTAU(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#BTT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.BTT)
	void setBTT(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#BTTSTOP}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.BTTSTOP)
	void setBTTSTOP(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#BTU}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.BTU)
	void setBTU(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#BTU_ISR}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.BTU_ISR)
	void setBTUISR(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#CODECRC}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.CODECRC)
	void setCODECRC(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#COPYTBCCR0}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.COPYTBCCR0)
	void setCOPYTBCCR0(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#COPYTBCCR1}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.COPYTBCCR1)
	void setCOPYTBCCR1(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#COPYTBR}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.COPYTBR)
	void setCOPYTBR(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#CUSTADRA}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.CUSTADRA)
	void setCUSTADRA(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#CUSTADRM}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.CUSTADRM)
	void setCUSTADRM(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DATALOGPTR}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DATALOGPTR)
	void setDATALOGPTR(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DATEPL}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DATEPL)
	void setDATEPL(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DATEUS}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DATEUS)
	void setDATEUS(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DDTSWKOR}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DDTSWKOR)
	void setDDTSWKOR(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DEFAULTID}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DEFAULTID)
	void setDEFAULTID(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DIRMFW}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DIRMFW)
	void setDIRMFW(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DIRMLNLIM0}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DIRMLNLIM0)
	void setDIRMLNLIM0(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DIRMLX}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DIRMLX)
	void setDIRMLX(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DIRMRES}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DIRMRES)
	void setDIRMRES(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DIRMREV}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DIRMREV)
	void setDIRMREV(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DIRMRON}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DIRMRON)
	void setDIRMRON(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DIRMXOFF}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DIRMXOFF)
	void setDIRMXOFF(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISP}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISP)
	void setDISP(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPPTR}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPPTR)
	void setDISPPTR(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPT0MAX}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPT0MAX)
	void setDISPT0MAX(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB)
	void setDISPTAB(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB0}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB0)
	void setDISPTAB0(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB1}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB1)
	void setDISPTAB1(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB10}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB10)
	void setDISPTAB10(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB11}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB11)
	void setDISPTAB11(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB12}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB12)
	void setDISPTAB12(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB13}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB13)
	void setDISPTAB13(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB14}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB14)
	void setDISPTAB14(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB15}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB15)
	void setDISPTAB15(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB16}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB16)
	void setDISPTAB16(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB17}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB17)
	void setDISPTAB17(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB18}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB18)
	void setDISPTAB18(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB19}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB19)
	void setDISPTAB19(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB2}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB2)
	void setDISPTAB2(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB20}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB20)
	void setDISPTAB20(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB21}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB21)
	void setDISPTAB21(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB22}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB22)
	void setDISPTAB22(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB23}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB23)
	public void setDISPTAB23(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB24}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB24)
	public void setDISPTAB24(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB25}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB25)
	void setDISPTAB25(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB26}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB26)
	public void setDISPTAB26(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB27}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB27)
	public void setDISPTAB27(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB28}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB28)
	public void setDISPTAB28(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB29}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB29)
	void setDISPTAB29(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB3}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB3)
	void setDISPTAB3(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB4}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB4)
	void setDISPTAB4(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB5}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB5)
	void setDISPTAB5(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB6}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB6)
	void setDISPTAB6(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB7}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB7)
	void setDISPTAB7(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB8}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB8)
	void setDISPTAB8(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB9}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB9)
	void setDISPTAB9(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DTFZEIT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DTFZEIT)
	void setDTFZEIT(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DTNORM}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DTNORM)
	void setDTNORM(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DTSWKOR}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DTSWKOR)
	void setDTSWKOR(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DUFAMAX}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DUFAMAX)
	void setDUFAMAX(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DUFAMIN}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DUFAMIN)
	void setDUFAMIN(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DUFMAX}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DUFMAX)
	void setDUFMAX(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DUFMIN}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DUFMIN)
	void setDUFMIN(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DUMIT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DUMIT)
	void setDUMIT(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DUMIT_RESERVIERT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DUMIT_RESERVIERT)
	void setDUMITReserviert(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DUSMES8H}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DUSMES8H)
	void setDUSMES8H(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DVOLDUA}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DVOLDUA)
	void setDVOLDUA(final HexString value);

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

    @Annotations.RamGetter(EnumRamVariables.ACTEVTFORLOG)
    HexString getACTEVTFORLOG();

    @Annotations.RamGetter(EnumRamVariables.ALENEL)
    HexString getALENEL();

    @Annotations.RamGetter(EnumRamVariables.ALENEP)
    HexString getALENEP();

    @Annotations.RamGetter(EnumRamVariables.ALENLED)
    HexString getALENLED();

    @Annotations.RamGetter(EnumRamVariables.ALENLT)
    HexString getALENLT();

    @Annotations.RamGetter(EnumRamVariables.ALENME)
    HexString getALENME();

    @Annotations.RamGetter(EnumRamVariables.ALENNU)
    HexString getALENNU();

    @Annotations.RamGetter(EnumRamVariables.ALENOVFL)
    HexString getALENOVFL();

    @Annotations.RamGetter(EnumRamVariables.ALENRF)
    HexString getALENRF();

    @Annotations.RamGetter(EnumRamVariables.ALFRFEVTLOG)
    HexString getALFRFEVTLOG();

    @Annotations.RamGetter(EnumRamVariables.ALHTIMED)
    HexString getALHTIMED();

    @Annotations.RamGetter(EnumRamVariables.ALMPLE)
    HexString getALMPLE();

    @Annotations.RamGetter(EnumRamVariables.BATDATE)
    HexString getBATDATE();

    @Annotations.RamGetter(EnumRamVariables.BCRITLIM)
    HexString getBCRITLIM();

    @Annotations.RamGetter(EnumRamVariables.DATEPL)
    HexString getDATEPL();

    @Annotations.RamGetter(EnumRamVariables.DTFZEIT)
    HexString getDTFZEIT();

    @Annotations.RamGetter(EnumRamVariables.EEPROMLOGDAILY)
    HexString getEEPROMLOGDAILY();

    @Annotations.RamGetter(EnumRamVariables.ELALLEDCNT)
    HexString getELALLEDCNT();

    @Annotations.RamGetter(EnumRamVariables.ELALLEDDATE)
    HexString getELALLEDDATE();

    @Annotations.RamGetter(EnumRamVariables.ELALLEDDISLOGDT)
    HexString getELALLEDDISLOGDT();

    @Annotations.RamGetter(EnumRamVariables.ELALLTCNT)
    HexString getELALLTCNT();

    @Annotations.RamGetter(EnumRamVariables.ELALLTDATE)
    HexString getELALLTDATE();

    @Annotations.RamGetter(EnumRamVariables.ELALLTDISLOGDT)
    HexString getELALLTDISLOGDT();

    @Annotations.RamGetter(EnumRamVariables.ELALNUCNT)
    HexString getELALNUCNT();

    @Annotations.RamGetter(EnumRamVariables.ELALNUDATE)
    HexString getELALNUDATE();

    @Annotations.RamGetter(EnumRamVariables.ELALNUDISLOGDT)
    HexString getELALNUDISLOGDT();

    @Annotations.RamGetter(EnumRamVariables.ELALRFERRHCNT)
    HexString getELALRFERRHCNT();

    @Annotations.RamGetter(EnumRamVariables.ELALRFERRHDATE)
    HexString getELALRFERRHDATE();

    @Annotations.RamGetter(EnumRamVariables.ELALRFERRHDISLOGDT)
    HexString getELALRFERRHDISLOGDT();

    @Annotations.RamGetter(EnumRamVariables.ELERR7CNT)
    HexString getELERR7CNT();

    @Annotations.RamGetter(EnumRamVariables.ELERR7DATE)
    HexString getELERR7DATE();

    @Annotations.RamGetter(EnumRamVariables.ELERR7DISLOGDT)
    HexString getELERR7DISLOGDT();

    @Annotations.RamGetter(EnumRamVariables.ERRHOUR)
    HexString getERRHOUR();

    @Annotations.RamGetter(EnumRamVariables.ERROVFLEVTLOG)
    HexString getERROVFLEVTLOG();

    @Annotations.RamGetter(EnumRamVariables.EXTBATCHKENABLE)
    HexString getEXTBATCHKENABLE();

    @Annotations.RamGetter(EnumRamVariables.FLLOGMODE)
    HexString getFLLOGMODE();

    @Annotations.RamGetter(EnumRamVariables.HFAFIELD)
    HexString getHFAFIELD();

    @Annotations.RamGetter(EnumRamVariables.HFCH0INT)
    HexString getHFCH0INT();
}
