package com.evnevan.device.module.sharky.typ775.r4;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * Declares one setter per RAM variable of EnumRamVariables, each taking the raw value as a
 * HexString. The RamSetter annotation names the variable, not the method name, so each annotation
 * argument should stay distinct; two setters naming one constant would both be bound to that
 * variable. The "all" suppression silences every compiler warning for this type, so an unchecked
 * or deprecated use added here will not be flagged. The final on each parameter does not bind
 * implementing classes and has no effect on an abstract method.
 */
@SuppressWarnings ("all")
public interface IRamData extends IGenericRamData<EnumRamVariables> {

    /** CONTENT OF RAM REGISTER VARIABLES
     */

    @Annotations.RamSetter(EnumRamVariables.PLTWCNT)
    void setPLTWCNT(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PLUS)
    void setPLUS(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PNWERT)
    void setPNWERT(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.POWAMAX)
    void setPOWAMAX(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.POWAMAX0)
    void setPOWAMAX0(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.POWCONS)
    void setPOWCONS(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PPWERT)
    void setPPWERT(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PT100)
    void setPT100(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PTADET)
    void setPTADET(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PUDAUER)
    void setPUDAUER(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PUDEF1PL)
    void setPUDEF1PL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PUDEF2PL)
    void setPUDEF2PL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PUDHIGH)
    void setPUDHIGH(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PUDLOW)
    void setPUDLOW(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PULSRES1)
    void setPULSRES1(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PULSRES2)
    void setPULSRES2(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PULSSRC1)
    void setPULSSRC1(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PULSSRC2)
    void setPULSSRC2(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PULSTEXT1)
    void setPULSTEXT1(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PULSTEXT2)
    void setPULSTEXT2(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PULSTMIN)
    void setPULSTMIN(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PUMBTU)
    void setPUMBTU(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PURUN)
    void setPURUN(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PUVOLAK)
    void setPUVOLAK(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.PUWERT)
    void setPUWERT(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.Q0TIME)
    void setQ0TIME(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.QP100L)
    void setQP100L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.QTIME)
    void setQTIME(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.QUEBER)
    void setQUEBER(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.QUEFLAG)
    void setQUEFLAG(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIODIS)
    void setRADIODIS(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOENCRYPT)
    void setRADIOENCRYPT(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOEPW)
    void setRADIOEPW(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOINST)
    void setRADIOINST(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIONF)
    void setRADIONF(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOON)
    void setRADIOON(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.RADIOPW)
    void setRADIOPW(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.RAMCRC)
    void setRAMCRC(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.READLEN)
    void setREADLEN(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.READPTR)
    void setREADPTR(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.REGULIER)
    void setREGULIER(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.REMABATD)
    void setREMABATD(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.REMABATL)
    void setREMABATL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.REMABATLP)
    void setREMABATLP(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.RMBDLIMIT)
    void setRMBDLIMIT(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.RMBHFQUANT)
    void setRMBHFQUANT(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.RMBQNORM)
    void setRMBQNORM(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.RMBQRADIO)
    void setRMBQRADIO(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.RTPHASE1)
    void setRTPHASE1(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.SEKUNDE)
    void setSEKUNDE(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.SFCNT)
    void setSFCNT(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.SHELOCK)
    void setSHELOCK(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.SHT1LOCK)
    void setSHT1LOCK(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.SHT2LOCK)
    void setSHT2LOCK(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.SHT3LOCK)
    void setSHT3LOCK(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.SHT4LOCK)
    void setSHT4LOCK(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.SHVLOCK)
    void setSHVLOCK(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.SMED)
    void setSMED(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.SMEDCOLD)
    void setSMEDCOLD(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.SMEDHOT)
    void setSMEDHOT(final HexString value);

    // The constant ST1_12 has an underscore that the method name drops, so setST112 alone does not
    // show which constant it sets; only the annotation argument does. When renaming either the
    // constant or the method, change both together.
    @Annotations.RamSetter(EnumRamVariables.ST1_12)
    void setST112(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1_13)
    void setST113(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1_14)
    void setST114(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1_15)
    void setST115(final HexString value);

    // The declarations are sorted as text, not as numbers, so ST1_2 comes after ST1_15 instead of
    // after ST1_15's numeric predecessor. The language gives interface method order no meaning,
    // and reflection returns methods in no particular order, so this placement only helps a reader
    // find an entry.
    @Annotations.RamSetter(EnumRamVariables.ST1_2)
    void setST12(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1_3)
    void setST13(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1_4)
    void setST14(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1_5)
    void setST15(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1_6)
    void setST16(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1_7)
    void setST17(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1_8)
    void setST18(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1DATEA)
    void setST1DATEA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1DATEL)
    void setST1DATEL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1DATEN)
    void setST1DATEN(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1ENGYA)
    void setST1ENGYA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1ENGYL)
    void setST1ENGYL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMP1A)
    void setST1IMP1A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMP1L)
    void setST1IMP1L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMP2A)
    void setST1IMP2A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMP2L)
    void setST1IMP2L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1DEFA)
    void setST1IMPIN1DEFA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1DEFL)
    void setST1IMPIN1DEFL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1EA)
    void setST1IMPIN1EA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1EL)
    void setST1IMPIN1EL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1KA)
    void setST1IMPIN1KA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1KL)
    void setST1IMPIN1KL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1PLA)
    void setST1IMPIN1PLA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1PLL)
    void setST1IMPIN1PLL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1WA)
    void setST1IMPIN1WA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN1WL)
    void setST1IMPIN1WL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2DEFA)
    void setST1IMPIN2DEFA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2DEFL)
    void setST1IMPIN2DEFL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2EA)
    void setST1IMPIN2EA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2EL)
    void setST1IMPIN2EL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2KA)
    void setST1IMPIN2KA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2KL)
    void setST1IMPIN2KL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2PLA)
    void setST1IMPIN2PLA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2PLL)
    void setST1IMPIN2PLL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2WA)
    void setST1IMPIN2WA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1IMPIN2WL)
    void setST1IMPIN2WL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1MODE)
    void setST1MODE(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TACM1A)
    void setST1TACM1A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TACM1L)
    void setST1TACM1L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TACM2A)
    void setST1TACM2A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TACM2L)
    void setST1TACM2L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TADEF1A)
    void setST1TADEF1A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TADEF1L)
    void setST1TADEF1L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TADEF2A)
    void setST1TADEF2A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TADEF2L)
    void setST1TADEF2L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TAGM1A)
    void setST1TAGM1A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TAGM1L)
    void setST1TAGM1L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TAGM2A)
    void setST1TAGM2A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TAGM2L)
    void setST1TAGM2L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TARIF1A)
    void setST1TARIF1A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TARIF1L)
    void setST1TARIF1L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TARIF2A)
    void setST1TARIF2A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TARIF2L)
    void setST1TARIF2L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TASWV1A)
    void setST1TASWV1A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TASWV1L)
    void setST1TASWV1L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TASWV2A)
    void setST1TASWV2A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1TASWV2L)
    void setST1TASWV2L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1VOLA)
    void setST1VOLA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST1VOLL)
    void setST1VOLL(final HexString value);

    // The ST2 setters repeat the ST1 pattern but are bound to their own constants. When an ST2
    // declaration is made by copying an ST1 one, both the annotation argument and the method name
    // must change; a copied annotation left at ST1 binds the new method to the ST1 variable.
    @Annotations.RamSetter(EnumRamVariables.ST2_12)
    void setST212(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2_13)
    void setST213(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2_14)
    void setST214(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2_15)
    void setST215(final HexString value);

    // Same flattening as in the ST1 block: ST2_2 becomes setST22, and only the annotation tells it
    // apart from any name that flattens the same way.
    @Annotations.RamSetter(EnumRamVariables.ST2_2)
    void setST22(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2_3)
    void setST23(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2_4)
    void setST24(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2_5)
    void setST25(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2_6)
    void setST26(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2_7)
    void setST27(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2_8)
    void setST28(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2DATEA)
    void setST2DATEA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2DATEL)
    void setST2DATEL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2DATEN)
    void setST2DATEN(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2ENGYA)
    void setST2ENGYA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2ENGYL)
    void setST2ENGYL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMP1A)
    void setST2IMP1A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMP1L)
    void setST2IMP1L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMP2A)
    void setST2IMP2A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMP2L)
    void setST2IMP2L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1DEFA)
    void setST2IMPIN1DEFA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1DEFL)
    void setST2IMPIN1DEFL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1EA)
    void setST2IMPIN1EA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1EL)
    void setST2IMPIN1EL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1KA)
    void setST2IMPIN1KA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1KL)
    void setST2IMPIN1KL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1PLA)
    void setST2IMPIN1PLA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1PLL)
    void setST2IMPIN1PLL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1WA)
    void setST2IMPIN1WA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN1WL)
    void setST2IMPIN1WL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN2DEFA)
    void setST2IMPIN2DEFA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN2DEFL)
    void setST2IMPIN2DEFL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN2EA)
    void setST2IMPIN2EA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN2EL)
    void setST2IMPIN2EL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN2KA)
    void setST2IMPIN2KA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN2KL)
    void setST2IMPIN2KL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN2PLA)
    void setST2IMPIN2PLA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN2PLL)
    void setST2IMPIN2PLL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN2WA)
    void setST2IMPIN2WA(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2IMPIN2WL)
    void setST2IMPIN2WL(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2MODE)
    void setST2MODE(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TACM1A)
    void setST2TACM1A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TACM1L)
    void setST2TACM1L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TACM2A)
    void setST2TACM2A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TACM2L)
    void setST2TACM2L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TADEF1A)
    void setST2TADEF1A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TADEF1L)
    void setST2TADEF1L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TADEF2A)
    void setST2TADEF2A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TADEF2L)
    void setST2TADEF2L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TAGM1A)
    void setST2TAGM1A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TAGM1L)
    void setST2TAGM1L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TAGM2A)
    void setST2TAGM2A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TAGM2L)
    void setST2TAGM2L(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TARIF1A)
    void setST2TARIF1A(final HexString value);

    @Annotations.RamSetter(EnumRamVariables.ST2TARIF1L)
    void setST2TARIF1L(final HexString value);
}
