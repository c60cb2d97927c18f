package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Wrapper for zero or more dataImport elements, written inline directly under DmConfigDataImports
 * in the bridetra-metering namespace.
 */
@Root(name = "DmConfigDataImports")
@Order(elements = "dataImport")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigDataImports {

    @ElementList(name = "dataImport", required = false, inline = true, entry = "dataImport")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmDataImport> dataImport;

    /**
     * Gets the value of the dataImport property.
     *
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     *
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDataImport().add(newItem);
     * </pre>
     *
     *
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link DmDataImport }
     */
    public List<DmDataImport> getDataImport() {
        // Lazily creates the list so the getter never returns null and callers can add to it
        // straight away.
        if (dataImport == null) {
            dataImport = new ArrayList<DmDataImport>();
        }
        return this.dataImport;
    }

    /**
     * Keeps the caller's list itself. Passing null is allowed.
     */
    public void setDataImport(List<DmDataImport> value) {
        this.dataImport = value;
    }

}
