/*
 * Builds a world screen with a title, a picture cut from one image strip, a description list and a
 * column of option frames, all created in onReset. Worlds other than 5 get one row per entry of
 * the world's level table, labelled with a difficulty name and level. World 5 gets two taller rows
 * instead. selected indexes options. onPress moves it with the highlight; on confirm it saves the
 * player's slot and sets a BattleScene for the world and selected index as engine. World 5's
 * second row closes instead.
 */
package unnamed;

// Shows a world's name, picture and description and lets the player pick a difficulty.
public final class WorldSelectWindow extends Window {
    private int world;
    private FramedPanel titlePanel;
    private FramedPanel picturePanel;
    private FramedPanel descriptionPanel;
    private ClippedSprite picture;
    private TextLabel titleLabel;
    private SelectionFrame[] options;
    private int selected;

    public WorldSelectWindow(BaseScreen screen, int x, int y, int width, int height, int world) {
        // x and y are not passed on; the window is always placed at 8, 8.
        super(screen, 8, 8, width, height);
        // onReset reads world for every table lookup, so it must be set before reset runs.
        this.world = world;
        reset();
    }

    public final void onReset() {
        super.onReset();
        titlePanel = new FramedPanel(0, 0, getWidth(), 32);
        add(titlePanel);
        // Row 0 of locationNames supplies the title and row 1 the description, both indexed by
        // world.
        titleLabel = new TextLabel(MainCanvas.locationNames[0][world], titlePanel.getWidth() >> 1, titlePanel.getHeight() >> 1);
        titleLabel.setOutlineColor(Color.BLACK);
        titleLabel.setOutlined(true);
        titleLabel.setAlignment(3);
        titlePanel.add(titleLabel);
        // The picture panel is 80 wide from y 32 to 128. Options take the remaining getWidth() −
        // 80 to its right, and the description fills from y 128 to the bottom.
        picturePanel = new FramedPanel(0, 32, 80, 96);
        add(picturePanel);
        descriptionPanel = new FramedPanel(0, 128, getWidth(), getHeight() - 128);
        add(descriptionPanel);
        ListMenu description = new ListMenu(MainCanvas.locationNames[1][world], 8, 4, descriptionPanel.getWidth() - 16, descriptionPanel.getHeight() - 8);
        description.setColor(new Color(16777173));
        descriptionPanel.add(description);
        // World 5 offers accept/back instead of difficulty levels.
        if (world != 5) {
            // The number of rows follows the world's difficulty table, and MainCanvas.DIFFICULTY_NAMES
            // must be at least that long.
            options = new SelectionFrame[GameTables.levelRanges[world].length];
            for (int i = 0; i < options.length; i++) {
                // With a level table {1, 10, 20}, row 1 reads DIFFICULTY_NAMES[1] + " Lv 10". It
                // sits at y 56 and uses the icon tile at x 16.
                int level = GameTables.levelRanges[world][i];
                String text = new StringBuffer(String.valueOf(MainCanvas.DIFFICULTY_NAMES[i])).append(" Lv ").append(level).toString();
                options[i] = new SelectionFrame(picturePanel.getWidth(), 32 + i * 24, getWidth() - 80, 24);
                ClippedSprite icon = new ClippedSprite("/ui_world_diff_icon.png", 4, 4, i << 4, 0, 16, 16);
                options[i].add(icon);
                TextLabel label = new TextLabel(text, 20, 12);
                label.setTextColor(new Color(16777173));
                label.setAlignment(6);
                options[i].add(label);
                add(options[i]);
            }
        } else {
            options = new SelectionFrame[2];
            // Both rows are 48 high, at y 32 and 80, so they end at y 128 where the description
            // starts.
            options[0] = new SelectionFrame(picturePanel.getWidth(), 32, getWidth() - 80, 48);
            options[1] = new SelectionFrame(picturePanel.getWidth(), 80, getWidth() - 80, 48);
            TextLabel acceptLabel = new TextLabel("Ch\u1ea5p Nh\u1eadn", options[0].getWidth() >> 1, 24);
            acceptLabel.setAlignment(3);
            options[0].add(acceptLabel);
            TextLabel backLabel = new TextLabel("Tr\u1edf L\u1ea1i", options[1].getWidth() >> 1, 24);
            backLabel.setAlignment(3);
            options[1].add(backLabel);
            add(options[0]);
            add(options[1]);
        }
        // The picture is the 72x86 tile at x = world * 72, so world 3 reads from x 216.
        picture = new ClippedSprite("/world_mini.png", 4, 4, world * 72, 0, 72, 86);
        picturePanel.add(picture);
        // Highlights the first row, matching selected's starting value of 0.
        options[0].setSelected(true);
    }

    public final void onPress(BitFlagEvent event) {
        switch (event.getFlags()) {
            case 4:
            case 524288:
                // Up stops at the first row without wrapping.
                if (selected > 0) {
                    options[selected].setSelected(false);
                    selected--;
                    options[selected].setSelected(true);
                    return;
                }
                break;
            case 32:
            case 16384:
            case 32768:
                if (world == 5) {
                    // Row 0 accepts and starts the scene with index 0; any other row closes the
                    // window.
                    if (selected == 0) {
                        GameData.saveSlot(PlayerStats.playerIndex);
                        com.dalsalix.app.MainCanvas.getInstance().setEngine(new BattleScene(world, selected));
                        return;
                    }
                    close();
                    return;
                }
                // The slot is saved before the engine is replaced by the new BattleScene.
                GameData.saveSlot(PlayerStats.playerIndex);
                com.dalsalix.app.MainCanvas.getInstance().setEngine(new BattleScene(world, selected));
                return;
            case 256:
            case 1024:
                // Down stops at the last row without wrapping.
                if (selected < options.length - 1) {
                    options[selected].setSelected(false);
                    selected++;
                    options[selected].setSelected(true);
                }
                break;
            case 65536:
                close();
                return;
            default:
                break;
        }
    }
}
