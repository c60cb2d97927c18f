package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 	 The storage group information wrapper element
 * 	 The data of a group membership is represented in the attribute "groupId"
 */
@Root(name="DmMember")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements={}, attributes={"groupId"})
public class DmMember {

	/**

	 * 	 Gets the "groupId" attribute. The storage group ID, the device is the member of
	 *   This attribute is required.
	 *
	 *   @return the groupId
	 */
	@Attribute(name="groupId",required=true)
	private Long groupId;

	// This is a required Long. Reading fails when groupId is missing or is not a whole number in
	// long range, and objects built in code return null until it is set.
	public Long getGroupId(){
		return this.groupId;
	}

	/**

	 * 	 Sets the "groupId" attribute. The storage group ID, the device is the member of
	 *
	 *   @param newGroupId the groupId to set
	 */
	public void setGroupId(Long newGroupId){
		this.groupId = newGroupId;
	}
}
