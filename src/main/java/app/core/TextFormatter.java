/*
 * Extension that formats a FormatSource into a string.
 */
package app.core;

public interface TextFormatter extends Extension {

  String format(FormatSource sessionDescription);

}
