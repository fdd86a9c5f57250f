package caldevia;

/** What the archive engine asks for an encrypted archive: its password. */
public interface ArchivePasswordCallback {
    String cryptoGetTextPassword();
}
