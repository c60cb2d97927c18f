/*
 * Groups a SESSION_ID, a TRANSACTION_ID and a MSG_ID as the PDU_HEAD sequence, tagged 0, 1 and 2
 * in that order. All three are mandatory and start as null, so each must be set before encoding.
 * The object runs no checks and just carries the references it is given.
 */
package com.bridetra.metering.asn1.ti2;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1Element;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1Sequence;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1PreparedElement
@ASN1Sequence ( name = "PDU_HEAD", isSet = false )
public class PDU_HEAD implements IASN1PreparedElement {
	
    // The context tags distinguish the members on the wire, so any added field needs a tag number
    // not already used here.
    @ASN1Element ( name = "session-id", isOptional =  false , hasTag =  true, tag = 0, hasDefaultValue =  false )
    private SESSION_ID session_id;
    
    @ASN1Element ( name = "transaction-id", isOptional =  false , hasTag =  true, tag = 1, hasDefaultValue =  false )
    private TRANSACTION_ID transaction_id;
    
    @ASN1Element ( name = "msg-id", isOptional =  false , hasTag =  true, tag = 2, hasDefaultValue =  false )
    private MSG_ID msg_id;
    
    public PDU_HEAD () {
        this.session_id = null;
        this.transaction_id = null;
        this.msg_id = null;
    }
    
    public SESSION_ID getSession_id() {
        return this.session_id;
    }

    public void setSession_id(SESSION_ID value) {
        this.session_id = value;
    }
    
    public TRANSACTION_ID getTransaction_id() {
        return this.transaction_id;
    }

    public void setTransaction_id(TRANSACTION_ID value) {
        this.transaction_id = value;
    }
    
    public MSG_ID getMsg_id() {
        return this.msg_id;
    }

    // Stores the MSG_ID reference as given. MSG_ID also keeps its byte array by reference, so
    // changes to that array after this call still reach the encoded header.
    public void setMsg_id(MSG_ID value) {
        this.msg_id = value;
    }
    

    // There is nothing to default, since no member declares a default value.
    public void initWithDefaults() {
    }

    private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(PDU_HEAD.class);
    public IASN1PreparedElementData getPreparedData() {
        return preparedData;
    }
}
