package com.topografix.gpx;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Root element of a GPX 1.1 document.
 */
@Root(name = "gpx")
@Order(attributes = {"creator", "version"}, elements={"metadata", "wpt", "rte", "trk", "extensions"})
@Namespace(reference = "http://www.topografix.com/GPX/1/1")
public class Gpx {

	// Metadata and extensions are optional and stay null when absent from the document.
	@Element(name = "metadata", required = false)
	@Namespace(reference = "http://www.topografix.com/GPX/1/1")
	private MetadataType metadata;
	// Inline lists write each entry directly under gpx with no wrapping element, so waypoints,
	// routes and tracks appear as repeated wpt, rte and trk elements.
	@ElementList(entry = "wpt", inline = true, name = "wpt", required = false)
	@Namespace(reference = "http://www.topografix.com/GPX/1/1")
	private List<WptType> wpt;
	@ElementList(entry = "rte", inline = true, name = "rte", required = false)
	@Namespace(reference = "http://www.topografix.com/GPX/1/1")
	private List<RteType> rte;
	@ElementList(entry = "trk", inline = true, name = "trk", required = false)
	@Namespace(reference = "http://www.topografix.com/GPX/1/1")
	private List<TrkType> trk;
	@Element(name = "extensions", required = false)
	@Namespace(reference = "http://www.topografix.com/GPX/1/1")
	private ExtensionsType extensions;
	// @Order writes creator before version, although version is declared first. Both are required,
	// and reading fails without them.
	@Attribute(name = "version", required = true)
	private String version;
	@Attribute(name = "creator", required = true)
	private String creator;

	/**
	 * Gets the value of the metadata property.
	 * 
	 * @return possible object is {@link MetadataType }
	 * 
	 */
	public MetadataType getMetadata() {
		return metadata;
	}

	/**
	 * Sets the value of the metadata property.
	 * 
	 * @param value
	 *            allowed object is {@link MetadataType }
	 * 
	 */
	public void setMetadata(MetadataType value) {
		this.metadata = value;
	}

	/**
	 * Gets the value of the wpt property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside this object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getWpt().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link WptType }
	 * 
	 * 
	 */
	public List<WptType> getWpt() {
		// A null list is replaced with an empty one on first access, so this getter never returns
		// null. setWpt can still store null again.
		if (wpt == null) {
			wpt = new ArrayList<WptType>();
		}
		return this.wpt;
	}

	/**
	 * Sets the value of the wpt property.
	 * 
	 */
	public void setWpt(List<WptType> value) {
		// The given list is stored by reference, so later changes made by the caller show up here.
		this.wpt = value;
	}

	/**
	 * Gets the value of the rte property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside this object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getRte().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link RteType }
	 * 
	 * 
	 */
	public List<RteType> getRte() {
		// A null list becomes an empty one here, so callers can add routes without a null check.
		if (rte == null) {
			rte = new ArrayList<RteType>();
		}
		return this.rte;
	}

	/**
	 * Sets the value of the rte property.
	 * 
	 */
	public void setRte(List<RteType> value) {
		this.rte = value;
	}

	/**
	 * Gets the value of the trk property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside this object.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getTrk().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link TrkType }
	 * 
	 * 
	 */
	public List<TrkType> getTrk() {
		// A null list becomes an empty one here, so callers can add tracks without a null check.
		if (trk == null) {
			trk = new ArrayList<TrkType>();
		}
		return this.trk;
	}

	/**
	 * Sets the value of the trk property.
	 * 
	 */
	public void setTrk(List<TrkType> value) {
		this.trk = value;
	}

	/**
	 * Gets the value of the extensions property.
	 * 
	 * @return possible object is {@link ExtensionsType }
	 * 
	 */
	public ExtensionsType getExtensions() {
		return extensions;
	}

	/**
	 * Sets the value of the extensions property.
	 * 
	 * @param value
	 *            allowed object is {@link ExtensionsType }
	 * 
	 */
	public void setExtensions(ExtensionsType value) {
		this.extensions = value;
	}

	/**
	 * Gets the value of the creator property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCreator() {
		return creator;
	}

	/**
	 * Sets the value of the creator property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setCreator(String value) {
		this.creator = value;
	}

	/**
	 * Gets the value of the version property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * Sets the value of the version property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setVersion(String value) {
		this.version = value;
	}

}
