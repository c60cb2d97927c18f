/*
 * Builds a read-only JavaFX tab that shows a meter's two-way readings: a block listing on-demand
 * readings and a table of logged values. All content is built once in the constructor from the
 * metering point bean's meter readings, keeping only the measures stored under the bean's meter
 * device id. The ITabElement callbacks then return the finished pane or fixed answers. A display
 * setting decides whether invalid values are shown in red or masked with dashes. Log rows are
 * RowEntry items, and each row's consumption is filled in only when the following entry is read,
 * as the difference between the two values.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.details.tabs;

import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumTelegramGrpType;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterMeasures;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValue;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.ValueBean;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.EnumConfigUiLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.ITabElement;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchTableView;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DateTimePointFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DetailHelper;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.mbus.utils.locale.MBusTranslationManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;

import java.io.IOException;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.Labeled;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.util.Callback;

import javax.measure.Quantity;
import javax.measure.quantity.Volume;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Shows the 2 way data details for a meter.
 */
public class TwoWayDataTab implements ITabElement {

	/**
	 * Placeholder text shown in the value and consumption cells when a value is masked or no
	 * consumption could be computed.
	 */
	private static final String INVALID = "-------";
	private static final Logger LOG = LoggerFactory.getLogger(TwoWayDataTab.class);
	/** Refers to the root node that is used to place data on. */
	private final Pane rootNode;
	/**
	 * Both cell factories set this style on every non-masked-red branch. JavaFX reuses table
	 * cells, so a cell that was red for an invalid row would otherwise stay red when it shows a
	 * valid one.
	 */
	private static final String FX_TEXT_FILL_BLACK = "-fx-text-fill: black";

	/**
	 * Helper bean to get a valid {@link javafx.scene.control.TableView} in Javafx
	 */
	public static class RowEntry {
		/**
		 * Copied from the measurement's isValidValue(). It decides the value's colour or masking
		 * in both the value and consumption columns.
		 */
		private boolean valid = true;
		private DateTimePointWrapper date;
		private ValueBeanWrapper value;
		/**
		 * Starts as a wrapper around null and is replaced through setConsumptionValue once the
		 * next log entry has been processed. A row that never gets a successor keeps the null
		 * wrapper and shows the placeholder.
		 */
		private ValueBeanWrapper consumptionValue;

		/**
		 * Sets the consumptionValue.
		 * 
		 * @param consumptionValue
		 *            the consumptionValue to be set
		 */
		public void setConsumptionValue(final ValueBeanWrapper consumptionValue) {
			this.consumptionValue = consumptionValue;
		}

		/**
		 * Sets the date.
		 * 
		 * @param date
		 *            the date to be set
		 */
		public void setDate(final DateTimePointWrapper date) {
			this.date = date;
		}

		/**
		 * Sets isValid.
		 * 
		 * @param isValid
		 *            the isValid to be set
		 */
		public void setValid(final boolean isValid) {
			valid = isValid;
		}

		/**
		 * Sets the value.
		 * 
		 * @param value
		 *            the value to be set
		 */
		public void setValue(final ValueBeanWrapper value) {
			this.value = value;
		}

		/**
		 * Gets the date.
		 * 
		 * @return the Date
		 */

		public DateTimePointWrapper getDate() {
			return date;
		}

		/**
		 * Gets the value.
		 * 
		 * @return the Value
		 */

		public ValueBeanWrapper getValue() {
			return this.value;
		}

		/**
		 * Gets the consumption value.
		 * 
		 * @return the ConsumptionValue
		 */

		public ValueBeanWrapper getConsumptionValue() {
			return consumptionValue;
		}

		/**
		 * Construct a {@link RowEntry}
		 * 
		 * @param date
		 *            the date
		 * @param value
		 *            the value
		 * @param consumptionValue
		 *            the consumption value
		 * @param valid
		 *            true if number is valid, else false
		 */
		public RowEntry(final DateTimePointWrapper date, final ValueBeanWrapper value,
				final ValueBeanWrapper consumptionValue, final boolean valid) {
			this.date = date;
			this.value = value;
			this.consumptionValue = consumptionValue;
			this.valid = valid;
		}

		/**
		 * Getter for Field isValid
		 * 
		 * @return the isValid
		 */
		public boolean isValid() {
			return valid;
		}
	}

	/**
	 * Wraps a ValueBean so a table column can display it and order it by its numeric value. A null
	 * bean is allowed and marks a missing consumption.
	 */
	static class ValueBeanWrapper implements Comparable<ValueBeanWrapper> {
		private final ValueBean value;



		/**
		 * Getter for Field value
		 * 
		 * @return the value
		 */
		public ValueBean getValue() {
			return value;
		}

		public ValueBeanWrapper(final ValueBean value) {
			this.value = value;
		}

		@Override
		public String toString() {
			// A wrapper around null gives null text. Otherwise it uses the bean's formatted
			// string, which the cell factories also read directly.
			return value == null ? null : value.getValueAsString().get();
		}

		@Override
		public int compareTo(final ValueBeanWrapper o) {
			// Wrappers holding null sort after all others. For two numbers the order is
			// descending: if this wraps 120 and the other wraps 100, the other's number is smaller
			// and -1 is returned, so 120 comes first.
			if (o == null || o.getValue() == null) {
				return -1;
			} else if (value == null) {
				return 1;
			} else if (o.getValue().getValueAsNumber().get().equals(value.getValueAsNumber().get())) {
				return 0;
			} else if (o.getValue().getValueAsNumber().get().doubleValue() < value.getValueAsNumber().get()
					.doubleValue()) {
				return -1;
			} else {
				return 1;
			}
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean equals(final Object obj) {
			if (value == null && obj == null) {
				return true;
			} else if (value == null && obj != null) {
				return false;
			} else {
				// Equality is delegated to the wrapped bean's equals, with the other object passed
				// as received.
				return value.equals(obj);
			}
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public int hashCode() {
			return value.hashCode();
		}
	}

	/**
	 * Lets the timestamp column show a DateTimePoint through DateTimePointFormat and sort it in
	 * DateTimePoint's own order. Equality and hashing are delegated to the wrapped point.
	 */
	private static class DateTimePointWrapper implements Comparable<DateTimePointWrapper> {
		private final DateTimePoint date;

		public DateTimePointWrapper(final DateTimePoint date) {
			this.date = date;
		}

		@Override
		public String toString() {
			return DateTimePointFormat.INSTANCE.format(date);
		}

		@Override
		public int compareTo(final DateTimePointWrapper o) {
			return date.compareTo(o.date);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public boolean equals(final Object obj) {
			return date.equals(obj);
		}

		/**
		 * {@inheritDoc}
		 */
		@Override
		public int hashCode() {
			return date.hashCode();
		}
	}

	/**
	 * Constructs the 2 way data tab.
	 * 
	 * @param meteringPointBean
	 *            the metering point bean to get the data from
	 * @param compactUI
	 *            compactUI or splitUI
	 */
	public TwoWayDataTab(final MeteringPointBean meteringPointBean, final boolean compactUI) {
		// each block widget contains a label and a value (scrollable)
		if (compactUI) {
			// Compact mode stacks the blocks vertically with 10 px spacing. Otherwise the blocks
			// flow side by side and are sized at the end of the constructor.
			rootNode = new VBox();
			((VBox) rootNode).setSpacing(10);
		} else {
			rootNode = new FlowPane();
		}

		// This stays false when the settings cannot be read. In that case invalid values are
		// masked and the error is only logged.
		boolean showInalidTmp=false;
		DisplaySettingsParameter config;
		try {
			config = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());
			showInalidTmp=config.isShowInvalidValue();
		} catch (IOException e) {
			LOG.error(e.getMessage(), e);
		}
		// A final copy is needed because the anonymous cell factories and the consumption loop
		// capture it, and the temporary is reassigned, so it is not effectively final.
		final boolean showInalid = showInalidTmp;
		
		MeterValue meterValue = meteringPointBean.getMeterReadings().getValue();
		// Readings are split by telegram group. On-demand elements feed the key/value block and
		// log read-out elements feed the table. Either list may be null or empty, and its block is
		// then skipped.
		List<MeterValueElt> meterValueElts = meterValue.getAllByType(EnumTelegramGrpType.ON_DEMAND);
		List<MeterValueElt> logValueElts = meterValue.getAllByType(EnumTelegramGrpType.LOG_READ_OUT);

		if (meterValueElts != null && !meterValueElts.isEmpty()) {
			String readingTime = EnumMeteringPointAction.ON_DEMAND_READING.toString();
			BlockWidget blockWidget = new BlockWidget(readingTime);
			GridPane currentGridPane = createGridpane();
			blockWidget.setCenter(currentGridPane);
			blockWidget.setMinWidth(300);
			rootNode.getChildren().addAll(blockWidget);
			for (MeterValueElt meterValueElt : meterValueElts) {
				// Each on-demand element starts with a reading-date row. That row is added even
				// when the element holds no measures for this meter.
				DetailHelper.INSTANCE.addRow(currentGridPane, I18nManager.INSTANCE.getMessage(
						"/i18n/mobile/common/common", EnumTourLangData.READING_DATE), DetailHelper.INSTANCE
						.formatTs(meterValueElt.getReadingTs()), true, "");

				// Measures are keyed by device id. Only those belonging to this metering point's
				// meter are shown.
				MeterMeasures meterMeasures = meterValueElt.getValues().get(
						meteringPointBean.getMeterDeviceId().get());

				if (meterMeasures != null) {

					Measurement<SemanticStrImpl> measurements = meterMeasures.getMeasurementsCurrent();
					if (measurements != null) {
						for (String id : measurements.getMeasurementIds()) {
							AbstractMeasurementData<SemanticStrImpl> measurement = measurements.getMeasurement(id);
							ValueBean m = new ValueBean(measurement);
							String translation = DetailHelper.INSTANCE.getTranslationForSemanticId(measurement
									.getSemantic());
							// Only QUANTITY measurements become rows, each carrying its own
							// validity flag. Measurements of any other data type are skipped.
							if (measurement.getType() == EnumDataType.QUANTITY) {
								DetailHelper.INSTANCE.addRow(currentGridPane, translation, m.getValueAsString().get(),
										measurement.isValidValue(), "");
							}
						}
					}
				}
			}
		}

		if (logValueElts != null && !logValueElts.isEmpty()) {
			// The log table is built column by column first. It is attached to the page only if
			// the loop below adds at least one row.
			String tableTitle = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
					EnumConfigUiLangData.LOG_READ_LOG_PERIODICAL);
			BlockWidget blockWidgetLog = new BlockWidget(tableTitle);
			// integer to count the log valuesets as the index of the item in the list of the
			// table
			int index = 0;
			final TouchTableView<RowEntry> currentValueSet;
			// creation of the table itself
			currentValueSet = new TouchTableView<RowEntry>();
			Callback<TableColumn<?, ?>, TableCell<?, ?>> defaultCellFactory = TableColumn.DEFAULT_CELL_FACTORY;

			// create the Timestamp column
			TableColumn<RowEntry, DateTimePointWrapper> timeStampColumn = new TableColumn<>(
					MBusTranslationManager.INSTANCE.getMessage(new SemanticValueMBus(
							SemanticValueMBus.EnumDescription.DATE_TIME)));
			// Each cell value factory wraps the RowEntry field in a fresh property. Later setter
			// calls on a RowEntry therefore reach the screen only when cells are refreshed.
			timeStampColumn.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<RowEntry, DateTimePointWrapper>, ObservableValue<DateTimePointWrapper>>() {
				
				@Override
				public ObservableValue<DateTimePointWrapper> call(TableColumn.CellDataFeatures<RowEntry, DateTimePointWrapper> param) {
					return new SimpleObjectProperty<>(param.getValue().getDate());
				}
			});
			currentValueSet.getColumns().add(timeStampColumn);

			// Create the value column
			TableColumn<RowEntry, ValueBeanWrapper> dialUnitColumn = new TableColumn<>(
					MBusTranslationManager.INSTANCE.getMessage(new SemanticValueMBus(
							SemanticValueMBus.EnumDescription.VOLUME)));
			dialUnitColumn.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<RowEntry, ValueBeanWrapper>, ObservableValue<ValueBeanWrapper>>() {
				
				@Override
				public ObservableValue<ValueBeanWrapper> call(TableColumn.CellDataFeatures<RowEntry, ValueBeanWrapper> param) {
					return new SimpleObjectProperty<>(param.getValue().getValue());
				}
			});
			
			// The displayed text comes from the RowEntry at the cell's index, not from the item
			// argument. The row's validity and the captured setting then choose between black
			// text, red text, or the placeholder.
			dialUnitColumn.setCellFactory(new Callback<TableColumn<RowEntry, ValueBeanWrapper>, //
			TableCell<RowEntry, ValueBeanWrapper>>() {
				@Override
				public TableCell<RowEntry, ValueBeanWrapper> call(final TableColumn<RowEntry, ValueBeanWrapper> column) {
					return new TableCell<RowEntry, ValueBeanWrapper>() {
						@Override
						protected void updateItem(final ValueBeanWrapper item, final boolean empty) {
							super.updateItem(item, empty);
							if (!empty) {
								// A cell can report a negative index while it is being reused.
								// Clamping it to 0 keeps the items lookup inside the list.
								int rowIndex = indexProperty().getValue().intValue() < 0 ? 0 : indexProperty()
										.getValue();
								// The row lookup assumes the cell index is within the table's
								// items, which holds for non-empty cells.
								final RowEntry row = column.getTableView().getItems().get(rowIndex);
								if (row.isValid()) {
									setText(row.getValue().getValue().getValueAsString().get());
									setStyle(FX_TEXT_FILL_BLACK);
								} else if(!row.isValid() && showInalid){
									setStyle("-fx-text-fill: red");
									setText(row.getValue().getValue().getValueAsString().get());
								}
								else{
									setText(INVALID);
									setStyle(FX_TEXT_FILL_BLACK);
								}
							}
						}
					};
				}
			});
			currentValueSet.getColumns().add(dialUnitColumn);

			// Create the consumption column
			TableColumn<RowEntry, ValueBeanWrapper> consumptionColumn = new TableColumn<>(
					I18nManager.INSTANCE
							.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys", "consumption"));
			// The consumption column shows the difference stored on a row, or the placeholder when
			// none was computed.
			consumptionColumn.setCellValueFactory(new Callback<TableColumn.CellDataFeatures<RowEntry, ValueBeanWrapper>, ObservableValue<ValueBeanWrapper>>() {
				
				@Override
				public ObservableValue<ValueBeanWrapper> call(TableColumn.CellDataFeatures<RowEntry, ValueBeanWrapper> param) {
					return new SimpleObjectProperty<>(param.getValue().getConsumptionValue());
				}
			});
			consumptionColumn.setCellFactory(new Callback<TableColumn<RowEntry, ValueBeanWrapper>, //
			TableCell<RowEntry, ValueBeanWrapper>>() {
				@Override
				public TableCell<RowEntry, ValueBeanWrapper> call(final TableColumn<RowEntry, ValueBeanWrapper> column) {
					return new TableCell<RowEntry, ValueBeanWrapper>() {
						@Override
						protected void updateItem(final ValueBeanWrapper item, final boolean empty) {
							super.updateItem(item, empty);
							if (!empty) {
								int rowIndex = indexProperty().getValue().intValue() < 0 ? 0 : indexProperty()
										.getValue();
								final RowEntry row = column.getTableView().getItems().get(rowIndex);
								// A missing consumption is masked first, before validity is
								// checked. This covers the last row, pairs with different ids,
								// non-quantity values, and invalid pairs while the setting is off.
								if (row.getConsumptionValue().getValue() == null) {
									setText(INVALID);
									setStyle(FX_TEXT_FILL_BLACK);
								} else if (row.isValid()) {
									setText(row.getConsumptionValue().getValue().getValueAsString().get());
									setStyle(FX_TEXT_FILL_BLACK);
								}
								else if(!row.isValid() && showInalid){
									setStyle("-fx-text-fill: red");
									setText(row.getConsumptionValue().getValue().getValueAsString().get());
								}
								else{
									setText(INVALID);
									setStyle(FX_TEXT_FILL_BLACK);
								}
							}
						}
					};
				}
			});
			currentValueSet.getColumns().add(consumptionColumn);

			// lastMeasurement carries over across history entries and log elements. Each
			// consumption therefore pairs an entry with the entry this loop visited just before
			// it, if that has the same id, even across log read-outs.
			AbstractMeasurementData<SemanticStrImpl> lastMeasurement = null;
			String lastId = null;
			// Now create the logs itself
			for (MeterValueElt meterValueElt : logValueElts) {
				// The log loop walks every read-out element, then every history entry of this
				// meter, then every measurement id. One table row is added per id visited, in that
				// nested order.
				MeterMeasures meterMeasures = meterValueElt.getValues().get(meteringPointBean.getMeterDeviceId().get());
				if (meterMeasures != null) {
					Map<Integer, Measurement<SemanticStrImpl>> history = meterMeasures.getMeasurementsHistory();
					for (Map.Entry<Integer, Measurement<SemanticStrImpl>> entry : history.entrySet()) {
						Measurement<SemanticStrImpl> measurement = entry.getValue();
						Collection<String> ids = measurement.getMeasurementIds();
						for (String id : ids) {
							AbstractMeasurementData<SemanticStrImpl> absCurrentValue = measurement.getMeasurement(id);
							ValueBean valueBean = new ValueBean(absCurrentValue);

							ValueBean consumptionBean = null;
							// A consumption needs a previous visited entry with the same id, and
							// both entries must be quantities. If each history entry holds two
							// ids, say a and b, the visiting order a, b, a, b never pairs equal
							// ids, so every consumption stays empty.
							if (lastMeasurement != null && id.equals(lastId) && lastMeasurement instanceof MeasurementQuantity
									&& absCurrentValue instanceof MeasurementQuantity) {
								// Invalid values take part only when the display setting allows
								// them. Otherwise a pair with one invalid side gets no
								// consumption.
								if( (lastMeasurement.isValidValue() && absCurrentValue.isValidValue()) || showInalid){ 

									// currentVal holds the previous entry and lastVal the current
									// one, so consumption is previous minus current. For example,
									// a previous value of 120 m3 and a current value of 100 m3
									// give 20 m3, with the previous entry's precision. Both are
									// MeasurementQuantity instances with the same measurement id,
									// as checked above.
									MeasurementQuantity<Volume, SemanticStrImpl> currentVal = (MeasurementQuantity<Volume, SemanticStrImpl>) lastMeasurement;
									MeasurementQuantity<Volume, SemanticStrImpl> lastVal = (MeasurementQuantity<Volume, SemanticStrImpl>) absCurrentValue;
									Quantity<Volume> volumeConsumption = currentVal.getValue().subtract(lastVal.getValue());
									// The result keeps the earlier entry's precision, so the
									// consumption is formatted like the row it is shown on.
									MeasurementQuantity<Volume, SemanticStrImpl> absConsumptionTemp = new MeasurementQuantity<Volume, SemanticStrImpl>(
											volumeConsumption, currentVal.getPrecision());
									consumptionBean = new ValueBean(absConsumptionTemp);
								}
							}

							// -------put into the table -------
							// add the timestamp
							DateTimePoint dateTimePoint = measurement.getTimePoint();
							DateTimePointWrapper timestamp = new DateTimePointWrapper(dateTimePoint);

							// add the actual value
							ValueBeanWrapper value = new ValueBeanWrapper(valueBean);

							// consumption is filled in when the next element is processed
							ValueBeanWrapper consumptionTemp = new ValueBeanWrapper(null);

							boolean valid = absCurrentValue.isValidValue();
							RowEntry e = new RowEntry(timestamp, value, consumptionTemp,valid);
							// Index 0 has no earlier row. For later rows, the previous row's
							// consumption is always replaced, with a wrapper around null when no
							// difference was computed.
							if (index != 0) {
								// the consumption is shown on the previous row
								currentValueSet.getItems().get(index - 1)
										.setConsumptionValue(new ValueBeanWrapper(consumptionBean));
							}
							currentValueSet.getItems().add(e);
							// The current entry becomes the reference for the next id visited,
							// even when it is invalid or not a quantity.
							lastMeasurement = absCurrentValue;
							lastId = id;
							index++;
						}
					}
				}
			}

			// An index of zero means no log rows were created, so the empty table block is left
			// off the page.
			if (index != 0) {
				blockWidgetLog.setCenter(currentValueSet);
				// at least one log entry is in the table
				currentValueSet.refresh();
				rootNode.getChildren().addAll(blockWidgetLog);
			}
		}
		// Only the non-compact FlowPane layout goes through the shared sizing of reading block
		// widgets.
		if (rootNode instanceof FlowPane) {
			// force size of reading block widgets
			ReadOutDataTab.size(rootNode, (FlowPane) rootNode);
		}
	}

	/**
	 * Create a GridPane for to hold the values
	 * 
	 * @return already init GridPane for content of block
	 */
	private GridPane createGridpane() {
		// Used for the on-demand block: 5 px gaps and a 100 px minimum on the first (label)
		// column. The remaining columns keep default constraints.
		GridPane currentGridPane = new GridPane();
		currentGridPane.setVgap(5);
		currentGridPane.setHgap(5);
		ColumnConstraints column1 = new ColumnConstraints();
		column1.setMaxWidth(currentGridPane.getMaxWidth() / 2);
		column1.setMinWidth(100);
		currentGridPane.getColumnConstraints().add(column1);
		return currentGridPane;
	}

	@Override
	public String getPanelName(final Labeled currentLabel) {
		// The label argument is ignored. The title is always the translated two-way data text.
		return I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumTourLangData.TWO_WAY_DATA_TAB_TITLE);
	}

	@Override
	public Pane getPanelNode() {
		return rootNode;
	}

	/**
	 * Nothing is left to initialise, because the whole page is built in the constructor. For the
	 * same reason isInitialized reports true.
	 */
	@Override
	public void init() {
		// NO OP
	}

	@Override
	public boolean isInitialized() {
		return true;
	}

	@Override
	public void onDisplay(final AbstractScreen screenDisplay) {
		// NO OP
	}

	@Override
	public boolean onLeave() {
		return true;
	}

	@Override
	public String getHelpSection() {
		// Fixed key of the help section for this tab.
		return "2wayDetailsTab";
	}

	@Override
	public boolean isScrollWanted() {
		// Asks the container to make this tab scrollable, because the blocks and table can grow
		// with the number of readings.
		return true;
	}
}
