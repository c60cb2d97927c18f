package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * This part of the profile gives information about the content format of the profile data.
 *  <table summary="fields">
 * <tr>
 * <td><b>name</b></td>
 * <td><b>type</b></td>
 * <td><b>description</b></td>
 * <td><b>optional</b></td>
 * </tr>
 * <tr>
 * <td>key</td>
 * <td>String</td>
 * <td>key of the profile entry</td>
 * <td>no</td>
 * </tr>
 * <tr>
 * <td>value</td>
 * <td>String</td>
 * <td>Name of this column in the profile (short name which represents the OBIS according to OBIS code list)</td>
 * <td>no</td>
 * </tr>
 * </table>
 *
 */
@Root(name = "DmProfileEntry")
@Order(attributes = { "value", "key" }, elements = { })
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmProfileEntry {

		// Both attributes are mandatory. @Order writes value before key. Nothing here checks the
		// text against an OBIS list.
		@Attribute(name = "value", required = true)
		private String value;
	
		// The key is stored as given; a null key fails on read and on write.
		@Attribute(name = "key", required = true)
		private String key;


		/**
		 * Gets the value of this entry.
		 * 
		 * @return the value
		 */
		public String getValue() {
			return this.value;
		}

		/**
		 * Sets the value of this entry.
		 * 
		 * @param newValue
		 *            the value to set
		 */
		public void setValue(String newValue) {
			this.value = newValue;
		}



		/**
		 * Gets the key of this entry.
		 * 
		 * @return the key
		 */
		public String getKey() {
			return this.key;
		}

		/**
		 * Sets the key of this entry.
		 * 
		 * @param value
		 *            the key to set
		 */
		public void setKey(String value) {
			this.key = value;
		}

}
