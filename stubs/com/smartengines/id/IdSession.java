// Stands in for the Smart Engines ID SDK (proprietary, served by no registry): only the members the app calls.
package com.smartengines.id;

import com.smartengines.common.Image;

/** Without the real engine no frame can be recognised: processing fails. */
public class IdSession {
    public IdResult Process(Image image) {
        throw new UnsupportedOperationException("Smart Engines ID engine not available");
    }
}
