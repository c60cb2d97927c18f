/*
 * Part of the stand-in for the patched simple-xml Persister (see org.simpleframework.xml.core.Persister
 * in stubs/): the patched simple-xml reads objects from a StAX XMLStreamReader and from a DOM Document,
 * which the served simple-xml 2.7.1 offers only through package-private classes. This class hands them
 * out: the StAX cursor through the project's own XmlStreamReader adapter, the Document through the
 * served DocumentReader, both read by the served NodeReader.
 */
package org.simpleframework.xml.stream;

import javax.xml.stream.XMLStreamReader;

import org.w3c.dom.Document;

public final class NodeSources {

   private NodeSources() {
   }

   /**
    * The element the StAX reader stands on (or the next one) as the root input node. Reading the
    * node moves the reader on; once the node is read to its end, the reader stands on its end tag.
    */
   public static InputNode read(XMLStreamReader source) throws Exception {
      return new NodeReader(new XmlStreamReader(source)).readRoot();
   }

   /**
    * The document element of the DOM document as the root input node.
    */
   public static InputNode read(Document source) throws Exception {
      return new NodeReader(new DocumentReader(source)).readRoot();
   }
}
