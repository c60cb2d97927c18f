package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * a complex type containing information's about the failure of 
 * an meter replacement
 * 
 * <table summary="fields">
 * <tr>
 * <td><b>name</b></td>
 * <td><b>type</b></td>
 * <td><b>description</b></td>
 * <td><b>optional</b></td>
 * </tr>
 * <tr>
 * <td>reason</td>
 * <td>{@link DmReplacementFaildMessage DmReplacementFaildMessage}</td>
 * <td>Reason of the replacement failure</td>
 * <td>yes</td>
 * </tr>
 * <tr>
 * <td>furtherDescription</td>
 * <td>String</td>
 * <td>Additional detailed information about the reason of the error / callback</td>
 * <td>yes</td>
 * </tr>
 * </table>
 * 
*/

@Root(name = "DmReplacementFailure")
@Order(attributes = { "reason", "furtherDescription" }, elements = { })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmReplacementFailure {

	// A null reason omits the attribute, so a failure object may carry no reason at all. When set,
	// it is written by the enum constant's name.
	@Attribute(name = "reason", required = false)
	private DmReplacementFaildMessage reason;

	/**
	 * Gets the reason.
	 * 
	 * 
	 * @return the reason
	 */
	public DmReplacementFaildMessage getReason() {
		return this.reason;
	}

	/**
	 * Sets the reason.
	 * 
	 * @param value
	 *            the reason to set
	 */
	public void setReason(DmReplacementFaildMessage value) {
		this.reason = value;
	}

	// Declared between the accessors. Position has no effect, because @Order writes reason before
	// furtherDescription. Optional free text.
	@Attribute(name = "furtherDescription", required = false)
	private String furtherDescription;

	/**
	 * Gets the furtherDescription.
	 * 
	 * Additional detailed information about the reason of the error / callback
	 * 
	 * @return the furtherDescription
	 */
	public String getFurtherDescription() {
		return this.furtherDescription;
	}

	/**
	 * Sets the furtherDescription.
	 * 
	 * Additional detailed information about the reason of the error / callback
	 * 
	 * @param value
	 *            the furtherDescription to set
	 */
	public void setFurtherDescription(String value) {
		this.furtherDescription = value;
	}

}
