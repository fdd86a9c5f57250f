/*
 * A SpannableStringBuilder that also declares Serializable, used as the target of
 * SpannableTextBuilder.
 */
package com.vallenix.privacy;

import android.text.SpannableStringBuilder;

import java.io.Serializable;

class SpanUtils$SerializableSpannableStringBuilder extends SpannableStringBuilder implements Serializable {
    private static final long serialVersionUID = 4909567650765875771L;

    /**
     * The int argument is ignored; construction delegates to the private no-argument constructor.
     */
    public SpanUtils$SerializableSpannableStringBuilder(int i) {
        this();
    }

    private SpanUtils$SerializableSpannableStringBuilder() {
    }
}
