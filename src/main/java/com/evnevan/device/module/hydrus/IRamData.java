/*
 * Declares one HexString getter and one HexString setter for each EnumRamVariables constant used
 * here, and ties each method to its constant through a @RamGetter or @RamSetter annotation rather
 * than through the method name. The interface holds no state and no method bodies; it only fixes
 * which constant each accessor stands for, and it extends IGenericRamData with EnumRamVariables as
 * the type argument, so the generic base is keyed by the same enum. All getters come first, then
 * all setters in a different order, and every constant read by a getter above is named again by a
 * setter below. No method takes an address, length or format, so the annotation constant is the
 * only thing that tells one accessor from another.
 */
package com.evnevan.device.module.hydrus;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.evnevan.device.module.hydrus.Annotations.RamGetter;
import com.evnevan.device.module.hydrus.Annotations.RamSetter;

/**
 * interface class to provide access to the ram layout / data of a hydrus device.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables> {
    @RamGetter(EnumRamVariables.ID)
    public HexString getID();

    /**
     * Twenty-four VOLRHOUR getters are declared in descending order, VOLRHOUR24 down to VOLRHOUR1,
     * and the digits in each method name match the digits in its constant, so getVOLRHOUR7 carries
     * VOLRHOUR7. Their setters keep the same descending order right after setID.
     */
    @RamGetter(EnumRamVariables.VOLRHOUR24)
    public HexString getVOLRHOUR24();

    @RamGetter(EnumRamVariables.VOLRHOUR23)
    public HexString getVOLRHOUR23();

    @RamGetter(EnumRamVariables.VOLRHOUR22)
    public HexString getVOLRHOUR22();

    @RamGetter(EnumRamVariables.VOLRHOUR21)
    public HexString getVOLRHOUR21();

    @RamGetter(EnumRamVariables.VOLRHOUR20)
    public HexString getVOLRHOUR20();

    @RamGetter(EnumRamVariables.VOLRHOUR19)
    public HexString getVOLRHOUR19();

    @RamGetter(EnumRamVariables.VOLRHOUR18)
    public HexString getVOLRHOUR18();

    @RamGetter(EnumRamVariables.VOLRHOUR17)
    public HexString getVOLRHOUR17();

    @RamGetter(EnumRamVariables.VOLRHOUR16)
    public HexString getVOLRHOUR16();

    @RamGetter(EnumRamVariables.VOLRHOUR15)
    public HexString getVOLRHOUR15();

    @RamGetter(EnumRamVariables.VOLRHOUR14)
    public HexString getVOLRHOUR14();

    @RamGetter(EnumRamVariables.VOLRHOUR13)
    public HexString getVOLRHOUR13();

    @RamGetter(EnumRamVariables.VOLRHOUR12)
    public HexString getVOLRHOUR12();

    @RamGetter(EnumRamVariables.VOLRHOUR11)
    public HexString getVOLRHOUR11();

    @RamGetter(EnumRamVariables.VOLRHOUR10)
    public HexString getVOLRHOUR10();

    @RamGetter(EnumRamVariables.VOLRHOUR9)
    public HexString getVOLRHOUR9();

    @RamGetter(EnumRamVariables.VOLRHOUR8)
    public HexString getVOLRHOUR8();

    @RamGetter(EnumRamVariables.VOLRHOUR7)
    public HexString getVOLRHOUR7();

    @RamGetter(EnumRamVariables.VOLRHOUR6)
    public HexString getVOLRHOUR6();

    @RamGetter(EnumRamVariables.VOLRHOUR5)
    public HexString getVOLRHOUR5();

    @RamGetter(EnumRamVariables.VOLRHOUR4)
    public HexString getVOLRHOUR4();

    @RamGetter(EnumRamVariables.VOLRHOUR3)
    public HexString getVOLRHOUR3();

    @RamGetter(EnumRamVariables.VOLRHOUR2)
    public HexString getVOLRHOUR2();

    @RamGetter(EnumRamVariables.VOLRHOUR1)
    public HexString getVOLRHOUR1();

    /**
     * Seven VOLRDAY getters follow, VOLRDAY7 down to VOLRDAY1, in the same descending order as the
     * VOLRHOUR run; all seven setters come straight after setVOLRHOUR1.
     */
    @RamGetter(EnumRamVariables.VOLRDAY7)
    public HexString getVOLRDAY7();

    @RamGetter(EnumRamVariables.VOLRDAY6)
    public HexString getVOLRDAY6();

    @RamGetter(EnumRamVariables.VOLRDAY5)
    public HexString getVOLRDAY5();

    @RamGetter(EnumRamVariables.VOLRDAY4)
    public HexString getVOLRDAY4();

    @RamGetter(EnumRamVariables.VOLRDAY3)
    public HexString getVOLRDAY3();

    @RamGetter(EnumRamVariables.VOLRDAY2)
    public HexString getVOLRDAY2();

    @RamGetter(EnumRamVariables.VOLRDAY1)
    public HexString getVOLRDAY1();

    /**
     * VOLRCUR has no digit and is separate from both numbered VOLR runs; its setter sits between
     * setVOLRDAY1 and setVOLAKR.
     */
    @RamGetter(EnumRamVariables.VOLRCUR)
    public HexString getVOLRCUR();

    /**
     * VOLAKR, VOLAKS, VOLAKF and VOLAKFRAC are four separate constants; their setters repeat this
     * order after setVOLRCUR. The LOG_VOLAKR_n and LOG_VOLAKS_n constants further down are
     * different constants from these.
     */
    @RamGetter(EnumRamVariables.VOLAKR)
    public HexString getVOLAKR();

    @RamGetter(EnumRamVariables.VOLAKS)
    public HexString getVOLAKS();

    @RamGetter(EnumRamVariables.VOLAKF)
    public HexString getVOLAKF();

    @RamGetter(EnumRamVariables.VOLAKFRAC)
    public HexString getVOLAKFRAC();

    /**
     * Ten VOLCAL getters count up from VOLCAL0 to VOLCAL9; setVOLCAL0 to setVOLCAL9 keep the same
     * ascending order after setVOLAKFRAC.
     */
    @RamGetter(EnumRamVariables.VOLCAL0)
    public HexString getVOLCAL0();

    @RamGetter(EnumRamVariables.VOLCAL1)
    public HexString getVOLCAL1();

    @RamGetter(EnumRamVariables.VOLCAL2)
    public HexString getVOLCAL2();

    @RamGetter(EnumRamVariables.VOLCAL3)
    public HexString getVOLCAL3();

    @RamGetter(EnumRamVariables.VOLCAL4)
    public HexString getVOLCAL4();

    @RamGetter(EnumRamVariables.VOLCAL5)
    public HexString getVOLCAL5();

    @RamGetter(EnumRamVariables.VOLCAL6)
    public HexString getVOLCAL6();

    @RamGetter(EnumRamVariables.VOLCAL7)
    public HexString getVOLCAL7();

    @RamGetter(EnumRamVariables.VOLCAL8)
    public HexString getVOLCAL8();

    @RamGetter(EnumRamVariables.VOLCAL9)
    public HexString getVOLCAL9();

    /**
     * LIMITEL and LIMITNU are declared together here, while LIMITRF and LIMITLE appear near the
     * end of the getter block. Their setters are split the same way: setLIMITLE and setLIMITRF
     * near the top of the setter block, setLIMITEL and setLIMITNU near the bottom.
     */
    @RamGetter(EnumRamVariables.LIMITEL)
    public HexString getLIMITEL();

    @RamGetter(EnumRamVariables.LIMITNU)
    public HexString getLIMITNU();

    /**
     * Ten ALEN constants run from ALENEL to ALENMASK. Their setters are split: setALENEL and
     * setALENRF sit near the start of the setter block beside setMETERTYPE and setOPPRUN, while
     * the other eight come after setLIMITNU.
     */
    @RamGetter(EnumRamVariables.ALENEL)
    public HexString getALENEL();

    @RamGetter(EnumRamVariables.ALENNU)
    public HexString getALENNU();

    @RamGetter(EnumRamVariables.ALENME)
    public HexString getALENME();

    @RamGetter(EnumRamVariables.ALENOT)
    public HexString getALENOT();

    @RamGetter(EnumRamVariables.ALENLEM)
    public HexString getALENLEM();

    @RamGetter(EnumRamVariables.ALENLED)
    public HexString getALENLED();

    @RamGetter(EnumRamVariables.ALENLT)
    public HexString getALENLT();

    /**
     * ALENRF is the second of the two ALEN constants whose setter is declared early, directly
     * after setALENEL.
     */
    @RamGetter(EnumRamVariables.ALENRF)
    public HexString getALENRF();

    @RamGetter(EnumRamVariables.ALENEP)
    public HexString getALENEP();

    /**
     * ALENMASK closes the ALEN run here and its setter closes the eight ALEN setters grouped after
     * setLIMITNU.
     */
    @RamGetter(EnumRamVariables.ALENMASK)
    public HexString getALENMASK();

    /**
     * Smaller AL groups follow: two ALMP (NU, LE), four ALSDC, nine ALF, six ALHTC and two
     * ALHTIME. The setter block repeats all of them in this same order after the ALEN setters.
     */
    @RamGetter(EnumRamVariables.ALMPNU)
    public HexString getALMPNU();

    @RamGetter(EnumRamVariables.ALMPLE)
    public HexString getALMPLE();

    /**
     * ALSDCNU, ALSDCME, ALSDCLT and ALSDCLE reuse the suffixes NU, ME, LT and LE seen in
     * neighbouring AL groups, yet each is its own constant with its own getter and setter.
     */
    @RamGetter(EnumRamVariables.ALSDCNU)
    public HexString getALSDCNU();

    @RamGetter(EnumRamVariables.ALSDCME)
    public HexString getALSDCME();

    @RamGetter(EnumRamVariables.ALSDCLT)
    public HexString getALSDCLT();

    @RamGetter(EnumRamVariables.ALSDCLE)
    public HexString getALSDCLE();

    /**
     * Nine ALF constants: NU, ME, OT, LEM, LED, LT, RF, EP and EL. The ALEN run has ten entries
     * ending with MASK, so the two suffix lists are not the same length.
     */
    @RamGetter(EnumRamVariables.ALFNU)
    public HexString getALFNU();

    @RamGetter(EnumRamVariables.ALFME)
    public HexString getALFME();

    @RamGetter(EnumRamVariables.ALFOT)
    public HexString getALFOT();

    @RamGetter(EnumRamVariables.ALFLEM)
    public HexString getALFLEM();

    @RamGetter(EnumRamVariables.ALFLED)
    public HexString getALFLED();

    @RamGetter(EnumRamVariables.ALFLT)
    public HexString getALFLT();

    @RamGetter(EnumRamVariables.ALFRF)
    public HexString getALFRF();

    @RamGetter(EnumRamVariables.ALFEP)
    public HexString getALFEP();

    @RamGetter(EnumRamVariables.ALFEL)
    public HexString getALFEL();

    /**
     * Six ALHTC constants (ME, LEM, LED, LT, RF, EP) come before ALHTIMEM and ALHTIMED; their
     * setters keep this order after setALFEL.
     */
    @RamGetter(EnumRamVariables.ALHTCME)
    public HexString getALHTCME();

    @RamGetter(EnumRamVariables.ALHTCLEM)
    public HexString getALHTCLEM();

    @RamGetter(EnumRamVariables.ALHTCLED)
    public HexString getALHTCLED();

    @RamGetter(EnumRamVariables.ALHTCLT)
    public HexString getALHTCLT();

    @RamGetter(EnumRamVariables.ALHTCRF)
    public HexString getALHTCRF();

    @RamGetter(EnumRamVariables.ALHTCEP)
    public HexString getALHTCEP();

    @RamGetter(EnumRamVariables.ALHTIMEM)
    public HexString getALHTIMEM();

    @RamGetter(EnumRamVariables.ALHTIMED)
    public HexString getALHTIMED();

    /**
     * Five EMPFZ constants: EMPFZ0, EMPFZQLIM, EMPFZKOR, EMPFZKCE and EMPFZKCQ; only the first
     * carries a digit. The setters repeat this order after setALHTIMED.
     */
    @RamGetter(EnumRamVariables.EMPFZ0)
    public HexString getEMPFZ0();

    @RamGetter(EnumRamVariables.EMPFZQLIM)
    public HexString getEMPFZQLIM();

    @RamGetter(EnumRamVariables.EMPFZKOR)
    public HexString getEMPFZKOR();

    @RamGetter(EnumRamVariables.EMPFZKCE)
    public HexString getEMPFZKCE();

    @RamGetter(EnumRamVariables.EMPFZKCQ)
    public HexString getEMPFZKCQ();

    /**
     * RATEMAX and RATEDEF have their setters near the end of the interface next to the EMPFZ ones,
     * while RATERELDIR, declared just below, has its setter beside setWNUM and setDISPTAB instead.
     */
    @RamGetter(EnumRamVariables.RATEMAX)
    public HexString getRATEMAX();

    @RamGetter(EnumRamVariables.RATEDEF)
    public HexString getRATEDEF();

    /**
     * RATERELDIR is a different constant from RATEREL, which is declared further down with ADIR
     * and AKCLR; each has its own getter and setter.
     */
    @RamGetter(EnumRamVariables.RATERELDIR)
    public HexString getRATERELDIR();

    /**
     * Six DIRM constants run XOFF, RON, RES, REV, LX, FW here; the setter block lists them in
     * exact reverse, setDIRMFW first and setDIRMXOFF last, just before setID.
     */
    @RamGetter(EnumRamVariables.DIRMXOFF)
    public HexString getDIRMXOFF();

    @RamGetter(EnumRamVariables.DIRMRON)
    public HexString getDIRMRON();

    @RamGetter(EnumRamVariables.DIRMRES)
    public HexString getDIRMRES();

    @RamGetter(EnumRamVariables.DIRMREV)
    public HexString getDIRMREV();

    @RamGetter(EnumRamVariables.DIRMLX)
    public HexString getDIRMLX();

    @RamGetter(EnumRamVariables.DIRMFW)
    public HexString getDIRMFW();

    /**
     * DTNORM, ANLMW and ANLDT are declared here; their setters appear reversed as setANLDT,
     * setANLMW, then setANLMW2 and setDTNORM.
     */
    @RamGetter(EnumRamVariables.DTNORM)
    public HexString getDTNORM();

    /**
     * ANLMW and ANLMW2 are separate constants whose getters are far apart, but setANLMW2 is
     * declared directly after setANLMW.
     */
    @RamGetter(EnumRamVariables.ANLMW)
    public HexString getANLMW();

    @RamGetter(EnumRamVariables.ANLDT)
    public HexString getANLDT();

    /**
     * Four ERR constants come in the order ERRTMHPER, ERR4PER, ERRTMH, ERRHOUR; their setters run
     * in reverse, starting at setERRHOUR just after setTNADC.
     */
    @RamGetter(EnumRamVariables.ERRTMHPER)
    public HexString getERRTMHPER();

    @RamGetter(EnumRamVariables.ERR4PER)
    public HexString getERR4PER();

    @RamGetter(EnumRamVariables.ERRTMH)
    public HexString getERRTMH();

    @RamGetter(EnumRamVariables.ERRHOUR)
    public HexString getERRHOUR();

    /**
     * TNADC stands alone here; its setter opens the run setTNADC, setERRHOUR through setERRTMHPER,
     * setANLDT and onward to the DIRM setters.
     */
    @RamGetter(EnumRamVariables.TNADC)
    public HexString getTNADC();

    /**
     * UVRAMT without a digit is its own constant, followed by UVRAMT0 through UVRAMT7, nine
     * getters in all; the nine setters keep this order just before setW2TL.
     */
    @RamGetter(EnumRamVariables.UVRAMT)
    public HexString getUVRAMT();

    @RamGetter(EnumRamVariables.UVRAMT0)
    public HexString getUVRAMT0();

    @RamGetter(EnumRamVariables.UVRAMT1)
    public HexString getUVRAMT1();

    @RamGetter(EnumRamVariables.UVRAMT2)
    public HexString getUVRAMT2();

    @RamGetter(EnumRamVariables.UVRAMT3)
    public HexString getUVRAMT3();

    @RamGetter(EnumRamVariables.UVRAMT4)
    public HexString getUVRAMT4();

    @RamGetter(EnumRamVariables.UVRAMT5)
    public HexString getUVRAMT5();

    @RamGetter(EnumRamVariables.UVRAMT6)
    public HexString getUVRAMT6();

    @RamGetter(EnumRamVariables.UVRAMT7)
    public HexString getUVRAMT7();

    /**
     * W2TL sits between the UVRAMT and US4MCAL runs in both the getter block and the setter block.
     */
    @RamGetter(EnumRamVariables.W2TL)
    public HexString getW2TL();

    /**
     * Five constants beginning US4MCAL, USDS1US, USDIFFT, USDFCNT and USDSCAL form one run; their
     * setters close the interface, so setUSDSCAL is its last declaration.
     */
    @RamGetter(EnumRamVariables.US4MCAL)
    public HexString getUS4MCAL();

    @RamGetter(EnumRamVariables.USDS1US)
    public HexString getUSDS1US();

    @RamGetter(EnumRamVariables.USDIFFT)
    public HexString getUSDIFFT();

    @RamGetter(EnumRamVariables.USDFCNT)
    public HexString getUSDFCNT();

    @RamGetter(EnumRamVariables.USDSCAL)
    public HexString getUSDSCAL();

    /**
     * LOOPTABE6 and the six LOOPTABS1 to LOOPTABS6 make seven getters; the setters keep this order
     * directly after setDISPTAB29.
     */
    @RamGetter(EnumRamVariables.LOOPTABE6)
    public HexString getLOOPTABE6();

    @RamGetter(EnumRamVariables.LOOPTABS1)
    public HexString getLOOPTABS1();

    @RamGetter(EnumRamVariables.LOOPTABS2)
    public HexString getLOOPTABS2();

    @RamGetter(EnumRamVariables.LOOPTABS3)
    public HexString getLOOPTABS3();

    @RamGetter(EnumRamVariables.LOOPTABS4)
    public HexString getLOOPTABS4();

    @RamGetter(EnumRamVariables.LOOPTABS5)
    public HexString getLOOPTABS5();

    @RamGetter(EnumRamVariables.LOOPTABS6)
    public HexString getLOOPTABS6();

    /**
     * USMES8HZ is declared before DUSMES8H here, but the setter block lists setDUSMES8H first;
     * they are two distinct constants.
     */
    @RamGetter(EnumRamVariables.USMES8HZ)
    public HexString getUSMES8HZ();

    @RamGetter(EnumRamVariables.DUSMES8H)
    public HexString getDUSMES8H();

    /**
     * TMESS sits between the USMES8HZ pair and the NOLOOP run in both blocks.
     */
    @RamGetter(EnumRamVariables.TMESS)
    public HexString getTMESS();

    /**
     * Five NOLOOP constants are numbered 2 to 6 and counted upward; their setters follow setTMESS
     * in the same order.
     */
    @RamGetter(EnumRamVariables.NOLOOP2)
    public HexString getNOLOOP2();

    @RamGetter(EnumRamVariables.NOLOOP3)
    public HexString getNOLOOP3();

    @RamGetter(EnumRamVariables.NOLOOP4)
    public HexString getNOLOOP4();

    @RamGetter(EnumRamVariables.NOLOOP5)
    public HexString getNOLOOP5();

    @RamGetter(EnumRamVariables.NOLOOP6)
    public HexString getNOLOOP6();

    /**
     * SEKUNDE keeps the NOLOOP run as its neighbour in both blocks; setSEKUNDE follows setNOLOOP6.
     */
    @RamGetter(EnumRamVariables.SEKUNDE)
    public HexString getSEKUNDE();

    /**
     * BTU, BTT and BTSTAU are declared in this order, while the setters list setBTT before setBTU.
     * BTTSTOP shares the BTT stem but is a separate constant declared near the end of the getter
     * block, with its setter beside setBCRIVIF.
     */
    @RamGetter(EnumRamVariables.BTU)
    public HexString getBTU();

    @RamGetter(EnumRamVariables.BTT)
    public HexString getBTT();

    @RamGetter(EnumRamVariables.BTSTAU)
    public HexString getBTSTAU();

    /**
     * Three COPYTB constants, COPYTBR, COPYTBCCR0 and COPYTBCCR1, keep this order in the setter
     * block after setBTSTAU.
     */
    @RamGetter(EnumRamVariables.COPYTBR)
    public HexString getCOPYTBR();

    @RamGetter(EnumRamVariables.COPYTBCCR0)
    public HexString getCOPYTBCCR0();

    @RamGetter(EnumRamVariables.COPYTBCCR1)
    public HexString getCOPYTBCCR1();

    /**
     * Four CRC constants come in the order FLASH, PARAM, RAM, CODE; in the setter block setRAMCRC
     * moves behind setSWBUILD, giving FLASH, PARAM, CODE, SWBUILD, RAM.
     */
    @RamGetter(EnumRamVariables.FLASHCRC)
    public HexString getFLASHCRC();

    @RamGetter(EnumRamVariables.PARAMCRC)
    public HexString getPARAMCRC();

    @RamGetter(EnumRamVariables.RAMCRC)
    public HexString getRAMCRC();

    @RamGetter(EnumRamVariables.CODECRC)
    public HexString getCODECRC();

    /**
     * SWBUILD follows the CRC constants here and sits between setCODECRC and setRAMCRC among the
     * setters.
     */
    @RamGetter(EnumRamVariables.SWBUILD)
    public HexString getSWBUILD();

    /**
     * TASTE and NOTLATAS are declared as a pair, and their setters stay paired after setRAMCRC.
     */
    @RamGetter(EnumRamVariables.TASTE)
    public HexString getTASTE();

    @RamGetter(EnumRamVariables.NOTLATAS)
    public HexString getNOTLATAS();

    /**
     * ERNEW and SFCNT are followed by PRIOSAL, TASKEN and TINTMASK; the setter block repeats these
     * five in the same order.
     */
    @RamGetter(EnumRamVariables.ERNEW)
    public HexString getERNEW();

    @RamGetter(EnumRamVariables.SFCNT)
    public HexString getSFCNT();

    @RamGetter(EnumRamVariables.PRIOSAL)
    public HexString getPRIOSAL();

    @RamGetter(EnumRamVariables.TASKEN)
    public HexString getTASKEN();

    @RamGetter(EnumRamVariables.TINTMASK)
    public HexString getTINTMASK();

    /**
     * Eleven constants from USTSTHWE to USECHO form one run, repeated in the same order by the
     * setters after setTINTMASK. They are separate from the five US constants from US4MCAL to
     * USDSCAL declared earlier.
     */
    @RamGetter(EnumRamVariables.USTSTHWE)
    public HexString getUSTSTHWE();

    @RamGetter(EnumRamVariables.USMNEG)
    public HexString getUSMNEG();

    @RamGetter(EnumRamVariables.USMESS)
    public HexString getUSMESS();

    @RamGetter(EnumRamVariables.USOKTIME)
    public HexString getUSOKTIME();

    @RamGetter(EnumRamVariables.USOKTPRE)
    public HexString getUSOKTPRE();

    @RamGetter(EnumRamVariables.USTSTES)
    public HexString getUSTSTES();

    @RamGetter(EnumRamVariables.USSWDELY)
    public HexString getUSSWDELY();

    @RamGetter(EnumRamVariables.USVNCNT)
    public HexString getUSVNCNT();

    @RamGetter(EnumRamVariables.USINT)
    public HexString getUSINT();

    @RamGetter(EnumRamVariables.USOKFLAG)
    public HexString getUSOKFLAG();

    @RamGetter(EnumRamVariables.USECHO)
    public HexString getUSECHO();

    /**
     * Five UV constants, UVIRDARQ, UVIRDATQ, UVMBUSTQ, UVOUTTL and UVOWNAD, are distinct from the
     * nine UVRAMT ones; their setters come right after setUSECHO.
     */
    @RamGetter(EnumRamVariables.UVIRDARQ)
    public HexString getUVIRDARQ();

    @RamGetter(EnumRamVariables.UVIRDATQ)
    public HexString getUVIRDATQ();

    @RamGetter(EnumRamVariables.UVMBUSTQ)
    public HexString getUVMBUSTQ();

    @RamGetter(EnumRamVariables.UVOUTTL)
    public HexString getUVOUTTL();

    @RamGetter(EnumRamVariables.UVOWNAD)
    public HexString getUVOWNAD();

    /**
     * VOLUNIT and TVOLNOT are declared together, and their setters keep the same order after
     * setUVOWNAD.
     */
    @RamGetter(EnumRamVariables.VOLUNIT)
    public HexString getVOLUNIT();

    @RamGetter(EnumRamVariables.TVOLNOT)
    public HexString getTVOLNOT();

    /**
     * DUMIT is followed by four DUF constants, DUFAMAX, DUFAMIN, DUFMAX and DUFMIN; the A variants
     * come first in both blocks.
     */
    @RamGetter(EnumRamVariables.DUMIT)
    public HexString getDUMIT();

    @RamGetter(EnumRamVariables.DUFAMAX)
    public HexString getDUFAMAX();

    @RamGetter(EnumRamVariables.DUFAMIN)
    public HexString getDUFAMIN();

    @RamGetter(EnumRamVariables.DUFMAX)
    public HexString getDUFMAX();

    @RamGetter(EnumRamVariables.DUFMIN)
    public HexString getDUFMIN();

    /**
     * DVOLDUA, DDTSWKOR, DTSWKOR and DTFZEIT keep this order among the setters; DVOLDUM, declared
     * further down, is a different constant from DVOLDUA.
     */
    @RamGetter(EnumRamVariables.DVOLDUA)
    public HexString getDVOLDUA();

    @RamGetter(EnumRamVariables.DDTSWKOR)
    public HexString getDDTSWKOR();

    @RamGetter(EnumRamVariables.DTSWKOR)
    public HexString getDTSWKOR();

    @RamGetter(EnumRamVariables.DTFZEIT)
    public HexString getDTFZEIT();

    /**
     * Four PULS constants are declared here: PULS1DEF, PULS2DEF, PULSERR and PULSSLOWV. PULSTMIN
     * is declared much later among the getters, but its setter sits straight after setPULSSLOWV.
     */
    @RamGetter(EnumRamVariables.PULS1DEF)
    public HexString getPULS1DEF();

    @RamGetter(EnumRamVariables.PULS2DEF)
    public HexString getPULS2DEF();

    @RamGetter(EnumRamVariables.PULSERR)
    public HexString getPULSERR();

    @RamGetter(EnumRamVariables.PULSSLOWV)
    public HexString getPULSSLOWV();

    /**
     * PLEVNDEF here and PLEV near the end of the getter block are separate constants whose setters
     * are adjacent, setPLEVNDEF then setPLEV.
     */
    @RamGetter(EnumRamVariables.PLEVNDEF)
    public HexString getPLEVNDEF();

    /**
     * OFFSET, LTD and KTD are three separate constants; their setters follow setPHASE2 in the same
     * order.
     */
    @RamGetter(EnumRamVariables.OFFSET)
    public HexString getOFFSET();

    @RamGetter(EnumRamVariables.LTD)
    public HexString getLTD();

    @RamGetter(EnumRamVariables.KTD)
    public HexString getKTD();

    /**
     * DISPT0MAX does not belong to the DISPTAB run below; it is grouped with DVOLDUM and DUTYC01,
     * and those three setters follow setKTD in the same order.
     */
    @RamGetter(EnumRamVariables.DISPT0MAX)
    public HexString getDISPT0MAX();

    @RamGetter(EnumRamVariables.DVOLDUM)
    public HexString getDVOLDUM();

    @RamGetter(EnumRamVariables.DUTYC01)
    public HexString getDUTYC01();

    /**
     * Twelve EICH constants run from EICHMODE to EICHCNT, and their setters keep this order after
     * setDUTYC01. EICHCNT and EICHCNT6 are separate constants, as are EICHAK, EICHAK5 and EICHAK6.
     */
    @RamGetter(EnumRamVariables.EICHMODE)
    public HexString getEICHMODE();

    @RamGetter(EnumRamVariables.EICHSTAR)
    public HexString getEICHSTAR();

    @RamGetter(EnumRamVariables.EICHWERT)
    public HexString getEICHWERT();

    @RamGetter(EnumRamVariables.EICHOK)
    public HexString getEICHOK();

    @RamGetter(EnumRamVariables.EICHAK)
    public HexString getEICHAK();

    @RamGetter(EnumRamVariables.EICHAK5)
    public HexString getEICHAK5();

    @RamGetter(EnumRamVariables.EICHAK6)
    public HexString getEICHAK6();

    @RamGetter(EnumRamVariables.EICHCNT6)
    public HexString getEICHCNT6();

    @RamGetter(EnumRamVariables.EICHT1HZ)
    public HexString getEICHT1HZ();

    @RamGetter(EnumRamVariables.EICHV8HZ)
    public HexString getEICHV8HZ();

    @RamGetter(EnumRamVariables.EICHLOOP)
    public HexString getEICHLOOP();

    /**
     * EICHCNT closes the EICH run in both blocks; the next declaration in each is the LAG pair.
     */
    @RamGetter(EnumRamVariables.EICHCNT)
    public HexString getEICHCNT();
    
    /**
     * LAGMEN and LAGERM sit between the EICH run and the first STUETZ run in both the getter and
     * the setter block.
     */
    @RamGetter(EnumRamVariables.LAGMEN)
    public HexString getLAGMEN();

    @RamGetter(EnumRamVariables.LAGERM)
    public HexString getLAGERM();

    /**
     * Eleven STUETZ getters are declared here at a step of 8: 01, 09, 17 and so on to 81, that is
     * 1 + 8k for k = 0 to 10. STUETZ89 is also 1 + 8k with k = 11, yet it is declared in the
     * second STUETZ run below, which holds the other 78 numbers from 02 to 89.
     */
    @RamGetter(EnumRamVariables.STUETZ01)
    public HexString getSTUETZ01();

    @RamGetter(EnumRamVariables.STUETZ09)
    public HexString getSTUETZ09();

    @RamGetter(EnumRamVariables.STUETZ17)
    public HexString getSTUETZ17();

    @RamGetter(EnumRamVariables.STUETZ25)
    public HexString getSTUETZ25();

    @RamGetter(EnumRamVariables.STUETZ33)
    public HexString getSTUETZ33();

    @RamGetter(EnumRamVariables.STUETZ41)
    public HexString getSTUETZ41();

    @RamGetter(EnumRamVariables.STUETZ49)
    public HexString getSTUETZ49();

    @RamGetter(EnumRamVariables.STUETZ57)
    public HexString getSTUETZ57();

    @RamGetter(EnumRamVariables.STUETZ65)
    public HexString getSTUETZ65();

    /**
     * STUETZ73 and STUETZ81 end this stepped run; the nine numbers between 73 and 81 are split, 74
     * to 80 in the second run and 82 onward after it.
     */
    @RamGetter(EnumRamVariables.STUETZ73)
    public HexString getSTUETZ73();

    @RamGetter(EnumRamVariables.STUETZ81)
    public HexString getSTUETZ81();

    /**
     * DISPTAB without a digit is its own constant, separate from DISPTAB0 and from DISPT0MAX.
     */
    @RamGetter(EnumRamVariables.DISPTAB)
    public HexString getDISPTAB();

    /**
     * DISPTAB0 through DISPTAB29 are thirty numbered getters, so together with DISPTAB the run has
     * 31. Their setters keep the same ascending order after setRATERELDIR.
     */
    @RamGetter(EnumRamVariables.DISPTAB0)
    public HexString getDISPTAB0();

    @RamGetter(EnumRamVariables.DISPTAB1)
    public HexString getDISPTAB1();

    @RamGetter(EnumRamVariables.DISPTAB2)
    public HexString getDISPTAB2();

    @RamGetter(EnumRamVariables.DISPTAB3)
    public HexString getDISPTAB3();

    @RamGetter(EnumRamVariables.DISPTAB4)
    public HexString getDISPTAB4();

    @RamGetter(EnumRamVariables.DISPTAB5)
    public HexString getDISPTAB5();

    @RamGetter(EnumRamVariables.DISPTAB6)
    public HexString getDISPTAB6();

    @RamGetter(EnumRamVariables.DISPTAB7)
    public HexString getDISPTAB7();

    @RamGetter(EnumRamVariables.DISPTAB8)
    public HexString getDISPTAB8();

    @RamGetter(EnumRamVariables.DISPTAB9)
    public HexString getDISPTAB9();

    @RamGetter(EnumRamVariables.DISPTAB10)
    public HexString getDISPTAB10();

    @RamGetter(EnumRamVariables.DISPTAB11)
    public HexString getDISPTAB11();

    @RamGetter(EnumRamVariables.DISPTAB12)
    public HexString getDISPTAB12();

    @RamGetter(EnumRamVariables.DISPTAB13)
    public HexString getDISPTAB13();

    @RamGetter(EnumRamVariables.DISPTAB14)
    public HexString getDISPTAB14();

    @RamGetter(EnumRamVariables.DISPTAB15)
    public HexString getDISPTAB15();

    @RamGetter(EnumRamVariables.DISPTAB16)
    public HexString getDISPTAB16();

    @RamGetter(EnumRamVariables.DISPTAB17)
    public HexString getDISPTAB17();

    @RamGetter(EnumRamVariables.DISPTAB18)
    public HexString getDISPTAB18();

    @RamGetter(EnumRamVariables.DISPTAB19)
    public HexString getDISPTAB19();

    @RamGetter(EnumRamVariables.DISPTAB20)
    public HexString getDISPTAB20();

    @RamGetter(EnumRamVariables.DISPTAB21)
    public HexString getDISPTAB21();

    @RamGetter(EnumRamVariables.DISPTAB22)
    public HexString getDISPTAB22();

    @RamGetter(EnumRamVariables.DISPTAB23)
    public HexString getDISPTAB23();

    @RamGetter(EnumRamVariables.DISPTAB24)
    public HexString getDISPTAB24();

    @RamGetter(EnumRamVariables.DISPTAB25)
    public HexString getDISPTAB25();

    @RamGetter(EnumRamVariables.DISPTAB26)
    public HexString getDISPTAB26();

    @RamGetter(EnumRamVariables.DISPTAB27)
    public HexString getDISPTAB27();

    @RamGetter(EnumRamVariables.DISPTAB28)
    public HexString getDISPTAB28();
    
    /**
     * DISPTAB29 is the highest number in the run; setDISPTAB29 is likewise the last DISPTAB
     * setter, followed by setLOOPTABE6.
     */
    @RamGetter(EnumRamVariables.DISPTAB29)
    public HexString getDISPTAB29();

    /**
     * WNUM, MINUS and PLUS appear in this order here, and the setter block lists them backwards as
     * setPLUS, setMINUS, setWNUM.
     */
    @RamGetter(EnumRamVariables.WNUM)
    public HexString getWNUM();

    @RamGetter(EnumRamVariables.MINUS)
    public HexString getMINUS();

    @RamGetter(EnumRamVariables.PLUS)
    public HexString getPLUS();

    /**
     * ADIR and RATEREL keep this order among the setters too, where they follow setAKCLR.
     */
    @RamGetter(EnumRamVariables.ADIR)
    public HexString getADIR();

    @RamGetter(EnumRamVariables.RATEREL)
    public HexString getRATEREL();

    /**
     * AKCLR is the last of this group here but the first among its setters, directly after
     * setKENNT9.
     */
    @RamGetter(EnumRamVariables.AKCLR)
    public HexString getAKCLR();

    /**
     * Ten KENNT getters count down from KENNT9 to KENNT0; the setter block counts them up from
     * setKENNT0 to setKENNT9.
     */
    @RamGetter(EnumRamVariables.KENNT9)
    public HexString getKENNT9();

    @RamGetter(EnumRamVariables.KENNT8)
    public HexString getKENNT8();

    @RamGetter(EnumRamVariables.KENNT7)
    public HexString getKENNT7();

    @RamGetter(EnumRamVariables.KENNT6)
    public HexString getKENNT6();

    @RamGetter(EnumRamVariables.KENNT5)
    public HexString getKENNT5();

    @RamGetter(EnumRamVariables.KENNT4)
    public HexString getKENNT4();

    @RamGetter(EnumRamVariables.KENNT3)
    public HexString getKENNT3();

    @RamGetter(EnumRamVariables.KENNT2)
    public HexString getKENNT2();

    @RamGetter(EnumRamVariables.KENNT1)
    public HexString getKENNT1();

    @RamGetter(EnumRamVariables.KENNT0)
    public HexString getKENNT0();

    /**
     * Nine KENNDT getters count down from KENNDT8 to KENNDT0, one fewer than the KENNT run; their
     * setters count up from setKENNDT0 and come before the KENNT setters.
     */
    @RamGetter(EnumRamVariables.KENNDT8)
    public HexString getKENNDT8();

    @RamGetter(EnumRamVariables.KENNDT7)
    public HexString getKENNDT7();

    @RamGetter(EnumRamVariables.KENNDT6)
    public HexString getKENNDT6();

    @RamGetter(EnumRamVariables.KENNDT5)
    public HexString getKENNDT5();

    @RamGetter(EnumRamVariables.KENNDT4)
    public HexString getKENNDT4();

    @RamGetter(EnumRamVariables.KENNDT3)
    public HexString getKENNDT3();

    @RamGetter(EnumRamVariables.KENNDT2)
    public HexString getKENNDT2();

    @RamGetter(EnumRamVariables.KENNDT1)
    public HexString getKENNDT1();

    @RamGetter(EnumRamVariables.KENNDT0)
    public HexString getKENNDT0();

    /**
     * NNUMHEX is a different constant from NNUM, declared later beside WTEN; each has its own
     * getter and setter.
     */
    @RamGetter(EnumRamVariables.NNUMHEX)
    public HexString getNNUMHEX();

    /**
     * READLEN precedes READPTR here and in the setter block, where both follow setPL0TIME.
     */
    @RamGetter(EnumRamVariables.READLEN)
    public HexString getREADLEN();

    @RamGetter(EnumRamVariables.READPTR)
    public HexString getREADPTR();

    /**
     * PL0TIME, EB1 and EB2 form a run whose setters appear in reverse: setEB2, setEB1, setPL0TIME.
     */
    @RamGetter(EnumRamVariables.PL0TIME)
    public HexString getPL0TIME();

    @RamGetter(EnumRamVariables.EB1)
    public HexString getEB1();

    @RamGetter(EnumRamVariables.EB2)
    public HexString getEB2();

    /**
     * P11AKK opens and P12AKK closes a run of seven ST1 constants; P2AKK, declared near the end of
     * the getter block, is a third and separate AKK constant.
     */
    @RamGetter(EnumRamVariables.P11AKK)
    public HexString getP11AKK();

    /**
     * The seven ST1 constants are VOLSV, VOLRV, DATEZ, DATEV, DATEA, VOLR and VOLA. The setter
     * block reverses the whole run, from setP12AKK through setST1VOLA to setP11AKK.
     */
    @RamGetter(EnumRamVariables.ST1VOLSV)
    public HexString getST1VOLSV();

    @RamGetter(EnumRamVariables.ST1VOLRV)
    public HexString getST1VOLRV();

    @RamGetter(EnumRamVariables.ST1DATEZ)
    public HexString getST1DATEZ();

    @RamGetter(EnumRamVariables.ST1DATEV)
    public HexString getST1DATEV();

    @RamGetter(EnumRamVariables.ST1DATEA)
    public HexString getST1DATEA();

    @RamGetter(EnumRamVariables.ST1VOLR)
    public HexString getST1VOLR();

    @RamGetter(EnumRamVariables.ST1VOLA)
    public HexString getST1VOLA();

    @RamGetter(EnumRamVariables.P12AKK)
    public HexString getP12AKK();

    /**
     * The second STUETZ run starts at 89 and counts down, passing over each 1 + 8k number already
     * declared above: 89 to 82, then 80 to 74, 72 to 66 and so on to 08 to 02. That gives 8 + 10 ×
     * 7 = 78 getters.
     */
    @RamGetter(EnumRamVariables.STUETZ89)
    public HexString getSTUETZ89();

    @RamGetter(EnumRamVariables.STUETZ88)
    public HexString getSTUETZ88();

    @RamGetter(EnumRamVariables.STUETZ87)
    public HexString getSTUETZ87();

    @RamGetter(EnumRamVariables.STUETZ86)
    public HexString getSTUETZ86();

    @RamGetter(EnumRamVariables.STUETZ85)
    public HexString getSTUETZ85();

    @RamGetter(EnumRamVariables.STUETZ84)
    public HexString getSTUETZ84();

    @RamGetter(EnumRamVariables.STUETZ83)
    public HexString getSTUETZ83();

    @RamGetter(EnumRamVariables.STUETZ82)
    public HexString getSTUETZ82();

    /**
     * STUETZ81 does not appear between 82 and 80 because it belongs to the stepped run above; the
     * same gap occurs at 73, 65, 57, 49, 41, 33, 25, 17 and 09.
     */
    @RamGetter(EnumRamVariables.STUETZ80)
    public HexString getSTUETZ80();

    @RamGetter(EnumRamVariables.STUETZ79)
    public HexString getSTUETZ79();

    @RamGetter(EnumRamVariables.STUETZ78)
    public HexString getSTUETZ78();

    @RamGetter(EnumRamVariables.STUETZ77)
    public HexString getSTUETZ77();

    @RamGetter(EnumRamVariables.STUETZ76)
    public HexString getSTUETZ76();

    @RamGetter(EnumRamVariables.STUETZ75)
    public HexString getSTUETZ75();

    @RamGetter(EnumRamVariables.STUETZ74)
    public HexString getSTUETZ74();

    @RamGetter(EnumRamVariables.STUETZ72)
    public HexString getSTUETZ72();

    @RamGetter(EnumRamVariables.STUETZ71)
    public HexString getSTUETZ71();

    @RamGetter(EnumRamVariables.STUETZ70)
    public HexString getSTUETZ70();

    @RamGetter(EnumRamVariables.STUETZ69)
    public HexString getSTUETZ69();

    @RamGetter(EnumRamVariables.STUETZ68)
    public HexString getSTUETZ68();

    @RamGetter(EnumRamVariables.STUETZ67)
    public HexString getSTUETZ67();

    @RamGetter(EnumRamVariables.STUETZ66)
    public HexString getSTUETZ66();

    @RamGetter(EnumRamVariables.STUETZ64)
    public HexString getSTUETZ64();

    @RamGetter(EnumRamVariables.STUETZ63)
    public HexString getSTUETZ63();

    @RamGetter(EnumRamVariables.STUETZ62)
    public HexString getSTUETZ62();

    @RamGetter(EnumRamVariables.STUETZ61)
    public HexString getSTUETZ61();

    @RamGetter(EnumRamVariables.STUETZ60)
    public HexString getSTUETZ60();

    @RamGetter(EnumRamVariables.STUETZ59)
    public HexString getSTUETZ59();

    @RamGetter(EnumRamVariables.STUETZ58)
    public HexString getSTUETZ58();

    @RamGetter(EnumRamVariables.STUETZ56)
    public HexString getSTUETZ56();

    @RamGetter(EnumRamVariables.STUETZ55)
    public HexString getSTUETZ55();

    @RamGetter(EnumRamVariables.STUETZ54)
    public HexString getSTUETZ54();

    @RamGetter(EnumRamVariables.STUETZ53)
    public HexString getSTUETZ53();

    @RamGetter(EnumRamVariables.STUETZ52)
    public HexString getSTUETZ52();

    @RamGetter(EnumRamVariables.STUETZ51)
    public HexString getSTUETZ51();

    @RamGetter(EnumRamVariables.STUETZ50)
    public HexString getSTUETZ50();

    @RamGetter(EnumRamVariables.STUETZ48)
    public HexString getSTUETZ48();

    @RamGetter(EnumRamVariables.STUETZ47)
    public HexString getSTUETZ47();

    @RamGetter(EnumRamVariables.STUETZ46)
    public HexString getSTUETZ46();

    @RamGetter(EnumRamVariables.STUETZ45)
    public HexString getSTUETZ45();

    @RamGetter(EnumRamVariables.STUETZ44)
    public HexString getSTUETZ44();

    @RamGetter(EnumRamVariables.STUETZ43)
    public HexString getSTUETZ43();

    @RamGetter(EnumRamVariables.STUETZ42)
    public HexString getSTUETZ42();

    @RamGetter(EnumRamVariables.STUETZ40)
    public HexString getSTUETZ40();

    @RamGetter(EnumRamVariables.STUETZ39)
    public HexString getSTUETZ39();

    @RamGetter(EnumRamVariables.STUETZ38)
    public HexString getSTUETZ38();

    @RamGetter(EnumRamVariables.STUETZ37)
    public HexString getSTUETZ37();

    @RamGetter(EnumRamVariables.STUETZ36)
    public HexString getSTUETZ36();

    @RamGetter(EnumRamVariables.STUETZ35)
    public HexString getSTUETZ35();

    @RamGetter(EnumRamVariables.STUETZ34)
    public HexString getSTUETZ34();

    @RamGetter(EnumRamVariables.STUETZ32)
    public HexString getSTUETZ32();

    @RamGetter(EnumRamVariables.STUETZ31)
    public HexString getSTUETZ31();

    @RamGetter(EnumRamVariables.STUETZ30)
    public HexString getSTUETZ30();

    @RamGetter(EnumRamVariables.STUETZ29)
    public HexString getSTUETZ29();

    @RamGetter(EnumRamVariables.STUETZ28)
    public HexString getSTUETZ28();

    @RamGetter(EnumRamVariables.STUETZ27)
    public HexString getSTUETZ27();

    @RamGetter(EnumRamVariables.STUETZ26)
    public HexString getSTUETZ26();

    @RamGetter(EnumRamVariables.STUETZ24)
    public HexString getSTUETZ24();

    @RamGetter(EnumRamVariables.STUETZ23)
    public HexString getSTUETZ23();

    @RamGetter(EnumRamVariables.STUETZ22)
    public HexString getSTUETZ22();

    @RamGetter(EnumRamVariables.STUETZ21)
    public HexString getSTUETZ21();

    @RamGetter(EnumRamVariables.STUETZ20)
    public HexString getSTUETZ20();

    @RamGetter(EnumRamVariables.STUETZ19)
    public HexString getSTUETZ19();

    @RamGetter(EnumRamVariables.STUETZ18)
    public HexString getSTUETZ18();

    @RamGetter(EnumRamVariables.STUETZ16)
    public HexString getSTUETZ16();

    @RamGetter(EnumRamVariables.STUETZ15)
    public HexString getSTUETZ15();

    @RamGetter(EnumRamVariables.STUETZ14)
    public HexString getSTUETZ14();

    @RamGetter(EnumRamVariables.STUETZ13)
    public HexString getSTUETZ13();

    @RamGetter(EnumRamVariables.STUETZ12)
    public HexString getSTUETZ12();

    @RamGetter(EnumRamVariables.STUETZ11)
    public HexString getSTUETZ11();

    @RamGetter(EnumRamVariables.STUETZ10)
    public HexString getSTUETZ10();

    @RamGetter(EnumRamVariables.STUETZ08)
    public HexString getSTUETZ08();

    @RamGetter(EnumRamVariables.STUETZ07)
    public HexString getSTUETZ07();

    @RamGetter(EnumRamVariables.STUETZ06)
    public HexString getSTUETZ06();

    @RamGetter(EnumRamVariables.STUETZ05)
    public HexString getSTUETZ05();

    @RamGetter(EnumRamVariables.STUETZ04)
    public HexString getSTUETZ04();

    @RamGetter(EnumRamVariables.STUETZ03)
    public HexString getSTUETZ03();

    /**
     * STUETZ02 closes the descending run; setSTUETZ02 is the first STUETZ setter, right after
     * setTRFC.
     */
    @RamGetter(EnumRamVariables.STUETZ02)
    public HexString getSTUETZ02();

    /**
     * TRFC and TRFD are declared in this order and their setters in the reverse one, setTRFD then
     * setTRFC.
     */
    @RamGetter(EnumRamVariables.TRFC)
    public HexString getTRFC();

    @RamGetter(EnumRamVariables.TRFD)
    public HexString getTRFD();

    /**
     * BCRITLIM is separate from BCRIFACT, BCRITREF and BCRIVIF declared further down; its setter
     * follows setRADIOOM.
     */
    @RamGetter(EnumRamVariables.BCRITLIM)
    public HexString getBCRITLIM();

    /**
     * RADIOOM is one of several RADIO constants spread through the getter block; RADIOON, RADIOEN,
     * RADIODIS, RADIODCT, RADIONF and RADIOENCRYPT are declared elsewhere, each with its own
     * setter.
     */
    @RamGetter(EnumRamVariables.RADIOOM)
    public HexString getRADIOOM();

    /**
     * Three RMBQ constants come in the order RADIO, NORM, LIMIT; the setters run LIMIT, NORM,
     * RADIO.
     */
    @RamGetter(EnumRamVariables.RMBQRADIO)
    public HexString getRMBQRADIO();

    @RamGetter(EnumRamVariables.RMBQNORM)
    public HexString getRMBQNORM();

    @RamGetter(EnumRamVariables.RMBQLIMIT)
    public HexString getRMBQLIMIT();

    /**
     * SMED stands between the RMBQ and KOMMA runs in both blocks.
     */
    @RamGetter(EnumRamVariables.SMED)
    public HexString getSMED();

    /**
     * Three KOMMA constants, KOMMAV, KOMMAQ and KOMMAKF; the setter block lists setKOMMAQ,
     * setKOMMAV, setKOMMAKF.
     */
    @RamGetter(EnumRamVariables.KOMMAV)
    public HexString getKOMMAV();

    @RamGetter(EnumRamVariables.KOMMAQ)
    public HexString getKOMMAQ();

    @RamGetter(EnumRamVariables.KOMMAKF)
    public HexString getKOMMAKF();

    /**
     * LCDOFF and SHOWLOCK are declared together, and their setters are swapped, setSHOWLOCK first.
     */
    @RamGetter(EnumRamVariables.LCDOFF)
    public HexString getLCDOFF();

    @RamGetter(EnumRamVariables.SHOWLOCK)
    public HexString getSHOWLOCK();

    /**
     * MASTERPWEN, MASTERPASS0 and MASTERPASS1 mirror the USERPWEN, USERPASS0 and USERPASS1 triple
     * below; each of the six has its own getter and setter, and the setter block lists both
     * triples in reverse, starting at setUSERRCNT.
     */
    @RamGetter(EnumRamVariables.MASTERPWEN)
    public HexString getMASTERPWEN();

    @RamGetter(EnumRamVariables.MASTERPASS0)
    public HexString getMASTERPASS0();

    @RamGetter(EnumRamVariables.MASTERPASS1)
    public HexString getMASTERPASS1();

    @RamGetter(EnumRamVariables.USERPWEN)
    public HexString getUSERPWEN();

    @RamGetter(EnumRamVariables.USERPASS0)
    public HexString getUSERPASS0();

    @RamGetter(EnumRamVariables.USERPASS1)
    public HexString getUSERPASS1();

    /**
     * USERRCNT follows the USER triple here; its setter is the first of seven reversed setters
     * that end at setMASTERPWEN.
     */
    @RamGetter(EnumRamVariables.USERRCNT)
    public HexString getUSERRCNT();

    /**
     * Six PU constants: PUDHIGH, PUDLOW, PUDAUER, PURUN, PUVOLAK and PUWERT. The setters reverse
     * only the three PUD ones, setPUDAUER first, then keep setPURUN, setPUVOLAK and setPUWERT in
     * getter order.
     */
    @RamGetter(EnumRamVariables.PUDHIGH)
    public HexString getPUDHIGH();

    @RamGetter(EnumRamVariables.PUDLOW)
    public HexString getPUDLOW();

    @RamGetter(EnumRamVariables.PUDAUER)
    public HexString getPUDAUER();

    @RamGetter(EnumRamVariables.PURUN)
    public HexString getPURUN();

    @RamGetter(EnumRamVariables.PUVOLAK)
    public HexString getPUVOLAK();

    @RamGetter(EnumRamVariables.PUWERT)
    public HexString getPUWERT();

    /**
     * QMINRESCNT and QMINPERIOD form a pair whose setters are swapped, setQMINPERIOD first.
     */
    @RamGetter(EnumRamVariables.QMINRESCNT)
    public HexString getQMINRESCNT();

    @RamGetter(EnumRamVariables.QMINPERIOD)
    public HexString getQMINPERIOD();

    /**
     * BCRIFACT, BCRITREF and BCRIVIF come in this order; their setters run setBCRIVIF, setBTTSTOP,
     * setBCRITREF, setBCRIFACT, so setBTTSTOP sits between two of them.
     */
    @RamGetter(EnumRamVariables.BCRIFACT)
    public HexString getBCRIFACT();

    @RamGetter(EnumRamVariables.BCRITREF)
    public HexString getBCRITREF();

    @RamGetter(EnumRamVariables.BCRIVIF)
    public HexString getBCRIVIF();

    /**
     * MAXNV, DATEPL, DATEUS and REGULIER come in this order; their setters list the four in
     * reverse, from setREGULIER to setMAXNV.
     */
    @RamGetter(EnumRamVariables.MAXNV)
    public HexString getMAXNV();

    @RamGetter(EnumRamVariables.DATEPL)
    public HexString getDATEPL();

    @RamGetter(EnumRamVariables.DATEUS)
    public HexString getDATEUS();

    @RamGetter(EnumRamVariables.REGULIER)
    public HexString getREGULIER();

    /**
     * REMABATD and REMABATL are adjacent here, but setREMABATL is declared near the start of the
     * setter block after setKB, while setREMABATD follows setDISPPTR.
     */
    @RamGetter(EnumRamVariables.REMABATD)
    public HexString getREMABATD();

    @RamGetter(EnumRamVariables.REMABATL)
    public HexString getREMABATL();

    /**
     * DISPPTR and DISP are separate from the DISPTAB run and from DISPT0MAX; their setters come in
     * reverse, setDISP then setDISPPTR.
     */
    @RamGetter(EnumRamVariables.DISPPTR)
    public HexString getDISPPTR();

    @RamGetter(EnumRamVariables.DISP)
    public HexString getDISP();

    /**
     * FLELOG, BATDATE, NNUM and WTEN appear reversed among the setters, from setWTEN down to
     * setFLELOG.
     */
    @RamGetter(EnumRamVariables.FLELOG)
    public HexString getFLELOG();

    @RamGetter(EnumRamVariables.BATDATE)
    public HexString getBATDATE();

    @RamGetter(EnumRamVariables.NNUM)
    public HexString getNNUM();

    @RamGetter(EnumRamVariables.WTEN)
    public HexString getWTEN();

    /**
     * HYSTERESE is followed by REVERSEVL and REVERSEV; among the setters the order becomes
     * setREVERSEVL, setREVERSEV, setHYSTERESE.
     */
    @RamGetter(EnumRamVariables.HYSTERESE)
    public HexString getHYSTERESE();

    @RamGetter(EnumRamVariables.REVERSEVL)
    public HexString getREVERSEVL();

    @RamGetter(EnumRamVariables.REVERSEV)
    public HexString getREVERSEV();

    /**
     * OTANV, OTADTIME and OTAST have DEFAULTID declared between OTADTIME and OTAST. The four
     * OTAADC constants near the end of the getter block are separate, and all seven OTA setters
     * sit together after setDEFAULTID.
     */
    @RamGetter(EnumRamVariables.OTANV)
    public HexString getOTANV();

    @RamGetter(EnumRamVariables.OTADTIME)
    public HexString getOTADTIME();

    @RamGetter(EnumRamVariables.DEFAULTID)
    public HexString getDEFAULTID();

    @RamGetter(EnumRamVariables.OTAST)
    public HexString getOTAST();

    /**
     * LOGKD, LOGKM, LOGKO and LOGKDQ contain no underscore, so their method names match the
     * constants letter for letter, unlike the LOG_ constants that follow; their setters keep this
     * order.
     */
    @RamGetter(EnumRamVariables.LOGKD)
    public HexString getLOGKD();

    @RamGetter(EnumRamVariables.LOGKM)
    public HexString getLOGKM();

    @RamGetter(EnumRamVariables.LOGKO)
    public HexString getLOGKO();

    @RamGetter(EnumRamVariables.LOGKDQ)
    public HexString getLOGKDQ();

    /**
     * From here the constants contain underscores and the method names drop them: LOG_VOLAKR_5 is
     * read by getLOGVOLAKR5. For these methods the annotation, not the method name, spells the
     * constant exactly.
     */
    @RamGetter(EnumRamVariables.LOG_VOLAKR_5)
    public HexString getLOGVOLAKR5();

    /**
     * LOG_VOLAKR_n and LOG_DATE_n are interleaved from 5 down to 1, one pair per number, with
     * ATELORTEL placed between the 5 pair and the 4 pair.
     */
    @RamGetter(EnumRamVariables.LOG_DATE_5)
    public HexString getLOGDATE5();

    /**
     * ATELORTEL has neither the LOG_ prefix nor an underscore although it is declared among the
     * LOG_ pairs; its setter likewise follows setLOGDATE5.
     */
    @RamGetter(EnumRamVariables.ATELORTEL)
    public HexString getATELORTEL();

    @RamGetter(EnumRamVariables.LOG_VOLAKR_4)
    public HexString getLOGVOLAKR4();

    @RamGetter(EnumRamVariables.LOG_DATE_4)
    public HexString getLOGDATE4();

    @RamGetter(EnumRamVariables.LOG_VOLAKR_3)
    public HexString getLOGVOLAKR3();

    @RamGetter(EnumRamVariables.LOG_DATE_3)
    public HexString getLOGDATE3();

    @RamGetter(EnumRamVariables.LOG_VOLAKR_2)
    public HexString getLOGVOLAKR2();

    @RamGetter(EnumRamVariables.LOG_DATE_2)
    public HexString getLOGDATE2();

    @RamGetter(EnumRamVariables.LOG_VOLAKR_1)
    public HexString getLOGVOLAKR1();

    /**
     * LOG_DATE_1 closes the interleaved pairs; the VOLAKS series that follows is ordered
     * differently.
     */
    @RamGetter(EnumRamVariables.LOG_DATE_1)
    public HexString getLOGDATE1();

    /**
     * LOG_VOLAKS_1 is declared before LOG_VOLAKS_5 to LOG_VOLAKS_2, so this series does not simply
     * count down like the VOLAKR one; the setters put setLOGVOLAKS1 after setLOGVOLAKS5.
     */
    @RamGetter(EnumRamVariables.LOG_VOLAKS_1)
    public HexString getLOGVOLAKS1();

    @RamGetter(EnumRamVariables.LOG_VOLAKS_5)
    public HexString getLOGVOLAKS5();

    @RamGetter(EnumRamVariables.LOG_VOLAKS_4)
    public HexString getLOGVOLAKS4();

    @RamGetter(EnumRamVariables.LOG_VOLAKS_3)
    public HexString getLOGVOLAKS3();

    @RamGetter(EnumRamVariables.LOG_VOLAKS_2)
    public HexString getLOGVOLAKS2();

    /**
     * Five LOG_FLOWAVMAX constants count down from 5 to 1, then five LOG_FLOWAVMIN ones the same
     * way; their setters count up, MIN first and then MAX, starting at setLOGFLOWAVMIN1.
     */
    @RamGetter(EnumRamVariables.LOG_FLOWAVMAX_5)
    public HexString getLOGFLOWAVMAX5();

    @RamGetter(EnumRamVariables.LOG_FLOWAVMAX_4)
    public HexString getLOGFLOWAVMAX4();

    @RamGetter(EnumRamVariables.LOG_FLOWAVMAX_3)
    public HexString getLOGFLOWAVMAX3();

    @RamGetter(EnumRamVariables.LOG_FLOWAVMAX_2)
    public HexString getLOGFLOWAVMAX2();

    @RamGetter(EnumRamVariables.LOG_FLOWAVMAX_1)
    public HexString getLOGFLOWAVMAX1();

    /**
     * With this run the LOG_ constants number 25: five each of VOLAKR, DATE, VOLAKS, FLOWAVMAX and
     * FLOWAVMIN.
     */
    @RamGetter(EnumRamVariables.LOG_FLOWAVMIN_5)
    public HexString getLOGFLOWAVMIN5();

    @RamGetter(EnumRamVariables.LOG_FLOWAVMIN_4)
    public HexString getLOGFLOWAVMIN4();

    @RamGetter(EnumRamVariables.LOG_FLOWAVMIN_3)
    public HexString getLOGFLOWAVMIN3();

    @RamGetter(EnumRamVariables.LOG_FLOWAVMIN_2)
    public HexString getLOGFLOWAVMIN2();

    @RamGetter(EnumRamVariables.LOG_FLOWAVMIN_1)
    public HexString getLOGFLOWAVMIN1();

    /**
     * RADIOON, RADIOEN, RADIODIS and RADIODCT are declared in this order; the setters run
     * setRADIODCT, setRADIODIS, setRADIOON, setRADIOEN, so ON and EN keep their order while the
     * other two reverse.
     */
    @RamGetter(EnumRamVariables.RADIOON)
    public HexString getRADIOON();

    @RamGetter(EnumRamVariables.RADIOEN)
    public HexString getRADIOEN();

    @RamGetter(EnumRamVariables.RADIODIS)
    public HexString getRADIODIS();

    @RamGetter(EnumRamVariables.RADIODCT)
    public HexString getRADIODCT();

    /**
     * Eight HFKEY constants count up from HFKEY1 to HFKEY8; the setters count down from setHFKEY8
     * to setHFKEY1 and end just before setRADIODCT.
     */
    @RamGetter(EnumRamVariables.HFKEY1)
    public HexString getHFKEY1();
    
    @RamGetter(EnumRamVariables.HFKEY2)
    public HexString getHFKEY2();
    
    @RamGetter(EnumRamVariables.HFKEY3)
    public HexString getHFKEY3();
    
    @RamGetter(EnumRamVariables.HFKEY4)
    public HexString getHFKEY4();
    
    @RamGetter(EnumRamVariables.HFKEY5)
    public HexString getHFKEY5();
    
    @RamGetter(EnumRamVariables.HFKEY6)
    public HexString getHFKEY6();
    
    @RamGetter(EnumRamVariables.HFKEY7)
    public HexString getHFKEY7();
    
    @RamGetter(EnumRamVariables.HFKEY8)
    public HexString getHFKEY8();
    
    /**
     * HFMFIELD, HFAFIELD, HFPERIOD, HFPERMIN, HFPSCOUNT, HFWAITTIME and HFPERDC01 are seven HF
     * constants besides the HFKEY ones; their setters appear in exact reverse, from setHFPERDC01
     * to setHFMFIELD.
     */
    @RamGetter(EnumRamVariables.HFMFIELD)
    public HexString getHFMFIELD();
    
    @RamGetter(EnumRamVariables.HFAFIELD)
    public HexString getHFAFIELD();
    
    @RamGetter(EnumRamVariables.HFPERIOD)
    public HexString getHFPERIOD();

    @RamGetter(EnumRamVariables.HFPERMIN)
    public HexString getHFPERMIN();
    
    @RamGetter(EnumRamVariables.HFPSCOUNT)
    public HexString getHFPSCOUNT();
    
    @RamGetter(EnumRamVariables.HFWAITTIME)
    public HexString getHFWAITTIME();
    
    @RamGetter(EnumRamVariables.HFPERDC01)
    public HexString getHFPERDC01();

    /**
     * RADIONF sits apart from the other RADIO constants, right after the HF run, and setRADIONF
     * likewise sits right before setHFPERDC01.
     */
    @RamGetter(EnumRamVariables.RADIONF)
    public HexString getRADIONF();

    /**
     * FLLOGMODE is a different constant from FLELOG declared earlier; its setter follows the Z
     * setters.
     */
    @RamGetter(EnumRamVariables.FLLOGMODE)
    public HexString getFLLOGMODE();

    /**
     * Nine Z constants: ZVERRBI, ZVDUFLU, ZCC1ERR, then ZCF7ERR, ZCF5ERR, ZCF4ERR and ZCF1ERR with
     * digits 7, 5, 4, 1, then ZTEMPC and ZTEMPF. Among the setters ZTEMPF and ZTEMPC come first
     * and swapped, ahead of the other seven in getter order.
     */
    @RamGetter(EnumRamVariables.ZVERRBI)
    public HexString getZVERRBI();

    @RamGetter(EnumRamVariables.ZVDUFLU)
    public HexString getZVDUFLU();

    @RamGetter(EnumRamVariables.ZCC1ERR)
    public HexString getZCC1ERR();

    @RamGetter(EnumRamVariables.ZCF7ERR)
    public HexString getZCF7ERR();

    @RamGetter(EnumRamVariables.ZCF5ERR)
    public HexString getZCF5ERR();

    @RamGetter(EnumRamVariables.ZCF4ERR)
    public HexString getZCF4ERR();

    @RamGetter(EnumRamVariables.ZCF1ERR)
    public HexString getZCF1ERR();

    @RamGetter(EnumRamVariables.ZTEMPC)
    public HexString getZTEMPC();

    @RamGetter(EnumRamVariables.ZTEMPF)
    public HexString getZTEMPF();

    /**
     * Six OPP constants: WERT, VOLAK, PERIODE, AKTIV, PL10 and RUN. The setter block reverses
     * them, from setOPPRUN to setOPPWERT, directly after setALENRF.
     */
    @RamGetter(EnumRamVariables.OPPWERT)
    public HexString getOPPWERT();

    @RamGetter(EnumRamVariables.OPPVOLAK)
    public HexString getOPPVOLAK();

    @RamGetter(EnumRamVariables.OPPPERIODE)
    public HexString getOPPPERIODE();

    @RamGetter(EnumRamVariables.OPPAKTIV)
    public HexString getOPPAKTIV();

    @RamGetter(EnumRamVariables.OPPPL10)
    public HexString getOPPPL10();

    @RamGetter(EnumRamVariables.OPPRUN)
    public HexString getOPPRUN();

    /**
     * METERTYPE and METERSIZE are declared together with RADIOENCRYPT after them; among setters
     * the order is setMETERSIZE, setRADIOENCRYPT, setMETERTYPE.
     */
    @RamGetter(EnumRamVariables.METERTYPE)
    public HexString getMETERTYPE();

    @RamGetter(EnumRamVariables.METERSIZE)
    public HexString getMETERSIZE();

    @RamGetter(EnumRamVariables.RADIOENCRYPT)
    public HexString getRADIOENCRYPT();

    /**
     * KB, KA and KEITA appear in this order, and their setters run setKEITA, setKA, setKB.
     */
    @RamGetter(EnumRamVariables.KB)
    public HexString getKB();

    @RamGetter(EnumRamVariables.KA)
    public HexString getKA();

    @RamGetter(EnumRamVariables.KEITA)
    public HexString getKEITA();

    /**
     * CUSTADRA and CUSTADRM form a pair whose setters run setCUSTADRM before setCUSTADRA.
     */
    @RamGetter(EnumRamVariables.CUSTADRA)
    public HexString getCUSTADRA();

    @RamGetter(EnumRamVariables.CUSTADRM)
    public HexString getCUSTADRM();

    /**
     * HST, LIMITRF, LIMITLE, KTRF, P2AKK and ONTIME run in this order; the setter block reverses
     * the six, from setONTIME to setHST.
     */
    @RamGetter(EnumRamVariables.HST)
    public HexString getHST();

    @RamGetter(EnumRamVariables.LIMITRF)
    public HexString getLIMITRF();

    @RamGetter(EnumRamVariables.LIMITLE)
    public HexString getLIMITLE();

    @RamGetter(EnumRamVariables.KTRF)
    public HexString getKTRF();

    @RamGetter(EnumRamVariables.P2AKK)
    public HexString getP2AKK();

    @RamGetter(EnumRamVariables.ONTIME)
    public HexString getONTIME();

    /**
     * HELWOL, HELDATEID, HELMATNR and HELSAPREV, plus HYWOL, are five constants whose setters open
     * the setter block in this same order.
     */
    @RamGetter(EnumRamVariables.HELWOL)
    public HexString getHELWOL();

    @RamGetter(EnumRamVariables.HELDATEID)
    public HexString getHELDATEID();

    @RamGetter(EnumRamVariables.HELMATNR)
    public HexString getHELMATNR();

    @RamGetter(EnumRamVariables.HELSAPREV)
    public HexString getHELSAPREV();

    @RamGetter(EnumRamVariables.HYWOL)
    public HexString getHYWOL();

    /**
     * BTTSTOP shares a stem with BTT but is a separate constant; setBTTSTOP sits among the BCRI
     * setters rather than next to setBTT.
     */
    @RamGetter(EnumRamVariables.BTTSTOP)
    public HexString getBTTSTOP();

    /**
     * ANLMW2 is separate from ANLMW, declared far above, yet setANLMW2 is declared right after
     * setANLMW.
     */
    @RamGetter(EnumRamVariables.ANLMW2)
    public HexString getANLMW2();

    /**
     * Four OTAADC constants, CUR, MAX, MIN and OLD, keep this order among their setters after
     * setOTAST.
     */
    @RamGetter(EnumRamVariables.OTAADCCUR)
    public HexString getOTAADCCUR();

    @RamGetter(EnumRamVariables.OTAADCMAX)
    public HexString getOTAADCMAX();

    @RamGetter(EnumRamVariables.OTAADCMIN)
    public HexString getOTAADCMIN();

    @RamGetter(EnumRamVariables.OTAADCOLD)
    public HexString getOTAADCOLD();

    /**
     * PHASE1 and PHASE2 have their setters after setPLTASST, immediately before setOFFSET.
     */
    @RamGetter(EnumRamVariables.PHASE1)
    public HexString getPHASE1();

    @RamGetter(EnumRamVariables.PHASE2)
    public HexString getPHASE2();

    /**
     * PULSTMIN, PLEV and the three PLTAS constants end the getter block; their setters are placed
     * with the other PULS and PLEV setters in the order setPULSTMIN, setPLEVNDEF, setPLEV,
     * setPLTASDC, setPLTASDT, setPLTASST.
     */
    @RamGetter(EnumRamVariables.PULSTMIN)
    public HexString getPULSTMIN();

    @RamGetter(EnumRamVariables.PLEV)
    public HexString getPLEV();

    @RamGetter(EnumRamVariables.PLTASDC)
    public HexString getPLTASDC();

    @RamGetter(EnumRamVariables.PLTASDT)
    public HexString getPLTASDT();

    /**
     * PLTASST is the last getter; every declaration after it is a setter.
     */
    @RamGetter(EnumRamVariables.PLTASST)
    public HexString getPLTASST();

    @RamSetter(EnumRamVariables.HELWOL)
    public void setHELWOL(HexString value);

    @RamSetter(EnumRamVariables.HELDATEID)
    public void setHELDATEID(HexString value);

    @RamSetter(EnumRamVariables.HELMATNR)
    public void setHELMATNR(HexString value);

    @RamSetter(EnumRamVariables.HELSAPREV)
    public void setHELSAPREV(HexString value);

    @RamSetter(EnumRamVariables.HYWOL)
    public void setHYWOL(HexString value);

    /**
     * setONTIME opens the HST-to-ONTIME run in reverse of the getter order.
     */
    @RamSetter(EnumRamVariables.ONTIME)
    public void setONTIME(HexString value);

    @RamSetter(EnumRamVariables.P2AKK)
    public void setP2AKK(HexString value);

    @RamSetter(EnumRamVariables.KTRF)
    public void setKTRF(HexString value);

    @RamSetter(EnumRamVariables.LIMITLE)
    public void setLIMITLE(HexString value);

    @RamSetter(EnumRamVariables.LIMITRF)
    public void setLIMITRF(HexString value);

    /**
     * setHST closes that reversed run; the CUSTADR, KEITA, KA and KB setters that follow are also
     * reversed from their getters.
     */
    @RamSetter(EnumRamVariables.HST)
    public void setHST(HexString value);

    @RamSetter(EnumRamVariables.CUSTADRM)
    public void setCUSTADRM(HexString value);

    @RamSetter(EnumRamVariables.CUSTADRA)
    public void setCUSTADRA(HexString value);

    @RamSetter(EnumRamVariables.KEITA)
    public void setKEITA(HexString value);

    @RamSetter(EnumRamVariables.KA)
    public void setKA(HexString value);

    @RamSetter(EnumRamVariables.KB)
    public void setKB(HexString value);

    /**
     * setREMABATL is declared here, well away from setREMABATD, although their getters are
     * adjacent.
     */
    @RamSetter(EnumRamVariables.REMABATL)
    public void setREMABATL(HexString value);

    /**
     * setMETERSIZE, setRADIOENCRYPT and setMETERTYPE put METERTYPE last, whereas its getter comes
     * first of the three.
     */
    @RamSetter(EnumRamVariables.METERSIZE)
    public void setMETERSIZE(HexString value);

    @RamSetter(EnumRamVariables.RADIOENCRYPT)
    public void setRADIOENCRYPT(HexString value);

    @RamSetter(EnumRamVariables.METERTYPE)
    public void setMETERTYPE(HexString value);

    /**
     * setALENEL and setALENRF are the only ALEN setters outside the run of eight after setLIMITNU.
     */
    @RamSetter(EnumRamVariables.ALENEL)
    public void setALENEL(HexString value);

    @RamSetter(EnumRamVariables.ALENRF)
    public void setALENRF(HexString value);

    /**
     * OPP setters run in reverse of their getters: RUN, PL10, AKTIV, PERIODE, VOLAK, WERT.
     */
    @RamSetter(EnumRamVariables.OPPRUN)
    public void setOPPRUN(HexString value);

    @RamSetter(EnumRamVariables.OPPPL10)
    public void setOPPPL10(HexString value);

    @RamSetter(EnumRamVariables.OPPAKTIV)
    public void setOPPAKTIV(HexString value);

    @RamSetter(EnumRamVariables.OPPPERIODE)
    public void setOPPPERIODE(HexString value);

    @RamSetter(EnumRamVariables.OPPVOLAK)
    public void setOPPVOLAK(HexString value);

    @RamSetter(EnumRamVariables.OPPWERT)
    public void setOPPWERT(HexString value);

    /**
     * The Z setters begin with ZTEMPF and ZTEMPC swapped, then continue from ZVERRBI to ZCF1ERR in
     * getter order.
     */
    @RamSetter(EnumRamVariables.ZTEMPF)
    public void setZTEMPF(HexString value);

    @RamSetter(EnumRamVariables.ZTEMPC)
    public void setZTEMPC(HexString value);

    @RamSetter(EnumRamVariables.ZVERRBI)
    public void setZVERRBI(HexString value);

    @RamSetter(EnumRamVariables.ZVDUFLU)
    public void setZVDUFLU(HexString value);

    @RamSetter(EnumRamVariables.ZCC1ERR)
    public void setZCC1ERR(HexString value);

    @RamSetter(EnumRamVariables.ZCF7ERR)
    public void setZCF7ERR(HexString value);

    @RamSetter(EnumRamVariables.ZCF5ERR)
    public void setZCF5ERR(HexString value);

    @RamSetter(EnumRamVariables.ZCF4ERR)
    public void setZCF4ERR(HexString value);

    @RamSetter(EnumRamVariables.ZCF1ERR)
    public void setZCF1ERR(HexString value);

    /**
     * setFLLOGMODE and setRADIONF sit between the Z setters and the reversed HF setters.
     */
    @RamSetter(EnumRamVariables.FLLOGMODE)
    public void setFLLOGMODE(HexString value);

    @RamSetter(EnumRamVariables.RADIONF)
    public void setRADIONF(HexString value);

    /**
     * HF setters run in reverse of their getters, from HFPERDC01 back to HFMFIELD.
     */
    @RamSetter(EnumRamVariables.HFPERDC01)
    public void setHFPERDC01(HexString value);

    @RamSetter(EnumRamVariables.HFWAITTIME)
    public void setHFWAITTIME(HexString value);

    @RamSetter(EnumRamVariables.HFPSCOUNT)
    public void setHFPSCOUNT(HexString value);

    @RamSetter(EnumRamVariables.HFPERMIN)
    public void setHFPERMIN(HexString value);

    @RamSetter(EnumRamVariables.HFPERIOD)
    public void setHFPERIOD(HexString value);

    @RamSetter(EnumRamVariables.HFAFIELD)
    public void setHFAFIELD(HexString value);

    @RamSetter(EnumRamVariables.HFMFIELD)
    public void setHFMFIELD(HexString value);

    /**
     * HFKEY setters count down from 8 to 1, the reverse of their getters.
     */
    @RamSetter(EnumRamVariables.HFKEY8)
    public void setHFKEY8(HexString value);

    @RamSetter(EnumRamVariables.HFKEY7)
    public void setHFKEY7(HexString value);

    @RamSetter(EnumRamVariables.HFKEY6)
    public void setHFKEY6(HexString value);

    @RamSetter(EnumRamVariables.HFKEY5)
    public void setHFKEY5(HexString value);

    @RamSetter(EnumRamVariables.HFKEY4)
    public void setHFKEY4(HexString value);

    @RamSetter(EnumRamVariables.HFKEY3)
    public void setHFKEY3(HexString value);

    @RamSetter(EnumRamVariables.HFKEY2)
    public void setHFKEY2(HexString value);

    @RamSetter(EnumRamVariables.HFKEY1)
    public void setHFKEY1(HexString value);

    /**
     * The RADIO setters run DCT, DIS, ON, EN; only DCT and DIS are reversed relative to the
     * getters.
     */
    @RamSetter(EnumRamVariables.RADIODCT)
    public void setRADIODCT(HexString value);

    @RamSetter(EnumRamVariables.RADIODIS)
    public void setRADIODIS(HexString value);

    @RamSetter(EnumRamVariables.RADIOON)
    public void setRADIOON(HexString value);

    @RamSetter(EnumRamVariables.RADIOEN)
    public void setRADIOEN(HexString value);

    /**
     * LOG_FLOWAVMIN setters count up from 1 to 5, then the LOG_FLOWAVMAX setters do the same;
     * method names drop the underscores, so LOG_FLOWAVMIN_1 is written through setLOGFLOWAVMIN1.
     */
    @RamSetter(EnumRamVariables.LOG_FLOWAVMIN_1)
    public void setLOGFLOWAVMIN1(HexString value);

    @RamSetter(EnumRamVariables.LOG_FLOWAVMIN_2)
    public void setLOGFLOWAVMIN2(HexString value);

    @RamSetter(EnumRamVariables.LOG_FLOWAVMIN_3)
    public void setLOGFLOWAVMIN3(HexString value);

    @RamSetter(EnumRamVariables.LOG_FLOWAVMIN_4)
    public void setLOGFLOWAVMIN4(HexString value);

    @RamSetter(EnumRamVariables.LOG_FLOWAVMIN_5)
    public void setLOGFLOWAVMIN5(HexString value);

    @RamSetter(EnumRamVariables.LOG_FLOWAVMAX_1)
    public void setLOGFLOWAVMAX1(HexString value);

    @RamSetter(EnumRamVariables.LOG_FLOWAVMAX_2)
    public void setLOGFLOWAVMAX2(HexString value);

    @RamSetter(EnumRamVariables.LOG_FLOWAVMAX_3)
    public void setLOGFLOWAVMAX3(HexString value);

    @RamSetter(EnumRamVariables.LOG_FLOWAVMAX_4)
    public void setLOGFLOWAVMAX4(HexString value);

    @RamSetter(EnumRamVariables.LOG_FLOWAVMAX_5)
    public void setLOGFLOWAVMAX5(HexString value);

    /**
     * LOG_VOLAKS setters run 2, 3, 4, 5 and then 1, so setLOGVOLAKS1 is the last of the five.
     */
    @RamSetter(EnumRamVariables.LOG_VOLAKS_2)
    public void setLOGVOLAKS2(HexString value);

    @RamSetter(EnumRamVariables.LOG_VOLAKS_3)
    public void setLOGVOLAKS3(HexString value);

    @RamSetter(EnumRamVariables.LOG_VOLAKS_4)
    public void setLOGVOLAKS4(HexString value);

    @RamSetter(EnumRamVariables.LOG_VOLAKS_5)
    public void setLOGVOLAKS5(HexString value);

    @RamSetter(EnumRamVariables.LOG_VOLAKS_1)
    public void setLOGVOLAKS1(HexString value);

    /**
     * LOG_VOLAKR_n and LOG_DATE_n setters count up in pairs from 1 to 5, reversing the getters'
     * 5-to-1 order; LOG_DATE_3, for example, is written through setLOGDATE3.
     */
    @RamSetter(EnumRamVariables.LOG_VOLAKR_1)
    public void setLOGVOLAKR1(HexString value);

    @RamSetter(EnumRamVariables.LOG_DATE_1)
    public void setLOGDATE1(HexString value);

    @RamSetter(EnumRamVariables.LOG_VOLAKR_2)
    public void setLOGVOLAKR2(HexString value);

    @RamSetter(EnumRamVariables.LOG_DATE_2)
    public void setLOGDATE2(HexString value);

    @RamSetter(EnumRamVariables.LOG_VOLAKR_3)
    public void setLOGVOLAKR3(HexString value);

    @RamSetter(EnumRamVariables.LOG_DATE_3)
    public void setLOGDATE3(HexString value);

    @RamSetter(EnumRamVariables.LOG_VOLAKR_4)
    public void setLOGVOLAKR4(HexString value);

    @RamSetter(EnumRamVariables.LOG_DATE_4)
    public void setLOGDATE4(HexString value);

    @RamSetter(EnumRamVariables.LOG_VOLAKR_5)
    public void setLOGVOLAKR5(HexString value);

    @RamSetter(EnumRamVariables.LOG_DATE_5)
    public void setLOGDATE5(HexString value);

    /**
     * setATELORTEL follows setLOGDATE5, the same neighbour its getter has among the LOG_ pairs.
     */
    @RamSetter(EnumRamVariables.ATELORTEL)
    public void setATELORTEL(HexString value);

    /**
     * setDEFAULTID is followed by all seven OTA setters, OTANV, OTADTIME, OTAST and the four
     * OTAADC ones, in getter order.
     */
    @RamSetter(EnumRamVariables.DEFAULTID)
    public void setDEFAULTID(HexString value);

    @RamSetter(EnumRamVariables.OTANV)
    public void setOTANV(HexString value);

    @RamSetter(EnumRamVariables.OTADTIME)
    public void setOTADTIME(HexString value);

    @RamSetter(EnumRamVariables.OTAST)
    public void setOTAST(HexString value);

    @RamSetter(EnumRamVariables.OTAADCCUR)
    public void setOTAADCCUR(HexString value);

    @RamSetter(EnumRamVariables.OTAADCMAX)
    public void setOTAADCMAX(HexString value);

    @RamSetter(EnumRamVariables.OTAADCMIN)
    public void setOTAADCMIN(HexString value);

    @RamSetter(EnumRamVariables.OTAADCOLD)
    public void setOTAADCOLD(HexString value);

    /**
     * LOGK setters keep the getter order KD, KM, KO, KDQ.
     */
    @RamSetter(EnumRamVariables.LOGKD)
    public void setLOGKD(HexString value);

    @RamSetter(EnumRamVariables.LOGKM)
    public void setLOGKM(HexString value);

    @RamSetter(EnumRamVariables.LOGKO)
    public void setLOGKO(HexString value);

    @RamSetter(EnumRamVariables.LOGKDQ)
    public void setLOGKDQ(HexString value);

    /**
     * setREVERSEVL, setREVERSEV and setHYSTERESE put HYSTERESE last, whereas its getter comes
     * first.
     */
    @RamSetter(EnumRamVariables.REVERSEVL)
    public void setREVERSEVL(HexString value);

    @RamSetter(EnumRamVariables.REVERSEV)
    public void setREVERSEV(HexString value);

    @RamSetter(EnumRamVariables.HYSTERESE)
    public void setHYSTERESE(HexString value);

    /**
     * setWTEN through setFLELOG reverse the four getters FLELOG, BATDATE, NNUM, WTEN.
     */
    @RamSetter(EnumRamVariables.WTEN)
    public void setWTEN(HexString value);

    @RamSetter(EnumRamVariables.NNUM)
    public void setNNUM(HexString value);

    @RamSetter(EnumRamVariables.BATDATE)
    public void setBATDATE(HexString value);

    @RamSetter(EnumRamVariables.FLELOG)
    public void setFLELOG(HexString value);

    /**
     * setDISP before setDISPPTR is the reverse of their getter order.
     */
    @RamSetter(EnumRamVariables.DISP)
    public void setDISP(HexString value);

    @RamSetter(EnumRamVariables.DISPPTR)
    public void setDISPPTR(HexString value);

    /**
     * setREMABATD is declared here, apart from setREMABATL near the start of the setter block.
     */
    @RamSetter(EnumRamVariables.REMABATD)
    public void setREMABATD(HexString value);

    /**
     * setREGULIER, setDATEUS, setDATEPL and setMAXNV reverse the getter order of these four.
     */
    @RamSetter(EnumRamVariables.REGULIER)
    public void setREGULIER(HexString value);

    @RamSetter(EnumRamVariables.DATEUS)
    public void setDATEUS(HexString value);

    @RamSetter(EnumRamVariables.DATEPL)
    public void setDATEPL(HexString value);

    @RamSetter(EnumRamVariables.MAXNV)
    public void setMAXNV(HexString value);

    /**
     * setBTTSTOP is declared between setBCRIVIF and setBCRITREF, not beside setBTT.
     */
    @RamSetter(EnumRamVariables.BCRIVIF)
    public void setBCRIVIF(HexString value);

    @RamSetter(EnumRamVariables.BTTSTOP)
    public void setBTTSTOP(HexString value);

    @RamSetter(EnumRamVariables.BCRITREF)
    public void setBCRITREF(HexString value);

    @RamSetter(EnumRamVariables.BCRIFACT)
    public void setBCRIFACT(HexString value);

    /**
     * setQMINPERIOD before setQMINRESCNT is the reverse of their getter order.
     */
    @RamSetter(EnumRamVariables.QMINPERIOD)
    public void setQMINPERIOD(HexString value);

    @RamSetter(EnumRamVariables.QMINRESCNT)
    public void setQMINRESCNT(HexString value);

    /**
     * Only the three PUD setters are reversed here; setPURUN, setPUVOLAK and setPUWERT keep getter
     * order.
     */
    @RamSetter(EnumRamVariables.PUDAUER)
    public void setPUDAUER(HexString value);

    @RamSetter(EnumRamVariables.PUDLOW)
    public void setPUDLOW(HexString value);

    @RamSetter(EnumRamVariables.PUDHIGH)
    public void setPUDHIGH(HexString value);

    @RamSetter(EnumRamVariables.PURUN)
    public void setPURUN(HexString value);

    @RamSetter(EnumRamVariables.PUVOLAK)
    public void setPUVOLAK(HexString value);

    @RamSetter(EnumRamVariables.PUWERT)
    public void setPUWERT(HexString value);

    /**
     * setUSERRCNT opens seven setters that reverse the getter order of the MASTER and USER
     * constants.
     */
    @RamSetter(EnumRamVariables.USERRCNT)
    public void setUSERRCNT(HexString value);

    @RamSetter(EnumRamVariables.USERPASS1)
    public void setUSERPASS1(HexString value);

    @RamSetter(EnumRamVariables.USERPASS0)
    public void setUSERPASS0(HexString value);

    @RamSetter(EnumRamVariables.USERPWEN)
    public void setUSERPWEN(HexString value);

    @RamSetter(EnumRamVariables.MASTERPASS1)
    public void setMASTERPASS1(HexString value);

    @RamSetter(EnumRamVariables.MASTERPASS0)
    public void setMASTERPASS0(HexString value);

    @RamSetter(EnumRamVariables.MASTERPWEN)
    public void setMASTERPWEN(HexString value);

    /**
     * setSHOWLOCK before setLCDOFF is the reverse of their getter order.
     */
    @RamSetter(EnumRamVariables.SHOWLOCK)
    public void setSHOWLOCK(HexString value);

    @RamSetter(EnumRamVariables.LCDOFF)
    public void setLCDOFF(HexString value);

    /**
     * KOMMA setters run Q, V, KF, while the getters run V, Q, KF.
     */
    @RamSetter(EnumRamVariables.KOMMAQ)
    public void setKOMMAQ(HexString value);

    @RamSetter(EnumRamVariables.KOMMAV)
    public void setKOMMAV(HexString value);

    @RamSetter(EnumRamVariables.KOMMAKF)
    public void setKOMMAKF(HexString value);

    @RamSetter(EnumRamVariables.SMED)
    public void setSMED(HexString value);

    /**
     * RMBQ setters run LIMIT, NORM, RADIO, the reverse of the getters.
     */
    @RamSetter(EnumRamVariables.RMBQLIMIT)
    public void setRMBQLIMIT(HexString value);

    @RamSetter(EnumRamVariables.RMBQNORM)
    public void setRMBQNORM(HexString value);

    @RamSetter(EnumRamVariables.RMBQRADIO)
    public void setRMBQRADIO(HexString value);

    /**
     * setRADIOOM before setBCRITLIM is the reverse of their getter order.
     */
    @RamSetter(EnumRamVariables.RADIOOM)
    public void setRADIOOM(HexString value);

    @RamSetter(EnumRamVariables.BCRITLIM)
    public void setBCRITLIM(HexString value);

    /**
     * setTRFD before setTRFC is the reverse of their getter order.
     */
    @RamSetter(EnumRamVariables.TRFD)
    public void setTRFD(HexString value);

    @RamSetter(EnumRamVariables.TRFC)
    public void setTRFC(HexString value);

    /**
     * Setters for the second STUETZ run count up from 02 to 89, passing over the eleven 1 + 8k
     * numbers from 01 to 81, whose setters come later after setLAGERM.
     */
    @RamSetter(EnumRamVariables.STUETZ02)
    public void setSTUETZ02(HexString value);

    @RamSetter(EnumRamVariables.STUETZ03)
    public void setSTUETZ03(HexString value);

    @RamSetter(EnumRamVariables.STUETZ04)
    public void setSTUETZ04(HexString value);

    @RamSetter(EnumRamVariables.STUETZ05)
    public void setSTUETZ05(HexString value);

    @RamSetter(EnumRamVariables.STUETZ06)
    public void setSTUETZ06(HexString value);

    @RamSetter(EnumRamVariables.STUETZ07)
    public void setSTUETZ07(HexString value);

    @RamSetter(EnumRamVariables.STUETZ08)
    public void setSTUETZ08(HexString value);

    @RamSetter(EnumRamVariables.STUETZ10)
    public void setSTUETZ10(HexString value);

    @RamSetter(EnumRamVariables.STUETZ11)
    public void setSTUETZ11(HexString value);

    @RamSetter(EnumRamVariables.STUETZ12)
    public void setSTUETZ12(HexString value);

    @RamSetter(EnumRamVariables.STUETZ13)
    public void setSTUETZ13(HexString value);

    @RamSetter(EnumRamVariables.STUETZ14)
    public void setSTUETZ14(HexString value);

    @RamSetter(EnumRamVariables.STUETZ15)
    public void setSTUETZ15(HexString value);

    @RamSetter(EnumRamVariables.STUETZ16)
    public void setSTUETZ16(HexString value);

    @RamSetter(EnumRamVariables.STUETZ18)
    public void setSTUETZ18(HexString value);

    @RamSetter(EnumRamVariables.STUETZ19)
    public void setSTUETZ19(HexString value);

    @RamSetter(EnumRamVariables.STUETZ20)
    public void setSTUETZ20(HexString value);

    @RamSetter(EnumRamVariables.STUETZ21)
    public void setSTUETZ21(HexString value);

    @RamSetter(EnumRamVariables.STUETZ22)
    public void setSTUETZ22(HexString value);

    @RamSetter(EnumRamVariables.STUETZ23)
    public void setSTUETZ23(HexString value);

    @RamSetter(EnumRamVariables.STUETZ24)
    public void setSTUETZ24(HexString value);

    @RamSetter(EnumRamVariables.STUETZ26)
    public void setSTUETZ26(HexString value);

    @RamSetter(EnumRamVariables.STUETZ27)
    public void setSTUETZ27(HexString value);

    @RamSetter(EnumRamVariables.STUETZ28)
    public void setSTUETZ28(HexString value);

    @RamSetter(EnumRamVariables.STUETZ29)
    public void setSTUETZ29(HexString value);

    @RamSetter(EnumRamVariables.STUETZ30)
    public void setSTUETZ30(HexString value);

    @RamSetter(EnumRamVariables.STUETZ31)
    public void setSTUETZ31(HexString value);

    @RamSetter(EnumRamVariables.STUETZ32)
    public void setSTUETZ32(HexString value);

    /**
     * setSTUETZ33 is not between setSTUETZ32 and setSTUETZ34; 33 is 1 + 8 × 4 and belongs to the
     * stepped setter run.
     */
    @RamSetter(EnumRamVariables.STUETZ34)
    public void setSTUETZ34(HexString value);

    @RamSetter(EnumRamVariables.STUETZ35)
    public void setSTUETZ35(HexString value);

    @RamSetter(EnumRamVariables.STUETZ36)
    public void setSTUETZ36(HexString value);

    @RamSetter(EnumRamVariables.STUETZ37)
    public void setSTUETZ37(HexString value);

    @RamSetter(EnumRamVariables.STUETZ38)
    public void setSTUETZ38(HexString value);

    @RamSetter(EnumRamVariables.STUETZ39)
    public void setSTUETZ39(HexString value);

    @RamSetter(EnumRamVariables.STUETZ40)
    public void setSTUETZ40(HexString value);

    @RamSetter(EnumRamVariables.STUETZ42)
    public void setSTUETZ42(HexString value);

    @RamSetter(EnumRamVariables.STUETZ43)
    public void setSTUETZ43(HexString value);

    @RamSetter(EnumRamVariables.STUETZ44)
    public void setSTUETZ44(HexString value);

    @RamSetter(EnumRamVariables.STUETZ45)
    public void setSTUETZ45(HexString value);

    @RamSetter(EnumRamVariables.STUETZ46)
    public void setSTUETZ46(HexString value);

    @RamSetter(EnumRamVariables.STUETZ47)
    public void setSTUETZ47(HexString value);

    @RamSetter(EnumRamVariables.STUETZ48)
    public void setSTUETZ48(HexString value);

    @RamSetter(EnumRamVariables.STUETZ50)
    public void setSTUETZ50(HexString value);

    @RamSetter(EnumRamVariables.STUETZ51)
    public void setSTUETZ51(HexString value);

    @RamSetter(EnumRamVariables.STUETZ52)
    public void setSTUETZ52(HexString value);

    @RamSetter(EnumRamVariables.STUETZ53)
    public void setSTUETZ53(HexString value);

    @RamSetter(EnumRamVariables.STUETZ54)
    public void setSTUETZ54(HexString value);

    @RamSetter(EnumRamVariables.STUETZ55)
    public void setSTUETZ55(HexString value);

    @RamSetter(EnumRamVariables.STUETZ56)
    public void setSTUETZ56(HexString value);

    @RamSetter(EnumRamVariables.STUETZ58)
    public void setSTUETZ58(HexString value);

    @RamSetter(EnumRamVariables.STUETZ59)
    public void setSTUETZ59(HexString value);

    @RamSetter(EnumRamVariables.STUETZ60)
    public void setSTUETZ60(HexString value);

    @RamSetter(EnumRamVariables.STUETZ61)
    public void setSTUETZ61(HexString value);

    @RamSetter(EnumRamVariables.STUETZ62)
    public void setSTUETZ62(HexString value);

    @RamSetter(EnumRamVariables.STUETZ63)
    public void setSTUETZ63(HexString value);

    @RamSetter(EnumRamVariables.STUETZ64)
    public void setSTUETZ64(HexString value);

    @RamSetter(EnumRamVariables.STUETZ66)
    public void setSTUETZ66(HexString value);

    @RamSetter(EnumRamVariables.STUETZ67)
    public void setSTUETZ67(HexString value);

    @RamSetter(EnumRamVariables.STUETZ68)
    public void setSTUETZ68(HexString value);

    @RamSetter(EnumRamVariables.STUETZ69)
    public void setSTUETZ69(HexString value);

    @RamSetter(EnumRamVariables.STUETZ70)
    public void setSTUETZ70(HexString value);

    @RamSetter(EnumRamVariables.STUETZ71)
    public void setSTUETZ71(HexString value);

    @RamSetter(EnumRamVariables.STUETZ72)
    public void setSTUETZ72(HexString value);

    @RamSetter(EnumRamVariables.STUETZ74)
    public void setSTUETZ74(HexString value);

    @RamSetter(EnumRamVariables.STUETZ75)
    public void setSTUETZ75(HexString value);

    @RamSetter(EnumRamVariables.STUETZ76)
    public void setSTUETZ76(HexString value);

    @RamSetter(EnumRamVariables.STUETZ77)
    public void setSTUETZ77(HexString value);

    @RamSetter(EnumRamVariables.STUETZ78)
    public void setSTUETZ78(HexString value);

    @RamSetter(EnumRamVariables.STUETZ79)
    public void setSTUETZ79(HexString value);

    @RamSetter(EnumRamVariables.STUETZ80)
    public void setSTUETZ80(HexString value);

    @RamSetter(EnumRamVariables.STUETZ82)
    public void setSTUETZ82(HexString value);

    @RamSetter(EnumRamVariables.STUETZ83)
    public void setSTUETZ83(HexString value);

    @RamSetter(EnumRamVariables.STUETZ84)
    public void setSTUETZ84(HexString value);

    @RamSetter(EnumRamVariables.STUETZ85)
    public void setSTUETZ85(HexString value);

    @RamSetter(EnumRamVariables.STUETZ86)
    public void setSTUETZ86(HexString value);

    @RamSetter(EnumRamVariables.STUETZ87)
    public void setSTUETZ87(HexString value);

    @RamSetter(EnumRamVariables.STUETZ88)
    public void setSTUETZ88(HexString value);

    /**
     * setSTUETZ89 closes the ascending run; although 89 is 1 + 8 × 11, it stays with this run,
     * matching where its getter is declared.
     */
    @RamSetter(EnumRamVariables.STUETZ89)
    public void setSTUETZ89(HexString value);

    /**
     * setP12AKK opens a run that reverses the eleven getters from P11AKK to P12AKK, ending at
     * setP11AKK.
     */
    @RamSetter(EnumRamVariables.P12AKK)
    public void setP12AKK(HexString value);

    @RamSetter(EnumRamVariables.ST1VOLA)
    public void setST1VOLA(HexString value);

    @RamSetter(EnumRamVariables.ST1VOLR)
    public void setST1VOLR(HexString value);

    @RamSetter(EnumRamVariables.ST1DATEA)
    public void setST1DATEA(HexString value);

    @RamSetter(EnumRamVariables.ST1DATEV)
    public void setST1DATEV(HexString value);

    @RamSetter(EnumRamVariables.ST1DATEZ)
    public void setST1DATEZ(HexString value);

    @RamSetter(EnumRamVariables.ST1VOLRV)
    public void setST1VOLRV(HexString value);

    @RamSetter(EnumRamVariables.ST1VOLSV)
    public void setST1VOLSV(HexString value);

    @RamSetter(EnumRamVariables.P11AKK)
    public void setP11AKK(HexString value);

    /**
     * setEB2, setEB1 and setPL0TIME reverse the getter order of these three.
     */
    @RamSetter(EnumRamVariables.EB2)
    public void setEB2(HexString value);

    @RamSetter(EnumRamVariables.EB1)
    public void setEB1(HexString value);

    @RamSetter(EnumRamVariables.PL0TIME)
    public void setPL0TIME(HexString value);

    /**
     * READLEN and READPTR keep their getter order among the setters.
     */
    @RamSetter(EnumRamVariables.READLEN)
    public void setREADLEN(HexString value);

    @RamSetter(EnumRamVariables.READPTR)
    public void setREADPTR(HexString value);

    /**
     * setNNUMHEX stands between setREADPTR and the KENNDT setters.
     */
    @RamSetter(EnumRamVariables.NNUMHEX)
    public void setNNUMHEX(HexString value);

    /**
     * KENNDT setters count up from 0 to 8, the reverse of their getters.
     */
    @RamSetter(EnumRamVariables.KENNDT0)
    public void setKENNDT0(HexString value);

    @RamSetter(EnumRamVariables.KENNDT1)
    public void setKENNDT1(HexString value);

    @RamSetter(EnumRamVariables.KENNDT2)
    public void setKENNDT2(HexString value);

    @RamSetter(EnumRamVariables.KENNDT3)
    public void setKENNDT3(HexString value);

    @RamSetter(EnumRamVariables.KENNDT4)
    public void setKENNDT4(HexString value);

    @RamSetter(EnumRamVariables.KENNDT5)
    public void setKENNDT5(HexString value);

    @RamSetter(EnumRamVariables.KENNDT6)
    public void setKENNDT6(HexString value);

    @RamSetter(EnumRamVariables.KENNDT7)
    public void setKENNDT7(HexString value);

    @RamSetter(EnumRamVariables.KENNDT8)
    public void setKENNDT8(HexString value);

    /**
     * KENNT setters count up from 0 to 9, the reverse of their getters.
     */
    @RamSetter(EnumRamVariables.KENNT0)
    public void setKENNT0(HexString value);

    @RamSetter(EnumRamVariables.KENNT1)
    public void setKENNT1(HexString value);

    @RamSetter(EnumRamVariables.KENNT2)
    public void setKENNT2(HexString value);

    @RamSetter(EnumRamVariables.KENNT3)
    public void setKENNT3(HexString value);

    @RamSetter(EnumRamVariables.KENNT4)
    public void setKENNT4(HexString value);

    @RamSetter(EnumRamVariables.KENNT5)
    public void setKENNT5(HexString value);

    @RamSetter(EnumRamVariables.KENNT6)
    public void setKENNT6(HexString value);

    @RamSetter(EnumRamVariables.KENNT7)
    public void setKENNT7(HexString value);

    @RamSetter(EnumRamVariables.KENNT8)
    public void setKENNT8(HexString value);

    @RamSetter(EnumRamVariables.KENNT9)
    public void setKENNT9(HexString value);

    /**
     * setAKCLR comes first of its group here, although its getter comes last.
     */
    @RamSetter(EnumRamVariables.AKCLR)
    public void setAKCLR(HexString value);

    /**
     * setADIR and setRATEREL keep the getter order of these two.
     */
    @RamSetter(EnumRamVariables.ADIR)
    public void setADIR(HexString value);

    @RamSetter(EnumRamVariables.RATEREL)
    public void setRATEREL(HexString value);

    /**
     * setPLUS, setMINUS and setWNUM reverse the getter order of these three.
     */
    @RamSetter(EnumRamVariables.PLUS)
    public void setPLUS(HexString value);

    @RamSetter(EnumRamVariables.MINUS)
    public void setMINUS(HexString value);

    @RamSetter(EnumRamVariables.WNUM)
    public void setWNUM(HexString value);

    /**
     * setRATERELDIR is placed here ahead of the DISPTAB setters, far from setRATEMAX and
     * setRATEDEF.
     */
    @RamSetter(EnumRamVariables.RATERELDIR)
    public void setRATERELDIR(HexString value);

    /**
     * setDISPTAB comes first, then setDISPTAB0 to setDISPTAB29 in ascending order, 31 setters in
     * all.
     */
    @RamSetter(EnumRamVariables.DISPTAB)
    public void setDISPTAB(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB0)
    public void setDISPTAB0(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB1)
    public void setDISPTAB1(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB2)
    public void setDISPTAB2(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB3)
    public void setDISPTAB3(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB4)
    public void setDISPTAB4(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB5)
    public void setDISPTAB5(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB6)
    public void setDISPTAB6(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB7)
    public void setDISPTAB7(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB8)
    public void setDISPTAB8(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB9)
    public void setDISPTAB9(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB10)
    public void setDISPTAB10(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB11)
    public void setDISPTAB11(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB12)
    public void setDISPTAB12(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB13)
    public void setDISPTAB13(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB14)
    public void setDISPTAB14(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB15)
    public void setDISPTAB15(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB16)
    public void setDISPTAB16(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB17)
    public void setDISPTAB17(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB18)
    public void setDISPTAB18(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB19)
    public void setDISPTAB19(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB20)
    public void setDISPTAB20(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB21)
    public void setDISPTAB21(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB22)
    public void setDISPTAB22(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB23)
    public void setDISPTAB23(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB24)
    public void setDISPTAB24(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB25)
    public void setDISPTAB25(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB26)
    public void setDISPTAB26(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB27)
    public void setDISPTAB27(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB28)
    public void setDISPTAB28(HexString value);

    @RamSetter(EnumRamVariables.DISPTAB29)
    public void setDISPTAB29(HexString value);

    /**
     * The seven LOOPTAB setters keep the getter order, LOOPTABE6 first.
     */
    @RamSetter(EnumRamVariables.LOOPTABE6)
    public void setLOOPTABE6(HexString value);

    @RamSetter(EnumRamVariables.LOOPTABS1)
    public void setLOOPTABS1(HexString value);

    @RamSetter(EnumRamVariables.LOOPTABS2)
    public void setLOOPTABS2(HexString value);

    @RamSetter(EnumRamVariables.LOOPTABS3)
    public void setLOOPTABS3(HexString value);

    @RamSetter(EnumRamVariables.LOOPTABS4)
    public void setLOOPTABS4(HexString value);

    @RamSetter(EnumRamVariables.LOOPTABS5)
    public void setLOOPTABS5(HexString value);

    @RamSetter(EnumRamVariables.LOOPTABS6)
    public void setLOOPTABS6(HexString value);

    /**
     * setDUSMES8H comes before setUSMES8HZ, the reverse of their getter order.
     */
    @RamSetter(EnumRamVariables.DUSMES8H)
    public void setDUSMES8H(HexString value);

    @RamSetter(EnumRamVariables.USMES8HZ)
    public void setUSMES8HZ(HexString value);

    @RamSetter(EnumRamVariables.TMESS)
    public void setTMESS(HexString value);

    /**
     * NOLOOP setters count up from 2 to 6, as their getters do.
     */
    @RamSetter(EnumRamVariables.NOLOOP2)
    public void setNOLOOP2(HexString value);

    @RamSetter(EnumRamVariables.NOLOOP3)
    public void setNOLOOP3(HexString value);

    @RamSetter(EnumRamVariables.NOLOOP4)
    public void setNOLOOP4(HexString value);

    @RamSetter(EnumRamVariables.NOLOOP5)
    public void setNOLOOP5(HexString value);

    @RamSetter(EnumRamVariables.NOLOOP6)
    public void setNOLOOP6(HexString value);

    /**
     * setSEKUNDE follows setNOLOOP6 here, as its getter follows getNOLOOP6.
     */
    @RamSetter(EnumRamVariables.SEKUNDE)
    public void setSEKUNDE(HexString value);

    /**
     * setBTT before setBTU swaps these two relative to their getters; setBTSTAU stays last.
     */
    @RamSetter(EnumRamVariables.BTT)
    public void setBTT(HexString value);

    @RamSetter(EnumRamVariables.BTU)
    public void setBTU(HexString value);

    @RamSetter(EnumRamVariables.BTSTAU)
    public void setBTSTAU(HexString value);

    /**
     * COPYTB setters keep getter order: R, CCR0, CCR1.
     */
    @RamSetter(EnumRamVariables.COPYTBR)
    public void setCOPYTBR(HexString value);

    @RamSetter(EnumRamVariables.COPYTBCCR0)
    public void setCOPYTBCCR0(HexString value);

    @RamSetter(EnumRamVariables.COPYTBCCR1)
    public void setCOPYTBCCR1(HexString value);

    /**
     * CRC setters run FLASH, PARAM, CODE, then SWBUILD, then RAM, so setRAMCRC is the last of this
     * group.
     */
    @RamSetter(EnumRamVariables.FLASHCRC)
    public void setFLASHCRC(HexString value);

    @RamSetter(EnumRamVariables.PARAMCRC)
    public void setPARAMCRC(HexString value);

    @RamSetter(EnumRamVariables.CODECRC)
    public void setCODECRC(HexString value);

    @RamSetter(EnumRamVariables.SWBUILD)
    public void setSWBUILD(HexString value);

    @RamSetter(EnumRamVariables.RAMCRC)
    public void setRAMCRC(HexString value);

    /**
     * setTASTE and setNOTLATAS keep their getter order, followed by setERNEW and setSFCNT.
     */
    @RamSetter(EnumRamVariables.TASTE)
    public void setTASTE(HexString value);

    @RamSetter(EnumRamVariables.NOTLATAS)
    public void setNOTLATAS(HexString value);

    @RamSetter(EnumRamVariables.ERNEW)
    public void setERNEW(HexString value);

    @RamSetter(EnumRamVariables.SFCNT)
    public void setSFCNT(HexString value);

    /**
     * PRIOSAL, TASKEN and TINTMASK setters keep getter order.
     */
    @RamSetter(EnumRamVariables.PRIOSAL)
    public void setPRIOSAL(HexString value);

    @RamSetter(EnumRamVariables.TASKEN)
    public void setTASKEN(HexString value);

    @RamSetter(EnumRamVariables.TINTMASK)
    public void setTINTMASK(HexString value);

    /**
     * The eleven setters from setUSTSTHWE to setUSECHO keep the getter order.
     */
    @RamSetter(EnumRamVariables.USTSTHWE)
    public void setUSTSTHWE(HexString value);

    @RamSetter(EnumRamVariables.USMNEG)
    public void setUSMNEG(HexString value);

    @RamSetter(EnumRamVariables.USMESS)
    public void setUSMESS(HexString value);

    @RamSetter(EnumRamVariables.USOKTIME)
    public void setUSOKTIME(HexString value);

    @RamSetter(EnumRamVariables.USOKTPRE)
    public void setUSOKTPRE(HexString value);

    @RamSetter(EnumRamVariables.USTSTES)
    public void setUSTSTES(HexString value);

    @RamSetter(EnumRamVariables.USSWDELY)
    public void setUSSWDELY(HexString value);

    @RamSetter(EnumRamVariables.USVNCNT)
    public void setUSVNCNT(HexString value);

    @RamSetter(EnumRamVariables.USINT)
    public void setUSINT(HexString value);

    @RamSetter(EnumRamVariables.USOKFLAG)
    public void setUSOKFLAG(HexString value);

    @RamSetter(EnumRamVariables.USECHO)
    public void setUSECHO(HexString value);

    /**
     * The five UV setters keep getter order and are separate from the nine UVRAMT setters near the
     * end of the interface.
     */
    @RamSetter(EnumRamVariables.UVIRDARQ)
    public void setUVIRDARQ(HexString value);

    @RamSetter(EnumRamVariables.UVIRDATQ)
    public void setUVIRDATQ(HexString value);

    @RamSetter(EnumRamVariables.UVMBUSTQ)
    public void setUVMBUSTQ(HexString value);

    @RamSetter(EnumRamVariables.UVOUTTL)
    public void setUVOUTTL(HexString value);

    @RamSetter(EnumRamVariables.UVOWNAD)
    public void setUVOWNAD(HexString value);

    /**
     * setVOLUNIT and setTVOLNOT keep getter order.
     */
    @RamSetter(EnumRamVariables.VOLUNIT)
    public void setVOLUNIT(HexString value);

    @RamSetter(EnumRamVariables.TVOLNOT)
    public void setTVOLNOT(HexString value);

    /**
     * setDUMIT precedes the four DUF setters, A variants first, as with the getters.
     */
    @RamSetter(EnumRamVariables.DUMIT)
    public void setDUMIT(HexString value);

    @RamSetter(EnumRamVariables.DUFAMAX)
    public void setDUFAMAX(HexString value);

    @RamSetter(EnumRamVariables.DUFAMIN)
    public void setDUFAMIN(HexString value);

    @RamSetter(EnumRamVariables.DUFMAX)
    public void setDUFMAX(HexString value);

    @RamSetter(EnumRamVariables.DUFMIN)
    public void setDUFMIN(HexString value);

    /**
     * setDVOLDUA, setDDTSWKOR, setDTSWKOR and setDTFZEIT keep getter order.
     */
    @RamSetter(EnumRamVariables.DVOLDUA)
    public void setDVOLDUA(HexString value);

    @RamSetter(EnumRamVariables.DDTSWKOR)
    public void setDDTSWKOR(HexString value);

    @RamSetter(EnumRamVariables.DTSWKOR)
    public void setDTSWKOR(HexString value);

    @RamSetter(EnumRamVariables.DTFZEIT)
    public void setDTFZEIT(HexString value);

    /**
     * The four PULS setters keep getter order and are followed directly by setPULSTMIN, whose
     * getter is declared far away.
     */
    @RamSetter(EnumRamVariables.PULS1DEF)
    public void setPULS1DEF(HexString value);

    @RamSetter(EnumRamVariables.PULS2DEF)
    public void setPULS2DEF(HexString value);

    @RamSetter(EnumRamVariables.PULSERR)
    public void setPULSERR(HexString value);

    @RamSetter(EnumRamVariables.PULSSLOWV)
    public void setPULSSLOWV(HexString value);

    @RamSetter(EnumRamVariables.PULSTMIN)
    public void setPULSTMIN(HexString value);

    /**
     * setPLEVNDEF is followed by setPLEV, although their getters are far apart.
     */
    @RamSetter(EnumRamVariables.PLEVNDEF)
    public void setPLEVNDEF(HexString value);

    @RamSetter(EnumRamVariables.PLEV)
    public void setPLEV(HexString value);

    /**
     * The three PLTAS setters keep getter order: DC, DT, ST.
     */
    @RamSetter(EnumRamVariables.PLTASDC)
    public void setPLTASDC(HexString value);

    @RamSetter(EnumRamVariables.PLTASDT)
    public void setPLTASDT(HexString value);

    @RamSetter(EnumRamVariables.PLTASST)
    public void setPLTASST(HexString value);

    /**
     * setPHASE1 and setPHASE2 precede setOFFSET, whose getter is declared far from theirs.
     */
    @RamSetter(EnumRamVariables.PHASE1)
    public void setPHASE1(HexString value);

    @RamSetter(EnumRamVariables.PHASE2)
    public void setPHASE2(HexString value);

    /**
     * setOFFSET, setLTD and setKTD keep getter order.
     */
    @RamSetter(EnumRamVariables.OFFSET)
    public void setOFFSET(HexString value);

    @RamSetter(EnumRamVariables.LTD)
    public void setLTD(HexString value);

    @RamSetter(EnumRamVariables.KTD)
    public void setKTD(HexString value);

    /**
     * setDISPT0MAX, setDVOLDUM and setDUTYC01 keep getter order.
     */
    @RamSetter(EnumRamVariables.DISPT0MAX)
    public void setDISPT0MAX(HexString value);

    @RamSetter(EnumRamVariables.DVOLDUM)
    public void setDVOLDUM(HexString value);

    @RamSetter(EnumRamVariables.DUTYC01)
    public void setDUTYC01(HexString value);

    /**
     * The twelve EICH setters keep getter order from EICHMODE to EICHCNT.
     */
    @RamSetter(EnumRamVariables.EICHMODE)
    public void setEICHMODE(HexString value);

    @RamSetter(EnumRamVariables.EICHSTAR)
    public void setEICHSTAR(HexString value);

    @RamSetter(EnumRamVariables.EICHWERT)
    public void setEICHWERT(HexString value);

    @RamSetter(EnumRamVariables.EICHOK)
    public void setEICHOK(HexString value);

    @RamSetter(EnumRamVariables.EICHAK)
    public void setEICHAK(HexString value);

    @RamSetter(EnumRamVariables.EICHAK5)
    public void setEICHAK5(HexString value);

    @RamSetter(EnumRamVariables.EICHAK6)
    public void setEICHAK6(HexString value);

    @RamSetter(EnumRamVariables.EICHCNT6)
    public void setEICHCNT6(HexString value);

    @RamSetter(EnumRamVariables.EICHT1HZ)
    public void setEICHT1HZ(HexString value);

    @RamSetter(EnumRamVariables.EICHV8HZ)
    public void setEICHV8HZ(HexString value);

    @RamSetter(EnumRamVariables.EICHLOOP)
    public void setEICHLOOP(HexString value);

    @RamSetter(EnumRamVariables.EICHCNT)
    public void setEICHCNT(HexString value);
    
    /**
     * setLAGMEN and setLAGERM keep getter order and precede the stepped STUETZ setters.
     */
    @RamSetter(EnumRamVariables.LAGMEN)
    public void setLAGMEN(HexString value);

    @RamSetter(EnumRamVariables.LAGERM)
    public void setLAGERM(HexString value);

    /**
     * The stepped STUETZ setters run 01, 09, 17 and so on to 81, eleven in all, in the same order
     * as their getters.
     */
    @RamSetter(EnumRamVariables.STUETZ01)
    public void setSTUETZ01(HexString value);

    @RamSetter(EnumRamVariables.STUETZ09)
    public void setSTUETZ09(HexString value);

    @RamSetter(EnumRamVariables.STUETZ17)
    public void setSTUETZ17(HexString value);

    @RamSetter(EnumRamVariables.STUETZ25)
    public void setSTUETZ25(HexString value);

    @RamSetter(EnumRamVariables.STUETZ33)
    public void setSTUETZ33(HexString value);

    @RamSetter(EnumRamVariables.STUETZ41)
    public void setSTUETZ41(HexString value);

    @RamSetter(EnumRamVariables.STUETZ49)
    public void setSTUETZ49(HexString value);

    @RamSetter(EnumRamVariables.STUETZ57)
    public void setSTUETZ57(HexString value);

    @RamSetter(EnumRamVariables.STUETZ65)
    public void setSTUETZ65(HexString value);

    @RamSetter(EnumRamVariables.STUETZ73)
    public void setSTUETZ73(HexString value);

    @RamSetter(EnumRamVariables.STUETZ81)
    public void setSTUETZ81(HexString value);

    /**
     * setTNADC is followed by the ERR setters in reverse of their getter order, starting at
     * setERRHOUR.
     */
    @RamSetter(EnumRamVariables.TNADC)
    public void setTNADC(HexString value);

    @RamSetter(EnumRamVariables.ERRHOUR)
    public void setERRHOUR(HexString value);

    @RamSetter(EnumRamVariables.ERRTMH)
    public void setERRTMH(HexString value);

    @RamSetter(EnumRamVariables.ERR4PER)
    public void setERR4PER(HexString value);

    @RamSetter(EnumRamVariables.ERRTMHPER)
    public void setERRTMHPER(HexString value);

    /**
     * setANLDT, setANLMW, setANLMW2 and setDTNORM reverse the getter order DTNORM, ANLMW, ANLDT,
     * with ANLMW2 placed after ANLMW.
     */
    @RamSetter(EnumRamVariables.ANLDT)
    public void setANLDT(HexString value);

    @RamSetter(EnumRamVariables.ANLMW)
    public void setANLMW(HexString value);

    @RamSetter(EnumRamVariables.ANLMW2)
    public void setANLMW2(HexString value);

    @RamSetter(EnumRamVariables.DTNORM)
    public void setDTNORM(HexString value);

    /**
     * DIRM setters run FW, LX, REV, RES, RON, XOFF, the exact reverse of their getters.
     */
    @RamSetter(EnumRamVariables.DIRMFW)
    public void setDIRMFW(HexString value);

    @RamSetter(EnumRamVariables.DIRMLX)
    public void setDIRMLX(HexString value);

    @RamSetter(EnumRamVariables.DIRMREV)
    public void setDIRMREV(HexString value);

    @RamSetter(EnumRamVariables.DIRMRES)
    public void setDIRMRES(HexString value);

    @RamSetter(EnumRamVariables.DIRMRON)
    public void setDIRMRON(HexString value);

    @RamSetter(EnumRamVariables.DIRMXOFF)
    public void setDIRMXOFF(HexString value);

    /**
     * setID is declared here, late in the setter block, although getID is the first getter.
     */
    @RamSetter(EnumRamVariables.ID)
    public void setID(HexString value);

    /**
     * VOLRHOUR setters count down from 24 to 1, matching the getters.
     */
    @RamSetter(EnumRamVariables.VOLRHOUR24)
    public void setVOLRHOUR24(HexString value);

    @RamSetter(EnumRamVariables.VOLRHOUR23)
    public void setVOLRHOUR23(HexString value);

    @RamSetter(EnumRamVariables.VOLRHOUR22)
    public void setVOLRHOUR22(HexString value);

    @RamSetter(EnumRamVariables.VOLRHOUR21)
    public void setVOLRHOUR21(HexString value);

    @RamSetter(EnumRamVariables.VOLRHOUR20)
    public void setVOLRHOUR20(HexString value);

    @RamSetter(EnumRamVariables.VOLRHOUR19)
    public void setVOLRHOUR19(HexString value);

    @RamSetter(EnumRamVariables.VOLRHOUR18)
    public void setVOLRHOUR18(HexString value);

    @RamSetter(EnumRamVariables.VOLRHOUR17)
    public void setVOLRHOUR17(HexString value);

    @RamSetter(EnumRamVariables.VOLRHOUR16)
    public void setVOLRHOUR16(HexString value);

    @RamSetter(EnumRamVariables.VOLRHOUR15)
    public void setVOLRHOUR15(HexString value);

    @RamSetter(EnumRamVariables.VOLRHOUR14)
    public void setVOLRHOUR14(HexString value);

    @RamSetter(EnumRamVariables.VOLRHOUR13)
    public void setVOLRHOUR13(HexString value);

    @RamSetter(EnumRamVariables.VOLRHOUR12)
    public void setVOLRHOUR12(HexString value);

    @RamSetter(EnumRamVariables.VOLRHOUR11)
    public void setVOLRHOUR11(HexString value);

    @RamSetter(EnumRamVariables.VOLRHOUR10)
    public void setVOLRHOUR10(HexString value);

    @RamSetter(EnumRamVariables.VOLRHOUR9)
    public void setVOLRHOUR9(HexString value);

    @RamSetter(EnumRamVariables.VOLRHOUR8)
    public void setVOLRHOUR8(HexString value);

    @RamSetter(EnumRamVariables.VOLRHOUR7)
    public void setVOLRHOUR7(HexString value);

    @RamSetter(EnumRamVariables.VOLRHOUR6)
    public void setVOLRHOUR6(HexString value);

    @RamSetter(EnumRamVariables.VOLRHOUR5)
    public void setVOLRHOUR5(HexString value);

    @RamSetter(EnumRamVariables.VOLRHOUR4)
    public void setVOLRHOUR4(HexString value);

    @RamSetter(EnumRamVariables.VOLRHOUR3)
    public void setVOLRHOUR3(HexString value);

    @RamSetter(EnumRamVariables.VOLRHOUR2)
    public void setVOLRHOUR2(HexString value);

    @RamSetter(EnumRamVariables.VOLRHOUR1)
    public void setVOLRHOUR1(HexString value);

    /**
     * VOLRDAY setters count down from 7 to 1, matching the getters.
     */
    @RamSetter(EnumRamVariables.VOLRDAY7)
    public void setVOLRDAY7(HexString value);

    @RamSetter(EnumRamVariables.VOLRDAY6)
    public void setVOLRDAY6(HexString value);

    @RamSetter(EnumRamVariables.VOLRDAY5)
    public void setVOLRDAY5(HexString value);

    @RamSetter(EnumRamVariables.VOLRDAY4)
    public void setVOLRDAY4(HexString value);

    @RamSetter(EnumRamVariables.VOLRDAY3)
    public void setVOLRDAY3(HexString value);

    @RamSetter(EnumRamVariables.VOLRDAY2)
    public void setVOLRDAY2(HexString value);

    @RamSetter(EnumRamVariables.VOLRDAY1)
    public void setVOLRDAY1(HexString value);

    /**
     * setVOLRCUR sits between setVOLRDAY1 and setVOLAKR, as its getter does.
     */
    @RamSetter(EnumRamVariables.VOLRCUR)
    public void setVOLRCUR(HexString value);

    /**
     * setVOLAKR, setVOLAKS, setVOLAKF and setVOLAKFRAC keep getter order.
     */
    @RamSetter(EnumRamVariables.VOLAKR)
    public void setVOLAKR(HexString value);

    @RamSetter(EnumRamVariables.VOLAKS)
    public void setVOLAKS(HexString value);

    @RamSetter(EnumRamVariables.VOLAKF)
    public void setVOLAKF(HexString value);

    @RamSetter(EnumRamVariables.VOLAKFRAC)
    public void setVOLAKFRAC(HexString value);

    /**
     * VOLCAL setters count up from 0 to 9, matching the getters.
     */
    @RamSetter(EnumRamVariables.VOLCAL0)
    public void setVOLCAL0(HexString value);

    @RamSetter(EnumRamVariables.VOLCAL1)
    public void setVOLCAL1(HexString value);

    @RamSetter(EnumRamVariables.VOLCAL2)
    public void setVOLCAL2(HexString value);

    @RamSetter(EnumRamVariables.VOLCAL3)
    public void setVOLCAL3(HexString value);

    @RamSetter(EnumRamVariables.VOLCAL4)
    public void setVOLCAL4(HexString value);

    @RamSetter(EnumRamVariables.VOLCAL5)
    public void setVOLCAL5(HexString value);

    @RamSetter(EnumRamVariables.VOLCAL6)
    public void setVOLCAL6(HexString value);

    @RamSetter(EnumRamVariables.VOLCAL7)
    public void setVOLCAL7(HexString value);

    @RamSetter(EnumRamVariables.VOLCAL8)
    public void setVOLCAL8(HexString value);

    @RamSetter(EnumRamVariables.VOLCAL9)
    public void setVOLCAL9(HexString value);

    /**
     * setLIMITEL and setLIMITNU sit here, while setLIMITLE and setLIMITRF are near the top of the
     * setter block.
     */
    @RamSetter(EnumRamVariables.LIMITEL)
    public void setLIMITEL(HexString value);

    @RamSetter(EnumRamVariables.LIMITNU)
    public void setLIMITNU(HexString value);

    /**
     * These eight ALEN setters keep getter order; setALENEL and setALENRF are declared near the
     * top of the setter block instead.
     */
    @RamSetter(EnumRamVariables.ALENNU)
    public void setALENNU(HexString value);

    @RamSetter(EnumRamVariables.ALENME)
    public void setALENME(HexString value);

    @RamSetter(EnumRamVariables.ALENOT)
    public void setALENOT(HexString value);

    @RamSetter(EnumRamVariables.ALENLEM)
    public void setALENLEM(HexString value);

    @RamSetter(EnumRamVariables.ALENLED)
    public void setALENLED(HexString value);

    @RamSetter(EnumRamVariables.ALENLT)
    public void setALENLT(HexString value);

    @RamSetter(EnumRamVariables.ALENEP)
    public void setALENEP(HexString value);

    @RamSetter(EnumRamVariables.ALENMASK)
    public void setALENMASK(HexString value);

    /**
     * ALMP and ALSDC setters keep getter order: NU, LE, then NU, ME, LT, LE.
     */
    @RamSetter(EnumRamVariables.ALMPNU)
    public void setALMPNU(HexString value);

    @RamSetter(EnumRamVariables.ALMPLE)
    public void setALMPLE(HexString value);

    @RamSetter(EnumRamVariables.ALSDCNU)
    public void setALSDCNU(HexString value);

    @RamSetter(EnumRamVariables.ALSDCME)
    public void setALSDCME(HexString value);

    @RamSetter(EnumRamVariables.ALSDCLT)
    public void setALSDCLT(HexString value);

    @RamSetter(EnumRamVariables.ALSDCLE)
    public void setALSDCLE(HexString value);

    /**
     * The nine ALF setters keep getter order, ending at setALFEL.
     */
    @RamSetter(EnumRamVariables.ALFNU)
    public void setALFNU(HexString value);

    @RamSetter(EnumRamVariables.ALFME)
    public void setALFME(HexString value);

    @RamSetter(EnumRamVariables.ALFOT)
    public void setALFOT(HexString value);

    @RamSetter(EnumRamVariables.ALFLEM)
    public void setALFLEM(HexString value);

    @RamSetter(EnumRamVariables.ALFLED)
    public void setALFLED(HexString value);

    @RamSetter(EnumRamVariables.ALFLT)
    public void setALFLT(HexString value);

    @RamSetter(EnumRamVariables.ALFRF)
    public void setALFRF(HexString value);

    @RamSetter(EnumRamVariables.ALFEP)
    public void setALFEP(HexString value);

    @RamSetter(EnumRamVariables.ALFEL)
    public void setALFEL(HexString value);

    /**
     * The six ALHTC setters keep getter order, ending at setALHTCEP.
     */
    @RamSetter(EnumRamVariables.ALHTCME)
    public void setALHTCME(HexString value);

    @RamSetter(EnumRamVariables.ALHTCLEM)
    public void setALHTCLEM(HexString value);

    @RamSetter(EnumRamVariables.ALHTCLED)
    public void setALHTCLED(HexString value);

    @RamSetter(EnumRamVariables.ALHTCLT)
    public void setALHTCLT(HexString value);

    @RamSetter(EnumRamVariables.ALHTCRF)
    public void setALHTCRF(HexString value);

    @RamSetter(EnumRamVariables.ALHTCEP)
    public void setALHTCEP(HexString value);

    /**
     * setALHTIMEM and setALHTIMED close the AL setters, as their getters close the AL getters.
     */
    @RamSetter(EnumRamVariables.ALHTIMEM)
    public void setALHTIMEM(HexString value);

    @RamSetter(EnumRamVariables.ALHTIMED)
    public void setALHTIMED(HexString value);

    /**
     * The five EMPFZ setters keep getter order.
     */
    @RamSetter(EnumRamVariables.EMPFZ0)
    public void setEMPFZ0(HexString value);

    @RamSetter(EnumRamVariables.EMPFZQLIM)
    public void setEMPFZQLIM(HexString value);

    @RamSetter(EnumRamVariables.EMPFZKOR)
    public void setEMPFZKOR(HexString value);

    @RamSetter(EnumRamVariables.EMPFZKCE)
    public void setEMPFZKCE(HexString value);

    @RamSetter(EnumRamVariables.EMPFZKCQ)
    public void setEMPFZKCQ(HexString value);

    /**
     * setRATEMAX and setRATEDEF keep getter order, apart from setRATERELDIR.
     */
    @RamSetter(EnumRamVariables.RATEMAX)
    public void setRATEMAX(HexString value);

    @RamSetter(EnumRamVariables.RATEDEF)
    public void setRATEDEF(HexString value);

    /**
     * setUVRAMT comes first, then setUVRAMT0 to setUVRAMT7, nine setters in getter order.
     */
    @RamSetter(EnumRamVariables.UVRAMT)
    public void setUVRAMT(HexString value);

    @RamSetter(EnumRamVariables.UVRAMT0)
    public void setUVRAMT0(HexString value);

    @RamSetter(EnumRamVariables.UVRAMT1)
    public void setUVRAMT1(HexString value);

    @RamSetter(EnumRamVariables.UVRAMT2)
    public void setUVRAMT2(HexString value);

    @RamSetter(EnumRamVariables.UVRAMT3)
    public void setUVRAMT3(HexString value);

    @RamSetter(EnumRamVariables.UVRAMT4)
    public void setUVRAMT4(HexString value);

    @RamSetter(EnumRamVariables.UVRAMT5)
    public void setUVRAMT5(HexString value);

    @RamSetter(EnumRamVariables.UVRAMT6)
    public void setUVRAMT6(HexString value);

    @RamSetter(EnumRamVariables.UVRAMT7)
    public void setUVRAMT7(HexString value);

    /**
     * setW2TL sits between the UVRAMT and US4MCAL setters, as its getter does.
     */
    @RamSetter(EnumRamVariables.W2TL)
    public void setW2TL(HexString value);

    /**
     * The five setters from setUS4MCAL to setUSDSCAL keep getter order and end the interface.
     */
    @RamSetter(EnumRamVariables.US4MCAL)
    public void setUS4MCAL(HexString value);

    @RamSetter(EnumRamVariables.USDS1US)
    public void setUSDS1US(HexString value);

    @RamSetter(EnumRamVariables.USDIFFT)
    public void setUSDIFFT(HexString value);

    @RamSetter(EnumRamVariables.USDFCNT)
    public void setUSDFCNT(HexString value);

    /**
     * setUSDSCAL is the last declaration; USDSCAL is also the last of the five US constants among
     * the getters.
     */
    @RamSetter(EnumRamVariables.USDSCAL)
    public void setUSDSCAL(HexString value);
}
