/*
 * Carries logging settings bound to XML by the Simple framework: two required DmLogLevel values
 * and two optional strings for a remote syslog server and its truststore. Elements are written in
 * the @Order sequence, and the accessors are plain field reads and writes with no checks or
 * defaults.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmConfigLog")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "systemLogLevel", "applicationLogLevel", "remoteSyslogServer", "remoteSyslogServerTruststore" }, attributes = {})
public class DmConfigLog {

    // Required: Simple rejects a DmConfigLog element that lacks systemLogLevel when reading.
    @Element(name = "systemLogLevel", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmLogLevel systemLogLevel;

    // Also required, and independent of systemLogLevel; neither setter checks or changes the other
    // field.
    @Element(name = "applicationLogLevel", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmLogLevel applicationLogLevel;

    // Optional plain string, stored as given with no parsing or format check.
    @Element(name = "remoteSyslogServer", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String     remoteSyslogServer;

    // Nothing here ties this to remoteSyslogServer, so either one may be set without the other.
    @Element(name = "remoteSyslogServerTruststore", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String     remoteSyslogServerTruststore;

    /**
     * @return the systemLogLevel
     */
    public DmLogLevel getSystemLogLevel() {
        // Returns null if the object was built in code and the setter was never called, despite
        // the required mark.
        return systemLogLevel;
    }

    /**
     * @param value the systemLogLevel to set
     */
    public void setSystemLogLevel(DmLogLevel value) {
        systemLogLevel = value;
    }

    /**
     * @return the applicationLogLevel
     */
    public DmLogLevel getApplicationLogLevel() {
        return applicationLogLevel;
    }

    /**
     * @param value the applicationLogLevel to set
     */
    public void setApplicationLogLevel(DmLogLevel value) {
        applicationLogLevel = value;
    }

    /**
     * @return the remoteSyslogServer
     */
    public String getRemoteSyslogServer() {
        return remoteSyslogServer;
    }

    /**
     * @param value the remoteSyslogServer to set
     */
    public void setRemoteSyslogServer(String value) {
        remoteSyslogServer = value;
    }

    /**
     * @return the remoteSyslogServerTruststore
     */
    public String getRemoteSyslogServerTruststore() {
        return remoteSyslogServerTruststore;
    }

    /**
     * @param value the remoteSyslogServerTruststore to set
     */
    public void setRemoteSyslogServerTruststore(String value) {
        remoteSyslogServerTruststore = value;
    }

}
