/*
 * Holds shared string constants for the workflow session: device type names, extra session entries
 * and short device-action codes. PasswordChangeStep uses OPTIONAL_STEP as a session key.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.tour.workflow.step;

/**
 * Holds only static constants; no state.
 */
public final class SessionStaticStrings {

    /*
     * various Device types in Workflow session
     */
    public static final String ALL_IN_ONE_METER_DEVICE = "allInOneDevice";
    public static final String RADIO = "radioDevice";
    public static final String SIMPLE_METER_DEVICE = "simpleMeter";
    /**
     * Its value starts with a capital letter, unlike its neighbours, and string comparison is
     * case-sensitive.
     */
    public static final String BOTH_DEVICE = "BothDevice";
    public static final String RADIO_AND_SIMPLE_DEVICE = "radioAndSimpleDevice";
    public static final String CHILD_DEVICE_TYPE = "childDeviceType";
    public static final String SPEC_ALL_IN_ONE = "specAllInOne";
    public static final String DEVICE_TYPE = "DeviceType";
    public static final String CHILD_SIMPLE_METER_DEVICE = "childSimpleMeter";

    /*
     * Any additional infos from Workflow session
     */
    public static final String REPLACEMENT_CHANGED_CHILDS = "changeChilds";
    public static final String NEW_DEVICE_NUMBER = "newDeviceNumber";
    public static final String NEW_CHILD_DEVICE_NUMBER = "newChildDeviceNumber";
    /**
     * The constant's name and its value differ: the stored string is "meterNumber".
     */
    public static final String SERIAL_NUMBER = "meterNumber";
    public static final String IS_PRE_CONFIGURED = "isPreConfigured";
    public static final String IS_READ_WITH = "isReadWith";
    public static final String IS_READ_WITH_BTR = "BTR";
    public static final String IS_READ_WITH_BTOH = "BTOH";
    public static final String DEVICE_ACTION = "deviceAction";
    /**
     * The action codes are single letters plus "C_READ_LOG". DEVICE_ACTION_MANUAL's value is "R",
     * so compare against the constants rather than a letter guessed from the name.
     */
    public static final String DEVICE_ACTION_INSTALL = "I";
    public static final String DEVICE_ACTION_MANUAL = "R";
    public static final String DEVICE_ACTION_REPLACE = "X";
    public static final String DEVICE_ACTION_CONFIGURE = "C";
    public static final String DEVICE_ACTION_CONFIGURE_READ_LOG = "C_READ_LOG";
    public static final String TWO_WAY_TASK_OBJECT = "twoWayTaskObject";
    /**
     * PasswordChangeStep writes Boolean.FALSE.toString(), that is "false", under this key.
     */
    public static final String OPTIONAL_STEP = "optionalStep";
    public static final String READ_DATA_SERVICE_LISTENER = "readDataServiceListener";
    public static final String NEW_DEVICE_WORKFLOW = "newDeviceWorkflow";
    public static final String NEW_DEVICE_TYPE = "newDeviceType";
    public static final String NEW_DEVICE_UUID = "newDeviceUuid";
    public static final String CONFIG_DEVICE_LIST = "configDeviceList";
    /**
     * Its value is "buttonAction", without the translation part of the name.
     */
    public static final String BUTTON_ACTION_TRANSLATION = "buttonAction";

    public static final String DEVICE_MODEL_STATIC_DATA = "deviceModelStaticData";
    public static final String DEVICE_MODEL_ROOT_OBJECT = "deviceModel";
}
