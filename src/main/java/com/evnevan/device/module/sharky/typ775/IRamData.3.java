package com.evnevan.device.module.sharky.typ775;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * Each method is bound to one EnumRamVariables constant through its annotation, and the value type
 * is always HexString in both directions. No variable here has both a getter and a setter: the
 * getters cover the names from VQUANTMAX to ZVVORLT, and the setters cover those from AKCLR to
 * EEH1TAB19. Making a variable both readable and writable takes a second method with the other
 * annotation.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables> {

    /**
     * The annotation argument names the constant, and the method name repeats it. When adding or
     * renaming, change both together so the name and the bound variable do not drift apart.
     */
    @Annotations.RamGetter(EnumRamVariables.VQUANTMAX)
    HexString getVQUANTMAX();

    @Annotations.RamGetter(EnumRamVariables.W2TL)
    HexString getW2TL();

    @Annotations.RamGetter(EnumRamVariables.WASSER)
    HexString getWASSER();

    @Annotations.RamGetter(EnumRamVariables.WNUM)
    HexString getWNUM();

    /**
     * Where the constant name has an underscore, the method name drops it, so WOL_MATNR becomes
     * getWOLMATNR. Callers look the method up by this form, not by the enum spelling.
     */
    @Annotations.RamGetter(EnumRamVariables.WOL_MATNR)
    HexString getWOLMATNR();

    @Annotations.RamGetter(EnumRamVariables.WOL_PFLAGS)
    HexString getWOLPFLAGS();

    @Annotations.RamGetter(EnumRamVariables.WOL_REV)
    HexString getWOLREV();

    @Annotations.RamGetter(EnumRamVariables.WOL_SERIENNO)
    HexString getWOLSERIENNO();

    @Annotations.RamGetter(EnumRamVariables.WTEN)
    HexString getWTEN();

    @Annotations.RamGetter(EnumRamVariables.WTLDR)
    HexString getWTLDR();

    @Annotations.RamGetter(EnumRamVariables.ZCC1ERR)
    HexString getZCC1ERR();

    @Annotations.RamGetter(EnumRamVariables.ZCEINH)
    HexString getZCEINH();

    @Annotations.RamGetter(EnumRamVariables.ZCEWARM)
    HexString getZCEWARM();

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
     * The ZVTRF and ZVTVF groups each come as two blocks of five indexed getters, K0 through K4.
     * If one block gains or loses an index, check whether the matching blocks should change with
     * it.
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

    @Annotations.RamGetter(EnumRamVariables.ZVVORLT)
    HexString getZVVORLT();

    /**
     * From here on the methods only write. Each takes the whole value as a single HexString and
     * returns nothing, so a caller gets no result from the call itself.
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
     * CKORRK0 through CKORRK4 are five separate variables with one setter each. There is no
     * indexed setter, so filling the set takes five calls.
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
     * DISPTAB and DISPTAB0 are distinct constants with distinct setters. The one without a number
     * is not an alias for index 0.
     */
    @Annotations.RamSetter(EnumRamVariables.DISPTAB)
    void setDISPTAB(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB0)
    void setDISPTAB0(HexString value);

    @Annotations.RamSetter(EnumRamVariables.DISPTAB1)
    void setDISPTAB1(HexString value);

    /**
     * Declarations follow string order, not numeric order, so DISPTAB10 comes right after
     * DISPTAB1. Keep that order when inserting a new entry, or a gap in the index range becomes
     * hard to spot.
     */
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
     * Under string order, DISPTAB2 comes only after DISPTAB19. The full run is DISPTAB0 to
     * DISPTAB59, sixty setters in all, with none missing.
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

    /**
     * These DTF setters share a prefix but are each a separate variable. Setting one does not set
     * the others here.
     */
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

    /**
     * EEH1 has a PTRMAX setter, which EEH0 does not. The two groups are not symmetric, so code
     * written for one cannot assume the other has the same members.
     */
    @Annotations.RamSetter(EnumRamVariables.EEH1PTRMAX)
    void setEEH1PTRMAX(HexString value);

    /**
     * As with DISPTAB, EEH1TAB without a number is a separate constant from EEH1TAB0.
     */
    @Annotations.RamSetter(EnumRamVariables.EEH1TAB)
    void setEEH1TAB(HexString value);

    /**
     * The indexed EEH1TAB setters run from 0 to 19, again declared in string order, so EEH1TAB10
     * follows EEH1TAB1.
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
}
