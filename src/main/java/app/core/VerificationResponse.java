package app.core;

/**
 * The verification server's verdict on a purchase: GRANT, REVOKE or KEEP_CURRENT, with its reason,
 * the purchase's lifecycle and times, and for a retry the seconds to wait.
 */
public final class VerificationResponse {
    private String requestId;
    private String verdict;
    private String reason;
    private String sku;
    private String lifecycle;
    private String expiresAt;
    private String serverVerifiedAt;
    private Long retryAfter;

    public String getRequestId() {
        return requestId;
    }

    public String getVerdict() {
        return verdict;
    }

    public String getReason() {
        return reason;
    }

    public String getSku() {
        return sku;
    }

    public String getLifecycle() {
        return lifecycle;
    }

    public String getExpiresAt() {
        return expiresAt;
    }

    public String getServerVerifiedAt() {
        return serverVerifiedAt;
    }

    public Long getRetryAfter() {
        return retryAfter;
    }
}
