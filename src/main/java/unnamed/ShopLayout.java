/*
 * Builds a fixed shop frame inside a window. A root panel filling the window holds a 128-by-108
 * bag panel at (4, 24), a second panel to its right taking the remaining width less an 8-pixel
 * margin, a text label above each at y 4, and a list panel spanning both underneath. Subclasses
 * reach these children only through the getters, several of which return the same object under
 * different names.
 */
package unnamed;

public class ShopLayout extends Window {
   private FramedPanel root;
   private FramedPanel bagPanel;
   private FramedPanel sellPanel;
   private FramedPanel listPanel;
   private TextLabel bagLabel;
   private TextLabel otherLabel;

   public ShopLayout(BaseScreen screen, int x, int y, int width, int height) {
      super(screen, x, y, width, height);
      this.root = new FramedPanel(0, 0, width, height);
      this.add(this.root);
      this.bagPanel = new FramedPanel(4, 24, 128, 108);
      this.root.add(this.bagPanel);
      // Width is root width − 128 − 8: a 240-wide window gives 104, running from x 132 to 236, so
      // both outer margins are 4 pixels.
      this.sellPanel = new FramedPanel(this.bagPanel.getX() + this.bagPanel.getWidth(), this.bagPanel.getY(), this.root.getWidth() - this.bagPanel.getWidth() - 8, this.bagPanel.getHeight());
      this.root.add(this.sellPanel);
      this.bagLabel = new TextLabel("Ba Lô", this.bagPanel.getX(), 4);
      this.root.add(this.bagLabel);
      this.otherLabel = new TextLabel("Other", this.sellPanel.getX(), 4);
      this.root.add(this.otherLabel);
      // The list starts flush under the bag panel, at y 24 + 108 = 132.
      int listY = this.bagPanel.getY() + this.bagPanel.getHeight();
      // Height is root height − 108 − 52: a 320-high window gives 160, ending at y 292 and leaving
      // 28 pixels below it.
      this.listPanel = new FramedPanel(4, listY, this.root.getWidth() - 8, this.root.getHeight() - this.bagPanel.getHeight() - 52);
      this.root.add(this.listPanel);
   }

   public final FramedPanel getBagPanel() {
      return this.bagPanel;
   }

   public final FramedPanel getSellPanel() {
      return this.sellPanel;
   }

   public final TextLabel getBagLabel() {
      return this.bagLabel;
   }

   public final TextLabel getOtherLabel() {
      return this.otherLabel;
   }

   public final FramedPanel getListPanel() {
      return this.listPanel;
   }

   public final FramedPanel getRoot() {
      return this.root;
   }

   // The same panels under the names the page menus use.
   public final FramedPanel getMenuPanel() { return this.bagPanel; }
   public final FramedPanel getGridPanel() { return this.bagPanel; }
   public final FramedPanel getContentPanel() { return this.bagPanel; }
   public final FramedPanel getLeftBar() { return this.bagPanel; }
   public final FramedPanel getDetailPanel() { return this.sellPanel; }
   public final FramedPanel getSidePanel() { return this.sellPanel; }
   public final FramedPanel getHeaderPanel() { return this.sellPanel; }
   public final FramedPanel getRightBar() { return this.sellPanel; }
   public final FramedPanel getHintPanel() { return this.listPanel; }
   public final FramedPanel getInfoPanel() { return this.listPanel; }
   public final FramedPanel getListArea() { return this.listPanel; }
   public final FramedPanel getBottomBar() { return this.listPanel; }
   public final TextLabel getTitleLabel() { return this.bagLabel; }
   public final TextLabel getTopBar() { return this.bagLabel; }
   public final TextLabel getDetailTitleLabel() { return this.otherLabel; }
   public final TextLabel getSubtitleLabel() { return this.otherLabel; }
   public final TextLabel getActionLabel() { return this.otherLabel; }
   public final TextLabel getCenterBar() { return this.otherLabel; }
   /**
    * Both names return the whole root, so anything added through them sits outside the three inner
    * panels.
    */
   public final FramedPanel getStatusPanel() { return this.root; }
   public final FramedPanel getContent() { return this.root; }
}
