/*
 * Edits one scheduling timer entity in a JavaFX form loaded from FXML, as either a repeating
 * interval (a unit plus a count) or a time point built from month, day of month, weekday, hour and
 * minute. The constructor fills the combos and wires listeners. Changing the timer type runs
 * checkDisable, which swaps which controls are enabled. Changing the interval unit refills the
 * count choices. Any time-point change runs manageTimePoint, which validates and sets the save
 * button, then manageLocalDateTime, which previews the UTC selection as a local date and time.
 * fillEntity pushes an entity into the controls and save writes them back. findReferenceFor lists
 * the FTP imports and exports that use the timer.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpControlImportEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpControlImportsEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpPackageExportEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.FtpPackageExportsEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.IEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SchedulingTimerEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SchedulingTimersEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumIntervalType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.enums.EnumTimerType;
import com.bridetra.metering.izar.com.lib.ti2.asn1.telegram.ITertiaryTelegram;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationText;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.DateTimeUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.utils.IntegerWrapper;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter.ImpExpStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter.IntegerStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter.MonthStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.stringconverter.WeekDayStringConverter;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.StringConverterEnum;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.TimeChooser;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.io.IOException;
import java.io.InputStream;
import java.time.DateTimeException;
import java.time.DayOfWeek;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoField;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.DatePicker;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@KeepClassMemberNames
@KeepName
public class TimerWidget extends AbstractEntityWidget<SchedulingTimerEntity> {

	private static final Logger LOG = LoggerFactory.getLogger(TimerWidget.class);

	/**
	 * Count choices per interval unit. The intervalType listener copies one of these arrays into
	 * intervalValue and preselects its first entry, so picking MINUTES leaves 5 selected.
	 */
	private static final Integer[] INTERVAL_VALUES_MONTHS = new Integer[] { 1, 2, 3, 4, 6 };
	private static final Integer[] INTERVAL_VALUES_DAYS = new Integer[] { 1, 2, 3, 4, 5, 7, 10, 15 };
	private static final Integer[] INTERVAL_VALUES_HOURS = new Integer[] { 1, 2, 3, 4, 6, 12 };
	private static final Integer[] INTERVAL_VALUES_MINUTES = new Integer[] { 5, 6, 10, 12, 15, 20, 30 };

	/**
	 * Wraps null, so selecting it puts a time-point combo on its "no value" choice; getSelection
	 * then reads null for it.
	 */
	private static final IntegerWrapper VALUE_NONE = new IntegerWrapper(null);

	@FXML
	private VBox container;

	@FXML
	private TouchTextField timerIndex;

	@FXML
	private ConfigurationText timerMonthLabel;

	@FXML
	private IzarComboBox<IntegerWrapper> timerMonth;

	@FXML
	private ConfigurationText timerDayInMonthLabel;

	@FXML
	private IzarComboBox<IntegerWrapper> timerDayInMonth;

	@FXML
	private ConfigurationText timerDayInWeekLabel;

	@FXML
	private IzarComboBox<IntegerWrapper> timerDayInWeek;

	@FXML
	private ConfigurationText timerHourLabel;

	@FXML
	private IzarComboBox<IntegerWrapper> timerHour;

	@FXML
	private ConfigurationText timerMinLabel;

	@FXML
	private IzarComboBox<IntegerWrapper> timerMin;

	@FXML
	private IzarComboBox<EnumTimerType> timerType;

	@FXML
	private IzarComboBox<EnumIntervalType> intervalType;

	@FXML
	private IzarComboBox<Integer> intervalValue;

	@FXML
	private DatePicker localDate;

	@FXML
	private TimeChooser localTime;

	public TimerWidget() {

		// The FXML load must come before everything below, because it injects the @FXML fields
		// this constructor uses. An IOException is only logged, and construction goes on.
		FXMLLoader loader = new FXMLLoader();
		ResourceBundle i18nResource = new I18nManager.ResourceBundleProperties(
				I18nManager.INSTANCE.getPropertiesForPrefix("/i18n/mobile/configuration/configuration"));
		loader.setResources(i18nResource);
		loader.setController(this);
		loader.setRoot(this);

		try (InputStream fxmlStream = getClass()
				.getResourceAsStream("/fxml/configuration/config/asn1/v1r0/subWidgets/timerWidget.fxml")) {
			loader.load(fxmlStream);
		} catch (IOException e) {
			LOG.error("Cannot load fxml.", e);
		}

		// The buttons from the superclass are appended after the FXML content; later code enables
		// or disables the save button through getSave.
		container.getChildren().add(super.loadButtons());

		Locale locale = I18nManager.INSTANCE.getLocale();
		// Labels use the JDK's localized chrono field names. The hour and minute labels get the
		// UTC suffix because those combos hold UTC values, and manageLocalDateTime converts them
		// to local time for the preview.
		timerMonthLabel.setText(ChronoField.MONTH_OF_YEAR.getDisplayName(locale));
		timerDayInMonthLabel.setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
				EnumRdcLangData.TIMER_DAY_OF_MONTH));
		timerDayInWeekLabel.setText(ChronoField.DAY_OF_WEEK.getDisplayName(locale));
		timerHourLabel.setText(new StringBuilder(ChronoField.HOUR_OF_DAY.getDisplayName(locale))
				.append(" ").append(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
						EnumRdcLangData.TIMER_UTC_0))
				.toString());
		timerMinLabel
				.setText(new StringBuilder(ChronoField.MINUTE_OF_HOUR.getDisplayName(locale)).append(" ")
						.append(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
								EnumRdcLangData.TIMER_UTC_0))
						.toString());

		timerType.getItems().setAll(EnumTimerType.values());
		timerType.setConverter(StringConverterEnum.getConverter());
		// INTERVAL is selected before the timerType listener is added at the line below, so
		// checkDisable does not run here; clear and fillEntity call it explicitly.
		timerType.select(EnumTimerType.INTERVAL);

		// Each unit change replaces the whole count list and selects index 0, so the selected
		// count always belongs to the current unit. For an unlisted unit the list stays empty.
		intervalType.selectedItemProperty().addListener((value, oldValue, newValue) -> {
			if (newValue != null) {
				intervalValue.getItems().clear();
				switch (newValue) {
				case MONTHS:
					intervalValue.getItems().setAll(Arrays.asList(INTERVAL_VALUES_MONTHS));
					break;
				case DAYS:
					intervalValue.getItems().setAll(Arrays.asList(INTERVAL_VALUES_DAYS));
					break;
				case HOURS:
					intervalValue.getItems().setAll(Arrays.asList(INTERVAL_VALUES_HOURS));
					break;
				case MINUTES:
					intervalValue.getItems().setAll(Arrays.asList(INTERVAL_VALUES_MINUTES));
					break;
				default:
					break;
				}
				intervalValue.selectIndex(0);
			}
		});
		// The items are set after the listener is added, and nothing is selected, so intervalValue
		// stays empty until a unit is chosen.
		intervalType.getItems().setAll(EnumIntervalType.values());
		intervalType.setConverter(StringConverterEnum.getConverter());

		timerType.selectedItemProperty().addListener((value, oldValue, newValue) -> {
			checkDisable(newValue == EnumTimerType.INTERVAL);
		});

		IntegerStringConverter stringConverter = new IntegerStringConverter();

		// Each list starts with a null entry (see getIntegerValues). Months run 0 to 11, and
		// weekdays run 0 to 6 with 0 read as Sunday in manageLocalDateTime.
		timerMonth.setConverter(new MonthStringConverter());
		timerMonth.getItems().addAll(getIntegerValues(0, 11));
		timerMonth.setComparator(null);
		timerDayInMonth.setConverter(stringConverter);
		timerDayInMonth.getItems().addAll(getIntegerValues(1, 31));
		timerDayInMonth.setComparator(null);
		timerDayInWeek.setConverter(new WeekDayStringConverter());
		timerDayInWeek.getItems().addAll(getIntegerValues(0, 6));
		timerDayInWeek.setComparator(null);
		timerHour.setConverter(stringConverter);
		timerHour.getItems().addAll(getIntegerValues(0, 23));
		timerHour.setComparator(null);
		timerMin.setConverter(stringConverter);
		timerMin.getItems().addAll(getIntegerValues(0, 59));
		timerMin.setComparator(null);

		// A single listener serves all five time-point combos. Validation runs first and the
		// preview second, so a failed date computation in manageLocalDateTime can still disable
		// save after validation enabled it.
		ChangeListener<IntegerWrapper> changeListener = new ChangeListener<IntegerWrapper>() {
			@Override
			public void changed(ObservableValue<? extends IntegerWrapper> value, IntegerWrapper oldValue,
					IntegerWrapper newValue) {
				manageTimePoint();
				manageLocalDateTime();
			}
		};

		timerMonth.selectedItemProperty().addListener(changeListener);
		timerDayInMonth.selectedItemProperty().addListener(changeListener);
		timerDayInWeek.selectedItemProperty().addListener(changeListener);
		timerHour.selectedItemProperty().addListener(changeListener);
		timerMin.selectedItemProperty().addListener(changeListener);

		// Both date and time controls only display the computed local value and are never edited
		// directly.
		localTime.editableProperty().set(false);
		localDate.disableProperty().set(true);
	}

	/**
	 * With interval true, the interval controls are enabled and the time-point combos are
	 * disabled, reset to "no value" and marked valid, and save is enabled. Otherwise the first
	 * interval unit and count are preselected and the time-point fields are validated.
	 */
	private void checkDisable(boolean interval) {
		timerMonth.setDisable(interval);
		timerDayInMonth.setDisable(interval);
		timerDayInWeek.setDisable(interval);
		timerHour.setDisable(interval);
		timerMin.setDisable(interval);

		intervalType.setDisable(!interval);
		intervalValue.setDisable(!interval);

		if (interval) {
			// These selections fire the shared listener, but its two methods do nothing unless
			// TIMEPOINT is selected.
			timerMonth.select(VALUE_NONE);
			timerDayInMonth.select(VALUE_NONE);
			timerDayInWeek.select(VALUE_NONE);
			timerHour.select(VALUE_NONE);
			timerMin.select(VALUE_NONE);
			localDate.setVisible(false);
			localTime.setDisable(true);
			timerMonth.setValid(true);
			timerDayInMonth.setValid(true);
			timerDayInWeek.setValid(true);
			timerHour.setValid(true);
			timerMin.setValid(true);
			super.getSave().setDisable(false);
		} else {
			intervalType.selectIndex(0);
			intervalValue.selectIndex(0);
			manageTimePoint(interval);
		}
	}

	@Override
	public void clear() {
		timerIndex.clear();
		timerMonth.select(null);
		timerDayInMonth.select(null);
		timerDayInWeek.select(null);
		timerHour.select(null);
		// Index 1 is minute 0, because index 0 holds the null entry.
		timerMin.selectIndex(1);
		// Fires the intervalType listener, which loads the month counts and selects 1.
		intervalType.select(EnumIntervalType.MONTHS);
		timerType.select(EnumTimerType.INTERVAL);
		checkDisable(true);
	}

	@Override
	public void fillEntity(SchedulingTimerEntity entity) {
		timerIndex.setText(entity.getIndex().toString());
		EnumTimerType selectedType = getCurrentEntity().getTimerType();
		timerType.select(selectedType);
		checkDisable(selectedType == EnumTimerType.INTERVAL);
		if (selectedType == EnumTimerType.INTERVAL) {
			intervalType.select(getCurrentEntity().getIntervalType());
			intervalValue.select(getCurrentEntity().getIntervalValue());
		} else if (selectedType == EnumTimerType.TIMEPOINT) {
			Integer month = entity.getExecuteAtMonth();
			timerMonth.select(new IntegerWrapper(month));

			Integer day = entity.getExecuteAtDayInMonth();
			timerDayInMonth.select(new IntegerWrapper(day));

			Integer dayInWeek = entity.getExecuteAtDayInWeek();
			timerDayInWeek.select(new IntegerWrapper(dayInWeek));

			Integer hour = entity.getExecuteAtHour();
			timerHour.select(new IntegerWrapper(hour));

			Integer minute = entity.getExecuteAtMin();
			timerMin.select(new IntegerWrapper(minute));
		}
	}

	@Override
	protected List<String> findReferenceFor(SchedulingTimerEntity entityFrom) {
		List<String> referenceList = new LinkedList<>();

		FtpControlImportsEntity importsEntity = super.getEntitiesWidget().getRootEntity()
				.getFtpControlImportsEntity();

		for (IEntity<ITertiaryTelegram> iEntity : importsEntity.getSubEntities()) {
			FtpControlImportEntity importEntity = (FtpControlImportEntity) iEntity;

			final boolean check4EntityEquals = super.check4EntityEquals(entityFrom, importEntity.getTimer());
			if (check4EntityEquals) {
				final String convert = ImpExpStringConverter.convert(importEntity);
				referenceList.add(convert);
			}
		}

		FtpPackageExportsEntity exportsEntity = super.getEntitiesWidget().getRootEntity()
				.getFtpPackageExportsEntity();

		for (IEntity<ITertiaryTelegram> iEntity : exportsEntity.getSubEntities()) {
			FtpPackageExportEntity exportEntity = (FtpPackageExportEntity) iEntity;

			final boolean check4EntityEquals = super.check4EntityEquals(entityFrom, exportEntity.getTimer());
			if (check4EntityEquals) {
				final String convert = ImpExpStringConverter.convert(exportEntity);
				referenceList.add(convert);
			}
		}

		return referenceList;
	}

	/**
	 * Prepends a null entry so the user can choose "no value". For example, (0, 6) gives eight
	 * items, [null, 0, 1, ..., 6], with min at index 1.
	 */
	private static List<IntegerWrapper> getIntegerValues(int min, int max) {
		List<IntegerWrapper> list = new ArrayList<>();
		list.add(new IntegerWrapper(null));
		for (int i = min; i <= max; i++) {
			list.add(new IntegerWrapper(i));
		}
		return list;
	}

	/**
	 * Returns null for a null combo, for no selection, and for the null entry. Callers treat all
	 * three the same.
	 */
	private static Integer getSelection(IzarComboBox<IntegerWrapper> yearComboBox) {
		return yearComboBox == null ? null
				: yearComboBox.getSelectedItem() == null ? null : yearComboBox.getSelectedItem().getIntegerValue();
	}

	/**
	 * Builds a UTC date-time from the selected fields. An exception from DateTimeUtils marks the
	 * combination as impossible and disables save. The result is then rolled against the current
	 * UTC time: by year when a month is set, else by month when a day is set, and finally to the
	 * chosen weekday if one is set.
	 */
	protected void manageLocalDateTime() {
		EnumTimerType timerTypeF = timerType.selectedItemProperty().getValue();
		// Runs only for time-point timers with a selected minute item; the other four combos read
		// null when nothing is selected.
		if (timerTypeF == EnumTimerType.TIMEPOINT && timerMin.getSelectedItem() != null) {
			Integer min = timerMin.getSelectedItem().getIntegerValue();
			Integer hour = getSelection(timerHour);
			Integer month = getSelection(timerMonth);
			Integer day = getSelection(timerDayInMonth);
			Integer dayWeek = getSelection(timerDayInWeek);

			ZonedDateTime nowUTC = ZonedDateTime.now(ZoneOffset.UTC);
			ZonedDateTime zonedDateTime;
			try {
				zonedDateTime = DateTimeUtils.getUTCDateTime(month, day, hour, min);
			} catch (DateTimeException ex) {
				LOG.info(ex.getMessage());
				getSave().setDisable(true);
				return;
			}
			// This runs after manageTimePoint in the listener, so it decides the final state of
			// the save button.
			getSave().setDisable(false);

			if (month != null) {
				zonedDateTime = DateTimeUtils.rollYear(zonedDateTime, nowUTC);
			} else if (day != null) {
				zonedDateTime = DateTimeUtils.rollMonth(zonedDateTime, nowUTC);
			}

			if (dayWeek != null) {
				// weekday 0 stands for Sunday
				DayOfWeek dayOfWeek = dayWeek == 0 ? DayOfWeek.SUNDAY : DayOfWeek.of(dayWeek);
				zonedDateTime = DateTimeUtils.rollWeekday(zonedDateTime, nowUTC, dayOfWeek);
			}

			// The date is shown only when a day of month or weekday pins it down; the time is
			// shown only when an hour is chosen.
			if ((day == null) && (dayWeek == null)) {
				localDate.setVisible(false);
			} else {
				localDate.setVisible(true);
				localDate.valueProperty().set(DateTimeUtils.convertToLocalDateTime(zonedDateTime).toLocalDate());
			}

			if (hour == null) {
				localTime.disableProperty().set(true);
			} else if (min != null) {
				localTime.disableProperty().set(false);
				LocalTime localTimeSelected = DateTimeUtils.convertToLocalDateTime(zonedDateTime).toLocalTime();
				// Seconds are always 0 because timers only carry hour and minute.
				TimePoint timestamp = new TimePoint(localTimeSelected.getHour(), localTimeSelected.getMinute(), 0);
				localTime.timeProperty().set(timestamp);
			}
		}
	}

	protected void manageTimePoint() {
		// Skips validation for interval timers, whose time-point combos are disabled and hold "no
		// value".
		EnumTimerType timerTypeF = timerType.selectedItemProperty().getValue();
		if (timerTypeF == EnumTimerType.TIMEPOINT) {
			manageTimePoint(false);
		}
	}

	// A month requires a day of month and an hour; a day of month or weekday requires an hour; a minute is always required.
	protected void manageTimePoint(boolean interval) {
		// For example, with no month, day 15 and a weekday chosen, the weekday is cleared and
		// disabled, and hour and minute become mandatory. With no month, day or weekday, only the
		// minute is mandatory.
		if (!interval) {
			boolean valide = true;
			if (getSelection(timerMonth) == null) {
				valide = validateField(valide, false, timerDayInMonth);
				if (getSelection(timerDayInMonth) == null) {
					timerDayInWeek.setDisable(false);
					if (getSelection(timerDayInWeek) == null) {
						timerMonth.setDisable(false);
						timerDayInMonth.setDisable(false);
						valide = validateField(valide, false, timerHour);
					} else {
						timerMonth.setDisable(true);
						timerDayInMonth.setDisable(true);
						valide = validateField(valide, true, timerHour);
					}
				} else {
					// This select fires the shared listener and re-enters manageTimePoint; the
					// second pass sees the same month and day and reaches the same state.
					timerDayInWeek.select(VALUE_NONE);
					timerDayInWeek.setDisable(true);
					valide = validateField(valide, true, timerHour);
				}
			} else {
				timerDayInWeek.select(VALUE_NONE);
				timerDayInWeek.setDisable(true);
				valide = validateField(valide, true, timerDayInMonth);
				valide = validateField(valide, true, timerHour);
			}
			valide = validateField(valide, true, timerMin);
			// valide is false when any mandatory combo checked above lacks a value.
			super.getSave().setDisable(!valide);
		}
	}

	/**
	 * Chains results with AND. Each call marks its own combo's valid flag but returns false once
	 * any earlier field failed. For example, with valide false and a filled mandatory combo, the
	 * combo is marked valid and false is returned. A null combo counts as invalid without marking
	 * anything.
	 */
	private static boolean validateField(boolean valide, boolean mandatory, IzarComboBox<IntegerWrapper> combo) {
		boolean localValid = true;
		if (combo == null) {
			localValid = false;
		} else {
			localValid = mandatory ? (getSelection(combo) == null ? false : true) : true;
			combo.setValid(localValid);
		}
		return localValid && valide;
	}

	@Override
	public void save(SchedulingTimerEntity entity) {
		if (entity != null) {
			EnumTimerType selectedTimerType = timerType.getSelectedItem();
			entity.setTimerType(selectedTimerType);
			if (selectedTimerType == EnumTimerType.INTERVAL) {
				entity.setIntervalValue(intervalValue.getSelectedItem());
				entity.setIntervalType(intervalType.getSelectedItem());
			} else if (selectedTimerType == EnumTimerType.TIMEPOINT) {
				IntegerWrapper valueMonth = timerMonth.getSelectedItem();
				if (valueMonth != null) {
					entity.setExecuteAtMonth(valueMonth.getIntegerValue());
				}
				IntegerWrapper valueDayInMonth = timerDayInMonth.getSelectedItem();
				if (valueDayInMonth != null) {
					entity.setExecuteAtDayInMonth(valueDayInMonth.getIntegerValue());
				}
				IntegerWrapper valueDayInWeek = timerDayInWeek.getSelectedItem();
				if (valueDayInWeek != null) {
					entity.setExecuteAtDayInWeek(valueDayInWeek.getIntegerValue());
				}
				IntegerWrapper valueHour = timerHour.getSelectedItem();
				if (valueHour != null) {
					entity.setExecuteAtHour(valueHour.getIntegerValue());
				}
				IntegerWrapper valueMinutes = timerMin.getSelectedItem();
				if (valueMinutes != null) {
					entity.setExecuteAtMin(valueMinutes.getIntegerValue());
				}
			}
		}
	}

	/**
	 * Removes timer types the device does not support. The weekday check runs only while TIMEPOINT
	 * is the current selection, after TIMEPOINT may already have been removed from the items.
	 */
	public void setSupportedFlags(SchedulingTimersEntity timers) {
		if (!timers.isSupportsExecuteAt()) {
			timerType.getItems().remove(EnumTimerType.TIMEPOINT);
		}
		if (timerType.getSelectedItem() == EnumTimerType.TIMEPOINT) {
			if (!timers.isSupportsExecuteAtDayInMonth()) {
				timerDayInWeek.setDisable(true);
			}
		}
		if (!timers.isSupportsExecuteEvery()) {
			timerType.getItems().remove(EnumTimerType.INTERVAL);
		}
	}
}
