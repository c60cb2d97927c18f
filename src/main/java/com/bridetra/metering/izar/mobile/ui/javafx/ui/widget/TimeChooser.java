/*
 * Lays out an hour/minute time picker as one row: a decrement button, text field and increment
 * button for hours, a fixed spacer, then the same three controls for minutes. Text typed into the
 * fields or stepped by the buttons is turned into a TimePoint in timeProperty once both fields are
 * non-empty, and a time set on that property is written back into the fields. One editable flag
 * locks both fields and all four buttons. Disabling the widget blanks the fields without clearing
 * the held time, and enabling it again redraws that time, or 00:00 when none is set.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.ui.widget;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTimeTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.obfuscation.KeepName;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ListChangeListener;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.control.Button;
import javafx.scene.image.ImageView;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Region;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

@KeepName
public final class TimeChooser extends HBox {
	
	private static final Logger LOG = LoggerFactory.getLogger(TimeChooser.class);
	/**
	 * Applied only to the hours field; the minutes field keeps whatever maximum TouchTimeTextField
	 * gives it by default.
	 */
	private static final int MAX_HOUR = 23;
	private static final int FIELD_WIDTH_MIN = 42;
	private static final int SPACER_SIZE = 30;
	
	/**
	 * Mirrors style classes added to or removed from the widget onto both text fields, so styling
	 * the widget also styles its inputs.
	 */
	private class StyleApplyer implements ListChangeListener<String> {

		@Override
		public void onChanged(final Change<? extends String> change) {
			// JavaFX requires next() before any query on a Change; only this first change step is
			// read.
			change.next();
			
            if (change.wasAdded()) {
                if (LOG.isTraceEnabled()) {
                    final StringBuilder builder = new StringBuilder("Add styles ");
                    for (final String style : change.getAddedSubList()) {
                        builder.append(style).append(", ");
                    }
                    builder.append("to widget");
                    LOG.trace(builder.toString());
                }
                timechooserHoursField.getStyleClass().addAll(change.getAddedSubList());
                timechooserMinutesField.getStyleClass().addAll(change.getAddedSubList());
            } else if (change.wasRemoved()) {
                if (LOG.isTraceEnabled()) {
                    final StringBuilder builder = new StringBuilder("Remove styles ");
                    for (final String style : change.getRemoved()) {
                        builder.append(style).append(", ");
                    }
                    builder.append("from widget");
                    LOG.trace(builder.toString());
                }
                timechooserHoursField.getStyleClass().removeAll(change.getRemoved());
                timechooserMinutesField.getStyleClass().removeAll(change.getRemoved());
            }
			
		}
		
	}
	
	/**
	 * Steps one field by one on each press, wrapping between 0 and the field's maximum.
	 */
	private static final class ButtonListener implements EventHandler<ActionEvent> {

		private final boolean incr;
		private final TouchTimeTextField timetextfield;
		private final int min;
		private final int max;

		public ButtonListener(boolean incr, TouchTimeTextField timetextfield) {
			this.incr = incr;
			this.min = 0;
			this.timetextfield = timetextfield;
			// The maximum is read once here, so a later setMaxnumber on the field is not seen; the
			// constructor therefore sets the hours maximum before creating the hour listeners.
			this.max = timetextfield.getMaxnumber();
		}

		@Override
		public void handle(ActionEvent event) {
			// Increase or decrease minute resp. hour on button push within the field
			// max and min values, wrapping around at the bounds

			int oldInt = StringUtils.isEmpty(timetextfield.getText()) ? (incr ? max : min) : Integer.parseInt(timetextfield.getText());
			int newInt;

			// An empty field starts from max when counting up and from 0 when counting down, so
			// the first press shows 0 (up) or max (down).
			if (incr) {
				newInt = oldInt + 1;
				// Example for hours (max 23): "23" plus one gives 24, which is above 23, so it
				// wraps to 0; "0" minus one gives -1 and wraps to 23.
				if (newInt > max) {
					newInt = min;
				}
			} else {
				newInt = oldInt - 1;
				if (newInt < min) {
					newInt = max;
				}
			}

			// Setting the text fires the field's text listener, which rebuilds timeProperty from
			// both fields.
			timetextfield.setText(Integer.toString(newInt));
		}

	}
	
	private final TouchTimeTextField timechooserHoursField = new TouchTimeTextField(false);
	private final TouchTimeTextField timechooserMinutesField = new TouchTimeTextField(false);

	private final Button timechooserIncrHoursButton;
	private final Button timechooserDecrHoursButton;
	private final Button timechooserIncrMinutesButton;
	private final Button timechooserDecrMinutesButton;
	
	private final Region timeChooseSpacer = new Region();
	
	/**
	 * Single switch for user input: false disables all four buttons and makes both fields
	 * read-only through the bindings in the constructor.
	 */
	private final BooleanProperty editableProperty;
	
	/**
	 * Holds the chosen time; seconds are always 0 when it is built from the fields.
	 */
	private final SimpleObjectProperty<TimePoint> timeProperty;
	
	public TouchTimeTextField getTimechooserHoursField() {
		return timechooserHoursField;
	}

	public TouchTimeTextField getTimechooserMinutesField() {
		return timechooserMinutesField;
	}

	public TimeChooser() {
		super();
		this.editableProperty = new SimpleBooleanProperty(true);
		this.setId("timechooser");
		
		timechooserIncrHoursButton = getIncreaseDecreaseButton(true);
		timechooserIncrHoursButton.setId("timechooserIncrHoursButton");
		timechooserDecrHoursButton = getIncreaseDecreaseButton(false);
		timechooserDecrHoursButton.setId("timechooserDecrHoursButton");
		timechooserIncrMinutesButton = getIncreaseDecreaseButton(true);
		timechooserIncrMinutesButton.setId("timechooserIncrMinutesButton");
		timechooserDecrMinutesButton = getIncreaseDecreaseButton(false);
		timechooserDecrMinutesButton.setId("timechooserDecrMinutesButton");

		// With both fields blank, the text listeners leave timeProperty unset until the user fills
		// in both.
		timechooserMinutesField.setText("");
		timechooserHoursField.setText("");
		
		timechooserHoursField.setPrefWidth(FIELD_WIDTH_MIN);
		timechooserHoursField.setMinWidth(FIELD_WIDTH_MIN);
		timechooserMinutesField.setPrefWidth(FIELD_WIDTH_MIN);
		timechooserMinutesField.setMinWidth(FIELD_WIDTH_MIN);
		
		timeChooseSpacer.setMaxHeight(SPACER_SIZE);
		timeChooseSpacer.setMinHeight(SPACER_SIZE);
		timeChooseSpacer.setPrefHeight(SPACER_SIZE);
		timeChooseSpacer.setMaxWidth(SPACER_SIZE);
		timeChooseSpacer.setMinWidth(SPACER_SIZE);
		timeChooseSpacer.setPrefWidth(SPACER_SIZE);
		
		// Child order sets the on-screen order: hour controls, spacer, minute controls, each as
		// minus button, field, plus button.
		this.getChildren().addAll(timechooserDecrHoursButton, timechooserHoursField, timechooserIncrHoursButton, timeChooseSpacer,
				timechooserDecrMinutesButton, timechooserMinutesField, timechooserIncrMinutesButton);
		
		timeProperty = new SimpleObjectProperty<TimePoint>();
		
		timeProperty.addListener(
			(ObservableValue<? extends TimePoint> observable, TimePoint oldValue, TimePoint newValue) -> {
				// While the fields are disabled the new time is kept but not shown; the disable
				// listener redraws it on re-enable.
				if(!timechooserHoursField.disableProperty().get() && !timechooserMinutesField.disableProperty().get()){
					timechooserHoursField.setText(StringUtils.dateTimeNumberZeroPadding(newValue.getHour()));
					timechooserMinutesField.setText(StringUtils.dateTimeNumberZeroPadding(newValue.getMinute()));
				}
			}
		);
		
		// These properties are bound, so setting disable on the buttons or editable on the fields
		// directly would throw; change editableProperty instead.
		timechooserIncrHoursButton.disableProperty().bind(editableProperty.not());
		timechooserDecrHoursButton.disableProperty().bind(editableProperty.not());
		timechooserIncrMinutesButton.disableProperty().bind(editableProperty.not());
		timechooserDecrMinutesButton.disableProperty().bind(editableProperty.not());
		timechooserHoursField.editableProperty().bind(editableProperty);
		timechooserMinutesField.editableProperty().bind(editableProperty);
		
		setFocusedPropertyforFields(timechooserHoursField);
		setFocusedPropertyforFields(timechooserMinutesField);
		
		disableProperty().addListener(new ChangeListener<Boolean>() {
			@Override
			public void changed(ObservableValue<? extends Boolean> observable, Boolean oldValue, Boolean newValue) {
				if (newValue == true) {
					setDisableFields(true);
					// Blanking the fields does not reset timeProperty, because the text listener
					// only builds a time when both fields are non-empty.
					timechooserHoursField.setText("");
					timechooserMinutesField.setText("");
				}else{
					setDisableFields(false);
					final TimePoint timestamp;
					
					// With no time set, 00:00 is shown; when enabling, the stored time is copied
					// with seconds set to 0.
					if(timeProperty.get() == null){
						timestamp = new TimePoint(0, 0, 0);
					}else{
						timestamp = new TimePoint(timeProperty.get().getHour(), timeProperty.get().getMinute(), 0);
					}
					
					timechooserHoursField.setText(StringUtils.dateTimeNumberZeroPadding(timestamp.getHour()));
					timechooserMinutesField.setText(StringUtils.dateTimeNumberZeroPadding(timestamp.getMinute()));
				}
			}
			private void setDisableFields(Boolean newValue) {
				timechooserHoursField.setDisable(newValue);
				timechooserMinutesField.setDisable(newValue);
			}
		} );
		
		timechooserHoursField.visibleProperty().bind(this.visibleProperty());
		timechooserMinutesField.visibleProperty().bind(this.visibleProperty());
		
		// Must run before the hour ButtonListeners are created below, since they read the maximum
		// in their constructor.
		timechooserHoursField.setMaxnumber(MAX_HOUR);
		bindTextProperty(timechooserHoursField);
		bindTextProperty(timechooserMinutesField);
		
		timechooserIncrHoursButton.setOnAction(new ButtonListener(true,timechooserHoursField));
		timechooserDecrHoursButton.setOnAction(new ButtonListener(false,timechooserHoursField));
		timechooserIncrMinutesButton.setOnAction(new ButtonListener(true, timechooserMinutesField));
		timechooserDecrMinutesButton.setOnAction(new ButtonListener(false, timechooserMinutesField));
		
		this.getStyleClass().addListener(new StyleApplyer());
	}

	/**
	 * @param uniqueId id of this widget, also used as prefix for the child ids
	 */
	public TimeChooser(String uniqueId) {
		// Overrides the default ids set by the no-argument constructor; the two fields get ids
		// only in this constructor.
		this();
		setId(uniqueId);
		timechooserHoursField.setId(uniqueId + "_hoursField");
		timechooserMinutesField.setId(uniqueId + "_minutesField");
		timechooserIncrHoursButton.setId(uniqueId + "_incrHoursButton");
		timechooserDecrHoursButton.setId(uniqueId + "_decrHoursButton");
		timechooserIncrMinutesButton.setId(uniqueId + "_incrMinutesButton");
		timechooserDecrMinutesButton.setId(uniqueId + "_decrMinutesButton");
	}

	/**
	 * On each focus change, selects the whole field text if the field is focused and holds text,
	 * so typing replaces the value.
	 */
	private void setFocusedPropertyforFields(TouchTimeTextField field) {
		field.focusedProperty().addListener((final ObservableValue<? extends Boolean> observable,
				final Boolean oldValue, final Boolean newValue) -> {
			// The check runs later on the UI thread and reads the field's focus and text at that
			// time rather than the listener's newValue.
			ServicesImpl.INSTANCE.getUiThreadService().runLater(() -> {
				if (field.isFocused() && StringUtils.isNotEmpty(field.getText())) {
					field.selectAll();
				}
			});
		});
	}

	/**
	 * A change in either field rebuilds the whole time from both; for example hours "7" and
	 * minutes "5" set TimePoint(7, 5, 0), while any empty field leaves timeProperty untouched.
	 */
	private void bindTextProperty(TouchTimeTextField field) {
		field.textProperty().addListener(
			(ObservableValue<? extends String> observable, String oldText, String newText) -> {
				if(!timechooserHoursField.getText().equals("") && !timechooserMinutesField.getText().equals("")){
					TimePoint timestamp = new TimePoint(Integer.parseInt(timechooserHoursField.getText()),
							Integer.parseInt(timechooserMinutesField.getText()), 0);
					timeProperty.set(timestamp);
				}
			});
	}

	public ObjectProperty<TimePoint> timeProperty(){
		return timeProperty;
	}
	
	public BooleanProperty editableProperty() {
		return editableProperty;
	}
	
	/**
	 * JavaFX first copies the given property's value into timeProperty, so the fields show the
	 * external time right away.
	 */
	public void bindBidirectional(ObjectProperty<TimePoint> valueProperty) {
		timeProperty.bindBidirectional(valueProperty);
	}
	
	/**
	 * Builds a fixed 25x25 button with an 18x18 up or down image turned 90 degrees; no action is
	 * attached here.
	 */
	private TouchButton getIncreaseDecreaseButton(final boolean increase) {
		TouchButton button = new TouchButton();
		button.setMaxHeight(25.0);
		button.setMinHeight(25.0);
		button.setPrefHeight(25.0);
		button.setMinWidth(25.0);
		button.setMaxWidth(25.0);
		button.setPrefWidth(25.0);
		button.setMnemonicParsing(false);
		final ImageView imageView = new ImageView();
		imageView.setFitHeight(18.0);
		imageView.setFitWidth(18.0);
		imageView.setRotate(90.0);
		imageView.setPickOnBounds(true);
		if (increase) {
			imageView.setImage(ImageLoader.getImage("/notification/up.png"));
		} else {
			imageView.setImage(ImageLoader.getImage("/notification/down.png"));
		}
		button.setGraphic(imageView);
		return button;
	}
	
}
