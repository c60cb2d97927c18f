/*
 * Specialises the M-Bus frame record for wired M-Bus: the frame and validity flag go to the
 * parent, and the constructor then sets the inherited transmission type and encoding to
 * WIRED_MBUS.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionEncoding;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.IDataSchema;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Extends {@code IzarMBusMeterData}. Holds a wired M-Bus frame (HGMBUS)
 * 
 *
 */
@Keep
public final class IzarWiredMBusMeterData extends IzarMBusMeterData {

  /**
   * Frame, schema and transmission settings all stay unset.
   */
  protected IzarWiredMBusMeterData() {
    /*
     * Default constructor for deserialization. Creates object in invalid state!
     */
  }

  public IzarWiredMBusMeterData(String mBusFrame, boolean valid, IDataSchema<?> schema) {
    super(mBusFrame, valid, schema);
    // Set after the parent constructor has run, so these values are the ones the record ends up
    // with.
    this.setTransmissionType(EnumTransmissionType.WIRED_MBUS);
    this.setTransmissionEncoding(EnumTransmissionEncoding.WIRED_MBUS);
  }

  @Override
  public Type getType() {
    return Type.MBUS_WIRED;
  }

}
