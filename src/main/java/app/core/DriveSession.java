package app.core;

/** A cloud drive's sign-in: logout forgets the stored session of the account. */
public interface DriveSession {
    void logout(String email);
}
