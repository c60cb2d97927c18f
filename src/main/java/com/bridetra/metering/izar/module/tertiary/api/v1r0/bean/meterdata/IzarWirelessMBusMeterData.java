/*
 * Specialises the M-Bus frame record for wireless M-Bus, storing the frame and validity flag in
 * the parent and setting transmission type R3 with encoding R3_T1. It adds an optional combining
 * information value that no constructor sets, so it stays null until setCombiningInformation is
 * called.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionEncoding;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.mbus.EnumCombiningInformation;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.IDataSchema;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Extends {@code IzarMBusMeterData}. Holds a wireless M-Bus frame (HGMBUS)
 * 
 *
 */
@Keep
public final class IzarWirelessMBusMeterData extends IzarMBusMeterData {

  private EnumCombiningInformation combiningInformation;

  protected IzarWirelessMBusMeterData() {
    /*
     * Default constructor for deserialization. Creates object in invalid state!
     */
  }

  /**
   * The encoding is fixed to R3_T1 whatever the frame contains; the frame string is not inspected
   * here.
   */
  public IzarWirelessMBusMeterData(String mBusFrame, boolean valid, IDataSchema<?> schema) {
    super(mBusFrame, valid, schema);
    this.setTransmissionType(EnumTransmissionType.R3);
    this.setTransmissionEncoding(EnumTransmissionEncoding.R3_T1);
  }

  @Override
  public Type getType() {
    return Type.MBUS_RADIO;
  }

  public EnumCombiningInformation getCombiningInformation() {
    return this.combiningInformation;
  }

  public void setCombiningInformation(EnumCombiningInformation combiningInformation) {
    this.combiningInformation = combiningInformation;
  }

}
