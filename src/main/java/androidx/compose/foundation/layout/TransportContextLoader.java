/*
 * Loads transport contexts from SQLite and provides a Dp inspector setter. apply runs a join query
 * and passes the cursor, together with a new AesGcmSivKeyParser, to s7.z_2.y. That parser reads
 * backend_name, priority and extras by column position, so the query's column order must match.
 * The single-column reader returns a string.
 */
package androidx.compose.foundation.layout;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.compose.ui.unit.Dp;

import java.util.List;

import me.carda.awesome_notifications.core.databases.SQLitePrimitivesDB;

public final class TransportContextLoader implements s7.z_2.a_2, SQLitePrimitivesDB.b_2 {
    public static final ValueElementSequence setDpProperty(float f, ValueElementSequence valueElementSequence, String str, InspectorInfo inspectorInfo) {
        // The float is boxed as a Dp before being stored, so the inspector shows a Dp, not a plain
        // number.
        valueElementSequence.set(str, Dp.box_impl(f));
        return inspectorInfo.getProperties();
    }

    @Override
    public Object a(Cursor cursor, int i) {
        return cursor.getString(i);
    }

    @Override
    public Object apply(Object obj) {
        // Only contexts referenced by at least one event are returned. DISTINCT makes a context
        // with several events appear once, and the empty selection-args array fits a query with no
        // placeholders.
        return (List) s7.z_2.y(((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new AesGcmSivKeyParser());
    }
}
