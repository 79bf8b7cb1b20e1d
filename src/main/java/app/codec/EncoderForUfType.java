/*
 * Singleton ObjectEncoder for UfMessage. Its static initializer builds two descriptors from
 * FieldTag.class with ResolutionMode 1 and 2 and the default style, passing each through k0_2.b
 * and then l0_2.b. encode casts its arguments before throwing.
 */
package app.codec;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import java.io.IOException;

public final class EncoderForUfType implements ObjectEncoder {
  public static final EncoderForUfType INSTANCE = new EncoderForUfType();

  static {
    final Class<FieldTag> firstTagType = FieldTag.class;
    final DefaultStyle firstStyle = DefaultStyle.DEFAULT;
    androidx.compose.ui.graphics.l0_2.b(
        androidx.compose.ui.graphics.k0_2.b(firstTagType, new ResolutionMode(1, firstStyle)));
    final Class<FieldTag> secondTagType = FieldTag.class;
    final DefaultStyle secondStyle = DefaultStyle.DEFAULT;
    androidx.compose.ui.graphics.l0_2.b(
        androidx.compose.ui.graphics.k0_2.b(secondTagType, new ResolutionMode(2, secondStyle)));
  }

  @Override
  public final void encode(final Object o, final Object valueContext_) throws IOException {
    // A non-UfMessage argument fails with ClassCastException here first.
    final UfMessage ufMessage = (UfMessage) o;
    final ValueEncoderContext valueContext = (ValueEncoderContext) valueContext_;
    // Always throws a NullPointerException.
    throw null;
  }
}
