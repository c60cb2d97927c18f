/*
 * Finds the request UID of a registry message, whichever of its request or response parts is
 * filled in, for both the v1r0 and v2r0 message schemas and for both directions. Each public
 * overload walks the possible parts in a fixed order and keeps the first non-empty UID. The
 * private reflective helper reads getRequestUid from a part and, if it is empty, generates an
 * uppercase random UUID and writes it back with setRequestUid. Calling these methods can therefore
 * change the message, and the UID returned is the one the message will carry.
 */
package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.utils;

import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmMessageFromRegistry;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmMessageToRegistry;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Used to extract the UID from all type of registry messages.
 */
public final class MessageUuidUtils {
    /**
     * Single shared instance; the constructor is private and the class keeps no per-call state.
     */
    public static final MessageUuidUtils INSTANCE = new MessageUuidUtils();
    private static final Logger LOG = LoggerFactory.getLogger(MessageUuidUtils.class);

    private MessageUuidUtils() {
    }

    /**
     * @return request uuid to registry, or <code>null</code> if the message has no request part
     */
    public String extractReqUUID(final DmMessageToRegistry pMessage) {
        // Every fallback argument is evaluated even when an earlier part already gave a UID, so
        // each present part gets a UID generated and set, although only the first one is returned.
        String requestUid = extractReqUUID(pMessage.getListClientPeerRequest());
        // defaultIfEmpty keeps the current value unless it is null or empty; for example, with
        // only a register request present, the first three parts yield null and the register
        // request's UID is returned.
        requestUid = StringUtils.defaultIfEmpty(requestUid, extractReqUUID(pMessage.getOpenPeerChannelRequest()));
        requestUid = StringUtils.defaultIfEmpty(requestUid, extractReqUUID(pMessage.getPeerInfoRequest()));
        requestUid = StringUtils.defaultIfEmpty(requestUid, extractReqUUID(pMessage.getRegisterRequest()));
        requestUid = StringUtils.defaultIfEmpty(requestUid, extractReqUUID(pMessage.getFindPeers4FeatureRequest()));
        requestUid = StringUtils.defaultIfEmpty(requestUid, extractReqUUID(pMessage.getGetTokenRequest()));
        // Null only when none of the listed parts is present, or when every present part failed in
        // the reflective helper.
        return requestUid;
    }

    /**
     * @return request uuid from registry, or <code>null</code> if the message has no response part
     */
    public String extractReqUUID(final DmMessageFromRegistry pMessage) {
        // Responses use the same precedence scheme; an accepted registration is checked before a
        // rejected one.
        String requestUid = extractReqUUID(pMessage.getListClientPeerResponse());
        requestUid = StringUtils.defaultIfEmpty(requestUid, extractReqUUID(pMessage.getPeerInfoResponse()));
        requestUid = StringUtils.defaultIfEmpty(requestUid, extractReqUUID(pMessage.getRegisterResponseOk()));
        requestUid = StringUtils.defaultIfEmpty(requestUid, extractReqUUID(pMessage.getRegisterResponseReject()));
        requestUid = StringUtils.defaultIfEmpty(requestUid, extractReqUUID(pMessage.getFindPeers4FeatureResponse()));
        requestUid = StringUtils.defaultIfEmpty(requestUid, extractReqUUID(pMessage.getGetTokenResponse()));
        return requestUid;
    }

    /**
     * @return request uuid to registry, or <code>null</code> if the message has no request part
     */
    public String extractReqUUID(final com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmMessageToRegistry pMessage) {
        String requestUid = extractReqUUID(pMessage.getListClientPeerRequest());
        requestUid = StringUtils.defaultIfEmpty(requestUid, extractReqUUID(pMessage.getOpenPeerChannelRequest()));
        requestUid = StringUtils.defaultIfEmpty(requestUid, extractReqUUID(pMessage.getPeerInfoRequest()));
        requestUid = StringUtils.defaultIfEmpty(requestUid, extractReqUUID(pMessage.getRegisterRequest()));
        // v2r0 adds a ciphered register request, checked after the plain one.
        requestUid = StringUtils.defaultIfEmpty(requestUid, extractReqUUID(pMessage.getRegisterCipheredRequest()));
        requestUid = StringUtils.defaultIfEmpty(requestUid, extractReqUUID(pMessage.getFindPeers4FeatureRequest()));
        requestUid = StringUtils.defaultIfEmpty(requestUid, extractReqUUID(pMessage.getGetTokenRequest()));
        return requestUid;
    }

    /**
     * @return request uuid from registry, or <code>null</code> if the message has no response part
     */
    public String extractReqUUID(final com.bridetra.metering.izar.schemas.services.registry.mq.v2r0.DmMessageFromRegistry pMessage) {
        String requestUid = extractReqUUID(pMessage.getListClientPeerResponse());
        requestUid = StringUtils.defaultIfEmpty(requestUid, extractReqUUID(pMessage.getPeerInfoResponse()));
        requestUid = StringUtils.defaultIfEmpty(requestUid, extractReqUUID(pMessage.getRegisterResponseOk()));
        // v2r0 adds a ciphered register response, checked after the plain accepted response and
        // before the rejected one.
        requestUid = StringUtils.defaultIfEmpty(requestUid, extractReqUUID(pMessage.getRegisterCipheredResponseOk()));
        requestUid = StringUtils.defaultIfEmpty(requestUid, extractReqUUID(pMessage.getRegisterResponseReject()));
        requestUid = StringUtils.defaultIfEmpty(requestUid, extractReqUUID(pMessage.getFindPeers4FeatureResponse()));
        requestUid = StringUtils.defaultIfEmpty(requestUid, extractReqUUID(pMessage.getGetTokenResponse()));
        return requestUid;
    }

    /**
     * apply the good version of 'getRequestUid' or generate and set a new one
     *
     * @return <code>null</code> if the data is <code>null</code> or the uid can't be read or set
     */
    private String extractReqUUID(final Object pData) {
        String value = null;
        if (pData != null) {
            try {
                // The method is looked up by name at run time, so any part class works as long as
                // it has a public no-argument getRequestUid that returns a String.
                final Method getRequestUid = pData.getClass().getMethod("getRequestUid");
                value = (String) getRequestUid.invoke(pData);
                if (StringUtils.isEmpty(value)) {
                    // Locale.US keeps the upper-casing independent of the device locale; the
                    // result is a 36-character UID of hex digits and dashes.
                    value = UUID.randomUUID().toString().toUpperCase(Locale.US);
                    // Writing the UID back makes later reads of the same part return it instead of
                    // generating another one.
                    pData.getClass().getMethod("setRequestUid", String.class).invoke(pData, value);
                }
            } catch (final Exception pE) {
                LOG.error(pE.getMessage(), pE);
                // Any reflection or cast failure is logged and reported as null, which lets the
                // caller fall through to the next part.
                value = null;
            }
        }
        return value;
    }
}
