/*
 * Holds one uid read from a required XML attribute; it can be built empty or with a uid, and has
 * no setter.
 */
package com.bridetra.metering.izar.system.data.dictionary.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root
public class SemanticIdentifier {

    /**
     * Identifier of one IZAR module mapping.
     */
    @Attribute(name = "uid")
    private String uid;

    public SemanticIdentifier() {
    }
    
    public SemanticIdentifier(final String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
