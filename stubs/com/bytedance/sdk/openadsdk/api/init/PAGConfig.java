// Stand-in for the Pangle ads SDK's config (ad network not served): the values the app sets.
package com.bytedance.sdk.openadsdk.api.init;

public final class PAGConfig {
    public String appId;
    public int appIcon;
    public boolean debugLog;
    public boolean supportMultiProcess;

    public static final class Builder {
        private final PAGConfig config = new PAGConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appIcon(int appIcon) {
            config.appIcon = appIcon;
            return this;
        }

        public Builder debugLog(boolean debugLog) {
            config.debugLog = debugLog;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            config.supportMultiProcess = support;
            return this;
        }

        public PAGConfig build() {
            return config;
        }
    }
}
