/*
 * Maps a user to XML through the Simple XML framework as a required authentication part, a
 * required role and an optional free-text comment.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmUser")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements={"authentication","role","comment"} , attributes={

})
public class DmUser {

	// Authentication and role are both required, so reading a user that lacks either element
	// fails. The comment may be null.
	@Element(name = "authentication" , required=true)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmAuthentication authentication;

	@Element(name = "role" , required=true)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private DmRole role;

	@Element(name = "comment" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String comment;

	public DmAuthentication getAuthentication() {
		return authentication;
	}

	public void setAuthentication(DmAuthentication value) {
		this.authentication = value;
	}

	public DmRole getRole() {
		return role;
	}

	public void setRole(DmRole value) {
		this.role = value;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String value) {
		this.comment = value;
	}

}
