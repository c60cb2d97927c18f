package com.bridetra.metering.izar.mobile.ui.javafx.bean.events;

import com.bridetra.metering.izar.mobile.ui.javafx.bean.MeteringPointBean;

import java.util.ArrayList;
import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * The changed tour beans.
 */
@ToString
@EqualsAndHashCode(of = "tourId")
public final class ChangeTourDataEvent {

    /**
     * The tour id.
     */
    @Getter
    private final long tourId;

    /**
     * The tour was started.
     */
    @Getter
    @Setter
    private boolean started;

    /**
     * The counter of meter points that are done.
     */
    @Getter
    @Setter
    private int meteringPointIsDoneCount;

    /**
     * The counter of all meter points.
     */
    @Getter
    @Setter
    private int meteringPointCount;

    /**
     * The changed meter point.
     */
    @Getter
    private final List<MeteringPointBean> meteringPointBeans;

    /**
     * The constructor for ChangeTourDataEvent.
     *
     * @param tourId
     *            The tour id.
     * @param isStarted
     *            The tour was started.
     * @param meteringPointIsDoneCount
     *            The counter of meter points that are done.
     * @param meteringPointCount
     *            The counter of all meter points.
     * @param meteringPointBean
     *            The changed meter point.
     */
    public ChangeTourDataEvent(final long tourId, final boolean isStarted, final int meteringPointIsDoneCount,
            final int meteringPointCount, final MeteringPointBean meteringPointBean) {
        super();
        this.meteringPointBeans = new ArrayList<>();
        // Equality and hash code use only tourId, so a Set of these events holds at most one event
        // per tour, whatever its counts or beans.
        this.tourId = tourId;
        this.started = isStarted;
        this.meteringPointIsDoneCount = meteringPointIsDoneCount;
        this.meteringPointCount = meteringPointCount;
        // The list starts with exactly this one bean, null included; the getter hands out the list
        // itself, so further beans can be appended.
        this.meteringPointBeans.add(meteringPointBean);
    }

}
