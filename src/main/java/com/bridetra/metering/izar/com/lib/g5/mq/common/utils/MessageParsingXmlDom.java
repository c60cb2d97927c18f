/*
 * Parses by letting the wrapped v1r0 message read itself from the stream, then setting its
 * signature-valid flag.
 */
package com.bridetra.metering.izar.com.lib.g5.mq.common.utils;

import com.bridetra.metering.izar.com.lib.g5.mq.common.AbstractG5MqMessage;
import com.bridetra.metering.izar.com.lib.g5.mq.v1r0.common.G5MqMessageV1R0;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumDataSecurityLevel;

import java.io.IOException;
import java.io.InputStream;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class MessageParsingXmlDom implements IMessageParsing {
    private final AbstractG5MqMessage message;

    public MessageParsingXmlDom(final G5MqMessageV1R0 message) {
        this.message = message;
    }

    @Override
    public void parse(final InputStream is, final String signIdent, final EnumDataSecurityLevel options) throws IOException {
        message.readMessageFromStream(is);
        // The flag is true exactly when the identifier is non-null and non-empty, so both null and
        // "" give false.
        message.setDsigValid(StringUtils.isNotEmpty(signIdent));
    }

}
