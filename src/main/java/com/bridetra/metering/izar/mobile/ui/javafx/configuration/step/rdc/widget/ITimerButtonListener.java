package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.SchedulingTimerEntity;

/**
 * Timer button listener
 */
public interface ITimerButtonListener {

    /**
     * Ok ftp.
     * 
     * @param entity parameter
     */
    void okFTPAction(SchedulingTimerEntity entity);

    /**
     * Test ftp.
     * 
     * @param entity parameter
     */
    void testFtp(SchedulingTimerEntity entity);

    /**
     * Delete ftp.
     * 
     * @param entity parameter
     */
    void deleteFTPAction(SchedulingTimerEntity entity);

}
