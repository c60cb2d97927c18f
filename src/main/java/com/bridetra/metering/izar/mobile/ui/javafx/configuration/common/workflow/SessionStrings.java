/*
 * Collects the key names under which step code stores and reads values in step sessions. A session
 * compares keys only by their exact string text, so any two constants holding the same text
 * address the same session entry. Changing a constant's text separates readers from values written
 * under the old text.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.common.workflow;

public final class SessionStrings {
    /**
     * The old root entity key differs from the current one, so both entities can be held in one
     * session at once.
     */
    public static final String NET_DC_ROOT_ENTITY = "netDcRootEntity";
    public static final String NET_DC_OLD_ROOT_ENTITY = "netOldDcRootEntity";
    public static final String NET_DC_CONN = "netDcConn";
    public static final String NET_DC_DM_CPP = "netDcDmCpp";
    public static final String NET_DC_DEVICE = "netDcDevice";
    public static final String DEVICE_UUID = "device_uuid";
    public static final String MIU_VIEW = "miuView";
    public static final String EXPORT_FILE = "exportFile";
    public static final String READING_DATA = "readingData";
    public static final String READING_DATA2 = "readingData2";
    public static final String CHECK_SNAPSHOT = "checkSnapshot";
    public static final String CONFIG_TEST_MODE = "testMode";
    public static final String CONFIG_BEAN = "configBean";
    public static final String PROFILE_RDC = "profileRDC";
    public static final String RESET_ERROR_LOG = "resetErrorLog";
    public static final String MAINTENANCE_MODE = "maintenanceMode";
    public static final String MAINTENANCE_MODE_TO_SET = "maintenanceModeToSet";
    public static final String METERING_POINT = "meteringPoint";
    public static final String DO_APPLY = "profileRDC";
    /**
     * Keys are matched case-sensitively, so these mixed-case strings must be used exactly as
     * defined here.
     */
    public static final String DEVICE_HANDLE = "devicehandle";
    public static final String RDC_TYPE = "RDCtype";
    public static final String HISTORY_ERROR_STATISTICS = "historyErrorStatistics";
    /**
     * The numbered history log results use distinct keys, so up to four results plus the legal,
     * periodical and error ones can coexist in one session.
     */
    public static final String HISTORY_LOG_RESULT_1 = "historyLogResult1";
    public static final String HISTORY_LOG_RESULT_2 = "historyLogResult2";
    public static final String HISTORY_LOG_RESULT_3 = "historyLogResult3";
    public static final String HISTORY_LOG_RESULT_4 = "historyLogResult4";
    public static final String HISTORY_LOG_RESULT_LEGAL = "historyLogResultLegal";
    public static final String HISTORY_LOG_RESULT_PERIODICAL = "historyLogResultPeriodical";
    public static final String HISTORY_LOG_RESULT_ERROR = "historyLogResultError";
    public static final String HISTORY_LOG_SELECTED = "historyLogSelected";
    public static final String HISTORY_LOG_DUE_DATES = "historyLogDueDates";

    /**
     * The remaining keys follow the same rule: one distinct string per stored value.
     */
    public static final String MBUS_USB_LESS_2_9 = "mbusUsbLess_2_9";
    public static final String MBUS_FOUND_SLAVES = "mbusFoundSlaves";
    public static final String MIU_CONTAINER = "miuContainer";
    public static final String DEVICE_UNKNOWN_FOUND = "deviceUnknownFound";
    public static final String DEVICE_DATA_ITEM = "deviceDataItem";
}
