package com.bridetra.metering.myizar.update.api.v1r0.utils;

import com.bridetra.metering.myizar.common.api.v1r0.utils.HexEncoder;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

/**
 * Stateless helper used through INSTANCE. Each call creates its own MessageDigest, so no digest
 * state carries over between calls.
 */
public final class HashUtils {

    /**
     * Size of the read chunk. It changes only how many read calls are made, never the resulting
     * hash.
     */
    private static final int BUFFER_SIZE = 8192;

    public static final HashUtils INSTANCE = new HashUtils();

    private HashUtils() {
    }

    /**
     * The stream is read to its end but not closed; closing stays with the caller. An unknown
     * algorithm name surfaces as a GeneralSecurityException.
     */
    public byte[] getSha256(InputStream is) throws GeneralSecurityException, IOException {
        return getDigest(is, MessageDigest.getInstance("SHA-256"));
    }

    /**
     * Same digest as getSha256, turned into a string by HexEncoder.
     */
    public String getSha256AsString(InputStream is) throws GeneralSecurityException, IOException {
        return HexEncoder.getString(getSha256(is));
    }

    /**
     * calc the sha1 value from an inputstream
     *
     * @param is
     *            the input stream
     * @return the bytes
     * @throws GeneralSecurityException
     *             the exception
     * @throws IOException
     *             the exception
     */
    public byte[] getSha1(InputStream is) throws GeneralSecurityException, IOException {
        return getDigest(is, MessageDigest.getInstance("SHA-1"));
    }

    /**
     * calc the sha1 value from an inputstream
     *
     * @param is
     *            the input stream
     * @return the hex string
     * @throws GeneralSecurityException
     *             the exception
     * @throws IOException
     *             the exception
     */
    public String getSha1AsString(InputStream is) throws GeneralSecurityException, IOException {
        return HexEncoder.getString(getSha1(is));
    }

    /**
     * calc the md5 value from an inputstream
     *
     * @param is
     *            the input stream
     * @return the bytes
     * @throws GeneralSecurityException
     *             the exception
     * @throws IOException
     *             the exception
     */
    public byte[] getMd5(InputStream is) throws GeneralSecurityException, IOException {
        return getDigest(is, MessageDigest.getInstance("MD5"));
    }

    /**
     * calc the md5 value from an inputstream
     *
     * @param is
     *            the input stream
     * @return the hex string
     * @throws GeneralSecurityException
     *             the exception
     * @throws IOException
     *             the exception
     */
    public String getMd5AsString(InputStream is) throws GeneralSecurityException, IOException {
        return HexEncoder.getString(getMd5(is));
    }

    /**
     * calculate the hashsum
     *
     * @param is
     *            the inputstream
     * @param md
     *            the messagedigest
     * @return the byte array
     * @throws IOException
     *             the exception
     */
    private byte[] getDigest(InputStream is, MessageDigest md) throws IOException {
        // Create byte array to read data in chunks
        byte[] byteArray = new byte[BUFFER_SIZE];
        // The count starts at 0 so that the loop body runs at least once.
        int bytesCount = 0;

        // Read stream data and update in message digest
        while (bytesCount != -1) {
            // Only -1 ends the loop. A read that returns 0 just goes round again.
            bytesCount = is.read(byteArray);
            // This guard keeps the -1 end marker from being used as a length. For example, a
            // 20000-byte stream is hashed as 8192 + 8192 + 3616 bytes, and an empty stream yields
            // the digest of no input.
            if (bytesCount > 0) {
                md.update(byteArray, 0, bytesCount);
            }
        }
        // return the hashsum
        return md.digest();
    }
}
