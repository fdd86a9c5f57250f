// Stand-in for the ads SDK's request attribute contributor (no ad network is served): each one adds its keys.
package app.core;

import java.util.HashMap;

public interface AttributeContributor {
    void contribute(HashMap attributes);
}
