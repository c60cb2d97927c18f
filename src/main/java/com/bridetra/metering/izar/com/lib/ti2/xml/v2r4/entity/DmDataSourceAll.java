/*
 * Maps a DmDataSourceAll element whose only child is an optional alarming flag. It is used as the
 * all choice in DmDataSource.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r4.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.bridetra-metering.com/")
@Root(name = "DmDataSourceAll")
@Order(attributes = {}, elements = {"alarming" })
public class DmDataSourceAll {

    // Boxed Boolean: null when the element is absent, which is distinct from false.
    @Element(name = "alarming", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private Boolean alarming;


    public Boolean getAlarming() {
        return alarming;
    }


    public void setAlarming(Boolean newAlarming) {
        this.alarming = newAlarming;
    }

}
