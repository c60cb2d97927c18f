/*
 * Holds four optional strings for the WWAN interface (pin, apn, user and password), mapped to and
 * from XML by the Simple XML framework.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmWWANInterface")
@Namespace(reference="http://www.bridetra-metering.com/")
@Order(elements={"pin","apn","user","password"} , attributes={

})
public class DmWWANInterface {

	// Every field is optional, so each may be null after reading. The values are kept and written
	// as plain element text, and this class does not transform them.
	@Element(name = "pin" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String pin;

	@Element(name = "apn" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String apn;

	@Element(name = "user" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String user;

	@Element(name = "password" , required=false)
	@Namespace(reference="http://www.bridetra-metering.com/")
	private String password;

	public String getPin() {
		return pin;
	}

	public void setPin(String value) {
		this.pin = value;
	}

	public String getApn() {
		return apn;
	}

	public void setApn(String value) {
		this.apn = value;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String value) {
		this.user = value;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String value) {
		this.password = value;
	}

}
