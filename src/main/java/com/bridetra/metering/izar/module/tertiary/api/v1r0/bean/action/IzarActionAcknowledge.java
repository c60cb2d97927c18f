package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.action;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.EnumIzarStatus;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Value object representing an acknowledge / response of the action to the sender.
 */
@Keep
public final class IzarActionAcknowledge extends IzarDataPackage {

    private EnumIzarAction action;

    private EnumIzarStatus status;

    /**
     * The field is not final because setLogs replaces the whole list. It starts as an ArrayList
     * and becomes a LinkedList after any setLogs call.
     */
    private List<String> logs = new ArrayList<>();

    private List<String> infos = new ArrayList<>();

    /**
     * Unlike logs and infos, the options map is final and handed out directly. Callers add or
     * remove options by changing the returned map in place.
     */
    private final Map<String, String> options = new HashMap<>();

    /**
     * Constructor.
     *
     * @param info the basic data package information for this packet, not {@code null}
     */
    public IzarActionAcknowledge(IzarDataPackageInfo info) {
        super(info);
    }

    /**
     * Returns the action.
     *
     * @return the action, not {@code null}
     */
    public EnumIzarAction getAction() {
        return action;
    }

    /**
     * Sets the action.
     *
     * @param action the action, not {@code null}
     */
    public void setAction(EnumIzarAction action) {
        this.action = action;
    }

    /**
     * Returns the global status.
     *
     * @return the global status, not {@code null}
     */
    public EnumIzarStatus getStatus() {
        return status;
    }

    /**
     * Sets the global status.
     *
     * @param status the global status, not {@code null}
     */
    public void setStatus(EnumIzarStatus status) {
        this.status = status;
    }

    /**
     * Returns a unmodifiable list that contains the log entries.
     *
     * @return a unmodifiable list that contains the log entries
     */
    public List<String> getLogs() {
        // The returned view is backed by the current list, so a later addLog shows through it.
        // After setLogs the field points to a new list, and a view obtained earlier keeps showing
        // the old entries.
        return Collections.unmodifiableList(logs);
    }

    /**
     * Adds an additional log entry.
     *
     * @param log the log entry to add, not {@code null}
     */
    public void addLog(String log) {
        logs.add(log);
    }

    /**
     * Adds all given log entries.
     *
     * @param logs the log entries to add, not {@code null}
     */
    public void addLogs(List<String> logs) {
        // Passing null here throws NullPointerException from addAll. Use setLogs if null should
        // mean "empty".
        this.logs.addAll(logs);
    }

    /**
     * Sets the log entries.
     *
     * @param logs the log entries to set, not {@code null}
     */
    public void setLogs(List<String> logs) {
        // The entries are copied into a new list so that later changes to the caller's list do not
        // reach this object. A null argument leaves the logs empty instead of failing.
        List<String> tmp = new LinkedList<>();
        if (logs != null) {
            tmp.addAll(logs);
        }
        this.logs = tmp;
    }

    /**
     * Returns a unmodifiable list that contains the info entries.
     *
     * @return a unmodifiable list that contains the info entries
     */
    public List<String> getInfos() {
        return Collections.unmodifiableList(infos);
    }

    /**
     * Adds an additional info entry.
     *
     * @param info the info entry to add, not {@code null}
     */
    public void addInfo(String info) {
        infos.add(info);
    }

    /**
     * Adds all given info entries.
     *
     * @param infos the info entries to add, not {@code null}
     */
    public void addInfos(List<String> infos) {
        // As with addLogs, a null argument throws NullPointerException.
        this.infos.addAll(infos);
    }

    /**
     * Sets the info entries.
     *
     * @param infos the info entries to set, not {@code null}
     */
    public void setInfos(List<String> infos) {
        // This is the same copy-on-set rule as setLogs: a null argument clears the info entries,
        // and the caller's list is not kept.
        List<String> tmp = new LinkedList<>();
        if (infos != null) {
            tmp.addAll(infos);
        }
        this.infos = tmp;
    }

    /**
     * Returns the options map.
     *
     * @return the options map, not {@code null}
     */
    public Map<String, String> getOptions() {
        return options;
    }

    @Override
    public EnumHyTertiaryType getType() {
        // The type is fixed at AAP, whatever action or status is set.
        return EnumHyTertiaryType.AAP;
    }

}
