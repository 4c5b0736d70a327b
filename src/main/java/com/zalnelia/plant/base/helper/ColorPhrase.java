/*
 * Builds the coloured text in a single pass. Text is collected in a buffer, and the buffer is
 * flushed with the outer colour when an opening separator is met and with the inner colour when
 * the closing one is met. For "买{一}送一", "买" and "送一" get outerColor and "一" gets innerColor.
 */
package com.zalnelia.plant.base.helper;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

/**
 * 文字分段着色：分隔符内的文字用 innerColor，其余用 outerColor，分隔符本身去掉。
 * 例如 from("买{一}送一").withSeparator("{}")
 */
public class ColorPhrase {
    private final CharSequence pattern;
    private char separatorStart = '{';
    private char separatorEnd = '}';
    private int innerColor;
    private int outerColor;

    private ColorPhrase(CharSequence pattern) {
        this.pattern = pattern;
    }

    public static ColorPhrase from(CharSequence pattern) {
        return new ColorPhrase(pattern);
    }

    public ColorPhrase withSeparator(String separator) {
        // The separator string needs at least two characters, or charAt(1) throws.
        separatorStart = separator.charAt(0);
        separatorEnd = separator.charAt(1);
        return this;
    }

    public ColorPhrase innerColor(int color) {
        innerColor = color;
        return this;
    }

    public ColorPhrase outerColor(int color) {
        outerColor = color;
        return this;
    }

    public CharSequence format() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        StringBuilder part = new StringBuilder();
        boolean inner = false;
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            // While inside a span, another opening separator is kept as plain text, so spans do
            // not nest.
            if (!inner && c == separatorStart) {
                append(builder, part, false);
                inner = true;
            } else if (inner && c == separatorEnd) {
                append(builder, part, true);
                inner = false;
            } else {
                part.append(c);
            }
        }
        // Flushes what is left. An unclosed span such as "a{b" colours "b" with innerColor.
        append(builder, part, inner);
        return builder;
    }

    private void append(SpannableStringBuilder builder, StringBuilder part, boolean inner) {
        // Empty parts, as in "{}" or a pattern that starts with a separator, add no span.
        if (part.length() == 0) return;
        int start = builder.length();
        builder.append(part);
        builder.setSpan(new ForegroundColorSpan(inner ? innerColor : outerColor), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        part.setLength(0);
    }
}
