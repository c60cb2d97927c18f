/*
 * Maps a DmDataImport element describing one import job. It has the same connector, retry, delay,
 * encryption and description fields as DmDataExport, but no export type, version, source, time
 * frame or compression. Elements are written in the order given by @Order, which matches the field
 * order. Required fields fail the read when missing, and optional ones are left null.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmDataImport")
@Order(attributes = {}, elements = {"id","timerId","connectorIdPri","connectorIdSec","connectorType","retries","delay","encryption","description" })
public class DmDataImport {

    @Element(name = "id", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer id;

    // timerId is required and holds a bare integer id. This class does not check it against any
    // timer definition.
    @Element(name = "timerId", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer timerId;

    @Element(name = "connectorIdPri", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer connectorIdPri;

    // Optional, unlike connectorIdPri: it is null when only a primary connector is given.
    @Element(name = "connectorIdSec", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer connectorIdSec;

    @Element(name = "connectorType", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmExportImportConnector connectorType;

    // retries and delay are boxed so that an absent element reads as null rather than 0.
    @Element(name = "retries", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer retries;

    @Element(name = "delay", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer delay;

    // Optional encryption settings. Import has no compression element, unlike DmDataExport.
    @Element(name = "encryption", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmEncryption encryption;

    @Element(name = "description", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String description;


    public Integer getId() {
        return id;
    }


    public void setId(Integer newId) {
        this.id = newId;
    }


    public Integer getTimerId() {
        return timerId;
    }


    public void setTimerId(Integer newTimerId) {
        this.timerId = newTimerId;
    }


    public Integer getConnectorIdPri() {
        return connectorIdPri;
    }


    public void setConnectorIdPri(Integer newConnectorIdPri) {
        this.connectorIdPri = newConnectorIdPri;
    }


    public Integer getConnectorIdSec() {
        return connectorIdSec;
    }


    public void setConnectorIdSec(Integer newConnectorIdSec) {
        this.connectorIdSec = newConnectorIdSec;
    }


    public DmExportImportConnector getConnectorType() {
        return connectorType;
    }


    public void setConnectorType(DmExportImportConnector newConnectorType) {
        this.connectorType = newConnectorType;
    }


    public Integer getRetries() {
        return retries;
    }


    public void setRetries(Integer newRetries) {
        this.retries = newRetries;
    }


    public Integer getDelay() {
        return delay;
    }


    public void setDelay(Integer newDelay) {
        this.delay = newDelay;
    }


    public DmEncryption getEncryption() {
        return encryption;
    }


    public void setEncryption(DmEncryption newEncryption) {
        this.encryption = newEncryption;
    }


    public String getDescription() {
        return description;
    }


    public void setDescription(String newDescription) {
        this.description = newDescription;
    }

}
