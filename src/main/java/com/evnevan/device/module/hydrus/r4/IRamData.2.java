package com.evnevan.device.module.hydrus.r4;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

// Exposes typed getters for RAM variables of the device.
// Each getter is annotated with the RAM variable it reads.
public interface IRamData extends IGenericRamData<EnumRamVariables> {
   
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
   
   
}
