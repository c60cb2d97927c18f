/*
 * Maps a module element whose data sits only in attributes: a required moduleId plus optional
 * signal and record-count figures. The Simple XML framework writes them in the @Order sequence.
 * Every field is a boxed type, so an attribute missing from the input leaves its field null rather
 * than zero, and a null optional field is left out when writing.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmModule")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(attributes = {"moduleId", "rssiAvg", "totalRecCnt", "snrMin", "rssiMax", "snrMax", "uploadRecCnt", "rssiMin", "snrAvg"}, elements = {})
public class DmModule {

    // Required: the framework rejects input that lacks moduleId, and writing an instance whose
    // moduleId is still null fails.
    @Attribute(name = "moduleId", required = true)
    private Long moduleId;

    // The rssi and snr figures are Integer, while the two record counts below are Long, so a count
    // above the int range still parses.
    @Attribute(name = "rssiAvg", required = false)
    private Integer rssiAvg;

    // The total and upload counts are separate optional attributes, and nothing here checks that
    // one is not larger than the other.
    @Attribute(name = "totalRecCnt", required = false)
    private Long totalRecCnt;

    @Attribute(name = "snrMin", required = false)
    private Integer snrMin;

    @Attribute(name = "rssiMax", required = false)
    private Integer rssiMax;

    @Attribute(name = "snrMax", required = false)
    private Integer snrMax;

    @Attribute(name = "uploadRecCnt", required = false)
    private Long uploadRecCnt;

    @Attribute(name = "rssiMin", required = false)
    private Integer rssiMin;

    @Attribute(name = "snrAvg", required = false)
    private Integer snrAvg;

    public DmModule() { }

    public Long getModuleId() {
        return this.moduleId;
    }

    public void setModuleId(Long newValue) {
        this.moduleId = newValue;
    }

    public Integer getRssiAvg() {
        return this.rssiAvg;
    }

    public void setRssiAvg(Integer newValue) {
        this.rssiAvg = newValue;
    }

    public Long getTotalRecCnt() {
        return this.totalRecCnt;
    }

    public void setTotalRecCnt(Long newValue) {
        this.totalRecCnt = newValue;
    }

    public Integer getSnrMin() {
        return this.snrMin;
    }

    public void setSnrMin(Integer newValue) {
        this.snrMin = newValue;
    }

    public Integer getRssiMax() {
        return this.rssiMax;
    }

    public void setRssiMax(Integer newValue) {
        this.rssiMax = newValue;
    }

    public Integer getSnrMax() {
        return this.snrMax;
    }

    public void setSnrMax(Integer newValue) {
        this.snrMax = newValue;
    }

    public Long getUploadRecCnt() {
        return this.uploadRecCnt;
    }

    public void setUploadRecCnt(Long newValue) {
        this.uploadRecCnt = newValue;
    }

    public Integer getRssiMin() {
        return this.rssiMin;
    }

    public void setRssiMin(Integer newValue) {
        this.rssiMin = newValue;
    }

    public Integer getSnrAvg() {
        return this.snrAvg;
    }

    public void setSnrAvg(Integer newValue) {
        this.snrAvg = newValue;
    }

} // DmModule
