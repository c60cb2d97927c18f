/*
 * Declares one operation that reads a message from a stream, given the peer uid and the data
 * security level.
 */
package com.bridetra.metering.izar.com.lib.g5.mq.common.utils;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumDataSecurityLevel;

import java.io.IOException;
import java.io.InputStream;

/**
 * Tool to parse message
 */
public interface IMessageParsing {

    void parse(final InputStream is, final String peerUid,
               final EnumDataSecurityLevel sigOptions) throws IOException;
}
