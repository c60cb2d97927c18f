/*
 * Builds the table parameters that describe device attributes, each keyed by a shared prefix
 * joined with a column name. The five column-name constants are turned into string-valued
 * parameters once, at class load, through tableParameter. tableListParameter builds the same kind
 * of key for columns whose values are lists of strings.
 */
package com.bridetra.metering.izar.parameters.parameter.predefined;

import com.bridetra.metering.izar.parameters.SafeParameter;
import com.bridetra.metering.izar.parameters.parameter.Parameters;
import com.bridetra.metering.izar.parameters.parameter.Table;
import com.bridetra.metering.izar.parameters.parameter.TableParameter;

import java.util.List;

public final class DeviceTable {

        public static final String MEDIUM = "medium";
        public static final String MBUS_DEVICE_ID = "mbusDeviceId";
        public static final String EUI64 = "eui64";
        public static final String SERIAL_NUMBER = "serialNumber";
        public static final String OWNERSHIP_NUMBER = "ownershipNumber";

        /**
         * Each key is the prefix followed directly by the column name, so MEDIUM_PARAMETER uses
         * "deviceById.medium".
         */
        public static final SafeParameter<Table<String, String>> MEDIUM_PARAMETER = tableParameter(MEDIUM);
        public static final SafeParameter<Table<String, String>> MBUS_DEVICE_ID_PARAMETER = tableParameter(MBUS_DEVICE_ID);
        public static final SafeParameter<Table<String, String>> EUI64_PARAMETER = tableParameter(EUI64);
        public static final SafeParameter<Table<String, String>> OSN_PARAMETER = tableParameter(OWNERSHIP_NUMBER);
        public static final SafeParameter<Table<String, String>> SERIAL_NO_PARAMETER = tableParameter(SERIAL_NUMBER);

        /**
         * This is a compile-time constant, so it is already set when the parameters above are
         * built, even though it is declared after them. It ends in a dot, so no separator is added
         * when it is joined with a column name.
         */
        public static final String DEVICE_PREFIX = "deviceById.";

        private DeviceTable() {
        }

        public static TableParameter<String, String> tableParameter(String columnName) {
                return Parameters.dynamicTableParameter(DEVICE_PREFIX + columnName);
        }

        public static TableParameter<String, List<String>> tableListParameter(String columnName) {
                return Parameters.dynamicStringListTableParameter(DEVICE_PREFIX + columnName);
        }
}
