/*
 * Adds clearing, removing a single key and storing values to the session view.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow;

public interface ISessionWritable extends ISession {
    void clear();

    void unSet(String name);

    <T> void setObject(String name, T object);
}
