package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * 	 The encryption key wrapper element.
 */
@Root(name="DmKey")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements={}, attributes={"type","code"})
public class DmKey {

	/**

	 *   Gets the "type" attribute. Defines the algorithm
	 *   This attribute is required.
	 *   @return the type
	 */
	@Attribute(name="type",required=true)
	private DmKeytype type;

	// On read, the attribute text must convert to DmKeytype, otherwise reading fails.
	public DmKeytype getType(){
		return this.type;
	}

    /**

	 *   Sets the "type" attribute. Defines the algorithm
	 *   @param newType the type to set
	 */
	public void setType(DmKeytype newType){
		this.type = newType;
	}

	/**

	 *   Gets the "code" attribute. The key code
	 *   This attribute is required.
	 *   @return the code
	 */
	@Attribute(name="code",required=true)
	private String code;

	// The key code is kept exactly as carried in the attribute and is not decoded here.
	public String getCode(){
		return this.code;
	}

    /**

	 *   Sets the "code" attribute. The key code
	 *   @param newCode the code to set
	 */
	public void setCode(String newCode){
		this.code = newCode;
	}
}
