package app.codec;

/**
 * The service side of a remote interface: a Binder that is its own interface.
 */
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public abstract class RemoteStub extends Binder implements IInterface {
    @Override
    public IBinder asBinder() {
        return this;
    }
}
