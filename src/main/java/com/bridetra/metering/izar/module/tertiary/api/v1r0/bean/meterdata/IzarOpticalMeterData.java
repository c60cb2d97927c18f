/*
 * Holds one optical readout frame as a meter data record, tagging the inherited fields with the
 * OPTICAL_HG encoding and the HYGROUP_IRDA telegram type.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionEncoding;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.IDataSchema;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Collection;
import java.util.Collections;

/**
 * Holds an optical frame
 * 
 *
 */
@Keep
public class IzarOpticalMeterData extends IzarMeterData {

  private byte[] opticalData;

  protected IzarOpticalMeterData() {
    /*
     * Default constructor for deserialization. Creates object in invalid state!
     */
  }

  /**
   * The input array is copied, so later changes by the caller do not reach this record, and null
   * stays null. Unlike the radio records, no transmission type or device id is set here.
   */
  public IzarOpticalMeterData(final IDataSchema<?> schema, final byte[] opticalData) {
    super(schema);
    this.setTransmissionEncoding(EnumTransmissionEncoding.OPTICAL_HG);
    this.setTelegramType(EnumTelegramType.HYGROUP_IRDA);
    this.opticalData = opticalData == null ? null : opticalData.clone();
  }

  public byte[] getOpticalData() {
    return this.opticalData == null ? null : this.opticalData.clone();
  }

  @Override
  public Type getType() {
    return Type.OPTICAL;
  }

  @Override
  public Collection<byte[]> data() {
    // Exposes the internal array rather than a copy; null data gives an empty collection.
    return this.opticalData == null ? Collections.emptyList() : Collections.singleton(this.opticalData);
  }

}
