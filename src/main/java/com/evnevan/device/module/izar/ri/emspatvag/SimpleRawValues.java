package com.evnevan.device.module.izar.ri.emspatvag;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;

public class SimpleRawValues
{
  /**
   * The ram data access is needed to get the values.
   */
  @Annotations.DeviceInject
  private IRamData ramData;

  /**
   * Returns the current date of the device.
   * 
   * @return the current date
   */
  @Annotations.RawGetter( EnumParameters.CURRENTDATE )
  public final DatePoint getCurrentDate() {

    // get the date parts and convert them into an integer based on the type b of the bcd-format
    // used
    final HexString hexyear = ramData.getDateYear();
    final HexString hexmonth = ramData.getDateMonth();
    final HexString hexday = ramData.getDateDay();

    // Year, month and day are each decoded on their own with getTypeB(false) and passed to
    // DatePoint in that order.
    return new DatePoint( hexyear.getTypeB( false ).intValue(), hexmonth.getTypeB( false ).intValue(), hexday.getTypeB( false ).intValue() );

  }


  public final void setSerialNumber( final HexString serialNumber )
  {
    final HexString value = serialNumber;
    // The value is written unchanged to the SERIALNO ram variable.
    ramData.setSerialNo( value );
  }



  /**
   * Returns the flow rate.
   * 
   * @return the flow rate
   */
  @Annotations.RawGetter( EnumParameters.FLOWRATE )
  public final Float getFlowRate() {

    // convert the raw value based on the type b format and scale it
    final HexString hexFlowRate = ramData.getEGZFlowRate();

    // The scale is 0.00045 per raw unit, so a decoded raw value of 1000 gives 0.45. The float cast
    // keeps only about seven significant digits.
    return (float)(hexFlowRate.getTypeB( false ).doubleValue()*0.00045);

  }


  /**
   * Returns the serial number.
   * 
   * @return the serial number
   */
  @Annotations.RawGetter( EnumParameters.SERIALNUMBER )
  public final HexString getSerialNumber() {

    final HexString serialNumber = ramData.getSerialNo();

    return serialNumber;

  }

  /**
   * Returns the temperature.
   * 
   * @return the temperature, or dashes if the raw value is FFFF
   */
  @Annotations.RawGetter( EnumParameters.TEMPERATURE )
  public final String getTemperature() {

    final HexString hvalue = ramData.getEGZTemperature();

    // Ten dashes stand in when the device reports FFFF. Otherwise the decoded value is returned as
    // text, unscaled.
    String retVal="----------";

    // Only a value equal to FFFF is treated as having no reading.
    if(!hvalue.equals(new HexString("FFFF")))
    {
      retVal=hvalue.getTypeB( false ).toString();
    }

    return retVal;

  }


  /**
   * Returns the volume.
   * 
   * @return the volume
   */
  @Annotations.RawGetter( EnumParameters.VOLUME )
  public final Float getVolume() {

    // convert the raw value based on the type b format and scale it
    final HexString hvalue = ramData.getEGZVolume();

    // The scale is 0.000001 per raw unit, so a decoded raw value of 1000000 gives 1.0.
    double retVal=hvalue.getTypeB( false ).doubleValue()*0.000001;

    return (float)retVal;

  }


}
