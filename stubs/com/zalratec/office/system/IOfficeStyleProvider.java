// Stand-in for the office engine's style hook (com.zalratec.office, not served): the colours the host gives the engine.
package com.zalratec.office.system;

public interface IOfficeStyleProvider {

    final class UIConfig {

        // background behind the document pages
        public final int viewBackground;

        public UIConfig(int viewBackground) {
            this.viewBackground = viewBackground;
        }
    }
}
