package app.core;

import java.io.IOException;

/** How JSON text is written: which keys get quotes (keyProtector) and how strings are escaped (escaper). */
public class JsonStyle {
  /** Decides whether a key must be quoted. */
  public interface KeyProtector {
    boolean mustProtect(String key);
  }

  /** Appends a string with JSON's special characters escaped. */
  public interface Escaper {
    void escape(Appendable out, String value) throws IOException;
  }

  public final KeyProtector keyProtector;
  public final Escaper escaper;

  public JsonStyle(KeyProtector keyProtector, Escaper escaper) {
    this.keyProtector = keyProtector;
    this.escaper = escaper;
  }

  /** Writes a string value, quoted and escaped. */
  public void writeString(Appendable out, String value) throws IOException {
    out.append('"');
    escaper.escape(out, value);
    out.append('"');
  }
}
