/*
 * Town hub where a cursor picks one of five merchant buttons placed from the positions table, plus
 * an extra button below them that leads to the world map. With the intro, the screen starts one
 * screen height down and slides up while story text types out and colour bands fill the gap.
 * Reaching 120 pixels, or pressing skip, ends the text and saves. Input handling relies on the
 * buttons and cursor that reset creates. Both reset and onLeave mark the current player's slot
 * cleared and save it.
 */
package unnamed;

import com.dalsalix.app.AppConfig;
import com.dalsalix.app.ByteUtils;
import com.dalsalix.app.MainCanvas;

public final class TownScreen extends BaseScreen implements InputListener {
   private ClippedSprite background;
   private ConditionalSprite[] icons;
   private TileCursor[] buttons;
   private TileCursor extraButton;
   private BrowIcon cursor;
   private int[] waveY;
   private int waterLevel;
   private int selected;
   private int cursorRow;
   private TypewriterText skipPrompt;
   /**
    * Each row is {x, y, lift}. x and y place a button, and lift raises the cursor above it by lift
    * + 32 and the mini-map icon by lift + 8. The sixth row matches the extra button at (120, 306).
    */
   private static final int[][] positions = new int[][]{{18, 263, 56}, {51, 248, 56}, {120, 240, 76}, {195, 251, 47}, {224, 276, 32}, {120, 306, 24}};

   public TownScreen(boolean showIntro) {
      if (showIntro) {
         // The screen starts a full screen height below its resting place, and the per-row colour
         // table that drawSelf reads is built from the same value.
         this.waterLevel = AppConfig.screenHeight;
         this.skipPrompt = new TypewriterText(unnamed.MainCanvas.storyIntro[2], 4, 4, this.getWidth() - 8, 10000);
         this.setPosition(0, this.waterLevel);
         this.waveY = ByteUtils.buildWaveTable(0L, 143970L, this.waterLevel);
      } else {
         this.waterLevel = 0;
      }

   }

   public TownScreen() {
      this(false);
   }

   public final void onLeave() {
      super.onLeave();
      GameData.cleared[PlayerStats.playerIndex] = true;
      GameData.saveSlot(PlayerStats.playerIndex);
   }

   public final void reset() {
      GameData.cleared[PlayerStats.playerIndex] = true;
      GameData.saveSlot(PlayerStats.playerIndex);
      this.background = new ClippedSprite("/town_background.png", 0, 0);
      this.getMenuLayer().add(this.background);
      TileSheet sheet = new TileSheet(19, 0);
      this.buttons = new TileCursor[5];

      int index;
      for(index = 0; index < this.buttons.length; ++index) {
         // The five merchant buttons are hidden, and each is given its own tile row.
         this.buttons[index] = new TileCursor(sheet, positions[index][0], positions[index][1], 0, 1, 1, 1);
         this.buttons[index].setRow(index);
         this.buttons[index].setVisible(false);
         this.background.add(this.buttons[index]);
      }

      this.extraButton = new TileCursor(sheet, 120, 306, 0, 1, 1, 1);
      this.extraButton.setRow(5);
      this.background.add(this.extraButton);
      this.cursor = new BrowIcon(this, 0, 0);
      this.background.add(this.cursor);
      // This must follow the cursor's creation, because selectButton moves the cursor; the town
      // opens on the middle button.
      this.selectButton(2);
      this.icons = new ConditionalSprite[6];

      for(index = 0; index < this.icons.length; ++index) {
         // Icons sit lift + 8 pixels above each spot and 8 pixels to the left; the sixth uses the
         // extra button's row.
         this.icons[index] = new ConditionalSprite(this, "/ui_mini_map_icon.png", positions[index][0] - 8, positions[index][1] - positions[index][2] - 8, index);
         this.background.add(this.icons[index]);
      }

      MusicManager.getInstance().play("/mid_towm.mid");
      MusicManager.getInstance().resume();
      MusicManager.getInstance().getPlayer().setVolume(50);
      this.getMenuLayer().setInteractive(true);
      this.getMenuLayer().addListener(this);
   }

   // Draws the colour bands below the screen while it slides into place.
   protected final void drawSelf(GraphicsWrapper g, int x, int y, int width, int height) {
      if (this.getY() > 0) {
         // Starting at row waterLevel − y and subtracting waterLevel again puts the first band
         // line at vertical 0. With waterLevel 320 and y 200, row 120 is drawn at 200 + 120 − 320
         // = 0.
         for(int row = this.waterLevel - y; row < this.waveY.length; ++row) {
            g.setColor(this.waveY[row]);
            g.drawLine(x, y + row - this.waterLevel, x + width, y + row - this.waterLevel);
         }
      }

   }

   protected final void drawChildren(GraphicsWrapper g, int x, int y, int width, int height) {
      super.drawChildren(g, x, y, width, height);
      if (this.skipPrompt != null) {
         this.skipPrompt.render(g, 0, 0, width, height);
         g.setColor(Color.WHITE);
         g.drawText("# Bỏ Qua", AppConfig.screenWidth - 4, AppConfig.screenHeight - 4, 40);
      }

   }

   protected final void onUpdate2(TickCounter ticks) {
      if (this.getY() > 0) {
         if (this.skipPrompt == null) {
            // Without the story text, the slide runs at 4 pixels per update, clamped at 0.
            this.setPosition(0, Math.max(0, this.getY() - 4));
            return;
         }

         this.skipPrompt.update(ticks);
         // With the text, the screen rises 1 pixel on even tick counts only, so going from 320 to
         // 120 takes about 400 ticks.
         if (TickCounter.getCount() % 2 == 0) {
            this.setPosition(0, this.getY() - 1);
         }

         // At 120 the text is dropped, which switches the rest of the slide to the fast branch
         // above.
         if (this.getY() == 120) {
            this.skipPrompt = null;
            GameData.resetPending = false;
            GameData.saveSystem();
         }
      } else if (GameData.introShown) {
         GameData.introShown = false;
         this.add(new MessageDialog(this, unnamed.MainCanvas.tutorialLines));
      }

   }

   private void selectButton(int index) {
      this.selected = index;
      // Button 2 at (120, 240) with lift 76 puts the cursor at (115, 132).
      this.cursor.setPositionPoint(this.buttons[index].getPosition().translate(-5, -positions[index][2] - 32));
   }

   public final void onPress(BitFlagEvent event) {
      // Navigation works only once the slide has finished; during the slide, only the skip key is
      // read.
      if (this.getY() <= 0) {
         switch(event.getFlags()) {
         case 4:
         case 524288:
            // Up from the extra row returns to the middle button. On the button row, up steps one
            // button toward the middle.
            if (this.cursorRow == 1) {
               this.cursorRow = 0;
               this.selectButton(2);
               return;
            } else {
               if (this.selected < 2) {
                  this.selectButton(this.selected + 1);
                  return;
               }

               if (this.selected > 2) {
                  this.selectButton(this.selected - 1);
                  return;
               }

               return;
            }
         case 16:
         case 4096:
            if (this.cursorRow == 0) {
               if (this.selected > 0) {
                  this.selectButton(this.selected - 1);
               }
            } else {
               this.cursorRow = 0;
               this.selectButton(0);
            }
            break;
         case 32:
         case 16384:
            if (this.cursorRow == 0) {
               // Centres the 108-wide menu: a 240-wide screen gives x 66.
               int menuX = AppConfig.screenWidth - 108 >> 1;
               // A tutorialStep of 4 or lower gates the merchants: their intro dialog plays, and
               // tutorialStep goes up by one only when the matching merchant is chosen in the order
               // 2, 0, 1, 3, 4.
               if (GameData.tutorialStep <= 4) {
                  this.add(new QuestDialog(this, unnamed.MainCanvas.merchantIntros[this.selected], false, this.selected));
                  switch(this.selected) {
                  case 0:
                     if (GameData.tutorialStep == 1) {
                        ++GameData.tutorialStep;
                        GameData.saveSystem();
                     }

                     return;
                  case 1:
                     if (GameData.tutorialStep == 2) {
                        ++GameData.tutorialStep;
                        GameData.saveSystem();
                     }

                     return;
                  case 2:
                     if (GameData.tutorialStep == 0) {
                        ++GameData.tutorialStep;
                        GameData.saveSystem();
                     }

                     return;
                  case 3:
                     if (GameData.tutorialStep == 3) {
                        ++GameData.tutorialStep;
                        GameData.saveSystem();
                     }

                     return;
                  case 4:
                     if (GameData.tutorialStep == 4) {
                        ++GameData.tutorialStep;
                        GameData.saveSystem();
                     }
                     break;
                  }

                  return;
               } else if (this.selected < 4) {
                  this.add(new ShopMenu2(this, unnamed.MainCanvas.dialogMenus[this.selected], menuX, 64, 108, 80, this.selected));
                  return;
               } else {
                  this.add(new DepotScreen(this));
                  return;
               }
            }

            // On the extra row, the world map opens only after the tutorial. On story index 0 it
            // also needs that entry's skill uses to be non-zero; otherwise a message is shown.
            boolean canLeave = false;
            if (GameData.tutorialStep <= 4) {
               this.add(new MessageDialog2("Bạn không thể để lại ở đây！", 16));
            } else if (GameData.storyIndex[PlayerStats.playerIndex] == 0) {
               if (GameData.skillUses[PlayerStats.playerIndex][GameData.storyIndex[PlayerStats.playerIndex]] == 0) {
                  this.add(new MessageDialog2("Archangel Tyre tìm thấy một cái gì đó！", 16));
               } else {
                  canLeave = true;
               }
            } else {
               canLeave = true;
            }

            if (canLeave) {
               MainCanvas.getInstance().setEngine(new WorldMapScreen());
            }
            break;
         case 64:
         case 2048:
            if (this.cursorRow == 0) {
               if (this.selected < this.buttons.length - 1) {
                  this.selectButton(this.selected + 1);
               }
            } else {
               // Right from the extra row jumps to the last button, and left jumps to the first.
               this.cursorRow = 0;
               this.selectButton(4);
            }
            break;
         case 256:
         case 1024:
            // Down moves onto the extra button; cursorRow == 1 marks that state until left, right or
            // up clears it.
            if (this.cursorRow == 0) {
               this.cursorRow = 1;
               this.cursor.setPositionPoint(this.extraButton.getPosition().translate(-11, -40));
            }
            break;
         // These two keys open their menus from either row.
         case 32768:
            this.add(new ShopMenu(this));
            break;
         case 65536:
            this.add(new MainMenu(this));
         }

         return;
      } else {
         // Skipping clears the same flag and saves, as reaching 120 does, then snaps the screen to
         // rest.
         if (event.getFlags() == 8192 && this.skipPrompt != null) {
            this.skipPrompt = null;
            GameData.resetPending = false;
            GameData.saveSystem();
            this.setPosition(0, 0);
         }

      }
   }

   public final void onRelease(BitFlagEvent event) {
   }
}
