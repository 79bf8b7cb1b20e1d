/*
 * One object serves several callback interfaces. It opens a Compose group and reports tracing,
 * reads a cursor column as a Long, and turns transport-context rows into built records. It also
 * clears a Sentry scope, notifies a listener and parses a serialized AES-GCM-SIV key into a key
 * object. The row reader expects columns 1 to 3 in the order TransportContextLoader's query
 * selects them: backend_name, priority and extras.
 */
package androidx.compose.foundation.layout;

import android.database.Cursor;
import android.util.Base64;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import io.sentry.y2_2;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;

import me.carda.awesome_notifications.core.databases.SQLitePrimitivesDB;

public final class AesGcmSivKeyParser implements r4.m_2.g_2, com.google.crypto.tink.internal.b_2.a_2, s7.z_2.a_2, y2_2, SQLitePrimitivesDB.b_2 {
    public static final boolean startGroupAndCheckTrace(WindowInsets.Companion companion, String str, Composer composer, int i) {
        xo.n_2.f(companion, str);
        // The group is started before the trace check, so the caller must end it whatever the
        // boolean result.
        composer.startReplaceableGroup(i);
        return ComposerKt.isTraceInProgress();
    }

    @Override
    public Object a(Cursor cursor, int i) {
        // Boxes to Long, so the column's integer value comes back as an Object.
        return Long.valueOf(cursor.getLong(i));
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        ArrayList arrayList = new ArrayList();
        // Each row gives one built record. An empty cursor yields an empty list, and the cursor is
        // left at its end.
        while (cursor.moveToNext()) {
            l7.k_2.a_2 builder = l7.t_2.a();
            builder.b(cursor.getString(1));
            // The integer priority column is mapped through v7.a_2.b before it reaches the
            // builder.
            builder.c(v7.a_2.b(cursor.getInt(2)));
            String string = cursor.getString(3);
            // A null extras column stays null instead of being decoded. Base64 flag 0 is
            // Base64.DEFAULT.
            builder.b = string == null ? null : Base64.decode(string, 0);
            arrayList.add(builder.a());
        }
        return arrayList;
    }

    @Override
    public void b(io.sentry.p0_2 scope) {
        scope.clear();
    }

    @Override
    public void f(r4.m_2.f_2 listener, r4.m_2 source, boolean flag) {
        // The source and flag are ignored; only listener.b() is called.
        listener.b();
    }

    @Override
    public com.google.crypto.tink.shaded.protobuf.o_2 c(com.google.crypto.tink.internal.u_2 input) throws GeneralSecurityException {
        com.google.crypto.tink.internal.s_2 serialization = (com.google.crypto.tink.internal.s_2) input;
        com.google.crypto.tink.internal.m_2 ignored = lb.t_2.a_5;
        // A wrong type URL raises IllegalArgumentException, which is not a
        // GeneralSecurityException, so callers catching only that type will not see it.
        if (!serialization.a.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
        }
        try {
            // Field c holds the serialized key proto, parsed with an extension registry; malformed
            // bytes end in the catch below.
            vb.n_2 key = vb.n_2.C(serialization.c, com.google.crypto.tink.shaded.protobuf.q_2.a());
            // Any nonzero key version is refused before the key material is examined.
            if (key.A() != 0) {
                throw new GeneralSecurityException("Only version 0 keys are accepted");
            }
            int size = key.z().size();
            // Only 16- and 32-byte keys pass; a 24-byte key fails with "Invalid key size 24".
            // InvalidAlgorithmParameterException is a GeneralSecurityException subclass.
            if (size != 16 && size != 32) {
                throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
            }
            Integer valueOf = Integer.valueOf(size);
            // Field e of the serialization selects the parameter option stored with the key size.
            lb.s_2.a_2 parameterOption = lb.t_2.a(serialization.e);
            if (valueOf == null) {
                throw new GeneralSecurityException("Key size is not set");
            }
            lb.s_2 parameters = new lb.s_2(valueOf, parameterOption);
            lb.q_2.a_2 keyBuilder = new lb.q_2.a_2();
            keyBuilder.a = parameters;
            byte[] keyBytes = key.z().E();
            // The raw bytes from the proto are wrapped before they are stored on the key.
            keyBuilder.b = new xb.b_2(xb.a_2.a(keyBytes));
            // Field f of the serialization is copied onto the key unchanged.
            keyBuilder.c = serialization.f;
            return keyBuilder.a();
        } catch (com.google.crypto.tink.shaded.protobuf.b0_2 e) {
            // The parse exception is replaced by a generic message, so the original cause is not
            // attached.
            throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
        }
    }
}
