/*
 * Model element carrying a translation key; operations, tabs and sub groups extend it to get one.
 */
package com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api;

import org.eclipse.emf.ecore.EObject;

/**
 * Model object 'Translateable': an element shown under a translated text.
 */
public interface ITranslateable extends EObject {

    String getTranslationKey();

    void setTranslationKey(String value);
}
