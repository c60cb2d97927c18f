package com.evnevan.device.module.sharky.typ775;

import static com.evnevan.device.module.sharky.typ775.EnumRamVariables.*;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * Typed view over the RAM variables listed in EnumRamVariables. Each getter pairs a RamGetter
 * annotation naming one enum constant with a method named get plus that same constant. Every
 * getter returns a HexString, and each constant appears exactly once in this interface. When
 * adding a variable, add both the constant and a getter with the identical name, so the pair stays
 * matchable by eye.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables> {

    /**
     * Every value, including the CRC and the read length and pointer fields below, comes back as a
     * raw HexString. This interface declares no default methods, so it does no decoding or
     * checking itself; any conversion to numbers, dates or flags lies with whoever calls these
     * getters.
     */
    @Annotations.RamGetter(RADIOEPW) HexString getRADIOEPW();
    @Annotations.RamGetter(RADIONF) HexString getRADIONF();
    @Annotations.RamGetter(RADIOOM) HexString getRADIOOM();
    @Annotations.RamGetter(RADIOON) HexString getRADIOON();
    @Annotations.RamGetter(RADIOPW) HexString getRADIOPW();
    @Annotations.RamGetter(RAMCRC) HexString getRAMCRC();
    @Annotations.RamGetter(READLEN) HexString getREADLEN();
    @Annotations.RamGetter(READPTR) HexString getREADPTR();
    @Annotations.RamGetter(REGULIER) HexString getREGULIER();
    @Annotations.RamGetter(REMABATD) HexString getREMABATD();
    @Annotations.RamGetter(REMABATL) HexString getREMABATL();
    @Annotations.RamGetter(RMBQNORM) HexString getRMBQNORM();
    @Annotations.RamGetter(RMBQRADIO) HexString getRMBQRADIO();
    @Annotations.RamGetter(SEKUNDE) HexString getSEKUNDE();
    @Annotations.RamGetter(SFCNT) HexString getSFCNT();
    @Annotations.RamGetter(SHELOCK) HexString getSHELOCK();
    @Annotations.RamGetter(SHVLOCK)HexString getSHVLOCK();
    @Annotations.RamGetter(SMED) HexString getSMED();
    /**
     * The ST1 block holds 52 getters. The ST2 block below repeats the same 52 suffixes in the same
     * order, from DATEA through VOLL. Edit the two blocks together so that a suffix present in one
     * stays present in the other.
     */
    @Annotations.RamGetter(ST1DATEA) HexString getST1DATEA();
    @Annotations.RamGetter(ST1DATEL) HexString getST1DATEL();
    @Annotations.RamGetter(ST1DATEN) HexString getST1DATEN();
    @Annotations.RamGetter(ST1ENGYA) HexString getST1ENGYA();
    @Annotations.RamGetter(ST1ENGYL) HexString getST1ENGYL();
    @Annotations.RamGetter(ST1IMP1A) HexString getST1IMP1A();
    @Annotations.RamGetter(ST1IMP1L) HexString getST1IMP1L();
    @Annotations.RamGetter(ST1IMP2A) HexString getST1IMP2A();
    @Annotations.RamGetter(ST1IMP2L) HexString getST1IMP2L();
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
    @Annotations.RamGetter(ST1MODE) HexString getST1MODE();
    @Annotations.RamGetter(ST1TACM1A) HexString getST1TACM1A();
    @Annotations.RamGetter(ST1TACM1L) HexString getST1TACM1L();
    @Annotations.RamGetter(ST1TACM2A) HexString getST1TACM2A();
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
    @Annotations.RamGetter(ST1VOLA) HexString getST1VOLA();
    @Annotations.RamGetter(ST1VOLL) HexString getST1VOLL();

    /**
     * This ST2 block mirrors the ST1 block above line for line, with the same suffixes in the same
     * order.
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
     * STUETZ getters run contiguously from 01 to 63, 63 in all, each number written with two
     * digits. The getter for number n is getSTUETZ followed by n zero-padded to two digits, so 7
     * gives getSTUETZ07 and 42 gives getSTUETZ42. Blank lines split them into runs of 01 to 19,
     * then tens from 20 upward, ending with 60 to 63. These blank lines only group the lines and
     * carry no meaning.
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
     * The 20 to 29 run starts here. Numbering continues straight on from 19, with no gap.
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

    /**
     * The last run covers 60 to 63 only, so 63 is the highest STUETZ number with a getter here.
     */
    @Annotations.RamGetter(STUETZ60) HexString getSTUETZ60();
    @Annotations.RamGetter(STUETZ61) HexString getSTUETZ61();
    @Annotations.RamGetter(STUETZ62) HexString getSTUETZ62();
    @Annotations.RamGetter(STUETZ63) HexString getSTUETZ63();

}
