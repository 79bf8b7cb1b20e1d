package app.encoding;

/**
 * What Encoder6 takes; nothing here reads its fields.
 */
public final class ResendCodeCountDownTimer {
}
