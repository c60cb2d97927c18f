/*
 * Settings panel for export options. doInit builds a FlowPane with three blocks: the import/export
 * key, the XML export options and the XLSX export options, which include a column assignment list.
 * It also loads one ImpExpParameter from the settings service and then calls reset to copy its
 * values into the widgets. apply writes the widget states back into that same object, saves it and
 * calls reset again. isDirty compares the widgets against a freshly loaded copy of the config. A
 * new key arrives from the key dialog through onKeySet and stays only in memory until apply saves
 * it.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.panel;

import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.common.importexport.EnumExpProviderFormat;
import com.bridetra.metering.izar.mobile.core.bean.common.message.IMessageBoxCallBack;
import com.bridetra.metering.izar.mobile.core.bean.services.ILicenseHelperService;
import com.bridetra.metering.izar.mobile.core.bean.services.ISettingsService;
import com.bridetra.metering.izar.mobile.core.bean.settings.beans.ImpExpParameter;
import com.bridetra.metering.izar.mobile.core.bean.tour.DictionaryKeyTranslator;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.common.EnumSubScreenUID;
import com.bridetra.metering.izar.mobile.ui.javafx.common.I18nBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.IMainController;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DefaultDialogToolFactoryImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.dialog.DialogImpExpKey;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumSettingsLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.home.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.main.gui.settings.SettingsController;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.AssignmentListWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.ToggleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.TouchButton;
import com.bridetra.metering.izar.mobile.ui.javafx.util.BlockWidgetUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.system.data.dictionary.entity.EnumDictionaryKey;

import java.io.IOException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javafx.beans.value.ObservableDoubleValue;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.Pane;
import javafx.scene.layout.VBox;
import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.ArrayUtils;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Implements the key-change listener so that DialogImpExpKey can hand a newly entered key back
 * through onKeySet. The widget fields are null until doInit has run, and reset and apply
 * dereference them.
 */
public final class PanelExport extends AbstractSettingsPanel implements DialogImpExpKey.IKeyChangeListener {

    private static final Logger LOG = LoggerFactory.getLogger(PanelExport.class);

    /** Current Export key. */
    private byte[] impExpKey;

    /** Label showing the export key state. */
    private Label impExpKeyLabel;

    /** Block widget for the Import/Export key section. */
    private BlockWidget widgetAesKey;

    /** Root node of the panel. */
    private FlowPane node;

    /** Widget for the split units config option. */
    private ToggleWidget splitUnitsConfig;

    /** Widget for the split units tour option. */
    private ToggleWidget splitUnitsTour;

    /** Widget for the export into one file option. */
    private ToggleWidget exportInOneFileWidget;

    /** Widget for the sub meter export option. */
    private ToggleWidget exportSubMeter;

    /** Widget for the table column config option. */
    private ToggleWidget configExport;

    /** Widget to use the due date time value in the export. */
    private ToggleWidget exportAllDueDates;

    /** Widget to encrypt the xlsx file. */
    private ToggleWidget encryptExcelExport;

    /** The export version */
    private IzarComboBox<EnumExpProviderFormat> exportVersion;

    /** {@code ImpExpParameter} instance. */
    private ImpExpParameter loadedImpExpParameter;

    /**
     * Columns offered for the XLSX table export. The position of an item in the selected list
     * becomes its export order when apply runs.
     */
    private AssignmentListWidget<AssignmentListContent> assignmentList;

    /**
     * Ctor.
     */
    public PanelExport() {
        super(false);
    }

    /**
     * Mutates loadedImpExpParameter in place and saves it. reset then rereads the same object, so
     * the widgets show exactly what was handed to the settings service.
     */
    @Override
    public boolean apply() {
        try {
            final ISettingsService conf = ServicesImpl.INSTANCE.getSettingsService();

            // For every toggle, the left button being selected is stored as true and the right
            // button as false. reset and isDirty use the same mapping.
            loadedImpExpParameter.setEncryptXlsxExport(encryptExcelExport.isLeftButtonSelected());
            loadedImpExpParameter.setExportAllDueDates(exportAllDueDates.isLeftButtonSelected());
            loadedImpExpParameter.setSeparateValueAndUnitLogs(splitUnitsConfig.isLeftButtonSelected());
            loadedImpExpParameter.setSeparateValueAndUnitTours(splitUnitsTour.isLeftButtonSelected());
            loadedImpExpParameter.setSubMeterValueExport(exportSubMeter.isLeftButtonSelected());
            loadedImpExpParameter.setExpToOneFile(exportInOneFileWidget.isLeftButtonSelected());
            loadedImpExpParameter.setUseSpecXlsxExport(configExport.isLeftButtonSelected());
            // The format is stored as the enum constant's name, while reset and isDirty read it
            // back through getExchangeFormat.
            loadedImpExpParameter.setExportFileFormat(exportVersion.getSelectedItem().name());
            final ILicenseHelperService licenseService = ServicesImpl.INSTANCE.getLicenseHelperService();
            // The key is written only when MOBILE_READING is licensed, otherwise the stored keys
            // stay as they were. The same key goes into both the TDP and the MDP slots.
            if (licenseService.isFeatureEnabled(Feature.MOBILE_READING)) {
                loadedImpExpParameter.setPskAesTdp(impExpKey);
                loadedImpExpParameter.setPskAesMdp(impExpKey);
            }

            // The map is cleared first so that columns the user moved out of the selected list do
            // not survive from the previous save.
            loadedImpExpParameter.getValuesToExportMap().clear();
            for (final AssignmentListContent elt : assignmentList.getSelectedValues()) {
                // Each selected column's code maps to its index in the selected list. For example,
                // selected [Date, Value, Unit] gives Date=0, Value=1 and Unit=2, which
                // setAssigmentList later sorts back into that order.
                loadedImpExpParameter.getValuesToExportMap().put(elt.getI18n().getCode(),
                        assignmentList.getSelectedValues().indexOf(elt));
            }
            // An IOException from saving is only logged. Execution still reaches reset, and apply
            // still returns true.
            conf.setConfig(loadedImpExpParameter);
        } catch (IOException ex) {
            LOG.error("Could not save parameter!", ex);
        }

        // reload settings
        reset();
        return true;
    }

    /**
     * Builds every widget once and loads the parameter. The final reset needs both the widgets and
     * loadedImpExpParameter, so it has to stay last.
     */
    @Override
    protected void doInit() throws IOException {
        node = new FlowPane();
        node.setHgap(10);
        node.setVgap(10);
        node.setPadding(new Insets(30, 30, 30, 30));

        widgetAesKey = new BlockWidget(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.IMPEXP_CRYPT));
        node.getChildren().add(widgetAesKey);
        widgetAesKey.setId("widgetAesKey");

        final GridPane grid = new GridPane();

        // The key block holds a grid with the state label in column 0 and the change button in
        // column 1, both on row 0.
        widgetAesKey.setCenter(grid);

        grid.setAlignment(Pos.TOP_CENTER);
        grid.setHgap(10);
        grid.setVgap(10);
        grid.setPadding(new Insets(15, 15, 15, 15));

        this.impExpKeyLabel = new Label();
        grid.getChildren().add(impExpKeyLabel);
        this.impExpKeyLabel.setId("impExpKeyLabel");

        GridPane.setColumnIndex(this.impExpKeyLabel, 0);
        GridPane.setRowIndex(this.impExpKeyLabel, 0);

        final TouchButton impExpKeyButton = new TouchButton(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.IMPEXP_CRYPT_CHANGE));
        impExpKeyButton.setId("impExpKeyButton");
        grid.getChildren().add(impExpKeyButton);
        GridPane.setColumnIndex(impExpKeyButton, 1);
        GridPane.setRowIndex(impExpKeyButton, 0);
        impExpKeyButton.getStyleClass().add("button-std-light");
        // The button opens the key dialog, and the dialog reports a new key through onKeySet.
        impExpKeyButton.setOnAction(event -> handleChangeKeyButtonAction());

        // --------------------------------------------------

        final BlockWidget widgetXmlExport = new BlockWidget(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.EXPORT_XML_SETTINGS_HEADER));
        node.getChildren().add(widgetXmlExport);
        widgetXmlExport.setId("widgetXmlExport");

        final GridPane gridXmlExport = new GridPane();
        widgetXmlExport.setCenter(gridXmlExport);

        gridXmlExport.setAlignment(Pos.TOP_CENTER);
        gridXmlExport.setHgap(10);
        gridXmlExport.setVgap(10);
        gridXmlExport.setPadding(new Insets(15, 15, 15, 15));


        // This toggle is the first row of the XML block and maps to the export-to-one-file flag.
        this.exportInOneFileWidget = new ToggleWidget();
        exportInOneFileWidget.addDefaultButtons("exportInOneFileWidget");
        gridXmlExport.add(
                new Label(
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.EXPORT_INTO_ONE_FILE)),
                0, 0);
        gridXmlExport.add(this.exportInOneFileWidget, 1, 0);

        final String exportVersionText = I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                EnumSettingsLangData.EXPORT_XML_VERSION_LABEL);
        this.exportVersion = new IzarComboBox<>(exportVersionText);
        // The combo box displays each format as "displayName (version)". Typed text is mapped back
        // through EnumExpProviderFormat.getFromCode.
        this.exportVersion.setConverter(new StringConverter<EnumExpProviderFormat>() {
            @Override
            public String toString(final EnumExpProviderFormat format) {
                final EnumExpProviderFormat elt = format;
                return elt.getDisplayName() + " (" + elt.getVersion() + ")";
            }

            @Override
            public EnumExpProviderFormat fromString(final String s) {
                return EnumExpProviderFormat.getFromCode(s);
            }
        });
        // Binding managed to visible means the hidden combo takes no layout space in the grid.
        this.exportVersion.managedProperty().bind(this.exportVersion.visibleProperty());
        this.exportVersion.addItems(EnumExpProviderFormat.valuesXmlUI());
        final Label exportVersionLabel = new Label(exportVersionText);
        exportVersionLabel.managedProperty().bind(exportVersionLabel.visibleProperty());
        // The label's visibility follows the combo box, so both appear or disappear together.
        exportVersionLabel.visibleProperty().bind(exportVersion.visibleProperty());
        gridXmlExport.add(exportVersionLabel, 0, 1);
        gridXmlExport.add(this.exportVersion, 1, 1);
        // The combo box is hidden here but still loaded by reset, saved by apply and compared by
        // isDirty.
        this.exportVersion.setVisible(false);

        // ----------------------------------------

        final BlockWidget widgetXlsxExport = new BlockWidget(I18nManager.INSTANCE
                .getMessage("/i18n/mobile/common/common", EnumSettingsLangData.EXPORT_XLSX_SETTINGS_HEADER));
        node.getChildren().add(widgetXlsxExport);
        widgetXlsxExport.setId("widgetExportTour");
        // The VBox stacks the toggle grid above the column assignment list inside the XLSX block.
        final VBox vb = new VBox();
        final GridPane gridXlsxExport = new GridPane();
        widgetXlsxExport.setCenter(vb);
        vb.getChildren().add(gridXlsxExport);

        gridXlsxExport.setAlignment(Pos.TOP_CENTER);
        gridXlsxExport.setHgap(10);
        gridXlsxExport.setVgap(10);
        gridXlsxExport.setPadding(new Insets(15, 15, 15, 15));

        this.splitUnitsTour = new ToggleWidget();
        splitUnitsTour.addDefaultButtons("splitUnitsTour");
        gridXlsxExport.add(
                new Label(
                        I18nManager
                                .INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.IMPEXP_SPLIT_UNIT_TOUR)),
                0, 0);
        gridXlsxExport.add(this.splitUnitsTour, 1, 0);

        this.exportSubMeter = new ToggleWidget();
        exportSubMeter.addDefaultButtons("exportSubMeter");
        gridXlsxExport.add(
                new Label(
                        I18nManager
                                .INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.IMPEXP_EXPORT_SUBMETER)),
                0, 1);
        gridXlsxExport.add(this.exportSubMeter, 1, 1);

        this.splitUnitsConfig = new ToggleWidget();
        splitUnitsConfig.addDefaultButtons("splitUnitsConfig");
        gridXlsxExport.add(
                new Label(
                        I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                                EnumSettingsLangData.IMPEXP_SPLIT_UNIT_CONFIG)),
                0, 2);
        gridXlsxExport.add(this.splitUnitsConfig, 1, 2);

        this.configExport = new ToggleWidget();
        configExport.addDefaultButtons("configExport");
        gridXlsxExport
                .add(new Label(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumSettingsLangData.EXPORT_XLSX_TABLE_COLUMN_CONFIG)), 0, 3);
        gridXlsxExport.add(this.configExport, 1, 3);

        this.exportAllDueDates = new ToggleWidget();
        exportAllDueDates.addDefaultButtons("dueDateExport");
        gridXlsxExport.add(new Label(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.EXPORT_ALL_DUE_DATES)), 0, 4);
        gridXlsxExport.add(this.exportAllDueDates, 1, 4);

        this.encryptExcelExport = new ToggleWidget();
        encryptExcelExport.addDefaultButtons("encryptExcelExport");
        gridXlsxExport.add(new Label(
                I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.ENCRYPT_EXCEL_EXPORT)), 0, 5);
        gridXlsxExport.add(this.encryptExcelExport, 1, 5);

        // ------------------------------------------------

        loadedImpExpParameter = ServicesImpl.INSTANCE.getSettingsService().getConfig(new ImpExpParameter());
        // PRIMARY strength ignores case and accent differences, so labels such as "a" and "Ä" sort
        // as equal base letters in the current locale.
        final Collator coll = Collator.getInstance(I18nManager.INSTANCE.getLocale());
        coll.setStrength(Collator.PRIMARY);

        final Comparator<AssignmentListContent> comp = (o1, o2) -> coll.compare(o1.getI18n().getLabel(),
                o2.getI18n().getLabel());
        // The column list is ordered by translated label using the collator comparator above.
        assignmentList = new AssignmentListWidget<>(Integer.MAX_VALUE, comp, true, false);
        // The column list is editable only while the table column config toggle has its left
        // button selected.
        assignmentList.disableProperty().bind(configExport.selectedLeftButtonProperty().not());
        // Managed is bound to visible so that a hidden list takes no space in the VBox.
        assignmentList.managedProperty().bind(assignmentList.visibleProperty());
        assignmentList.setAlignment(Pos.CENTER);
        vb.getChildren().add(assignmentList);

        // ------------------------------------------------

        widgetAesKey.prefWidthProperty().unbind();
        widgetXmlExport.prefWidthProperty().unbind();
        widgetXlsxExport.prefWidthProperty().unbind();
        // Any earlier width binding is dropped first. The three blocks share the calculated total
        // width only when the settings controller has a main navigation; otherwise they keep their
        // default sizing.
        if (SettingsController.INSTANCE.getNavigationMain() != null) {
            final ObservableDoubleValue total = BlockWidgetUtil.INSTANCE
                    .calculateWidthTotal(SettingsController.INSTANCE);
            widgetAesKey.prefWidthProperty().bind(total);
            widgetXmlExport.prefWidthProperty().bind(total);
            widgetXlsxExport.prefWidthProperty().bind(total);
        }
        size(node);

        // init
        reset();
    }

    @Override
    public EnumSettingsLangData getDescription() {
        return EnumSettingsLangData.IMPEXP_DESC;
    }

    @Override
    public String getHelpSection() {
        return "exportd";
    }

    @Override
    public Image getIcon() {
        return ImageLoader.getImage("settings/import-export.png");
    }

    @Override
    public EnumSettingsLangData getPanelI18nName() {
        return EnumSettingsLangData.IMPEXP_TITLE;
    }

    @Override
    public Pane getPanelNode() {
        return node;
    }

    @Override
    public EnumSubScreenUID getSubScreen() {
        return EnumSubScreenUID.SETTINGS_EXPORT;
    }

    /**
     * Handles action on edit AES key.
     */
    public void handleChangeKeyButtonAction() {
        final DialogImpExpKey dialog = new DialogImpExpKey(DefaultDialogToolFactoryImpl.INSTANCE, this);
        dialog.exeucte(new IMessageBoxCallBack() {

            @Override
            public void clickOnCancel() {
                PanelExport.this.onDisplay(SettingsController.INSTANCE);
            }

            @Override
            public void clickOnOK() {
                PanelExport.this.onDisplay(SettingsController.INSTANCE);
            }

        }, EnumSettingsLangData.IMPEXP_CRYPT_CHANGE);

    }

    @Override
    public EnumAllowedFlag isAllowed(final ILicenseHelperService service) {
        // The panel is shown and active only with the MOBILE_READING feature, and hidden
        // otherwise.
        return service.isFeatureEnabled(Feature.MOBILE_READING) ? EnumAllowedFlag.ACTIVATED : EnumAllowedFlag.HIDDEN;
    }

    /**
     * Returns false before doInit has created the node. Otherwise it compares each widget with the
     * config reloaded from the settings service, not with loadedImpExpParameter.
     */
    @Override
    public boolean isDirty() {
        boolean isDirty = false;
        if (node != null) {
            // Check on current values
            try {
                final ISettingsService configService = ServicesImpl.INSTANCE.getSettingsService();
                final ImpExpParameter impExpParameter = configService.getConfig(new ImpExpParameter());
                final ILicenseHelperService licenseService = ServicesImpl.INSTANCE.getLicenseHelperService();
                if (licenseService.isFeatureEnabled(Feature.MOBILE_READING)) {
                    // This is a plain assignment because it is the first check. The keys are
                    // compared through their hex strings, so equal content counts as unchanged
                    // even when the arrays are different objects.
                    isDirty = !encode(impExpKey).equals(encode(impExpParameter.getPskAesTdp()));
                }
                isDirty |= encryptExcelExport.isLeftButtonSelected() != impExpParameter.isEncryptXlsxExport();
                isDirty |= exportAllDueDates.isLeftButtonSelected() != impExpParameter.isExportAllDueDates();
                isDirty |= splitUnitsConfig.isLeftButtonSelected() != impExpParameter.isSeparateValueAndUnitLogs();
                isDirty |= splitUnitsTour.isLeftButtonSelected() != impExpParameter.isSeparateValueAndUnitTours();
                isDirty |= exportSubMeter.isLeftButtonSelected() != impExpParameter.isSubMeterValueExport();
                isDirty |= configExport.isLeftButtonSelected() != impExpParameter.isUseSpecXlsxExport();
                isDirty |= exportInOneFileWidget.isLeftButtonSelected() != impExpParameter.isExpToOneFile();
                // Enum constants are singletons, so comparing them by identity is enough here.
                isDirty |= exportVersion.getSelectedItem() != impExpParameter.getExchangeFormat();
            } catch (final Exception ex) {
                LOG.warn("Could not load parameter!", ex);
            }

        }
        return isDirty;
    }

    /**
     * Encoding of key.
     *
     * @param data
     *            data bytes
     * @return encoded string
     */
    private String encode(final byte[] data) {
        // Null becomes an empty string so that isDirty can call equals without a null check.
        return data == null ? "" : HexString.getString(data);
    }

    @Override
    public boolean isRestartRequired() {
        return false;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Updates the key block for the current license. The warning and label are changed only when
     * MOBILE_READING is enabled.
     */
    @Override
    public void onDisplay(final AbstractScreen screen) {
        final ILicenseHelperService licenseService = ServicesImpl.INSTANCE.getLicenseHelperService();

        final boolean allowed = licenseService.isFeatureEnabled(Feature.MOBILE_READING);

        changeLicRestriction(widgetAesKey, allowed);

        final IMainController mainController = ControllerHelper.INSTANCE.getMainController();
        if (mainController != null) {
            mainController.refreshHelpSection();
        }

        if (allowed) {
            // Show warning, if security is not set
            if (ArrayUtils.isEmpty(this.impExpKey)) {
                widgetAesKey.enableInfoError(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common",
                        EnumLangData.DASHBOARD_DOSECURITY_STRING));
                this.impExpKeyLabel
                        .setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.IMPEXP_CRYPT_NONE));
            } else {
                widgetAesKey.disableInfo();
                this.impExpKeyLabel
                        .setText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumSettingsLangData.IMPEXP_CRYPT_AES));
            }
        }
    }

    /**
     * Cloning keeps later changes to the caller's array out of impExpKey. The key is not persisted
     * until apply.
     */
    @Override
    public void onKeySet(final byte[] key) {
        // set new key
        impExpKey = key.clone();
    }

    /**
     * Discards unsaved edits by copying loadedImpExpParameter back into every widget. Only the TDP
     * key is read back, even though apply writes the same key to both slots.
     */
    @Override
    public void reset() {
        impExpKey = loadedImpExpParameter.getPskAesTdp();
        splitUnitsConfig.setSelectionLeft(loadedImpExpParameter.isSeparateValueAndUnitLogs());
        configExport.setSelectionLeft(loadedImpExpParameter.isUseSpecXlsxExport());
        splitUnitsTour.setSelectionLeft(loadedImpExpParameter.isSeparateValueAndUnitTours());
        exportSubMeter.setSelectionLeft(loadedImpExpParameter.isSubMeterValueExport());
        exportInOneFileWidget.setSelectionLeft(loadedImpExpParameter.isExpToOneFile());
        exportVersion.select(loadedImpExpParameter.getExchangeFormat());
        exportAllDueDates.setSelectionLeft(loadedImpExpParameter.isExportAllDueDates());
        encryptExcelExport.setSelectionLeft(loadedImpExpParameter.isEncryptXlsxExport());
        setAssigmentList(loadedImpExpParameter);
    }

    @Override
    public boolean isScrollWanted() {
        return true;
    }

    /**
     * Sets the AssigmentListWidget with the values from the given parameter.
     *
     * @param parameter
     *            the {@code ImpExpParameter} with the table settings and the order
     */
    private void setAssigmentList(final ImpExpParameter parameter) {
        final ImpExpParameter impExpParams = parameter;
        final List<I18nBean> possibles = new ArrayList<>();
        final List<AssignmentListContent> setValues = new ArrayList<>();
        for (final EnumDictionaryKey enumElement : EnumDictionaryKey.getMobileRelevantValues()) {
            final String message = DictionaryKeyTranslator.INSTANCE.translate(enumElement, true);
            // Keys whose translation is empty are left out of both lists entirely.
            if (StringUtils.isNotEmpty(message)) {
                final Integer order = impExpParams.getTableSettingsToEnum(enumElement.name());
                final I18nBean i18n = new I18nBean(enumElement.name(), message);
                if (order == null) {
                    possibles.add(i18n);
                } else {
                    setValues.add(new AssignmentListContent(i18n, order));
                }
            }
        }
        // Sorts the selected columns ascending by their stored order, so orders 2, 0, 1 come out
        // as 0, 1, 2. Collections.sort is stable, which keeps equal orders in their original
        // sequence.
        Collections.sort(setValues,
                (content, content1) -> content.getOrder() == content1.getOrder() ? 0
                        : content.getOrder() < content1.getOrder() ? -1 : 1);
        final List<AssignmentListContent> possValues = new ArrayList<>();
        for (final I18nBean i18n : possibles) {
            // Unselected columns carry order 0 because only the position within the selected list
            // matters when apply saves.
            possValues.add(new AssignmentListContent(i18n, 0));
        }
        // Both lists are cleared and refilled, so repeated resets do not accumulate duplicates.
        assignmentList.cleanAndAddAllToPossibleList(possValues);
        assignmentList.cleanAndAddAllToSelectedList(setValues);
    }

    /**
     * Wrapper class for using a normal i18n element in {@code AssignmentListWidget}.
     *
     */
    final static class AssignmentListContent {
        /** Instance of I18nBean. */
        private final I18nBean i18n;
        /**
         * The stored export position used to sort the selected columns, or 0 for columns that are
         * not selected.
         */
        private final int order;

        /**
         * Returns the I18n Bean.
         *
         * @return the I18n Bean.
         */
        public I18nBean getI18n() {
            return i18n;
        }

        public int getOrder() {
            return order;
        }

        public AssignmentListContent(final I18nBean bean, final int order) {
            this.i18n = bean;
            this.order = order;
        }


        @Override
        public String toString() {
            // Returns the translated label as this item's text.
            return i18n.getLabel();
        }
    }
}
