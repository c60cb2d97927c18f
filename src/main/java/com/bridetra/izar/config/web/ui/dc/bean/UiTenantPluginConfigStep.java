/*
 * Holds one plugin configuration step for the tenant UI: an identifier, a description, an error
 * message with its format arguments, and the parameters of the step. Values come in through the
 * setters or the five-argument constructor and are read back unchanged through the getters.
 */
package com.bridetra.izar.config.web.ui.dc.bean;

import com.bridetra.metering.izar.module.tertiary.cfg.api.v1r0.bean.param.Parameter;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.LinkedList;
import java.util.List;

/**
 * Plugin config step bean.
 *
 */
@Keep
public class UiTenantPluginConfigStep {

    private List<Parameter> params;
    private String uid;
    private String errorMsg;
    private String[] errorMsgArgs;
    private String description;

    public void setDescription(String v) {
        description = v;
    }

    public void setErrorMsg(String v) {
        errorMsg = v;
    }

    public void setErrorMsgArgs(String[] v) {
        errorMsgArgs = v;
    }

    public void setParams(List<Parameter> v) {
        params = v;
    }

    public void setUid(String v) {
        uid = v;
    }

    /**
     * Starts with an empty list, so getParams stays non-null until setParams is given null.
     */
    public UiTenantPluginConfigStep() {

        params = new LinkedList<Parameter>();
    }

    public UiTenantPluginConfigStep(final String uid, final String errorMsg, final String[] errorMsgArgs, final String description, final List<Parameter> params) {

        this.params = new LinkedList<Parameter>();
        this.uid = uid;
        this.errorMsg = errorMsg;
        this.errorMsgArgs = errorMsgArgs;
        this.description = description;

        // From here on params is the caller's own list, so passing null here makes getParams
        // return null, and changes made through either reference show up in both.
        this.params = params;
    }

    public String getUid() {
        return uid;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String[] getErrorMsgArgs() {
        return errorMsgArgs;
    }

    public String getDescription() {
        return description;
    }

    public List<Parameter> getParams() {
        return params;
    }

}
