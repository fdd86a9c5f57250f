// Stand-in for an obfuscated WorkManager internal (R8-renamed in the shipped app; no served work-runtime has it): the constant the network callback reads before it reports.
package androidx.work.impl.constraints;

public final class d {
    public static final int a = 0;
}
