package com.vallenix.fileprovider.impl.netfs.mega;

/**
 * The MEGA account client: keeps the session key of the last successful login (set by
 * MultiRoleHolder's request listener when the login request finishes without error).
 */
public final class MegaClient {
    public String sessionKey;
}
