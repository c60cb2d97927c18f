/*
 * Callback handed the tour whenever a meter is reported found.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour;

public interface IMatchedMeterNotifier {

    void onMeterFound(Tour tour);

}
