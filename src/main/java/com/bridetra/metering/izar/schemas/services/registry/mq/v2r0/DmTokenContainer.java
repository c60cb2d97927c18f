package com.bridetra.metering.izar.schemas.services.registry.mq.v2r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPublicKeyOrCert;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 *
 * Token For new Authentication
 *
 *
 * <p>
 * Java class for DmTokenContainer complex type.
 *
 */
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
@Order(elements = "senderCert")
@Root(name = "DmTokenContainer")
public class DmTokenContainer {

    /**
     * This is a required inline list, written as repeated senderCert elements with no wrapper.
     * While the field is null it cannot be written. Calling getSenderCert() first replaces null
     * with an empty list.
     */
    @ElementList(entry = "senderCert", name = "senderCert", inline = true, required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<DmPublicKeyOrCert> senderCert;

    /**
     * list of public key ( or certificates ) for authentication token
     *
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside this object.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getSenderCert().add(newItem);
     * </pre>
     *
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DmPublicKeyOrCert }
     *
     *
     */
    public List<DmPublicKeyOrCert> getSenderCert() {
        // Lazy creation guarantees a non-null list for callers that add certificates through the
        // returned reference.
        if (senderCert == null) {
            senderCert = new ArrayList<DmPublicKeyOrCert>();
        }
        return this.senderCert;
    }

    /**
     * The caller's list is stored by reference, so later changes to it show up in this object.
     */
    public void setSenderCert(List<DmPublicKeyOrCert> senderCert) {
        this.senderCert = senderCert;
    }
}
