/*
 * Interprets wireless M-Bus / Open Metering frames that are already split off their link layer,
 * working from the CI field onward. interpretWithoutLinkLayer consumes an optional extended link
 * layer (ELL) and an optional AFL, then classifies the frame by its CI value and hands it to
 * parseTpl. parseTpl reads the long or short transport header and configuration field, then passes
 * the payload to the plugin manager or only reports status. parseFrameContent decrypts the payload
 * as the configuration field directs and dispatches it by frame type. The singleton holds no
 * mutable state; its CI sets are immutable and shared.
 */
package com.bridetra.metering.izar.module.readout.impl.java.mbus.radio;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.Checksum;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.ConfigurationCommunicationSettings;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.EnumSitpDataStructureIdentifier;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.ISitpData;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpDataContainer;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.sitp.SitpKeyInformation;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.Manufacturer;
import com.bridetra.metering.izar.module.common.api.v1r0.mbus.MbusSecondaryAddress;
import com.bridetra.metering.izar.module.internal.readout.bean.FrameDescMBusRadio;
import com.bridetra.metering.izar.module.internal.readout.bean.MBusConfigField;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.internal.readout.mbus.DibVib;
import com.bridetra.metering.izar.module.internal.readout.mbus.InterpretationException;
import com.bridetra.metering.izar.module.internal.readout.mbus.MBusDataHelper;
import com.bridetra.metering.izar.module.internal.readout.sitp.SitpHandler;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumEncryptionMode;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumEncryptionStatus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumFrameContentType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumMBusHeaderType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTwoWayMode;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractConfigField;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMBusRadio;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.HeadInterpreterHelper;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.IDibVib;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.callable.IFormatFrameCallable;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.MBusInterpretPluginManager;
import com.bridetra.metering.izar.module.readout.impl.java.mbus.utils.AddressHelper;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Open Metering specific Interpret functions.
 */
@SuppressWarnings("PMD.AvoidDollarSigns")
public final class InterpreterOpenMetering {

	/**
	 * Logger-Instance.
	 */
	private static final Logger LOG = LoggerFactory.getLogger(InterpreterOpenMetering.class);

	/**
	 * Singleton instance.
	 */
	public static final InterpreterOpenMetering INSTANCE = new InterpreterOpenMetering();

	/**
	 * CI field XXX Data from meter to master.
	 */
	public static final int CI_FIELD_APL_WITH_LONG_TPL = 0x72;

	/**
	 * CI field XXX Data from meter to master.
	 */
	public static final int CI_FIELD_APL_WITH_SHORT_TPL = 0x7A;

	/**
	 * CI field XXX Data from meter to master.
	 */
	public static final int CI_FIELD_APL_WITH_NO_TPL = 0x78;

	/**
	 * CI field XXX Cleartext variable length.
	 */
	public static final int CI_FIELD_VAR_ELL = 0x86;

	/**
	 * CI field XXX Encapsulated readout response.
	 */
	public static final int CI_FIELD_ELL_I = 0x8C;

	/**
	 * CI field XXX Authenticated readout response.
	 */
	public static final int CI_FIELD_ELL_II = 0x8D;

	/**
	 * CI field XXX Encapsulated command request.
	 */
	public static final int CI_FIELD_ELL_III = 0x8E;

	/**
	 * CI field XXX Authenticated command request.
	 */
	public static final int CI_FIELD_ELL_IV = 0x8F;

	/**
	 * Header-Types considered to be from master to device.
	 */
	public static final Set<Integer> CI_FIELD_TO_DEVICE;

	/**
	 * Header-Types considered to be extended link layer.
	 */
	public static final Set<Integer> CI_FIELD__ELL;

	/**
	 * Header-Types considered to be NWL.
	 */
	public static final Set<Integer> CI_FIELD__NWL;

	/**
	 * Header-Types considered to be AFL.
	 */
	public static final Set<Integer> CI_FIELD__AFL;

	/**
	 * Header-Types considered to be error frames.
	 */
	public static final Set<Integer> CI_FIELD_ERROR;

	/**
	 * Header-Types considered to be alarm frames.
	 */
	public static final Set<Integer> CI_FIELD_ALARM;

	/**
	 * Detects frames with security informations data.
	 */
	public static final Set<Integer> CI_FIELD_SITP;

	/**
	 * CI fields for compact frames.
	 */
	public static final Set<Integer> CI_FIELD_MBUS_COMPACT;

	static {
		// CI values treated as sent toward the meter. 0xC3 is also in CI_FIELD_SITP, and
		// interpretWithoutLinkLayer tests the SITP set first, so 0xC3 is typed as security
		// information transfer.
		List<Integer> items = Arrays.asList(0x50, 0x51, 0x53, 0x54, 0x55, 0x5A, 0x5B, 0x60, 0x61, 0x64, 0x65, 0x6C, 0x6D,
				0x80, 0x83, 0x84, 0x85, 0xC0, 0xC3);
		// Each set is wrapped unmodifiable so that callers cannot alter these public static
		// fields.
		CI_FIELD_TO_DEVICE = Collections.unmodifiableSet(new HashSet<Integer>(items));
		// Only CI values in this set make interpretWithoutLinkLayer consume an extended link layer
		// before it reads the next CI field.
		List<Integer> itemsEll = Arrays.asList(CI_FIELD_ELL_I, CI_FIELD_ELL_II, CI_FIELD_ELL_III, CI_FIELD_VAR_ELL);
		CI_FIELD__ELL = Collections.unmodifiableSet(new HashSet<Integer>(itemsEll));
		List<Integer> itemsNwl = Arrays.asList(0x81, 0x82, 0x89);
		CI_FIELD__NWL = Collections.unmodifiableSet(new HashSet<Integer>(itemsNwl));
		// AFL has the single CI value 0x90. Its length byte tells interpretWithoutLinkLayer how
		// far to skip before the next CI.
		CI_FIELD__AFL = Collections.unmodifiableSet(new HashSet<Integer>(Collections.singletonList(0x90)));
		List<Integer> itemsErr = Arrays.asList(0x6E, 0x6F, 0x70);
		CI_FIELD_ERROR = Collections.unmodifiableSet(new HashSet<Integer>(itemsErr));
		CI_FIELD_ALARM = Collections.unmodifiableSet(new HashSet<Integer>(Collections.singletonList(0x74)));
		List<Integer> itemsSitp = Arrays.asList(0xC3, 0xC4, 0xC5);
		CI_FIELD_SITP = Collections.unmodifiableSet(new HashSet<Integer>(itemsSitp));
		List<Integer> itemsMBusCompact = Arrays.asList(0x79, 0x7B, 0x73, 0x66, 0xAE);
		CI_FIELD_MBUS_COMPACT = Collections.unmodifiableSet(new HashSet<Integer>(itemsMBusCompact));
	}

	/**
	 * Constructor.
	 */
	private InterpreterOpenMetering() {
		// do not use
	}

	/**
	 * Decrypt Extended Link Layer data.
	 * 
	 * @param data
	 *            - Reading data object
	 * @param frameDesc
	 *            - frame
	 * @param raw
	 *            - raw data to decrypt
	 * @param index
	 *            - current index
	 * @param size
	 *            - bytes to decrypt
	 * @param decryptService
	 *            - callback to decrypt data
	 * @param offsetSn
	 *            - serial no field in ell
	 * @param <F>
	 *            - the frame desc type
	 */
	@SuppressWarnings("checkstyle:MagicNumber")
	private <F extends AbstractFrameDescMBus> void decryptEll(final AbstractReadingData<F, ISemanticValue> data,
			final AbstractFrameDescMBus frameDesc, final byte[] raw, final int index, final int size,
			final IReadoutDecryptSPI decryptService, final int offsetSn) {
		// The last serial-number byte at index+offsetSn+3 must exist. For example, with index 11
		// and offsetSn 11, raw must be longer than 25 bytes. Otherwise the frame is flagged as a
		// format error.
		if (index + offsetSn + 3 < raw.length) {
			// Keeps only the top three bits. Zero selects the cleartext CRC check. 0x20 selects
			// CTR decryption, but only if a service is given. Any other value, or 0x20 with no
			// service, gives UNKNOWN_ENCRYPTION_MODE.
			int snEnc = raw[index + offsetSn + 3] & 0xE0;

			if (snEnc == 0 || decryptService != null && snEnc == 0x20) {
				// The protected block starts two bytes before the end of the ELL, so the two CRC
				// bytes come first in content. For example, with index 11 and size 16 it starts at
				// 25 and runs to the end of raw.
				int startCryptedBlock = index + size - 2;
				byte[] content = Arrays.copyOfRange(raw, startCryptedBlock, raw.length);

				byte[] crcData = null;

				if (decryptService != null && snEnc == 0x20) {
					// Builds a 16-byte counter block. Bytes 0-1 hold the M field, 2-7 the
					// secondary address, 8 the byte at index masked with 0xED, and 9-12 the four
					// session-number bytes. Bytes 13-15 stay zero.
					byte[] nonce = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
							0x00 };
					System.arraycopy(frameDesc.getMField(), 0, nonce, 0, 2);
					System.arraycopy(frameDesc.getAFieldSecondaryAddress(), 0, nonce, 2, 6);
					nonce[8] = (byte) (raw[index] & 0xED);
					System.arraycopy(raw, index + offsetSn, nonce, 9, 4);

					nonce[13] = 0x00;
					nonce[14] = 0x00;
					nonce[15] = 0x00;
					crcData = decryptService.decryptAes128CTR(content, frameDesc.getMeterId(), nonce);
				} else {
					// cleartext data contains crc
					crcData = content;
				}
				boolean crcOk = false;
				if (null != crcData) {
					// The CRC covers every byte after the first two. The computed crc[1] must
					// equal crcData[0] and crc[0] must equal crcData[1], so the stored value has
					// the opposite byte order to the returned array.
					byte[] crc = Checksum.getCrc3D65(crcData, 2, crcData.length);
					if (crc != null && crc[1] == crcData[0] && crc[0] == crcData[1]) {
						crcOk = true;
					}
				}
				if (crcOk) {
					if (decryptService != null && snEnc == 0x20) {
						// The plaintext is written back over raw in place, and only after a good
						// CRC. Later parsing at the same offsets therefore reads cleartext, and a
						// bad decryption never overwrites the ciphertext.
						System.arraycopy(crcData, 0, raw, startCryptedBlock, raw.length - startCryptedBlock);
					}
				} else {

					if (decryptService != null && snEnc == 0x20) {
						// After decryption, a failed check is reported as missing or wrong key; in
						// cleartext it is a CRC failure. interpretWithoutLinkLayer stops on
						// HEAD_NOKEY and on any level whose isError() is true.
						data.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
					} else {
						data.setFrameParsingLevel(EnumParsingLevel.CRC_CHECK_FAILED);
					}
				}
			} else {
				data.setFrameParsingLevel(EnumParsingLevel.UNKNOWN_ENCRYPTION_MODE);
			}
		} else {
			data.setFrameFormatError(true);
			data.setFrameParsingLevel(EnumParsingLevel.UNKNOWN_ENCRYPTION_MODE);
		}
	}

	/**
	 * Extract application layer data of a complete frame.
	 * 
	 * @param raw
	 *            - raw data
	 * @param index
	 *            - application layer frame start index
	 * @return application layer data
	 */
	private byte[] extractPayloadFromLinkLayer(final byte[] raw, final int index) {
		// Copies raw from index to the end. An index at or past the end gives an empty array
		// instead of throwing. For example, a length of 30 and an index of 20 yield 10 bytes.
		int dataLength = raw.length;
		int contentLength = dataLength - index;
		final byte[] result;

		if (contentLength <= 0) {
			result = new byte[0];
		} else {
			result = new byte[contentLength];
			System.arraycopy(raw, index, result, 0, contentLength);
		}
		return result;
	}

	/**
	 * Generic interpreter for all Open Metering subprotocols to convert frame into semantic data.
	 * 
	 * @param raw
	 *            - raw frame data
	 * @param data
	 *            - destination structure for raw frame data and for interpretation result
	 * @param parseContent
	 *            - interpret content if true
	 * @param decryptService
	 *            -The service to decrypt the content. if not set, Encrypted frames are not decrypted
	 * @param callbacks
	 *            -The callbacks for specific interpretation steps
	 * @param <F>
	 *            - general type of frame description
	 * @throws InterpretationException
	 *             - interpret raw data error
	 */
	public <F extends AbstractFrameDescMBus> void interpret(final byte[] raw, final ReadingData<F, ISemanticValue> data,
			final boolean parseContent, final IReadoutDecryptSPI decryptService, final IInterpretCallable... callbacks)
					throws InterpretationException {

		// Fills the address fields of the frame description first. Parsing then starts at fixed
		// offset 10, where the CI field follows the link-layer header.
		F frameDesc = data.getFrameDescription();
		AddressHelper.parseOmsAddress(frameDesc);
		interpretWithoutLinkLayer(raw, data, parseContent, decryptService, 10, callbacks);
	}

	/**
	 * Generic interpreter for all Open Metering subprotocols to convert frame into semantic data.
	 * 
	 * @param raw
	 *            - raw frame data
	 * @param data
	 *            - destination structure for raw frame data and for interpretation result
	 * @param parseContent
	 *            - interpret content if true
	 * @param decryptService
	 *            -The service to decrypt the content. if not set, Encrypted frames are not decrypted
	 * @param currentIndex
	 *            - Position to start parsing after link layer from
	 * @param callbacks
	 *            -The callbacks for specific interpretation steps
	 * @param <F>
	 *            - general type of frame description
	 * @throws InterpretationException
	 *             - interpret raw data error
	 */
	@SuppressWarnings({ "checkstyle:ExecutableStatementCount", "checkstyle:BooleanExpressionComplexity" })
	public <F extends AbstractFrameDescMBus> void interpretWithoutLinkLayer(final byte[] raw,
			final ReadingData<F, ISemanticValue> data, final boolean parseContent, final IReadoutDecryptSPI decryptService,
			final int currentIndex, final IInterpretCallable... callbacks) throws InterpretationException {
		// index moves past the ELL and AFL as they are found. parseTpl receives it pointing at the
		// final CI field.
		int index = currentIndex;
		F frameDesc = data.getFrameDescription();

		// handle control information field parsing
		int ciField = raw[index] & 0xFF;
		// Stays -1 when there is no ELL. It is then passed as is to MBusConfigField in parseTpl.
		int ccField = -1;
		if (CI_FIELD__ELL.contains(ciField)) {
			// The byte after an ELL CI is the CC field. Adding the byte count reported by the
			// plugin manager's ELL handler moves index onto the next CI field.
			index++;
			ccField = raw[index] & 0xFF;
			index += MBusInterpretPluginManager.INSTANCE.interpretExtendedLinkLayer(data, raw, index, ciField, decryptService);
			// Splits the CC byte into bit 7 (B), bit 6 (D), bit 1 (A) and bit 0 (X). Only B, D and
			// X set the bidi mode; A only chooses the trace message.
			byte bField = (byte) ((ccField & 0x80) >> 7);
			byte dField = (byte) ((ccField & 0x40) >> 6);
			byte aField = (byte) ((ccField & 0x02) >> 1);
			byte xField = (byte) (ccField & 0x01);

			// If B=0, the mode is NONE. If B=1 and X=0, D chooses slow or fast. If B=1, X=1 and
			// D=0, the mode is extended fast. B=1, X=1, D=1 leaves the mode unchanged. For
			// example, CC 0xC0 gives B=1, D=1, X=0, so OMS_FAST.
			if (bField == 0) {
				frameDesc.setBidiMode(EnumTwoWayMode.NONE);
				if (aField == 0) {
					LOG.trace("No bidi at all!");
				} else {
					LOG.trace("bidi temporary deactivated!");
				}
			} else if (xField == 0) {
				if (dField == 0) {
					frameDesc.setBidiMode(EnumTwoWayMode.OMS_SLOW);
				} else {
					frameDesc.setBidiMode(EnumTwoWayMode.OMS_FAST);
				}
			} else {
				if (dField == 0) {
					frameDesc.setBidiMode(EnumTwoWayMode.OMS_EXTENDED_FAST);
				}
			}

			// Stops right after the ELL when the key was missing or an error level is set. This
			// way no transport header is read from bytes that were not decrypted or failed their
			// check.
			if (EnumParsingLevel.HEAD_NOKEY == data.getFrameParsingLevel()
					|| (data.getFrameParsingLevel() != null && data.getFrameParsingLevel().isError())) {
				return;
			}

			// The CI field after the ELL replaces the ELL's own CI. All later classification and
			// parseTpl depend on it.
			ciField = raw[index] & 0xFF;
		}
		// The byte after the AFL CI is its length. The stored AFL spans CI, length and len bytes,
		// that is len+2. For example, len 10 at index 12 covers bytes 12-23 and the next CI is at
		// 24. A frame that ends there returns with no frame type set.
		if (CI_FIELD__AFL.contains(ciField)) {
			int len = raw[index + 1] & 0xFF;
			int start = index;
			frameDesc.setAflStart(index);
			frameDesc.setAfl(ArrayUtils.subarray(raw, start, start + len + 2));
			index = start + len + 2;
			if (index >= raw.length) {
				return;
			}

			ciField = raw[index] & 0xFF;
		}

		// Error frames set both the error and alarm flags. They parse the transport header with
		// parseContent forced true, whatever the caller passed.
		if (CI_FIELD_ERROR.contains(ciField)) {
			frameDesc.setFrameType(EnumTelegramType.OPEN_METERING_ERROR);
			frameDesc.setTelegramContentType(EnumFrameContentType.STANDARD);
			frameDesc.setWithError(true);
			frameDesc.setWithAlarm(true);
			frameDesc.setCiField((byte) ciField);

			parseTpl(raw, ccField, data, frameDesc, index, true, decryptService, callbacks);
		} else {
			// The order of checks matters for values held in more than one set. SITP is tested
			// before TO_DEVICE, so 0xC3 becomes SECURITY_INFORMATION_TRANSFER. A value found in no
			// set becomes OPEN_METERING_OTHER.
			if (ciField == CI_FIELD_APL_WITH_SHORT_TPL) {
				frameDesc.setFrameType(EnumTelegramType.OPEN_METERING_SHORT);
			} else if (ciField == CI_FIELD_APL_WITH_LONG_TPL) {
				frameDesc.setFrameType(EnumTelegramType.OPEN_METERING_LONG);
			} else if (ciField == CI_FIELD_APL_WITH_NO_TPL) {
				frameDesc.setFrameType(EnumTelegramType.MBUS_NO_TPL);
			} else {
				Integer valueOfCiField = Integer.valueOf(ciField);
				if (CI_FIELD_SITP.contains(valueOfCiField)) {
					frameDesc.setFrameType(EnumTelegramType.SECURITY_INFORMATION_TRANSFER);
				} else if (CI_FIELD_TO_DEVICE.contains(valueOfCiField)) {
					frameDesc.setFrameType(EnumTelegramType.OPEN_METERING_TO_METER);
				} else if (CI_FIELD_ERROR.contains(valueOfCiField)) {
					frameDesc.setFrameType(EnumTelegramType.OPEN_METERING_ERROR);
				} else if (CI_FIELD_ALARM.contains(valueOfCiField)) {
					frameDesc.setFrameType(EnumTelegramType.OPEN_METERING_ALARM);
				} else if (CI_FIELD_MBUS_COMPACT.contains(valueOfCiField)) {
					frameDesc.setFrameType(EnumTelegramType.MBUS_COMPACT_FRAME);
				} else {
					frameDesc.setFrameType(EnumTelegramType.OPEN_METERING_OTHER);
				}
			}
			// Stored as a signed byte. parseTpl reads it back with & 0xFF to choose the header
			// type.
			frameDesc.setCiField((byte) ciField);

			parseTpl(raw, ccField, data, frameDesc, index, parseContent, decryptService, callbacks);
		}
	}

	/**
	 * Interpret Extended Link Layer.
	 * 
	 * @param data
	 *            - destination
	 * @param raw
	 *            - complete data
	 * @param index
	 *            - index of application layer
	 * @param ciField
	 *            - Extended Link Layer
	 * @param decryptService
	 *            - Callback handler for decryption
	 * @param <F>
	 *            - general type of frame description
	 * @return number of Extended Link Layer bytes
	 */
	@SuppressWarnings("checkstyle:MagicNumber")
	public <F extends AbstractFrameDescMBus> int interpretExtendedLinkLayer(final AbstractReadingData<F, ISemanticValue> data,
			final byte[] raw, final int index, final int ciField, final IReadoutDecryptSPI decryptService) {
		// The ELL length is chosen by CI value. A CI value not handled below returns 0, and no ELL
		// bytes are stored.
		int size = 0;
		F frameDesc = data.getFrameDescription();

		if (CI_FIELD_VAR_ELL == ciField) {
			// For the variable ELL, the control byte is two bytes after index. The length starts
			// at 3 and adds 8 for bit 0, 2 for bit 7, 1 for bit 4, 2 if either bit of 0x0C is set,
			// and 4 for bit 1. For example, 0x03 gives 3+8+4 = 15.
			int ecl = raw[index + 2] & 0xFF;
			int sn = 3;
			sn += (ecl & 0x01) > 0 ? 8 : 0;

			size = sn + ((ecl & 0x80) > 0 ? 2 : 0) + ((ecl & 0x10) > 0 ? 1 : 0) + ((ecl & 0x0C) > 0 ? 2 : 0)
					+ ((ecl & 0x02) > 0 ? 4 : 0);
			decryptEll(data, frameDesc, raw, index, size, decryptService, 11);
		} else if (CI_FIELD_ELL_I == ciField) {
			// The fixed ELL lengths are 2, 8, 10 and 16 bytes. Only the 8- and 16-byte variants go
			// through decryptEll, with the session number at offset 2 and offset 11 respectively.
			size = 2;
		} else if (CI_FIELD_ELL_II == ciField) {
			size = 8;
			decryptEll(data, frameDesc, raw, index, size, decryptService, 2);
		} else if (CI_FIELD_ELL_III == ciField) {
			size = 10;
		} else if (CI_FIELD_ELL_IV == ciField) {
			size = 16;
			decryptEll(data, frameDesc, raw, index, size, decryptService, 11);
		}

		// The ELL bytes are copied into the frame description only when at least one byte follows
		// them. The size is returned in either case.
		if (index + size < raw.length) {
			frameDesc.setEll(raw, index, size);
		}
		if (index < raw.length) {
			return size;
		}
		return size;
	}

	/**
	 * Parses the Frame content.
	 * 
	 * @param raw
	 *            - raw frame data
	 * @param index
	 *            - the start index of the application section
	 * @param data
	 *            - destination structure for raw frame data and for interpretation result
	 * @param frameDesc
	 *            - Frame description
	 * @param decryptService
	 *            - The service to decrypt the content. are not decrypted
	 * @param callbacks
	 *            - The callbacks for specific interpretation steps
	 * @param <F>
	 *            - general type of frame description
	 */
	@SuppressWarnings({ "checkstyle:CyclomaticComplexity", "checkstyle:ExecutableStatementCount" })
	public <F extends AbstractFrameDescMBus> void parseFrameContent(final byte[] raw, final int index,
			final AbstractReadingData<F, ISemanticValue> data, final F frameDesc, final IReadoutDecryptSPI decryptService,
			final IInterpretCallable... callbacks) {
		// The configuration field set by parseTpl drives decryption. Without one, or without an
		// encryption mode, the payload is taken as cleartext.
		byte[] content = extractPayloadFromLinkLayer(raw, index);
		byte[] decryptedData;
		final AbstractConfigField configurationField = frameDesc.getConfigurationField();
		Integer cipherBlockCount = null;
		EnumEncryptionMode encryptMode = null;
		int configFieldSize = 0;
		int lengthDecryptedPart = 0;

		if (configurationField != null) {
			// The block count is in 16-byte units. The config field size is later used as the
			// offset to the format signature of compact frames.
			cipherBlockCount = configurationField.getEncryptionBlockCount();
			configFieldSize = configurationField.getSize();
			encryptMode = configurationField.getEncryptionMode();
		}
		if (encryptMode != null) {
			switch (encryptMode) {
				case NONE:
					decryptedData = content;
					data.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
					frameDesc.setEncryptionStatus(EnumEncryptionStatus.NOT_ENCRYPTED);
				break;
				case AES_CBC_IV:
					// With no block count or no decrypt service, nothing is decrypted and the
					// level is HEAD_NOKEY. A partially encrypted frame can still keep its
					// cleartext tail in the merge below.
					if (cipherBlockCount == null || decryptService == null) {
						decryptedData = null;
						data.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
					} else if (cipherBlockCount == 0) {
						decryptedData = content;
						data.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
						frameDesc.setEncryptionStatus(EnumEncryptionStatus.NOT_ENCRYPTED);
					} else {
						// The payload is ENCRYPTED when its length is exactly blocks*16, and
						// PARTIAL_ENCRYPTED otherwise. For example, with 3 blocks, 48 bytes is
						// fully encrypted, while 52 bytes leaves a 4-byte cleartext tail.
						frameDesc.setEncryptionStatus(content.length == (cipherBlockCount << 4)
								? EnumEncryptionStatus.ENCRYPTED : EnumEncryptionStatus.PARTIAL_ENCRYPTED);
						// Builds the IV from the M field (2 bytes) and the secondary address (6
						// bytes), then fills bytes 8-15 with the access number from the transport
						// header.
						byte[] initVector = new byte[16];
						System.arraycopy(frameDesc.getMField(), 0, initVector, 0, 2);
						System.arraycopy(frameDesc.getAFieldSecondaryAddress(), 0, initVector, 2, 6);
						byte accessNo = frameDesc.getAccessNo();
						Arrays.fill(initVector, 8, 16, accessNo);

						decryptedData = decryptService.decryptAes128CBC(content, cipherBlockCount, frameDesc.getMeterId(),
								initVector, configurationField);

						// A null result for a partial frame gives PARTIAL_NOKEY, so the cleartext
						// tail is still interpreted. A null result otherwise gives HEAD_NOKEY, and
						// a non-null result gives FULL_CIPHERED.
						if (decryptedData == null && frameDesc.getEncryptionStatus() == EnumEncryptionStatus.PARTIAL_ENCRYPTED) {
							data.setFrameParsingLevel(EnumParsingLevel.PARTIAL_NOKEY);
						} else if (decryptedData == null) {
							data.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
						} else {
							data.setFrameParsingLevel(EnumParsingLevel.FULL_CIPHERED);
						}
						// Marks where the decrypted prefix ends and the cleartext tail begins when
						// the two are merged below.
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
						frameDesc.setEncryptionStatus(content.length == (cipherBlockCount << 4)
								? EnumEncryptionStatus.ENCRYPTED : EnumEncryptionStatus.PARTIAL_ENCRYPTED);
						// This mode uses an all-zero IV. The service derives the key itself from
						// the raw frame, the configuration field, the AFL and the first four
						// address bytes.
						byte[] initVector = { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
								0x00, 0x00, 0x00 };
						byte[] serNumber = new byte[4];
						System.arraycopy(frameDesc.getAFieldSecondaryAddress(), 0, serNumber, 0, 4);

						decryptedData = decryptService.decryptAes128CBC_KDF(content, cipherBlockCount, frameDesc.getMeterId(),
								initVector, raw, frameDesc.getConfigurationField(), frameDesc.getAflAsClass(), serNumber, 0);

						if (decryptedData == null && frameDesc.getEncryptionStatus() == EnumEncryptionStatus.PARTIAL_ENCRYPTED) {
							data.setFrameParsingLevel(EnumParsingLevel.PARTIAL_NOKEY);
						} else if (decryptedData == null) {
							data.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
						} else {
							data.setFrameParsingLevel(EnumParsingLevel.FULL_CIPHERED);
						}
						lengthDecryptedPart = cipherBlockCount * 16;
					}
				break;
				// Any other encryption mode is left undecrypted and reported as HEAD_NOKEY.
				default:
					data.setFrameParsingLevel(EnumParsingLevel.HEAD_NOKEY);
					decryptedData = null;
				break;
			}
		} else {
			// With no configuration field or no mode, the payload is passed on unchanged as
			// cleartext.
			decryptedData = content;
			data.setFrameParsingLevel(EnumParsingLevel.FULL_CLEARTEXT);
			frameDesc.setEncryptionStatus(EnumEncryptionStatus.NOT_ENCRYPTED);
		}

		// For partial encryption, joins the decrypted prefix, if there is one, with the cleartext
		// remainder. If the expected encrypted length reaches the payload's end, no cleartext
		// remains; this is logged and the frame is flagged as a format error.
		if (frameDesc.getEncryptionStatus() == EnumEncryptionStatus.PARTIAL_ENCRYPTED) {
			HexString mergeData = new HexString(new byte[0]);

			if (decryptedData != null) {
				mergeData.append(new HexString(Arrays.copyOfRange(decryptedData, 0, lengthDecryptedPart)));
			}

			// Start cleartext area
			if (lengthDecryptedPart < content.length) {
				mergeData.append(new HexString(Arrays.copyOfRange(content, lengthDecryptedPart, content.length)));
			} else {
				LOG.warn("Expected {} encrypted bytes but there are only {} available.", lengthDecryptedPart, content.length);
				data.setFrameFormatError(true);
			}
			decryptedData = mergeData.getByteArray();
		}

		if (decryptedData != null) {
			try {
				// Dispatches on the frame type set in interpretWithoutLinkLayer. The compact, SITP
				// and error frames each have their own path, and every other type is read as
				// variable data blocks.
				if (frameDesc.getFrameType() == EnumTelegramType.MBUS_COMPACT_FRAME) {

					// The two bytes right after the config field are the format signature.
					// Callbacks use this signature to provide a matching data-block layout; if
					// none is found, nothing is interpreted.
					frameDesc.setFormatSignature(Arrays.copyOfRange(decryptedData, configFieldSize, configFieldSize + 2));

					List<IDibVib> dibVib = extractFormatFrame(data, frameDesc, decryptService, callbacks);

					if (dibVib != null) {
						MBusDataHelper.INSTANCE.interpretCf(frameDesc.getCiField() & 0xFF, decryptedData, data, dibVib,
								configurationField);
					}
				} else if (frameDesc.getFrameType() == EnumTelegramType.SECURITY_INFORMATION_TRANSFER) {
					HexString hexDecryptedData = new HexString(decryptedData);
					if (encryptMode == EnumEncryptionMode.AES_CBC_KDF || encryptMode == EnumEncryptionMode.AES_CBC_IV) {
						// Remove dummy data
						hexDecryptedData = hexDecryptedData.getSlice(2);
					}

					// The header provides the wrapper key id and version, and an optional key
					// counter. These are stored as key information, with or without the counter.
					SitpHandler.SitpMetaData headerInformation = SitpHandler.INSTANCE.parseHeader(hexDecryptedData);

					int wrapperKeyId = headerInformation.getDataStrucutureHeader1();
					int wrapperKeyVersion = headerInformation.getDataStrucutureHeader2();
					Long keyCounter = headerInformation.getKeyCounter();
					if (keyCounter == null) {
						frameDesc.setSitpKeyInformation(new SitpKeyInformation(wrapperKeyId, wrapperKeyVersion));
					} else {
						frameDesc
								.setSitpKeyInformation(new SitpKeyInformation(wrapperKeyId, wrapperKeyVersion, keyCounter));
					}

					EnumSitpDataStructureIdentifier dsi = EnumSitpDataStructureIdentifier.findById(headerInformation.getDataStructureIdentifier());
					// An encrypted data structure is only decrypted when a service is given.
					// Without one, the frame keeps just its key information and no container.
					if (dsi.isEncrypted()) {
						if (decryptService != null) {
							ConfigurationCommunicationSettings settings = new ConfigurationCommunicationSettings();
							// The medium comes from the first byte of the stored medium hex
							// string, or is 0 if that string is empty. The device address is set
							// only when the M field has 2 bytes and the address has 6, and only
							// the first 4 address bytes are used.
							byte medium = 0;
							if (StringUtils.isNotEmpty(frameDesc.getMediumByte())) {
								medium = new HexString(frameDesc.getMediumByte()).getByteArray()[0];
							}

							if (null != frameDesc.getMField() && 2 == frameDesc.getMField().length
									&& null != frameDesc.getAFieldSecondaryAddress()
									&& 6 == frameDesc.getAFieldSecondaryAddress().length) {
								MbusSecondaryAddress address = new MbusSecondaryAddress(frameDesc.getMField(),
										Arrays.copyOfRange(frameDesc.getAFieldSecondaryAddress(), 0, 4), medium,
										(byte) frameDesc.getVersion());
								settings.setSitpDeviceAddress(address);
							}
							settings.setDirection((byte) 0x01);

							ISitpData sitpContainer = decryptService.decryptSitp(hexDecryptedData.getByteArray(), wrapperKeyId,
									wrapperKeyVersion, settings, frameDesc.getMeterId());
							frameDesc.setSitpContainer(sitpContainer);

							// The decrypted payload is read as M-Bus variable data blocks only
							// when the container is a SitpDataContainer with protocol identifier
							// 0x01.
							if (sitpContainer instanceof SitpDataContainer) {
								SitpDataContainer container = (SitpDataContainer) sitpContainer;

								int pidByte = container.getProtocolIdentifierField() & 0xff;
								if (pidByte == 0x01) {
									byte[] apdu = container.getHexData().getByteArray();
									MBusDataHelper.INSTANCE.interpretVdb(apdu, data, apdu.length);
								}
							}
						}
					} else {
						// Unencrypted structures are parsed directly, without the service.
						ISitpData sitpContainer = SitpHandler.INSTANCE.parseReply(hexDecryptedData);
						frameDesc.setSitpContainer(sitpContainer);
					}
				} else if (frameDesc.getFrameType() == EnumTelegramType.OPEN_METERING_ERROR) {
					MBusDataHelper.INSTANCE.interpretMBusAppErrorReport(decryptedData, data, decryptedData.length);
				} else {
					MBusDataHelper.INSTANCE.interpretVdb(decryptedData, data, decryptedData.length);
				}
			} catch (Exception ex) {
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
	 * Extract Format frame and check callbacks for a format frame if none is included in the current content.
	 * 
	 * @param data
	 *            - structure where to add result or errors
	 * @param frameDesc
	 *            - meta information of current frame
	 * @param decryptService
	 *            - decryption callback
	 * @param callbacks
	 *            - including callbacks
	 * @param <F>
	 *            - type of frame header
	 * @return list of merged structures
	 */
	public <F extends AbstractFrameDescMBus> List<IDibVib> extractFormatFrame(final AbstractReadingData<F, ISemanticValue> data,
			final F frameDesc, final IReadoutDecryptSPI decryptService, final IInterpretCallable... callbacks) {
		// Checks the callbacks in order. The first IFormatFrameCallable that returns a data-block
		// list wins. Otherwise the first one that supplies a format frame without a format error
		// wins; that frame is fully interpreted and its data blocks are used. A format frame with
		// a format error sets COMPACT_FRAME_WITH_FORMAT_FRAME_ERROR and the search goes on.
		boolean frameFormatFound = false;
		if (callbacks != null) {
			for (IInterpretCallable callable : callbacks) {
				if (callable instanceof IFormatFrameCallable) {
					List<IDibVib> dibVib = ((IFormatFrameCallable) callable).getDibVib(frameDesc);
					if (dibVib != null) {
						return dibVib;
					}
					RawMessage formatFrame = ((IFormatFrameCallable) callable).getFormatFrame(frameDesc);

					if (formatFrame != null) {
						List<IDibVib> dibVib1 = new ArrayList<>();
						@SuppressWarnings("unchecked")
						ReadingData<AbstractFrameDescMBusRadio, ISemanticValue> compactFormatFrame = InterpreterService.INSTANCE
								.interpretFull(formatFrame, decryptService);
						frameFormatFound = true;
						if (!compactFormatFrame.isFrameFormatError()) {
							DibVib.add(dibVib1, ((FrameDescMBusRadio) compactFormatFrame.getFrameDescription())
									.getMbusDataBlock());
							return dibVib1;
						} else {
							data.setFrameParsingLevel(EnumParsingLevel.COMPACT_FRAME_WITH_FORMAT_FRAME_ERROR);
						}
					}
				}
			}
		}

		// Set only when no callback supplied any format frame. This keeps a format-frame error
		// level set earlier from being overwritten. The method returns null in both cases.
		if (!frameFormatFound) {
			data.setFrameParsingLevel(EnumParsingLevel.COMPACT_FRAME_WITHOUT_FORMAT_FRAME);
		}
		return null;
	}

	/**
	 * Evaluate transport layer of M-Bus message.
	 * 
	 * @param raw
	 *            - Complete M-Bus message
	 * @param ccField
	 *            - Control field in case of extended link layer
	 * @param data
	 *            - Data structure for combined raw message, meta information and interpretation result.
	 * @param frameDesc
	 *            - Frame description
	 * @param index
	 *            - Index of transport layer
	 * @param parseContent
	 *            - Parse application layer content if true
	 * @param decryptService
	 *            - Callback for decryption.
	 * @param callbacks
	 *            - Callbacks
	 * @param <F>
	 *            - type of frame header
	 * @throws InterpretationException
	 *             - TPL could not be evaluated.
	 */
	private <F extends AbstractFrameDescMBus> void parseTpl(final byte[] raw, final int ccField,
			final ReadingData<F, ISemanticValue> data, final F frameDesc, final int index, final boolean parseContent,
			final IReadoutDecryptSPI decryptService, final IInterpretCallable... callbacks) throws InterpretationException {
		// Content is parsed only when the caller asks for it and the INTERPRET_OMS license feature
		// is present. Otherwise only status callbacks run, and the level becomes HEAD_ONLY.
		LicenseService licenseService = LicenseService.getInstance();
		// The header type (long, short, none or other) is chosen from the stored CI byte, read
		// unsigned.
		EnumMBusHeaderType mBusHeaderType = HeadInterpreterHelper.getMBusHeaderType(frameDesc.getCiField() & 0xFF);
		switch (mBusHeaderType) {
			case LONG:
				// The long header needs at least 12 bytes from index. By position these are CI,
				// bytes 1-4, the M field at 5-6, bytes 7-8, the access number at 9, the status at
				// 10, and the config field from 11. A shorter frame reports status, then throws.
				if (raw.length - index < 12) {
					MBusInterpretPluginManager.INSTANCE.interpretStatus(data, callbacks);
					throw new InterpretationException("Telegram too short...");
				} else {
					// The 6-byte secondary address is built from bytes 1-4 and 7-8 after the CI.
					// The M field at bytes 5-6 lies between them and is stored separately.
					byte[] manuCode = { raw[index + 1], raw[index + 2], raw[index + 3], raw[index + 4], raw[index + 7],
							raw[index + 8] };

					frameDesc.setMField(raw, index + 5, 2);
					frameDesc.setAFieldSecondaryAddress(manuCode);
					String manufacturerCode = Manufacturer.extractManufacturer(raw, index + 5);

					frameDesc.setManufacturer(manufacturerCode);
					frameDesc.setManufacturerName(
							IzarSystemDefinitionProvider.INSTANCE.getFullManufacturerName(manufacturerCode));

					AddressHelper.parseOmsAddress(frameDesc);

					// Any nonzero status sets the error flag; alarm needs both low bits set. For
					// example, 0x03 gives error and alarm, while 0x01 gives error only.
					byte err = raw[index + 10];
					frameDesc.setErrorFlagBytes(HexString.getString(new byte[] { err }));
					frameDesc.setWithError(err != 0);
					frameDesc.setWithAlarm((err & 0x03) == 0x03);

					// The ELL CC field, or -1 when there is none, goes to the configuration field
					// along with the bytes at index+11.
					MBusConfigField configField = new MBusConfigField(raw, index + 11, ccField);
					frameDesc.setConfigurationField(configField);
					frameDesc.setTelegramContentType(configField.getConentType());
					frameDesc.setSynchronizeFrame(configField.isSynchronised());
					frameDesc.setAccessNo(raw[index + 9]);

					if (parseContent && licenseService.hasFeature(Feature.INTERPRET_OMS)) {
						// The application data starts right after the configuration field, at
						// index+11 plus the config field's size.
						MBusInterpretPluginManager.INSTANCE.interpretData(data, raw, index + 11 + configField.getSize(),
								decryptService, callbacks);
					} else {
						MBusInterpretPluginManager.INSTANCE.interpretStatus(data, callbacks);
						data.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);
					}
				}
			break;
			case NONE:
				// With no transport header, the application data starts right after the CI byte.
				if (parseContent && licenseService.hasFeature(Feature.INTERPRET_OMS)) {
					MBusInterpretPluginManager.INSTANCE.interpretData(data, raw, index + 1, decryptService, callbacks);
				} else {
					MBusInterpretPluginManager.INSTANCE.interpretStatus(data, callbacks);
					data.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);
				}
			break;
			case SHRT:
				// The short header reads the access number at index+1, the status at index+2 and
				// the config field from index+3. With four bytes or fewer after index, nothing is
				// set, no callback runs and the parsing level is left as it was.
				if (raw.length - index > 4) {
					MBusConfigField configField = new MBusConfigField(raw, index + 3, ccField);
					frameDesc.setConfigurationField(configField);
					frameDesc.setSynchronizeFrame(configField.isSynchronised());
					frameDesc.setTelegramContentType(configField.getConentType());
					byte err = raw[index + 2];
					frameDesc.setErrorFlagBytes(HexString.getString(new byte[] { err }));
					frameDesc.setWithError(err != 0);
					frameDesc.setWithAlarm((err & 0x03) == 0x03);
					frameDesc.setAccessNo(raw[index + 1]);

					if (parseContent && licenseService.hasFeature(Feature.INTERPRET_OMS)) {
						MBusInterpretPluginManager.INSTANCE.interpretData(data, raw, index + 3 + configField.getSize(),
								decryptService, callbacks);
					} else {
						MBusInterpretPluginManager.INSTANCE.interpretStatus(data, callbacks);
						data.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);
					}
				}
			break;
			// Any other header type has no transport header to evaluate here, so only status is
			// reported.
			default:
				MBusInterpretPluginManager.INSTANCE.interpretStatus(data, callbacks);
				data.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);
			break;
		}
	}
}
