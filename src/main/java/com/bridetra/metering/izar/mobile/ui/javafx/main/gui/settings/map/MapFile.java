/*
 * Holds one map entry, read from the XML attributes name, fileName, url and size, each starting as
 * an empty string.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.map;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.Locale;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Default;

import thirdparty.org.apache.commons.lang3.StringUtils;

@Default
@Keep
public class MapFile {

    @Attribute
    private String name = StringUtils.EMPTY;
    @Attribute
    private String fileName = StringUtils.EMPTY;
    @Attribute
    private String url = StringUtils.EMPTY;
    @Attribute
    private String size = StringUtils.EMPTY;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getFileName() {
        return fileName;
    }

    public String getUrl() {
        return url;
    }

    public String getSize() {
        return size;
    }

    /**
     * Uses the trimmed fileName, or the trimmed name plus ".map" when that is empty, then
     * lowercases with the English locale so the result does not depend on the default locale. For
     * example, fileName "  " and name " Berlin " give "berlin.map", and fileName "Germany.MAP"
     * gives "germany.map".
     */
    public String getLocalFileName() {
        return StringUtils.defaultIfEmpty(StringUtils.trimToEmpty(this.fileName),
                StringUtils.trimToEmpty(this.name) + ".map").toLowerCase(Locale.ENGLISH);
    }
}
