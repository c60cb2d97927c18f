/*
 * Builds a device's runtime UI model from its static GUI description, and chooses which static UI
 * definition to use. addStaticUiObjects picks a definition by joining optional name prefixes with
 * the preferred UI name, falls back to the office UI, and stores the result on the model.
 * addInitializeRuntimeUiModel then reads that stored definition and mirrors it into a screen made
 * of operations, tabs and subgroups. Each static parameter, whether a config parameter or an
 * operation argument, becomes a primitive, single-selection or multi-selection value keyed by an
 * enum constant loaded from the model's parameters enum class. All these steps in one run share a
 * single insertion-ordered map, so a parameter met twice yields the same value object in every
 * list that shows it.
 */
package com.bridetra.metering.izar.mobile.core.services.impl.device.model.initialisation;

import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ArrayType;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.EnumDeviceOperation;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDefaultParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IDeviceGUI;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IOperation;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IOperationParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIDefinition;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIGroup;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIOperation;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.IUIParameter;
import com.bridetra.metering.izar.device.module.framework.devicemodel.api.ParameterType;
import com.bridetra.metering.izar.device.module.framework.devicemodel.impl.DeviceModelPackageImpl;
import com.bridetra.metering.izar.device.module.framework.utils.DeviceModelNameParser;
import com.bridetra.metering.izar.mobile.core.services.impl.device.model.bean.DeviceModelImpl;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.CustomTimeZone;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.DmNumber;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.ISelectionKey;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexStringException;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.common.EnumConfigUi;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.DeviceRuntimeException;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.exception.EnumDeviceErrorMessage;
import com.bridetra.metering.izar.module.internal.iface.device.ParameterEnumHelper;
import com.bridetra.metering.izar.module.internal.iface.device.enums.IEnumParameters;
import com.bridetra.metering.izar.module.internal.iface.device.exception.DeviceServiceInitialisationException;
import com.bridetra.metering.izar.module.internal.iface.device.exception.NoUIDefinitionAvailableException;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IMultiSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.IParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.api.ISingleSelectionParameterValue;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.MultiSelectionParameterValueImpl;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.ParameterPackageImpl;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.PrimitiveParameterValueImpl;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.impl.SingleSelectionParameterValueImpl;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.parameter.util.IParameterFactory;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IScreen;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.SubGroupImpl;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.impl.TabImpl;
import com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.util.IUiFactory;
import com.bridetra.metering.izar.module.internal.utils.DeviceModelGeneratorUnitList;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.measure.Unit;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Used only through INSTANCE; its state is the two parse formats and the enum helper, all set once
 * in the constructor.
 */
public final class UiModelInitializationUtil {

    /**
     * The constructor is private, so this field is the only instance, and every caller shares its
     * formatters.
     */
    public static final UiModelInitializationUtil INSTANCE = new UiModelInitializationUtil();

    private static final Logger LOG = LoggerFactory.getLogger(UiModelInitializationUtil.class);

    /**
     * Parses DATE possible values written as two-digit day, two-digit month and four-digit year,
     * separated by dots; a string that does not parse is logged and dropped from the list.
     */
    private final DateFormat dateFormat;
    /**
     * Parses TIME possible values as 24-hour HH:mm, e.g. "07:45", which is later read back into a
     * TimePoint of 7 and 45.
     */
    private final DateFormat timeFormat;
    /**
     * Answers whether a group/name pair is a known default parameter and supplies its description.
     */
    private final ParameterEnumHelper parameterEnumHelper;

    private UiModelInitializationUtil() {
        this.dateFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.ENGLISH);
        this.timeFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        // Parsing in GMT matters because createPossibleValues reads the hour and minute through a
        // GMT calendar; with the default zone the two could disagree and shift the hour.
        this.timeFormat.setTimeZone(CustomTimeZone.GMT);
        this.parameterEnumHelper = ParameterEnumHelper.INSTANCE;
    }

    /**
     * Fills the runtime screen in a fixed order: the definition's own operations first, then each
     * group as a tab with its operations and subgroups, and within each subgroup its parameter
     * values. The static UI screen must already be set on the model, as addStaticUiObjects does,
     * or the definition read below is absent. The finished screen is stored as the model's runtime
     * screen at the end.
     */
    public void addInitializeRuntimeUiModel(final DeviceModelImpl deviceModel) {
        // create the UI
        final String packageName = deviceModel.getStaticDeviceModel().getPackageName();

        LOG.debug("Loading from {}", packageName);

        final IUIDefinition staticUIDefinition = deviceModel.getStaticUiScreen();
        final Class<? extends IEnumParameters> enumParametersClass = deviceModel.getParametersEnumClass();
        final IScreen runtimeScreen = createRuntimeUiScreen();
        // Shared by every create call below and keyed by enum constant. createParameterValue
        // returns the value already stored here instead of building a second one, and
        // LinkedHashMap keeps first-seen order for the screen's parameter list.
        final Map<IEnumParameters, IParameterValue> parameterMap = new LinkedHashMap<IEnumParameters, IParameterValue>();

        // Screen-level operations run first, so their arguments claim enum keys before any group
        // parameter does.
        runtimeScreen.getOperations().addAll(
                createRuntimeOperations(staticUIDefinition.getUIOperations(), parameterMap,
                        enumParametersClass));

        for (final IUIGroup staticGroup : staticUIDefinition.getUIGroups()) {

            // The factory result is cast to TabImpl, so the factory must return that
            // implementation here.
            final TabImpl runtimeTab = (TabImpl) IUiFactory.INSTANCE.createTab();

            runtimeTab.setName(staticGroup.getName());
            // The translation key is derived from the group name by the name parser, not copied
            // from it.
            runtimeTab.setTranslationKey(DeviceModelNameParser.getParameterGroupLabelKey(staticGroup
                    .getName()));

            // Tab operations use the same map, so an argument already seen at screen level is
            // reused here.
            runtimeTab.getOperations().addAll(
                    createRuntimeOperations(staticGroup.getUIOperations(),
                            parameterMap, enumParametersClass));

            // A tab receives operations and subgroups; parameter values are collected only from
            // each subgroup's UI parameters.
            for (final IUIGroup staticSubGroup : staticGroup.getSubGroups()) {

                final SubGroupImpl runtimeSubGroup = (SubGroupImpl) IUiFactory.INSTANCE
                        .createSubGroup();

                runtimeSubGroup.setName(staticSubGroup.getName());
                runtimeSubGroup.setTranslationKey(DeviceModelNameParser
                        .getParameterGroupLabelKey(staticSubGroup.getName()));
                runtimeSubGroup.getOperations().addAll(
                        createRuntimeOperations(staticSubGroup.getUIOperations(),
                                parameterMap, enumParametersClass));

                // A subgroup without UI parameters only triggers a warning; it is still attached
                // to the tab below.
                if (staticSubGroup.getUIParameter().isEmpty()) {
                    LOG.warn("Found empty subgroup {}", staticSubGroup.getName());
                } else if (staticSubGroup.getUIParameter().isEmpty()
                        && staticSubGroup.getSubGroups().isEmpty()) {
                    LOG.warn("Found empty subgroup {} which has no further subgroups",
                            staticSubGroup.getName());
                } else {
                    for (final IUIParameter staticUiParameter : staticSubGroup.getUIParameter()) {
                        // The subgroup name is passed as the parent so that a null parameter
                        // reference can be reported with it. A null result means an unsupported
                        // type, which addParameterValue logs instead of adding.
                        final IParameterValue runtimeParameterValue = createParameterValue(parameterMap,
                                staticUiParameter.getParameter(), enumParametersClass, staticSubGroup.getName());
                        addParameterValue(runtimeParameterValue, staticUiParameter.getParameter(),
                                parameterMap, runtimeSubGroup.getParameters());
                    }
                }
                // Added even when none of its parameters produced a value.
                runtimeTab.getSubGroups().add(runtimeSubGroup);
            }
            // Add in any case even without primary group parameters.
            runtimeScreen.getTabs().add(runtimeTab);
            runtimeScreen.getParameters().addAll(parameterMap.values());
        }

        // Register the runtime screen object.
        deviceModel.setRuntimeUiScreen(runtimeScreen);
    }

    /**
     * Registers a value built for a UI parameter. A null value is only logged as unsupported.
     * Otherwise the value is put into the map when its enum is new, and is always appended to the
     * given container list, so a parameter already known from elsewhere still shows in this
     * container.
     */
    private static void addParameterValue(final IParameterValue runtimeParameterValue,
            final IDefaultParameter staticParameter,
            final Map<IEnumParameters, IParameterValue> parameterMap,
            final List<IParameterValue> addToList) {
        if (runtimeParameterValue == null) {
            // log error and skip further processing.
            String defaultGroupName = "";
            String defaultParameterName = "";
            String name = "";
            // Names for the log are taken only from an IParameter. The text "null" marks a missing
            // parameter or default group, and any other parameter kind leaves all three fields
            // blank.
            if (staticParameter == null || staticParameter instanceof IParameter) {
                defaultGroupName = staticParameter != null && ((IParameter) staticParameter)
                        .getDefaultGroup() != null ? ((IParameter) staticParameter)
                        .getDefaultGroup().getName() : "null";
                defaultParameterName = staticParameter == null ? "null" : ((IParameter) staticParameter)
                        .getDefaultParameter();
                name = staticParameter == null ? "null" : staticParameter.getName();
            }
            LOG.error(
                    "Did not add parameter {}.{} (old name {}) because its type is not supported",
                    defaultGroupName, defaultParameterName, name);
        } else {
            // Keyed by enum, so the first value stored for a constant stays in the map; a later
            // value with the same enum is only listed.
            if (parameterMap.containsKey(runtimeParameterValue.getEnum())) {
                LOG.debug("Did not add parameter {} because it is already contained in UI.",
                        runtimeParameterValue.getEnum().getUniqueId());
            } else {
                parameterMap.put(runtimeParameterValue.getEnum(), runtimeParameterValue);
            }
            addToList.add(runtimeParameterValue);
        }
    }

    /**
     * Does the same registration for an operation argument. The log shows the operation enum name
     * as the group, and the parameter name in both name slots.
     */
    private static void addParameterValue(final IParameterValue runtimeParameterValue,
            final EnumDeviceOperation enumOperation,
            final IOperationParameter staticParameter,
            final Map<IEnumParameters, IParameterValue> parameterMap,
            final List<IParameterValue> addToList) {
        if (runtimeParameterValue == null) {
            // log error and skip further processing.
            final String defaultGroupName = enumOperation == null ? "null" : enumOperation.name();
            final String defaultParameterName = staticParameter == null ? "null" : staticParameter
                    .getName();
            final String name = staticParameter == null ? "null" : staticParameter.getName();
            LOG.error(
                    "Did not add parameter {}.{} (old name {}) because its type is not supported",
                    defaultGroupName, defaultParameterName, name);
        } else {
            if (parameterMap.containsKey(runtimeParameterValue.getEnum())) {
                LOG.debug("Did not add parameter {} because it is already contained in UI.",
                        runtimeParameterValue.getEnum().getUniqueId());
            } else {
                parameterMap.put(runtimeParameterValue.getEnum(), runtimeParameterValue);
            }
            addToList.add(runtimeParameterValue);
        }
    }

    /**
     * Resolves which static UI definition the model will use and stores it. Throws when the GUI
     * has no fitting definition, including after the office fallback.
     */
    public void addStaticUiObjects(final DeviceModelImpl deviceModel, final String uiScreenPrefix,
            final String uiScreenPrePrefix) throws DeviceServiceInitialisationException {

        // May be null; findStaticUiDefinition then searches for the office UI name.
        final EnumConfigUi uiDefinitionBase = deviceModel.getDeviceRuntimeData()
                .getRuntimeUiPreferred();

        final IUIDefinition staticUIDefinition = findStaticUiDefinition(
                deviceModel.getStaticDeviceModel().getDeviceGUI(), uiDefinitionBase, uiScreenPrefix,
                uiScreenPrePrefix);

        deviceModel.setStaticUiScreen(staticUIDefinition);
    }

    /**
     * @param parameterValues POSSIBLE VALUES for add to {@link IMultiSelectionParameterValue}.
     * @return filled parameter value
     */
    private static <T> MultiSelectionParameterValueImpl<T> createAndFillMulti(
            final List<T> parameterValues) {

        // Copies the possible values in and clears the selection, so a multi-selection starts with
        // nothing chosen, unlike the single-selection case, which preselects the first entry.
        final IMultiSelectionParameterValue<T> singleParam = IParameterFactory.INSTANCE
                .createMultiSelectionParameterValue();
        singleParam.getPossibleValues().addAll(parameterValues);
        singleParam.getSelection().clear();

        // The factory returns the interface; the cast gives callers the implementation type they
        // expect.
        return (MultiSelectionParameterValueImpl<T>) singleParam;
    }

    /**
     * Converts the static string possible values to the element type of the parameter type and
     * wraps them. ANY yields a value with no possible values. Any type not listed returns null,
     * and the caller then treats the parameter as unsupported. No unit is applied here, unlike the
     * single-selection variant.
     */
    @SuppressWarnings("unchecked")
    private MultiSelectionParameterValueImpl<?> createAndFillMultiSelectionParameter(
            final ParameterType parameterType, final List<String> possibleValues) {
        MultiSelectionParameterValueImpl<?> parameterValue = null;
        if (parameterType == ParameterType.BOOLEAN) {
            final List<Boolean> posvals = createPossibleValues(possibleValues, Boolean.class);
            final MultiSelectionParameterValueImpl<Boolean> pValue = createAndFillMulti(posvals);
            parameterValue = pValue;
        } else if (parameterType == ParameterType.FLOAT) {
            final List<Double> posVals = createPossibleValues(possibleValues, Double.class);
            final MultiSelectionParameterValueImpl<Double> pValue = createAndFillMulti(posVals);
            parameterValue = pValue;
        } else if (parameterType == ParameterType.STRING) {
            final MultiSelectionParameterValueImpl<String> pValue = createAndFillMulti(possibleValues);
            parameterValue = pValue;
        } else if (parameterType == ParameterType.HEX_STRING) {
            final List<HexString> posVals = createPossibleValues(possibleValues, HexString.class);
            final MultiSelectionParameterValueImpl<HexString> pValue = createAndFillMulti(posVals);
            parameterValue = pValue;
        } else if (parameterType == ParameterType.LONG) {
            final List<Long> posVals = createPossibleValues(possibleValues, Long.class);
            final MultiSelectionParameterValueImpl<Long> pValue = createAndFillMulti(posVals);
            parameterValue = pValue;
        } else if (parameterType == ParameterType.DATE) {
            final List<Date> posVals = createPossibleValues(possibleValues, Date.class);
            final MultiSelectionParameterValueImpl<Date> pValue = createAndFillMulti(posVals);
            parameterValue = pValue;
        } else if (parameterType == ParameterType.TIME) {
            final List<TimePoint> posVals = createPossibleValues(possibleValues, TimePoint.class);
            final MultiSelectionParameterValueImpl<TimePoint> pValue = createAndFillMulti(posVals);
            parameterValue = pValue;
        } else if (parameterType == ParameterType.ANY) {
            final IMultiSelectionParameterValue<?> singleParam = IParameterFactory.INSTANCE
                    .createMultiSelectionParameterValue();
            // No possible values are added for ANY, even when the model lists some.
            parameterValue = (MultiSelectionParameterValueImpl<?>) singleParam;
        } else if (parameterType == ParameterType.FIXED_COMMA_NUMBER) {
            final List<DmNumber> posVals = createPossibleValues(possibleValues, DmNumber.class);
            final MultiSelectionParameterValueImpl<DmNumber> pValue = createAndFillMulti(posVals);
            parameterValue = pValue;
        } else {
            // For example a MULTI_LINE_STRING parameter with selection lands here and yields null;
            // the error is logged only when possible values were supplied.
            if (!possibleValues.isEmpty()) {
                LOG.error("Possible values of type {} are currently not supported",
                        parameterType.getLiteral());
            }
        }
        return parameterValue;
    }

    /**
     * Builds a value without a selection list. A non-null unit key is resolved and stored through
     * the EMF unit feature. Config parameters get a type-matching placeholder value; other
     * parameters get null. For a config parameter whose type has no case in the switch, the method
     * returns null, which the caller reports as unsupported.
     */
    @SuppressWarnings("unchecked")
    private static PrimitiveParameterValueImpl createAndFillPrimitiveParameterValue(
            final IEnumParameters parameterEnum, final ParameterType parameterType,
            final String unitKey, final boolean isConfigParameter) {
        PrimitiveParameterValueImpl parameterValue = null;

        parameterValue = (PrimitiveParameterValueImpl) IParameterFactory.INSTANCE
                .createPrimitiveParameterValue();

        if (unitKey != null) {
            // The lookup can return null, and that null is then stored as the unit.
            final Unit<?> unit = findUnitLabel(unitKey);
            parameterValue.<PrimitiveParameterValueImpl> eSet(
                    ParameterPackageImpl.eINSTANCE.getParameterWithUnit_Unit(), unit);
        }

        // Placeholders give the value an object of the right type before real data arrives: for
        // example a LONG starts at Long.MIN_VALUE, and a FLOAT at Double.MIN_VALUE, the smallest
        // positive double.
        if (isConfigParameter) {
            switch (parameterType) {
                case BOOLEAN:
                    parameterValue.setValue(Boolean.FALSE);
                    break;
                case DATE:
                    parameterValue.setValue(new DatePoint(2000, 1, 1));
                    break;
                case FLOAT:
                    parameterValue.setValue(Double.MIN_VALUE);
                    break;
                case STRING:
                    parameterValue.setValue("");
                    break;
                case HEX_STRING:
                    parameterValue.setValue(new HexString(new byte[0]));
                    break;
                case LONG:
                    parameterValue.setValue(Long.MIN_VALUE);
                    break;
                case TIME:
                    parameterValue.setValue(new TimePoint(0, 0, 0));
                    break;
                case MULTI_LINE_STRING:
                    parameterValue.setValue("");
                    break;
                case FIXED_COMMA_NUMBER:
                    parameterValue.setValue(new DmNumber(0));
                    break;
                // A null value is still a valid result; only the default branch makes the method
                // return null.
                case ENUM_DISPLAYED_NAMES:
                    parameterValue.setValue(null);
                    break;
                // For example, a config parameter of type ANY ends here and yields null.
                default:
                    LOG.error("Unsupported type {} for primitive parameter: {}", parameterType,
                            parameterEnum);
                    parameterValue = null;
                    break;
            }
        } else {
            // Note: Non configuration parameters will never have
            // values
            parameterValue.setValue(null);
        }
        return parameterValue;
    }

    /**
     * Create value to select on possible values.
     * Set the first value as selected.
     * 
     * @param parameterValues POSSIBLE VALUES for add to {@link ISingleSelectionParameterValue}.
     * @return filled parameter value
     */
    private static <T> SingleSelectionParameterValueImpl<T> createAndFillSingle(
            final List<T> parameterValues) {

        // Copies the possible values in and selects the first one; an empty list leaves no
        // selection.
        final ISingleSelectionParameterValue<T> singleParam = IParameterFactory.INSTANCE
                .createSingleSelectionParameterValue();
        singleParam.getPossibleValues().addAll(parameterValues);

        if (!singleParam.getPossibleValues().isEmpty()) {
            // Takes the first converted entry, so a string dropped during conversion can never
            // become the selection.
            singleParam.setSelection(singleParam.getPossibleValues().get(0));
        }
        return (SingleSelectionParameterValueImpl<T>) singleParam;
    }

    /**
     * Converts the possible values as the multi variant does, preselects the first one, then
     * applies the unit. Example: BOOLEAN with "true" and "yes" gives TRUE and FALSE, because
     * Boolean.valueOf treats any string other than a case-insensitive "true" as false; TRUE is
     * selected. ANY yields an empty single selection, and unlisted types return null.
     */
    @SuppressWarnings("unchecked")
    private SingleSelectionParameterValueImpl<?> createAndFillSingleSelectionParameter(
            final ParameterType parameterType, final List<String> possibleValues,
            final String unitKey) {
        SingleSelectionParameterValueImpl<?> parameterValue = null;
        if (parameterType == ParameterType.BOOLEAN) {
            final List<Boolean> posvals = createPossibleValues(possibleValues, Boolean.class);
            final SingleSelectionParameterValueImpl<Boolean> pValue = createAndFillSingle(posvals);
            parameterValue = pValue;
        } else if (parameterType == ParameterType.FLOAT) {
            final List<Double> posVals = createPossibleValues(possibleValues, Double.class);
            final SingleSelectionParameterValueImpl<Double> pValue = createAndFillSingle(posVals);
            parameterValue = pValue;
        } else if (parameterType == ParameterType.STRING) {
            // STRING values are copied one by one into a fresh list instead of being passed
            // through.
            final List<String> stringPosvals = new ArrayList<String>(
                    possibleValues.size());
            for (final String posVal : possibleValues) {
                stringPosvals.add(posVal);
            }
            final SingleSelectionParameterValueImpl<String> pValue = createAndFillSingle(stringPosvals);
            parameterValue = pValue;
        } else if (parameterType == ParameterType.HEX_STRING) {
            final List<HexString> posVals = createPossibleValues(possibleValues, HexString.class);
            final SingleSelectionParameterValueImpl<HexString> pValue = createAndFillSingle(posVals);
            parameterValue = pValue;
        } else if (parameterType == ParameterType.LONG) {
            final List<Long> posVals = createPossibleValues(possibleValues, Long.class);
            final SingleSelectionParameterValueImpl<Long> pValue = createAndFillSingle(posVals);
            parameterValue = pValue;
        } else if (parameterType == ParameterType.DATE) {
            final List<Date> posVals = createPossibleValues(possibleValues, Date.class);
            final SingleSelectionParameterValueImpl<Date> pValue = createAndFillSingle(posVals);
            parameterValue = pValue;
        } else if (parameterType == ParameterType.TIME) {
            final List<TimePoint> posVals = createPossibleValues(possibleValues, TimePoint.class);
            final SingleSelectionParameterValueImpl<TimePoint> pValue = createAndFillSingle(posVals);
            parameterValue = pValue;
        } else if (parameterType == ParameterType.ANY) {
            final ISingleSelectionParameterValue<?> singleParam = IParameterFactory.INSTANCE
                    .createSingleSelectionParameterValue();
            parameterValue = (SingleSelectionParameterValueImpl<?>) singleParam;
        } else if (parameterType == ParameterType.FIXED_COMMA_NUMBER) {
            final List<DmNumber> posVals = createPossibleValues(possibleValues, DmNumber.class);
            final SingleSelectionParameterValueImpl<DmNumber> pValue = createAndFillSingle(posVals);
            parameterValue = pValue;
        } else {
            if (!possibleValues.isEmpty()) {
                LOG.error("Possible values of type {} are currently not supported",
                        parameterType.getLiteral());
            }
        }

        // The unit is applied only once a value exists, so an unsupported type never triggers the
        // unit lookup.
        if (unitKey != null && parameterValue != null) {
            final Unit<?> unit = findUnitLabel(unitKey);
            parameterValue.<IParameterValue> eSet(
                    ParameterPackageImpl.eINSTANCE.getParameterWithUnit_Unit(), unit);
        }

        return parameterValue;
    }

    /**
     * Resolves the enum constant for a static parameter and returns its runtime value: the one
     * already in the map, or a new one built by array kind and type. Returns null when the
     * constant cannot be loaded, the type is TABLE, the array kind is unknown or the builder
     * yields nothing. The map is only read here; addParameterValue stores new values. Throws
     * DeviceRuntimeException when a non-config parameter reference is null.
     */
    private IParameterValue createParameterValue(final Map<IEnumParameters, IParameterValue> parameterMap,
                                                 final IDefaultParameter staticParameter,
                                                 final Class<? extends IEnumParameters> parametersEnumClass,
                                                 final Object parent) {
        final IEnumParameters enumConstant;
        IParameterValue parameterValue = null;
        // Only IParameter counts as a config parameter; every other non-null kind is handled as an
        // IOperationParameter below.
        final boolean configParameter = staticParameter instanceof IParameter;
        final String defaultGroupName;
        final String defaultParamName;

        if (configParameter) {
            final IParameter parameter = (IParameter) staticParameter;

            // Blank names become null, so the both-names check below treats them as missing.
            defaultGroupName = parameter.getDefaultGroup() == null ? null : StringUtils.defaultIfBlank(
                    parameter.getDefaultGroup().getName(), null);

            defaultParamName = StringUtils.defaultIfBlank(parameter.getDefaultParameter(), null);
        } else {
            if (staticParameter == null) {
                LOG.error("Parent {} contained null parameter reference. Please check the device model.",
                        parent);
                // parent is the subgroup or operation name given by the caller, and is carried
                // into the exception.
                throw new DeviceRuntimeException(EnumDeviceErrorMessage.INTERNAL_ERROR, parent);
            }

            // An operation argument takes its group name from the default operation of the
            // operation that contains it; outside an operation the group stays null.
            if (staticParameter.eContainer() != null
                    && DeviceModelPackageImpl.eINSTANCE.getOperation().isInstance(
                            staticParameter.eContainer())) {
                defaultGroupName = DeviceModelNameParser.getStaticName("",
                        ((IOperation) staticParameter.eContainer()).getDefaultOperation().getName(), "");
            } else {
                defaultGroupName = null;
            }
            final String tempName = DeviceModelNameParser.getStaticName("",
                                            ((IOperationParameter) staticParameter).getName(), "");

            // A blank name becomes null, which later fails the both-names check.
            defaultParamName = StringUtils.defaultIfBlank(tempName, null);
        }

        boolean defaultParameter = false;
        boolean groupAndNameAvailable = false;

        // True only when both names are non-blank, and only then is the default-parameter lookup
        // made.
        if (StringUtils.isNoneBlank(defaultGroupName, defaultParamName)) {
            groupAndNameAvailable = true;
            if (parameterEnumHelper.isDefault(defaultGroupName, defaultParamName)) {
                defaultParameter = true;
            }
        }
        final StringBuilder stringBuilder = new StringBuilder();
        // Builds the enum lookup key as group, dot, name: "Meter" and "Volume" give
        // "Meter.Volume". A null part is appended as the text "null", e.g. "null.Volume".
        stringBuilder.append(defaultGroupName).append('.').append(defaultParamName);

        enumConstant = ClassInitializationUtil.INSTANCE.loadEnumConstant(
                stringBuilder.toString(), parametersEnumClass);

        if (enumConstant == null) {
            // Without a constant, parameterValue stays null, the operation block at the end is
            // skipped, and null is returned.
            LOG.error("Could not load enum constant for parameter {}", stringBuilder);
        } else {

            // A hit reuses the stored instance, and none of the settings below are applied to it
            // again; only the operation-argument block at the end still changes it.
            if (parameterMap.containsKey(enumConstant)) {
                parameterValue = parameterMap.get(enumConstant);
            } else {

                final ParameterType parameterType = staticParameter.getType();

                // Tables get no runtime value; returning null makes the caller log the parameter
                // as unsupported.
                if (parameterType == ParameterType.TABLE) {
                    return null;
                }

                switch (staticParameter.getArray()) {
                    // The array kind chooses the shape of the value. Only the plain case receives
                    // the config flag, which decides whether a placeholder value is set.
                    case NO_ARRAY:
                        parameterValue = createAndFillPrimitiveParameterValue(
                                enumConstant,
                                staticParameter.getType(), staticParameter.getUnit(), configParameter);
                        break;
                    case SINGLE_SELECTION:
                        parameterValue = createAndFillSingleSelectionParameter(
                                staticParameter.getType(), staticParameter.getPossibleValues(),
                                staticParameter.getUnit());
                        break;
                    case MULTIPLE_SELECTION:
                        parameterValue = createAndFillMultiSelectionParameter(staticParameter.getType(),
                                staticParameter.getPossibleValues());
                        break;
                    // Any other array kind is unsupported and yields null.
                    default:
                        return null;
                }

                if (parameterValue == null) {
                    return null;
                }

                // The enum's unique id becomes the value name; it is the same id that
                // addParameterValue logs for duplicates.
                parameterValue.setName(enumConstant.getUniqueId());

                // A known default gets the helper's description. Otherwise, when both names exist,
                // an anonymous descriptor holding them is attached; if a name is missing, no
                // default parameter is set.
                if (defaultParameter) {
                    parameterValue.setDefaultParameter(parameterEnumHelper.getDefault(defaultGroupName,
                            defaultParamName));
                } else {
                    if (groupAndNameAvailable) {
                        // this is a possible default parameter value
                        final String parameterName = defaultParamName;
                        final String groupName = defaultGroupName;
                        // The anonymous descriptor captures the two names through the final locals
                        // above.
                        parameterValue.setDefaultParameter(
                                new com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.IParameter() {

                            @Override
                            public String getName() {
                                return parameterName;
                            }

                            @Override
                            public String getGroupName() {
                                return groupName;
                            }
                        });
                    }
                }

                // A config parameter is read-only when it is not writeable; an operation argument
                // is writable.
                parameterValue.setReadOnly(configParameter ? !((IParameter) staticParameter).isWriteable() : false);

                parameterValue.setInProfile(configParameter ? ((IParameter) staticParameter)
                        .isInProfile() : false);

                parameterValue.setType(parameterType);

                // The enum set here is the key that addParameterValue uses for the map.
                parameterValue.setEnum(enumConstant);
            }
        }
        // Operation arguments are always visible, active and writable. Because the value may have
        // come from the map, this also applies to a value first created for a config parameter
        // with the same enum.
        if (!configParameter && parameterValue != null) {
            parameterValue.setVisible(true);
            parameterValue.setActive(true);
            parameterValue.setReadOnly(false);
        }
        return parameterValue;
    }

    /**
     * Turns each string into the requested type and returns the list. Hex, date and time strings
     * that fail to parse are logged and skipped, so the result can be shorter than the input. A
     * bad number for Double or Long throws NumberFormatException out of this method. A class with
     * no branch drops every string.
     */
    private <T> List<T> createPossibleValues(final List<String> possibleValues,
            final Class<T> returnType) {
        @SuppressWarnings("unchecked")
        final List<T> posVals = new ArrayList<T>(possibleValues.size());
        for (final Iterator<String> iterator = possibleValues.iterator(); iterator.hasNext();) {
            final String string = iterator.next();
            if (returnType.equals(Boolean.class)) {
                posVals.add((T) Boolean.valueOf(string));
            } else if (returnType.equals(Double.class)) {
                posVals.add((T) Double.valueOf(string));
            } else if (returnType.equals(Float.class)) {
                posVals.add((T) Float.valueOf(string));
            } else if (returnType.equals(DmNumber.class)) {
                posVals.add((T) new DmNumber(string));
            } else if (returnType.equals(String.class)) {
                posVals.add((T) string);
            } else if (returnType.equals(HexString.class)) {
                try {
                    posVals.add((T) (new HexString(string)));
                } catch (final HexStringException ex) {
                    LOG.error(ex.getMessage(), ex);
                }
            } else if (returnType.equals(Long.class) || returnType.equals(Integer.class)) {
                // Both Long and Integer requests produce Long elements.
                posVals.add((T) (Long.valueOf(string)));
            } else if (returnType.equals(Date.class)) {
                try {

                    // Only timeFormat has a zone set, so dates are parsed in the JVM default time
                    // zone.
                    posVals.add((T) (dateFormat.parse(string)));
                } catch (final ParseException e) {
                    LOG.error("Could not parse date value from model. Supported format is dd.MM.YYYY", e);
                }
            } else if (returnType.equals(TimePoint.class)) {
                try {
                    // Reads hour and minute from a GMT calendar to match timeFormat's zone, so
                    // "07:45" gives TimePoint(7, 45) whatever the local zone.
                    final Calendar cal = Calendar.getInstance(CustomTimeZone.GMT);
                    cal.setTime(timeFormat.parse(string));
                    posVals.add((T) (new TimePoint(cal.get(Calendar.HOUR_OF_DAY), cal
                            .get(Calendar.MINUTE))));
                } catch (final ParseException e) {
                    LOG.error("Could not parse time value from model. Supported format is HH:mm", e);
                }
            } else if (returnType.isEnum() && ISelectionKey.class.isAssignableFrom(returnType)) {
                final T[] enumConstants = returnType.getEnumConstants();
                posVals.addAll(Arrays.asList(enumConstants));
            }
        }
        return posVals;
    }

    /**
     * Turns static UI operations into runtime operations in the same order. An entry with no
     * device operation or no default operation is logged with its container's name and left out.
     * Each kept operation gets its ID, class name, translation key, long-running flag and its
     * arguments as parameter values, sharing the caller's map so that arguments reuse values by
     * enum.
     */
    private List<com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IOperation> createRuntimeOperations(
            final Collection<IUIOperation> staticUiOperations,
            final Map<IEnumParameters, IParameterValue> parameterMap,
            final Class<? extends IEnumParameters> enumClass) {

        final List<com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IOperation> result =
                new LinkedList<com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IOperation>();

        for (final IUIOperation staticUiOperation : staticUiOperations) {

            final com.bridetra.metering.izar.module.internal.iface.runtimemodel.ui.api.IOperation runtimeOperation =
                    IUiFactory.INSTANCE.createOperation();

            final IOperation staticOperation = staticUiOperation.getDeviceOperation();
            // Both checks must pass before the default operation is used below.
            if (staticOperation == null || staticOperation.getDefaultOperation() == null) {
                EObject container = staticUiOperation.eContainer();
                final EAttribute uiDefinitionName = DeviceModelPackageImpl.eINSTANCE
                        .getUIDefinition_Name();
                // The container is named by its UI definition name, or by the group NLS key when
                // that attribute is set; in other cases nothing is logged.
                if (DeviceModelPackageImpl.eINSTANCE.getUIDefinition().isInstance(container)) {
                    String parentName = (String) container.eGet(uiDefinitionName);
                    LOG.error("Found empty operation in UI. Container is UI definition with name {}",
                            parentName);
                } else {
                    final EAttribute uiGroupNLSKey = DeviceModelPackageImpl.eINSTANCE
                            .getUIGroup_NLSKey();
                    if (container.eIsSet(uiGroupNLSKey)) {
                        String parentName = (String) container.eGet(uiGroupNLSKey);
                        LOG.error("Found empty operation in UI. Container is UI group with NLS_KEY {}",
                                parentName);
                    }
                }
            } else {
                final EnumDeviceOperation defaultOperation = staticOperation.getDefaultOperation();
                // May be null; the class name below then uses the literal alone.
                final String suffix = staticOperation.getSuffix();

                runtimeOperation.setLongRunning(staticUiOperation.isLongRunning());
                runtimeOperation.setID(defaultOperation);
                // The class name is derived from the operation literal with the suffix appended.
                runtimeOperation.setClassName(DeviceModelNameParser
                        .getOperationClassName(defaultOperation.getLiteral()
                                + (suffix == null ? "" : suffix)));
                // The translation key uses the enum constant name, not its literal.
                runtimeOperation.setTranslationKey(staticOperation.getDefaultOperation().name());

                final List<IOperationParameter> parameters = staticOperation.getParameters();
                if (!parameters.isEmpty()) {
                    for (final IOperationParameter operationParamter : parameters) {

                        // The operation name is the parent reported if an argument reference is
                        // null.
                        final IParameterValue parameterValue = createParameterValue(parameterMap,
                                operationParamter, enumClass, staticOperation.getName());

                        addParameterValue(parameterValue, staticOperation.getDefaultOperation(),
                                operationParamter, parameterMap, runtimeOperation.getParameters());
                    }
                }
                // The operation is added even when none of its arguments produced a value.
                result.add(runtimeOperation);
            }
        }

        return result;

    }

    /**
     * 
     * @return runtime UI screen
     */
    static IScreen createRuntimeUiScreen() {
        // Returns a new empty screen from the UI factory; being static and package-private, it
        // needs no instance.
        return IUiFactory.INSTANCE.createScreen();
    }

    /**
     * Find the static UI definition.
     * 
     * @param gui Static GUI model
     * @param uidefinitionBase preferred UI configuration
     * @param uiDefinitionPrefix uiDefinition on GUI.xml (prevail)
     * @param uiDefinitionPrePreFix uiDefinition on GUI.xml (prevail)
     * @return The UI definition or null.
     * @throws NoUIDefinitionAvailableException If no def in gui found with wanted name found.
     */
    private static IUIDefinition findStaticUiDefinition(final IDeviceGUI gui, final EnumConfigUi uidefinitionBase,
            final String uiDefinitionPrefix,
            final String uiDefinitionPrePreFix) throws NoUIDefinitionAvailableException {

        // Without a preferred UI, the office UI name is searched for.
        final String uidefinitionName = uidefinitionBase == null ? EnumConfigUi.OFFICE.getUiName()
                : uidefinitionBase.getUiName();

        // An empty GUI fails at once, before any search or fallback.
        if (gui.getUIDefinition().isEmpty()) {
            LOG.error("No UI definition given by device at all.");
            throw new NoUIDefinitionAvailableException(uidefinitionName);
        }

        IUIDefinition staticUIDefinition = null;
        // Tries exact names in this order, and the first match wins: pre-prefix plus prefix plus
        // name when both prefixes are non-blank, then pre-prefix plus name, then prefix plus name,
        // then the bare name. With pre-prefix "A", prefix "B" and UI name N, the tries are "ABN",
        // "AN", "BN", then "N".
        if (StringUtils.isNoneBlank(uiDefinitionPrePreFix, uiDefinitionPrefix)) {
            staticUIDefinition = search(gui, uiDefinitionPrePreFix, uiDefinitionPrefix, uidefinitionName);
        }
        if (staticUIDefinition == null && StringUtils.isNotBlank(uiDefinitionPrePreFix)
                && StringUtils.isBlank(uiDefinitionPrefix)) {
            staticUIDefinition = search(gui, uiDefinitionPrePreFix, uidefinitionName);
        }
        if (staticUIDefinition == null && StringUtils.isBlank(uiDefinitionPrePreFix)
                && StringUtils.isNotBlank(uiDefinitionPrefix)) {
            staticUIDefinition = search(gui, uiDefinitionPrefix, uidefinitionName);
        }
        if (staticUIDefinition == null && StringUtils.isNotBlank(uiDefinitionPrePreFix)) {
            staticUIDefinition = search(gui, uiDefinitionPrePreFix, uidefinitionName);
        }
        if (staticUIDefinition == null && StringUtils.isNotBlank(uiDefinitionPrefix)) {
            staticUIDefinition = search(gui, uiDefinitionPrefix, uidefinitionName);
        }
        if (staticUIDefinition == null) {
            staticUIDefinition = search(gui, uidefinitionName);
        }
        // If the office UI itself was sought, the method throws, naming the joined prefixes and
        // name, with a null part appended as "null". Otherwise it retries once with the office UI.
        // That inner call has the office base, so the recursion stops there. A null base also
        // retries, running the office searches a second time before throwing.
        if (staticUIDefinition == null) {
            if (uidefinitionBase == EnumConfigUi.OFFICE) {
                // we have no idea of the expected definition name. Use some
                // wild guessing.
                throw new NoUIDefinitionAvailableException(
                        new StringBuilder().append(uiDefinitionPrePreFix)
                                .append(uiDefinitionPrefix)
                                .append(uidefinitionName).toString());
            }

            // no UI found for uidefinitionName try default definition
            LOG.warn("No UI definition found for {}. Try default definition {}", uidefinitionBase,
                    EnumConfigUi.OFFICE);

            staticUIDefinition = findStaticUiDefinition(gui, EnumConfigUi.OFFICE, uiDefinitionPrefix,
                    uiDefinitionPrePreFix);

        }
        return staticUIDefinition;
    }

    private static IUIDefinition search(IDeviceGUI gui, String... names) {
        // Parts are concatenated with no separator, and a null part counts as empty. The
        // comparison is exact and case-sensitive, and the first definition with that name wins.
        String searchName = StringUtils.join(names);
        for (IUIDefinition staticUIDefinitionNext : gui.getUIDefinition()) {
            if (StringUtils.equals(searchName, staticUIDefinitionNext.getName())) {
                return staticUIDefinitionNext;
            }
        }
        // A miss is logged and returns null, so the caller can try the next name.
        LOG.warn("No UI definition found for search tearm {}", searchName);
        return null;
    }

    /**
     * @param unitKey unit nls key
     * @return null or {@link Unit} order unit nls key like "1Wh", "1m3" or "1m³".
     */
    private static Unit<?> findUnitLabel(final String unitKey) {
        // Delegates to the shared unit list; the result may be null, and callers store it
        // unchecked.
        return DeviceModelGeneratorUnitList.INSTANCE.findUnitLabel(unitKey);
    }
}
