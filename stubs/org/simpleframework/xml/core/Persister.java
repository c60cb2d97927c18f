/*
 * Stand-in for org.simpleframework.xml.core.Persister of the patched simple-xml that the code expects.
 * simple-xml 2.7.1 has no Persister(Strategy, Format, boolean[, boolean]) and cannot read from a StAX
 * XMLStreamReader or a DOM Document. This class takes the served Persister's place: it offers the
 * constructors the code calls and the whole Serializer interface (the code holds persisters as
 * Serializer), plus read(Class, XMLStreamReader|Document[, boolean]); the reading and writing itself
 * is done by the served simple-xml core (Traverser, Source, Support, SessionManager, NodeBuilder).
 * No served simple-xml class refers to Persister, so the served Persister.class must only be left out
 * of the class path (a copy of simple-xml without it), and this class stands in its place.
 *
 * The flags of the patched constructors: strict is the strictness of every read that does not name
 * one (the code's "NOVALID" deserializers pass false); noPrefix writes every namespace as a default
 * namespace, without a prefix (the code's "NOPFX" serializers pass true).
 */
package org.simpleframework.xml.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.filter.PlatformFilter;
import org.simpleframework.xml.strategy.Strategy;
import org.simpleframework.xml.stream.Format;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.Mode;
import org.simpleframework.xml.stream.NamespaceMap;
import org.simpleframework.xml.stream.NodeBuilder;
import org.simpleframework.xml.stream.NodeMap;
import org.simpleframework.xml.stream.NodeSources;
import org.simpleframework.xml.stream.OutputNode;
import org.w3c.dom.Document;

public class Persister implements Serializer {

   private final SessionManager manager;

   private final Strategy strategy;

   private final Support support;

   private final Format format;

   private final boolean strict;

   private final boolean noPrefix;

   public Persister(Strategy strategy) {
      this(strategy, new Format());
   }

   public Persister(Strategy strategy, Format format) {
      this(strategy, format, true, false);
   }

   public Persister(Strategy strategy, Format format, boolean strict) {
      this(strategy, format, strict, false);
   }

   public Persister(Strategy strategy, Format format, boolean strict, boolean noPrefix) {
      this.support = new Support(new PlatformFilter(new HashMap<Object, Object>()), new EmptyMatcher(), format);
      this.manager = new SessionManager();
      this.strategy = strategy;
      this.format = format;
      this.strict = strict;
      this.noPrefix = noPrefix;
   }

   // ---------------------------------------------------------------- reading a new object

   public <T> T read(Class<? extends T> type, XMLStreamReader source) throws XMLStreamException {
      return read(type, source, strict);
   }

   /**
    * Reads the element the StAX reader stands on. Its callers handle only the reader's own
    * XMLStreamException, so every failure of the mapping (a missing required element, a value
    * its type cannot take) comes wrapped in one.
    */
   public <T> T read(Class<? extends T> type, XMLStreamReader source, boolean strict) throws XMLStreamException {
      try {
         return read(type, NodeSources.read(source), strict);
      } catch (XMLStreamException e) {
         throw e;
      } catch (Exception e) {
         throw new XMLStreamException(e.getMessage(), e);
      }
   }

   public <T> T read(Class<? extends T> type, Document source) throws Exception {
      return read(type, source, strict);
   }

   public <T> T read(Class<? extends T> type, Document source, boolean strict) throws Exception {
      return read(type, NodeSources.read(source), strict);
   }

   @Override
   public <T> T read(Class<? extends T> type, String source) throws Exception {
      return read(type, source, strict);
   }

   @Override
   public <T> T read(Class<? extends T> type, File source) throws Exception {
      return read(type, source, strict);
   }

   @Override
   public <T> T read(Class<? extends T> type, InputStream source) throws Exception {
      return read(type, source, strict);
   }

   @Override
   public <T> T read(Class<? extends T> type, Reader source) throws Exception {
      return read(type, source, strict);
   }

   @Override
   public <T> T read(Class<? extends T> type, InputNode source) throws Exception {
      return read(type, source, strict);
   }

   @Override
   public <T> T read(Class<? extends T> type, String source, boolean strict) throws Exception {
      return read(type, new StringReader(source), strict);
   }

   @Override
   public <T> T read(Class<? extends T> type, File source, boolean strict) throws Exception {
      try (InputStream file = new FileInputStream(source)) {
         return read(type, file, strict);
      }
   }

   @Override
   public <T> T read(Class<? extends T> type, InputStream source, boolean strict) throws Exception {
      return read(type, NodeBuilder.read(source), strict);
   }

   @Override
   public <T> T read(Class<? extends T> type, Reader source, boolean strict) throws Exception {
      return read(type, NodeBuilder.read(source), strict);
   }

   @Override
   @SuppressWarnings("unchecked")
   public <T> T read(Class<? extends T> type, InputNode source, boolean strict) throws Exception {
      try {
         return (T) new Traverser(context(manager.open(strict))).read(source, type);
      } finally {
         manager.close();
      }
   }

   // ---------------------------------------------------------------- reading into an object

   @Override
   public <T> T read(T value, String source) throws Exception {
      return read(value, source, strict);
   }

   @Override
   public <T> T read(T value, File source) throws Exception {
      return read(value, source, strict);
   }

   @Override
   public <T> T read(T value, InputStream source) throws Exception {
      return read(value, source, strict);
   }

   @Override
   public <T> T read(T value, Reader source) throws Exception {
      return read(value, source, strict);
   }

   @Override
   public <T> T read(T value, InputNode source) throws Exception {
      return read(value, source, strict);
   }

   @Override
   public <T> T read(T value, String source, boolean strict) throws Exception {
      return read(value, new StringReader(source), strict);
   }

   @Override
   public <T> T read(T value, File source, boolean strict) throws Exception {
      try (InputStream file = new FileInputStream(source)) {
         return read(value, file, strict);
      }
   }

   @Override
   public <T> T read(T value, InputStream source, boolean strict) throws Exception {
      return read(value, NodeBuilder.read(source), strict);
   }

   @Override
   public <T> T read(T value, Reader source, boolean strict) throws Exception {
      return read(value, NodeBuilder.read(source), strict);
   }

   @Override
   @SuppressWarnings("unchecked")
   public <T> T read(T value, InputNode source, boolean strict) throws Exception {
      try {
         return (T) new Traverser(context(manager.open(strict))).read(source, value);
      } finally {
         manager.close();
      }
   }

   // ---------------------------------------------------------------- validating

   @Override
   public boolean validate(Class type, String source) throws Exception {
      return validate(type, source, strict);
   }

   @Override
   public boolean validate(Class type, File source) throws Exception {
      return validate(type, source, strict);
   }

   @Override
   public boolean validate(Class type, InputStream source) throws Exception {
      return validate(type, source, strict);
   }

   @Override
   public boolean validate(Class type, Reader source) throws Exception {
      return validate(type, source, strict);
   }

   @Override
   public boolean validate(Class type, InputNode source) throws Exception {
      return validate(type, source, strict);
   }

   @Override
   public boolean validate(Class type, String source, boolean strict) throws Exception {
      return validate(type, new StringReader(source), strict);
   }

   @Override
   public boolean validate(Class type, File source, boolean strict) throws Exception {
      try (InputStream file = new FileInputStream(source)) {
         return validate(type, file, strict);
      }
   }

   @Override
   public boolean validate(Class type, InputStream source, boolean strict) throws Exception {
      return validate(type, NodeBuilder.read(source), strict);
   }

   @Override
   public boolean validate(Class type, Reader source, boolean strict) throws Exception {
      return validate(type, NodeBuilder.read(source), strict);
   }

   @Override
   public boolean validate(Class type, InputNode source, boolean strict) throws Exception {
      try {
         return new Traverser(context(manager.open(strict))).validate(source, type);
      } finally {
         manager.close();
      }
   }

   // ---------------------------------------------------------------- writing

   @Override
   public void write(Object source, OutputNode root) throws Exception {
      // Unlike simple-xml's Persister, which writes straight into the given root, every write here
      // goes through NoPrefixNode, and getChild and getParent wrap their nodes again, so even with
      // noPrefix false each element reached this way declares at most one default namespace.
      final OutputNode node = new NoPrefixNode(root);
      try {
         new Traverser(context(manager.open())).write(node, source);
      } finally {
         manager.close();
      }
   }

   @Override
   public void write(Object source, File out) throws Exception {
      try (OutputStream file = new FileOutputStream(out)) {
         write(source, file);
      }
   }

   @Override
   public void write(Object source, OutputStream out) throws Exception {
      write(source, out, "utf-8");
   }

   public void write(Object source, OutputStream out, String charset) throws Exception {
      write(source, new OutputStreamWriter(out, charset));
   }

   @Override
   public void write(Object source, Writer out) throws Exception {
      write(source, NodeBuilder.write(out, format));
      out.flush();
   }

   private Context context(Session session) {
      return new Source(strategy, support, session);
   }

   /**
    * An output node whose namespace declarations, and those of every child and attribute made
    * through it, drop their prefix when noPrefix is set, so each namespace is written as a default
    * namespace; a node declares one default namespace only.
    */
   private final class NoPrefixNode implements OutputNode {

      private final OutputNode node;

      NoPrefixNode(OutputNode node) {
         this.node = node;
      }

      @Override
      public String getName() {
         return node.getName();
      }

      @Override
      public String getValue() throws Exception {
         return node.getValue();
      }

      @Override
      public boolean isRoot() {
         return node.isRoot();
      }

      @Override
      public NodeMap<OutputNode> getAttributes() {
         return node.getAttributes();
      }

      @Override
      public Mode getMode() {
         return node.getMode();
      }

      @Override
      public void setMode(Mode mode) {
         node.setMode(mode);
      }

      @Override
      public void setData(boolean data) {
         node.setData(data);
      }

      @Override
      public String getPrefix() {
         return node.getPrefix();
      }

      @Override
      public String getPrefix(boolean inherit) {
         return node.getPrefix(inherit);
      }

      @Override
      public String getReference() {
         return node.getReference();
      }

      @Override
      public void setReference(String reference) {
         node.setReference(reference);
      }

      @Override
      public NamespaceMap getNamespaces() {
         return new NoPrefixNamespaces(node.getNamespaces());
      }

      @Override
      public String getComment() {
         return node.getComment();
      }

      @Override
      public void setComment(String comment) {
         node.setComment(comment);
      }

      @Override
      public void setValue(String value) {
         node.setValue(value);
      }

      @Override
      public void setName(String name) {
         node.setName(name);
      }

      @Override
      public OutputNode setAttribute(String name, String value) {
         return node.setAttribute(name, value);
      }

      @Override
      public OutputNode getParent() {
         final OutputNode parent = node.getParent();
         return parent == null ? null : new NoPrefixNode(parent);
      }

      @Override
      public OutputNode getChild(String name) throws Exception {
         final OutputNode child = node.getChild(name);
         return child == null ? null : new NoPrefixNode(child);
      }

      @Override
      public void remove() throws Exception {
         node.remove();
      }

      @Override
      public void commit() throws Exception {
         node.commit();
      }

      @Override
      public boolean isCommitted() {
         return node.isCommitted();
      }
   }

   /**
    * Namespace declarations without prefixes: a reference declared with a prefix is declared as
    * the default namespace instead.
    */
   private final class NoPrefixNamespaces implements NamespaceMap {

      private final NamespaceMap map;

      NoPrefixNamespaces(NamespaceMap map) {
         this.map = map;
      }

      @Override
      public String getPrefix() {
         return map.getPrefix();
      }

      @Override
      public String getPrefix(String reference) {
         return map.getPrefix(reference);
      }

      @Override
      public String getReference(String prefix) {
         return map.getReference(prefix);
      }

      @Override
      public Iterator<String> iterator() {
         return map.iterator();
      }

      @Override
      public String setReference(String reference) {
         return setReference(reference, "");
      }

      @Override
      public String setReference(String reference, String prefix) {
         // one default namespace a node: a second, other default reference on the same node is not declared
         final String given = noPrefix || prefix == null ? "" : prefix;
         for (final Iterator<String> declared = map.iterator(); declared.hasNext();) {
            final String other = declared.next();
            // With noPrefix set, take a node that already declares "urn:b" with prefix "":
            // setReference("urn:a", "a") turns the prefix into "", finds "urn:b" as another
            // default namespace, and returns "" without declaring "urn:a". If "urn:b" were the
            // same reference, the loop would not return, and the declaration would go on to the
            // map.
            if (given.isEmpty() && !other.equals(reference) && "".equals(map.getPrefix(other))) {
               return "";
            }
         }
         return map.setReference(reference, given);
      }
   }
}
