/*
 * Keeps EhzBudget entries keyed by device profile ID and fills them on the first lookup from a
 * bundled classpath table. Each line after the first becomes one EhzBudget, and a later line with
 * the same ID replaces an earlier one.
 */
package com.evnevan.device.module.izar.ra.ehz.util;

import izar.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EhzBudgetManager {

	private static final Logger						LOG	= LoggerFactory.getLogger(EhzBudgetManager.class);

	private final Map<Integer, EhzBudget>	ehzbudgetmap;

	public EhzBudgetManager() {
		ehzbudgetmap = new HashMap<>();
	}

	public EhzBudget getEhzBudget(int deviceprofileid) {
		//Read Budgetfile only if needed
		initialize();
		// Returns null when no line carries the requested profile ID.
		return ehzbudgetmap.get(deviceprofileid);

	}

	private void initialize() {
		// Loading runs again on every lookup while the map stays empty, for example after a read
		// failure.
		if (ehzbudgetmap.isEmpty()) {
			try (InputStream res = this.getClass().getResourceAsStream("/com/evnevan/device/module/izar/ra/ehz/profiles/EHZ_Budgets.cdx");) {
				List<String> budgets = IOUtils.readLines(res, StandardCharsets.UTF_8);
				// Starts at index 1 to skip the table's first line.
				for (int i = 1; i < budgets.size(); i++) {
					EhzBudget eb = new EhzBudget(budgets.get(i));
					ehzbudgetmap.put(eb.getDeviceProfileID(), eb);
				}
			} catch (IOException e) {
				// A read failure is only logged, so lookups return null; parse errors are
				// unchecked and propagate to the caller.
				LOG.error(e.getMessage(), e);
			}
		}
	}
}
