/*
 * Maps a DmDataExport element describing one export job. It holds the job id, the export type and
 * version, and the source and timer it refers to by integer id. It also holds an optional time
 * frame, a primary and optional secondary connector id with the connector type, an optional retry
 * count and delay, optional compression and encryption settings, and a free-text description. The
 * fields are plain storage behind getters and setters, and the @Order list fixes the sequence of
 * child elements on write to match the field order. Required elements must be present when
 * reading, while optional ones stay null when absent.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmDataExport")
@Order(attributes = {}, elements = {"id","exportType","exportVersion","sourceId","timerId","timeFrame","connectorIdPri","connectorIdSec","connectorType","retries","delay","compression","encryption","description" })
public class DmDataExport {

    @Element(name = "id", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer id;

    @Element(name = "exportType", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmExportType exportType;

    @Element(name = "exportVersion", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String exportVersion;

    // sourceId and timerId hold bare integer ids, not nested objects. Nothing in this class checks
    // that they match an existing source or timer.
    @Element(name = "sourceId", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer sourceId;

    @Element(name = "timerId", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer timerId;

    @Element(name = "timeFrame", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmTimeFrame timeFrame;

    // connectorIdPri is required while connectorIdSec may be absent, so code reading the secondary
    // id must handle null.
    @Element(name = "connectorIdPri", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer connectorIdPri;

    @Element(name = "connectorIdSec", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer connectorIdSec;

    @Element(name = "connectorType", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmExportImportConnector connectorType;

    // retries and delay are optional boxed integers. A missing element leaves them null rather
    // than 0, so callers must tell "not set" apart from zero.
    @Element(name = "retries", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer retries;

    @Element(name = "delay", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Integer delay;

    // Compression and encryption are both optional, and null means the element was absent from the
    // document.
    @Element(name = "compression", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmCompression compression;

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


    public DmExportType getExportType() {
        return exportType;
    }


    public void setExportType(DmExportType newExportType) {
        this.exportType = newExportType;
    }


    public String getExportVersion() {
        return exportVersion;
    }


    public void setExportVersion(String newExportVersion) {
        this.exportVersion = newExportVersion;
    }


    public Integer getSourceId() {
        return sourceId;
    }


    public void setSourceId(Integer newSourceId) {
        this.sourceId = newSourceId;
    }


    public Integer getTimerId() {
        return timerId;
    }


    public void setTimerId(Integer newTimerId) {
        this.timerId = newTimerId;
    }


    public DmTimeFrame getTimeFrame() {
        return timeFrame;
    }


    public void setTimeFrame(DmTimeFrame newTimeFrame) {
        this.timeFrame = newTimeFrame;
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


    // Returns null when retries was not given, so unboxing straight to int would throw
    // NullPointerException.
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


    public DmCompression getCompression() {
        return compression;
    }


    public void setCompression(DmCompression newCompression) {
        this.compression = newCompression;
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
