package org.simpleframework.xml.stream;

import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.stream.Location;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.events.Attribute;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;

/**
 * The <code>XmlStreamReader</code> object is used to convert a stream
 * based parser to a DOM based parser. This is most certainly a hack and
 * is required in order to jump over the limitations of the StAX API.
 */
class XmlStreamReader implements EventReader {
   
   /**
    * This represents the raw stream based XML reader instance.
    */           
   private final XMLStreamReader reader; 
   
   /**
    * This node is used to permit peeking into the parser stream.
    */
   private EventNode peek;
   
   /**
    * Constructor for the <code>XmlStreamReader</code> object. This is
    * used create to a DOM like XML parser using a StAX parser. The
    * node at the current position of the StAX parser is read first
    * and kept so that it can be peeked at.
    * 
    * @param reader this is the StAX stream based XML reader
    */
   public XmlStreamReader(XMLStreamReader reader) throws Exception {
      this.reader = reader;
      // The reader may already sit on an element, so the current position is read without
      // advancing; calling read() here would step past that first node and lose it.
      this.peek = readFirst();
   }
   
   /**
    * This will peek at the next node within the XML file. This is done
    * without actually consuming the node from the reader thus the next
    * read will acquire the same node. This is useful for determining
    * if a text value is trimmed, for example.
    * 
    * @return this returns the next XML node within the stream
    * 
    * @throws Exception if an exception occurs while peeking
    */
   public EventNode peek() throws Exception {     
      // A null buffer means nothing has been peeked since the last next(), so one node is pulled
      // and held until next() takes it. Once the stream is exhausted this stays null, and every
      // call asks the reader again and gets null.
      if(peek == null) {
         peek = next();
      }
      return peek;
   }

   /**
    * This is used to acquire the next node in the document. If the
    * next method has no more nodes then this will return null. This
    * is used to traverse the XML file but unlike the StAX parser
    * this is only required to retrieve XML elements and attributes.
    * 
    * @return this will acquire the next node within the document
    * 
    * @throws Exception if there is a parsing exception
    */   
   public EventNode next() throws Exception {
      // A peeked node is handed out before reading more, so peek() followed by next() returns the
      // same node once and never skips one.
      EventNode next = peek;
      
      if(next == null) {
         next = read();
      } else {
         // The buffer is cleared so that the following next() advances the stream instead of
         // returning this node again.
         peek = null;
      }
      return next;
   }
   
   /**
    * This is used to acquire the next node in the document. If the
    * next method has no more nodes then this will return null. This
    * is used to traverse the XML file but unlike the StAX parser
    * this is only required to retrieve XML elements and attributes.
    * 
    * @return this will acquire the next node within the document
    * 
    * @throws Exception if there is a parsing exception
    */   
   private EventNode read() throws Exception {
      // A null result marks the end of the document for both peek() and next().
      if(reader.hasNext()) {
         // The reader is advanced before the event is inspected; readFirst() is the only path that
         // looks at the current event without moving.
         reader.next();
         
         if(reader.isStartElement()) {
            String eltLocalName = reader.getLocalName();
            String eltPrefix = reader.getPrefix();
            String eltNsUri = reader.getNamespaceURI();
            // The element's name, prefix, namespace and attributes are copied out now, because the
            // reader's getters describe whatever event it sits on and change once it advances.
            List<Attribute> attrs = new LinkedList<Attribute>();
            for (int index = 0; index < reader.getAttributeCount(); index++) {
               attrs.add(new AttributeBaseImpl(reader.getAttributeName(index), reader.getAttributeValue(index)));
            }
            // The location is captured per element so that Start.getLine() and getSource() can
            // report where the element began.
            return start(eltLocalName, eltPrefix, eltNsUri, attrs, reader.getLocation());
         }
         if(reader.isCharacters() || reader.getEventType() == XMLStreamReader.CDATA) {
            return text(reader.getText());
         }   
         if(reader.isEndElement()) {
            return end();
         }
         // Any other event type yields no node and is skipped by reading the following event. Each
         // run of consecutive skipped events adds one level of recursion.
         return read();      
      }
      return null;
   }

   /**
    * This is used to acquire the node at the current position of the
    * StAX parser without advancing it first. If that position holds
    * no element, text or end then the following node is read.
    * 
    * @return this will acquire the first node within the document
    * 
    * @throws Exception if there is a parsing exception
    */   
   private EventNode readFirst() throws Exception {
      // This repeats the conversion in read(), but for the event the reader already sits on when
      // this object is constructed.
      if(reader.isStartElement()) {
         String eltLocalName = reader.getLocalName();
         String eltPrefix = reader.getPrefix();
         String eltNsUri = reader.getNamespaceURI();
         List<Attribute> attrs = new LinkedList<Attribute>();
         for (int index = 0; index < reader.getAttributeCount(); index++) {
            attrs.add(new AttributeBaseImpl(reader.getAttributeName(index), reader.getAttributeValue(index)));
         }
         return start(eltLocalName, eltPrefix, eltNsUri, attrs, reader.getLocation());
      }
      if(reader.isCharacters() || reader.getEventType() == XMLStreamReader.CDATA) {
         return text(reader.getText());
      }   
      if(reader.isEndElement()) {
         return end();
      }
      // When the current event is none of the three handled kinds, reading moves on to the first
      // event that is.
      return read();      
   }
   
   /**
    * This is used to create the specified start node. If the created
    * node holds no entries yet then its attributes are added to it.
    * 
    * @param localName  this is the local name associated with the node
    * @param prefix     this is the prefix associated with the node
    * @param nsUri      this is the namespace associated with the node
    * @param attributes these are the attributes associated with the node
    * @param location   the location of the XML element in the document
    * 
    * @return this returns the start node to be used in conjunction
    */
   private Start start(String localName, String prefix, String nsUri, List<Attribute> attributes, Location location) {
      Start node = new Start(localName, prefix, nsUri, attributes, location);
      
      // Attributes are turned into entries only while the node holds none, so they are not added
      // twice.
      if(node.isEmpty()) {
         return build(node);     
      }
      return node;
   }
   
   /**
    * This is used to add the attributes of the start node to it as
    * entries. Only entries that are not reserved are added.
    * 
    * @param node this is the start node to add the entries to
    * 
    * @return this returns the start node with its entries added
    */
   private Start build(Start node) {
      Iterator<Attribute> attributes = node.getAttributes();
      
      // Entries are added in the order the attributes were collected, which is their index order
      // on the reader.
      while(attributes.hasNext()) {
         Attribute attribute = attributes.next();
         Entry entry = attribute(attribute);
         
         // Every Entry built here reports itself as not reserved, so in practice each attribute
         // becomes an entry.
         if(!entry.isReserved()) {
            node.add(entry);  
         }                           
      }
      return node;
   }
   
   /**
    * This is used to create a parser entry from the StAX entry. Each
    * entry encapsulates a attribute so that regular expressions will
    * work with native attributes and also those within the stream.
    * 
    * @param attribute this is the attribute to convert within the stream
    * 
    * @return this is the entry created from the stream attribute
    */
   private Entry attribute(Attribute attribute) {
      return new Entry(attribute);
   }

   /**
    * This is used to create a parser text node from the StAX text event.
    * The text event encapsulates the text of a given XML element. It is
    * used to create elements and attributes.
    * 
    * @param text this is the text event that has been parsed
    * 
    * @return this returns a token from the specified text event
    */
   private Text text(String text) {
      return new Text(text);
   }
   
   /**
    * This is used to create a parser node from the StAX end event. The
    * end event encapsulates the elements that have been read from the
    * StAX based XML stream. This will indicate to the writer that is
    * must close off an element within the parser hierachy.
    * 
    * @return this returns the end node to be used in conjunction
    */
   private End end() {
      return new End();
   }

	/**
	 * This <code>Attribute</code> base implementation is used to represent an
	 * custom attribute.
	 */
	private static class AttributeBaseImpl implements Attribute {

		/**
		 * These values are taken from the reader while it is on the start element, so the
		 * attribute stays readable after the reader moves on.
		 */
		private final QName name;
		private final String value;

		public AttributeBaseImpl(QName qname, String attrValue) {
			name = qname;
			value = attrValue;
		}

		/**
		 * Every attribute is reported as specified, whether or not it actually appeared in the
		 * document.
		 */
		public boolean isSpecified() {
			return true;
		}

		public String getValue() {
			return value;
		}

		public QName getName() {
			return name;
		}

		@Override
		public void writeAsEncodedUnicode(Writer writer)
				throws XMLStreamException {
		}

		@Override
		public boolean isStartElement() {
			return false;
		}

		@Override
		public boolean isStartDocument() {
			return false;
		}

		@Override
		public boolean isProcessingInstruction() {
			return false;
		}

		@Override
		public boolean isNamespace() {
			return false;
		}

		@Override
		public boolean isEntityReference() {
			return false;
		}

		@Override
		public boolean isEndElement() {
			return false;
		}

		@Override
		public boolean isEndDocument() {
			return false;
		}

		@Override
		public boolean isCharacters() {
			return false;
		}

		@Override
		public boolean isAttribute() {
			return true;
		}

		@Override
		public QName getSchemaType() {
			return null;
		}

		@Override
		public Location getLocation() {
			return null;
		}

		@Override
		public int getEventType() {
			return 0;
		}

		@Override
		public StartElement asStartElement() {
			return null;
		}

		@Override
		public EndElement asEndElement() {
			return null;
		}

		@Override
		public Characters asCharacters() {
			return null;
		}

		/**
		 * In XML, CDATA is the default type for an attribute that has no declaration, and no
		 * declared type is known here.
		 */
		@Override
		public String getDTDType() {
			return "CDATA";
		}
	}

   /**
    * The <code>Text</code> object represents a text node. It is used 
    * to encapsulate the contents of a variable or attribute value that
    * obtained from the StAX based parser.
    */
   private static class Text extends EventToken {
      
      /**
       * This is the text node taken from the parser event.
       */
      private final String text;
      
      /**
       * Constructor for the <code>Text</code> object. This creates a 
       * text node that represents the text obtained from the XML file.
       * 
       * @param text this is the text contained within the event
       */
      public Text(String text) {
         this.text = text;
      }
      
      /**
       * This is used to determine whether this is a text node. For 
       * a <code>Text</code> object this should always return true.
       * 
       * @return this should always return true for a text node
       */
      public boolean isText() {
         return true;
      }
      
      /**
       * This will return the text that the parser event contained.
       * The resulting string is what the processor will use.
       * 
       * @return the value of the text node as a string
       */
      public String getValue() {
         return text;
      }
   
      /**
       * Returns the source object associated with node. Objects 
       * returned by this allow internal components to identify the 
       * source of an error.
       * 
       * @return this returns the source object for the token
       */
      public Object getSource() {
         return text;
      }
   }
   
   /**
    * The <code>End</code> object is used to represent an end XML node.
    * This is used by the stream parser to indicate that the current
    * XML data structure has ended and that no more child elements or
    * attributes can be associated with the element.
    */
   private static class End extends EventToken {
      
      /**
       * This is used to determine whether this is a end node. For 
       * a <code>End</code> object this should always return true.
       * 
       * @return this should always return true for a end node
       */
      public boolean isEnd() {
         return true;
      }
   }
   
   /**
    * The <code>Start</code> object is used to represent a start node
    * within an XML document. It represents the start of an XML element
    * and is used to determine the location of the XML element within
    * the document. It is also provides the element with its position
    * information.
    */
   private static class Start extends EventElement {
   
      /**
       * These represent the name, prefix, namespace, attributes and
       * location of the associated XML element.
       */
      private final transient String eltLocalName;
      /**
       * These fields are transient, so they are left out if a node is serialized.
       */
      private final transient String eltPrefix;
      private final transient String eltNsUri;
      private final transient List<Attribute> attrs;
      private final transient Location location;

      /**
       * This is the version used for serialization of this node.
       */
      private static final long serialVersionUID = 5775393289854836522L;
      
      /**
       * Constructor for the <code>Start</code> object. This creates
       * a start node from the XML node provided. This will contain the
       * name and attribute reference for the node.
       * 
       * @param localName  this is the local name associated with the node
       * @param prefix     this is the prefix associated with the node
       * @param nsUri      this is the namespace associated with the node
       * @param attributes these are the attributes associated with the node
       * @param location   the location of the XML element in the document
       */
      public Start(String localName, String prefix, String nsUri, List<Attribute> attributes, Location location) {
         this.eltLocalName = localName;
         this.eltPrefix = prefix;
         this.eltNsUri = nsUri;
         this.attrs = attributes;
         this.location = location;
      }
      
      /**
       * This will return the line for the start of the XML element. This
       * can be used by a validator or processor to determine where in
       * the document a particular XML element is located. This will be
       * particularly useful for debugging.
       * 
       * @return this returns the line number for the XML element
       */
      public int getLine() {
         // The location is always set by read() or readFirst(). StAX returns -1 here when the
         // parser cannot tell the line.
         return location.getLineNumber();
      }
      
      /**
       * This will return the name if the XML element. This is the value
       * for the given element not including namespaces or prefix.
       * 
       * @return this returns the name associated with the element
       */
      public String getName() {
         // This returns the local name only. The prefix and namespace are available through
         // getPrefix() and getReference().
         return eltLocalName;
      }
      
      /**
       * This will return the prefix of the XML element.
       * 
       * @return this returns the prefix associated with the element
       */
      @Override
      public String getPrefix() {
         return eltPrefix;
      }
      
      /**
       * This will return the namespace reference of the XML element.
       * 
       * @return this returns the namespace associated with the element
       */
      @Override
      public String getReference() {
         return eltNsUri;
      }
      
      /**
       * This method is used to provide the attributes associated with
       * the given XML element. Each of these entries represents an 
       * attribute value taken from the provided XML node.
       * 
       * @return this returns the attributes for the given element
       */
      public Iterator<Attribute> getAttributes() {
         // This iterates over the list built by the reader in attribute index order.
         return attrs.iterator();
      }   
   
      /**
       * Returns the source object associated with node. Objects 
       * returned by this allow internal components to identify the 
       * source of an error.
       * 
       * @return this returns the source object for the token
       */
      public Object getSource() {
         // The location is used as the source, so errors can point at a place in the document.
         return location;
      }
   }
   
   /**
    * The <code>Entry</code> object represents a node used to 
    * encapsulate a StAX attribute. It is used to represent every
    * attribute within the source document.
    */
   private static class Entry extends EventAttribute {
      
      /**
       * This is the StAX attribute that is encapsulated by this object.
       */
      private final Attribute entry;
      
      /**
       * Constructor for the <code>Entry</code> object. This is given
       * the StAX attribute that it is to represent. This allows it to
       * match names with the XML document and also retrieve its value
       * when there is a match.
       * 
       * @param entry this is the StAX attribute to be encapsulated
       */
      public Entry(Attribute entry) {
         this.entry = entry;
      }
      
      /**
       * This will return the name of the attribute. This provides 
       * with the simplest form of name that can be used to determine
       * whether it matches an XML value.
       * 
       * @return this will return the name of the attribute
       */
      public String getName() {
         // Only the local part of the name is returned, so an attribute is matched without its
         // prefix or namespace.
         return entry.getName().getLocalPart();
      }
      
      /**
       * This will return the prefix of the attribute.
       * 
       * @return this returns the prefix associated with the attribute
       */
      @Override
      public String getPrefix() {
         return entry.getName().getPrefix();
      }
      
      /**
       * This will return the namespace reference of the attribute.
       * 
       * @return this returns the namespace associated with the attribute
       */
      @Override
      public String getReference() {
         return entry.getName().getNamespaceURI();
      }
      
      /**
       * This can be used to acquire the value for the given attribute.
       * This is taken from the underlying StAX attribute.
       * 
       * @return the value of the attribute
       */
      public String getValue() {
         return entry.getValue();
      }
      
      /**
       * This is used to determine whether the attribute is reserved.
       * Attributes read here are never treated as reserved.
       * 
       * @return this always returns false
       */
      @Override
      public boolean isReserved() {
         // Because this always returns false, build() keeps every attribute of an element,
         // including namespace-related ones the reader reports as attributes.
         return false;
      }   
      
      /**
       * Returns the source object associated with node. Objects 
       * returned by this allow internal components to identify the 
       * source of an error.
       * 
       * @return this returns the source object for the token
       */
      @Override
      public Object getSource() {
         // The wrapped StAX attribute is returned so an error can be traced back to it.
         return entry;
      }
   }
}
