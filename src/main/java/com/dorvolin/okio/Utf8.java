/*
 * Counts how many bytes a string or a slice of it would take when encoded as UTF-8, without
 * encoding it.
 */
package com.dorvolin.okio;

public final class Utf8 {
    private Utf8() {
    }

    public static long size(String string) {
        return Utf8.size(string, 0, string.length());
    }

    /**
     * Rejects a null string and any range outside 0 <= beginIndex <= endIndex <= length with
     * IllegalArgumentException; an empty range returns 0.
     */
    public static long size(String string, int beginIndex, int endIndex) {
        if (string == null) {
            throw new IllegalArgumentException("string == null");
        }
        if (beginIndex < 0) {
            throw new IllegalArgumentException("beginIndex < 0: " + beginIndex);
        }
        if (endIndex < beginIndex) {
            throw new IllegalArgumentException("endIndex < beginIndex: " + endIndex + " < " + beginIndex);
        }
        if (endIndex > string.length()) {
            throw new IllegalArgumentException("endIndex > string.length: " + endIndex + " > " + string.length());
        }
        long result = 0L;
        int i = beginIndex;
        while (i < endIndex) {
            char c = string.charAt(i);
            // Each char is sized by its range: "aé€" gives 1 + 2 + 3 = 6 bytes.
            if (c < '\u0080') {
                result += 1L;
            } else if (c < '\u0800') {
                result += 2L;
            } else if (c < '\ud800' || c > '\udfff') {
                result += 3L;
            } else {
                // Surrogate: a valid high/low pair takes 4 bytes, a lone surrogate counts as 1 ('?')
                int low = i + 1 < endIndex ? string.charAt(i + 1) : 0;
                // A low surrogate first, or a high surrogate not followed by a low one, counts as
                // a single byte and advances one char.
                if (c > '\udbff' || low < '\udc00' || low > '\udfff') {
                    ++result;
                    ++i;
                    continue;
                }
                result += 4L;
                // A valid pair is two chars but one 4-byte code point, so both are consumed
                // together.
                i += 2;
                continue;
            }
            ++i;
        }
        return result;
    }
}
