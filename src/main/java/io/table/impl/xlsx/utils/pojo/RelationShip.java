/*
 * Immutable record of one workbook relationship: an id, a type and a target, all set once in the
 * constructor and only read through the getters afterwards.
 */
package io.table.impl.xlsx.utils.pojo;

/**
 * xlsx ralationship对象，值取自xl/_rels/workbook.xml.rels文件
 *
 */
public class RelationShip {

    //关联id
    private final String rId;
    //类型
    private final String type;
    //访问信息
    private final String target;

    public RelationShip(String rId, String type, String target) {
        this.rId = rId;
        this.type = type;
        this.target = target;
    }

    public String getrId() {
        return rId;
    }

    public String getType() {
        return type;
    }

    public String getTarget() {
        return target;
    }
}
