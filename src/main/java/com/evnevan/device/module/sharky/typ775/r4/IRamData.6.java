package com.evnevan.device.module.sharky.typ775.r4;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

// Declares the RAM setters for the sharky 775 r4 register set.
public interface IRamData extends IGenericRamData< EnumRamVariables>
{
	/**
	 * Each setter is tied to its register by the EnumRamVariables constant in its annotation, not
	 * by its method name. Renaming a method leaves the binding alone, but changing the annotation
	 * argument moves the write to a different register. The type parameter of IGenericRamData is
	 * the same enum, so every annotation argument here must be a constant of EnumRamVariables.
	 */
	@Annotations.RamSetter( EnumRamVariables.EBOTXTHOT3)
	void setEBOTXTHOT3( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EBOTXTHOT4)
	void setEBOTXTHOT4( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EBOTXTHOT5)
	void setEBOTXTHOT5( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EBOTXTHOT6)
	void setEBOTXTHOT6( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EBOTXTHOT7)
	void setEBOTXTHOT7( HexString value );
	/**
	 * EEH0 has MODE, PTR and VOLL setters but no PTRMAX or table setters, unlike EEH1 to EEH4.
	 */
	@Annotations.RamSetter( EnumRamVariables.EEH0MODE)
	void setEEH0MODE( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH0PTR)
	void setEEH0PTR( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH0VOLL)
	void setEEH0VOLL( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1MODE)
	void setEEH1MODE( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1PTR)
	void setEEH1PTR( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1PTRMAX)
	void setEEH1PTRMAX( HexString value );
	/**
	 * EEH1TAB is a constant of its own, separate from the indexed slots TAB0 to TAB24 that follow.
	 */
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB)
	void setEEH1TAB( HexString value );
	/**
	 * The EEH1 table has 25 indexed slots, TAB0 through TAB24. Text sorting puts TAB10 to TAB19
	 * between TAB1 and TAB2, and TAB20 to TAB24 before TAB3. Place new slots by the same rule so
	 * the sequence stays easy to check.
	 */
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB0)
	void setEEH1TAB0( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB1)
	void setEEH1TAB1( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB10)
	void setEEH1TAB10( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB11)
	void setEEH1TAB11( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB12)
	void setEEH1TAB12( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB13)
	void setEEH1TAB13( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB14)
	void setEEH1TAB14( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB15)
	void setEEH1TAB15( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB16)
	void setEEH1TAB16( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB17)
	void setEEH1TAB17( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB18)
	void setEEH1TAB18( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB19)
	void setEEH1TAB19( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB2)
	void setEEH1TAB2( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB20)
	void setEEH1TAB20( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB21)
	void setEEH1TAB21( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB22)
	void setEEH1TAB22( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB23)
	void setEEH1TAB23( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB24)
	void setEEH1TAB24( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB3)
	void setEEH1TAB3( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB4)
	void setEEH1TAB4( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB5)
	void setEEH1TAB5( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB6)
	void setEEH1TAB6( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB7)
	void setEEH1TAB7( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB8)
	void setEEH1TAB8( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1TAB9)
	void setEEH1TAB9( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH1VOLL)
	void setEEH1VOLL( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2MODE)
	void setEEH2MODE( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2PTR)
	void setEEH2PTR( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2PTRMAX)
	void setEEH2PTRMAX( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB)
	void setEEH2TAB( HexString value );
	/**
	 * The EEH2 table has the same shape as EEH1: slots 0 to 24, 25 in all, in the same text order.
	 * Keep the two tables in step when adding or removing a slot.
	 */
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB0)
	void setEEH2TAB0( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB1)
	void setEEH2TAB1( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB10)
	void setEEH2TAB10( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB11)
	void setEEH2TAB11( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB12)
	void setEEH2TAB12( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB13)
	void setEEH2TAB13( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB14)
	void setEEH2TAB14( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB15)
	void setEEH2TAB15( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB16)
	void setEEH2TAB16( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB17)
	void setEEH2TAB17( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB18)
	void setEEH2TAB18( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB19)
	void setEEH2TAB19( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB2)
	void setEEH2TAB2( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB20)
	void setEEH2TAB20( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB21)
	void setEEH2TAB21( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB22)
	void setEEH2TAB22( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB23)
	void setEEH2TAB23( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB24)
	void setEEH2TAB24( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB3)
	void setEEH2TAB3( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB4)
	void setEEH2TAB4( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB5)
	void setEEH2TAB5( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB6)
	void setEEH2TAB6( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB7)
	void setEEH2TAB7( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB8)
	void setEEH2TAB8( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2TAB9)
	void setEEH2TAB9( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH2VOLL)
	void setEEH2VOLL( HexString value );
	/**
	 * EEH3 and EEH4 each have MODE, PTR, PTRMAX and VOLL but no indexed TAB setters, unlike EEH1
	 * and EEH2.
	 */
	@Annotations.RamSetter( EnumRamVariables.EEH3MODE)
	void setEEH3MODE( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH3PTR)
	void setEEH3PTR( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH3PTRMAX)
	void setEEH3PTRMAX( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH3VOLL)
	void setEEH3VOLL( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH4MODE)
	void setEEH4MODE( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH4PTR)
	void setEEH4PTR( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH4PTRMAX)
	void setEEH4PTRMAX( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EEH4VOLL)
	void setEEH4VOLL( HexString value );
	/**
	 * The numbered EICHAK variants here are 2, 5 and 6 only. Sorting by name places them right
	 * after the plain EICHAK.
	 */
	@Annotations.RamSetter( EnumRamVariables.EICHAK)
	void setEICHAK( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHAK2)
	void setEICHAK2( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHAK5)
	void setEICHAK5( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHAK6)
	void setEICHAK6( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHCNT)
	void setEICHCNT( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHCNT6)
	void setEICHCNT6( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHLOOP)
	void setEICHLOOP( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHM5A)
	void setEICHM5A( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHMODE)
	void setEICHMODE( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHOK)
	void setEICHOK( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHSTAR)
	void setEICHSTAR( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHT1HZ)
	void setEICHT1HZ( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHV8HZ)
	void setEICHV8HZ( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EICHWERT)
	void setEICHWERT( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EMPFZ0)
	void setEMPFZ0( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EMPFZKCE)
	void setEMPFZKCE( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EMPFZKCQ)
	void setEMPFZKCQ( HexString value );
	@Annotations.RamSetter( EnumRamVariables.EMPFZKOR)
	void setEMPFZKOR( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ENAKCM)
	void setENAKCM( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ENAKDEF)
	void setENAKDEF( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ENAKEN)
	void setENAKEN( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ENAKGM)
	void setENAKGM( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ENAKSW)
	void setENAKSW( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ENAKSWO)
	void setENAKSWO( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ENAKTFSW)
	void setENAKTFSW( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ENPMAX)
	void setENPMAX( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ENPULSIN)
	void setENPULSIN( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ENTHFE)
	void setENTHFE( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ENTHRE)
	void setENTHRE( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ERNEW)
	void setERNEW( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ERR1NTZ)
	void setERR1NTZ( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ERR1PER)
	void setERR1PER( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ERR4PER)
	void setERR4PER( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ERRHOUR)
	void setERRHOUR( HexString value );
	@Annotations.RamSetter( EnumRamVariables.FIXTVN)
	void setFIXTVN( HexString value );
	@Annotations.RamSetter( EnumRamVariables.GLYKOLDK0)
	void setGLYKOLDK0( HexString value );
	@Annotations.RamSetter( EnumRamVariables.GLYKOLDK1)
	void setGLYKOLDK1( HexString value );
	@Annotations.RamSetter( EnumRamVariables.GLYKOLDTNORM)
	void setGLYKOLDTNORM( HexString value );
	@Annotations.RamSetter( EnumRamVariables.GLYKOLEK0)
	void setGLYKOLEK0( HexString value );
	@Annotations.RamSetter( EnumRamVariables.GLYKOLEK1)
	void setGLYKOLEK1( HexString value );
	@Annotations.RamSetter( EnumRamVariables.GLYKOLEK2)
	void setGLYKOLEK2( HexString value );
	@Annotations.RamSetter( EnumRamVariables.GLYKOLREGULIER)
	void setGLYKOLREGULIER( HexString value );
	@Annotations.RamSetter( EnumRamVariables.GLYKOLTEXT1)
	void setGLYKOLTEXT1( HexString value );
	@Annotations.RamSetter( EnumRamVariables.GLYKOLTEXT2)
	void setGLYKOLTEXT2( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFBLCNT)
	void setHFBLCNT( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFCH01MSPH)
	void setHFCH01MSPH( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFCH0INT)
	void setHFCH0INT( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFCH1INT)
	void setHFCH1INT( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFCH2INT)
	void setHFCH2INT( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFCH2MSPH)
	void setHFCH2MSPH( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFCH2SLOT)
	void setHFCH2SLOT( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFCHANNEL)
	void setHFCHANNEL( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFCRYPT)
	void setHFCRYPT( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFDUTYC01)
	void setHFDUTYC01( HexString value );
	/**
	 * HFKEYOMS runs from 1 to 8, counting from one. The EEH table slots count from zero, so an
	 * index cannot be carried between the two families unchanged.
	 */
	@Annotations.RamSetter( EnumRamVariables.HFKEYOMS1)
	void setHFKEYOMS1( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFKEYOMS2)
	void setHFKEYOMS2( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFKEYOMS3)
	void setHFKEYOMS3( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFKEYOMS4)
	void setHFKEYOMS4( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFKEYOMS5)
	void setHFKEYOMS5( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFKEYOMS6)
	void setHFKEYOMS6( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFKEYOMS7)
	void setHFKEYOMS7( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFKEYOMS8)
	void setHFKEYOMS8( HexString value );
	/**
	 * HFKEYRD runs from 1 to 4, also counting from one.
	 */
	@Annotations.RamSetter( EnumRamVariables.HFKEYRD1)
	void setHFKEYRD1( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFKEYRD2)
	void setHFKEYRD2( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFKEYRD3)
	void setHFKEYRD3( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFKEYRD4)
	void setHFKEYRD4( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFMCH0MOF)
	void setHFMCH0MOF( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFMCH0OMF)
	void setHFMCH0OMF( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFMCH0STF)
	void setHFMCH0STF( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFMCH0SYF)
	void setHFMCH0SYF( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFMCH2S6)
	void setHFMCH2S6( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFMCH2STF)
	void setHFMCH2STF( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFMODE)
	void setHFMODE( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFOM)
	void setHFOM( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFOMSPROFA)
	void setHFOMSPROFA( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFPERMIN)
	void setHFPERMIN( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFPLLINT0)
	void setHFPLLINT0( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFPSCOUNT)
	void setHFPSCOUNT( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFPSDELAY)
	void setHFPSDELAY( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFQUEUE)
	void setHFQUEUE( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFR4CID)
	void setHFR4CID( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFSYCAL)
	void setHFSYCAL( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFSYNC)
	void setHFSYNC( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFTELTYPE)
	void setHFTELTYPE( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFTXMODE)
	void setHFTXMODE( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFWAITICH0)
	void setHFWAITICH0( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFWAITICH1)
	void setHFWAITICH1( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFWAITICH2)
	void setHFWAITICH2( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFWAITSCH0)
	void setHFWAITSCH0( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HFWAITSCH2)
	void setHFWAITSCH2( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HST)
	void setHST( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HWOHF434)
	void setHWOHF434( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HWOHF868)
	void setHWOHF868( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HWOUS)
	void setHWOUS( HexString value );
	@Annotations.RamSetter( EnumRamVariables.HYSTAK)
	void setHYSTAK( HexString value );
	@Annotations.RamSetter( EnumRamVariables.ID)
	void setID( HexString value );
	/**
	 * The plain IMPCNT1 sorts before its suffixed variants K, PC and PR. Each variant is a
	 * separate constant with its own setter, not a sub-field of IMPCNT1.
	 */
	@Annotations.RamSetter( EnumRamVariables.IMPCNT1)
	void setIMPCNT1( HexString value );
	@Annotations.RamSetter( EnumRamVariables.IMPCNT1K)
	void setIMPCNT1K( HexString value );
	@Annotations.RamSetter( EnumRamVariables.IMPCNT1PC)
	void setIMPCNT1PC( HexString value );
	@Annotations.RamSetter( EnumRamVariables.IMPCNT1PR)
	void setIMPCNT1PR( HexString value );

}
