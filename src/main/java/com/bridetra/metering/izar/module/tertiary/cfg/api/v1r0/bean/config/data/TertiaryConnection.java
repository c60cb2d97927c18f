package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data;

import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.auth.UserAuthentication;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.LinkedList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * The Class TertiaryConnection.
 */
@Getter
@Setter
@Keep
public final class TertiaryConnection {

    /** The Constant G5_PLUGIN_UID. */
    public static final String                  G5_PLUGIN_UID = "DM-G5Tertiary";

    /** The uid. */
    private String                              uid;

    /** The name. */
    private String                              name;

    /** The plugin uid. */
    private String                              pluginUid;

    /** The plugin name. */
    private String                              pluginName;

    /** The export format. */
    private String                              exportFormat;

    /** The connection status. */
    private boolean                             connectionStatus;

    /** The features. */
    private final TertiaryFeatures              features      = new TertiaryFeatures();

    /** The user. */
    private UserAuthentication                  user;

    /** The entities. */
    private List<TertiaryConnectionEntity>      entities;

    /**
     * Gets the entities, creating the list on first access.
     * 
     * @return the entities
     */
    public List<TertiaryConnectionEntity> getEntities() {
        // The list is created on first access, so this never returns null. The Lombok setter can
        // still store null, and the next call then recreates an empty list. The features field is
        // final, so it gets no setter and is never null.
        if (entities == null) {
            entities = new LinkedList<>();
        }
        return entities;
    }
}
