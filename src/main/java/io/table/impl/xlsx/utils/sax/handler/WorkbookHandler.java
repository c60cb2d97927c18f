/*
 * SAX callback that records a Sheet for each sheet element of the workbook part, in the order met,
 * from its relationship id, name and sheetId. The static localName helper is also used by the
 * other handlers in this package, so element names match whether or not the parser is
 * namespace-aware.
 */
package io.table.impl.xlsx.utils.sax.handler;

import io.table.impl.xlsx.utils.pojo.Sheet;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects the sheets of xl/workbook.xml in document order, which is the order of the tabs.
 */
public class WorkbookHandler extends DefaultHandler {

    private static final String RELATIONSHIPS_NS = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";

    private final List<Sheet> sheets = new ArrayList<>();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("sheet".equals(localName(localName, qName))) {
            // A namespace-aware parser reports the attribute under the relationships namespace
            // URI.
            String rId = attributes.getValue(RELATIONSHIPS_NS, "id");
            if (rId == null) {
                // The literal r:id matches only when the document uses the r prefix; otherwise rId
                // stays null.
                rId = attributes.getValue("r:id");
            }
            sheets.add(new Sheet(rId, attributes.getValue("name"), attributes.getValue("sheetId")));
        }
    }

    public List<Sheet> getSheets() {
        return sheets;
    }

    /**
     * Uses the SAX local name when one is supplied, else strips any prefix from the qualified
     * name, e.g. x:sheet gives sheet and sheet stays sheet.
     */
    static String localName(String localName, String qName) {
        if (localName != null && !localName.isEmpty()) {
            return localName;
        }
        final int colon = qName.indexOf(':');
        return colon < 0 ? qName : qName.substring(colon + 1);
    }
}
