/*
 * Produces a readable text dump of an ASN.1 object tree instead of a binary encoding. Each
 * override writes UTF-8 text such as "Name = value" to the stream and returns the number of bytes
 * it wrote, so the byte counts add up through the base Encoder's recursion. Sequences and choices
 * write their type name and "{ ... }" themselves, and hand fields and the chosen alternative back
 * to the base class, which dispatches to the other overrides. Most primitive overrides write
 * nothing and return 0 when no prepared metadata is attached, and object identifiers are never
 * written.
 */
package com.bridetra.metering.izar.com.lib.ti2.asn1.io;

import com.bridetra.metering.izar.module.common.api.v1r0.hexstring.HexString;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Collection;

import org.bn.coders.CoderUtils;
import org.bn.coders.ElementInfo;
import org.bn.coders.Encoder;
import org.bn.metadata.ASN1ElementMetadata;
import org.bn.metadata.ASN1SequenceOfMetadata;
import org.bn.types.BitString;

import thirdparty.org.apache.commons.lang3.BooleanUtils;

/**
 * Overridden ASN.1 encoder class which writes a string representation of the sent ASN.1 data structure to the passed
 * output stream.
 *
 * @param <T> type of the encoded object
 */
public final class DebugEncoder<T> extends Encoder<T> {
    /**
     * Writes a header, then each field with ", " between them, then a closing " } ". The return
     * value is the sum of every byte written, e.g. a type named "Cfg" adds 8 bytes for "Cfg = { "
     * and 3 bytes for " } ".
     */
    @Override
    public int encodeSequence(Object sequenceObj, OutputStream os, ElementInfo sequenceElemInfo) throws Exception {
        int result = 0;
        // get ASN1 element info for sequence type
        ASN1ElementMetadata typeInfo = sequenceElemInfo.getPreparedASN1ElementInfo();

        // write out type name if known
        String start;
        // Without prepared metadata only the opening brace is written, so the output still pairs
        // with the closing brace.
        if (typeInfo == null) {
            start = "{ ";
        } else {
            start = typeInfo.getName() + " = { ";
        }

        // Bytes are counted after UTF-8 encoding, not by string length, so names with non-ASCII
        // characters still give the correct count.
        byte[] start_bytes = start.getBytes(StandardCharsets.UTF_8);
        os.write(start_bytes);
        result += start_bytes.length;

        // get fields for further analysis
        Field[] fields = sequenceElemInfo.getFields(sequenceObj.getClass());
        for (int i = 0; i < fields.length; i++) {
            // The separator goes before every field except the first, so no trailing comma
            // appears, and its two bytes are added to the result.
            if (i > 0) {
                byte[] b = ", ".getBytes(StandardCharsets.UTF_8);
                os.write(b);
                result += b.length;
            }
            Field field = fields[i];
            // The base class writes the field's content, which comes back into this class's
            // overrides, and returns the bytes it wrote.
            result += encodeSequenceField(sequenceObj, i, field, os, sequenceElemInfo);
        }

        // write closing bracket of sequence/field type
        String end = " } ";
        byte[] end_bytes = end.getBytes(StandardCharsets.UTF_8);
        os.write(end_bytes);
        result += end_bytes.length;

        return result;
    }

    /**
     * Follows the same bracket and byte-count pattern as encodeSequence.
     */
    @Override
    public int encodeChoice(Object choiceObject, OutputStream os, ElementInfo elementInfo) throws Exception {
        int result = 0;
        // get ASN1 element info for choice type
        ASN1ElementMetadata typeInfo = elementInfo.getPreparedASN1ElementInfo();

        // write out type name if known
        String start;
        if (typeInfo == null) {
            start = "{ ";
        } else {
            start = typeInfo.getName() + " = { ";
        }

        byte[] start_bytes = start.getBytes(StandardCharsets.UTF_8);
        os.write(start_bytes);
        result += start_bytes.length;

        // The base class picks the selected alternative and encodes it through the overrides, so
        // it appears nested inside this choice's braces.
        result += super.encodeChoice(choiceObject, os, elementInfo);

        // write closing bracket of choice type
        String end = " } ";
        byte[] end_bytes = end.getBytes(StandardCharsets.UTF_8);
        os.write(end_bytes);
        result += end_bytes.length;

        return result;
    }

    @Override
    public int encodeEnumItem(Object object, Class enumObject, OutputStream os, ElementInfo elementInfo)
            throws Exception {
        int result = 0;

        // get ASN1 element info for enum type
        ASN1ElementMetadata typeInfo = elementInfo.getPreparedASN1ElementInfo();

        // Prints the enum item's string form only when metadata is known. Otherwise nothing is
        // written and 0 is returned.
        if (typeInfo != null) {
            String str = typeInfo.getName() + " = " + object;
            byte[] str_bytes = str.getBytes(StandardCharsets.UTF_8);

            os.write(str_bytes);
            result = str_bytes.length;
        }

        return result;
    }

    @Override
    public int encodeBoolean(Object object, OutputStream os, ElementInfo elementInfo) throws Exception {
        int result = 0;

        // get ASN1 element info for boolean type
        ASN1ElementMetadata typeInfo = elementInfo.getPreparedASN1ElementInfo();

        if (typeInfo != null) {
            // The cast means the value must be a Boolean. Prints the words "true" or "false".
            String str = typeInfo.getName() + " = " + BooleanUtils.toStringTrueFalse((Boolean) object);
            byte[] str_bytes = str.getBytes(StandardCharsets.UTF_8);

            os.write(str_bytes);
            result = str_bytes.length;
        }

        return result;
    }

    /**
     * The ANY value must already be a byte array and is copied to the stream as raw bytes, not as
     * text. Constraints are checked only after the write, so the stream already holds the bytes if
     * the check throws.
     */
    @Override
    public int encodeAny(Object object, OutputStream os, ElementInfo elementInfo) throws Exception {
        byte[] constantData = (byte[]) object;
        os.write(constantData);
        int size = constantData.length;
        CoderUtils.checkConstraints(size, elementInfo);
        return size;
    }

    /**
     * Method responsible for encoding integer values.
     * Override this method to change integer values encoding.
     *
     * @param value input value
     * @param os to which data is marshalled
     * @return number of bytes marshalled to output stream
     * @throws IOException if there are problems with appropriate streams
     */
    public int encodeIntegerValue(long value, OutputStream os) throws IOException {
        // Writes plain decimal text, e.g. -42 gives the three bytes "-42".
        String valueStr = Long.toString(value);
        byte[] int_bytes = valueStr.getBytes(StandardCharsets.UTF_8);

        // encodeIntegerValue encoding value
        os.write(int_bytes);

        return int_bytes.length;
    }

    @Override
    public int encodeInteger(Object integerValue, OutputStream os, ElementInfo elementInfo) throws Exception {
        ASN1ElementMetadata typeInfo = elementInfo.getPreparedASN1ElementInfo();
        String str;
        if (typeInfo == null) {
            str = "{";
        } else {
            // Formats the boxed value with String.valueOf, not with encodeIntegerValue.
            str = typeInfo.getName() + " = " + String.valueOf(integerValue);
        }
        byte[] bytes = str.getBytes(StandardCharsets.UTF_8);
        os.write(bytes);

        return bytes.length;
    }

    @Override
    public int encodeReal(Object object, OutputStream os, ElementInfo elementInfo) throws Exception {
        int result = 0;

        // get ASN1 element info for real type
        ASN1ElementMetadata typeInfo = elementInfo.getPreparedASN1ElementInfo();

        if (typeInfo != null) {
            // The value's String.valueOf form is written unchanged, without rounding.
            String str = typeInfo.getName() + " = " + String.valueOf(object);
            byte[] str_bytes = str.getBytes(StandardCharsets.UTF_8);

            os.write(str_bytes);
            result = str_bytes.length;
        }

        return result;
    }

    @Override
    public int encodeOctetString(Object object, OutputStream os, ElementInfo elementInfo) throws Exception {
        int result = 0;

        // get ASN1 element info for octet string
        ASN1ElementMetadata typeInfo = elementInfo.getPreparedASN1ElementInfo();
        if (typeInfo != null) {
            byte[] bytes = (byte[]) object;
            // The object must be a byte array. Its hex text from HexString follows a literal "0x".
            String str = typeInfo.getName() + " = 0x" + HexString.getString(bytes);
            byte[] str_bytes = str.getBytes(StandardCharsets.UTF_8);

            os.write(str_bytes);
            result = str_bytes.length;
        }

        return result;
    }

    @Override
    public int encodeBitString(Object object, OutputStream os, ElementInfo elementInfo) throws Exception {
        int result = 0;

        // get ASN1 element info for bit string
        ASN1ElementMetadata typeInfo = elementInfo.getPreparedASN1ElementInfo();
        if (typeInfo != null) {
            // Only the bytes returned by getValue are printed. The BitString itself is not shown.
            byte[] value = ((BitString) object).getValue();
            String str = typeInfo.getName() + " = 0x" + HexString.getString(value);
            byte[] str_bytes = str.getBytes(StandardCharsets.UTF_8);


            os.write(str_bytes);
            result = str_bytes.length;
        }

        return result;
    }

    @Override
    public int encodeString(final Object stringValue, OutputStream os, ElementInfo elementInfo) throws Exception {
        // encode encoding/content type
        ASN1ElementMetadata typeInfo = elementInfo.getPreparedASN1ElementInfo();
        if (typeInfo != null) {
            // The value goes into the text through string concatenation, so a null value prints as
            // "null".
            String str = typeInfo.getName() + " = " + stringValue;
            byte[] str_bytes = str.getBytes(StandardCharsets.UTF_8);

            os.write(str_bytes);
            return str_bytes.length;
        }

        return 0;
    }

    @Override
    public int encodeSequenceOf(Object sequenceObject, OutputStream os, ElementInfo elementInfo) throws Exception {
        int result = 0;

        // write out sequence items in reversed direction
        Object[] array = ((Collection) sequenceObject).toArray();
        int sizeSum = 0;
        for (int i = 0; i < array.length; i++) {
            Object obj = array[array.length - 1 - i];

            // Each item gets a new ElementInfo that holds its runtime class and its parent's
            // annotated class.
            ElementInfo sequenceItemElementInfo = new ElementInfo();
            sequenceItemElementInfo.setAnnotatedClass(obj.getClass());
            sequenceItemElementInfo.setParentAnnotated(elementInfo.getAnnotatedClass());
            // When the list has prepared metadata, the item metadata is taken from it so that
            // nested items can print their type names.
            if (elementInfo.hasPreparedInfo()) {
                ASN1SequenceOfMetadata seqMeta =
                        (ASN1SequenceOfMetadata) elementInfo.getPreparedInfo().getTypeMetadata();
                sequenceItemElementInfo.setPreparedInfo(seqMeta.getItemClassMetadata());
            }
            // Each item's byte count is added to sizeSum, which becomes the method's result.
            sizeSum += encodeClassType(obj, os, sequenceItemElementInfo);
        }
        result += sizeSum;

        // The item count, not the byte count, is checked against the list's constraints, after all
        // items are written.
        CoderUtils.checkConstraints(array.length, elementInfo);
        return result;
    }

    @Override
    public int encodeNull(Object object, OutputStream os, ElementInfo elementInfo) throws Exception {
        int result = 0;

        // get ASN1 element info for null
        ASN1ElementMetadata typeInfo = elementInfo.getPreparedASN1ElementInfo();
        if (typeInfo != null) {
            // A null value is shown by the literal word NULL after its type name.
            String str = typeInfo.getName() + " = NULL";
            byte[] str_bytes = str.getBytes(StandardCharsets.UTF_8);

            os.write(str_bytes);
            result = str_bytes.length;
        }

        return result;
    }

    /**
     * Object identifiers add nothing to the dump and count as zero bytes.
     */
    @Override
    public int encodeObjectIdentifier(Object object, OutputStream os, ElementInfo elementInfo) {
        // object identifiers are not written
        return 0;
    }
}
