package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.action;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.obfuscation.Keep;

/**
 * Base class for all action commands.
 */
@Keep
public class IzarActionCommand extends IzarDataPackage {

    /**
     * The action is set once in the constructor and never changes afterwards. It is not
     * null-checked, so the "not null" on the getter depends on the caller.
     */
    private final EnumIzarAction action;

    /**
     * Constructor.
     *
     * @param info the basic data package information
     * @param action the action type
     */
    public IzarActionCommand(IzarDataPackageInfo info, EnumIzarAction action) {
        super(info);
        this.action = action;
    }

    /**
     * Returns the action.
     *
     * @return the action, not {@code null}
     */
    public EnumIzarAction getAction() {
        return action;
    }

    @Override
    public EnumHyTertiaryType getType() {
        // This always returns ACP for every action, and subclasses get the same result unless they
        // override it.
        return EnumHyTertiaryType.ACP;
    }

}
