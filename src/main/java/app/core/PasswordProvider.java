package app.core;

/**
 * Answers the password an encrypted archive asks for.
 */
public interface PasswordProvider {

    String cryptoGetTextPassword();
}
