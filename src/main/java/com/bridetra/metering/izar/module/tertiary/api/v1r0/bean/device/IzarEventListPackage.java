/*
 * Package bean, typed ELP, that groups timed event entries into lists, each list carrying a start
 * and an end time. Lists and entries are appended in call order and read back through unmodifiable
 * views, so the add methods are the only way to change them. Neither the package nor a list checks
 * that an entry's time falls between the list's start and end, or that start comes before end.
 */
package com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.device;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataPackage;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.schema.EnumHyTertiaryType;
import com.bridetra.metering.izar.obfuscation.Keep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@Keep
public class IzarEventListPackage extends IzarDataPackage {

    private final List<IzarEventList> lists;

    public IzarEventListPackage(IzarDataPackageInfo info) {
        super(info);
        lists = new ArrayList<IzarEventListPackage.IzarEventList>();
    }

    public void addList(IzarEventList list) {
        lists.add(list);
    }

    public List<IzarEventList> getLists() {
        // The view reflects any later addList calls rather than being a snapshot; calling add or
        // remove on it throws UnsupportedOperationException.
        return Collections.unmodifiableList(lists);
    }

    @Override
    public EnumHyTertiaryType getType() {
        return EnumHyTertiaryType.ELP;
    }

    @Keep
    public static class IzarEventList {

        private final List<IzarEventListEntry> events;
        /**
         * Start and end are fixed at construction and may be null.
         */
        private final Long timeStart;
        private final Long timeEnd;

        public IzarEventList(Long timeStart, Long timeEnd) {
            this.events = new ArrayList<IzarEventListEntry>();
            this.timeStart = timeStart;
            this.timeEnd = timeEnd;
        }

        public void addEvent(IzarEventListEntry event) {
            events.add(event);
        }

        /**
         * Convenience overload: the obisCode string becomes the entry's message.
         */
        public void addEvent(Long timeStamp, String obisCode) {
            addEvent(new IzarEventListEntry(timeStamp, obisCode));
        }

        /**
         * Appends in the collection's iteration order; a null collection throws
         * NullPointerException.
         */
        public void addEvents(Collection<IzarEventListEntry> events) {
            this.events.addAll(events);
        }

        public Long getTimeStart() {
            return timeStart;
        }

        public Long getTimeEnd() {
            return timeEnd;
        }

        public List<IzarEventListEntry> getEvents() {
            // Same live, read-only view behaviour as getLists.
            return Collections.unmodifiableList(events);
        }

    }

    @Keep
    public static class IzarEventListEntry {

        private final Long   time;
        private final String message;

        public IzarEventListEntry(Long time, String message) {
            this.time = time;
            this.message = message;
        }

        public Long getTime() {
            return time;
        }

        public String getMessage() {
            return message;
        }

    }

}
