/*
 * Draws a five-row tile menu, 17 pixels per row, with a highlight bar under the row picked by the
 * cover screen's menu index; the second row shows tile 2 or 3 depending on whether sound is
 * enabled.
 */
package unnamed;

public final class ItemListPanel extends Container {
   private TileSheet tiles;
   private CoverScreen menu;

   public ItemListPanel(CoverScreen menu, int x, int y) {
      super(-28, -40, 240, 320);
      this.menu = menu;
      this.tiles = new TileSheet(17, 0);
   }

   protected final void drawSelf(GraphicsWrapper g, int x, int y, int width, int height) {
      g.setColor(9709582);
      // The bar's y is index × 17 + 13, so index 2 puts it at y + 47.
      g.fillRect(x, y + CoverScreen.getMenuIndex(CoverScreen.getSelf(this.menu)) * 17 + 13, 55, 2);
      this.tiles.draw(g, x, y, 0, 0, 0);
      this.tiles.draw(g, x, y + 17, 0, GameData.soundEnabled ? 2 : 3, 0);
      this.tiles.draw(g, x, y + 34, 0, 4, 0);
      this.tiles.draw(g, x, y + 51, 0, 5, 0);
      this.tiles.draw(g, x, y + 68, 0, 6, 0);
   }
}
