/*
 * Stand-in for org.comtel.javafx.xml.layout.Layouts of the comtel on-screen keyboard (keyboard layout
 * XML binding), which no repository serves. It lists the keyboard layouts of one language, read from
 * /keyboard/xml/<language>/def.xml with Simple XML.
 */
package org.comtel.javafx.xml.layout;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "layouts", strict = false)
public class Layouts {

    @ElementList(inline = true, entry = "layout", required = false)
    private List<Layout> layout = new ArrayList<>();

    /**
     * @return the layouts, one for each keyboard format
     */
    public List<Layout> getLayout() {
        return layout;
    }
}
