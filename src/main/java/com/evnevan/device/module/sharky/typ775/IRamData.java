package com.evnevan.device.module.sharky.typ775;

import static com.evnevan.device.module.sharky.typ775.EnumRamVariables.*;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.evnevan.device.module.sharky.typ775.Annotations.RamGetter;

/*
 * RAM getters, each returning a HexString for one RAM variable.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables>
{

  /**
   * The tie between a getter and its RAM variable is the RamGetter argument, not the method name,
   * so rename both together. The static import of EnumRamVariables lets the annotation name a
   * constant without a prefix. An annotation element of enum type must name an existing constant,
   * so a getter for a variable missing from EnumRamVariables does not compile.
   */
  @RamGetter(AKCLR)
  public HexString getAKCLR();

  @RamGetter(AN201)
  public HexString getAN201();

  @RamGetter(AN202)
  public HexString getAN202();

  @RamGetter(ANDIGIT1)
  public HexString getANDIGIT1();

  @RamGetter(ANDIGIT2)
  public HexString getANDIGIT2();

  @RamGetter(ANERR1)
  public HexString getANERR1();

  @RamGetter(ANERR2)
  public HexString getANERR2();

  @RamGetter(ANLDT)
  public HexString getANLDT();

  @RamGetter(ANLMW)
  public HexString getANLMW();

  @RamGetter(ANSRC1)
  public HexString getANSRC1();

  @RamGetter(ANSRC2)
  public HexString getANSRC2();

  @RamGetter(ATELORTEL0)
  public HexString getATELORTEL0();

  @RamGetter(ATELORTEL1)
  public HexString getATELORTEL1();

  @RamGetter(BATDATE)
  public HexString getBATDATE();

  @RamGetter(BTSTAU)
  public HexString getBTSTAU();

  @RamGetter(BTT)
  public HexString getBTT();

  @RamGetter(BTTSTOP)
  public HexString getBTTSTOP();

  @RamGetter(BTU)
  public HexString getBTU();

  @RamGetter(CKORRK0)
  public HexString getCKORRK0();

  @RamGetter(CKORRK1)
  public HexString getCKORRK1();

  @RamGetter(CKORRK2)
  public HexString getCKORRK2();

  @RamGetter(CKORRK3)
  public HexString getCKORRK3();

  @RamGetter(CKORRK4)
  public HexString getCKORRK4();

  @RamGetter(DATEPL)
  public HexString getDATEPL();

  @RamGetter(DDTSWKOR)
  public HexString getDDTSWKOR();

  @RamGetter(DEFAULTID)
  public HexString getDEFAULTID();

  @RamGetter(DENOMVE)
  public HexString getDENOMVE();

  @RamGetter(DISEAK)
  public HexString getDISEAK();

  @RamGetter(DISP)
  public HexString getDISP();

  @RamGetter(DISPMSP)
  public HexString getDISPMSP();

  @RamGetter(DISPPTR)
  public HexString getDISPPTR();

  @RamGetter(DISPT0MAX)
  public HexString getDISPT0MAX();

  /**
   * DISPTAB has a getter of its own besides the indexed DISPTAB0 to DISPTAB59 getters that follow.
   * Keep it separate from them when adding or removing entries.
   */
  @RamGetter(DISPTAB)
  public HexString getDISPTAB();

  /**
   * The indexed DISPTAB getters run from 0 through 59, which makes 60 getters. Each index has
   * exactly one getter, with no gaps or duplicates.
   */
  @RamGetter(DISPTAB0)
  public HexString getDISPTAB0();

  @RamGetter(DISPTAB1)
  public HexString getDISPTAB1();

  /**
   * Getters are kept in string order, not numeric order, so DISPTAB10 to DISPTAB19 sit between
   * DISPTAB1 and DISPTAB2. Put any new indexed getter by the same rule so the listing stays
   * predictable.
   */
  @RamGetter(DISPTAB10)
  public HexString getDISPTAB10();

  @RamGetter(DISPTAB11)
  public HexString getDISPTAB11();

  @RamGetter(DISPTAB12)
  public HexString getDISPTAB12();

  @RamGetter(DISPTAB13)
  public HexString getDISPTAB13();

  @RamGetter(DISPTAB14)
  public HexString getDISPTAB14();

  @RamGetter(DISPTAB15)
  public HexString getDISPTAB15();

  @RamGetter(DISPTAB16)
  public HexString getDISPTAB16();

  @RamGetter(DISPTAB17)
  public HexString getDISPTAB17();

  @RamGetter(DISPTAB18)
  public HexString getDISPTAB18();

  @RamGetter(DISPTAB19)
  public HexString getDISPTAB19();

  @RamGetter(DISPTAB2)
  public HexString getDISPTAB2();

  @RamGetter(DISPTAB20)
  public HexString getDISPTAB20();

  @RamGetter(DISPTAB21)
  public HexString getDISPTAB21();

  @RamGetter(DISPTAB22)
  public HexString getDISPTAB22();

  @RamGetter(DISPTAB23)
  public HexString getDISPTAB23();

  @RamGetter(DISPTAB24)
  public HexString getDISPTAB24();

  @RamGetter(DISPTAB25)
  public HexString getDISPTAB25();

  @RamGetter(DISPTAB26)
  public HexString getDISPTAB26();

  @RamGetter(DISPTAB27)
  public HexString getDISPTAB27();

  @RamGetter(DISPTAB28)
  public HexString getDISPTAB28();

  @RamGetter(DISPTAB29)
  public HexString getDISPTAB29();

  @RamGetter(DISPTAB3)
  public HexString getDISPTAB3();

  @RamGetter(DISPTAB30)
  public HexString getDISPTAB30();

  @RamGetter(DISPTAB31)
  public HexString getDISPTAB31();

  @RamGetter(DISPTAB32)
  public HexString getDISPTAB32();

  @RamGetter(DISPTAB33)
  public HexString getDISPTAB33();

  @RamGetter(DISPTAB34)
  public HexString getDISPTAB34();

  @RamGetter(DISPTAB35)
  public HexString getDISPTAB35();

  @RamGetter(DISPTAB36)
  public HexString getDISPTAB36();

  @RamGetter(DISPTAB37)
  public HexString getDISPTAB37();

  @RamGetter(DISPTAB38)
  public HexString getDISPTAB38();

  @RamGetter(DISPTAB39)
  public HexString getDISPTAB39();

  @RamGetter(DISPTAB4)
  public HexString getDISPTAB4();

  @RamGetter(DISPTAB40)
  public HexString getDISPTAB40();

  @RamGetter(DISPTAB41)
  public HexString getDISPTAB41();

  @RamGetter(DISPTAB42)
  public HexString getDISPTAB42();

  @RamGetter(DISPTAB43)
  public HexString getDISPTAB43();

  @RamGetter(DISPTAB44)
  public HexString getDISPTAB44();

  @RamGetter(DISPTAB45)
  public HexString getDISPTAB45();

  @RamGetter(DISPTAB46)
  public HexString getDISPTAB46();

  @RamGetter(DISPTAB47)
  public HexString getDISPTAB47();

  @RamGetter(DISPTAB48)
  public HexString getDISPTAB48();

  @RamGetter(DISPTAB49)
  public HexString getDISPTAB49();

  @RamGetter(DISPTAB5)
  public HexString getDISPTAB5();

  @RamGetter(DISPTAB50)
  public HexString getDISPTAB50();

  @RamGetter(DISPTAB51)
  public HexString getDISPTAB51();

  @RamGetter(DISPTAB52)
  public HexString getDISPTAB52();

  @RamGetter(DISPTAB53)
  public HexString getDISPTAB53();

  @RamGetter(DISPTAB54)
  public HexString getDISPTAB54();

  @RamGetter(DISPTAB55)
  public HexString getDISPTAB55();

  @RamGetter(DISPTAB56)
  public HexString getDISPTAB56();

  @RamGetter(DISPTAB57)
  public HexString getDISPTAB57();

  @RamGetter(DISPTAB58)
  public HexString getDISPTAB58();

  @RamGetter(DISPTAB59)
  public HexString getDISPTAB59();

  @RamGetter(DISPTAB6)
  public HexString getDISPTAB6();

  @RamGetter(DISPTAB7)
  public HexString getDISPTAB7();

  @RamGetter(DISPTAB8)
  public HexString getDISPTAB8();

  @RamGetter(DISPTAB9)
  public HexString getDISPTAB9();

  @RamGetter(DTFPMAX)
  public HexString getDTFPMAX();

  @RamGetter(DTFQMAX)
  public HexString getDTFQMAX();

  @RamGetter(DTFTDMAX)
  public HexString getDTFTDMAX();

  @RamGetter(DTFTRMAX)
  public HexString getDTFTRMAX();

  @RamGetter(DTFTVMAX)
  public HexString getDTFTVMAX();

  @RamGetter(DTFZEIT)
  public HexString getDTFZEIT();

  @RamGetter(DTNORM)
  public HexString getDTNORM();

  @RamGetter(DTSWKOR)
  public HexString getDTSWKOR();

  @RamGetter(DUFAMAX)
  public HexString getDUFAMAX();

  @RamGetter(DUSMES8H)
  public HexString getDUSMES8H();

  @RamGetter(EBKAELTE)
  public HexString getEBKAELTE();

  /**
   * The EEH0 group has only MODE, PTR and VOLL getters. Unlike EEH1 and EEH2, it has no PTRMAX and
   * no TAB entries.
   */
  @RamGetter(EEH0MODE)
  public HexString getEEH0MODE();

  @RamGetter(EEH0PTR)
  public HexString getEEH0PTR();

  @RamGetter(EEH0VOLL)
  public HexString getEEH0VOLL();

  @RamGetter(EEH1MODE)
  public HexString getEEH1MODE();

  @RamGetter(EEH1PTR)
  public HexString getEEH1PTR();

  /**
   * EEH1 carries MODE, PTR, PTRMAX, TAB, TAB0 to TAB24 and VOLL. The EEH2 group below carries the
   * same set, so change the two groups in step.
   */
  @RamGetter(EEH1PTRMAX)
  public HexString getEEH1PTRMAX();

  @RamGetter(EEH1TAB)
  public HexString getEEH1TAB();

  /**
   * The indexed EEH1TAB getters run from 0 through 24, which makes 25 getters, again in string
   * order. EEH1TAB10 to EEH1TAB19 therefore come before EEH1TAB2.
   */
  @RamGetter(EEH1TAB0)
  public HexString getEEH1TAB0();

  @RamGetter(EEH1TAB1)
  public HexString getEEH1TAB1();

  @RamGetter(EEH1TAB10)
  public HexString getEEH1TAB10();

  @RamGetter(EEH1TAB11)
  public HexString getEEH1TAB11();

  @RamGetter(EEH1TAB12)
  public HexString getEEH1TAB12();

  @RamGetter(EEH1TAB13)
  public HexString getEEH1TAB13();

  @RamGetter(EEH1TAB14)
  public HexString getEEH1TAB14();

  @RamGetter(EEH1TAB15)
  public HexString getEEH1TAB15();

  @RamGetter(EEH1TAB16)
  public HexString getEEH1TAB16();

  @RamGetter(EEH1TAB17)
  public HexString getEEH1TAB17();

  @RamGetter(EEH1TAB18)
  public HexString getEEH1TAB18();

  @RamGetter(EEH1TAB19)
  public HexString getEEH1TAB19();

  @RamGetter(EEH1TAB2)
  public HexString getEEH1TAB2();

  @RamGetter(EEH1TAB20)
  public HexString getEEH1TAB20();

  @RamGetter(EEH1TAB21)
  public HexString getEEH1TAB21();

  @RamGetter(EEH1TAB22)
  public HexString getEEH1TAB22();

  @RamGetter(EEH1TAB23)
  public HexString getEEH1TAB23();

  @RamGetter(EEH1TAB24)
  public HexString getEEH1TAB24();

  @RamGetter(EEH1TAB3)
  public HexString getEEH1TAB3();

  @RamGetter(EEH1TAB4)
  public HexString getEEH1TAB4();

  @RamGetter(EEH1TAB5)
  public HexString getEEH1TAB5();

  @RamGetter(EEH1TAB6)
  public HexString getEEH1TAB6();

  @RamGetter(EEH1TAB7)
  public HexString getEEH1TAB7();

  @RamGetter(EEH1TAB8)
  public HexString getEEH1TAB8();

  @RamGetter(EEH1TAB9)
  public HexString getEEH1TAB9();

  @RamGetter(EEH1VOLL)
  public HexString getEEH1VOLL();

  @RamGetter(EEH2MODE)
  public HexString getEEH2MODE();

  @RamGetter(EEH2PTR)
  public HexString getEEH2PTR();

  @RamGetter(EEH2PTRMAX)
  public HexString getEEH2PTRMAX();

  @RamGetter(EEH2TAB)
  public HexString getEEH2TAB();

  /**
   * EEH2TAB0 to EEH2TAB24 mirror the 25 EEH1TAB getters index for index.
   */
  @RamGetter(EEH2TAB0)
  public HexString getEEH2TAB0();

  @RamGetter(EEH2TAB1)
  public HexString getEEH2TAB1();

  @RamGetter(EEH2TAB10)
  public HexString getEEH2TAB10();

  @RamGetter(EEH2TAB11)
  public HexString getEEH2TAB11();

  @RamGetter(EEH2TAB12)
  public HexString getEEH2TAB12();

  @RamGetter(EEH2TAB13)
  public HexString getEEH2TAB13();

  @RamGetter(EEH2TAB14)
  public HexString getEEH2TAB14();

  @RamGetter(EEH2TAB15)
  public HexString getEEH2TAB15();

  @RamGetter(EEH2TAB16)
  public HexString getEEH2TAB16();

  @RamGetter(EEH2TAB17)
  public HexString getEEH2TAB17();

  @RamGetter(EEH2TAB18)
  public HexString getEEH2TAB18();

  @RamGetter(EEH2TAB19)
  public HexString getEEH2TAB19();

  @RamGetter(EEH2TAB2)
  public HexString getEEH2TAB2();

  @RamGetter(EEH2TAB20)
  public HexString getEEH2TAB20();

  @RamGetter(EEH2TAB21)
  public HexString getEEH2TAB21();

  @RamGetter(EEH2TAB22)
  public HexString getEEH2TAB22();

  @RamGetter(EEH2TAB23)
  public HexString getEEH2TAB23();

  @RamGetter(EEH2TAB24)
  public HexString getEEH2TAB24();

  @RamGetter(EEH2TAB3)
  public HexString getEEH2TAB3();

  @RamGetter(EEH2TAB4)
  public HexString getEEH2TAB4();

  @RamGetter(EEH2TAB5)
  public HexString getEEH2TAB5();

  @RamGetter(EEH2TAB6)
  public HexString getEEH2TAB6();

  @RamGetter(EEH2TAB7)
  public HexString getEEH2TAB7();

  @RamGetter(EEH2TAB8)
  public HexString getEEH2TAB8();

  @RamGetter(EEH2TAB9)
  public HexString getEEH2TAB9();

  @RamGetter(EEH2VOLL)
  public HexString getEEH2VOLL();

  /**
   * The EICHAK getters cover only the unsuffixed name and the suffixes 2, 5 and 6. The same holds
   * for EICHCNT with suffix 6, so there is no continuous index range to extend here.
   */
  @RamGetter(EICHAK)
  public HexString getEICHAK();

  @RamGetter(EICHAK2)
  public HexString getEICHAK2();

  @RamGetter(EICHAK5)
  public HexString getEICHAK5();

  @RamGetter(EICHAK6)
  public HexString getEICHAK6();

  @RamGetter(EICHCNT)
  public HexString getEICHCNT();

  @RamGetter(EICHCNT6)
  public HexString getEICHCNT6();

  @RamGetter(EICHLOOP)
  public HexString getEICHLOOP();

  @RamGetter(EICHMODE)
  public HexString getEICHMODE();

  @RamGetter(EICHOK)
  public HexString getEICHOK();

  @RamGetter(EICHSTAR)
  public HexString getEICHSTAR();

  @RamGetter(EICHT1HZ)
  public HexString getEICHT1HZ();

  @RamGetter(EICHV8HZ)
  public HexString getEICHV8HZ();

  @RamGetter(EICHWERT)
  public HexString getEICHWERT();

  @RamGetter(EMPFZ0)
  public HexString getEMPFZ0();

  @RamGetter(EMPFZKCE)
  public HexString getEMPFZKCE();

  @RamGetter(EMPFZKCQ)
  public HexString getEMPFZKCQ();

  @RamGetter(EMPFZKOR)
  public HexString getEMPFZKOR();

  @RamGetter(ENAKCM)
  public HexString getENAKCM();

  @RamGetter(ENAKGM)
  public HexString getENAKGM();

  @RamGetter(ENAKKEN)
  public HexString getENAKKEN();

  @RamGetter(ENPMAX)
  public HexString getENPMAX();

  @RamGetter(ENTHFE)
  public HexString getENTHFE();

  @RamGetter(ENTHRE)
  public HexString getENTHRE();

  @RamGetter(ERNEW)
  public HexString getERNEW();

  /**
   * Any new getter needs both the RamGetter annotation and a matching EnumRamVariables constant.
   * Keep it in the same string order as the rest.
   */
  @RamGetter(ERR1NTZ)
  public HexString getERR1NTZ();
}
