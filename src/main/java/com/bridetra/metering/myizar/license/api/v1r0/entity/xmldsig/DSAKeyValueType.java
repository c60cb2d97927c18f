package com.bridetra.metering.myizar.license.api.v1r0.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Java class for DSAKeyValueType complex type.
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "DSAKeyValueType")
@Order(elements = { "P", "Q", "G", "Y", "J", "Seed", "PgenCounter" }, attributes = {})
public class DSAKeyValueType {

	/** The p. */
	@Element(required = true, name = "P")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String p;

	/** The q. */
	@Element(required = true, name = "Q")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String q;

	/** The g. */
	@Element(required = false, name = "G")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String g;

	/** The y. */
	@Element(required = true, name = "Y")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String y;

	/** The j. */
	@Element(required = false, name = "J")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String j;

	/** The seed. */
	@Element(required = true, name = "Seed")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String seed;

	/** The pgen counter. */
	@Element(required = true, name = "PgenCounter")
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String pgenCounter;

	/**
	 * Gets the p.
	 *
	 * @return the p
	 */
	public String getP() {
		// The P, Q, Y, Seed and PgenCounter elements are required here, so reading a DSA key value
		// without any one of them fails.
		return p;
	}

	/**
	 * Sets the p.
	 *
	 * @param value the new p
	 */
	public void setP(final String value) {
		// All values are kept as the strings found in the XML, and nothing is decoded or converted
		// here.
		this.p = value;
	}

	/**
	 * Gets the q.
	 *
	 * @return the q
	 */
	public String getQ() {
		return q;
	}

	/**
	 * Sets the q.
	 *
	 * @param value the new q
	 */
	public void setQ(final String value) {
		this.q = value;
	}

	/**
	 * Gets the g.
	 *
	 * @return the g
	 */
	public String getG() {
		// The G element is optional, so this returns null when it is absent.
		return g;
	}

	/**
	 * Sets the g.
	 *
	 * @param value the new g
	 */
	public void setG(final String value) {
		this.g = value;
	}

	/**
	 * Gets the y.
	 *
	 * @return the y
	 */
	public String getY() {
		return y;
	}

	/**
	 * Sets the y.
	 *
	 * @param value the new y
	 */
	public void setY(final String value) {
		this.y = value;
	}

	/**
	 * Gets the j.
	 *
	 * @return the j
	 */
	public String getJ() {
		// The J element is optional, so this returns null when it is absent.
		return j;
	}

	/**
	 * Sets the j.
	 *
	 * @param value the new j
	 */
	public void setJ(final String value) {
		this.j = value;
	}

	/**
	 * Gets the seed.
	 *
	 * @return the seed
	 */
	public String getSeed() {
		return seed;
	}

	/**
	 * Sets the seed.
	 *
	 * @param value the new seed
	 */
	public void setSeed(final String value) {
		this.seed = value;
	}

	/**
	 * Gets the pgen counter.
	 *
	 * @return the pgen counter
	 */
	public String getPgenCounter() {
		// This is required here together with Seed, and is kept as a string, not as a number.
		return pgenCounter;
	}

	/**
	 * Sets the pgen counter.
	 *
	 * @param value the new pgen counter
	 */
	public void setPgenCounter(final String value) {
		this.pgenCounter = value;
	}

}
