// Stands in for an unidentified library listener under its shrunk name (the element of n0.s0_2's e collection).
package n0;

public interface l0_2 {
}
