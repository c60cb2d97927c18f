/*
 * Wraps a Tdp in a v1 HyTertiary envelope and writes it, or reads an envelope back and extracts
 * the Tdp, as plain XML or with an AES key. Unlike the LDP and PDP services, the write path only
 * builds an Info header with subtype "TDP" and fixes the version; it never sets creation or expiry
 * on the Tdp. The read path decrypts first when a key is given, then deserializes with
 * DefaultSerializerDeserializer, and the generic writeDataPackage methods pass an already built
 * envelope to ReadWriteHelper.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1.control;

import com.bridetra.metering.izar.com.lib.common.AesDecryptionEncryption;
import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.ReadWriteHelper;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity.HyTertiary;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity.Info;
import com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity.Tdp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 
 * Provides convenience methods to interact with HyTertiary.TDP V1 structure
 * instances.
 * 
 */
public final class HyTertiaryTdpV1Service {
	private HyTertiaryTdpV1Service() {
		// nothing to see here ...
	}

	/**
	 * Transforms a {@link Tdp} instance into its XML representation and writes it
	 * to the stream provided by outputStream without applying any encryption.
	 * 
	 * @param tdp the tdp object to be written to stream
	 * @param target the device to be used as "target" in Info structure
	 * @param source the device to be used as "source" in Info structure
	 * @param currentTime the current time in seconds from epoch
	 * @param outputStream
	 * @throws IOException if a problem occurs
	 */
	public static void writeTdpForDeviceToStream(Tdp tdp, String target, String source, long currentTime,
			OutputStream outputStream) throws IOException {
		// The header time is the decimal string of the seconds value, e.g. 7 becomes "7"; it is
		// the only timestamp these write methods set.
		Info info = new Info();
		info.setTarget(target);
		info.setSource(source);
		info.setSubtype("TDP");
		info.setTime(Long.toString(currentTime));

		// The Tdp is attached unchanged; this class never touches its contents.
		HyTertiary hy = new HyTertiary();
		hy.setInfo(info);
		hy.setTdp(tdp);
		hy.setVersion("1.0");

		// The plaintext writer overload is used because no key was given.
		HyTertiaryV1Writer.writeTdpToStream(hy, outputStream);
	}

	/**
	 * Transforms a {@link Tdp} instance into its XML representation and writes it
	 * to the stream provided by outputStream applying encryption with the supplied
	 * key.
	 * 
	 * @param tdp the tdp object to be written to stream
	 * @param target the device to be used as "target" in Info structure
	 * @param source the device to be used as "source" in Info structure
	 * @param currentTime the current time in seconds from epoch
	 * @param outputStream
	 * @throws IOException if a problem occurs
	 */
	public static void writeTdpForDeviceToStream(Tdp tdp, String target, String source, long currentTime, byte[] aesKey,
			OutputStream outputStream) throws IOException {
		// The header is built exactly as in the plaintext overload; only the final writer call
		// differs.
		Info info = new Info();
		info.setTarget(target);
		info.setSource(source);
		info.setSubtype("TDP");
		info.setTime(Long.toString(currentTime));

		HyTertiary hy = new HyTertiary();
		hy.setInfo(info);
		hy.setTdp(tdp);
		hy.setVersion("1.0");

		// The writer also receives the AES key; nothing else differs from the plaintext overload.
		HyTertiaryV1Writer.writeTdpToStream(hy, outputStream, aesKey);
	}

	/**
	 * 
	 * Unmarshals the HyTertiary.TDP XML document provided by the given InputStream
	 * without applying any decryption and then returns the Tdp instance contained
	 * within it.
	 * 
	 * @param in the input stream to read from
	 * @return the TDP object read
	 * @throws IOException if a problem occurs
	 */
	public static Tdp getDataPackageFromUncryptedStream(InputStream in) throws IOException {
		// Only the Tdp is returned; the Info header and version are dropped.
		HyTertiary dp = DefaultSerializerDeserializer.getPojoFromXML(HyTertiary.class, in);
		return dp.getTdp();
	}

	/**
	 * Decrypts and unmarshals the HyTertiary.TDP XML document provided by the given
	 * InputStream using the supplied aesKey and then returns the Tdp instance
	 * contained within it.
	 * 
	 * @param in the input stream to read from
	 * @param aesKey
	 * @return the TDP object read
	 * @throws IOException if a problem occurs
	 */
	public static Tdp getDataPackageFromCryptedStream(InputStream in, byte[] aesKey) throws IOException {
		// The input is decrypted before parsing, because the raw bytes are not XML until then.
		final InputStream decryptedData = AesDecryptionEncryption.decrypt(in, aesKey);
		HyTertiary dp = DefaultSerializerDeserializer.getPojoFromXML(HyTertiary.class, decryptedData);
		return dp.getTdp();
	}

	/**
	 * Writes the given {@link HyTertiary} data to the supplied output stream
	 * applying no encryption/compression.
	 * <p>
	 * Useful when the hytertiary object contains tdp structure.
	 * 
	 * @param hytertiary
	 * @param out
	 * @throws IOException
	 */
	public static void writeDataPackageToUncryptedStream(HyTertiary hytertiary, OutputStream out) throws IOException {
		// Passes a null key and true as the last flag.
		ReadWriteHelper.writeObjectToStream(hytertiary, out, false, null, true);
	}

	/**
	 * Writes the given {@link HyTertiary} data to the supplied output stream
	 * applying encryption/compression.
	 * <p>
	 * Useful when the hytertiary object contains tdp structure.
	 * 
	 * @param hytertiary
	 * @param out
	 * @param key
	 * @throws IOException
	 */
	public static void writeDataPackageToEncryptedStream(HyTertiary hytertiary, OutputStream out, byte[] key)
			throws IOException {
		// The last flag is true here, the same as in the plaintext variant, so the only difference
		// between the two calls is the key.
		ReadWriteHelper.writeObjectToStream(hytertiary, out, false, key, true);
	}
}
