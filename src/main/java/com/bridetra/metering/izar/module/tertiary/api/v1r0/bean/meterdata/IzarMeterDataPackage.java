/*
 * Collects meter data records into a package that also carries an optional record time window and
 * a source id. The package reports itself as an MDP tertiary package with normal priority. Records
 * are appended through either add method and read back through a read-only view, so the list can
 * only grow through add. Subclasses reuse this storage and change only the type and priority they
 * report.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Specifies generic class holding meter data records
 * 
 * 
 */
@Keep
public class IzarMeterDataPackage extends IzarDataPackage {

  private final List<IzarMeterData> meterData = new ArrayList<>();
  private Long recordStartTime;
  private Long recordEndTime;
  private String sourceId;

  public IzarMeterDataPackage(IzarDataPackageInfo info) {
    super(info);
  }

  public void add(IzarMeterData meterDataRecord) {
    this.meterData.add(meterDataRecord);
  }

  /**
   * A null collection makes addAll throw a NullPointerException; a null single record passed to
   * the other add is stored as is.
   */
  public void add(Collection<IzarMeterData> meterDataRecords) {
    this.meterData.addAll(meterDataRecords);
  }

  /**
   * Sets both bounds in one call; either may be null, and the matching getter then returns null.
   */
  public void addTimeFrame(Long recordStartTime, Long recordEndTime) {
    this.recordEndTime = recordEndTime;
    this.recordStartTime = recordStartTime;
  }

  /**
   * Get a List of encapsulated data entries.
   * 
   * @return the List of data entries; may return an empty List but never null
   */
  public List<IzarMeterData> getMeterData() {
    // The view reflects later add calls but throws UnsupportedOperationException on any change
    // attempted through it.
    return Collections.unmodifiableList(this.meterData);
  }

  public Long getRecordStartTime() {
    return this.recordStartTime;
  }

  public Long getRecordEndTime() {
    return this.recordEndTime;
  }

  public String getSourceId() {
    return sourceId;
  }

  public void setSourceId(String sourceId) {
    this.sourceId = sourceId;
  }

  @Override
  public EnumHyTertiaryType getType() {
    return EnumHyTertiaryType.MDP;
  }

  /**
   * Normal priority by default; IzarAlarmDataPackage overrides this to return true.
   */
  public boolean isHighPriority() {
    return false;
  }

  public void setRecordStartTime(Long recordStartTime) {
    this.recordStartTime = recordStartTime;
  }

  public void setRecordEndTime(Long recordEndTime) {
    this.recordEndTime = recordEndTime;
  }

}
