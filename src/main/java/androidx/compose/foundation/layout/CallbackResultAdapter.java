/*
 * Adapter for two callback interfaces: one forwards the source object to the listener, the other
 * returns -1 whatever the input. A string helper appends text and a char.
 */
package androidx.compose.foundation.layout;

public final class CallbackResultAdapter implements r4.m_2.g_2, v9.a_2 {
    public static final String appendStringAndChar(StringBuilder sb, String str, char c) {
        sb.append(str);
        sb.append(c);
        return sb.toString();
    }

    @Override
    public void f(r4.m_2.f_2 listener, r4.m_2 source, boolean flag) {
        // Unlike AesGcmSivKeyParser's f, this passes the source object on to listener.l.
        listener.l(source);
    }

    @Override
    public Object e(v9.i_2 input) {
        Object c = com.google.firebase.messaging.m_2.c;
        // The input is ignored; the result is always the boxed Integer -1.
        return -1;
    }
}
