/*
 * Mutable holder for one imported data package: its id, its content type and a generation date.
 * The date is copied on the way in and on the way out, so a caller cannot change the stored
 * instant through a Date object it holds.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Date;

@Keep
public class IzarDataContext {

    private String                dataPackageId;
    private EnumHyTertiaryType    contentType;
    /**
     * Any constructor leaves this null; only setImportGenDate fills it, and it always stores a
     * private copy.
     */
    private Date                  importGenDate;

    public IzarDataContext() {

    }

    public IzarDataContext(String dataPackageId) {
        this.dataPackageId = dataPackageId;
    }

    public String getDataPackageId() {
        return dataPackageId;
    }

    public void setDataPackageId(String dataPackageId) {
        this.dataPackageId = dataPackageId;
    }

    public EnumHyTertiaryType getContentType() {
        return contentType;
    }

    public void setContentType(EnumHyTertiaryType contentType) {
        this.contentType = contentType;
    }

    public Date getImportGenDate() {
        // Null stays null; otherwise a new Date with the same millisecond value is returned.
        return importGenDate == null ? null : new Date(importGenDate.getTime());
    }

    public void setImportGenDate(Date importGenDate) {
        this.importGenDate = importGenDate == null ? null : new Date(importGenDate.getTime());
    }

}
