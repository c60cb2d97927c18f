package com.evnevan.device.module.sharky.typ775;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * Typed setter view over the generic RAM data of this device module, keyed by EnumRamVariables.
 * Every method here takes its value as a HexString and has no body. Each setter is tied to exactly
 * one enum constant through its RamSetter annotation.
 */
public interface IRamData extends IGenericRamData< EnumRamVariables >
{
    /**
     * The annotation names the variable a setter writes, and each method name repeats its constant
     * exactly. When adding or renaming a setter, change the method name and the annotation
     * together so the two never drift apart. Each constant is used by only one setter in this
     * interface; keep it that way so two methods never claim the same variable.
     */
    @Annotations.RamSetter( EnumRamVariables.ST2IMPIN1PLL )
    public void setST2IMPIN1PLL( final HexString value );

    /**
     * The ST2IMPIN1 group declares only PLL, WA and WL. ST2IMPIN2 below also has DEFA/DEFL, EA/EL,
     * KA/KL and PLA, so the two groups are not symmetric.
     */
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

    @Annotations.RamSetter( EnumRamVariables.ST2MODE )
    public void setST2MODE( final HexString value );

    /**
     * From here through ST2VOLL, each stem is declared twice, once with an A suffix and once with
     * an L suffix. For example, ST2TACM1A and ST2TACM1L are a pair. Adding or removing one half
     * leaves its stem with a single setter.
     */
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
     * STUETZ01 through STUETZ89 form one unbroken run, and the numbers are zero-padded to two
     * digits. For example, the fifth entry is STUETZ05, not STUETZ5, and the name matches the
     * constant only in that form.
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

    @Annotations.RamSetter( EnumRamVariables.SWBUILD )
    public void setSWBUILD( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.SWVER )
    public void setSWVER( final HexString value );

    /**
     * T1GM6OFF and T1GM6ON each run from index 0 to 6, which gives seven setters per suffix and
     * fourteen in all.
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
     * The T2 group mirrors T1 exactly: the same OFF/ON split and the same 0 to 6 indices.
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
     * TA1PL through TA4PL number from 1 to 4, while the GM6 groups above start at 0.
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
     * TAANDN is declared for 2, 3 and 4 only.
     */
    @Annotations.RamSetter( EnumRamVariables.TAANDN2 )
    public void setTAANDN2( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.TAANDN3 )
    public void setTAANDN3( final HexString value );

    @Annotations.RamSetter( EnumRamVariables.TAANDN4 )
    public void setTAANDN4( final HexString value );

    /**
     * TACLR, TACM and TAGM each run from 1 to 4 with no gaps.
     */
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
     * TAKEN is declared only with index 1.
     */
    @Annotations.RamSetter( EnumRamVariables.TAKEN1 )
    public void setTAKEN1( final HexString value );
}
