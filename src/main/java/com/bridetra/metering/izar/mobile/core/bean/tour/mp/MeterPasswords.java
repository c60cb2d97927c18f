package com.bridetra.metering.izar.mobile.core.bean.tour.mp;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.IzarKeyType;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Stores each element in the properties under keys prefixed with its position, such as
 * "0.PASSWORD", plus a "size" entry holding the element count.
 */
public final class MeterPasswords extends AbstractPropBean implements Iterable<MeterPasswordElt> {

    /**
     * serial version uid.
     */
    private static final long serialVersionUID = -1305758356664507067L;
    /**
     * logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(MeterPasswords.class);

    /**
     * attribute: size.
     */
    private static final String SIZE_ATTR = "size";
    /**
     * the collection.
     */
    private transient List<MeterPasswordElt> elements = new ArrayList<>();

    public MeterPasswords() {
        super(true);
    }

    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        elements = new ArrayList<>();
        postLoad();
    }

    public List<MeterPasswordElt> getElements() {
        return elements;
    }

    protected void setElements(final List<MeterPasswordElt> pElements) {
        elements = pElements;
    }

    /**
     * Creates the elements from the stored size.
     */
    @Override
    protected void postLoad() {
        // Appends without clearing. delete clears the list before calling this.
        long max = getAsLong(SIZE_ATTR);
        for (int index = 0; index < max; index++) {
            elements.add(new MeterPasswordElt(this, Integer.toString(index) + '.'));
        }

    }

    /**
     * check if there are elements.
     *
     * @return true if there are no elements
     */
    public boolean isEmpty() {
        return elements.isEmpty();
    }

    /**
     * Gets the first element, if not existing create a new one
     *
     * @return the first element (Never null)
     */
    public MeterPasswordElt getOrCreateFirstElement() {
        MeterPasswordElt result;
        if (elements.isEmpty()) {
            result = create();
        } else {
            result = elements.get(0);
        }
        return result;
    }

    /**
     * Gets the first element (Without creation)
     *
     * @return the first elemnt (null if empty)
     */
    public MeterPasswordElt getFirstOrNull() {
        return elements.isEmpty() ? null : elements.get(0);
    }

    /**
     * create new.
     *
     * @return the new element.
     */
    public MeterPasswordElt create() {
        synchronized (elements) {
            // The prefix is the current count, so with 2 elements the new one gets "2." and size
            // becomes "3".
            MeterPasswordElt elt = new MeterPasswordElt(this, Integer.toString(elements.size()) + '.');
            elements.add(elt);
            getProperties().put(SIZE_ATTR, Integer.toString(elements.size()));
            return elt;
        }
    }

    /**
     * returns an iterator.
     *
     * @return the iterator.
     */
    @Override
    public Iterator<MeterPasswordElt> iterator() {
        return elements.iterator();
    }


    /**
     * Delete an element (also in properties) and move the elements with larger index down.
     *
     * @param pElt the element to delete
     */
    public void delete(final MeterPasswordElt pElt) {
        if (pElt != null) {
            synchronized (elements) {
                // Old size, used as the upper bound for shifting the later entries down.
                int max = getElements().size();

                boolean removed = getElements().remove(pElt);
                // After a successful removal the list is rebuilt with new element objects, so
                // callers must fetch elements again.
                if (removed) {
                    // decrement size
                    getProperties().put(SIZE_ATTR, Integer.toString(elements.size()));

                    String prefix = pElt.getPrefix();
                    // delete old values
                    for (MeterPasswordElt.FieldEltValue val : MeterPasswordElt.FieldEltValue.values()) {
                        getProperties().remove(prefix + val.name());
                    }

                    // reorganize the data
                    int index = Integer.parseInt(StringUtils.split(prefix, '.')[0]);
                    // Example: with 3 elements, deleting "1." moves every "2.FIELD" to "1.FIELD"
                    // and leaves size at 2.
                    for (int i = index; i < max; i++) {
                        // for each properties
                        for (MeterPasswordElt.FieldEltValue val : MeterPasswordElt.FieldEltValue.values()) {
                            // move
                            String move = Integer.toString(i + 1) + '.' + val.name();
                            String value = getProperties().remove(move);
                            // Empty values are removed but not moved, so the shifted element has
                            // no entry for that field.
                            if (StringUtils.isNoneEmpty(value)) {
                                getProperties().put(Integer.toString(i) + '.' + val.name(), value);
                            }
                        }
                    }

                    // clear old values
                    elements.clear();
                    // reread
                    postLoad();
                }
            }
        }
    }

    /**
     * Gets a password elements for the specified field value.
     *
     * @param pField the field (key) where to search
     * @param pValue the value to search
     * @return the MeterPasswordElt (null if not found)
     */
    public MeterPasswordElt findForField(final MeterPasswordElt.FieldEltValue pField, final String pValue) {

        MeterPasswordElt result = null;
        for (MeterPasswordElt elt : this) {
            String psw = elt.get(pField);
            // The first element in list order wins. A null stored value or a null pValue never
            // matches.
            if (psw != null && psw.equals(pValue)) {
                result = elt;
                break;
            }
        }
        return result;
    }


    /**
     * Gets all keys for RADIO.
     *
     * @return a <code>List</code> of byte [] parsed from the hexadecimal form
     */
    public List<byte[]> getRadioKeys() {
        ArrayList<byte[]> result = new ArrayList<>();
        for (MeterPasswordElt psw : getElements()) {
            String owner = psw.get(MeterPasswordElt.FieldEltValue.OWNER);
            // Entries with no owner count as radio keys as well.
            if (!StringUtils.isEmpty(owner) && !"RADIO".equals(owner)) {
                // owned by someone else
                continue;
            }

            String hexValue = StringUtils.trimToNull(psw.get(MeterPasswordElt.FieldEltValue.PASSWORD));

            if (StringUtils.isNotEmpty(hexValue)) {
                try {
                    result.add(HexString.getByteArray(hexValue)); // transform hexa digits (00-FF) into numeric values
                } catch (Exception ignoredHex) {
                    // not hex
                    LOG.trace("cannot parse HEX", ignoredHex);
                }
            }
        }
        return result;
    }

    /**
     * Gets all passwords and keys for IZAR.
     *
     * @return a <code>Map</code> containing a <code>List</code> of keys for every {@link IzarKeyType} key
     */
    public Map<IzarKeyType, List<byte[]>> getSitpKeys() {
        Map<IzarKeyType, List<byte[]>> result = new EnumMap<>(IzarKeyType.class);

        for (MeterPasswordElt psw : getElements()) {
            String role = psw.get(MeterPasswordElt.FieldEltValue.ROLE);
            if (StringUtils.isNotEmpty(role)) {
                IzarKeyType keyType = IzarKeyType.getByKeyRoleName(role);
                String hexValue = StringUtils.trimToNull(psw.get(MeterPasswordElt.FieldEltValue.PASSWORD));
                if (StringUtils.isNotEmpty(hexValue)) {
                    try {
                        // The list is created before parsing, so a key type whose only values are
                        // not hex ends up with an empty list.
                        if (!result.containsKey(keyType)) {
                            result.put(keyType, new ArrayList<>());
                        }
                        List<byte[]> lst = result.get(keyType);
                        lst.add(HexString.getByteArray(hexValue));
                    } catch (Exception ignort) {
                        LOG.trace("cannot parse HEX", ignort);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("MeterPasswords(");
        result.append("elements=").append(getElements()).append(')');
        return result.toString();
    }
}
