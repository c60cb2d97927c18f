/*
 * Parses the OMS M-Bus application layer carried in the Mioty payload of an MPFx80x device.
 * interpretData reads the CI byte at the given index; for the value 122 it hands off to parseTpl
 * with a short header type, and any other value is only logged. parseTpl reads the status, access
 * number and configuration field from the header and sets the error and alarm flags on the frame
 * description. When content parsing is requested and the INTERPRET_OMS license feature is present,
 * parseTpl passes the payload on to parseFrameContent. parseFrameContent works out the encryption
 * status and parsing level, decrypts through the supplied decryption service, merges any clear
 * tail, and passes the result to MBusDataHelper to interpret the data records.
 */
package com.bridetra.metering.izar.module.readout.impl.java.mioty.applayer;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.module.internal.readout.bean.MBusConfigField;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumEncryptionMode;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumEncryptionStatus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumMBusHeaderType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractConfigField;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.Afl;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.DeviceDesc;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.plugin.IMiotyDevicePluginSPI;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.utils.AddressHelper;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * this plug-in class implements the parser of the OMS mBus specification for payloads of the Mioty MPFx80x device class
 * exchanging a mbus payload.
 */
public final class MPFx80xOmsAppLayer implements IMiotyDevicePluginSPI.IMiotyAppLayerParser {
  /**
   * the logger instance
   */
  private static final Logger LOG = LoggerFactory.getLogger(MPFx80xOmsAppLayer.class);

  /**
   * Shared singleton: the constructor is private and the class holds no instance fields, so this
   * one object serves every call.
   */
  public static final MPFx80xOmsAppLayer INSTANCE = new MPFx80xOmsAppLayer();

  /**
   * the hidden constructor
   */
  private MPFx80xOmsAppLayer() {
    super();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public <T extends AbstractFrameDesc> AbstractReadingData<T, ISemanticValue> interpretData(final int version,
      final AbstractReadingData<T, ISemanticValue> data, //
      final byte[] raw, final int index, final IReadoutDecryptSPI decryptService, final IInterpretCallable... callables) {
    // Masked with 0xFF so the CI byte reads as 0..255; without the mask a byte above 127 would be
    // negative and could never match a case value.
    final int ciField = raw[index] & 0xFF;

    final T frameDescription = data.getFrameDescription();
    final EUI64 addr;
    // The endpoint EUI of a Mioty frame description later supplies the address bytes of the
    // initialization vector; any other description type gets a fresh EUI64 instead.
    if (frameDescription instanceof AbstractFrameDescMioty) {
      addr = ((AbstractFrameDescMioty) frameDescription).getEpEui();
    } else {
      addr = new EUI64();
    }
    switch (ciField) {
    case 122:
      // The header is parsed from the CI byte at the given index, with ccField -1 and no AFL.
      parseTpl(raw, -1, data, addr, null, EnumMBusHeaderType.SHRT, index, true, decryptService);
      break;
    default:
      // For an unsupported CI value the data object goes back unchanged apart from this log entry,
      // with no parsing level set.
      LOG.warn("Unsupported CI-Field {}", HexString.getString(new int[] { ciField }));
      break;
    }
    // The same object that was passed in is returned, filled in place by parseTpl.
    return data;
  }

  /**
   * @param raw
   * @param ccField
   * @param data
   * @param address
   * @param afl
   * @param headerType
   * @param index
   * @param parseContent
   * @param decryptService
   */
  private <T extends AbstractFrameDesc> void parseTpl(//
      final byte[] raw, final int ccField, final AbstractReadingData<T, ISemanticValue> data, //
      final EUI64 address, final Afl afl, //
      final EnumMBusHeaderType headerType, final int index, //
      final boolean parseContent, final IReadoutDecryptSPI decryptService) {
    final T frameDesc = data.getFrameDescription();
    final LicenseService instanceLic = LicenseService.getInstance();
    switch (headerType) {
    case SHRT:
      // Short header, relative to index: CI at +0, access number at +1, status at +2,
      // configuration field from +3. More than 4 bytes from index are required; a shorter frame is
      // left without a parsing level.
      if (raw.length - index > 4) {
        final MBusConfigField configField = new MBusConfigField(raw, index + 3, ccField);
        final byte errorFlag = raw[index + 2];
        frameDesc.setWithError(errorFlag != 0);
        // Alarm needs both low bits of the status byte: 0x03 or 0x07 give error and alarm, while
        // 0x01 gives error only.
        frameDesc.setWithAlarm((errorFlag & 3) == 3);
        if (parseContent && instanceLic.hasFeature(Feature.INTERPRET_OMS)) {
          // The short header carries no address, so the bytes of the endpoint EUI's uid serve as
          // the address for the initialization vector.
          final byte[] addr = HexString.getByteArray(address.getUid());
          final byte accessNo = raw[index + 1];
          // The payload starts after the CI byte, access number, status byte and the configuration
          // field, whose length the field reports itself.
          parseFrameContent(raw, //
              index + 3 + configField.getSize(), data, //
              frameDesc, configField, afl, accessNo, addr, decryptService);
        } else {
          data.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);
        }
      }
      break;
    case LONG:
      // Long header, relative to index: address bytes at +1..+4 and +7..+8, manufacturer at
      // +5..+6, access number at +9, status at +10, configuration field from +11. At least 12
      // bytes from index are required.
      if (raw.length - index >= 12) {
        final byte[] aField = new byte[6];
        aField[0] = raw[index + 1];
        aField[1] = raw[index + 2];
        aField[2] = raw[index + 3];
        aField[3] = raw[index + 4];
        aField[4] = raw[index + 7];
        aField[5] = raw[index + 8];
        final byte[] mField = new byte[2];
        mField[0] = raw[index + 5];
        mField[1] = raw[index + 6];
        // The manufacturer code is read from the two bytes at index+5 and expanded to a full name
        // for the frame description.
        final String manuCode = Manufacturer.extractManufacturer(raw, index + 5);
        frameDesc.setManufacturerName(IzarSystemDefinitionProvider.INSTANCE.getFullManufacturerName(manuCode));
        AddressHelper.parseOmsAddress(frameDesc, mField, aField);
        /*
         * important: here overwirte the access No. and status flag if it exists
         */
        final byte errorFlag = raw[index + 10];
        frameDesc.setWithError(errorFlag != 0);
        // Same alarm rule as the short header: both low bits of the status byte must be set.
        frameDesc.setWithAlarm((errorFlag & 3) == 3);
        final MBusConfigField configField = new MBusConfigField(raw, index + 11, ccField);
        if (parseContent && instanceLic.hasFeature(Feature.INTERPRET_OMS)) {
          final byte accessNo = raw[index + 9];
          // The eight address bytes put the manufacturer first and then the six address bytes;
          // parseFrameContent copies them to the front of the initialization vector.
          final byte[] addr = new byte[8];
          System.arraycopy(mField, 0, addr, 0, 2);
          System.arraycopy(aField, 0, addr, 2, 6);
          parseFrameContent(raw, //
              index + 11 + configField.getSize(), data, //
              frameDesc, configField, afl, accessNo, addr, decryptService);
        } else {
          data.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);
        }
      }
      break;
    case NONE:
      if (parseContent && instanceLic.hasFeature(Feature.INTERPRET_OMS)) {
        final byte[] addr = HexString.getByteArray(address.getUid());
        // Without a header the payload starts right after the CI byte, and no configuration field
        // is passed, so parseFrameContent takes the cleartext path.
        parseFrameContent(raw, index + 1, data, frameDesc, null, afl, (byte) 0, addr, decryptService);
      } else {
        data.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);
      }
      break;
    default:
      // Any other header type is not parsed beyond the header level.
      data.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);
      break;
    }
  }

  /**
   * parses the frame payload
   * 
   * @param raw
   * @param index
   * @param data
   * @param frameDesc
   */
  public <T extends AbstractFrameDesc> void parseFrameContent(//
      final byte[] raw, final int index, final AbstractReadingData<T, ISemanticValue> data, final T frameDesc, //
      final AbstractConfigField configurationField, final Afl afl, // 
      final byte accessNo, final byte[] addr, //
      final IReadoutDecryptSPI decryptService) {
    // Copy of raw from index to the end; it is empty when index is at or past the end of the
    // array.
    final byte[] content = extractPayloadFromLinkLayer(raw, index);
    byte[] decryptedData;
    Integer cipherBlockCount = null;
    EnumEncryptionMode encryptMode = null;
    // Without a configuration field, encryptMode stays null, which leads to the cleartext branch
    // below.
    if (configurationField != null) {
      cipherBlockCount = configurationField.getEncryptionBlockCount();
      encryptMode = configurationField.getEncryptionMode();
    }

    // decode only if a encryption mode is set.
    int lengthDecryptedPart = 0;
    if (encryptMode != null) {
      switch (encryptMode) {
      case NONE:
        decryptedData = content;
        data.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
        frameDesc.setEncryptionStatus(EnumEncryptionStatus.NOT_ENCRYPTED);
        break;
      case AES_CBC_IV:
        // With no block count or no decryption service, no decryption is tried and the encryption
        // status is left as it was.
        if (cipherBlockCount == null || decryptService == null) {
          decryptedData = null;
          data.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
        } else if (cipherBlockCount == 0) {
          decryptedData = content;
          data.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
          frameDesc.setEncryptionStatus(EnumEncryptionStatus.NOT_ENCRYPTED);
        } else {
          // ENCRYPTED when the content is exactly blockCount*16 bytes, otherwise
          // PARTIAL_ENCRYPTED; for example, 2 blocks with 40 bytes of content give
          // PARTIAL_ENCRYPTED.
          frameDesc
            .setEncryptionStatus(content.length == cipherBlockCount << 4 ? EnumEncryptionStatus.ENCRYPTED
              : EnumEncryptionStatus.PARTIAL_ENCRYPTED);
          // recalculate the concrete Initialization vector
          final byte[] initVector = new byte[16];
          // The initialization vector is the eight address bytes followed by the access number
          // repeated eight times; an access number of 0x2A fills bytes 8..15 with 0x2A.
          System.arraycopy(addr, 0, initVector, 0, 8);
          Arrays.fill(initVector, 8, 16, accessNo);
          decryptedData = decryptService.decryptAes128CBC(content, cipherBlockCount, //
            frameDesc.getMeterId(), initVector, configurationField);
          // A null result from the service means no key or no success; partial frames still get
          // PARTIAL_NOKEY so that their clear tail can be interpreted below.
          if (decryptedData == null && frameDesc.getEncryptionStatus() == EnumEncryptionStatus.PARTIAL_ENCRYPTED) {
            // partially encrypted
            data.setFrameParsingLevel(EnumParsingLevel.PARTIAL_NOKEY);
          } else if (decryptedData == null) {
            data.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
          } else {
            data.setFrameParsingLevel(EnumParsingLevel.FULL_CIPHERED);
          }
          // This marks where the encrypted part ends for the merge step below; 2 blocks mark the
          // first 32 bytes.
          lengthDecryptedPart = cipherBlockCount * 16;
        }
        break;
      case AES_CBC_KDF:
        if (cipherBlockCount == null || decryptService == null) {
          decryptedData = null;
          data.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
        } else if (cipherBlockCount == 0) {
          decryptedData = content;
          data.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
          frameDesc.setEncryptionStatus(EnumEncryptionStatus.NOT_ENCRYPTED);
        } else {
          frameDesc
            .setEncryptionStatus(content.length == cipherBlockCount << 4 ? EnumEncryptionStatus.ENCRYPTED
              : EnumEncryptionStatus.PARTIAL_ENCRYPTED);
          // all-zero initialization vector
          final byte[] initVector = new byte[16];
          final byte[] serNumber = new byte[4];
          decryptedData = decryptService.decryptAes128CBC_KDF(content, cipherBlockCount, //
            frameDesc.getMeterId(), initVector, raw, configurationField, afl, //
            serNumber, frameDesc.getFrameType() == EnumTelegramType.SECURITY_INFORMATION_TRANSFER ? 16 : 0);
          if (decryptedData == null && frameDesc.getEncryptionStatus() == EnumEncryptionStatus.PARTIAL_ENCRYPTED) {
            // partially encrypted
            data.setFrameParsingLevel(EnumParsingLevel.PARTIAL_NOKEY);
          } else if (decryptedData == null) {
            data.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
          } else {
            data.setFrameParsingLevel(EnumParsingLevel.FULL_CIPHERED);
          }
          lengthDecryptedPart = cipherBlockCount * 16;
        }
        break;
      default:
        // Other encryption modes are not decoded: the level is HEAD_NOKEY and nothing is
        // interpreted.
        data.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
        decryptedData = null;
        break;
      }
    } else {
      // no encryption is available for all contents.
      decryptedData = content;
      data.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
      frameDesc.setEncryptionStatus(EnumEncryptionStatus.NOT_ENCRYPTED);
    }
    // For partial encryption the buffer is rebuilt as the first lengthDecryptedPart decrypted
    // bytes followed by the clear tail of content. For example, 2 blocks and 40 bytes give 32
    // decrypted bytes plus content bytes 32..39. If decryption returned null, only the tail
    // remains.
    if (frameDesc.getEncryptionStatus() == EnumEncryptionStatus.PARTIAL_ENCRYPTED) {
      // merge both in a new buffer.
      final HexString mergeData = new HexString(new byte[0]);
      if (decryptedData != null) {
        mergeData.append(new HexString(Arrays.copyOfRange(decryptedData, 0, lengthDecryptedPart)));
      }
      // When the content is no longer than the declared encrypted length, there is no clear tail;
      // this is logged and flagged as a frame format error.
      if (lengthDecryptedPart < content.length) {
        mergeData.append(new HexString(Arrays.copyOfRange(content, lengthDecryptedPart, content.length)));
      } else {
        LOG.warn("Expected {} encrypted bytes but there are only {} available.", //
          lengthDecryptedPart, content.length);
        data.setFrameFormatError(true);
      }
      decryptedData = mergeData.getByteArray();
    }
    if (decryptedData != null) {
      try {
        // Any exception from record interpretation is caught and recorded only as a frame format
        // error, so it never reaches the caller.
        MBusDataHelper.INSTANCE.interpretRawVdb(decryptedData, data);
      } catch (Exception ex) {
        // The raw frame, the decrypted bytes and the exception are logged only at debug level.
        if (LOG.isDebugEnabled()) {
          LOG.debug("Error while parsing telegram");
          LOG.debug(" - {}", HexString.getString(data.getRawMessage().getRawFrame()));
          LOG.debug(" - {}", HexString.getString(decryptedData));
          LOG.debug(ex.getMessage(), ex);
        }
        data.setFrameFormatError(true);
      }
    }
  }

  /**
   * extracts that portion which is payload of the link layer
   * 
   * @param raw
   * @param index
   * @return
   */
  private byte[] extractPayloadFromLinkLayer(final byte[] raw, final int index) {
    final int dataLength = raw.length;
    // For example, a raw length of 20 with index 5 gives 15 payload bytes.
    final int contentLength = dataLength - index;
    byte[] result;
    if (contentLength <= 0) {
      result = new byte[0];
    } else {
      result = new byte[contentLength];
      System.arraycopy(raw, index, result, 0, contentLength);
    }
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public <T extends AbstractFrameDesc> DeviceDesc interpretDeviceDesc(final int version,
      final AbstractReadingData<T, ISemanticValue> data, final byte[] rawData, final int index,
      final IInterpretCallable... callables) {
    // Returns null: this parser produces no device description.
    return null;
  }
}
