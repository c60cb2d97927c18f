package com.bridetra.metering.izar.schemas.services.registry.rest.v1r0;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Message between device and Registry
 *
 *
 * <p>
 * Java class for DmMessageRequest complex type.
 *
 */
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
@Order(elements = {"handCheckRequest", "registerRequest"})
@Root(name = "DmMessageRequest")
public class DmMessageRequest {

    // Both children are optional, and this class does not enforce that exactly one is set.
    // Whatever is present gets written, with handCheckRequest before registerRequest. Readers must
    // check each getter for null.
    @Element(name = "handCheckRequest", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
    private DmHandCheckRequest handCheckRequest;
    // DmRegisterRequest is resolved from this rest v1r0 package, because it is not imported.
    @Element(name = "registerRequest", required = false)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v1r0")
    private DmRegisterRequest registerRequest;

    /**
     * Gets the value of the handCheckRequest property.
     *
     * @return possible object is
     * {@link DmHandCheckRequest }
     */
    public DmHandCheckRequest getHandCheckRequest() {
        return handCheckRequest;
    }

    /**
     * Sets the value of the handCheckRequest property.
     *
     * @param value allowed object is
     * {@link DmHandCheckRequest }
     */
    public void setHandCheckRequest(DmHandCheckRequest value) {
        this.handCheckRequest = value;
    }

    /**
     * Gets the value of the registerRequest property.
     *
     * @return possible object is
     * {@link DmRegisterRequest }
     */
    public DmRegisterRequest getRegisterRequest() {
        return registerRequest;
    }

    /**
     * Sets the value of the registerRequest property.
     *
     * @param value allowed object is
     * {@link DmRegisterRequest }
     */
    public void setRegisterRequest(DmRegisterRequest value) {
        this.registerRequest = value;
    }
}
