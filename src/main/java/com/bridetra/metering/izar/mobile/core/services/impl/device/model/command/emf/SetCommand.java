/*
 * Thin subclass of EMF's SetCommand that adds no behaviour; execution, undo and redo come from the
 * EMF base class.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.model.command.emf;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;

/**
 * Sets the value of a feature of a device model object, undoable in the editing domain of the
 * model (EMF's set command).
 */
public class SetCommand extends org.eclipse.emf.edit.command.SetCommand {

	/**
	 * @param domain the editing domain of the model
	 * @param owner the object whose feature is set
	 * @param feature the feature
	 * @param value the new value
	 */
	public SetCommand(final EditingDomain domain, final EObject owner, final EStructuralFeature feature,
			final Object value) {
		// All arguments are handed to EMF unchanged; the model changes only when the command is
		// executed.
		super(domain, owner, feature, value);
	}
}
