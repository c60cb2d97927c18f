package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.listeners.AbstractDeviceModelListener;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;

import javafx.scene.Node;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * This listener changes the definition depending on the parameters {@link ParameterAttribute}.
 * </p>
 */
public final class BooleanStyleChanger extends AbstractDeviceModelListener<StyleDefinition> {

	/**
	 * Set a boolean-feature to this listener.
	 * @param attribute
	 * @param styleTrue is the css-style-class which will be assigned to the node in the case the value is set to true
	 * @param styleFalse is the css-style-class which will be assigned to the node in the case the value is set to false
	 * @param controlItems to which a listener is to be assigned
	 */
	public void addFeature(ParameterAttribute<?> attribute, String styleTrue, String styleFalse, Node... controlItems) {
		// Wraps both style names and the nodes into one definition, keyed by the attribute.
		super.addFeature(attribute, new StyleDefinition(styleTrue, styleFalse, controlItems));
	}

	/**
	 * This method gets either the {@link Boolean#TRUE} or {@link Boolean#FALSE} Value out of the newValue attribute.<br>
	 * The controlItem property will be changed in his style-class depending on the value.
	 * 
	 * @see com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.listeners.AbstractDeviceModelListener#changedParameter(com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle,
	 *      com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter, com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute,
	 *      java.lang.Object, java.lang.Object)
	 */
	@Override
	public void changedParameter(final IDeviceHandle handle, final IParameter parameter, final ParameterAttribute<?> attribute, final Object oldValue,
	                             final Object newValue) {
		// Style classes of scene nodes are changed, so the work is marshalled to the UI thread.
		UiThreadUtil.INSTANCE.runInUi(new Runnable() {
			@Override
			public void run() {
				// Attributes with no registered definition are ignored.
				final StyleDefinition definition = getFeature(attribute);
				if (definition != null) {
					if (definition.getControlItems() == null) {
						return;
					}
					
					// Null nodes are skipped. newValue must be a non-null Boolean; the cast and
					// unboxing below throw otherwise.
					for (Node controlItem : definition.getControlItems()) {
						if (controlItem == null) {
							continue;
						}
						/* consider the new boolean-value */
						if ((Boolean) newValue) {
							/* remove the style which must not be there */
							if (StringUtils.isNotBlank(definition.getStyleFalse())) {
								// remove drops only one occurrence, and add below appends on every
								// event, so repeated true events stack duplicates. Looping until
								// remove returns false clears them all: ["a","x","x"] becomes
								// ["a"] after two passes.
								while (controlItem.getStyleClass().remove(definition.getStyleFalse())) {
									/* do nothing - needed to have several engagements in style-list */
								}
							}
							/* add the style which this value request */
							if (StringUtils.isNotBlank(definition.getStyleTrue())) {
								// Added without a presence check; the opposite branch strips every
								// copy again.
								controlItem.getStyleClass().add(definition.getStyleTrue());
							}
						} else {
							/* remove the style which must not be there */
							if (StringUtils.isNotBlank(definition.getStyleTrue())) {
								while (controlItem.getStyleClass().remove(definition.getStyleTrue())) {
									/* do nothing - needed to have several engagements in style-list */
								}
							}
							/* add the style which this value request */
							if (StringUtils.isNotBlank(definition.getStyleFalse())) {
								// Same rule as the true branch: appended each time, removed
								// completely by the loop on the next true value.
								controlItem.getStyleClass().add(definition.getStyleFalse());
							}
						}
					}
				}
			}
		});
	}

}
