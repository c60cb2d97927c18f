/*
 * Builds one immutable string key from a context, an optional name and optional arguments, and
 * bases equality, hashing and toString on that key alone. Subclasses pass their simple class name
 * as the context. The constructor first validates the parts through checkConstraints, then joins
 * them: "__" goes between context, name and the argument block, and '_' goes between arguments. A
 * final check rejects any key that has neither a non-blank name nor at least one non-blank
 * argument.
 */
package com.evnevan.device.module.common.types;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.ISelectionKey;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import thirdparty.org.apache.commons.lang3.StringUtils;

public abstract class AbstractSelectionKey implements ISelectionKey {

    private final String context;
    private final String name;
    /**
     * Unmodifiable view over the constructor's varargs; getArgs hands out copies, never this list.
     */
    private final List<String> args;
    /**
     * Computed once in the constructor and never changed; it is the only input to equals and
     * hashCode.
     */
    private final String key;

    /**
     * Constructor
     *
     * @param context
     *            The context of this Key (for constants e.g.
     *            SelectableDataRecord.class.getSimpleName()
     * @param name
     *            The name of this selection key
     * @param args
     *            possible optional arguments
     */
    protected AbstractSelectionKey(final String context, final String name,
            final String... args) {
        super();
        this.context = context;
        this.name = name;
        this.args = Collections.unmodifiableList(Arrays.asList(args));
        // Runs before the key is built, so the context.length() call below always sees a non-blank
        // context.
        checkConstraints();

        final int nameLength = this.name == null ? 0 : this.name.length();
        final StringBuilder keyBuilder = new StringBuilder(
                context.length() + nameLength + 10);
        keyBuilder.append(context);
        // A blank name adds nothing, so the key keeps only the context. Example: context
        // "SelectableDataRecord" with name "Total" gives "SelectableDataRecord__Total".
        if (StringUtils.isNotBlank(this.name)) {
            if (keyBuilder.length() > 0) {
                keyBuilder.append("__");
            }
            keyBuilder.append(this.name);
        }

        boolean allArgsBlank = true;
        if (!this.args.isEmpty()) {
            // Adds "__" only when the builder does not already end with it. Example:
            // PulseWeight(10, 1) has a blank name and gives "PulseWeight__10_1".
            if (keyBuilder.length() > 0
                    && !keyBuilder.toString().endsWith("__")) {
                keyBuilder.append("__");
            }

            for (final Iterator<String> iterator = this.args.iterator(); iterator
                    .hasNext();) {
                final String argument = iterator.next();
                // Stays true only if every argument is blank or null.
                allArgsBlank &= StringUtils.isBlank(argument);
                keyBuilder.append(argument);
                if (iterator.hasNext()) {
                    keyBuilder.append('_');
                }
            }
        }

        // checkConstraints accepts a blank name when args are non-empty; this check also rejects
        // the case where all of those args are blank, e.g. name "" with args {" ", ""}.
        if (!StringUtils.isNotBlank(this.name) && allArgsBlank) {
            throw new IllegalArgumentException(
                    "Name or arguments must be set and not blank");
        }

        key = keyBuilder.toString();
    }

    private void checkConstraints() {
        if (StringUtils.isBlank(context)) {
            throw new IllegalArgumentException(
                    "Context must be set and not blank");
        }

        // Rejects a blank name with no args early, before any key text is built.
        if (!StringUtils.isNotBlank(name) && args.isEmpty()) {
            throw new IllegalArgumentException(
                    "Name or arguments must be set and not blank");
        }
    }

    @Override
    public final String getContext() {
        return context;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final List<String> getArgs() {
        // Returns a fresh copy, so changes made by the caller never reach this key.
        return new ArrayList<>(args);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.bridetra.metering.izar.module.common.api.v1r0.bean.
     * ISelectionKey#getKey()
     */
    @Override
    public final String getKey() {
        return key;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Hashing only the key keeps hashCode consistent with equals, which also compares only the
        // key.
        result = prime * result + ((key == null) ? 0 : key.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        final boolean result;
        if (this == obj) {
            result = true;
        } else if (obj == null) {
            result = false;
        } else if (getClass() != obj.getClass()) {
            result = false;
        } else {
            final AbstractSelectionKey other = (AbstractSelectionKey) obj;
            if (key == null) {
                if (other.key != null) {
                    return false;
                }
            } else if (!key.equals(other.key)) {
                return false;
            }
            result = true;
        }
        return result;
    }

    /**
     * Check if this object equals any in the ObjectArray
     *
     * @param candidates
     *            Objects to check against
     * @return true if the SelectionKey equals any of the given objects
     */
    public boolean equalsAny(final Object... candidates) {
        boolean result = false;
        // An empty candidate array returns false; null entries never match.
        for (final Object object : candidates) {
            if (this.equals(object)) {
                result = true;
                break;
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return getKey();
    }
}
