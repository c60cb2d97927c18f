/*
 * Describes the `DmHandshakeResponse` XML element, read and written by Simple XML: a status,
 * optional log lines, the customer's name and identifier, the customer CA certificates, optional
 * head-end meter-data certificates, a server type and optional options. `@Order` fixes the element
 * sequence and every element sits in the registry REST namespace. Each of the four lists is
 * created lazily by its getter, so a freshly built response can be filled through the getters
 * alone. Setters store the given references without copying.
 */
package com.bridetra.metering.izar.schemas.services.registry.rest.v2r0;

import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumRegistrationServerType;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmEnumStatus;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmOption;
import com.bridetra.metering.izar.schemas.services.registry.common.v2r0.DmPublicKeyOrCert;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The element order here is the order used on output, starting with `status` and ending with
 * `options`; a new field must also be added to this list to take part in that order.
 */
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
@Root(name = "DmHandshakeResponse")
@Order(elements = { "status", "logs", "customerName", "customerUid", "customerCaCerts", "headendMeterdataCerts", "serviceIdentity", "options" }, attributes = { })
public class DmHandshakeResponse {

	@Element(name = "status", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private DmEnumStatus status;

	// Log lines are written as repeated inline `logs` elements, one per string; the list may be
	// absent because `required` is false.
	@ElementList(entry = "logs", inline = true, required = false, name = "logs")
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private List<String> logs;

	@Element(name = "customerName", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private String customerName;

	@Element(name = "customerUid", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private String customerUid;

	// Unlike the other lists in this class, `customerCaCerts` is marked required, so Simple XML
	// treats a document with no such entries differently from one missing `logs` or `options`.
	@ElementList(entry = "customerCaCerts", inline = true, required = true, name = "customerCaCerts")
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private List<DmPublicKeyOrCert> customerCaCerts;

	// Optional inline list; each certificate becomes its own `headendMeterdataCerts` element after
	// the CA certificates.
	@ElementList(entry = "headendMeterdataCerts", inline = true, required = false, name = "headendMeterdataCerts")
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private List<DmPublicKeyOrCert> headendMeterdataCerts;

	// Holds an enum value rather than a string, so the written text is whatever
	// `DmEnumRegistrationServerType` maps to, and reading an unknown value fails in the enum
	// conversion.
	@Element(name = "serviceIdentity", required = true)
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private DmEnumRegistrationServerType serviceIdentity;

	// Optional inline list of `DmOption` entries, written last in the element order.
	@ElementList(entry = "options", inline = true, required = false, name = "options")
    @Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/rest/v2r0")
	private List<DmOption> options;

	public DmEnumStatus getStatus() {
		return this.status;
	}

	public void setStatus(DmEnumStatus value) {
		this.status = value;
	}

	// A null field is replaced with an empty `ArrayList` on first access, so the getter never
	// returns null; each of the other list getters works the same way.
	public List<String> getLogs() {
		if (this.logs == null) {
			this.logs = new ArrayList<String>();
		}
		return this.logs;
	}

	// Stores the caller's list reference directly; setting null resets to a new empty list on the
	// next `getLogs` call.
	public void setLogs(List<String> value) {
		this.logs = value;
	}

	public String getCustomerName() {
		return this.customerName;
	}

	public void setCustomerName(String value) {
		this.customerName = value;
	}

	public String getCustomerUid() {
		return this.customerUid;
	}

	public void setCustomerUid(String value) {
		this.customerUid = value;
	}

	public List<DmPublicKeyOrCert> getCustomerCaCerts() {
		if (this.customerCaCerts == null) {
			this.customerCaCerts = new ArrayList<DmPublicKeyOrCert>();
		}
		return this.customerCaCerts;
	}

	public void setCustomerCaCerts(List<DmPublicKeyOrCert> value) {
		this.customerCaCerts = value;
	}

	public List<DmPublicKeyOrCert> getHeadendMeterdataCerts() {
		if (this.headendMeterdataCerts == null) {
			this.headendMeterdataCerts = new ArrayList<DmPublicKeyOrCert>();
		}
		return this.headendMeterdataCerts;
	}

	public void setHeadendMeterdataCerts(List<DmPublicKeyOrCert> value) {
		this.headendMeterdataCerts = value;
	}

	public DmEnumRegistrationServerType getServiceIdentity() {
		return this.serviceIdentity;
	}

	public void setServiceIdentity(DmEnumRegistrationServerType value) {
		this.serviceIdentity = value;
	}

	public List<DmOption> getOptions() {
		if (this.options == null) {
			this.options = new ArrayList<DmOption>();
		}
		return this.options;
	}

	public void setOptions(List<DmOption> value) {
		this.options = value;
	}
}
