/*
 * Builds strings such as Name{a=1, b=[x, y]} from name/value pairs, printed in the order they were
 * added. The pairs sit in a singly linked list of ValueNode whose root is an empty sentinel. tail
 * always points at the last node, so each add takes constant time.
 */
package vision.internal;

import java.util.Arrays;

public final class ToStringHelper {
    public final ValueNode root = new ValueNode();
    public ValueNode tail;
    public final String className;

    public ToStringHelper(String className) {
       this.tail = this.root;
       this.className = className;
    }

    public final void addObject(Object value, String name) {
       ValueNode valueNode = new ValueNode();
       this.tail.next = valueNode;
       this.tail = valueNode;
       valueNode.value = value;
       valueNode.name = name;
    }

    public final void addString(String value, String name) {
        ValueNode valueNode = new StringNode();
        this.tail.next = valueNode;
        this.tail = valueNode;
        valueNode.value = value;
        valueNode.name = name;
    }

    /**
     * Takes the name first, unlike addInt, and stores the float as its String.valueOf text.
     */
    public final void addFloat(String name, float format) {
        this.addString(String.valueOf(format), name);
    }

    public final void addInt(int format, String name) {
       this.addString(String.valueOf(format), name);
    }

    @Override
    public final String toString() {
       StringBuilder builder = new StringBuilder(32);
       builder.append(this.className).append('{');
       String separator = "";

        // Starting after root skips the sentinel; the separator is empty only before the first
        // pair.
        for (ValueNode valueNode = this.root.next; valueNode != null; valueNode = valueNode.next) {
            Object value = valueNode.value;
            builder.append(separator);
            separator = ", ";
            String name = valueNode.name;
            // A null name prints the value alone, as in Name{5}; a null value prints as null.
            if (name != null) {
                builder.append(name).append('=');
            }
            if (value != null && value.getClass().isArray()) {
                // deepToString on a one-element wrapper, then strip the outer brackets
                Object[] wrapped = new Object[]{value};
                // For int[]{1, 2} this gives [[1, 2]], which is trimmed to [1, 2]; nested arrays
                // are expanded too.
                String arrayString = Arrays.deepToString(wrapped);
                builder.append(arrayString, 1, arrayString.length() - 1);
            } else {
                builder.append(value);
            }
        }
        return builder.append('}').toString();
    }
}
