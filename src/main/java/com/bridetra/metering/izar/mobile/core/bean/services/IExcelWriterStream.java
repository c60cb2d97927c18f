/*
 * Writes spreadsheet content to the OutputStream given to open: headline rows, optionally with a
 * comment paired to each headline, value rows and further tabs.
 */
package com.bridetra.metering.izar.mobile.core.bean.services;

import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

public interface IExcelWriterStream {
	public void open (OutputStream outputStream) throws IOException;
	public void open(OutputStream outputStream, String documentName) throws IOException;
	public void addHeadlineRow (List<String> headlines) throws IOException;
	public void addHeadlineRowWithComment(List<Pair<String, String>> headlines) throws IOException;
	/**
	 * Unlike the other writing methods, addRow declares no IOException, so callers get no checked
	 * error here.
	 */
	public <T> void addRow (List<T> values);
	public void close () throws IOException;
	public void openNewTab(String name) throws IOException;
	public void endDocument() throws IOException;
}
