/*
 * Combo box that is valid only while an item is selected, kept in sync by a binding to the
 * selection.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

@KeepClassMemberNames
@KeepName
public class IzarComboBoxRequiredSelection<T> extends IzarComboBox<T>
{
    public IzarComboBoxRequiredSelection()
    {
        // Clearing the selection makes the box invalid at once.
        validProperty().bind(selectedItemProperty().isNotNull());
    }
}
