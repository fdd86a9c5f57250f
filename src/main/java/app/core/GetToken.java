package app.core;

/** A cloud drive's account lookup: the account name a sign-in token belongs to. */
public interface GetToken {
    String getAccountName(String token) throws Exception;
}
