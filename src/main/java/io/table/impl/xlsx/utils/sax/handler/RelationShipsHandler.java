/*
 * SAX callback that turns each Relationship element into a RelationShip built from its Id, Type
 * and Target attributes and stores it in a map keyed by getrId. Once parsing has finished,
 * getRelationShips hands back that map.
 */
package io.table.impl.xlsx.utils.sax.handler;

import io.table.impl.xlsx.utils.pojo.RelationShip;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Collects the relationships of a .rels part by their id.
 */
public class RelationShipsHandler extends DefaultHandler {

    private final Map<String, RelationShip> relationShips = new HashMap<>();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if ("Relationship".equals(WorkbookHandler.localName(localName, qName))) {
            final RelationShip relationShip = new RelationShip(attributes.getValue("Id"), attributes.getValue("Type"),
                    attributes.getValue("Target"));
            // A later entry with the same key replaces the earlier one.
            relationShips.put(relationShip.getrId(), relationShip);
        }
    }

    public Map<String, RelationShip> getRelationShips() {
        // Returns the handler's own map, not a copy, so callers share its state.
        return relationShips;
    }
}
