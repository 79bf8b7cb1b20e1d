// Stands in for the Smart Engines ID SDK (proprietary, served by no registry): only the members the app calls.
package com.smartengines.common;

/** Four corners of a detected document template. */
public class Quadrangle {
    private final Point[] points;

    public Quadrangle(Point[] points) {
        this.points = points;
    }

    public Point GetPoint(int index) {
        return points[index];
    }
}
