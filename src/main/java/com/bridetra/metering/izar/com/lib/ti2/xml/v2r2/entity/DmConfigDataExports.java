package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * Wrapper holding any number of dataExport elements, written inline directly under
 * DmConfigDataExports in the bridetra-metering namespace. The list is optional, so zero entries is
 * valid.
 */
@Root(name = "DmConfigDataExports")
@Order(elements = "dataExport")
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmConfigDataExports {

    @ElementList(name = "dataExport", required = false, inline = true, entry = "dataExport")
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmDataExport> dataExport;

    /**
     * Gets the value of the dataExport property.
     * <p/>
     * <p/>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside this object.
     * <p/>
     * <p/>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDataExport().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p/>
     * Objects of the following type(s) are allowed in the list
     * {@link DmDataExport }
     */
    public List<DmDataExport> getDataExport() {
        // Creates the list on first access so callers can add without a null check. The getter
        // never returns null.
        if (dataExport == null) {
            dataExport = new ArrayList<DmDataExport>();
        }
        return this.dataExport;
    }

    public void setDataExport(List<DmDataExport> value) {
        this.dataExport = value;
    }

}
