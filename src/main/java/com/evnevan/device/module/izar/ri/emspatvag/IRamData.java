package com.evnevan.device.module.izar.ri.emspatvag;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.iface.device.common.IGenericRamData;

/**
 * 
 *         <pre>
 * The interface defines all getters and setters of the ram. 
 * 
 *         </pre>
 * 
 */
public interface IRamData extends IGenericRamData<EnumRamVariables>
{
  /**
   * <pre>
   * Set the accessNo
   * 
   * </pre>
   * 
   * @param hStringPar1
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.ACCESSNO )
  void setAccessNo( HexString hStringPar1 );


  /**
   * <pre>
   * Get the accessNo
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.ACCESSNO )
  HexString getAccessNo();


  /**
   * <pre>
   * Set the dateYear
   * 
   * </pre>
   * 
   * @param hStringPar2
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.DATEYEAR )
  void setDateYear( HexString hStringPar2 );

  /**
   * <pre>
   * Get the dateYear
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.DATEYEAR )
  HexString getDateYear();

  /**
   * <pre>
   * Set the dateMonth
   * 
   * </pre>
   * 
   * @param hStringPar3
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.DATEMONTH )
  void setDateMonth( HexString hStringPar3 );

  /**
   * <pre>
   * Get the dateMonth
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.DATEMONTH )
  HexString getDateMonth();


  /**
   * <pre>
   * Set the dateDay
   * 
   * </pre>
   * 
   * @param hStringPar4
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.DATEDAY )
  void setDateDay( HexString hStringPar4 );

  /**
   * <pre>
   * Get the dateDay
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.DATEDAY )
  HexString getDateDay();


  /**
   * <pre>
   * Set the rfDesKey
   * 
   * </pre>
   * 
   * @param hStringPar5
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.RFDESKEY )
  void setRfDesKey( HexString hStringPar5 );

  /**
   * <pre>
   * Get the rfDesKey
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.RFDESKEY )
  HexString getRfDesKey();



  /**
   * <pre>
   * Set the rfAesKey
   * 
   * </pre>
   * 
   * @param hStringPar6
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.RFAESKEY )
  void setRfAesKey( HexString hStringPar6 );

  /**
   * <pre>
   * Get the rfAesKey
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.RFAESKEY )
  HexString getRfAesKey();



  /**
   * <pre>
   * Set the timeHours
   * 
   * </pre>
   * 
   * @param hStringPar7
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.TIMEHOURS )
  void setTimeHours( HexString hStringPar7 );

  /**
   * <pre>
   * Get the timeHours
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.TIMEHOURS )
  HexString getTimeHours();


  /**
   * <pre>
   * Set the timeMinutes
   * 
   * </pre>
   * 
   * @param hStringPar8
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.TIMEMINUTES )
  void setTimeMinutes( HexString hStringPar8 );

  /**
   * <pre>
   * Get the timeMinutes
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.TIMEMINUTES )
  HexString getTimeMinutes();

  /**
   * <pre>
   * Set the timeSeconds
   * 
   * </pre>
   * 
   * @param hStringPar9
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.TIMESECONDS )
  void setTimeSeconds( HexString hStringPar9 );

  /**
   * <pre>
   * Get the timeSeconds
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.TIMESECONDS )
  HexString getTimeSeconds();



  /**
   * <pre>
   * Set the eGZStatus
   * 
   * </pre>
   * 
   * @param hStringPar10
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.EGZSTATUS )
  void setEGZStatus( HexString hStringPar10 );

  /**
   * <pre>
   * Get the eGZStatus
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.EGZSTATUS )
  HexString getEGZStatus();

  /**
   * <pre>
   * Set the serialNo
   * 
   * </pre>
   * 
   * @param hStringPar11
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.SERIALNO )
  void setSerialNo( HexString hStringPar11 );

  /**
   * <pre>
   * Get the serialNo
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.SERIALNO )
  HexString getSerialNo();



  /**
   * <pre>
   * Set the identNr
   * 
   * </pre>
   * 
   * @param hStringPar12
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.IDENTNR )
  void setIdentNr( HexString hStringPar12 );

  /**
   * <pre>
   * Get the identNr
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.IDENTNR )
  HexString getIdentNr();



  /**
   * <pre>
   * Set the manufacturer
   * 
   * </pre>
   * 
   * @param hStringPar13
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.MANUFACTURER )
  void setManufacturer( HexString hStringPar13 );

  /**
   * <pre>
   * Get the manufacturer
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.MANUFACTURER )
  HexString getManufacturer();



  /**
   * <pre>
   * Set the generation
   * 
   * </pre>
   * 
   * @param hStringPar14
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.GENERATION )
  void setGeneration( HexString hStringPar14 );

  /**
   * <pre>
   * Get the generation
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.GENERATION )
  HexString getGeneration();



  /**
   * <pre>
   * Set the deviceType
   * 
   * </pre>
   * 
   * @param hStringPar15
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.DEVICETYPE )
  void setDeviceType( HexString hStringPar15 );

  /**
   * <pre>
   * Get the deviceType
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.DEVICETYPE )
  HexString getDeviceType();


  /**
   * <pre>
   * Set the lifeDaysLeft
   * 
   * </pre>
   * 
   * @param hStringPar16
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.LIFEDAYSLEFT )
  void setLifeDaysLeft( HexString hStringPar16 );

  /**
   * <pre>
   * Get the lifeDaysLeft
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.LIFEDAYSLEFT )
  HexString getLifeDaysLeft();


  /**
   * <pre>
   * Set the versionMain
   * 
   * </pre>
   * 
   * @param hStringPar17
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.VERSIONMAIN )
  void setVersionMain( HexString hStringPar17 );

  /**
   * <pre>
   * Get the versionMain
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.VERSIONMAIN )
  HexString getVersionMain();



  /**
   * <pre>
   * Set the versionSub
   * 
   * </pre>
   * 
   * @param hStringPar18
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.VERSIONSUB )
  void setVersionSub( HexString hStringPar18 );

  /**
   * <pre>
   * Get the versionSub
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.VERSIONSUB )
  HexString getVersionSub();



  /**
   * <pre>
   * Set the versionPatch
   * 
   * </pre>
   * 
   * @param hStringPar19
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.VERSIONPATCH )
  void setVersionPatch( HexString hStringPar19 );

  /**
   * <pre>
   * Get the versionPatch
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.VERSIONPATCH )
  HexString getVersionPatch();

  /**
   * <pre>
   * Set the encryptionMode
   * 
   * </pre>
   * 
   * @param hStringPar20
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.ENCRYPTIONMODE )
  void setEncryptionMode( HexString hStringPar20 );

  /**
   * <pre>
   * Get the encryptionMode
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.ENCRYPTIONMODE )
  HexString getEncryptionMode();


  /**
   * <pre>
   * Set the status
   * 
   * </pre>
   * 
   * @param hStringPar21
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.STATUS )
  void setStatus( HexString hStringPar21 );

  /**
   * <pre>
   * Get the status
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.STATUS )
  HexString getStatus();


  /**
   * <pre>
   * Set the eGZSerialnum
   * 
   * </pre>
   * 
   * @param hStringPar22
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.EGZSERIALNUM )
  void setEGZSerialnum( HexString hStringPar22 );

  /**
   * <pre>
   * Get the eGZSerialnum
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.EGZSERIALNUM )
  HexString getEGZSerialnum();



  /**
   * <pre>
   * Set the eGZVolume
   * 
   * </pre>
   * 
   * @param hStringPar23
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.EGZVOLUME )
  void setEGZVolume( HexString hStringPar23 );

  /**
   * <pre>
   * Get the eGZVolume
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.EGZVOLUME )
  HexString getEGZVolume();


  /**
   * <pre>
   * Set the eGZUnits
   * 
   * </pre>
   * 
   * @param hStringPar24
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.EGZUNITS )
  void setEGZUnits( HexString hStringPar24 );

  /**
   * <pre>
   * Get the eGZUnits
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.EGZUNITS )
  HexString getEGZUnits();


  /**
   * <pre>
   * Set the signature
   * 
   * </pre>
   * 
   * @param hStringPar25
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.SIGNATURE )
  void setSignature( HexString hStringPar25 );

  /**
   * <pre>
   * Get the signature
   * 
   * </pre>
   * 
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.SIGNATURE )
  HexString getSignature();

  /**
   * <pre>
   * Set the rFPeriod
   * 
   * </pre>
   * 
   * @param hStringPar26
   *          the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.RFPERIOD )
  void setRFPeriod( HexString hStringPar26 );

  /**
   * <pre>
   * Get the rFPeriod
   * 
   * </pre>
   *
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.RFPERIOD )
  HexString getRFPeriod();

  /**
   * <pre>
   * Set the UARTScanTimer
   * </pre>
   *
   * @param uARTScanTimerhse the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.UARTSCANTIMER )
  void setUARTScanTimer( HexString uARTScanTimerhse );

  /**
   * <pre>
   * Get the UARTScanTimer
   * </pre>
   *
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.UARTSCANTIMER )
  HexString getUARTScanTimer();


  /**
   * <pre>
   * Set the eGZFlowRate
   * </pre>
   *
   * @param eGZFlowRatehse the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.EGZFLOWRATE )
  void setEGZFlowRate( HexString eGZFlowRatehse );

  /**
   * <pre>
   * Get the eGZFlowRate
   * </pre>
   *
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.EGZFLOWRATE )
  HexString getEGZFlowRate();

  /**
   * <pre>
   * Set the eGZTemperature
   * </pre>
   *
   * @param eGZTemperaturehse the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.EGZTEMPERATURE )
  void setEGZTemperature( HexString eGZTemperaturehse );

  /**
   * <pre>
   * Get the eGZTemperature
   * </pre>
   *
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.EGZTEMPERATURE )
  HexString getEGZTemperature();

  /**
   * <pre>
   * Set the eGZIntegrationCounter
   * </pre>
   *
   * @param eGZIntegrationCounterhse the HexString to set.
   */
  @Annotations.RamSetter( EnumRamVariables.EGZINTEGRATIONCOUNTER )
  void setEGZIntegrationCounter( HexString eGZIntegrationCounterhse );

  /**
   * <pre>
   * Get the eGZIntegrationCounter
   * </pre>
   *
   * @return the HexString to get.
   */
  @Annotations.RamGetter( EnumRamVariables.EGZINTEGRATIONCOUNTER )
  HexString getEGZIntegrationCounter();

}
