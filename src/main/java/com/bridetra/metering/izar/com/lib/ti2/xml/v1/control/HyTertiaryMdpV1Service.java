/*
 * Reads and writes v1 HyTertiary envelopes that carry an Mdp, as plain XML or with an AES key. The
 * read methods return either the whole envelope or only its Mdp; the encrypted ones decrypt before
 * deserializing with DefaultSerializerDeserializer. Writing takes an already built envelope,
 * because this class has no helper that builds an Info header or stamps times, and passes it to
 * ReadWriteHelper.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1.control;

import com.bridetra.metering.izar.com.lib.common.AesDecryptionEncryption;
import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.ReadWriteHelper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity.HyTertiary;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.mdp.entity.Mdp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 
 * Provides convenience methods to interact with HyTertiary.MDP V1 structure
 * instances.
 * 
 */
public final class HyTertiaryMdpV1Service {
    private HyTertiaryMdpV1Service() {
        // nothing to see here ...
    }

    /**
     * Reads an {@link HyTertiary} object from the given InputStream, treated as
     * an uncrypted xml file.
     * 
     * @param in
     * @return
     * @throws IOException
     */
    public static HyTertiary getHyTertiaryFromUncryptedStream(InputStream in) throws IOException {
        // The whole envelope is returned, so the Info header stays available to the caller.
        return DefaultSerializerDeserializer.getPojoFromXML(HyTertiary.class, in);
    }

    /**
     * Reads an {@link HyTertiary} object from the given InputStream, treated as
     * an crypted xml file.
     * 
     * @param in
     * @param key
     * @return
     * @throws IOException
     */
    public static HyTertiary getHyTertiaryFromCryptedStream(InputStream in, byte[] key) throws IOException {
        // The input has to be decrypted before parsing because the raw bytes are not XML.
        final InputStream decryptedData = AesDecryptionEncryption.decrypt(in, key);
        return DefaultSerializerDeserializer.getPojoFromXML(HyTertiary.class, decryptedData);
    }

    /**
     * Unmarshals the HyTertiary.MDP XML document provided by the given
     * InputStream without applying any decryption and then returns the {@link Mdp} instance contained within it.
     * 
     * @param in
     *            the input stream to read from
     * @return the MDP object read
     * @throws IOException
     *             if a problem occurs
     */
    public static Mdp getDataPackageFromUncryptedStream(InputStream in) throws IOException {
        HyTertiary dp = DefaultSerializerDeserializer.getPojoFromXML(HyTertiary.class, in);
        // Only the Mdp is returned; the Info header and version are dropped.
        return dp.getMdp();
    }

    /**
     * Decrypts and unmarshals the HyTertiary.MDP XML document provided by the
     * given InputStream using the supplied aesKey and then returns the Mdp
     * instance contained within it.
     * 
     * @param in
     *            the input stream to read from
     * @param aesKey
     * @return the MDP object read
     * @throws IOException
     *             if a problem occurs
     */
    public static Mdp getDataPackageFromCryptedStream(InputStream in, byte[] aesKey) throws IOException {
        final InputStream decryptedData = AesDecryptionEncryption.decrypt(in, aesKey);
        HyTertiary dp = DefaultSerializerDeserializer.getPojoFromXML(HyTertiary.class, decryptedData);
        // This is the crypted read followed by extracting the Mdp from the envelope.
        return dp.getMdp();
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
        // Passes a null key and true as the last flag; the encrypted variant changes exactly these
        // two arguments.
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
        // Passes the key and false as the last flag; the other arguments match the plaintext
        // write.
        ReadWriteHelper.writeObjectToStream(hytertiary, out, false, key, false);
    }
}
