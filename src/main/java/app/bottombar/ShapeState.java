/*
 * Five public float fields, all starting at 0: start and end coordinates plus a radius.
 */
package app.bottombar;

import app.shape.BaseShape;

public final class ShapeState extends BaseShape implements Cloneable {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float radius;
}
