/*
 * Property bean with no derived state: line feeds are not escaped and postLoad does nothing.
 */
package com.bridetra.metering.izar.mobile.core.bean.tour.mp;

public final class DefaultPropBean extends AbstractPropBean {

    private static final long serialVersionUID = -8007206367739541896L;

    public DefaultPropBean() {
        super(false);
    }

    @Override
    protected void postLoad() {
        // NOP
    }
}
