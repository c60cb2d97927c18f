/*
 * Boxes an ordered ASN.1 SEQUENCE OF FTP_SERVER_LIST_ITEM entries held in a Java Collection. A new
 * instance holds null, so initValue or a collection passed to the constructor or setValue must
 * come before any add.
 */
package com.bridetra.metering.asn1.ti2;

import java.util.Collection;
import java.util.LinkedList;

import org.bn.CoderFactory;
import org.bn.annotations.ASN1BoxedType;
import org.bn.annotations.ASN1PreparedElement;
import org.bn.annotations.ASN1SequenceOf;
import org.bn.coders.IASN1PreparedElement;
import org.bn.coders.IASN1PreparedElementData;

@ASN1BoxedType(name = "SET_FTP_SERVERS")
@ASN1PreparedElement
public class SET_FTP_SERVERS implements IASN1PreparedElement
{
  
  private static IASN1PreparedElementData preparedData = CoderFactory.getInstance().newPreparedElementData(SET_FTP_SERVERS.class);
  
  public SET_FTP_SERVERS() {
    this.value = null;
  }
  
  /**
   * Stores the passed collection by reference through setValue, without copying it.
   */
  public SET_FTP_SERVERS(Collection<FTP_SERVER_LIST_ITEM> value) {
    this.value = null;
    setValue(value);
  }
  
  @ASN1SequenceOf(name = "SET-FTP-SERVERS", isSetOf = false)
  private Collection<FTP_SERVER_LIST_ITEM> value;
  
  public void setValue (Collection<FTP_SERVER_LIST_ITEM> value) {
    this.value = value;
  }
  
  public Collection<FTP_SERVER_LIST_ITEM> getValue() {
    return this.value;
  }
  
  /**
   * Resets the value to a new empty LinkedList, so earlier entries are lost.
   */
  public void initValue() {
    setValue(new LinkedList<FTP_SERVER_LIST_ITEM>());
  }
  
  /**
   * Relies on a non-null collection; calling this before initValue or setValue throws
   * NullPointerException.
   */
  public void add(FTP_SERVER_LIST_ITEM element) {
    this.value.add(element);
  }
  
  
  public void initWithDefaults() {
  }
  
  public IASN1PreparedElementData getPreparedData() {
    return preparedData;
  }
  
}
