/*
 * Passes parsed meter values to a MeterDataParser, either one at a time or grouped into chunks of
 * chunkSize. Callers send each value through report(md) and must call report() once at the end, or
 * values still in the buffer are never delivered.
 */
package com.bridetra.metering.izar.com.lib.common;

import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.IzarDataPackageInfo;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.callback.MeterDataParser;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.common.IzarDataContext;
import com.bridetra.metering.izar.module.tertiary.api.v1r0.bean.meterdata.IzarMeterData;

import java.util.LinkedList;
import java.util.List;

/**
 * Util class to delegate meter values to parser. 
 */
public class MeterDataNotifier<T extends IzarDataContext> {
	
	private final List<IzarMeterData> pendingElements;
	
	private final MeterDataParser<T> meterDataParser;
	
	protected final T streamContext;

	protected final IzarDataPackageInfo dataPackageInfo;
	
	private final int chunkSize;
	
	public MeterDataNotifier(final MeterDataParser<T> meterDataParser, final T streamContext, final IzarDataPackageInfo dataPackageInfo, final int chunkSize) {
		pendingElements = new LinkedList<IzarMeterData>();
		this.meterDataParser = meterDataParser;
		this.streamContext = streamContext;
		this.dataPackageInfo = dataPackageInfo;
		this.chunkSize = chunkSize;
	}
	
	public void report(final IzarMeterData md) {
		if (md != null) {
			// A chunk size of 0, 1 or below sends each value on its own and buffers nothing. For
			// example, with chunkSize 3, seven values give two chunks of three, and the last value
			// waits for report().
			if (chunkSize <= 1) {
				meterDataParser.onHytertiaryMeterData(streamContext, dataPackageInfo, md);
			} else {
				pendingElements.add(md);
				if (pendingElements.size() >= chunkSize) {
					report();
				}
			}
		}
	}
	
	public void report() {
		if (!pendingElements.isEmpty()) {
			// The parser gets the buffer list itself, which is cleared right after, so a parser
			// that keeps the reference will see it emptied.
			meterDataParser.onHytertiaryMeterDataChunk(streamContext, dataPackageInfo, pendingElements);
			pendingElements.clear();
		}
	}
	
}
