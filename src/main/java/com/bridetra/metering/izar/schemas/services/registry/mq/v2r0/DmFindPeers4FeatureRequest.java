package com.bridetra.metering.izar.schemas.services.registry.mq.v2r0;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Find peers based on feature.
 * 			
 * 
 * <p>Java class for DM Find Peers By Feature Request complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 *  @Root(name="DmFindPeers4FeatureRequest") @Order(elements={"requestUid", "date", "locale", "supportedFeature"})
 *  public class ... {
 * 
 *  &#64;Element(name="requestUid", required=true)
 *          private String requestUid;
 *  &#64;Element(name="date", required=true)
 *          private String date;
 *  &#64;Element(name="locale", required=true)
 *          private String locale;
 *  &#64;ElementList(inline=true, entry="supportedFeature", required=true)
 *          private List&lt;String&gt; supportedFeature;
 *  }
 * </pre>
 * 
 * @see Root
 * @see Order
 * @see Element
 * @see ElementList
 */
@Root(name="DmFindPeers4FeatureRequest")
@Namespace( reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
@Order(elements={"requestUid", "date", "locale", "supportedFeature"})
public class DmFindPeers4FeatureRequest {

	/**
	 * Construct and initialize this class
	 * 
	 * @see Root
	 * @see Order
	 * @see Element
	 * @see ElementList
	 */
	public DmFindPeers4FeatureRequest() {
		// Simple creates instances through this no-argument constructor and then fills the
		// annotated fields, so it must stay public and parameterless.
		super();
	}
	
    
    /**
     * Gets the value of the requestUid property.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    public String getRequestUid() {
        return requestUid;
    }

    // Required: a missing element fails on read, and a null field fails on write. The name must
    // match its entry in the Order list.
    @Element(name="requestUid", required=true)
	@Namespace(reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String requestUid;
    
    /**
     * Sets the value of the requestUid property.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    public void setRequestUid(String value) {
        this.requestUid = value;
    }

    /**
     * Gets the value of the date property.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    public String getDate() {
        return date;
    }

    // The date is a plain string with no format check here.
    @Element(name="date", required=true)
	@Namespace(reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String date;
    
    /**
     * Sets the value of the date property.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    public void setDate(String value) {
        this.date = value;
    }

    /**
     * Gets the value of the locale property.
     * 
     * @return
     *     possible object is
     *     {@link String}
     */
    public String getLocale() {
        return locale;
    }

    // The locale is a required plain string, not parsed or validated here.
    @Element(name="locale", required=true)
	@Namespace(reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private String locale;
    
    /**
     * Sets the value of the locale property.
     * 
     * @param value
     *     allowed object is
     *     {@link String}
     */
    public void setLocale(String value) {
        this.locale = value;
    }

    /**
     * Gets the value of the supportedFeature property.
     * 
     * The list is created on first access if it is not set yet.
     * 
     * @return
     *     always instance of {@link List&lt;String&gt;}
     */
    public List<String> getSupportedFeature() {
        // Creates an empty list on first access so features can be added without a null check. The
        // returned instance is the one that gets serialized.
        if (supportedFeature == null) {
            supportedFeature = new ArrayList<>();
        }
        return supportedFeature;
    }

    // Unlike the optional log lists elsewhere, this list is required. Each feature is written as
    // its own supportedFeature element with no wrapper.
    @ElementList(inline=true, entry="supportedFeature", name="supportedFeature", required=true)
	@Namespace(reference="http://bridetra.com/metering/izar/schemas/services/registry/mq/v2r0")
    private List<String> supportedFeature;
    
    /**
     * Sets the value of the supportedFeature property.
     * 
     * @param value
     *     allowed object is
     *     {@link List&lt;String&gt;}
     */
    public void setSupportedFeature(List<String> value) {
        // Keeps the caller's list by reference. Passing null leaves the required list unset, so
        // writing fails unless getSupportedFeature is called first.
        this.supportedFeature = value;
    }
}
