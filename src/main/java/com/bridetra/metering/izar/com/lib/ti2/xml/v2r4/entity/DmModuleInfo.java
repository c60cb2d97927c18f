package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Classe Java pour dm-module-info complex type.
 *
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 *
 * <pre>
 * &lt;complexType name="dm-module-info">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="module" type="{http://www.bridetra-metering.com/}dm-module" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@Root(name = "DmModuleInfo")
@Order(elements = { "module" })
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
public class DmModuleInfo {

	// Inline list of module entries with no wrapper element; zero entries is valid. Each DmModule
	// is written under the entry name module, not its own root name.
	@ElementList(inline = true, required = false, name = "module", entry = "module")
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private List<DmModule> module;

	/**
	 * Gets the value of the module property.
	 *
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the object.
	 *
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getModule().add(newItem);
	 * </pre>
	 *
	 *
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link DmModule }
	 *
	 *
	 */
	public List<DmModule> getModule() {
		// Creates and stores an empty list on first use, so repeated calls return the same list
		// and additions appear in the output.
		if (module == null) {
			module = new ArrayList<DmModule>();
		}
		return this.module;
	}

	/**
	 * Définit la valeur de la propriété module.
	 *
	 * @param module
	 *     allowed object is
	 *     {@link DmModule }
	 *
	 */
	public void setModule(List<DmModule> module) {
		this.module = module;
	}

}
