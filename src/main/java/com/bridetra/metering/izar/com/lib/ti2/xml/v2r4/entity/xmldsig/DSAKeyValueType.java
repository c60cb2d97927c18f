package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Entity for full names "ds:DSAKeyValueType"
 */
@Root(name = "DSAKeyValueType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(elements = { "P", "Q", "G", "Y", "J", "Seed", "PgenCounter" }, attributes = { })
public class DSAKeyValueType {

	// Every component is kept as the raw element text, and nothing in this class decodes or checks
	// it. The written sequence P, Q, G, Y, J, Seed, PgenCounter comes from @Order, not from the
	// order the fields are declared in.
	@Element(name = "P", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String p;

	@Element(name = "Q", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String q;

	// G, J, Seed and PgenCounter are optional children. A missing one leaves the field null and is left out
	// on write.
	@Element(name = "G", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String g;

	@Element(name = "Y", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String y;

	@Element(name = "J", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String j;

	// Seed and PgenCounter are both optional, so a key value that carries neither of them still
	// reads.
	@Element(name = "Seed", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String seed;

	@Element(name = "PgenCounter", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String pgenCounter;

	public String getP() {
		return p;
	}

	public void setP(final String p) {
		this.p = p;
	}

	public String getQ() {
		return q;
	}

	public void setQ(final String q) {
		this.q = q;
	}

	public String getG() {
		return g;
	}

	public void setG(final String g) {
		this.g = g;
	}

	public String getY() {
		return y;
	}

	public void setY(final String y) {
		this.y = y;
	}

	public String getJ() {
		return j;
	}

	public void setJ(final String j) {
		this.j = j;
	}

	public String getSeed() {
		return seed;
	}

	public void setSeed(final String seed) {
		this.seed = seed;
	}

	public String getPgenCounter() {
		return pgenCounter;
	}

	public void setPgenCounter(final String pgenCounter) {
		this.pgenCounter = pgenCounter;
	}
}
