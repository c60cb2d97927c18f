/*
 * Holds the editable settings of one file server, with Lombok generating the getters and setters.
 * It turns them into the two forms other code needs: a FileServerConnection from
 * getConnectionParameter and a display address from getUrl. Both strip a scheme prefix from the
 * host name, and the server name serves as both the uid and the name of the connection.
 */
package com.bridetra.metering.izar.mobile.core.bean.settings.beans;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.EnumFileServerProtocol;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.ftp.FileServerConnection;

import java.util.Locale;

import lombok.Getter;
import lombok.Setter;

/**
 * The settings of one file server (FTP, FTPS or SFTP). The servers are kept by
 * {@link FTPParameters}.
 */
@Getter
@Setter
public final class FTPParameter {

	/**
	 * Whether the files are encrypted with the cipher key of the server.
	 */
	public enum EnumCipherModes {
		/** the files are not encrypted with a key of the server */
		NO_CIPHER,
		/** the files are encrypted with {@link FTPParameter#getCipher()} */
		CIPHER
	}

	/**
	 * Settings beyond the common ones that a form may show.
	 */
	public enum EnumFurtherParameter {
		TRANSPORT_PROTOCOL,
		CIPHER_KEY,
		COMPRESS,
		FALLBACK_SERVER,
		RETRY
	}

	private String ftpName = "";

	private String ftpHostname = "";

	private int ftpPort = FileServerConnection.DEFAULT_FTP_PORT;

	private String ftpUser = "";

	private String ftpPassword = "";

	private String ftpTargetDirectory = "";

	private int ftpTimeout;

	private boolean ftpModeActive;

	private boolean useProxy;

	private boolean useCompression;

	private EnumCipherModes cipherMode = EnumCipherModes.NO_CIPHER;

	private String cipher = "";

	private EnumFileServerProtocol transProtocol = EnumFileServerProtocol.FTP;

	/** the name of the server to use when this one cannot be reached */
	private String fallbackServer = "";

	private int retry;

	/**
	 * @return the connection parameters of this server; a "scheme://" prefix of the host name is
	 *         dropped
	 */
	public FileServerConnection getConnectionParameter() {
		final FileServerConnection result = new FileServerConnection();
		result.setUid(this.ftpName);
		result.setName(this.ftpName);
		result.setFtpType(this.transProtocol);
		if (this.ftpHostname != null) {
			final String[] splitHostName = this.ftpHostname.split("://");
			result.setServer(splitHostName.length == 2 ? splitHostName[1] : this.ftpHostname);
		}
		// A port of 0 or less is not passed on, which leaves the port the new FileServerConnection
		// already has.
		if (this.ftpPort > 0) {
			result.setPort(this.ftpPort);
		}
		result.setTargetDirectory(this.ftpTargetDirectory);
		result.setActiveMode(this.ftpModeActive);
		result.setUsername(this.ftpUser);
		result.setPassword(this.ftpPassword);
		result.setUseSystemProxy(this.useProxy);
		result.setUseCompression(this.useCompression);
		// The key goes along only in CIPHER mode; in NO_CIPHER mode the connection gets null even
		// if a key is stored.
		result.setCipher(this.cipherMode == EnumCipherModes.CIPHER ? this.cipher : null);
		result.setDataTimeout(this.ftpTimeout);
		result.setMaxRetry(this.retry);
		result.setFallBackServerUid(this.fallbackServer);
		return result;
	}

	/**
	 * @return the address of the server, e.g. "sftp://host:22/dir"
	 */
	public String getUrl() {
		// A null protocol is shown as ftp. Locale.ROOT keeps the lower-casing independent of the
		// device language.
		final String protocol = (this.transProtocol == null ? EnumFileServerProtocol.FTP : this.transProtocol).name()
				.toLowerCase(Locale.ROOT);
		String host = (this.ftpHostname == null ? "" : this.ftpHostname);
		final String[] splitHostName = host.split("://");
		if (splitHostName.length == 2) {
			host = splitHostName[1];
		}
		// Backslashes become slashes and a leading slash is added: out\day gives /out/day, and an
		// empty directory gives /.
		String directory = (this.ftpTargetDirectory == null ? "" : this.ftpTargetDirectory.replace('\\', '/'));
		if (!directory.startsWith("/")) {
			directory = "/" + directory;
		}
		return protocol + "://" + host + ':' + this.ftpPort + directory;
	}

	@Override
	public String toString() {
		// Returns the server name, so a server without a name prints as an empty string.
		return this.ftpName;
	}
}
