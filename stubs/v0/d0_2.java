// Stands in for an unidentified library entry under its shrunk name (the values of w0.n_2's map d). Called member only.
package v0;

public interface d0_2 {
    void b();
}
