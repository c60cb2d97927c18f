package com.evnevan.device.module.sharky.typ775.r4;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

// Getter declarations that return RAM values as hex strings, each bound to its
// EnumRamVariables constant by annotation.
public interface IRamData extends IGenericRamData<EnumRamVariables> {

    /**
     * Every getter here returns its value as a HexString, including the version fields, so reading
     * it as a number or text is left to the caller. Each annotation names an EnumRamVariables
     * constant, so a new getter does not compile until its constant exists in that enum.
     */
    @Annotations.RamGetter(EnumRamVariables.SWVER)
    public HexString getSWVER();

    @Annotations.RamGetter(EnumRamVariables.SWBUILD)
    public HexString getSWBUILD();

    @Annotations.RamGetter(EnumRamVariables.ST2VOLA)
    public HexString getST2VOLA();

    @Annotations.RamGetter(EnumRamVariables.ST2VOLL)
    public HexString getST2VOLL();

    @Annotations.RamGetter(EnumRamVariables.ST2DATEA)
    public HexString getST2DATEA();

    @Annotations.RamGetter(EnumRamVariables.ST2DATEL)
    public HexString getST2DATEL();

    @Annotations.RamGetter(EnumRamVariables.ST2DATEN)
    public HexString getST2DATEN();

    @Annotations.RamGetter(EnumRamVariables.ST2ENGYA)
    public HexString getST2ENGYA();

    @Annotations.RamGetter(EnumRamVariables.ST2ENGYL)
    public HexString getST2ENGYL();

    @Annotations.RamGetter(EnumRamVariables.ST2IMP1A)
    public HexString getST2IMP1A();

    @Annotations.RamGetter(EnumRamVariables.ST2IMP1L)
    public HexString getST2IMP1L();

    @Annotations.RamGetter(EnumRamVariables.ST2IMP2A)
    public HexString getST2IMP2A();

    @Annotations.RamGetter(EnumRamVariables.ST2IMP2L)
    public HexString getST2IMP2L();

    /**
     * The constant ST2_12 is bound to getST212, which drops the underscore. The same holds for the
     * next three getters. Find these getters by the constant in the annotation, not by a name
     * built from it. Only the annotation ties a getter to its constant, so renaming the method
     * leaves it bound to the same constant.
     */
    @Annotations.RamGetter(EnumRamVariables.ST2_12)
    public HexString getST212();

    @Annotations.RamGetter(EnumRamVariables.ST2_13)
    public HexString getST213();

    @Annotations.RamGetter(EnumRamVariables.ST2_14)
    public HexString getST214();

    @Annotations.RamGetter(EnumRamVariables.ST2_15)
    public HexString getST215();

    @Annotations.RamGetter(EnumRamVariables.ST2TACM1A)
    public HexString getST2TACM1A();

    @Annotations.RamGetter(EnumRamVariables.ST2TACM1L)
    public HexString getST2TACM1L();

    @Annotations.RamGetter(EnumRamVariables.ST2TACM2A)
    public HexString getST2TACM2A();

    @Annotations.RamGetter(EnumRamVariables.ST2TACM2L)
    public HexString getST2TACM2L();

    @Annotations.RamGetter(EnumRamVariables.ST2TAGM1A)
    public HexString getST2TAGM1A();

    @Annotations.RamGetter(EnumRamVariables.ST2TAGM1L)
    public HexString getST2TAGM1L();

    @Annotations.RamGetter(EnumRamVariables.ST2TAGM2A)
    public HexString getST2TAGM2A();

    @Annotations.RamGetter(EnumRamVariables.ST2TAGM2L)
    public HexString getST2TAGM2L();

    @Annotations.RamGetter(EnumRamVariables.ST2TASWV1A)
    public HexString getST2TASWV1A();

    @Annotations.RamGetter(EnumRamVariables.ST2TASWV1L)
    public HexString getST2TASWV1L();

    @Annotations.RamGetter(EnumRamVariables.ST2TASWV2A)
    public HexString getST2TASWV2A();

    @Annotations.RamGetter(EnumRamVariables.ST2TASWV2L)
    public HexString getST2TASWV2L();

    @Annotations.RamGetter(EnumRamVariables.ST2TADEF1A)
    public HexString getST2TADEF1A();

    @Annotations.RamGetter(EnumRamVariables.ST2TADEF1L)
    public HexString getST2TADEF1L();

    @Annotations.RamGetter(EnumRamVariables.ST2TADEF2A)
    public HexString getST2TADEF2A();

    @Annotations.RamGetter(EnumRamVariables.ST2TADEF2L)
    public HexString getST2TADEF2L();

    @Annotations.RamGetter(EnumRamVariables.ST2TARIF1A)
    public HexString getST2TARIF1A();

    @Annotations.RamGetter(EnumRamVariables.ST2TARIF1L)
    public HexString getST2TARIF1L();

    @Annotations.RamGetter(EnumRamVariables.ST2TARIF2A)
    public HexString getST2TARIF2A();

    @Annotations.RamGetter(EnumRamVariables.ST2TARIF2L)
    public HexString getST2TARIF2L();

    @Annotations.RamGetter(EnumRamVariables.ST2MODE)
    public HexString getST2MODE();

    /**
     * The ST1 block repeats the TACM, TAGM, TASWV, TADEF and TARIF pairs of the ST2 block with the
     * same 1/2 and A/L suffixes. Every getter and constant is declared on its own, so a change to
     * one block's getters does not carry over to the other.
     */
    @Annotations.RamGetter(EnumRamVariables.ST1TACM1A)
    public HexString getST1TACM1A();

    @Annotations.RamGetter(EnumRamVariables.ST1TACM1L)
    public HexString getST1TACM1L();

    @Annotations.RamGetter(EnumRamVariables.ST1TACM2A)
    public HexString getST1TACM2A();

    @Annotations.RamGetter(EnumRamVariables.ST1TACM2L)
    public HexString getST1TACM2L();

    @Annotations.RamGetter(EnumRamVariables.ST1TAGM1A)
    public HexString getST1TAGM1A();

    @Annotations.RamGetter(EnumRamVariables.ST1TAGM1L)
    public HexString getST1TAGM1L();

    @Annotations.RamGetter(EnumRamVariables.ST1TAGM2A)
    public HexString getST1TAGM2A();

    @Annotations.RamGetter(EnumRamVariables.ST1TAGM2L)
    public HexString getST1TAGM2L();

    @Annotations.RamGetter(EnumRamVariables.ST1TASWV1A)
    public HexString getST1TASWV1A();

    @Annotations.RamGetter(EnumRamVariables.ST1TASWV1L)
    public HexString getST1TASWV1L();

    @Annotations.RamGetter(EnumRamVariables.ST1TASWV2A)
    public HexString getST1TASWV2A();

    @Annotations.RamGetter(EnumRamVariables.ST1TASWV2L)
    public HexString getST1TASWV2L();

    @Annotations.RamGetter(EnumRamVariables.ST1TADEF1A)
    public HexString getST1TADEF1A();

    @Annotations.RamGetter(EnumRamVariables.ST1TADEF1L)
    public HexString getST1TADEF1L();

    @Annotations.RamGetter(EnumRamVariables.ST1TADEF2A)
    public HexString getST1TADEF2A();

    @Annotations.RamGetter(EnumRamVariables.ST1TADEF2L)
    public HexString getST1TADEF2L();

    @Annotations.RamGetter(EnumRamVariables.ST1TARIF1A)
    public HexString getST1TARIF1A();

    @Annotations.RamGetter(EnumRamVariables.ST1TARIF1L)
    public HexString getST1TARIF1L();

    @Annotations.RamGetter(EnumRamVariables.ST1TARIF2A)
    public HexString getST1TARIF2A();

    @Annotations.RamGetter(EnumRamVariables.ST1TARIF2L)
    public HexString getST1TARIF2L();

    @Annotations.RamGetter(EnumRamVariables.ST1MODE)
    public HexString getST1MODE();

    @Annotations.RamGetter(EnumRamVariables.ST1VOLA)
    public HexString getST1VOLA();

    @Annotations.RamGetter(EnumRamVariables.ST1VOLL)
    public HexString getST1VOLL();

    @Annotations.RamGetter(EnumRamVariables.ST1IMPIN2PLL)
    public HexString getST1IMPIN2PLL();

    @Annotations.RamGetter(EnumRamVariables.ST1IMPIN2WL)
    public HexString getST1IMPIN2WL();

    @Annotations.RamGetter(EnumRamVariables.ST1IMPIN2WA)
    public HexString getST1IMPIN2WA();

    /**
     * Here the L getter is declared before its A partner. The same happens at ST1IMPIN2WL,
     * ST2IMPIN2EL and ST2IMPIN2PLL, so pair getters by matching names, not by declaration order.
     */
    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN1EL)
    public HexString getST2IMPIN1EL();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN1EA)
    public HexString getST2IMPIN1EA();

    /**
     * As with ST2_12 to ST2_15 above, the constants ST2_2 to ST2_8 keep the underscore while
     * getST22 to getST28 drop it. A name like getST212 can be read as more than one split of its
     * digits, so check the annotation before picking a getter.
     */
    @Annotations.RamGetter(EnumRamVariables.ST2_2)
    public HexString getST22();

    @Annotations.RamGetter(EnumRamVariables.ST2_3)
    public HexString getST23();

    @Annotations.RamGetter(EnumRamVariables.ST2_4)
    public HexString getST24();

    @Annotations.RamGetter(EnumRamVariables.ST2_5)
    public HexString getST25();

    @Annotations.RamGetter(EnumRamVariables.ST2_6)
    public HexString getST26();

    @Annotations.RamGetter(EnumRamVariables.ST2_7)
    public HexString getST27();

    @Annotations.RamGetter(EnumRamVariables.ST2_8)
    public HexString getST28();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN1DEFA)
    public HexString getST2IMPIN1DEFA();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN1DEFL)
    public HexString getST2IMPIN1DEFL();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN1KA)
    public HexString getST2IMPIN1KA();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN1KL)
    public HexString getST2IMPIN1KL();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN2DEFA)
    public HexString getST2IMPIN2DEFA();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN2DEFL)
    public HexString getST2IMPIN2DEFL();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN2KA)
    public HexString getST2IMPIN2KA();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN2KL)
    public HexString getST2IMPIN2KL();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN1PLA)
    public HexString getST2IMPIN1PLA();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN1PLL)
    public HexString getST2IMPIN1PLL();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN1WA)
    public HexString getST2IMPIN1WA();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN1WL)
    public HexString getST2IMPIN1WL();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN2EL)
    public HexString getST2IMPIN2EL();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN2EA)
    public HexString getST2IMPIN2EA();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN2PLL)
    public HexString getST2IMPIN2PLL();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN2PLA)
    public HexString getST2IMPIN2PLA();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN2WA)
    public HexString getST2IMPIN2WA();

    @Annotations.RamGetter(EnumRamVariables.ST2IMPIN2WL)
    public HexString getST2IMPIN2WL();

    /**
     * The ON group runs from T1GM6ON0 to T1GM6ON4 and the OFF group from T1GM6OFF0 to T1GM6OFF6,
     * five entries against seven. The two groups are not index-for-index pairs in this interface.
     */
    @Annotations.RamGetter(EnumRamVariables.T1GM6ON0)
    public HexString getT1GM6ON0();

    @Annotations.RamGetter(EnumRamVariables.T1GM6ON1)
    public HexString getT1GM6ON1();

    @Annotations.RamGetter(EnumRamVariables.T1GM6ON2)
    public HexString getT1GM6ON2();

    @Annotations.RamGetter(EnumRamVariables.T1GM6ON3)
    public HexString getT1GM6ON3();

    @Annotations.RamGetter(EnumRamVariables.T1GM6ON4)
    public HexString getT1GM6ON4();

    @Annotations.RamGetter(EnumRamVariables.T1GM6OFF0)
    public HexString getT1GM6OFF0();

    @Annotations.RamGetter(EnumRamVariables.T1GM6OFF1)
    public HexString getT1GM6OFF1();

    @Annotations.RamGetter(EnumRamVariables.T1GM6OFF2)
    public HexString getT1GM6OFF2();

    @Annotations.RamGetter(EnumRamVariables.T1GM6OFF3)
    public HexString getT1GM6OFF3();

    @Annotations.RamGetter(EnumRamVariables.T1GM6OFF4)
    public HexString getT1GM6OFF4();

    @Annotations.RamGetter(EnumRamVariables.T1GM6OFF5)
    public HexString getT1GM6OFF5();

    @Annotations.RamGetter(EnumRamVariables.T1GM6OFF6)
    public HexString getT1GM6OFF6();

    /**
     * STUETZ01 to STUETZ89 use a two-digit zero-padded suffix, and the getters keep it. STUETZ01
     * is read by getSTUETZ01, not getSTUETZ1. The run is contiguous, with 89 getters and one
     * constant each.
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

    @Annotations.RamGetter(EnumRamVariables.STUNDEQMAX0)
    public HexString getSTUNDEQMAX0();

    @Annotations.RamGetter(EnumRamVariables.STUNDEPMAX0)
    public HexString getSTUNDEPMAX0();
}
