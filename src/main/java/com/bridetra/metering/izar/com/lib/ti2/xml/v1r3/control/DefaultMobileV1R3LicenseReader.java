package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.control;

import izar.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;

/**
 * This class reads the default HY tertiary from XML file and converts it to byte array.
 *
 */
public final class DefaultMobileV1R3LicenseReader
{
    /**
     * Both paths start with a slash, so they are resolved from the classpath root rather than
     * relative to this package.
     */
    private static final String LDP_PATH = "/config/default/mobile_v1/DEFAULT_1_3_LDP.XML";
    private static final String PDP_PATH = "/config/default/mobile_v1/DEFAULT_1_3_PDP.XML";

    private static final Logger LOG = LoggerFactory.getLogger(DefaultMobileV1R3LicenseReader.class.getName());

    /**
     * Reads the default LDP from XML file and returns it as byte array.
     *
     * @return byte array of the default LDP.
     */
    public byte[] readDefaultLdpBytes()
    {
        byte[] returnState;
        // Try-with-resources closes the stream whether or not the read succeeds.
        try (InputStream is = this.getClass().getResourceAsStream(LDP_PATH))
        {
            returnState = IOUtils.toByteArray(is);
        } catch (IOException ioException)
        {
            // A read failure is logged and an empty array is returned instead of an exception.
            // Callers must treat a zero-length result as meaning no default is available.
            LOG.error("Error reading default LDP from stream");
            LOG.debug(ioException.getMessage(), ioException);
            returnState = ArrayUtils.EMPTY_BYTE_ARRAY;
        }
        return returnState;
    }

    /**
     * Reads the default PDP from XML file and returns it as byte array.
     *
     * @return byte array of the default PDP.
     */
    public byte[] readDefaultPdpBytes()
    {
        byte[] returnState;
        try (InputStream is = this.getClass().getResourceAsStream(PDP_PATH))
        {
            returnState = IOUtils.toByteArray(is);
        } catch (IOException ioException)
        {
            LOG.error("Error reading default PDP from stream");
            LOG.debug(ioException.getMessage(), ioException);
            returnState = ArrayUtils.EMPTY_BYTE_ARRAY;
        }
        return returnState;
    }
}
