/*
 * Declares one visit overload per configuration bean class. Each bean's doVisite passes itself, so
 * its own class selects the overload.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.bean.config;

public interface IConfigBeanVisitor {

    void visit(final ConfigBeanMBus bean);
    void visit(final ConfigBeanMBusP2P bean);
    void visit(final ConfigBeanDc bean);
    void visit(final ConfigBeanMdc bean);
    void visit(final ConfigBeanNfc bean);
    void visit(final ConfigBeanDcRemote bean);
    void visit(final ConfigBeanOptoHead bean);
}
