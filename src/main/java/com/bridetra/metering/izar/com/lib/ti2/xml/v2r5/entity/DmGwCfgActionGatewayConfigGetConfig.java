package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmlenc.EncryptedKeyType;
import com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity.xmlenc.EncryptionMethodType;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * GetConfig description.
 * 
 * <p>
 * Java class for DmGwCfgAction_Gateway_Config_GetConfig complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="DmGwCfgAction_Gateway_Config_GetConfig">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="metaData" type="DmTaggedValue" maxOccurs="unbounded" minOccurs="0"/>
 *         &lt;element name="userManagment" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="withPwdBackup" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *                 &lt;/sequence>
 *                 &lt;attribute name="withUsers" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="keyManagment" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;sequence>
 *                   &lt;element name="keysEncryptionSessionKey" type="EncryptedKeyType"/>
 *                   &lt;element name="keysEncryptionMethod" type="EncryptionMethodType"/>
 *                 &lt;/sequence>
 *                 &lt;attribute name="withKeys" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="features" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="withFeatures" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="tenantManagment" minOccurs="0">
 *           &lt;complexType>
 *             &lt;complexContent>
 *               &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *                 &lt;attribute name="withTenants" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
 *               &lt;/restriction>
 *             &lt;/complexContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}token" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@Order(attributes = { "name" }, elements = { "metaData", "userManagment", "keyManagment", "features", "tenantManagment"})
@Root(name = "DmGwCfgAction_Gateway_Config_GetConfig")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmGwCfgActionGatewayConfigGetConfig {

	// The metaData entries are inline siblings, written first. A missing list stays null until
	// getMetaData creates one.
	@ElementList(entry = "metaData", name  = "metaData", required = false, inline = true)
	@Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmTaggedValue> metaData;
    // The four blocks that follow are optional single elements. Each stays null when absent on
    // input and is left out on write when null. @Order writes them after metaData as
    // userManagment, keyManagment, features, tenantManagment. The element names must keep exactly
    // this spelling to match the XML.
    @Element(name = "userManagment", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
	private UserManagment userManagment;
    // Optional as a whole, but once present both of its child elements and its withKeys attribute
    // are required; see KeyManagment.
    @Element(name = "keyManagment", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
	private KeyManagment keyManagment;
    @Element(name = "features", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
	private Features features;
    @Element(name = "tenantManagment", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
	private TenantManagment tenantManagment;    
	// Optional and unqualified; null when absent.
	@Attribute(name  = "name", required = false)
	private String name;

	/**
	 * Gets the value of the metaData property.
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot.
	 * Therefore any modification you make to the returned list will be present
	 * inside the object.
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getMetaData().add(newItem);
	 * </pre>
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmTaggedValue }
	 * 
	 * 
	 */
	public List<DmTaggedValue> getMetaData() {
		// Never returns null; the list is made on first access.
		if (metaData == null) {
			metaData = new ArrayList<DmTaggedValue>();
		}
		return this.metaData;
	}

	// Keeps the caller's list reference; null becomes an empty list on the next get.
	public void setMetaData(List<DmTaggedValue> metaData) {
		this.metaData = metaData;
	}

	/**
	 * Gets the value of the userManagment property.
	 * 
	 * possible object is {@link DmGwCfgActionGatewayConfigGetConfig.UserManagment }
	 * 
	 */
	public UserManagment getUserManagment() {
		// Unlike the list getters, this one creates nothing and returns null when the element was
		// absent.
		return userManagment;
	}

	/**
	 * Sets the value of the userManagment property.
	 * 
	 * allowed object is {@link DmGwCfgActionGatewayConfigGetConfig.UserManagment }
	 * 
	 */
	public void setUserManagment(UserManagment value) {
		this.userManagment = value;
	}

	/**
	 * Gets the value of the keyManagment property.
	 * 
	 * possible object is {@link DmGwCfgActionGatewayConfigGetConfig.KeyManagment }
	 * 
	 */
	public KeyManagment getKeyManagment() {
		// Returns null when keyManagment was absent; nothing is created here.
		return keyManagment;
	}

	/**
	 * Sets the value of the keyManagment property.
	 * 
	 * allowed object is {@link DmGwCfgActionGatewayConfigGetConfig.KeyManagment }
	 * 
	 */
	public void setKeyManagment(KeyManagment value) {
		this.keyManagment = value;
	}

	/**
	 * Gets the value of the features property.
	 * 
	 * possible object is {@link DmGwCfgActionGatewayConfigGetConfig.Features }
	 * 
	 */
	public Features getFeatures() {
		return features;
	}

	/**
	 * Sets the value of the features property.
	 * 
	 * allowed object is {@link DmGwCfgActionGatewayConfigGetConfig.Features }
	 * 
	 */
	public void setFeatures(Features value) {
		this.features = value;
	}

	/**
	 * Gets the value of the tenantManagment property.
	 * 
	 * possible object is {@link DmGwCfgActionGatewayConfigGetConfig.TenantManagment }
	 * 
	 */
	public TenantManagment getTenantManagment() {
		return tenantManagment;
	}

	/**
	 * Sets the value of the tenantManagment property.
	 * 
	 * allowed object is {@link DmGwCfgActionGatewayConfigGetConfig.TenantManagment }
	 * 
	 */
	public void setTenantManagment(TenantManagment value) {
		this.tenantManagment = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;attribute name="withFeatures" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@Order(attributes = { "withFeatures" }, elements = {})
	@Root(name = "features")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	public static class Features {

		// With required = true, reading a features element without withFeatures fails, and writing
		// one while this is null fails too. The nested classes are static so they can be built
		// without an outer instance.
		@Attribute(name  = "withFeatures", required = true)
		private Boolean withFeatures;

		/**
		 * Gets the value of the withFeatures property.
		 * 
		 * possible object is {@link Boolean }
		 * 
		 */
		public Boolean getWithFeatures() {
			// Null on an object built in code until it is set; unboxing it then throws
			// NullPointerException.
			return withFeatures;
		}

		/**
		 * Sets the value of the withFeatures property.
		 * 
		 * allowed object is {@link Boolean }
		 * 
		 */
		public void setWithFeatures(Boolean value) {
			this.withFeatures = value;
		}

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;attribute name="withTenants" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@Order(attributes = { "withTenants" }, elements = {})
	@Root(name = "tenantManagment")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	public static class TenantManagment {

		// Required: a tenantManagment element without withTenants fails to read, and writing with
		// this null fails.
		@Attribute(name  = "withTenants", required = true)
		private Boolean withTenants;

		/**
		 * Gets the value of the withTenants property.
		 * 
		 * possible object is {@link Boolean }
		 * 
		 */
		public Boolean getWithTenants() {
			return withTenants;
		}

		/**
		 * Sets the value of the withTenants property.
		 * 
		 * allowed object is {@link Boolean }
		 * 
		 */
		public void setWithTenants(Boolean value) {
			this.withTenants = value;
		}

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="keysEncryptionSessionKey" type="EncryptedKeyType"/>
	 *         &lt;element name="keysEncryptionMethod" type="EncryptionMethodType"/>
	 *       &lt;/sequence>
	 *       &lt;attribute name="withKeys" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@Order(attributes = { "withKeys" }, elements = { "keysEncryptionSessionKey", "keysEncryptionMethod" })
	@Root(name = "keyManagment")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	public static class KeyManagment {

		// Both child elements are required whenever keyManagment is present, even though
		// keyManagment itself is optional. A keyManagment element that lacks either child fails to
		// read. The two children are written in the order keysEncryptionSessionKey,
		// keysEncryptionMethod.
		@Element(name  = "keysEncryptionSessionKey", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private EncryptedKeyType keysEncryptionSessionKey;
		@Element(name  = "keysEncryptionMethod", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private EncryptionMethodType keysEncryptionMethod;
		// Required attribute: an object with withKeys left null fails on write.
		@Attribute(name  = "withKeys", required = true)
		private Boolean withKeys;

		/**
		 * Gets the value of the keysEncryptionSessionKey property.
		 * 
		 * possible object is {@link EncryptedKeyType }
		 * 
		 */
		public EncryptedKeyType getKeysEncryptionSessionKey() {
			return keysEncryptionSessionKey;
		}

		/**
		 * Sets the value of the keysEncryptionSessionKey property.
		 * 
		 * allowed object is {@link EncryptedKeyType }
		 * 
		 */
		public void setKeysEncryptionSessionKey(EncryptedKeyType value) {
			this.keysEncryptionSessionKey = value;
		}

		/**
		 * Gets the value of the keysEncryptionMethod property.
		 * 
		 * possible object is {@link EncryptionMethodType }
		 * 
		 */
		public EncryptionMethodType getKeysEncryptionMethod() {
			return keysEncryptionMethod;
		}

		/**
		 * Sets the value of the keysEncryptionMethod property.
		 * 
		 * allowed object is {@link EncryptionMethodType }
		 * 
		 */
		public void setKeysEncryptionMethod(EncryptionMethodType value) {
			this.keysEncryptionMethod = value;
		}

		/**
		 * Gets the value of the withKeys property.
		 * 
		 * possible object is {@link Boolean }
		 * 
		 */
		public Boolean getWithKeys() {
			// May be null on an object built in code; check before unboxing.
			return withKeys;
		}

		/**
		 * Sets the value of the withKeys property.
		 * 
		 * allowed object is {@link Boolean }
		 * 
		 */
		public void setWithKeys(Boolean value) {
			this.withKeys = value;
		}

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;complexContent>
	 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
	 *       &lt;sequence>
	 *         &lt;element name="withPwdBackup" type="{http://www.w3.org/2001/XMLSchema}boolean" />
	 *       &lt;/sequence>
	 *       &lt;attribute name="withUsers" use="required" type="{http://www.w3.org/2001/XMLSchema}boolean" />
	 *     &lt;/restriction>
	 *   &lt;/complexContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@Order(attributes = { "withUsers" }, elements = { "withPwdBackup" })
	@Root(name = "userManagment")
	@Namespace(reference = "http://www.bridetra-metering.com/")
	public static class UserManagment {

		// withPwdBackup is mapped as a child element, unlike withUsers, which is an attribute.
		// Moving either one between element and attribute changes the XML shape. Both are
		// required, so a null value in either fails on write.
		@Element(name  = "withPwdBackup", required = true)
		@Namespace(reference = "http://www.bridetra-metering.com/")
		private Boolean withPwdBackup;
		// Required attribute of userManagment; a missing withUsers fails the read.
		@Attribute(name  = "withUsers", required = true)
		private Boolean withUsers;

		/**
		 * Gets the value of the withPwdBackup property.
		 * 
		 * possible object is {@link Boolean }
		 * 
		 */
		public Boolean getWithPwdBackup() {
			return withPwdBackup;
		}

		/**
		 * Sets the value of the withPwdBackup property.
		 * 
		 * allowed object is {@link Boolean }
		 * 
		 */
		public void setWithPwdBackup(Boolean value) {
			this.withPwdBackup = value;
		}

		/**
		 * Gets the value of the withUsers property.
		 * 
		 * possible object is {@link Boolean }
		 * 
		 */
		public Boolean getWithUsers() {
			return withUsers;
		}

		/**
		 * Sets the value of the withUsers property.
		 * 
		 * allowed object is {@link Boolean }
		 * 
		 */
		public void setWithUsers(Boolean value) {
			this.withUsers = value;
		}

	}

}
