/*
 * Holds the result of the register step: a success flag, the protocol version, the customer UID,
 * three server certificates and one client certificate, and the broker's URL, login, password and
 * trust store. The certificates and trust store are kept as PEM text in Strings, not as the
 * PublicKey objects the handshake response uses. It is a mutable bean with no checks, and each
 * setter stores its argument as given. Unset fields stay null, and success stays false, so a fresh
 * instance reads as a failed registration.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.registration;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.IG5RegistrationSPI;
import com.bridetra.metering.izar.obfuscation.Keep;

@Keep
public final class G5RegistrationRegisterResp {

    private boolean success;
    private IG5RegistrationSPI.EnumG5RegistrationProtocol version;
    private String customerUid;
    /**
     * The server certificate fields are independent Strings, and nothing here checks that they
     * hold valid PEM or that they are consistent with one another.
     */
    private String serverCaCertPem;
    private String serverMonitoringCertPem;
    private String serverMeterdataCertPem;
    private String brokerUrl;
    private String brokerLogin;
    /**
     * Stored and returned exactly as set, since this class has no toString or other method that
     * would hide it.
     */
    private String brokerPwd;
    /**
     * A single PEM string, which may hold more than one certificate, and it is left to the caller
     * to parse it.
     */
    private String brokerSslTrustStorePem;
    private String clientCertPem;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public IG5RegistrationSPI.EnumG5RegistrationProtocol getVersion() {
        return version;
    }

    public void setVersion(IG5RegistrationSPI.EnumG5RegistrationProtocol version) {
        this.version = version;
    }

    public String getBrokerUrl() {
        return brokerUrl;
    }

    public void setBrokerUrl(String brokerUrl) {
        this.brokerUrl = brokerUrl;
    }

    public String getCustomerUid() {
        return customerUid;
    }

    public void setCustomerUid(String customerUid) {
        this.customerUid = customerUid;
    }

    public String getBrokerLogin() {
        return brokerLogin;
    }

    public void setBrokerLogin(String brokerLogin) {
        this.brokerLogin = brokerLogin;
    }

    public String getBrokerPwd() {
        return brokerPwd;
    }

    public void setBrokerPwd(String brokerPwd) {
        this.brokerPwd = brokerPwd;
    }

    public String getServerCaCertPem() {
        return serverCaCertPem;
    }

    public void setServerCaCertPem(String serverCaCertPem) {
        this.serverCaCertPem = serverCaCertPem;
    }

    public String getServerMeterdataCertPem() {
        return serverMeterdataCertPem;
    }

    public void setServerMeterdataCertPem(String serverMeterdataCertPem) {
        this.serverMeterdataCertPem = serverMeterdataCertPem;
    }

    public String getServerMonitoringCertPem() {
        return serverMonitoringCertPem;
    }

    public void setServerMonitoringCertPem(String serverMonitoringCertPem) {
        this.serverMonitoringCertPem = serverMonitoringCertPem;
    }

    public String getBrokerSslTrustStorePem() {
        return brokerSslTrustStorePem;
    }

    public void setBrokerSslTrustStorePem(String brokerSslTrustStorePem) {
        this.brokerSslTrustStorePem = brokerSslTrustStorePem;
    }

    public String getClientCertPem() {
        return clientCertPem;
    }

    public void setClientCertPem(String clientCertPem) {
        this.clientCertPem = clientCertPem;
    }
}
