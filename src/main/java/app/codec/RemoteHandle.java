package app.codec;

/**
 * What RequestService.createHandle hands back.
 */
import android.os.IInterface;

public interface RemoteHandle extends IInterface {
}
