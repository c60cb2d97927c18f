/*
 * Loads the full form of a fixed list of tours from the tour service and builds a bean for each
 * through BeanFactory, on a daemon thread. start launches the thread, and stop clears the running
 * flag so the loop ends before the next tour. The input list is copied at construction.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.util;

import com.bridetra.metering.izar.mobile.core.bean.common.utils.ThreadUtils;
import com.bridetra.metering.izar.mobile.core.bean.services.ITourService;
import com.bridetra.metering.izar.mobile.core.bean.tour.Tour;
import com.bridetra.metering.izar.mobile.core.bean.utils.ServicesImpl;
import com.bridetra.metering.izar.mobile.ui.javafx.bean.BeanFactory;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Thread that loads all tours in the cache.
 */
public final class TourLoadThread implements Runnable {

    private static final Logger LOG = LoggerFactory.getLogger(TourLoadThread.class);

    /**
     * Set by start and cleared only by stop. It is checked before each tour and stays true after
     * run finishes, so calling start again on the same instance does nothing.
     */
    private boolean running;
    private final List<Tour> tours;

    public TourLoadThread(final Tour tour) {
        // Copies the tours into a private list, so later changes to the caller's list do not
        // affect which tours get loaded.
        this.tours = new ArrayList<>();
        this.tours.add(tour);
    }
    public TourLoadThread(final List<Tour> tours) {
        this.tours = new ArrayList<>();
        this.tours.addAll(tours);
    }

    @Override
    public void run() {
        final ITourService tourService = ServicesImpl.INSTANCE.getTourService();

        if (tourService == null) {
            LOG.error("TourService is NULL !!!!!");
        } else {
            final List<String> tourNames = new LinkedList<>();
            LOG.info("Loading all tours in the cache...");
            final long start = System.currentTimeMillis();
            try {
                for (final Tour tour : this.tours) {
                    if (!this.running) {
                        // whole thread is stopped so we should not continue
                        break;
                    }

                    final Tour tourFull = tourService.getTourById(tour.getId(), true, false);

                    // A tour that cannot be found is logged and skipped, and the loop goes on with
                    // the next one.
                    if (tourFull == null) {
                        LOG.error("Cannot load tour {} with id {}.", tour.getTourName(), tour.getTourId());
                        continue;
                    }
                    tourNames.add(tourFull.getTourName());
                    BeanFactory.INSTANCE.createTourBean(tourFull);
                }
            } catch (final Exception e) {
                LOG.error(e.getMessage(), e);
            }

            final long stop = System.currentTimeMillis();
            // Logs the names that were loaded, joined with commas, and the elapsed milliseconds.
            LOG.info("Loading tour {} : {} ms", StringUtils.join(tourNames, ','), Long.toString(stop - start));
        }
    }

    public void start() {
        LOG.info("starting {}", this.getClass().getName());
        if (!this.running) {
            this.running = true;
            final Thread thread = ThreadUtils.INSTANCE.createThread(this);
            // Daemon status keeps this thread from holding the JVM open at shutdown.
            thread.setDaemon(true);
            thread.start();
        }
    }

    public void stop() {
        this.running = false;
    }
}
