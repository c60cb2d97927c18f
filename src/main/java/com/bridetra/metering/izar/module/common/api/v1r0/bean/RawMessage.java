package com.bridetra.metering.izar.module.common.api.v1r0.bean;

import com.bridetra.metering.izar.module.common.api.v1r0.EnumCrcMode;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumFrameFormat;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Container class for a received raw frame together with its reception details and meta data.
 */
@Keep
public class RawMessage {

  /**
   * Frames built through constructors without a pIsEncrypted argument are marked encrypted.
   */
  private static final boolean IS_ENCRYPTED_BY_DEFAULT = true;

  /**
   * Constructors without a microsecond argument record zero as the sub-millisecond part.
   */
  private static final int ZERO_MICRO_SECOND_PART = 0;

  private static final Logger LOG = LoggerFactory.getLogger(RawMessage.class);

  private Identifiable endPoint;

  private int moduleId;

  private EnumModuleType moduleType;

  private Wgs84Coordinate receptionCoordinate;

  private QualityIndicator receptionQualityIndicator;

  private long relatedRecTs;

  private EnumTransmissionEncoding transmissionEncoding;

  /**
   * Both start at AUTO and keep that value until a setter changes them. The setters also accept
   * null.
   */
  private EnumCrcMode crcMode = EnumCrcMode.AUTO;
  private EnumFrameFormat frameFormat = EnumFrameFormat.AUTO;

  /**
   * Keys and values are free-form strings. getMetaDataAsDouble parses the text again on every
   * call.
   */
  private final Map<String, String> metaData = new HashMap<>();

  private final byte[] rawFrame;

  private final long receptionInstant;

  private final int receptionInstantMicro;

  private final boolean isEncrypted;

  /**
   * @param pRawFrame        Original message
   * @param pRecInstantMilli Reception instant in milliseconds
   */
  public RawMessage(final byte[] pRawFrame, final long pRecInstantMilli) {
    this(pRawFrame, pRecInstantMilli, IS_ENCRYPTED_BY_DEFAULT);
  }

  /**
   * @param pRawFrame        Original message
   * @param pRecInstantMilli Reception instant in milliseconds
   * @param pIsEncrypted     Flag if the message is encrypted
   */
  public RawMessage(final byte[] pRawFrame, final long pRecInstantMilli,
                    final boolean pIsEncrypted) {
    // A null frame is given length 0, so the main constructor stores an empty array instead of
    // failing.
    this(pRawFrame, 0, (pRawFrame == null) ? 0 : pRawFrame.length,
         pRecInstantMilli, ZERO_MICRO_SECOND_PART, pIsEncrypted);
  }

  /**
   * @param pRawFrame      Original message
   * @param pOffset        Offset where the frame content starts in the source array
   * @param pLen           Length of the message
   * @param pRecInstantMs  Reception instant in milliseconds
   */
  public RawMessage(final byte[] pRawFrame, final int pOffset, final int pLen,
                    final long pRecInstantMs) {
    this(pRawFrame, pOffset, pLen, pRecInstantMs, ZERO_MICRO_SECOND_PART, IS_ENCRYPTED_BY_DEFAULT);
  }

  /**
   * @param pRawFrame      Original message
   * @param pOffset        Offset where the frame content starts in the source array
   * @param pLen           Length of the message
   * @param pRecInstantMs  Reception instant in milliseconds
   * @param pIsEncrypted   Flag if the message is encrypted
   */
  public RawMessage(final byte[] pRawFrame, final int pOffset, final int pLen,
                    final long pRecInstantMs, final boolean pIsEncrypted) {
    this(pRawFrame, pOffset, pLen, pRecInstantMs, ZERO_MICRO_SECOND_PART, pIsEncrypted);
  }

  /**
   * @param pRawFrame        Original message
   * @param pRecInstantMs    Reception instant in milliseconds
   * @param pUsMicroSecPart  Reception instant - microseconds part
   */
  public RawMessage(final byte[] pRawFrame, final long pRecInstantMs, final int pUsMicroSecPart) {
    this(pRawFrame, 0, (pRawFrame == null) ? 0 : pRawFrame.length, pRecInstantMs,
         pUsMicroSecPart, IS_ENCRYPTED_BY_DEFAULT);
  }

  /**
   * @param pRawFrame        Original message
   * @param pRecInstantMs    Reception instant in milliseconds
   * @param pUsMicroSecPart  Reception instant - microseconds part
   * @param pIsEncrypted     Flag if the message is encrypted
   */
  public RawMessage(final byte[] pRawFrame, final long pRecInstantMs, final int pUsMicroSecPart, final boolean pIsEncrypted) {
    this(pRawFrame, 0, (pRawFrame == null) ? 0 : pRawFrame.length, pRecInstantMs, pUsMicroSecPart, pIsEncrypted);
  }

  /**
   * @param pRawFrame        Original message
   * @param pOffset          Offset where the frame content starts in the source array
   * @param pLen             Length of the message
   * @param pRecInstantMs    Reception instant in milliseconds
   * @param pUsMicroSecPart  Reception instant - microseconds part
   */
  public RawMessage(final byte[] pRawFrame, final int pOffset, final int pLen,
      final long pRecInstantMs, final int pUsMicroSecPart) {
    this(pRawFrame, pOffset, pLen, pRecInstantMs, pUsMicroSecPart, IS_ENCRYPTED_BY_DEFAULT);
  }

  /**
   * @param pRawFrame        Original message
   * @param pOffset          Offset where the frame content starts in the source array
   * @param pLen             Length of the message
   * @param pRecInstantMs    Reception instant in milliseconds
   * @param pUsMicroSecPart  Reception instant - microseconds part
   * @param pIsEncrypted     Flag if the message is encrypted
   */
  public RawMessage(final byte[] pRawFrame, final int pOffset, final int pLen,
      final long pRecInstantMs, final int pUsMicroSecPart, final boolean pIsEncrypted) {
    super();

    // The frame is copied, so later writes to the caller's array do not change this message. A
    // null frame yields an empty array, and pOffset and pLen are then ignored.
    if (pRawFrame == null) {
      rawFrame = new byte[0];
    } else {
      // pLen must not be negative, and pOffset + pLen must not exceed the source length. Otherwise
      // the allocation or System.arraycopy throws.
      rawFrame = new byte[pLen];
      System.arraycopy(pRawFrame, pOffset, rawFrame, 0, pLen);
    }

    receptionInstant = pRecInstantMs;
    // Only the sub-millisecond part is kept, so 1234 becomes 234. The remainder keeps the sign, so
    // -5 stays -5.
    receptionInstantMicro = (pUsMicroSecPart % 1000);
    isEncrypted = pIsEncrypted;
  }

  /**
   * Always within -999..999 because of the remainder taken in the constructor.
   */
  public final int getReceptionInstantMicro() {
    return receptionInstantMicro;
  }

  public final long getReceptionInstant() {
    return receptionInstant;
  }

  /**
   * Returns a copy, so callers cannot alter the stored frame.
   */
  public final byte[] getRawFrame() {
    return (rawFrame == null) ? null : rawFrame.clone();
  }

  public boolean isEncrypted() {
    return isEncrypted;
  }

  public final int getModuleId() {
    return moduleId;
  }

  public final void setModuleId(final int pModuleId) {
    this.moduleId = pModuleId;
  }

  public final EnumModuleType getModuleType() {
    return moduleType;
  }

  public final void setModuleType(final EnumModuleType pModuleType) {
    this.moduleType = pModuleType;
  }

  public final Wgs84Coordinate getReceptionCoordinate() {
    return receptionCoordinate;
  }

  public final void setReceptionCoordinate(final Wgs84Coordinate pCoordinate) {
    this.receptionCoordinate = pCoordinate;
  }

  public final QualityIndicator getReceptionQualityIndicator() {
    return receptionQualityIndicator;
  }

  public final void setReceptionQualityIndicator(final QualityIndicator pQualityIndicator) {
    this.receptionQualityIndicator = pQualityIndicator;
  }

  public final EnumCrcMode getCrcMode() {
    return crcMode;
  }

  public final void setCrcMode(final EnumCrcMode pCrcMode) {
    this.crcMode = pCrcMode;
  }

  public final EnumFrameFormat getFrameFormat() {
    return frameFormat;
  }

  public final void setFrameFormat(final EnumFrameFormat pFrameFormat) {
    this.frameFormat = pFrameFormat;
  }

  public final long getRelatedRecTs() {
    return relatedRecTs;
  }

  public final void setRelatedRecTs(final long pRelatedRecTs) {
    this.relatedRecTs = pRelatedRecTs;
  }

  public final Identifiable getEndPoint() {
    return endPoint;
  }

  public final void setEndPoint(final Identifiable pEndPoint) {
    this.endPoint = pEndPoint;
  }

  public final String getMetaData(final String pKey) {
    return metaData.get(pKey);
  }

  /**
   * Returns null when the key is missing, the value is empty, or the text is not a number such as
   * "abc". Double.valueOf also accepts forms like "1e3" and "NaN".
   */
  public final Double getMetaDataAsDouble(final String pKey) {
    final String value = metaData.get(pKey);
    if (StringUtils.isNotEmpty(value)) {
      try {
        return Double.valueOf(value);
      } catch (final NumberFormatException e) {
        // Parse failures are logged only at trace level and reach the caller as null.
        LOG.trace("cannot parse meta data", e);
      }
    }
    return null;
  }

  public final void setMetaData(final String pKey, final String pValue) {
    metaData.put(pKey, pValue);
  }

  public final EnumTransmissionEncoding getTransmissionEncoding() {
    return transmissionEncoding;
  }

  public final void setTransmissionEncoding(final EnumTransmissionEncoding pTransmissionEncoding) {
    this.transmissionEncoding = pTransmissionEncoding;
  }

  @Override
  public final String toString() {
    StringBuilder sb = new StringBuilder();
    // Null parts are left out entirely, together with their separators.
    sb.append((endPoint == null) ? "" : "EndPoint=" + endPoint.getUid() + ", ");
    sb.append("frame=[").append(HexString.getHumanReadableString(',', rawFrame)).append(']');
    sb.append((receptionQualityIndicator == null) ? "" : ", " + receptionQualityIndicator.toString());
    // The microseconds are zero-padded to three digits, so instant 1700 with 5 microseconds prints
    // as 1700.005.
    sb.append(", timestamp=").append(receptionInstant).append('.');
    sb.append(StringUtils.leftPad(Integer.toString(receptionInstantMicro), 3, '0'));
    sb.append(", moduleId=").append(moduleId);
    sb.append((moduleType == null) ? "" : ", moduleType=" + moduleType);
    return sb.toString();
  }
}
