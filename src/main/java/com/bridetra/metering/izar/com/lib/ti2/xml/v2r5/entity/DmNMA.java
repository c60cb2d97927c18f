package com.bridetra.metering.izar.com.lib.ti2.xml.v2r5.entity;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Order;
import org.simpleframework.xml.Root;

/**
 * DmNetworkManagementAction root element.
 */
@Root(name = "DmNMA")
@Namespace(reference ="http://www.bridetra-metering.com/")
@Order(attributes ="version", elements =  {"netMngAction"})
public class DmNMA {

    // Mandatory. Reading a document without a netMngAction child fails, and so does writing while
    // this field is null. Like every child element in these entities, it carries the same
    // namespace reference as the root.
    @Element(name = "netMngAction", required = true)
    @Namespace(reference ="http://www.bridetra-metering.com/")
    private DmNMA.NetMngAction netMngAction;
    // Optional and written without a namespace. When null, the attribute is left out on write, and
    // a document without it reads back with null here.
    @Attribute(name = "version", required = false)
    private String version;

    /**
     * Gets the value of the netMngAction property.
     *
     * @return possible object is
     * {@link DmNMA.NetMngAction }
     */
    public DmNMA.NetMngAction getNetMngAction() {
        // This is null only on an instance built in code and not yet filled in. The mandatory flag
        // means a successfully read document always sets it.
        return netMngAction;
    }

    /**
     * Sets the value of the netMngAction property.
     *
     * @param value allowed object is
     * {@link DmNMA.NetMngAction }
     */
    public void setNetMngAction(DmNMA.NetMngAction value) {
        this.netMngAction = value;
    }

    /**
     * Gets the value of the version property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setVersion(String value) {
        this.version = value;
    }

    // Holds the actual action. Every child is optional and nothing here limits how many are set,
    // so the caller decides which ones to fill. Each non-null child is written in the sequence
    // given by @Order, and null children are omitted.
    @Root(name = "netMngAction")
    @Namespace(reference ="http://www.bridetra-metering.com/")
    @Order(attributes = {}, elements = {"joinRequest", "joinResponse", "joinResponseAck", "nwkSKeyAdd", "nwkSKeyRemove", "genericAction"})
    public static class NetMngAction {

        // Optional. When the document has no joinRequest element, this stays null on read.
        @Element(name = "joinRequest", required = false)
        @Namespace(reference ="http://www.bridetra-metering.com/")
        private DmNetMngActionJoinRequest joinRequest;
        @Element(name = "joinResponse", required = false)
        @Namespace(reference ="http://www.bridetra-metering.com/")
        private DmNetMngActionJoinResponse joinResponse;
        @Element(name = "joinResponseAck", required = false)
        @Namespace(reference ="http://www.bridetra-metering.com/")
        private DmNetMngActionJoinResponseAck joinResponseAck;
        @Element(name = "nwkSKeyAdd", required = false)
        @Namespace(reference ="http://www.bridetra-metering.com/")
        private DmNetMngActionNwkSKeyAdd nwkSKeyAdd;
        @Element(name = "nwkSKeyRemove", required = false)
        @Namespace(reference ="http://www.bridetra-metering.com/")
        private DmNetMngActionNwkSKeyRemove nwkSKeyRemove;
        @Element(name = "genericAction", required = false)
        @Namespace(reference ="http://www.bridetra-metering.com/")
        private DmNetMngActionGeneric genericAction;

        /**
         * Gets the value of the joinRequest property.
         *
         * @return possible object is
         * {@link DmNetMngActionJoinRequest }
         */
        public DmNetMngActionJoinRequest getJoinRequest() {
            return joinRequest;
        }

        /**
         * Sets the value of the joinRequest property.
         *
         * @param value allowed object is
         * {@link DmNetMngActionJoinRequest }
         */
        public void setJoinRequest(DmNetMngActionJoinRequest value) {
            this.joinRequest = value;
        }

        /**
         * Gets the value of the joinResponse property.
         *
         * @return possible object is
         * {@link DmNetMngActionJoinResponse }
         */
        public DmNetMngActionJoinResponse getJoinResponse() {
            return joinResponse;
        }

        /**
         * Sets the value of the joinResponse property.
         *
         * @param value allowed object is
         * {@link DmNetMngActionJoinResponse }
         */
        public void setJoinResponse(DmNetMngActionJoinResponse value) {
            this.joinResponse = value;
        }

        /**
         * Gets the value of the joinResponseAck property.
         *
         * @return possible object is
         * {@link DmNetMngActionJoinResponseAck }
         */
        public DmNetMngActionJoinResponseAck getJoinResponseAck() {
            return joinResponseAck;
        }

        /**
         * Sets the value of the joinResponseAck property.
         *
         * @param value allowed object is
         * {@link DmNetMngActionJoinResponseAck }
         */
        public void setJoinResponseAck(DmNetMngActionJoinResponseAck value) {
            this.joinResponseAck = value;
        }

        /**
         * Gets the value of the nwkSKeyAdd property.
         *
         * @return possible object is
         * {@link DmNetMngActionNwkSKeyAdd }
         */
        public DmNetMngActionNwkSKeyAdd getNwkSKeyAdd() {
            return nwkSKeyAdd;
        }

        /**
         * Sets the value of the nwkSKeyAdd property.
         *
         * @param value allowed object is
         * {@link DmNetMngActionNwkSKeyAdd }
         */
        public void setNwkSKeyAdd(DmNetMngActionNwkSKeyAdd value) {
            this.nwkSKeyAdd = value;
        }

        /**
         * Gets the value of the nwkSKeyRemove property.
         *
         * @return possible object is
         * {@link DmNetMngActionNwkSKeyRemove }
         */
        public DmNetMngActionNwkSKeyRemove getNwkSKeyRemove() {
            return nwkSKeyRemove;
        }

        /**
         * Sets the value of the nwkSKeyRemove property.
         *
         * @param value allowed object is
         * {@link DmNetMngActionNwkSKeyRemove }
         */
        public void setNwkSKeyRemove(DmNetMngActionNwkSKeyRemove value) {
            this.nwkSKeyRemove = value;
        }

        // Null when the document carried no genericAction element, as with the other optional
        // children of this holder.
        public DmNetMngActionGeneric getGenericAction() {
            return genericAction;
        }

        // Setting this alongside another child writes both, because no exclusivity is enforced
        // here.
        public void setGenericAction(DmNetMngActionGeneric value) {
            this.genericAction = value;
        }
    }

}
