/*
 * Declares control of a radio readout. A readout is started with meters given either as varargs or
 * as a list, and stopped again. Callers follow it through the tour service's exception and
 * running-tour listener types, which are added and removed here. Start and stop may fail with
 * TourServiceException or IOException.
 */
package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.mobile.core.bean.common.exception.TourServiceException;
import com.bridetra.metering.izar.mobile.core.bean.services.includes.ReadOutMeter;

import java.io.IOException;
import java.util.List;

public interface IReadOutService {

	void startRadioReadOut(ReadOutMeter... meters) throws TourServiceException, IOException;

	void startRadioReadOut(List<ReadOutMeter> meters) throws TourServiceException, IOException;

	void stopRadioReadOut() throws TourServiceException, IOException;

	void removeTourExceptionListener(ITourService.ITourExceptionListener exceptionListener);

	void addTourExceptionListener(ITourService.ITourExceptionListener exceptionListener);

	void addTourReadingListener(ITourService.IRunningTourListener readoutListener);

	void removeTourReadingListener(ITourService.IRunningTourListener readoutListener);
}
