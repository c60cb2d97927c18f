/*
 * Holds the decoded header fields of an M-Bus telegram on top of the generic frame description:
 * addresses, medium, version, manufacturer, error flag bytes, the L, C, M, A and CI fields,
 * extension-layer bytes, configuration field and SITP data. Array setters store copies and array
 * getters return clones, so callers and this object do not share those arrays. The encryption mode
 * is derived from the configuration field. toString appends a hex-style dump of the raw fields to
 * the parent summary.
 */
package com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame;

import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.ISitpData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumEncryptionMode;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumFrameContentType;
import com.bridetra.metering.izar.obfuscation.Keep;

import lombok.Getter;
import thirdparty.org.apache.commons.lang3.StringUtils;

@Keep
public abstract class AbstractFrameDescMBus extends AbstractFrameDesc {

  private String meterDeviceSpdeAddr;

  /**
   * Set separately from the address itself; nothing here ties the flag to whether an address is
   * stored.
   */
  private boolean meterDeviceSpdeAddrValid;

  private String meterDinAddr;

  /**
   * toString prints this after a "0x" prefix, the same way as errorFlagBytes.
   */
  private String mediumByte;

  private int version;

  private String manufacturer;

  private String errorFlagBytes;

  private EnumFrameContentType telegramContentType;

  private boolean installFrame;

  /**
   * Lombok generates the getter as isHasFollowingFrame. Its setter, unlike most here, is not
   * final, so subclasses may override it.
   */
  @Getter
  private boolean hasFollowingFrame;

  private boolean synchronizeFrame;

  /**
   * The single-byte fields are signed Java bytes; toString masks them with 0xff before hex
   * conversion.
   */
  private byte lField;

  private byte cField;

  private byte[] mField;

  private byte[] aFieldSecondaryAddress;

  private byte ciField;

  private byte[] ell;

  private byte[] afl;

  /**
   * An offset paired with the afl bytes; getAflAsClass combines the two.
   */
  private int aflStart;

  private byte[] formatSignature;

  private byte accessNo;

  /**
   * May be null, in which case getEncryptionMode reports UNKNOWN.
   */
  private AbstractConfigField configurationField;

  private ISitpData sitpContainer;

  private SitpKeyInformation sitpKeyInformation;

  public final String getMeterDeviceSpdeAddr() {
    return this.meterDeviceSpdeAddr;
  }

  public final boolean isMeterDeviceSpdeAddrValid() {
    return this.meterDeviceSpdeAddrValid;
  }

  public final String getMeterDinAddr() {
    return this.meterDinAddr;
  }

  public final String getMediumByte() {
    return this.mediumByte;
  }

  public final int getVersion() {
    return this.version;
  }

  public final String getManufacturer() {
    return this.manufacturer;
  }

  public final String getErrorFlagBytes() {
    return this.errorFlagBytes;
  }

  public final EnumFrameContentType getTelegramContentType() {
    return this.telegramContentType;
  }

  public final boolean isInstallFrame() {
    return this.installFrame;
  }

  public final boolean isSynchronizeFrame() {
    return this.synchronizeFrame;
  }

  public final byte getLField() {
    return this.lField;
  }

  public final byte getCField() {
    return this.cField;
  }

  public final byte getCiField() {
    return this.ciField;
  }

  public final int getAflStart() {
    return this.aflStart;
  }

  public final byte getAccessNo() {
    return this.accessNo;
  }

  public final AbstractConfigField getConfigurationField() {
    return this.configurationField;
  }

  public final ISitpData getSitpContainer() {
    return this.sitpContainer;
  }

  public final Afl getAflAsClass() {
    // Builds a new Afl on each call from the start offset and the stored afl bytes.
    return new Afl(this.aflStart, this.afl);
  }

  public final EnumEncryptionMode getEncryptionMode() {
    return this.configurationField == null ? EnumEncryptionMode.UNKNOWN : this.configurationField.getEncryptionMode();
  }

  public final byte[] getMField() {
    // Null stays null; otherwise a clone is returned so callers cannot alter the stored bytes.
    return this.mField == null ? null : this.mField.clone();
  }

  public final byte[] getAFieldSecondaryAddress() {
    return this.aFieldSecondaryAddress == null ? null : this.aFieldSecondaryAddress.clone();
  }

  public final byte[] getEll() {
    return this.ell == null ? null : this.ell.clone();
  }

  public final byte[] getAfl() {
    return this.afl == null ? null : this.afl.clone();
  }

  public final void setSynchronizeFrame(boolean synchronizeFrame) {
    this.synchronizeFrame = synchronizeFrame;
  }

  public final void setInstallFrame(boolean installFrame) {
    this.installFrame = installFrame;
  }

  public void setHasFollowingFrame(boolean hasFollowingFrame) {
    this.hasFollowingFrame = hasFollowingFrame;
  }

  public final void setLField(byte lField) {
    this.lField = lField;
  }

  public final void setCField(byte cField) {
    this.cField = cField;
  }

  public final void setMField(byte[] mField) {
    this.mField = mField == null ? null : mField.clone();
  }

  /**
   * Copies len bytes starting at pos; for example, a 10-byte array with pos 2 and len 2 stores
   * bytes 2 and 3. A null array leaves the field unchanged, unlike the one-argument setter, which
   * stores null. A negative len or a range past the array end throws.
   */
  public final void setMField(byte[] arr, int pos, int len) {
    if (arr != null) {
      this.mField = new byte[len];
      System.arraycopy(arr, pos, this.mField, 0, len);
    }
  }

  public final void setAFieldSecondaryAddress(byte[] aFieldSecondaryAddress) {
    this.aFieldSecondaryAddress = aFieldSecondaryAddress == null ? null : aFieldSecondaryAddress.clone();
  }

  /**
   * Same ranged-copy rules as setMField: a null source keeps the current value.
   */
  public final void setAFieldSecondaryAddress(byte[] arr, int pos, int len) {
    if (arr != null) {
      this.aFieldSecondaryAddress = new byte[len];
      System.arraycopy(arr, pos, this.aFieldSecondaryAddress, 0, len);
    }
  }

  public final void setCiField(byte ciField) {
    this.ciField = ciField;
  }

  public final void setEll(byte[] ell) {
    this.ell = ell == null ? null : ell.clone();
  }

  /**
   * Same ranged-copy rules as setMField: a null source keeps the current value.
   */
  public final void setEll(byte[] arr, int pos, int len) {
    if (arr != null) {
      this.ell = new byte[len];
      System.arraycopy(arr, pos, this.ell, 0, len);
    }
  }

  /**
   * Unlike the other arrays, afl has only a whole-array setter, and its start offset is set
   * separately through setAflStart.
   */
  public final void setAfl(byte[] afl) {
    this.afl = afl == null ? null : afl.clone();
  }

  public final void setAflStart(int aflStart) {
    this.aflStart = aflStart;
  }

  public final void setTelegramContentType(EnumFrameContentType telegramContentType) {
    this.telegramContentType = telegramContentType;
  }

  public final void setErrorFlagBytes(String errorFlagBytes) {
    this.errorFlagBytes = errorFlagBytes;
  }

  public final void setMediumByte(String mediumByte) {
    this.mediumByte = mediumByte;
  }

  public final void setVersion(int version) {
    this.version = version;
  }

  public final void setManufacturer(String manufacturer) {
    this.manufacturer = manufacturer;
  }

  public final void setMeterDinAddr(String meterDinAddr) {
    this.meterDinAddr = meterDinAddr;
  }

  public final void setMeterDeviceSpdeAddr(String meterDeviceSpdeAddr) {
    this.meterDeviceSpdeAddr = meterDeviceSpdeAddr;
  }

  public final void setMeterDeviceSpdeAddrValid(boolean meterDeviceSpdeAddrValid) {
    this.meterDeviceSpdeAddrValid = meterDeviceSpdeAddrValid;
  }

  public final void setConfigurationField(AbstractConfigField configurationField) {
    this.configurationField = configurationField;
  }

  public final byte[] getFormatSignature() {
    return this.formatSignature == null ? null : this.formatSignature.clone();
  }

  public final void setFormatSignature(byte[] formatSignature) {
    this.formatSignature = formatSignature == null ? null : formatSignature.clone();
  }

  public final void setAccessNo(byte accessNo) {
    this.accessNo = accessNo;
  }

  public final void setSitpContainer(ISitpData sitpContainer) {
    this.sitpContainer = sitpContainer;
  }

  public final void setSitpKeyInformation(SitpKeyInformation sitpKeyInformation) {
    this.sitpKeyInformation = sitpKeyInformation;
  }

  public SitpKeyInformation getSitpKeyInformation() {
    return sitpKeyInformation;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(super.toString());
    // The SPDE address is left out when it is null or empty.
    sb.append(StringUtils.isNotEmpty(this.meterDeviceSpdeAddr) ? ", meterDeviceSpdeAddr=" + this.meterDeviceSpdeAddr
        : "");
    sb.append(", mediumByte=0x").append(this.mediumByte);
    sb.append(", version=").append(this.version);
    sb.append(", manufacturer=").append(this.manufacturer);
    sb.append(", errorFlagBytes=0x").append(this.errorFlagBytes);
    sb.append(", telegramContentType=").append(this.telegramContentType);
    sb.append(", installFrame=").append(this.installFrame);
    sb.append(", synchronizeFrame=").append(this.synchronizeFrame);
    // Masking keeps the output to two hex digits. A byte of -1 prints as "ff" instead of
    // "ffffffff", and 0x44 prints as "44".
    sb.append(", lField=0x").append(Integer.toHexString(this.lField & 0xff));
    sb.append(", cField=0x").append(Integer.toHexString(this.cField & 0xff));
    // The M field and secondary address are always printed, while ell and afl below are left out
    // entirely when null.
    sb.append(", mField=[").append(HexString.getHumanReadableString(',', this.mField)).append(']');
    sb.append(", aFieldSecondaryAddress=[").append(HexString.getHumanReadableString(',', this.aFieldSecondaryAddress))
        .append(']');
    sb.append(", ciField=0x").append(Integer.toHexString(this.ciField & 0xff));
    sb.append(this.ell == null ? "" : ", omsEll=[" + HexString.getHumanReadableString(',', this.ell) + ']');
    sb.append(this.afl == null ? "" : ", omsAfl=[" + HexString.getHumanReadableString(',', this.afl) + ']');
    // Goes through getEncryptionMode, so it prints UNKNOWN when no configuration field is set.
    sb.append(", encMode=").append(getEncryptionMode());
    return sb.toString();
  }

}
