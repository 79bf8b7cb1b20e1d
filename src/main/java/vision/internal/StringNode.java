/*
 * ValueNode subtype with no members of its own; ToStringHelper.addString creates it.
 */
package vision.internal;

public final class StringNode extends ValueNode {
}
