/*
 * Loads the default mobile v1 LDP and PDP XML files from the classpath as raw bytes. On an I/O
 * failure it returns an empty array instead of throwing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1.control;

import izar.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

public final class DefaultMobileV1LicenseReader {
    /**
     * A leading slash makes getResourceAsStream resolve these from the classpath root, not from
     * this class's package.
     */
    private static final String LDP_PATH = "/config/default/mobile_v1/DEFAULT_1_0_LDP.XML";
    private static final String PDP_PATH = "/config/default/mobile_v1/DEFAULT_1_0_PDP.XML";

    private static final Logger LOG = LoggerFactory.getLogger(DefaultMobileV1LicenseReader.class.getName());

    public byte[] readDefaultLdpBytes() {
        // try-with-resources closes the stream whether reading succeeds or fails.
        try (InputStream in = getClass().getResourceAsStream(LDP_PATH)) {
            return IOUtils.toByteArray(in);
        } catch (IOException e) {
            LOG.error("Error reading default LDP from stream");
            LOG.debug(e.getMessage(), e);
            // Failure shows up as a zero-length array, so callers must check the length; the stack
            // trace is logged only at debug level.
            return ArrayUtils.EMPTY_BYTE_ARRAY;
        }
    }

    public byte[] readDefaultPdpBytes() {
        try (InputStream in = getClass().getResourceAsStream(PDP_PATH)) {
            return IOUtils.toByteArray(in);
        } catch (IOException e) {
            LOG.error("Error reading default PDP from stream");
            LOG.debug(e.getMessage(), e);
            return ArrayUtils.EMPTY_BYTE_ARRAY;
        }
    }
}
