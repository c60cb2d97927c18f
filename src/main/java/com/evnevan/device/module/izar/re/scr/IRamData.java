package com.evnevan.device.module.izar.re.scr;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * Interface class for <code>RamData</code>.
 * 
 */
public interface IRamData extends IGenericRamData<EnumRamVariables> {

    /**
     * @return cCOM_REQUEST RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CCOMREQUEST)
    HexString getCComRequest();

    /**
     * @return cHFHIST RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CHFHIST)
    HexString getCHfHist();

    /**
     * @return cHFHISTENABLE RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CHFHISTENABLE)
    HexString getCHfHistEnable();

    /**
     * @return cSAVEALL RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CSAVEALL)
    HexString getCSaveAll();

    /**
     * @return cSCRONLY RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CSCRONLY)
    HexString getCScrOnly();

    /**
     * @return cIFIELD RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CIFIELD)
    HexString getCiField();

    /**
     * @return cOMBAUDRATE RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.COMBAUDRATE)
    HexString getComBaudrate();

    /**
     * @return cOMBCC RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.COMBCC)
    HexString getComBcc();

    /**
     * @return cOMCOUNT RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.COMCOUNT)
    HexString getComCount();

    /**
     * @return cOMDETECT2 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.COMDETECT2)
    HexString getComDetect2();

    /**
     * @return cOMETX RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.COMETX)
    HexString getComEtx();

    /**
     * @return cOMPERIOD RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.COMPERIOD)
    HexString getComPeriod();

    /**
     * @return cOMSCRPLUS RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.COMSCRPLUS)
    HexString getComScrPlus();

    /**
     * @return cOMSHORTCUT RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.COMSHORTCUT)
    HexString getComShortCut();

    /**
     * @return cOMSLASH RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.COMSLASH)
    HexString getComSlash();

    /**
     * @return cOMSTARTBIT RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.COMSTARTBIT)
    HexString getComStartBit();

    /**
     * @return cOMSTATE RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.COMSTATE)
    HexString getComState();

    /**
     * @return cOMSTX RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.COMSTX)
    HexString getComStx();

    /**
     * @return cONTROL RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CONTROL)
    HexString getControl();

    /**
     * @return cONTROLFIELD RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CONTROLFIELD)
    HexString getControlField();

    /**
     * @return cRC1 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CRC1)
    HexString getCrc1();

    /**
     * @return cRC2 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CRC2)
    HexString getCrc2();

    /**
     * @return cRC3 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CRC3)
    HexString getCrc3();

    /**
     * @return cRC4 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CRC4)
    HexString getCrc4();

    /**
     * @return cRC5 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CRC5)
    HexString getCrc5();

    /**
     * @return cRC6 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CRC6)
    HexString getCrc6();

    /**
     * @return cURRENTDATE RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTDATE)
    HexString getCurrentDate();

    /**
     * @return cURRENTHIST01 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST01)
    HexString getCurrentHist01();

    /**
     * @return cURRENTHIST02 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST02)
    HexString getCurrentHist02();

    /**
     * @return cURRENTHIST03 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST03)
    HexString getCurrentHist03();

    /**
     * @return cURRENTHIST04 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST04)
    HexString getCurrentHist04();

    /**
     * @return cURRENTHIST05 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST05)
    HexString getCurrentHist05();

    /**
     * @return cURRENTHIST06 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST06)
    HexString getCurrentHist06();

    /**
     * @return cURRENTHIST07 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST07)
    HexString getCurrentHist07();

    /**
     * @return cURRENTHIST08 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST08)
    HexString getCurrentHist08();

    /**
     * @return cURRENTHIST09 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST09)
    HexString getCurrentHist09();

    /**
     * @return cURRENTHIST10 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST10)
    HexString getCurrentHist10();

    /**
     * @return cURRENTHIST11 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST11)
    HexString getCurrentHist11();

    /**
     * @return cURRENTHIST12 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST12)
    HexString getCurrentHist12();

    /**
     * @return cURRENTHIST13 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST13)
    HexString getCurrentHist13();

    /**
     * @return cURRENTHIST14 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST14)
    HexString getCurrentHist14();

    /**
     * @return cURRENTHIST15 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST15)
    HexString getCurrentHist15();

    /**
     * @return cURRENTHIST16 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST16)
    HexString getCurrentHist16();

    /**
     * @return cURRENTHIST17 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST17)
    HexString getCurrentHist17();

    /**
     * @return cURRENTHIST18 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST18)
    HexString getCurrentHist18();

    /**
     * @return cURRENTHIST19 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST19)
    HexString getCurrentHist19();

    /**
     * @return cURRENTHIST20 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST20)
    HexString getCurrentHist20();

    /**
     * @return cURRENTHIST21 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST21)
    HexString getCurrentHist21();

    /**
     * @return cURRENTHIST22 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST22)
    HexString getCurrentHist22();

    /**
     * @return cURRENTHIST23 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST23)
    HexString getCurrentHist23();

    /**
     * @return cURRENTHIST24 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST24)
    HexString getCurrentHist24();

    /**
     * @return cURRENTHIST25 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST25)
    HexString getCurrentHist25();

    /**
     * @return cURRENTHIST26 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST26)
    HexString getCurrentHist26();

    /**
     * @return cURRENTHIST27 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST27)
    HexString getCurrentHist27();

    /**
     * @return cURRENTHIST28 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST28)
    HexString getCurrentHist28();

    /**
     * @return cURRENTHIST29 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST29)
    HexString getCurrentHist29();

    /**
     * @return cURRENTHIST30 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST30)
    HexString getCurrentHist30();

    /**
     * @return cURRENTHIST31 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTHIST31)
    HexString getCurrentHist31();

    /**
     * @return cURRENTTIMEHOUR RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTTIMEHOUR)
    HexString getCurrentTimeHour();

    /**
     * @return cURRENTTIMEMIN RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTTIMEMIN)
    HexString getCurrentTimeMin();

    /**
     * @return cURRENTTIMESEC RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.CURRENTTIMESEC)
    HexString getCurrentTimeSec();

    /**
     * @return dEVICETYPE RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.DEVICETYPE)
    HexString getDevicetype();

    /**
     * @return eNCVERSION RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.ENCVERSION)
    HexString getEncVersion();

    /**
     * @return eNCRYPTVERIFY RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.ENCRYPTVERIFY)
    HexString getEncryptVerify();

    /**
     * @return fLAGS RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.FLAGS)
    HexString getFlags();

    /**
     * @return hFHIST01 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST01)
    HexString getHfHist01();

    /**
     * @return hFHIST02 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST02)
    HexString getHfHist02();

    /**
     * @return hFHIST03 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST03)
    HexString getHfHist03();

    /**
     * @return hFHIST04 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST04)
    HexString getHfHist04();

    /**
     * @return hFHIST05 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST05)
    HexString getHfHist05();

    /**
     * @return hFHIST06 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST06)
    HexString getHfHist06();

    /**
     * @return hFHIST07 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST07)
    HexString getHfHist07();

    /**
     * @return hFHIST08 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST08)
    HexString getHfHist08();

    /**
     * @return hFHIST09 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST09)
    HexString getHfHist09();

    /**
     * @return hFHIST10 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST10)
    HexString getHfHist10();

    /**
     * @return hFHIST11 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST11)
    HexString getHfHist11();

    /**
     * @return hFHIST12 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST12)
    HexString getHfHist12();

    /**
     * @return hFHIST13 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST13)
    HexString getHfHist13();

    /**
     * @return hFHIST14 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST14)
    HexString getHfHist14();

    /**
     * @return hFHIST15 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST15)
    HexString getHfHist15();

    /**
     * @return hFHIST16 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST16)
    HexString getHfHist16();

    /**
     * @return hFHIST17 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST17)
    HexString getHfHist17();

    /**
     * @return hFHIST18 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST18)
    HexString getHfHist18();

    /**
     * @return hFHIST19 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST19)
    HexString getHfHist19();

    /**
     * @return hFHIST20 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST20)
    HexString getHfHist20();

    /**
     * @return hFHIST21 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST21)
    HexString getHfHist21();

    /**
     * @return hFHIST22 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST22)
    HexString getHfHist22();

    /**
     * @return hFHIST23 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST23)
    HexString getHfHist23();

    /**
     * @return hFHIST24 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST24)
    HexString getHfHist24();

    /**
     * @return hFHIST25 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST25)
    HexString getHfHist25();

    /**
     * @return hFHIST26 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST26)
    HexString getHfHist26();

    /**
     * @return hFHIST27 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST27)
    HexString getHfHist27();

    /**
     * @return hFHIST28 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST28)
    HexString getHfHist28();

    /**
     * @return hFHIST29 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST29)
    HexString getHfHist29();

    /**
     * @return hFHIST30 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST30)
    HexString getHfHist30();

    /**
     * @return hFHIST31 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFHIST31)
    HexString getHfHist31();

    /**
     * @return hFKEY RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFKEY)
    HexString getHfKey();

    /**
     * @return hFLIFE RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFLIFE)
    HexString getHfLife();

    /**
     * @return hFNEXTDELAY RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFNEXTDELAY)
    HexString getHfNextDelay();

    /**
     * @return hFSENDCOUNT RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFSENDCOUNT)
    HexString getHfSendCount();

    /**
     * @return hFSENDINIT RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFSENDINIT)
    HexString getHfSendInit();

    /**
     * @return hFSENDPERIOD RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFSENDPERIOD)
    HexString getHfSendPeriod();

    /**
     * @return hFSTATE RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFSTATE)
    HexString getHfState();

    /**
     * @return hFSTATE3BIT RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFSTATE3BIT)
    HexString getHfState3Bit();

    /**
     * @return hFSTOCH RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HFSTOCH)
    HexString getHfStoch();

    /**
     * @return hISTSTATE RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HISTSTATE)
    HexString getHistState();

    /**
     * @return hISTTYPE RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.HISTTYPE)
    HexString getHistType();

    /**
     * @return iDENTNR RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.IDENTNR)
    HexString getIdentNr();

    /**
     * @return lENGTHFIELD RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.LENGTHFIELD)
    HexString getLengthField();

    /**
     * @return lIFEDAYSLEFT RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.LIFEDAYSLEFT)
    HexString getLifeDaysLeft();

    /**
     * @return lINKDATE RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.LINKDATE)
    HexString getLinkDate();

    /**
     * @return lINKTIME RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.LINKTIME)
    HexString getLinkTime();

    /**
     * @return lOGINTIMEOUT RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.LOGINTIMEOUT)
    HexString getLoginTimeout();

    /**
     * @return mCCD RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.MCCD)
    HexString getMCCd();

    /**
     * @return mCEMV RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.MCEMV)
    HexString getMCEmv();

    /**
     * @return mCSCR RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.MCSCR)
    HexString getMCScr();

    /**
     * @return mCSCRPLUS RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.MCSCRPLUS)
    HexString getMCScrPlus();

    /**
     * @return mCONTROL RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.MCONTROL)
    HexString getMControl();

    /**
     * @return mANUFACTURER RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.MANUFACTURER)
    HexString getManufacturer();

    /**
     * @return mASTER_PASSWORT RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.MASTER_PASSWORT)
    HexString getMasterPasswort();

    /**
     * @return oPTOBUF01 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF01)
    HexString getOptoBuf01();

    /**
     * @return oPTOBUF02 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF02)
    HexString getOptoBuf02();

    /**
     * @return oPTOBUF03 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF03)
    HexString getOptoBuf03();

    /**
     * @return oPTOBUF04 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF04)
    HexString getOptoBuf04();

    /**
     * @return oPTOBUF05 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF05)
    HexString getOptoBuf05();

    /**
     * @return oPTOBUF06 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF06)
    HexString getOptoBuf06();

    /**
     * @return oPTOBUF07 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF07)
    HexString getOptoBuf07();

    /**
     * @return oPTOBUF08 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF08)
    HexString getOptoBuf08();

    /**
     * @return oPTOBUF09 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF09)
    HexString getOptoBuf09();

    /**
     * @return oPTOBUF10 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF10)
    HexString getOptoBuf10();

    /**
     * @return oPTOBUF11 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF11)
    HexString getOptoBuf11();

    /**
     * @return oPTOBUF12 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF12)
    HexString getOptoBuf12();

    /**
     * @return oPTOBUF13 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF13)
    HexString getOptoBuf13();

    /**
     * @return oPTOBUF14 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF14)
    HexString getOptoBuf14();

    /**
     * @return oPTOBUF15 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF15)
    HexString getOptoBuf15();

    /**
     * @return oPTOBUF16 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF16)
    HexString getOptoBuf16();

    /**
     * @return oPTOBUF17 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF17)
    HexString getOptoBuf17();

    /**
     * @return oPTOBUF18 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF18)
    HexString getOptoBuf18();

    /**
     * @return oPTOBUF19 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF19)
    HexString getOptoBuf19();

    /**
     * @return oPTOBUF20 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF20)
    HexString getOptoBuf20();

    /**
     * @return oPTOBUF21 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF21)
    HexString getOptoBuf21();

    /**
     * @return oPTOBUF22 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF22)
    HexString getOptoBuf22();

    /**
     * @return oPTOBUF23 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF23)
    HexString getOptoBuf23();

    /**
     * @return oPTOBUF24 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF24)
    HexString getOptoBuf24();

    /**
     * @return oPTOBUF25 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF25)
    HexString getOptoBuf25();

    /**
     * @return oPTOBUF26 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF26)
    HexString getOptoBuf26();

    /**
     * @return oPTOBUF27 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF27)
    HexString getOptoBuf27();

    /**
     * @return oPTOBUF28 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF28)
    HexString getOptoBuf28();

    /**
     * @return oPTOBUF29 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUF29)
    HexString getOptoBuf29();

    /**
     * @return oPTOBUFFER RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.OPTOBUFFER)
    HexString getOptoBuffer();

    /**
     * @return pRODUCTIONNUMBER RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.PRODUCTIONNUMBER)
    HexString getProductionNumber();

    /**
     * @return rELEASEMAIN RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.RELEASEMAIN)
    HexString getReleaseMain();

    /**
     * @return rELEASEPATCH RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.RELEASEPATCH)
    HexString getReleasePatch();

    /**
     * @return rELEASESUB RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.RELEASESUB)
    HexString getReleaseSub();

    /**
     * @return rELEASETYPE RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.RELEASETYPE)
    HexString getReleaseType();

    /**
     * @return rESETSTATE RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.RESETSTATE)
    HexString getResetState();

    /**
     * @return sTACK00 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.STACK00)
    HexString getStack00();

    /**
     * @return sTACK01 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.STACK01)
    HexString getStack01();

    /**
     * @return sTACK02 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.STACK02)
    HexString getStack02();

    /**
     * @return sTACK03 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.STACK03)
    HexString getStack03();

    /**
     * @return sTACK04 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.STACK04)
    HexString getStack04();

    /**
     * @return sTACK05 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.STACK05)
    HexString getStack05();

    /**
     * @return sTACK06 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.STACK06)
    HexString getStack06();

    /**
     * @return sTACK07 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.STACK07)
    HexString getStack07();

    /**
     * @return sTACK08 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.STACK08)
    HexString getStack08();

    /**
     * @return sTACK09 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.STACK09)
    HexString getStack09();

    /**
     * @return sTACK10 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.STACK10)
    HexString getStack10();

    /**
     * @return sTACK11 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.STACK11)
    HexString getStack11();

    /**
     * @return sTACK12 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.STACK12)
    HexString getStack12();

    /**
     * @return sTACK13 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.STACK13)
    HexString getStack13();

    /**
     * @return sTACK14 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.STACK14)
    HexString getStack14();

    /**
     * @return sTACK15 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.STACK15)
    HexString getStack15();

    /**
     * @return sTACK16 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.STACK16)
    HexString getStack16();

    /**
     * @return sTACK17 RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.STACK17)
    HexString getStack17();

    /**
     * @return sTACKMARK RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.STACKMARK)
    HexString getStackMark();

    /**
     * @return sWPATCHCOM RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.SWPATCHCOM)
    HexString getSwPatchCom();

    /**
     * @return sWPATCHHFTX RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.SWPATCHHFTX)
    HexString getSwPatchHfTx();

    /**
     * @return sWPATCHIOS RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.SWPATCHIOS)
    HexString getSwPatchIos();

    /**
     * @return sWPATCHIRDA RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.SWPATCHIRDA)
    HexString getSwPatchIrda();

    /**
     * @return sWPATCHMAIN RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.SWPATCHMAIN)
    HexString getSwPatchMain();

    /**
     * @return sWPATCHSCAN RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.SWPATCHSCAN)
    HexString getSwPatchScan();

    /**
     * @return sWPATCHTASK RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.SWPATCHTASK)
    HexString getSwPatchTask();

    /**
     * @return sWPATCHTIME RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.SWPATCHTIME)
    HexString getSwPatchTime();

    /**
     * @return tASKENABLE RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.TASKENABLE)
    HexString getTaskEnable();

    /**
     * @return uSERPASSWORD RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.USERPASSWORD)
    HexString getUserPassword();

    /**
     * @return vIF RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.VIF)
    HexString getVIF();

    /**
     * @return vALUEA RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.VALUEA)
    HexString getValueA();

    /**
     * @return vALUEB RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.VALUEB)
    HexString getValueB();

    /**
     * @return vALUEC RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.VALUEC)
    HexString getValueC();

    /**
     * @return vALUED RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.VALUED)
    HexString getValueD();

    /**
     * @return vALUEHIST RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.VALUEHIST)
    HexString getValueHist();

    /**
     * @return vERSION RAM variable.
     */
    @Annotations.RamGetter(EnumRamVariables.VERSION)
    HexString getVersion();


    /**
     * @param cComRequest to be set for the RAM variable
     *            {@link EnumRamVariables.CCOMREQUEST} .
     */
    @Annotations.RamSetter(EnumRamVariables.CCOMREQUEST)
    void setCComRequest(HexString cComRequest);

    /**
     * @param cHfHist to be set for the RAM variable
     *            {@link EnumRamVariables.CHFHIST} .
     */
    @Annotations.RamSetter(EnumRamVariables.CHFHIST)
    void setCHfHist(HexString cHfHist);

    /**
     * @param cHfHistEnable to be set for the RAM variable
     *            {@link EnumRamVariables.CHFHISTENABLE} .
     */
    @Annotations.RamSetter(EnumRamVariables.CHFHISTENABLE)
    void setCHfHistEnable(HexString cHfHistEnable);

    /**
     * @param cSaveAll to be set for the RAM variable
     *            {@link EnumRamVariables.CSAVEALL} .
     */
    @Annotations.RamSetter(EnumRamVariables.CSAVEALL)
    void setCSaveAll(HexString cSaveAll);

    /**
     * @param cScrOnly to be set for the RAM variable
     *            {@link EnumRamVariables.CSCRONLY} .
     */
    @Annotations.RamSetter(EnumRamVariables.CSCRONLY)
    void setCScrOnly(HexString cScrOnly);

    /**
     * @param cIField to be set for the RAM variable
     *            {@link EnumRamVariables.CIFIELD} .
     */
    @Annotations.RamSetter(EnumRamVariables.CIFIELD)
    void setCiField(HexString cIField);

    /**
     * @param comBaudrate to be set for the RAM variable
     *            {@link EnumRamVariables.COMBAUDRATE} .
     */
    @Annotations.RamSetter(EnumRamVariables.COMBAUDRATE)
    void setComBaudrate(HexString comBaudrate);

    /**
     * @param comBcc to be set for the RAM variable
     *            {@link EnumRamVariables.COMBCC} .
     */
    @Annotations.RamSetter(EnumRamVariables.COMBCC)
    void setComBcc(HexString comBcc);

    /**
     * @param comCount to be set for the RAM variable
     *            {@link EnumRamVariables.COMCOUNT} .
     */
    @Annotations.RamSetter(EnumRamVariables.COMCOUNT)
    void setComCount(HexString comCount);

    /**
     * @param comDetect2 to be set for the RAM variable
     *            {@link EnumRamVariables.COMDETECT2} .
     */
    @Annotations.RamSetter(EnumRamVariables.COMDETECT2)
    void setComDetect2(HexString comDetect2);

    /**
     * @param comEtx to be set for the RAM variable
     *            {@link EnumRamVariables.COMETX} .
     */
    @Annotations.RamSetter(EnumRamVariables.COMETX)
    void setComEtx(HexString comEtx);

    /**
     * @param comPeriod to be set for the RAM variable
     *            {@link EnumRamVariables.COMPERIOD} .
     */
    @Annotations.RamSetter(EnumRamVariables.COMPERIOD)
    void setComPeriod(HexString comPeriod);

    /**
     * @param comScrPlus to be set for the RAM variable
     *            {@link EnumRamVariables.COMSCRPLUS} .
     */
    @Annotations.RamSetter(EnumRamVariables.COMSCRPLUS)
    void setComScrPlus(HexString comScrPlus);

    /**
     * @param comShortCut to be set for the RAM variable
     *            {@link EnumRamVariables.COMSHORTCUT} .
     */
    @Annotations.RamSetter(EnumRamVariables.COMSHORTCUT)
    void setComShortCut(HexString comShortCut);

    /**
     * @param comSlash to be set for the RAM variable
     *            {@link EnumRamVariables.COMSLASH} .
     */
    @Annotations.RamSetter(EnumRamVariables.COMSLASH)
    void setComSlash(HexString comSlash);

    /**
     * @param comStartBit to be set for the RAM variable
     *            {@link EnumRamVariables.COMSTARTBIT} .
     */
    @Annotations.RamSetter(EnumRamVariables.COMSTARTBIT)
    void setComStartBit(HexString comStartBit);

    /**
     * @param comState to be set for the RAM variable
     *            {@link EnumRamVariables.COMSTATE} .
     */
    @Annotations.RamSetter(EnumRamVariables.COMSTATE)
    void setComState(HexString comState);

    /**
     * @param comStx to be set for the RAM variable
     *            {@link EnumRamVariables.COMSTX} .
     */
    @Annotations.RamSetter(EnumRamVariables.COMSTX)
    void setComStx(HexString comStx);

    /**
     * @param control to be set for the RAM variable
     *            {@link EnumRamVariables.CONTROL} .
     */
    @Annotations.RamSetter(EnumRamVariables.CONTROL)
    void setControl(HexString control);

    /**
     * @param controlField to be set for the RAM variable
     *            {@link EnumRamVariables.CONTROLFIELD} .
     */
    @Annotations.RamSetter(EnumRamVariables.CONTROLFIELD)
    void setControlField(HexString controlField);

    /**
     * @param crc1 to be set for the RAM variable
     *            {@link EnumRamVariables.CRC1} .
     */
    @Annotations.RamSetter(EnumRamVariables.CRC1)
    void setCrc1(HexString crc1);

    /**
     * @param crc2 to be set for the RAM variable
     *            {@link EnumRamVariables.CRC2} .
     */
    @Annotations.RamSetter(EnumRamVariables.CRC2)
    void setCrc2(HexString crc2);

    /**
     * @param crc3 to be set for the RAM variable
     *            {@link EnumRamVariables.CRC3} .
     */
    @Annotations.RamSetter(EnumRamVariables.CRC3)
    void setCrc3(HexString crc3);

    /**
     * @param crc4 to be set for the RAM variable
     *            {@link EnumRamVariables.CRC4} .
     */
    @Annotations.RamSetter(EnumRamVariables.CRC4)
    void setCrc4(HexString crc4);

    /**
     * @param crc5 to be set for the RAM variable
     *            {@link EnumRamVariables.CRC5} .
     */
    @Annotations.RamSetter(EnumRamVariables.CRC5)
    void setCrc5(HexString crc5);

    /**
     * @param crc6 to be set for the RAM variable
     *            {@link EnumRamVariables.CRC6} .
     */
    @Annotations.RamSetter(EnumRamVariables.CRC6)
    void setCrc6(HexString crc6);

    /**
     * @param currentDate to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTDATE} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTDATE)
    void setCurrentDate(HexString currentDate);

    /**
     * @param currentHist01 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST01} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST01)
    void setCurrentHist01(HexString currentHist01);

    /**
     * @param currentHist02 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST02} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST02)
    void setCurrentHist02(HexString currentHist02);

    /**
     * @param currentHist03 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST03} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST03)
    void setCurrentHist03(HexString currentHist03);

    /**
     * @param currentHist04 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST04} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST04)
    void setCurrentHist04(HexString currentHist04);

    /**
     * @param currentHist05 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST05} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST05)
    void setCurrentHist05(HexString currentHist05);

    /**
     * @param currentHist06 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST06} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST06)
    void setCurrentHist06(HexString currentHist06);

    /**
     * @param currentHist07 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST07} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST07)
    void setCurrentHist07(HexString currentHist07);

    /**
     * @param currentHist08 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST08} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST08)
    void setCurrentHist08(HexString currentHist08);

    /**
     * @param currentHist09 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST09} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST09)
    void setCurrentHist09(HexString currentHist09);

    /**
     * @param currentHist10 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST10} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST10)
    void setCurrentHist10(HexString currentHist10);

    /**
     * @param currentHist11 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST11} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST11)
    void setCurrentHist11(HexString currentHist11);

    /**
     * @param currentHist12 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST12} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST12)
    void setCurrentHist12(HexString currentHist12);

    /**
     * @param currentHist13 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST13} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST13)
    void setCurrentHist13(HexString currentHist13);

    /**
     * @param currentHist14 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST14} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST14)
    void setCurrentHist14(HexString currentHist14);

    /**
     * @param currentHist15 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST15} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST15)
    void setCurrentHist15(HexString currentHist15);

    /**
     * @param currentHist16 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST16} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST16)
    void setCurrentHist16(HexString currentHist16);

    /**
     * @param currentHist17 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST17} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST17)
    void setCurrentHist17(HexString currentHist17);

    /**
     * @param currentHist18 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST18} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST18)
    void setCurrentHist18(HexString currentHist18);

    /**
     * @param currentHist19 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST19} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST19)
    void setCurrentHist19(HexString currentHist19);

    /**
     * @param currentHist20 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST20} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST20)
    void setCurrentHist20(HexString currentHist20);

    /**
     * @param currentHist21 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST21} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST21)
    void setCurrentHist21(HexString currentHist21);

    /**
     * @param currentHist22 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST22} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST22)
    void setCurrentHist22(HexString currentHist22);

    /**
     * @param currentHist23 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST23} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST23)
    void setCurrentHist23(HexString currentHist23);

    /**
     * @param currentHist24 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST24} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST24)
    void setCurrentHist24(HexString currentHist24);

    /**
     * @param currentHist25 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST25} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST25)
    void setCurrentHist25(HexString currentHist25);

    /**
     * @param currentHist26 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST26} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST26)
    void setCurrentHist26(HexString currentHist26);

    /**
     * @param currentHist27 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST27} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST27)
    void setCurrentHist27(HexString currentHist27);

    /**
     * @param currentHist28 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST28} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST28)
    void setCurrentHist28(HexString currentHist28);

    /**
     * @param currentHist29 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST29} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST29)
    void setCurrentHist29(HexString currentHist29);

    /**
     * @param currentHist30 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST30} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST30)
    void setCurrentHist30(HexString currentHist30);

    /**
     * @param currentHist31 to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTHIST31} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTHIST31)
    void setCurrentHist31(HexString currentHist31);

    /**
     * @param currentTimeHour to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTTIMEHOUR} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTTIMEHOUR)
    void setCurrentTimeHour(HexString currentTimeHour);

    /**
     * @param currentTimeMin to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTTIMEMIN} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTTIMEMIN)
    void setCurrentTimeMin(HexString currentTimeMin);

    /**
     * @param currentTimeSec to be set for the RAM variable
     *            {@link EnumRamVariables.CURRENTTIMESEC} .
     */
    @Annotations.RamSetter(EnumRamVariables.CURRENTTIMESEC)
    void setCurrentTimeSec(HexString currentTimeSec);

    /**
     * @param devicetype to be set for the RAM variable
     *            {@link EnumRamVariables.DEVICETYPE} .
     */
    @Annotations.RamSetter(EnumRamVariables.DEVICETYPE)
    void setDevicetype(HexString devicetype);

    /**
     * @param encVersion to be set for the RAM variable
     *            {@link EnumRamVariables.ENCVERSION} .
     */
    @Annotations.RamSetter(EnumRamVariables.ENCVERSION)
    void setEncVersion(HexString encVersion);

    /**
     * @param encryptVerify to be set for the RAM variable
     *            {@link EnumRamVariables.ENCRYPTVERIFY} .
     */
    @Annotations.RamSetter(EnumRamVariables.ENCRYPTVERIFY)
    void setEncryptVerify(HexString encryptVerify);

    /**
     * @param flags to be set for the RAM variable
     *            {@link EnumRamVariables.FLAGS} .
     */
    @Annotations.RamSetter(EnumRamVariables.FLAGS)
    void setFlags(HexString flags);

    /**
     * @param hfHist01 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST01} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST01)
    void setHfHist01(HexString hfHist01);

    /**
     * @param hfHist02 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST02} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST02)
    void setHfHist02(HexString hfHist02);

    /**
     * @param hfHist03 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST03} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST03)
    void setHfHist03(HexString hfHist03);

    /**
     * @param hfHist04 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST04} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST04)
    void setHfHist04(HexString hfHist04);

    /**
     * @param hfHist05 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST05} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST05)
    void setHfHist05(HexString hfHist05);

    /**
     * @param hfHist06 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST06} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST06)
    void setHfHist06(HexString hfHist06);

    /**
     * @param hfHist07 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST07} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST07)
    void setHfHist07(HexString hfHist07);

    /**
     * @param hfHist08 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST08} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST08)
    void setHfHist08(HexString hfHist08);

    /**
     * @param hfHist09 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST09} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST09)
    void setHfHist09(HexString hfHist09);

    /**
     * @param hfHist10 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST10} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST10)
    void setHfHist10(HexString hfHist10);

    /**
     * @param hfHist11 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST11} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST11)
    void setHfHist11(HexString hfHist11);

    /**
     * @param hfHist12 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST12} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST12)
    void setHfHist12(HexString hfHist12);

    /**
     * @param hfHist13 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST13} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST13)
    void setHfHist13(HexString hfHist13);

    /**
     * @param hfHist14 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST14} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST14)
    void setHfHist14(HexString hfHist14);

    /**
     * @param hfHist15 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST15} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST15)
    void setHfHist15(HexString hfHist15);

    /**
     * @param hfHist16 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST16} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST16)
    void setHfHist16(HexString hfHist16);

    /**
     * @param hfHist17 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST17} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST17)
    void setHfHist17(HexString hfHist17);

    /**
     * @param hfHist18 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST18} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST18)
    void setHfHist18(HexString hfHist18);

    /**
     * @param hfHist19 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST19} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST19)
    void setHfHist19(HexString hfHist19);

    /**
     * @param hfHist20 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST20} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST20)
    void setHfHist20(HexString hfHist20);

    /**
     * @param hfHist21 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST21} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST21)
    void setHfHist21(HexString hfHist21);

    /**
     * @param hfHist22 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST22} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST22)
    void setHfHist22(HexString hfHist22);

    /**
     * @param hfHist23 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST23} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST23)
    void setHfHist23(HexString hfHist23);

    /**
     * @param hfHist24 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST24} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST24)
    void setHfHist24(HexString hfHist24);

    /**
     * @param hfHist25 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST25} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST25)
    void setHfHist25(HexString hfHist25);

    /**
     * @param hfHist26 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST26} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST26)
    void setHfHist26(HexString hfHist26);

    /**
     * @param hfHist27 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST27} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST27)
    void setHfHist27(HexString hfHist27);

    /**
     * @param hfHist28 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST28} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST28)
    void setHfHist28(HexString hfHist28);

    /**
     * @param hfHist29 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST29} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST29)
    void setHfHist29(HexString hfHist29);

    /**
     * @param hfHist30 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST30} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST30)
    void setHfHist30(HexString hfHist30);

    /**
     * @param hfHist31 to be set for the RAM variable
     *            {@link EnumRamVariables.HFHIST31} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFHIST31)
    void setHfHist31(HexString hfHist31);

    /**
     * @param hfKey to be set for the RAM variable
     *            {@link EnumRamVariables.HFKEY} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFKEY)
    void setHfKey(HexString hfKey);

    /**
     * @param hfLife to be set for the RAM variable
     *            {@link EnumRamVariables.HFLIFE} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFLIFE)
    void setHfLife(HexString hfLife);

    /**
     * @param hfNextDelay to be set for the RAM variable
     *            {@link EnumRamVariables.HFNEXTDELAY} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFNEXTDELAY)
    void setHfNextDelay(HexString hfNextDelay);

    /**
     * @param hfSendCount to be set for the RAM variable
     *            {@link EnumRamVariables.HFSENDCOUNT} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFSENDCOUNT)
    void setHfSendCount(HexString hfSendCount);

    /**
     * @param hfSendInit to be set for the RAM variable
     *            {@link EnumRamVariables.HFSENDINIT} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFSENDINIT)
    void setHfSendInit(HexString hfSendInit);

    /**
     * @param hfSendPeriod to be set for the RAM variable
     *            {@link EnumRamVariables.HFSENDPERIOD} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFSENDPERIOD)
    void setHfSendPeriod(HexString hfSendPeriod);

    /**
     * @param hfState to be set for the RAM variable
     *            {@link EnumRamVariables.HFSTATE} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFSTATE)
    void setHfState(HexString hfState);

    /**
     * @param hfState3Bit to be set for the RAM variable
     *            {@link EnumRamVariables.HFSTATE3BIT} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFSTATE3BIT)
    void setHfState3Bit(HexString hfState3Bit);

    /**
     * @param hfStoch to be set for the RAM variable
     *            {@link EnumRamVariables.HFSTOCH} .
     */
    @Annotations.RamSetter(EnumRamVariables.HFSTOCH)
    void setHfStoch(HexString hfStoch);

    /**
     * @param histState to be set for the RAM variable
     *            {@link EnumRamVariables.HISTSTATE} .
     */
    @Annotations.RamSetter(EnumRamVariables.HISTSTATE)
    void setHistState(HexString histState);

    /**
     * @param histType to be set for the RAM variable
     *            {@link EnumRamVariables.HISTTYPE} .
     */
    @Annotations.RamSetter(EnumRamVariables.HISTTYPE)
    void setHistType(HexString histType);

    /**
     * @param identNr to be set for the RAM variable
     *            {@link EnumRamVariables.IDENTNR} .
     */
    @Annotations.RamSetter(EnumRamVariables.IDENTNR)
    void setIdentNr(HexString identNr);

    /**
     * @param lengthField to be set for the RAM variable
     *            {@link EnumRamVariables.LENGTHFIELD} .
     */
    @Annotations.RamSetter(EnumRamVariables.LENGTHFIELD)
    void setLengthField(HexString lengthField);

    /**
     * @param lifeDaysLeft to be set for the RAM variable
     *            {@link EnumRamVariables.LIFEDAYSLEFT} .
     */
    @Annotations.RamSetter(EnumRamVariables.LIFEDAYSLEFT)
    void setLifeDaysLeft(HexString lifeDaysLeft);

    /**
     * @param linkDate to be set for the RAM variable
     *            {@link EnumRamVariables.LINKDATE} .
     */
    @Annotations.RamSetter(EnumRamVariables.LINKDATE)
    void setLinkDate(HexString linkDate);

    /**
     * @param linkTime to be set for the RAM variable
     *            {@link EnumRamVariables.LINKTIME} .
     */
    @Annotations.RamSetter(EnumRamVariables.LINKTIME)
    void setLinkTime(HexString linkTime);

    /**
     * @param loginTimeout to be set for the RAM variable
     *            {@link EnumRamVariables.LOGINTIMEOUT} .
     */
    @Annotations.RamSetter(EnumRamVariables.LOGINTIMEOUT)
    void setLoginTimeout(HexString loginTimeout);

    /**
     * @param mCCD to be set for the RAM variable
     *            {@link EnumRamVariables.MCCD} .
     */
    @Annotations.RamSetter(EnumRamVariables.MCCD)
    void setMCCd(HexString mCCD);

    /**
     * @param mCEMV to be set for the RAM variable
     *            {@link EnumRamVariables.MCEMV} .
     */
    @Annotations.RamSetter(EnumRamVariables.MCEMV)
    void setMCEmv(HexString mCEMV);

    /**
     * @param mCSCR to be set for the RAM variable
     *            {@link EnumRamVariables.MCSCR} .
     */
    @Annotations.RamSetter(EnumRamVariables.MCSCR)
    void setMCScr(HexString mCSCR);

    /**
     * @param mCSCRPLUS to be set for the RAM variable
     *            {@link EnumRamVariables.MCSCRPLUS} .
     */
    @Annotations.RamSetter(EnumRamVariables.MCSCRPLUS)
    void setMCScrPlus(HexString mCSCRPLUS);

    /**
     * @param mCONTROL to be set for the RAM variable
     *            {@link EnumRamVariables.MCONTROL} .
     */
    @Annotations.RamSetter(EnumRamVariables.MCONTROL)
    void setMControl(HexString mCONTROL);

    /**
     * @param mANUFACTURER to be set for the RAM variable
     *            {@link EnumRamVariables.MANUFACTURER} .
     */
    @Annotations.RamSetter(EnumRamVariables.MANUFACTURER)
    void setManufacturer(HexString mANUFACTURER);

    /**
     * @param mASTERPASSWORT to be set for the RAM variable
     *            {@link EnumRamVariables.MASTER_PASSWORT} .
     */
    @Annotations.RamSetter(EnumRamVariables.MASTER_PASSWORT)
    void setMasterPasswort(HexString mASTERPASSWORT);

    /**
     * @param oPTOBUF01 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF01} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF01)
    void setOptoBuf01(HexString oPTOBUF01);

    /**
     * @param oPTOBUF02 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF02} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF02)
    void setOptoBuf02(HexString oPTOBUF02);

    /**
     * @param oPTOBUF03 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF03} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF03)
    void setOptoBuf03(HexString oPTOBUF03);

    /**
     * @param oPTOBUF04 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF04} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF04)
    void setOptoBuf04(HexString oPTOBUF04);

    /**
     * @param oPTOBUF05 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF05} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF05)
    void setOptoBuf05(HexString oPTOBUF05);

    /**
     * @param oPTOBUF06 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF06} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF06)
    void setOptoBuf06(HexString oPTOBUF06);

    /**
     * @param oPTOBUF07 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF07} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF07)
    void setOptoBuf07(HexString oPTOBUF07);

    /**
     * @param oPTOBUF08 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF08} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF08)
    void setOptoBuf08(HexString oPTOBUF08);

    /**
     * @param oPTOBUF09 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF09} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF09)
    void setOptoBuf09(HexString oPTOBUF09);

    /**
     * @param oPTOBUF10 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF10} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF10)
    void setOptoBuf10(HexString oPTOBUF10);

    /**
     * @param oPTOBUF11 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF11} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF11)
    void setOptoBuf11(HexString oPTOBUF11);

    /**
     * @param oPTOBUF12 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF12} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF12)
    void setOptoBuf12(HexString oPTOBUF12);

    /**
     * @param oPTOBUF13 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF13} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF13)
    void setOptoBuf13(HexString oPTOBUF13);

    /**
     * @param oPTOBUF14 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF14} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF14)
    void setOptoBuf14(HexString oPTOBUF14);

    /**
     * @param oPTOBUF15 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF15} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF15)
    void setOptoBuf15(HexString oPTOBUF15);

    /**
     * @param oPTOBUF16 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF16} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF16)
    void setOptoBuf16(HexString oPTOBUF16);

    /**
     * @param oPTOBUF17 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF17} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF17)
    void setOptoBuf17(HexString oPTOBUF17);

    /**
     * @param oPTOBUF18 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF18} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF18)
    void setOptoBuf18(HexString oPTOBUF18);

    /**
     * @param oPTOBUF19 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF19} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF19)
    void setOptoBuf19(HexString oPTOBUF19);

    /**
     * @param oPTOBUF20 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF20} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF20)
    void setOptoBuf20(HexString oPTOBUF20);

    /**
     * @param oPTOBUF21 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF21} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF21)
    void setOptoBuf21(HexString oPTOBUF21);

    /**
     * @param oPTOBUF22 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF22} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF22)
    void setOptoBuf22(HexString oPTOBUF22);

    /**
     * @param oPTOBUF23 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF23} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF23)
    void setOptoBuf23(HexString oPTOBUF23);

    /**
     * @param oPTOBUF24 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF24} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF24)
    void setOptoBuf24(HexString oPTOBUF24);

    /**
     * @param oPTOBUF25 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF25} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF25)
    void setOptoBuf25(HexString oPTOBUF25);

    /**
     * @param oPTOBUF26 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF26} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF26)
    void setOptoBuf26(HexString oPTOBUF26);

    /**
     * @param oPTOBUF27 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF27} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF27)
    void setOptoBuf27(HexString oPTOBUF27);

    /**
     * @param oPTOBUF28 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF28} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF28)
    void setOptoBuf28(HexString oPTOBUF28);

    /**
     * @param oPTOBUF29 to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUF29} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUF29)
    void setOptoBuf29(HexString oPTOBUF29);

    /**
     * @param oPTOBUFFER to be set for the RAM variable
     *            {@link EnumRamVariables.OPTOBUFFER} .
     */
    @Annotations.RamSetter(EnumRamVariables.OPTOBUFFER)
    void setOptoBuffer(HexString oPTOBUFFER);

    /**
     * @param pRODUCTIONNUMBER to be set for the RAM variable
     *            {@link EnumRamVariables.PRODUCTIONNUMBER} .
     */
    @Annotations.RamSetter(EnumRamVariables.PRODUCTIONNUMBER)
    void setProductionNumber(HexString pRODUCTIONNUMBER);

    /**
     * @param rELEASEMAIN to be set for the RAM variable
     *            {@link EnumRamVariables.RELEASEMAIN} .
     */
    @Annotations.RamSetter(EnumRamVariables.RELEASEMAIN)
    void setReleaseMain(HexString rELEASEMAIN);

    /**
     * @param rELEASEPATCH to be set for the RAM variable
     *            {@link EnumRamVariables.RELEASEPATCH} .
     */
    @Annotations.RamSetter(EnumRamVariables.RELEASEPATCH)
    void setReleasePatch(HexString rELEASEPATCH);

    /**
     * @param rELEASESUB to be set for the RAM variable
     *            {@link EnumRamVariables.RELEASESUB} .
     */
    @Annotations.RamSetter(EnumRamVariables.RELEASESUB)
    void setReleaseSub(HexString rELEASESUB);

    /**
     * @param rELEASETYPE to be set for the RAM variable
     *            {@link EnumRamVariables.RELEASETYPE} .
     */
    @Annotations.RamSetter(EnumRamVariables.RELEASETYPE)
    void setReleaseType(HexString rELEASETYPE);

    /**
     * @param rESETSTATE to be set for the RAM variable
     *            {@link EnumRamVariables.RESETSTATE} .
     */
    @Annotations.RamSetter(EnumRamVariables.RESETSTATE)
    void setResetState(HexString rESETSTATE);

    /**
     * @param sTACK00 to be set for the RAM variable
     *            {@link EnumRamVariables.STACK00} .
     */
    @Annotations.RamSetter(EnumRamVariables.STACK00)
    void setStack00(HexString sTACK00);

    /**
     * @param sTACK01 to be set for the RAM variable
     *            {@link EnumRamVariables.STACK01} .
     */
    @Annotations.RamSetter(EnumRamVariables.STACK01)
    void setStack01(HexString sTACK01);

    /**
     * @param sTACK02 to be set for the RAM variable
     *            {@link EnumRamVariables.STACK02} .
     */
    @Annotations.RamSetter(EnumRamVariables.STACK02)
    void setStack02(HexString sTACK02);

    /**
     * @param sTACK03 to be set for the RAM variable
     *            {@link EnumRamVariables.STACK03} .
     */
    @Annotations.RamSetter(EnumRamVariables.STACK03)
    void setStack03(HexString sTACK03);

    /**
     * @param sTACK04 to be set for the RAM variable
     *            {@link EnumRamVariables.STACK04} .
     */
    @Annotations.RamSetter(EnumRamVariables.STACK04)
    void setStack04(HexString sTACK04);

    /**
     * @param sTACK05 to be set for the RAM variable
     *            {@link EnumRamVariables.STACK05} .
     */
    @Annotations.RamSetter(EnumRamVariables.STACK05)
    void setStack05(HexString sTACK05);

    /**
     * @param sTACK06 to be set for the RAM variable
     *            {@link EnumRamVariables.STACK06} .
     */
    @Annotations.RamSetter(EnumRamVariables.STACK06)
    void setStack06(HexString sTACK06);

    /**
     * @param sTACK07 to be set for the RAM variable
     *            {@link EnumRamVariables.STACK07} .
     */
    @Annotations.RamSetter(EnumRamVariables.STACK07)
    void setStack07(HexString sTACK07);

    /**
     * @param sTACK08 to be set for the RAM variable
     *            {@link EnumRamVariables.STACK08} .
     */
    @Annotations.RamSetter(EnumRamVariables.STACK08)
    void setStack08(HexString sTACK08);

    /**
     * @param sTACK09 to be set for the RAM variable
     *            {@link EnumRamVariables.STACK09} .
     */
    @Annotations.RamSetter(EnumRamVariables.STACK09)
    void setStack09(HexString sTACK09);

    /**
     * @param sTACK10 to be set for the RAM variable
     *            {@link EnumRamVariables.STACK10} .
     */
    @Annotations.RamSetter(EnumRamVariables.STACK10)
    void setStack10(HexString sTACK10);

    /**
     * @param sTACK11 to be set for the RAM variable
     *            {@link EnumRamVariables.STACK11} .
     */
    @Annotations.RamSetter(EnumRamVariables.STACK11)
    void setStack11(HexString sTACK11);

    /**
     * @param sTACK12 to be set for the RAM variable
     *            {@link EnumRamVariables.STACK12} .
     */
    @Annotations.RamSetter(EnumRamVariables.STACK12)
    void setStack12(HexString sTACK12);

    /**
     * @param sTACK13 to be set for the RAM variable
     *            {@link EnumRamVariables.STACK13} .
     */
    @Annotations.RamSetter(EnumRamVariables.STACK13)
    void setStack13(HexString sTACK13);

    /**
     * @param sTACK14 to be set for the RAM variable
     *            {@link EnumRamVariables.STACK14} .
     */
    @Annotations.RamSetter(EnumRamVariables.STACK14)
    void setStack14(HexString sTACK14);

    /**
     * @param sTACK15 to be set for the RAM variable
     *            {@link EnumRamVariables.STACK15} .
     */
    @Annotations.RamSetter(EnumRamVariables.STACK15)
    void setStack15(HexString sTACK15);

    /**
     * @param sTACK16 to be set for the RAM variable
     *            {@link EnumRamVariables.STACK16} .
     */
    @Annotations.RamSetter(EnumRamVariables.STACK16)
    void setStack16(HexString sTACK16);

    /**
     * @param sTACK17 to be set for the RAM variable
     *            {@link EnumRamVariables.STACK17} .
     */
    @Annotations.RamSetter(EnumRamVariables.STACK17)
    void setStack17(HexString sTACK17);

    /**
     * @param sTACKMARK to be set for the RAM variable
     *            {@link EnumRamVariables.STACKMARK} .
     */
    @Annotations.RamSetter(EnumRamVariables.STACKMARK)
    void setStackMark(HexString sTACKMARK);

    /**
     * @param sWPATCHCOM to be set for the RAM variable
     *            {@link EnumRamVariables.SWPATCHCOM} .
     */
    @Annotations.RamSetter(EnumRamVariables.SWPATCHCOM)
    void setSwPatchCom(HexString sWPATCHCOM);

    /**
     * @param sWPATCHHFTX to be set for the RAM variable
     *            {@link EnumRamVariables.SWPATCHHFTX} .
     */
    @Annotations.RamSetter(EnumRamVariables.SWPATCHHFTX)
    void setSwPatchHfTx(HexString sWPATCHHFTX);

    /**
     * @param sWPATCHIOS to be set for the RAM variable
     *            {@link EnumRamVariables.SWPATCHIOS} .
     */
    @Annotations.RamSetter(EnumRamVariables.SWPATCHIOS)
    void setSwPatchIos(HexString sWPATCHIOS);

    /**
     * @param sWPATCHIRDA to be set for the RAM variable
     *            {@link EnumRamVariables.SWPATCHIRDA} .
     */
    @Annotations.RamSetter(EnumRamVariables.SWPATCHIRDA)
    void setSwPatchIrda(HexString sWPATCHIRDA);

    /**
     * @param sWPATCHMAIN to be set for the RAM variable
     *            {@link EnumRamVariables.SWPATCHMAIN} .
     */
    @Annotations.RamSetter(EnumRamVariables.SWPATCHMAIN)
    void setSwPatchMain(HexString sWPATCHMAIN);

    /**
     * @param sWPATCHSCAN to be set for the RAM variable
     *            {@link EnumRamVariables.SWPATCHSCAN} .
     */
    @Annotations.RamSetter(EnumRamVariables.SWPATCHSCAN)
    void setSwPatchScan(HexString sWPATCHSCAN);

    /**
     * @param sWPATCHTASK to be set for the RAM variable
     *            {@link EnumRamVariables.SWPATCHTASK} .
     */
    @Annotations.RamSetter(EnumRamVariables.SWPATCHTASK)
    void setSwPatchTask(HexString sWPATCHTASK);

    /**
     * @param sWPATCHTIME to be set for the RAM variable
     *            {@link EnumRamVariables.SWPATCHTIME} .
     */
    @Annotations.RamSetter(EnumRamVariables.SWPATCHTIME)
    void setSwPatchTime(HexString sWPATCHTIME);

    /**
     * @param tASKENABLE to be set for the RAM variable
     *            {@link EnumRamVariables.TASKENABLE} .
     */
    @Annotations.RamSetter(EnumRamVariables.TASKENABLE)
    void setTaskEnable(HexString tASKENABLE);

    /**
     * @param uSERPASSWORD to be set for the RAM variable
     *            {@link EnumRamVariables.USERPASSWORD} .
     */
    @Annotations.RamSetter(EnumRamVariables.USERPASSWORD)
    void setUserPassword(HexString uSERPASSWORD);

    /**
     * @param vIF to be set for the RAM variable
     *            {@link EnumRamVariables.VIF} .
     */
    @Annotations.RamSetter(EnumRamVariables.VIF)
    void setVIF(HexString vIF);

    /**
     * @param vALUEA to be set for the RAM variable
     *            {@link EnumRamVariables.VALUEA} .
     */
    @Annotations.RamSetter(EnumRamVariables.VALUEA)
    void setValueA(HexString vALUEA);

    /**
     * @param vALUEB to be set for the RAM variable
     *            {@link EnumRamVariables.VALUEB} .
     */
    @Annotations.RamSetter(EnumRamVariables.VALUEB)
    void setValueB(HexString vALUEB);

    /**
     * @param vALUEC to be set for the RAM variable
     *            {@link EnumRamVariables.VALUEC} .
     */
    @Annotations.RamSetter(EnumRamVariables.VALUEC)
    void setValueC(HexString vALUEC);

    /**
     * @param vALUED to be set for the RAM variable
     *            {@link EnumRamVariables.VALUED} .
     */
    @Annotations.RamSetter(EnumRamVariables.VALUED)
    void setValueD(HexString vALUED);

    /**
     * @param vALUEHIST to be set for the RAM variable
     *            {@link EnumRamVariables.VALUEHIST} .
     */
    @Annotations.RamSetter(EnumRamVariables.VALUEHIST)
    void setValueHist(HexString vALUEHIST);

    /**
     * @param vERSION to be set for the RAM variable
     *            {@link EnumRamVariables.VERSION} .
     */
    @Annotations.RamSetter(EnumRamVariables.VERSION)
    void setVersion(HexString vERSION);

}
