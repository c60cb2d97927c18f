package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.IDataSchema;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Collection;
import java.util.Collections;

/**
 * Describes a meter data record that cannot be decoded. It holds no raw data, only the reason why
 * the record is invalid.
 */
@Keep
public class Invalid extends IzarMeterData {

  private final String reason;

  public Invalid(IDataSchema<?> schema) {
    // Without a stated reason, getReason() reports the literal "unknown".
    this("unknown", schema);
  }

  public Invalid(String reason, IDataSchema<?> schema) {
    super(schema);
    this.reason = reason;
  }

  @Override
  public Collection<byte[]> data() {
    // An invalid record holds no raw frames, so this is always empty.
    return Collections.emptyList();
  }

  @Override
  public Type getType() {
    return IzarMeterData.Type.INVALID;
  }

  public String getReason() {
    return reason;
  }

}
