package com.bridetra.metering.izar.iot.bridge.device.init.api.v1r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.vendor.example/")
@Order(attributes = { "version" }, elements = { "login", "password", "registrationUrl", "registrationLogin",
		"registrationPassword", "proxy", "addDefaultDataSource", "registrationPublicKey", "options" })
@Root(name = "set-g5-tertiary-request")
public class SetG5TertiaryRequest {

	/**
	 * version of the XML
	 */
	@Attribute(name = "version", required = true)
	private String version;

	// The login, password and registration credentials are written as plain element text.
	@Element(name = "login", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private String login;

	@Element(name = "password", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private String password;

	@Element(name = "registrationUrl", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private String registrationUrl;

	@Element(name = "registrationLogin", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private String registrationLogin;

	@Element(name = "registrationPassword", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private String registrationPassword;

	// The only optional scalar element; when it is null it is left out of the output.
	@Element(name = "proxy", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private String proxy;

	// This is a Boolean wrapper. Leaving it null makes writing fail, because the element is
	// required.
	@Element(name = "addDefaultDataSource", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private Boolean addDefaultDataSource;

	@Element(name = "registrationPublicKey", required = true)
	@Namespace(reference = "http://www.vendor.example/")
	private String registrationPublicKey;

	// An inline list: each Option is a repeated "options" element after registrationPublicKey.
	@ElementList(entry = "options", inline = true, name = "options", required = false)
	@Namespace(reference = "http://www.vendor.example/")
	private List<Option> options;

	/**
	 * Gets the login.
	 * 
	 * @return the login
	 */
	public String getLogin() {
		return login;
	}

	/**
	 * Sets the login.
	 * 
	 * @param theLogin the login to set
	 */
	public void setLogin(String theLogin) {
		login = theLogin;
	}

	/**
	 * Gets the password.
	 * 
	 * @return the password
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * Sets the password.
	 * 
	 * @param thePassword the password to set
	 */
	public void setPassword(String thePassword) {
		password = thePassword;
	}

	/**
	 * Gets the registrationUrl.
	 * 
	 * @return the registrationUrl
	 */
	public String getRegistrationUrl() {
		return registrationUrl;
	}

	/**
	 * Sets the registrationUrl.
	 * 
	 * @param theRegistrationUrl the registrationUrl to set
	 */
	public void setRegistrationUrl(String theRegistrationUrl) {
		registrationUrl = theRegistrationUrl;
	}

	/**
	 * Gets the registrationLogin.
	 * 
	 * @return the registrationLogin
	 */
	public String getRegistrationLogin() {
		return registrationLogin;
	}

	/**
	 * Sets the registrationLogin.
	 * 
	 * @param theRegistrationLogin the registrationLogin to set
	 */
	public void setRegistrationLogin(String theRegistrationLogin) {
		registrationLogin = theRegistrationLogin;
	}

	/**
	 * Gets the registrationPassword.
	 * 
	 * @return the registrationPassword
	 */
	public String getRegistrationPassword() {
		return registrationPassword;
	}

	/**
	 * Sets the registrationPassword.
	 * 
	 * @param theRegistrationPassword the registrationPassword to set
	 */
	public void setRegistrationPassword(String theRegistrationPassword) {
		registrationPassword = theRegistrationPassword;
	}

	/**
	 * Gets the proxy.
	 * 
	 * @return the proxy
	 */
	public String getProxy() {
		return proxy;
	}

	/**
	 * Sets the proxy.
	 * 
	 * @param theProxy the proxy to set
	 */
	public void setProxy(String theProxy) {
		proxy = theProxy;
	}

	/**
	 * Gets the addDefaultDataSource.
	 * 
	 * @return the addDefaultDataSource
	 */
	public Boolean getAddDefaultDataSource() {
		return addDefaultDataSource;
	}

	/**
	 * Sets the addDefaultDataSource.
	 * 
	 * @param theAddDefaultDataSource the addDefaultDataSource to set
	 */
	public void setAddDefaultDataSource(Boolean theAddDefaultDataSource) {
		addDefaultDataSource = theAddDefaultDataSource;
	}

	/**
	 * Gets the registrationPublicKey.
	 * 
	 * @return the registrationPublicKey
	 */
	public String getRegistrationPublicKey() {
		return registrationPublicKey;
	}

	/**
	 * Sets the registrationPublicKey.
	 * 
	 * @param theRegistrationPublicKey the registrationPublicKey to set
	 */
	public void setRegistrationPublicKey(String theRegistrationPublicKey) {
		registrationPublicKey = theRegistrationPublicKey;
	}

	/**
	 * Gets the options.
	 * 
	 * @return the options
	 */
	public List<Option> getOptions() {
		// Created on first access and returned live, so additions are serialized with the request.
		if (options == null) {
			options = new ArrayList<Option>();
		}
		return options;
	}

	/**
	 * Sets the options.
	 * 
	 * @param theOptions the options to set
	 */
	public void setOptions(List<Option> theOptions) {
		options = theOptions;
	}

	/**
	 * Gets the version.
	 * 
	 * @return the version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the version.
	 * 
	 * @param theVersion the version to set
	 */
	public void setVersion(String theVersion) {
		version = theVersion;
	}

}
