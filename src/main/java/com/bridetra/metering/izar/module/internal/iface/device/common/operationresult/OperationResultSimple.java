/*
 * Collects a table of device log rows, each with an optional date and time and with cells keyed by
 * column. addLogEntry creates each row and appends it to contents. Adding a cell to a row also
 * records its key in the parent's shared columns set, so that set holds every key used, in
 * first-use order. Two flags record whether any added row had a date or a time. Rows can later be
 * sorted newest first, reversed or trimmed from the end, and none of these changes the columns or
 * the flags.
 */
package com.bridetra.metering.izar.module.internal.iface.device.common.operationresult;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DatePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.DateTimePoint;
import com.bridetra.metering.izar.module.common.api.v1r0.time.TimePoint;
import com.bridetra.metering.izar.module.config.advanced.api.v1r0.bean.device.operation.IDeviceOperationResult;
import com.bridetra.metering.izar.module.config.basic.api.v1r0.bean.parameter.EnumParameterType;
import com.bridetra.metering.izar.module.readout.api.v1r0.bean.semantic.SemanticValueMBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.measure.Unit;

import lombok.Data;

public final class OperationResultSimple implements IDeviceOperationResult
{
  private static final DateComparator COMPARATOR = new DateComparator();
  /**
   * Insertion-ordered set: a key seen again keeps its first position, and removing rows never
   * removes keys.
   */
  private final Set<Object> columns = new LinkedHashSet<Object>();
  private final List<SimpleLogRow> contents = new ArrayList<SimpleLogRow>(20);

  /**
   * Sticky: set true by the first row added with a non-null date and never reset, even if that row
   * is removed later.
   */
  private boolean dateAvailable;
  private boolean timeAvailable;

  public SimpleLogRow addLogEntry(final DatePoint date, final TimePoint time)
  {
    final SimpleLogRow newRow = new SimpleLogRow(this, date, time);
    dateAvailable |= date != null;
    timeAvailable |= time != null;
    contents.add(newRow);

    return newRow;
  }

  public SimpleLogRow addLogEntry(final DateTimePoint datetime)
  {
    // A null date-time still adds a row, with no date and no time, and leaves both flags
    // unchanged.
    return datetime == null ? addLogEntry(null, null) : addLogEntry(datetime.getDate(), datetime.getTime());
  }

  public Set<Object> getColumnIds()
  {
    return Collections.unmodifiableSet(columns);
  }

  @Override
  public List<SimpleLogRow> getContents()
  {
    return Collections.unmodifiableList(contents);
  }

  @Override
  public EnumOperationResultType getType()
  {
    return EnumOperationResultType.SIMPLE;
  }

  public boolean isDateAvailable()
  {
    return dateAvailable;
  }

  public boolean isTimeAvailable()
  {
    return timeAvailable;
  }

  @Override
  public void sortByDateNewToOld()
  {
    // Collections.sort is stable, so rows with equal dates and times keep their current relative
    // order.
    Collections.sort(contents, COMPARATOR);
  }

  @Override
  public void inverseOrder()
  {
    Collections.reverse(contents);
  }

  @Override
  public void removeLastEntry()
  {
    if (!contents.isEmpty())
    {
      contents.remove(contents.size() - 1);
    }
  }

  private static final class DateComparator implements Comparator<SimpleLogRow>
  {
    @Override
    public int compare(final SimpleLogRow o1, final SimpleLogRow o2)
    {
      final int result;

      if (o1 == o2)
      {
        result = 0;
      }
      else
      {
        int factor;

        // Invalid dates count as missing, so they sort like rows that have no date.
        final DatePoint d1 = checkDateNull(o1);
        final DatePoint d2 = checkDateNull(o2);
        factor = compareInternally(d1, d2);
        if (factor == 0)
        {
          final TimePoint t1 = checkTimeNull(o1);
          final TimePoint t2 = checkTimeNull(o2);
          factor = compareInternally(t1, t2);
        }
        // Negated so that later dates come first: if d1 is after d2, compareTo is positive, factor
        // becomes negative and o1 sorts ahead. A missing d1 gives -1, which becomes 1 and places
        // o1 behind o2.
        result = -1 * factor;
      }

      return result;

    }

    private static DatePoint checkDateNull(final SimpleLogRow row)
    {
      return row == null || row.getDate() == null || row.getDate().isInvalid() ? null : row.getDate();
    }

    private static TimePoint checkTimeNull(final SimpleLogRow row)
    {
      return row == null || row.getTime() == null || row.getTime().isInvalid() ? null : row.getTime();
    }

    private static <T extends Comparable<T>> int compareInternally(final T comparable, final T comparable1)
    {
      final T c1 = comparable;
      final T c2 = comparable1;

      // Equal references, including two nulls, give 0. A null first value gives -1 without calling
      // compareTo.
      return (c1 != c2 ? c1 == null ? -1 : c1.compareTo(c2) : 0);
    }

  }

  public static final class SimpleLogRow
  {
    private final Map<Object, SimpleLogCell> entries;
    private final OperationResultSimple parent;
    private final DatePoint date;
    private final TimePoint time;

    public SimpleLogRow(final OperationResultSimple parent, final DatePoint date, final TimePoint time)
    {
      // LinkedHashMap keeps cells in the order their column keys were first put. A repeated key
      // replaces the cell and keeps its place.
      entries = new LinkedHashMap<Object, OperationResultSimple.SimpleLogCell>();
      this.parent = parent;
      this.date = date;
      this.time = time;
    }

    public OperationResultSimple getParent()
    {
      return parent;
    }

    public DatePoint getDate()
    {
      return date;
    }

    public TimePoint getTime()
    {
      return time;
    }

    public void addEntry(final Object columnKey, final EnumParameterType type, final Object value)
    {
      entries.put(columnKey, new SimpleLogCell(type, value, null));
      // Registers the key on the parent even when the row was built directly rather than through
      // addLogEntry. A null parent throws NullPointerException here.
      parent.columns.add(columnKey);
    }

    public void addEntry(final Object columnKey, final EnumParameterType type, final Object value, final Unit<?> unit)
    {
      entries.put(columnKey, new SimpleLogCell(type, value, unit));
      parent.columns.add(columnKey);
    }

    public Map<Object, SimpleLogCell> getEntries()
    {
      return Collections.unmodifiableMap(entries);
    }

    /**
     * Erzeugt eine Fehlercode-Spalte mit den übergebenen Informationen als Hex-Wert.
     * @param alarmBytes Bytes der Fehlerinformationen
     */
    public void addInfoCodeManufacturerSpecific(final int[] alarmBytes)
    {
      // The key is the UID of the error-flags semantic value with the MAX function field, so a
      // second call on the same row replaces the first cell.
      final Object columnKey = new SemanticValueMBus(SemanticValueMBus.EnumDescription.ERRORFLAGS,
          SemanticValueMBus.EnumFunctionField.MAX).getUid();
      final EnumParameterType type = EnumParameterType.HEX_STRING;
      final HexString hexValue = new HexString(alarmBytes);
      final SimpleLogCell logCell = new SimpleLogCell(type, hexValue, null);

      entries.put(columnKey, logCell);
      parent.columns.add(columnKey);
    }

  }

  /**
   * Lombok generates getters, equals, hashCode and toString from the three final fields, and there
   * are no setters.
   */
  @Data
  public static class SimpleLogCell
  {
    private final EnumParameterType type;
    private final Object value;
    private final javax.measure.Unit<?> unit;

    public SimpleLogCell(final EnumParameterType type, final Object value, final javax.measure.Unit<?> unit)
    {
      this.type = type;
      this.value = value;
      this.unit = unit;
    }

    public boolean hasUnit()
    {
      return unit != null;
    }
  }

}
