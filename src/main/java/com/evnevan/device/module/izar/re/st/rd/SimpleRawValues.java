/*
 * Converts between the RAM data fields and typed values. Temperatures are read as sixteenths of a
 * degree and returned in thousandths. The date is read and written in type G, the integration
 * period as one unsigned byte, and the time as separate hour and minute fields.
 */
package com.evnevan.device.module.izar.re.st.rd;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;

/**
 * This class implements access to raw data.
 */
public class SimpleRawValues {

  /**
   * Set only by injection; every method dereferences it.
   */
  @Annotations.DeviceInject
  private IRamData ramData;

  @Annotations.RawGetter(EnumParameters.AVERAGE_TEMPERATURE)
  public final Long getAverageTemperature() {
    HexString hvalue = this.ramData.getMeanTemperatureValue();
    // Multiplying before dividing keeps precision, and long division truncates, e.g. raw 1 gives
    // 1000/16 = 62 rather than 62.5.
    Long u = 1_000L * hvalue.getTypeB(false) / 16L;
    return u;
  } // getAverageTemperature

  @Annotations.RawGetter(EnumParameters.CURRENT_DATE)
  public final DatePoint getCurrentDate() {
    return this.ramData.getCurrentDate().getTypeG(false);
  } // getCurrentDate


  @Annotations.RawGetter(EnumParameters.CURRENT_TEMPERATURE)
  public final Long getCurrentTemperature() {
    HexString hvalue = this.ramData.getCurrentTemperatureValue();
    Long u = 1_000L * hvalue.getTypeB(false) / 16L;
    return u;
  } // getCurrentTemperature

  @Annotations.RawGetter(EnumParameters.INTEGRATION_TIME)
  public final Long getIntegrationTime() {
    // Only the first byte is read, as unsigned, so 0xFF gives 255 rather than -1.
    return Byte.toUnsignedLong(this.ramData.getMinMaxMeanPeriod().getByteArray()[0]);
  } // getIntegrationTime

  @Annotations.RawGetter(EnumParameters.MAX_TEMPERATURE)
  public final Long getMaxTemperature() {
    HexString hvalue = this.ramData.getMaxTemperatureValue();
    Long u = 1_000L * hvalue.getTypeB(false) / 16L;
    return u;
  } // getMaxTemperature

  @Annotations.RawGetter(EnumParameters.MIN_TEMPERATURE)
  public final Long getMinTemperature() {
    HexString hvalue = this.ramData.getMinTemperatureValue();
    Long u = 1_000L * hvalue.getTypeB(false) / 16L;
    return u;
  } // getMinTemperature

  @Annotations.RawSetter(EnumParameters.CURRENT_DATE)
  public final void setCurrentDate(DatePoint value) {
    // A fresh two-byte buffer is encoded as type G and written back as the whole date field.
    HexString hexcurrentdate = new HexString(new byte[2]);
    hexcurrentdate.setTypeG(value, false);
    this.ramData.setCurrentDate(hexcurrentdate);
  } // setCurrentDate

  @Annotations.RawGetter(EnumParameters.CURRENT_TIME)
  public TimePoint getCurrentTime() {
    HexString hexminute = this.ramData.getCurrentTimeMinutes();
    HexString hexhour = this.ramData.getCurrentTimeHours();

    // Hour and minute live in separate RAM fields and are combined into one TimePoint.
    int hour = hexhour.getTypeB().intValue();
    int minute = hexminute.getTypeB().intValue();

    return new TimePoint(hour, minute);
  } // getCurrentTime

  @Annotations.RawSetter(EnumParameters.CURRENT_TIME)
  public void setCurrentTime(TimePoint value) {
    // The current field values are fetched and overwritten, then passed back to the setters, hour
    // first and minute second.
    HexString hexminute = this.ramData.getCurrentTimeMinutes();
    HexString hexhour = this.ramData.getCurrentTimeHours();

    hexhour.setTypeB(Long.valueOf(value.getHour()));
    hexminute.setTypeB(Long.valueOf(value.getMinute()));

    this.ramData.setCurrentTimeHours(hexhour);
    this.ramData.setCurrentTimeMinutes(hexminute);
  } // setCurrentTime

}
