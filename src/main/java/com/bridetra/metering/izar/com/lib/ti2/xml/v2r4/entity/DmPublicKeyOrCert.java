/*
 * Maps one public key or certificate: its usage and type, each as its own element type, plus the
 * PEM text. Simple XML reads and writes them as child elements in keyUsage, keyType, pem order.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmPublicKeyOrCert")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements = { "keyUsage", "keyType", "pem" })
public class DmPublicKeyOrCert {
	
	// All three elements are required, so a document missing any of them fails to read, and each
	// must be set before writing.
	@Element(required = true, name = "keyUsage")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmEnumKeyUsage keyUsage;

	@Element(required = true, name = "keyType")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmEnumKeyType keyType;

	// Holds the PEM text exactly as it appears in the element, with no decoding or validation
	// here.
	@Element(required = true, name = "pem")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String pem;

	public DmEnumKeyUsage getKeyUsage() {
		return this.keyUsage;
	}

	public void setKeyUsage(DmEnumKeyUsage keyUsage) {
		this.keyUsage = keyUsage;
	}

	public DmEnumKeyType getKeyType() {
		return this.keyType;
	}

	public void setKeyType(DmEnumKeyType keyType) {
		this.keyType = keyType;
	}

	public String getPem() {
		return this.pem;
	}

	public void setPem(String pem) {
		this.pem = pem;
	}


}
