// Stand-in for the liveness SDK com.jalvolia.sdk (not served): its UI customization, only the fields the app sets.
package com.jalvolia.sdk;

import java.util.Map;

/** The liveness screens' look and texts, handed to JalvoLiaSDK.setCustomization. */
public final class JalvoLiaCustomization {
    /** The texts shown on the liveness screens, by the SDK's text key. */
    public Map<String, String> strings;
    /** The language the texts are in. */
    public String locale;
    /** Whether the SDK's own branding shows (hidden for white-labelled partners). */
    public boolean showBranding = true;
}
