/*
 * Collects the identifiers and configuration for an MIU and the register meter attached to it,
 * then writes them into the session's metering point. enter builds two form blocks (identifiers
 * and configuration) into the navigation centre and stores the controls in fields. It binds the
 * Next button so it stays disabled until the required inputs are filled and the MIU text forms a
 * valid device id. goToNextStep reads those same fields, so it only works after enter has run. It
 * copies the values into additional fields, sets the MIU id and serial, creates or reuses the
 * first child metering point, refreshes the bean and jumps to the finished step.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step;

import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPointUtil;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.AdditionalFields;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.ManualReadOutWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.widget.HexTextField;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.unit.api.AdvUnits;
import com.bridetra.metering.izar.system.data.provider.IzarSystemDefinitionProvider;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.FlowPane;
import javafx.scene.layout.GridPane;

import javax.measure.Unit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tec.uom.se.unit.Units;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class IzarUsaConfigInstallStep extends AbstractStep {
    /**
     * Returned as both the step name and the help section, and passed as the origin when jumping
     * to the finished step.
     */
    public static final String STEP_NAME = "usaConfig";

    private static final Logger LOG = LoggerFactory.getLogger(IzarUsaConfigInstallStep.class);

    /**
     * These two labels are combo items and also the case labels of the switch in goToNextStep, so
     * editing either text changes which device key a new child gets.
     */
    private static final String HYDRUS_13 = "Hydrus 1.3";
	private static final String HYDRUS_2 = "Hydrus 2";

    /**
     * The prefix, manufacturer code and suffix are concatenated the same way in the MIU validity
     * listener and in goToNextStep; changing one of them changes both the validation and the
     * stored id.
     */
    private static String MANUFACTURER_DME = "94A40C";

    private static String MAC_IDENT = "M";

    private static String SUB_METER = "000";
    /**
     * Controls are created in enter and read back in goToNextStep; they are null until enter has
     * run.
     */
    private TouchTextField registerText;
    private TouchTextField baseText;
    private TouchTextField miuText;
    private IzarComboBox<String> deviceKeyComboBox;
    private IzarComboBox<Unit<?>> unitFlow;
    private IzarComboBox<Unit<?>> unitVolume;
    private IzarComboBox<Unit<?>> unitTemp;
    private TouchTextField multiplierVolume;
    private TouchTextField multiplierFlow;
    private TouchTextField multiplierTemp;

    @Override
    public void enter(Map<String, String> paramMap) {
        // Setup navigation
        BorderPane navigationMain = WorkflowUtils.INSTANCE.getNavigationMain(getWorkflowManager());
        FlowPane flowPane = new FlowPane();
        navigationMain.setCenter(flowPane);

        // Meter identifiers
        BlockWidget blockMeterIdentifiers = new BlockWidget("Meter identifiers");
        blockMeterIdentifiers.setPrefWidth(600.0);
        GridPane gridMeterIdentifiers = new GridPane();
        blockMeterIdentifiers.setCenter(gridMeterIdentifiers);
        gridMeterIdentifiers.setHgap(10);
        gridMeterIdentifiers.setVgap(10);
        gridMeterIdentifiers.setPadding(new Insets(25));

        // DeviceKey
        deviceKeyComboBox = new IzarComboBox<>();
        // The third item is localized text, so it never matches a case label in goToNextStep and
        // leaves a new child's device key null.
        deviceKeyComboBox.getItems().addAll(HYDRUS_13, HYDRUS_2, I18nManager.INSTANCE.getMessage(
				"/i18n/mobile/common/common", EnumTourLangData.INSTALL_TOUR_OTHER));
        deviceKeyComboBox.selectFirst();
        // Select device key from bean if available
        MeteringPointBean meteringPointBean = getSession().getMeteringPointBean();
        // If the bean already carries one of the listed keys, it is preselected and locked so the
        // user cannot change an existing device type. A key not in the list is ignored and the
        // first item stays selected.
        String key = meteringPointBean.getMeterDeviceKey().get();
        if (StringUtils.isNotEmpty(key) && deviceKeyComboBox.getItems().contains(key)) {
            deviceKeyComboBox.select(key);
            deviceKeyComboBox.setDisable(true);
        }
        gridMeterIdentifiers.addRow(0, new Label("Device key"), deviceKeyComboBox);

        // MIU Number
        miuText = new HexTextField(true);
        // Validity is recomputed on every edit by building the full device id. For example,
        // "0123456789" is checked as "M94A40C0123456789000". The Next binding reads this flag.
        miuText.textProperty().addListener((observableValue, oldValue, newValue) -> {
            miuText.validProperty().set(MeteringPointUtil.matchesMDeviceId(MAC_IDENT + MANUFACTURER_DME + newValue + SUB_METER));
        });
        gridMeterIdentifiers.addRow(1, new Label("MIU number"), miuText);

        // Register Number
        registerText = new TouchTextField(true);
        gridMeterIdentifiers.addRow(2, new Label("Register number"), registerText);
        // Only the first child is examined. A child with action N keeps its serial as the register
        // number, and the register field and device key combo are locked, with the combo's
        // children removed.
        if (!meteringPointBean.getChildDevices().isEmpty()) {
            MeteringPointBean childMeteringPointBean = meteringPointBean.getChildDevices().get(0);
            if (childMeteringPointBean.getAction().get() == EnumMeteringPointAction.N) {
                registerText.setText(childMeteringPointBean.getMeterSerialNumber().get());
                registerText.setDisable(true);
                deviceKeyComboBox.setDisableCombo(true);
                deviceKeyComboBox.getChildren().clear();
            }
        }

        // Base Number
        baseText = new TouchTextField(true);
        gridMeterIdentifiers.addRow(3, new Label("Base number"), baseText);

        // Meter Configuration
        BlockWidget blockMeterConfig = new BlockWidget("Meter configuration");
        blockMeterConfig.setPrefWidth(600.0);
        GridPane gridMeterConfig = new GridPane();
        blockMeterConfig.setCenter(gridMeterConfig);
        gridMeterConfig.setHgap(10);
        gridMeterConfig.setVgap(10);
        gridMeterConfig.setPadding(new Insets(25));

        // Multiplier volume
        multiplierVolume = new TouchTextField(true);
        gridMeterConfig.addRow(0, new Label("Multiplier (volume)"), multiplierVolume);

        // Multiplier flow
        multiplierFlow = new TouchTextField(true);
        gridMeterConfig.addRow(1, new Label("Multiplier (flow)"), multiplierFlow);

        // Multiplier temperature
        multiplierTemp = new TouchTextField(true);
        gridMeterConfig.addRow(2, new Label("Multiplier (temperature)"), multiplierTemp);

        // Units
        // Flow
        ObservableList<Unit<?>> units = FXCollections.observableArrayList(ManualReadOutWidget.getUnitsToTagType("volume.main"));
        Set<Unit<?>> unitFlowSet = new HashSet<>();
        for (Unit<?> unit : units) {
            unitFlowSet.add(unit.divide(Units.HOUR));
        }
        unitFlowSet.add(AdvUnits.US_GALLON.divide(Units.MINUTE));
        unitFlow = new IzarComboBox<>();
        unitFlow.addItems(unitFlowSet);
        gridMeterConfig.addRow(3, new Label("Unit flow"), unitFlow);

        // Volume
        unitVolume = new IzarComboBox<>();
        unitVolume.addItems(units);
        gridMeterConfig.addRow(4, new Label("Unit volume"), unitVolume);

        // Temperature
        units = FXCollections.observableArrayList(ManualReadOutWidget.getUnitsToTagType("temp"));
        unitTemp = new IzarComboBox<>();
        unitTemp.addItems(units);
        gridMeterConfig.addRow(5, new Label("Unit temperature"), unitTemp);

        // Initialize content
        flowPane.getChildren().addAll(blockMeterIdentifiers, blockMeterConfig);


        // Configure forward button
        NavigationButton navRightButtonNext = getWorkflowManager().getNavRight().getNavRightButtonNext();
        // The binding makes Next depend on the MIU, register, multiplier and flow/volume unit
        // inputs plus MIU validity. Base number and temperature unit are not part of it, so they
        // may be empty or unset when goToNextStep runs.
        navRightButtonNext.setDisable(true);
        navRightButtonNext.disableProperty().bind(
                miuText.textProperty().isEmpty()
                        .or(multiplierFlow.textProperty().isEmpty())
                        .or(multiplierVolume.textProperty().isEmpty())
                        .or(multiplierTemp.textProperty().isEmpty())
                        .or(registerText.textProperty().isEmpty())
                        .or(unitFlow.selectedItemProperty().isNull())
                        .or(unitVolume.selectedItemProperty().isNull())
                        .or(miuText.validProperty().not()));
    }

    @Override public String getStepHelpSection() {
        return STEP_NAME;    }

    @Override
    public String getStepName() {
        return STEP_NAME;
    }

    @Override
    public void goToNextStep() {
        // Set values into bean
        MeteringPointBean meteringPointBean = getSession().getMeteringPointBean();
        MeteringPoint meteringPoint = meteringPointBean.getMeteringPoint();
        AdditionalFields additionalFields = meteringPoint.getAdditionalFields();

        String registerNumber = registerText.getText();
        String miuSerialNo = miuText.getText();
        // A length other than 10 is only logged; the id is still built and stored from whatever
        // was entered.
        if (miuSerialNo.length() != 10) {
            LOG.error("Only 10 digits are allowed.");
        }
        // Example: MIU "0123456789" gives "M94A40C0123456789000".
        String miuDeviceId = MAC_IDENT + MANUFACTURER_DME + miuSerialNo + SUB_METER;
        additionalFields.put("Base Number", baseText.getText());
        additionalFields.put("Register Number", registerNumber);
        // Multipliers are stored as the raw field text under the exponent keys; no numeric parsing
        // happens here.
        additionalFields.put("IzarStellaFlowExponent", multiplierFlow.getText());
        additionalFields.put("IzarStellaVolumeExponent", multiplierVolume.getText());
        additionalFields.put("IzarStellaTemperatureExponent", multiplierTemp.getText());
        // Each unit is stored by its toString form and only when selected, so an unset temperature
        // unit leaves any earlier value under that key untouched.
        Unit<?> selectedFlow = unitFlow.getSelectedItem();
        if (selectedFlow != null) {
            additionalFields.put("IzarStellaFlowUnit", selectedFlow.toString());
        }
        Unit<?> selectedTemp = unitTemp.getSelectedItem();
        if (selectedTemp != null) {
            additionalFields.put("IzarStellaTemperatureUnit", selectedTemp.toString());
        }
        Unit<?> selectedVolume = unitVolume.getSelectedItem();
        if (selectedVolume != null) {
            additionalFields.put("IzarStellaVolumeUnit", selectedVolume.toString());
        }

        // Device ID and serial number of the MIU
        meteringPoint.setMeterDeviceId(miuDeviceId);
        // The serial is the manufacturer code plus the MIU text, for example "94A40C0123456789",
        // without the leading ident or the sub-meter suffix.
        meteringPoint.setMeterSerialNumber(MANUFACTURER_DME + miuSerialNo);
        // Child device of the MIU
        MeteringPoint childMeteringPoint = null;
        List<MeteringPoint> childDevices = meteringPoint.getChildDevices();
        if (!childDevices.isEmpty()) {
            childMeteringPoint = meteringPoint.getChildDevices().get(0);
        }
        if (childMeteringPoint == null) {
            childMeteringPoint = new MeteringPoint();
            meteringPoint.getChildDevices().add(childMeteringPoint);
            childMeteringPoint.setAction(EnumMeteringPointAction.I);
            childMeteringPoint.setParentId(meteringPoint.getId());
            childMeteringPoint.setParentMeteringPoint(meteringPoint);
            childMeteringPoint.setAChildDevice(true);
            childMeteringPoint.setGatewayDeviceId(miuDeviceId);
            childMeteringPoint.setMeterSerialNumber(registerNumber);
            // Only the child device need a storageId
            childMeteringPoint.setMeterStorageId(meteringPoint.getMeterStorageId());
            meteringPoint.setMeterStorageId("0");
            MeteringPointAction meteringPointAction = meteringPoint.getDeviceActions().get(EnumMeteringPointAction.I);
            if (meteringPointAction != null) {
                meteringPointAction.setStorageId("0");
            }
            String deviceKey = null;
            // The chosen label maps to a device key looked up from the system definitions. Any
            // other selection leaves the key null.
            switch (deviceKeyComboBox.getSelectedItem()) {
                case HYDRUS_13:
                    deviceKey = IzarSystemDefinitionProvider.INSTANCE.getMeterName("HYD", 0x24);
                    break;
                case HYDRUS_2:
                    deviceKey = IzarSystemDefinitionProvider.INSTANCE.getMeterName("DME", 0x75);
                    break;
                default:
                    break;
            }
            childMeteringPoint.setMeterDeviceKey(deviceKey);
        }
        // Replaces the last character of the MIU id with "1", so "M94A40C0123456789000" becomes
        // "M94A40C0123456789001". This applies to new and existing children alike, overwriting an
        // existing child's id.
        String childMeteringPointDeviceId = miuDeviceId.substring(0, miuDeviceId.length() - 1) + "1";

        childMeteringPoint.setMeterDeviceId(childMeteringPointDeviceId);

        // Update meteringPointBean with new informations.
        meteringPointBean.setAll(meteringPoint, BeanFactory.INSTANCE.getTourBean(meteringPoint.getTourId()).getTourName().get());

        // Always jumps to "workflowFinished", passing this step's name as the origin.
        WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "workflowFinished", IzarUsaConfigInstallStep.STEP_NAME);
    }

}
