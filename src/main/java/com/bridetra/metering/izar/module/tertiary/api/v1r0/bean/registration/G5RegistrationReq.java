package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.registration;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarSystemDevices;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.security.KeyPair;
import java.security.PublicKey;

/**
 * The accessors are final, so subclasses can add fields but cannot change how these values are
 * stored or read.
 */
@Keep
public class G5RegistrationReq {

    private String deviceUid;
    private EnumIzarSystemDevices deviceType;
    /**
     * A KeyPair also holds the private key, so this request carries the device's secret key
     * material.
     */
    private KeyPair deviceKey;
    private String url;
    /**
     * This is held as a public key only, not a full certificate.
     */
    private PublicKey caCert;
    /**
     * This defaults to false until setInsecure(true) is called.
     */
    private boolean insecure;

    /**
     * @return Device UID
     */
    public final String getDeviceUid() {
        return this.deviceUid;
    }

    /**
     * @param deviceUid Device UID
     */
    public final void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }

    /**
     * @return Device type
     */
    public final EnumIzarSystemDevices getDeviceType() {
        return this.deviceType;
    }

    /**
     * @param deviceType Device type
     */
    public final void setDeviceType(EnumIzarSystemDevices deviceType) {
        this.deviceType = deviceType;
    }

    /**
     * @return Device key
     */
    public final KeyPair getDeviceKey() {
        return this.deviceKey;
    }

    /**
     * @param deviceKey Device key
     */
    public final void setDeviceKey(KeyPair deviceKey) {
        this.deviceKey = deviceKey;
    }

    /**
     * @return Registration URL
     */
    public final String getUrl() {
        return this.url;
    }

    /**
     * @param url Registration URL
     */
    public final void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return CA certificate
     */
    public final PublicKey getCaCert() {
        return this.caCert;
    }

    /**
     * @param caCert CA certificate
     */
    public final void setCaCert(PublicKey caCert) {
        this.caCert = caCert;
    }

    /**
     * @return Non-SSL connection possible?
     */
    public final boolean isInsecure() {
        return this.insecure;
    }

    /**
     * @param insecure Non-SSL connection possible?
     */
    public final void setInsecure(boolean insecure) {
        this.insecure = insecure;
    }
}
