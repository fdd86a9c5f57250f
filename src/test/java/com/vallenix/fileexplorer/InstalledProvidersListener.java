package com.vallenix.fileexplorer;

import java.nio.file.spi.FileSystemProvider;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Loads the JVM's installed file-system providers (the SFTP test server's among them) on the test run's own
 * class loader before any test runs. Robolectric's first sandbox asks for them when it copies its fonts out of
 * their jar, and SSHD's provider, made there, resolves its security registrars on the sandbox's class loader.
 */
public class InstalledProvidersListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        FileSystemProvider.installedProviders();
    }
}
