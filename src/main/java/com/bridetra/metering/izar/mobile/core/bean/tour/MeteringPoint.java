/*
 * Models one metering point of a tour: a meter device with its identifiers, location, contacts,
 * readings, a record per action and a parent/child device tree. Completion goes through
 * setDone(action, tour). It records the reported action, decides whether the main action, every
 * recorded action and every child are finished, raises the tour's done counter once on the change
 * to done, and then checks whether the parent can be marked done as well. Parent checks read the
 * parent's childDevices list, while a child reaches its parent through parentMeteringPoint, so
 * both links must be set.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour;

import com.bridetra.metering.izar.mobile.core.bean.tour.mp.AdditionalFields;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.Contacts;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.EnumMeteringPointAction;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterPasswords;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.MeterValue;
import com.bridetra.metering.izar.mobile.core.bean.tour.mp.PoiInfo;
import com.bridetra.metering.izar.module.internal.iface.device.common.MeterDevice;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.common.EnumTwoWayMode;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * Equality and hash code combine the MeterDevice ones with tourId and meterSerialNumber only, so
 * points that differ just in id, action or state compare equal.
 */
@Data
@EqualsAndHashCode(callSuper = true, onlyExplicitlyIncluded = true)
@NoArgsConstructor
public final class MeteringPoint extends MeterDevice implements Serializable {

    private static final long serialVersionUID = 7207869495978279877L;

    @Getter
    private long id;

    @Getter
    @EqualsAndHashCode.Include
    private long tourId;

    @Getter
    private int tourPosition;

    @Setter
    @Getter
    private EnumMeteringPointAction action = EnumMeteringPointAction.R;

    @Setter
    @Getter
    private boolean done = false;

    /**
     * True once the main action was reported; done additionally requires every recorded action and
     * every child to be finished.
     */
    @Getter
    @Setter
    private boolean mainDone = false;

    @Getter
    @Setter
    private boolean skipped = false;

    @Getter
    private final PoiInfo location = new PoiInfo();

    @Getter
    private final Contacts contacts = new Contacts();

    @Getter
    private final MeterValue values = new MeterValue();

    @Getter
    private final MeterValue history = new MeterValue();

    @Setter
    @Getter
    private String meterStorageId;

    @Setter
    @Getter
    private String gatewayStorageId;

    @Setter
    @Getter
    private MeterPasswords meterPasswords = new MeterPasswords();

    @EqualsAndHashCode.Include
    @Getter
    private String meterSerialNumber;

    @Setter
    @Getter
    private String meterNumber;

    @Setter
    @Getter
    private String spdeNumber;

    @Setter
    @Getter
    private String dinNumber;

    @Setter
    @Getter
    private String osnNumber;

    @Getter
    @Setter
    private String meterDeviceKey = "UNDEF";

    @Getter
    @Setter
    private String meterDeviceType;

    @Getter
    @Setter
    private String meterAdditionalInfo;

    @Getter
    @Setter
    private String deviceFeatureType;

    /**
     * Kept out of toString because a child refers back to its parent through parentMeteringPoint,
     * and printing both would recurse without end.
     */
    @Setter
    @Getter
    @ToString.Exclude
    private List<MeteringPoint> childDevices = new ArrayList<>();

    @Getter
    @Setter
    @ToString.Exclude
    private MeteringPoint parentMeteringPoint;

    @Getter
    @Setter
    private String label;

    /**
     * The completion logic reads parentMeteringPoint, not this flag.
     */
    @Getter
    @Setter
    private boolean aChildDevice = false;

    @Getter
    @Setter
    private byte[] picture = new byte[0];

    @Getter
    @Setter
    private Map<EnumMeteringPointAction, MeteringPointAction> deviceActions = new EnumMap<>(EnumMeteringPointAction.class);

    @Getter
    @Setter
    private AdditionalFields additionalFields = new AdditionalFields();

    @Getter
    @Setter
    private String operator = "";

    @Getter
    @Setter
    private int bestRssiOrDqr;

    @Getter
    @Setter
    private boolean alarm;

    @Getter
    @Setter
    private boolean error;

    @Getter
    @Setter
    private boolean info;

    @Getter
    @Setter
    private EnumTwoWayMode bidiMode;

    @Getter
    @Setter
    private long parentId;

    /**
     * The device id prefix wins over children, so an id such as "X12" gives SIMPLE_METER even with
     * children, and the children only matter for other ids. Call it after childDevices is filled.
     */
    public void setDeviceFeatureType() {
        if (StringUtils.startsWith(getMeterDeviceId(), "X")) {
            deviceFeatureType = EnumDeviceFeatureType.SIMPLE_METER.name();
        } else if (childDevices.isEmpty()) {
            deviceFeatureType = EnumDeviceFeatureType.ALL_IN_ONE.name();
        } else {
            deviceFeatureType = EnumDeviceFeatureType.RADIO_ADAPTER.name();
        }
    }

    /**
     * Prefers the device id, then the serial number, then the numeric id, each after tourId and an
     * underscore. With tourId 7, serial "S1" and an empty device id, the result is "7_S1". With
     * device id "D9", the result is "7_D9" whatever the serial is.
     */
    public String getUniqueKey() {
        String result;
        if (StringUtils.isNotEmpty(meterSerialNumber)) {
            if (StringUtils.isEmpty(getMeterDeviceId())) {
                result = Long.toString(tourId) + '_' + meterSerialNumber;
            } else {
                result = Long.toString(tourId) + '_' + getMeterDeviceId();
            }
        } else if (StringUtils.isEmpty(getMeterDeviceId())) {
            result = Long.toString(tourId) + '_' + id;
        } else {
            result = Long.toString(tourId) + '_' + getMeterDeviceId();
        }
        return result;
    }

    /**
     * Unlike the two-argument overload, it changes neither the tour counter nor the parent.
     */
    public void setDone(final boolean done) {
        this.done = done;
    }

    /**
     *
     * Set the attribute done of the current {@link MeteringPoint}.
     *
     * Parameter to handle tour done counters on metering point in one place.
     *
     *
     * @param action the concerned action.
     * @param tour   the concerned tour.
     * @return true if the current {@link MeteringPoint} is done.
     */
    public boolean setDone(final EnumMeteringPointAction action, final Tour tour) {
        // First mainAction
        if (this.action == action) {
            // A successful main action clears any earlier skip.
            mainDone = true;
            skipped = false;
        }
        // Second set meteringpoint device action state
        setMeteringPointActionState(action);
        boolean allDone = mainDone;
        // Third, done only if all actions and children succeeded
        if (mainDone) {
            allDone = allActionsDone(allDone);
        }
        if (allDone) {
            skipped = false; //Metering point cannot be successful and skipped.
            // The !done guard counts a point only when it changes to done, so reporting twice adds
            // one to the tour, not two. A null tour skips counting.
            if (!done && tour != null) {
                if (incrementDoneCount(getParentMeteringPoint() != null)) {
                    tour.incrementDoneMeteringPointCount();
                }
            }
        }
        //Set parent state if all device actions and childs are done
        done = allDone;
        // Runs even when this point is not done; the parent check then fails on this child.
        setParentMeteringPointDone(tour);
        return allDone;
    }

    // Child devices are never counted; an X action counts only with a storage id, unless its parent has an N action.
    private boolean incrementDoneCount(boolean isChild) {
        // Callers pass whether a parent exists, so only top-level points are counted. A parent
        // with three children adds one to the tour, not four.
        return !isChild && (EnumMeteringPointAction.X != action || (parentMeteringPoint != null && parentMeteringPoint.getAction() == EnumMeteringPointAction.N) || StringUtils.isNotEmpty(meterStorageId));
    }

    /**
     * Starts from the given flag, so false stays false. With no recorded actions and no children,
     * the flag is returned unchanged. Children are judged only by their done flag, without
     * descending further.
     */
    public boolean allActionsDone(boolean mainActionDone) {
        boolean allActionsDone = mainActionDone;
        for (final MeteringPointAction actionElt : this.deviceActions.values()) {
            if (!actionElt.isSucceed()) {
                allActionsDone = false;
                break;
            }
        }
        if (allActionsDone) {
            for (final MeteringPoint meteringPoint : this.childDevices) {
                if (!meteringPoint.isDone()) {
                    allActionsDone = false;
                    break;
                }
            }
        }
        return allActionsDone;
    }


    /**
     * Set parent metering point to done state. If all device action and childs are done
     */
    private void setParentMeteringPointDone(Tour tour) {
        final MeteringPoint parent = getParentMeteringPoint();
        if (parent != null) {
            // An empty child list passes, so a parent is then judged on its actions alone.
            if (checkChildsDone(parent)) {
                for (MeteringPointAction actionParent : parent.getDeviceActions().values()) {
                    // Unlike allActionsDone, a failed or pending action of type N does not block
                    // the parent here, and the parent's mainDone is not checked.
                    if (!actionParent.isSucceed() && actionParent.getActionType() != EnumMeteringPointAction.N) {
                        return;
                    }
                }
                // Counts the parent only on its change to done, using the same rule as this point.
                if (!parent.isDone() && tour != null) {
                    if (parent.incrementDoneCount(parent.getParentMeteringPoint() != null)) {
                        tour.incrementDoneMeteringPointCount();
                    }
                }
                // Uses the one-argument setter, so completion goes up one level only and never
                // reaches a grandparent.
                parent.setDone(true);
            }
        }
    }

    private boolean checkChildsDone(MeteringPoint parent) {
        boolean childrenDone = true;
        for (MeteringPoint child : parent.getChildDevices()) {
            if (!child.isDone()) {
                childrenDone = false;
                break;
            }
        }
        return childrenDone;
    }


    /**
     * Change the state of an action on the meterDevice.
     *
     * @param action action to change the state
     */
    private void setMeteringPointActionState(final EnumMeteringPointAction action) {
        // An existing record, for example one planned for the tour, is marked succeeded and its
        // failure details are cleared. Its storage id is filled from the meter only when it is
        // empty.
        if (this.deviceActions.containsKey(action)) {
            MeteringPointAction meteringPointAction = this.deviceActions.get(action);
            meteringPointAction.setActionDate(Calendar.getInstance());
            meteringPointAction.setSucceed(true);
            meteringPointAction.setFailureReason("");
            meteringPointAction.setFurtherInfo("");
            if (StringUtils.isEmpty(meteringPointAction.getStorageId())) {
                meteringPointAction.setStorageId(meterStorageId);
            }
            // The duplicated child/parent task record follows the reported action's date and
            // success, but keeps its own failure fields and storage id.
            if (this.deviceActions.containsKey(EnumMeteringPointAction.CHILD_PARENT_DUPLICATED_TASK)) {
                MeteringPointAction copy = this.deviceActions.get(EnumMeteringPointAction.CHILD_PARENT_DUPLICATED_TASK);
                copy.setActionDate(meteringPointAction.getActionDate());
                copy.setSucceed(true);
            }
        } else {
            // No record exists yet, so an internal one is created with the point's ids and the
            // device id as job UUID.
            final MeteringPointAction mpointAction = new MeteringPointAction();
            mpointAction.setActionDate(Calendar.getInstance());
            mpointAction.setSucceed(true);
            mpointAction.setSource(EnumActionSource.INTERNAL.name());
            mpointAction.setActionType(action);
            mpointAction.setMeteringPointId(id);
            mpointAction.setTourId(tourId);
            mpointAction.setStorageId(meterStorageId);
            mpointAction.setJobUuid(getMeterDeviceId());
            this.deviceActions.put(action, mpointAction);
        }
    }

}
