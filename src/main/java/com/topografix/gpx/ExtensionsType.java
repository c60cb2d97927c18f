package com.topografix.gpx;

import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

/**
 * The extensions element of GPX: elements of other namespaces, which this mapping does not keep.
 * Reading is not strict, so such elements are skipped; written, the element is empty.
 */
@Root(name = "extensionsType", strict = false)
@Namespace(reference = "http://www.topografix.com/GPX/1/1")
public class ExtensionsType {
}
