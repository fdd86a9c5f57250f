package app.core;

import android.text.Spannable;

/** The spannable text that the spans of a text's matches are set on. */
public final class SpanBuffer {
  public final Spannable text;

  public SpanBuffer(Spannable text) {
    this.text = text;
  }

  public void setSpan(Object span, int start, int end, int flags) {
    text.setSpan(span, start, end, flags);
  }
}
