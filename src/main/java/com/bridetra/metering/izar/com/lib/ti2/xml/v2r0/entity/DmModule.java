/*
 * Describes one module as a DmModule element that carries attributes only, as the empty elements
 * list in @Order shows. moduleId is the sole required attribute; the rssi and snr minimum, maximum
 * and average values and the two record counts are optional and stay null when missing. Accessors
 * are plain reads and writes, and the class does not relate the minimum, average and maximum
 * values to each other.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmModule")
@Namespace(reference = "http://www.vendor.example/")
@Order(attributes = {"moduleId", "rssiAvg", "totalRecCnt", "snrMin", "rssiMax", "snrMax", "uploadRecCnt", "rssiMin", "snrAvg"},
        elements = {})
public class DmModule {

    @Attribute(name = "moduleId")
    private Long moduleId;
    // Integer is used for the rssi and snr values, while the record counts below use Long. The
    // types are boxed so an absent attribute reads as null rather than zero.
    @Attribute(name = "rssiAvg", required = false)
    private Integer rssiAvg;
    // Long count: text that is non-numeric or outside the Long range makes parsing fail.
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


    public Long getModuleId() {
        return moduleId;
    }

    public void setModuleId(Long moduleId) {
        this.moduleId = moduleId;
    }

    public Integer getRssiAvg() {
        return rssiAvg;
    }

    public void setRssiAvg(Integer rssiAvg) {
        this.rssiAvg = rssiAvg;
    }

    public Long getTotalRecCnt() {
        return totalRecCnt;
    }

    public void setTotalRecCnt(Long totalRecCnt) {
        this.totalRecCnt = totalRecCnt;
    }

    public Integer getSnrMin() {
        return snrMin;
    }

    public void setSnrMin(Integer snrMin) {
        this.snrMin = snrMin;
    }

    public Integer getRssiMax() {
        return rssiMax;
    }

    public void setRssiMax(Integer rssiMax) {
        this.rssiMax = rssiMax;
    }

    public Integer getSnrMax() {
        return snrMax;
    }

    public void setSnrMax(Integer snrMax) {
        this.snrMax = snrMax;
    }

    public Long getUploadRecCnt() {
        return uploadRecCnt;
    }

    public void setUploadRecCnt(Long uploadRecCnt) {
        this.uploadRecCnt = uploadRecCnt;
    }

    public Integer getRssiMin() {
        return rssiMin;
    }

    public void setRssiMin(Integer rssiMin) {
        this.rssiMin = rssiMin;
    }

    public Integer getSnrAvg() {
        return snrAvg;
    }

    public void setSnrAvg(Integer snrAvg) {
        this.snrAvg = snrAvg;
    }

}
