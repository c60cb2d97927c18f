/*
 * Maps the XML-DSig DSA key value, keeping each parameter as the raw element text without decoding
 * or checking it. The field declarations and the Order annotation agree on the sequence P, Q, G,
 * Y, J, Seed, PgenCounter, and the annotation is what fixes the written order.
 */
package com.bridetra.metering.izar.com.lib.g5tertiary.registration.v1.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements = { "P", "Q", "G", "Y", "J", "Seed", "PgenCounter" }, attributes = {})
@Root(name = "DSAKeyValueType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
public class DSAKeyValueType {

	// P, Q and Y are required. A key value lacking any of them fails to read, and a null among
	// them fails to write.
	@Element(name = "P", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String p;

	@Element(name = "Q", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String q;

	// G, J, Seed and PgenCounter are optional, and a null value leaves the element out.
	@Element(name = "G", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String g;

	// Y is written after G, so an optional G, when set, sits between the required Q and Y.
	@Element(name = "Y", required = true)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String y;

	@Element(name = "J", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String j;

	@Element(name = "Seed", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String seed;

	@Element(name = "PgenCounter", required = false)
	@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
	private String pgenCounter;

	// Getters and setters pass values through unchanged; setting P, Q or Y to null leaves the
	// object unwritable until it is set again.
	public String getP() {
		return p;
	}

	public void setP(String value) {
		this.p = value;
	}

	public String getQ() {
		return q;
	}

	public void setQ(String value) {
		this.q = value;
	}

	public String getG() {
		return g;
	}

	public void setG(String value) {
		this.g = value;
	}

	public String getY() {
		return y;
	}

	public void setY(String value) {
		this.y = value;
	}

	public String getJ() {
		return j;
	}

	public void setJ(String value) {
		this.j = value;
	}

	public String getSeed() {
		return seed;
	}

	public void setSeed(String value) {
		this.seed = value;
	}

	public String getPgenCounter() {
		return pgenCounter;
	}

	public void setPgenCounter(String value) {
		this.pgenCounter = value;
	}
}
