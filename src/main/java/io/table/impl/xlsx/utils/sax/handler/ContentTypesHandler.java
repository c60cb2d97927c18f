/*
 * Collects the ContentType and PartName attributes of each Override element into two maps keyed by
 * content type. startElement stores the pair in shared fields and endElement files it, so the two
 * calls must arrive in SAX order for each element. The first part name per type goes to
 * availableContents, and every part name, in document order, goes to availableContentList.
 */
package io.table.impl.xlsx.utils.sax.handler;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * [Content_Types].xml文档解析处理类
 *
 */
public class ContentTypesHandler extends DefaultHandler {

    private final Map<String, String> availableContents = new HashMap<>();
    private final Map<String, List<String>> availableContentList = new HashMap<>();

    /**
     * These fields are not reset between elements, so an Override missing an attribute reuses the
     * previous element's value, or null for the first one.
     */
    private String identifier = null;
    private String value = null;

    @Override
    public void startElement(String uri, String localName,
                             String qName, Attributes attributes) {
        if ("Override".equals(qName)) {
            for (int i = 0; i < attributes.getLength(); i++) {
                if ("ContentType".equals(attributes.getQName(i))) {
                    identifier = attributes.getValue(i);
                } else if ("PartName".equals(attributes.getQName(i))) {
                    value = attributes.getValue(i);
                }
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if ("Override".equals(qName)) {
            // Example: parts /a then /b under one type give availableContents /a and
            // availableContentList [/a, /b].
            List<String> list = availableContentList.get(identifier);
            if (list == null) {
                availableContents.put(identifier, value);
                List<String> lst = new LinkedList<>();
                lst.add(value);
                availableContentList.put(identifier, lst);
            } else {
                list.add(value);
            }
        }
    }

    public Map<String, String> getAvailableContents() {
        return availableContents;
    }

    public Map<String, List<String>> getAvailableContentList() {
        return availableContentList;
    }
}
