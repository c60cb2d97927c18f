/*
 * Mutable holder pairing a cell reference with its data type and value; all three start null and
 * are filled only through the setters.
 */
package io.table.impl.xlsx.utils.pojo;

/**
 * 表示单元格的值
 *
 */
public final class Value {

    private String cell;
    private EnumDataType dataType;
    /**
     * Held as Object, so its runtime type is not fixed by this class.
     */
    private Object val;

    public Value() {
    }

    public EnumDataType getDataType() {
        return dataType;
    }

    public Object getVal() {
        return val;
    }

    public String getCell() {
        return cell;
    }

    public void setDataType(EnumDataType dataType) {
        this.dataType = dataType;
    }

    public void setVal(Object val) {
        this.val = val;
    }

    public void setCell(String cell) {
        this.cell = cell;
    }
}
