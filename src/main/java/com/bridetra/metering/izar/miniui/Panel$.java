/*
 * Static helpers that forward addInfo, addSuccess and addError to a panel and return its result
 * typed as Component.
 */
package com.bridetra.metering.izar.miniui;

public abstract class Panel$ implements Component {
    public static Component addInfo(Panel parent, String info) {
        return parent.addInfo(info);
    }

    public static Component addSuccess(Panel parent, String info) {
        return parent.addSuccess(info);
    }

    public static Component addError(Panel parent, String info) {
        return parent.addError(info);
    }
}
