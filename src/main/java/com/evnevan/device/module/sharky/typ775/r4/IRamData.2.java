package com.evnevan.device.module.sharky.typ775.r4;

import static com.evnevan.device.module.sharky.typ775.r4.EnumRamVariables.*;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.evnevan.device.module.sharky.typ775.r4.Annotations.RamGetter;

/**
 * This interface contains the variable structure of the byte dump of Sharky 775 and allows to have direct access to it.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables>
{
	@RamGetter(EEH2TAB4)
	HexString getEEH2TAB4();
	@RamGetter(EEH2TAB5)
	HexString getEEH2TAB5();
	@RamGetter(EEH2TAB6)
	HexString getEEH2TAB6();
	@RamGetter(EEH2TAB7)
	HexString getEEH2TAB7();
	@RamGetter(EEH2TAB8)
	HexString getEEH2TAB8();
	@RamGetter(EEH2TAB9)
	HexString getEEH2TAB9();

	/**
	 * Entries follow the ASCII order of the variable name, grouped by leading prefix with a blank
	 * line between groups. For example, "HFCH01MSPH" sorts before "HFCH0INT" because '1' comes
	 * before 'I', and "IN0CNT2" sorts before "IN0CNTF". Insert new getters at their sorted
	 * position so each variable is easy to locate.
	 */
	@RamGetter(EEH2VOLL)
	HexString getEEH2VOLL();
	@RamGetter(EEH3MODE)
	HexString getEEH3MODE();
	@RamGetter(EEH3PTR)
	HexString getEEH3PTR();
	@RamGetter(EEH3PTRMAX)
	HexString getEEH3PTRMAX();
	@RamGetter(EEH3VOLL)
	HexString getEEH3VOLL();
	@RamGetter(EEH4MODE)
	HexString getEEH4MODE();
	@RamGetter(EEH4PTR)
	HexString getEEH4PTR();
	@RamGetter(EEH4PTRMAX)
	HexString getEEH4PTRMAX();
	@RamGetter(EEH4VOLL)
	HexString getEEH4VOLL();

	/**
	 * Every getter returns a HexString, and none of them converts the value to a number, flag or
	 * unit. Any decoding of width, byte order or scaling is left to the caller that reads the
	 * value.
	 */
	@RamGetter(EICHAK)
	HexString getEICHAK();
	@RamGetter(EICHAK2)
	HexString getEICHAK2();
	@RamGetter(EICHAK5)
	HexString getEICHAK5();
	@RamGetter(EICHAK6)
	HexString getEICHAK6();
	@RamGetter(EICHCNT)
	HexString getEICHCNT();
	@RamGetter(EICHCNT6)
	HexString getEICHCNT6();
	@RamGetter(EICHLOOP)
	HexString getEICHLOOP();
	@RamGetter(EICHM5A)
	HexString getEICHM5A();
	@RamGetter(EICHMODE)
	HexString getEICHMODE();
	@RamGetter(EICHOK)
	HexString getEICHOK();
	@RamGetter(EICHSTAR)
	HexString getEICHSTAR();
	@RamGetter(EICHT1HZ)
	HexString getEICHT1HZ();
	@RamGetter(EICHV8HZ)
	HexString getEICHV8HZ();
	@RamGetter(EICHWERT)
	HexString getEICHWERT();

	@RamGetter(EMPFZ0)
	HexString getEMPFZ0();
	@RamGetter(EMPFZKCE)
	HexString getEMPFZKCE();
	@RamGetter(EMPFZKCQ)
	HexString getEMPFZKCQ();
	@RamGetter(EMPFZKOR)
	HexString getEMPFZKOR();

	@RamGetter(ENAKCM)
	HexString getENAKCM();
	@RamGetter(ENAKDEF)
	HexString getENAKDEF();
	@RamGetter(ENAKEN)
	HexString getENAKEN();
	@RamGetter(ENAKGM)
	HexString getENAKGM();
	@RamGetter(ENAKSW)
	HexString getENAKSW();
	@RamGetter(ENAKSWO)
	HexString getENAKSWO();
	@RamGetter(ENAKTFSW)
	HexString getENAKTFSW();
	@RamGetter(ENPMAX)
	HexString getENPMAX();
	@RamGetter(ENPULSIN)
	HexString getENPULSIN();
	@RamGetter(ENTHFE)
	HexString getENTHFE();
	@RamGetter(ENTHRE)
	HexString getENTHRE();

	@RamGetter(ERNEW)
	HexString getERNEW();
	@RamGetter(ERR1NTZ)
	HexString getERR1NTZ();
	@RamGetter(ERR1PER)
	HexString getERR1PER();
	@RamGetter(ERR4PER)
	HexString getERR4PER();
	@RamGetter(ERRHOUR)
	HexString getERRHOUR();

	@RamGetter(FIXTVN)
	HexString getFIXTVN();

	@RamGetter(GLYKOLDK0)
	HexString getGLYKOLDK0();
	@RamGetter(GLYKOLDK1)
	HexString getGLYKOLDK1();
	@RamGetter(GLYKOLDTNORM)
	HexString getGLYKOLDTNORM();
	@RamGetter(GLYKOLEK0)
	HexString getGLYKOLEK0();
	@RamGetter(GLYKOLEK1)
	HexString getGLYKOLEK1();
	@RamGetter(GLYKOLEK2)
	HexString getGLYKOLEK2();
	@RamGetter(GLYKOLREGULIER)
	HexString getGLYKOLREGULIER();
	@RamGetter(GLYKOLTEXT1)
	HexString getGLYKOLTEXT1();
	@RamGetter(GLYKOLTEXT2)
	HexString getGLYKOLTEXT2();

	@RamGetter(HFBLCNT)
	HexString getHFBLCNT();
	@RamGetter(HFCH01MSPH)
	HexString getHFCH01MSPH();
	@RamGetter(HFCH0INT)
	HexString getHFCH0INT();
	@RamGetter(HFCH1INT)
	HexString getHFCH1INT();
	@RamGetter(HFCH2INT)
	HexString getHFCH2INT();
	@RamGetter(HFCH2MSPH)
	HexString getHFCH2MSPH();
	@RamGetter(HFCH2SLOT)
	HexString getHFCH2SLOT();
	@RamGetter(HFCHANNEL)
	HexString getHFCHANNEL();
	@RamGetter(HFCRYPT)
	HexString getHFCRYPT();
	@RamGetter(HFDUTYC01)
	HexString getHFDUTYC01();
	@RamGetter(HFKEYOMS1)
	HexString getHFKEYOMS1();
	@RamGetter(HFKEYOMS2)
	HexString getHFKEYOMS2();
	@RamGetter(HFKEYOMS3)
	HexString getHFKEYOMS3();
	@RamGetter(HFKEYOMS4)
	HexString getHFKEYOMS4();
	@RamGetter(HFKEYOMS5)
	HexString getHFKEYOMS5();
	@RamGetter(HFKEYOMS6)
	HexString getHFKEYOMS6();
	@RamGetter(HFKEYOMS7)
	HexString getHFKEYOMS7();
	@RamGetter(HFKEYOMS8)
	HexString getHFKEYOMS8();
	@RamGetter(HFKEYRD1)
	HexString getHFKEYRD1();
	@RamGetter(HFKEYRD2)
	HexString getHFKEYRD2();
	@RamGetter(HFKEYRD3)
	HexString getHFKEYRD3();
	@RamGetter(HFKEYRD4)
	HexString getHFKEYRD4();
	@RamGetter(HFMCH0MOF)
	HexString getHFMCH0MOF();
	@RamGetter(HFMCH0OMF)
	HexString getHFMCH0OMF();
	@RamGetter(HFMCH0STF)
	HexString getHFMCH0STF();
	@RamGetter(HFMCH0SYF)
	HexString getHFMCH0SYF();
	@RamGetter(HFMCH2S6)
	HexString getHFMCH2S6();
	@RamGetter(HFMCH2STF)
	HexString getHFMCH2STF();
	@RamGetter(HFMODE)
	HexString getHFMODE();
	@RamGetter(HFOM)
	HexString getHFOM();
	@RamGetter(HFOMSPROFA)
	HexString getHFOMSPROFA();
	@RamGetter(HFPERMIN)
	HexString getHFPERMIN();
	@RamGetter(HFPLLINT0)
	HexString getHFPLLINT0();
	@RamGetter(HFPSCOUNT)
	HexString getHFPSCOUNT();
	@RamGetter(HFPSDELAY)
	HexString getHFPSDELAY();
	@RamGetter(HFQUEUE)
	HexString getHFQUEUE();
	@RamGetter(HFR4CID)
	HexString getHFR4CID();
	@RamGetter(HFSYCAL)
	HexString getHFSYCAL();
	@RamGetter(HFSYNC)
	HexString getHFSYNC();
	@RamGetter(HFTELTYPE)
	HexString getHFTELTYPE();
	@RamGetter(HFTXMODE)
	HexString getHFTXMODE();
	@RamGetter(HFWAITICH0)
	HexString getHFWAITICH0();
	@RamGetter(HFWAITICH1)
	HexString getHFWAITICH1();
	@RamGetter(HFWAITICH2)
	HexString getHFWAITICH2();
	@RamGetter(HFWAITSCH0)
	HexString getHFWAITSCH0();
	@RamGetter(HFWAITSCH2)
	HexString getHFWAITSCH2();

	@RamGetter(HST)
	HexString getHST();

	@RamGetter(HWOHF434)
	HexString getHWOHF434();
	@RamGetter(HWOHF868)
	HexString getHWOHF868();
	@RamGetter(HWOUS)
	HexString getHWOUS();

	@RamGetter(HYSTAK)
	HexString getHYSTAK();

	/**
	 * ID resolves to the EnumRamVariables constant through the static import. Another statically
	 * imported type with a member of the same name would make this reference ambiguous.
	 */
	@RamGetter(ID)
	HexString getID();

	@RamGetter(IMPCNT1)
	HexString getIMPCNT1();
	@RamGetter(IMPCNT1K)
	HexString getIMPCNT1K();
	@RamGetter(IMPCNT1PC)
	HexString getIMPCNT1PC();
	@RamGetter(IMPCNT1PR)
	HexString getIMPCNT1PR();
	@RamGetter(IMPCNT2)
	HexString getIMPCNT2();
	@RamGetter(IMPCNT2PC)
	HexString getIMPCNT2PC();
	@RamGetter(IMPCNT2PR)
	HexString getIMPCNT2PR();
	@RamGetter(IMPIN1CLR)
	HexString getIMPIN1CLR();
	@RamGetter(IMPIN1DEF)
	HexString getIMPIN1DEF();
	@RamGetter(IMPIN1E)
	HexString getIMPIN1E();
	@RamGetter(IMPIN1K)
	HexString getIMPIN1K();
	@RamGetter(IMPIN1PL)
	HexString getIMPIN1PL();
	@RamGetter(IMPIN2CLR)
	HexString getIMPIN2CLR();
	@RamGetter(IMPIN2DEF)
	HexString getIMPIN2DEF();
	@RamGetter(IMPIN2E)
	HexString getIMPIN2E();
	@RamGetter(IMPIN2K)
	HexString getIMPIN2K();
	@RamGetter(IMPIN2PL)
	HexString getIMPIN2PL();
	@RamGetter(IN0C1TL)
	HexString getIN0C1TL();
	@RamGetter(IN0C2TH)
	HexString getIN0C2TH();
	@RamGetter(IN0C2TL)
	HexString getIN0C2TL();
	@RamGetter(IN0CNT1)
	HexString getIN0CNT1();
	@RamGetter(IN0CNT2)
	HexString getIN0CNT2();
	@RamGetter(IN0CNTF)
	HexString getIN0CNTF();
	@RamGetter(IN0CNTQ)
	HexString getIN0CNTQ();
	@RamGetter(IN0CQTH)
	HexString getIN0CQTH();
	@RamGetter(IN0CQTL)
	HexString getIN0CQTL();
	@RamGetter(IN0DENOMV)
	HexString getIN0DENOMV();

	@RamGetter(INTMAX)
	HexString getINTMAX();

	@RamGetter(KA)
	HexString getKA();
	@RamGetter(KB)
	HexString getKB();
	@RamGetter(KEITA)
	HexString getKEITA();
	@RamGetter(KEITAPL1)
	HexString getKEITAPL1();
	@RamGetter(KENNDT0)
	HexString getKENNDT0();
	@RamGetter(KENNDT1)
	HexString getKENNDT1();
	@RamGetter(KENNDT2)
	HexString getKENNDT2();
	@RamGetter(KENNDT3)
	HexString getKENNDT3();
	@RamGetter(KENNDT4)
	HexString getKENNDT4();
	@RamGetter(KENNDT5)
	HexString getKENNDT5();
	@RamGetter(KENNDT6)
	HexString getKENNDT6();
	@RamGetter(KENNDT7)
	HexString getKENNDT7();
	@RamGetter(KENNDT8)
	HexString getKENNDT8();
	@RamGetter(KENNT0)
	HexString getKENNT0();
	@RamGetter(KENNT1)
	HexString getKENNT1();
	@RamGetter(KENNT2)
	HexString getKENNT2();
	@RamGetter(KENNT3)
	HexString getKENNT3();
	@RamGetter(KENNT4)
	HexString getKENNT4();
	@RamGetter(KENNT5)
	HexString getKENNT5();
	@RamGetter(KENNT6)
	HexString getKENNT6();
	@RamGetter(KENNT7)
	HexString getKENNT7();
	@RamGetter(KENNT8)
	HexString getKENNT8();
	@RamGetter(KENNT9)
	HexString getKENNT9();
	@RamGetter(KOMMAE)
	HexString getKOMMAE();
	@RamGetter(KOMMAP)
	HexString getKOMMAP();
	@RamGetter(KOMMAQ)
	HexString getKOMMAQ();
	@RamGetter(KOMMAV)
	HexString getKOMMAV();

	@RamGetter(KTD)
	HexString getKTD();
	@RamGetter(KTRF)
	HexString getKTRF();

	@RamGetter(LAGERM)
	HexString getLAGERM();
	@RamGetter(LAGMEN)
	HexString getLAGMEN();

	@RamGetter(LCDOFF)
	HexString getLCDOFF();

	@RamGetter(LDAL1)
	HexString getLDAL1();
	@RamGetter(LDAL2)
	HexString getLDAL2();

	@RamGetter(LDALHOLD)
	HexString getLDALHOLD();

	@RamGetter(LDALPC)
	HexString getLDALPC();
	@RamGetter(LDALPP)
	HexString getLDALPP();

	@RamGetter(LDALTC)
	HexString getLDALTC();
	@RamGetter(LDALTP)
	HexString getLDALTP();

	@RamGetter(LDHERR1)
	HexString getLDHERR1();
	@RamGetter(LDHERR2)
	HexString getLDHERR2();
	@RamGetter(LDHMODE1)
	HexString getLDHMODE1();
	@RamGetter(LDHMODE2)
	HexString getLDHMODE2();
	@RamGetter(LDHNV)
	HexString getLDHNV();
	@RamGetter(LDHOFF)
	HexString getLDHOFF();

	@RamGetter(LDHPWERT)
	HexString getLDHPWERT();
	@RamGetter(LDHQ)
	HexString getLDHQ();
	@RamGetter(LDHQPVMT)
	HexString getLDHQPVMT();

	@RamGetter(LDHRVOL)
	HexString getLDHRVOL();
	@RamGetter(LDHRVOR)
	HexString getLDHRVOR();

	@RamGetter(LDHTIME)
	HexString getLDHTIME();
	@RamGetter(LDHTIMEP)
	HexString getLDHTIMEP();

	@RamGetter(LDHVVOL)
	HexString getLDHVVOL();
	@RamGetter(LDHVVOR)
	HexString getLDHVVOR();

	@RamGetter(LDRESET)
	HexString getLDRESET();

	@RamGetter(LDV1EP)
	HexString getLDV1EP();
	@RamGetter(LDV1ERR)
	HexString getLDV1ERR();
	@RamGetter(LDV1SC)
	HexString getLDV1SC();
	@RamGetter(LDV1ST)
	HexString getLDV1ST();
}
