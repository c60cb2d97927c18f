package com.evnevan.device.module.sharky.typ775;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

// Declares RAM setters that take a HexString for the EnumRamVariables entries.
public interface IRamData extends IGenericRamData<EnumRamVariables> {
    
    //
    // =====================================================================
    // Setter methods for 'ram' attributes:
    // =====================================================================
    //
    
    @Annotations.RamSetter (EnumRamVariables.EEH1TAB2)
    public void setEEH1TAB2 (HexString value);
    /**
     * Each annotation names its EnumRamVariables constant directly, so a constant that no longer
     * exists breaks compilation. The compiler does not check that the method name matches the
     * constant, though. A copied pair of lines can bind a setter to the wrong variable. In this
     * list every method name repeats its constant exactly, and no constant appears in two
     * annotations.
     */
    @Annotations.RamSetter (EnumRamVariables.EEH1TAB20)
    public void setEEH1TAB20 (HexString value);
    /**
     * The declarations are sorted as strings, not by numeric suffix. That is why EEH1TAB20 to
     * EEH1TAB24 sit between EEH1TAB2 and EEH1TAB3. To keep the order, place a new entry by plain
     * character comparison.
     */
    @Annotations.RamSetter (EnumRamVariables.EEH1TAB21)
    public void setEEH1TAB21 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH1TAB22)
    public void setEEH1TAB22 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH1TAB23)
    public void setEEH1TAB23 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH1TAB24)
    public void setEEH1TAB24 (HexString value);
    /**
     * EEH1TAB3 follows EEH1TAB24 because, character by character, "24" sorts before "3".
     */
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
    @Annotations.RamSetter (EnumRamVariables.EEH2MODE)
    public void setEEH2MODE (HexString value);
    /**
     * EEH2PTR comes before EEH2PTRMAX because a name sorts ahead of any longer name it is a prefix
     * of.
     */
    @Annotations.RamSetter (EnumRamVariables.EEH2PTR)
    public void setEEH2PTR (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2PTRMAX)
    public void setEEH2PTRMAX (HexString value);
    /**
     * The same prefix rule puts EEH2TAB before EEH2TAB0 and every other numbered EEH2TAB entry.
     */
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB)
    public void setEEH2TAB (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB0)
    public void setEEH2TAB0 (HexString value);
    @Annotations.RamSetter (EnumRamVariables.EEH2TAB1)
    public void setEEH2TAB1 (HexString value);
    /**
     * EEH2TAB10 to EEH2TAB19 follow EEH2TAB1 and come before EEH2TAB2. They share the "1" prefix,
     * so the two-digit names group behind it.
     */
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
    /**
     * EEH2TAB2 follows EEH2TAB19 for the same character-by-character reason, and EEH2TAB20 to
     * EEH2TAB24 come right after it.
     */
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
     * EICHAK precedes EICHAK2, EICHAK5 and EICHAK6 by the prefix rule. The numbered names then
     * sort by their first differing character.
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
    @Annotations.RamSetter (EnumRamVariables.ERR1PER)
    public void setERR1PER (HexString value);
    @Annotations.RamSetter (EnumRamVariables.ERR4PER)
    public void setERR4PER (HexString value);
    @Annotations.RamSetter (EnumRamVariables.ERRHOUR)
    public void setERRHOUR (HexString value);
    @Annotations.RamSetter (EnumRamVariables.FIXTVN)
    public void setFIXTVN (HexString value);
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
    @Annotations.RamSetter (EnumRamVariables.HFDUTYC01)
    public void setHFDUTYC01 (HexString value);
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
    @Annotations.RamSetter (EnumRamVariables.ID)
    public void setID (HexString value);
    /**
     * IMPCNT1, IMPCNT1K, IMPCNT1PC and IMPCNT1PR follow the same string order. Uppercase letters
     * compare by character code, so "K" comes before "P".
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
     * IN0C1TL, IN0C2TH and IN0C2TL come before IN0CNT1 because digits have lower character codes
     * than uppercase letters.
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
     * KENNT0 to KENNT9 come after KENNDT0 to KENNDT8 because "D" sorts before "T" at the fifth
     * character.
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
    
}
