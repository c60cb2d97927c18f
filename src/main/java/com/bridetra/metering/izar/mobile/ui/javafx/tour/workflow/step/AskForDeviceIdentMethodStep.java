/*
 * Lets the user type a meter serial number, then records it in the session and picks the next
 * workflow step. enter builds the form inside the navigation main pane and pre-fills it from
 * session values. While the user types, it enables Next only for input that passes the meter id
 * check or matches the current metering point's serial. goToNextStep rejects a serial that already
 * exists, creates a manual or replacement metering point when needed, stores "meterNumber" and
 * "isReadWith", and routes to manualReadOut, workflowFinished or readOut. The checkBox and
 * textField fields are set in enter, so goToNextStep relies on enter having run first.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step;

import com.bridetra.metering.izar.mobile.core.bean.tour.EnumDeviceFeatureType;
import com.bridetra.metering.izar.mobile.core.bean.tour.EnumTourType;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.TourBean;
import com.bridetra.metering.izar.mobile.ui.javafx.common.ControllerHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.panel.liveview.ViewRunningController;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.WorkflowManagerImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.Map;

import javafx.geometry.Pos;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TextFormatter;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;
import javafx.scene.text.Text;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Step to choose device identification method.
 *
 */
public final class AskForDeviceIdentMethodStep extends AbstractStep {

    /** the const of the step. */
    public static final String STEP_NAME = "askForDeviceIdentMethod";

    /** the check box. */
    private CheckBox checkBox;

    /** the serial id text field. */
    private TouchTextField textField;

    @Override
    public void enter(final Map<String, String> params) {
        // get content to show in job widget
        BorderPane borderpane = WorkflowUtils.INSTANCE.getNavigationMain(getWorkflowManager());
        // The metering point bean is read once here and captured by the text listener below, so
        // the listener compares against the bean present when the step was entered; null means no
        // metering point is selected yet.
        MeteringPointBean meteringPointBean = getSession().getMeteringPointBean();
        VBox vbox = new VBox();

        // configure group widget
        BlockWidget groupWidget = new BlockWidget();

        // init text field
        textField = new TouchTextField(true);
        // The formatter upper-cases every edit with the UI locale before it reaches the text, so
        // typed "ab12" is stored as "AB12" and the validity check and later comparisons only see
        // upper-case text.
        textField.setTextFormatter(new TextFormatter<>(
                (TextFormatter.Change change) -> {
                    change.setText(change.getText().toUpperCase(I18nManager.INSTANCE.getLocale()));
                    return change;
                })
        );
        textField.setId("serialIdText");

        // Runs on every text change, including the prefill done later in enter, so the valid flag
        // and Next button follow the prefilled value too.
        textField.textProperty().addListener((observable, oldValue, newValue) -> {
            final boolean valid = WorkflowUtils.INSTANCE.isValidManualMeterIdInput(newValue);
            // mark the field invalid if the text has no valid meter id format
            textField.validProperty().set(valid);
            if (meteringPointBean != null) {
                final String meterId = meteringPointBean.getMeterSerialNumberOrOsn().get();
                // Next stays enabled for text that equals the current serial ignoring case, even
                // if that serial fails the manual format check; for example an existing serial
                // "x-1" typed as "X-1" enables Next.
                setDisableNextButton(newValue.equalsIgnoreCase(meterId) || valid ? false : true);
            } else {
                setDisableNextButton(valid ? false : true);
            }
        });

        // add text field and check box to GridPane
        GridPane gridPane = new GridPane();
        gridPane.setAlignment(Pos.TOP_CENTER);


        // init and add checkbox
        checkBox = new CheckBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.DEVICE_IDENT_CHECKBOX));
        // The stored value is parsed as a boolean, so any value other than "true" ignoring case,
        // including a missing one, leaves the box unchecked. The box is hidden, so this session
        // value alone decides whether the label and field bound below are disabled.
        checkBox.setSelected(Boolean.parseBoolean(StringUtils.defaultString(getSession().get("isReadWith"), Boolean.FALSE.toString())));
        checkBox.setVisible(false);
        gridPane.add(checkBox, 0, 0, 2, 1);

        // add device id text and text field
        Text deviceText = new Text(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.DEVICE_IDENT_TEXT));
        deviceText.disableProperty().bind(checkBox.selectedProperty());
        gridPane.add(deviceText, 0, 1);
        textField.setEditable(true);
        textField.disableProperty().bind(checkBox.selectedProperty());
        gridPane.add(textField, 1, 1);

        groupWidget.setCenter(gridPane);

        vbox.getChildren().add(groupWidget);

        // add job widget to main
        borderpane.setCenter(vbox);


        // The header depends on the workflow kind: replacement when "newDeviceWorkflow" is "true",
        // otherwise install when "deviceAction" is "I", else generic.
        if (Boolean.parseBoolean(getSession().get("newDeviceWorkflow"))) {
            groupWidget.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.DEVICE_IDENT_HEADER_REPLACE));
        } else {
            // prefill the last serial number from the session
            if (meteringPointBean != null && StringUtils.isNotEmpty(meteringPointBean.getMeterDeviceId().getValue())) {
                // The prefill only happens when a metering point with a non-empty device id
                // exists; the text comes from the session's "meterNumber", which goToNextStep
                // writes, and falls back to empty.
                textField.setText(StringUtils.defaultString(getSession().get("meterNumber"), ""));
            }
            if ("I".equals(getSession().get("deviceAction"))) {
                groupWidget.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.DEVICE_IDENT_HEADER_INSTALL));
            } else {
                groupWidget.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.DEVICE_IDENT_HEADER_GENERIC));
            }
        }

        // With no metering point the session is flagged as a new-device workflow only after the
        // header was chosen, so this visit keeps the generic or install header while later reads
        // of the flag see "true".
        if (meteringPointBean == null) {
            getSession().set("newDeviceWorkflow", Boolean.TRUE.toString());
        }

        // disable next button while the text field is empty
        setDisableNextButton(StringUtils.isEmpty(textField.getText()));

        // The shared Next button is relabelled and redrawn for the current navigation and theme
        // modes; its disabled state was set just above from whether the field is empty.
        NavigationButton nextButton = getWorkflowManager().getNavRight().getNavRightButtonNext();
        nextButton.setI18nKey(EnumTourLangData.WORKFLOW_MESSAGEBOX_NEXT_BUTTON);
        nextButton.refresh(NavigationBar.INSTANCE.getMode(), ThemeManager.INSTANCE.getUiMode());

        // Back is disabled when the only recorded previous step is the workflow entry point;
        // goToNextStep re-enables it once the step is left forward.
        if (WorkflowManagerImpl.INSTANCE.lastSteps.size() == 1 && WorkflowManagerImpl.INSTANCE.lastSteps.contains("workflowEntryPoint")) {
            setDisableBackButton(true);
        }
        // This initial valid flag only checks for non-empty text, not the meter id format that the
        // listener applies on later edits.
        textField.validProperty().set(!StringUtils.isEmpty(textField.getText()));
    }

    @Override
    public String getStepHelpSection() {
        return STEP_NAME;
    }

    @Override
    public String getStepName() {
        return STEP_NAME;
    }

    @Override
    public void goToNextStep() {
        String meterSerialNumberFromTextBox = textField.getText();
        // A serial that already exists stops the step with a message box; the step stays open and
        // no session value is changed.
        if (WorkflowUtils.INSTANCE.serialStillExist(meterSerialNumberFromTextBox, getSession())) {
            ControllerHelper.INSTANCE.getMainController().showOKMessageBox(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.WORKFLOW_SERIAL_EXIST_TITLE),
                    I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.WORKFLOW_SERIAL_EXIST_MESSAGE), null /* do nothing */);
            return;
        }

        setDisableBackButton(false);

        // A replacement counts as installed only when "newDeviceWorkflow" is "true" and
        // "deviceAction" is "X"; then the device type comes from "newDeviceType", otherwise from
        // "DeviceType".
        boolean workflowNewDeviceWorkflowInstalled = Boolean.parseBoolean(getSession().get("newDeviceWorkflow")) && "X".equals(getSession().get("deviceAction"));
        boolean workflowNewDeviceTypeSimpleMeter;
        if (workflowNewDeviceWorkflowInstalled) {
            workflowNewDeviceTypeSimpleMeter = "simpleMeter".equals(getSession().get("newDeviceType"));
        } else {
            workflowNewDeviceTypeSimpleMeter = "simpleMeter".equals(getSession().get("DeviceType"));
        }

        MeteringPointBean meteringPointBean = getSession().getMeteringPointBean();
        if (meteringPointBean == null) {
            // With no metering point a manual one is created with action R in the first ADHOC tour
            // among the displayed tours; tourId stays 0 when there is none.
            long tourId = 0L;
            for (TourBean elt : ViewRunningController.INSTANCE.getToursToDisplay()) {
                if (elt.getTourType().get() == EnumTourType.ADHOC) {
                    tourId = elt.getIndex().get();
                    break;
                }
            }

            WorkflowUtils.INSTANCE.createManualMeteringPoint(getSession(), meterSerialNumberFromTextBox, false, tourId, EnumMeteringPointAction.R, null);

            // DeviceType is set after workflowNewDeviceTypeSimpleMeter was computed, so it affects
            // later steps, not the routing below.
            getSession().set("DeviceType", "simpleMeter");
        } else if (workflowNewDeviceWorkflowInstalled) {
            // A non-child point replaced by a device that is not a simple meter gets a radio
            // adapter replacement; a child point or a simple meter gets a simple meter replacement
            // with the flag set to true.
            if (!meteringPointBean.getIsChild().get() && workflowNewDeviceTypeSimpleMeter == false) {
                WorkflowUtils.INSTANCE.createManualReplaceMeteringPoint(getSession(), meteringPointBean, meterSerialNumberFromTextBox, false, EnumDeviceFeatureType.RADIO_ADAPTER, null);
            } else {
                WorkflowUtils.INSTANCE.createManualReplaceMeteringPoint(getSession(), meteringPointBean, meterSerialNumberFromTextBox, true, EnumDeviceFeatureType.SIMPLE_METER, null);
            }
        }

        getSession().set("meterNumber", meterSerialNumberFromTextBox);
        getSession().set("isReadWith", checkBox.isSelected() ? "BTOH" : "BTR");

        // manual meter id handling
        if (meteringPointBean == null) {
            // The local meteringPointBean still holds the value read before any creation above, so
            // a newly created manual point always routes here to manualReadOut.
            WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "manualReadOut", AskForDeviceIdentMethodStep.STEP_NAME);
        } else if ("I".equals(getSession().get("deviceAction"))) {

            // install workflow: take the serial number from the session
            // and copy it into the meteringPointBean
            String serial = getSession().get("meterNumber");
            // The serial is written both to the observable bean property and to the underlying
            // MeteringPoint object so that the two agree.
            getSession().getMeteringPointBean().getMeterSerialNumber().set(serial);
            getSession().getMeteringPointBean().getMeteringPoint().setMeterSerialNumber(serial);

            WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "manualReadOut", AskForDeviceIdentMethodStep.STEP_NAME);
        } else if (workflowNewDeviceTypeSimpleMeter) {
            WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "manualReadOut", AskForDeviceIdentMethodStep.STEP_NAME);
        } else if (!meteringPointBean.getIsChild().get()) {
            // A non-child point that is neither an install nor a simple meter finishes the
            // workflow; child points go on to readOut.
            WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "workflowFinished", AskForDeviceIdentMethodStep.STEP_NAME);
        } else {
            WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "readOut", AskForDeviceIdentMethodStep.STEP_NAME);
        }
    }
}
