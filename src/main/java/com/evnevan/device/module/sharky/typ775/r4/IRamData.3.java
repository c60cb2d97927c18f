package com.evnevan.device.module.sharky.typ775.r4;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

// RAM getter methods, each bound to a RAM variable and returning its value as a HexString.
public interface IRamData extends IGenericRamData<EnumRamVariables> {


   /**
    * Entries are sorted by enum constant name as text, and each constant appears once. Keeping
    * that order when adding a getter makes a second binding of the same variable easy to spot.
    * This interface does no scaling, sign handling or unit conversion, so callers decode the
    * returned HexString themselves.
    */
   @Annotations.RamGetter(EnumRamVariables.LDV2EP)
   public HexString getLDV2EP();
   
   @Annotations.RamGetter(EnumRamVariables.LDV2ERR)
   public HexString getLDV2ERR();
   
   @Annotations.RamGetter(EnumRamVariables.LDV2SC)
   public HexString getLDV2SC();
   
   @Annotations.RamGetter(EnumRamVariables.LDV2ST)
   public HexString getLDV2ST();
   
   @Annotations.RamGetter(EnumRamVariables.LGRMNOTDSBLDYET)
   public HexString getLGRMNOTDSBLDYET();
   
   @Annotations.RamGetter(EnumRamVariables.LOGKM)
   public HexString getLOGKM();
   
   @Annotations.RamGetter(EnumRamVariables.LOGKO)
   public HexString getLOGKO();
   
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
   
   @Annotations.RamGetter(EnumRamVariables.MAXNV)
   public HexString getMAXNV();
   
   @Annotations.RamGetter(EnumRamVariables.MINPMAX0)
   public HexString getMINPMAX0();
   
   @Annotations.RamGetter(EnumRamVariables.MINQMAX0)
   public HexString getMINQMAX0();
   
   @Annotations.RamGetter(EnumRamVariables.MODUL1)
   public HexString getMODUL1();
   
   @Annotations.RamGetter(EnumRamVariables.MODUL2)
   public HexString getMODUL2();
   
   @Annotations.RamGetter(EnumRamVariables.MSPMASK)
   public HexString getMSPMASK();
   
   @Annotations.RamGetter(EnumRamVariables.MSPMAX)
   public HexString getMSPMAX();
   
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
   
   @Annotations.RamGetter(EnumRamVariables.NOSTEN)
   public HexString getNOSTEN();
   
   @Annotations.RamGetter(EnumRamVariables.NOSTVOL)
   public HexString getNOSTVOL();
   
   @Annotations.RamGetter(EnumRamVariables.NOTLATAS)
   public HexString getNOTLATAS();
   
   @Annotations.RamGetter(EnumRamVariables.NUMERATORE)
   public HexString getNUMERATORE();
   
   @Annotations.RamGetter(EnumRamVariables.NUMERATORV)
   public HexString getNUMERATORV();
   
   @Annotations.RamGetter(EnumRamVariables.OFFSET)
   public HexString getOFFSET();
   
   @Annotations.RamGetter(EnumRamVariables.ONTIME)
   public HexString getONTIME();
   
   @Annotations.RamGetter(EnumRamVariables.ONTIMED)
   public HexString getONTIMED();
   
   @Annotations.RamGetter(EnumRamVariables.ONTIMEH)
   public HexString getONTIMEH();
   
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
    * The OWSNMPID group has an unsuffixed entry, indexed entries 0 through 39 (40 getters), and
    * then B, L and O. Because the sort is textual, 10 to 19 follow 1 directly, and 2 comes only
    * after 19. Find index n by its name, not by its position in the list.
    */
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID)
   public HexString getOWSNMPID();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID0)
   public HexString getOWSNMPID0();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPID1)
   public HexString getOWSNMPID1();
   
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
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPIDB)
   public HexString getOWSNMPIDB();
   
   /**
    * Lettered suffixes sort after all digit suffixes, which is why B, L and O close the group
    * after OWSNMPID9.
    */
   @Annotations.RamGetter(EnumRamVariables.OWSNMPIDL)
   public HexString getOWSNMPIDL();
   
   @Annotations.RamGetter(EnumRamVariables.OWSNMPIDO)
   public HexString getOWSNMPIDO();
   
   @Annotations.RamGetter(EnumRamVariables.P1AKK)
   public HexString getP1AKK();
   
   @Annotations.RamGetter(EnumRamVariables.PHASE1)
   public HexString getPHASE1();
   
   @Annotations.RamGetter(EnumRamVariables.PHASE2)
   public HexString getPHASE2();
   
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
   
   @Annotations.RamGetter(EnumRamVariables.PLTWCNT)
   public HexString getPLTWCNT();
   
   @Annotations.RamGetter(EnumRamVariables.PLUS)
   public HexString getPLUS();
   
   @Annotations.RamGetter(EnumRamVariables.PNWERT)
   public HexString getPNWERT();
   
   @Annotations.RamGetter(EnumRamVariables.POWAMAX)
   public HexString getPOWAMAX();
   
   @Annotations.RamGetter(EnumRamVariables.POWAMAX0)
   public HexString getPOWAMAX0();
   
   @Annotations.RamGetter(EnumRamVariables.POWCONS)
   public HexString getPOWCONS();
   
   @Annotations.RamGetter(EnumRamVariables.PPWERT)
   public HexString getPPWERT();
   
   @Annotations.RamGetter(EnumRamVariables.PT100)
   public HexString getPT100();
   
   @Annotations.RamGetter(EnumRamVariables.PTADET)
   public HexString getPTADET();
   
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
   
   @Annotations.RamGetter(EnumRamVariables.PUMBTU)
   public HexString getPUMBTU();
   
   @Annotations.RamGetter(EnumRamVariables.PURUN)
   public HexString getPURUN();
   
   @Annotations.RamGetter(EnumRamVariables.PUVOLAK)
   public HexString getPUVOLAK();
   
   @Annotations.RamGetter(EnumRamVariables.PUWERT)
   public HexString getPUWERT();
   
   @Annotations.RamGetter(EnumRamVariables.Q0TIME)
   public HexString getQ0TIME();
   
   @Annotations.RamGetter(EnumRamVariables.QP100L)
   public HexString getQP100L();
   
   @Annotations.RamGetter(EnumRamVariables.QTIME)
   public HexString getQTIME();
   
   @Annotations.RamGetter(EnumRamVariables.QUEBER)
   public HexString getQUEBER();
   
   @Annotations.RamGetter(EnumRamVariables.QUEFLAG)
   public HexString getQUEFLAG();
   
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
    * RAMCRC is read like any other variable, and nothing in this interface checks it against the
    * values of the other getters.
    */
   @Annotations.RamGetter(EnumRamVariables.RAMCRC)
   public HexString getRAMCRC();
   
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
   
   @Annotations.RamGetter(EnumRamVariables.REMABATLP)
   public HexString getREMABATLP();
   
   @Annotations.RamGetter(EnumRamVariables.RMBDLIMIT)
   public HexString getRMBDLIMIT();
   
   @Annotations.RamGetter(EnumRamVariables.RMBHFQUANT)
   public HexString getRMBHFQUANT();
   
   @Annotations.RamGetter(EnumRamVariables.RMBQNORM)
   public HexString getRMBQNORM();
   
   @Annotations.RamGetter(EnumRamVariables.RMBQRADIO)
   public HexString getRMBQRADIO();
   
   @Annotations.RamGetter(EnumRamVariables.RTPHASE1)
   public HexString getRTPHASE1();
   
   @Annotations.RamGetter(EnumRamVariables.SEKUNDE)
   public HexString getSEKUNDE();
   
   @Annotations.RamGetter(EnumRamVariables.SFCNT)
   public HexString getSFCNT();
   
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
   
   @Annotations.RamGetter(EnumRamVariables.SMED)
   public HexString getSMED();
   
   @Annotations.RamGetter(EnumRamVariables.SMEDCOLD)
   public HexString getSMEDCOLD();
   
   @Annotations.RamGetter(EnumRamVariables.SMEDHOT)
   public HexString getSMEDHOT();
   
   /**
    * The annotation value, not the method name, says which variable is read. The method name
    * copies the constant with its underscore dropped, so getST112 reads ST1_12 while getST12 reads
    * ST1_2. A new getter needs its constant named in the annotation, and the name must be checked
    * against it, because dropping the underscore can make two different constants look alike.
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
    * ST1_2 to ST1_8 follow ST1_12 to ST1_15 because of the textual sort. Here getST12 is bound to
    * ST1_2, not to ST1_12, and the annotation is the only place that tells them apart.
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
    * Most ST1 values come as an A entry and an L entry, such as ST1ENGYA and ST1ENGYL, and each is
    * a separate variable with its own getter. Nothing here reads a pair together, so a caller that
    * needs both calls both.
    */
   @Annotations.RamGetter(EnumRamVariables.ST1DATEA)
   public HexString getST1DATEA();
   
   @Annotations.RamGetter(EnumRamVariables.ST1DATEL)
   public HexString getST1DATEL();
   
   @Annotations.RamGetter(EnumRamVariables.ST1DATEN)
   public HexString getST1DATEN();
   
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
   
   @Annotations.RamGetter(EnumRamVariables.ST1IMPIN2PLA)
   public HexString getST1IMPIN2PLA();
   
}
