/*
 * Builds the import/export settings panel: six two-button toggles plus an ordered list of
 * dictionary fields chosen for export, all backed by one ImpExpParameter held in memory. load
 * builds the widgets, reads the stored parameter and, if it lists no export fields, seeds them
 * from the display table settings plus a fixed set of keys. It then calls reset to copy the
 * parameter into the widgets and apply to copy the widgets back and save. apply and reset form a
 * round trip over loadedImpExpParameter, so load must run before onOpen, reset or apply, and
 * onOpen must run before back.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.DisplaySettingsParameter;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.DictionaryKeyTranslator;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.I18nBean;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.EnumI18nSettings;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsManager;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.common.ISettingsPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.main.light.settings.panel.include.BottomDefaultController;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.AssignmentListWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class PanelImportExport implements ISettingsPanel {

	private static final Logger LOGGER = LoggerFactory.getLogger(PanelImportExport.class);

	/**
	 * Set only in onOpen; back dereferences it, so back needs a prior onOpen.
	 */
	private ISettingsManager manager;

	/**
	 * onOpen hands this panel to whichever instance load assigned last.
	 */
	private BottomDefaultController bottomController;
	/**
	 * onOpen shows this node; load replaces it with a fresh BorderPane, so only a node built by
	 * load carries the widgets.
	 */
	private BorderPane contentNode = new BorderPane();

	/**
	 * For every toggle, a selected left button stands for true in the matching ImpExpParameter
	 * flag.
	 */
	private ToggleWidget exportInOneFileWidget;
	private ToggleWidget encryptExcelExport;
	private ToggleWidget exportAllDueDates;
	private ToggleWidget splitUnitsTour;
	private ToggleWidget exportSubMeter;
	private ToggleWidget splitUnitsConfig;

	/**
	 * Working copy of the settings: filled by load, read by reset, changed and saved by apply; it
	 * is null until load runs.
	 */
	private ImpExpParameter loadedImpExpParameter;

	/**
	 * reset reads it from the TDP key only; apply writes it to both the TDP and MDP keys, and only
	 * under the MOBILE_READING feature.
	 */
	private byte[] impExpKey;

	/**
	 * The order of its selected list defines the order values written by apply.
	 */
	private AssignmentListWidget<AssignmentListContent> assignmentList;

	public PanelImportExport() {
	}

	@Override
	public boolean apply() throws IOException {
		try {
			ISettingsService settingsService = ServicesImpl.INSTANCE.getSettingsService();

			ILicenseHelperService licenseService = ServicesImpl.INSTANCE.getLicenseHelperService();
			// Both keys get the same value, so an MDP key that differs from the TDP key is
			// replaced by the TDP one.
			if (licenseService.isFeatureEnabled(Feature.MOBILE_READING)) {
				loadedImpExpParameter.setPskAesTdp(impExpKey);
				loadedImpExpParameter.setPskAesMdp(impExpKey);
			}

			// The map is rebuilt from scratch: each selected item maps its code to its zero-based
			// position, so selected [A, B, C] saves A=0, B=1, C=2. Keys not shown in the list are
			// dropped here.
			loadedImpExpParameter.getValuesToExportMap().clear();
			for (AssignmentListContent elt : assignmentList.getSelectedValues()) {
				loadedImpExpParameter.getValuesToExportMap().put(elt.getI18n().getCode(), assignmentList.getSelectedValues().indexOf(elt));
			}

			loadedImpExpParameter.setExpToOneFile(exportInOneFileWidget.isLeftButtonSelected());
			loadedImpExpParameter.setEncryptXlsxExport(encryptExcelExport.isLeftButtonSelected());
			loadedImpExpParameter.setExportAllDueDates(exportAllDueDates.isLeftButtonSelected());
			loadedImpExpParameter.setSeparateValueAndUnitLogs(splitUnitsConfig.isLeftButtonSelected());
			loadedImpExpParameter.setSeparateValueAndUnitTours(splitUnitsTour.isLeftButtonSelected());
			loadedImpExpParameter.setSubMeterValueExport(exportSubMeter.isLeftButtonSelected());

			settingsService.setConfig(loadedImpExpParameter);
		}
		catch (IOException ex) {
			LOGGER.error(ex.getMessage(), ex);
		}

		// reset reads the in-memory parameter just changed above, not storage, so the widgets show
		// what apply wrote.
		reset();
		return true;
	}

	@Override
	public void back() {
		// Uses the manager stored by onOpen.
		manager.showSettingsHome();
	}

	@Override
	public boolean isAllowed(ILicenseHelperService service) {
		// Every license may open this panel.
		return true;
	}

	@Override
	public void load() throws IOException {

		contentNode = new BorderPane();

		VBox vBox = new VBox();
		vBox.getStyleClass().add("light-content-color");
		vBox.setAlignment(Pos.CENTER_LEFT);
		vBox.setPadding(new Insets(10, 20, 10, 20));
		vBox.getChildren().add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/light/light", EnumI18nSettings.SETTINGS_IMPORTEXPORT_TITLE)));
		contentNode.setTop(vBox);

		VBox vBoxContent = new VBox();
		ScrollPane center = new ScrollPane();
		center.setFitToWidth(true);
		contentNode.setCenter(center);
		center.setContent(vBoxContent);

		BlockWidget blockWidget = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.IMPEXP_TITLE));
		blockWidget.setTitleTheme(BlockWidget.EnumWidgetTheme.DEFAULT);
		vBoxContent.getChildren().add(blockWidget);

		// Rows 0 to 5 each hold a translated label in column 0 and its toggle in column 1.
		GridPane gridXlsxExport = new GridPane();
		gridXlsxExport.setAlignment(Pos.TOP_CENTER);
		gridXlsxExport.setHgap(10);
		gridXlsxExport.setVgap(10);
		gridXlsxExport.setPadding(new Insets(15, 15, 15, 15));

		splitUnitsTour = new ToggleWidget();
		splitUnitsTour.addDefaultButtons("splitUnitsTour");

		gridXlsxExport.add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.IMPEXP_SPLIT_UNIT_TOUR)), 0, 0);
		gridXlsxExport.add(splitUnitsTour, 1, 0);


		exportSubMeter = new ToggleWidget();
		exportSubMeter.addDefaultButtons("exportSubMeter");

		gridXlsxExport.add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.IMPEXP_EXPORT_SUBMETER)), 0, 1);
		gridXlsxExport.add(exportSubMeter, 1, 1);

		splitUnitsConfig = new ToggleWidget();
		splitUnitsConfig.addDefaultButtons("splitUnitsConfig");

		gridXlsxExport.add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.IMPEXP_SPLIT_UNIT_CONFIG)), 0, 2);
		gridXlsxExport.add(splitUnitsConfig, 1, 2);


		exportAllDueDates = new ToggleWidget();
		exportAllDueDates.addDefaultButtons("dueDateExport");

		gridXlsxExport.add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.EXPORT_ALL_DUE_DATES)), 0, 3);
		gridXlsxExport.add(exportAllDueDates, 1, 3);

		encryptExcelExport = new ToggleWidget();
		encryptExcelExport.addDefaultButtons("encryptExcelExport");

		gridXlsxExport.add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.ENCRYPT_EXCEL_EXPORT)), 0, 4);
		gridXlsxExport.add(encryptExcelExport, 1, 4);

		exportInOneFileWidget = new ToggleWidget();
		exportInOneFileWidget.addDefaultButtons("exportInOneFileWidget");

		gridXlsxExport.add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.EXPORT_INTO_ONE_FILE)), 0, 5);
		gridXlsxExport.add(exportInOneFileWidget, 1, 5);

		blockWidget.setTop(gridXlsxExport);

		bottomController = new BottomDefaultController();
		contentNode.setBottom(bottomController);

		// Reads the stored import/export parameter through the settings service, passing a new
		// instance.
		loadedImpExpParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new ImpExpParameter());

		Map<String, Integer> valuesToExportMap = loadedImpExpParameter.getValuesToExportMap();
		// With no stored export fields, the map is seeded from the display table columns with
		// their order values, the fixed keys are appended after them, and special xlsx export is
		// switched on.
		if (valuesToExportMap.isEmpty()) {
			DisplaySettingsParameter displaySettingsParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new DisplaySettingsParameter());
			for (Map.Entry<String, DisplaySettingsParameter.TableColumnData> entrySet : displaySettingsParameter.getTableSettings().entrySet()) {
				valuesToExportMap.put(entrySet.getKey(), entrySet.getValue().getOrder());
			}
			addAllOldMandatories(valuesToExportMap);
			loadedImpExpParameter.setUseSpecXlsxExport(true);
		}

		// PRIMARY strength compares base letters only, so labels differing just in case or
		// accents, such as "Etage" and "étage", compare equal.
		final Collator coll = Collator.getInstance(I18nManager.INSTANCE.getLocale());
		coll.setStrength(Collator.PRIMARY);
		// Orders list items by their translated label under the locale of I18nManager.
		Comparator<AssignmentListContent> comp = (AssignmentListContent o1, AssignmentListContent o2) -> {
			return coll.compare(o1.getI18n().getLabel(), o2.getI18n().getLabel());
		};

		assignmentList = new AssignmentListWidget<>(Integer.MAX_VALUE, comp, true, true);
		// Binding managed to visible makes a hidden list give up its layout space.
		assignmentList.managedProperty().bind(assignmentList.visibleProperty());
		assignmentList.setAlignment(Pos.CENTER);
		blockWidget.setCenter(assignmentList);

		bottomController = new BottomDefaultController();
		contentNode.setBottom(bottomController);

		// reset needs assignmentList and the toggles built above. apply then saves the normalized
		// zero-based map and any seeded defaults straight away, so the stored parameter matches
		// the panel from the first load.
		reset();
		apply(); // forces the init of the loadedImpExpParameter Map full values
	}

	/**
	 * Appends each listed key missing from the map after the existing entries; keys already
	 * present keep their order value.
	 */
	private void addAllOldMandatories(Map<String, Integer> valuesToExportMap) {
		addIfNotExist(valuesToExportMap, EnumDictionaryKey.DEVICE_SERIALNO);
		addIfNotExist(valuesToExportMap, EnumDictionaryKey.EVENT_TIMESTAMP);
		addIfNotExist(valuesToExportMap, EnumDictionaryKey.TOURDEVICEENTRY_POSITION);
		addIfNotExist(valuesToExportMap, EnumDictionaryKey.DEVICE_LOCATION_LAT);
		addIfNotExist(valuesToExportMap, EnumDictionaryKey.DEVICE_LOCATION_LNG);
		addIfNotExist(valuesToExportMap, EnumDictionaryKey.EVENT_RECEPTION_LAT);
		addIfNotExist(valuesToExportMap, EnumDictionaryKey.EVENT_RECEPTION_LNG);
		addIfNotExist(valuesToExportMap, EnumDictionaryKey.DEVICE_LOCATION_STREET);
		addIfNotExist(valuesToExportMap, EnumDictionaryKey.DEVICE_LOCATION_STREETNUMBER);
		addIfNotExist(valuesToExportMap, EnumDictionaryKey.DEVICE_LOCATION_FLOOR);
		addIfNotExist(valuesToExportMap, EnumDictionaryKey.DEVICE_LOCATION_ROOM);
		addIfNotExist(valuesToExportMap, EnumDictionaryKey.DEVICE_LOCATION_POSTCODE);
		addIfNotExist(valuesToExportMap, EnumDictionaryKey.DEVICE_LOCATION_CITY);
		addIfNotExist(valuesToExportMap, EnumDictionaryKey.DEVICE_LOCATION_COUNTRY);
		addIfNotExist(valuesToExportMap, EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_FIRSTNAME);
		addIfNotExist(valuesToExportMap, EnumDictionaryKey.DEVICE_LOCATION_CONSUMERCONTACT_LASTNAME);
	}

	/**
	 * A new key gets size + 1: a map with 5 entries lacking DEVICE_SERIALNO gets
	 * DEVICE_SERIALNO=6, and the next missing key gets 7.
	 */
	private void addIfNotExist(Map<String, Integer> valuesToExportMap, EnumDictionaryKey dictionaryKey) {
		String dicKeyName = dictionaryKey.name();
		if (!valuesToExportMap.containsKey(dicKeyName)) {
			valuesToExportMap.put(dicKeyName, valuesToExportMap.size() + 1);
		}
	}

	@Override
	public void onClose(ISettingsManager manager) {
		// Throws away unsaved widget changes by reloading them from loadedImpExpParameter.
		reset();
	}

	@Override
	public void onOpen(ISettingsManager manager) {

		// Shows the node built by load; the bottom controller is told about this panel so it can
		// reach its actions.
		manager.setCurrentUiNode(contentNode);
		this.manager = manager;
		bottomController.setSettingsPanel(this);
	}

	@Override
	public void reset() {

		// Changes to the key made outside apply are dropped here.
		impExpKey = loadedImpExpParameter.getPskAesTdp();

		setAssigmentList(loadedImpExpParameter);
		splitUnitsConfig.setSelectionLeft(loadedImpExpParameter.isSeparateValueAndUnitLogs());
		splitUnitsTour.setSelectionLeft(loadedImpExpParameter.isSeparateValueAndUnitTours());
		exportSubMeter.setSelectionLeft(loadedImpExpParameter.isSubMeterValueExport());
		exportAllDueDates.setSelectionLeft(loadedImpExpParameter.isExportAllDueDates());
		encryptExcelExport.setSelectionLeft(loadedImpExpParameter.isEncryptXlsxExport());
		exportInOneFileWidget.setSelectionLeft(loadedImpExpParameter.isExpToOneFile());

	}

	/**
	 * Splits the mobile-relevant dictionary keys into selected and possible items; keys with an
	 * empty translation appear in neither list, so apply drops them from the saved map.
	 */
	private void setAssigmentList(ImpExpParameter impExpParams) {
		List<I18nBean> possibles = new ArrayList<>();
		List<AssignmentListContent> setValues = new ArrayList<>();

		for (EnumDictionaryKey enumElement : EnumDictionaryKey.getMobileRelevantValues()) {
			String message = DictionaryKeyTranslator.INSTANCE.translate(enumElement, true);
			if (StringUtils.isNotEmpty(message)) {
				// A null order marks the key as not chosen for export.
				Integer order = impExpParams.getTableSettingsToEnum(enumElement.name());

				I18nBean i18n = new I18nBean(enumElement.name(), message);

				if (order == null) {
					possibles.add(i18n);
				}
				else {
					setValues.add(new AssignmentListContent(i18n, order.intValue()));
				}
			}
		}

		// sort
		Collections.sort(setValues, (AssignmentListContent o1, AssignmentListContent o2) -> {
			// Ascending order value; Collections.sort is stable, so items with equal orders keep
			// their enum order. Orders 3, 1, 2 come out as 1, 2, 3.
			return (o1.getOrder() == o2.getOrder() ? 0 : (o1.getOrder() < o2.getOrder() ? -1 : 1));
		});

		List<AssignmentListContent> possValues = new ArrayList<>();
		for (I18nBean i18n : possibles) {
			// Unselected items carry order 0.
			possValues.add(new AssignmentListContent(i18n, 0));
		}
		// Both lists are cleared and refilled, so repeated resets do not stack duplicates.
		assignmentList.cleanAndAddAllToPossibleList(possValues);
		assignmentList.cleanAndAddAllToSelectedList(setValues);
	}

	@Override
	public boolean backToMainPanel() {
		// Leaving this panel does not go back to the main panel.
		return false;
	}

	/**
	 * Pairs a translated dictionary key with its export order; toString returns the translated
	 * label.
	 */
	static final class AssignmentListContent {

		private final I18nBean i18n;
		private final int order;

		public I18nBean getI18n() {
			return i18n;
		}

		public int getOrder() {
			return order;
		}

		public AssignmentListContent(I18nBean i18n, int order) {
			this.i18n = i18n;
			this.order = order;
		}

		@Override
		public String toString() {
			return i18n.getLabel();
		}
	}

}
