package com.bridetra.metering.izar.com.lib.ti2.xml.v2r1.entity;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

@Order(elements={"tasks"}, attributes={})
@Root(name="DmConfigCronTab")
@Namespace(reference="http://www.bridetra-metering.com/")
public class DmConfigCronTab {

	/**
	 * Specifies the tasks for the cron tab<br>
	 */
	@ElementList(required=false, entry="tasks", inline=true, name="tasks")
	@Namespace(reference="http://www.bridetra-metering.com/")
	private List<DmCronTabElt> tasks;

	/**
	 * Specifies the tasks for the cron tab<br>
	 */
	/**
	 * Specifies the tasks for the cron tab<br>
	 */
	public List<DmCronTabElt> getTasks() {
		// Created empty on first access. Each task is written as its own tasks element with no
		// wrapper, and an empty or untouched list writes none.
		if (tasks==null) { tasks = new ArrayList<DmCronTabElt>(); }
		return tasks;
	}

	/**
	 * Specifies the tasks for the cron tab<br>
	 */
	public void setTasks(List<DmCronTabElt> value) { 
		this.tasks = value;
	}
}
