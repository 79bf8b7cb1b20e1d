/*
 * Acts as a Transform whose apply casts its input to byte[] and returns it. Also acts as a
 * ValueSource whose get casts cc_2.b.get() to fc_2 and returns its n() value.
 */
package app.codec;

import com.google.android.gms.internal.measurement.cc_2;
import com.google.android.gms.internal.measurement.fc_2;

import common.ValueSource;
import functions.Transform;

public class ByteArrayConverter implements Transform, ValueSource {
  public static String noValue = "bnc_no_value";
  public static final ByteArrayConverter INSTANCE = new ByteArrayConverter();

  // Passes the byte array through unchanged.
  @Override
  public Object apply(Object byteArray) {
    // A non-null input that is not a byte[] throws ClassCastException.
    return (byte[]) byteArray;
  }

  @Override
  public Object get() {
    return ((fc_2) cc_2.b.get()).n();
  }
}
