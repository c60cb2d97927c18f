package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Log-levels of different internal categories of debug messages
 *
 *
 * <p>Classe Java pour dm-log-levels complex type.
 *
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 *
 * <pre>
 * &lt;complexType name="dm-log-levels">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="logLevel" type="{http://www.bridetra-metering.com/}dm-log-level" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@Root(name = "DmLogLevels")
@Order(elements = { "logLevel" })
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
public class DmLogLevels {

	// Inline list: each entry is written as its own logLevel element, with no wrapping list
	// element. An absent list reads as null, which the getter hides.
	@ElementList(name = "logLevel", inline = true, required = false, entry = "logLevel")
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmLogLevel> logLevel;

	/**
	 * Gets the value of the logLevel property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the object.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getLogLevel().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmLogLevel }
	 *
	 *
	 */
	public List<DmLogLevel> getLogLevel() {
		// Creates the list on first use so callers never receive null and can add to it directly.
		// The returned list is the stored one, so changes go straight into the serialized output.
		if (logLevel == null) {
			logLevel = new ArrayList<DmLogLevel>();
		}
		return this.logLevel;
	}

	/**
	 * Définit la valeur de la propriété logLevel.
	 *
	 * @param logLevel
	 *     allowed object is
	 *     {@link DmLogLevel }
	 *
	 */
	public void setLogLevel(List<DmLogLevel> logLevel) {
		this.logLevel = logLevel;
	}

}
