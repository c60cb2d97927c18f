/*
 * Identifies a serial port by a text prefix and a number, ordered by prefix first and number
 * second. Factory methods build "COM" ports from a number, from text such as "5" or "COM5", or for
 * a whole range. A single static comparison backs compareTo, COMPARATOR and equals, so all three
 * agree.
 */
package com.bridetra.metering.izar.mobile.ui.javafx.bean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import thirdparty.org.apache.commons.lang3.StringUtils;

public class SerialPortIdentification implements Comparable<SerialPortIdentification> {
  
  private static final String WINDOWS_PREFIX = "COM";

  public static final Comparator<SerialPortIdentification> COMPARATOR = new Comparator<SerialPortIdentification>(){
    @Override
    public int compare(SerialPortIdentification first, SerialPortIdentification second) {
      // Delegates to the static comparison, so this comparator matches the natural ordering and
      // also accepts null elements, which sort first.
      return SerialPortIdentification.compareTo(first, second);
    }
  };

  private final String prefix;
  
  public String getPrefix() {
    return prefix;
  }

  private final int number;
  
  public int getNumber() {
    return number;
  }

  private SerialPortIdentification(String prefix, int number){
    this.prefix = prefix;
    this.number = number;
  }
  
  @Override
  public int compareTo(SerialPortIdentification other) {
    return SerialPortIdentification.compareTo(this, other);
  }
  

  public static final SerialPortIdentification createWindowsPort(String portDefinition){
    //first check if the port definition is numeric only -> f.exe: 5 -> COM5    
    if (StringUtils.isNumeric(portDefinition)){
      // Digits only, such as "5", give port COM5. For text starting with "COM", the rest is parsed
      // as the number, so "COM12" gives COM12, and a non-numeric rest makes Integer.parseInt throw
      // NumberFormatException.
      return createWindowsPort(Integer.parseInt(portDefinition));
    } else if (StringUtils.startsWith(portDefinition, WINDOWS_PREFIX)){
      //check also if it starts with "COM" prefix -> f.en.: COM1 -> COM1
      return createWindowsPort(Integer.parseInt(portDefinition.substring(WINDOWS_PREFIX.length(), portDefinition.length())));
    } else {
      // Any other text, including null, yields null rather than an exception.
      return null;
    }
  }
  
  public static final SerialPortIdentification createWindowsPort(int number){
    return new SerialPortIdentification(WINDOWS_PREFIX, number);
  }
  
  public static final List<SerialPortIdentification> createWindowsPortsByRange(int first, int last){
    if (first > last){
      return Collections.emptyList();
    } else {
      // Capacity is the exact count: first 1 and last 4 give COM1 to COM4. A first greater than
      // last gives an immutable empty list.
      List<SerialPortIdentification> windowsPorts = new ArrayList<>(last - first + 1);
      
      for (int nbr = first; nbr <= last; nbr++){
        windowsPorts.add(new SerialPortIdentification(WINDOWS_PREFIX, nbr));
      }
      
      return windowsPorts;
    }
  }
  
  //STATIC METHODS
  
  private static final int compareTo(SerialPortIdentification first, Object obj) {
    if (first == obj) {
        return 0;
    }
    if (first == null) {
        // A null first argument sorts before any port; a null or foreign second argument sorts
        // after it.
        return -1;
    }
    
    if ((obj == null) || !(obj instanceof SerialPortIdentification)) {
        return 1;
    }
    
    int result = StringUtils.compare(first.prefix, ((SerialPortIdentification) obj).prefix);
    if (result != 0){
      return result;
    }
    
    return Integer.compare(first.number, ((SerialPortIdentification) obj).number);
  }
  


  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    // Uses the same two fields as the comparison, so ports that are equal by compareTo share a
    // hash code.
    result = prime * result + number;
    result = prime * result + ((prefix == null) ? 0 : prefix.hashCode());
    return result;
  }

  
  @Override
  public boolean equals(Object obj) {
    return SerialPortIdentification.compareTo(this, obj) == 0;
  }




  @Override
  public String toString(){
    StringBuilder builder = new StringBuilder();
    
    // Prefix and number are joined without a separator, so "COM" and 3 give "COM3".
    builder.append(this.prefix).append(Integer.toString(this.number));
    
    return builder.toString();
  }

  public String getNumberString() {
    return Integer.toString(this.number);
  }

  
}
