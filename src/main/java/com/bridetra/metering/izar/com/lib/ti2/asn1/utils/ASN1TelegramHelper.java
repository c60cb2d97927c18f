/*
 * Checks decoded PDUs against the telegram a caller expects. Each check tries to read the PDU as
 * the expected telegram type and, on a mismatch, hands it to checkNotAcknowledge, which logs a
 * Nack if the PDU is one and throws DeviceException either way, so callers learn of every failure
 * by exception rather than by return value.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.utils;

import com.bridetra.metering.asn1.ti2.FEATURE;
import com.bridetra.metering.asn1.ti2.PDU;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.authentication.UserLevel;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.authentication.UserLevelResponseTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.AckTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.confirmation.NackTelegram;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.feature.FeaturesResponseTelegram;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.LoginException;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ASN1TelegramHelper {
	private static final Logger LOG = LoggerFactory
			.getLogger(ASN1TelegramHelper.class);

	private ASN1TelegramHelper() {
	}

	/**
	 * Returns normally only when the PDU reads as an Ack; any other PDU, Nack or not, ends in
	 * DeviceException from checkNotAcknowledge.
	 */
	public static void checkAcknowledge(PDU receivedPdu)
			throws DeviceException {
		AckTelegram ack = new AckTelegram();

		if (ack.read(receivedPdu)) {
			LOG.info("Ack received with type {}.", ack.getType());
		} else {
			checkNotAcknowledge(receivedPdu);
		}
	}

	/**
	 * A user-level response whose level differs from expectedLevel throws LoginException, while a
	 * PDU that is not a user-level response throws DeviceException, so callers can tell the two
	 * cases apart.
	 */
	public static void checkLoginAllRoles(PDU receivedPdu,
			UserLevel expectedLevel) throws DeviceException, LoginException {
		UserLevelResponseTelegram responseLogin = new UserLevelResponseTelegram();

		if (responseLogin.read(receivedPdu)) {
			if (expectedLevel != responseLogin.getUserLevel()) {
                LOG.error("Login failed");
				throw new LoginException(EnumDeviceErrorMessage.LOGIN_FAILED);
			}
		} else {
			checkNotAcknowledge(receivedPdu);
		}
	}

	/**
	 * Never returns normally: reading the Nack only decides whether its type is logged before
	 * COMMUNICATION_FAILED is thrown.
	 */
	public static void checkNotAcknowledge(PDU receivedPdu)
			throws DeviceException {
		NackTelegram nack = new NackTelegram();

		if (nack.read(receivedPdu)) {
			LOG.error("Nack received with status {}.", nack.getType());
		}

		throw new DeviceException(EnumDeviceErrorMessage.COMMUNICATION_FAILED);
	}

	/**
	 * Finds the feature whose ID equals the request's message ID, compared as HexString values,
	 * relying on getFeatureID(i) and getFeatures() sharing the same index order. Returns null when
	 * the PDU is not a features response or nothing matches.
	 */
	public static FEATURE isFeaturePresent(ITertiaryTelegram requestTelegram,
			PDU receivedPdu) {
		FEATURE feature = null;
		FeaturesResponseTelegram response = new FeaturesResponseTelegram();

		HexString searchid = new HexString(requestTelegram.getMessageId());

		if (response.read(receivedPdu)) {
			for (int i = 0; i < response.getFeatureCount(); i++) {
				HexString featureid = new HexString(response.getFeatureID(i));
				if (searchid.equals(featureid)) {
					return response.getFeatures().get(i);
				}
			}
		}
		return feature;
	}
}
