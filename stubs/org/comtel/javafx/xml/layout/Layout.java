/*
 * Stand-in for org.comtel.javafx.xml.layout.Layout of the comtel on-screen keyboard (keyboard layout
 * XML binding), which no repository serves. One keyboard format: its type names the format, and it
 * gives the resource paths of the keyboard files of its letter and symbol layers.
 */
package org.comtel.javafx.xml.layout;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "layout", strict = false)
public class Layout {

    @Attribute(name = "type")
    private String type;

    @Attribute(name = "alpha")
    private String alpha;

    @Attribute(name = "symbol", required = false)
    private String symbol;

    /** @return the name of the keyboard format */
    public String getType() {
        return type;
    }

    /** @return the resource path of the keyboard file of the letter layer */
    public String getAlpha() {
        return alpha;
    }

    /** @return the resource path of the keyboard file of the symbol layer, null if there is none */
    public String getSymbol() {
        return symbol;
    }
}
