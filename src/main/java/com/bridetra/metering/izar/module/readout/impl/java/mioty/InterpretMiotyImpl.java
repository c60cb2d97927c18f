/*
 * Turns a Mioty frame into reading data: a frame description is filled from the message metadata
 * (two-way flag, base station EUI, packet counters, format byte) and from the end point's EUI64,
 * whose IEEE OUI gives the manufacturer. Every public interpretHead and interpretFull call goes
 * through the private interpret method; they differ only in whether user data is parsed and which
 * decrypt service is passed on. Once a manufacturer is known, the frame is passed to the plugin
 * manager singleton, either for payload decoding or for status only.
 */
package com.bridetra.metering.izar.module.readout.impl.java.mioty;

import com.bridetra.metering.izar.license.api.LicenseService;
import com.bridetra.metering.izar.module.common.api.v1r0.EnumTelegramType;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.RawMessage;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Identifiable;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.readout.bean.FrameDescMioty;
import com.bridetra.metering.izar.module.internal.readout.bean.ReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.IReadoutDecryptSPI;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.AbstractReadingData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EUI64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumEncryptionStatus;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumParsingLevel;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTsPrecision;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTwoWayMode;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarEui64;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.frame.AbstractFrameDescMioty;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretCallable;
import com.bridetra.metering.izar.module.readout.api.v1r0.iface.IInterpretMioty;
import com.bridetra.metering.izar.module.readout.impl.ReadoutDecryptImplV1R0;
import com.bridetra.metering.izar.system.data.device.entity.Manufacturer;
import com.bridetra.metering.izar.system.data.ieee.IeeeOuiUtils;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.BooleanUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

public final class InterpretMiotyImpl implements IInterpretMioty {

	/**
	 * Logger for the class
	 */
	private static final Logger LOG = LoggerFactory.getLogger(InterpretMiotyImpl.class);

	/**
	 * Default implementation for AES service
	 */
	private final ReadoutDecryptImplV1R0 defaultDecryptImpl = new ReadoutDecryptImplV1R0();

	/**
	 * Constructor
	 */
	public InterpretMiotyImpl() {
		// An invalid license makes construction throw IllegalStateException, so no instance can
		// exist without a valid license.
		if (!LicenseService.getInstance().validate()) {
			throw new IllegalStateException("Invalid license");
		}
	}

	@Override
	public AbstractReadingData<AbstractFrameDescMioty, ISemanticValue> interpretHead(final RawMessage frame) {
		return interpret(frame, false, this.defaultDecryptImpl);
	}

	@Override
	public AbstractReadingData<AbstractFrameDescMioty, ISemanticValue> interpretHead(final byte[] frame) {
		return interpret(new RawMessage(frame, 0L), false, this.defaultDecryptImpl);
	}

	@Override
	public AbstractReadingData<AbstractFrameDescMioty, ISemanticValue> interpretFull(final RawMessage frame,
			final List<byte[]> nextLayer, final IInterpretCallable... callbacks) {
		return interpret(frame, true, this.defaultDecryptImpl, callbacks);
	}

	@Override
	public AbstractReadingData<AbstractFrameDescMioty, ISemanticValue> interpretFull(final RawMessage frame,
			final IReadoutDecryptSPI decryptService, final IInterpretCallable... callbacks) {
		return interpret(frame, true, decryptService, callbacks);
	}

	@Override
	public AbstractReadingData<AbstractFrameDescMioty, ISemanticValue> interpretFull(final RawMessage frame,
			final IInterpretCallable... callbacks) {
		return interpret(frame, true, this.defaultDecryptImpl, callbacks);
	}

	/**
	 * This method is responsible to interpret the Mioty frame
	 *
	 * @param frame
	 *                      Mioty frame
	 * @param parseUserData
	 *                      true or false. If true, it interprets the payload,
	 *                      otherwise only interprets the header.
	 * @param decryptService
	 *                      Decryption service passed to the plugins
	 * @param callbacks
	 *                      Callbacks passed to the plugins
	 * @return Holds mioty frame header and user data (optional)
	 */
	private AbstractReadingData<AbstractFrameDescMioty, ISemanticValue> interpret(final RawMessage frame,
			final boolean parseUserData, final IReadoutDecryptSPI decryptService,
			final IInterpretCallable... callbacks) {

		// The result starts as HEAD_ONLY and PARTIAL_ENCRYPTED, and it keeps these values unless a
		// plugin or the check further down raises them.
		final ReadingData<AbstractFrameDescMioty, ISemanticValue> result = new ReadingData<>(frame);
		final FrameDescMioty frameDesc = new FrameDescMioty();

		frameDesc.setFrameType(EnumTelegramType.MIOTY);
		// per default, only the frame header is parsed
		frameDesc.setEncryptionStatus(EnumEncryptionStatus.PARTIAL_ENCRYPTED);
		result.setFrameDescription(frameDesc);
		result.setFrameParsingLevel(EnumParsingLevel.HEAD_ONLY);

		// BooleanUtils accepts values such as "true", "yes" or "on", ignoring case; missing or
		// other values give false, which sets the mode to NONE.
		final boolean bidi = BooleanUtils.toBoolean(frame.getMetaData("bidi"));
		frameDesc.setBidi(bidi);
		frameDesc.setBidiMode(bidi ? EnumTwoWayMode.MIOTY_STD : EnumTwoWayMode.NONE);

		final var bsEui = frame.getMetaData("bsEui");
		// If bsEui is missing or empty, the base station id stays unset.
		if (StringUtils.isNotEmpty(bsEui)) {
			frameDesc.setBsEid(new EUI64(bsEui));
		}

		var rxStr = frame.getMetaData("packetCntRx");
		// isNumeric rejects null, empty, signed and decimal strings, so "-1" leaves the counter
		// unset; a digit string beyond int range still passes this check, and parseInt then throws
		// NumberFormatException.
		if (StringUtils.isNumeric(rxStr)) {
			frameDesc.setPacketCntRx(Integer.parseInt(rxStr));
		}

		rxStr = frame.getMetaData("packetCntTx");
		if (StringUtils.isNumeric(rxStr)) {
			frameDesc.setPacketCntTx(Integer.parseInt(rxStr));
		}

		final var mpfStr = frame.getMetaData("format");
		if (StringUtils.isNumeric(mpfStr)) {
			frameDesc.setMpfByte(Integer.valueOf(mpfStr));
		}

		// An IzarEui64 is unwrapped to its inner EUI64, so both end point forms reach the EUI
		// branch below.
		Identifiable endPoint = frame.getEndPoint();
		if (endPoint instanceof final IzarEui64 izarEui64) {
			endPoint = izarEui64.getEui64();
		}

		// if the End points is an EUI -> the prefix has not been found, get the prefix
		// we consider this as potential Mioty frame
		if (endPoint instanceof final EUI64 epEid) {

			// Only EUI64 end points get this far; any other end point leaves only the metadata
			// fields filled.
			frameDesc.setEpEid(epEid);
			final Manufacturer manufacturer = IeeeOuiUtils.INSTANCE.getManufacturer(epEid);

			// An unknown OUI skips the plugins entirely, so the result is returned as HEAD_ONLY.
			if (manufacturer == null) {
				LOG.debug("No valid manufacturer found");
			} else {
				// Set the Prefix Size for the EUI Id based on the OUI length
				final String manuCode = manufacturer.getCode();
				// The prefix size is the length of the manufacturer code, so a six-character code
				// sets a prefix size of 6.
				epEid.setManufacturerPrefixSize(manuCode.length());

				frameDesc.setManufacturerCode(manuCode);
				frameDesc.setManufacturerName(manufacturer.getName());

				if (parseUserData) {
					// The plugin manager fills the result in place and returns whether a plugin
					// handled the frame.
					final boolean found = MiotyInterpretPluginManager.INSTANCE.interpretData(result, frame.getRawFrame(),
							decryptService, callbacks);
					
					if (found) {
						// The level is raised to FULL_CIPHERED only when the plugin left it at
						// HEAD_ONLY, so a level the plugin set is not overwritten.
						if (result.getFrameParsingLevel() == EnumParsingLevel.HEAD_ONLY) {
							result.setFrameParsingLevel(EnumParsingLevel.FULL_CIPHERED);
						}
						final Measurement<ISemanticValue> cur = result.getMeasurementsCurrent4Main();
						final long receptionInstant = result.getRawMessage().getReceptionInstant();
						// The current main measurement is stamped with the reception instant in
						// GMT only when it exists and the instant is positive; an instant of 0 is
						// treated as having no reception time.
						if (cur != null && receptionInstant > 0L) {
							cur.setTimePoint(new DateTimePoint(receptionInstant, CustomTimeZone.GMT), EnumTsPrecision.DATE_TIME);
						}
					}
				} else {
					// A head-only call still lets the plugins read status, and no decrypt service
					// is passed to them.
					MiotyInterpretPluginManager.INSTANCE.interpretStatus(result, frame.getRawFrame(), callbacks);
				}
			}
		}
		// The result is returned even when no manufacturer or plugin matched, holding the defaults
		// and metadata set above.
		return result;
	}
}
