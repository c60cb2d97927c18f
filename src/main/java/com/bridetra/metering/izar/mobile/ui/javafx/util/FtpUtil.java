/*
 * Converts FTP server settings between the DmFtpConnection entity, which packs protocol,
 * credentials, host and port into one URL string, and the FTPParameter settings bean, which holds
 * them as separate fields. The list methods loop over their input and hand each element to the
 * single-item converters. Parsing splits the URL with a regular expression and percent-decodes its
 * parts, while building joins the fields back into a URL and percent-encodes user and password.
 * Both directions carry the fallback server as a security option named "fallback".
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmFtpConnection;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity.DmOption;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.FTPParameters;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.EnumFileServerProtocol;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import thirdparty.org.apache.commons.lang3.BooleanUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

public class FtpUtil {

	/**
	 * Shared instance; the class keeps no fields, so its methods can be called from anywhere
	 * through it.
	 */
	public static final FtpUtil INSTANCE = new FtpUtil();

	private FtpUtil() {
	}

	/**
	 * Parse List of DmFtpConnection into FTPParameters
	 * @param ftp List of DmFtpConnections
	 * @return FTPParameters
	 * @throws UnsupportedEncodingException
	 */
	public FTPParameters parseToFtpParameters(List<DmFtpConnection> ftp) throws UnsupportedEncodingException {
		FTPParameters ftpParam = new FTPParameters();
		for (DmFtpConnection connection : ftp) {
			FTPParameter ftpParameter = parseToFtpParameter(connection);
			ftpParam.addFTPParameter(ftpParameter);
		}
		return ftpParam;
	}

	/**
	 * Parse a DmFtpConnection object to a FTPParameter
	 * @param ftp The DmFtpConnection we want to parse
	 * @return FTPParameter
	 * @throws UnsupportedEncodingException
	 */
	public FTPParameter parseToFtpParameter(DmFtpConnection ftp) throws UnsupportedEncodingException {
		FTPParameter ftpParameter = new FTPParameter();
		Pattern urlPattern = Pattern.compile("(ftp|sftp|ftps)://(?:([^:@]*)(?::([^:@]*))?@)?([^@:]*)(?::([0-9]+))?");
		Matcher matcher = urlPattern.matcher(ftp.getUrl());
		// scheme user:password@host:port
		if (matcher.matches()) {
			ftpParameter.setTransProtocol(EnumFileServerProtocol.getFromCode(StringUtils.trimToEmpty(matcher.group(1))));
			// A missing group becomes "" before decoding; URLDecoder turns '+' into a space, which
			// is why the builder encodes '+' as %2B.
			ftpParameter.setFtpUser(
					URLDecoder.decode(StringUtils.trimToEmpty(matcher.group(2)), StandardCharsets.UTF_8.name()));
			ftpParameter.setFtpPassword(
					URLDecoder.decode(StringUtils.trimToEmpty(matcher.group(3)), StandardCharsets.UTF_8.name()));
			ftpParameter.setFtpHostname(
					URLDecoder.decode(StringUtils.trimToEmpty(matcher.group(4)), StandardCharsets.UTF_8.name()));
			String portString = matcher.group(5);
			// The port is set only when digits were present; a digit string beyond int range makes
			// parseInt throw NumberFormatException.
			if (StringUtils.isNotEmpty(portString)) {
				ftpParameter.setFtpPort(Integer.parseInt(portString));
			}
		}
		ftpParameter.setFtpName(ftp.getName());
		ftpParameter.setFtpModeActive(BooleanUtils.isTrue(ftp.getActiveMode()));
		ftpParameter.setFtpTargetDirectory(ftp.getDirectory());
		ftpParameter.setUseProxy(BooleanUtils.isTrue(ftp.getUseProxy()));

		// A null or empty key selects NO_CIPHER, so the key is only stored in cipher mode.
		if (StringUtils.isEmpty(ftp.getCipherKey())) {
			ftpParameter.setCipherMode(FTPParameter.EnumCipherModes.NO_CIPHER);
		} else {
			ftpParameter.setCipherMode(FTPParameter.EnumCipherModes.CIPHER);
			ftpParameter.setCipher(ftp.getCipherKey());
		}

		ftpParameter.setUseCompression(BooleanUtils.isTrue(ftp.getUseCompression()));
		// A null retry count leaves the bean's default in place.
		if (ftp.getRetries() != null) {
			ftpParameter.setRetry(ftp.getRetries());
		}
		ftpParameter.setFtpTimeout(ftp.getDelay());

		// Only the first option named "fallback" is used; later ones are ignored.
		for (DmOption dmOption : ftp.getSecurityOptions()) {
			if ("fallback".equals(dmOption.getName())) {
				ftpParameter.setFallbackServer(dmOption.getValue());
				break;
			}
		}

		return ftpParameter;
	}

	/**
	 * Parse a List of FTPParameter into a List of DmFtpConnection
	 * @param ftp The List of FTPParameter we want to parse
	 * @return List of DmFtpConnections
	 */
	public List<DmFtpConnection> parseToDmFtpConnections(List<FTPParameter> ftp) {

		List<DmFtpConnection> result = new ArrayList<>();
		for (FTPParameter ftpServer : ftp) {
			result.add(parseToDmFtpConnection(ftpServer));
		}
		return result;
	}

	/**
	 * Parse an FTP into an Ftp Connection
	 * @param ftpServer
	 * @return DmFtpConnection
	 */
	public DmFtpConnection parseToDmFtpConnection(FTPParameter ftpServer) {
		DmFtpConnection dmFtpConnection = new DmFtpConnection();

		dmFtpConnection.setActiveMode(ftpServer.isFtpModeActive());
		dmFtpConnection.setDirectory(ftpServer.getFtpTargetDirectory());
		dmFtpConnection.setName(ftpServer.getFtpName());

		String ftpUser = escapeFtpAuthArgs(ftpServer.getFtpUser());
		final String protocol = ftpServer.getTransProtocol().getProtocol();
		// With an empty password the ':' separator is left out, giving user@host; the user may
		// itself be empty, which the parser's regex still accepts.
		if (StringUtils.isEmpty(ftpServer.getFtpPassword())) {
			dmFtpConnection.setUrl(protocol + ftpUser + '@' + ftpServer.getFtpHostname());
		} else {
			String ftpPassword = escapeFtpAuthArgs(ftpServer.getFtpPassword());
			dmFtpConnection
					.setUrl(protocol + ftpUser + ':' + ftpPassword + '@' + ftpServer.getFtpHostname());
		}
		int ftpPort = ftpServer.getFtpPort();
		// Zero or a negative port counts as unset and adds no ":port" suffix, matching the parser,
		// which sets a port only when one appears.
		if (ftpPort > 0) {
			dmFtpConnection.setUrl(dmFtpConnection.getUrl() + ':' + Integer.toString(ftpPort));
		}
		dmFtpConnection.setUseProxy(ftpServer.isUseProxy());
		dmFtpConnection.setUseCompression(ftpServer.isUseCompression());
		// A null cipher becomes "", which the parser reads back as NO_CIPHER.
		dmFtpConnection.setCipherKey(StringUtils.defaultIfEmpty(ftpServer.getCipher(), ""));
		dmFtpConnection.setDelay(ftpServer.getFtpTimeout());
		dmFtpConnection.setRetries(ftpServer.getRetry());
		// The fallback option is added on every call, even when no fallback server is set.
		DmOption dmOption = new DmOption();
		dmOption.setName("fallback");
		dmOption.setValue(ftpServer.getFallbackServer());
		dmFtpConnection.getSecurityOptions().add(dmOption);
		return dmFtpConnection;
	}

	/**
	 * '%' is replaced first so the '%' produced by later replacements is not escaped again: "a:b"
	 * becomes "a%3Ab", whereas escaping '%' last would give "a%253Ab".
	 */
	private String escapeFtpAuthArgs(final String userInfoElem) {
		// trims and percent-encodes the characters that would break the user info part of the URL
		return StringUtils.trimToEmpty(userInfoElem).replace("%", "%25").replace("@", "%40").replace(":", "%3A")
				.replace("+", "%2B");
	}
}
