/*
 * Builds one row per hero skill in the content panel, each with a name-and-level label and a row
 * of level pips, and a list panel holding the description and cost of the skill under the cursor.
 * selectSkill moves the cursor and refreshes the list panel; onPress steps through the rows and,
 * on confirm, opens a SkillUpgradePanel beside the chosen row. The static getters hand its fields
 * to outside code, so that code can redraw the labels and pips after a level is learned.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import com.dalsalix.app.AppConfig;

/**
 * The skill book: the hero's six skills with their levels as pips, the skill points, and the
 * chosen skill's description and cost; confirming offers to learn the next level.
 */
public final class SkillScreen extends PageMenuLayout {
    private SkillScreen self = this;
    private SkillIcon[] skills;
    private TextLabel[] levelLabels;
    private ClippedSprite[][] levelBars;
    private TextLabel pointsLabel;
    private ListMenu description;
    private TextLabel costLabel;
    private FillRect cursor;
    private int index;

    public SkillScreen(BaseScreen screen, int x, int y, int width, int height) {
        super(screen, 0, 0, width, height);
        // The list takes the whole width, as in the statistics.
        this.getHeaderPanel().setEnabled(false);
        this.getContentPanel().setSize(width - 8, this.getContentPanel().getHeight());
        this.getTitleLabel().setText("Kỹ Năng");
        this.pointsLabel = this.getSubtitleLabel();
        // The subtitle shows GameData.rank of the current hero as the skill points left.
        this.pointsLabel.setText("Điểm Kĩ Năng: " + GameData.rank[PlayerStats.playerIndex]);
        this.cursor = new FillRect(0, 0, 0, 0);
        this.getContentPanel().add(this.cursor);

        int p = PlayerStats.playerIndex;
        this.skills = new SkillIcon[GameData.skills[p].length];
        this.levelLabels = new TextLabel[this.skills.length];
        // One pip per learnable level: the row count follows the hero's skill count, and the
        // column count follows the length of the skill point cost table.
        this.levelBars = new ClippedSprite[this.skills.length][GameTables.skillPointCosts.length];
        for (int i = 0; i < this.skills.length; i++) {
            this.skills[i] = new SkillIcon((byte) p, (byte) i);
            // Rows are 17 pixels apart, so with label y = 5 + 17i, row 2 has its label at y 39.
            this.levelLabels[i] = new TextLabel(this.skills[i].getName() + " Lv" + GameData.skills[p][i], 8, 5 + i * 17);
            this.getContentPanel().add(this.levelLabels[i]);
            for (int j = 0; j < this.levelBars[i].length; j++) {
                // A learned level shows the pip's second cell, 11 pixels to the right.
                this.levelBars[i][j] = new ClippedSprite("/ui_skill_level.png",
                        this.getContentPanel().getWidth() - 8 - (this.levelBars[i].length - j) * 12, 8 + i * 17,
                        GameData.skills[p][i] > j ? 11 : 0, 0, 11, 8);
                this.getContentPanel().add(this.levelBars[i][j]);
            }
        }

        this.description = new ListMenu("", 4, 4, this.getListPanel().getWidth() - 8, this.getListPanel().getHeight() - 24);
        this.getListPanel().add(this.description);
        this.costLabel = new TextLabel("", 4, this.getListPanel().getHeight() - 6);
        this.costLabel.setAlignment(Graphics.LEFT | Graphics.BOTTOM);
        this.getListPanel().add(this.costLabel);
        this.selectSkill(0);
        this.open();
    }

    /**
     * Must run after the constructor has built every label, since the cursor is placed from the
     * label's y.
     */
    final void selectSkill(int skill) {
        this.index = skill;
        // The 17-pixel cursor starts 3 pixels above the label, so it covers exactly one row of the
        // 17-pixel grid.
        this.cursor.setBounds(4, this.levelLabels[skill].getY() - 3, this.getContentPanel().getWidth() - 8, 17);
        this.description.setItems(this.skills[skill].getDescription());
        int level = GameData.skills[PlayerStats.playerIndex][skill];
        // A level equal to the cost table's length is the top level; with five costs, level 5
        // shows the maximum-level text instead of a cost.
        this.costLabel.setText(level < GameTables.skillPointCosts.length
                ? "Điểm Cần: " + GameTables.skillPointCosts[level]
                : "Cấp Tối Đa");
    }

    public final void onPress(BitFlagEvent event) {
        switch (event.getFlags()) {
        // The same up flags SelectionMenu uses, but here the cursor stops at the first row instead
        // of wrapping.
        case 4:
        case 524288:
            if (this.index > 0) {
                this.selectSkill(this.index - 1);
            }
            break;
        case 256:
        case 1024:
            // Stops at the last row, again without wrapping.
            if (this.index < this.skills.length - 1) {
                this.selectSkill(this.index + 1);
            }
            break;
        case 32:
        case 16384:
        case 32768:
            Point pos = this.levelLabels[this.index].getWorldPosition();
            // The 48-wide panel opens 96 pixels right of the label, pulled back so its right edge
            // never passes the screen edge.
            this.getScene().add(new SkillUpgradePanel(this, this.getScene(), Math.min(AppConfig.screenWidth - 48, pos.x + 96), pos.y, 48, 80));
            break;
        case 65536:
            this.close();
            break;
        }
    }

    static SkillScreen getSelf(SkillScreen screen) {
        return screen.self;
    }

    static int getIndex(SkillScreen screen) {
        return screen.index;
    }

    static ClippedSprite[][] getLevelBars(SkillScreen screen) {
        return screen.levelBars;
    }

    static TextLabel getPointsLabel(SkillScreen screen) {
        return screen.pointsLabel;
    }

    static TextLabel[] getLevelLabels(SkillScreen screen) {
        return screen.levelLabels;
    }

    static SkillIcon[] getSkills(SkillScreen screen) {
        return screen.skills;
    }
}
