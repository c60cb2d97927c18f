/*
 * Builds the LDP and PDP XML documents from fixed templates and writes them to a stream. The
 * ##-prefixed placeholders are filled with a device id, a file key and timestamps derived from one
 * creation time. Each writeDefault method checks its arguments and renders the text through
 * getLdpAsStringForDevice or getPdpAsStringWithTime. It then passes the text to
 * writeLdpPdpToStreamFromString, which encodes it as UTF-8 and, when a non-empty key is given,
 * first wraps the stream with AesDecryptionEncryption.encrypt. The class holds only constants, so
 * calls share no mutable state and need no particular order.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1r3.control;

import com.bridetra.metering.izar.com.lib.common.AesDecryptionEncryption;
import com.bridetra.metering.izar.com.lib.ti2.xml.common.utils.Ti2TimeConverter;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * This class helps to generate LDPs and PDPs
 */
public final class DefaultLdpPdpHelper {

	/**
	 * 31,536,000,000 ms is 365 days, with no leap-day adjustment. Both builders add it to the
	 * creation time to get the expiry, so a document created at 1,000,000,000,000 ms expires at
	 * 1,031,536,000,000 ms.
	 */
	public static final long MILLIS_PER_YEAR = 31536000000L;
	/**
	 * Tokens replaced by plain text substitution. The LDP template uses all six, while the PDP
	 * template uses only CREATED and EXPIRED.
	 */
	private static final String SOURCE = "##SOURCE";
	private static final String TARGET = "##TARGET";
	private static final String TIME = "##TIME";
	private static final String CREATED = "##CREATED";
	private static final String EXPIRED = "##EXPIRED";
	private static final String FILEKEY = "##FILEKEY";

	/**
	 * Written into the source attribute of the info element in every LDP; the PDP has no info
	 * element.
	 */
	private static final String DEFAULT_SOURCE = "H00000IZARMDM";
	private static final Charset UTF8;
	static {
		// Used for getBytes so that the written bytes match the encoding="UTF-8" declared in both
		// templates.
		UTF8 = StandardCharsets.UTF_8;
	}
	/**
	 * The LDP template has an info header and an ldp element listing nine license entries, with
	 * storageId 1 to 9. The header's target and time repeat the device id and creation time.
	 * ##TARGET appears twice, and both occurrences get filled.
	 */
	private final static String DEFAULT_LDP = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + "<hyTertiary version=\"1.3\">\n"
			+ "    <info source=\"##SOURCE\" target=\"##TARGET\" time=\"##TIME\" subtype=\"LDP\">\n" + "    </info>\n"
			+ "    <ldp created=\"##CREATED\" expired=\"##EXPIRED\" targetDeviceId=\"##TARGET\" version=\"1.0\" fileKey=\"##FILEKEY\">\n"
			+ "        <license storageId=\"1\" privilegeKey=\"com.evnevan.dcm.ui.mobile.action.*\" userRight=\"200\" licenseType=\"0\" licenseValue=\"1\" volumeCalc=\"\">\n"
			+ "        </license>\n"
			+ "        <license storageId=\"2\" privilegeKey=\"com.evnevan.edm.ui.mobile.action.*\" userRight=\"200\" licenseType=\"0\" licenseValue=\"1\" volumeCalc=\"\">\n"
			+ "        </license>\n"
			+ "        <license storageId=\"3\" privilegeKey=\"com.evnevan.edm.tour.reading.*\" userRight=\"200\" licenseType=\"0\" licenseValue=\"1\" volumeCalc=\"\">\n"
			+ "        </license>\n"
			+ "        <license storageId=\"4\" privilegeKey=\"com.evnevan.izarmobile.action.*\" userRight=\"200\" licenseType=\"0\" licenseValue=\"1\" volumeCalc=\"\">\n"
			+ "        </license>\n"
			+ "        <license storageId=\"5\" privilegeKey=\"com.evnevan.license.izar.mobile\" userRight=\"200\" licenseType=\"0\" licenseValue=\"1\" volumeCalc=\"\">\n" + "        </license>\n"
			+ "        <license storageId=\"6\" privilegeKey=\"com.evnevan.device.rights.userlevel.standard\" userRight=\"200\" licenseType=\"0\" licenseValue=\"1\" volumeCalc=\"\">\n"
			+ "        </license>\n"
			+ "        <license storageId=\"7\" privilegeKey=\"com.evnevan.device.rights.userlevel.extended\" userRight=\"200\" licenseType=\"0\" licenseValue=\"1\" volumeCalc=\"\">\n"
			+ "        </license>\n"
			+ "        <license storageId=\"8\" privilegeKey=\"com.evnevan.update.ui.mobile.action.*\" userRight=\"200\" licenseType=\"0\" licenseValue=\"1\" volumeCalc=\"\">\n" + "        </license>\n" + "        <license storageId=\"9\" privilegeKey=\"com.evnevan.rightmanagement.nologin\" userRight=\"200\" licenseType=\"0\" licenseValue=\"1\" volumeCalc=\"\">\n"
			+ "        </license>\n" + "    </ldp>\n" + "</hyTertiary>";

	/**
	 * In the PDP template, entries 1 to 6 are groups (isGroup="1") that hold privileges. Entries 7
	 * to 14 are single users (isGroup="0"), each linked to a group through member groupId. Only
	 * the created and expired times change between calls.
	 */
	private final static String DEFAULT_PDP = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<hyTertiary version=\"1.3\">\n"
			+ "    <pdp created=\"##CREATED\" expired=\"##EXPIRED\" version=\"1.0\">\n"
			+ "        <userGroup id=\"1\" name=\"Guests\" password=\"\" isGroup=\"1\">\n"
			+ "            <privilege privilegeKey=\"com.evnevan.izarmobile.action.LoginAction\" right=\"6\">\n            </privilege>\n"
			+ "            <privilege privilegeKey=\"com.evnevan.izarmobile.action.ExitAction\" right=\"6\">\n            </privilege>\n"
			+ "        </userGroup>\n"
			+ "        <userGroup id=\"2\" name=\"Administrators\" password=\"\" isGroup=\"1\">\n            <privilege privilegeKey=\"*\" right=\"200\">\n            </privilege>\n        </userGroup>\n"
			+ "        <userGroup id=\"3\" name=\"IZAR@NET_und_SET_Users\" password=\"\" isGroup=\"1\">\n            <privilege privilegeKey=\"com.evnevan.dcm.ui.mobile.action.*\" right=\"200\">\n            </privilege>\n            <privilege privilegeKey=\"com.evnevan.edm.ui.mobile.action.*\" right=\"200\">\n            </privilege>\n            <privilege privilegeKey=\"com.evnevan.edm.tour.reading.*\" right=\"200\">\n            </privilege>\n            <privilege privilegeKey=\"com.evnevan.izarmobile.action.*\" right=\"200\">\n            </privilege>\n            <privilege privilegeKey=\"com.evnevan.license.izar.mobile\" right=\"200\">\n            </privilege>\n        </userGroup>\n"
			+ "        <userGroup id=\"4\" name=\"IZAR@NET_Users\" password=\"\" isGroup=\"1\">\n            <privilege privilegeKey=\"com.evnevan.edm.ui.mobile.action.*\" right=\"200\">\n            </privilege>\n            <privilege privilegeKey=\"com.evnevan.edm.tour.reading.*\" right=\"200\">\n            </privilege>\n            <privilege privilegeKey=\"com.evnevan.izarmobile.action.*\" right=\"200\">\n            </privilege>\n            <privilege privilegeKey=\"com.evnevan.license.izar.mobile\" right=\"200\">\n            </privilege>\n        </userGroup>\n"
			+ "        <userGroup id=\"5\" name=\"IZAR@SET_Users\" password=\"\" isGroup=\"1\">\n            <privilege privilegeKey=\"com.evnevan.dcm.ui.mobile.action.*\" right=\"200\">\n            </privilege>\n            <privilege privilegeKey=\"com.evnevan.izarmobile.action.*\" right=\"200\">\n            </privilege>\n            <privilege privilegeKey=\"com.evnevan.license.izar.mobile\" right=\"200\">\n            </privilege>\n        </userGroup>\n"
			+ "        <userGroup id=\"6\" name=\"MeterReaders\" password=\"\" isGroup=\"1\">\n            <privilege privilegeKey=\"com.evnevan.edm.ui.mobile.action.*\" right=\"200\">\n            </privilege>\n            <privilege privilegeKey=\"com.evnevan.edm.tour.reading.*\" right=\"200\">\n            </privilege>\n            <privilege privilegeKey=\"com.evnevan.izarmobile.action.LoginAction\" right=\"6\">\n            </privilege>\n            <privilege privilegeKey=\"com.evnevan.izarmobile.action.ExitAction\" right=\"6\">\n            </privilege>\n            <privilege privilegeKey=\"com.evnevan.license.izar.mobile\" right=\"200\">\n            </privilege>\n        </userGroup>\n"
			+ "        <userGroup id=\"7\" name=\"\" password=\"\" isGroup=\"0\">\n            <privilege privilegeKey=\"com.evnevan.rightmanagement.nologin\" right=\"200\">\n            </privilege>\n            <member groupId=\"2\">\n            </member>\n        </userGroup>\n"
			+ "        <userGroup id=\"8\" name=\"admin\" password=\"radio\" isGroup=\"0\">\n            <member groupId=\"2\">\n            </member>\n        </userGroup>\n"
			+ "        <userGroup id=\"9\" name=\"NET_SET_Admin_User\" password=\"\" isGroup=\"0\">\n            <privilege privilegeKey=\"com.evnevan.device.rights.userlevel.*\" right=\"200\">\n            </privilege>\n            <member groupId=\"3\">\n            </member>\n        </userGroup>\n"
			+ "        <userGroup id=\"10\" name=\"user\" password=\"user\" isGroup=\"0\">\n            <privilege privilegeKey=\"com.evnevan.device.rights.userlevel.standard\" right=\"200\">\n            </privilege>\n            <member groupId=\"3\">\n            </member>\n        </userGroup>\n"
			+ "        <userGroup id=\"11\" name=\"NET_User\" password=\"\" isGroup=\"0\">\n            <member groupId=\"4\">\n            </member>\n        </userGroup>\n"
			+ "        <userGroup id=\"12\" name=\"SET_Admin_User\" password=\"\" isGroup=\"0\">\n            <privilege privilegeKey=\"com.evnevan.device.rights.userlevel.*\" right=\"200\">\n            </privilege>\n            <member groupId=\"5\">\n            </member>\n        </userGroup>\n"
			+ "        <userGroup id=\"13\" name=\"SET_Normal_User\" password=\"\" isGroup=\"0\">\n            <privilege privilegeKey=\"com.evnevan.device.rights.userlevel.standard\" right=\"200\">\n            </privilege>\n            <member groupId=\"5\">\n            </member>\n        </userGroup>\n"
			+ "        <userGroup id=\"14\" name=\"reader\" password=\"reader\" isGroup=\"0\">\n            <member groupId=\"6\">\n            </member>\n        </userGroup>\n" + "    </pdp>\n" + "</hyTertiary>";

	/**
	 * Unlike writeDefaultLdpToStream, this method does no argument checks, so a null device id or
	 * file key makes String.replace throw NullPointerException. The creation time fills both
	 * ##CREATED and ##TIME.
	 */
	public static String getLdpAsStringForDevice(String deviceId, String fileKey, long createdTimeMillis) {
		long expiredTimeMillis = createdTimeMillis + MILLIS_PER_YEAR;
		String createdTimeString = Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(createdTimeMillis);
		String expiredTimeString = Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(expiredTimeMillis);
		// Each replace substitutes every occurrence, and the calls run left to right over the
		// result so far. As a result, a device id or file key that itself contains a later token
		// such as ##SOURCE is rewritten again by that later step.
		return DEFAULT_LDP.replace(TARGET, deviceId).replace(FILEKEY, fileKey).replace(CREATED, createdTimeString).replace(TIME, createdTimeString).replace(EXPIRED, expiredTimeString)
				.replace(SOURCE, DEFAULT_SOURCE);
	}

	/**
	 * Handles time the same way as the LDP builder but fills only created and expired, so the
	 * output does not depend on any device.
	 */
	public static String getPdpAsStringWithTime(long createdTimeMillis) {
		long expiredTimeMillis = createdTimeMillis + MILLIS_PER_YEAR;
		String createdTimeString = Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(createdTimeMillis);
		String expiredTimeString = Ti2TimeConverter.getTi2TimeSecondsFromMilliseconds(expiredTimeMillis);
		return DEFAULT_PDP.replace(CREATED, createdTimeString).replace(EXPIRED, expiredTimeString);
	}

	/**
	 * Chooses plain or encrypted output. A null or zero-length psk writes the UTF-8 bytes straight
	 * to os, and any other key sends them through the stream returned by
	 * AesDecryptionEncryption.encrypt(os, psk).
	 */
	private static void writeLdpPdpToStreamFromString(String nonCryptedString, byte[] psk, OutputStream os) throws IOException {
		OutputStream outputStream;
		if (psk != null && psk.length != 0) {
			outputStream = AesDecryptionEncryption.encrypt(os, psk);
		} else {
			outputStream = os;
		}
		// The finally block closes the stream even when the write fails. In the plain case this
		// closes os itself, so callers cannot keep writing to it afterwards.
		try {
		byte[] money = nonCryptedString.getBytes(UTF8);
		outputStream.write(money);
		outputStream.flush();
		} finally {
			outputStream.close();
		}
	}

	/**
	 * Throws IllegalArgumentException before anything is written if the device id or file key is
	 * null or empty, the creation time is zero or less, or the stream is null. psk is not checked,
	 * because null means unencrypted output.
	 */
	public static void writeDefaultLdpToStream(String deviceId, String fileKey, long createdTime, byte[] psk, OutputStream os) throws IOException {
		if (deviceId == null || deviceId.isEmpty() || fileKey == null || fileKey.isEmpty() || createdTime <= 0 || os == null) {
			throw new IllegalArgumentException("Wrong parameter use");
		}
		String nonCryptedString = getLdpAsStringForDevice(deviceId, fileKey, createdTime);
		writeLdpPdpToStreamFromString(nonCryptedString, psk, os);
	}

	/**
	 * Has the same contract as the LDP writer minus the device id and file key. For example,
	 * createdTime 0 or a null stream throws IllegalArgumentException, while a null psk writes the
	 * PDP unencrypted.
	 */
	public static void writeDefaultPdpToStream(long createdTime, byte[] psk, OutputStream os) throws IOException {
		if (createdTime <= 0 || os == null) {
			throw new IllegalArgumentException("Wrong parameter use");
		}
		String nonCryptedString = getPdpAsStringWithTime(createdTime);
		writeLdpPdpToStreamFromString(nonCryptedString, psk, os);
	}

}
