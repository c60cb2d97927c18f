package io.table.impl.xlsx;

import io.table.api.ITableReader;
import io.table.impl.xlsx.utils.pojo.EnumDataType;
import io.table.impl.xlsx.utils.pojo.RelationShip;
import io.table.impl.xlsx.utils.pojo.Sheet;
import io.table.impl.xlsx.utils.pojo.Value;
import io.table.impl.xlsx.utils.sax.handler.ContentTypesHandler;
import io.table.impl.xlsx.utils.sax.handler.RelationShipsHandler;
import io.table.impl.xlsx.utils.sax.handler.SharedStringsHandler;
import io.table.impl.xlsx.utils.sax.handler.WorkbookHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.xml.parsers.SAXParserFactory;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the first sheet of an xlsx workbook row by row. The parts are found as the package names
 * them: the workbook through [Content_Types].xml, the first sheet through the workbook and its
 * relationships. Shared strings and inline strings are read as text, booleans as "true"/"false",
 * numbers, dates and errors as the text the cell holds.
 */
public final class TableReaderXlsxImpl implements ITableReader {

  static final String CT_WORKBOOK = "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet.main+xml";
  static final String CT_WORKBOOK_MACRO = "application/vnd.ms-excel.sheet.macroEnabled.main+xml";
  static final String CT_SHARED_STRINGS = "application/vnd.openxmlformats-officedocument.spreadsheetml.sharedStrings+xml";

  private Map<String, byte[]> parts = Collections.emptyMap();
  private List<String> sharedStrings = Collections.emptyList();
  private XMLStreamReader sheet;
  private final Map<Integer, Value> row = new TreeMap<>();
  private int columnCount;

  @Override
  public void initialize(final InputStream inputStream) throws IOException {
    parts = readParts(inputStream);
    final ContentTypesHandler contentTypes = parse("[Content_Types].xml", new ContentTypesHandler());
    String workbook = contentTypes.getAvailableContents().get(CT_WORKBOOK);
    if (workbook == null) {
      workbook = contentTypes.getAvailableContents().get(CT_WORKBOOK_MACRO);
    }
    if (workbook == null) {
      throw new IOException("No workbook in the xlsx package");
    }
    workbook = partName(workbook);
    final String sharedStringsPart = contentTypes.getAvailableContents().get(CT_SHARED_STRINGS);
    sharedStrings = sharedStringsPart == null
        ? Collections.<String>emptyList()
        : parse(partName(sharedStringsPart), new SharedStringsHandler()).getStrings();

    final List<Sheet> sheets = parse(workbook, new WorkbookHandler()).getSheets();
    if (sheets.isEmpty()) {
      throw new IOException("The workbook has no sheet");
    }
    final String folder = workbook.substring(0, workbook.lastIndexOf('/') + 1);
    final String rels = folder + "_rels/" + workbook.substring(folder.length()) + ".rels";
    final RelationShip relationShip = parse(rels, new RelationShipsHandler()).getRelationShips().get(sheets.get(0).getrId());
    if (relationShip == null) {
      throw new IOException("No part for sheet " + sheets.get(0).getName());
    }
    final String target = relationShip.getTarget();
    final byte[] sheetPart = part(target.startsWith("/") ? partName(target) : folder + target);
    try {
      final XMLInputFactory inputFactory = XMLInputFactory.newFactory();
      inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
      inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
      sheet = inputFactory.createXMLStreamReader(new ByteArrayInputStream(sheetPart));
    } catch (final XMLStreamException e) {
      throw new IOException(e);
    }
  }

  @Override
  public boolean nextRow() throws IOException {
    row.clear();
    columnCount = 0;
    if (sheet == null) {
      return false;
    }
    try {
      while (sheet.hasNext()) {
        if (sheet.next() == XMLStreamConstants.START_ELEMENT && "row".equals(sheet.getLocalName())) {
          readRow();
          return true;
        }
      }
    } catch (final XMLStreamException e) {
      throw new IOException(e);
    }
    return false;
  }

  @Override
  public int getColumnCount() {
    return columnCount;
  }

  @Override
  public String getCellAsString(final int column) {
    final Value value = row.get(column);
    if (value == null || value.getVal() == null) {
      return "";
    }
    final String text = value.getVal().toString();
    switch (value.getDataType()) {
      case SHARED_STRING:
        final int index = Integer.parseInt(text.trim());
        return index >= 0 && index < sharedStrings.size() ? sharedStrings.get(index) : "";
      case BOOLEAN:
        return Boolean.toString("1".equals(text.trim()) || "true".equalsIgnoreCase(text.trim()));
      default:
        return text;
    }
  }

  @Override
  public void close() throws IOException {
    try {
      if (sheet != null) {
        sheet.close();
      }
    } catch (final XMLStreamException e) {
      throw new IOException(e);
    } finally {
      sheet = null;
      parts = Collections.emptyMap();
      row.clear();
      columnCount = 0;
    }
  }

  /**
   * Reads the cells of the row the reader stands on, up to its end tag. A cell without a reference
   * takes the column after the previous cell.
   */
  private void readRow() throws XMLStreamException {
    int column = 0;
    while (sheet.hasNext()) {
      final int event = sheet.next();
      if (event == XMLStreamConstants.END_ELEMENT && "row".equals(sheet.getLocalName())) {
        return;
      }
      if (event == XMLStreamConstants.START_ELEMENT && "c".equals(sheet.getLocalName())) {
        final String reference = sheet.getAttributeValue(null, "r");
        column = reference == null ? column + 1 : columnOf(reference);
        final Value value = new Value();
        value.setCell(reference);
        value.setDataType(EnumDataType.fromType(sheet.getAttributeValue(null, "t")));
        value.setVal(readCellText());
        row.put(column, value);
        columnCount = Math.max(columnCount, column);
      }
    }
  }

  /**
   * The text of the cell's v element, or of the t elements of its inline string; null for a cell
   * without a value. Leaves the reader on the cell's end tag.
   */
  private String readCellText() throws XMLStreamException {
    StringBuilder text = null;
    boolean inText = false;
    while (sheet.hasNext()) {
      final int event = sheet.next();
      if (event == XMLStreamConstants.START_ELEMENT) {
        final String name = sheet.getLocalName();
        if ("v".equals(name) || "t".equals(name)) {
          inText = true;
          if (text == null) {
            text = new StringBuilder();
          }
        }
      } else if (event == XMLStreamConstants.CHARACTERS || event == XMLStreamConstants.CDATA) {
        if (inText) {
          text.append(sheet.getText());
        }
      } else if (event == XMLStreamConstants.END_ELEMENT) {
        final String name = sheet.getLocalName();
        if ("c".equals(name)) {
          break;
        }
        if ("v".equals(name) || "t".equals(name)) {
          inText = false;
        }
      }
    }
    return text == null ? null : text.toString();
  }

  /** The 1-based column of a cell reference such as "AB12" (28). */
  static int columnOf(final String reference) {
    int column = 0;
    for (int i = 0; i < reference.length(); i++) {
      final char c = Character.toUpperCase(reference.charAt(i));
      if (c < 'A' || c > 'Z') {
        break;
      }
      column = column * 26 + (c - 'A' + 1);
    }
    return column;
  }

  private static String partName(final String name) {
    return name.startsWith("/") ? name.substring(1) : name;
  }

  private byte[] part(final String name) throws IOException {
    final byte[] data = parts.get(name);
    if (data == null) {
      throw new IOException("Missing part " + name + " in the xlsx package");
    }
    return data;
  }

  private <H extends DefaultHandler> H parse(final String name, final H handler) throws IOException {
    try {
      final SAXParserFactory factory = SAXParserFactory.newInstance();
      factory.setNamespaceAware(true);
      factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      factory.newSAXParser().parse(new ByteArrayInputStream(part(name)), handler);
      return handler;
    } catch (final IOException e) {
      throw e;
    } catch (final Exception e) {
      throw new IOException("Cannot read part " + name, e);
    }
  }

  private static Map<String, byte[]> readParts(final InputStream inputStream) throws IOException {
    final Map<String, byte[]> result = new HashMap<>();
    final ZipInputStream zip = new ZipInputStream(inputStream);
    ZipEntry entry;
    final byte[] buffer = new byte[8192];
    while ((entry = zip.getNextEntry()) != null) {
      if (!entry.isDirectory()) {
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        int read;
        while ((read = zip.read(buffer)) != -1) {
          data.write(buffer, 0, read);
        }
        result.put(entry.getName(), data.toByteArray());
      }
    }
    if (result.isEmpty()) {
      throw new IOException("Not an xlsx package");
    }
    return result;
  }
}
