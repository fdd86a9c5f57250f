package app.core;

/** The answer of a purchase verification: the premium state it stores (key_p_encrypt_st). */
public final class PurchaseResult {
    public final String state;

    public PurchaseResult(String state) {
        this.state = state;
    }
}
