/*
 * Lets a client that first creates an unconnected socket and then calls connect still go through
 * an HTTP CONNECT proxy. The object exists before any network work; connect asks
 * SSLTunnelSocketFactory.openTunnelConnection for the real SSL socket and stores it as delegate.
 * Until then only the read timeout and the closed flag are kept, and afterwards stream, option and
 * SSL calls go straight to the delegate. Calls that need a connection fail early through
 * delegate() or delegateOrFail(), while status and address getters return the answers of an
 * unconnected socket.
 */
package com.bridetra.metering.izar.mobile.core.plugin.izarnet.mqtt.manager.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketException;

import javax.net.ssl.HandshakeCompletedListener;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

/**
 * An unconnected SSL socket handed out by {@link SSLTunnelSocketFactory#createSocket()} when the
 * proxy is to be used. On {@link #connect(SocketAddress, int)} it opens the HTTP CONNECT tunnel
 * through the factory, with SSL over it, and from then on hands every call to that SSL socket.
 */
final class TunnelingSocketProxy extends SSLSocket {

	private final SSLTunnelSocketFactory factory;

	/** the SSL socket over the tunnel; null until connected */
	private SSLSocket delegate;

	/** timeout asked for before the socket was connected */
	private int soTimeout;

	/**
	 * Set by close and checked by connect, so a closed proxy cannot be connected later; it also
	 * makes isClosed true before any connection exists.
	 */
	private boolean closed;

	TunnelingSocketProxy(final SSLTunnelSocketFactory factory) {
		super();
		this.factory = factory;
	}

	/**
	 * Used by methods that declare SocketException or IOException, so an unconnected use fails
	 * with a checked SocketException.
	 */
	private SSLSocket delegate() throws SocketException {
		if (this.delegate == null) {
			throw new SocketException("Socket is not connected");
		}
		return this.delegate;
	}

	/**
	 * Used by the SSLSocket methods that cannot throw checked exceptions; an unconnected use fails
	 * with IllegalStateException, so cipher suites, protocols and client-mode settings can only be
	 * set after connect.
	 */
	private SSLSocket delegateOrFail() {
		if (this.delegate == null) {
			throw new IllegalStateException("Socket is not connected");
		}
		return this.delegate;
	}

	@Override
	public void connect(final SocketAddress endpoint) throws IOException {
		// Timeout 0 is the java.net.Socket convention for no limit and is forwarded as such to the
		// factory.
		connect(endpoint, 0);
	}

	@Override
	public void connect(final SocketAddress endpoint, final int timeout) throws IOException {
		// The checks run in this order, closed, already connected, then address type, and none of
		// them touches the network.
		if (this.closed) {
			throw new SocketException("Socket is closed");
		}
		if (this.delegate != null) {
			throw new SocketException("Already connected");
		}
		if (!(endpoint instanceof InetSocketAddress)) {
			throw new IllegalArgumentException("Unsupported address type");
		}
		final InetSocketAddress address = (InetSocketAddress) endpoint;
		// getHostString yields the host name or literal address as it was given, without a reverse
		// lookup, and that is what the factory receives as host.
		final SSLSocket socket = (SSLSocket) this.factory.openTunnelConnection(address.getHostString(),
				address.getPort(), true, timeout);
		// A timeout set through setSoTimeout before connect is applied here; the delegate is
		// stored only afterwards, so a connect that fails in the factory leaves the proxy
		// unconnected and connect may be tried again.
		socket.setSoTimeout(this.soTimeout);
		this.delegate = socket;
	}

	@Override
	public InputStream getInputStream() throws IOException {
		return delegate().getInputStream();
	}

	@Override
	public OutputStream getOutputStream() throws IOException {
		return delegate().getOutputStream();
	}

	@Override
	public synchronized void close() throws IOException {
		// The flag is set first so that isClosed is true even if closing the delegate throws.
		this.closed = true;
		if (this.delegate != null) {
			this.delegate.close();
		}
	}

	@Override
	public boolean isConnected() {
		// False before connect; once connected, whatever the delegate reports.
		return this.delegate != null && this.delegate.isConnected();
	}

	@Override
	public boolean isBound() {
		return this.delegate != null && this.delegate.isBound();
	}

	@Override
	public boolean isClosed() {
		// Example: after close on a never-connected proxy, closed is true and this returns true
		// without any delegate.
		return this.closed || (this.delegate != null && this.delegate.isClosed());
	}

	@Override
	public synchronized void setSoTimeout(final int timeout) throws SocketException {
		// Stored as well as forwarded, so the value survives until connect and getSoTimeout can
		// answer before it.
		this.soTimeout = timeout;
		if (this.delegate != null) {
			this.delegate.setSoTimeout(timeout);
		}
	}

	@Override
	public synchronized int getSoTimeout() throws SocketException {
		// Before connect this is the stored value, 0 unless it was set; afterwards it is the
		// delegate's own value.
		return (this.delegate == null ? this.soTimeout : this.delegate.getSoTimeout());
	}

	@Override
	public void setTcpNoDelay(final boolean on) throws SocketException {
		delegate().setTcpNoDelay(on);
	}

	@Override
	public boolean getTcpNoDelay() throws SocketException {
		return delegate().getTcpNoDelay();
	}

	@Override
	public void setKeepAlive(final boolean on) throws SocketException {
		delegate().setKeepAlive(on);
	}

	@Override
	public boolean getKeepAlive() throws SocketException {
		return delegate().getKeepAlive();
	}

	/**
	 * Address getters return null, 0 or -1 while unconnected, the same answers an unbound
	 * java.net.Socket gives.
	 */
	@Override
	public InetAddress getInetAddress() {
		return (this.delegate == null ? null : this.delegate.getInetAddress());
	}

	@Override
	public InetAddress getLocalAddress() {
		// Before connect this is the inherited answer of the unbound proxy itself, the wildcard
		// address.
		return (this.delegate == null ? super.getLocalAddress() : this.delegate.getLocalAddress());
	}

	@Override
	public int getPort() {
		return (this.delegate == null ? 0 : this.delegate.getPort());
	}

	@Override
	public int getLocalPort() {
		return (this.delegate == null ? -1 : this.delegate.getLocalPort());
	}

	@Override
	public SocketAddress getRemoteSocketAddress() {
		return (this.delegate == null ? null : this.delegate.getRemoteSocketAddress());
	}

	@Override
	public SocketAddress getLocalSocketAddress() {
		return (this.delegate == null ? null : this.delegate.getLocalSocketAddress());
	}

	@Override
	public void shutdownInput() throws IOException {
		delegate().shutdownInput();
	}

	@Override
	public void shutdownOutput() throws IOException {
		delegate().shutdownOutput();
	}

	@Override
	public boolean isInputShutdown() {
		// Reports false before connect instead of throwing.
		return this.delegate != null && this.delegate.isInputShutdown();
	}

	@Override
	public boolean isOutputShutdown() {
		return this.delegate != null && this.delegate.isOutputShutdown();
	}

	@Override
	public String[] getSupportedCipherSuites() {
		// Unlike the address getters, the SSL getters need a connection, because the settings
		// exist only in the delegate.
		return delegateOrFail().getSupportedCipherSuites();
	}

	@Override
	public String[] getEnabledCipherSuites() {
		return delegateOrFail().getEnabledCipherSuites();
	}

	@Override
	public void setEnabledCipherSuites(final String[] suites) {
		delegateOrFail().setEnabledCipherSuites(suites);
	}

	@Override
	public String[] getSupportedProtocols() {
		return delegateOrFail().getSupportedProtocols();
	}

	@Override
	public String[] getEnabledProtocols() {
		return delegateOrFail().getEnabledProtocols();
	}

	@Override
	public void setEnabledProtocols(final String[] protocols) {
		delegateOrFail().setEnabledProtocols(protocols);
	}

	@Override
	public SSLSession getSession() {
		return delegateOrFail().getSession();
	}

	@Override
	public SSLSession getHandshakeSession() {
		return delegateOrFail().getHandshakeSession();
	}

	@Override
	public SSLParameters getSSLParameters() {
		return delegateOrFail().getSSLParameters();
	}

	@Override
	public void setSSLParameters(final SSLParameters params) {
		delegateOrFail().setSSLParameters(params);
	}

	@Override
	public void addHandshakeCompletedListener(final HandshakeCompletedListener listener) {
		delegateOrFail().addHandshakeCompletedListener(listener);
	}

	@Override
	public void removeHandshakeCompletedListener(final HandshakeCompletedListener listener) {
		delegateOrFail().removeHandshakeCompletedListener(listener);
	}

	@Override
	public void startHandshake() throws IOException {
		// The handshake goes through delegate(), so an early call fails with SocketException
		// rather than IllegalStateException.
		delegate().startHandshake();
	}

	@Override
	public void setUseClientMode(final boolean mode) {
		delegateOrFail().setUseClientMode(mode);
	}

	@Override
	public boolean getUseClientMode() {
		return delegateOrFail().getUseClientMode();
	}

	@Override
	public void setNeedClientAuth(final boolean need) {
		delegateOrFail().setNeedClientAuth(need);
	}

	@Override
	public boolean getNeedClientAuth() {
		return delegateOrFail().getNeedClientAuth();
	}

	@Override
	public void setWantClientAuth(final boolean want) {
		delegateOrFail().setWantClientAuth(want);
	}

	@Override
	public boolean getWantClientAuth() {
		return delegateOrFail().getWantClientAuth();
	}

	@Override
	public void setEnableSessionCreation(final boolean flag) {
		delegateOrFail().setEnableSessionCreation(flag);
	}

	@Override
	public boolean getEnableSessionCreation() {
		return delegateOrFail().getEnableSessionCreation();
	}

	@Override
	public String toString() {
		// Shows the delegate's own description once connected, otherwise "unconnected".
		return "TunnelingSocketProxy(" + (this.delegate == null ? "unconnected" : this.delegate.toString()) + ")";
	}
}
