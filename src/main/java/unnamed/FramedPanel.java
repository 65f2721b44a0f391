/*
 * A panel that paints an optional solid fill and then a three-line frame, dark outside to light
 * inside; subclasses can override paintFill to change how the fill is drawn.
 */
package unnamed;

public class FramedPanel extends IndexedPanel {
  private int fillColor = 0x4f4031;
  private boolean fillEnabled = true;
  private boolean frameEnabled = true;
  
  public FramedPanel(int x, int y, int w, int h) {
    super(x, y, w, h);
  }
  
  public final void setFillColor(int color) {
    fillColor = color;
  }
  
  public final void disableFill(boolean b) {
    fillEnabled = false;
  }
  
  protected final void drawSelf(GraphicsWrapper g, int x, int y, int w, int h) {
    if (fillEnabled) {
      paintFill(g, x, y, w, h);
    }
    if (frameEnabled) {
      // three nested frame lines, dark to light
      g.setColor(0x0d0d0d);
      g.drawRect(x, y, w - 1, h - 1);
      g.setColor(0x3e3e3e);
      g.drawRect(x + 1, y + 1, w - 3, h - 3);
      g.setColor(0x9f9f9f);
      g.drawRect(x + 2, y + 2, w - 5, h - 5);
    }
  }
  
  protected void paintFill(GraphicsWrapper g, int x, int y, int w, int h) {
    g.setColor(fillColor);
    // The fill starts inside the third frame line: for w=100 the lines cover columns 0-99, 1-98
    // and 2-97, and the fill covers 3-96.
    g.fillRect(x + 3, y + 3, w - 6, h - 6);
  }

}
