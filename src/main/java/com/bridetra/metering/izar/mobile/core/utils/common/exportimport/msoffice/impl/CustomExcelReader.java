package com.bridetra.metering.izar.mobile.core.utils.common.exportimport.msoffice.impl;

import io.table.api.ITableReader;
import io.table.impl.xlsx.TableIoXlsxUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Class to read complete excel file content into a List<List> where inner list is representation of a row. <br/>
 * note that each cell is casted to String data type.
 * 
 */
public final class CustomExcelReader {
  
  /**
   * Constructor.
   */
  public CustomExcelReader() { 
  }

  /**
   * Reads the Excel content cell by cell and returns data in list of list format. Each inner list represents row data
   * for the current sheet.
   * @param is - inputstream for the Excel file
   * @return content of the Excel file as list of list
   * @throws IOException - Incase of error encountered while reading the data from excel file
   */
  public List<List<String>> read(InputStream is) throws IOException {
    // Never null: an empty sheet gives an empty list.
    List<List<String>> content = new ArrayList<>();
    // The reader is closed when reading ends, whether normally or by an exception.
    try (ITableReader reader = TableIoXlsxUtils.createReader();) {
      reader.initialize(is);
      while (reader.nextRow()) {
        List<String> row = new ArrayList<>();
        // Columns are 1-based, from 1 to getColumnCount() inclusive, so each row gets one string
        // per column in column order.
        for (int i = 1; i <= reader.getColumnCount(); i++) {
          row.add(reader.getCellAsString(i));
        }
        content.add(row);
      }
    }
    return content;
  }

  
}
