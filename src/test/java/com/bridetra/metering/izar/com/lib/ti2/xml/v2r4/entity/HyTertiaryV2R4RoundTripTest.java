/*
 * Checks that TI2 XML 2.4 entities survive DefaultSerializerDeserializer. command builds a command
 * package with an encrypted login, registration info and a firmware upgrade action. write
 * serializes any entity to a UTF-8 string, and getPojoFromXML reads it back. Beyond the round
 * trip, the tests check the element name used for the firmware image and that enums are written by
 * constant name. They also check that an unknown enum value or a missing required element makes
 * the read fail with IOException.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.com.lib.common.DefaultSerializerDeserializer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class HyTertiaryV2R4RoundTripTest {

	/**
	 * Only the encrypted login is set on the authentication, so the plain login must read back as
	 * null.
	 */
	private static HyTertiary command() {
		final DmAuthenticationLoginEncrypted login = new DmAuthenticationLoginEncrypted();
		login.setUser("operator");
		// The encrypted password and the registration info are opaque strings to the serializer;
		// the test only needs them back unchanged.
		login.setEncryptedPassword("c2VjcmV0");
		final DmAuthentication authentication = new DmAuthentication();
		authentication.setLoginEncrypted(login);
		authentication.setRegistrationInfo("cmVnaXN0cmF0aW9u");

		final DmActionUpgradeFirmware upgrade = new DmActionUpgradeFirmware();
		upgrade.setImageUri("sftp://update.example/fw.bin");
		final DmDeviceAction action = new DmDeviceAction();
		action.setUpgradeFirmware(upgrade);

		final DmCDP cdp = new DmCDP();
		cdp.setVersion("2.4");
		cdp.setDeviceUidSrc("SRC-1");
		cdp.setDeviceUidDst("DST-2");
		cdp.setAuthentication(authentication);
		cdp.setDeviceAction(action);

		final DmInfo info = new DmInfo();
		info.setTime("1700000000");
		info.setSrc("SRC-1");
		info.setSrcType("MOBILE");

		final HyTertiary tertiary = new HyTertiary();
		tertiary.setVersion("2.4");
		tertiary.setInfo(info);
		tertiary.setCdp(cdp);
		return tertiary;
	}

	private static String write(final Object pojo) throws IOException {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();
		DefaultSerializerDeserializer.getXMLFromPojo(pojo, out, false);
		// Decoded as UTF-8, the same charset the tests use to turn the text back into bytes.
		return out.toString(StandardCharsets.UTF_8.name());
	}

	@Test
	public void commandPackageRoundTrip() throws IOException {
		final String xml = write(command());
		final HyTertiary read = DefaultSerializerDeserializer.getPojoFromXML(HyTertiary.class,
				xml.getBytes(StandardCharsets.UTF_8));

		assertEquals("2.4", read.getVersion());
		final DmCDP cdp = read.getCdp();
		assertEquals("SRC-1", cdp.getDeviceUidSrc());
		assertEquals("DST-2", cdp.getDeviceUidDst());
		assertEquals("operator", cdp.getAuthentication().getLoginEncrypted().getUser());
		assertEquals("c2VjcmV0", cdp.getAuthentication().getLoginEncrypted().getEncryptedPassword());
		assertEquals("cmVnaXN0cmF0aW9u", cdp.getAuthentication().getRegistrationInfo());
		assertNull(cdp.getAuthentication().getLogin());
		assertEquals("sftp://update.example/fw.bin", cdp.getDeviceAction().getUpgradeFirmware().getImageUri());
	}

	@Test
	public void firmwareImageIsWrittenAsTheSchemasImageElement() throws IOException {
		final String xml = write(command());

		// The pattern allows any namespace prefix or none, and (?s) lets .* cross line breaks, so
		// the check holds whether or not the output is indented. The value set with setImageUri
		// must appear in an element named image.
		assertTrue(xml, xml.matches("(?s).*<([\\w]+:)?image>sftp://update\\.example/fw\\.bin</([\\w]+:)?image>.*"));
	}

	@Test
	public void enumValuesAreWrittenByName() throws IOException {
		final DmHost host = new DmHost();
		host.setIpv4("10.0.0.1");
		final DmProxyServer proxy = new DmProxyServer();
		proxy.setId(1);
		proxy.setHost(host);
		proxy.setPort(1080);
		proxy.setType(DmProxyType.SOCKS_5);
		final String xml = write(proxy);

		// The constant name appears as element text, and reading it back gives the same constant.
		assertTrue(xml, xml.contains(">SOCKS_5<"));
		assertEquals(DmProxyType.SOCKS_5, DefaultSerializerDeserializer
				.getPojoFromXML(DmProxyServer.class, xml.getBytes(StandardCharsets.UTF_8)).getType());
	}

	@Test(expected = IOException.class)
	public void unknownEnumValueFailsTheRead() throws IOException {
		final DmHost host = new DmHost();
		host.setIpv4("10.0.0.1");
		final DmProxyServer proxy = new DmProxyServer();
		proxy.setId(1);
		proxy.setHost(host);
		proxy.setPort(1080);
		proxy.setType(DmProxyType.HTTP_1_1);
		// A valid write is edited to an enum name DmProxyType does not have, so the enum value is
		// the only thing wrong.
		final String xml = write(proxy).replace(">HTTP_1_1<", ">GOPHER<");

		DefaultSerializerDeserializer.getPojoFromXML(DmProxyServer.class, xml.getBytes(StandardCharsets.UTF_8));
	}

	@Test(expected = IOException.class)
	public void missingRequiredElementFailsTheRead() throws IOException {
		// The image element is removed, whatever its prefix, from an otherwise valid command, so
		// only that one element is missing when the read is tried.
		final String xml = write(command()).replaceAll("<([\\w]+:)?image>[^<]*</([\\w]+:)?image>", "");

		DefaultSerializerDeserializer.getPojoFromXML(HyTertiary.class, xml.getBytes(StandardCharsets.UTF_8));
	}
}
