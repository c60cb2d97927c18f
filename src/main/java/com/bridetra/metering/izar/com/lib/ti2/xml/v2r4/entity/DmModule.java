package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Radio statistics for gateways with module connected
 *
 *
 * <p>Classe Java pour dm-module complex type.
 *
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 *
 * <pre>
 * &lt;complexType name="dm-module">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="moduleId" use="required" type="{http://www.bridetra-metering.com/}dm-moduleId" />
 *       &lt;attribute name="rssiAvg" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="totalRecCnt" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="snrMin" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="rssiMax" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="snrMax" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="uploadRecCnt" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="rssiMin" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="snrAvg" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@Root(name = "DmModule")
@Order(attributes = { "moduleId", "rssiAvg", "totalRecCnt", "snrMin", "rssiMax", "snrMax", "uploadRecCnt", "rssiMin", "snrAvg" })
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
public class DmModule {

	// Required module id: an entry without it fails to read, and a null id fails to write. All the
	// statistics below are optional.
	@Attribute(name = "moduleId", required = true)
	private Integer moduleId;

	// Each statistic is a boxed Integer that stays null when its attribute is absent, and a null
	// value is omitted on output. Check for null before unboxing or doing arithmetic, such as
	// comparing rssiMin with rssiMax.
	@Attribute(name = "rssiAvg", required = false)
	private Integer rssiAvg;

	// totalRecCnt and uploadRecCnt are stored independently. No rule between them is enforced,
	// such as upload not exceeding total.
	@Attribute(name = "totalRecCnt", required = false)
	private Integer totalRecCnt;

	// Minimum, average and maximum are separate attributes with no consistency check, so a
	// document with snrMin above snrMax still reads without error.
	@Attribute(name = "snrMin", required = false)
	private Integer snrMin;

	// Attributes are written in the @Order sequence, which interleaves rssi and snr values instead
	// of grouping them: rssiAvg, totalRecCnt, snrMin, rssiMax, and so on. Reordering the fields
	// does not change the output; changing @Order does.
	@Attribute(name = "rssiMax", required = false)
	private Integer rssiMax;

	@Attribute(name = "snrMax", required = false)
	private Integer snrMax;

	@Attribute(name = "uploadRecCnt", required = false)
	private Integer uploadRecCnt;

	@Attribute(name = "rssiMin", required = false)
	private Integer rssiMin;

	@Attribute(name = "snrAvg", required = false)
	private Integer snrAvg;

	/**
	 * Obtient la valeur de la propriété moduleId.
	 *
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *
	 */
	public Integer getModuleId() {
		return moduleId;
	}

	/**
	 * Définit la valeur de la propriété moduleId.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *
	 */
	public void setModuleId(Integer value) {
		this.moduleId = value;
	}

	/**
	 * Obtient la valeur de la propriété rssiAvg.
	 *
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *
	 */
	public Integer getRssiAvg() {
		return rssiAvg;
	}

	/**
	 * Définit la valeur de la propriété rssiAvg.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *
	 */
	public void setRssiAvg(Integer value) {
		this.rssiAvg = value;
	}

	/**
	 * Obtient la valeur de la propriété totalRecCnt.
	 *
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *
	 */
	public Integer getTotalRecCnt() {
		return totalRecCnt;
	}

	/**
	 * Définit la valeur de la propriété totalRecCnt.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *
	 */
	public void setTotalRecCnt(Integer value) {
		this.totalRecCnt = value;
	}

	/**
	 * Obtient la valeur de la propriété snrMin.
	 *
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *
	 */
	public Integer getSnrMin() {
		return snrMin;
	}

	/**
	 * Définit la valeur de la propriété snrMin.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *
	 */
	public void setSnrMin(Integer value) {
		this.snrMin = value;
	}

	/**
	 * Obtient la valeur de la propriété rssiMax.
	 *
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *
	 */
	public Integer getRssiMax() {
		return rssiMax;
	}

	/**
	 * Définit la valeur de la propriété rssiMax.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *
	 */
	public void setRssiMax(Integer value) {
		this.rssiMax = value;
	}

	/**
	 * Obtient la valeur de la propriété snrMax.
	 *
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *
	 */
	public Integer getSnrMax() {
		return snrMax;
	}

	/**
	 * Définit la valeur de la propriété snrMax.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *
	 */
	public void setSnrMax(Integer value) {
		this.snrMax = value;
	}

	/**
	 * Obtient la valeur de la propriété uploadRecCnt.
	 *
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *
	 */
	public Integer getUploadRecCnt() {
		return uploadRecCnt;
	}

	/**
	 * Définit la valeur de la propriété uploadRecCnt.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *
	 */
	public void setUploadRecCnt(Integer value) {
		this.uploadRecCnt = value;
	}

	/**
	 * Obtient la valeur de la propriété rssiMin.
	 *
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *
	 */
	public Integer getRssiMin() {
		return rssiMin;
	}

	/**
	 * Définit la valeur de la propriété rssiMin.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *
	 */
	public void setRssiMin(Integer value) {
		this.rssiMin = value;
	}

	/**
	 * Obtient la valeur de la propriété snrAvg.
	 *
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *
	 */
	public Integer getSnrAvg() {
		return snrAvg;
	}

	/**
	 * Définit la valeur de la propriété snrAvg.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *
	 */
	public void setSnrAvg(Integer value) {
		this.snrAvg = value;
	}

}
