/*
 * Holds a user backup as two inline lists: users entries of DmUserDesc, then passwords entries of
 * DmPasswordBackup, in that order. The users list may be absent on read, but passwords is
 * required, so reading fails unless at least one passwords element is present.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmGwCfgAction_User_Backup")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = { "users", "passwords" })
public class DmGwCfgActionUserBackup {

	// ####################################
	// ASSOCIATION
	// ####################################
	/**
	 * définition de la liste des utilisateurs.
	 * 
	 */
	@ElementList(name = "users", entry = "users", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmUserDesc> users;

	// Lazily creates and stores the list so a backup built in code can be filled before writing.
	public List<DmUserDesc> getUsers() {
		if (this.users == null) {
			this.users = new ArrayList<>();
		}
		return this.users;
	}

	public void setUsers(List<DmUserDesc> users) {
		this.users = users;
	}

	// ####################################
	// ASSOCIATION
	// ####################################
	/**
	 * liste des mots de passes.
	 * 
	 */
	@ElementList(name = "passwords", entry = "passwords", required = true, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmPasswordBackup> passwords;

	// Also lazily created; the required rule is checked by the framework on read, not by this
	// getter, which returns an empty list rather than null.
	public List<DmPasswordBackup> getPasswords() {
		if (this.passwords == null) {
			this.passwords = new ArrayList<>();
		}
		return this.passwords;
	}

	public void setPasswords(List<DmPasswordBackup> passwords) {
		this.passwords = passwords;
	}
}
