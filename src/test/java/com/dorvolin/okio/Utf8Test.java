/*
 * Checks `Utf8.size` byte counts, including for surrogates, and its rejection of null and of bad
 * bounds.
 */
package com.dorvolin.okio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class Utf8Test {

    @Test
    public void countsBytesPerCharAndSurrogates() {
        // The counts are 'a' 1, 'é' 2, '€' 3 and the surrogate pair 4, giving 10.
        assertEquals(10, Utf8.size("aé€\ud83d\ude00"));
        // lone surrogates, and a pair cut by endIndex, count as one '?'
        assertEquals(3, Utf8.size("\ude00a\ud83d"));
        assertEquals(1, Utf8.size("\ud83d\ude00", 0, 1));
        // Index range 1 to 2 covers only '€', which takes 3 bytes.
        assertEquals(3, Utf8.size("a€b", 1, 2));
    }

    @Test
    public void rejectsBadBounds() {
        assertThrows(IllegalArgumentException.class, () -> Utf8.size(null, 0, 0));
        assertThrows(IllegalArgumentException.class, () -> Utf8.size("ab", -1, 1));
        assertThrows(IllegalArgumentException.class, () -> Utf8.size("ab", 2, 1));
        assertThrows(IllegalArgumentException.class, () -> Utf8.size("ab", 0, 3));
    }
}
