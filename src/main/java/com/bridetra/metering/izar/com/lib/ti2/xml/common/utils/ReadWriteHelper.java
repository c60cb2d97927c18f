package com.bridetra.metering.izar.com.lib.ti2.xml.common.utils;

import com.bridetra.metering.izar.com.lib.common.AesDecryptionEncryption;
import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.common.GZipOutputStreamNoClose;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Helper class to read and write xml files.
 */
public final class ReadWriteHelper {

    /**
     * Private constructor to avoid instantiation of util class.
     */
    private ReadWriteHelper() {
        // Nothing to do
    }

    /**
     * Create output stream from given TI2 metering object and write to file output stream.
     *
     * @param data
     *            TI2 metering object
     * @param os
     *            TI2 xml file output stream
     * @param zip
     *            use zip output stream
     * @param encryptionKey
     *            Optional encryption key
     * @param readable
     *            Generate xml file that is human readable
     * @throws IOException
     *             write exception
     */
    public static <T> void writeObjectToStream(final T data, final OutputStream os, final boolean zip,
            final byte[] encryptionKey, final boolean readable) throws IOException {

        // Null and empty keys both mean no encryption, and then eos is os itself, so leaving this
        // block closes the caller's stream. Gzip sits inside encryption, so data is compressed
        // before it is encrypted. Reading undoes this in reverse order.
        try (OutputStream eos = ArrayUtils.isEmpty(encryptionKey) ? os
                : AesDecryptionEncryption.encrypt(os, encryptionKey);) {
            final OutputStream zos = zip ? new GZipOutputStreamNoClose(eos) : eos;
            // This inner block ends first, so the gzip stream closes before the encrypting stream.
            try (OutputStream finalOs = zos) {
                // The declaration is pure ASCII, so these bytes are also valid UTF-8, matching the
                // declared encoding.
                finalOs.write("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>"
                        .getBytes(StandardCharsets.US_ASCII));
                DefaultSerializerDeserializer.getXMLFromPojo(data, finalOs, readable);
            }
        }

    }

    /**
     * Create TI2 metering object from given file input stream.
     *
     * @param is
     *            optional fileinputstream
     * @param zip
     *            use zipinputstream
     * @param encryptionKey
     *            Optional encryption key
     * @param clazz
     *            class of the TI2 metering object
     * @return TI2 metering object
     * @throws IOException
     *             read exception
     */
    public static <T> T readObjectFromStream(final InputStream is, final boolean zip, final byte[] encryptionKey,
            final Class<T> clazz) throws IOException {

        final boolean isPlainText = (encryptionKey == null || encryptionKey.length == 0);
        // Same key rule as writing: a null or empty key reads plain text, and then the caller's
        // stream is closed on exit.
        try (InputStream eis = isPlainText ? is : AesDecryptionEncryption.decrypt(is, encryptionKey);) {
            // GZIPInputStream reads the gzip header on construction, so a stream that is not gzip
            // data fails here with an IOException.
            final InputStream zis = zip ? new GZIPInputStream(eis) : eis;
            try (InputStream finalIs = zis) {
                return DefaultSerializerDeserializer.getPojoFromXML(clazz, finalIs);
            }
        }

    }

    /**
     * Get float value or null if empty.
     *
     * @param value
     *            text value
     * @return float value or null
     */
    public static Float getFloat(final String value) {
        // null or "" gives null. Any other text that is not a number throws NumberFormatException.
        return StringUtils.isEmpty(value) ? null : Float.valueOf(value);
    }

    /**
     * Get long value or null if empty.
     *
     * @param value
     *            text value
     * @return long value or null
     */
    public static Long getLong(final String value) {
        return StringUtils.isEmpty(value) ? null : Long.valueOf(value);
    }

    /**
     * Get double value or null if empty.
     *
     * @param value
     *            text value
     * @return double value or null
     */
    public static Double getDouble(final String value) {
        return StringUtils.isEmpty(value) ? null : Double.valueOf(value);
    }

    /**
     * Get BigInteger value or null if empty.
     *
     * @param value
     *            text value
     * @return BigInteger value or null
     */
    public static BigInteger getBigInteger(final String value) {
        return StringUtils.isEmpty(value) ? null : new BigInteger(value);
    }
}
