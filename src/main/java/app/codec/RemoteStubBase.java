/*
 * Abstract RemoteStub that also implements RemoteEngine, with a zero constant.
 */
package app.codec;

public abstract class RemoteStubBase extends RemoteStub implements RemoteEngine {
    public static final int DEFAULT_CODE = 0;
}
