package com.bridetra.metering.izar.modules.dm.generic.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DSAKeyValueType complex type.
 */
@Order(elements = { "P", "Q", "G", "Y", "J", "Seed", "PgenCounter" })
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "DSAKeyValueType")
public class DSAKeyValueType {

	// P, Q and Y are required. A DSAKeyValue missing any of them is rejected when read, and a
	// null in any of them makes writing fail. All values stay as element text;
	// this class neither decodes nor checks them.
	@Element(name = "P")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String p;
	@Element(name = "Q")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String q;
	// G is optional. When it is absent on read the field stays null, and a null value is left out
	// on write.
	@Element(name = "G", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String g;
	@Element(name = "Y")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String y;
	// J is optional like G, so null means the element is omitted.
	@Element(name = "J", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String j;
	// Seed and PgenCounter are optional like G and J, so a key value may carry neither.
	@Element(name = "Seed", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String seed;
	// Written last, after Seed, because the @Order list fixes the element sequence whatever order
	// the setters were called in.
	@Element(name = "PgenCounter", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String pgenCounter;

	/**
	 * Gets the value of the p property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getP() {
		return p;
	}

	/**
	 * Sets the value of the p property.
	 *
	 * @param value
	 *        allowed object is {@link String }
	 *
	 */
	public void setP(final String value) {
		this.p = value;
	}

	/**
	 * Gets the value of the q property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getQ() {
		return q;
	}

	/**
	 * Sets the value of the q property.
	 *
	 * @param value
	 *        allowed object is {@link String }
	 *
	 */
	public void setQ(final String value) {
		this.q = value;
	}

	/**
	 * Gets the value of the g property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getG() {
		return g;
	}

	/**
	 * Sets the value of the g property.
	 *
	 * @param value
	 *        allowed object is {@link String }
	 *
	 */
	public void setG(final String value) {
		this.g = value;
	}

	/**
	 * Gets the value of the y property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getY() {
		return y;
	}

	/**
	 * Sets the value of the y property.
	 *
	 * @param value
	 *        allowed object is {@link String }
	 *
	 */
	public void setY(final String value) {
		this.y = value;
	}

	/**
	 * Gets the value of the j property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getJ() {
		return j;
	}

	/**
	 * Sets the value of the j property.
	 *
	 * @param value
	 *        allowed object is {@link String }
	 *
	 */
	public void setJ(final String value) {
		this.j = value;
	}

	/**
	 * Gets the value of the seed property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getSeed() {
		return seed;
	}

	/**
	 * Sets the value of the seed property.
	 *
	 * @param value
	 *        allowed object is {@link String }
	 *
	 */
	public void setSeed(final String value) {
		this.seed = value;
	}

	/**
	 * Gets the value of the pgenCounter property.
	 *
	 * @return possible object is {@link String }
	 *
	 */
	public String getPgenCounter() {
		return pgenCounter;
	}

	/**
	 * Sets the value of the pgenCounter property.
	 *
	 * @param value
	 *        allowed object is {@link String }
	 *
	 */
	public void setPgenCounter(final String value) {
		this.pgenCounter = value;
	}

}
