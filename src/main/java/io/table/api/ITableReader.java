package io.table.api;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a table row by row: {@link #initialize(InputStream)} once, then {@link #nextRow()} until it
 * returns false, reading the cells of the current row by their 1-based column number.
 */
public interface ITableReader extends Closeable {

  /**
   * Reads the table document from the stream; the stream is read to its end but not closed.
   */
  void initialize(InputStream inputStream) throws IOException;

  /**
   * Moves to the next row; false when there is none.
   */
  boolean nextRow() throws IOException;

  /**
   * The number of columns of the current row: the column number of its last cell, 0 before the
   * first row and after the last.
   */
  int getColumnCount();

  /**
   * The cell of the current row in the given 1-based column as text; an empty string for a column
   * without a cell.
   */
  String getCellAsString(int column);
}
