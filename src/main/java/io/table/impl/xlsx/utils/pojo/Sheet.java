/*
 * Immutable record of one sheet's rId, sheetId and name, set once in the constructor and only read
 * afterwards.
 */
package io.table.impl.xlsx.utils.pojo;

/**
 * xlsx sheet对象
 *
 */
public class Sheet {

    //rid
    private final String rId;
    //文档唯一标识
    private final String sheetId;
    //名称
    private final String name;

    /**
     * Takes name before sheetId, unlike the field order, so callers must pass the name second.
     */
    public Sheet(String rId, String name, String sheetId) {
        this.rId = rId;
        this.sheetId = sheetId;
        this.name = name;
    }

    public String getrId() {
        return rId;
    }

    public String getSheetId() {
        return sheetId;
    }

    public String getName() {
        return name;
    }
}
