package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * systemLogLevel and applicationLogLevel are required: reading fails without them, and writing
 * fails while either is null.
 */
@Order(elements={"systemLogLevel","applicationLogLevel","remoteSyslogServer","remoteSyslogServerTruststore"}, attributes={})
@Root(name="DmConfigLog")
@Namespace(reference="http://www.bridetra-metering.com/")
public class DmConfigLog {

	/**
	 * Specifies the system log level<br>
	 */
	@Element(required=true, name="systemLogLevel")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmLogLevel systemLogLevel;

	/**
	 * Specifies the application log level<br>
	 */
	@Element(required=true, name="applicationLogLevel")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmLogLevel applicationLogLevel;

	/**
	 * Specifies the remote Syslog server<br>
	 */
	@Element(required=false, name="remoteSyslogServer")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String remoteSyslogServer;

	/**
	 * Specifies the truststore for the remote Syslog server<br>
	 */
	@Element(required=false, name="remoteSyslogServerTruststore")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String remoteSyslogServerTruststore;

	/**
	 * Specifies the system log level<br>
	 */
	/**
	 * Specifies the system log level<br>
	 */
	public DmLogLevel getSystemLogLevel() {
		return this.systemLogLevel;
	}

	/**
	 * Specifies the system log level<br>
	 */
	public void setSystemLogLevel(DmLogLevel value) { 
		// There is no null check; a null level is accepted here and only fails once the object is
		// written.
		this.systemLogLevel = value;
	}

	/**
	 * Specifies the application log level<br>
	 */
	/**
	 * Specifies the application log level<br>
	 */
	public DmLogLevel getApplicationLogLevel() {
		return this.applicationLogLevel;
	}

	/**
	 * Specifies the application log level<br>
	 */
	public void setApplicationLogLevel(DmLogLevel value) { 
		this.applicationLogLevel = value;
	}

	/**
	 * Specifies the remote Syslog server<br>
	 */
	/**
	 * Specifies the remote Syslog server<br>
	 */
	public String getRemoteSyslogServer() {
		// Kept as text; no host or port parsing happens here.
		return this.remoteSyslogServer;
	}

	/**
	 * Specifies the remote Syslog server<br>
	 */
	public void setRemoteSyslogServer(String value) { 
		this.remoteSyslogServer = value;
	}

	/**
	 * Specifies the truststore for the remote Syslog server<br>
	 */
	/**
	 * Specifies the truststore for the remote Syslog server<br>
	 */
	public String getRemoteSyslogServerTruststore() {
		// The truststore is a plain string and is optional on its own, so it can be set without a
		// server and the other way round.
		return this.remoteSyslogServerTruststore;
	}

	/**
	 * Specifies the truststore for the remote Syslog server<br>
	 */
	public void setRemoteSyslogServerTruststore(String value) { 
		this.remoteSyslogServerTruststore = value;
	}
}
