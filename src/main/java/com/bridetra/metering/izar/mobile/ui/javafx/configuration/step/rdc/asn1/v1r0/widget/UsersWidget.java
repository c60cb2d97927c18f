/*
 * Builds the display strings for a widget that shows user entities. It supplies a fixed
 * help-section key, static icon and id strings built on first use, and header and label strings
 * for each entity. getWidgetStrings reuses one map, so each call overwrites what the previous call
 * returned.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.rdc.asn1.v1r0.widget;

import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.UserEntity;
import com.bridetra.metering.izar.com.lib.ti2.asn1.datamodel.UsersEntity;
import com.bridetra.metering.izar.obfuscation.KeepClassMemberNames;
import com.bridetra.metering.izar.obfuscation.KeepName;

import java.util.HashMap;
import java.util.Map;

@KeepName
@KeepClassMemberNames
public class UsersWidget extends AbstractEntitiesWidget<UserEntity, UsersEntity> {

    public static final String USER_CONTEXT = "User";

    private final Map<String, String> widgetStrings = new HashMap<>();

    @Override
    public String getHelpSection() {
        return USER_CONTEXT;
    }

    /**
     * Stays null until the first getWidgetStaticStrings call, which fills it; later calls return
     * the same map.
     */
    private Map<String, String> widgetStaticStrings;

    @Override
    public Map<String, String> getWidgetStaticStrings() {

        if (widgetStaticStrings == null) {
            widgetStaticStrings = new HashMap<>();
            widgetStaticStrings.put("WIDGET_ICON", "/icon/proxyWidget.png");
            widgetStaticStrings.put("WIDGET_ID", "user-widget-id");
        }
        return widgetStaticStrings;
    }

    @Override
    public Map<String, String> getWidgetStrings(UserEntity userEntity) {

        // Clearing first means a null entity yields an empty map rather than the previous entity's
        // strings.
        widgetStrings.clear();
        if (userEntity != null) {
            widgetStrings.put("WIDGET_HEADER", userEntity.getIndex().toString());
            // Joins username and role with a space, so "admin" with role ADMIN gives "admin
            // ADMIN"; a null part shows as the text "null".
            widgetStrings.put("WIDGET_LABEL", "" + userEntity.getUsername() + " " + userEntity.getRole());
        }
        return widgetStrings;
    }


}
