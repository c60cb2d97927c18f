/*
 * Wraps a single MIOTY radio frame, the device EUI-64 and an optional mpf value as one meter data
 * record. Every public constructor funnels into the four-argument IzarEui64 constructor, which
 * copies the frame and sets the inherited device id, telegram type, transmission type and encoding
 * to MIOTY values. The frame is handed out as a copy by getMiotyFrame, as hex text by
 * getMiotyFrameHexString, or through data() for generic byte access.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionEncoding;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionType;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.IDataSchema;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Collection;
import java.util.Collections;

/**
 * Holds a MIOTY frame
 * 
 * 
 */
@Keep
public class IzarMiotyMeterData extends IzarMeterData {

  public static final String EUI_KEY = "eui";
  public static final String MPF_KEY = "mpf";

  private byte[] miotyFrame;
  private IzarEui64 eui64;
  private Integer mpf;

  /**
   * Being private, it can be reached only from inside this class or by reflection; all fields stay
   * null.
   */
  private IzarMiotyMeterData() {
    /*
     * Default constructor for deserialization. Creates object in invalid state!
     */
  }

  /**
   * Wraps the EUI64 in an IzarEui64 and leaves mpf null.
   */
  public IzarMiotyMeterData(final byte[] frame, final EUI64 eui64, final IDataSchema<?> schema) {
    this(frame, new IzarEui64(eui64), schema, null);
  }

  public IzarMiotyMeterData(final byte[] frame, final IzarEui64 eui64, final IDataSchema<?> schema) {
    this(frame, eui64, schema, null);
  }

  public IzarMiotyMeterData(final byte[] frame, final EUI64 eui64, final IDataSchema<?> schema, Integer mpf) {
    this(frame, new IzarEui64(eui64), schema, mpf);
  }

  /**
   * A null frame is kept as null, but a null eui64 fails at getUid() with a NullPointerException
   * before any inherited field is set.
   */
  public IzarMiotyMeterData(final byte[] frame, final IzarEui64 eui64, final IDataSchema<?> schema, Integer mpf) {
    super(schema);
    this.miotyFrame = (frame == null) ? null : frame.clone();
    this.eui64 = eui64;
    this.mpf = mpf;

    // Set required super fields
    this.setDeviceId(eui64.getUid());
    // The id taken from the EUI is marked valid without any further check.
    this.setDeviceIdValid(true);
    this.setTelegramType(EnumTelegramType.MIOTY);
    this.setTransmissionType(EnumTransmissionType.MIOTY);
    this.setTransmissionEncoding(EnumTransmissionEncoding.MIOTY);
  }

  public byte[] getMiotyFrame() {
    return (miotyFrame == null) ? null : miotyFrame.clone();
  }

  public String getMiotyFrameHexString() {
    return HexString.getString(this.miotyFrame);
  }

  public IzarEui64 getEui64() {
    return eui64;
  }

  @Override
  public Type getType() {
    return IzarMeterData.Type.MIOTY;
  }

  public Integer getMpf() {
    return this.mpf;
  }

  @Override
  public Collection<byte[]> data() {
    // Returns the stored array itself rather than a copy, so changing the returned bytes changes
    // this record; a null frame yields an empty collection.
    return this.miotyFrame == null ? Collections.emptyList() : Collections.singleton(this.miotyFrame);
  }

}
