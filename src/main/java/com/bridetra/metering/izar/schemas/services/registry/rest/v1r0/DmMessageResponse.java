package com.bridetra.metering.izar.schemas.services.registry.rest.v1r0;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Message between Registry and Device
 *
 *
 * <p>
 * Java class for DmMessageResponse complex type.
 *
 */
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
@Order(elements = {"handCheckResponse", "registerResponseOk", "registerResponseReject"})
@Root(name = "DmMessageResponse")
public class DmMessageResponse {

    // All three children are optional, and nothing here requires exactly one of them. Each getter
    // may return null after reading, and @Order writes them as handCheckResponse,
    // registerResponseOk, registerResponseReject.
    @Element(name = "handCheckResponse", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
    private DmHandCheckResponse handCheckResponse;
    @Element(name = "registerResponseOk", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
    private DmRegisterResponseOk registerResponseOk;
    // This is the rest v1r0 DmRegisterResponseReject from this package, not the mq v2r0 class of
    // the same name. The two types cannot be swapped.
    @Element(name = "registerResponseReject", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
    private DmRegisterResponseReject registerResponseReject;

    /**
     * Gets the value of the handCheckResponse property.
     *
     * @return possible object is
     * {@link DmHandCheckResponse }
     */
    public DmHandCheckResponse getHandCheckResponse() {
        return handCheckResponse;
    }

    /**
     * Sets the value of the handCheckResponse property.
     *
     * @param value allowed object is
     * {@link DmHandCheckResponse }
     */
    public void setHandCheckResponse(DmHandCheckResponse value) {
        this.handCheckResponse = value;
    }

    /**
     * Gets the value of the registerResponseOk property.
     *
     * @return possible object is
     * {@link DmRegisterResponseOk }
     */
    public DmRegisterResponseOk getRegisterResponseOk() {
        return registerResponseOk;
    }

    /**
     * Sets the value of the registerResponseOk property.
     *
     * @param value allowed object is
     * {@link DmRegisterResponseOk }
     */
    public void setRegisterResponseOk(DmRegisterResponseOk value) {
        this.registerResponseOk = value;
    }

    /**
     * Gets the value of the registerResponseReject property.
     *
     * @return possible object is
     * {@link DmRegisterResponseReject }
     */
    public DmRegisterResponseReject getRegisterResponseReject() {
        return registerResponseReject;
    }

    /**
     * Sets the value of the registerResponseReject property.
     *
     * @param value allowed object is
     * {@link DmRegisterResponseReject }
     */
    public void setRegisterResponseReject(DmRegisterResponseReject value) {
        this.registerResponseReject = value;
    }
}
