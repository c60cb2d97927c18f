package io.table.impl.xlsx;

import io.table.api.ITableReader;

/**
 * Entry point of the xlsx table readers.
 */
public final class TableIoXlsxUtils {

  private TableIoXlsxUtils() {
  }

  /**
   * A new reader for the first sheet of an xlsx workbook; initialize it with the document.
   */
  public static ITableReader createReader() {
    return new TableReaderXlsxImpl();
  }
}
