/*
 * Looks up an XPath variable by namespace URI, prefix and local name, and may throw
 * UnresolvableException.
 */
package app.core;

import org.jaxen.UnresolvableException;

public interface XPathVariableContext {
    Object getVariableValue(String namespaceUri, String prefix, String localName) throws UnresolvableException;
}
