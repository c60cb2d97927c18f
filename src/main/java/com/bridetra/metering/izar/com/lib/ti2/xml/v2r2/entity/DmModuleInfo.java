/*
 * Wraps a list of DmModule entries, written inline as repeated module elements directly under
 * DmModuleInfo, with no attributes. The list is optional on read, and getModule creates and stores
 * an empty list when none exists so callers can append to it.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r2.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Namespace(reference = "http://www.metering-vendor.example/")
@Root(name = "DmModuleInfo")
@Order(
        elements = {
                "module"
        },
        attributes = {

        })
public class DmModuleInfo {

    @ElementList(inline=true, entry="module", name="module", required=false)
    @Namespace(reference = "http://www.metering-vendor.example/")
    private List<DmModule> module;

    public List<DmModule> getModule() {
        if (this.module == null) {
            this.module = new ArrayList<DmModule>();
        }
        return this.module;
    }

    public void setModule(List<DmModule> module) {
        this.module = module;
    }
}
