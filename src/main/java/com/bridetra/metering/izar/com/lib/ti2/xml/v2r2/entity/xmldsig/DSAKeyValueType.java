package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity.xmldsig;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <complexType name="DSAKeyValueType">
 *   <sequence>
 *     <sequence minOccurs="0">
 *       <element name="P" type="ds:CryptoBinary"/>
 *       <element name="Q" type="ds:CryptoBinary"/>
 *     </sequence>
 *     <element name="G" type="ds:CryptoBinary" minOccurs="0"/>
 *     <element name="Y" type="ds:CryptoBinary"/>
 *     <element name="J" type="ds:CryptoBinary" minOccurs="0"/>
 *     <sequence minOccurs="0">
 *       <element name="Seed" type="ds:CryptoBinary"/>
 *       <element name="PgenCounter" type="ds:CryptoBinary"/>
 *     </sequence>
 *   </sequence>
 * </complexType>
 */

@Root(name = "DSAKeyValueType")
@Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
@Order(attributes = {},elements = {"P","Q","G","Y","J","Seed","PgenCounter"})
public class DSAKeyValueType {

    // Every component is held as the raw element text. No CryptoBinary decoding or number parsing
    // happens in this class. Elements are written in the @Order sequence P, Q, G, Y, J, Seed,
    // PgenCounter, matching the schema order above.
    @Element(name = "P", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String p;

    // Marked required, so a DSAKeyValue read without Q is rejected, and writing with a null q
    // fails.
    @Element(name = "Q", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String q;

    // G may be absent. The field then stays null and no G element is written.
    @Element(name = "G", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String g;

    // Y is required both for reading and for writing.
    @Element(name = "Y", required = true)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String y;

    // J is optional. When it is null it is simply omitted between Y and Seed.
    @Element(name = "J", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String j;

    // Seed and PgenCounter are optional here, so both may be absent on read and null
    // on write.
    @Element(name = "Seed", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String seed;

    @Element(name = "PgenCounter", required = false)
    @Namespace(reference = "http://www.w3.org/2000/09/xmldsig#")
    private String pgenCounter;


    /**
     * Gets the value of the p property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getP() {
        return p;
    }

    /**
     * Sets the value of the p property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setP(String value) {
        this.p = value;
    }

    /**
     * Gets the value of the q property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getQ() {
        return q;
    }

    /**
     * Sets the value of the q property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setQ(String value) {
        this.q = value;
    }

    /**
     * Gets the value of the g property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getG() {
        return g;
    }

    /**
     * Sets the value of the g property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setG(String value) {
        this.g = value;
    }

    /**
     * Gets the value of the y property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getY() {
        return y;
    }

    /**
     * Sets the value of the y property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setY(String value) {
        this.y = value;
    }

    /**
     * Gets the value of the j property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getJ() {
        return j;
    }

    /**
     * Sets the value of the j property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setJ(String value) {
        this.j = value;
    }

    /**
     * Gets the value of the seed property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getSeed() {
        return seed;
    }

    /**
     * Sets the value of the seed property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setSeed(String value) {
        this.seed = value;
    }

    /**
     * Gets the value of the pgenCounter property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPgenCounter() {
        return pgenCounter;
    }

    /**
     * Sets the value of the pgenCounter property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPgenCounter(String value) {
        this.pgenCounter = value;
    }

}
