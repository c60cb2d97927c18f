package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * This type defines the control parameters for the proxy settings. 
 * The object has the following fields:
 * <table summary="fields">
 * <tr>
 * <td><b>name</b></td>
 * <td><b>type</b></td>
 * <td><b>description</b></td>
 * <td><b>optional</b></td>
 * </tr>
 * <tr>
 * <td>enableProxy</td>
 * <td>boolean</td>
 * <td>enables / disables the proxy mechanism</td>
 * <td>no</td>
 * </tr>
 * <tr>
 * <td>autoConfigUrl</td>
 * <td>String</td>
 * <td>Address of the HTTP web service providing .pac files for automatic configuration (syntax e.g. http://proxy.example/config.pac)</td>
 * <td>yes</td>
 * </tr>
 * <tr>
 * <td>manuelProxyUrl</td>
 * <td>String</td>
 * <td>address e.g. 203.0.113.2:8080</td>
 * <td>yes</td>
 * </tr>
 * <tr>
 * <td>login</td>
 * <td>String</td>
 * <td>login name for the proxy system, must be set together with the Password</td>
 * <td>yes</td>
 * </tr>
 * <tr>
 * <td>password</td>
 * <td>String</td>
 * <td>Password for accessing the proxy</td>
 * <td>yes</td>
 * </tr>
 * <tr>
 * <td>exclusions[]</td>
 * <td>String</td>
 * <td>Uses the manually entered or configured address or proxy mechanism for all connections (network or url addressed) except for those with an address matching any of the given subnet definitions</td>
 * <td>yes</td>
 * </tr>
 * </table>
 * 
 */
@Root(name = "DmProxyParameters")
@Order(attributes = { }, elements = { "enableProxy", "autoConfigUrl", "manuelProxyUrl", "login", "Password", "exclusions" })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmProxyParameters {

	// Must be set to true or false before writing. Because it is boxed, unboxing an unset value
	// throws.
	@Element(name = "enableProxy", required = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private Boolean enableProxy;

	// A null URL omits the element. The text is not parsed or validated here.
	@Element(name = "autoConfigUrl", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String autoConfigUrl;

	// The XML element uses this exact spelling, so changing the @Element name changes the wire
	// format. The value stays one host:port string and is not split into parts.
	@Element(name = "manuelProxyUrl", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String manuelProxyUrl;

	// Independent of password in this class; any rule that both are set together lies with the
	// caller.
	@Element(name = "login", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String login;

	// The XML name is "Password" with a capital P, unlike the field and the other elements, and
	// @Order uses the same spelling, so both must change together. When non-null, the text is
	// written into the XML verbatim.
	@Element(name = "Password", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private String password;

	// Inline list of plain strings: each exclusion becomes one <exclusions> element holding its
	// text, with no wrapper element.
	@ElementList(entry = "exclusions", inline = true, name = "exclusions", required = false)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<String> exclusions;

	/**
	 * Gets the enableProxy.
	 * 
	 * enables / disables the proxy mechanism
	 * 
	 * for automatic Proxy settings enable this together with manuelProxyUrl null, automatic configuration is only used if manuelProxyUrl = null / empty string
	 * 
	 * @return the enableProxy
	 */
	public Boolean getEnableProxy() {
		return this.enableProxy;
	}

	/**
	 * Sets the enableProxy.
	 * 
	 * enables / disables the proxy mechanism
	 * 
	 * @param value
	 *            the enableProxy to set
	 */
	public void setEnableProxy(Boolean value) {
		this.enableProxy = value;
	}

	/**
	 * Gets the autoConfigUrl.
	 * 
	 * Address of the HTTP web service providing .pac files for automatic configuration (syntax e.g. http://proxy.example/config.pac)
	 * 
	 * This methods takes precedence to the manual settings
	 * 
	 * @return the autoConfigUrl
	 */
	public String getAutoConfigUrl() {
		return this.autoConfigUrl;
	}

	/**
	 * Sets the autoConfigUrl.
	 * 
	 * Address of the HTTP web service providing .pac files for automatic 
	 * configuration (syntax e.g. http://proxy.example/config.pac)
	 * 
	 * This methods takes precedence to the manual settings
	 * 
	 * @param value
	 *            the autoConfigUrl to set
	 */
	public void setAutoConfigUrl(String value) {
		this.autoConfigUrl = value;
	}

	/**
	 * Gets the manuelProxyUrl.
	 * 
	 * address e.g. 203.0.113.2:8080
	 * 
	 * @return the manuelProxyUrl
	 */
	public String getManuelProxyUrl() {
		return this.manuelProxyUrl;
	}

	/**
	 * Sets the manuelProxyUrl.
	 * 
	 * address e.g. 203.0.113.2:8080
	 * 
	 * @param value
	 *            the manuelProxyUrl to set
	 */
	public void setManuelProxyUrl(String value) {
		this.manuelProxyUrl = value;
	}

	/**
	 * Gets the login.
	 * 
	 * login name for the proxy system, must be set together with the Password
	 * 
	 * @return the login
	 */
	public String getLogin() {
		return this.login;
	}

	/**
	 * Sets the login.
	 * 
	 * login name for the proxy system, must be set together with the Password
	 * 
	 * @param value
	 *            the login to set
	 */
	public void setLogin(String value) {
		this.login = value;
	}

	/**
	 * Gets the password.
	 * 
	 * Password for accessing the proxy
	 * 
	 * @return the password
	 */
	public String getPassword() {
		return this.password;
	}

	/**
	 * Sets the password.
	 * 
	 * Password for accessing the proxy
	 * 
	 * @param value
	 *            the password to set
	 */
	public void setPassword(String value) {
		this.password = value;
	}

	/**
	 * Gets the exclusions.
	 * 
	 * Uses the manually entered or configured address or proxy mechanism for all connections 
	 * (network or url addressed) except for those with an address matching any of the given 
	 * subnet definitions
	 * 
	 */
	public List<String> getExclusions() {
		// The getter never returns null; an empty list writes no exclusion elements.
		if (this.exclusions == null) {
			this.exclusions = new ArrayList<String>();
		}
		return this.exclusions;
	}

	/**
	 * Sets the exclusions.
	 * 
	 * Uses the manually entered or configured address or proxy mechanism for all connections 
	 * (network or url addressed) except for those with an address matching any of the given 
	 * subnet definitions
	 * 
	 */
	public void setExclusions(List<String> value) {
		// Stores the caller's list by reference, so later changes to it are seen when the object
		// is written.
		this.exclusions = value;
	}

}
