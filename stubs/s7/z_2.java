// Stand-in for Google datatransport's SQLite event store (shrunk s7.z_2): the pieces the first commit's cursor
// handler uses — its row-function interface, the protobuf encoding, and an event's metadata entry (key, value).
package s7;

import i7.c_2;

public final class z_2 {
    public static final c_2 f = new c_2("proto");

    private z_2() {
    }

    public interface a_2 {
        Object apply(Object input);
    }

    public static final class b_2 {
        public final String key;
        public final String value;

        public b_2(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
