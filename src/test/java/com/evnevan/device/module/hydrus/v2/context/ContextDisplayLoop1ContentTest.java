/*
 * Checks that the display loop 1 context accepts a full loop: validateValue gets twenty entries,
 * eighteen records plus the LAB and UTL separators, which is exactly the loop's limit of twenty.
 */
package com.evnevan.device.module.hydrus.v2.context;

import static org.junit.Assert.assertNull;

import com.evnevan.device.module.common.hydrus.HydrusDataRecordsList;
import com.evnevan.device.module.common.types.SelectableDataRecord;
import com.evnevan.device.module.common.types.SelectableDataRecordsList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * The display loop 1 of a Hydrus 2 holds up to 20 records; the laboratory sees them with its two separators.
 */
public class ContextDisplayLoop1ContentTest {

    @Test
    public void aLaboratoryLoopOfEighteenRecordsWithItsSeparatorsIsValid() {
        // Counting the list: eighteen selectable records and the two separators make twenty, so
        // the test sits on the upper bound. Wrapping the entries in an ArrayList gives a resizable
        // list, unlike the fixed-size view from Arrays.asList.
        final List<SelectableDataRecord> content = new ArrayList<>(Arrays.asList(SelectableDataRecordsList.DISPLAYTEST,
            HydrusDataRecordsList.SEPARATOR_LAB, SelectableDataRecordsList.VOLUME, SelectableDataRecordsList.ERRORS,
            SelectableDataRecordsList.FIRMWARE_VERSION, HydrusDataRecordsList.SEPARATOR_UTL, SelectableDataRecordsList.VOLUME_FORWARD,
            SelectableDataRecordsList.VOLUME_REVERSE, SelectableDataRecordsList.VOLUME_HIGHRES, SelectableDataRecordsList.CURRENT_FLOW,
            SelectableDataRecordsList.TEMPERATURE, SelectableDataRecordsList.ONTIME, SelectableDataRecordsList.ERRORTIME,
            SelectableDataRecordsList.DUEDATE, SelectableDataRecordsList.ADDRESS_MBUS_SECONDARY, SelectableDataRecordsList.ADDRESS_MBUS_PRIMARY,
            SelectableDataRecordsList.DATE_TIME, HydrusDataRecordsList.DUE_DATE_VOLUME, HydrusDataRecordsList.DUE_DATE_VOLUME_FORWARD,
            HydrusDataRecordsList.DUE_DATE_VOLUME_REVERSE));
        // A null result means validateValue reported no error, so the content is accepted.
        assertNull(new ContextDisplayLoop1Content().validateValue(content));
    }
}
