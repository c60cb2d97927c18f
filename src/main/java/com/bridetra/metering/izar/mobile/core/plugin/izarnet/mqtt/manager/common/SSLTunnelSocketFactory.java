/*
 * Builds SSL sockets for an MQTT connection, either directly through a wrapped SSLSocketFactory or
 * through an HTTP proxy tunnel. The createSocket methods ask useDirectConnection which path to
 * take; it bumps a shared retry counter, so with a proxy configured the attempts alternate between
 * proxy and direct, and lastRetryDirect records the latest choice. The proxy path opens a plain
 * socket to the proxy, sends an HTTP CONNECT, and checks that the status line reports 200. It then
 * layers SSL over that tunnel and starts the handshake. Cipher suite queries pass straight through
 * to the wrapped factory.
 */
package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.manager.common;

import com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.common.IProxyService;
import com.bridetra.metering.izar.module.common.api.v1r0.common.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.PasswordAuthentication;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HandshakeCompletedEvent;
import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public final class SSLTunnelSocketFactory extends SSLSocketFactory {

	private static final Logger LOG = LoggerFactory.getLogger(SSLTunnelSocketFactory.class);

	/**
	 * Provides the proxy settings
	 */
	private final IProxyService service;

	private final SSLSocketFactory sslFactory;

	/**
	 * Count of socket creation attempts made through useDirectConnection; its parity decides proxy
	 * versus direct.
	 */
	private int retry;

	/**
	 * True until the first attempt, then overwritten by each createSocket call with the path that
	 * call chose.
	 */
	private boolean lastRetryDirect = true;

	/**
	 * Public constructor
	 * 
	 * @param service Service implementing connection scheme (either direct or by proxy)
	 * @param sslFactory Factory implementing SSL scheme
	 */
	public SSLTunnelSocketFactory(IProxyService service, SSLSocketFactory sslFactory) {
		super();
		this.service = service;
		this.sslFactory = sslFactory;
	}

	public boolean isLastRetryDirect() {
		return lastRetryDirect;
	}

	@Override
	public Socket createSocket() throws IOException {
		final Socket result;
		lastRetryDirect = useDirectConnection();
		if (lastRetryDirect) {
			LOG.info("createSocket (DIRECT)");
			result = sslFactory.createSocket();
		} else {
			final String tunnelHost = service.getProxyHost();
			final int tunnelPort = service.getProxyPort();
			LOG.info("createSocket (Proxy {}:{})", tunnelHost, tunnelPort);
			result = new TunnelingSocketProxy(this);
		}
		return result;
	}

	@Override
	public Socket createSocket(final String host, final int port) throws IOException {
		return createSocket(null, host, port, true);
	}

	@Override
	public Socket createSocket(final String host, final int port, final InetAddress localHost, final int localPort) throws IOException {
		// The local address and port are ignored; every overload funnels into the five-argument
		// form with no existing socket and autoClose true.
		return createSocket(null, host, port, true);
	}

	@Override
	public Socket createSocket(final InetAddress host, final int port) throws IOException {
		return createSocket(null, host.getHostName(), port, true);
	}

	@Override
	public Socket createSocket(final InetAddress host, final int port, final InetAddress localHost, final int localPort) throws IOException {
		return createSocket(null, host.getHostName(), port, true);
	}

	@Override
	public Socket createSocket(final Socket s, final String host, final int port, final boolean autoClose) throws IOException {
		// A timeout of 0 makes the proxy connect wait without limit, as Socket.connect treats 0 as
		// infinite.
		return createSocket(s, host, port, autoClose, 0);
	}

	public Socket createSocket(Socket s, String host, int port, boolean autoClose, int timeout) throws IOException {
		Socket result;
		lastRetryDirect = useDirectConnection();
		if (lastRetryDirect) {
			LOG.info("createSocket {}:{} (DIRECT)", host, port);
			result = s == null ? sslFactory.createSocket(host, port) : sslFactory.createSocket(s, host, port, true);
		} else {
			LOG.info("createSocket {}:{} (PROXY http://{}:{})", host, port, service.getProxyHost(), service.getProxyPort());
			result = openTunnelConnection(host, port, autoClose, timeout);
		}
		return result;
	}

	public Socket openTunnelConnection(final String host, final int port, final boolean autoClose, final int timeout) throws IOException {
		final String tunnelHost = service.getProxyHost();
		final int tunnelPort = service.getProxyPort();
		LOG.info("createSocket {}:{} (Proxy {}:{})", host, port, tunnelHost, tunnelPort);
		Socket tunnel = doTunnelHandshake(host, port, tunnelHost, tunnelPort, timeout);

		// SSL is layered over the tunnel with the destination host and port, so the TLS session
		// targets the destination, not the proxy.
		SSLSocket result = (SSLSocket) sslFactory.createSocket(tunnel, host, port, autoClose);
		result.addHandshakeCompletedListener(new HandshakeCompletedListener() {
			@Override
			public void handshakeCompleted(HandshakeCompletedEvent event) {
				LOG.debug("Handshake finished!");
				LOG.debug("\t CipherSuite: {}", event.getCipherSuite());
				LOG.debug("\t SessionId {}", event.getSession());
				LOG.debug("\t PeerHost {}", event.getSession().getPeerHost());
				LOG.info("Tunnelling Handshake with the external system (over proxy) finished");
			}
		});
		// On handshake failure both the SSL socket and the raw tunnel are closed before
		// rethrowing, so the proxy connection is not left open.
		try {
			result.startHandshake();
		} catch (IOException e) {
			result.close();
			tunnel.close();
			throw e;
		}
		return result;
	}

	/**
	 * Direct when no proxy is configured, otherwise alternates between proxy and direct on each retry
	 */
	protected boolean useDirectConnection() {
		retry++;
		// Example with a proxy host set: first call retry=1, odd, so proxy; second retry=2, so
		// direct; third proxy again. A null service or empty proxy host always gives direct,
		// though the counter still grows.
		return service == null || StringUtils.isEmpty(service.getProxyHost()) || retry % 2 == 0;
	}

	private Socket doTunnelHandshake(String host, int port, String tunnelHost, int tunnelPort, int timeout) throws IOException {
		Socket tunnel = new Socket();
		tunnel.connect(new InetSocketAddress(tunnelHost, tunnelPort), timeout);
		OutputStream out = tunnel.getOutputStream();
		StringBuilder buffer = new StringBuilder("CONNECT ");
		buffer.append(host);
		buffer.append(':');
		buffer.append(port);
		buffer.append(" HTTP/1.1\r\n");
		PasswordAuthentication auth = service.getProxyAuthentication();
		if (auth != null) {
			String login = auth.getUserName();
			if (StringUtils.isNotEmpty(login)) {
				// Credentials are joined as login:password and Base64-encoded as US-ASCII; the
				// header is skipped entirely when the login is empty.
				String authStr = login + ':' + new String(auth.getPassword());
				buffer.append("Proxy-Authorization: Basic ").append(StringUtils.trimToEmpty(Base64.encode(authStr.getBytes(StandardCharsets.US_ASCII)))).append("\r\n");
			}
		}
		buffer.append("\r\n");
		out.write(buffer.toString().getBytes(StandardCharsets.US_ASCII));
		out.flush();

		byte[] reply = new byte[200];
		int replyLen = 0;
		int newlinesSeen = 0;
		boolean headerDone = false;

		InputStream in = tunnel.getInputStream();
		// Reads byte by byte until two line feeds in a row, ignoring carriage returns, which marks
		// the blank line ending the proxy headers. Only the status line before the first line feed
		// is kept, capped at 200 bytes; anything beyond is dropped.
		while (newlinesSeen < 2) {
			int i = in.read();
			if (i < 0) {
				tunnel.close();
				throw new IOException("Unexpected EOF from proxy");
			}
			if (i == '\n') {
				headerDone = true;
				++newlinesSeen;
			} else if (i != '\r') {
				newlinesSeen = 0;
				if (!headerDone && replyLen < reply.length) {
					reply[replyLen++] = (byte) i;
				}
			}
		}

		String replyStr = new String(reply, 0, replyLen, StandardCharsets.US_ASCII);

		LOG.info("Tunnel response to HTTP CONNECT: {}", replyStr);

		// Example: "HTTP/1.1 200 Connection established" passes, while "HTTP/1.1 407 Proxy
		// Authentication Required" closes the tunnel and throws with the reply text.
		if (!replyStr.matches("HTTP/1\\.[0-9] 200 .*")) {
			tunnel.close();
			throw new IOException("Unable to tunnel through " + tunnelHost + ":" + tunnelPort + ".  Proxy returns \"" + replyStr + "\"");
		}
		return tunnel;
	}

	@Override
	public String[] getDefaultCipherSuites() {
		return sslFactory.getDefaultCipherSuites();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		return sslFactory.getSupportedCipherSuites();
	}
}
