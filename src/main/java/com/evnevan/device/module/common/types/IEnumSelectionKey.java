/*
 * getKey joins getContext and getName with the SEPARATOR of ISelectionKey, so renaming an enum or
 * a constant changes the key under which its bundle text is found.
 */
package com.evnevan.device.module.common.types;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.ISelectionKey;

import java.util.ArrayList;
import java.util.List;

/**
 * An enum whose constants are the choices of a selection parameter: each constant is the selection key
 * "EnumName__CONSTANT" (its enum's simple name as context, the constant's name as name, no arguments), the key its
 * text has in the configuration bundle.
 */
public interface IEnumSelectionKey extends ISelectionKey {

    @Override
    default String getContext() {
        // Uses getDeclaringClass rather than getClass, so a constant with its own class body still
        // reports its enum's name. The cast throws ClassCastException for an implementor that is
        // not an enum.
        return ((Enum<?>) this).getDeclaringClass().getSimpleName();
    }

    @Override
    default String getName() {
        return ((Enum<?>) this).name();
    }

    @Override
    default String getKey() {
        return getContext() + SEPARATOR + getName();
    }

    @Override
    default List<String> getArgs() {
        // A new list on each call, so a caller's changes never reach other keys.
        return new ArrayList<>();
    }
}
