/*
 * Wraps an Ldp in a v1 HyTertiary envelope and writes it, or reads such an envelope back and
 * extracts the Ldp, either as plain XML or with an AES key. The write path builds an Info header
 * from target, source, subtype "LDP" and time, stamps creation and expiry on the Ldp itself, and
 * hands the envelope to HyTertiaryV1Writer. The read path decrypts first when a key is given, then
 * deserializes with DefaultSerializerDeserializer. The generic writeDataPackage methods take an
 * already built HyTertiary and pass it straight to ReadWriteHelper.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1.control;

import com.bridetra.metering.izar.com.lib.common.AesDecryptionEncryption;
import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.ReadWriteHelper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.ldp.entity.HyTertiary;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.ldp.entity.Info;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.ldp.entity.Ldp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 
 * Provides convenience methods to interact with HyTertiary.LDP V1 structure
 * instances.
 * 
 */
public final class HyTertiaryLdpV1Service {
    private HyTertiaryLdpV1Service() {
        // nothing to see here ...
    }

    /**
     * Transforms a {@link Ldp} instance into its XML representation and writes
     * it to the stream provided by outputStream without applying any
     * encryption.
     * 
     * @param ldp
     *            the ldp object to be written to stream
     * @param target
     *            the device to be used as "target" in Info structure
     * @param source
     *            the device to be used as "source" in Info structure
     * @param currentTime
     *            the current time in seconds from epoch
     * @param outputStream
     * @throws IOException
     *             if a problem occurs
     */
    public static void writeLdpForDeviceToStream(Ldp ldp, String target, String source, long currentTime,
            OutputStream outputStream)
            throws IOException {
        // Every time value is written as the decimal string of the seconds count, e.g. 100 becomes
        // "100".
        Info info = new Info();
        info.setTarget(target);
        info.setSource(source);
        info.setSubtype("LDP");
        info.setTime(Long.toString(currentTime));

        // This modifies the caller's Ldp: created and expired are overwritten on every call. Both
        // come from the same currentTime as the Info time, so the three stamps always agree.
        ldp.setCreated(Long.toString(currentTime));
        ldp.setExpired(Long.toString(MobileV1Helper.addOneYearToTimestampSeconds(currentTime)));

        HyTertiary hy = new HyTertiary();
        hy.setInfo(info);
        hy.setLdp(ldp);
        // The envelope version is fixed at "1.0" for this structure.
        hy.setVersion("1.0");

        // The plaintext writer overload is used because there is no key here.
        HyTertiaryV1Writer.writeLdpToStream(hy, outputStream);
    }

    /**
     * Transforms a {@link Ldp} instance into its XML representation and writes
     * it to the stream provided by outputStream applying encryption with the
     * supplied key.
     * 
     * @param ldp
     *            the ldp object to be written to stream
     * @param target
     *            the device to be used as "target" in Info structure
     * @param source
     *            the device to be used as "source" in Info structure
     * @param currentTime
     *            the current time in seconds from epoch
     * @param outputStream
     * @throws IOException
     *             if a problem occurs
     */
    public static void writeLdpForDeviceToStream(Ldp ldp, String target, String source, long currentTime,
            byte[] aesKey, OutputStream outputStream)
            throws IOException {
        // The envelope is built exactly as in the plaintext overload, including overwriting the
        // Ldp's created and expired values.
        Info info = new Info();
        info.setTarget(target);
        info.setSource(source);
        info.setSubtype("LDP");
        info.setTime(Long.toString(currentTime));

        ldp.setCreated(Long.toString(currentTime));
        ldp.setExpired(Long.toString(MobileV1Helper.addOneYearToTimestampSeconds(currentTime)));

        HyTertiary hy = new HyTertiary();
        hy.setInfo(info);
        hy.setLdp(ldp);
        hy.setVersion("1.0");

        // The only difference from the plaintext overload: the writer also receives the AES key.
        HyTertiaryV1Writer.writeLdpToStream(hy, outputStream, aesKey);
    }

    /**
     * Unmarshals the HyTertiary.LDP XML document provided by the given
     * InputStream without applying any decryption and then returns the Ldp
     * instance contained within it.
     * 
     * @return the LDP object read
     * @param in
     *            the input stream to read from
     * @throws IOException
     *             if a problem occurs
     */
    public static Ldp getDataPackageFromUncryptedStream(InputStream in) throws IOException {
        // The whole envelope is deserialized, but only the Ldp is returned; the Info header and
        // version are dropped.
        HyTertiary dp = DefaultSerializerDeserializer.getPojoFromXML(HyTertiary.class, in);
        return dp.getLdp();

    }

    /**
     * Decrypts and unmarshals the HyTertiary.LDP XML document provided by the
     * given InputStream using the supplied aesKey and then returns the Ldp
     * instance contained within it.
     * 
     * @param in
     *            the input stream to read from
     * @param aesKey
     * @return the LDP object read
     * @throws IOException
     *             if a problem occurs
     */
    public static Ldp getDataPackageFromCryptedStream(InputStream in, byte[] aesKey) throws IOException {
        // Decryption has to come first, because the raw bytes are not XML until decrypted; the
        // parser then reads the decrypted stream.
        final InputStream decryptedData = AesDecryptionEncryption.decrypt(in, aesKey);
        HyTertiary dp = DefaultSerializerDeserializer.getPojoFromXML(HyTertiary.class, decryptedData);
        return dp.getLdp();
    }

    /**
     * Writes the given {@link HyTertiary} data to the supplied output stream
     * applying no encryption/compression.
     * <p>
     * Useful when the hytertiary object contains ldp, mdp or pdp
     * 
     * @param hytertiary
     * @param out
     * @throws IOException
     */
    public static void writeDataPackageToUncryptedStream(HyTertiary hytertiary, OutputStream out) throws IOException {
        // Passes a null key and true as the last flag; the encrypted variant differs only in the
        // key and a false last flag.
        ReadWriteHelper.writeObjectToStream(hytertiary, out, false, null, true);
    }

    /**
     * Writes the given {@link HyTertiary} data to the supplied output stream
     * applying encryption/compression.
     * <p>
     * Useful when the hytertiary object contains ldp, mdp or pdp
     * 
     * @param hytertiary
     * @param out
     * @param key
     * @throws IOException
     */
    public static void writeDataPackageToEncryptedStream(HyTertiary hytertiary, OutputStream out, byte[] key)
            throws IOException {
        // Same call as the plaintext variant, except that it passes the key and false as the last
        // argument.
        ReadWriteHelper.writeObjectToStream(hytertiary, out, false, key, false);
    }
}
