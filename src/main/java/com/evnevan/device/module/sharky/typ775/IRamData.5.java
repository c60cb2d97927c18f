package com.evnevan.device.module.sharky.typ775;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * Typed setter view over the generic RAM data, keyed by EnumRamVariables. Every method takes the
 * raw value as a HexString and names its target constant in a RamSetter annotation. The compiler
 * does not check that the method name and the annotation argument agree, so when adding or
 * renaming a setter, keep the two identical, as every existing pair here is. Nothing in this
 * interface states a length or range for any value.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables>
{
    /**
     * Setters are kept in alphabetical order of their constant name. Inserting new ones in place
     * keeps duplicates easy to spot, since two setters annotated with the same constant would
     * compile without error.
     */
    @Annotations.RamSetter(EnumRamVariables.LDHRVOR)
    void setLDHRVOR(HexString value);

    /**
     * LDHTIME and LDHTIMEP are separate constants that differ only by a suffix. The same holds for
     * many pairs below, such as PNWERT and PNWERTPL, so check the annotation argument character by
     * character when copying a setter.
     */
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

    @Annotations.RamSetter(EnumRamVariables.MODUL1)
    void setMODUL1(HexString value);

    @Annotations.RamSetter(EnumRamVariables.MODUL2)
    void setMODUL2(HexString value);

    @Annotations.RamSetter(EnumRamVariables.MSPMASK)
    void setMSPMASK(HexString value);

    @Annotations.RamSetter(EnumRamVariables.MSPMAX)
    void setMSPMAX(HexString value);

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

    @Annotations.RamSetter(EnumRamVariables.P1AKK)
    void setP1AKK(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PHASE1)
    void setPHASE1(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PHASE2)
    void setPHASE2(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PLEV)
    void setPLEV(HexString value);

    @Annotations.RamSetter(EnumRamVariables.PLEVNDEF)
    void setPLEVNDEF(HexString value);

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
     * The ST1 and ST2 blocks use the same naming scheme, with paired names differing only in a
     * trailing A or L. When copying a setter from one block to the other, change the prefix in
     * both the method name and the annotation. A setter named for ST2 but annotated with an ST1
     * constant still compiles and is bound to the ST1 constant.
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
     * The IMPIN1 and IMPIN2 groups mirror each other entry for entry. The same prefix rule applies
     * to the digit after IMPIN, in both the method name and the annotation.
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
     * The ST2 block repeats the ST1 scheme. Each setter here must name an ST2 constant in its
     * annotation, not the ST1 constant it was modelled on.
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
}
