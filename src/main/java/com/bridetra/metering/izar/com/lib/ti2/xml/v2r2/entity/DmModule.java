/*
 * Maps one module entry as an attribute-only XML element: a required moduleId plus eight optional
 * numeric attributes, all in boxed types so absent attributes stay null rather than 0. The
 * accessors only read and write fields, and @Order writes the nine attributes in the same sequence
 * as the fields are declared.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.metering-vendor.example/")
@Root(name = "DmModule")
@Order(
            elements = {

            },
            attributes = {
                    "moduleId",
                    "rssiAvg",
                    "totalRecCnt",
                    "snrMin",
                    "rssiMax",
                    "snrMax",
                    "uploadRecCnt",
                    "rssiMin",
                    "snrAvg"
            })
public class DmModule {

    // The only required attribute; reading an entry without moduleId fails.
    @Attribute(name = "moduleId", required = true)
    private Long moduleId;

    // The rssi and snr attributes are Integer, so attribute text outside int range fails to parse,
    // while the two count attributes are Long.
    @Attribute(name = "rssiAvg", required = false)
    private Integer rssiAvg;

    // Long, so counts above 2147483647 still parse; null, not 0, when the attribute is absent.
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
        return this.moduleId;
    }

    public void setModuleId(Long value) {
        this.moduleId = value;
    }

    // Returns null when rssiAvg was absent; assigning the result to an int throws
    // NullPointerException.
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
