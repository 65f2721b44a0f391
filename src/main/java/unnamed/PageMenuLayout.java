/*
 * Shop layout whose root panel starts 20 pixels lower and 20 pixels shorter, topped by a 180-by-40
 * image centred across the width.
 */
package unnamed;

public class PageMenuLayout extends ShopLayout {
   private ClippedSprite background;

   public PageMenuLayout(BaseScreen screen, int x, int y, int width, int height) {
      super(screen, x, y, width, height);
      this.getRoot().setBounds(0, 20, width, height - 20);
      this.background = new ClippedSprite("/ui_page_menu_background.png", width - 180 >> 1, this.getRoot().getY() - 28, 0, 0, 180, 40);
      this.add(this.background);
   }
}
