/*
 * Holds one profile's name, creation date and meter type, together with a thread-safe map from
 * file name to file content that is filled through addContent after construction. Readers get
 * either the live map from the getter or a read-only view from getContentsUnmodifiable.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.configuration.step.profile.bean;

import java.util.Collections;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public final class ProfileListItem {

    @Getter
    private final String name;
    @Getter
    private final Date created;
    @Getter
    private final String meterType;

    @Getter
    private final Map<String, String> profileContents;

    public ProfileListItem(final String name, final Date created, final String meterType) {
        profileContents = new ConcurrentHashMap<>();
        this.name = name;
        this.created = created;
        this.meterType = meterType;
    }

    public void addContent(final String fileName, final String fileContent) {
        // The backing ConcurrentHashMap rejects null names or contents, and a repeated file name
        // replaces the earlier content.
        profileContents.put(fileName, fileContent);
    }

    public Map<String, String> getContentsUnmodifiable() {
        return Collections.unmodifiableMap(profileContents);
    }
}
