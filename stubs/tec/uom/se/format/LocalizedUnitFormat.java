/*
 * Stand-in for tec.uom.se.format.LocalizedUnitFormat of a patched uom-se; no served uom-se version
 * (0.7 to 1.0.10) has it. The code builds one per locale (AdvUnits.getFormatter) and uses it as a
 * SimpleUnitFormat: format, label. The patched class's own per-locale labels are not known, so this
 * stand-in keeps the locale and hands every call on to the served uom-se default SimpleUnitFormat,
 * the instance that AdvUnits labels with the project's units.
 */
package tec.uom.se.format;

import java.io.IOException;
import java.text.ParsePosition;
import java.util.Locale;

import javax.measure.Quantity;
import javax.measure.Unit;
import javax.measure.format.ParserException;

public class LocalizedUnitFormat extends SimpleUnitFormat {

  private final Locale locale;

  private final SimpleUnitFormat delegate = SimpleUnitFormat.getInstance();

  public LocalizedUnitFormat(final Locale locale) {
    this.locale = locale;
  }

  /** The locale this format was made for. */
  public Locale getLocale() {
    return locale;
  }

  @Override
  public Appendable format(final Unit<?> unit, final Appendable appendable) throws IOException {
    return delegate.format(unit, appendable);
  }

  @Override
  public Unit<? extends Quantity> parseProductUnit(final CharSequence csq, final ParsePosition pos) throws ParserException {
    return delegate.parseProductUnit(csq, pos);
  }

  @Override
  public Unit<? extends Quantity> parseSingleUnit(final CharSequence csq, final ParsePosition pos) throws ParserException {
    return delegate.parseSingleUnit(csq, pos);
  }

  @Override
  public void label(final Unit<?> unit, final String label) {
    delegate.label(unit, label);
  }

  @Override
  public void alias(final Unit<?> unit, final String alias) {
    delegate.alias(unit, alias);
  }

  @Override
  public boolean isValidIdentifier(final String name) {
    return delegate.isValidIdentifier(name);
  }

  @Override
  public Unit<?> parse(final CharSequence csq) throws ParserException {
    return delegate.parse(csq);
  }

  @Override
  protected SymbolMap getSymbols() {
    return delegate.getSymbols();
  }

  @Override
  protected Unit<?> parse(final CharSequence csq, final ParsePosition cursor) throws IllegalArgumentException {
    return delegate.parse(csq, cursor);
  }

  @Override
  protected Unit<?> parse(final CharSequence csq, final int index) throws IllegalArgumentException {
    return delegate.parse(csq, index);
  }
}
