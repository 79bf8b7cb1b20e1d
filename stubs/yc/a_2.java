// The shrunk name of firebase-encoders' EncoderConfig: registerEncoder(Class, ObjectEncoder) shrunk to a.
package yc;

public interface a_2 {
    a_2 a(Class type, xc.d_2 encoder);
}
