/*
 * Maps the XML element that holds the user accounts, each written as an inline "accounts" entry in
 * the element's namespace.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements={"accounts"}, attributes={})
@Root(name="DmConfigUsers")
@Namespace(reference="http://www.bridetra-metering.com/")
public class DmConfigUsers {

	/**
	 * Specifies the user accounts<br>
	 */
	@ElementList(required=true, entry="accounts", inline=true, name="accounts")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmUserAccount> accounts;

	/**
	 * Specifies the user accounts<br>
	 */
	/**
	 * Specifies the user accounts<br>
	 */
	public List<DmUserAccount> getAccounts() {
		// Creates an empty list on first access, so callers can add accounts without checking for
		// null.
		if (accounts==null) { accounts = new ArrayList<DmUserAccount>(); }
		return accounts;
	}

	/**
	 * Specifies the user accounts<br>
	 */
	public void setAccounts(List<DmUserAccount> value) { 
		// Keeps the given list itself, so later changes to it show here; a null is replaced by a
		// new empty list on the next get.
		this.accounts = value;
	}
}
