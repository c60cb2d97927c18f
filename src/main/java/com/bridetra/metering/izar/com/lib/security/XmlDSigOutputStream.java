/*
 * Streams a signed XML document in three steps: appendHeader, then appendContent as often as
 * needed, then closeContent exactly once. Content bytes go to the target and into the running
 * digest in the same call. closeContent adds the closing tag to the digest, builds and signs
 * SignedInfo, and writes the signature element before that closing tag. The running digest is the
 * only state the calls share, so their order decides which bytes are covered.
 */
package com.bridetra.metering.izar.com.lib.security;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECPoint;
import java.util.Arrays;
import java.util.Base64;

/**
 * Writes an XML document and signs it with an enveloped XML signature, without keeping the
 * document in memory. The content passed in must already be canonical (exclusive c14n): it is
 * written as given and digested on the way. {@link #closeContent(String)} writes the
 * ds:Signature element (reference URI "" with the enveloped-signature and exclusive c14n
 * transforms, the key name and key value of the signer) in front of the closing tag of the root
 * element. The XML header is written but, like the signature itself, not digested.
 */
public final class XmlDSigOutputStream implements IXmlOutputStream {

	/**
	 * Namespace and transform URIs written into the signature; DSIG11_NS is needed only for the EC
	 * key value element.
	 */
	private static final String DSIG_NS = "http://www.w3.org/2000/09/xmldsig#";
	private static final String DSIG11_NS = "http://www.w3.org/2009/xmldsig11#";
	private static final String EXC_C14N = "http://www.w3.org/2001/10/xml-exc-c14n#";
	private static final String ENVELOPED_SIGNATURE = "http://www.w3.org/2000/09/xmldsig#enveloped-signature";

	/** The target stream. */
	private final OutputStream output;
	/** The signature method (URI). */
	private final String signatureMethod;
	/** The digest method (URI). */
	private final String digestMethod;
	/** The key pair of the signer. */
	private final KeyPair keyPair;
	/** The name of the signer's key, written as ds:KeyName. */
	private final String keyName;
	/** The provider of the signature algorithm, or null for the default providers. */
	private final Provider provider;
	/** The digest of the content written so far. */
	private final MessageDigest digest;

	/**
	 * @param output the target stream
	 * @param signatureMethod the signature method URI, e.g.
	 *            http://www.w3.org/2001/04/xmldsig-more#rsa-sha256
	 * @param digestMethod the digest method URI, e.g. http://www.w3.org/2001/04/xmlenc#sha256
	 * @param keyPair the key pair of the signer
	 * @param keyName the name of the signer's key
	 * @param provider the provider of the signature algorithm, or null
	 * @throws NoSuchAlgorithmException if the digest method is not supported
	 */
	public XmlDSigOutputStream(final OutputStream output, final String signatureMethod, final String digestMethod,
			final KeyPair keyPair, final String keyName, final Provider provider) throws NoSuchAlgorithmException {
		this.output = output;
		this.signatureMethod = signatureMethod;
		this.digestMethod = digestMethod;
		this.keyPair = keyPair;
		this.keyName = keyName;
		this.provider = provider;
		// The digest method is resolved here, so an unsupported digest URI fails at construction
		// before anything is written. An unsupported signature method fails only in closeContent.
		this.digest = MessageDigest.getInstance(getDigestAlgorithm(digestMethod));
	}

	/**
	 * Written straight to the output without touching the digest, because canonicalization drops
	 * the XML declaration. It must therefore come before any appendContent call.
	 */
	@Override
	public void appendHeader() throws IOException {
		output.write("<?xml version='1.0' encoding='UTF-8'?>\n".getBytes(StandardCharsets.UTF_8));
	}

	@Override
	public void appendContent(final String xmlFrag) throws IOException {
		// The same byte array is digested and written, so the digest always covers exactly the
		// bytes that reach the stream.
		final byte[] bytes = xmlFrag.getBytes(StandardCharsets.UTF_8);
		digest.update(bytes);
		output.write(bytes);
	}

	@Override
	public void closeContent(final String xmlClosingBar) throws GeneralSecurityException, IOException {
		final byte[] closing = xmlClosingBar.getBytes(StandardCharsets.UTF_8);
		// The closing tag is part of the canonical document once the enveloped-signature transform
		// removes the signature, so it is digested too. For example, content "<a>x" and closing
		// "</a>" are digested as "<a>x</a>". digest() also resets the MessageDigest, so a second
		// closeContent would cover only bytes written after the first.
		digest.update(closing);
		final String digestValue = Base64.getEncoder().encodeToString(digest.digest());

		// SignedInfo in its exclusive canonical form, so the signed bytes are the written ones.
		final String signedInfo = "<ds:SignedInfo xmlns:ds=\"" + DSIG_NS + "\">"
				+ "<ds:CanonicalizationMethod Algorithm=\"" + EXC_C14N + "\"></ds:CanonicalizationMethod>"
				+ "<ds:SignatureMethod Algorithm=\"" + signatureMethod + "\"></ds:SignatureMethod>"
				+ "<ds:Reference URI=\"\"><ds:Transforms>"
				+ "<ds:Transform Algorithm=\"" + ENVELOPED_SIGNATURE + "\"></ds:Transform>"
				+ "<ds:Transform Algorithm=\"" + EXC_C14N + "\"></ds:Transform>"
				+ "</ds:Transforms>"
				+ "<ds:DigestMethod Algorithm=\"" + digestMethod + "\"></ds:DigestMethod>"
				+ "<ds:DigestValue>" + digestValue + "</ds:DigestValue>"
				+ "</ds:Reference></ds:SignedInfo>";

		// With no provider the JCA default providers choose the implementation; otherwise only the
		// given provider is used.
		final Signature signer = provider == null ? Signature.getInstance(getSignatureAlgorithm(signatureMethod))
				: Signature.getInstance(getSignatureAlgorithm(signatureMethod), provider);
		signer.initSign(keyPair.getPrivate());
		// The signed bytes are exactly the SignedInfo text later embedded, so a verifier that
		// canonicalizes it gets the same bytes.
		signer.update(signedInfo.getBytes(StandardCharsets.UTF_8));
		byte[] signatureValue = signer.sign();
		// JCA returns ECDSA signatures in DER, but XML-DSig expects r and s concatenated at a
		// fixed width. For a 256-bit curve the width is 32 bytes each, giving a 64-byte value.
		if (keyPair.getPublic() instanceof ECPublicKey) {
			signatureValue = toConcatenated(signatureValue,
					fieldSize((ECPublicKey) keyPair.getPublic()));
		}

		// The whole element is built before any write, so a failure in keyValue, for example an
		// unsupported key type, leaves the output without a partial signature.
		final String signature = "<ds:Signature xmlns:ds=\"" + DSIG_NS + "\">" + signedInfo
				+ "<ds:SignatureValue>" + Base64.getEncoder().encodeToString(signatureValue) + "</ds:SignatureValue>"
				+ "<ds:KeyInfo><ds:KeyName>" + escape(keyName) + "</ds:KeyName>"
				+ keyValue(keyPair.getPublic()) + "</ds:KeyInfo></ds:Signature>";

		output.write(signature.getBytes(StandardCharsets.UTF_8));
		output.write(closing);
	}

	/**
	 * @return the JCA name of a digest method URI
	 */
	private static String getDigestAlgorithm(final String uri) throws NoSuchAlgorithmException {
		// String.valueOf turns a null URI into "null", which falls to the default case and throws
		// NoSuchAlgorithmException instead of the NullPointerException a switch on null would
		// raise.
		switch (String.valueOf(uri)) {
		case "http://www.w3.org/2000/09/xmldsig#sha1":
			return "SHA-1";
		case "http://www.w3.org/2001/04/xmlenc#sha256":
			return "SHA-256";
		case "http://www.w3.org/2001/04/xmldsig-more#sha384":
			return "SHA-384";
		case "http://www.w3.org/2001/04/xmlenc#sha512":
			return "SHA-512";
		default:
			throw new NoSuchAlgorithmException("Unsupported digest method " + uri);
		}
	}

	/**
	 * @return the JCA name of a signature method URI
	 */
	private static String getSignatureAlgorithm(final String uri) throws NoSuchAlgorithmException {
		// Only RSA and ECDSA methods are mapped; any other URI, including a DSA one, throws.
		switch (String.valueOf(uri)) {
		case "http://www.w3.org/2000/09/xmldsig#rsa-sha1":
			return "SHA1withRSA";
		case "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256":
			return "SHA256withRSA";
		case "http://www.w3.org/2001/04/xmldsig-more#rsa-sha384":
			return "SHA384withRSA";
		case "http://www.w3.org/2001/04/xmldsig-more#rsa-sha512":
			return "SHA512withRSA";
		case "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha256":
			return "SHA256withECDSA";
		case "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha384":
			return "SHA384withECDSA";
		case "http://www.w3.org/2001/04/xmldsig-more#ecdsa-sha512":
			return "SHA512withECDSA";
		default:
			throw new NoSuchAlgorithmException("Unsupported signature method " + uri);
		}
	}

	/**
	 * @return the ds:KeyValue element of an RSA or EC public key
	 */
	private static String keyValue(final PublicKey key) throws GeneralSecurityException {
		if (key instanceof RSAPublicKey) {
			final RSAPublicKey rsa = (RSAPublicKey) key;
			return "<ds:KeyValue><ds:RSAKeyValue><ds:Modulus>" + cryptoBinary(rsa.getModulus())
					+ "</ds:Modulus><ds:Exponent>" + cryptoBinary(rsa.getPublicExponent())
					+ "</ds:Exponent></ds:RSAKeyValue></ds:KeyValue>";
		}
		if (key instanceof ECPublicKey) {
			final ECPublicKey ec = (ECPublicKey) key;
			// The curve is recovered from the key's parameters, and the name the provider reports
			// is written as the OID in the NamedCurve URI.
			final AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
			parameters.init(ec.getParams());
			final String oid = parameters.getParameterSpec(ECGenParameterSpec.class).getName();
			final int size = fieldSize(ec);
			final ECPoint point = ec.getW();
			// Uncompressed point encoding: the prefix byte, then X, then Y, each padded to the
			// field size. For a 256-bit curve that is 1 + 2 × 32 = 65 bytes.
			final byte[] encoded = new byte[1 + 2 * size];
			encoded[0] = 0x04;
			System.arraycopy(unsigned(point.getAffineX(), size), 0, encoded, 1, size);
			System.arraycopy(unsigned(point.getAffineY(), size), 0, encoded, 1 + size, size);
			return "<ds:KeyValue><dsig11:ECKeyValue xmlns:dsig11=\"" + DSIG11_NS + "\">"
					+ "<dsig11:NamedCurve URI=\"urn:oid:" + oid + "\"></dsig11:NamedCurve>"
					+ "<dsig11:PublicKey>" + Base64.getEncoder().encodeToString(encoded) + "</dsig11:PublicKey>"
					+ "</dsig11:ECKeyValue></ds:KeyValue>";
		}
		throw new NoSuchAlgorithmException("Unsupported key " + key.getAlgorithm());
	}

	/**
	 * @return the byte length of a coordinate of the curve of the key
	 */
	private static int fieldSize(final ECPublicKey key) {
		// Rounds the field size in bits up to whole bytes: 256 bits gives (256 + 7) / 8 = 32, and
		// 521 bits gives 66.
		return (key.getParams().getCurve().getField().getFieldSize() + 7) / 8;
	}

	/**
	 * @return the XML-DSig CryptoBinary (Base64 of the big-endian magnitude) of the value
	 */
	private static String cryptoBinary(final BigInteger value) {
		// toByteArray is two's complement and adds a zero sign byte when the top bit is set. A
		// 2048-bit modulus comes back as 257 bytes and is cut to 256. An exponent of 65537 is 01
		// 00 01 and stays as is. Zero keeps its single byte because of the length check.
		final byte[] bytes = value.toByteArray();
		final byte[] magnitude = bytes.length > 1 && bytes[0] == 0 ? Arrays.copyOfRange(bytes, 1, bytes.length)
				: bytes;
		return Base64.getEncoder().encodeToString(magnitude);
	}

	/**
	 * @return the value as unsigned big-endian bytes of the given length
	 */
	private static byte[] unsigned(final BigInteger value, final int length) {
		// Right-aligns the value in a zeroed array. A 33-byte array with a leading sign byte keeps
		// its last 32 bytes, and a 31-byte value gets one leading zero.
		final byte[] bytes = value.toByteArray();
		final byte[] result = new byte[length];
		final int copy = Math.min(bytes.length, length);
		System.arraycopy(bytes, bytes.length - copy, result, length - copy, copy);
		return result;
	}

	/**
	 * Turns a DER encoded ECDSA signature (SEQUENCE of the INTEGERs r and s) into the r || s form
	 * that XML-DSig uses.
	 */
	private static byte[] toConcatenated(final byte[] der, final int size) throws GeneralSecurityException {
		// The first byte must be the DER SEQUENCE tag.
		int offset = 0;
		if (der.length < 8 || der[offset++] != 0x30) {
			throw new GeneralSecurityException("Invalid ECDSA signature");
		}
		int length = der[offset++] & 0xff;
		// In the long form 0x81 exactly one length byte follows; this is needed when the body
		// exceeds 127 bytes, as for 521-bit curves. Longer length forms are not read.
		if (length == 0x81) {
			length = der[offset++] & 0xff;
		}
		// The declared length must reach exactly to the end of the array, and the body must start
		// with an INTEGER tag for r.
		if (offset + length != der.length || der[offset++] != 0x02) {
			throw new GeneralSecurityException("Invalid ECDSA signature");
		}
		final int rLength = der[offset++] & 0xff;
		// The signum 1 treats the bytes as a magnitude, so a leading zero sign byte does not
		// change r; the same applies to s.
		final BigInteger r = new BigInteger(1, Arrays.copyOfRange(der, offset, offset + rLength));
		offset += rLength;
		if (der[offset++] != 0x02) {
			throw new GeneralSecurityException("Invalid ECDSA signature");
		}
		final int sLength = der[offset++] & 0xff;
		final BigInteger s = new BigInteger(1, Arrays.copyOfRange(der, offset, offset + sLength));
		// Both halves are padded to the coordinate size, so short values of r or s still give a
		// fixed-width result.
		final byte[] result = new byte[2 * size];
		System.arraycopy(unsigned(r, size), 0, result, 0, size);
		System.arraycopy(unsigned(s, size), 0, result, size, size);
		return result;
	}

	/**
	 * @return the text with the XML special characters of element content escaped
	 */
	private static String escape(final String text) {
		// Null becomes empty text. & is replaced first so the entities added for < and > are not
		// escaped a second time. Quotes stay as is because the text goes only into element
		// content.
		final String value = text == null ? "" : text;
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
