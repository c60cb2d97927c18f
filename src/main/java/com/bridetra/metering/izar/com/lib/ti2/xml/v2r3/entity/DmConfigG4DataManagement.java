package com.bridetra.metering.izar.com.lib.ti2.xml.v2r3.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * <p>Java class for DmConfigG4DataManagement complex type.
 */
@Root(name = "DmConfigG4DataManagement")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = {"dataExports", "dataImports"})
public class DmConfigG4DataManagement {

    // Both lists are optional and inline, so a document with only exports or only imports is
    // valid. The Order list writes all exports first, then all imports.
    @ElementList(entry = "dataExports", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmG4DataExport> dataExports;
    @ElementList(entry = "dataImports", inline = true, required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmG4DataImport> dataImports;

    /**
     * <p>Gets the value of the dataExports property.
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     *
     **/
    public List<DmG4DataExport> getDataExports() {
        // Lazy creation means the first call to this getter changes the field. Callers may add to
        // the returned list directly.
        if (dataExports == null) {
            dataExports = new ArrayList<>();
        }
        return this.dataExports;
    }

    public void setDataExports(List<DmG4DataExport> dataExports) {
        // Keeps the given list itself, so the caller's later changes show up here.
        this.dataExports = dataExports;
    }

    /**
     * <p>Gets the value of the dataImports property.
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     *
     **/
    public List<DmG4DataImport> getDataImports() {
        if (dataImports == null) {
            dataImports = new ArrayList<>();
        }
        return this.dataImports;
    }

    public void setDataImports(List<DmG4DataImport> dataImports) {
        this.dataImports = dataImports;
    }

}
