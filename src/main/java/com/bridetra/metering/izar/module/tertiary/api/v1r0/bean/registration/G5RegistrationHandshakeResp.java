/*
 * Holds the result of a registration handshake: a success flag, the protocol version, the customer
 * UID, an indirect-registration flag and two public keys. It is a mutable bean with no validation
 * or derived state, and each setter just stores its argument. Every field keeps its Java default
 * (false or null) until set, so a fresh instance reports isSuccess() as false.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.registration;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.IG5RegistrationSPI;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.security.PublicKey;

@Keep
public final class G5RegistrationHandshakeResp {

    private String customerUid;
    private boolean indirectRegistration;
    /**
     * Typed as PublicKey despite the field name, so a caller gets a key object and not a
     * certificate.
     */
    private PublicKey caCert;
    private PublicKey izarnetCert;
    private boolean success;
    /**
     * Null until setVersion is called, so callers reading it should check success first.
     */
    private IG5RegistrationSPI.EnumG5RegistrationProtocol version;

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

    public String getCustomerUid() {
        return customerUid;
    }

    public void setCustomerUid(String customerUid) {
        this.customerUid = customerUid;
    }

    public boolean isIndirectRegistration() {
        return indirectRegistration;
    }

    public void setIndirectRegistration(boolean indirectRegistration) {
        this.indirectRegistration = indirectRegistration;
    }

    public PublicKey getCaCert() {
        return caCert;
    }

    public void setCaCert(PublicKey caCert) {
        this.caCert = caCert;
    }

    public PublicKey getIzarnetCert() {
        return izarnetCert;
    }

    public void setIzarnetCert(PublicKey izarnetCert) {
        this.izarnetCert = izarnetCert;
    }
}
