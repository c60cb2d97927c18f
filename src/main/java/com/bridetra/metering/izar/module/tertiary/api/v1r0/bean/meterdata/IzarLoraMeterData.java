package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionEncoding;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionType;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.IDataSchema;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Holds a LORA, LORAWAN frame
 * 
 * 
 */
@Keep
public class IzarLoraMeterData extends IzarMeterData {

  private byte[] loraFrame;
  private EUI64 deviceEui;

  private Map<String, String> metaData;

  protected IzarLoraMeterData() {
    /*
     * Default constructor for deserialization. Creates object in invalid state!
     */
  }

  /**
   * deviceEui must not be null, because its uid fills the device id. The frame array is copied;
   * the metadata map is kept as passed and may be null.
   */
  public IzarLoraMeterData(byte[] loraFrame, EUI64 deviceEui, IDataSchema<?> schema, long timestamp, Map<String, String> metaData) {
    super(schema);
    this.loraFrame = (loraFrame == null) ? null : loraFrame.clone();
    this.deviceEui = deviceEui;
    this.metaData = metaData;

    // Set required super fields
    this.setTimestamp(timestamp);
    // The device id comes from the EUI and is marked valid, since the EUI names the device.
    this.setDeviceId(deviceEui.getUid());
    this.setDeviceIdValid(true);
    this.setTelegramType(EnumTelegramType.LORA);
    this.setTransmissionType(EnumTransmissionType.LORA);
    this.setTransmissionEncoding(EnumTransmissionEncoding.LORA);
  }

  public byte[] getLoraFrame() {
    return (loraFrame == null) ? null : loraFrame.clone();
  }

  public void setLoraFrame(byte[] loraFrame) {
    this.loraFrame = loraFrame;
  }

  public String getLoraFrameHexString() {
    return HexString.getString(this.loraFrame);
  }

  public EUI64 getDeviceEui() {
    return deviceEui;
  }

  @Override
  public Type getType() {
    return IzarMeterData.Type.LORA;
  }

  /**
   * Retrieve a single metadata value
   * 
   * @return the metadata value stored for the given key
   */
  public String getMetaDataValue(String key) {
    // Needs a metadata map; if the constructor received null, this call throws
    // NullPointerException.
    return this.metaData.get(key);
  }

  /**
   * Retrieve metadata
   * 
   * @return an Map holding metadata; may be null if no metadata are present
   */
  public Map<String, String> getMetaData() {
    return this.metaData;
  }

  @Override
  public Collection<byte[]> data() {
    // An absent frame gives an empty collection rather than one null element.
    return this.loraFrame == null ? Collections.emptyList() : Collections.singleton(this.loraFrame);
  }

}
