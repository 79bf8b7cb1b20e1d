/*
 * Abstract base joining RemoteStub with RequestService, plus a flags constant set to 0.
 */
package app.codec;

public abstract class BaseServiceImpl extends RemoteStub implements RequestService {
    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }
}
