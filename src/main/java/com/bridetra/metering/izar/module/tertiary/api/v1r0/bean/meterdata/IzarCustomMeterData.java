package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionEncoding;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.EnumTransmissionType;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.IDataSchema;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Specifies custom meter data
 * 
 * Data consists of one or more hexadecimal strings.
 * 
 *
 */
@Keep
public class IzarCustomMeterData extends IzarMeterData {

  private final List<String> data = new ArrayList<>();
  private final Map<String, String> metaData = new HashMap<>();

  private String customType;

  protected IzarCustomMeterData() {
    /*
     * Default constructor for deserialization. Creates object in invalid state!
     */
  }

  /**
   * Uses schema EnumTi2Schema.VERSION_2R3 when no schema is given.
   */
  public IzarCustomMeterData(String customType) {
    this(EnumTi2Schema.VERSION_2R3, customType);
  }

  public IzarCustomMeterData(IDataSchema<?> schema, String customType) {
    super(schema);
    this.customType = customType;
    // Custom data has no known transport, so both transmission type and encoding are marked
    // UNKNOWN.
    this.setTransmissionType(EnumTransmissionType.UNKNOWN);
    this.setTransmissionEncoding(EnumTransmissionEncoding.UNKNOWN);
  }

  @Override
  public Type getType() {
    return IzarMeterData.Type.CUSTOM;
  }

  /**
   * Frames are kept as hex strings and only turned into bytes in data().
   */
  public void addData(String hexFrame) {
    this.data.add(hexFrame);
  }

  /**
   * Returns the data items set using {@code addData()}.
   * 
   * @return a List containing the data items; the List may be empty but never null; the returned List is independent
   *         from the data list, i.e. modifications to it do not affect the data within {@code IzarCustomMeterData}
   */
  public List<String> getData() {
    return new ArrayList<>(data);
  }

  public void addMetaData(String key, String value) {
    // A repeated key replaces the earlier value.
    this.metaData.put(key, value);
  }

  /**
   * Returns the backing map itself, unlike getData(); changes to it change this record's metadata.
   */
  public Map<String, String> getMetaData() {
    return metaData;
  }

  public String getCustomType() {
    return this.customType;
  }

  public void setCustomType(String customType) {
    this.customType = customType;
  }

  @Override
  public Collection<byte[]> data() {
    // Converts each stored hex string to bytes on every call, in the order addData() received
    // them.
    return this.data.stream().map(HexString::getByteArray).collect(Collectors.toList());
  }

}
