/*
 * Callback that receives one of four edge values: top, bottom, left or right.
 */
package app.layout.edge;

public interface EdgeListener {

    enum Edge { TOP,BOTTOM,LEFT,RIGHT }

    void onEdge(Edge edge);
}
