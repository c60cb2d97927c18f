package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils;

import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.ConfigurationTabPanel;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.EnumConfigUiLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationGridPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.dash.IDashboardWidgetController;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.BlockWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.IMultiContentWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.util.UiThreadUtil;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.IzarDeviceConfigService;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.IDeviceHandle;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.EnumDeviceDataKey;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.devicedata.IDeviceIdentification;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceUIProviderSPI;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;

import java.util.ArrayList;
import java.util.List;

import javafx.scene.layout.StackPane;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Builds the configuration view (tabs, groups and parameters) of a device.
 */
public final class DeviceUiVisitorImpl implements IDeviceUIProviderSPI.IDeviceUIVisitor {
    /**
     * SLF4J fills the {} placeholder with the key. A trailing exception argument is logged as a
     * stack trace rather than used to fill the placeholder.
     */
    private static final String UNKNOWN_TRANSLATION_KEY = "Unknown translation key {}";
    private static final Logger LOG = LoggerFactory.getLogger(DeviceUiVisitorImpl.class);

    /**
     * Keeps track if the current {@link ConfigurationTabPanel} contains any visible and active
     * parameters.
     */
    private boolean atLeastOneParameterVisibleActiveInTab;

    /**
     * The panel currently built. This is null if no new tab is opened.
     */
    private ConfigurationTabPanel currentTabConfigurationTabPanel;
    private final UiThreadUtil uiThreadUtil;
    /**
     * Whether the additional dashboard groups still have to be added to the first tab.
     */
    private boolean firstTab;
    /**
     * Keeps track of the {@link IParameter} of the current group to create the {@link
     * ConfigurationGridPane}
     */
    private final List<IParameter> groupParameterList;

    /**
     * The handle that is currently configured (used to determine the parameter visibility based
     * on the current parameter state).
     */
    private final IDeviceHandle handle;

    /**
     * The controllers of the added dashboard elements.
     */
    private final List<IDashboardWidgetController> additionalGroups;

    /**
     * The tabs widget to which the tabs are added. This creates the tab elements, which the {@link
     * #currentTabConfigurationTabPanel} is added to. This is <code>null</code> when creating the UI
     * for parameter popups.
     */
    private final IMultiContentWidget tabWidget;

    /**
     * Constructor.
     * @param handle The {@link IDeviceHandle} the UI is created for.
     * @param tabWidget The {@link IMultiContentWidget} to add the new tabs to. May be
     * <code>null</code>
     * @param additionalGroups the {@link IDashboardWidgetController additional dashboard group}
     * that will be added
     */
    public DeviceUiVisitorImpl(IDeviceHandle handle, IMultiContentWidget tabWidget,
            List<IDashboardWidgetController> additionalGroups) {
        // The tab panel is created and registered through this helper, so JavaFX nodes are built
        // on the UI thread.
        this.uiThreadUtil = UiThreadUtil.INSTANCE;
        this.firstTab = true;
        this.groupParameterList = new ArrayList<>();
        this.handle = handle;
        this.additionalGroups = additionalGroups;
        this.tabWidget = tabWidget;
    }

    @Override
    public void endGroup(String translationKey) {
        //Find Translation "NotFound" is not possible so use Translation Key
        String subId;
        // A blank key gives the group an empty id. The raw key is still used for the translation
        // lookup below.
        if (StringUtils.isBlank(translationKey)) {
            subId = StringUtils.EMPTY;
        } else {
            subId = translationKey;
        }
        String translation;
        try {
            // valueOf throws IllegalArgumentException for names that are not constants. The catch
            // then shows the raw key as the group title.
            EnumConfigUiLangData translationEnum = EnumConfigUiLangData.valueOf(translationKey);
            translation = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                    translationEnum);

        } catch (IllegalArgumentException e) {
            // The exception is passed last so the stack trace is logged with the unknown key.
            LOG.error(UNKNOWN_TRANSLATION_KEY, translationKey, e);
            translation = translationKey;
        }
        BlockWidget nextGroup = new BlockWidget(translation);
        nextGroup.setId(subId);

        // Create a stack pane that contains a grid pane which holds all the parameters of the
        // current group. The stack pane is needed to show invalid combinations in the error
        // display. This pane is placed in the group's containing widget.
        StackPane currentGroupStackPane = new StackPane();
        nextGroup.setCenter(currentGroupStackPane);

        ConfigurationGridPane currentGroupParameterPane = new ConfigurationGridPane();
        // The grid pane must be the first child of the stack pane, because addParametersToGridPane
        // reads it back with get(0).
        currentGroupStackPane.getChildren().add(currentGroupParameterPane);
        currentTabConfigurationTabPanel.getPanelNode().getChildren().add(nextGroup);
        // The tab's validity now also depends on this group's grid pane.
        currentTabConfigurationTabPanel
                .validityBinding()
                .addObservable(currentGroupParameterPane.validityBinding());

        //Find UI ID for the resource bundle key
        // id: {group name}_{parameter name}_{counter}
        int rowCounter = 0;
        // One builder is reused for every id and is emptied after each parameter.
        StringBuilder builder = new StringBuilder();

        //Add Parameter from List
        for (IParameter parameter : this.groupParameterList) {
            builder.append(parameter.getGroupName())
                    .append('_')
                    .append(parameter.getName())
                    .append('_')
                    .append(rowCounter);
            String parameterId = builder.toString();

            // Add the Parameter to the pane. This automatically extends the pane.
            rowCounter = DeviceUiFactory.INSTANCE.addParameter(currentGroupStackPane,
                    currentGroupParameterPane, this.handle, parameter, parameterId, rowCounter);
            builder.setLength(0);
        }
    }

    @Override
    public void endTab(String tabKey) {
        //Add Panel if it has Parameter
        if (this.atLeastOneParameterVisibleActiveInTab) {
            RegisterTabRunnable registerRunnable = new RegisterTabRunnable(this.tabWidget,
                    this.currentTabConfigurationTabPanel);
            // This blocks until the UI thread has added the tab, so tabs appear in the order they
            // are visited.
            this.uiThreadUtil.runInUiAndWait(registerRunnable);
        }
        // The reset keeps a finished tab's panel from receiving groups of a later tab.
        this.currentTabConfigurationTabPanel = null;
    }

    @Override
    public void endVisit() {
        /*
            Not used!
            All End Management was done in endTab
         */
    }

    @Override
    public void newGroup(String groupKey) {
        // Only the parameter list is reset. The group key is not used; the group title comes from
        // the key given to endGroup.
        this.groupParameterList.clear();
    }

    @Override
    public void newOperation(EnumDeviceOperation operation) {
        /*
            Currently not Supported but nothing has to be done here!
        */
    }

    @Override
    public void newParameter(IParameter parameter) {
        // A parameter without a group name or a name is skipped, because both are needed to build
        // its UI id.
        if (parameter == null
                || StringUtils.isAnyBlank(parameter.getGroupName(), parameter.getName())) {
            LOG.error("parameters Name is null or not set");
            return;
        }

        // Hidden or inactive parameters are still added to the group. Visibility only decides
        // whether the tab is registered.
        this.groupParameterList.add(parameter);
        IParameterUtilSPI parameterUtil =
                IzarDeviceConfigService.INSTANCE.getDefaultParameterUtilService();
        // The |= keeps the flag true once any parameter in the tab qualifies. ACTIVE is queried
        // only when VISIBLE is true.
        this.atLeastOneParameterVisibleActiveInTab |= parameterUtil.getParameterAttributeValue(
                this.handle, parameter, ParameterAttribute.VISIBLE)
                && parameterUtil.getParameterAttributeValue(this.handle, parameter,
                ParameterAttribute.ACTIVE);
    }

    @Override
    public void newTab(String translationKey) {
        String translated;
        try {
            EnumConfigUiLangData translationEnum = EnumConfigUiLangData.valueOf(translationKey);
            translated = I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration",
                    translationEnum);
        } catch (IllegalArgumentException e) {
            if (LOG.isTraceEnabled()) {
                LOG.trace(UNKNOWN_TRANSLATION_KEY, translationKey, e);
            } else {
                LOG.error(UNKNOWN_TRANSLATION_KEY, translationKey);
            }
            translated = translationKey;
        }

        IDeviceIdentification deviceData = handle.getDeviceIdentification();
        CreateTabRunnable createRunnable = new CreateTabRunnable(translationKey, translated,
                deviceData.get(EnumDeviceDataKey.DEVICE_TYPE_KEY));
        // The panel is built on the UI thread. The result can only be read after the wait returns.
        this.uiThreadUtil.runInUiAndWait(createRunnable);
        this.currentTabConfigurationTabPanel = createRunnable.getResult();
        // The flag starts false for each tab.
        this.atLeastOneParameterVisibleActiveInTab = false;
        //Add Default Dash Board Items
        if (this.additionalGroups != null && this.firstTab) {
            List<BlockWidget> additionalWidgets = new ArrayList<>();
            for (IDashboardWidgetController dashboardController : this.additionalGroups) {
                additionalWidgets.add(dashboardController.getRootPane());
            }
            this.currentTabConfigurationTabPanel
                    .getPanelNode()
                    .getChildren()
                    .addAll(additionalWidgets);
            this.firstTab = false;
            // This forces the first tab to be registered even if none of its parameters are
            // visible, since it holds the dashboard widgets.
            this.atLeastOneParameterVisibleActiveInTab = true;
        }
    }

    /**
     * Adds the devicePopUpParameters to a {@link ConfigurationGridPane}. The list is
     * dynamically build by the {@link IParameter}.
     *
     * <p>Use this method only if you are working with popup view, as this builds a dedicated UI for
     * the given parameter list. This means that all things are added without considering the
     * active/visible rules
     * @param devicePopUpParameters A List of Parameters that will be added to the popUpPane
     * @param handle The {@link IDeviceHandle} the parameters belong to
     * @return the created {@link ConfigurationGridPane}
     */
    public static ConfigurationGridPane addParametersToGridPane(
            List<IParameter> devicePopUpParameters, IDeviceHandle handle) {
        // There is no tab widget, because the popup content is never registered as a tab.
        DeviceUiVisitorImpl visitor = new DeviceUiVisitorImpl(handle, null, null);
        // The popup never gets dashboard groups.
        visitor.firstTab = false;
        visitor.newTab("groupWidgetPopUpConfigView");
        visitor.newGroup("groupWidgetPopUpConfigView");
        for (IParameter parameter : devicePopUpParameters) {
            visitor.newParameter(parameter);
        }
        visitor.endGroup("groupWidgetPopUpConfigView");

        // This relies on the layout built by endGroup: the first child is the group's BlockWidget,
        // its center is the StackPane, and that pane's first child is the grid pane.
        BlockWidget groupWidget =
                (BlockWidget) visitor.currentTabConfigurationTabPanel.getPanelNode().getChildren()
                        .get(0);
        StackPane stackPane = (StackPane) groupWidget.getCenter();
        return (ConfigurationGridPane) stackPane.getChildrenUnmodifiable().get(0);
    }


}
