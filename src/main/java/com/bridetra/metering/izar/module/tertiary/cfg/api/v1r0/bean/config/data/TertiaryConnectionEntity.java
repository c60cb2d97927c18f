package com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.config.data;

import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.param.Parameter;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.LinkedList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;
import thirdparty.org.apache.commons.lang3.StringUtils;

/**
 * The Class TertiaryConnectionEntity.
 */
@Getter
@Setter
@Keep
public final class TertiaryConnectionEntity {

    /** The title. */
    private String            title;

    /** The info. */
    private List<Parameter>   info;

    /**
     * Gets the parameter.
     * 
     * @param uid
     *            the uid
     * @return the parameter
     */
    public Parameter getParameter(final String uid) {
        // The search is linear, and the first match wins if uids repeat. A null uid matches a
        // parameter whose uid is null. The result is null when nothing matches.
        Parameter result = null;
        for (Parameter elt : getInfo()) {
            if (StringUtils.equals(elt.getUid(), uid)) {
                result = elt;
                break;
            }
        }
        return result;
    }

    /**
     * Gets the parameter value.
     * 
     * @param uid
     *            the uid
     * @param defaultValue
     *            the default value
     * @return the parameter value
     */
    public String getParameterValue(final String uid, final String defaultValue) {
        final Parameter param = getParameter(uid);
        // The default is used both when no parameter matches and when its value is null. An empty
        // string value is returned unchanged.
        return param == null ? defaultValue : StringUtils.defaultString(param.getValue(),
                defaultValue);
    }

    /**
     * The list is created on first access, so getParameter can iterate without a null check.
     */
    public List<Parameter> getInfo() {
        if (info == null) {
            info = new LinkedList<>();
        }
        return info;
    }

}
