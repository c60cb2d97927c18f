/*
 * Writes rows to an xlsx output stream through one TableWriterXlsxImpl held in a field of the
 * single INSTANCE, so all callers share that writer. An open call must come first, because the add
 * methods, openNewTab and endDocument use the writer without a null check. Rows go to the current
 * worksheet until openNewTab switches to another one. close releases the writer and clears the
 * field, and a later open builds a new one. In addRow, each cell's type is chosen from the runtime
 * class of its value.
 */
package com.bridetra.metering.izar.mobile.core.utils.common.exportimport.msoffice.impl;

import com.bridetra.metering.izar.mobile.core.bean.services.IExcelWriterStream;
import com.bridetra.metering.izar.module.common.api.v1r0.bean.Pair;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;

import io.table.impl.xlsx.TableWriterXlsxImpl;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A service for exporting data to Excel stream.
 * 
 */
public final class ExcelWriterStream implements IExcelWriterStream {
  
  private static final Logger LOG = LoggerFactory.getLogger(ExcelWriterStream.class);
  
  /** the instance variable */
  public static final ExcelWriterStream INSTANCE = new ExcelWriterStream();
  
  /**
   * Null before the first open and after close; each open replaces it with a new writer.
   */
  private TableWriterXlsxImpl tWriter;
  
  /**
   * The constructor is private, so INSTANCE is the only object of this class.
   */
  private ExcelWriterStream() {
    // nothing to do
  }
  
  @Override
  public void open(OutputStream outputStream) throws IOException {
    tWriter = new TableWriterXlsxImpl("io.table", "1.0", "data");
    tWriter.initialize(outputStream);
  }
  
  @Override
  public void open(OutputStream outputStream, String firstTabName) throws IOException {
    tWriter = new TableWriterXlsxImpl("IZARMobile", "2.0", firstTabName);
    tWriter.initialize(outputStream);
  }
  
  @Override
  public void endDocument() throws IOException {
    tWriter.endDocument();
  }
  
  @Override
  public void close() throws IOException {
    // The null check lets close run when open was never called or close already ran.
    if (tWriter != null) {
      tWriter.close();
    }
    tWriter = null;
  }
  
  @Override
  public void addHeadlineRow(List<String> rowData) throws IOException {
    // An IOException is logged and rethrown, so callers learn that the header line failed.
    try {
      tWriter.appendNewHeaderLine(rowData.toArray(new String[rowData.size()]));
    } catch (IOException ex) {
      LOG.error(ex.getMessage());
      LOG.debug("error while adding the header line...", ex);
      throw ex;
    }
  }
  
  @Override
  public void addHeadlineRowWithComment(List<Pair<String, String>> rowData) throws IOException {
    // Each pair becomes one cell, and the line is ended only after all pairs. As in
    // addHeadlineRow, an IOException reaches the caller.
    for (Pair<String, String> pair : rowData) {
      tWriter.appendCell(pair.getElt1(), true, pair.getElt2());      
    }
    tWriter.appendNewLine();
  }
  
  /**
   * The first matching branch wins, so DateTimePoint is tested before DatePoint and TimePoint.
   * Only Double, Long and Integer stay numeric; a Float 1.5f falls through to toString and is
   * written as the text "1.5".
   */
  @Override
  public <T> void addRow(List<T> rowData) {
    try {
      for (Object dataObj : rowData) {
        if (dataObj == null) {
          tWriter.appendCell("");
        } else if (dataObj instanceof DateTimePoint) {
          appendDateCell((DateTimePoint) dataObj);
        } else if (dataObj instanceof DatePoint) {
          appendDate((DatePoint) dataObj);
        } else if (dataObj instanceof TimePoint) {
          appendTime((TimePoint) dataObj);
        } else if (dataObj instanceof Date) {
          Date calc = (Date) dataObj;
          appendDateCell(calc);
        } else if (dataObj instanceof Calendar) {
          appendDateCell(((Calendar) dataObj).getTime());
        } else if (dataObj instanceof Enum) {
          tWriter.appendCell(((Enum<?>) dataObj).name());
        } else if (dataObj instanceof Double) {
          tWriter.appendCell(((Double) dataObj).doubleValue());
        } else if (dataObj instanceof Long) {
          tWriter.appendCell(((Long) dataObj).longValue());
        } else if (dataObj instanceof Integer) {
          int value = (Integer) dataObj;
          tWriter.appendCell(value);
        } else {
          tWriter.appendCell(dataObj.toString());
        }
      }
    } catch (IOException ex) {
      LOG.error(ex.getMessage());
      LOG.debug("error while adding the header line...", ex);
    }
    // If a cell throws, the loop stops and the rest of the row is dropped, but the line is still
    // ended.
    try {
      tWriter.appendNewLine();
    } catch (IOException ex) {
      LOG.error(ex.getMessage());
      LOG.debug("error while adding the header line...", ex);
    }
  }

  /**
   * Each of the four validity cases gets its own cell type: both parts invalid gives an empty
   * cell, only a valid time gives a time cell, only a valid date gives a date cell, and both valid
   * give a date-time cell from the combined millis.
   */
  private void appendDateCell(DateTimePoint dt) throws IOException {
    DatePoint date = dt.getDate();
    TimePoint time = dt.getTime();
    
    if (date.isInvalid()) {
      if (time.isInvalid()){
        tWriter.appendCell("");
      } else {
        tWriter.appendCellTime(time.getTimeInMillis(), false, null);
      }
    } else {
      if (time.isInvalid()){
        tWriter.appendCellDate(date.getTimeInMillis(), false, null);
      } else {
        tWriter.appendCellDateTime(dt.getTimeInMillis(), false, null);
      }
    }
  }

  private void appendDate(DatePoint date) throws IOException {
    if (date.isInvalid()){
      tWriter.appendCell("");
    } else {
      // A valid DatePoint is written with appendCellDateTime, whereas the date-only case in
      // appendDateCell(DateTimePoint) uses appendCellDate.
      tWriter.appendCellDateTime(date.getTimeInMillis(), false, null);
    }
  }

  private void appendTime(TimePoint time) throws IOException {
    if (time.isInvalid()){
      tWriter.appendCell("");
    } else {
      tWriter.appendCellTime(time.getTimeInMillis(), false, null);
    }
  }
  
  /**
   * Handles the Date branch of addRow and Calendar values, which are passed in after getTime().
   */
  private void appendDateCell(Date calc) throws IOException {
    // a timestamp of -1 marks an invalid date
    if (calc.getTime() == -1L) {
      tWriter.appendCell("");
    } else {
      tWriter.appendCell(calc);
    }
  }
  
  @Override
  public void openNewTab(String tabName) throws IOException {
    // Rows added after this call go to the new worksheet named tabName.
    tWriter.openNewWs(tabName);
  }
}
