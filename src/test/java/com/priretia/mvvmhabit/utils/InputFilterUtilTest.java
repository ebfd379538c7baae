/*
 * Checks formatAmount on two inputs: a non-numeric placeholder comes back unchanged, and .50 is
 * read as 0.50 and loses its trailing zero.
 */
package com.priretia.mvvmhabit.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The amount formatter with trailing zeros stripped. */
public class InputFilterUtilTest {
    @Test
    public void aPlaceholderIsKeptAndAStrayNumberStripped() {
        assertEquals("--", InputFilterUtilKt.formatAmount("BTC/USDT", "--", true, null));
        assertEquals("0.5", InputFilterUtilKt.formatAmount("BTC/USDT", ".50", true, null));
    }
}
