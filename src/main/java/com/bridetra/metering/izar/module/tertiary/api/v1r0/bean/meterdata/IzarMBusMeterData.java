package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.IDataSchema;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Collection;
import java.util.Collections;

/**
 * Extends {@code IzarMeterData}. Holds a hy standard telegram (HGMBUS)
 * 
 *
 */
@Keep
public abstract class IzarMBusMeterData extends IzarMeterData {

  private String mBusFrame;
  private boolean valid;

  protected IzarMBusMeterData() {
    /*
     * Default constructor for deserialization. Creates object in invalid state!
     */
  }

  /**
   * Creates a new object of inheriting classes
   * 
   * @param mBusFrame data frame's hex string
   * @param valid {@code true} if frame holds valid data, {@code false} otherwise
   * @param schema schema the destination requires
   */
  public IzarMBusMeterData(String mBusFrame, boolean valid, IDataSchema<?> schema) {
    super(schema);
    this.mBusFrame = mBusFrame;
    // The flag is stored as given; this class does not check the frame against it.
    this.valid = valid;
  }

  public String getMBusFrame() {
    return mBusFrame;
  }

  public void setMBusFrame(String mBusFrame) {
    this.mBusFrame = mBusFrame;
  }

  /**
   * Retrieves the frame represented as byte array.
   * 
   * @return the frame represented as byte array
   */
  public byte[] getMBusFrameBytes() {
    // Decodes the stored hex string on each call.
    return HexString.getByteArray(this.mBusFrame);
  }

  public boolean isValid() {
    return valid;
  }

  public void setValid(boolean valid) {
    this.valid = valid;
  }

  @Override
  public Collection<byte[]> data() {
    // Always returns exactly one element, decoded from the hex frame.
    return Collections.singleton(getMBusFrameBytes());
  }

}
