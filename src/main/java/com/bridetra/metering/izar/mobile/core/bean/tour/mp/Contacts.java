/*
 * Adds a list of contact entries on top of the property map, with line feeds allowed in values.
 * The size property holds the entry count. postLoad builds one ContactElt per index with a prefix
 * such as 0. or 1., and create appends an entry and updates size. The list is transient and is
 * rebuilt from the map after deserialization.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour.mp;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class Contacts extends AbstractPropBean implements Iterable<ContactElt> {
    
    public static final String SIZE_ATTR = "size";

    private static final long serialVersionUID = -1305758356664507067L;
    
    private transient List<ContactElt> elements = new ArrayList<>();

    public Contacts() {
        super(true);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        elements = new ArrayList<>();
        // defaultReadObject restores only the map and the flag; postLoad then rebuilds the entries
        // from size.
        postLoad();
    }
    
    public List<ContactElt> getElements() {
        return elements;
    }

    protected void setElements(List<ContactElt> elements) {
        this.elements = elements;
    }

    @Override
    protected void postLoad() {
        // A missing or non-numeric size reads as 0, so no entries are built. Entries are appended
        // to the existing list without clearing it first.
        long nb = getAsLong(SIZE_ATTR);
        
        for (int i = 0; i < nb; ++i) {
            elements.add(new ContactElt(this, new StringBuilder().append(Integer.toString(i)).append('.').toString()));
        }
    }
    
    public boolean isEmpty() {
        return elements.isEmpty();
    }
    
    public ContactElt getOrCreateFirstElement() {
        ContactElt result;
        
        if (elements.isEmpty()) {
            result = create();
        } else {
            result = elements.get(0);
        }
        return result;
    }
    
    public ContactElt getFirstOrNull() {
        return elements.isEmpty() ? null : elements.get(0);
    }
    
    
    public ContactElt create() {
        ContactElt result;
        synchronized (elements) {
            // The prefix is the current count: with two entries, the new one gets 2. and size
            // becomes 3.
            result = new ContactElt(this, new StringBuilder().append(Integer.toString(elements.size())).append('.').toString());
            elements.add(result);
            super.getProperties().put(SIZE_ATTR, Integer.toString(elements.size()));
        }
        return result;
    }

    @Override
    public Iterator<ContactElt> iterator() {
        return elements.iterator();
    }

    @Override
    public String toString() {
        return new StringBuilder().append("Contacts [elements=").append(elements).append("]").toString();
    }    
}
