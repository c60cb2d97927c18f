package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.parameter.util;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.bean.AbstractParameterValueBean;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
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

/**
 * Util class for parameters views.
 */
public final class ParameterControlUtil {

	/** the logger */
	private static final Logger LOG = LoggerFactory.getLogger(ParameterControlUtil.class);
	
	/** image fit height */
	private static final int IMAGE_FIT_HEIGHT = 25;
	

	/** the only instance */
	public final static ParameterControlUtil INSTANCE = new ParameterControlUtil();

	/** Private constructor to avoid instantiation. */
	private ParameterControlUtil() {
	}

	/**
	 * Registers the control for changes on its validity property.
	 * 
	 * @param control
	 *            The control.
	 * @param bean
	 *            The corresponding bean
	 * @param stackPane
	 *            The corresponding pane.
	 */
	public void addValidityListener(final Region control, final AbstractParameterValueBean bean,
			final StackPane stackPane) {
		// Only the validity listener is registered here; the popup and its focus listener are
		// built lazily on the first validity change.
		bean.getValidProperty().addListener(new ValidityListener(control, bean, stackPane));
	}

	/**
	 * @param control
	 *            The control for which the pop-up should be generated.
	 * @param bean
	 *            The bean
	 * @return The popup.
	 */
	private FlowPane createPopup(final Region control, final AbstractParameterValueBean bean) {
		ImageView imageView = new ImageView(ImageLoader.getImage("status/status-error.png"));
		imageView.setFitHeight(IMAGE_FIT_HEIGHT);
		imageView.setPreserveRatio(true);
		// Create the label
		Label label = new Label();
		label.setText(bean.getErrorMessageProperty().get());
		label.textProperty().bind(bean.getErrorMessageProperty());
		label.setWrapText(true);
		// Pinning min, max and preferred width to the control's width makes the wrapped error text
		// break exactly at the control's edge.
		label.maxWidthProperty().bind(control.widthProperty());
		label.minWidthProperty().bind(control.widthProperty());
		label.prefWidthProperty().bind(control.widthProperty());
		label.setGraphic(imageView);

		// Create the popup
		FlowPane flowPane = new FlowPane();
		flowPane.setMouseTransparent(true); // must be true so that the mouse can fall through the flow pane
		// The popup sits directly below the control. For example, a control at layoutY 40 with
		// height 30 puts the popup top at 70. The offset counts from the top-left because of the
		// alignment set when it is added.
		flowPane.translateXProperty().bind(control.layoutXProperty());
		flowPane.translateYProperty().bind(control.layoutYProperty().add(control.heightProperty()));
		flowPane.maxWidthProperty().bind(control.widthProperty());
		flowPane.minWidthProperty().bind(control.widthProperty());
		flowPane.prefWidthProperty().bind(control.widthProperty());
		// Preferred and maximum height follow the label, so the popup grows with each wrapped line
		// of the message.
		flowPane.prefHeightProperty().bind(label.heightProperty());
		flowPane.maxHeightProperty().bind(label.heightProperty());
		flowPane.getStyleClass().add("errorMsgPopup");
		flowPane.getChildren().addAll(label);
		return flowPane;
	}

	/**
	 * Add change listener on focus property of the control to show the error pop up
	 * 
	 * @param popup
	 *            The pop up
	 * @param control
	 *            The control
	 * @param stackPane
	 *            The stackPane in which the popup is inserted
	 * @param bean
	 *            bean binded to the control
	 */
	private void addFocusLostListenerForPopUp(final FlowPane popup, final Region control, final StackPane stackPane,
		final AbstractParameterValueBean bean) {
		// The focus listener is attached only if the control already has a scene and a window when
		// validity first changes. Otherwise it is only logged, and the popup then reacts to
		// validity changes alone.
		Scene scene = control.getScene();
		if (scene == null) {
			LOG.error("Control {}  is not attached to a scene.", control);
		} else {
			Window window = scene.getWindow();
			if (window == null) {
				LOG.error("Scene {} is not attached into a window. ", scene);
			} else {
				control.focusedProperty().addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
					final boolean valid = bean.getValidProperty().get();
					// Window focus is read when the event fires, from the window captured at
					// registration.
					final boolean windowFocused = window.focusedProperty().get();
					checkErrorPopUpStatus(valid, windowFocused, newValue, stackPane, popup);
				});
			}
		}
	}
	

	/**
	 * Remove or add error popup depending on:
	 * <ul>
	 * <li>control validity</li>
	 * <li>window focus</li>
	 * <li>control focus</li>
	 * </ul>
	 * 
	 * @param valid
	 *            true if the parent control value is valid
	 * @param windowFocused
	 *            true if the window is focused
	 * @param controlFocused
	 *            True if the control is focused
	 * @param stackPane
	 *            the stack pane
	 * @param popup
	 *            the popup pane
	 */
	private void checkErrorPopUpStatus(final boolean valid, final boolean windowFocused, final boolean controlFocused,
			final StackPane stackPane, final FlowPane popup) {
		// Removing first keeps the popup in the stack pane at most once, and re-adding puts it
		// last so it is drawn above the other children.
		if (stackPane.getChildren().contains(popup)) {
			stackPane.getChildren().remove(popup);
		}
		// The popup is shown only while the value is invalid and both the control and its window
		// have focus.
		if (!valid && controlFocused && windowFocused) {
			StackPane.setAlignment(popup, Pos.TOP_LEFT);
			stackPane.getChildren().add(popup);
		}
	}

	/**
	 * The class defines the handler for the validity property of the bean.
	 */
	private class ValidityListener implements ChangeListener<Boolean> {

		/** The popup */
		private FlowPane popup;

		/** The control. */
		private final Region control;

		/** The bean */
		private final AbstractParameterValueBean bean;

		/** The stackPane. */
		private final StackPane stackPane;

		/**
		 * Creates a new instance.
		 * 
		 * @param control
		 *            The corresponding control.
		 * @param bean
		 *            The bean
		 * @param stackPane
		 *            The corresponding pane.
		 */
		public ValidityListener(final Region control, final AbstractParameterValueBean bean,
				final StackPane stackPane) {
			super();
			this.control = control;
			this.bean = bean;
			this.stackPane = stackPane;
		}

		@Override
		public void changed(final ObservableValue<? extends Boolean> observable, final Boolean oldValue,
				final Boolean newValue) {

			// Create the popup on first change
			if (popup == null) {
				// Creating the popup once per listener also means the focus listener is added only
				// once, however often validity flips.
				popup = createPopup(control, bean);
				addFocusLostListenerForPopUp(popup, control, stackPane, bean);
			}
			// Window focus is passed as true on this path. The control's parent must be non-null
			// here, and focus on either the control or its parent counts.
			ParameterControlUtil.this.checkErrorPopUpStatus(newValue, true,
					control.focusedProperty().or(control.getParent().focusedProperty()).get(), stackPane, popup);
		}
	}
}
