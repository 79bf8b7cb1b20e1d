// Stands in for the Smart Engines ID SDK (proprietary, served by no registry): only the members the app calls.
package com.smartengines.id;

/** Without the real engine's native library the engine cannot be created: creation fails. */
public class IdEngine {
    private IdEngine() {
    }

    public static IdEngine Create(byte[] config, boolean lazyInitialization) {
        throw new UnsupportedOperationException("Smart Engines ID engine not available");
    }

    public IdSessionSettings CreateSessionSettings() {
        return new IdSessionSettings();
    }
}
