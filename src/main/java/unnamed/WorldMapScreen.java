/*
 * World map with a free-moving cursor. reset draws road animations for progressed stages, puts a
 * button on every row of the nodes table, places a bobbing marker on the town or the current story
 * node, and starts a 32-pixel cursor on the town. Each key release moves the cursor 4 pixels per
 * held direction, then snaps it to the first unlocked node under it or sets selected to −1. A
 * confirm press opens the town, a stage selection, a request dialog or a purchase prompt,
 * depending on the selected node's kind.
 */
package unnamed;

import com.dalsalix.app.AppConfig;
import com.dalsalix.app.ImageCache;
import com.dalsalix.app.MainCanvas;

public final class WorldMapScreen extends BaseScreen implements InputListener {
   private WorldMapScreen self = this;
   private WorldMapOverlay background;
   private PhasedActor mapLayer;
   private BuildSlotSprite[] nodeButtons;
   private Walker cursor;
   private int selected = 0;
   /**
    * Each row is {kind, sub-index, x, y}, and kind drives onPress. Row 0 is the town, rows 1 to 6
    * unlock with the matching skill-use count, and rows 7 to 11 unlock with the matching event
    * state.
    */
   private static final int[][] nodes = new int[][]{{0, 0, 102, 278}, {1, 0, 102, 232}, {1, 1, 170, 166}, {1, 2, 82, 136}, {1, 3, 122, 76}, {1, 4, 96, 22}, {3, 5, 196, 20}, {2, 0, 74, 252}, {2, 1, 150, 212}, {2, 2, 44, 166}, {2, 3, 42, 78}, {2, 4, 48, 36}};
   /**
    * Point lists indexed like the skill-use entries, animated when that stage's quest state is 1.
    */
   private static final int[][][] routes = new int[][][]{{{102, 287}, {108, 292}, {116, 293}, {123, 289}, {127, 282}, {128, 274}, {127, 265}, {124, 257}, {119, 251}, {115, 245}}, {{122, 240}, {130, 237}, {137, 232}, {145, 230}, {152, 227}, {161, 227}, {169, 222}, {171, 213}, {173, 205}, {173, 197}, {167, 192}, {161, 185}}, {{152, 183}, {145, 186}, {138, 190}, {129, 193}, {121, 192}, {114, 188}, {112, 180}, {112, 172}, {105, 166}, {97, 163}, {89, 161}, {83, 155}}, {{109, 158}, {114, 151}, {121, 147}, {128, 141}, {131, 133}, {131, 126}, {128, 118}, {124, 110}, {119, 103}, {116, 96}, {122, 88}}, {{107, 94}, {100, 89}, {92, 86}, {87, 81}, {84, 73}, {85, 66}, {90, 59}, {95, 54}, {101, 47}, {97, 40}, {95, 32}}, {{134, 114}, {137, 107}, {140, 100}, {144, 93}, {148, 86}, {152, 79}, {158, 74}, {162, 67}, {163, 59}, {167, 52}, {172, 47}, {175, 38}, {179, 31}, {184, 24}}};
   /**
    * Five point lists, one for each stage index from 0 to 4, used when that stage's event state is
    * 1.
    */
   private static final int[][][] shortRoutes = new int[][][]{{{108, 249}, {100, 253}, {92, 256}, {83, 254}}, {{157, 191}, {151, 196}, {147, 203}}, {{76, 159}, {67, 159}, {59, 161}, {52, 164}}, {{107, 94}, {100, 89}, {92, 86}, {87, 81}, {77, 84}, {68, 86}, {61, 82}, {53, 77}}, {{87, 36}, {80, 41}, {73, 36}, {65, 39}, {56, 39}}};

   public final void reset() {
      ImageCache.getImage("/world_mini.png");

      int i;
      for(i = 0; i < GameData.skillUses[PlayerStats.playerIndex].length; ++i) {
         // Only stages with at least one skill use get roads. The short-route check is limited to
         // i ≤ 4 because shortRoutes has five entries.
         if (GameData.skillUses[PlayerStats.playerIndex][i] > 0) {
            if (GameData.questState[PlayerStats.playerIndex][i] == 1) {
               this.add(new RoadAnimation(this, routes[i], i, 0, 0, AppConfig.screenWidth, AppConfig.screenHeight));
            }

            if (i <= 4 && GameData.eventState[PlayerStats.playerIndex][i] == 1) {
               this.add(new RoadPath(this, shortRoutes[i], i, 0, 0, AppConfig.screenWidth, AppConfig.screenHeight));
            }
         }
      }

      this.background = new WorldMapOverlay(this, MidiPlayer.loadImage("/world_background.png"), 0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
      this.getMenuLayer().add(this.background);
      this.mapLayer = new PhasedActor(0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
      this.background.add(this.mapLayer);
      this.nodeButtons = new BuildSlotSprite[nodes.length];

      for(i = 0; i < this.nodeButtons.length; ++i) {
         this.nodeButtons[i] = new BuildSlotSprite(this, nodes[i][0], nodes[i][1], nodes[i][2], nodes[i][3]);
         this.nodeButtons[i].setSlotIndex(3);
         this.mapLayer.add(this.nodeButtons[i]);
      }

      // The marker defaults to the town node. While the current story stage's quest state is at
      // most 2, it moves to that stage's node: story index 2 marks node 3 at (82, 136), drawn at
      // (74, 112).
      i = 0;
      if (GameData.questState[PlayerStats.playerIndex][GameData.storyIndex[PlayerStats.playerIndex]] <= 2) {
         i = GameData.storyIndex[PlayerStats.playerIndex] + 1;
      }

      BobbingSprite marker = new BobbingSprite(this, "/ui_mini_map_icon.png", nodes[i][2] - 8, nodes[i][3] - 24);
      this.background.add(marker);
      // selected starts at 0, so the cursor begins centred on the town at (102 − 16, 278 − 16) =
      // (86, 262).
      this.cursor = new Walker(this, nodes[this.selected][2] - 16, nodes[this.selected][3] - 16, 32, 32);
      this.background.add(this.cursor);
      // The help dialog shows once, because its flag is cleared before the dialog is added.
      if (GameData.helpShown) {
         GameData.helpShown = false;
         this.add(new MessageDialog(this, unnamed.MainCanvas.worldMapHelp));
      }

      this.getMenuLayer().setInteractive(true);
      this.getMenuLayer().addListener(this);
      MusicManager.getInstance().play("/mid_world.mid");
      MusicManager.getInstance().resume();
      MusicManager.getInstance().getPlayer().setVolume(50);
   }

   protected final void onUpdate2(TickCounter ticks) {
   }

   public final void onRelease(BitFlagEvent event) {
      boolean moved = false;
      // Each direction is tested separately, so two held keys move the cursor diagonally; every
      // step is clamped to keep the cursor inside the screen.
      if (event.hasFlag(4096) || event.hasFlag(16)) {
         this.cursor.setPosition(Math.max(0, this.cursor.getX() - 4), this.cursor.getY());
         moved = true;
      }

      if (event.hasFlag(2048) || event.hasFlag(64)) {
         this.cursor.setPosition(Math.min(this.getWidth() - this.cursor.getWidth(), this.cursor.getX() + 4), this.cursor.getY());
         moved = true;
      }

      if (event.hasFlag(524288) || event.hasFlag(4)) {
         this.cursor.setPosition(this.cursor.getX(), Math.max(0, this.cursor.getY() - 4));
         moved = true;
      }

      if (event.hasFlag(1024) || event.hasFlag(256)) {
         this.cursor.setPosition(this.cursor.getX(), Math.min(this.getHeight() - this.cursor.getHeight(), this.cursor.getY() + 4));
         moved = true;
      }

      if (moved) {
         // Nodes are tested in table order, and the first unlocked one whose point lies inside the
         // cursor rectangle wins; the cursor is then steered to centre on it.
         for(int i = 0; i < nodes.length; ++i) {
            if (i == 0) {
               if (this.cursor.getRect().containsPoint(nodes[i][2], nodes[i][3])) {
                  Walker.setTargetX(this.cursor, nodes[i][2] - 16);
                  Walker.setTargetY(this.cursor, nodes[i][3] - 16);
                  this.selected = i;
                  return;
               }
            } else if (i < 7) {
               if (GameData.skillUses[PlayerStats.playerIndex][i - 1] > 0 && this.cursor.getRect().containsPoint(nodes[i][2], nodes[i][3])) {
                  Walker.setTargetX(this.cursor, nodes[i][2] - 16);
                  Walker.setTargetY(this.cursor, nodes[i][3] - 16);
                  this.selected = i;
                  return;
               }
            } else if (GameData.eventState[PlayerStats.playerIndex][i - 7] > 1 && this.cursor.getRect().containsPoint(nodes[i][2], nodes[i][3])) {
               Walker.setTargetX(this.cursor, nodes[i][2] - 16);
               Walker.setTargetY(this.cursor, nodes[i][3] - 16);
               this.selected = i;
               return;
            }
         }

         // If no node is under the cursor, selected stays at −1, which makes confirm do nothing.
         this.selected = -1;
      }
   }

   public final void onPress(BitFlagEvent event) {
      switch(event.getFlags()) {
      case 32:
      case 16384:
      case 32768:
         if (this.selected >= 0) {
            switch(nodes[this.selected][0]) {
            case 0:
               MainCanvas.getInstance().setEngine(new TownScreen());
               return;
            case 1:
               // Kind-1 nodes from index 3 onward need bonus 10 unlocked; otherwise a purchase
               // dialog for it opens.
               if (this.selected >= 3) {
                  if (GameData.bonusUnlocked[10]) {
                     this.add(new WorldSelectWindow(this, 8, 8, this.getWidth() - 16, this.getHeight() - 16, nodes[this.selected][1]));
                  } else {
                     this.add(new PurchaseDialog(this, 10));
                  }

                  return;
               }

               this.add(new WorldSelectWindow(this, 8, 8, this.getWidth() - 16, this.getHeight() - 16, nodes[this.selected][1]));
               return;
            case 2:
               this.add(new RequestDialog(this, 8, 8, this.getWidth() - 16, this.getHeight() - 16, nodes[this.selected][1]));
               return;
            case 3:
               // The kind-3 node opens only with bonus 10 unlocked; without it, confirm does
               // nothing.
               if (GameData.bonusUnlocked[10]) {
                  this.add(new WorldSelectWindow(this, 8, 8, this.getWidth() - 16, this.getHeight() - 16, nodes[this.selected][1]));
               }
               break;
            }

            return;
         }
         break;
      case 65536:
         this.add(new MainMenu(this));
      }

   }

   /**
    * Static accessors let other classes read the selection and the route tables.
    */
   static int getSelected(WorldMapScreen screen) {
      return screen.selected;
   }

   static int[][][] getRoutes() {
      return routes;
   }

   static int[][][] getShortRoutes() {
      return shortRoutes;
   }

   static WorldMapScreen getRoot(WorldMapScreen screen) {
      return screen.self;
   }
}
