/*
 * Builds the messages sent to the registry: an older handshake request and a push of the device's
 * peer capabilities. Both stamp the current date and locale from shared utility instances before
 * the device uid and payload are filled in.
 */
package com.bridetra.metering.izar.com.lib.g5.mq.v2r0;

import com.bridetra.metering.izar.module.internal.utils.XmlDateUtils;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarSystemDevices;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumKeyType;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumKeyUsage;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPeerCapabilities;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPublicKeyOrCert;
import com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmMessageToRegistry;
import com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmPushPeerCapability;
import com.bridetra.metering.izar.schemas.services.registry.rest.v2r0.DmHandshakeRequest;
import com.bridetra.metering.izar.schemas.services.registry.rest.v2r0.DmMessageRequest;

public final class G5RegistrationUtils {

    public static final G5RegistrationUtils INSTANCE = new G5RegistrationUtils();

    private G5RegistrationUtils() {}

    @Deprecated
    public DmMessageRequest generateHandShake(
        final String deviceUid,
        final String deviceAlias,
        final DmPeerCapabilities capabilities,
        final String pem) {

        final DmMessageRequest request = new DmMessageRequest();
        final DmHandshakeRequest rreq = new DmHandshakeRequest();
        rreq.setDate(XmlDateUtils.INSTANCE.getCurrentDate());
        rreq.setDeviceAlias(deviceAlias);
        rreq.setDeviceUid(deviceUid);
        rreq.setLocale(I18nManager.INSTANCE.getLocaleStr());
        // The handshake always declares a single RSA_2048 key used for ciphering, built from the
        // given PEM.
        final DmPublicKeyOrCert pubKey = new DmPublicKeyOrCert();
        pubKey.setKeyUsage(DmEnumKeyUsage.CIPHER);
        pubKey.setKeyType(DmEnumKeyType.RSA_2048);
        pubKey.setPem(pem);
        rreq.getDevicePubKeys().add(pubKey);
        request.setHandshakeRequest(rreq);
        // The version is sent as the literal string "2.0".
        request.setVersion("2.0");
        return request;
    }
    
    /**
     * capabilities must not be null, because its supported features are read before it is
     * attached.
     */
    public DmMessageToRegistry generatePushPeerCapability(
            final String deviceUid,
            final DmPeerCapabilities capabilities) {

		    final DmMessageToRegistry req = new DmMessageToRegistry ();
	        final DmPushPeerCapability peerCapa = new DmPushPeerCapability();
	        peerCapa.setDate(XmlDateUtils.INSTANCE.getCurrentDate());
	        peerCapa.setLocale(I18nManager.INSTANCE.getLocaleStr());
	        peerCapa.setDeviceUid(deviceUid);
	        
	        // records the mobile device type in the supported features
	        CapabilityHelper.INSTANCE.setDeviceType(
    				EnumIzarSystemDevices.IZAR_MOCA_MOBILE_V2.getTypeIdentifier(),
	        		capabilities.getSupportedFeatures());
	        
	        peerCapa.setCapability(capabilities);
	        
	        // The returned message carries the date, locale, device uid and capabilities set above.
	        req.setPushPeerCapability(peerCapa);
	        return req;
	}
}
