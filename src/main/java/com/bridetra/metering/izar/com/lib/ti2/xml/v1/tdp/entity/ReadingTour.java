/*
 * Maps one readingTour element: four optional attributes, optional layout and privileges children,
 * and any number of user, group and meteringPoint children written inline under the tour. Tdp
 * holds a list of these tours, and each MeteringPoint in turn carries the meter data. The three
 * list getters create and store an empty list when the field is null, so code building a tour can
 * append users, groups and points straight away. The Simple XML library bypasses those getters and
 * works on the fields.
 */
package com.bridetra.metering.izar.com.lib.ti2.xml.v1.tdp.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Root(name = "readingTour")
@Order(attributes = {"storageId", "tourName", "plannedReadingDate", "replacementTour"}, elements = {"layout", "user", "group", "privileges", "meteringPoint"})
public class ReadingTour {
    
    @Element(name = "layout", required = false)
    private Layout layout;
    // Inline lists put each entry directly under readingTour under its entry name with no wrapper.
    // Users, groups and metering points are therefore told apart only by element name.
    @ElementList(entry = "user", inline = true, name = "user", required = false)
    private List<User> user; 
    @ElementList(entry = "group", inline = true, name = "group", required = false)
    private List<Group> group;
    @Element(name = "privileges", required = false)
    private Privileges privileges;
    @ElementList(entry = "meteringPoint", inline = true, name = "meteringPoint", required = false)
    private List<MeteringPoint> meteringPoint;
    @Attribute(name = "storageId", required = false)
    private String storageId;
    @Attribute(name = "tourName", required = false)
    private String tourName;
    @Attribute(name = "plannedReadingDate", required = false)
    private String plannedReadingDate;
    @Attribute(name = "replacementTour", required = false)
    private String replacementTour;
    
    public Layout getLayout() {
        return layout;
    }
    
    public void setLayout(Layout layout) {
        this.layout = layout;
    }
    
    public List<User> getUser() {
    	if (user == null) {
    		user = new ArrayList<User>();
    	}
        return user;
    }
    
    public void setUser(List<User> user) {
        this.user = user;
    }
    
    public List<Group> getGroup() {
    	if (group == null) {
    		group = new ArrayList<Group>();
    	}
        return group;
    }
    
    public void setGroup(List<Group> group) {
        this.group = group;
    }
    
    public Privileges getPrivileges() {
        return privileges;
    }
    
    public void setPrivileges(Privileges privileges) {
        this.privileges = privileges;
    }
    
    public List<MeteringPoint> getMeteringPoint() {
    	if (meteringPoint == null) {
    		meteringPoint = new ArrayList<MeteringPoint>();
    	}
        return meteringPoint;
    }
    
    // Passing null here clears the list. The next getMeteringPoint call then replaces it with a
    // fresh empty one.
    public void setMeteringPoint(List<MeteringPoint> meteringPoint) {
        this.meteringPoint = meteringPoint;
    }
    
    public String getStorageId() {
        return storageId;
    }
    
    public void setStorageId(String storageId) {
        this.storageId = storageId;
    }
    
    public String getTourName() {
        return tourName;
    }
    
    public void setTourName(String tourName) {
        this.tourName = tourName;
    }
    
    public String getPlannedReadingDate() {
        return plannedReadingDate;
    }
    
    public void setPlannedReadingDate(String plannedReadingDate) {
        this.plannedReadingDate = plannedReadingDate;
    }
    
    public String getReplacementTour() {
        return replacementTour;
    }
    
    public void setReplacementTour(String replacementTour) {
        this.replacementTour = replacementTour;
    }
    
}
