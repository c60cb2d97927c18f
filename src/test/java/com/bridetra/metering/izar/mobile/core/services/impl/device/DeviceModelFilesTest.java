package com.bridetra.metering.izar.mobile.core.services.impl.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumUserRole;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ParameterType;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.UserGroup;
import com.bridetra.metering.izar.license.api.Feature;
import com.bridetra.metering.izar.mobile.core.bean.config.SelectionKeyParser;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.interpreter.DeviceDataFactoryImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.matcher.DeviceMatcherService;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceModelCreationServiceImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.DeviceServiceUtilImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceModelImpl;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceRuntimeData;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceStaticData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.EnumConfigUiLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.widget.ConfigurationText;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceLogUtils;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.utils.DeviceUiVisitorImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.tab.MultiTabWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.ui.touch.IzarComboBox;
import com.bridetra.metering.izar.mobile.ui.javafx.util.ImageLoader;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ISelectionKey;
import com.bridetra.metering.izar.module.common.api.v1r0.communication.IApplicationLayer;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.EnumDeviceOperation;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.parameter.ParameterAttribute;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.service.IParameterUtilSPI;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter;
import com.bridetra.metering.izar.module.config.basic.impl.bean.model.DeviceHandleImpl;
import com.bridetra.metering.izar.module.config.basic.impl.service.DeviceUIProviderImplV1R0;
import com.bridetra.metering.izar.module.config.basic.impl.util.ModelHelper;
import com.bridetra.metering.izar.module.config.dminternal.api.v1r0.service.IDeviceUIProviderSPI.IDeviceUIVisitor;
import com.bridetra.metering.izar.module.internal.iface.device.EnumDeviceModule;
import com.bridetra.metering.izar.module.internal.iface.device.common.IDeviceModelSPI;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IPrimitiveParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.utils.settings.OptoParam;
import com.bridetra.metering.mobile.android.FxRobolectricTestRunner;
import com.evnevan.device.module.common.types.SelectableDeviceType;
import com.bridetra.metering.mobile.android.services.AndroidSvgRendererImpl;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.layout.BorderPane;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * The device model of every family in the build builds (behind the licence check, as for a scanned meter of the
 * family): its RAM positions bind to the family's RAM variables and its parameters to the family's parameters, each
 * parameter has a getter to refresh it with, and the
 * configuration screen's visit names each of its operations and titles each of its tabs and groups; each value is of
 * the class the screen shows for its type; the configuration screen builds, with CONFIG_ADVANCED and, for the families
 * that CONFIG_BASIC alone loads, without it, its choices and its parameters' labels showing their texts, each drop-down
 * showing its parameter's choice selected and a choice made there setting the parameter.
 */
@RunWith(FxRobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY) // draws nothing: no native graphics runtime needed
public class DeviceModelFilesTest {

    /** The class of a value that the configuration screen's field of each type shows (DeviceUiFactory's adders). */
    private static final Map<ParameterType, Class<?>> VALUE_CLASSES = Map.of(ParameterType.BOOLEAN, Boolean.class,
            ParameterType.DATE, DatePoint.class, ParameterType.FIXED_COMMA_NUMBER, DmNumber.class, ParameterType.FLOAT,
            Number.class, ParameterType.HEX_STRING, HexString.class, ParameterType.LONG, Long.class, ParameterType.STRING,
            String.class, ParameterType.TIME, TimePoint.class);

    @Test
    public void everyFamilyModelBuilds() throws Exception {
        // as a scanned meter of the family brings them: static data from its first matcher file
        final Method staticData = DeviceMatcherService.class.getDeclaredMethod("createDeviceStaticData", Properties.class,
                EnumDeviceModule.class, OptoParam.class);
        staticData.setAccessible(true);
        final DeviceUIProviderImplV1R0 uiProvider = OptoHeadConfigurationTest.behindLicenceCheck(DeviceUIProviderImplV1R0.class);
        // the screen's services as the start registers them, the parameter and device utils past their licence checks, and the UI
        // thread of the started app
        OptoHeadConfigurationTest.parameterUtilBehindLicenceCheck();
        OptoHeadConfigurationTest.deviceUtilBehindLicenceCheck();
        ServicesImpl.INSTANCE.setDeviceConfigurationLibraryServices(DeviceConfigWrapperServiceImpl.INSTANCE);
        ImageLoader.setSvgRenderer(AndroidSvgRendererImpl.INSTANCE);
        ImageLoader.setDefaultContainer(new BorderPane());
        OptoHeadConfigurationTest.startFx();
        for (final IDeviceModelSPI spi : ServiceLoader.load(IDeviceModelSPI.class)) {
            final Properties matcher = new Properties();
            try (InputStream in = getClass().getResourceAsStream(spi.getSupportedMatchers().iterator().next())) {
                matcher.load(in);
            }
            final DeviceRuntimeData<IApplicationLayer, Object> runtimeData = new DeviceRuntimeData<>();
            runtimeData.setStaticData((DeviceStaticData) staticData.invoke(null, matcher, spi.getSupportedDevice(), null));
            runtimeData.setAvailableUserGroup(UserGroup.STANDARD);
            runtimeData.setUserRole(EnumUserRole.UTILITY); // as logged in to a meter of the role concept
            runtimeData.setDeviceFirmwareVersionMain(1);
            runtimeData.setDeviceFirmwareVersionSub(0);
            runtimeData.setDeviceFirmwareVersionPatch(0);
            runtimeData.setDeviceGeneration(1);
            runtimeData.setDeviceMedium(7);
            runtimeData.setDeviceManufacturerLetterCode(runtimeData.getStaticData().getDeviceManufacturer());
            runtimeData.setDeviceManufacturerBytes(runtimeData.getStaticData().getManufacturer());
            final DeviceModelImpl model = (DeviceModelImpl) DeviceModelCreationServiceImpl.INSTANCE.createDeviceModel(runtimeData);
            assertFalse(spi.getSupportedDevice().name(), model.getRamCache().getRAMValues().isEmpty());
            assertFalse(spi.getSupportedDevice().name(), model.getRuntimeUiScreen().getParameters().isEmpty());
            for (final IParameterValue parameter : model.getRuntimeUiScreen().getParameters()) {
                // a getter that refreshes it (ParameterValueRefreshCommand)
                assertTrue(spi.getSupportedDevice() + " " + parameter.getEnum().getUniqueId(), parameter.getParameterDefaultGetterMethod() != null
                        || parameter.getParameterGetterMethod() != null || parameter.getRawGetterMethod() != null);
                if ("HISTORY_LOG_1_NUMBER_OF_ENTRIES".equals(parameter.getEnum().toString())) {
                    // the sharky context annotates a private getter
                    assertNotNull(spi.getSupportedDevice().name(), parameter.getRawGetterMethod());
                }
            }
            final List<EnumDeviceOperation> operations = new ArrayList<>();
            final Set<String> rawKeys = new HashSet<>();
            final List<IParameter> visited = new ArrayList<>();
            uiProvider.visitUi(new DeviceHandleImpl(model, null), new IDeviceUIVisitor() {
                @Override public void newOperation(final EnumDeviceOperation operation) { operations.add(operation); }
                @Override public void newGroup(final String groupName) { EnumConfigUiLangData.valueOf(groupName); }
                @Override public void endGroup(final String groupName) { }
                @Override public void newParameter(final IParameter parameter) {
                    rawKeys.add(parameter.getGroupName() + '.' + parameter.getName());
                    visited.add(parameter);
                }
                @Override public void newTab(final String tabName) { EnumConfigUiLangData.valueOf(tabName); }
                @Override public void endTab(final String tabName) { }
                @Override public void endVisit() { }
            });
            assertFalse(spi.getSupportedDevice().name(), operations.isEmpty());

            // the configuration screen as SubViewDevice builds it after a read (of the blank RAM), on the UI thread,
            // with CONFIG_BASIC alone (for the families it loads, as DeviceMatcherService.init) and with CONFIG_ADVANCED
            // (every parameter of the screen): its drop-downs show their choices
            DeviceServiceUtilImpl.INSTANCE.refreshParameterValues(model);
            for (final IParameterValue parameter : model.getRuntimeUiScreen().getParameters()) {
                if (parameter instanceof IPrimitiveParameterValue && ((IPrimitiveParameterValue) parameter).getValue() != null) {
                    assertTrue(spi.getSupportedDevice() + " " + parameter.getName(),
                            VALUE_CLASSES.get(parameter.getType()).isInstance(((IPrimitiveParameterValue) parameter).getValue()));
                }
            }
            final DeviceHandleImpl handle = new DeviceHandleImpl(model, DeviceDataFactoryImpl.INSTANCE.createDeviceData(runtimeData));
            // the logger's picker and titles: each log it offers (and "all logs" once there are two) by its text
            final List<EnumDeviceOperation> logs = new ArrayList<>(DeviceLogUtils.INSTANCE.getLogOperations(handle));
            if (logs.size() > 1) {
                logs.add(EnumDeviceOperation.READ_LOGS);
            }
            for (final EnumDeviceOperation log : logs) {
                final String name = DeviceLogUtils.INSTANCE.getLogNameTranslated(log);
                assertTrue(spi.getSupportedDevice() + " " + log, !name.isBlank() && !name.equals(log.name()));
            }
            final List<String> labels = new ArrayList<>();
            final List<IzarComboBox<?>> combos = new ArrayList<>();
            for (final boolean advanced : new boolean[] { false, true }) {
                if (advanced || spi.getRequiredFeature() == Feature.CONFIG_BASIC) {
                    ModelHelper.INSTANCE.setAllowNonDefaultParameters(advanced);
                    final FutureTask<Void> screen = new FutureTask<>(() -> {
                        final MultiTabWidget tabs = new MultiTabWidget(MultiTabWidget.EnumTabWidgetOrder.HORIZONTAL, true, true);
                        uiProvider.visitUi(handle, new DeviceUiVisitorImpl(handle, tabs, null));
                        for (int tab = 0; tab < tabs.size(); tab++) {
                            tabs.goToTabIndex(null, tab);
                            addLabels(tabs.getActiveTabElement().getPanelNode(), labels, combos);
                        }
                    }, null);
                    Platform.runLater(screen);
                    screen.get();
                }
            }
            // each drop-down whose parameter holds one of its choices shows that choice selected (its id: GROUP_NAME_row),
            // and choosing another sets the parameter to it
            final IParameterUtilSPI parameterUtil = ServicesImpl.INSTANCE.getDeviceConfigurationLibraryServices().getDefaultParameterUtilService();
            IzarComboBox<Object> chosen = null;
            IParameter chosenParameter = null;
            for (final IzarComboBox<?> combo : combos) {
                for (final IParameter parameter : visited) {
                    if (combo.getId().matches(parameter.getGroupName() + '_' + parameter.getName() + "_\\d+")) {
                        final Object value = parameterUtil.getParameterAttributeValue(handle, parameter, ParameterAttribute.VALUE_SINGLE_SELECTION).getValue();
                        if (value != null && combo.getItems().stream().anyMatch(item -> item.toString().equals(value.toString()))) {
                            assertEquals(spi.getSupportedDevice() + " " + combo.getId(), value, combo.getSelectedItem());
                            assertTrue(spi.getSupportedDevice() + " " + combo.getId(), combo.getItems().contains(combo.getSelectedItem()));
                            if (chosen == null && combo.getItems().size() > 1 && combo.editableProperty().get()) {
                                chosen = (IzarComboBox<Object>) combo;
                                chosenParameter = parameter;
                            }
                        }
                    }
                }
            }
            if (chosen != null) {
                final IzarComboBox<Object> combo = chosen;
                final Object other = combo.getItems().get(combo.getItems().indexOf(combo.getSelectedItem()) == 0 ? 1 : 0);
                final FutureTask<Void> choose = new FutureTask<>(() -> combo.select(other), null);
                Platform.runLater(choose);
                choose.get();
                final long deadline = System.currentTimeMillis() + 60_000;
                while (!other.equals(parameterUtil.getParameterAttributeValue(handle, chosenParameter, ParameterAttribute.VALUE_SINGLE_SELECTION).getValue())
                        && System.currentTimeMillis() < deadline) {
                    Thread.sleep(20);
                }
                assertEquals(spi.getSupportedDevice() + " " + combo.getId(), other,
                        parameterUtil.getParameterAttributeValue(handle, chosenParameter, ParameterAttribute.VALUE_SINGLE_SELECTION).getValue());
            }
            // each parameter's label shows its text, not its raw key (GROUP.NAME)
            assertFalse(spi.getSupportedDevice().name(), labels.isEmpty());
            for (final String label : labels) {
                assertFalse(spi.getSupportedDevice() + " " + label, rawKeys.contains(label));
            }
            for (final IParameterValue parameter : model.getRuntimeUiScreen().getParameters()) {
                if (parameter instanceof ISingleSelectionParameterValue) {
                    for (final Object choice : ((ISingleSelectionParameterValue<?>) parameter).getPossibleValues()) {
                        if (choice instanceof ISelectionKey) {
                            // a text of its own, not the key or the lookup key its handler forms
                            final String text = new SelectionKeyParser().getString((ISelectionKey) choice);
                            assertNotEquals(choice.toString(), "", text);
                            assertFalse(choice + " -> " + text, text.contains("__"));
                            // a device type's name, not its norm string
                            assertFalse(text, choice instanceof SelectableDeviceType && !text.endsWith("<Auto>") && text.endsWith(((ISelectionKey) choice).getName()));
                        }
                    }
                }
            }
        }
    }

    /** The texts of the parameter labels and the drop-downs under a node of the screen. */
    private static void addLabels(final Node node, final List<String> labels, final List<IzarComboBox<?>> combos) {
        if (node instanceof ConfigurationText) {
            labels.add(((ConfigurationText) node).getText());
        }
        if (node instanceof IzarComboBox) {
            combos.add((IzarComboBox<?>) node);
        }
        if (node instanceof Parent) {
            for (final Node child : ((Parent) node).getChildrenUnmodifiable()) {
                addLabels(child, labels, combos);
            }
        }
    }
}
