/*
 * Mutable bean for one stop on a tour, joining its location, its meter, a list of jobs and one
 * contact per contact type. It also holds the position in the tour, the tour instance id and name,
 * a fromTour flag and the coordinates of a best reading. Jobs are appended and read through a
 * read-only view, while the contact map is returned live and is the only way to add contacts.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarBaseType;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public class IzarTourPoint extends IzarBaseType {
    private final List<IzarTourJob> jobs = new ArrayList<>();
    /**
     * Keyed by contact type, so putting a second contact of the same type replaces the first; as a
     * ConcurrentHashMap it rejects null keys and values.
     */
    private final Map<IzarTourContact.Type, IzarTourContact> contacts = new ConcurrentHashMap<>();
    /**
     * Defaults to 0 until setTourPosition is called; no check ties it to the point's index in the
     * tour.
     */
    private int tourPosition;
    private String tourInstanceId;
    private String tourName;
    /**
     * Starts true, unlike the boolean flags in IzarTour, so a point counts as from a tour unless
     * setFromTour(false) is called.
     */
    private boolean fromTour = true;
    private IzarTourLocation location;
    private IzarTourMeter device;
    /**
     * Best-reading coordinates are stored apart from the location's own latitude, longitude and
     * elevation and are not derived from them.
     */
    private Double bestReadingLatitude;
    private Double bestReadingLongitude;
    private Double bestReadingElevation;

    public void addJob(IzarTourJob job) {
        jobs.add(job);
    }

    public int getTourPosition() {
        return tourPosition;
    }

    public void setTourPosition(int tourPosition) {
        this.tourPosition = tourPosition;
    }

    public String getTourInstanceId() {
        return tourInstanceId;
    }

    public void setTourInstanceId(String tourInstanceId) {
        this.tourInstanceId = tourInstanceId;
    }

    public String getTourName() {
        return tourName;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public IzarTourLocation getLocation() {
        return location;
    }

    public void setLocation(IzarTourLocation location) {
        this.location = location;
    }

    public IzarTourMeter getDevice() {
        return device;
    }

    public void setDevice(IzarTourMeter device) {
        this.device = device;
    }

    public Double getBestReadingLatitude() {
        return bestReadingLatitude;
    }

    public void setBestReadingLatitude(Double bestReadingLatitude) {
        this.bestReadingLatitude = bestReadingLatitude;
    }

    public Double getBestReadingLongitude() {
        return bestReadingLongitude;
    }

    public void setBestReadingLongitude(Double bestReadingLongitude) {
        this.bestReadingLongitude = bestReadingLongitude;
    }

    public Double getBestReadingElevation() {
        return bestReadingElevation;
    }

    public void setBestReadingElevation(Double bestReadingElevation) {
        this.bestReadingElevation = bestReadingElevation;
    }

    /**
     * Returns the live map, not a copy or view, so callers add and remove contacts directly on it.
     */
    public Map<IzarTourContact.Type, IzarTourContact> getContacts() {
        return contacts;
    }

    public List<IzarTourJob> getJobs() {
        return Collections.unmodifiableList(jobs);
    }

    public boolean isFromTour() {
        return fromTour;
    }

    public void setFromTour(boolean fromTour) {
        this.fromTour = fromTour;
    }

    /**
     * Includes the device through its own toString, which is inherited from IzarMeter; location,
     * jobs and contacts are left out.
     */
    @Override
    public String toString() {
        return "MeteringPointDto{" +
                "tourInstanceId=" + tourInstanceId +
                ", tourName=" + tourName +
                ", device=" + device +
                '}';
    }
}
