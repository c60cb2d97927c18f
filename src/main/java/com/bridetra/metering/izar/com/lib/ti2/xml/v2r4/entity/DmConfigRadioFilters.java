package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * The radio filters settings.
 *
 *
 */
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(
    attributes = {
    
    },
    elements = {
        "radioFilter"
    }
)
@Root(name = "DmConfigRadioFilters")
public class DmConfigRadioFilters {
    @ElementList(inline = true, name = "radioFilter", entry = "radioFilter", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private List<DmRadioFilter> radioFilter;
    
    
    /**
     * Constructor.
     *
     */
    public DmConfigRadioFilters() {
       //nothing to do
       }
    
    
    /**
     * In case there is no list of {@link #radioFilter} yet, initialize it with an empty one.
     *
     * @return The value of the {@link #radioFilter} field.
     */
    public List<DmRadioFilter> getRadioFilter() {
        // Lazy creation lets callers add radio filters directly to the returned list. The list is
        // optional in the XML, so a document without radioFilter entries leaves the field null
        // until this call.
        if (radioFilter == null) {
            radioFilter = new ArrayList<>();
        }
        return radioFilter;
    }

    /**
     * Sets the {@link #radioFilter} field.
     *
     * @param radioFilter_ The new value of the property.
     * @see #radioFilter
     */
    public void setRadioFilter(List<DmRadioFilter> radioFilter_) {
        // The caller's list is kept as it is, so later changes to it show up here.
        this.radioFilter = radioFilter_;
    }
}
