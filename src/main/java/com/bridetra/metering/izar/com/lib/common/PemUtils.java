/*
 * Converts public keys, private keys, key pairs and X.509 certificates to PEM text and back, using
 * the Bouncy Castle PEM writer and parser with the one provider instance held by the shared
 * INSTANCE. The writers return an empty string for null input and encrypt private keys and key
 * pairs with AES-128-CFB, under either a passphrase the caller gives or KEY_PSK. The readers walk
 * the PEM objects in order and skip the kinds they cannot use; some stop at the first match and
 * others collect every match. The Quietly variants log any exception at info level and return null
 * or an empty list instead of throwing.
 */
package com.bridetra.metering.izar.com.lib.common;

import izar.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import izar.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import izar.bouncycastle.cert.X509CertificateHolder;
import izar.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import izar.bouncycastle.jce.provider.BouncyCastleProvider;
import izar.bouncycastle.openssl.PEMDecryptorProvider;
import izar.bouncycastle.openssl.PEMEncryptedKeyPair;
import izar.bouncycastle.openssl.PEMEncryptor;
import izar.bouncycastle.openssl.PEMKeyPair;
import izar.bouncycastle.openssl.PEMParser;
import izar.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;
import izar.bouncycastle.openssl.jcajce.JcaPEMWriter;
import izar.bouncycastle.openssl.jcajce.JcePEMDecryptorProviderBuilder;
import izar.bouncycastle.openssl.jcajce.JcePEMEncryptorBuilder;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class PemUtils {

	/**
	 * Default passphrase for every overload that takes no cipherKey, so PEM written by
	 * writeToPem(PrivateKey) or writeToPem(KeyPair) can be read back by the matching extract
	 * method without passing one.
	 */
	private static final String KEY_PSK = "<PEM_PASSPHRASE>";

	private static final Logger LOGGER = LoggerFactory.getLogger(PemUtils.class.getName());

	/**
	 * The constructor is private, so every caller shares this object and its provider.
	 */
	public static final PemUtils INSTANCE = new PemUtils();

	/**
	 * In this class the provider is passed to each converter, encryptor and decryptor builder
	 * rather than registered with Security, so lookups do not depend on the providers installed in
	 * the JVM.
	 */
	private final Provider defaultProvider = new BouncyCastleProvider();

	private PemUtils() {
	}

	public String writeToPem(PublicKey pk) throws IOException {
		if (pk == null) {
			return "";
		}
		// A null encryptor makes the writer emit the public key unencrypted.
		return encodeInPem(pk, null);
	}

	public String writeToPem(PrivateKey provk) throws IOException {
		return writeToPem(provk, KEY_PSK.toCharArray());
	}

	public String writeToPem(PrivateKey provk, char[] cipherKey) throws IOException {
		// The PEM writer records the cipher and its IV in the block headers, which lets the
		// decryptor in extractPrivateKeyFromPem rebuild the same AES-128-CFB key from the
		// passphrase.
		final PEMEncryptor encProv = new JcePEMEncryptorBuilder("AES-128-CFB").setProvider(defaultProvider)
				.build(cipherKey);
		if (provk == null) {
			return "";
		}
		return encodeInPem(provk, encProv);
	}

	public String writeToPem(KeyPair keyPair) throws IOException {
		return writeToPem(keyPair, KEY_PSK.toCharArray());
	}

	public String writeToPem(KeyPair keyPair, char[] cipherKey) throws IOException {
		final PEMEncryptor encProv = new JcePEMEncryptorBuilder("AES-128-CFB").setProvider(defaultProvider)
				.build(cipherKey);
		if (keyPair == null) {
			return "";
		}
		return encodeInPem(keyPair, encProv);
	}

	/**
	 * Concatenates each pair's PEM, encrypted under KEY_PSK. An empty list gives "", a null list
	 * throws NullPointerException in the loop, and a null element adds nothing because
	 * writeToPem(KeyPair) returns "" for it.
	 */
	public String writeAllKeyPairsToPem(List<KeyPair> keyPair) throws IOException {
		StringBuilder str = new StringBuilder();
		for (KeyPair kp : keyPair) {
			str.append(writeToPem(kp));
		}
		return str.toString();
	}

	public String writeToPem(X509Certificate crt) throws IOException {
		if (crt == null) {
			return "";
		}
		return encodeInPem(crt, null);
	}

	/**
	 * Concatenates each certificate's unencrypted PEM in list order; a null element adds "" and a
	 * null list throws NullPointerException.
	 */
	public String writeAllToPem(List<X509Certificate> crts) throws IOException {
		StringBuilder str = new StringBuilder();
		for (X509Certificate crt : crts) {
			str.append(writeToPem(crt));
		}
		return str.toString();
	}

	private static String encodeInPem(Object key, PEMEncryptor encProv) throws IOException {
		final StringWriter sw = new StringWriter();
		JcaPEMWriter pemWriter = new JcaPEMWriter(sw);
		pemWriter.writeObject(key, encProv);
		// The writer buffers its output, so it must be closed (and so flushed) before sw is read,
		// or toString could return partial text.
		pemWriter.close();
		sw.close();
		// --- get the string
		return sw.toString();
	}

	/**
	 * Returns the key of the first object that is either a bare public key or a certificate,
	 * whichever comes first. Private keys and other objects are skipped, and null comes back if
	 * nothing matches. Null input is trimmed to "", which parses to no objects and so also gives
	 * null.
	 */
	public PublicKey extractPublicKeyFromPem(String pemString) throws IOException, CertificateException {
		PublicKey res = null;
		PEMParser pemParser = new PEMParser(new StringReader(StringUtils.trimToEmpty(pemString)));
		try {
			Object obj = pemParser.readObject();
			JcaPEMKeyConverter converter = new JcaPEMKeyConverter().setProvider(defaultProvider);
			JcaX509CertificateConverter convCert = new JcaX509CertificateConverter().setProvider(defaultProvider);
			while (obj != null) {
				if (obj instanceof SubjectPublicKeyInfo) {
					res = converter.getPublicKey((SubjectPublicKeyInfo) obj);
					break;
				} else if (obj instanceof X509CertificateHolder) {
					// For a certificate, the subject public key inside it is returned.
					res = convCert.getCertificate((X509CertificateHolder) obj).getPublicKey();
					break;
				}
				obj = pemParser.readObject();
			}
		} finally {
			pemParser.close();
		}
		return res;
	}

	/**
	 * Any exception, including a runtime one from malformed input, is logged with its stack trace
	 * and turned into null, so a null result may mean either no key or a parse failure.
	 */
	public PublicKey extractPublicKeyFromPemQuietly(String pemString) {
		PublicKey res = null;
		try {
			res = extractPublicKeyFromPem(pemString);
		} catch (Exception ex) {
			LOGGER.info(ex.getMessage(), ex);
		}
		return res;
	}

	/**
	 * Collects every certificate in the order it appears and skips keys and other objects. Empty
	 * or null input gives an empty ArrayList.
	 */
	public List<X509Certificate> extractCertificatesFromPem(String pemString) throws IOException, CertificateException {
		List<X509Certificate> res = new ArrayList<>();
		PEMParser pemParser = new PEMParser(new StringReader(StringUtils.trimToEmpty(pemString)));
		try {
			Object obj = pemParser.readObject();
			JcaX509CertificateConverter convCert = new JcaX509CertificateConverter().setProvider(defaultProvider);
			while (obj != null) {
				if (obj instanceof X509CertificateHolder) {
					res.add(convCert.getCertificate((X509CertificateHolder) obj));
				}
				obj = pemParser.readObject();
			}
		} finally {
			pemParser.close();
		}
		return res;
	}

	/**
	 * Stops at the first certificate, so later blocks are never parsed; returns null if none is
	 * found.
	 */
	public X509Certificate extractCertificateFromPem(String pemString) throws IOException, CertificateException {
		X509Certificate res = null;
		PEMParser pemParser = new PEMParser(new StringReader(StringUtils.trimToEmpty(pemString)));
		try {
			Object obj = pemParser.readObject();
			JcaX509CertificateConverter convCert = new JcaX509CertificateConverter().setProvider(defaultProvider);
			while (obj != null) {
				if (obj instanceof X509CertificateHolder) {
					res = convCert.getCertificate((X509CertificateHolder) obj);
					break;
				}
				obj = pemParser.readObject();
			}
		} finally {
			pemParser.close();
		}
		return res;
	}

	/**
	 * Same walk as extractCertificatesFromPem, but the certificates go into a LinkedList.
	 */
	public List<X509Certificate> extractAllCertificatesFromPem(String pemString)
			throws IOException, CertificateException {
		List<X509Certificate> res = new LinkedList<>();
		PEMParser pemParser = new PEMParser(new StringReader(StringUtils.trimToEmpty(pemString)));
		try {
			Object obj = pemParser.readObject();
			JcaX509CertificateConverter convCert = new JcaX509CertificateConverter().setProvider(defaultProvider);
			while (obj != null) {
				if (obj instanceof X509CertificateHolder) {
					res.add(convCert.getCertificate((X509CertificateHolder) obj));
				}
				obj = pemParser.readObject();
			}
		} finally {
			pemParser.close();
		}
		return res;
	}

	public X509Certificate extractCertificateFromPemQuietly(String pemString) {
		X509Certificate res = null;
		try {
			res = extractCertificateFromPem(pemString);
		} catch (Exception ex) {
			LOGGER.info(ex.getMessage(), ex);
		}
		return res;
	}

	public List<X509Certificate> extractAllCertificatesFromPemQuietly(String pemString) {
		List<X509Certificate> res;
		try {
			res = extractAllCertificatesFromPem(pemString);
		} catch (Exception ex) {
			LOGGER.info(ex.getMessage(), ex);
			// Collections.emptyList() is immutable, unlike the list returned on success, so adding
			// to the result after a failure throws UnsupportedOperationException.
			res = Collections.emptyList();
		}
		return res;
	}

	public PrivateKey extractPrivateKeyFromPemQuietly(String pemString) {
		PrivateKey res = null;
		try {
			res = extractPrivateKeyFromPem(pemString);
		} catch (Exception ex) {
			LOGGER.info(ex.getMessage(), ex);
		}
		return res;
	}

	public PrivateKey extractPrivateKeyFromPem(String pemString) throws IOException {
		return extractPrivateKeyFromPem(pemString, KEY_PSK.toCharArray());
	}

	/**
	 * Unlike the public-key and certificate readers, this one does not trim its input, and a null
	 * pemString goes straight to StringReader, which throws NullPointerException instead of
	 * returning null.
	 */
	public PrivateKey extractPrivateKeyFromPem(String pemString, char[] cipherKey) throws IOException {
		PrivateKey res = null;
		PEMParser pemParser = new PEMParser(new StringReader(pemString));
		try {
			Object obj = pemParser.readObject();
			// The decryptor is built up front but used only when an encrypted key pair is found; a
			// wrong passphrase then surfaces as an exception from decryptKeyPair.
			PEMDecryptorProvider decProv = new JcePEMDecryptorProviderBuilder().setProvider(defaultProvider)
					.build(cipherKey);
			JcaPEMKeyConverter converter = new JcaPEMKeyConverter().setProvider(defaultProvider);
			while (obj != null) {
				// Three forms are accepted: unencrypted PKCS#8 PrivateKeyInfo, an unencrypted
				// traditional key pair, and a passphrase-encrypted traditional key pair. Encrypted
				// PKCS#8 parses as another type and is skipped.
				if (obj instanceof PrivateKeyInfo) {
					res = converter.getPrivateKey((PrivateKeyInfo) obj);
					break;
				} else if (obj instanceof PEMKeyPair) {
					res = converter.getKeyPair((PEMKeyPair) obj).getPrivate();
					break;
				} else if (obj instanceof PEMEncryptedKeyPair) {
					PEMEncryptedKeyPair encryptedKeyPair = (PEMEncryptedKeyPair) obj;
					res = converter.getKeyPair(encryptedKeyPair.decryptKeyPair(decProv)).getPrivate();
					break;
				}
				obj = pemParser.readObject();
			}
		} finally {
			pemParser.close();
		}
		return res;
	}

	public List<PrivateKey> extractPrivateKeysFromPem(String pemString) throws IOException {
		return extractPrivateKeysFromPem(pemString, KEY_PSK.toCharArray());
	}

	/**
	 * Does not stop at the first match: every private key in the text is added in order, and each
	 * encrypted pair is decrypted with the same cipherKey.
	 */
	public List<PrivateKey> extractPrivateKeysFromPem(String pemString, char[] cipherKey) throws IOException {
		List<PrivateKey> res = new ArrayList<>();
		PEMParser pemParser = new PEMParser(new StringReader(pemString));
		try {
			Object obj = pemParser.readObject();
			PEMDecryptorProvider decProv = new JcePEMDecryptorProviderBuilder().setProvider(defaultProvider)
					.build(cipherKey);
			JcaPEMKeyConverter converter = new JcaPEMKeyConverter().setProvider(defaultProvider);
			while (obj != null) {
				if (obj instanceof PrivateKeyInfo) {
					res.add(converter.getPrivateKey((PrivateKeyInfo) obj));
				} else if (obj instanceof PEMKeyPair) {
					res.add(converter.getKeyPair((PEMKeyPair) obj).getPrivate());
				} else if (obj instanceof PEMEncryptedKeyPair) {
					PEMEncryptedKeyPair encryptedKeyPair = (PEMEncryptedKeyPair) obj;
					res.add(converter.getKeyPair(encryptedKeyPair.decryptKeyPair(decProv)).getPrivate());
				}
				obj = pemParser.readObject();
			}
		} finally {
			pemParser.close();
		}
		return res;
	}

	public KeyPair extractKeyPairFromPem(String pemString) throws IOException {
		return extractKeyPairFromPem(pemString, KEY_PSK.toCharArray());
	}

	/**
	 * Only traditional key-pair blocks hold both halves, so a PKCS#8 PrivateKeyInfo block is
	 * skipped here, and text holding only such blocks gives null.
	 */
	public KeyPair extractKeyPairFromPem(String pemString, char[] cipherKey) throws IOException {
		KeyPair res = null;
		PEMParser pemParser = new PEMParser(new StringReader(pemString));
		try {
			Object obj = pemParser.readObject();
			PEMDecryptorProvider decProv = new JcePEMDecryptorProviderBuilder().setProvider(defaultProvider)
					.build(cipherKey);
			JcaPEMKeyConverter converter = new JcaPEMKeyConverter().setProvider(defaultProvider);
			while (obj != null) {
				if (obj instanceof PEMKeyPair) {
					res = converter.getKeyPair((PEMKeyPair) obj);
					break;
				} else if (obj instanceof PEMEncryptedKeyPair) {
					PEMEncryptedKeyPair encryptedKeyPair = (PEMEncryptedKeyPair) obj;
					res = converter.getKeyPair(encryptedKeyPair.decryptKeyPair(decProv));
					break;
				}
				obj = pemParser.readObject();
			}
		} finally {
			pemParser.close();
		}
		return res;
	}
}
