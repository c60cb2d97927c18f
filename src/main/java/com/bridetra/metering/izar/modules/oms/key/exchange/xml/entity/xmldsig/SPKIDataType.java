package com.bridetra.metering.izar.modules.oms.key.exchange.xml.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * <p>
 * Java Klasse f端r SPKIDataType complex type.
 * <p>
 * Das folgende Schemafragment gibt den erwarteten Content an, der in dieser
 * Klasse enthalten ist.
 *
 * <pre>
 * &lt;complexType name="SPKIDataType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="SPKISexp" type="{http://www.w3.org/2001/XMLSchema}base64Binary"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Root(name = "SPKIDataType")
public class SPKIDataType {

    /**
     * Single required child: an SPKIData without SPKISexp fails to read. The base64 S-expression
     * is held as undecoded text.
     */
    @Element(name = "SPKISexp", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String spkiSexp;
    /**
     * Ruft den Wert der spkiSexp-Eigenschaft ab.
     *
     * @return possible object is {@link String }
     */
    public String getSpkiSexp() {
        return spkiSexp;
    }

    /**
     * Legt den Wert der spkiSexp-Eigenschaft fest.
     *
     * @param value allowed object is {@link String }
     */
    public void setSpkiSexp(String value) {
        this.spkiSexp = value;
    }

}
