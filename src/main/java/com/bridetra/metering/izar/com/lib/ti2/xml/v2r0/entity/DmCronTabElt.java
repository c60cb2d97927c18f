/*
 * Describes one scheduled task as a DmCronTabElt XML element for the Simple framework, with three
 * required string children, name, programationFlags and commandLine, written in that order. The
 * accessors read and write the fields without validation.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v2r0.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "DmCronTabElt")
@Namespace(reference = "http://www.bridetra-metering.com/")
@Order(elements = { "name", "programationFlags", "commandLine" }, attributes = {})
public class DmCronTabElt {

    // Required, as are the other two fields: a missing child makes the Simple read fail, but code
    // that builds the object can leave any field null.
    @Element(name = "name", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String name;

    @Element(name = "programationFlags", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String programationFlags;

    // Stored as one opaque string; nothing here splits or checks it.
    @Element(name = "commandLine", required = true)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private String commandLine;

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param value the name to set
     */
    public void setName(String value) {
        name = value;
    }

    /**
     * @return the programationFlags
     */
    public String getProgramationFlags() {
        return programationFlags;
    }

    /**
     * @param value the programationFlags to set
     */
    public void setProgramationFlags(String value) {
        programationFlags = value;
    }

    /**
     * @return the commandLine
     */
    public String getCommandLine() {
        return commandLine;
    }

    /**
     * @param value the commandLine to set
     */
    public void setCommandLine(String value) {
        commandLine = value;
    }

}
