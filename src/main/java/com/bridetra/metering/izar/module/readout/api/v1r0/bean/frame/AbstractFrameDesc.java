/*
 * Describes a received telegram at frame level: alarm and error flags, telegram type, two-way
 * mode, protocol layer, meter identity, signature and encryption status, and meter device number.
 * The explicit final accessors fix behaviour for subclasses, while Lombok generates accessors only
 * for fields that lack explicit ones, such as statusInfoCapable and protocolLayer. Error
 * descriptions and error flags are left abstract. toString builds a comma-separated summary that
 * the subclasses wrap or extend.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.EnumProtocolLayer;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.DeviceErrorDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumEncryptionStatus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumErrorFlag;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumSignatureStatus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTwoWayMode;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.List;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * description of a telegram containing the physical relevant information
 */
@Keep
@Getter
@Setter
public abstract class AbstractFrameDesc extends DeviceDesc {

  /**
   * Storing and reading error descriptions are separate abstract hooks, so each subclass chooses
   * its own storage.
   */
  public abstract void setErrorDescs(final List<DeviceErrorDesc> frameErrors);

  public abstract List<DeviceErrorDesc> getErrorDesc();

  public abstract Set<EnumErrorFlag> getErrorFlags();

  private boolean withAlarm;
  private boolean withError;
  private EnumTelegramType frameType;

  /**
   * Starts as NONE, and the getter also maps a later null back to NONE.
   */
  private EnumTwoWayMode bidiMode = EnumTwoWayMode.NONE;
  private boolean statusInfoCapable = true;

  /**
   * Starts as UNKNOWN and is reached through Lombok accessors. toString calls name() on it, so it
   * is expected to stay non-null.
   */
  private EnumProtocolLayer protocolLayer = EnumProtocolLayer.UNKNOWN;

  private Identifiable meterId;
  private EnumSignatureStatus signatureStatus;
  private EnumEncryptionStatus encryptionStatus;

  private String meterDeviceNumber;

  public final EnumTelegramType getFrameType() {
    return this.frameType;
  }

  public final void setFrameType(EnumTelegramType frameType) {
    this.frameType = frameType;
  }

  public final boolean isWithAlarm() {
    return this.withAlarm;
  }

  public final boolean isWithError() {
    return this.withError;
  }

  public final void setWithAlarm(boolean withAlarm) {
    this.withAlarm = withAlarm;
  }

  public final void setWithError(boolean withError) {
    this.withError = withError;
  }

  public final Identifiable getMeterId() {
    return this.meterId;
  }

  public final void setMeterId(Identifiable meterId) {
    this.meterId = meterId;
  }

  public final EnumSignatureStatus getSignatureStatus() {
    return this.signatureStatus;
  }

  public final void setSignatureStatus(EnumSignatureStatus signatureStatus) {
    this.signatureStatus = signatureStatus;
  }

  public final EnumEncryptionStatus getEncryptionStatus() {
    return this.encryptionStatus;
  }

  public final void setEncryptionStatus(EnumEncryptionStatus encryptionStatus) {
    this.encryptionStatus = encryptionStatus;
  }

  public final String getMeterDeviceNumber() {
    return this.meterDeviceNumber;
  }

  public final void setMeterDeviceNumber(String meterDeviceNumber) {
    this.meterDeviceNumber = meterDeviceNumber;
  }

  public EnumTwoWayMode getBidiMode() {
    // A null set through setBidiMode still reads back as NONE, so callers never see null here.
    return bidiMode == null ? EnumTwoWayMode.NONE : bidiMode;
  }

  public void setBidiMode(EnumTwoWayMode bidiMode) {
    this.bidiMode = bidiMode;
  }

  @Override
  public String toString() {
    // The meter name comes from the parent description and is read once for the emptiness check
    // and the output.
    final String meterName = getMeterName();
    StringBuilder sb = new StringBuilder();
    // The meter id, meter name and device number appear only when present. With none set, a fresh
    // instance prints "telegramType=null, withAlarm=false, withError=false,
    // protocolLayer=UNKNOWN".
    sb.append(this.meterId == null ? "" : "meterId=" + this.meterId + ", ");
    sb.append(StringUtils.isEmpty(meterName) ? "" : "meterName=" + meterName + ", ");
    sb.append("telegramType=").append(this.frameType);
    sb.append(", withAlarm=").append(this.withAlarm);
    sb.append(", withError=").append(this.withError);
    sb.append(StringUtils.isNotEmpty(meterDeviceNumber) ? ", meterDeviceNumber=" + meterDeviceNumber : "");
    // name() gives the enum constant's declared name, independent of any toString override on the
    // enum.
    sb.append(", protocolLayer=").append(this.protocolLayer.name());
    return sb.toString();
  }
}
