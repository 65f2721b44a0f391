/*
 * Confirms upgrading the skill selected in a SkillScreen. Option 0 refuses a maxed skill, or one
 * whose next cost exceeds the player's points held in GameData.rank. Otherwise it pays the cost,
 * raises the level by one and refreshes the screen's bar, labels and selection. It then announces
 * the new level and recomputes the player's stats.
 */
package unnamed;

public final class SkillUpgradePanel extends SelectionMenu {

    private SkillScreen skillBook;

    public SkillUpgradePanel(SkillScreen skillBook, BaseScreen screen, int x, int y, int width, int height) {
        // Size is fixed at 48 by 80.
        super(screen, MainCanvas.learnMenuItems, x, y, 48, 32 + 16 * 3);
        this.skillBook = skillBook;
    }

    public final void onFinish() {
        super.onFinish();
        // Option 0, the upgrade, starts highlighted.
        this.select(0);
    }

    public final void onSelect(int selection) {
        this.setPrevious(null);
        switch (selection) {
        case 0:
            // A skill level equal to or above the skillPointCosts length counts as maxed, which also
            // keeps the cost lookup below within the array.
            if (GameData.skills[PlayerStats.playerIndex][SkillScreen.getIndex(SkillScreen.getSelf(this.skillBook))] >= GameTables.skillPointCosts.length) {
                this.getScene().add(new MessageDialog2("Cấp Kĩ Năng Đầy Đủ！", 16));
            } else if
            (GameTables.skillPointCosts[GameData.skills[PlayerStats.playerIndex][SkillScreen.getIndex(SkillScreen.getSelf(this.skillBook))]]
                > GameData.rank[PlayerStats.playerIndex]) {
                this.getScene().add(new MessageDialog2("Không Đủ Điểm Kĩ năng！", 16));
            } else {
                // Kept from before the increment, because the bar at this index is the segment for
                // the level being gained; going from level 2 to 3 marks bar [2].
                byte level = GameData.skills[PlayerStats.playerIndex][SkillScreen.getIndex(SkillScreen.getSelf(this.skillBook))];

                // Paying comes before the increment so the cost charged is the one checked above;
                // swapping the two would charge the next level's price.
                GameData.rank[PlayerStats.playerIndex] -= GameTables.skillPointCosts[GameData.skills[PlayerStats.playerIndex][SkillScreen.getIndex(SkillScreen.getSelf(this.skillBook))]];
                GameData.skills[PlayerStats.playerIndex][SkillScreen.getIndex(SkillScreen.getSelf(this.skillBook))]++;

                SkillScreen.getLevelBars(SkillScreen.getSelf(this.skillBook))[SkillScreen.getIndex(SkillScreen.getSelf(this.skillBook))][level].setOrigin(11 * 1, 0);
                SkillScreen.getSelf(this.skillBook).selectSkill(SkillScreen.getIndex(SkillScreen.getSelf(this.skillBook)));
                SkillScreen.getPointsLabel(SkillScreen.getSelf(this.skillBook)).setText(new StringBuffer().append("Điểm Kĩ Năng: ").append(GameData.rank[PlayerStats.playerIndex]).toString());
                SkillScreen.getLevelLabels(SkillScreen.getSelf(this.skillBook))[SkillScreen.getIndex(SkillScreen.getSelf(this.skillBook))].setText(new StringBuffer()
                    .append(SkillScreen.getSkills(SkillScreen.getSelf(this.skillBook))[SkillScreen.getIndex(SkillScreen.getSelf(this.skillBook))].getName())
                    .append(" Lv").append(GameData.skills[PlayerStats.playerIndex][SkillScreen.getIndex(SkillScreen.getSelf(this.skillBook))]).toString());
                this.getScene().add(new MessageDialog2(
                    new StringBuffer().append(SkillScreen.getSkills(SkillScreen.getSelf(this.skillBook))[SkillScreen.getIndex(SkillScreen.getSelf(this.skillBook))].getName())
                        .append("Nâng lên").append(GameData.skills[PlayerStats.playerIndex][SkillScreen.getIndex(SkillScreen.getSelf(this.skillBook))]).append("...Cấp！").toString(), 16));
                // Stats are recomputed first, then restoreLimits(false) runs on the player unit
                // when one exists.
                PlayerStats.refreshStats();
                if (PlayerUnit.instance != null) {
                    PlayerUnit.instance.restoreLimits(false);
                }
            }
        }
    }
}
