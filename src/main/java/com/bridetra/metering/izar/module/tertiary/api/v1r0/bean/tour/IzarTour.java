/*
 * Describes one tour: a fixed name, an ordered list of tour points, a list of compressed GPX
 * tracks held as text, and mutable identifiers, flags and a reading date. Points and tracks can
 * only be appended, and callers read them through read-only views. Every other field is set
 * through plain setters with no checks between them.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.tour;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarBaseType;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public final class IzarTour extends IzarBaseType {

    private final String name;
    private final List<IzarTourPoint> points = new ArrayList<>();
    /**
     * One string per addGpxTrack call, stored exactly as passed; nothing here decodes, unpacks or
     * validates it.
     */
    private final List<String> base64EncodedGpxTracksGz = new ArrayList<>();
    private boolean allowUpdates;
    private boolean adhoc;
    private boolean keepTour;
    /**
     * tourId and tourInstanceId are separate fields, each set independently, and both stay null
     * until a setter is called.
     */
    private String tourId;
    private String tourInstanceId;
    /**
     * Boxed so that an unset reading date stays null instead of 0.
     */
    private Long readingDate;

    /**
     * Only the name is fixed here; allowUpdates, adhoc and keepTour start false, and the ids and
     * reading date start null.
     */
    public IzarTour(String name) {
        this.name = name;
    }

    public String getTourId() {
        return this.tourId;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public boolean isAllowUpdates() {
        return allowUpdates;
    }

    public void setAllowUpdates(boolean allowUpdates) {
        this.allowUpdates = allowUpdates;
    }

    public String getName() {
        return name;
    }

    public String getTourInstanceId() {
        return tourInstanceId;
    }

    public void setTourInstanceId(String tourInstanceId) {
        this.tourInstanceId = tourInstanceId;
    }

    public Long getReadingDate() {
        return readingDate;
    }

    public void setReadingDate(Long readingDate) {
        this.readingDate = readingDate;
    }

    /**
     * Appends in call order and accepts duplicates and null.
     */
    public void addPoint(IzarTourPoint point) {
        points.add(point);
    }

    public List<IzarTourPoint> getPoints() {
        return Collections.unmodifiableList(points);
    }

    public void addGpxTrack(String base64encodedGpxTrackGz) {
        base64EncodedGpxTracksGz.add(base64encodedGpxTrackGz);
    }

    public List<String> getBase64EncodedGpxTracksGz() {
        return Collections.unmodifiableList(base64EncodedGpxTracksGz);
    }

    public boolean isAdhoc() {
        return adhoc;
    }

    public void setAdhoc(boolean adhoc) {
        this.adhoc = adhoc;
    }

    public boolean isKeepTour() {
        return keepTour;
    }

    public void setKeepTour(boolean keepTour) {
        this.keepTour = keepTour;
    }

    @Override
    public String toString() {
        // Prints only name, tourInstanceId (under the label storageId) and readingDate; tourId,
        // the flags, points and tracks are not included.
        return "IzarTour{" +
                "name=" + name +
                ", storageId=" + tourInstanceId +
                ", readingDate=" + readingDate +
                '}';
    }
}
