/*
 * Contract for a tab that loads from and saves to an entity of type T and reports whether it is
 * valid and saved.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;

public abstract interface IConfigTab<T> extends ITabElement {

	public abstract void load(T entity);

	public abstract void save(T entity);

	public abstract boolean isValid();

	public abstract boolean isSaved();

}
