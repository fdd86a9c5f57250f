// Stand-in for the Google Cast SDK's analytics consent API (Cast internals, not public in the served SDK): the API handle and client the consent check is built from; no Cast service is ever reached, so the consent check ends by its timeout.
package app.core;

public final class ConsentApi {
    public static final ClientApi API = new ClientApi("CastConsent.API");
}
