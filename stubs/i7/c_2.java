// Stand-in for Google datatransport's Encoding (shrunk i7.c_2): the named payload encoding of an event. Only the
// type is used, through s7.z_2.f.
package i7;

public final class c_2 {
    public final String name;

    public c_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "Encoding{name=\"" + name + "\"}";
    }
}
