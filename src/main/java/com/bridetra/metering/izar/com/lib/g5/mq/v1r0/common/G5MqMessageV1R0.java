/*
 * A message type that also carries the token container received with an incoming message. The
 * field is transient, so the container is not part of the serialized form and is null after
 * deserialization. The setter stores the container and, when the message itself holds a token,
 * logs the sender id with the fingerprint of the sender's public key.
 */
package com.bridetra.metering.izar.com.lib.g5.mq.v1r0.common;

import com.bridetra.metering.izar.com.lib.common.FingerPrintUtils;
import com.bridetra.metering.izar.com.lib.common.PemUtils;
import com.bridetra.metering.izar.com.lib.g5.mq.common.AbstractG5MqMessage;
import com.bridetra.metering.izar.schemas.services.registry.mq.v1r0.DmTokenContainer;

import java.security.PublicKey;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An MQ message.
 */
public final class G5MqMessageV1R0 extends AbstractG5MqMessage {

    private static final long serialVersionUID = 2094520305473922436L;
    private static final Logger LOG = LoggerFactory.getLogger(G5MqMessageV1R0.class.getSimpleName());

    /**
     * Holds the incoming token.
     */
    private transient DmTokenContainer incomingTokenInfo;


    /**
     * The container is stored before the check, so it is kept even when no token is present. Only
     * when getToken() is non-null is the sender's PEM key parsed into a PublicKey, and that key is
     * used only to compute the fingerprint in the log line.
     */
    public void setIncomingTokenInfo(final DmTokenContainer tokenInfo) {
        this.incomingTokenInfo = tokenInfo;
        if (getToken() != null) {
            String senderPubKeyPem = tokenInfo.getSenderPubKey().getPem();

            final PublicKey dmpubKey = PemUtils.INSTANCE.extractPublicKeyFromPemQuietly(senderPubKeyPem);
            LOG.info("Token found for device {} (FingerPring : {}) ", tokenInfo.getSenderId(), FingerPrintUtils.INSTANCE.getFingerPrint(dmpubKey));
        }
    }

    /**
     * @return the incomingTokenInfo
     */
    public DmTokenContainer getIncomingTokenInfo() {
        return incomingTokenInfo;
    }

}
