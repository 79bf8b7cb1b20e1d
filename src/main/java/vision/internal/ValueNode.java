/*
 * Linked list node holding a value, an optional name and a next link.
 */
package vision.internal;

public class ValueNode {
   public Object value;
   public String name;
   public ValueNode next;
}
