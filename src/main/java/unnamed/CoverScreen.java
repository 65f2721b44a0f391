/*
 * Runs the title screen: reset builds the sprites and starts the music, onUpdate2 steps an intro
 * once per tick, and onPress drives a five-entry menu. The intro slides the title up, blinks it
 * against a flashing backdrop and reveals the background. It then moves the title to the top,
 * raises a panel from the bottom and lowers a pointer sprite beside the menu. Input is ignored
 * until state 12, which no update case leaves. The pointer's height encodes menuIndex at 17 px per
 * entry.
 */
package unnamed;

import com.dalsalix.app.AppConfig;
import com.dalsalix.app.JMidlet;
import com.dalsalix.app.MainCanvas;

public final class CoverScreen extends unnamed.BaseScreen implements Callback, InputListener {

    static {
        byte[] colorIndices0 = new byte[4];
        colorIndices0[1] = 1;
        colorIndices0[2] = 2;
        colorIndices0[3] = 3;
        byte[] colorIndices1 = {5, 6};
        byte[] colorIndices2 = {2, 3, 12, 13};
        byte[] colorIndices3 = {4, 9, 2, 3};
        byte[] colorIndices4 = {16, 2, 3, 14, 15};
    }

    private CoverScreen self = this;

    private ClippedSprite background;
    private ClippedSprite panSprite;
    private ClippedSprite titleSprite;

    private TileSheet spriteSheet;

    private TileCursor slidingPanel;
    private ItemListPanel menuBubble;
    /**
     * Highlighted menu entry, kept between 0 and 4 by onPress.
     */
    private int menuIndex;

    /**
     * Intro step, starting at 0; onUpdate2 advances it and drawSelf reads it.
     */
    private int state;

    public final void reset() {
        // The cover runs with a frame delay of 50; onLeave sets it back to 40.
        JMidlet.frameDelay = 50L;

        this.background = new ClippedSprite("/cover_background.png", 0, 0);
        this.background.setEnabled(false);
        this.getMenuLayer().add(this.background);

        this.spriteSheet = new TileSheet(18, 0);

        // Starts at the screen's bottom edge; state 10 slides it up and shows it.
        this.slidingPanel = new TileCursor(
            this.spriteSheet,
            AppConfig.screenWidth - 48,
            AppConfig.screenHeight,
            0,
            0,
            0,
            0
        );
        this.slidingPanel.setEnabled(false);
        this.slidingPanel.setVisible(false);
        this.slidingPanel.setRow(3);
        this.getMenuLayer().add(this.slidingPanel);

        // Starts 32 px below the screen height. Example: on a 320 px screen, y 352 reaches 100
        // after 16 moves of up to 16 px.
        this.titleSprite = new ClippedSprite("/cover_title.png", 4, AppConfig.screenHeight + 32);
        this.titleSprite.setEnabled(false);
        this.getMenuLayer().add(this.titleSprite);

        this.panSprite = new ClippedSprite("/cover_pan.png", 0, 0);
        this.panSprite.setAnchor(40);
        this.panSprite.setEnabled(false);
        this.getMenuLayer().add(this.panSprite);

        MusicManager.getInstance().play("/mid_cover.mid");
        // play only creates the player; resume starts it when music is enabled, and getPlayer is
        // non-null once play has run.
        MusicManager.getInstance().resume();
        MusicManager.getInstance().getPlayer().setVolume(50);
        this.getMenuLayer().setInteractive(true);
        this.getMenuLayer().addListener(this);
    }

    public final void onLeave() {
        super.onLeave();
        JMidlet.frameDelay = 40L;
    }

    protected final void drawSelf(GraphicsWrapper graphics, int x, int y, int width, int height) {
        // The backdrop is white in states 2, 4 and 6, exactly when the title is hidden, which
        // makes the blink flash.
        switch (this.state) {
        case 2:
        case 4:
        case 6:
            graphics.fillColorRect(x, y, width, height, 0xFFFFFF);
            break;
        default:
            graphics.fillColorRect(x, y, width, height, 0);
            break;
        }
    }

    protected final void onUpdate2(TickCounter tick) {
        switch (this.state) {
        case 0:
            this.titleSprite.setEnabled(true);
            this.state = 1;
            break;
        case 1:
            // Moves up 16 px per tick, clamped so it stops exactly at 100.
            if (this.titleSprite.getY() > 100) {
                this.titleSprite.setPosition(this.titleSprite.getX(), Math.max(100, this.titleSprite.getY() - 16));
            } else {
                this.state = 2;
                this.titleSprite.setEnabled(false);
            }
            break;
        // States 2 to 7 each last one tick and toggle the title, so it shows only in 3, 5 and 7.
        case 2:
            this.state = 3;
            this.titleSprite.setEnabled(true);
            break;
        case 3:
            this.state = 4;
            this.titleSprite.setEnabled(false);
            break;
        case 4:
            this.state = 5;
            this.titleSprite.setEnabled(true);
            break;
        case 5:
            this.state = 6;
            this.titleSprite.setEnabled(false);
            break;
        case 6:
            this.state = 7;
            this.titleSprite.setEnabled(true);
            break;
        case 7:
            this.state = 8;
            this.titleSprite.setEnabled(false);
            break;
        case 8:
            this.state = 9;
            // Reveals the background and adds a one-shot effect to it.
            this.background.setEnabled(true);
            this.titleSprite.setEnabled(true);
            this.background.add(new OneShotTileCursor(this, this.spriteSheet, 40, 48, 0));
            break;
        case 9:
            if (this.titleSprite.getY() > 8) {
                this.titleSprite.setPosition(this.titleSprite.getX(), Math.max(8, this.titleSprite.getY() - 16));
            } else {
                this.state = 10;
                this.slidingPanel.setEnabled(true);
                this.background.add(new OneShotTileCursor(this, this.spriteSheet, AppConfig.screenWidth - 64, 86, 0));
            }
            break;
        case 10:
            // Rises 8 px per tick to 64 px above the bottom, which takes 8 ticks.
            if (this.slidingPanel.getY() > AppConfig.screenHeight - 64) {
                this.slidingPanel.setPosition(this.slidingPanel.getX(), Math.max(AppConfig.screenHeight - 64, this.slidingPanel.getY() - 8));
            } else {
                // Once in place, the first tick shows the panel and adds an effect. Later ticks
                // wait for isLastCell, then hide the panel, attach the menu bubble and place the
                // pointer 24 px left of and 50 px below the panel.
                if (this.slidingPanel.isVisible()) {
                    if (this.slidingPanel.isLastCell()) {
                        this.state = 11;
                        this.slidingPanel.setVisible(false);
                        this.menuBubble = new ItemListPanel(this, -28, -40);
                        this.slidingPanel.add(this.menuBubble);
                        this.panSprite.setPositionPoint(this.slidingPanel.getPosition().translate(-24, 50));
                        this.panSprite.setEnabled(true);
                    }
                } else {
                    this.slidingPanel.setVisible(true);
                    this.background.add(new OneShotTileCursor(this, this.spriteSheet, AppConfig.screenWidth - 48, 80, 1));
                }
            }
            break;
        case 11:
            // The pointer rises to 30 px above the panel, where onPress puts menu entry 0.
            if (this.panSprite.getY() > this.slidingPanel.getY() - 30) {
                this.panSprite.setPosition(this.panSprite.getX(), Math.max(this.slidingPanel.getY() - 30, this.panSprite.getY() - 16));
            } else {
                this.state = 12;
            }
            break;
        }
    }

    public final void onPress(BitFlagEvent event) {
        if (this.state != 12) {
            return;
        }
        // Flags must match a case exactly; a combined value matches none and is ignored.
        switch (event.getFlags()) {
        case 4:
        case 524288:
            if (this.menuIndex > 0) {
                this.menuIndex--;
                // Example: entry 2 places the pointer at panel y - 30 + 34, which is panel y + 4.
                this.panSprite.setPosition(this.panSprite.getX(), this.slidingPanel.getY() - 30 + this.menuIndex * 17);
            }
            break;
        case 256:
        case 1024:
            if (this.menuIndex < 4) {
                this.menuIndex++;
                this.panSprite.setPosition(this.panSprite.getX(), this.slidingPanel.getY() - 30 + this.menuIndex * 17);
            }
            break;
        case 32:
        case 16384:
        case 32768:
            // Entries: 0 starts character selection, 1 toggles sound, 2 opens help, 3 saves and
            // ends the loop, and 4 creates an AdLauncher and opens a URL ending in its series.
            switch (this.menuIndex) {
            case 0:
                MainCanvas.getInstance().setEngine(new CharacterSelectScreen());
                break;
            case 1:
                GameData.toggleSound();
                break;
            case 2:
                this.addChild(new HelpScreen(this));
                break;
            case 3:
                // Saving comes first so the system data is written before the loop stops.
                GameData.saveSystem();
                JMidlet.getInstance().stopLoop();
                break;
            case 4:
                new AdLauncher(JMidlet.getInstance());
                JMidlet.openUrl(new StringBuffer()
                    .append("http://g.3g.qq.com/g/s?aid=g_cp_adver&series=")
                    .append(AdLauncher.getSeries())
                    .toString());
                break;
            }
            break;
        }
    }

    public final void onRelease(BitFlagEvent event) {
    }

    static CoverScreen getSelf(CoverScreen screen) {
        return screen.self;
    }

    static int getMenuIndex(CoverScreen screen) {
        return screen.menuIndex;
    }
}
