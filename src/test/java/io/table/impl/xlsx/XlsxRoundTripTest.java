/*
 * Checks the spreadsheet writer and reader against each other: readAll turns what
 * TableWriterXlsxImpl writes into a byte array back into rows of strings, using the reader from
 * TableIoXlsxUtils. The writer needs initialize before any cell is appended, and close completes
 * the file. Other tests look into the written zip package or call the column-name helpers
 * directly.
 */
package io.table.impl.xlsx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.table.api.ITableReader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.junit.Test;

public class XlsxRoundTripTest {

    /**
     * Columns are numbered from 1, so the loop runs up to getColumnCount inclusive.
     * Try-with-resources closes the reader even when a read fails.
     */
    private static List<List<String>> readAll(final byte[] xlsx) throws IOException {
        final List<List<String>> rows = new ArrayList<>();
        try (ITableReader reader = TableIoXlsxUtils.createReader()) {
            reader.initialize(new ByteArrayInputStream(xlsx));
            while (reader.nextRow()) {
                final List<String> row = new ArrayList<>();
                for (int i = 1; i <= reader.getColumnCount(); i++) {
                    row.add(reader.getCellAsString(i));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    @Test
    public void writtenRowsReadBack() throws Exception {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final TableWriterXlsxImpl writer = new TableWriterXlsxImpl("test", "1.0", "data");
        writer.initialize(out);
        // The ampersand and angle brackets have to survive the XML inside the file, so this header
        // checks the escaping.
        writer.appendNewHeaderLine(new String[] {"id", "name & <value>"});
        writer.appendCell(12);
        writer.appendCell("");
        writer.appendCell("meter", false, "a note");
        writer.appendCell(2.5);
        writer.appendNewLine();
        writer.endDocument();
        writer.close();

        final List<List<String>> rows = readAll(out.toByteArray());
        assertEquals(2, rows.size());
        assertEquals(List.of("id", "name & <value>"), rows.get(0));
        // Each cell reads back as text: the int 12 as 12, the empty string as empty, the cell with
        // a note as its value only, and 2.5 as 2.5.
        assertEquals(List.of("12", "", "meter", "2.5"), rows.get(1));
    }

    @Test
    public void onlyTheFirstSheetIsRead() throws Exception {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final TableWriterXlsxImpl writer = new TableWriterXlsxImpl("test", "1.0", "first");
        writer.initialize(out);
        writer.appendCell("a");
        writer.appendNewLine();
        // A second worksheet is opened after the first row, and readAll returns only the first
        // sheet's rows.
        writer.openNewWs("second");
        writer.appendCell("b");
        writer.appendNewLine();
        writer.close();

        assertEquals(List.of(List.of("a")), readAll(out.toByteArray()));
    }

    @Test
    public void notesGetTheirOwnParts() throws Exception {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final TableWriterXlsxImpl writer = new TableWriterXlsxImpl("test", "1.0", "data");
        writer.initialize(out);
        writer.appendCell("x", true, "note");
        writer.close();

        final List<String> names = new ArrayList<>();
        // The file is a zip package, so listing its entries shows the note's comments part and
        // drawing part next to the content types part.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(out.toByteArray()))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                names.add(entry.getName());
            }
        }
        assertTrue(names.contains("xl/comments1.xml"));
        assertTrue(names.contains("xl/drawings/vmlDrawing1.vml"));
        assertTrue(names.contains("[Content_Types].xml"));
    }

    @Test
    public void datesAreExcelSerials() throws Exception {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final TableWriterXlsxImpl writer = new TableWriterXlsxImpl("test", "1.0", "data");
        writer.initialize(out);
        // 06:00 is a quarter of a day.
        writer.appendCellTime(6 * 3600 * 1000L, false, null);
        writer.close();

        // 21,600,000 ms out of a day's 86,400,000 ms is 0.25, which reads back as that number in
        // text.
        assertEquals("0.25", readAll(out.toByteArray()).get(0).get(0));
    }

    @Test
    public void columnNamesAndNumbersMatch() {
        // Column names count in letters without a zero: 26 is Z and 27 starts over at AA. AB is 1
        // × 26 + 2 = 28, and the row digits 12 are ignored.
        assertEquals("A", TableWriterXlsxImpl.columnName(1));
        assertEquals("Z", TableWriterXlsxImpl.columnName(26));
        assertEquals("AA", TableWriterXlsxImpl.columnName(27));
        assertEquals(28, TableReaderXlsxImpl.columnOf("AB12"));
    }

    @Test(expected = IOException.class)
    public void otherDataIsRejected() throws Exception {
        // Plain text bytes are not a zip package, so initialize has to throw IOException.
        readAll("not a workbook".getBytes());
    }

    @Test
    public void emptySheetHasNoRows() throws Exception {
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        final TableWriterXlsxImpl writer = new TableWriterXlsxImpl("test", "1.0", "data");
        writer.initialize(out);
        // Closing without any cell and without endDocument still gives a file the reader accepts,
        // with no row and zero columns.
        writer.close();
        try (ITableReader reader = TableIoXlsxUtils.createReader()) {
            reader.initialize(new ByteArrayInputStream(out.toByteArray()));
            assertFalse(reader.nextRow());
            assertEquals(0, reader.getColumnCount());
        }
    }
}
