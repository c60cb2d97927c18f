/*
 * Read side of a step session: typed lookup, lookup with default, presence check.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow;

public interface ISession {
    <T> T getObject(String name, final Class<T> clazz);

    <T> T getObjectOrDefault(String name, T object);

    boolean isSet(String name);
}
