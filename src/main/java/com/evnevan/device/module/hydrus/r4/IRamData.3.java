package com.evnevan.device.module.hydrus.r4;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;
import com.evnevan.device.module.hydrus.r4.Annotations.RamGetter;
import com.evnevan.device.module.hydrus.r4.Annotations.RamSetter;

/**
 * RAM getter and setter methods for the register variables, each annotated
 * with the variable it accesses.
 */
public interface IRamData extends IGenericRamData<EnumRamVariables> {

	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#UVRAMTM7}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.UVRAMTM7)
	HexString getUVRAMTM7();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#UVRAMTM8}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.UVRAMTM8)
	HexString getUVRAMTM8();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#UVRAMTM9}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.UVRAMTM9)
	HexString getUVRAMTM9();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLAKF}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLAKF)
	HexString getVOLAKF();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLAKFRAC}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLAKFRAC)
	HexString getVOLAKFRAC();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLAKR}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLAKR)
	HexString getVOLAKR();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLAKS}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLAKS)
	HexString getVOLAKS();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLCAL0}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLCAL0)
	HexString getVOLCAL0();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLCAL1}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLCAL1)
	HexString getVOLCAL1();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLCAL2}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLCAL2)
	HexString getVOLCAL2();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLCAL3}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLCAL3)
	HexString getVOLCAL3();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLCAL4}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLCAL4)
	HexString getVOLCAL4();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLCAL5}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLCAL5)
	HexString getVOLCAL5();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLCAL6}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLCAL6)
	HexString getVOLCAL6();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLCAL7}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLCAL7)
	HexString getVOLCAL7();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLCAL8}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLCAL8)
	HexString getVOLCAL8();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLCAL9}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLCAL9)
	HexString getVOLCAL9();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRCUR}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRCUR)
	HexString getVOLRCUR();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRDAY1}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRDAY1)
	HexString getVOLRDAY1();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRDAY2}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRDAY2)
	HexString getVOLRDAY2();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRDAY3}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRDAY3)
	HexString getVOLRDAY3();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRDAY4}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRDAY4)
	HexString getVOLRDAY4();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRDAY5}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRDAY5)
	HexString getVOLRDAY5();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRDAY6}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRDAY6)
	HexString getVOLRDAY6();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRDAY7}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRDAY7)
	HexString getVOLRDAY7();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR1}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR1)
	HexString getVOLRHOUR1();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR10}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR10)
	HexString getVOLRHOUR10();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR11}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR11)
	HexString getVOLRHOUR11();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR12}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR12)
	HexString getVOLRHOUR12();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR13}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR13)
	HexString getVOLRHOUR13();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR14}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR14)
	HexString getVOLRHOUR14();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR15}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR15)
	HexString getVOLRHOUR15();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR16}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR16)
	HexString getVOLRHOUR16();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR17}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR17)
	HexString getVOLRHOUR17();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR18}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR18)
	HexString getVOLRHOUR18();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR19}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR19)
	HexString getVOLRHOUR19();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR2}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR2)
	HexString getVOLRHOUR2();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR20}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR20)
	HexString getVOLRHOUR20();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR21}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR21)
	HexString getVOLRHOUR21();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR22}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR22)
	HexString getVOLRHOUR22();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR23}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR23)
	HexString getVOLRHOUR23();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR24}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR24)
	HexString getVOLRHOUR24();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR3}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR3)
	HexString getVOLRHOUR3();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR4}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR4)
	HexString getVOLRHOUR4();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR5}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR5)
	HexString getVOLRHOUR5();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR6}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR6)
	HexString getVOLRHOUR6();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR7}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR7)
	HexString getVOLRHOUR7();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR8}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR8)
	HexString getVOLRHOUR8();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLRHOUR9}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLRHOUR9)
	HexString getVOLRHOUR9();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLSLEGALV}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLSLEGALV)
	HexString getVOLSLEGALV();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLUNIT}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLUNIT)
	HexString getVOLUNIT();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#VOLUNIT_RESERVIERT}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.VOLUNIT_RESERVIERT)
	HexString getVOLUNITReserviert();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#W2TL}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.W2TL)
	HexString getW2TL();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#WNUM}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.WNUM)
	HexString getWNUM();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#WTEN}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.WTEN)
	HexString getWTEN();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#WTRINST}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.WTRINST)
	HexString getWTRINST();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#ZCC1ERR}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.ZCC1ERR)
	HexString getZCC1ERR();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#ZCF1ERR}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.ZCF1ERR)
	HexString getZCF1ERR();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#ZCF4ERR}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.ZCF4ERR)
	HexString getZCF4ERR();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#ZCF5ERR}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.ZCF5ERR)
	HexString getZCF5ERR();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#ZCF7ERR}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.ZCF7ERR)
	HexString getZCF7ERR();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#ZTEMPC}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.ZTEMPC)
	HexString getZTEMPC();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#ZTEMPCAMAX}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.ZTEMPCAMAX)
	HexString getZTEMPCAMAX();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#ZTEMPCMAX}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.ZTEMPCMAX)
	HexString getZTEMPCMAX();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#ZTEMPF}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.ZTEMPF)
	HexString getZTEMPF();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#ZVDUFLU}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.ZVDUFLU)
	HexString getZVDUFLU();
	/**
	 * Gets the value of the RAM variable {@link EnumRamVariables#ZVERRBI}.
	 * 
	 * @return the value of the RAM variable
	 */
	@RamGetter(EnumRamVariables.ZVERRBI)
	HexString getZVERRBI();
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ACTEVTFORLOG}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ACTEVTFORLOG)
	void setACTEVTFORLOG(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ACTEVTLOGERR7}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ACTEVTLOGERR7)
	void setACTEVTLOGERR7(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ACTEVTLOGERRH}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ACTEVTLOGERRH)
	void setACTEVTLOGERRH(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ACTEVTLOGLED}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ACTEVTLOGLED)
	void setACTEVTLOGLED(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ACTEVTLOGLT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ACTEVTLOGLT)
	void setACTEVTLOGLT(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ACTEVTLOGNU}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ACTEVTLOGNU)
	void setACTEVTLOGNU(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ADEPROTOCOL}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ADEPROTOCOL)
	void setADEPROTOCOL(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ADIR}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ADIR)
	void setADIR(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#AFLMCNT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.AFLMCNT)
	void setAFLMCNT(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#AKCLR}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.AKCLR)
	void setAKCLR(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALENEL}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALENEL)
	void setALENEL(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALENEP}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALENEP)
	void setALENEP(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALENERR}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALENERR)
	void setALENERR(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALENLED}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALENLED)
	void setALENLED(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALENLT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALENLT)
	void setALENLT(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALENMASK}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALENMASK)
	void setALENMASK(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALENME}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALENME)
	void setALENME(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALENNU}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALENNU)
	void setALENNU(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALENOVFL}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALENOVFL)
	void setALENOVFL(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALENRF}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALENRF)
	void setALENRF(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALFEL}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALFEL)
	void setALFEL(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALFEP}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALFEP)
	void setALFEP(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALFLED}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALFLED)
	void setALFLED(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALFLT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALFLT)
	void setALFLT(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALFME}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALFME)
	void setALFME(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALFNU}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALFNU)
	void setALFNU(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALFOVFL}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALFOVFL)
	void setALFOVFL(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALFRF}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALFRF)
	void setALFRF(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALFRFEVTLOG}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALFRFEVTLOG)
	void setALFRFEVTLOG(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALHTCEP}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALHTCEP)
	void setALHTCEP(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALHTCLED}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALHTCLED)
	void setALHTCLED(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALHTCLT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALHTCLT)
	void setALHTCLT(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALHTCME}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALHTCME)
	void setALHTCME(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALHTCOVFL}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALHTCOVFL)
	void setALHTCOVFL(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALHTCRF}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALHTCRF)
	void setALHTCRF(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALHTIMED}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALHTIMED)
	void setALHTIMED(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALMPLE}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALMPLE)
	void setALMPLE(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALMPNU}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALMPNU)
	void setALMPNU(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALSDCLE}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALSDCLE)
	void setALSDCLE(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALSDCLT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALSDCLT)
	void setALSDCLT(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALSDCME}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALSDCME)
	void setALSDCME(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ALSDCNU}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ALSDCNU)
	void setALSDCNU(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ANLDT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ANLDT)
	void setANLDT(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ANLMW}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ANLMW)
	void setANLMW(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ANLMW2}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ANLMW2)
	void setANLMW2(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ATELORTEL}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ATELORTEL)
	void setATELORTEL(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#ATELORTEL_RESERVIERT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.ATELORTEL_RESERVIERT)
	void setATELORTELReserviert(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#BATDATE}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.BATDATE)
	void setBATDATE(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#BATDAYS}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.BATDAYS)
	void setBATDAYS(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#BCRIFACT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.BCRIFACT)
	void setBCRIFACT(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#BCRITLIM}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.BCRITLIM)
	void setBCRITLIM(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#BCRITREF}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.BCRITREF)
	void setBCRITREF(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#BCRIVIF}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.BCRIVIF)
	void setBCRIVIF(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#BTSTAU}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.BTSTAU)
	void setBTSTAU(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#BTT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.BTT)
	void setBTT(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#BTTSTOP}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.BTTSTOP)
	void setBTTSTOP(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#BTU}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.BTU)
	void setBTU(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#BTU_ISR}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.BTU_ISR)
	void setBTUISR(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#CODECRC}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.CODECRC)
	void setCODECRC(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#COPYTBCCR0}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.COPYTBCCR0)
	void setCOPYTBCCR0(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#COPYTBCCR1}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.COPYTBCCR1)
	void setCOPYTBCCR1(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#COPYTBR}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.COPYTBR)
	void setCOPYTBR(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#CUSTADRA}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.CUSTADRA)
	void setCUSTADRA(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#CUSTADRM}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.CUSTADRM)
	void setCUSTADRM(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DATALOGPTR}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DATALOGPTR)
	void setDATALOGPTR(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DATEPL}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DATEPL)
	void setDATEPL(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DATEUS}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DATEUS)
	void setDATEUS(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DDTSWKOR}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DDTSWKOR)
	void setDDTSWKOR(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DEFAULTID}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DEFAULTID)
	void setDEFAULTID(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DIRMFW}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DIRMFW)
	void setDIRMFW(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DIRMLNLIM0}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DIRMLNLIM0)
	void setDIRMLNLIM0(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DIRMLX}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DIRMLX)
	void setDIRMLX(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DIRMRES}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DIRMRES)
	void setDIRMRES(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DIRMREV}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DIRMREV)
	void setDIRMREV(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DIRMRON}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DIRMRON)
	void setDIRMRON(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DIRMXOFF}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DIRMXOFF)
	void setDIRMXOFF(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISP}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISP)
	void setDISP(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPPTR}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPPTR)
	void setDISPPTR(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPT0MAX}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPT0MAX)
	void setDISPT0MAX(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB)
	void setDISPTAB(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB0}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB0)
	void setDISPTAB0(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB1}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB1)
	void setDISPTAB1(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB10}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB10)
	void setDISPTAB10(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB11}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB11)
	void setDISPTAB11(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB12}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB12)
	void setDISPTAB12(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB13}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB13)
	void setDISPTAB13(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB14}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB14)
	void setDISPTAB14(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB15}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB15)
	void setDISPTAB15(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB16}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB16)
	void setDISPTAB16(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB17}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB17)
	void setDISPTAB17(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB18}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB18)
	void setDISPTAB18(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB19}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB19)
	void setDISPTAB19(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB2}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB2)
	void setDISPTAB2(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB20}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB20)
	void setDISPTAB20(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB21}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB21)
	void setDISPTAB21(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB22}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB22)
	void setDISPTAB22(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB23}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB23)
	public void setDISPTAB23(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB24}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB24)
	public void setDISPTAB24(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB25}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB25)
	void setDISPTAB25(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB26}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB26)
	public void setDISPTAB26(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB27}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB27)
	public void setDISPTAB27(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB28}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB28)
	public void setDISPTAB28(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB29}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB29)
	void setDISPTAB29(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB3}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB3)
	void setDISPTAB3(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB4}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB4)
	void setDISPTAB4(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB5}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB5)
	void setDISPTAB5(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB6}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB6)
	void setDISPTAB6(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB7}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB7)
	void setDISPTAB7(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB8}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB8)
	void setDISPTAB8(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DISPTAB9}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DISPTAB9)
	void setDISPTAB9(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DTFZEIT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DTFZEIT)
	void setDTFZEIT(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DTNORM}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DTNORM)
	void setDTNORM(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DTSWKOR}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DTSWKOR)
	void setDTSWKOR(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DUFAMAX}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DUFAMAX)
	void setDUFAMAX(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DUFAMIN}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DUFAMIN)
	void setDUFAMIN(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DUFMAX}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DUFMAX)
	void setDUFMAX(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DUFMIN}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DUFMIN)
	void setDUFMIN(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DUMIT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DUMIT)
	void setDUMIT(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DUMIT_RESERVIERT}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DUMIT_RESERVIERT)
	void setDUMITReserviert(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DUSMES8H}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DUSMES8H)
	void setDUSMES8H(final HexString value);
	/**
	 * Sets the value of the RAM variable {@link EnumRamVariables#DVOLDUA}.
	 * @param value value to be set to the RAM variable
	 */
	@RamSetter(EnumRamVariables.DVOLDUA)
	void setDVOLDUA(final HexString value);

}
