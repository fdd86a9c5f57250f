package com.vallenix.fileexplorer.bt.connect.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** Dates of the records a Bluetooth device sends. */
public class BtDateFormatterTest {

    @Test
    public void parsesUtcAndBlank() throws Exception {
        BtDateFormatter formatter = new BtDateFormatter();
        assertEquals(1704164645000L, formatter.parse("20240102T030405Z").getTime());
        assertNull(formatter.parse("  "));
    }
}
