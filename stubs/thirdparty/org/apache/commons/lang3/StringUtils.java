/*
 * Stand-in for thirdparty.org.apache.commons.lang3.StringUtils, the patched StringUtils of a relocated
 * commons-lang3 that the code imports. The served commons-lang3 has no dateTimeNumberZeroPadding, so
 * this class offers it together with every other StringUtils member that the code (and the relocated
 * lang3 classes themselves) call, each handing on to org.apache.commons.lang3.StringUtils of the served
 * commons-lang3 3.17.0, which must be on the class path. The relocated jar must leave its own
 * thirdparty/org/apache/commons/lang3/StringUtils.class out, so that this class takes its place.
 */
package thirdparty.org.apache.commons.lang3;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.function.Supplier;

@SuppressWarnings({"deprecation", "unchecked"})
public final class StringUtils {

    public static final String EMPTY = org.apache.commons.lang3.StringUtils.EMPTY;

    private StringUtils() {
    }

    /**
     * A date or time field (hour, minute, day, month) as text of at least two digits: 7 gives "07",
     * 12 gives "12".
     */
    public static String dateTimeNumberZeroPadding(final int value) {
        return org.apache.commons.lang3.StringUtils.leftPad(Integer.toString(value), 2, '0');
    }

    public static String capitalize(final String str) {
        return org.apache.commons.lang3.StringUtils.capitalize(str);
    }

    public static int compare(final String str1, final String str2) {
        return org.apache.commons.lang3.StringUtils.compare(str1, str2);
    }

    public static int compare(final String str1, final String str2, final boolean nullIsLess) {
        return org.apache.commons.lang3.StringUtils.compare(str1, str2, nullIsLess);
    }

    public static int compareIgnoreCase(final String str1, final String str2) {
        return org.apache.commons.lang3.StringUtils.compareIgnoreCase(str1, str2);
    }

    public static int compareIgnoreCase(final String str1, final String str2, final boolean nullIsLess) {
        return org.apache.commons.lang3.StringUtils.compareIgnoreCase(str1, str2, nullIsLess);
    }

    public static boolean contains(final CharSequence seq, final CharSequence searchSeq) {
        return org.apache.commons.lang3.StringUtils.contains(seq, searchSeq);
    }

    public static boolean contains(final CharSequence seq, final int searchChar) {
        return org.apache.commons.lang3.StringUtils.contains(seq, searchChar);
    }

    public static boolean containsAny(final CharSequence seq, final char... searchChars) {
        return org.apache.commons.lang3.StringUtils.containsAny(seq, searchChars);
    }

    public static boolean containsAny(final CharSequence seq, final CharSequence searchChars) {
        return org.apache.commons.lang3.StringUtils.containsAny(seq, searchChars);
    }

    public static boolean containsAny(final CharSequence seq, final CharSequence... searchCharSequences) {
        return org.apache.commons.lang3.StringUtils.containsAny(seq, searchCharSequences);
    }

    public static boolean containsIgnoreCase(final CharSequence seq, final CharSequence searchSeq) {
        return org.apache.commons.lang3.StringUtils.containsIgnoreCase(seq, searchSeq);
    }

    public static boolean containsNone(final CharSequence seq, final char... searchChars) {
        return org.apache.commons.lang3.StringUtils.containsNone(seq, searchChars);
    }

    public static boolean containsNone(final CharSequence seq, final String invalidChars) {
        return org.apache.commons.lang3.StringUtils.containsNone(seq, invalidChars);
    }

    public static int countMatches(final CharSequence seq, final char ch) {
        return org.apache.commons.lang3.StringUtils.countMatches(seq, ch);
    }

    public static int countMatches(final CharSequence seq, final CharSequence sub) {
        return org.apache.commons.lang3.StringUtils.countMatches(seq, sub);
    }

    public static <T extends CharSequence> T defaultIfBlank(final T str, final T defaultStr) {
        return org.apache.commons.lang3.StringUtils.<T>defaultIfBlank(str, defaultStr);
    }

    public static <T extends CharSequence> T defaultIfEmpty(final T str, final T defaultStr) {
        return org.apache.commons.lang3.StringUtils.<T>defaultIfEmpty(str, defaultStr);
    }

    public static String defaultString(final String str) {
        return org.apache.commons.lang3.StringUtils.defaultString(str);
    }

    public static String defaultString(final String str, final String nullDefault) {
        return org.apache.commons.lang3.StringUtils.defaultString(str, nullDefault);
    }

    public static String deleteWhitespace(final String str) {
        return org.apache.commons.lang3.StringUtils.deleteWhitespace(str);
    }

    public static boolean endsWith(final CharSequence seq, final CharSequence searchSeq) {
        return org.apache.commons.lang3.StringUtils.endsWith(seq, searchSeq);
    }

    public static boolean endsWithAny(final CharSequence seq, final CharSequence... searchStrings) {
        return org.apache.commons.lang3.StringUtils.endsWithAny(seq, searchStrings);
    }

    public static boolean endsWithIgnoreCase(final CharSequence seq, final CharSequence searchSeq) {
        return org.apache.commons.lang3.StringUtils.endsWithIgnoreCase(seq, searchSeq);
    }

    public static boolean equals(final CharSequence cs1, final CharSequence cs2) {
        return org.apache.commons.lang3.StringUtils.equals(cs1, cs2);
    }

    public static boolean equalsAny(final CharSequence seq, final CharSequence... searchStrings) {
        return org.apache.commons.lang3.StringUtils.equalsAny(seq, searchStrings);
    }

    public static boolean equalsAnyIgnoreCase(final CharSequence seq, final CharSequence... searchStrings) {
        return org.apache.commons.lang3.StringUtils.equalsAnyIgnoreCase(seq, searchStrings);
    }

    public static boolean equalsIgnoreCase(final CharSequence cs1, final CharSequence cs2) {
        return org.apache.commons.lang3.StringUtils.equalsIgnoreCase(cs1, cs2);
    }

    public static <T extends CharSequence> T getIfEmpty(final T str, final Supplier<T> defaultSupplier) {
        return org.apache.commons.lang3.StringUtils.<T>getIfEmpty(str, defaultSupplier);
    }

    public static int indexOf(final CharSequence seq, final CharSequence searchSeq) {
        return org.apache.commons.lang3.StringUtils.indexOf(seq, searchSeq);
    }

    public static int indexOf(final CharSequence seq, final CharSequence searchSeq, final int startPos) {
        return org.apache.commons.lang3.StringUtils.indexOf(seq, searchSeq, startPos);
    }

    public static int indexOf(final CharSequence seq, final int searchChar) {
        return org.apache.commons.lang3.StringUtils.indexOf(seq, searchChar);
    }

    public static int indexOf(final CharSequence seq, final int searchChar, final int startPos) {
        return org.apache.commons.lang3.StringUtils.indexOf(seq, searchChar, startPos);
    }

    public static boolean isAllBlank(final CharSequence... css) {
        return org.apache.commons.lang3.StringUtils.isAllBlank(css);
    }

    public static boolean isAllEmpty(final CharSequence... css) {
        return org.apache.commons.lang3.StringUtils.isAllEmpty(css);
    }

    public static boolean isAllLowerCase(final CharSequence seq) {
        return org.apache.commons.lang3.StringUtils.isAllLowerCase(seq);
    }

    public static boolean isAllUpperCase(final CharSequence seq) {
        return org.apache.commons.lang3.StringUtils.isAllUpperCase(seq);
    }

    public static boolean isAnyBlank(final CharSequence... css) {
        return org.apache.commons.lang3.StringUtils.isAnyBlank(css);
    }

    public static boolean isBlank(final CharSequence seq) {
        return org.apache.commons.lang3.StringUtils.isBlank(seq);
    }

    public static boolean isEmpty(final CharSequence seq) {
        return org.apache.commons.lang3.StringUtils.isEmpty(seq);
    }

    public static boolean isNoneBlank(final CharSequence... css) {
        return org.apache.commons.lang3.StringUtils.isNoneBlank(css);
    }

    public static boolean isNoneEmpty(final CharSequence... css) {
        return org.apache.commons.lang3.StringUtils.isNoneEmpty(css);
    }

    public static boolean isNotBlank(final CharSequence seq) {
        return org.apache.commons.lang3.StringUtils.isNotBlank(seq);
    }

    public static boolean isNotEmpty(final CharSequence seq) {
        return org.apache.commons.lang3.StringUtils.isNotEmpty(seq);
    }

    public static boolean isNumeric(final CharSequence seq) {
        return org.apache.commons.lang3.StringUtils.isNumeric(seq);
    }

    public static String join(final boolean[] array, final char separator) {
        return org.apache.commons.lang3.StringUtils.join(array, separator);
    }

    public static String join(final boolean[] array, final char separator, final int startIndex, final int endIndex) {
        return org.apache.commons.lang3.StringUtils.join(array, separator, startIndex, endIndex);
    }

    public static String join(final byte[] array, final char separator) {
        return org.apache.commons.lang3.StringUtils.join(array, separator);
    }

    public static String join(final byte[] array, final char separator, final int startIndex, final int endIndex) {
        return org.apache.commons.lang3.StringUtils.join(array, separator, startIndex, endIndex);
    }

    public static String join(final char[] array, final char separator) {
        return org.apache.commons.lang3.StringUtils.join(array, separator);
    }

    public static String join(final char[] array, final char separator, final int startIndex, final int endIndex) {
        return org.apache.commons.lang3.StringUtils.join(array, separator, startIndex, endIndex);
    }

    public static String join(final double[] array, final char separator) {
        return org.apache.commons.lang3.StringUtils.join(array, separator);
    }

    public static String join(final double[] array, final char separator, final int startIndex, final int endIndex) {
        return org.apache.commons.lang3.StringUtils.join(array, separator, startIndex, endIndex);
    }

    public static String join(final float[] array, final char separator) {
        return org.apache.commons.lang3.StringUtils.join(array, separator);
    }

    public static String join(final float[] array, final char separator, final int startIndex, final int endIndex) {
        return org.apache.commons.lang3.StringUtils.join(array, separator, startIndex, endIndex);
    }

    public static String join(final int[] array, final char separator) {
        return org.apache.commons.lang3.StringUtils.join(array, separator);
    }

    public static String join(final int[] array, final char separator, final int startIndex, final int endIndex) {
        return org.apache.commons.lang3.StringUtils.join(array, separator, startIndex, endIndex);
    }

    public static String join(final Iterable<?> iterable, final char separator) {
        return org.apache.commons.lang3.StringUtils.join(iterable, separator);
    }

    public static String join(final Iterable<?> iterable, final String separator) {
        return org.apache.commons.lang3.StringUtils.join(iterable, separator);
    }

    public static String join(final Iterator<?> iterator, final char separator) {
        return org.apache.commons.lang3.StringUtils.join(iterator, separator);
    }

    public static String join(final Iterator<?> iterator, final String separator) {
        return org.apache.commons.lang3.StringUtils.join(iterator, separator);
    }

    public static String join(final List<?> list, final char separator, final int startIndex, final int endIndex) {
        return org.apache.commons.lang3.StringUtils.join(list, separator, startIndex, endIndex);
    }

    public static String join(final List<?> list, final String separator, final int startIndex, final int endIndex) {
        return org.apache.commons.lang3.StringUtils.join(list, separator, startIndex, endIndex);
    }

    public static String join(final long[] array, final char separator) {
        return org.apache.commons.lang3.StringUtils.join(array, separator);
    }

    public static String join(final long[] array, final char separator, final int startIndex, final int endIndex) {
        return org.apache.commons.lang3.StringUtils.join(array, separator, startIndex, endIndex);
    }

    public static String join(final Object[] array, final char separator) {
        return org.apache.commons.lang3.StringUtils.join(array, separator);
    }

    public static String join(final Object[] array, final char separator, final int startIndex, final int endIndex) {
        return org.apache.commons.lang3.StringUtils.join(array, separator, startIndex, endIndex);
    }

    public static String join(final Object[] array, final String separator) {
        return org.apache.commons.lang3.StringUtils.join(array, separator);
    }

    public static String join(final Object[] array, final String separator, final int startIndex, final int endIndex) {
        return org.apache.commons.lang3.StringUtils.join(array, separator, startIndex, endIndex);
    }

    public static String join(final short[] array, final char separator) {
        return org.apache.commons.lang3.StringUtils.join(array, separator);
    }

    public static String join(final short[] array, final char separator, final int startIndex, final int endIndex) {
        return org.apache.commons.lang3.StringUtils.join(array, separator, startIndex, endIndex);
    }

    public static <T> String join(final T... elements) {
        return org.apache.commons.lang3.StringUtils.<T>join(elements);
    }

    public static int lastIndexOf(final CharSequence seq, final CharSequence searchSeq) {
        return org.apache.commons.lang3.StringUtils.lastIndexOf(seq, searchSeq);
    }

    public static int lastIndexOf(final CharSequence seq, final CharSequence searchSeq, final int startPos) {
        return org.apache.commons.lang3.StringUtils.lastIndexOf(seq, searchSeq, startPos);
    }

    public static int lastIndexOf(final CharSequence seq, final int searchChar) {
        return org.apache.commons.lang3.StringUtils.lastIndexOf(seq, searchChar);
    }

    public static int lastIndexOf(final CharSequence seq, final int searchChar, final int startPos) {
        return org.apache.commons.lang3.StringUtils.lastIndexOf(seq, searchChar, startPos);
    }

    public static String leftPad(final String str, final int size) {
        return org.apache.commons.lang3.StringUtils.leftPad(str, size);
    }

    public static String leftPad(final String str, final int size, final char padChar) {
        return org.apache.commons.lang3.StringUtils.leftPad(str, size, padChar);
    }

    public static String leftPad(final String str, final int size, final String padStr) {
        return org.apache.commons.lang3.StringUtils.leftPad(str, size, padStr);
    }

    public static int length(final CharSequence seq) {
        return org.apache.commons.lang3.StringUtils.length(seq);
    }

    public static String lowerCase(final String str) {
        return org.apache.commons.lang3.StringUtils.lowerCase(str);
    }

    public static String lowerCase(final String str, final Locale locale) {
        return org.apache.commons.lang3.StringUtils.lowerCase(str, locale);
    }

    public static String remove(final String str, final char remove) {
        return org.apache.commons.lang3.StringUtils.remove(str, remove);
    }

    public static String remove(final String str, final String remove) {
        return org.apache.commons.lang3.StringUtils.remove(str, remove);
    }

    public static String removeAll(final String text, final String regex) {
        return org.apache.commons.lang3.StringUtils.removeAll(text, regex);
    }

    public static String removeEnd(final String str, final String remove) {
        return org.apache.commons.lang3.StringUtils.removeEnd(str, remove);
    }

    public static String removeFirst(final String text, final String regex) {
        return org.apache.commons.lang3.StringUtils.removeFirst(text, regex);
    }

    public static String removeStart(final String str, final char remove) {
        return org.apache.commons.lang3.StringUtils.removeStart(str, remove);
    }

    public static String removeStart(final String str, final String remove) {
        return org.apache.commons.lang3.StringUtils.removeStart(str, remove);
    }

    public static String repeat(final char ch, final int repeat) {
        return org.apache.commons.lang3.StringUtils.repeat(ch, repeat);
    }

    public static String repeat(final String str, final int repeat) {
        return org.apache.commons.lang3.StringUtils.repeat(str, repeat);
    }

    public static String repeat(final String str, final String separator, final int repeat) {
        return org.apache.commons.lang3.StringUtils.repeat(str, separator, repeat);
    }

    public static String replace(final String text, final String searchString, final String replacement) {
        return org.apache.commons.lang3.StringUtils.replace(text, searchString, replacement);
    }

    public static String replace(final String text, final String searchString, final String replacement, final int max) {
        return org.apache.commons.lang3.StringUtils.replace(text, searchString, replacement, max);
    }

    public static String replaceAll(final String text, final String regex, final String replacement) {
        return org.apache.commons.lang3.StringUtils.replaceAll(text, regex, replacement);
    }

    public static String replaceChars(final String str, final char searchChar, final char replaceChar) {
        return org.apache.commons.lang3.StringUtils.replaceChars(str, searchChar, replaceChar);
    }

    public static String replaceChars(final String str, final String searchChars, final String replaceChars) {
        return org.apache.commons.lang3.StringUtils.replaceChars(str, searchChars, replaceChars);
    }

    public static String replaceIgnoreCase(final String text, final String searchString, final String replacement) {
        return org.apache.commons.lang3.StringUtils.replaceIgnoreCase(text, searchString, replacement);
    }

    public static String replaceIgnoreCase(final String text, final String searchString, final String replacement, final int max) {
        return org.apache.commons.lang3.StringUtils.replaceIgnoreCase(text, searchString, replacement, max);
    }

    public static String replaceOnce(final String text, final String searchString, final String replacement) {
        return org.apache.commons.lang3.StringUtils.replaceOnce(text, searchString, replacement);
    }

    public static String replacePattern(final String source, final String regex, final String replacement) {
        return org.apache.commons.lang3.StringUtils.replacePattern(source, regex, replacement);
    }

    public static String rightPad(final String str, final int size) {
        return org.apache.commons.lang3.StringUtils.rightPad(str, size);
    }

    public static String rightPad(final String str, final int size, final char padChar) {
        return org.apache.commons.lang3.StringUtils.rightPad(str, size, padChar);
    }

    public static String rightPad(final String str, final int size, final String padStr) {
        return org.apache.commons.lang3.StringUtils.rightPad(str, size, padStr);
    }

    public static String[] split(final String str) {
        return org.apache.commons.lang3.StringUtils.split(str);
    }

    public static String[] split(final String str, final char separatorChar) {
        return org.apache.commons.lang3.StringUtils.split(str, separatorChar);
    }

    public static String[] split(final String str, final String separatorChars) {
        return org.apache.commons.lang3.StringUtils.split(str, separatorChars);
    }

    public static String[] split(final String str, final String separatorChars, final int max) {
        return org.apache.commons.lang3.StringUtils.split(str, separatorChars, max);
    }

    public static String[] splitByWholeSeparator(final String str, final String separator) {
        return org.apache.commons.lang3.StringUtils.splitByWholeSeparator(str, separator);
    }

    public static String[] splitByWholeSeparator(final String str, final String separator, final int max) {
        return org.apache.commons.lang3.StringUtils.splitByWholeSeparator(str, separator, max);
    }

    public static String[] splitByWholeSeparatorPreserveAllTokens(final String str, final String separator) {
        return org.apache.commons.lang3.StringUtils.splitByWholeSeparatorPreserveAllTokens(str, separator);
    }

    public static String[] splitByWholeSeparatorPreserveAllTokens(final String str, final String separator, final int max) {
        return org.apache.commons.lang3.StringUtils.splitByWholeSeparatorPreserveAllTokens(str, separator, max);
    }

    public static String[] splitPreserveAllTokens(final String str) {
        return org.apache.commons.lang3.StringUtils.splitPreserveAllTokens(str);
    }

    public static String[] splitPreserveAllTokens(final String str, final char separatorChar) {
        return org.apache.commons.lang3.StringUtils.splitPreserveAllTokens(str, separatorChar);
    }

    public static String[] splitPreserveAllTokens(final String str, final String separatorChars) {
        return org.apache.commons.lang3.StringUtils.splitPreserveAllTokens(str, separatorChars);
    }

    public static String[] splitPreserveAllTokens(final String str, final String separatorChars, final int max) {
        return org.apache.commons.lang3.StringUtils.splitPreserveAllTokens(str, separatorChars, max);
    }

    public static boolean startsWith(final CharSequence seq, final CharSequence searchSeq) {
        return org.apache.commons.lang3.StringUtils.startsWith(seq, searchSeq);
    }

    public static boolean startsWithAny(final CharSequence seq, final CharSequence... searchStrings) {
        return org.apache.commons.lang3.StringUtils.startsWithAny(seq, searchStrings);
    }

    public static boolean startsWithIgnoreCase(final CharSequence seq, final CharSequence searchSeq) {
        return org.apache.commons.lang3.StringUtils.startsWithIgnoreCase(seq, searchSeq);
    }

    public static String strip(final String str) {
        return org.apache.commons.lang3.StringUtils.strip(str);
    }

    public static String strip(final String str, final String stripChars) {
        return org.apache.commons.lang3.StringUtils.strip(str, stripChars);
    }

    public static String stripEnd(final String str, final String stripChars) {
        return org.apache.commons.lang3.StringUtils.stripEnd(str, stripChars);
    }

    public static String stripToEmpty(final String str) {
        return org.apache.commons.lang3.StringUtils.stripToEmpty(str);
    }

    public static String substring(final String str, final int start) {
        return org.apache.commons.lang3.StringUtils.substring(str, start);
    }

    public static String substring(final String str, final int start, final int end) {
        return org.apache.commons.lang3.StringUtils.substring(str, start, end);
    }

    public static String substringAfter(final String str, final int separator) {
        return org.apache.commons.lang3.StringUtils.substringAfter(str, separator);
    }

    public static String substringAfter(final String str, final String separator) {
        return org.apache.commons.lang3.StringUtils.substringAfter(str, separator);
    }

    public static String substringAfterLast(final String str, final int separator) {
        return org.apache.commons.lang3.StringUtils.substringAfterLast(str, separator);
    }

    public static String substringAfterLast(final String str, final String separator) {
        return org.apache.commons.lang3.StringUtils.substringAfterLast(str, separator);
    }

    public static String substringBefore(final String str, final int separator) {
        return org.apache.commons.lang3.StringUtils.substringBefore(str, separator);
    }

    public static String substringBefore(final String str, final String separator) {
        return org.apache.commons.lang3.StringUtils.substringBefore(str, separator);
    }

    public static String substringBeforeLast(final String str, final String separator) {
        return org.apache.commons.lang3.StringUtils.substringBeforeLast(str, separator);
    }

    public static String substringBetween(final String str, final String tag) {
        return org.apache.commons.lang3.StringUtils.substringBetween(str, tag);
    }

    public static String substringBetween(final String str, final String open, final String close) {
        return org.apache.commons.lang3.StringUtils.substringBetween(str, open, close);
    }

    public static String trim(final String str) {
        return org.apache.commons.lang3.StringUtils.trim(str);
    }

    public static String trimToEmpty(final String str) {
        return org.apache.commons.lang3.StringUtils.trimToEmpty(str);
    }

    public static String trimToNull(final String str) {
        return org.apache.commons.lang3.StringUtils.trimToNull(str);
    }
}
