package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.listeners.AbstractDeviceModelListener;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.exception.IEnumErrorCode;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.geometry.Pos;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.image.ImageView;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.stage.Window;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Listener that lays an error popup over the stack pane below the control while VALID is false.
 * The popup text follows ERROR_MESSAGE.
 */
public final class ValidityPopupChanger extends AbstractDeviceModelListener<Object> {

	private static final Logger LOG = LoggerFactory.getLogger(ValidityPopupChanger.class);

	private static final int IMAGE_FIT_HEIGHT = 25;

	/** The popup that is poped up. */
	private FlowPane popup;

	private final  BooleanProperty validProperty = new SimpleBooleanProperty(true);
	private final  StringProperty errorTextProperty = new SimpleStringProperty("");

	private final Region control;

	private final StackPane stackPane;

	/**
	 * Instantiates a new {@link ValidityPopupChanger} listener.
	 *
	 * @param control        the control
	 * @param stackPane the stackpane that is used to show the popup on top
	 */
	public ValidityPopupChanger(final Region control, final StackPane stackPane) {
		this.control = control;
		this.stackPane = stackPane;
		// Only these two attributes are registered, and changedParameter handles nothing else.
		super.addFeature(ParameterAttribute.VALID, null);
		super.addFeature(ParameterAttribute.ERROR_MESSAGE, null);
	}

	
	public BooleanProperty getValidProperty() {
		return validProperty;
	}

	
	
	@Override
	public void changedParameter(final IDeviceHandle handle, final IParameter parameter,
			final ParameterAttribute<?> attribute, final Object oldValue, final Object newValue) {

		// All scene graph and property changes run on the UI thread, so the listener may be called
		// from any thread.
		UiThreadUtil.INSTANCE.runInUi(() -> {
		
		if (attribute == ParameterAttribute.VALID) {
			// VALID must carry a non-null Boolean; a null would throw when unboxed below.
			final Boolean newValueBool = (Boolean) newValue;
			validProperty.set(newValueBool);
			
			if (newValueBool) {
				// field is valid
				if (popup != null && stackPane.getChildren().contains(popup)) {
					stackPane.getChildren().remove(popup);
				}
			} else {
				// value is invalid: show the popup
				if (popup == null) {
					// The popup is built once and reused. Its focus listener is attached only at
					// this point.
					popup = createPopup(stackPane, control);
				}
				// Adding a node that is already a child would fail, so the popup is added only
				// when it is absent.
				if (!stackPane.getChildren().contains(popup)) {
					StackPane.setAlignment(popup, Pos.TOP_LEFT);
					stackPane.getChildren().add(popup);
				}
			}
		}
		if (attribute == ParameterAttribute.ERROR_MESSAGE) {
			if (newValue == null) {
				errorTextProperty.set("");
			} else if (newValue instanceof IEnumErrorCode<?>) {
				final IEnumErrorCode<?> enumErrorCode = (IEnumErrorCode<?>) newValue;
				final String errorText = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", enumErrorCode.name());

				// if the error code could not be resolved, then use the name of the error code
				if (StringUtils.isEmpty(errorText)) {
					errorTextProperty.set(enumErrorCode.name());
				} else {
					errorTextProperty.set(errorText);
				}
			}
		}
		});  // run in UI
	}

	/**
	 * Creates the popup.
	 * 
	 * @param stackPane
	 *            the stack pane hosting the popup
	 * @param control
	 *            the control the popup belongs to
	 * @return the Flowpane
	 */
	private FlowPane createPopup(final StackPane stackPane, final Region control) {

		final ImageView imageView = new ImageView(ImageLoader.getImage("status/status-error.png"));
		imageView.setFitHeight(IMAGE_FIT_HEIGHT);
		imageView.setPreserveRatio(true);

		final Label errorLabel = new Label();
		// Binding lets the text change without rebuilding the popup.
		errorLabel.textProperty().bind(errorTextProperty);

		// positioning of the popup always on bottom of the control
		final FlowPane popup = new FlowPane();
		popup.getStyleClass().add("errorMsgPopup");

		// Tracks the control's position and size. For example, layoutY 40 and height 30 put the
		// popup at y 70.
		popup.translateXProperty().bind(control.layoutXProperty());
		popup.translateYProperty().bind(control.layoutYProperty().add(control.heightProperty()));

		popup.setPrefHeight(15);
		popup.setMaxHeight(15);

		popup.setAlignment(Pos.CENTER_LEFT);

		// Clicks pass through the popup to the controls beneath it.
		popup.setMouseTransparent(true);

		popup.getChildren().addAll(imageView, errorLabel);

		final Scene scene = control.getScene();
		// Without a scene or window no focus listener is added, so only VALID changes show or hide
		// the popup.
		if (scene == null) {
			LOG.error("Control {} is not attached to a scene.", control);
		} else {
			final Window window = scene.getWindow();
			if (window == null) {
				LOG.error("Scene {} is not attached into a window.", scene);
			} else {
				// when the control's focus changes --> show or hide popup depending on validity and window focus
				control.focusedProperty()
						.addListener((o, was, is) -> showHidePopup(popup, stackPane, validProperty.get(), is, window.focusedProperty().get()));

			}
		}
		return popup;
	}

	/**
	 * Shows the Issue-popup only if the control and its window are focused and the value is invalid.
	 *
	 * @param popup       the popup to be hidden or show
	 * @param stackPane   the root-stackpane that will be used to lay the popup over
	 * @param valid       the valid
	 * @param focused     the focused
	 * @param windowFocus the window focus
	 */
	private void showHidePopup(final FlowPane popup, final StackPane stackPane, final boolean valid, final boolean focused, final boolean windowFocus) {

		if (!valid && focused && windowFocus) {
			StackPane.setAlignment(popup, Pos.TOP_LEFT);

			// to get on top - we have to remove and add it again
			if (stackPane.getChildren().contains(popup)) {
				stackPane.getChildren().remove(popup);
			}
			stackPane.getChildren().add(popup);
		} else {
			stackPane.getChildren().remove(popup);
		}
	}
	

}
