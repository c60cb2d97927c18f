package com.bridetra.metering.izar.module.readout.impl.java.mbus.wired;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.Checksum;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.readout.bean.FrameDescMBusWired;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusWired;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;

import java.util.Arrays;

/**
 * Class to interpret a MBUS telegram.
 * The interpreter simply gives a list of tags that is transport layer, application layer and data layer oriented.
 * The interpretation of the contents goes on separately applying a meter dependent mapping that transforms
 * the tag structure into a semantic meaningful representation of data content that conveys the
 * actual information.
 *
 */
public final class InterpreterService {
  /** Singleton. */
  public static final InterpreterService INSTANCE = new InterpreterService();

  /** MBUS interpreter feature activation flag. */
  private final boolean hasFeatureInterpretHead;

  /** MBUS interpreter feature activation flag. */
  private final boolean hasFeatureInterpretFull;

  /** Default Constructor for singleton. */
  private InterpreterService() {
    super();
    // The license is checked once, when the singleton is created, so the feature flags stay fixed
    // for the life of the process.
    final LicenseService licInstance = LicenseService.getInstance();
    licInstance.validate();
    this.hasFeatureInterpretHead = licInstance.hasFeature(Feature.INTERPRET_HEAD);
    // Either of the two wired features enables full interpretation.
    this.hasFeatureInterpretFull = licInstance.hasFeature(Feature.INTERPRET_MBUS_WIRED) || licInstance.hasFeature(Feature.MBUS_WIRED);
  }

  public ReadingData<AbstractFrameDescMBusWired, ISemanticValue> interpretHead(final RawMessage inputFrame) {
    ReadingData<AbstractFrameDescMBusWired, ISemanticValue> readingData;
    // A null frame gives a result with the format error flag set and type UNKNOWN instead of null,
    // because interpret would fail on a null frame.
    if (inputFrame == null) {
      readingData = new ReadingData<>();
      readingData.setFrameFormatError(true);
      AbstractFrameDescMBusWired framdeDesc = new FrameDescMBusWired();
      framdeDesc.setFrameType(EnumTelegramType.UNKNOWN);
      readingData.setFrameDescription(framdeDesc);
    } else {
      readingData = interpret(inputFrame, false, null);
    }
    return readingData;
  }

  public ReadingData<AbstractFrameDescMBusWired, ISemanticValue> interpretFull(final RawMessage inputFrame, final IReadoutDecryptSPI decryptService, final IInterpretCallable... callbacks) {
    ReadingData<AbstractFrameDescMBusWired, ISemanticValue> readingData;
    if (inputFrame == null) {
      readingData = new ReadingData<>();
      readingData.setFrameFormatError(true);
      AbstractFrameDescMBusWired framdeDesc = new FrameDescMBusWired();
      framdeDesc.setFrameType(EnumTelegramType.UNKNOWN);
      readingData.setFrameDescription(framdeDesc);
    } else {
      readingData = interpret(inputFrame, true, decryptService, callbacks);
      // interpret returns null when neither feature is licensed, hence the null check. A frame
      // still UNKNOWN after full parsing is marked HEAD_NOKEY.
      if((readingData != null) && (readingData.getFrameDescription().getFrameType() == EnumTelegramType.UNKNOWN)) {
        readingData.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
      }
    }
    return readingData;
  }

  /**
   * Method to interpret a potential wired MBUS telegram.
   *
   * @param inputFrame
   * This field is mandatory and shall not be null.
   * @param parseContent
   * parsing status
   * @param decryptService
   * Optional decrypt service.
   * @param callbacks
   * Optional interpretation callbacks.
   *
   * @return reading data if it was an MBUS telegram, null if no interpreter feature is licensed.
   *
   */
  public ReadingData<AbstractFrameDescMBusWired, ISemanticValue> interpret(final RawMessage inputFrame, final boolean parseContent, final IReadoutDecryptSPI decryptService, final IInterpretCallable... callbacks) {
  	ReadingData<AbstractFrameDescMBusWired, ISemanticValue> readingData = null;
    if (hasFeatureInterpretHead || hasFeatureInterpretFull) {
      // inputFrame must not be null here.
      final byte[] telegram = inputFrame.getRawFrame();
      final ReadingData<AbstractFrameDescMBusWired, ISemanticValue> localReadingData = new ReadingData<>();
      localReadingData.setRawMessage(inputFrame);
      final AbstractFrameDescMBusWired frameDesc = new FrameDescMBusWired();
      frameDesc.setFrameType(EnumTelegramType.UNKNOWN);
      localReadingData.setFrameDescription(frameDesc);
      // The length guard runs first, so checkWiredMBus can read indices 0 to 3 and the last two
      // bytes. In a long frame the L field is at index 1, C at 4 and CI at 6.
      if (telegram.length > 15 && checkWiredMBus(telegram)) {
        frameDesc.setLField(telegram[1]);
        frameDesc.setCField(telegram[4]);
        frameDesc.setCiField(telegram[6]);
        frameDesc.setFrameType(EnumTelegramType.MBUS_LONG_FRAME);
        InterpreterWiredMBus.INSTANCE.interpret(telegram, localReadingData, parseContent, decryptService, callbacks);
      } else if (telegram.length > 17 && checkWiredMBusVeryLong(telegram)) {
        frameDesc.setLField(telegram[1]);
        frameDesc.setCField(telegram[6]);
        frameDesc.setCiField(telegram[8]);
        frameDesc.setFrameType(EnumTelegramType.MBUS_LONG_LONG_FRAME);
        InterpreterWiredMBus.INSTANCE.interpret(telegram, localReadingData, parseContent, decryptService, callbacks);
      } else {
        // The result is still returned, with type UNKNOWN and the format error flag set.
        localReadingData.setFrameFormatError(true);
      }
      readingData = localReadingData;
    }
  	return readingData;
  }

	/**
	 * Method to interpret the available data telegrams.
	 *
	 * @param wetekMessage
	 * 		Raw telegram bytes.
	 * @return True if the wetek telegram matches to MBUS if not return false.
	 * Format of a standard long frame:
	 * - Start Byte		1 Byte	68h
	 * - Block 1 L Field	1 Byte
	 * - Block 1 L Field	1 Byte	Copy of L Field
	 * - Block 1 Start		1 Byte	68h
	 * - L Field to CRC	L Byte	Data
	 * - Block 2 CRC		1 Byte
	 * - Stop			1 Byte	16h
	 */
  private boolean checkWiredMBus(final byte[] wetekMessage) {
    boolean isWiredMBus = false;
     // check 1st and 2nd size byte, 1st and 2nd start byte, total length, stop byte and checksum
    final int telegramLength = wetekMessage[1] & 0xff;
    // Total length is L plus the four header bytes plus the checksum and stop byte. For example, L
    // = 10 requires 16 bytes.
    if ((telegramLength == (wetekMessage[2] & 0xff)) &&
        (wetekMessage[0] == 0x68) &&
        (wetekMessage[3] == 0x68) &&
        (wetekMessage[wetekMessage.length - 1] == 0x16) &&
        (wetekMessage.length == telegramLength + 4 + 2)) {
      // The checksum starts at the C field, index 4.
      final byte checkSum = Checksum.getOneByteCheckSum(wetekMessage, 4, wetekMessage.length - 2);
      if (wetekMessage[wetekMessage.length - 2] == checkSum) {
        isWiredMBus = true;
      }
    }

    return isWiredMBus;
  }

	/**
	 * Method to interpret the available data telegrams.
	 *
	 * @param wetekMessage
	 * 		Raw telegram bytes.
	 * @return True if the wetek telegram matches to MBUS if not return false.
	 * Format of a standard very long frame:
	 * - Start Byte1		1 Byte	D8h
	 * - Block 1 Length1	2 Bytes
	 * - Block 1 Length2	2 Bytes	Copy of Length1
	 * - Block 1 Start		1 Byte	D8h
	 * - Data
	 * - Block 2 CRC		1 Byte
	 * - Stop			1 Byte	16h
	 */
  private boolean checkWiredMBusVeryLong(final byte[] wetekMessage) {
    boolean isWiredMBusVeryLong = false;
     // check both size fields, 1st and 2nd start byte, stop byte, total length and checksum
    final byte[] telegramSize1 = Arrays.copyOfRange(wetekMessage, 1, 3);
    final byte[] telegramSize2 = Arrays.copyOfRange(wetekMessage, 3, 5);
    // 0xD8 must be cast to byte, because a signed byte never equals the int 216.
    if ((telegramSize1[0] == telegramSize2[0]) && (telegramSize1[1] == telegramSize2[1]) &&
    	(wetekMessage[0] == (byte) 0xD8) &&
    	(wetekMessage[5] == (byte) 0xD8) &&
        (wetekMessage[wetekMessage.length - 1] == 0x16)) {
    	// The total is the size plus eight: six header bytes before the data, and the checksum and
    	// stop byte after it. A size of 20 requires 28 bytes.
    	final long givenSize = new HexString(telegramSize1).getTypeB() + 4L + 4L;
    	if (wetekMessage.length == givenSize) {
    		// The checksum starts at index 6, the first byte after the second start byte.
    		final byte checkSum = Checksum.getOneByteCheckSum(wetekMessage, 6, wetekMessage.length - 2);
    		if (wetekMessage[wetekMessage.length - 2] == checkSum) {
    			isWiredMBusVeryLong = true;
    		}
    	}
    }

    return isWiredMBusVeryLong;
  }
}
