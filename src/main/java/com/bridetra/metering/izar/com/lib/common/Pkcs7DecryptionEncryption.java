/*
 * Wraps data in CMS (PKCS#7) enveloped data. encrypt chooses a content cipher, adds one
 * key-transport recipient for each destination that has a public key, and returns the encoded
 * message. Both decrypt methods parse such a message and unlock its content with a private key
 * through getContentStream. The static block registers a Bouncy Castle provider for the whole JVM
 * when the class loads, and Pkcs7Dst pairs a recipient identifier with its public key.
 */
package com.bridetra.metering.izar.com.lib.common;

import com.bridetra.metering.izar.obfuscation.KeepName;

import izar.apache.commons.io.IOUtils;
import izar.bouncycastle.asn1.ASN1ObjectIdentifier;
import izar.bouncycastle.cms.CMSAlgorithm;
import izar.bouncycastle.cms.CMSEnvelopedData;
import izar.bouncycastle.cms.CMSEnvelopedDataGenerator;
import izar.bouncycastle.cms.CMSEnvelopedDataParser;
import izar.bouncycastle.cms.CMSException;
import izar.bouncycastle.cms.CMSProcessableByteArray;
import izar.bouncycastle.cms.CMSTypedData;
import izar.bouncycastle.cms.CMSTypedStream;
import izar.bouncycastle.cms.RecipientInformation;
import izar.bouncycastle.cms.RecipientInformationStore;
import izar.bouncycastle.cms.jcajce.JceCMSContentEncryptorBuilder;
import izar.bouncycastle.cms.jcajce.JceKeyTransEnvelopedRecipient;
import izar.bouncycastle.cms.jcajce.JceKeyTransRecipientInfoGenerator;
import izar.bouncycastle.jce.provider.BouncyCastleProvider;
import izar.bouncycastle.operator.OutputEncryptor;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Security;
import java.util.Collection;
import java.util.Iterator;

@KeepName
public final class Pkcs7DecryptionEncryption {
	static {
		// Security.addProvider does nothing if a provider with the same name is already installed,
		// so the provider is not added twice.
		Security.addProvider(new BouncyCastleProvider());
	}

	private Pkcs7DecryptionEncryption() {
	}

	public static byte[] encryptAes128(byte[] data, Pkcs7Dst... dsts) throws CMSException, IOException {
		return encrypt(data, CMSAlgorithm.AES128_CBC, dsts);
	}

	public static byte[] encryptAes256(byte[] data, Pkcs7Dst... dsts) throws CMSException, IOException {
		return encrypt(data, CMSAlgorithm.AES256_CBC, dsts);
	}

	/**
	 * Destinations with a null key are skipped without notice. The UTF-8 bytes of dstUid become
	 * each recipient's subject key identifier, which is the recipient id the receiving side sees.
	 */
	public static byte[] encrypt(byte[] data, ASN1ObjectIdentifier algo, Pkcs7Dst... dsts)
			throws CMSException, IOException {
		CMSEnvelopedDataGenerator envGen = new CMSEnvelopedDataGenerator();
		for (Pkcs7Dst dst : dsts) {
			PublicKey dstKey = dst.getDstKey();
			if (dstKey != null) {
				envGen.addRecipientInfoGenerator(new JceKeyTransRecipientInfoGenerator(
						dst.getDstUid().getBytes(StandardCharsets.UTF_8), dstKey));
			}
		}
		CMSTypedData msg = new CMSProcessableByteArray(data);
		// The builder makes a fresh random content key for each call, and that key is then wrapped
		// for each recipient with its public key.
		OutputEncryptor encryptor = new JceCMSContentEncryptorBuilder(algo).build();
		CMSEnvelopedData envData = envGen.generate(msg, encryptor);
		return envData.getEncoded();
	}

	/**
	 * The recipient entries are tried in order until key fits one; if it fits none, the first
	 * failure is thrown. Returns null when the message lists no recipients.
	 */
	public static byte[] decrypt(byte[] data, PrivateKey key) throws CMSException, IOException {
		CMSEnvelopedDataParser ep = new CMSEnvelopedDataParser(data);
		RecipientInformationStore recipients = ep.getRecipientInfos();
		Collection<RecipientInformation> c = recipients.getRecipients();
		Iterator<RecipientInformation> it = c.iterator();
		byte[] res = null;
		CMSTypedStream recData = getContentStream(it, key);
		if (recData != null) {
			// The whole decrypted content is read into memory here.
			res = IOUtils.toByteArray(recData.getContentStream());
		}
		return res;
	}

	/**
	 * Unlike the byte[] variant, a message with no recipients gives an empty stream rather than
	 * null. Otherwise the returned stream reads lazily from the parser over the source stream, so
	 * it must be consumed before that source is closed.
	 */
	public static InputStream decrypt(InputStream stream, PrivateKey key) throws CMSException, IOException {
		InputStream result = null;
		CMSEnvelopedDataParser ep = new CMSEnvelopedDataParser(stream);
		RecipientInformationStore recipients = ep.getRecipientInfos();
		Collection<RecipientInformation> c = recipients.getRecipients();
		Iterator<RecipientInformation> it = c.iterator();
		CMSTypedStream recData = getContentStream(it, key);
		if (recData != null) {
			result = recData.getContentStream();
		}
		return result != null ? result : new ByteArrayInputStream(new byte[0]);
	}

	/**
	 * Tries the recipient entries in order until key fits one. If it fits none, the first failure
	 * is thrown; with no entries, the result is null.
	 */
	private static CMSTypedStream getContentStream(Iterator<RecipientInformation> it, PrivateKey key)
			throws CMSException, IOException {
		CMSException failure = null;
		while (it.hasNext()) {
			RecipientInformation recipient = it.next();
			try {
				// A key that does not match this entry makes the call throw CMSException, which is
				// caught so the next entry can be tried. An IOException is not caught and ends the
				// search at once.
				return recipient.getContentStream(new JceKeyTransEnvelopedRecipient(key));
			} catch (CMSException e) {
				if (failure == null) {
					failure = e;
				}
			}
		}
		if (failure != null) {
			throw failure;
		}
		return null;
	}

	/**
	 * Either field may be null. A null key makes encrypt skip the entry, while a null id with a
	 * non-null key throws NullPointerException from getBytes.
	 */
	public static final class Pkcs7Dst {

		private final String dstUid;
		private final PublicKey dstKey;

		public Pkcs7Dst(String id, PublicKey pubKey) {
			dstUid = id;
			dstKey = pubKey;
		}

		public String getDstUid() {
			return dstUid;
		}

		public PublicKey getDstKey() {
			return dstKey;
		}
	}
}
