package com.bridetra.metering.izar.com.lib.security;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.com.lib.security.xades.XadesManagerSantuario;
import com.bridetra.metering.izar.com.lib.security.xades.XadesManagerString;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.IDeviceKeyFinder;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyType;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.security.EnumKeyUsage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.BeforeClass;
import org.junit.Test;

import thirdparty.org.apache.commons.lang3.tuple.Pair;

public class XmlDSigOutputStreamTest {

	private static final String RSA_SHA256 = "http://www.w3.org/2001/04/xmldsig-more#rsa-sha256";
	private static final String SHA256 = "http://www.w3.org/2001/04/xmlenc#sha256";
	private static final String DOC = "<hyTertiary version=\"2.4\"><info src=\"A\"></info></hyTertiary>";

	private static KeyPair rsa;

	@BeforeClass
	public static void keys() throws Exception {
		final KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);
		rsa = generator.generateKeyPair();
	}

	private static boolean verify(final String signed, final PublicKey key) {
		return XadesManagerString.INSTANCE.verifySignatureUsingStAX(Pair.of("DEV1", key),
				new ByteArrayInputStream(signed.getBytes(StandardCharsets.UTF_8)), null).isValid();
	}

	@Test
	public void signedDocumentVerifies() throws Exception {
		final String signed = XadesManagerString.INSTANCE.signXmlMessage(DOC, "DEV1", rsa, RSA_SHA256, SHA256, null);

		assertTrue(signed.endsWith("</ds:Signature></hyTertiary>"));
		assertTrue(verify(signed, rsa.getPublic()));
	}

	@Test
	public void signatureValueSignsTheSignedInfo() throws Exception {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		final XmlDSigOutputStream xs = new XmlDSigOutputStream(out, RSA_SHA256, SHA256, rsa, "DEV1", null);
		xs.appendHeader();
		xs.appendContent("<r><a>1</a>");
		xs.closeContent("</r>");
		final String signed = out.toString(StandardCharsets.UTF_8.name());

		final Matcher signedInfo = Pattern.compile("<ds:SignedInfo.*</ds:SignedInfo>").matcher(signed);
		final Matcher value = Pattern.compile("<ds:SignatureValue>([^<]*)</ds:SignatureValue>").matcher(signed);
		assertTrue(signedInfo.find() && value.find());
		final Signature check = Signature.getInstance("SHA256withRSA");
		check.initVerify(rsa.getPublic());
		check.update(signedInfo.group().getBytes(StandardCharsets.UTF_8));
		assertTrue(check.verify(Base64.getDecoder().decode(value.group(1))));
	}

	@Test
	public void changedContentFailsTheDigest() throws Exception {
		final String signed = XadesManagerString.INSTANCE.signXmlMessage(DOC, "DEV1", rsa, RSA_SHA256, SHA256, null);

		assertFalse(verify(signed.replace("src=\"A\"", "src=\"B\""), rsa.getPublic()));
	}

	@Test
	public void otherSignatureValueFails() throws Exception {
		final String signed = XadesManagerString.INSTANCE.signXmlMessage(DOC, "DEV1", rsa, RSA_SHA256, SHA256, null);

		assertFalse(verify(signed.replaceFirst("<ds:SignatureValue>[^<]*",
				"<ds:SignatureValue>" + Base64.getEncoder().encodeToString(new byte[256])), rsa.getPublic()));
	}

	@Test
	public void santuarioAcceptsTheSignature() throws Exception {
		final String signed = XadesManagerSantuario.INSTANCE.signXmlMessage(DOC, "DEV1", rsa, RSA_SHA256, SHA256, null);

		assertTrue(XadesManagerSantuario.INSTANCE.verifySignatureUsingStAX(Pair.of("DEV1", rsa.getPublic()),
				new ByteArrayInputStream(signed.getBytes(StandardCharsets.UTF_8)), null).isValid());
	}

	@Test
	public void santuarioAcceptsASignerFoundByTheKeyFinder() throws Exception {
		final String signed = XadesManagerSantuario.INSTANCE.signXmlMessage(DOC, "DEV1", rsa, RSA_SHA256, SHA256, null);
		// no awaited signer: the device's stored sign key decides
		final IDeviceKeyFinder finder = new IDeviceKeyFinder() {
			@Override
			public PublicKey getPukKeyOfDevice(final EnumKeyType keyType, final EnumKeyUsage keyUsage,
					final String deviceId) {
				return "DEV1".equals(deviceId) && keyUsage == EnumKeyUsage.SIGN ? rsa.getPublic() : null;
			}

			@Override
			public X509Certificate getCertOfDevice(final EnumKeyType keyType, final EnumKeyUsage keyUsage,
					final String deviceId) {
				return null;
			}
		};

		assertTrue(XadesManagerSantuario.INSTANCE.verifySignatureUsingStAX(null,
				new ByteArrayInputStream(signed.getBytes(StandardCharsets.UTF_8)), finder).isValid());
	}

	@Test
	public void santuarioRejectsAnotherSigner() throws Exception {
		final String signed = XadesManagerSantuario.INSTANCE.signXmlMessage(DOC, "DEV1", rsa, RSA_SHA256, SHA256, null);
		final KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(2048);

		assertFalse(XadesManagerSantuario.INSTANCE.verifySignatureUsingStAX(
				Pair.of("DEV1", generator.generateKeyPair().getPublic()),
				new ByteArrayInputStream(signed.getBytes(StandardCharsets.UTF_8)), null).isValid());
	}

	@Test(expected = IOException.class)
	public void unknownDigestMethodFails() throws Exception {
		XadesManagerString.INSTANCE.signXmlMessage(DOC, "DEV1", rsa, RSA_SHA256, "urn:unknown-digest", null);
	}
}
