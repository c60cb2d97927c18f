/*
 * Collects serial numbers for a new device as two entries, one for the radio module and one for
 * the meter, and stores them in the session before moving to readOut. enter places both fields
 * with device images in the navigation main pane, pre-fills them from a previously chosen new
 * device, and binds the shared Next button's disabled state to either field being empty. Both
 * exits, goToNextStep and goBackStep, unbind that property before leaving, because a bound JavaFX
 * property cannot be set directly by the next step. goToNextStep treats equal entries as a single
 * all-in-one device.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step;

import com.bridetra.metering.izar.mobile.core.bean.tour.MeteringPoint;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.WorkflowManagerImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.DeviceFeatureTypeHelper;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.textinput.TouchTextField;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumInterfaceStatus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.util.Map;

import javafx.geometry.Pos;
import javafx.scene.control.TextField;
import javafx.scene.image.ImageView;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;
import thirdparty.org.apache.commons.lang3.math.NumberUtils;

/**
 * Step to choose a device.
 */
public final class AskForDeviceTypeIdentifier extends AbstractStep {

    /** the const of the step. */
    public static final String STEP_NAME = "askForDeviceTypeIdentifier";

    private static final Logger LOG = LoggerFactory.getLogger(AskForDeviceTypeIdentifier.class);

    /**
     * Both fields are created once per step instance and reused; each call to enter places them
     * into newly built boxes.
     */
    private final TextField radioTextField = new TouchTextField(true);

    private final TextField meterTextField = new TouchTextField(true);

    /**
     * Creates a VBox for the meter field.
     * 
     * @return VBox for meter field
     */
    private VBox createMeterEnterBox() {
        VBox meterBox = new VBox();
        final ImageView meterImage = DeviceFeatureTypeHelper.INSTANCE.getDeviceImageView("meter_simple.png", 250);

        meterBox.getChildren().add(meterImage);
        meterTextField.setPromptText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.DEVICE_IDENT_TEXT));
        meterBox.getChildren().add(meterTextField);

        return meterBox;
    }

    /**
     * Create a VBox for the radio module field.
     * 
     * @return VBox for RM field
     */
    private VBox createRadioEnterBox() {
        VBox radioBox = new VBox();
        final ImageView radioModuleImage = DeviceFeatureTypeHelper.INSTANCE.getDeviceImageView("meter_all-in-one.png", 250);

        radioBox.getChildren().add(radioModuleImage);
        radioTextField.setPromptText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.DEVICE_IDENT_TEXT));
        radioBox.getChildren().add(radioTextField);

        return radioBox;
    }

    @Override
    public void enter(final Map<String, String> params) {
        BlockWidget groupWidget = new BlockWidget();
        if (Boolean.parseBoolean(getSession().get("newDeviceWorkflow"))) {
            groupWidget.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.SELECT_REPLACED_DEVCIE_TYPE));
        } else {
            groupWidget.setHeaderText(I18nManager.INSTANCE.getMessage("/i18n/mobile/common/common", EnumTourLangData.SELECT_DEVICE_TYPE));
        }
        BorderPane navigationMainBorderPane = WorkflowUtils.INSTANCE.getNavigationMain(getWorkflowManager());

        // The optical readout button is shown only when the 2R5 interface status is RELEASE and
        // the navigation bar reports 2R5.
        if (EnumTi2Schema.VERSION_2R5.getStatus() == EnumInterfaceStatus.RELEASE && getWorkflowManager().getNavRight().isVersion2R5()) {
            WorkflowManagerImpl.INSTANCE.getNavRight().getNavRightButtonOpticalReadout().setVisible(true);
        }

        HBox deviceBox = new HBox();
        deviceBox.setFillHeight(false);
        deviceBox.setAlignment(Pos.TOP_CENTER);
        deviceBox.setSpacing(10);

        // radioBox is added before meterBox, so the radio module entry appears first in the row.
        VBox radioBox = createRadioEnterBox();
        VBox meterBox = createMeterEnterBox();

        deviceBox.getChildren().addAll(radioBox, meterBox);
        groupWidget.setCenter(deviceBox);

        navigationMainBorderPane.setCenter(groupWidget);

        radioTextField.setId("radioIdTextField");
        meterTextField.setId("meterIdTextField");

        // prefill the serial numbers of an already chosen new device
        if (getSession().get("newDeviceUuid") != null) {
            // The session id is parsed with NumberUtils.toLong, which yields 0 for text that is
            // not a number, before looking up the bean.
            MeteringPointBean meteringPointBean = BeanFactory.INSTANCE.getMeteringPointBean(Long.valueOf(NumberUtils.toLong(getSession().get("newDeviceUuid"))));
            radioTextField.setText(meteringPointBean.getMeterSerialNumber().get());

            StringBuilder slaveSerials = new StringBuilder();
            // Child serials are joined with ", " and empty ones skipped, so children "A", "" and
            // "B" give "A, B" once removeEnd strips the trailing separator; no children give an
            // empty meter field.
            for (MeteringPoint child : meteringPointBean.getMeteringPoint().getChildDevices()) {
                String serialNumber = child.getMeterSerialNumber();
                if (StringUtils.isNotEmpty(serialNumber)) {
                    slaveSerials.append(serialNumber);
                    slaveSerials.append(", ");
                }
            }
            meterTextField.setText(StringUtils.removeEnd(slaveSerials.toString(), ", "));
        }

        // Next stays disabled while either field is empty, so both entries are required; the
        // binding lasts until goBackStep or goToNextStep removes it.
        WorkflowManagerImpl.INSTANCE.getNavRight().getNavRightButtonNext().disableProperty()
                .bind(radioTextField.textProperty().isEmpty().or(meterTextField.textProperty().isEmpty()));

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
    public void goBackStep() {
        // Unbinding first releases the shared Next button so the previous step can set its
        // disabled state again.
        WorkflowManagerImpl.INSTANCE.getNavRight().getNavRightButtonNext().disableProperty().unbind();
        super.goBackStep();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void goToNextStep() {
        try {
            String radioText = radioTextField.getText();
            getSession().set("newDeviceNumber", radioText);

            String meterText = meterTextField.getText();
            // Equal entries mark an all-in-one device and no child number is stored; for example
            // "R1" and "R1" set "newDeviceType" to "allInOneDevice", while "R1" and "M1" store
            // "M1" as "newChildDeviceNumber" and leave "newDeviceType" untouched.
            if (StringUtils.equals(radioText, meterText)) {
                getSession().set("newDeviceType", "allInOneDevice");
            } else {
                getSession().set("newChildDeviceNumber", meterText);
            }
        } catch (Exception e) {
            // A failure while writing to the session is only logged; the finally block still
            // unbinds Next and the step still moves on.
            LOG.error("Cannot set params to session.", e);
        } finally {
            WorkflowManagerImpl.INSTANCE.getNavRight().getNavRightButtonNext().disableProperty().unbind();
        }

        // Both the all-in-one and the separate-child case continue to readOut.
        WorkflowUtils.INSTANCE.goToStep(getWorkflowManager(), "readOut", AskForDeviceTypeIdentifier.STEP_NAME);
    }

}
