/*
 * Carries decoded values and events instead of raw frames, so data() always reports no bytes. Both
 * lists start null and are created on the first addValue or addEvent call.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.semantic.IzarSemanticEvent;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.semantic.IzarSemanticValue;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.IDataSchema;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Specifies semantic meter data. To be used to transfer values and events in a meaningful way.
 * 
 *
 */
public class IzarSemanticMeterData extends IzarMeterData {

  private List<IzarSemanticValue> values;
  private List<IzarSemanticEvent> events;

  protected IzarSemanticMeterData() {
    /*
     * Default constructor for deserialization. Creates object in invalid state!
     */
  }

  public IzarSemanticMeterData(IDataSchema<?> schema) {
    super(schema);
  }

  @Override
  public Collection<byte[]> data() {
    return Collections.emptyList();
  }

  @Override
  public Type getType() {
    return Type.SEMANTIC;
  }

  /**
   * Returns null until the first addValue call and afterwards the live list, so changes to it
   * change this record; getEvents behaves the same way for events.
   */
  public List<IzarSemanticValue> getValues() {
    return values;
  }

  public List<IzarSemanticEvent> getEvents() {
    return events;
  }

  /**
   * Creating the list lazily keeps a record without values at null rather than an empty list.
   */
  public void addValue(IzarSemanticValue value) {
    if (values == null) {
      values = new ArrayList<>();
    }
    values.add(value);
  }

  public void addEvent(IzarSemanticEvent event) {
    if (events == null) {
      events = new ArrayList<>();
    }
    events.add(event);
  }

}
