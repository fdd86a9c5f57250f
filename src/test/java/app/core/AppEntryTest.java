package app.core;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** Apps are listed by label in the locale's order, ties broken by package. */
public class AppEntryTest {

    private static AppEntry entry(String label, String packageName) {
        AppEntry entry = new AppEntry(null);
        entry.label = label;
        entry.packageName = packageName;
        return entry;
    }

    @Test
    public void sortsByLabelThenPackage() {
        AppEntry[] entries = {entry("Zeta", "z"), entry("alpha", "b"), entry("alpha", "a")};
        Arrays.sort(entries);
        assertEquals("a", entries[0].packageName);
        assertEquals("b", entries[1].packageName);
        assertEquals("Zeta", entries[2].label);
    }
}
