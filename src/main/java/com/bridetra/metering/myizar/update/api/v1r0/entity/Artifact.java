package com.bridetra.metering.myizar.update.api.v1r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * The element's text is value. The md5 and sha1 attributes must be present when reading, while
 * sha256 may be absent. Order writes the attributes as md5, sha1, sha256.
 */
@Root(name = "Artifact")
@Order(elements = {}, attributes = {"md5", "sha1", "sha256"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class Artifact {

	// Optional text content of the element itself, alongside the hash attributes.
	@Text(required = false)
	private String value;

	@Attribute(name = "md5", required = true)
	private String md5;

	@Attribute(name = "sha1", required = true)
	private String sha1;

	@Attribute(name = "sha256", required = false)
	private String sha256;

	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * @return the md5
	 */
	public String getMd5() {
		return md5;
	}

	/**
	 * @param md5 the md5 to set
	 */
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	/**
	 * @return the sha1
	 */
	public String getSha1() {
		return sha1;
	}

	/**
	 * @param sha1 the sha1 to set
	 */
	public void setSha1(String sha1) {
		this.sha1 = sha1;
	}

	/**
	 * @return the sha256
	 */
	public String getSha256() {
		return sha256;
	}

	/**
	 * @param sha256 the sha256 to set
	 */
	public void setSha256(String sha256) {
		this.sha256 = sha256;
	}

}
