package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * No attributes. All seven children are optional and are written in the listed order. Any getter
 * may return null after a read, so the result of each one needs a null check.
 */
@Root(name = "DmGwCfgResult_Key")
@Order(attributes = {}, elements = {"supportedEnc", "list", "reset", "update", "delete", "propagateUpdate",
        "propagateDelete"})
@Namespace(reference = "http://www.bridetra-metering.com/")
public class DmGwCfgResultKey {

    // The first five children use DmGwCfgResultKey types.
    @Element(name = "supportedEnc", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgResultKeyGetEncMethods supportedEnc;
    @Element(name = "list", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgResultKeyGetKeyList list;
    @Element(name = "reset", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgResultKeyResetKeyList reset;
    @Element(name = "update", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgResultKeyUpsertKeyList update;
    @Element(name = "delete", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgResultKeyRemoveFromKeyList delete;
    // propagateUpdate and propagateDelete are typed with the DmGwCfgActionKey classes, unlike the
    // other children. A change to one family of types does not carry over to the other.
    @Element(name = "propagateUpdate", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgActionKeyUpsertKeyList propagateUpdate;
    @Element(name = "propagateDelete", required = false)
    @Namespace(reference = "http://www.bridetra-metering.com/")
    private DmGwCfgActionKeyRemoveFromKeyList propagateDelete;

    /**
     * Gets the value of the supportedEnc property.
     *
     * @return possible object is
     * {@link DmGwCfgResultKeyGetEncMethods }
     */
    public DmGwCfgResultKeyGetEncMethods getSupportedEnc() {
        return supportedEnc;
    }

    /**
     * Sets the value of the supportedEnc property.
     *
     * @param value allowed object is
     *              {@link DmGwCfgResultKeyGetEncMethods }
     */
    public void setSupportedEnc(DmGwCfgResultKeyGetEncMethods value) {
        this.supportedEnc = value;
    }

    /**
     * Gets the value of the list property.
     *
     * @return possible object is
     * {@link DmGwCfgResultKeyGetKeyList }
     */
    public DmGwCfgResultKeyGetKeyList getList() {
        return list;
    }

    /**
     * Sets the value of the list property.
     *
     * @param value allowed object is
     *              {@link DmGwCfgResultKeyGetKeyList }
     */
    public void setList(DmGwCfgResultKeyGetKeyList value) {
        this.list = value;
    }

    /**
     * Gets the value of the reset property.
     *
     * @return possible object is
     * {@link DmGwCfgResultKeyResetKeyList }
     */
    public DmGwCfgResultKeyResetKeyList getReset() {
        return reset;
    }

    /**
     * Sets the value of the reset property.
     *
     * @param value allowed object is
     *              {@link DmGwCfgResultKeyResetKeyList }
     */
    public void setReset(DmGwCfgResultKeyResetKeyList value) {
        this.reset = value;
    }

    /**
     * Gets the value of the update property.
     *
     * @return possible object is
     * {@link DmGwCfgResultKeyUpsertKeyList }
     */
    public DmGwCfgResultKeyUpsertKeyList getUpdate() {
        return update;
    }

    /**
     * Sets the value of the update property.
     *
     * @param value allowed object is
     *              {@link DmGwCfgResultKeyUpsertKeyList }
     */
    public void setUpdate(DmGwCfgResultKeyUpsertKeyList value) {
        this.update = value;
    }

    /**
     * Gets the value of the delete property.
     *
     * @return possible object is
     * {@link DmGwCfgResultKeyRemoveFromKeyList }
     */
    public DmGwCfgResultKeyRemoveFromKeyList getDelete() {
        return delete;
    }

    /**
     * Sets the value of the delete property.
     *
     * @param value allowed object is
     *              {@link DmGwCfgResultKeyRemoveFromKeyList }
     */
    public void setDelete(DmGwCfgResultKeyRemoveFromKeyList value) {
        this.delete = value;
    }

    /**
     * Gets the value of the propagateUpdate property.
     *
     * @return possible object is
     * {@link DmGwCfgActionKeyUpsertKeyList }
     */
    public DmGwCfgActionKeyUpsertKeyList getPropagateUpdate() {
        return propagateUpdate;
    }

    /**
     * Sets the value of the propagateUpdate property.
     *
     * @param value allowed object is
     *              {@link DmGwCfgActionKeyUpsertKeyList }
     */
    public void setPropagateUpdate(DmGwCfgActionKeyUpsertKeyList value) {
        this.propagateUpdate = value;
    }

    /**
     * Gets the value of the propagateDelete property.
     *
     * @return possible object is
     * {@link DmGwCfgActionKeyRemoveFromKeyList }
     */
    public DmGwCfgActionKeyRemoveFromKeyList getPropagateDelete() {
        return propagateDelete;
    }

    /**
     * Sets the value of the propagateDelete property.
     *
     * @param value allowed object is
     *              {@link DmGwCfgActionKeyRemoveFromKeyList }
     */
    public void setPropagateDelete(DmGwCfgActionKeyRemoveFromKeyList value) {
        this.propagateDelete = value;
    }

}
