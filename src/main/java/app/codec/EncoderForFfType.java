/*
 * Singleton ObjectEncoder for FfMessage. Its static initializer builds five descriptors, each from
 * FieldTag.class with a ResolutionMode numbered 1 to 5 and the default style, and passes each
 * through k0_2.b and then l0_2.b. encode casts its arguments to FfMessage and ValueEncoderContext
 * before throwing.
 */
package app.codec;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import java.io.IOException;

public final class EncoderForFfType implements ObjectEncoder {
  public static final EncoderForFfType INSTANCE = new EncoderForFfType();

  static {
    // The five blocks differ only in the ResolutionMode number, which runs from 1 to 5 in order;
    // the class and default style are repeated each time.
    final Class<FieldTag> firstTagType = FieldTag.class;
    final DefaultStyle firstStyle = DefaultStyle.DEFAULT;
    androidx.compose.ui.graphics.l0_2.b(
        androidx.compose.ui.graphics.k0_2.b(firstTagType, new ResolutionMode(1, firstStyle)));
    final Class<FieldTag> secondTagType = FieldTag.class;
    final DefaultStyle secondStyle = DefaultStyle.DEFAULT;
    androidx.compose.ui.graphics.l0_2.b(
        androidx.compose.ui.graphics.k0_2.b(secondTagType, new ResolutionMode(2, secondStyle)));
    final Class<FieldTag> thirdTagType = FieldTag.class;
    final DefaultStyle thirdStyle = DefaultStyle.DEFAULT;
    androidx.compose.ui.graphics.l0_2.b(
        androidx.compose.ui.graphics.k0_2.b(thirdTagType, new ResolutionMode(3, thirdStyle)));
    final Class<FieldTag> fourthTagType = FieldTag.class;
    final DefaultStyle fourthStyle = DefaultStyle.DEFAULT;
    androidx.compose.ui.graphics.l0_2.b(
        androidx.compose.ui.graphics.k0_2.b(fourthTagType, new ResolutionMode(4, fourthStyle)));
    final Class<FieldTag> fifthTagType = FieldTag.class;
    final DefaultStyle fifthStyle = DefaultStyle.DEFAULT;
    androidx.compose.ui.graphics.l0_2.b(
        androidx.compose.ui.graphics.k0_2.b(fifthTagType, new ResolutionMode(5, fifthStyle)));
  }

  @Override
  public final void encode(final Object o, final Object valueContext_) throws IOException {
    // Wrong argument types fail here with ClassCastException before the throw.
    final FfMessage ffMessage = (FfMessage) o;
    final ValueEncoderContext valueContext = (ValueEncoderContext) valueContext_;
    // Always throws a NullPointerException.
    throw null;
  }
}
