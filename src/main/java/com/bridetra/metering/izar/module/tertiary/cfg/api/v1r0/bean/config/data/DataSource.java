package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data;

import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * The Class DataSource.
 */
@Data
@NoArgsConstructor
@Keep
@ToString
public class DataSource {

    /**
     * The name.
     */
    private String                 name;

    /**
     * The uuid.
     */
    private String                 uuid;

    /**
     * Role of the main headend in this data source.
     */
    private EnumHeadEndRole        headEndRole = EnumHeadEndRole.MDM;

    /**
     * The desc.
     */
    private String                 desc;

    /**
     * Is this data source automatically managed ?
     */
    private boolean                automatic;

    /**
     * The device uids.
     */
    private Set<String>            deviceUids;

    /**
     * The filters.
     */
    private List<ReceptionFilterElt> filters;

    /**
     * The exports.
     */
    private List<ExportDesc>       exports;

    /**
     * Instantiates a new data source.
     *
     * @param name        the name
     * @param uuid        the uuid
     * @param headEndRole the head end role
     * @param desc        the desc
     * @param automatic   the automatic flag
     * @param deviceUids  the device uids
     * @param filters     the filters
     * @param exports     the exports
     */
    public DataSource(final String name, final String uuid, final EnumHeadEndRole headEndRole, final String desc,
            final boolean automatic, final Set<String> deviceUids, final List<ReceptionFilterElt> filters,
            final List<ExportDesc> exports) {
        this.name = name;
        this.uuid = uuid;
        // The role is stored as given, so null here overrides the MDM default.
        this.headEndRole = headEndRole;
        this.desc = desc;
        this.automatic = automatic;
        this.deviceUids = deviceUids;
        this.filters = filters;
        this.exports = exports;
    }

    /**
     * Instantiates a new data source.
     *
     * @param ds the ds
     */
    public DataSource(final DataSource ds) {
        // Calling this() first keeps the field defaults, so a null argument yields an empty source
        // with role MDM.
        this();
        if (ds != null) {
            name = ds.name;
            uuid = ds.uuid;
            headEndRole = ds.headEndRole;
            desc = ds.desc;
            automatic = ds.automatic;
            // This is a shallow copy. The device set, filters and exports are the same objects as
            // in the source, so changes through either instance show in both.
            deviceUids = ds.deviceUids;
            filters = ds.filters;
            exports = ds.exports;
        }
    }

    /**
     * Gets the all exports.
     *
     * @return the all exports
     */
    public List<ExportDesc> getAllExports() {
        // The view is read-only, but it reflects later changes to the underlying exports list.
        // Through getExports(), it first creates that list if it was null.
        return Collections.unmodifiableList(getExports());
    }

    /**
     * Gets the mdp exports.
     *
     * @return the mdp exports
     */
    public List<ExportDesc> getMdpExports() {
        return getExports(EnumExportType.MDP);
    }

    /**
     * Gets the adp exports.
     *
     * @return the adp exports
     */
    public List<ExportDesc> getAdpExports() {
        return getExports(EnumExportType.ADP);
    }

    /**
     * Gets the ddp exports.
     *
     * @return the ddp exports
     */
    public List<ExportDesc> getDdpExports() {
        return getExports(EnumExportType.DDP);
    }

    /**
     * Gets the exports.
     *
     * @param type the type
     * @return the exports
     */
    private List<ExportDesc> getExports(final EnumExportType type) {
        // Always returns a new, modifiable list. Changing it does not touch the exports, and it is
        // empty when exports is null or nothing matches the type.
        List<ExportDesc> elts = new ArrayList<ExportDesc>();
        if (exports != null) {
            for (ExportDesc elt : exports) {
                if (elt.getExportType() == type) {
                    elts.add(elt);
                }
            }
        }
        return elts;
    }

    /**
     * Gets the device uids.
     *
     * @return the device uids
     */
    public final Set<String> getDeviceUids() {
        // The getter never returns null. Lombok's equals, hashCode and toString call getters, so a
        // null and an empty set compare equal, and printing or comparing fills in the null field.
        // The same applies to filters and exports.
        if (deviceUids == null) {
            deviceUids = new HashSet<String>();
        }
        return deviceUids;
    }

    /**
     * Gets the filters.
     *
     * @return the filters
     */
    public final List<ReceptionFilterElt> getFilters() {
        if (filters == null) {
            filters = new ArrayList<ReceptionFilterElt>();
        }
        return filters;
    }

    /**
     * Gets the exports.
     *
     * @return the exports
     */
    public final List<ExportDesc> getExports() {
        if (exports == null) {
            exports = new ArrayList<ExportDesc>();
        }
        return exports;
    }

}
