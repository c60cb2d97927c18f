/*
 * Shows the configuration tabs for the device stored in the session under "deviceModel" and sets
 * the navigation buttons so that Next starts a write. enter builds dashboard widget controllers
 * and lets the default device UI provider fill a MultiTabWidget through a visitor. It then places
 * the widget in the central area and sets which navigation buttons are visible. goToNextStep opens
 * a modal WriteOHDialog for this step, and both it and goBackStep set the Next label back to the
 * one that enter replaced.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step;

import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.includes.EnumLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.dash.IDashboardWidgetController;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceServiceUiUtil;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceUiVisitorImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.lang.EnumTourLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationBar;
import com.bridetra.metering.izar.mobile.ui.javafx.navigation.NavigationButton;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.dialogs.WriteOHDialog;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.common.AbstractStep;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowManagerNavRight;
import com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.includes.WorkflowUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.MultiTabWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ThemeManager;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceUIProviderSPI;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumInterfaceStatus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumTi2Schema;

import java.util.List;
import java.util.Map;

import javafx.scene.layout.BorderPane;

/**
 * {@link DeviceConfigurationStep} class.
 */
public final class DeviceConfigurationStep extends AbstractStep {

    /** Step name. */
    public static final String STEP_NAME = "deviceConfigurationStep";

    @Override
    public void enter(final Map<String, String> data) {

        // get content container
        final BorderPane workflowMain = WorkflowUtils.INSTANCE.getNavigationMain(this.getWorkflowManager());
        // create dashboard area
        final IDeviceHandle deviceModel = (IDeviceHandle) this.getSession().getObject("deviceModel");
        DeviceServiceUiUtil.INSTANCE.createDashboardWidgets(deviceModel);

        final MultiTabWidget tabWidget = new MultiTabWidget(true, true);
        // The visitor receives the device, the tab widget and these controllers, and builds the
        // device's UI into the tab widget.
        List<IDashboardWidgetController> additionalGroups = DeviceServiceUiUtil.INSTANCE.createDashboardWidgets(deviceModel);
        IDeviceUIProviderSPI deviceUiProvider = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultDeviceUIProviderService();
        deviceUiProvider.visitUi(deviceModel, new DeviceUiVisitorImpl(deviceModel, tabWidget, additionalGroups));
        // set tab widget to main area
        workflowMain.setCenter(tabWidget);
        // select the first tab as initial displaying
        tabWidget.goToTabIndex(this, 0);
        // The config and manual buttons are always hidden; optical readout is hidden only when
        // schema version 2R5 is released and the navigation bar reports version 2R5.
        WorkflowManagerNavRight navRight = this.getWorkflowManager().getNavRight();
        // hide unnecessary nav buttons
        navRight.getNavRightButtonConfig().setVisible(false);
        if (EnumTi2Schema.VERSION_2R5.getStatus() == EnumInterfaceStatus.RELEASE && this.getWorkflowManager().getNavRight().isVersion2R5()) {
            navRight.getNavRightButtonOpticalReadout().setVisible(false);
        }
        navRight.getNavRightButtonManual().setVisible(false);
        // set text on NavRight Next Button
        NavigationButton navNext = navRight.getNavRightButtonNext();
        // Next reads Write, and refresh redraws it for the current navigation and theme mode.
        navNext.setI18nKey(EnumLangData.BUTTON_WRITE);
        navNext.refresh(NavigationBar.INSTANCE.getMode(), ThemeManager.INSTANCE.getUiMode());

        // enable the buttons
        navRight.getNavRightButtonNext().setVisible(true);
        // Next, Cancel and Back are shown and enabled explicitly, whatever state an earlier step
        // left them in.
        navRight.getNavRightButtonNext().setDisable(false);
        navRight.getNavRightButtonCancel().setVisible(true);
        navRight.getNavRightButtonCancel().setDisable(false);
        navRight.getNavRightButtonBack().setVisible(true);
        navRight.getNavRightButtonBack().setDisable(false);
        navRight.getNavRightButtonAddInfo().setVisible(false);
        // correct button text for device action "C"
        if ("C".equals(this.getSession().get("deviceAction"))) {
            // This runs after the Write label is set, so for action "C" the Finish label wins.
            navNext.setI18nKey(EnumTourLangData.WORKFLOW_MESSAGEBOX_FINISH_BUTTON);
            navNext.refresh(NavigationBar.INSTANCE.getMode(), ThemeManager.INSTANCE.getUiMode());
        }
    }

    @Override
    public String getStepHelpSection() {
        // Help section key, matching the step name.
        return "deviceConfigurationStep";
    }

    @Override
    public String getStepName() {
        return DeviceConfigurationStep.STEP_NAME;
    }

    @Override
    public void goBackStep() {
        // reset Next button text
        final NavigationButton navNext = this.getWorkflowManager().getNavRight().getNavRightButtonNext();
        // Sets the label back to Next so the previous step does not keep the Write or Finish
        // label.
        navNext.setI18nKey(EnumTourLangData.WORKFLOW_MESSAGEBOX_NEXT_BUTTON);
        navNext.refresh(NavigationBar.INSTANCE.getMode(), ThemeManager.INSTANCE.getUiMode());
        // do normal go back step
        super.goBackStep();

    }

    @Override
    public void goToNextStep() {
        // The dialog gets this step as its owner; the label reset below runs after
        // openModalProgressDialog returns.
        WriteOHDialog writeDialog = new WriteOHDialog(this);
        WorkflowUtils.INSTANCE.openModalProgressDialog(writeDialog);
        final NavigationButton navNext = this.getWorkflowManager().getNavRight().getNavRightButtonNext();
        navNext.setI18nKey(EnumTourLangData.WORKFLOW_MESSAGEBOX_NEXT_BUTTON);
        navNext.refresh(NavigationBar.INSTANCE.getMode(), ThemeManager.INSTANCE.getUiMode());
    }
}
