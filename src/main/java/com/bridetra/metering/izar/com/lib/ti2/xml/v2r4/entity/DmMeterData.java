package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Data read from RA/MB
 *
 *
 * <p>Classe Java pour dm-meter-data complex type.
 *
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 *
 * <pre>
 * &lt;complexType name="dm-meter-data">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="mb" type="{http://www.bridetra-metering.com/}dm-payload-ref" minOccurs="0"/>
 *         &lt;element name="ra" type="{http://www.bridetra-metering.com/}dm-payload-ref" minOccurs="0"/>
 *         &lt;element name="custom" type="{http://www.bridetra-metering.com/}dm-custom-meter-data" minOccurs="0"/>
 *         &lt;element name="gpsPosition" type="{http://www.bridetra-metering.com/}dm-position-WGS84" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="time" use="required" type="{http://www.bridetra-metering.com/}dm-date-time" />
 *       &lt;attribute name="moduleId" type="{http://www.bridetra-metering.com/}dm-moduleId" />
 *       &lt;attribute name="deviceId" type="{http://www.bridetra-metering.com/}dm-string-64" />
 *       &lt;attribute name="recVal" type="{http://www.w3.org/2001/XMLSchema}double" />
 *       &lt;attribute name="recType" type="{http://www.bridetra-metering.com/}dm-reception-value-type" />
 *       &lt;attribute name="raType" type="{http://www.bridetra-metering.com/}dm-telegram-transfer-type" />
 *       &lt;attribute name="alm" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="pos" type="{http://www.bridetra-metering.com/}dm-position-id" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@Root(name = "DmMeterData")
@Order(elements = { "mb", "ra", "custom", "gpsPosition" }, attributes = { "time", "moduleId", "deviceId", "recVal", "recType", "raType", "alm", "pos" })
@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
public class DmMeterData {

	// mb and ra hold the payload as plain strings rather than a dm-payload-ref structure, so
	// nothing is converted on read or write. Both are optional and independent of each other.
	@Element(name = "mb", required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private String mb;

	@Element(name = "ra", required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private String ra;

	// custom and gpsPosition are nested objects. Either may be null, in which case its element is
	// not written.
	@Element(name = "custom", required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmCustomMeterData custom;

	@Element(name = "gpsPosition", required = false)
	@org.simpleframework.xml.Namespace(reference = "http://www.bridetra-metering.com/")
	private DmPositionWgs84 gpsPosition;

	// The only required attribute. It is kept as unparsed text, so its date-time format is neither
	// checked nor normalized here, and writing fails while it is null.
	@Attribute(name = "time", required = true)
	private String time;

	// Boxed numeric attributes stay null when absent from the input and are then omitted on
	// output, so callers must null-check before unboxing. Attribute text that does not parse as a
	// number fails the whole read.
	@Attribute(name = "moduleId", required = false)
	private Integer moduleId;

	@Attribute(name = "deviceId", required = false)
	private String deviceId;

	// recVal is a Double: attribute text -85.5 reads as -85.5, while non-numeric text fails the
	// read.
	@Attribute(name = "recVal", required = false)
	private Double recVal;

	// Enum attributes must match a constant name of DmReceptionValueType exactly. Text matching no
	// constant fails the read.
	@Attribute(name = "recType", required = false)
	private DmReceptionValueType recType;

	// The same exact-name matching applies to DmTelegramTransferType.
	@Attribute(name = "raType", required = false)
	private DmTelegramTransferType raType;

	// alm is free text; no structure is imposed on it here.
	@Attribute(name = "alm", required = false)
	private String alm;

	// pos is a plain Integer with no range check. It is written last among the attributes, per
	// @Order.
	@Attribute(name = "pos", required = false)
	private Integer pos;

	/**
	 * Obtient la valeur de la propriété mb.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getMb() {
		return mb;
	}

	/**
	 * Définit la valeur de la propriété mb.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setMb(String value) {
		this.mb = value;
	}

	/**
	 * Obtient la valeur de la propriété ra.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getRa() {
		return ra;
	}

	/**
	 * Définit la valeur de la propriété ra.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setRa(String value) {
		this.ra = value;
	}

	/**
	 * Obtient la valeur de la propriété custom.
	 *
	 * @return
	 *     possible object is
	 *     {@link DmCustomMeterData }
	 *
	 */
	public DmCustomMeterData getCustom() {
		return custom;
	}

	/**
	 * Définit la valeur de la propriété custom.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DmCustomMeterData }
	 *
	 */
	public void setCustom(DmCustomMeterData value) {
		this.custom = value;
	}

	/**
	 * Obtient la valeur de la propriété gpsPosition.
	 *
	 * @return
	 *     possible object is
	 *     {@link DmPositionWgs84 }
	 *
	 */
	public DmPositionWgs84 getGpsPosition() {
		return gpsPosition;
	}

	/**
	 * Définit la valeur de la propriété gpsPosition.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DmPositionWgs84 }
	 *
	 */
	public void setGpsPosition(DmPositionWgs84 value) {
		this.gpsPosition = value;
	}

	/**
	 * Obtient la valeur de la propriété time.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getTime() {
		return time;
	}

	/**
	 * Définit la valeur de la propriété time.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setTime(String value) {
		this.time = value;
	}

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
	 * Obtient la valeur de la propriété deviceId.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * Définit la valeur de la propriété deviceId.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setDeviceId(String value) {
		this.deviceId = value;
	}

	/**
	 * Obtient la valeur de la propriété recVal.
	 *
	 * @return
	 *     possible object is
	 *     {@link Double }
	 *
	 */
	public Double getRecVal() {
		return recVal;
	}

	/**
	 * Définit la valeur de la propriété recVal.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Double }
	 *
	 */
	public void setRecVal(Double value) {
		this.recVal = value;
	}

	/**
	 * Obtient la valeur de la propriété recType.
	 *
	 * @return
	 *     possible object is
	 *     {@link DmReceptionValueType }
	 *
	 */
	public DmReceptionValueType getRecType() {
		return recType;
	}

	/**
	 * Définit la valeur de la propriété recType.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DmReceptionValueType }
	 *
	 */
	public void setRecType(DmReceptionValueType value) {
		this.recType = value;
	}

	/**
	 * Obtient la valeur de la propriété raType.
	 *
	 * @return
	 *     possible object is
	 *     {@link DmTelegramTransferType }
	 *
	 */
	public DmTelegramTransferType getRaType() {
		return raType;
	}

	/**
	 * Définit la valeur de la propriété raType.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link DmTelegramTransferType }
	 *
	 */
	public void setRaType(DmTelegramTransferType value) {
		this.raType = value;
	}

	/**
	 * Obtient la valeur de la propriété alm.
	 *
	 * @return
	 *     possible object is
	 *     {@link String }
	 *
	 */
	public String getAlm() {
		return alm;
	}

	/**
	 * Définit la valeur de la propriété alm.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *
	 */
	public void setAlm(String value) {
		this.alm = value;
	}

	/**
	 * Obtient la valeur de la propriété pos.
	 *
	 * @return
	 *     possible object is
	 *     {@link Integer }
	 *
	 */
	public Integer getPos() {
		return pos;
	}

	/**
	 * Définit la valeur de la propriété pos.
	 *
	 * @param value
	 *     allowed object is
	 *     {@link Integer }
	 *
	 */
	public void setPos(Integer value) {
		this.pos = value;
	}

}
