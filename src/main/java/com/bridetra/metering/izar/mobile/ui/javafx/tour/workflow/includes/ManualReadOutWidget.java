/*
 * Builds a JavaFX form for entering manual meter readings for one metering point and writes what
 * the user enters back into that point. The public initWidget builds the node tree once, as a
 * compact vertical layout or a flow of fixed-width blocks, and later calls only reset the medium
 * and semantic selection on the UI thread. Selecting a medium runs onMediumChanged. It resolves a
 * major and a second semantic id, configures the two index blocks and their unit combos, fills
 * fields from the last and historic readings, and rebuilds the due-date lines. Those lines share
 * validCounter, which drives the isValid property. writeMeteringPoint reads the fields back,
 * checks each value with isInvalid, builds one MANUAL reading with current and due-date
 * measurements, and saves it through the tour service. semanticMajorTagType and
 * semanticSecondTagType are set only by onMediumChanged, so initWidget must run before anything is
 * written.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes;

import com.bridetra.metering.izar.mobile.core.bean.common.logger.ActivityLogger;
import com.bridetra.metering.izar.mobile.core.bean.common.utils.ManualValueUtils;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDone;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumTelegramGrpType;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterMeasures;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValue;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValueElt;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.ValueBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.I18nBean;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.UnitHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextFieldWithDigitFilter;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.IzarDatePicker;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ComboBoxUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DateTimePointFormat;
import com.bridetra.metering.izar.mobile.ui.javafx.util.DetailHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.mobile.ui.javafx.util.LocalDateUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.common.EnumDeviceCategory;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumDataType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.AbstractMeasurementData;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.Measurement;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementNumber;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.data.MeasurementQuantity;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.ISemanticValue;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticStrImpl;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.fxml.FXML;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.chart.BarChart;
import javafx.scene.chart.CategoryAxis;
import javafx.scene.chart.NumberAxis;
import javafx.scene.chart.XYChart;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.util.StringConverter;

import javax.measure.Quantity;
import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.AbstractUnit;
import tec.uom.se.unit.MetricPrefix;
import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.StringUtils;

@KeepName
@KeepClassMemberNames
public class ManualReadOutWidget {

	private static final Logger LOG = LoggerFactory.getLogger(ManualReadOutWidget.class);

	/**
	 * Prefix stripped from dictionary keys to get bare semantic ids such as volume.main, which
	 * getUnitsToTagType and getNewSemanticTagType switch on. selectSemanticSelection adds it back
	 * to look a key up again.
	 */
	private static final String VALUES_STR = "values.";
	/**
	 * Node ids given to the controls in both layouts, and given again at the end of the first
	 * initWidget build.
	 */
	private static final String MEDIUM_COMBOBOX = "mediumComboBox";
	private static final String OPERATING_HOURS_TEXTFIELD = "operatingHoursTextField";
	private static final String UNIT_COMBOBOX1 = "unitComboBox1";
	private static final String UNIT_COMBOBOX2 = "unitComboBox2";
	/**
	 * Block for the major semantic id. The private initWidget shows or hides it, and
	 * meterIndexField1's visibility is bound to it, so hiding it hides the field too.
	 */
	private BlockWidget meterIndexWidget1;
	private TouchTextFieldWithDigitFilter meterIndexField1;
	/**
	 * Block for the second semantic id, built in code by initWidget like the other blocks and
	 * shown or hidden by the private initWidget.
	 */
	@FXML
	private BlockWidget meterIndexWidget2;
	private TouchTextFieldWithDigitFilter meterIndexField2;
	/**
	 * Holds the operating-hours input. Once the first build has run, it is non-null in both
	 * layouts.
	 */
	private BlockWidget operatingHoursWidget = null;
	private TouchTextFieldWithDigitFilter operatingHoursTextField;
	/**
	 * Unit choices for the two index fields come from getUnitsToTagType. ComboBoxUtil disables
	 * each combo while it has no items.
	 */
	private IzarComboBox<Unit<?>> unitComboBox1;
	private IzarComboBox<Unit<?>> unitComboBox2;
	/**
	 * Items are I18nBean entries built from the media codes. Every change of selection calls
	 * onMediumChanged.
	 */
	private IzarComboBox<I18nBean> mediumComboBox;
	/**
	 * Shown only for GAS or OTHER-category media. Its items are bare semantic ids, displayed
	 * through the converter set in initWidget, and the chosen id becomes oldSemMagTagType.
	 */
	private IzarComboBox<String> semanticSelectionomboBox;
	/**
	 * The due-date blocks wrap dueDatesContainer1 and dueDatesContainer2, which hold the lines
	 * built by addNewLine and the plus row. The write methods walk these blocks' children to reach
	 * the lines.
	 */
	private BlockWidget dueDatesIndex1;
	private VBox dueDatesContainer1;
	private BlockWidget dueDatesIndex2;
	private VBox dueDatesContainer2;
	/**
	 * Maps each media code to the bean placed in mediumComboBox, so addAskForMedium can select the
	 * bean for a code. A code with no entry selects null.
	 */
	private final Map<String, I18nBean> mediumMap = new HashMap<>();
	/**
	 * Collect only the plus-button rows added by addPlusButton. The list size numbers the ids of
	 * new lines, and the private initWidget removes these rows from the container and empties the
	 * list.
	 */
	private final List<HBox> dueDatesIndices1 = new ArrayList<>();
	private final List<HBox> dueDatesIndices2 = new ArrayList<>();
	/**
	 * Uid of the SemanticValueMBus for the first block, or null when the chosen id has no mapping.
	 * While it is null, writeSemanticMajorTagType writes nothing.
	 */
	private String semanticMajorTagType;
	private String semanticSecondTagType;
	/**
	 * Preferred unit for the current point, from UnitHelper. selectUnitsComboBox uses it whenever
	 * the combo lists it.
	 */
	private Unit<?> defaultImportUnit;
	/**
	 * Stays true until a due-date line has a value without a date or a date without a value, or
	 * until operating hours is the only input and is still empty.
	 */
	private final BooleanProperty isValid = new SimpleBooleanProperty(true);
	/**
	 * Semantic id lists for the selection combo. The load methods fill each list on first use
	 * only.
	 */
	private final List<String> listGas = new ArrayList<>();
	private final List<String> listOther = new ArrayList<>();
	/**
	 * Code whose semantic ids are loaded in the selection combo. Starting from an empty string
	 * makes the first GAS or OTHER selection load them. Selecting the same code again keeps the
	 * items and the current selection.
	 */
	private String oldCode = "";
	/**
	 * Bare semantic id for the first block, taken from the selection combo for GAS and OTHER, or
	 * from the device type definition for other media.
	 */
	private String oldSemMagTagType;
	/**
	 * Fallback point that selectSemanticSelection searches when the current point yields no
	 * matching measurement.
	 */
	private MeteringPointBean oldMeteringPointBean = null;
	/**
	 * Root node. Once it is non-null, the public initWidget returns it again instead of
	 * rebuilding.
	 */
	private Node pane = null;
	private FlowPane outerFlowPane = null;
	/**
	 * Created only in the compact layout, so the device id header is set only there.
	 */
	private Label deviceIdLabel;
	private MeteringPointBean meteringPointBean = null;
	private VBox compactVBox;

	/**
	 * Separator characters accepted while a date is typed. The editor listener replaces each one
	 * with the format's own literal before parsing.
	 */
	private final Set<Character> literals;

	/**
	 * Net count of due-date lines that have only one of value and date. The line listeners raise
	 * and lower it, onMediumChanged resets it to 0, and isValid follows validCounter <= 0.
	 */
	private int validCounter;
	/**
	 * Read from the display settings. It controls whether bar charts and historic prompt values
	 * are shown.
	 */
	private boolean showHistoricData;

	public IzarComboBox<Unit<?>> getUnitComboBox1() {
		return unitComboBox1;
	}

	/**
	 * Loads the display settings once per widget. If they fail to load, the IOException is logged
	 * and showHistoricData keeps its default of false, so charts and historic prompts are skipped.
	 */
	public ManualReadOutWidget() {
		final List<Character> list = Arrays.asList(',', '.', '-', '\\', '/');
		literals = Collections.unmodifiableSet(new HashSet<>(list));
		try {
			showHistoricData = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter()).isHistoryTab();
		} catch (final IOException e) {
			LOG.error("Cannot load display settings parameter.", e);
		}
	}

	public TouchTextFieldWithDigitFilter getMeterIndexField1() {
		return meterIndexField1;
	}

	public TouchTextFieldWithDigitFilter getOperatingHoursTextField() {
		return operatingHoursTextField;
	}

	public VBox getCompactVBox() {
		return compactVBox;
	}

	public String getSemanticMajorTagType() {
		return semanticMajorTagType;
	}

	public BooleanProperty getIsValid() {
		return isValid;
	}

	public Unit<?> getDefaultImportUnit() {
		return defaultImportUnit;
	}

	public void setOldMeteringPointBean(final MeteringPointBean bean) {
		oldMeteringPointBean = bean;
	}

	/**
	 * Preselects the medium from the point. A set medium locks the combo unless it contains OTHER
	 * or UNKNOWN_MEDIUM. Without a point or medium, WATER is selected and the combo stays
	 * editable.
	 */
	private void addAskForMedium() {
		if (meteringPointBean != null && meteringPointBean.getMeterMedium() != null
				&& !StringUtils.isEmpty(meteringPointBean.getMeterMedium().getValue())) {
			final String deviceMedium = meteringPointBean.getMeterMedium().getValue();

			// When the medium text is contained in COLD_WATER, an entry is created for it, because
			// initWidget leaves COLD_WATER out of the general list. The entry is added to the
			// combo only if items.contains does not already find it.
			if (StringUtils.contains("COLD_WATER", deviceMedium)) {
				final String message = I18nManager.INSTANCE.getMessage("/i18n/deviceTypeDefinitions/deviceTypeDefinitions", deviceMedium);
				final I18nBean value = new I18nBean(deviceMedium, message);
				mediumMap.put(deviceMedium, value);
				final ObservableList<I18nBean> items = mediumComboBox.getItems();
				if (!items.contains(value)) {
					items.add(value);
				}
			}
			final I18nBean i18nBean = mediumMap.get(deviceMedium);
			mediumComboBox.select(i18nBean);

			// The header block's visibility is bound to this combo being enabled or the semantic
			// combo being visible. A HEAT device therefore locks the combo and hides the block,
			// while an OTHER device keeps both.
			mediumComboBox.setDisable(StringUtils.isNotEmpty(deviceMedium) && !StringUtils.containsAny(deviceMedium, "OTHER", "UNKNOWN_MEDIUM"));
		} else {
			mediumComboBox.select(mediumMap.get("WATER"));
			mediumComboBox.setDisable(false);
		}
	}

	/**
	 * Builds the form on the first call and returns the same pane afterwards. On later calls it
	 * stores the new point, recomputes defaultImportUnit and clears both selections on the UI
	 * thread. addAskForMedium then selects the medium again, and the listener passes that
	 * selection to onMediumChanged.
	 */
	public Node initWidget(final MeteringPointBean meteringPointBean, final boolean compact) {
		this.meteringPointBean = meteringPointBean;
		Node ret;
		if (pane != null) {
			UiThreadUtil.INSTANCE.runLater(() -> {
				if (this.meteringPointBean != null) {
					defaultImportUnit = UnitHelper.INSTANCE.getDefaultImportUnit(this.meteringPointBean.getMeteringPoint());
				}
				mediumComboBox.clearSelection();
				semanticSelectionomboBox.clearSelection();
				addAskForMedium();
				this.pane.requestFocus();
			});
			ret = pane;
		} else {
			// The compact layout stacks the blocks in a padded VBox under the device id label. The
			// other layout places blocks of preferred width 600 in a wrapping FlowPane.
			if (compact) {
				ScrollPane outerScrollPane = new ScrollPane();
				pane = outerScrollPane;
				pane.setId("outerScrollPane");
				outerScrollPane.setFitToWidth(true);
				final BorderPane boarderpane = new BorderPane();

				deviceIdLabel = new Label();
				deviceIdLabel.setId("deviceIdLabel");
				boarderpane.setTop(deviceIdLabel);

				outerScrollPane.setContent(boarderpane);
				compactVBox = new VBox();
				boarderpane.setCenter(compactVBox);
				compactVBox.setPadding(new Insets(0, 10, 20, 10));

				final BlockWidget bwTypeHeader = new BlockWidget();
				compactVBox.getChildren().add(bwTypeHeader);
				bwTypeHeader.setHeaderText(
						I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.MANUAL_READOUT_DEVICE_TYPE_HEADER));
				final GridPane gridpane = new GridPane();
				bwTypeHeader.setCenter(gridpane);
				gridpane.setAlignment(Pos.TOP_CENTER);
				mediumComboBox = new IzarComboBox<>();
				gridpane.getChildren().add(mediumComboBox);
				mediumComboBox.setId(MEDIUM_COMBOBOX);
				GridPane.setColumnIndex(mediumComboBox, 1);
				GridPane.setRowIndex(mediumComboBox, 0);
				// Binding managed to visible lets a hidden header block give its space to the
				// blocks below it.
				bwTypeHeader.managedProperty().bind(bwTypeHeader.visibleProperty());

				gridpane.setAlignment(Pos.TOP_CENTER);
				semanticSelectionomboBox = new IzarComboBox<>();
				semanticSelectionomboBox.setId("semanticSelectionomboBox");
				gridpane.getChildren().add(semanticSelectionomboBox);
				semanticSelectionomboBox.setVisible(false);
				GridPane.setColumnIndex(semanticSelectionomboBox, 1);
				GridPane.setRowIndex(semanticSelectionomboBox, 1);

				// The header block is needed only while the user can still choose something: the
				// medium combo is enabled or the semantic combo is shown.
				bwTypeHeader.visibleProperty().bind(mediumComboBox.disabledProperty().not().or(semanticSelectionomboBox.visibleProperty()));

				meterIndexWidget1 = new BlockWidget();
				meterIndexWidget1.setId("meterIndexWidget1");
				compactVBox.getChildren().add(meterIndexWidget1);

				final GridPane gridpane3 = new GridPane();
				meterIndexWidget1.setCenter(gridpane3);
				gridpane3.setHgap(10);
				gridpane3.setVgap(10);
				gridpane3.setPadding(new Insets(5));

				meterIndexField1 = new TouchTextFieldWithDigitFilter(true);
				meterIndexField1.setId("meterIndexField1");
				GridPane.setColumnIndex(meterIndexField1, 0);
				GridPane.setRowIndex(meterIndexField1, 1);
				gridpane3.getChildren().add(meterIndexField1);
				meterIndexField1.setPromptText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.MANUAL_READOUT_ENTER_METER_INDEX));
				meterIndexField1.setPrefWidth(200);
				meterIndexField1.setMinWidth(200);
				meterIndexField1.setMaxWidth(200);

				meterIndexField1.requestFocus();

				unitComboBox1 = new IzarComboBox<>();
				unitComboBox1.setId("unitComboBox1");
				gridpane3.getChildren().add(unitComboBox1);
				GridPane.setColumnIndex(unitComboBox1, 1);
				GridPane.setRowIndex(unitComboBox1, 1);

				meterIndexWidget2 = new BlockWidget();
				meterIndexWidget2.setId("meterIndexWidget2");
				compactVBox.getChildren().add(meterIndexWidget2);
				final GridPane gridpane4 = new GridPane();
				gridpane4.setHgap(10);
				gridpane4.setVgap(10);
				gridpane4.setPadding(new Insets(5));

				meterIndexWidget2.setCenter(gridpane4);

				meterIndexField2 = new TouchTextFieldWithDigitFilter(false);
				gridpane4.getChildren().add(meterIndexField2);
				meterIndexField2.setId("meterIndexField2");
				meterIndexField2.setPromptText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.MANUAL_READOUT_ENTER_METER_INDEX));
				meterIndexField2.setPrefWidth(200);
				meterIndexField2.setMinWidth(200);
				meterIndexField2.setMaxWidth(200);
				GridPane.setColumnIndex(meterIndexField2, 0);
				GridPane.setRowIndex(meterIndexField2, 0);

				unitComboBox2 = new IzarComboBox<>();
				unitComboBox2.setId(UNIT_COMBOBOX2);
				GridPane.setColumnIndex(unitComboBox2, 1);
				GridPane.setRowIndex(unitComboBox2, 0);

				gridpane4.getChildren().add(unitComboBox2);
				dueDatesIndex1 = new BlockWidget();
				compactVBox.getChildren().add(dueDatesIndex1);
				dueDatesIndex1.setId("dueDatesIndex1");
				dueDatesContainer1 = new VBox();
				dueDatesContainer1.setId("dueDatesContainer1");
				dueDatesIndex1.setCenter(dueDatesContainer1);
				dueDatesIndex2 = new BlockWidget();
				compactVBox.getChildren().add(dueDatesIndex2);
				dueDatesIndex2.setId("dueDatesIndex2");
				dueDatesContainer2 = new VBox();
				dueDatesContainer2.setId("dueDatesContainer2");
				dueDatesIndex2.setCenter(dueDatesContainer2);

				operatingHoursWidget = new BlockWidget();
				compactVBox.getChildren().add(operatingHoursWidget);
				operatingHoursWidget.setId("operatingHoursWidget");
				operatingHoursWidget.setPrefWidth(600);
				final GridPane gridpane5 = new GridPane();
				gridpane5.setAlignment(Pos.TOP_CENTER);
				gridpane5.setHgap(10);
				gridpane5.setVgap(10);
				gridpane5.setPadding(new Insets(5));
				operatingHoursWidget.setCenter(gridpane5);
				operatingHoursTextField = new TouchTextFieldWithDigitFilter(false);
				operatingHoursTextField.setId(OPERATING_HOURS_TEXTFIELD);
				gridpane5.getChildren().add(operatingHoursTextField);
				operatingHoursTextField.setPrefWidth(200);
				operatingHoursTextField.setMinWidth(200);
				operatingHoursTextField.setMaxWidth(200);
				GridPane.setColumnIndex(operatingHoursTextField, 0);
				GridPane.setRowIndex(operatingHoursTextField, 0);
				final Label operatingHoursUnitLabel = new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
						EnumTourLangData.MANUAL_READOUT_OPERATING_HOURS_UNIT));

				gridpane5.getChildren().add(operatingHoursUnitLabel);

				GridPane.setColumnIndex(operatingHoursUnitLabel, 1);
				GridPane.setRowIndex(operatingHoursUnitLabel, 0);
			} else {
				ScrollPane outerScrollPane = new ScrollPane();
				pane = outerScrollPane;
				pane.setId("outerScrollPane");
				outerFlowPane = new FlowPane();
				outerScrollPane.setContent(outerFlowPane);
				outerFlowPane.setId("outerFlowPane");
				outerFlowPane.setVgap(10);
				outerFlowPane.setHgap(10);
				outerFlowPane.setPadding(new Insets(30, 30, 30, 30));
				final BlockWidget blockHeader = new BlockWidget(
						I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.MANUAL_READOUT_DEVICE_TYPE_HEADER));
				blockHeader.setPrefWidth(600);
				outerFlowPane.getChildren().add(blockHeader);
				final GridPane paneWithComboBox = new GridPane();
				paneWithComboBox.setId("paneWithComboBox");
				blockHeader.setCenter(paneWithComboBox);

				paneWithComboBox.setAlignment(Pos.TOP_CENTER);
				paneWithComboBox.setHgap(10);
				paneWithComboBox.setVgap(10);
				mediumComboBox = new IzarComboBox<>();
				mediumComboBox.setId(MEDIUM_COMBOBOX);
				paneWithComboBox.getChildren().add(mediumComboBox);

				GridPane.setColumnIndex(mediumComboBox, 1);
				GridPane.setRowIndex(mediumComboBox, 0);
				blockHeader.managedProperty().bind(blockHeader.visibleProperty());

				semanticSelectionomboBox = new IzarComboBox<>();
				semanticSelectionomboBox.setId("semanticSelectionomboBox");
				paneWithComboBox.getChildren().add(semanticSelectionomboBox);

				GridPane.setColumnIndex(semanticSelectionomboBox, 1);
				GridPane.setRowIndex(semanticSelectionomboBox, 1);
				semanticSelectionomboBox.setVisible(false);

				blockHeader.visibleProperty().bind(mediumComboBox.disabledProperty().not().or(semanticSelectionomboBox.visibleProperty()));

				meterIndexWidget1 = new BlockWidget();
				meterIndexWidget1.setId("meterIndexWidget1");
				outerFlowPane.getChildren().add(meterIndexWidget1);
				meterIndexWidget1.setPrefWidth(600);
				final GridPane gridpane = new GridPane();
				meterIndexWidget1.setCenter(gridpane);
				gridpane.setAlignment(Pos.TOP_CENTER);
				gridpane.setHgap(10);
				gridpane.setVgap(10);
				gridpane.setPadding(new Insets(25, 25, 25, 25));

				meterIndexField1 = new TouchTextFieldWithDigitFilter(true);
				meterIndexField1.setId("meterIndexField1");
				gridpane.getChildren().add(meterIndexField1);
				meterIndexField1.setPromptText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.MANUAL_READOUT_ENTER_METER_INDEX));
				meterIndexField1.setPrefWidth(200);
				meterIndexField1.setMinWidth(200);
				meterIndexField1.setMaxWidth(200);
				GridPane.setColumnIndex(meterIndexField1, 0);
				GridPane.setRowIndex(meterIndexField1, 0);

				unitComboBox1 = new IzarComboBox<>();
				unitComboBox1.setId("unitComboBox1");
				gridpane.getChildren().add(unitComboBox1);
				GridPane.setColumnIndex(unitComboBox1, 1);
				GridPane.setRowIndex(unitComboBox1, 0);

				meterIndexWidget2 = new BlockWidget();
				meterIndexWidget2.setId("meterIndexWidget2");
				outerFlowPane.getChildren().add(meterIndexWidget2);
				meterIndexWidget2.setPrefWidth(600);
				final GridPane gridpane2 = new GridPane();
				gridpane2.setAlignment(Pos.TOP_CENTER);
				gridpane2.setHgap(10);
				gridpane2.setVgap(10);
				gridpane2.setPadding(new Insets(25, 25, 25, 25));

				meterIndexWidget2.setCenter(gridpane2);

				meterIndexField2 = new TouchTextFieldWithDigitFilter(false);
				gridpane2.getChildren().add(meterIndexField2);
				meterIndexField2.setId("meterIndexField2");
				meterIndexField2.setPromptText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.MANUAL_READOUT_ENTER_METER_INDEX));
				meterIndexField2.setPrefWidth(200);
				meterIndexField2.setMinWidth(200);
				meterIndexField2.setMaxWidth(200);
				GridPane.setColumnIndex(meterIndexField2, 0);
				GridPane.setRowIndex(meterIndexField2, 0);

				unitComboBox2 = new IzarComboBox<>();
				unitComboBox2.setId(UNIT_COMBOBOX2);
				GridPane.setColumnIndex(unitComboBox2, 1);
				GridPane.setRowIndex(unitComboBox2, 0);

				gridpane2.getChildren().add(unitComboBox2);
				dueDatesIndex1 = new BlockWidget();
				outerFlowPane.getChildren().add(dueDatesIndex1);
				dueDatesIndex1.setId("dueDatesIndex1");
				dueDatesIndex1.setPrefWidth(600);
				dueDatesContainer1 = new VBox();
				dueDatesContainer1.setId("dueDatesContainer1");
				dueDatesIndex1.setCenter(dueDatesContainer1);
				dueDatesIndex2 = new BlockWidget();
				outerFlowPane.getChildren().add(dueDatesIndex2);
				dueDatesIndex2.setId("dueDatesIndex2");
				dueDatesIndex2.setPrefWidth(600);
				dueDatesContainer2 = new VBox();
				dueDatesContainer2.setId("dueDatesContainer2");
				dueDatesIndex2.setCenter(dueDatesContainer2);

				operatingHoursWidget = new BlockWidget();
				outerFlowPane.getChildren().add(operatingHoursWidget);
				operatingHoursWidget.setId("operatingHoursWidget");
				operatingHoursWidget.setPrefWidth(600);
				final GridPane gridpane3 = new GridPane();
				gridpane3.setAlignment(Pos.TOP_CENTER);
				gridpane3.setHgap(10);
				gridpane3.setVgap(10);
				gridpane3.setPadding(new Insets(25, 25, 25, 25));
				operatingHoursWidget.setCenter(gridpane3);
				operatingHoursTextField = new TouchTextFieldWithDigitFilter(false);
				operatingHoursTextField.setId(OPERATING_HOURS_TEXTFIELD);
				gridpane3.getChildren().add(operatingHoursTextField);
				operatingHoursTextField.setPrefWidth(200);
				operatingHoursTextField.setMinWidth(200);
				operatingHoursTextField.setMaxWidth(200);
				GridPane.setColumnIndex(operatingHoursTextField, 0);
				GridPane.setRowIndex(operatingHoursTextField, 0);
				Label operatingHoursUnitLabel = new Label(
						I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.MANUAL_READOUT_OPERATING_HOURS_UNIT));
				gridpane3.getChildren().add(operatingHoursUnitLabel);
				GridPane.setColumnIndex(operatingHoursUnitLabel, 1);
				GridPane.setRowIndex(operatingHoursUnitLabel, 0);
			}

			// Only the compact layout creates deviceIdLabel. The header shows the device id, or
			// the serial number or OSN when the id is empty.
			if (deviceIdLabel != null && meteringPointBean != null) {
				deviceIdLabel.setPadding(new Insets(0, 5, 0, 0));
				deviceIdLabel.getStyleClass().setAll("header");
				deviceIdLabel.setAlignment(Pos.TOP_RIGHT);
				BorderPane.setAlignment(deviceIdLabel, Pos.TOP_RIGHT);
				deviceIdLabel.setText(StringUtils.defaultIfEmpty(meteringPointBean.getMeterDeviceId().get(), meteringPointBean.getMeterSerialNumberOrOsn().get()));
			}

			// A copy is taken so that removing COLD_WATER does not change the provider's own
			// collection.
			Set<String> medias = new HashSet<>(IzarSystemDefinitionProvider.INSTANCE.getAllMedia());
			medias.remove("COLD_WATER");

			if (meteringPointBean != null) {
				defaultImportUnit = UnitHelper.INSTANCE.getDefaultImportUnit(meteringPointBean.getMeteringPoint());
			}
			final ObservableList<I18nBean> items = mediumComboBox.getItems();
			// The combo shows a sorted view of items, ordered by label ignoring case, with null
			// entries last. Media added to items below therefore appear in alphabetical order.
			final SortedList<I18nBean> sorted = new SortedList<>(items,
					(o1, o2) -> o1 == null ? 1 : o2 == null ? -1 : o1.getLabel().compareToIgnoreCase(o2.getLabel()));
			mediumComboBox.addItems(sorted);
			for (final String media : medias) {
				final String message = I18nManager.INSTANCE.getMessage("/i18n/deviceTypeDefinitions/deviceTypeDefinitions", media);
				final I18nBean value = new I18nBean(media, message);
				mediumMap.put(media, value);
				items.add(value);
			}

			semanticSelectionomboBox.managedProperty().bind(semanticSelectionomboBox.visibleProperty());
			// Shows each semantic id through its translation. An id that getNewSemanticTagType
			// cannot map is shown as the raw id, for example tag_without_unit.
			semanticSelectionomboBox.setConverter(new StringConverter<String>() {
				@Override
				public String toString(final String id) {
					final SemanticValueMBus type = getNewSemanticTagType(id);
					return type != null ? DetailHelper.INSTANCE.getTranslationForSemanticId(type, id) : id;
				}

				@Override
				public String fromString(final String s) {
					return "";
				}
			});
			// The listener is registered before addAskForMedium, so the first selection
			// immediately builds the index blocks through onMediumChanged.
			mediumComboBox.selectedItemProperty().addListener((value, oldValue, newValue) -> onMediumChanged(newValue));
			addAskForMedium();
			// Picking another semantic id reruns onMediumChanged with the current medium, so the
			// blocks, units and due-date lines are rebuilt for that id.
			semanticSelectionomboBox.selectedItemProperty().addListener((value, oldValue, newValue) -> onMediumChanged(mediumComboBox.getSelectedItem()));
			// Combos for ids without units, such as energy.hca, end up empty and are therefore
			// disabled.
			ComboBoxUtil.INSTANCE.bindDisableOnIsEmpty(unitComboBox1);
			ComboBoxUtil.INSTANCE.bindDisableOnIsEmpty(unitComboBox2);
			meterIndexField1.visibleProperty().bind(meterIndexWidget1.visibleProperty());
			// The first index field counts as valid only while it has text. The listener below
			// keeps this up to date as the user types.
			meterIndexField1.validProperty().set(!meterIndexField1.getText().isEmpty());
			meterIndexField1.textProperty().addListener((value, oldValue, newValue) -> meterIndexField1.validProperty().set(!newValue.isEmpty()));
			operatingHoursTextField.setId(OPERATING_HOURS_TEXTFIELD);
			final String message = I18nManager.INSTANCE.getMessage("/i18n/dictionaryDefinitions/dictionaryKeys",
					EnumDictionaryKey.VALUES_HOUR_RUN.getI18NKey());
			operatingHoursWidget.setHeaderText(message);
			operatingHoursTextField.setPromptText(message + "...");
			operatingHoursTextField.textProperty().addListener((value, oldValue, newValue) -> {
				// Operating hours only decide validity when there is no meter index to enter
				if (!meterIndexField1.isVisible()) {
					operatingHoursTextField.validProperty().set(!newValue.isEmpty());
					isValid.set(!newValue.isEmpty());
				}
			});
			unitComboBox1.setId(UNIT_COMBOBOX1);
			unitComboBox2.setId(UNIT_COMBOBOX2);
			mediumComboBox.setId(MEDIUM_COMBOBOX);
			ret = pane;
		}
		return ret;
	}

	/**
	 * Draws the history of one semantic uid as a bar chart at the bottom of the given block, or
	 * removes the chart when history is off, the uid is null or no bar results. Each bar is the
	 * previous matching value minus the next, labelled with the previous value's date. Quantities
	 * whose byteValue is 0 are skipped.
	 */
	private void addConsumptionBarChart(final MeteringPointBean meteringPointBean, final BorderPane element, final SemanticValueMBus semanticValueMajorTagType) {
		if (semanticValueMajorTagType != null && showHistoricData) {
			final XYChart.Series<String, Number> series = new XYChart.Series<>();
			String normMedium = "";
			if (meteringPointBean != null) {
				normMedium = IzarSystemDefinitionProvider.INSTANCE
						.getGeneralMediaToDeviceType(IzarSystemDefinitionProvider.INSTANCE.getDeviceTypeKey(meteringPointBean.getMeteringPoint().getMeterDeviceType()));
				final Iterator<List<MeterValueElt>> it = meteringPointBean.getHistory().getValue().iterator();
				double lastValue = 0;
				DatePoint lastDatePoint = null;
				while (it.hasNext()) {
					final List<MeterValueElt> elts = it.next();
					for (final MeterValueElt elt : elts) {
						for (final Measurement<SemanticStrImpl> semanticStrImpl : elt.getMainMeter().getMeasurementsHistory().values()) {
							final Iterator<AbstractMeasurementData<SemanticStrImpl>> iterator = semanticStrImpl.iterator();
							while (iterator.hasNext()) {
								final AbstractMeasurementData<SemanticStrImpl> abstractMeasurementData = iterator.next();
								if (abstractMeasurementData instanceof MeasurementQuantity) {
									@SuppressWarnings("unchecked")
									final MeasurementQuantity<?, SemanticStrImpl> measure = (MeasurementQuantity<?, SemanticStrImpl>) abstractMeasurementData;
									// Trace: matching values met in the order 150, 120, 100 give
									// bars of 30 and 20, labelled with the first and second dates.
									// The series is then reversed, so the bar for the second date
									// is drawn first.
									if (measure.getVal().byteValue() != 0 && StringUtils.equals(semanticValueMajorTagType.getUid(), abstractMeasurementData.getSemantic().getUid())) {
										if (lastDatePoint == null) {
											lastDatePoint = semanticStrImpl.getTimePoint().getDate();
											lastValue = measure.getVal().doubleValue();
										} else {
											final double newValue = measure.getVal().doubleValue();
											final double consumptionValue = lastValue - newValue;
											series.getData().add(new XYChart.Data<>(DateTimePointFormat.INSTANCE.format(lastDatePoint, 3), consumptionValue));
											lastValue = newValue;
											lastDatePoint = semanticStrImpl.getTimePoint().getDate();
										}
									}
								}
							}
						}
					}
				}
			}
			if (!series.getData().isEmpty()) {
				Collections.reverse(series.getData());
				final CategoryAxis xAxis = new CategoryAxis();
				final NumberAxis yAxis = new NumberAxis();
				final BarChart<String, Number> bc = new BarChart<>(xAxis, yAxis);
				bc.setPrefHeight(200);
				bc.prefWidthProperty().bind(element.widthProperty());
				bc.setLegendVisible(false);
				bc.getData().add(series);
				element.setBottom(bc);
				String colorStyle = "blue";
				// The bar colour follows the general medium of the point's device type: POWER and
				// HEAT give red, OTHER gives black, and any other medium keeps blue.
				switch (normMedium) {
				case "POWER":
				case "HEAT":
					colorStyle = "red";
					break;
				case "OTHER":
					colorStyle = "black";
					break;
				default:
					break;
				}
				for (final Node n : bc.lookupAll(".default-color0.chart-bar")) {
					n.setStyle("-fx-bar-fill: " + colorStyle + ';');
				}
			} else {
				element.setBottom(null);
			}
		} else {
			element.setBottom(null);
		}
	}

	/**
	 * Writes the form into the metering point and saves it. Returns false as soon as an index or
	 * due-date value fails isInvalid, or when the point cannot be saved.
	 */
	public boolean writeMeteringPoint(final MeteringPointBean meteringPointBean, final boolean setDeviceId, final boolean isReadAction, final boolean newCreatedDevice,
			final boolean setDone) {
		// The device type byte comes from the selected medium. With nothing selected, the error is
		// logged and an empty device type is stored.
		final I18nBean selectedItem1 = mediumComboBox.getSelectedItem();
		final MeteringPoint mp = meteringPointBean.getMeteringPoint();
		String deviceTypeString = "";
		if (selectedItem1 == null) {
			LOG.error("No item selected");
		} else {
			deviceTypeString = IzarSystemDefinitionProvider.INSTANCE.getDeviceTypeByte(selectedItem1.getCode());
		}

		mp.setMeterDeviceType(deviceTypeString);
		String meterDeviceId = mp.getMeterDeviceId();
		// A generated id is stored only when the point has none yet. Without setDeviceId the
		// serial number stands in as the id for the measurements and log lines, and the point's
		// own id is left unchanged.
		if (setDeviceId) {
			final String generatedMeterDeviceId2 = WorkflowUtils.INSTANCE.generateManualDeviceId(mp.getMeterSerialNumber(), deviceTypeString);
			if (StringUtils.isNotEmpty(generatedMeterDeviceId2) && !StringUtils.equals(generatedMeterDeviceId2, meterDeviceId) && StringUtils.isEmpty(meterDeviceId)) {
				mp.setMeterDeviceId(generatedMeterDeviceId2);
				meterDeviceId = generatedMeterDeviceId2;
				ActivityLogger.INSTANCE.message("Set meter device id to {}.", meterDeviceId);
			}
		} else {
			if (StringUtils.isEmpty(meterDeviceId)) {
				meterDeviceId = mp.getMeterSerialNumber();
			}
		}
		boolean valid = true;
		final MeterValue values = mp.getValues();
		final List<MeterValueElt> lastKnownMeterReadings = values.getAllByType(EnumTelegramGrpType.MANUAL);
		// Earlier MANUAL readings in the returned list are cleared before a new MANUAL reading is
		// created and marked as the last one.
		if (lastKnownMeterReadings != null && !lastKnownMeterReadings.isEmpty()) {
			lastKnownMeterReadings.clear();
		}

		final MeterValueElt meterReading = values.create(EnumTelegramGrpType.MANUAL);
		meterReading.setAsLast();
		meterReading.setReadingTs(System.currentTimeMillis());
		// Newest due date first
		final TreeMap<DateTimePoint, Measurement<SemanticStrImpl>> treeMap = new TreeMap<>((o1, o2) -> o2.compareTo(o1));

		// The major block is written before the second. A value that fails isInvalid marks its
		// field invalid and returns false before the point is saved.
		valid = writeSemanticMajorTagType(meterDeviceId, meterReading, treeMap);
		if (!valid) {
			return false;
		}
		valid = writeSemanticSecondTagType(meterDeviceId, meterReading, treeMap);
		if (!valid) {
			return false;
		}
		ManualReadoutHelper.addMapToHistMap(treeMap, meterReading.getMainMeter());

		// A non-empty operating-hours text is stored as a current measurement in hours under the
		// OPERATING_TIME id.
		final String oph = operatingHoursTextField.getText();
		if (StringUtils.isNotEmpty(oph)) {
			ManualReadoutHelper.addMeasurementCurrent(meterReading, Units.HOUR,
					new SemanticValueMBus(SemanticValueMBus.EnumDescription.OPERATING_TIME).getMainIdStr(), oph, meterDeviceId);
			ActivityLogger.INSTANCE.message("Set new operating time {} (h) for meterId={}.", oph, meterDeviceId);
		}

		if (setDone) {
			meteringPointBean.setDone(EnumMeteringPointAction.R);
		}

		// A read action on a point previously marked SKIPPED turns it into DONE and clears the
		// skipped flag. It also deletes the stored device action entry for the point; if that
		// fails, the error is only logged.
		if (mp.getAction() == EnumMeteringPointAction.R && isReadAction) {
			final ObjectProperty<EnumDone> done = meteringPointBean.getDone();
			if (done.get() == EnumDone.SKIPPED) {
				done.set(EnumDone.DONE);
				mp.setSkipped(false);
				try {
					ServicesImpl.INSTANCE.getTourService().deleteDeviceActionEntryByTourId(mp.getId());
				} catch (final Exception e) {
					LOG.error("Does not work to remove old metering point action. Can cause in a problem for IZAR@NET. Maybe there the status cannot changed.", e);
				}
			}

		}

		// Newly created, non-child devices that are read during an ADHOC tour increase the tour's
		// point count. The tour bean's total is refreshed to match.
		if (newCreatedDevice && isReadAction && mp.getAction() == EnumMeteringPointAction.R && !mp.isAChildDevice()) {
			final TourBean tourBean = BeanFactory.INSTANCE.getTourBean(mp.getTourId());
			if (tourBean != null) {
				final Tour tour = tourBean.getTour();
				if (tour.getTourType() == EnumTourType.ADHOC) {
					tour.incrementPointCount();
					tourBean.getPointTotalCount().set(tour.getMeteringPointCounter());
				}
			}
		}
		// A failure here is logged and returns false, so a true return means the point was stored.
		try {
			meteringPointBean.setAll(mp, meteringPointBean.getTourName().get());
			ServicesImpl.INSTANCE.getTourService().saveMeteringPoint(mp);
		} catch (final Exception e) {
			LOG.error("Cannot set all meteringPointBeans {}.", mp.getMeterDeviceId(), e);
			return false;
		}
		// Every failing check returns false before this point, so this is true whenever it is
		// reached.
		return valid;
	}

	/**
	 * Writes the second block. Unlike the major block, its unit is not defaulted to ONE, and its
	 * due-date lines are read only when the current second index is non-empty.
	 */
	private boolean writeSemanticSecondTagType(final String meterDeviceId, final MeterValueElt meterReading,
			final TreeMap<DateTimePoint, Measurement<SemanticStrImpl>> treeMap) {
		if (semanticSecondTagType != null) {
			Unit<?> currentSelctedUnit = unitComboBox2.getSelectedItem();

			if (StringUtils.isNotEmpty(meterIndexField2.getText())) {
				if (isInvalid(meterIndexField2.getText(), currentSelctedUnit)) {
					meterIndexField2.validProperty().set(false);
					return false;
				} else {
					meterIndexField2.validProperty().set(true);
				}
				ManualReadoutHelper.addMeasurementCurrent(meterReading, currentSelctedUnit, semanticSecondTagType, meterIndexField2.getText(), meterDeviceId);
				// Walks the block's children to reach the container VBox and its HBox rows. Plus
				// rows start with a Button and are skipped. For the other rows, positions 0 to 2
				// are the text field, unit combo and date picker, in the order set by addNewLine.
				for (final Node vBox : dueDatesIndex2.getChildrenUnmodifiable()) {
					if (vBox instanceof VBox) {
						for (final Node line : ((VBox) vBox).getChildren()) {
							if (line instanceof HBox) {
								final ObservableList<Node> children = ((HBox) line).getChildren();
								if (!(children.get(0) instanceof Button)) {
									final TouchTextField textField = (TouchTextField) children.get(0);
									// Rows already flagged invalid, rows with no value, and rows
									// whose picker is disabled or whose date does not convert are
									// left out without failing the write.
									if (textField != null && textField.validProperty().get()) {
										final String histValue = textField.getText();
										if (StringUtils.isNotEmpty(histValue)) {
											final Unit<?> histUnit = ((IzarComboBox<Unit<?>>) children.get(1)).getSelectedItem();
											final DatePicker datePicker = (DatePicker) children.get(2);
											if (!datePicker.isDisabled()) {
												final DatePoint datePoint = LocalDateUtil.INSTANCE.getConvertedDatePoint(datePicker.getValue());
												if (datePoint != null) {
													final DateTimePoint dateTimePoint = new DateTimePoint(datePoint);
													if (isInvalid(histValue, histUnit)) {
														textField.validProperty().set(false);
														return false;
													} else {
														textField.validProperty().set(true);
													}
													ManualReadoutHelper.addMeasurementDueDateMap(meterReading, histUnit, semanticSecondTagType, histValue, dateTimePoint,
															meterDeviceId, treeMap);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Writes the major block. A missing unit becomes ONE, and its due-date lines are read even
	 * when the current index is empty, so due dates alone can be stored.
	 */
	private boolean writeSemanticMajorTagType(final String meterDeviceId, final MeterValueElt meterReading,
			final TreeMap<DateTimePoint, Measurement<SemanticStrImpl>> treeMap) {
		if (semanticMajorTagType != null) {
			Unit<?> currentSelctedUnit = unitComboBox1.getSelectedItem();
			if (currentSelctedUnit == null) {
				currentSelctedUnit = AbstractUnit.ONE;
			}

			if (StringUtils.isNotEmpty(meterIndexField1.getText())) {
				if (isInvalid(meterIndexField1.getText(), currentSelctedUnit)) {
					meterIndexField1.validProperty().set(false);
					return false;
				} else {
					meterIndexField1.validProperty().set(true);
				}

				ManualReadoutHelper.addMeasurementCurrent(meterReading, currentSelctedUnit, semanticMajorTagType, meterIndexField1.getText(), meterDeviceId);
			}
			// Same row layout and skip rules as for the second block. A value that fails isInvalid
			// flags its text field and stops the whole write.
			for (final Node vBox : dueDatesIndex1.getChildrenUnmodifiable()) {
				if (vBox instanceof VBox) {
					for (final Node line : ((VBox) vBox).getChildren()) {
						if (line instanceof HBox) {
							final ObservableList<Node> children = ((HBox) line).getChildren();
							if (!(children.get(0) instanceof Button)) {
								final TouchTextField textField = (TouchTextField) children.get(0);
								if (textField != null && textField.validProperty().get()) {
									final String histValue = textField.getText();
									if (StringUtils.isNotEmpty(histValue)) {
										final Unit<?> histUnit = ((IzarComboBox<Unit<?>>) children.get(1)).getSelectedItem();
										final DatePicker datePicker = (DatePicker) children.get(2);
										if (!datePicker.isDisabled()) {
											final DatePoint datePoint = LocalDateUtil.INSTANCE.getConvertedDatePoint(datePicker.getValue());
											if (datePoint != null) {
												final DateTimePoint timePoint = new DateTimePoint(datePoint);
												if (isInvalid(histValue, histUnit)) {
													textField.validProperty().set(false);
													return false;
												} else {
													textField.validProperty().set(true);
												}
												ManualReadoutHelper.addMeasurementDueDateMap(meterReading, histUnit, semanticMajorTagType, histValue, timePoint, meterDeviceId, treeMap);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Appends a row holding a plus button to the container and records it in elements. A click
	 * removes this row, adds a new line, and calls addPlusButton again, so the plus button always
	 * stays last.
	 */
	private void addPlusButton(final VBox father, final String semanticIdParam, final List<HBox> elements, final String semanticIdOldParam,
			final Unit<?> importUnit) {
		final HBox plusRow = new HBox();
		final Button buttonPlus = new TouchButton();
		buttonPlus.setId("buttonPlus");
		final ImageView plusImageView = new ImageView(ImageLoader.getImage("/type/add.png"));
		plusImageView.setFitHeight(16);
		plusImageView.setFitWidth(16);

		buttonPlus.setGraphic(plusImageView);

		buttonPlus.setOnAction(event -> {
			father.getChildren().remove(plusRow);

			addNewLine(father, semanticIdParam, elements, semanticIdOldParam, importUnit);
			addPlusButton(father, semanticIdParam, elements, semanticIdOldParam, importUnit);
		});
		plusRow.getChildren().add(buttonPlus);
		plusRow.setAlignment(Pos.CENTER_RIGHT);

		father.getChildren().add(plusRow);
		// The list keeps growing with every plus row, even after a row leaves the container. After
		// fillHistLines the first line is line_1, the next click makes line_2, then line_3.
		elements.add(plusRow);
	}

	/**
	 * Builds one due-date row of text field, unit combo, date picker and delete button, in the
	 * order the write methods read by index. Its listeners keep validCounter and the field flags
	 * consistent with whether the value and the date are both present or both absent.
	 */
	private void addNewLine(final VBox father, final String semanticIdParam, final List<HBox> elements, final String semanticIdOldParam,
			final Unit<?> importUnit) {
		final int newLineCounter = elements.size() + 1;
		final HBox line = new HBox();
		line.setId("line_".concat(Integer.toString(newLineCounter)));
		line.setSpacing(5);
		final IzarComboBox<Unit<?>> unitsComboBox = new IzarComboBox<>();
		unitsComboBox.setId("units_".concat(Integer.toString(newLineCounter)));
		unitsComboBox.select(importUnit);
		// The unit list is filled only when a semantic id is given. If no unit is selected
		// afterwards, selectUnitsComboBox picks one.
		if (semanticIdParam != null) {
			unitsComboBox.addItems(FXCollections.observableArrayList(getUnitsToTagType(semanticIdOldParam)));
			if (unitsComboBox.getSelectedItem() == null) {
				selectUnitsComboBox(semanticIdOldParam, unitsComboBox);
			}
		}
		final TouchTextField textField = new TouchTextFieldWithDigitFilter(false);
		textField.setId("textField_".concat(Integer.toString(newLineCounter)));
		textField.setPromptText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
				EnumTourLangData.MANUAL_READOUT_ENTER_METER_DUEDATE_INDEX));
		textField.setPrefWidth(130);
		textField.setMaxWidth(130);
		final Button buttonDelete = new TouchButton();
		buttonDelete.setId("buttonDelete_".concat(Integer.toString(newLineCounter)));
		final ImageView minImageView = new ImageView(ImageLoader.getImage("/type/min.png"));
		minImageView.setFitHeight(16);
		minImageView.setFitWidth(16);
		buttonDelete.setGraphic(minImageView);
		final IzarDatePicker datePicker = new IzarDatePicker();
		datePicker.setId("datePicker_".concat(Integer.toString(newLineCounter)));
		datePicker.setPromptText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.MANUAL_READOUT_ENTER_METER_DUEDATE));
		datePicker.setPrefWidth(150);

		// Reacts only when the text switches between empty and non-empty. Typing 12 with no date
		// raises the counter from 0 to 1, flags the picker and makes isValid false. Picking a date
		// then lowers the counter back to 0.
		textField.textProperty().addListener((observable, oldValue, newValue) -> {
			LOG.debug("Is text empty --> {}.", newValue);
			if (oldValue.isEmpty() || newValue.isEmpty()) {

				if (textField.getText().isEmpty()) {
					datePicker.validProperty().set(true);
					if (datePicker.getValue() == null) {
						validCounter--;
						textField.validProperty().set(true);
					} else {
						validCounter++;
						textField.validProperty().set(false);
					}
				} else {
					textField.validProperty().set(true);
					if (datePicker.getValue() == null) {
						validCounter++;
						datePicker.validProperty().set(false);
					} else {
						validCounter--;
						datePicker.validProperty().set(true);
					}
				}
				// The counter can fall below zero, for example when a date is cleared on an empty
				// line, which is why the test is at most zero.
				isValid.set(validCounter <= 0);

				textField.requestLayout();
				datePicker.requestLayout();
			}
		});

		// On focus loss, an editor text that is not exactly 10 characters is cleared and parsed as
		// empty. Otherwise the text is parsed into the picker's value.
		datePicker.focusedProperty().addListener((observable, oldValue, newValue) -> {

			if (Boolean.FALSE.equals(newValue) && datePicker.getEditor().getText().length() != 10) {
				datePicker.getEditor().setText("");
				datePicker.setValue(DateTimePointFormat.INSTANCE.parseFromCustomDateShort(""));
				// Toggle twice to force a refresh of the validation state
				datePicker.validProperty().set(!datePicker.validProperty().get());
				datePicker.validProperty().set(!datePicker.validProperty().get());
				textField.validProperty().set(!textField.validProperty().get());
				textField.validProperty().set(!textField.validProperty().get());

			} else {
				datePicker.setValue(DateTimePointFormat.INSTANCE.parseFromCustomDateShort(datePicker.getEditor().getText()));
				datePicker.validProperty().set(!datePicker.validProperty().get());
				datePicker.validProperty().set(!datePicker.validProperty().get());
				textField.validProperty().set(!textField.validProperty().get());
				textField.validProperty().set(!textField.validProperty().get());
			}
		});

		// Normalises the typed date. At length 0 or 10, every accepted separator is replaced with
		// the format literal before the text is parsed, so a complete entry typed with dashes
		// parses like one typed with the literal.
		datePicker.getEditor().textProperty().addListener((observable, oldValue, newValue) -> {
			String date = newValue;
			final char literal = DateTimePointFormat.INSTANCE.getLiteral();
			if (date.isEmpty() || date.length() == 10) {

				for (final char elt : literals) {
					date = date.replace(elt, literal);
				}

				datePicker.setValue(DateTimePointFormat.INSTANCE.parseFromCustomDateShort(date));
				datePicker.validProperty().set(!datePicker.validProperty().get());
				datePicker.validProperty().set(!datePicker.validProperty().get());
				textField.validProperty().set(!textField.validProperty().get());
				textField.validProperty().set(!textField.validProperty().get());
			}
			// Pad single-digit day and month with a leading zero
			if (date.length() == 2 && literals.contains(date.charAt(1))) {
				date = new StringBuilder().append("0").append(date).toString();
				datePicker.getEditor().setText(date);
			}
			// Two digits, a separator, one digit and a separator give length 5 with a separator at
			// index 4. A 0 is inserted at index 3, in front of the single digit.
			if (date.length() == 5 && literals.contains(date.charAt(4))) {
				final StringBuilder s = new StringBuilder(date);
				s.insert(3, 0);
				datePicker.getEditor().setText(s.toString());
			}
			textField.requestLayout();
			datePicker.requestLayout();
		});

		// Mirrors the text listener from the date side. Clearing the date on an empty line lowers
		// the counter, while picking a date on an empty line raises it and flags the text field.
		datePicker.valueProperty().addListener((observable, oldValue, newValue) -> {
			LOG.debug("Is date empty --> {}.", newValue == null);
			if (newValue == null) {
				textField.validProperty().set(true);
				if (textField.getText().isEmpty()) {
					validCounter--;
					datePicker.validProperty().set(true);
				} else {
					validCounter++;
					datePicker.validProperty().set(false);
				}
			} else {
				datePicker.validProperty().set(true);
				if (textField.getText().isEmpty()) {
					validCounter++;
					textField.validProperty().set(false);
				} else {
					validCounter--;
					textField.validProperty().set(true);
				}
			}
			datePicker.requestLayout();
			textField.requestLayout();
			isValid.set(validCounter <= 0);
		});
		line.getChildren().add(textField);
		line.getChildren().add(unitsComboBox);
		line.getChildren().add(datePicker);
		line.getChildren().add(buttonDelete);
		// Clearing the text and the date first lets the listeners undo this line's share of the
		// counter. A line with a value but no date drops from 1 to 0 when its text is cleared, and
		// setting an already null date fires no change.
		buttonDelete.setOnAction(event -> {
			textField.setText("");
			datePicker.setValue(null);
			father.getChildren().remove(line);
		});

		father.getChildren().add(line);
	}

	/**
	 * Picks a unit in this order: defaultImportUnit if it is listed, then the settings default for
	 * the id, then the first item. A combo with no items is left as it is.
	 */
	private void selectUnitsComboBox(final String semanticIdOldParam, final IzarComboBox<Unit<?>> unitsComboBox) {
		if (!unitsComboBox.getItems().isEmpty()) {
			if (unitsComboBox.getItems().contains(defaultImportUnit)) {
				unitsComboBox.select(defaultImportUnit);
			} else {
				final Unit<?> unit = UnitHelper.INSTANCE.getDefaultSettingsUnit(semanticIdOldParam);
				if (unit == null) {
					unitsComboBox.selectFirst();
				} else {
					unitsComboBox.select(unit);
				}
			}
		}
	}

	/**
	 * Returns a new set of the units allowed for a bare semantic id. Ids with no unit, unknown ids
	 * and null give an empty set, which leaves the unit combo disabled. Being a HashSet, its
	 * iteration order is not the order the units are added in.
	 */
	public static Set<Unit<?>> getUnitsToTagType(final String semanticIdParam) {
		final Set<Unit<?>> units = new HashSet<>();
		if (semanticIdParam != null) {
			switch (semanticIdParam) {
			case "volume.main":
			case "volume.main.vb":
			case "volume.main.vm":
				units.add(Units.CUBIC_METRE);
				units.add(AdvUnits.CUBIC_FEET);
				units.add(AdvUnits.IMP_GALLON);
				units.add(AdvUnits.US_GALLON);
				units.add(Units.LITRE);
				units.add(MetricPrefix.MILLI(Units.LITRE));
				break;
			case "energy.main":
				units.add(AdvUnits.BTU);
				units.add(MetricPrefix.KILO(AdvUnits.BTU));
				units.add(Units.JOULE);
				units.add(MetricPrefix.KILO(Units.JOULE));
				units.add(MetricPrefix.MEGA(Units.JOULE));
				units.add(MetricPrefix.GIGA(Units.JOULE));
				units.add(AdvUnits.CALORIE);
				units.add(MetricPrefix.KILO(AdvUnits.CALORIE));
				units.add(MetricPrefix.MEGA(AdvUnits.CALORIE));
				units.add(MetricPrefix.GIGA(AdvUnits.CALORIE));
				units.add(MetricPrefix.MILLI(Units.WATT).multiply(Units.HOUR));
				units.add(Units.WATT.multiply(Units.HOUR));
				units.add(MetricPrefix.KILO(Units.WATT).multiply(Units.HOUR));
				units.add(MetricPrefix.MEGA(Units.WATT).multiply(Units.HOUR));
				break;

			case "temp":
				units.add(MetricPrefix.MILLI(Units.CELSIUS));
				units.add(Units.CELSIUS);
				units.add(MetricPrefix.MILLI(AdvUnits.FAHRENHEIT));
				units.add(AdvUnits.FAHRENHEIT);
				break;
			case "pressure":
				units.add(MetricPrefix.MILLI(AdvUnits.BAR));
				units.add(AdvUnits.BAR);
				units.add(Units.PASCAL);
				units.add(MetricPrefix.HECTO(Units.PASCAL));
				break;
			case "energy.hca":
			case "digital_input":
			case "digital_output":
			case "no_value":
			case "tag_without_unit":
			default:
				break;
			}
		}

		return units;
	}

	/**
	 * Maps a bare semantic id to its SemanticValueMBus. no_value, tag_without_unit, unknown ids
	 * and null give null, and the private initWidget then hides the block that depends on it.
	 */
	public static SemanticValueMBus getNewSemanticTagType(final String semanticIdParam) {
		SemanticValueMBus res = null;
		if (semanticIdParam != null) {
			switch (semanticIdParam) {
			case "volume.main":
				res = new SemanticValueMBus(SemanticValueMBus.EnumDescription.VOLUME);
				break;
			case "volume.main.vb":
				res = new SemanticValueMBus(SemanticValueMBus.EnumDescription.VOLUME, SemanticValueMBus.EnumDescriptionExt.BASE_CONDITIONS);
				break;
			case "volume.main.vm":
				res = new SemanticValueMBus(SemanticValueMBus.EnumDescription.VOLUME, SemanticValueMBus.EnumDescriptionExt.METER_CONDITIONS);
				break;
			case "energy.main":
				res = new SemanticValueMBus(SemanticValueMBus.EnumDescription.ENERGY);
				break;
			case "energy.hca":
				res = new SemanticValueMBus(SemanticValueMBus.EnumDescription.H_C_A);
				break;
			case "temp":
				res = new SemanticValueMBus(SemanticValueMBus.EnumDescription.EXTERNAL_TEMPERATURE);
				break;
			case "pressure":
				res = new SemanticValueMBus(SemanticValueMBus.EnumDescription.PRESSURE);
				break;
			case "digital_input":
				res = new SemanticValueMBus(SemanticValueMBus.EnumDescription.DIGITAL_INPUT);
				break;
			case "digital_output":
				res = new SemanticValueMBus(SemanticValueMBus.EnumDescription.DIGITAL_OUTPUT);
				break;
			case "no_value":
			case "tag_without_unit":
			default:
				break;
			}
		}

		return res;
	}

	/**
	 * True when either index field has text. Due-date lines and operating hours are not
	 * considered.
	 */
	public boolean isValidValueSet() {
		return StringUtils.isNotEmpty(meterIndexField1.getText()) || StringUtils.isNotEmpty(meterIndexField2.getText());
	}

	public String getMeterIndex1() {
		return meterIndexField1.getText();
	}

	/**
	 * Strips the prefix so the gas list holds the bare volume ids. It is filled once and then
	 * reused.
	 */
	private void loadGasSemanticIds() {
		if (listGas.isEmpty()) {
			listGas.add(EnumDictionaryKey.VALUES_VOLUME_MAIN.getI18NKey().replaceFirst(VALUES_STR, ""));
			listGas.add(EnumDictionaryKey.VALUES_VOLUME_MAIN_VB.getI18NKey().replaceFirst(VALUES_STR, ""));
			listGas.add(EnumDictionaryKey.VALUES_VOLUME_MAIN_VM.getI18NKey().replaceFirst(VALUES_STR, ""));
		}
	}

	/**
	 * Fills, once, the wider list offered for OTHER media: volume, energy, heat cost allocation,
	 * temperature, pressure and digital input and output ids.
	 */
	private void loadOtherSemanticIds() {
		if (listOther.isEmpty()) {
			listOther.add(EnumDictionaryKey.VALUES_VOLUME_MAIN.getI18NKey().replaceFirst(VALUES_STR, ""));
			listOther.add(EnumDictionaryKey.VALUES_VOLUME_MAIN_VB.getI18NKey().replaceFirst(VALUES_STR, ""));
			listOther.add(EnumDictionaryKey.VALUES_VOLUME_MAIN_VM.getI18NKey().replaceFirst(VALUES_STR, ""));
			listOther.add(EnumDictionaryKey.VALUES_ENERGY_MAIN.getI18NKey().replaceFirst(VALUES_STR, ""));
			listOther.add(EnumDictionaryKey.VALUES_ENERGY_HCA.getI18NKey().replaceFirst(VALUES_STR, ""));
			listOther.add(EnumDictionaryKey.VALUES_TEMP.getI18NKey().replaceFirst(VALUES_STR, ""));
			listOther.add(EnumDictionaryKey.VALUES_PRESSURE.getI18NKey().replaceFirst(VALUES_STR, ""));
			listOther.add(EnumDictionaryKey.VALUES_DIGITAL_INPUT.getI18NKey().replaceFirst(VALUES_STR, ""));
			listOther.add(EnumDictionaryKey.VALUES_DIGITAL_OUTPUT.getI18NKey().replaceFirst(VALUES_STR, ""));
		}
	}

	/**
	 * Rebuilds the form for a medium. It chooses the major and second semantic ids, resets all
	 * inputs and the counter, configures both blocks, fills stored values, and recreates the
	 * due-date lines. A null bean only resets the prompts.
	 */
	protected void onMediumChanged(final I18nBean bean) {
		meterIndexField1.setPromptText(
				I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.MANUAL_READOUT_ENTER_METER_INDEX));
		meterIndexField2.setPromptText(
				I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.MANUAL_READOUT_ENTER_METER_INDEX));
		if (bean != null) {
			final String code = bean.getCode();
			final EnumDeviceCategory enumMidiumDeviceType = IzarSystemDefinitionProvider.INSTANCE.getMediumToDeviceType(code);
			String semanticIdOldSecond;
			// GAS and OTHER-category media let the user choose the major id through the semantic
			// combo. Other media hide that combo and take the major id from the device type
			// definition. For all media, the second id comes from the device type definition.
			if (StringUtils.equals(code, "GAS")) {
				handleGasSpecific(code);
				semanticIdOldSecond = IzarSystemDefinitionProvider.INSTANCE.getSecondSemanticIdToDeviceType(code);
			} else if (StringUtils.equals(code, "OTHER") || EnumDeviceCategory.OTHER == enumMidiumDeviceType) {
				handleOtherSpecific(code);
				semanticIdOldSecond = IzarSystemDefinitionProvider.INSTANCE.getSecondSemanticIdToDeviceType(code);
			} else {
				semanticSelectionomboBox.setVisible(false);
				oldSemMagTagType = IzarSystemDefinitionProvider.INSTANCE.getMajorSemanticIdToDeviceType(code);
				semanticIdOldSecond = IzarSystemDefinitionProvider.INSTANCE.getSecondSemanticIdToDeviceType(code);
			}

			// Switching medium discards whatever was typed. validCounter and isValid start again
			// from zero and true, and every field and unit combo becomes editable again.
			isValid.setValue(Boolean.TRUE);
			validCounter = 0;
			meterIndexField1.textProperty().set("");
			meterIndexField2.textProperty().set("");
			operatingHoursTextField.textProperty().set("");
			meterIndexField1.setDisable(false);
			meterIndexField2.setDisable(false);
			operatingHoursTextField.setDisable(false);
			unitComboBox1.setDisableCombo(false);
			unitComboBox2.setDisableCombo(false);
			// The same double toggle as in addNewLine, which leaves each flag at the value it had
			// before.
			meterIndexField1.validProperty().set(!meterIndexField1.validProperty().get());
			meterIndexField1.validProperty().set(!meterIndexField1.validProperty().get());
			meterIndexField2.validProperty().set(!meterIndexField2.validProperty().get());
			meterIndexField2.validProperty().set(!meterIndexField2.validProperty().get());

			// A bare id without a mapping gives a null uid, so the write methods skip that block.
			final SemanticValueMBus semanticValueMajorTagType = getNewSemanticTagType(oldSemMagTagType);
			semanticMajorTagType = semanticValueMajorTagType == null ? null : semanticValueMajorTagType.getUid();
			final SemanticValueMBus semanticValueSecondTagType = getNewSemanticTagType(semanticIdOldSecond);
			semanticSecondTagType = semanticValueSecondTagType == null ? null : semanticValueSecondTagType.getUid();
			addConsumptionBarChart(meteringPointBean, meterIndexWidget1, semanticValueMajorTagType);
			addConsumptionBarChart(meteringPointBean, meterIndexWidget2, semanticValueSecondTagType);
			initWidget(semanticMajorTagType, semanticValueMajorTagType, oldSemMagTagType, dueDatesIndices1, dueDatesContainer1, meterIndexWidget1, dueDatesIndex1,
					unitComboBox1);
			// When the first block is hidden, operating hours becomes the required input. Its
			// field is flagged and isValid stays false until the listener set in initWidget sees
			// text.
			final boolean visible = meterIndexWidget1.isVisible();
			operatingHoursTextField.validProperty().set(visible);
			if (!visible) {
				isValid.set(false);
			}
			initWidget(semanticSecondTagType, semanticValueSecondTagType, semanticIdOldSecond, dueDatesIndices2, dueDatesContainer2, meterIndexWidget2, dueDatesIndex2,
					unitComboBox2);

			// Stored values are loaded only when the point has a medium value, and historic ones
			// only when history is enabled in the settings.
			if (meteringPointBean != null && meteringPointBean.getMeterMedium().getValue() != null) {

				// Each historic measurement matching a block's uid sets that field's prompt and
				// selects its unit. Later matches overwrite earlier ones, so the last one visited
				// wins.
				if (showHistoricData) {
					final MeterValue meterValue = meteringPointBean.getHistory().get();
					for (final List<MeterValueElt> list : meterValue) {
						for (final MeterValueElt elt : list) {
							for (final MeterMeasures measures : elt.getValues().values()) {
								for (final Measurement<SemanticStrImpl> map : measures.getMeasurementsHistory().values()) {
									for (final Iterator<AbstractMeasurementData<SemanticStrImpl>> iterator = map.iterator(); iterator.hasNext();) {
										final AbstractMeasurementData<SemanticStrImpl> data = iterator.next();
										final ValueBean valueBean = new ValueBean(data);
										final String value = valueBean.getValueAsString().get();
										final String semanticId = data.getSemantic().getUid();
										final Quantity<?> quantity = (Quantity<?>) valueBean.getValueAsQauntity().getValue();
										if (quantity != null) {
											final Unit<?> unit = quantity.getUnit();
											if (StringUtils.equals(semanticMajorTagType, semanticId)) {
												meterIndexField1.setPromptText(value);
												unitComboBox1.select(unit);
											} else if (StringUtils.equals(semanticSecondTagType, semanticId)) {
												meterIndexField2.setPromptText(value);
												unitComboBox2.select(unit);
											}

										}
									}
								}
							}
						}
					}
				}

				// Fills the fields from the last readings. Quantities are matched by uid and plain
				// numbers by main id. A value from a reading that is not MANUAL locks its field,
				// and for quantities also its unit combo, so only manual values stay editable.
				final MeteringPoint meteringPoint = meteringPointBean.getMeteringPoint();
				if (meteringPoint.getValues() != null && !meteringPoint.getValues().isEmpty()) {
					for (final MeterValueElt last : meteringPoint.getValues().getListLast()) {
						if (last != null) {
							for (final MeterMeasures meterMeasures : last.getValues().values()) {
								final Measurement<SemanticStrImpl> measurementsCurrent = meterMeasures.getMeasurementsCurrent();
								if (measurementsCurrent == null) {
									continue;
								}
								for (final AbstractMeasurementData<SemanticStrImpl> measure : measurementsCurrent) {
									if (measure.getType() == EnumDataType.QUANTITY) {

										final Quantity<?> quantity = ((MeasurementQuantity<?, ?>) measure).getValue();
										final String semanticID = measure.getSemantic().getUid();
										if (new SemanticValueMBus(SemanticValueMBus.EnumDescription.OPERATING_TIME).getMainIdStr().equals(semanticID)) {
											operatingHoursTextField.setText(new DmNumber(quantity.getValue().toString()).toString());
											if (last.getType() != EnumTelegramGrpType.MANUAL) {
												operatingHoursTextField.setDisable(true);
											}
										} else if (StringUtils.equals(semanticMajorTagType, semanticID)) {
											meterIndexField1.setText(new DmNumber(quantity.getValue().toString()).toString());
											unitComboBox1.select(quantity.getUnit());
											if (last.getType() != EnumTelegramGrpType.MANUAL) {
												meterIndexField1.setDisable(true);
												unitComboBox1.setDisableCombo(true);
											}
										} else if (StringUtils.equals(semanticSecondTagType, semanticID)) {
											meterIndexField2.setText(new DmNumber(quantity.getValue().toString()).toString());
											unitComboBox2.select(quantity.getUnit());
											if (last.getType() != EnumTelegramGrpType.MANUAL) {
												meterIndexField2.setDisable(true);
												unitComboBox2.setDisableCombo(true);
											}
										}
									} else if (measure.getType() == EnumDataType.NUMBER) {
										final Number value = ((MeasurementNumber) measure).getValue();
										final String valueStr = value.toString();
										final DmNumber dmNumber = new DmNumber(valueStr);
										final String semanticID = measure.getSemantic().getMainIdStr();
										if (new SemanticValueMBus(SemanticValueMBus.EnumDescription.OPERATING_TIME).getMainIdStr().equals(semanticID)) {
											operatingHoursTextField.setText(valueStr);
											operatingHoursTextField.setDisable(last.getType() != EnumTelegramGrpType.MANUAL);
										} else if (StringUtils.equals(semanticMajorTagType, semanticID)) {
											meterIndexField1.setText(dmNumber.toString());
											meterIndexField1.setDisable(last.getType() != EnumTelegramGrpType.MANUAL);
										} else if (StringUtils.equals(semanticSecondTagType, semanticID)) {
											meterIndexField2.setText(dmNumber.toString());
											meterIndexField2.setDisable(last.getType() != EnumTelegramGrpType.MANUAL);
										}
									}
								}
							}
						}
					}
				}
				// Runs after the unit combos are set, so each new due-date line starts with the
				// unit now selected for its block.
				fillHistLines(semanticMajorTagType, oldSemMagTagType, dueDatesIndices1, dueDatesContainer1, unitComboBox1.getSelectedItem());
				fillHistLines(semanticSecondTagType, semanticIdOldSecond, dueDatesIndices2, dueDatesContainer2, unitComboBox2.getSelectedItem());
			}
		}
	}

	/**
	 * Reloads the OTHER id list only when the code changes, but repeats the selection each time. A
	 * new OTHER code clears a previous GAS list.
	 */
	private void handleOtherSpecific(final String code) {
		if (!StringUtils.equals(oldCode, code)) {
			oldCode = code;
			semanticSelectionomboBox.getItems().clear();
			loadOtherSemanticIds();
			semanticSelectionomboBox.getItems().addAll(listOther);
		}
		selectSemanticSelection(meteringPointBean);
	}

	/**
	 * Chooses the major id only when nothing is selected yet. It looks for an item whose
	 * dictionary key matches a measurement id in the point's last readings, or in the history's
	 * last list when the point has none.
	 */
	private void selectSemanticSelection(final MeteringPointBean param) {
		semanticSelectionomboBox.setVisible(true);
		if (semanticSelectionomboBox.selectedItemProperty().isNull().get()) {
			boolean found = false;
			final List<EnumDictionaryKey> keys = new ArrayList<>();
			if (param != null) {

				List<MeterValueElt> last = param.getLastMeterReading();

				if (last == null) {
					last = param.getHistory().getValue().getListLast();
				}
				if (last != null) {
					for (final MeterValueElt meterElt : last) {
						for (final String elt : semanticSelectionomboBox.getItems()) {
							keys.clear();
							keys.add(EnumDictionaryKey.getFromValueKey(new StringBuilder().append(VALUES_STR).append(elt).toString()));
							final List<Measurement<SemanticStrImpl>> list = new ArrayList<>();
							list.add(meterElt.getMainMeter().getMeasurementsCurrent());
							list.addAll(meterElt.getMainMeter().getMeasurementsHistory().values());
							for (final Measurement<SemanticStrImpl> measurement : list) {
								if (measurement != null) {
									for (final String id : measurement.getMeasurementIds()) {

										final EnumDictionaryKey keysfromFullSemanticStr = EnumDictionaryKey.getFromFullSemanticStr(id);
										if (keys.contains(keysfromFullSemanticStr)) {
											semanticSelectionomboBox.select(elt);
											found = true;
											break;
										}
									}
									if (found) {
										break;
									}
								}
							}
							if (found) {
								break;
							}
						}
					}
				}
			}
			// Without a match, the old point is searched once. The inequality test stops the
			// recursive call from recursing again, and that call falls back to the history search.
			// The selection that results always becomes oldSemMagTagType.
			if (!found) {
				if (oldMeteringPointBean != null && oldMeteringPointBean != param) {
					selectSemanticSelection(oldMeteringPointBean);
				} else {
					selectSemanticComboboxByHistoryData(param);
				}
			}
		}
		oldSemMagTagType = semanticSelectionomboBox.getSelectedItem();
	}

	/**
	 * Maps each item's uid back to the item, then scans the main meter's history in HISTORY
	 * readings and selects the first item whose uid appears. With no point, no history or no
	 * match, it selects the first item.
	 */
	private void selectSemanticComboboxByHistoryData(final MeteringPointBean param) {
		final MeterValue mv = param == null ? null : param.getHistory().get();
		if (mv != null) {
			final List<MeterValueElt> histories = mv.getAllByType(EnumTelegramGrpType.HISTORY);
			if (histories != null) {
				final Map<String, String> uuids = new HashMap<>();
				for (final String elt : semanticSelectionomboBox.getItems()) {
					final SemanticValueMBus semanticValueMajorTagType = getNewSemanticTagType(elt);
					if (semanticValueMajorTagType != null) {
						final String uid = semanticValueMajorTagType.getUid();
						if (StringUtils.isNotEmpty(uid)) {
							uuids.put(uid, elt);
						}
					}
				}
				for (final MeterValueElt elt : histories) {
					final MeterMeasures meterMeasures = elt.getValues().get(elt.getMainMeterUid());
					if (meterMeasures != null) {
						final Map<Integer, Measurement<SemanticStrImpl>> measurementsHistory = meterMeasures.getMeasurementsHistory();
						for (final Measurement<SemanticStrImpl> measurement : measurementsHistory.values()) {
							for (final Iterator<AbstractMeasurementData<SemanticStrImpl>> iterator = measurement.iterator(); iterator.hasNext();) {
								final String id = iterator.next().getSemantic().getUid();
								if (uuids.containsKey(id)) {
									semanticSelectionomboBox.select(uuids.get(id));
									return;
								}
							}
						}
					}
				}
			}
		}
		semanticSelectionomboBox.selectFirst();
	}

	/**
	 * oldCode is shared with handleOtherSpecific, so moving from OTHER to GAS replaces the items
	 * with the three volume ids.
	 */
	private void handleGasSpecific(final String code) {
		semanticSelectionomboBox.setVisible(true);

		if (!StringUtils.equals(oldCode, code)) {
			oldCode = code;
			semanticSelectionomboBox.getItems().clear();
			loadGasSemanticIds();
			semanticSelectionomboBox.getItems().addAll(listGas);
		}
		selectSemanticSelection(meteringPointBean);
	}

	/**
	 * For a non-empty id, empties the container and starts it with one blank due-date line
	 * followed by the plus row.
	 */
	private void fillHistLines(final String semanticId, final String semanticIdOld, final List<HBox> elements, final VBox vBoxParam, final Unit<?> importUnit) {

		if (StringUtils.isNotEmpty(semanticId)) {
			vBoxParam.getChildren().clear();
			addNewLine(vBoxParam, semanticId, elements, semanticIdOld, importUnit);
			addPlusButton(vBoxParam, semanticId, elements, semanticIdOld, importUnit);

		}
	}

	/**
	 * Shows or hides both blocks for one semantic id, keeping managed in step with visible so
	 * hidden blocks take no space. For a non-empty id it sets translated headers, reloads the unit
	 * choices, picks a default unit, and removes earlier plus rows.
	 */
	private void initWidget(final String semanticId, final SemanticValueMBus semanticValue, final String semanticIdOld, final List<HBox> elements, final VBox vBox,
			final BlockWidget meterIdxWidget, final BlockWidget duedateIdxWidget, final IzarComboBox<Unit<?>> unitComboB) {

		if (StringUtils.isEmpty(semanticId)) {
			meterIdxWidget.setVisible(false);
			meterIdxWidget.setManaged(false);
			duedateIdxWidget.setVisible(false);
			duedateIdxWidget.setManaged(false);
		} else {
			meterIdxWidget.setVisible(true);
			meterIdxWidget.setManaged(true);
			duedateIdxWidget.setVisible(true);
			duedateIdxWidget.setManaged(true);
			final String translationForSemanticId = DetailHelper.INSTANCE.getTranslationForSemanticId(semanticValue, semanticIdOld);
			meterIdxWidget.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.MANUAL_READOUT_METERINDEX_HEADER) + " "
					+ translationForSemanticId);

			unitComboB.getItems().clear();
			unitComboB.addItems(FXCollections.observableArrayList(getUnitsToTagType(semanticIdOld)));
			// An id without units leaves the combo empty, with its header text and selection
			// cleared.
			if (unitComboB.getItems().isEmpty()) {
				unitComboB.setHeaderText("");
				unitComboB.setSelectedItem(null);
			}
			selectUnitsComboBox(semanticIdOld, unitComboB);
			duedateIdxWidget.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.MANUAL_READOUT_DUEDATES_HEADER) + " "
					+ translationForSemanticId);

			for (final HBox hbox : elements) {
				vBox.getChildren().remove(hbox);
			}
			elements.clear();
		}
	}

	/**
	 * Returns true when the text does not parse or its converted value is too long. A comma counts
	 * as the decimal point, so 12,5 is read as 12.5. Text such as abc throws and is logged and
	 * treated as invalid.
	 */
	private boolean isInvalid(final String parsedIndex, final Unit<?> currentSelctedUnit) {

		final String doubleVal = parsedIndex.replace(',', '.');
		boolean result;
		try {
			final double parseDouble = Double.parseDouble(doubleVal);

			final MeasurementQuantity<?, ISemanticValue> quantity = new MeasurementQuantity<>(parseDouble, 0, currentSelctedUnit);
			final ManualValueUtils.ManualValueWrapper convertManualTelegramValue = ManualValueUtils.convertManualTelegramValue(quantity.getValue());

			result = ManualValueUtils.isLengthTooBig(convertManualTelegramValue.getValue());
		} catch (final Exception e) {
			LOG.error("Invalid value.", e);
			result = true;
		}
		return result;
	}
}
