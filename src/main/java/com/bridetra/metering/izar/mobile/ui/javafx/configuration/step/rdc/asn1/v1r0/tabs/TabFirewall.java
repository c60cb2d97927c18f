/*
 * Builds a configuration tab that shows three list-and-detail widget pairs: firewall policies,
 * firewall rules and firewall jails. The constructor adds each pair to the tab and links the two
 * widgets in both directions. It also sets the pair's titles and layout constraints, and registers
 * the three detail widgets for unsaved-change checks. load reads the matching entities from a
 * RootEntity and fills the lists and the supported options of each detail widget. save writes
 * nothing back, and init only flips a flag.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.tabs;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkFirewallJailsEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkFirewallPoliciesEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.NetworkFirewallRulesEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.RootEntity;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.device.content.ConstrainedFlowPane;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.EnumRdcLangData;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.NetworkFirewallJailWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.NetworkFirewallJailsWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.NetworkFirewallPoliciesWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.NetworkFirewallPolicyWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.NetworkFirewallRuleWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget.NetworkFirewallRulesWidget;
import com.bridetra.metering.izar.mobile.ui.javafx.screen.AbstractScreen;
import com.bridetra.metering.izar.module.internal.utils.locale.I18nManager;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import javafx.scene.Node;
import javafx.scene.control.Labeled;
import javafx.scene.layout.Pane;

@KeepClassMemberNames
@KeepName
public final class TabFirewall extends AbstractConfigTab {

    /**
     * Widgets come in pairs. The plural widget is the list of entities and the singular one is its
     * detail editor; policies, rules and jails each follow this pattern.
     */
    private final NetworkFirewallPoliciesWidget networkFireWallPolicies = new NetworkFirewallPoliciesWidget();
    private final NetworkFirewallPolicyWidget networkFireWallPolicy = new NetworkFirewallPolicyWidget();
    private final NetworkFirewallRulesWidget networkFireWalls = new NetworkFirewallRulesWidget();
    private final NetworkFirewallRuleWidget networkFireWall = new NetworkFirewallRuleWidget();
    private final NetworkFirewallJailsWidget networkFireJails = new NetworkFirewallJailsWidget();
    private final NetworkFirewallJailWidget networkFireJail = new NetworkFirewallJailWidget();

    /**
     * Set only by init and reported by isInitialized; no other method in this class reads it.
     */
    private boolean initialized;

    public TabFirewall() {
        getChildren().add(networkFireWallPolicies);
        getChildren().add(networkFireWallPolicy);
        // The list receives its detail widget through init, and the detail widget receives the
        // list back through setEntitiesWidget. Selection is reset between those two calls.
        networkFireWallPolicies.init(networkFireWallPolicy, EnumRdcLangData.class);
        networkFireWallPolicies.resetSelection();
        networkFireWallPolicy.setEntitiesWidget(networkFireWallPolicies);
        // Both naming arguments use the same FIREWALL_POLICY_TITLE key. The jails pair below
        // passes a separate FIREWALL_JAIL_INFO key as its second argument.
        networkFireWallPolicies.setNaming(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FIREWALL_POLICY_TITLE),
                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FIREWALL_POLICY_TITLE));
        // The same list constraint is applied to both widgets of the pair.
        ConstrainedFlowPane.setAssignmentListConstraint(networkFireWallPolicies);
        ConstrainedFlowPane.setAssignmentListConstraint(networkFireWallPolicy);

        getChildren().add(networkFireWalls);
        getChildren().add(networkFireWall);
        networkFireWalls.init(networkFireWall, EnumRdcLangData.class);
        networkFireWalls.resetSelection();
        networkFireWall.setEntitiesWidget(networkFireWalls);
        // As with policies, both naming arguments resolve the same FIREWALL_TITLE message.
        networkFireWalls.setNaming(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FIREWALL_TITLE),
                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FIREWALL_TITLE));
        ConstrainedFlowPane.setAssignmentListConstraint(networkFireWalls);
        ConstrainedFlowPane.setAssignmentListConstraint(networkFireWall);

        getChildren().add(networkFireJails);
        getChildren().add(networkFireJail);
        networkFireJails.init(networkFireJail, EnumRdcLangData.class);
        networkFireJails.resetSelection();
        networkFireJail.setEntitiesWidget(networkFireJails);
        networkFireJails.setNaming(I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FIREWALL_JAIL_TITLE),
                I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FIREWALL_JAIL_INFO));
        ConstrainedFlowPane.setAssignmentListConstraint(networkFireJails);
        ConstrainedFlowPane.setAssignmentListConstraint(networkFireJail);


        // Only the three detail widgets are registered here; the list widgets are not.
        registerForChekUnsaved(new Node[] {networkFireWall, networkFireJail, networkFireWallPolicy});
    }

    @Override
    public String getHelpSection() {
        // No help section is provided for this tab.
        return null;
    }

    @Override
    public String getPanelName(final Labeled button) {
        // The tab name reuses the firewall rules title key, whatever button is passed in.
        return I18nManager.INSTANCE.getMessage("/i18n/mobile/configuration/configuration", EnumRdcLangData.FIREWALL_TITLE);
    }

    @Override
    public Pane getPanelNode() {
        // The tab is itself the panel that gets displayed.
        return this;
    }

    @Override
    public void init() {
        initialized = true;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void load(final RootEntity configuration) {
        // Policies are loaded with no emptiness check, unlike rules and jails below. Supported
        // IPv4 and IPv6 firewalls, interfaces and actions are passed as four lists in that order.
        final NetworkFirewallPoliciesEntity networkFirewallPoliciesEntity = configuration.getNetworkFirewallPoliciesEntity();
        networkFireWallPolicies.setAllElements(networkFirewallPoliciesEntity, configuration);
        networkFireWallPolicy.setSupportedFlags(networkFirewallPoliciesEntity.getSupportedFirewallsIpv4(),
                networkFirewallPoliciesEntity.getSupportedFirewallsIpv6(),
                networkFirewallPoliciesEntity.getSupportedNetworkInterfaces(),
                networkFirewallPoliciesEntity.getSupportedAction());

        final NetworkFirewallRulesEntity networkFirewallRulesEntity = configuration.getNetworkFirewallRulesEntity();
        // An empty supported-interfaces list only hides the new-element button. setAllElements and
        // setSupportedFlags are skipped, so this method leaves the rules widgets' contents
        // untouched. For example, a configuration with zero supported interfaces shows no add
        // button and loads no rules.
        if (networkFirewallRulesEntity.getSupportedNetworkInterfaces().isEmpty()) {
            networkFireWalls.getNewElementButton().setVisible(false);
        } else {
            // Visibility is set explicitly in both branches, so a later load can bring back a
            // button that an earlier load hid.
            networkFireWalls.getNewElementButton().setVisible(true);
            networkFireWalls.setAllElements(networkFirewallRulesEntity, configuration);
            networkFireWall.setSupportedFlags(networkFirewallRulesEntity.getSupportedFirewallsIpv4(),
                    networkFirewallRulesEntity.getSupportedFirewallsIpv6(),
                    networkFirewallRulesEntity.getSupportedNetworkInterfaces(),
                    networkFirewallRulesEntity.getSupportedAction());
        }

        final NetworkFirewallJailsEntity networkFirewallJailsEntity = configuration.getNetworkFireWallJailsEntity();
        // The same gating applies to jails, keyed on the supported jail services instead of
        // network interfaces.
        if (networkFirewallJailsEntity.getSupportedJailServices().isEmpty()) {
            networkFireJails.getNewElementButton().setVisible(false);
        } else {
            networkFireJails.getNewElementButton().setVisible(true);
            networkFireJails.setAllElements(networkFirewallJailsEntity, configuration);
            // The jail detail takes only the list of supported services, not the four lists used
            // for policies and rules.
            networkFireJail.setSupportedFlags(networkFirewallJailsEntity.getSupportedJailServices());
        }

    }

    @Override
    public void onDisplay(final AbstractScreen previous) {
        // nothing to do
    }

    @Override
    public boolean onLeave() {
        // Always returns true, so this tab never blocks leaving.
        return true;
    }

    @Override
    public boolean isScrollWanted() {
        // Scrolling is requested, since the tab stacks six widgets.
        return true;
    }

    @Override
    public void save(final RootEntity configuration) {
        // Nothing to save
    }
}
