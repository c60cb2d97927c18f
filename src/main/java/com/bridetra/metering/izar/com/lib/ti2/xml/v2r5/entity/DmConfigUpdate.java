package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Update settings.
 *
 * <p>Java class for DmConfigUpdate complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="DmConfigUpdate"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;all&gt;
 *         &lt;element name="url" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="channel" type="{http://www.bridetra-metering.com/}DmEnumUpdateChannel" minOccurs="0"/&gt;
 *         &lt;element name="updateLastCheck" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="updateNextCheck" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *         &lt;element name="updatePending" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="lastCheckInError" type="{http://www.w3.org/2001/XMLSchema}boolean"/&gt;
 *         &lt;element name="crontab" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/&gt;
 *       &lt;/all&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {}, elements = {"url", "channel", "updateLastCheck", "updateNextCheck", "updatePending", "lastCheckInError", "crontab"})
@Root(name = "DmConfigUpdate")
public class DmConfigUpdate {

    // Elements are written in the @Order sequence, although the schema's xs:all accepts any order
    // on read. The url is optional and its format is not checked.
    @Element(name = "url", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String url;

    // Optional enum element. Text naming no DmEnumUpdateChannel constant fails deserialization.
    @Element(name = "channel", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmEnumUpdateChannel channel;

    // The check times are kept as plain strings and are never parsed here. Neither their format
    // nor the order of last before next is enforced.
    @Element(name = "updateLastCheck", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String updateLastCheck;

    @Element(name = "updateNextCheck", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String updateNextCheck;

    // Required, so it must be non-null to serialize, even before any check has run.
    @Element(name = "updatePending", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean updatePending;

    // Required like updatePending. Both flags need values before writing.
    @Element(name = "lastCheckInError", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean lastCheckInError;

    // Optional crontab string, stored without any syntax check.
    @Element(name = "crontab", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String crontab;

    /** Gets the value of the url property. */
    public String getUrl() {
        return url;
    }

    /** Sets the value of the url property. */
    public void setUrl(String value) {
        this.url = value;
    }

    /** Gets the value of the channel property. */
    public DmEnumUpdateChannel getChannel() {
        return channel;
    }

    /** Sets the value of the channel property. */
    public void setChannel(DmEnumUpdateChannel value) {
        this.channel = value;
    }

    /** Gets the value of the updateLastCheck property. */
    public String getUpdateLastCheck() {
        return updateLastCheck;
    }

    /** Sets the value of the updateLastCheck property. */
    public void setUpdateLastCheck(String value) {
        this.updateLastCheck = value;
    }

    /** Gets the value of the updateNextCheck property. */
    public String getUpdateNextCheck() {
        return updateNextCheck;
    }

    /** Sets the value of the updateNextCheck property. */
    public void setUpdateNextCheck(String value) {
        this.updateNextCheck = value;
    }

    /** Gets the value of the updatePending property. */
    public Boolean getUpdatePending() {
        return updatePending;
    }

    /** Sets the value of the updatePending property. */
    public void setUpdatePending(Boolean value) {
        this.updatePending = value;
    }

    /** Gets the value of the lastCheckInError property. */
    public Boolean getLastCheckInError() {
        return lastCheckInError;
    }

    /** Sets the value of the lastCheckInError property. */
    public void setLastCheckInError(Boolean value) {
        this.lastCheckInError = value;
    }

    /** Gets the value of the crontab property. */
    public String getCrontab() {
        return crontab;
    }

    /** Sets the value of the crontab property. */
    public void setCrontab(String value) {
        this.crontab = value;
    }

}
