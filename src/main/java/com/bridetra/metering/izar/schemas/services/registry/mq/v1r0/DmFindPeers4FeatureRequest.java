package com.bridetra.metering.izar.schemas.services.registry.mq.v1r0;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The Find Peers For Feature request. Asks for the registered peers that match
 * the given capabilities (features) the requester wants.
 * 
 * <p>Java class for DmFindPeers4FeatureRequest complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DmFindPeers4FeatureRequest"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="requestUid" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="date" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="locale" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="supportedFeature" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@Root(name = "DmFindPeers4FeatureRequest")
@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
@Order(elements = { "requestUid", "date", "locale", "supportedFeature" })
public class DmFindPeers4FeatureRequest {

	/**
	 * The quid (unique identifier) of the request.
	 */
	@Element(name = "requestUid", required = true)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
	private String requestUid;
	/**
	 * Date of the request.
	 */
	@Element(name = "date", required = true)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
	private String date;
	/**
	 * Locale of the request.
	 */
	@Element(name = "locale", required = true)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
	private String locale;
	/**
	 * The list of Capabilities to search peers
	 */
	@ElementList(entry = "supportedFeature", inline = true, name = "supportedFeature", required = true)
	@Namespace(reference = "http://bridetra.com/metering/izar/schemas/services/registry/mq/v1r0")
	private List<String> supportedFeature;

	/**
	 * Gets the value of the requestUid property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 *         
	 */
	public String getRequestUid() {
		// Required on the wire: Simple XML will not write this object while requestUid is null,
		// and reading fails if the element is absent. The responses carry the same value back, so
		// it is the key for matching them to this request.
		return requestUid;
	}

	/**
	 * Sets the value of the requestUid property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *            
	 */
	public void setRequestUid(String value) {
		this.requestUid = value;
	}

	/**
	 * Gets the value of the date property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 *         
	 */
	public String getDate() {
		return date;
	}

	/**
	 * Sets the value of the date property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *            
	 */
	public void setDate(String value) {
		// Stored as given, with no check on the date format. Because the element is required, a
		// null value makes serialization fail.
		this.date = value;
	}

	/**
	 * Gets the value of the locale property.
	 * 
	 * @return possible object is
	 *         {@link String }
	 *         
	 */
	public String getLocale() {
		return locale;
	}

	/**
	 * Sets the value of the locale property.
	 * 
	 * @param value
	 *            allowed object is
	 *            {@link String }
	 *            
	 */
	public void setLocale(String value) {
		// The locale is a free string and is not checked here. Null is rejected when the request
		// is written.
		this.locale = value;
	}

	/**
	 * Gets the value of the supportedFeature property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside this object. The list is created if absent.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getSupportedFeature().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link String }
	 * 
	 * @return the supported features
	 */
	public List<String> getSupportedFeature() {
		// The schema requires at least one supportedFeature entry. Because the list is inline, an
		// empty list writes no entries at all, so fill it before sending.
		if (supportedFeature == null) {
			supportedFeature = new ArrayList<String>();
		}
		return this.supportedFeature;
	}

	/**
	 * Sets the {@link #getSupportedFeature()}
	 * 
	 * @param supportedFeature
	 *            the supported features
	 */
	public void setSupportedFeature(List<String> supportedFeature) {
		// The list passed in is kept by reference, not copied, so later changes by the caller show
		// up in this request. Null is accepted, and the next getter call replaces it with a new
		// empty list.
		this.supportedFeature = supportedFeature;
	}
}
