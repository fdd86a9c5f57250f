package app.core;

/** The user's analytics consent as the consent lookup answers it (DelegatingHolder kind 14): consent 1 allows. */
public class ConsentSettings extends Referent {
    public int consent;
}
