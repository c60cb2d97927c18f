package com.evnevan.device.module.sharky.typ775.r4;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * RAM data interface. Each setter here is bound to one RAM variable from the enumeration
 * and takes the raw value as a hex string.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables> {

    /**
     * Every setter here names the enumeration constant spelled exactly like its own suffix. Keep
     * the two in step when adding or renaming, or a method will write a variable other than the
     * one its name suggests. Entries are sorted by name as plain strings, not by meaning or
     * number.
     */
    @Annotations.RamSetter(EnumRamVariables.IMPCNT2)
    void setIMPCNT2(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IMPCNT2PC)
    void setIMPCNT2PC(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IMPCNT2PR)
    void setIMPCNT2PR(HexString val);

    /**
     * The IMPIN1 setters use five suffixes: CLR, DEF, E, K and PL. The IMPIN2 block below repeats
     * the same five, so a change to one channel's set usually belongs in the other too.
     */
    @Annotations.RamSetter(EnumRamVariables.IMPIN1CLR)
    void setIMPIN1CLR(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IMPIN1DEF)
    void setIMPIN1DEF(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IMPIN1E)
    void setIMPIN1E(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IMPIN1K)
    void setIMPIN1K(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IMPIN1PL)
    void setIMPIN1PL(HexString val);

    /**
     * This block mirrors IMPIN1 suffix for suffix. Only the channel digit differs.
     */
    @Annotations.RamSetter(EnumRamVariables.IMPIN2CLR)
    void setIMPIN2CLR(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IMPIN2DEF)
    void setIMPIN2DEF(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IMPIN2E)
    void setIMPIN2E(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IMPIN2K)
    void setIMPIN2K(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IMPIN2PL)
    void setIMPIN2PL(HexString val);

    /**
     * The IN0 names share one prefix and sort together. CNT1, CNT2, CNTF and CNTQ fall after C1TL,
     * C2TH and C2TL because string order compares character by character.
     */
    @Annotations.RamSetter(EnumRamVariables.IN0C1TL)
    void setIN0C1TL(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IN0C2TH)
    void setIN0C2TH(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IN0C2TL)
    void setIN0C2TL(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IN0CNT1)
    void setIN0CNT1(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IN0CNT2)
    void setIN0CNT2(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IN0CNTF)
    void setIN0CNTF(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IN0CNTQ)
    void setIN0CNTQ(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IN0CQTH)
    void setIN0CQTH(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IN0CQTL)
    void setIN0CQTL(HexString val);

    @Annotations.RamSetter(EnumRamVariables.IN0DENOMV)
    void setIN0DENOMV(HexString val);

    @Annotations.RamSetter(EnumRamVariables.INTMAX)
    void setINTMAX(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KA)
    void setKA(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KB)
    void setKB(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KEITA)
    void setKEITA(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KEITAPL1)
    void setKEITAPL1(HexString val);

    /**
     * KENNDT0 to KENNDT8 make nine setters in all, one per indexed variable.
     */
    @Annotations.RamSetter(EnumRamVariables.KENNDT0)
    void setKENNDT0(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNDT1)
    void setKENNDT1(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNDT2)
    void setKENNDT2(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNDT3)
    void setKENNDT3(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNDT4)
    void setKENNDT4(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNDT5)
    void setKENNDT5(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNDT6)
    void setKENNDT6(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNDT7)
    void setKENNDT7(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNDT8)
    void setKENNDT8(HexString val);

    /**
     * KENNT0 to KENNT9 make ten setters, one more than the KENNDT series above. Index 9 appears
     * only here.
     */
    @Annotations.RamSetter(EnumRamVariables.KENNT0)
    void setKENNT0(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNT1)
    void setKENNT1(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNT2)
    void setKENNT2(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNT3)
    void setKENNT3(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNT4)
    void setKENNT4(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNT5)
    void setKENNT5(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNT6)
    void setKENNT6(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNT7)
    void setKENNT7(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNT8)
    void setKENNT8(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KENNT9)
    void setKENNT9(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KOMMAE)
    void setKOMMAE(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KOMMAP)
    void setKOMMAP(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KOMMAQ)
    void setKOMMAQ(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KOMMAV)
    void setKOMMAV(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KTD)
    void setKTD(HexString val);

    @Annotations.RamSetter(EnumRamVariables.KTRF)
    void setKTRF(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LAGERM)
    void setLAGERM(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LAGMEN)
    void setLAGMEN(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LCDOFF)
    void setLCDOFF(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDAL1)
    void setLDAL1(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDAL2)
    void setLDAL2(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDALHOLD)
    void setLDALHOLD(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDALPC)
    void setLDALPC(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDALPP)
    void setLDALPP(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDALTC)
    void setLDALTC(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDALTP)
    void setLDALTP(HexString val);

    /**
     * The LDH names come in numbered pairs (ERR1 and ERR2, MODE1 and MODE2) followed by unnumbered
     * ones. The pairs sort first because digits precede letters.
     */
    @Annotations.RamSetter(EnumRamVariables.LDHERR1)
    void setLDHERR1(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHERR2)
    void setLDHERR2(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHMODE1)
    void setLDHMODE1(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHMODE2)
    void setLDHMODE2(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHNV)
    void setLDHNV(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHOFF)
    void setLDHOFF(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHPWERT)
    void setLDHPWERT(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHQ)
    void setLDHQ(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHQPVMT)
    void setLDHQPVMT(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHRVOL)
    void setLDHRVOL(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHRVOR)
    void setLDHRVOR(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHTIME)
    void setLDHTIME(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHTIMEP)
    void setLDHTIMEP(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHVVOL)
    void setLDHVVOL(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDHVVOR)
    void setLDHVVOR(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDRESET)
    void setLDRESET(HexString val);

    /**
     * LDV1 and LDV2 take the same four suffixes: EP, ERR, SC and ST. Keep the two channels aligned
     * when editing either.
     */
    @Annotations.RamSetter(EnumRamVariables.LDV1EP)
    void setLDV1EP(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDV1ERR)
    void setLDV1ERR(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDV1SC)
    void setLDV1SC(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDV1ST)
    void setLDV1ST(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDV2EP)
    void setLDV2EP(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDV2ERR)
    void setLDV2ERR(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDV2SC)
    void setLDV2SC(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LDV2ST)
    void setLDV2ST(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LGRMNOTDSBLDYET)
    void setLGRMNOTDSBLDYET(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LOGKM)
    void setLOGKM(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LOGKO)
    void setLOGKO(HexString val);

    /**
     * LOOPTABE6 sorts ahead of LOOPTABS1 because 'E' precedes 'S'. The S series runs 1 to 6, and
     * the E form exists here only for index 6.
     */
    @Annotations.RamSetter(EnumRamVariables.LOOPTABE6)
    void setLOOPTABE6(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LOOPTABS1)
    void setLOOPTABS1(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LOOPTABS2)
    void setLOOPTABS2(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LOOPTABS3)
    void setLOOPTABS3(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LOOPTABS4)
    void setLOOPTABS4(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LOOPTABS5)
    void setLOOPTABS5(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LOOPTABS6)
    void setLOOPTABS6(HexString val);

    @Annotations.RamSetter(EnumRamVariables.LTD)
    void setLTD(HexString val);

    @Annotations.RamSetter(EnumRamVariables.MAXNV)
    void setMAXNV(HexString val);

    @Annotations.RamSetter(EnumRamVariables.MINPMAX0)
    void setMINPMAX0(HexString val);

    @Annotations.RamSetter(EnumRamVariables.MINQMAX0)
    void setMINQMAX0(HexString val);

    @Annotations.RamSetter(EnumRamVariables.MODUL1)
    void setMODUL1(HexString val);

    @Annotations.RamSetter(EnumRamVariables.MODUL2)
    void setMODUL2(HexString val);

    @Annotations.RamSetter(EnumRamVariables.MSPMASK)
    void setMSPMASK(HexString val);

    @Annotations.RamSetter(EnumRamVariables.MSPMAX)
    void setMSPMAX(HexString val);

    /**
     * NCLRED and NCLROT each carry a C and a K variant, giving four setters in two pairs.
     */
    @Annotations.RamSetter(EnumRamVariables.NCLREDC)
    void setNCLREDC(HexString val);

    @Annotations.RamSetter(EnumRamVariables.NCLREDK)
    void setNCLREDK(HexString val);

    @Annotations.RamSetter(EnumRamVariables.NCLROTC)
    void setNCLROTC(HexString val);

    @Annotations.RamSetter(EnumRamVariables.NCLROTK)
    void setNCLROTK(HexString val);

    @Annotations.RamSetter(EnumRamVariables.NETZTEIL)
    void setNETZTEIL(HexString val);

    @Annotations.RamSetter(EnumRamVariables.NNUM)
    void setNNUM(HexString val);

    /**
     * The NOLOOP series starts at index 2 and runs to 6, five setters in all.
     */
    @Annotations.RamSetter(EnumRamVariables.NOLOOP2)
    void setNOLOOP2(HexString val);

    @Annotations.RamSetter(EnumRamVariables.NOLOOP3)
    void setNOLOOP3(HexString val);

    @Annotations.RamSetter(EnumRamVariables.NOLOOP4)
    void setNOLOOP4(HexString val);

    @Annotations.RamSetter(EnumRamVariables.NOLOOP5)
    void setNOLOOP5(HexString val);

    @Annotations.RamSetter(EnumRamVariables.NOLOOP6)
    void setNOLOOP6(HexString val);

    @Annotations.RamSetter(EnumRamVariables.NOSTEN)
    void setNOSTEN(HexString val);

    @Annotations.RamSetter(EnumRamVariables.NOSTVOL)
    void setNOSTVOL(HexString val);

    @Annotations.RamSetter(EnumRamVariables.NOTLATAS)
    void setNOTLATAS(HexString val);

    @Annotations.RamSetter(EnumRamVariables.NUMERATORE)
    void setNUMERATORE(HexString val);

    @Annotations.RamSetter(EnumRamVariables.NUMERATORV)
    void setNUMERATORV(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OFFSET)
    void setOFFSET(HexString val);

    @Annotations.RamSetter(EnumRamVariables.ONTIME)
    void setONTIME(HexString val);

    @Annotations.RamSetter(EnumRamVariables.ONTIMED)
    void setONTIMED(HexString val);

    @Annotations.RamSetter(EnumRamVariables.ONTIMEH)
    void setONTIMEH(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OPPAKTIV)
    void setOPPAKTIV(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OPPPERIODE)
    void setOPPPERIODE(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OPPPL10)
    void setOPPPL10(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OPPRUN)
    void setOPPRUN(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OPPVOLAK)
    void setOPPVOLAK(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OPPWERT)
    void setOPPWERT(HexString val);

    /**
     * The unsuffixed OWSNMPID sorts before its indexed forms. A string that is a prefix of another
     * always sorts first.
     */
    @Annotations.RamSetter(EnumRamVariables.OWSNMPID)
    void setOWSNMPID(HexString val);

    /**
     * The indexed OWSNMPID series covers 0 to 39, forty setters in string order. That puts 10
     * through 19 ahead of 2, and 20 through 29 ahead of 3. To check that the series is complete,
     * count entries instead of scanning for gaps. The letter forms B, L and O sort after the
     * digits.
     */
    @Annotations.RamSetter(EnumRamVariables.OWSNMPID0)
    void setOWSNMPID0(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID1)
    void setOWSNMPID1(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID10)
    void setOWSNMPID10(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID11)
    void setOWSNMPID11(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID12)
    void setOWSNMPID12(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID13)
    void setOWSNMPID13(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID14)
    void setOWSNMPID14(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID15)
    void setOWSNMPID15(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID16)
    void setOWSNMPID16(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID17)
    void setOWSNMPID17(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID18)
    void setOWSNMPID18(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID19)
    void setOWSNMPID19(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID2)
    void setOWSNMPID2(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID20)
    void setOWSNMPID20(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID21)
    void setOWSNMPID21(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID22)
    void setOWSNMPID22(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID23)
    void setOWSNMPID23(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID24)
    void setOWSNMPID24(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID25)
    void setOWSNMPID25(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID26)
    void setOWSNMPID26(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID27)
    void setOWSNMPID27(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID28)
    void setOWSNMPID28(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID29)
    void setOWSNMPID29(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID3)
    void setOWSNMPID3(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID30)
    void setOWSNMPID30(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID31)
    void setOWSNMPID31(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID32)
    void setOWSNMPID32(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID33)
    void setOWSNMPID33(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID34)
    void setOWSNMPID34(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID35)
    void setOWSNMPID35(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID36)
    void setOWSNMPID36(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID37)
    void setOWSNMPID37(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID38)
    void setOWSNMPID38(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID39)
    void setOWSNMPID39(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID4)
    void setOWSNMPID4(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID5)
    void setOWSNMPID5(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID6)
    void setOWSNMPID6(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID7)
    void setOWSNMPID7(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID8)
    void setOWSNMPID8(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPID9)
    void setOWSNMPID9(HexString val);

    /**
     * The letter suffixes B, L and O sort after 9 because letters follow digits. They close the
     * OWSNMPID group, which holds 44 setters counting the unsuffixed one.
     */
    @Annotations.RamSetter(EnumRamVariables.OWSNMPIDB)
    void setOWSNMPIDB(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPIDL)
    void setOWSNMPIDL(HexString val);

    @Annotations.RamSetter(EnumRamVariables.OWSNMPIDO)
    void setOWSNMPIDO(HexString val);

    @Annotations.RamSetter(EnumRamVariables.P1AKK)
    void setP1AKK(HexString val);

    /**
     * PHASE1 and PHASE2 form a numbered pair like the other channel pairs in this interface.
     */
    @Annotations.RamSetter(EnumRamVariables.PHASE1)
    void setPHASE1(HexString val);

    @Annotations.RamSetter(EnumRamVariables.PHASE2)
    void setPHASE2(HexString val);

    @Annotations.RamSetter(EnumRamVariables.PLEV)
    void setPLEV(HexString val);

    @Annotations.RamSetter(EnumRamVariables.PLEVNDEF)
    void setPLEVNDEF(HexString val);

    @Annotations.RamSetter(EnumRamVariables.PLTASDC)
    void setPLTASDC(HexString val);

    @Annotations.RamSetter(EnumRamVariables.PLTASDT)
    void setPLTASDT(HexString val);

    @Annotations.RamSetter(EnumRamVariables.PLTASST)
    void setPLTASST(HexString val);

}
