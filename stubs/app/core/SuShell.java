// Stand-in for the device's su (root access is the device's and is not rebuilt): no root is granted on this machine,
// so a command meant to run as root is refused and exits 1, as su does when root is denied.
package app.core;

public final class SuShell {
    private SuShell() {
    }

    /** Runs command as root; here root is always refused. */
    public static int run(String command) {
        return 1;
    }
}
