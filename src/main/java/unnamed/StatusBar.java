/*
 * Draws the battle's top strip, starting with a frame. While a target is set and still attached,
 * it adds the target's face, HP bar and name, and it always adds the player's three skill icons
 * above the strip. It ends with one marker per difficulty level, or on a bonus stage the count of
 * monsters still to come. setTarget swaps the target and rebuilds the name text only when it
 * changes.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import com.dalsalix.app.AppConfig;
import com.dalsalix.app.ByteUtils;
import com.dalsalix.app.ImageCache;

public final class StatusBar extends OwnedSprite2 {

    private FramedPanel progressBar;
    private Monster2 target;
    private TextLabel nameLabel;
    private ClippedSprite face;
    private Image effectImage;

    private SkillIcon[] slots;

    public StatusBar(BattleScene battle, int x, int y, int width, int height) {
        // x is always 0 and the height always 36, whatever is passed.
        super(battle, 0, y, width, 36);

        this.progressBar = new FramedPanel(0, 0, AppConfig.screenWidth, 36);

        this.nameLabel = new TextLabel("", 32, 12);

        this.face = new ClippedSprite("/monster_face.png", 0, 0, 0, 0, 28, 28);

        this.effectImage = ImageCache.getImage("/e_ca.png");

        this.slots = new SkillIcon[3];
        for (int i = 0; i < this.slots.length; i++) {
            // Skill slots 0, 1 and 2 for the player index current at construction.
            this.slots[i] = new SkillIcon(PlayerStats.playerIndex, (byte) i);
        }
    }

    protected final void drawSelf(GraphicsWrapper graphics, int x, int y, int width, int height) {
        this.progressBar.onRender(graphics, x, y, width, height);

        if (this.target != null && this.target.getParent() != null) {
            // Face cells are 28 px wide, so kind 2 reads from x 56.
            this.face.setOrigin(this.target.getKind() * 28, 0);
            this.face.onRender(graphics, x + 4, y + 4, 28, 28);

            graphics.setColor(12328195);
            // scaleWidth maps HP against max HP into the width left beside the face, width - 36.
            graphics.fillRect(
                x + 32,
                y + 4,
                (int)ByteUtils.scaleWidth(this.target.getHp(), this.target.getMaxHp(), this.getWidth() - 32 - 4),
                28
            );

            this.nameLabel.onRender(graphics, x, y, 1000, 24);
        }

        if (PlayerUnit.instance != null) {
            for (int i = 0; i < 3; i++) {
                // Icons sit 22 px apart, 20 px above the strip, and each receives the player's
                // current MP as an int.
                this.slots[i].render(graphics, x + width - 42 - 24 + i * 22, y - 20, (int)PlayerUnit.instance.getMp());
            }
        }

        if (!this.getOwner().isBonusStage()) {
            int i = 0;
            while (i < GameData.difficulty[PlayerStats.playerIndex]) {
                // Example: difficulty 3 draws markers at x 0, 23 and 46.
                graphics.drawImage(this.effectImage, 0 + i * 23, y - 18, 20);
                i++;
            }
        } else {
            y -= 20;
            // Spawn budget plus pending enemies, never shown below 0.
            String str = new StringBuffer().append("Quái Vật Còn:").append(Math.max(0, this.getOwner().getSpawnBudget() + this.getOwner().getPendingEnemies())).toString();
            graphics.setColor(Color.WHITE);
            graphics.drawText(str, 4, y, 32 | 4);
        }
    }

    public final void setTarget(Monster2 target) {
        if (this.target != target) {
            this.target = target;
            this.nameLabel.setText(new StringBuffer().append(" Lv").append(this.target.getLevel()).append(" ").append(this.target.getName()).toString());
        }
    }
}
