package app.core;

import java.util.ArrayList;
import java.util.Random;

/** Paths met by the current trash scan; the scan progress bar shows a random one (TaskRunnable6 kind 27). */
public final class ScanPathCache {
    public static ArrayList paths = new ArrayList();
    public static final Random random = new Random();
}
