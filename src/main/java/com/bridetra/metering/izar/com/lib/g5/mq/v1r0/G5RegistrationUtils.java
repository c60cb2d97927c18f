/*
 * Builds registry-bound request messages that describe this device. Each builder stamps the
 * current date and locale string from shared helpers, fills in the device identity and capability,
 * and wraps the payload in its envelope message.
 */
package com.bridetra.metering.izar.com.lib.g5.mq.v1r0;

import com.bridetra.metering.izar.module.internal.utils.XmlDateUtils;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarSystemDevices;
import com.bridetra.metering.izar.schemas.services.registry.common.v1r0.DmPeerCapabilities;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmMessageToRegistry;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmPushPeerCapability;
import com.bridetra.metering.izar.schemas.services.registry.rest.v1r0.DmHandCheckRequest;
import com.bridetra.metering.izar.schemas.services.registry.rest.v1r0.DmMessageRequest;

import java.util.Locale;
import java.util.UUID;

public final class G5RegistrationUtils {

	public static final G5RegistrationUtils INSTANCE = new G5RegistrationUtils();

	private G5RegistrationUtils() {
	}

	/**
	 * The challenge is a fresh random UUID, uppercased with a fixed locale so the result does not
	 * depend on the default locale. Each call therefore gives a different challenge.
	 */
	@Deprecated
	public DmMessageRequest generateHandShake(final String deviceUid, final String deviceAlias, final DmPeerCapabilities capability) {
		final DmMessageRequest request = new DmMessageRequest();

		final DmHandCheckRequest rreq = new DmHandCheckRequest();
		rreq.setChallengeRequest(UUID.randomUUID().toString().toUpperCase(Locale.ENGLISH));
		rreq.setDate(XmlDateUtils.INSTANCE.getCurrentDate());
		rreq.setDeviceAlias(deviceAlias);
		rreq.setDeviceUid(deviceUid);
		rreq.setLocale(I18nManager.INSTANCE.getLocaleStr());
		rreq.setDeviceCapability(capability);

		request.setHandCheckRequest(rreq);
		return request;
	}

	/**
	 * Generate a push peer capability message for the given device uid.
	 */
	public DmMessageToRegistry generatePushPeerCapability(final String deviceUid, final DmPeerCapabilities capability) {
		// Unlike generateHandShake, the payload goes into a DmMessageToRegistry envelope, not a
		// DmMessageRequest.
		final DmMessageToRegistry req = new DmMessageToRegistry();

		final DmPushPeerCapability peerCapa = new DmPushPeerCapability();
		peerCapa.setDate(XmlDateUtils.INSTANCE.getCurrentDate());
		peerCapa.setLocale(I18nManager.INSTANCE.getLocaleStr());
		peerCapa.setDeviceUid(deviceUid);

		// Passes the type identifier for IZAR_MOCA_MOBILE_V2 and the caller's supported features
		// to CapabilityHelper, then attaches that same capability object. capability must not be
		// null, or this line throws NullPointerException.
		CapabilityHelper.INSTANCE.setDeviceType(EnumIzarSystemDevices.IZAR_MOCA_MOBILE_V2.getTypeIdentifier(), capability.getSupportedFeatures());
		peerCapa.setCapability(capability);

		req.setPushPeerCapability(peerCapa);
		return req;
	}
}
