/*
 * Declares typed read and write accessors for the device's named RAM variables. Each method is
 * tied by a RamGetter or RamSetter annotation to exactly one EnumRamVariables constant and carries
 * that variable's value as a HexString. The interface extends IGenericRamData with
 * EnumRamVariables as its type argument, so every accessor here and the inherited contract share
 * that one enum as the key type. Getters take no arguments and return the variable's HexString.
 * Setters take the new HexString and return nothing. No method has a body, so the implementing
 * class decides what a read or write does; the annotation value is the only link from a method to
 * its variable.
 */
package com.evnevan.device.module.sharky.typ775;

import static com.evnevan.device.module.sharky.typ775.EnumRamVariables.*;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.evnevan.device.module.sharky.typ775.Annotations.RamGetter;

/*
 * RAM getters and setters, each reading or writing the HexString of one RAM variable.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables>
{


  /**
   * This first run of getters uses the bare constant names made available by the static import of
   * EnumRamVariables. Later declarations spell out EnumRamVariables.X and Annotations.RamGetter
   * instead. Both forms resolve to the same enum constant and the same annotation type, so either
   * style works when adding an accessor. The method name is get followed by the constant name; for
   * example, AKCLR gives getAKCLR.
   */
  @RamGetter(AKCLR)
  public HexString getAKCLR();

  /**
   * AN201 and AN202 are two separate constants with a getter each, and ANDIGIT, ANERR and ANSRC
   * below come in the same 1 and 2 pairs. A caller that needs both members of a pair makes two
   * calls and receives two independent HexString results.
   */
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

  /**
   * ANLDT and ANLMW are unnumbered members of the AN prefix family. They sit between ANERR2 and
   * ANSRC1 because the declarations follow plain string order of the constant names.
   */
  @RamGetter(ANLDT)
  public HexString getANLDT();

  @RamGetter(ANLMW)
  public HexString getANLMW();

  @RamGetter(ANSRC1)
  public HexString getANSRC1();

  @RamGetter(ANSRC2)
  public HexString getANSRC2();

  /**
   * This suffix counts from 0, as CKORRK0 to CKORRK4 do below, whereas the AN pairs above count
   * from 1. Because the digit is part of the constant name, the interface declares one method per
   * slot rather than an indexed accessor.
   */
  @RamGetter(ATELORTEL0)
  public HexString getATELORTEL0();

  @RamGetter(ATELORTEL1)
  public HexString getATELORTEL1();

  /**
   * Getters return the value as a HexString whatever its content. The interface does no
   * conversion, so any parsing into numbers, dates or flags happens in the caller or elsewhere.
   */
  @RamGetter(BATDATE)
  public HexString getBATDATE();

  @RamGetter(BTSTAU)
  public HexString getBTSTAU();

  /**
   * BTT, BTTSTOP and BTU are distinct constants despite the shared BT prefix. BTTSTOP sorts
   * directly after BTT because it extends that name.
   */
  @RamGetter(BTT)
  public HexString getBTT();

  @RamGetter(BTTSTOP)
  public HexString getBTTSTOP();

  @RamGetter(BTU)
  public HexString getBTU();

  /**
   * CKORRK0 to CKORRK4 are five consecutive slots, and each must be read with its own call.
   * Collecting all five means calling getCKORRK0 through getCKORRK4 in turn, with no grouped read
   * declared here.
   */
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

  /**
   * DDTSWKOR and DTSWKOR further down are separate constants with separate getters. Reading one
   * does not return the other, even though their names differ by a single leading letter.
   */
  @RamGetter(DDTSWKOR)
  public HexString getDDTSWKOR();

  /**
   * DEFAULTID and ID (whose setter appears later) are distinct variables, each bound through its
   * own annotation.
   */
  @RamGetter(DEFAULTID)
  public HexString getDEFAULTID();

  @RamGetter(DENOMVE)
  public HexString getDENOMVE();

  @RamGetter(DISEAK)
  public HexString getDISEAK();

  /**
   * DISP, DISPMSP, DISPPTR, DISPT0MAX, the bare DISPTAB and the numbered DISPTAB slots are all
   * separate constants. The unsuffixed DISPTAB is a variable of its own, declared beside the
   * numbered slots, not an alias for them.
   */
  @RamGetter(DISP)
  public HexString getDISP();

  @RamGetter(DISPMSP)
  public HexString getDISPMSP();

  @RamGetter(DISPPTR)
  public HexString getDISPPTR();

  @RamGetter(DISPT0MAX)
  public HexString getDISPT0MAX();

  @RamGetter(DISPTAB)
  public HexString getDISPTAB();

  /**
   * The DISPTAB slots run from 0 to 59, sixty getters in all, declared in string order rather than
   * numeric order. DISPTAB1 is followed by DISPTAB10 to DISPTAB19, and DISPTAB2 appears only after
   * those. Anyone searching for a low slot number should look after the matching teens, twenties
   * and so on. A new slot keeps the list scannable if it goes in at its string-sorted position.
   */
  @RamGetter(DISPTAB0)
  public HexString getDISPTAB0();

  @RamGetter(DISPTAB1)
  public HexString getDISPTAB1();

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

  /**
   * Slot 2 sits here, after slot 19 and before slot 20, because of the string ordering. Counting
   * from 0, it is the third slot numerically.
   */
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

  /**
   * Slot 3 follows slot 29 for the same reason. The single-digit slots 3 to 9 are each placed
   * after the ten slots that share their leading digit.
   */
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

  /**
   * Slots 6 to 9 close the DISPTAB run with no teens of their own after them, because DISPTAB59 is
   * the highest numbered slot.
   */
  @RamGetter(DISPTAB6)
  public HexString getDISPTAB6();

  @RamGetter(DISPTAB7)
  public HexString getDISPTAB7();

  @RamGetter(DISPTAB8)
  public HexString getDISPTAB8();

  @RamGetter(DISPTAB9)
  public HexString getDISPTAB9();

  /**
   * The DTF...MAX getters for P, Q, TD, TR and TV are five separate variables that share a prefix.
   * DTFZEIT follows them because Z sorts after T.
   */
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

  /**
   * DUSMES8H is read as one variable like any other. The digit inside the name is not a slot
   * index, and no DUSMES getter with another digit is declared.
   */
  @RamGetter(DUSMES8H)
  public HexString getDUSMES8H();

  @RamGetter(EBKAELTE)
  public HexString getEBKAELTE();

  /**
   * The EEH0 group declares MODE, PTR and VOLL. The EEH1 and EEH2 groups below declare those three
   * plus PTRMAX, a bare TAB and TAB0 to TAB24. Code that walks the three groups by number
   * therefore needs a different set of calls for group 0.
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

  @RamGetter(EEH1PTRMAX)
  public HexString getEEH1PTRMAX();

  /**
   * EEH1TAB0 to EEH1TAB24 are twenty-five slots, again in string order: TAB1, TAB10 to TAB19,
   * TAB2, TAB20 to TAB24, then TAB3 to TAB9. So slot 3 appears after slot 24, and the unsuffixed
   * EEH1TAB is yet another separate variable.
   */
  @RamGetter(EEH1TAB)
  public HexString getEEH1TAB();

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

  /**
   * EEH1TAB3 to EEH1TAB9 appear last in the group because single digits 3 to 9 sort after the
   * two-digit slots beginning with 2.
   */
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

  /**
   * EEH2 mirrors EEH1 suffix for suffix: MODE, PTR, PTRMAX, the bare TAB, TAB0 to TAB24 and VOLL.
   * Code written for one group can address the other by swapping the digit in each method name.
   */
  @RamGetter(EEH2MODE)
  public HexString getEEH2MODE();

  @RamGetter(EEH2PTR)
  public HexString getEEH2PTR();

  @RamGetter(EEH2PTRMAX)
  public HexString getEEH2PTRMAX();

  @RamGetter(EEH2TAB)
  public HexString getEEH2TAB();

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
   * The EICHAK getters are the bare name plus the suffixes 2, 5 and 6. Since those numbers are not
   * contiguous, the suffix is a fragment of the constant name rather than a dense index that could
   * be looped over.
   */
  @RamGetter(EICHAK)
  public HexString getEICHAK();

  @RamGetter(EICHAK2)
  public HexString getEICHAK2();

  @RamGetter(EICHAK5)
  public HexString getEICHAK5();

  @RamGetter(EICHAK6)
  public HexString getEICHAK6();

  /**
   * EICHCNT and EICHCNT6 are two separate variables, and the 6 is part of the name, as with
   * EICHAK6 above.
   */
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

  /**
   * EICHT1HZ and EICHV8HZ embed digits in the middle of the name. They are single variables, not
   * members of a numbered series.
   */
  @RamGetter(EICHT1HZ)
  public HexString getEICHT1HZ();

  @RamGetter(EICHV8HZ)
  public HexString getEICHV8HZ();

  @RamGetter(EICHWERT)
  public HexString getEICHWERT();

  /**
   * EMPFZ0 is followed by the EMPFZK family (KCE, KCQ, KOR). The trailing 0 is part of the first
   * constant's name and does not start a numbered run here.
   */
  @RamGetter(EMPFZ0)
  public HexString getEMPFZ0();

  @RamGetter(EMPFZKCE)
  public HexString getEMPFZKCE();

  @RamGetter(EMPFZKCQ)
  public HexString getEMPFZKCQ();

  @RamGetter(EMPFZKOR)
  public HexString getEMPFZKOR();

  /**
   * ENAKCM, ENAKGM and ENAKKEN share the ENAK prefix but are read independently. Each call returns
   * only its own variable's HexString.
   */
  @RamGetter(ENAKCM)
  public HexString getENAKCM();

  @RamGetter(ENAKGM)
  public HexString getENAKGM();

  @RamGetter(ENAKKEN)
  public HexString getENAKKEN();

  @RamGetter(ENPMAX)
  public HexString getENPMAX();

  /**
   * ENTHFE and ENTHRE are read separately. The getters do not combine them in any way, so any
   * comparison or sum is left to the caller.
   */
  @RamGetter(ENTHFE)
  public HexString getENTHFE();

  @RamGetter(ENTHRE)
  public HexString getENTHRE();

  @RamGetter(ERNEW)
  public HexString getERNEW();

  /**
   * getERR1NTZ is the last of the getters in this multi-line layout. The declarations that follow
   * switch to a compact one-line form.
   */
  @RamGetter(ERR1NTZ)
  public HexString getERR1NTZ();

    /**
     * Here the annotation and signature share one line and the public modifier is omitted. This
     * declares exactly the same kind of method as the two-line form above, because interface
     * methods are implicitly public and abstract.
     */
    @Annotations.RamGetter(RADIOEPW) HexString getRADIOEPW();
    @Annotations.RamGetter(RADIONF) HexString getRADIONF();
    @Annotations.RamGetter(RADIOOM) HexString getRADIOOM();
    @Annotations.RamGetter(RADIOON) HexString getRADIOON();
    @Annotations.RamGetter(RADIOPW) HexString getRADIOPW();
    /**
     * RAMCRC is read like every other variable. Its getter returns whatever HexString the
     * implementation holds for it, and nothing in this interface derives that value from other
     * variables.
     */
    @Annotations.RamGetter(RAMCRC) HexString getRAMCRC();
    /**
     * READLEN and READPTR are separate constants with separate getters. A caller needing both
     * makes two calls, and the interface promises nothing about the two values being consistent
     * with each other.
     */
    @Annotations.RamGetter(READLEN) HexString getREADLEN();
    @Annotations.RamGetter(READPTR) HexString getREADPTR();
    @Annotations.RamGetter(REGULIER) HexString getREGULIER();
    @Annotations.RamGetter(REMABATD) HexString getREMABATD();
    @Annotations.RamGetter(REMABATL) HexString getREMABATL();
    @Annotations.RamGetter(RMBQNORM) HexString getRMBQNORM();
    @Annotations.RamGetter(RMBQRADIO) HexString getRMBQRADIO();
    /**
     * SEKUNDE is one variable read in one call. Nothing here ties it to other values returned by
     * separate getters, so values read in separate calls carry no shared snapshot guarantee from
     * this interface.
     */
    @Annotations.RamGetter(SEKUNDE) HexString getSEKUNDE();
    @Annotations.RamGetter(SFCNT) HexString getSFCNT();
    @Annotations.RamGetter(SHELOCK) HexString getSHELOCK();
    /**
     * The missing space between the closing parenthesis of the annotation and HexString is legal
     * Java. The declaration is equivalent to its neighbours.
     */
    @Annotations.RamGetter(SHVLOCK)HexString getSHVLOCK();
    @Annotations.RamGetter(SMED) HexString getSMED();
    /**
     * The ST1 block gives most variables an A form and an L form: DATEA and DATEL, ENGYA and
     * ENGYL, IMP1A and IMP1L, and so on. DATEN and MODE are the members without a pair. Each form
     * has its own getter, so a caller wanting both forms reads both.
     */
    @Annotations.RamGetter(ST1DATEA) HexString getST1DATEA();
    @Annotations.RamGetter(ST1DATEL) HexString getST1DATEL();
    @Annotations.RamGetter(ST1DATEN) HexString getST1DATEN();
    @Annotations.RamGetter(ST1ENGYA) HexString getST1ENGYA();
    @Annotations.RamGetter(ST1ENGYL) HexString getST1ENGYL();
    /**
     * IMP1 and IMP2 are indexed inside the name, before the A or L suffix. ST1IMP1A and ST1IMP2A
     * are therefore two different variables, not two forms of one.
     */
    @Annotations.RamGetter(ST1IMP1A) HexString getST1IMP1A();
    @Annotations.RamGetter(ST1IMP1L) HexString getST1IMP1L();
    @Annotations.RamGetter(ST1IMP2A) HexString getST1IMP2A();
    @Annotations.RamGetter(ST1IMP2L) HexString getST1IMP2L();
    /**
     * The ST1IMPIN families cover DEF, E, K, PL and W, each in A and L form, for inputs 1 and 2.
     * That gives 5 kinds times 2 forms times 2 inputs, or 20 getters, from here through
     * ST1IMPIN2WL.
     */
    @Annotations.RamGetter(ST1IMPIN1DEFA) HexString getST1IMPIN1DEFA();
    @Annotations.RamGetter(ST1IMPIN1DEFL) HexString getST1IMPIN1DEFL();
    @Annotations.RamGetter(ST1IMPIN1EA) HexString getST1IMPIN1EA();
    @Annotations.RamGetter(ST1IMPIN1EL) HexString getST1IMPIN1EL();
    @Annotations.RamGetter(ST1IMPIN1KA) HexString getST1IMPIN1KA();
    @Annotations.RamGetter(ST1IMPIN1KL) HexString getST1IMPIN1KL();
    @Annotations.RamGetter(ST1IMPIN1PLA) HexString getST1IMPIN1PLA();
    @Annotations.RamGetter(ST1IMPIN1PLL) HexString getST1IMPIN1PLL();
    @Annotations.RamGetter(ST1IMPIN1WA) HexString getST1IMPIN1WA();
    @Annotations.RamGetter(ST1IMPIN1WL) HexString getST1IMPIN1WL();
    /**
     * Input 2 repeats the input 1 family in the same DEF, E, K, PL, W order with A before L. The
     * line position of any input 2 getter is its input 1 twin's position plus ten.
     */
    @Annotations.RamGetter(ST1IMPIN2DEFA) HexString getST1IMPIN2DEFA();
    @Annotations.RamGetter(ST1IMPIN2DEFL) HexString getST1IMPIN2DEFL();
    @Annotations.RamGetter(ST1IMPIN2EA) HexString getST1IMPIN2EA();
    @Annotations.RamGetter(ST1IMPIN2EL) HexString getST1IMPIN2EL();
    @Annotations.RamGetter(ST1IMPIN2KA) HexString getST1IMPIN2KA();
    @Annotations.RamGetter(ST1IMPIN2KL) HexString getST1IMPIN2KL();
    @Annotations.RamGetter(ST1IMPIN2PLA) HexString getST1IMPIN2PLA();
    @Annotations.RamGetter(ST1IMPIN2PLL) HexString getST1IMPIN2PLL();
    @Annotations.RamGetter(ST1IMPIN2WA) HexString getST1IMPIN2WA();
    @Annotations.RamGetter(ST1IMPIN2WL) HexString getST1IMPIN2WL();
    /**
     * ST1MODE is the one unpaired variable between the IMPIN and TA families. It has no A or L
     * form.
     */
    @Annotations.RamGetter(ST1MODE) HexString getST1MODE();
    /**
     * The tariff families TACM, TADEF, TAGM, TARIF and TASWV each come for indices 1 and 2 in A
     * and L form. That is four getters per family and twenty in all, up to ST1TASWV2L.
     */
    @Annotations.RamGetter(ST1TACM1A) HexString getST1TACM1A();
    @Annotations.RamGetter(ST1TACM1L) HexString getST1TACM1L();
    @Annotations.RamGetter(ST1TACM2A) HexString getST1TACM2A();
    /**
     * The double space before HexString has no effect on the declaration.
     */
    @Annotations.RamGetter(ST1TACM2L)  HexString getST1TACM2L();
    @Annotations.RamGetter(ST1TADEF1A) HexString getST1TADEF1A();
    @Annotations.RamGetter(ST1TADEF1L) HexString getST1TADEF1L();
    @Annotations.RamGetter(ST1TADEF2A) HexString getST1TADEF2A();
    @Annotations.RamGetter(ST1TADEF2L) HexString getST1TADEF2L();
    @Annotations.RamGetter(ST1TAGM1A) HexString getST1TAGM1A();
    @Annotations.RamGetter(ST1TAGM1L) HexString getST1TAGM1L();
    @Annotations.RamGetter(ST1TAGM2A) HexString getST1TAGM2A();
    @Annotations.RamGetter(ST1TAGM2L) HexString getST1TAGM2L();
    @Annotations.RamGetter(ST1TARIF1A) HexString getST1TARIF1A();
    @Annotations.RamGetter(ST1TARIF1L) HexString getST1TARIF1L();
    @Annotations.RamGetter(ST1TARIF2A) HexString getST1TARIF2A();
    @Annotations.RamGetter(ST1TARIF2L) HexString getST1TARIF2L();
    @Annotations.RamGetter(ST1TASWV1A) HexString getST1TASWV1A();
    @Annotations.RamGetter(ST1TASWV1L) HexString getST1TASWV1L();
    @Annotations.RamGetter(ST1TASWV2A) HexString getST1TASWV2A();
    @Annotations.RamGetter(ST1TASWV2L) HexString getST1TASWV2L();
    /**
     * ST1VOLA and ST1VOLL close the ST1 block with one more A and L pair. The whole block holds 52
     * getters.
     */
    @Annotations.RamGetter(ST1VOLA) HexString getST1VOLA();
    @Annotations.RamGetter(ST1VOLL) HexString getST1VOLL();

    /**
     * The ST2 block repeats the ST1 block with the same suffixes in the same order, 52 getters
     * again. A routine that handles one block can address the other by swapping ST1 for ST2 in
     * each method name.
     */
    @Annotations.RamGetter(ST2DATEA) HexString getST2DATEA();
    @Annotations.RamGetter(ST2DATEL) HexString getST2DATEL();
    @Annotations.RamGetter(ST2DATEN) HexString getST2DATEN();
    @Annotations.RamGetter(ST2ENGYA) HexString getST2ENGYA();
    @Annotations.RamGetter(ST2ENGYL) HexString getST2ENGYL();
    @Annotations.RamGetter(ST2IMP1A) HexString getST2IMP1A();
    @Annotations.RamGetter(ST2IMP1L) HexString getST2IMP1L();
    @Annotations.RamGetter(ST2IMP2A) HexString getST2IMP2A();
    @Annotations.RamGetter(ST2IMP2L) HexString getST2IMP2L();
    /**
     * ST2IMPIN follows the same 20-getter layout as ST1IMPIN: five kinds, A and L forms, inputs 1
     * and 2.
     */
    @Annotations.RamGetter(ST2IMPIN1DEFA) HexString getST2IMPIN1DEFA();
    @Annotations.RamGetter(ST2IMPIN1DEFL) HexString getST2IMPIN1DEFL();
    @Annotations.RamGetter(ST2IMPIN1EA) HexString getST2IMPIN1EA();
    @Annotations.RamGetter(ST2IMPIN1EL) HexString getST2IMPIN1EL();
    @Annotations.RamGetter(ST2IMPIN1KA) HexString getST2IMPIN1KA();
    @Annotations.RamGetter(ST2IMPIN1KL) HexString getST2IMPIN1KL();
    @Annotations.RamGetter(ST2IMPIN1PLA) HexString getST2IMPIN1PLA();
    @Annotations.RamGetter(ST2IMPIN1PLL) HexString getST2IMPIN1PLL();
    @Annotations.RamGetter(ST2IMPIN1WA) HexString getST2IMPIN1WA();
    @Annotations.RamGetter(ST2IMPIN1WL) HexString getST2IMPIN1WL();
    @Annotations.RamGetter(ST2IMPIN2DEFA) HexString getST2IMPIN2DEFA();
    @Annotations.RamGetter(ST2IMPIN2DEFL) HexString getST2IMPIN2DEFL();
    @Annotations.RamGetter(ST2IMPIN2EA) HexString getST2IMPIN2EA();
    @Annotations.RamGetter(ST2IMPIN2EL) HexString getST2IMPIN2EL();
    @Annotations.RamGetter(ST2IMPIN2KA) HexString getST2IMPIN2KA();
    @Annotations.RamGetter(ST2IMPIN2KL) HexString getST2IMPIN2KL();
    @Annotations.RamGetter(ST2IMPIN2PLA) HexString getST2IMPIN2PLA();
    @Annotations.RamGetter(ST2IMPIN2PLL) HexString getST2IMPIN2PLL();
    @Annotations.RamGetter(ST2IMPIN2WA) HexString getST2IMPIN2WA();
    @Annotations.RamGetter(ST2IMPIN2WL) HexString getST2IMPIN2WL();
    @Annotations.RamGetter(ST2MODE) HexString getST2MODE();
    /**
     * The ST2 tariff families mirror ST1: TACM, TADEF, TAGM, TARIF and TASWV, each for indices 1
     * and 2 in A and L form.
     */
    @Annotations.RamGetter(ST2TACM1A) HexString getST2TACM1A();
    @Annotations.RamGetter(ST2TACM1L) HexString getST2TACM1L();
    @Annotations.RamGetter(ST2TACM2A) HexString getST2TACM2A();
    @Annotations.RamGetter(ST2TACM2L) HexString getST2TACM2L();
    @Annotations.RamGetter(ST2TADEF1A) HexString getST2TADEF1A();
    @Annotations.RamGetter(ST2TADEF1L) HexString getST2TADEF1L();
    @Annotations.RamGetter(ST2TADEF2A) HexString getST2TADEF2A();
    @Annotations.RamGetter(ST2TADEF2L) HexString getST2TADEF2L();
    @Annotations.RamGetter(ST2TAGM1A) HexString getST2TAGM1A();
    @Annotations.RamGetter(ST2TAGM1L) HexString getST2TAGM1L();
    @Annotations.RamGetter(ST2TAGM2A) HexString getST2TAGM2A();
    @Annotations.RamGetter(ST2TAGM2L) HexString getST2TAGM2L();
    @Annotations.RamGetter(ST2TARIF1A) HexString getST2TARIF1A();
    @Annotations.RamGetter(ST2TARIF1L) HexString getST2TARIF1L();
    @Annotations.RamGetter(ST2TARIF2A) HexString getST2TARIF2A();
    @Annotations.RamGetter(ST2TARIF2L) HexString getST2TARIF2L();
    @Annotations.RamGetter(ST2TASWV1A) HexString getST2TASWV1A();
    @Annotations.RamGetter(ST2TASWV1L) HexString getST2TASWV1L();
    @Annotations.RamGetter(ST2TASWV2A) HexString getST2TASWV2A();
    @Annotations.RamGetter(ST2TASWV2L) HexString getST2TASWV2L();
    @Annotations.RamGetter(ST2VOLA) HexString getST2VOLA();
    @Annotations.RamGetter(ST2VOLL) HexString getST2VOLL();

    /**
     * The STUETZ slot numbers are zero-padded to two digits, and the getters here run from 01 to
     * 63. Unlike DISPTAB, their string order and numeric order agree, so these declarations read
     * in numeric order.
     */
    @Annotations.RamGetter(STUETZ01) HexString getSTUETZ01();
    @Annotations.RamGetter(STUETZ02) HexString getSTUETZ02();
    @Annotations.RamGetter(STUETZ03) HexString getSTUETZ03();
    @Annotations.RamGetter(STUETZ04) HexString getSTUETZ04();
    @Annotations.RamGetter(STUETZ05) HexString getSTUETZ05();
    @Annotations.RamGetter(STUETZ06) HexString getSTUETZ06();
    @Annotations.RamGetter(STUETZ07) HexString getSTUETZ07();
    @Annotations.RamGetter(STUETZ08) HexString getSTUETZ08();
    @Annotations.RamGetter(STUETZ09) HexString getSTUETZ09();
    @Annotations.RamGetter(STUETZ10) HexString getSTUETZ10();
    @Annotations.RamGetter(STUETZ11) HexString getSTUETZ11();
    @Annotations.RamGetter(STUETZ12) HexString getSTUETZ12();
    @Annotations.RamGetter(STUETZ13) HexString getSTUETZ13();
    @Annotations.RamGetter(STUETZ14) HexString getSTUETZ14();
    @Annotations.RamGetter(STUETZ15) HexString getSTUETZ15();
    @Annotations.RamGetter(STUETZ16) HexString getSTUETZ16();
    @Annotations.RamGetter(STUETZ17) HexString getSTUETZ17();
    @Annotations.RamGetter(STUETZ18) HexString getSTUETZ18();
    @Annotations.RamGetter(STUETZ19) HexString getSTUETZ19();

    /**
     * The blank lines between decades are layout only. Slots 19 and 20 are adjacent in both name
     * and number.
     */
    @Annotations.RamGetter(STUETZ20) HexString getSTUETZ20();
    @Annotations.RamGetter(STUETZ21) HexString getSTUETZ21();
    @Annotations.RamGetter(STUETZ22) HexString getSTUETZ22();
    @Annotations.RamGetter(STUETZ23) HexString getSTUETZ23();
    @Annotations.RamGetter(STUETZ24) HexString getSTUETZ24();
    @Annotations.RamGetter(STUETZ25) HexString getSTUETZ25();
    @Annotations.RamGetter(STUETZ26) HexString getSTUETZ26();
    @Annotations.RamGetter(STUETZ27) HexString getSTUETZ27();
    @Annotations.RamGetter(STUETZ28) HexString getSTUETZ28();
    @Annotations.RamGetter(STUETZ29) HexString getSTUETZ29();

    @Annotations.RamGetter(STUETZ30) HexString getSTUETZ30();
    @Annotations.RamGetter(STUETZ31) HexString getSTUETZ31();
    @Annotations.RamGetter(STUETZ32) HexString getSTUETZ32();
    @Annotations.RamGetter(STUETZ33) HexString getSTUETZ33();
    @Annotations.RamGetter(STUETZ34) HexString getSTUETZ34();
    @Annotations.RamGetter(STUETZ35) HexString getSTUETZ35();
    @Annotations.RamGetter(STUETZ36) HexString getSTUETZ36();
    @Annotations.RamGetter(STUETZ37) HexString getSTUETZ37();
    @Annotations.RamGetter(STUETZ38) HexString getSTUETZ38();
    @Annotations.RamGetter(STUETZ39) HexString getSTUETZ39();


    @Annotations.RamGetter(STUETZ40) HexString getSTUETZ40();
    @Annotations.RamGetter(STUETZ41) HexString getSTUETZ41();
    @Annotations.RamGetter(STUETZ42) HexString getSTUETZ42();
    @Annotations.RamGetter(STUETZ43) HexString getSTUETZ43();
    @Annotations.RamGetter(STUETZ44) HexString getSTUETZ44();
    @Annotations.RamGetter(STUETZ45) HexString getSTUETZ45();
    @Annotations.RamGetter(STUETZ46) HexString getSTUETZ46();
    @Annotations.RamGetter(STUETZ47) HexString getSTUETZ47();
    @Annotations.RamGetter(STUETZ48) HexString getSTUETZ48();
    @Annotations.RamGetter(STUETZ49) HexString getSTUETZ49();

    @Annotations.RamGetter(STUETZ50) HexString getSTUETZ50();
    @Annotations.RamGetter(STUETZ51) HexString getSTUETZ51();
    @Annotations.RamGetter(STUETZ52) HexString getSTUETZ52();
    @Annotations.RamGetter(STUETZ53) HexString getSTUETZ53();
    @Annotations.RamGetter(STUETZ54) HexString getSTUETZ54();
    @Annotations.RamGetter(STUETZ55) HexString getSTUETZ55();
    @Annotations.RamGetter(STUETZ56) HexString getSTUETZ56();
    @Annotations.RamGetter(STUETZ57) HexString getSTUETZ57();
    @Annotations.RamGetter(STUETZ58) HexString getSTUETZ58();
    @Annotations.RamGetter(STUETZ59) HexString getSTUETZ59();

    @Annotations.RamGetter(STUETZ60) HexString getSTUETZ60();
    @Annotations.RamGetter(STUETZ61) HexString getSTUETZ61();
    @Annotations.RamGetter(STUETZ62) HexString getSTUETZ62();
    /**
     * getSTUETZ63 is the highest STUETZ getter in this run.
     */
    @Annotations.RamGetter(STUETZ63) HexString getSTUETZ63();

    /**
     * From here the getters use the qualified EnumRamVariables.VQUANTMAX form and a two-line
     * layout. The static import would also accept the bare constant name, so the qualification
     * only makes the source explicit.
     */
    @Annotations.RamGetter(EnumRamVariables.VQUANTMAX)
    HexString getVQUANTMAX();

    /**
     * W2TL has a digit in the middle of its name. It is a single variable and not part of a
     * numbered family.
     */
    @Annotations.RamGetter(EnumRamVariables.W2TL)
    HexString getW2TL();

    @Annotations.RamGetter(EnumRamVariables.WASSER)
    HexString getWASSER();

    @Annotations.RamGetter(EnumRamVariables.WNUM)
    HexString getWNUM();

    /**
     * The constant WOL_MATNR contains an underscore that the method name getWOLMATNR drops. The
     * annotation carries the exact constant, so a search for the constant name finds the
     * annotation rather than the method. WOL_PFLAGS, WOL_REV and WOL_SERIENNO below follow the
     * same pattern.
     */
    @Annotations.RamGetter(EnumRamVariables.WOL_MATNR)
    HexString getWOLMATNR();

    @Annotations.RamGetter(EnumRamVariables.WOL_PFLAGS)
    HexString getWOLPFLAGS();

    @Annotations.RamGetter(EnumRamVariables.WOL_REV)
    HexString getWOLREV();

    @Annotations.RamGetter(EnumRamVariables.WOL_SERIENNO)
    HexString getWOLSERIENNO();

    /**
     * WTEN and WTLDR share the WT prefix but are separate constants, each read by its own getter.
     */
    @Annotations.RamGetter(EnumRamVariables.WTEN)
    HexString getWTEN();

    @Annotations.RamGetter(EnumRamVariables.WTLDR)
    HexString getWTLDR();

    /**
     * ZCC1ERR sorts before ZCEINH and the ZCF...ERR run because C precedes E and F. The ZCF
     * numbers declared are 1 and 3 through 9.
     */
    @Annotations.RamGetter(EnumRamVariables.ZCC1ERR)
    HexString getZCC1ERR();

    @Annotations.RamGetter(EnumRamVariables.ZCEINH)
    HexString getZCEINH();

    @Annotations.RamGetter(EnumRamVariables.ZCEWARM)
    HexString getZCEWARM();

    /**
     * The ZCF...ERR getters are individual variables. Reading several of them takes one call per
     * number.
     */
    @Annotations.RamGetter(EnumRamVariables.ZCF1ERR)
    HexString getZCF1ERR();

    @Annotations.RamGetter(EnumRamVariables.ZCF3ERR)
    HexString getZCF3ERR();

    @Annotations.RamGetter(EnumRamVariables.ZCF4ERR)
    HexString getZCF4ERR();

    @Annotations.RamGetter(EnumRamVariables.ZCF5ERR)
    HexString getZCF5ERR();

    @Annotations.RamGetter(EnumRamVariables.ZCF6ERR)
    HexString getZCF6ERR();

    @Annotations.RamGetter(EnumRamVariables.ZCF7ERR)
    HexString getZCF7ERR();

    @Annotations.RamGetter(EnumRamVariables.ZCF8ERR)
    HexString getZCF8ERR();

    @Annotations.RamGetter(EnumRamVariables.ZCF9ERR)
    HexString getZCF9ERR();

    @Annotations.RamGetter(EnumRamVariables.ZCNOMIT)
    HexString getZCNOMIT();

    /**
     * The ZV family, from ZVCNTDI to ZVVORLT, is the largest prefix group in this run. All of its
     * getters follow the same qualified two-line layout.
     */
    @Annotations.RamGetter(EnumRamVariables.ZVCNTDI)
    HexString getZVCNTDI();

    @Annotations.RamGetter(EnumRamVariables.ZVCNTFC)
    HexString getZVCNTFC();

    @Annotations.RamGetter(EnumRamVariables.ZVCNTFH)
    HexString getZVCNTFH();

    @Annotations.RamGetter(EnumRamVariables.ZVDI)
    HexString getZVDI();

    @Annotations.RamGetter(EnumRamVariables.ZVDIFFT)
    HexString getZVDIFFT();

    @Annotations.RamGetter(EnumRamVariables.ZVDUFLU)
    HexString getZVDUFLU();

    /**
     * ZVENAKK, ZVENIFE, ZVENINK and ZVENIRE share the ZVEN prefix but are independent variables.
     * They are declared in string order.
     */
    @Annotations.RamGetter(EnumRamVariables.ZVENAKK)
    HexString getZVENAKK();

    @Annotations.RamGetter(EnumRamVariables.ZVENIFE)
    HexString getZVENIFE();

    @Annotations.RamGetter(EnumRamVariables.ZVENINK)
    HexString getZVENINK();

    @Annotations.RamGetter(EnumRamVariables.ZVENIRE)
    HexString getZVENIRE();

    @Annotations.RamGetter(EnumRamVariables.ZVERRBI)
    HexString getZVERRBI();

    @Annotations.RamGetter(EnumRamVariables.ZVFC)
    HexString getZVFC();

    @Annotations.RamGetter(EnumRamVariables.ZVFH)
    HexString getZVFH();

    @Annotations.RamGetter(EnumRamVariables.ZVMITTN)
    HexString getZVMITTN();

    @Annotations.RamGetter(EnumRamVariables.ZVPOWER)
    HexString getZVPOWER();

    @Annotations.RamGetter(EnumRamVariables.ZVRUEKT)
    HexString getZVRUEKT();

    /**
     * ZVTRF and ZVTVF each come in a 100K and a 500K series with slots K0 to K4. That is 2
     * prefixes times 2 series times 5 slots, or 20 getters through ZVTVF500K4. Here TRF precedes
     * TVF and 100K precedes 500K. The setters later in the file instead put 500K first and
     * alternate TVF and TRF at each slot.
     */
    @Annotations.RamGetter(EnumRamVariables.ZVTRF100K0)
    HexString getZVTRF100K0();

    @Annotations.RamGetter(EnumRamVariables.ZVTRF100K1)
    HexString getZVTRF100K1();

    @Annotations.RamGetter(EnumRamVariables.ZVTRF100K2)
    HexString getZVTRF100K2();

    @Annotations.RamGetter(EnumRamVariables.ZVTRF100K3)
    HexString getZVTRF100K3();

    @Annotations.RamGetter(EnumRamVariables.ZVTRF100K4)
    HexString getZVTRF100K4();

    @Annotations.RamGetter(EnumRamVariables.ZVTRF500K0)
    HexString getZVTRF500K0();

    @Annotations.RamGetter(EnumRamVariables.ZVTRF500K1)
    HexString getZVTRF500K1();

    @Annotations.RamGetter(EnumRamVariables.ZVTRF500K2)
    HexString getZVTRF500K2();

    @Annotations.RamGetter(EnumRamVariables.ZVTRF500K3)
    HexString getZVTRF500K3();

    @Annotations.RamGetter(EnumRamVariables.ZVTRF500K4)
    HexString getZVTRF500K4();

    /**
     * The ZVTVF getters repeat the ZVTRF layout: 100K then 500K, slots 0 to 4 in each.
     */
    @Annotations.RamGetter(EnumRamVariables.ZVTVF100K0)
    HexString getZVTVF100K0();

    @Annotations.RamGetter(EnumRamVariables.ZVTVF100K1)
    HexString getZVTVF100K1();

    @Annotations.RamGetter(EnumRamVariables.ZVTVF100K2)
    HexString getZVTVF100K2();

    @Annotations.RamGetter(EnumRamVariables.ZVTVF100K3)
    HexString getZVTVF100K3();

    @Annotations.RamGetter(EnumRamVariables.ZVTVF100K4)
    HexString getZVTVF100K4();

    @Annotations.RamGetter(EnumRamVariables.ZVTVF500K0)
    HexString getZVTVF500K0();

    @Annotations.RamGetter(EnumRamVariables.ZVTVF500K1)
    HexString getZVTVF500K1();

    @Annotations.RamGetter(EnumRamVariables.ZVTVF500K2)
    HexString getZVTVF500K2();

    @Annotations.RamGetter(EnumRamVariables.ZVTVF500K3)
    HexString getZVTVF500K3();

    @Annotations.RamGetter(EnumRamVariables.ZVTVF500K4)
    HexString getZVTVF500K4();

    /**
     * getZVVORLT is the last getter of this alphabetical run. Its matching setter is declared much
     * later, in the block with doc comments, so the getter and setter for one variable are not
     * always adjacent.
     */
    @Annotations.RamGetter(EnumRamVariables.ZVVORLT)
    HexString getZVVORLT();

    /**
     * Setters start here and follow the same alphabetical order as the first getters. Each takes
     * the new value as a HexString and returns void, and declares no checked exception, so the
     * signature itself reports no outcome. Nothing in the signature excludes a null argument; what
     * null or a malformed HexString leads to is left to the implementing class. Reading the stored
     * value back requires a separate call to the matching getter.
     */
    @Annotations.RamSetter(EnumRamVariables.AKCLR)
    void setAKCLR(HexString value);

    @Annotations.RamSetter(EnumRamVariables.AN201)
    void setAN201(HexString value);

    @Annotations.RamSetter(EnumRamVariables.AN202)
    void setAN202(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ANDIGIT1)
    void setANDIGIT1(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ANDIGIT2)
    void setANDIGIT2(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ANERR1)
    void setANERR1(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ANERR2)
    void setANERR2(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ANLDT)
    void setANLDT(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ANLMW)
    void setANLMW(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ANSRC1)
    void setANSRC1(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ANSRC2)
    void setANSRC2(HexString value);

    /**
     * ATELORTEL0 and ATELORTEL1 are written separately. Setting one leaves the caller to set the
     * other if both need changing.
     */
    @Annotations.RamSetter(EnumRamVariables.ATELORTEL0)
    void setATELORTEL0(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ATELORTEL1)
    void setATELORTEL1(HexString value);

    @Annotations.RamSetter(EnumRamVariables.BATDATE)
    void setBATDATE(HexString value);

    @Annotations.RamSetter(EnumRamVariables.BTSTAU)
    void setBTSTAU(HexString value);

    @Annotations.RamSetter(EnumRamVariables.BTT)
    void setBTT(HexString value);

    @Annotations.RamSetter(EnumRamVariables.BTTSTOP)
    void setBTTSTOP(HexString value);

    @Annotations.RamSetter(EnumRamVariables.BTU)
    void setBTU(HexString value);

    /**
     * Writing all five CKORRK slots takes five calls, setCKORRK0 through setCKORRK4. No grouped
     * write is declared here.
     */
    @Annotations.RamSetter(EnumRamVariables.CKORRK0)
    void setCKORRK0(HexString value);

    @Annotations.RamSetter(EnumRamVariables.CKORRK1)
    void setCKORRK1(HexString value);

    @Annotations.RamSetter(EnumRamVariables.CKORRK2)
    void setCKORRK2(HexString value);

    @Annotations.RamSetter(EnumRamVariables.CKORRK3)
    void setCKORRK3(HexString value);

    @Annotations.RamSetter(EnumRamVariables.CKORRK4)
    void setCKORRK4(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DATEPL)
    void setDATEPL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DDTSWKOR)
    void setDDTSWKOR(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DEFAULTID)
    void setDEFAULTID(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DENOMVE)
    void setDENOMVE(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISEAK)
    void setDISEAK(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISP)
    void setDISP(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPMSP)
    void setDISPMSP(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPPTR)
    void setDISPPTR(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPT0MAX)
    void setDISPT0MAX(HexString value);

    /**
     * The bare DISPTAB setter writes its own variable, not the numbered DISPTAB0 to DISPTAB59
     * slots that follow.
     */
    @Annotations.RamSetter(EnumRamVariables.DISPTAB)
    void setDISPTAB(HexString value);

    /**
     * Filling all sixty display slots takes sixty setter calls. Because the declarations follow
     * string order, a caller writing slots in numeric order will jump around this list.
     */
    @Annotations.RamSetter(EnumRamVariables.DISPTAB0)
    void setDISPTAB0(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB1)
    void setDISPTAB1(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB10)
    void setDISPTAB10(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB11)
    void setDISPTAB11(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB12)
    void setDISPTAB12(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB13)
    void setDISPTAB13(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB14)
    void setDISPTAB14(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB15)
    void setDISPTAB15(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB16)
    void setDISPTAB16(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB17)
    void setDISPTAB17(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB18)
    void setDISPTAB18(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB19)
    void setDISPTAB19(HexString value);

    /**
     * The setter for slot 2 sits after slot 19, matching the getter ordering above.
     */
    @Annotations.RamSetter(EnumRamVariables.DISPTAB2)
    void setDISPTAB2(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB20)
    void setDISPTAB20(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB21)
    void setDISPTAB21(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB22)
    void setDISPTAB22(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB23)
    void setDISPTAB23(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB24)
    void setDISPTAB24(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB25)
    void setDISPTAB25(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB26)
    void setDISPTAB26(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB27)
    void setDISPTAB27(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB28)
    void setDISPTAB28(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB29)
    void setDISPTAB29(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB3)
    void setDISPTAB3(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB30)
    void setDISPTAB30(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB31)
    void setDISPTAB31(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB32)
    void setDISPTAB32(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB33)
    void setDISPTAB33(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB34)
    void setDISPTAB34(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB35)
    void setDISPTAB35(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB36)
    void setDISPTAB36(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB37)
    void setDISPTAB37(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB38)
    void setDISPTAB38(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB39)
    void setDISPTAB39(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB4)
    void setDISPTAB4(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB40)
    void setDISPTAB40(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB41)
    void setDISPTAB41(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB42)
    void setDISPTAB42(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB43)
    void setDISPTAB43(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB44)
    void setDISPTAB44(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB45)
    void setDISPTAB45(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB46)
    void setDISPTAB46(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB47)
    void setDISPTAB47(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB48)
    void setDISPTAB48(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB49)
    void setDISPTAB49(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB5)
    void setDISPTAB5(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB50)
    void setDISPTAB50(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB51)
    void setDISPTAB51(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB52)
    void setDISPTAB52(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB53)
    void setDISPTAB53(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB54)
    void setDISPTAB54(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB55)
    void setDISPTAB55(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB56)
    void setDISPTAB56(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB57)
    void setDISPTAB57(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB58)
    void setDISPTAB58(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB59)
    void setDISPTAB59(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB6)
    void setDISPTAB6(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB7)
    void setDISPTAB7(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB8)
    void setDISPTAB8(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB9)
    void setDISPTAB9(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DTFPMAX)
    void setDTFPMAX(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DTFQMAX)
    void setDTFQMAX(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DTFTDMAX)
    void setDTFTDMAX(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DTFTRMAX)
    void setDTFTRMAX(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DTFTVMAX)
    void setDTFTVMAX(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DTFZEIT)
    void setDTFZEIT(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DTNORM)
    void setDTNORM(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DTSWKOR)
    void setDTSWKOR(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DUFAMAX)
    void setDUFAMAX(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DUSMES8H)
    void setDUSMES8H(HexString value);

    @Annotations.RamSetter(EnumRamVariables.EBKAELTE)
    void setEBKAELTE(HexString value);

    /**
     * As with the getters, the EEH0 setters cover MODE, PTR and VOLL. The EEH1 and EEH2 setters
     * also cover PTRMAX, the bare TAB and TAB0 to TAB24.
     */
    @Annotations.RamSetter(EnumRamVariables.EEH0MODE)
    void setEEH0MODE(HexString value);

    @Annotations.RamSetter(EnumRamVariables.EEH0PTR)
    void setEEH0PTR(HexString value);

    @Annotations.RamSetter(EnumRamVariables.EEH0VOLL)
    void setEEH0VOLL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.EEH1MODE)
    void setEEH1MODE(HexString value);

    @Annotations.RamSetter(EnumRamVariables.EEH1PTR)
    void setEEH1PTR(HexString value);

    @Annotations.RamSetter(EnumRamVariables.EEH1PTRMAX)
    void setEEH1PTRMAX(HexString value);

    @Annotations.RamSetter(EnumRamVariables.EEH1TAB)
    void setEEH1TAB(HexString value);

    /**
     * The EEH1TAB slot setters follow the same string order as their getters: 0, 1, 10 to 19, 2,
     * 20 to 24, then 3 to 9.
     */
    @Annotations.RamSetter(EnumRamVariables.EEH1TAB0)
    void setEEH1TAB0(HexString value);

    @Annotations.RamSetter(EnumRamVariables.EEH1TAB1)
    void setEEH1TAB1(HexString value);

    @Annotations.RamSetter(EnumRamVariables.EEH1TAB10)
    void setEEH1TAB10(HexString value);

    @Annotations.RamSetter(EnumRamVariables.EEH1TAB11)
    void setEEH1TAB11(HexString value);

    @Annotations.RamSetter(EnumRamVariables.EEH1TAB12)
    void setEEH1TAB12(HexString value);

    @Annotations.RamSetter(EnumRamVariables.EEH1TAB13)
    void setEEH1TAB13(HexString value);

    @Annotations.RamSetter(EnumRamVariables.EEH1TAB14)
    void setEEH1TAB14(HexString value);

    @Annotations.RamSetter(EnumRamVariables.EEH1TAB15)
    void setEEH1TAB15(HexString value);

    @Annotations.RamSetter(EnumRamVariables.EEH1TAB16)
    void setEEH1TAB16(HexString value);

    @Annotations.RamSetter(EnumRamVariables.EEH1TAB17)
    void setEEH1TAB17(HexString value);

    @Annotations.RamSetter(EnumRamVariables.EEH1TAB18)
    void setEEH1TAB18(HexString value);

    @Annotations.RamSetter(EnumRamVariables.EEH1TAB19)
    void setEEH1TAB19(HexString value);

    
    //
    // =====================================================================
    // Setter methods for 'ram' attributes:
    // =====================================================================
    //
    
    @Annotations.RamSetter (EnumRamVariables.EEH1TAB2)
    public void setEEH1TAB2 (HexString value);
    /**
     * In this run each annotation sits directly above its signature with no blank line, a space
     * comes before the parameter list, and public is written out. None of these changes the
     * method, since interface methods are already public and abstract.
     */
    @Annotations.RamSetter (EnumRamVariables.EEH1TAB20)
    public void setEEH1TAB20 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH1TAB21)
    public void setEEH1TAB21 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH1TAB22)
    public void setEEH1TAB22 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH1TAB23)
    public void setEEH1TAB23 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH1TAB24)
    public void setEEH1TAB24 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH1TAB3)
    public void setEEH1TAB3 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH1TAB4)
    public void setEEH1TAB4 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH1TAB5)
    public void setEEH1TAB5 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH1TAB6)
    public void setEEH1TAB6 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH1TAB7)
    public void setEEH1TAB7 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH1TAB8)
    public void setEEH1TAB8 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH1TAB9)
    public void setEEH1TAB9 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH1VOLL)
    public void setEEH1VOLL (HexString value);
    /**
     * EEH2 setters repeat the EEH1 set of suffixes, so the same write sequence works for either
     * group once the digit is changed.
     */
    @Annotations.RamSetter (EnumRamVariables.EEH2MODE)
    public void setEEH2MODE (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2PTR)
    public void setEEH2PTR (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2PTRMAX)
    public void setEEH2PTRMAX (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB)
    public void setEEH2TAB (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB0)
    public void setEEH2TAB0 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB1)
    public void setEEH2TAB1 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB10)
    public void setEEH2TAB10 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB11)
    public void setEEH2TAB11 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB12)
    public void setEEH2TAB12 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB13)
    public void setEEH2TAB13 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB14)
    public void setEEH2TAB14 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB15)
    public void setEEH2TAB15 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB16)
    public void setEEH2TAB16 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB17)
    public void setEEH2TAB17 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB18)
    public void setEEH2TAB18 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB19)
    public void setEEH2TAB19 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB2)
    public void setEEH2TAB2 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB20)
    public void setEEH2TAB20 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB21)
    public void setEEH2TAB21 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB22)
    public void setEEH2TAB22 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB23)
    public void setEEH2TAB23 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB24)
    public void setEEH2TAB24 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB3)
    public void setEEH2TAB3 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB4)
    public void setEEH2TAB4 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB5)
    public void setEEH2TAB5 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB6)
    public void setEEH2TAB6 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB7)
    public void setEEH2TAB7 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB8)
    public void setEEH2TAB8 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB9)
    public void setEEH2TAB9 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2VOLL)
    public void setEEH2VOLL (HexString value);
    /**
     * The EICHAK setters mirror the getters: the bare name plus suffixes 2, 5 and 6.
     */
    @Annotations.RamSetter (EnumRamVariables.EICHAK)
    public void setEICHAK (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EICHAK2)
    public void setEICHAK2 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EICHAK5)
    public void setEICHAK5 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EICHAK6)
    public void setEICHAK6 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EICHCNT)
    public void setEICHCNT (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EICHCNT6)
    public void setEICHCNT6 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EICHLOOP)
    public void setEICHLOOP (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EICHMODE)
    public void setEICHMODE (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EICHOK)
    public void setEICHOK (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EICHSTAR)
    public void setEICHSTAR (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EICHT1HZ)
    public void setEICHT1HZ (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EICHV8HZ)
    public void setEICHV8HZ (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EICHWERT)
    public void setEICHWERT (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EMPFZ0)
    public void setEMPFZ0 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EMPFZKCE)
    public void setEMPFZKCE (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EMPFZKCQ)
    public void setEMPFZKCQ (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EMPFZKOR)
    public void setEMPFZKOR (HexString value);
    @Annotations.RamSetter (EnumRamVariables.ENAKCM)
    public void setENAKCM (HexString value);
    @Annotations.RamSetter (EnumRamVariables.ENAKGM)
    public void setENAKGM (HexString value);
    @Annotations.RamSetter (EnumRamVariables.ENAKKEN)
    public void setENAKKEN (HexString value);
    @Annotations.RamSetter (EnumRamVariables.ENPMAX)
    public void setENPMAX (HexString value);
    @Annotations.RamSetter (EnumRamVariables.ENTHFE)
    public void setENTHFE (HexString value);
    @Annotations.RamSetter (EnumRamVariables.ENTHRE)
    public void setENTHRE (HexString value);
    @Annotations.RamSetter (EnumRamVariables.ERNEW)
    public void setERNEW (HexString value);
    @Annotations.RamSetter (EnumRamVariables.ERR1NTZ)
    public void setERR1NTZ (HexString value);
    /**
     * ERR1PER and ERR4PER share a pattern but the digits 1 and 4 are part of each name. They are
     * two separate variables.
     */
    @Annotations.RamSetter (EnumRamVariables.ERR1PER)
    public void setERR1PER (HexString value);
    @Annotations.RamSetter (EnumRamVariables.ERR4PER)
    public void setERR4PER (HexString value);
    @Annotations.RamSetter (EnumRamVariables.ERRHOUR)
    public void setERRHOUR (HexString value);
    @Annotations.RamSetter (EnumRamVariables.FIXTVN)
    public void setFIXTVN (HexString value);
    /**
     * The GLYKOL setters (DK0, DK1, DTNORM, EK0 to EK2, REGULIER, TEXT1, TEXT2) form one name
     * family. GLYKOLREGULIER is a different constant from the unprefixed REGULIER, which has its
     * own accessor pair.
     */
    @Annotations.RamSetter (EnumRamVariables.GLYKOLDK0)
    public void setGLYKOLDK0 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.GLYKOLDK1)
    public void setGLYKOLDK1 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.GLYKOLDTNORM)
    public void setGLYKOLDTNORM (HexString value);
    @Annotations.RamSetter (EnumRamVariables.GLYKOLEK0)
    public void setGLYKOLEK0 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.GLYKOLEK1)
    public void setGLYKOLEK1 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.GLYKOLEK2)
    public void setGLYKOLEK2 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.GLYKOLREGULIER)
    public void setGLYKOLREGULIER (HexString value);
    @Annotations.RamSetter (EnumRamVariables.GLYKOLTEXT1)
    public void setGLYKOLTEXT1 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.GLYKOLTEXT2)
    public void setGLYKOLTEXT2 (HexString value);
    /**
     * HFDUTYC01 and HFPERDC01 carry a zero-padded 01, unlike the unpadded HFKEY1 to HFKEY8. Their
     * names have to be spelled exactly as declared.
     */
    @Annotations.RamSetter (EnumRamVariables.HFDUTYC01)
    public void setHFDUTYC01 (HexString value);
    /**
     * HFKEY1 to HFKEY8 are eight separate variables. Writing several keys means one setter call
     * per key, and nothing in this interface groups them into a single write.
     */
    @Annotations.RamSetter (EnumRamVariables.HFKEY1)
    public void setHFKEY1 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.HFKEY2)
    public void setHFKEY2 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.HFKEY3)
    public void setHFKEY3 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.HFKEY4)
    public void setHFKEY4 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.HFKEY5)
    public void setHFKEY5 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.HFKEY6)
    public void setHFKEY6 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.HFKEY7)
    public void setHFKEY7 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.HFKEY8)
    public void setHFKEY8 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.HFPERDC01)
    public void setHFPERDC01 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.HFPERIOD)
    public void setHFPERIOD (HexString value);
    @Annotations.RamSetter (EnumRamVariables.HFPERMIN)
    public void setHFPERMIN (HexString value);
    @Annotations.RamSetter (EnumRamVariables.HFPSCOUNT)
    public void setHFPSCOUNT (HexString value);
    @Annotations.RamSetter (EnumRamVariables.HFWAITTIME)
    public void setHFWAITTIME (HexString value);
    @Annotations.RamSetter (EnumRamVariables.HST)
    public void setHST (HexString value);
    @Annotations.RamSetter (EnumRamVariables.HWOHF434)
    public void setHWOHF434 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.HWOHF868)
    public void setHWOHF868 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.HWOUS)
    public void setHWOUS (HexString value);
    @Annotations.RamSetter (EnumRamVariables.HYSTAK)
    public void setHYSTAK (HexString value);
    /**
     * setID writes the variable ID, which is separate from DEFAULTID declared earlier.
     */
    @Annotations.RamSetter (EnumRamVariables.ID)
    public void setID (HexString value);
    /**
     * IMPCNT1 has K, PC and PR variants, while IMPCNT2 has PC and PR. Each variant is its own
     * variable and setting the base counter does not touch them through this interface.
     */
    @Annotations.RamSetter (EnumRamVariables.IMPCNT1)
    public void setIMPCNT1 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.IMPCNT1K)
    public void setIMPCNT1K (HexString value);
    @Annotations.RamSetter (EnumRamVariables.IMPCNT1PC)
    public void setIMPCNT1PC (HexString value);
    @Annotations.RamSetter (EnumRamVariables.IMPCNT1PR)
    public void setIMPCNT1PR (HexString value);
    @Annotations.RamSetter (EnumRamVariables.IMPCNT2)
    public void setIMPCNT2 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.IMPCNT2PC)
    public void setIMPCNT2PC (HexString value);
    @Annotations.RamSetter (EnumRamVariables.IMPCNT2PR)
    public void setIMPCNT2PR (HexString value);
    /**
     * The IMPIN1 setters cover CLR, DEF, E, K and PL. The IMPIN2 setters below repeat the same
     * five in the same order.
     */
    @Annotations.RamSetter (EnumRamVariables.IMPIN1CLR)
    public void setIMPIN1CLR (HexString value);
    @Annotations.RamSetter (EnumRamVariables.IMPIN1DEF)
    public void setIMPIN1DEF (HexString value);
    @Annotations.RamSetter (EnumRamVariables.IMPIN1E)
    public void setIMPIN1E (HexString value);
    @Annotations.RamSetter (EnumRamVariables.IMPIN1K)
    public void setIMPIN1K (HexString value);
    @Annotations.RamSetter (EnumRamVariables.IMPIN1PL)
    public void setIMPIN1PL (HexString value);
    @Annotations.RamSetter (EnumRamVariables.IMPIN2CLR)
    public void setIMPIN2CLR (HexString value);
    @Annotations.RamSetter (EnumRamVariables.IMPIN2DEF)
    public void setIMPIN2DEF (HexString value);
    @Annotations.RamSetter (EnumRamVariables.IMPIN2E)
    public void setIMPIN2E (HexString value);
    @Annotations.RamSetter (EnumRamVariables.IMPIN2K)
    public void setIMPIN2K (HexString value);
    @Annotations.RamSetter (EnumRamVariables.IMPIN2PL)
    public void setIMPIN2PL (HexString value);
    /**
     * The IN0 family mixes C1TL, C2TH, C2TL, CNT1, CNT2, CNTF, CNTQ, CQTH, CQTL and DENOMV. All
     * are separate variables in string order.
     */
    @Annotations.RamSetter (EnumRamVariables.IN0C1TL)
    public void setIN0C1TL (HexString value);
    @Annotations.RamSetter (EnumRamVariables.IN0C2TH)
    public void setIN0C2TH (HexString value);
    @Annotations.RamSetter (EnumRamVariables.IN0C2TL)
    public void setIN0C2TL (HexString value);
    @Annotations.RamSetter (EnumRamVariables.IN0CNT1)
    public void setIN0CNT1 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.IN0CNT2)
    public void setIN0CNT2 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.IN0CNTF)
    public void setIN0CNTF (HexString value);
    @Annotations.RamSetter (EnumRamVariables.IN0CNTQ)
    public void setIN0CNTQ (HexString value);
    @Annotations.RamSetter (EnumRamVariables.IN0CQTH)
    public void setIN0CQTH (HexString value);
    @Annotations.RamSetter (EnumRamVariables.IN0CQTL)
    public void setIN0CQTL (HexString value);
    /**
     * IN0DENOMV is distinct from DENOMVE declared earlier. Writing one does not write the other
     * through this interface.
     */
    @Annotations.RamSetter (EnumRamVariables.IN0DENOMV)
    public void setIN0DENOMV (HexString value);
    @Annotations.RamSetter (EnumRamVariables.INTMAX)
    public void setINTMAX (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KA)
    public void setKA (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KB)
    public void setKB (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KEITA)
    public void setKEITA (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KEITAPL1)
    public void setKEITAPL1 (HexString value);
    /**
     * KENNDT runs from 0 to 8 (nine slots) while KENNT below runs from 0 to 9 (ten slots). The two
     * families differ by one slot, so a loop over them cannot use one shared upper bound.
     */
    @Annotations.RamSetter (EnumRamVariables.KENNDT0)
    public void setKENNDT0 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KENNDT1)
    public void setKENNDT1 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KENNDT2)
    public void setKENNDT2 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KENNDT3)
    public void setKENNDT3 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KENNDT4)
    public void setKENNDT4 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KENNDT5)
    public void setKENNDT5 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KENNDT6)
    public void setKENNDT6 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KENNDT7)
    public void setKENNDT7 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KENNDT8)
    public void setKENNDT8 (HexString value);
    /**
     * KENNT0 to KENNT9 are single-digit slots, so their string order equals their numeric order,
     * unlike DISPTAB.
     */
    @Annotations.RamSetter (EnumRamVariables.KENNT0)
    public void setKENNT0 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KENNT1)
    public void setKENNT1 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KENNT2)
    public void setKENNT2 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KENNT3)
    public void setKENNT3 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KENNT4)
    public void setKENNT4 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KENNT5)
    public void setKENNT5 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KENNT6)
    public void setKENNT6 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KENNT7)
    public void setKENNT7 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KENNT8)
    public void setKENNT8 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KENNT9)
    public void setKENNT9 (HexString value);
    /**
     * KOMMAE, KOMMAP, KOMMAQ and KOMMAV are four independent variables, each needing its own call.
     */
    @Annotations.RamSetter (EnumRamVariables.KOMMAE)
    public void setKOMMAE (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KOMMAP)
    public void setKOMMAP (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KOMMAQ)
    public void setKOMMAQ (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KOMMAV)
    public void setKOMMAV (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KTD)
    public void setKTD (HexString value);
    @Annotations.RamSetter (EnumRamVariables.KTRF)
    public void setKTRF (HexString value);
    @Annotations.RamSetter (EnumRamVariables.LAGERM)
    public void setLAGERM (HexString value);
    @Annotations.RamSetter (EnumRamVariables.LAGMEN)
    public void setLAGMEN (HexString value);
    @Annotations.RamSetter (EnumRamVariables.LCDOFF)
    public void setLCDOFF (HexString value);
    /**
     * The LDAL setters cover indices 1 and 2 plus HOLD, PC, PP, TC and TP. They are distinct
     * constants in string order.
     */
    @Annotations.RamSetter (EnumRamVariables.LDAL1)
    public void setLDAL1 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.LDAL2)
    public void setLDAL2 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.LDALHOLD)
    public void setLDALHOLD (HexString value);
    @Annotations.RamSetter (EnumRamVariables.LDALPC)
    public void setLDALPC (HexString value);
    @Annotations.RamSetter (EnumRamVariables.LDALPP)
    public void setLDALPP (HexString value);
    @Annotations.RamSetter (EnumRamVariables.LDALTC)
    public void setLDALTC (HexString value);
    @Annotations.RamSetter (EnumRamVariables.LDALTP)
    public void setLDALTP (HexString value);
    /**
     * The LDH family is long and ordered by string: ERR1, ERR2, MODE1, MODE2, NV, OFF, PWERT, Q,
     * RVOL, then RVOR and the rest after the layout change below.
     */
    @Annotations.RamSetter (EnumRamVariables.LDHERR1)
    public void setLDHERR1 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.LDHERR2)
    public void setLDHERR2 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.LDHMODE1)
    public void setLDHMODE1 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.LDHMODE2)
    public void setLDHMODE2 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.LDHNV)
    public void setLDHNV (HexString value);
    @Annotations.RamSetter (EnumRamVariables.LDHOFF)
    public void setLDHOFF (HexString value);
    @Annotations.RamSetter (EnumRamVariables.LDHPWERT)
    public void setLDHPWERT (HexString value);
    @Annotations.RamSetter (EnumRamVariables.LDHQ)
    public void setLDHQ (HexString value);
    @Annotations.RamSetter (EnumRamVariables.LDHRVOL)
    public void setLDHRVOL (HexString value);

    /**
     * The declarations return to two-line form without public and without a space before the
     * parameter list. The signatures are equivalent to those above.
     */
    @Annotations.RamSetter(EnumRamVariables.LDHRVOR)
    void setLDHRVOR(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LDHTIME)
    void setLDHTIME(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LDHTIMEP)
    void setLDHTIMEP(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LDHVVOL)
    void setLDHVVOL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LDHVVOR)
    void setLDHVVOR(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LDRESET)
    void setLDRESET(HexString value);

    /**
     * LDV1 and LDV2 each have EP, ERR, SC and ST setters, four per index and eight in all.
     */
    @Annotations.RamSetter(EnumRamVariables.LDV1EP)
    void setLDV1EP(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LDV1ERR)
    void setLDV1ERR(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LDV1SC)
    void setLDV1SC(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LDV1ST)
    void setLDV1ST(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LDV2EP)
    void setLDV2EP(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LDV2ERR)
    void setLDV2ERR(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LDV2SC)
    void setLDV2SC(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LDV2ST)
    void setLDV2ST(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LOGKM)
    void setLOGKM(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LOGKO)
    void setLOGKO(HexString value);

    /**
     * LOOPTABE6 is a single E slot placed before LOOPTABS1 to LOOPTABS6, because E sorts before S.
     */
    @Annotations.RamSetter(EnumRamVariables.LOOPTABE6)
    void setLOOPTABE6(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LOOPTABS1)
    void setLOOPTABS1(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LOOPTABS2)
    void setLOOPTABS2(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LOOPTABS3)
    void setLOOPTABS3(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LOOPTABS4)
    void setLOOPTABS4(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LOOPTABS5)
    void setLOOPTABS5(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LOOPTABS6)
    void setLOOPTABS6(HexString value);

    @Annotations.RamSetter(EnumRamVariables.LTD)
    void setLTD(HexString value);

    @Annotations.RamSetter(EnumRamVariables.MAXNV)
    void setMAXNV(HexString value);

    /**
     * MODUL1 and MODUL2 are two separate variables written one at a time.
     */
    @Annotations.RamSetter(EnumRamVariables.MODUL1)
    void setMODUL1(HexString value);

    @Annotations.RamSetter(EnumRamVariables.MODUL2)
    void setMODUL2(HexString value);

    @Annotations.RamSetter(EnumRamVariables.MSPMASK)
    void setMSPMASK(HexString value);

    @Annotations.RamSetter(EnumRamVariables.MSPMAX)
    void setMSPMAX(HexString value);

    /**
     * The NCL setters are REDC, REDK, ROTC and ROTK, four distinct constants.
     */
    @Annotations.RamSetter(EnumRamVariables.NCLREDC)
    void setNCLREDC(HexString value);

    @Annotations.RamSetter(EnumRamVariables.NCLREDK)
    void setNCLREDK(HexString value);

    @Annotations.RamSetter(EnumRamVariables.NCLROTC)
    void setNCLROTC(HexString value);

    @Annotations.RamSetter(EnumRamVariables.NCLROTK)
    void setNCLROTK(HexString value);

    @Annotations.RamSetter(EnumRamVariables.NETZTEIL)
    void setNETZTEIL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.NNUM)
    void setNNUM(HexString value);

    /**
     * NOLOOP setters run from 2 to 6. There is no slot 1 in this family, so its numbering starts
     * differently from LOOPTABS, which begins at 1.
     */
    @Annotations.RamSetter(EnumRamVariables.NOLOOP2)
    void setNOLOOP2(HexString value);

    @Annotations.RamSetter(EnumRamVariables.NOLOOP3)
    void setNOLOOP3(HexString value);

    @Annotations.RamSetter(EnumRamVariables.NOLOOP4)
    void setNOLOOP4(HexString value);

    @Annotations.RamSetter(EnumRamVariables.NOLOOP5)
    void setNOLOOP5(HexString value);

    @Annotations.RamSetter(EnumRamVariables.NOLOOP6)
    void setNOLOOP6(HexString value);

    @Annotations.RamSetter(EnumRamVariables.NOSTEN)
    void setNOSTEN(HexString value);

    @Annotations.RamSetter(EnumRamVariables.NOSTVOL)
    void setNOSTVOL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.NOTLATAS)
    void setNOTLATAS(HexString value);

    /**
     * NUMERATORE and NUMERATORV are separate constants. Writing either one leaves every other
     * variable, including DENOMVE and IN0DENOMV, to its own setter.
     */
    @Annotations.RamSetter(EnumRamVariables.NUMERATORE)
    void setNUMERATORE(HexString value);

    @Annotations.RamSetter(EnumRamVariables.NUMERATORV)
    void setNUMERATORV(HexString value);

    @Annotations.RamSetter(EnumRamVariables.OFFSET)
    void setOFFSET(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ONTIMED)
    void setONTIMED(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ONTIMEH)
    void setONTIMEH(HexString value);

    @Annotations.RamSetter(EnumRamVariables.OPPPERIODE)
    void setOPPPERIODE(HexString value);

    @Annotations.RamSetter(EnumRamVariables.OPPPL10)
    void setOPPPL10(HexString value);

    @Annotations.RamSetter(EnumRamVariables.OPPVOLAK)
    void setOPPVOLAK(HexString value);

    @Annotations.RamSetter(EnumRamVariables.OPPWERT)
    void setOPPWERT(HexString value);

    /**
     * P1AKK has a digit inside its name. It is one variable, not a numbered series.
     */
    @Annotations.RamSetter(EnumRamVariables.P1AKK)
    void setP1AKK(HexString value);

    /**
     * PHASE1 and PHASE2 are written individually.
     */
    @Annotations.RamSetter(EnumRamVariables.PHASE1)
    void setPHASE1(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PHASE2)
    void setPHASE2(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PLEV)
    void setPLEV(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PLEVNDEF)
    void setPLEVNDEF(HexString value);

    /**
     * PLTASDC, PLTASDT and PLTASST share the PLTAS prefix and are written one at a time. PLTWCNT
     * follows because W sorts after A.
     */
    @Annotations.RamSetter(EnumRamVariables.PLTASDC)
    void setPLTASDC(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PLTASDT)
    void setPLTASDT(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PLTASST)
    void setPLTASST(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PLTWCNT)
    void setPLTWCNT(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PLUS)
    void setPLUS(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PNWERT)
    void setPNWERT(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PNWERTPL)
    void setPNWERTPL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.POWAMAX)
    void setPOWAMAX(HexString value);

    @Annotations.RamSetter(EnumRamVariables.POWCONS)
    void setPOWCONS(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PPWERT)
    void setPPWERT(HexString value);

    /**
     * PT100 is a single variable. The digits are part of its name.
     */
    @Annotations.RamSetter(EnumRamVariables.PT100)
    void setPT100(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PTADET)
    void setPTADET(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PUDAUER)
    void setPUDAUER(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PUDHIGH)
    void setPUDHIGH(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PUDLOW)
    void setPUDLOW(HexString value);

    /**
     * PULSRES, PULSSRC and PULSTEXT each come for indices 1 and 2, and each index is written
     * separately.
     */
    @Annotations.RamSetter(EnumRamVariables.PULSRES1)
    void setPULSRES1(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PULSRES2)
    void setPULSRES2(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PULSSRC1)
    void setPULSSRC1(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PULSSRC2)
    void setPULSSRC2(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PULSTEXT1)
    void setPULSTEXT1(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PULSTEXT2)
    void setPULSTEXT2(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PULSTMIN)
    void setPULSTMIN(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PUMBTU)
    void setPUMBTU(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PUVOLAK)
    void setPUVOLAK(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PUWERT)
    void setPUWERT(HexString value);

    /**
     * Q0TIME sorts before QP100L and QTIME because the digit 0 precedes letters in string order.
     */
    @Annotations.RamSetter(EnumRamVariables.Q0TIME)
    void setQ0TIME(HexString value);

    @Annotations.RamSetter(EnumRamVariables.QP100L)
    void setQP100L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.QTIME)
    void setQTIME(HexString value);

    @Annotations.RamSetter(EnumRamVariables.QUEBER)
    void setQUEBER(HexString value);

    @Annotations.RamSetter(EnumRamVariables.QUEFLAG)
    void setQUEFLAG(HexString value);

    /**
     * The RADIO setters (DIS, ENCRYPT, EPW, NF, OM, ON, PW) are independent. Setting one leaves
     * the others to their own calls.
     */
    @Annotations.RamSetter(EnumRamVariables.RADIODIS)
    void setRADIODIS(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOENCRYPT)
    void setRADIOENCRYPT(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOEPW)
    void setRADIOEPW(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIONF)
    void setRADIONF(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOOM)
    void setRADIOOM(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOON)
    void setRADIOON(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOPW)
    void setRADIOPW(HexString value);

    /**
     * setRAMCRC stores exactly the HexString it is given. No method in this interface computes
     * that value from other variables.
     */
    @Annotations.RamSetter(EnumRamVariables.RAMCRC)
    void setRAMCRC(HexString value);

    @Annotations.RamSetter(EnumRamVariables.READLEN)
    void setREADLEN(HexString value);

    @Annotations.RamSetter(EnumRamVariables.READPTR)
    void setREADPTR(HexString value);

    @Annotations.RamSetter(EnumRamVariables.REGULIER)
    void setREGULIER(HexString value);

    @Annotations.RamSetter(EnumRamVariables.REMABATD)
    void setREMABATD(HexString value);

    @Annotations.RamSetter(EnumRamVariables.REMABATL)
    void setREMABATL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RMBQNORM)
    void setRMBQNORM(HexString value);

    @Annotations.RamSetter(EnumRamVariables.RMBQRADIO)
    void setRMBQRADIO(HexString value);

    @Annotations.RamSetter(EnumRamVariables.SEKUNDE)
    void setSEKUNDE(HexString value);

    @Annotations.RamSetter(EnumRamVariables.SFCNT)
    void setSFCNT(HexString value);

    @Annotations.RamSetter(EnumRamVariables.SHELOCK)
    void setSHELOCK(HexString value);

    @Annotations.RamSetter(EnumRamVariables.SHVLOCK)
    void setSHVLOCK(HexString value);

    @Annotations.RamSetter(EnumRamVariables.SMED)
    void setSMED(HexString value);

    /**
     * The ST1 setters follow the same 52-entry order as the ST1 getters, so a write sequence can
     * be built by walking the getter list and swapping get for set.
     */
    @Annotations.RamSetter(EnumRamVariables.ST1DATEA)
    void setST1DATEA(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1DATEL)
    void setST1DATEL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1DATEN)
    void setST1DATEN(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1ENGYA)
    void setST1ENGYA(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1ENGYL)
    void setST1ENGYL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMP1A)
    void setST1IMP1A(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMP1L)
    void setST1IMP1L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMP2A)
    void setST1IMP2A(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMP2L)
    void setST1IMP2L(HexString value);

    /**
     * The ST1IMPIN setters repeat the 20-entry layout: DEF, E, K, PL, W in A and L forms for
     * inputs 1 and 2.
     */
    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1DEFA)
    void setST1IMPIN1DEFA(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1DEFL)
    void setST1IMPIN1DEFL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1EA)
    void setST1IMPIN1EA(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1EL)
    void setST1IMPIN1EL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1KA)
    void setST1IMPIN1KA(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1KL)
    void setST1IMPIN1KL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1PLA)
    void setST1IMPIN1PLA(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1PLL)
    void setST1IMPIN1PLL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1WA)
    void setST1IMPIN1WA(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1WL)
    void setST1IMPIN1WL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2DEFA)
    void setST1IMPIN2DEFA(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2DEFL)
    void setST1IMPIN2DEFL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2EA)
    void setST1IMPIN2EA(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2EL)
    void setST1IMPIN2EL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2KA)
    void setST1IMPIN2KA(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2KL)
    void setST1IMPIN2KL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2PLA)
    void setST1IMPIN2PLA(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2PLL)
    void setST1IMPIN2PLL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2WA)
    void setST1IMPIN2WA(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2WL)
    void setST1IMPIN2WL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1MODE)
    void setST1MODE(HexString value);

    /**
     * The ST1 tariff setters repeat TACM, TADEF, TAGM, TARIF and TASWV for indices 1 and 2 in A
     * and L forms.
     */
    @Annotations.RamSetter(EnumRamVariables.ST1TACM1A)
    void setST1TACM1A(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TACM1L)
    void setST1TACM1L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TACM2A)
    void setST1TACM2A(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TACM2L)
    void setST1TACM2L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TADEF1A)
    void setST1TADEF1A(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TADEF1L)
    void setST1TADEF1L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TADEF2A)
    void setST1TADEF2A(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TADEF2L)
    void setST1TADEF2L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TAGM1A)
    void setST1TAGM1A(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TAGM1L)
    void setST1TAGM1L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TAGM2A)
    void setST1TAGM2A(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TAGM2L)
    void setST1TAGM2L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TARIF1A)
    void setST1TARIF1A(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TARIF1L)
    void setST1TARIF1L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TARIF2A)
    void setST1TARIF2A(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TARIF2L)
    void setST1TARIF2L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TASWV1A)
    void setST1TASWV1A(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TASWV1L)
    void setST1TASWV1L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TASWV2A)
    void setST1TASWV2A(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TASWV2L)
    void setST1TASWV2L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1VOLA)
    void setST1VOLA(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1VOLL)
    void setST1VOLL(HexString value);

    /**
     * The ST2 setters mirror the ST1 setters entry for entry with the digit changed.
     */
    @Annotations.RamSetter(EnumRamVariables.ST2DATEA)
    void setST2DATEA(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2DATEL)
    void setST2DATEL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2DATEN)
    void setST2DATEN(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2ENGYA)
    void setST2ENGYA(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2ENGYL)
    void setST2ENGYL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMP1A)
    void setST2IMP1A(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMP1L)
    void setST2IMP1L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMP2A)
    void setST2IMP2A(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMP2L)
    void setST2IMP2L(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1DEFA)
    void setST2IMPIN1DEFA(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1DEFL)
    void setST2IMPIN1DEFL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1EA)
    void setST2IMPIN1EA(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1EL)
    void setST2IMPIN1EL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1KA)
    void setST2IMPIN1KA(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1KL)
    void setST2IMPIN1KL(HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1PLA)
    void setST2IMPIN1PLA(HexString value);

    /**
     * From here the parameter is declared final. In an abstract interface method that modifier
     * does not bind implementations or callers, and the signature is the same as the form without
     * it.
     */
    @Annotations.RamSetter( EnumRamVariables.ST2IMPIN1PLL )
    public void setST2IMPIN1PLL( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2IMPIN1WA )
    public void setST2IMPIN1WA( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2IMPIN1WL )
    public void setST2IMPIN1WL( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2IMPIN2DEFA )
    public void setST2IMPIN2DEFA( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2IMPIN2DEFL )
    public void setST2IMPIN2DEFL( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2IMPIN2EA )
    public void setST2IMPIN2EA( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2IMPIN2EL )
    public void setST2IMPIN2EL( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2IMPIN2KA )
    public void setST2IMPIN2KA( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2IMPIN2KL )
    public void setST2IMPIN2KL( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2IMPIN2PLA )
    public void setST2IMPIN2PLA( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2IMPIN2PLL )
    public void setST2IMPIN2PLL( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2IMPIN2WA )
    public void setST2IMPIN2WA( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2IMPIN2WL )
    public void setST2IMPIN2WL( final HexString value );

    /**
     * ST2MODE is the unpaired entry of the ST2 block, as ST1MODE is in ST1.
     */
    @Annotations.RamSetter( EnumRamVariables.ST2MODE )
    public void setST2MODE( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2TACM1A )
    public void setST2TACM1A( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2TACM1L )
    public void setST2TACM1L( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2TACM2A )
    public void setST2TACM2A( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2TACM2L )
    public void setST2TACM2L( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2TADEF1A )
    public void setST2TADEF1A( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2TADEF1L )
    public void setST2TADEF1L( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2TADEF2A )
    public void setST2TADEF2A( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2TADEF2L )
    public void setST2TADEF2L( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2TAGM1A )
    public void setST2TAGM1A( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2TAGM1L )
    public void setST2TAGM1L( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2TAGM2A )
    public void setST2TAGM2A( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2TAGM2L )
    public void setST2TAGM2L( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2TARIF1A )
    public void setST2TARIF1A( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2TARIF1L )
    public void setST2TARIF1L( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2TARIF2A )
    public void setST2TARIF2A( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2TARIF2L )
    public void setST2TARIF2L( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2TASWV1A )
    public void setST2TASWV1A( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2TASWV1L )
    public void setST2TASWV1L( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2TASWV2A )
    public void setST2TASWV2A( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2TASWV2L )
    public void setST2TASWV2L( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2VOLA )
    public void setST2VOLA( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.ST2VOLL )
    public void setST2VOLL( final HexString value );

    /**
     * The STUETZ setters use zero-padded two-digit slots from 01 upward. String and numeric order
     * agree, so these declarations read in numeric order.
     */
    @Annotations.RamSetter( EnumRamVariables.STUETZ01 )
    public void setSTUETZ01( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ02 )
    public void setSTUETZ02( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ03 )
    public void setSTUETZ03( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ04 )
    public void setSTUETZ04( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ05 )
    public void setSTUETZ05( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ06 )
    public void setSTUETZ06( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ07 )
    public void setSTUETZ07( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ08 )
    public void setSTUETZ08( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ09 )
    public void setSTUETZ09( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ10 )
    public void setSTUETZ10( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ11 )
    public void setSTUETZ11( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ12 )
    public void setSTUETZ12( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ13 )
    public void setSTUETZ13( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ14 )
    public void setSTUETZ14( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ15 )
    public void setSTUETZ15( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ16 )
    public void setSTUETZ16( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ17 )
    public void setSTUETZ17( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ18 )
    public void setSTUETZ18( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ19 )
    public void setSTUETZ19( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ20 )
    public void setSTUETZ20( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ21 )
    public void setSTUETZ21( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ22 )
    public void setSTUETZ22( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ23 )
    public void setSTUETZ23( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ24 )
    public void setSTUETZ24( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ25 )
    public void setSTUETZ25( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ26 )
    public void setSTUETZ26( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ27 )
    public void setSTUETZ27( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ28 )
    public void setSTUETZ28( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ29 )
    public void setSTUETZ29( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ30 )
    public void setSTUETZ30( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ31 )
    public void setSTUETZ31( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ32 )
    public void setSTUETZ32( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ33 )
    public void setSTUETZ33( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ34 )
    public void setSTUETZ34( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ35 )
    public void setSTUETZ35( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ36 )
    public void setSTUETZ36( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ37 )
    public void setSTUETZ37( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ38 )
    public void setSTUETZ38( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ39 )
    public void setSTUETZ39( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ40 )
    public void setSTUETZ40( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ41 )
    public void setSTUETZ41( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ42 )
    public void setSTUETZ42( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ43 )
    public void setSTUETZ43( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ44 )
    public void setSTUETZ44( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ45 )
    public void setSTUETZ45( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ46 )
    public void setSTUETZ46( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ47 )
    public void setSTUETZ47( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ48 )
    public void setSTUETZ48( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ49 )
    public void setSTUETZ49( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ50 )
    public void setSTUETZ50( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ51 )
    public void setSTUETZ51( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ52 )
    public void setSTUETZ52( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ53 )
    public void setSTUETZ53( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ54 )
    public void setSTUETZ54( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ55 )
    public void setSTUETZ55( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ56 )
    public void setSTUETZ56( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ57 )
    public void setSTUETZ57( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ58 )
    public void setSTUETZ58( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ59 )
    public void setSTUETZ59( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ60 )
    public void setSTUETZ60( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ61 )
    public void setSTUETZ61( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ62 )
    public void setSTUETZ62( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ63 )
    public void setSTUETZ63( final HexString value );

    /**
     * Setter slots continue past 63 in the same zero-padded pattern up to 89. The padding keeps
     * every slot name at two digits.
     */
    @Annotations.RamSetter( EnumRamVariables.STUETZ64 )
    public void setSTUETZ64( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ65 )
    public void setSTUETZ65( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ66 )
    public void setSTUETZ66( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ67 )
    public void setSTUETZ67( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ68 )
    public void setSTUETZ68( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ69 )
    public void setSTUETZ69( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ70 )
    public void setSTUETZ70( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ71 )
    public void setSTUETZ71( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ72 )
    public void setSTUETZ72( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ73 )
    public void setSTUETZ73( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ74 )
    public void setSTUETZ74( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ75 )
    public void setSTUETZ75( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ76 )
    public void setSTUETZ76( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ77 )
    public void setSTUETZ77( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ78 )
    public void setSTUETZ78( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ79 )
    public void setSTUETZ79( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ80 )
    public void setSTUETZ80( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ81 )
    public void setSTUETZ81( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ82 )
    public void setSTUETZ82( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ83 )
    public void setSTUETZ83( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ84 )
    public void setSTUETZ84( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ85 )
    public void setSTUETZ85( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ86 )
    public void setSTUETZ86( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ87 )
    public void setSTUETZ87( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ88 )
    public void setSTUETZ88( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.STUETZ89 )
    public void setSTUETZ89( final HexString value );

    /**
     * SWBUILD and SWVER are written like any other variable, with one HexString per call.
     */
    @Annotations.RamSetter( EnumRamVariables.SWBUILD )
    public void setSWBUILD( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.SWVER )
    public void setSWVER( final HexString value );

    /**
     * T1GM6 and T2GM6 each have OFF and ON families with slots 0 to 6, seven per family, giving 28
     * setters from here through T2GM6ON6.
     */
    @Annotations.RamSetter( EnumRamVariables.T1GM6OFF0 )
    public void setT1GM6OFF0( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T1GM6OFF1 )
    public void setT1GM6OFF1( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T1GM6OFF2 )
    public void setT1GM6OFF2( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T1GM6OFF3 )
    public void setT1GM6OFF3( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T1GM6OFF4 )
    public void setT1GM6OFF4( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T1GM6OFF5 )
    public void setT1GM6OFF5( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T1GM6OFF6 )
    public void setT1GM6OFF6( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T1GM6ON0 )
    public void setT1GM6ON0( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T1GM6ON1 )
    public void setT1GM6ON1( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T1GM6ON2 )
    public void setT1GM6ON2( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T1GM6ON3 )
    public void setT1GM6ON3( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T1GM6ON4 )
    public void setT1GM6ON4( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T1GM6ON5 )
    public void setT1GM6ON5( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T1GM6ON6 )
    public void setT1GM6ON6( final HexString value );

    /**
     * The T2GM6 setters repeat the T1GM6 OFF then ON order with the leading digit changed.
     */
    @Annotations.RamSetter( EnumRamVariables.T2GM6OFF0 )
    public void setT2GM6OFF0( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T2GM6OFF1 )
    public void setT2GM6OFF1( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T2GM6OFF2 )
    public void setT2GM6OFF2( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T2GM6OFF3 )
    public void setT2GM6OFF3( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T2GM6OFF4 )
    public void setT2GM6OFF4( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T2GM6OFF5 )
    public void setT2GM6OFF5( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T2GM6OFF6 )
    public void setT2GM6OFF6( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T2GM6ON0 )
    public void setT2GM6ON0( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T2GM6ON1 )
    public void setT2GM6ON1( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T2GM6ON2 )
    public void setT2GM6ON2( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T2GM6ON3 )
    public void setT2GM6ON3( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T2GM6ON4 )
    public void setT2GM6ON4( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T2GM6ON5 )
    public void setT2GM6ON5( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.T2GM6ON6 )
    public void setT2GM6ON6( final HexString value );

    /**
     * TA1PL to TA4PL, TACLR1 to TACLR4, TACM1 to TACM4 and TAGM1 to TAGM4 use indices 1 to 4,
     * while TAANDN starts at 2 (TAANDN2 to TAANDN4). A loop over indices 1 to 4 fits the former
     * but not TAANDN.
     */
    @Annotations.RamSetter( EnumRamVariables.TA1PL )
    public void setTA1PL( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.TA2PL )
    public void setTA2PL( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.TA3PL )
    public void setTA3PL( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.TA4PL )
    public void setTA4PL( final HexString value );

    /**
     * The TAANDN setters run from 2 to 4, three calls in all.
     */
    @Annotations.RamSetter( EnumRamVariables.TAANDN2 )
    public void setTAANDN2( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.TAANDN3 )
    public void setTAANDN3( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.TAANDN4 )
    public void setTAANDN4( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.TACLR1 )
    public void setTACLR1( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.TACLR2 )
    public void setTACLR2( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.TACLR3 )
    public void setTACLR3( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.TACLR4 )
    public void setTACLR4( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.TACM1 )
    public void setTACM1( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.TACM2 )
    public void setTACM2( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.TACM3 )
    public void setTACM3( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.TACM4 )
    public void setTACM4( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.TAGM1 )
    public void setTAGM1( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.TAGM2 )
    public void setTAGM2( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.TAGM3 )
    public void setTAGM3( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.TAGM4 )
    public void setTAGM4( final HexString value );

    /**
     * TAKEN1 is set here, while TAKEN2 to TAKEN4 are declared in the doc-commented block that
     * follows. The four TAKEN setters are therefore split across two places in the file.
     */
    @Annotations.RamSetter( EnumRamVariables.TAKEN1 )
    public void setTAKEN1( final HexString value );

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

    /**
     * This closing run adds getters for variables whose setters appear earlier, in alphabetical
     * order from ERRHOUR to VOLAK. When looking for a getter, check both this run and the runs
     * near the top of the interface.
     */
    @Annotations.RamGetter(EnumRamVariables.ERRHOUR)
    HexString getERRHOUR();

    /**
     * GLYKOLDK0 is the only GLYKOL variable given a getter in this run, so reading it uses the
     * same one-call pattern as the others.
     */
    @Annotations.RamGetter(EnumRamVariables.GLYKOLDK0)
    HexString getGLYKOLDK0();

    @Annotations.RamGetter(EnumRamVariables.HFPERMIN)
    HexString getHFPERMIN();

    @Annotations.RamGetter(EnumRamVariables.HWOHF434)
    HexString getHWOHF434();

    @Annotations.RamGetter(EnumRamVariables.HWOHF868)
    HexString getHWOHF868();

    @Annotations.RamGetter(EnumRamVariables.HWOUS)
    HexString getHWOUS();

    /**
     * IMPCNT1, IMPCNT1PR, IMPCNT2 and IMPCNT2PR are read individually, and each returns only its
     * own variable.
     */
    @Annotations.RamGetter(EnumRamVariables.IMPCNT1)
    HexString getIMPCNT1();

    @Annotations.RamGetter(EnumRamVariables.IMPCNT1PR)
    HexString getIMPCNT1PR();

    @Annotations.RamGetter(EnumRamVariables.IMPCNT2)
    HexString getIMPCNT2();

    @Annotations.RamGetter(EnumRamVariables.IMPCNT2PR)
    HexString getIMPCNT2PR();

    /**
     * The IMPIN getters here cover E, K and PL for inputs 1 and 2, in the same order as their
     * setters.
     */
    @Annotations.RamGetter(EnumRamVariables.IMPIN1E)
    HexString getIMPIN1E();

    @Annotations.RamGetter(EnumRamVariables.IMPIN1K)
    HexString getIMPIN1K();

    @Annotations.RamGetter(EnumRamVariables.IMPIN1PL)
    HexString getIMPIN1PL();

    @Annotations.RamGetter(EnumRamVariables.IMPIN2E)
    HexString getIMPIN2E();

    @Annotations.RamGetter(EnumRamVariables.IMPIN2K)
    HexString getIMPIN2K();

    @Annotations.RamGetter(EnumRamVariables.IMPIN2PL)
    HexString getIMPIN2PL();

    @Annotations.RamGetter(EnumRamVariables.IN0DENOMV)
    HexString getIN0DENOMV();

    @Annotations.RamGetter(EnumRamVariables.INTMAX)
    HexString getINTMAX();

    /**
     * KOMMAE, KOMMAP, KOMMAQ and KOMMAV are read with four separate calls.
     */
    @Annotations.RamGetter(EnumRamVariables.KOMMAE)
    HexString getKOMMAE();

    @Annotations.RamGetter(EnumRamVariables.KOMMAP)
    HexString getKOMMAP();

    @Annotations.RamGetter(EnumRamVariables.KOMMAQ)
    HexString getKOMMAQ();

    @Annotations.RamGetter(EnumRamVariables.KOMMAV)
    HexString getKOMMAV();

    @Annotations.RamGetter(EnumRamVariables.LAGMEN)
    HexString getLAGMEN();

    @Annotations.RamGetter(EnumRamVariables.LDALHOLD)
    HexString getLDALHOLD();

    @Annotations.RamGetter(EnumRamVariables.LDALPP)
    HexString getLDALPP();

    @Annotations.RamGetter(EnumRamVariables.LDALTP)
    HexString getLDALTP();

    @Annotations.RamGetter(EnumRamVariables.LDHMODE1)
    HexString getLDHMODE1();

    @Annotations.RamGetter(EnumRamVariables.LDHMODE2)
    HexString getLDHMODE2();

    @Annotations.RamGetter(EnumRamVariables.LDHOFF)
    HexString getLDHOFF();

    @Annotations.RamGetter(EnumRamVariables.LDHTIMEP)
    HexString getLDHTIMEP();

    @Annotations.RamGetter(EnumRamVariables.LDV1ST)
    HexString getLDV1ST();

    @Annotations.RamGetter(EnumRamVariables.LDV2ST)
    HexString getLDV2ST();

    /**
     * LOOPTABE6 is read before LOOPTABS1 to LOOPTABS6, mirroring the setter order.
     */
    @Annotations.RamGetter(EnumRamVariables.LOOPTABE6)
    HexString getLOOPTABE6();

    @Annotations.RamGetter(EnumRamVariables.LOOPTABS1)
    HexString getLOOPTABS1();

    @Annotations.RamGetter(EnumRamVariables.LOOPTABS2)
    HexString getLOOPTABS2();

    @Annotations.RamGetter(EnumRamVariables.LOOPTABS3)
    HexString getLOOPTABS3();

    @Annotations.RamGetter(EnumRamVariables.LOOPTABS4)
    HexString getLOOPTABS4();

    @Annotations.RamGetter(EnumRamVariables.LOOPTABS5)
    HexString getLOOPTABS5();

    @Annotations.RamGetter(EnumRamVariables.LOOPTABS6)
    HexString getLOOPTABS6();

    @Annotations.RamGetter(EnumRamVariables.MODUL1)
    HexString getMODUL1();

    @Annotations.RamGetter(EnumRamVariables.MODUL2)
    HexString getMODUL2();

    @Annotations.RamGetter(EnumRamVariables.MSPMASK)
    HexString getMSPMASK();

    @Annotations.RamGetter(EnumRamVariables.MSPMAX)
    HexString getMSPMAX();

    @Annotations.RamGetter(EnumRamVariables.NCLREDC)
    HexString getNCLREDC();

    @Annotations.RamGetter(EnumRamVariables.NCLROTC)
    HexString getNCLROTC();

    @Annotations.RamGetter(EnumRamVariables.NNUM)
    HexString getNNUM();

    /**
     * The NOLOOP getters run from 2 to 6, the same range as their setters.
     */
    @Annotations.RamGetter(EnumRamVariables.NOLOOP2)
    HexString getNOLOOP2();

    @Annotations.RamGetter(EnumRamVariables.NOLOOP3)
    HexString getNOLOOP3();

    @Annotations.RamGetter(EnumRamVariables.NOLOOP4)
    HexString getNOLOOP4();

    @Annotations.RamGetter(EnumRamVariables.NOLOOP5)
    HexString getNOLOOP5();

    @Annotations.RamGetter(EnumRamVariables.NOLOOP6)
    HexString getNOLOOP6();

    @Annotations.RamGetter(EnumRamVariables.NOSTEN)
    HexString getNOSTEN();

    @Annotations.RamGetter(EnumRamVariables.NOSTVOL)
    HexString getNOSTVOL();

    @Annotations.RamGetter(EnumRamVariables.NUMERATORV)
    HexString getNUMERATORV();

    /**
     * ONTIMED is read on its own. ONTIMEH, which has a setter earlier, is a separate constant.
     */
    @Annotations.RamGetter(EnumRamVariables.ONTIMED)
    HexString getONTIMED();

    @Annotations.RamGetter(EnumRamVariables.OPPWERT)
    HexString getOPPWERT();

    @Annotations.RamGetter(EnumRamVariables.PLEV)
    HexString getPLEV();

    @Annotations.RamGetter(EnumRamVariables.PNWERT)
    HexString getPNWERT();

    @Annotations.RamGetter(EnumRamVariables.PNWERTPL)
    HexString getPNWERTPL();

    @Annotations.RamGetter(EnumRamVariables.POWAMAX)
    HexString getPOWAMAX();

    @Annotations.RamGetter(EnumRamVariables.PPWERT)
    HexString getPPWERT();

    @Annotations.RamGetter(EnumRamVariables.PT100)
    HexString getPT100();

    @Annotations.RamGetter(EnumRamVariables.PUDAUER)
    HexString getPUDAUER();

    /**
     * PULSRES, PULSSRC and their indices 1 and 2 are read separately. Each getter returns one
     * HexString.
     */
    @Annotations.RamGetter(EnumRamVariables.PULSRES1)
    HexString getPULSRES1();

    @Annotations.RamGetter(EnumRamVariables.PULSRES2)
    HexString getPULSRES2();

    @Annotations.RamGetter(EnumRamVariables.PULSSRC1)
    HexString getPULSSRC1();

    @Annotations.RamGetter(EnumRamVariables.PULSSRC2)
    HexString getPULSSRC2();

    @Annotations.RamGetter(EnumRamVariables.PULSTMIN)
    HexString getPULSTMIN();

    @Annotations.RamGetter(EnumRamVariables.PUMBTU)
    HexString getPUMBTU();

    @Annotations.RamGetter(EnumRamVariables.QP100L)
    HexString getQP100L();

    @Annotations.RamGetter(EnumRamVariables.RADIODIS)
    HexString getRADIODIS();

    /**
     * The getters here cover slots 0 and 5 of each T1GM6 and T2GM6 OFF and ON family, eight
     * getters in all.
     */
    @Annotations.RamGetter(EnumRamVariables.T1GM6OFF0)
    HexString getT1GM6OFF0();

    @Annotations.RamGetter(EnumRamVariables.T1GM6OFF5)
    HexString getT1GM6OFF5();

    @Annotations.RamGetter(EnumRamVariables.T1GM6ON0)
    HexString getT1GM6ON0();

    @Annotations.RamGetter(EnumRamVariables.T1GM6ON5)
    HexString getT1GM6ON5();

    @Annotations.RamGetter(EnumRamVariables.T2GM6OFF0)
    HexString getT2GM6OFF0();

    @Annotations.RamGetter(EnumRamVariables.T2GM6OFF5)
    HexString getT2GM6OFF5();

    @Annotations.RamGetter(EnumRamVariables.T2GM6ON0)
    HexString getT2GM6ON0();

    @Annotations.RamGetter(EnumRamVariables.T2GM6ON5)
    HexString getT2GM6ON5();

    /**
     * TA1PL to TA4PL are read with one call per index, from 1 to 4.
     */
    @Annotations.RamGetter(EnumRamVariables.TA1PL)
    HexString getTA1PL();

    @Annotations.RamGetter(EnumRamVariables.TA2PL)
    HexString getTA2PL();

    @Annotations.RamGetter(EnumRamVariables.TA3PL)
    HexString getTA3PL();

    @Annotations.RamGetter(EnumRamVariables.TA4PL)
    HexString getTA4PL();

    /**
     * The TAANDN getters run from 2 to 4, matching the setter range.
     */
    @Annotations.RamGetter(EnumRamVariables.TAANDN2)
    HexString getTAANDN2();

    @Annotations.RamGetter(EnumRamVariables.TAANDN3)
    HexString getTAANDN3();

    @Annotations.RamGetter(EnumRamVariables.TAANDN4)
    HexString getTAANDN4();

    @Annotations.RamGetter(EnumRamVariables.TACLR1)
    HexString getTACLR1();

    @Annotations.RamGetter(EnumRamVariables.TACLR2)
    HexString getTACLR2();

    @Annotations.RamGetter(EnumRamVariables.TACLR3)
    HexString getTACLR3();

    @Annotations.RamGetter(EnumRamVariables.TACLR4)
    HexString getTACLR4();

    @Annotations.RamGetter(EnumRamVariables.TACM1)
    HexString getTACM1();

    @Annotations.RamGetter(EnumRamVariables.TACM2)
    HexString getTACM2();

    @Annotations.RamGetter(EnumRamVariables.TACM3)
    HexString getTACM3();

    @Annotations.RamGetter(EnumRamVariables.TACM4)
    HexString getTACM4();

    @Annotations.RamGetter(EnumRamVariables.TAGM1)
    HexString getTAGM1();

    @Annotations.RamGetter(EnumRamVariables.TAGM2)
    HexString getTAGM2();

    @Annotations.RamGetter(EnumRamVariables.TAGM3)
    HexString getTAGM3();

    @Annotations.RamGetter(EnumRamVariables.TAGM4)
    HexString getTAGM4();

    /**
     * TARIFAK1 to TARIFAK4 are read individually, one call per index.
     */
    @Annotations.RamGetter(EnumRamVariables.TARIFAK1)
    HexString getTARIFAK1();

    @Annotations.RamGetter(EnumRamVariables.TARIFAK2)
    HexString getTARIFAK2();

    @Annotations.RamGetter(EnumRamVariables.TARIFAK3)
    HexString getTARIFAK3();

    @Annotations.RamGetter(EnumRamVariables.TARIFAK4)
    HexString getTARIFAK4();

    /**
     * TASW and TASWO are separate families for indices 1 to 4. TASW2 and TASWO2 are two distinct
     * variables.
     */
    @Annotations.RamGetter(EnumRamVariables.TASW1)
    HexString getTASW1();

    @Annotations.RamGetter(EnumRamVariables.TASW2)
    HexString getTASW2();

    @Annotations.RamGetter(EnumRamVariables.TASW3)
    HexString getTASW3();

    @Annotations.RamGetter(EnumRamVariables.TASW4)
    HexString getTASW4();

    @Annotations.RamGetter(EnumRamVariables.TASWO1)
    HexString getTASWO1();

    @Annotations.RamGetter(EnumRamVariables.TASWO2)
    HexString getTASWO2();

    @Annotations.RamGetter(EnumRamVariables.TASWO3)
    HexString getTASWO3();

    @Annotations.RamGetter(EnumRamVariables.TASWO4)
    HexString getTASWO4();

    /**
     * TATFSW1 to TATFSW4 form another four-index family, read one call at a time.
     */
    @Annotations.RamGetter(EnumRamVariables.TATFSW1)
    HexString getTATFSW1();

    @Annotations.RamGetter(EnumRamVariables.TATFSW2)
    HexString getTATFSW2();

    @Annotations.RamGetter(EnumRamVariables.TATFSW3)
    HexString getTATFSW3();

    @Annotations.RamGetter(EnumRamVariables.TATFSW4)
    HexString getTATFSW4();

    /**
     * TDAMAX and TDAV, TRAMAX and TRAV, and TVAMAX and TVAV form three MAX and AV pairs, each
     * member read by its own getter.
     */
    @Annotations.RamGetter(EnumRamVariables.TDAMAX)
    HexString getTDAMAX();

    @Annotations.RamGetter(EnumRamVariables.TDAV)
    HexString getTDAV();

    @Annotations.RamGetter(EnumRamVariables.TEMPUF)
    HexString getTEMPUF();

    @Annotations.RamGetter(EnumRamVariables.TMVOLUME)
    HexString getTMVOLUME();

    @Annotations.RamGetter(EnumRamVariables.TRAMAX)
    HexString getTRAMAX();

    @Annotations.RamGetter(EnumRamVariables.TRAV)
    HexString getTRAV();

    /**
     * TTARAK1 to TTARAK4 are read individually. The TTARCNT family, which has setters earlier, is
     * separate.
     */
    @Annotations.RamGetter(EnumRamVariables.TTARAK1)
    HexString getTTARAK1();

    @Annotations.RamGetter(EnumRamVariables.TTARAK2)
    HexString getTTARAK2();

    @Annotations.RamGetter(EnumRamVariables.TTARAK3)
    HexString getTTARAK3();

    @Annotations.RamGetter(EnumRamVariables.TTARAK4)
    HexString getTTARAK4();

    @Annotations.RamGetter(EnumRamVariables.TVAMAX)
    HexString getTVAMAX();

    @Annotations.RamGetter(EnumRamVariables.TVAV)
    HexString getTVAV();

    /**
     * UNITVG, UNITVOLE and UNITVOLV are three independent variables. Their getters are declared in
     * string order, which differs from the order of their setters in the doc-commented block.
     */
    @Annotations.RamGetter(EnumRamVariables.UNITVG)
    HexString getUNITVG();

    @Annotations.RamGetter(EnumRamVariables.UNITVOLE)
    HexString getUNITVOLE();

    @Annotations.RamGetter(EnumRamVariables.UNITVOLV)
    HexString getUNITVOLV();

    /**
     * UVOWNAD1 and UVOWNAD2 are read with separate calls.
     */
    @Annotations.RamGetter(EnumRamVariables.UVOWNAD1)
    HexString getUVOWNAD1();

    @Annotations.RamGetter(EnumRamVariables.UVOWNAD2)
    HexString getUVOWNAD2();

    /**
     * UVRAMT0 and UVRAMT1 are the bare one-digit names. The two-digit UVRAMT00 to UVRAMT07 and
     * UVRAMT10 to UVRAMT17 are separate constants, so getUVRAMT1 does not read UVRAMT10.
     */
    @Annotations.RamGetter(EnumRamVariables.UVRAMT0)
    HexString getUVRAMT0();

    @Annotations.RamGetter(EnumRamVariables.UVRAMT1)
    HexString getUVRAMT1();

    @Annotations.RamGetter(EnumRamVariables.VMT)
    HexString getVMT();

    /**
     * getVOLAK closes the interface. VOLAKEF, VOLAKER and VOLAKR are distinct constants despite
     * the shared prefix, so this call returns only the VOLAK variable.
     */
    @Annotations.RamGetter(EnumRamVariables.VOLAK)
    HexString getVOLAK();
}
