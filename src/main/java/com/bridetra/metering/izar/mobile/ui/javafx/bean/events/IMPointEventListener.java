package com.bridetra.metering.izar.mobile.ui.javafx.bean.events;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;

import java.util.List;

/**
 * Listener for MeteringPointBeans.
 */
public interface IMPointEventListener {

    /**
     * Receive new meteringPointBeans to be added to the meteringPointBeans.
     *
     * @param meteringPointBeans
     *            the new meteringPointBeans to add.
     */
    void onNewMeteringPoints(final List<MeteringPointBean> meteringPointBeans);

}
