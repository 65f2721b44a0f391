/*
 * Shows the reward choice after a battle: four normal prize boxes in a row, a bonus box below them
 * and a back label. Positions 0 to 3 are the normal boxes, 4 is the bonus box and 5 is the back
 * label. onPress moves between them, and selectIndex fits the cursor window around the chosen one.
 * Building the dialog records story progress for the current stage, and closing it sends a player
 * with no HP to the world map.
 */
package unnamed;

import com.dalsalix.app.MainCanvas;

public final class PrizeDialog extends PageMenuLayout {

    private PrizeDialog self;

    private CollectorButton[] prizeBoxes;
    private CollectorButton bonusBox;
    private TextLabel backLabel;
    private HornWindow cursor;

    /**
     * Set from collect's result, so a failed collect leaves the normal row open; once it is true,
     * every normal box answers with the one-choice message.
     */
    private boolean gotNormalPrize;
    private boolean gotBonusPrize;
    /**
     * Starts at 0, so the cursor first frames the leftmost normal box.
     */
    private int selected;

    public PrizeDialog(BaseScreen parent, int x, int y, int width, int height, boolean unused2) {
        // Height is fixed at 240.
        super(parent, x, y, width, 242 - 2);

        this.self = this;
        // A story area's boss is beaten: its quest can be reported, and its request spot opens
        // (the final area is recorded by ProgressScreen).
        int stage = BattleScene.instance.getStageType();
        // Example: an eventState of 0 becomes 1, while 2 stays 2; stages 5 and up are left
        // untouched.
        if (stage < 5) {
            GameData.questState[PlayerStats.playerIndex][stage] = 3;
            GameData.eventState[PlayerStats.playerIndex][stage] = (byte) Math.max(1, GameData.eventState[PlayerStats.playerIndex][stage]);
        }

        this.getTopBar().setEnabled(false);
        this.getLeftBar().setEnabled(false);
        this.getBottomBar().setEnabled(false);
        this.getRightBar().setEnabled(false);
        this.getCenterBar().setEnabled(false);

        TextLabel title = new TextLabel("Hãy lựa chọn giải thưởng", this.getContent().getWidth() >> 1, 24);
        title.setTextColor(new Color(5678059));
        title.setOutlined(true);
        title.setOutlineColor(new Color(26568));
        title.setAlignment(3);
        this.getContent().add(title);

        TextLabel normalLabel = new TextLabel("Giải thưởng thường gặp", 16, 44);
        normalLabel.setTextColor(new Color(12632256));
        normalLabel.setOutlined(true);
        normalLabel.setOutlineColor(new Color(8421504));
        this.getContent().add(normalLabel);

        TextLabel rareLabel = new TextLabel("Giải thưởng đặc biệt", 16, 92);
        rareLabel.setTextColor(new Color(10774505));
        rareLabel.setOutlined(true);
        rareLabel.setOutlineColor(new Color(6095048));
        this.getContent().add(rareLabel);

        this.prizeBoxes = new CollectorButton[4];
        for (int i = 0; i < this.prizeBoxes.length; i++) {
            // Boxes sit 32 px apart, at x 24, 56, 88 and 120.
            this.prizeBoxes[i] = new CollectorButton(this, "/ui_win_pack.png", 24 + (i << 5), 64, 0);
            this.getContent().add(this.prizeBoxes[i]);
        }

        this.bonusBox = new CollectorButton(this, "/ui_win_pack.png", 24, 112, 1);
        this.getContent().add(this.bonusBox);

        this.backLabel = new TextLabel("Quay trở lại", this.getContent().getWidth() >> 1, this.getContent().getHeight() - 32);
        this.backLabel.setTextColor(new Color(12632256));
        this.backLabel.setOutlined(true);
        this.backLabel.setOutlineColor(new Color(8421504));
        this.backLabel.setAlignment(3);
        this.getContent().add(this.backLabel);

        // The 26 px cursor reaches 2 px past each side of a 24 px box, as in selectIndex.
        this.cursor = new HornWindow(this.prizeBoxes[this.selected].getX() - 2, this.prizeBoxes[this.selected].getY() - 2, 26, 26);
        this.getContent().add(this.cursor);

        this.layout();
    }

    private void selectIndex(int index) {
        this.selected = index;
        if (this.selected < 4) {
            this.cursor.setSize(24 + 2, 24 + 2);
            this.cursor.setPositionPoint(this.prizeBoxes[index].getPosition().translate(-2, -2));
        } else if (index == 4) {
            this.cursor.setSize(24 + 2, 24 + 2);
            this.cursor.setPositionPoint(this.bonusBox.getPosition().translate(-2, -2));
        } else if (index == 5) {
            // Sized to the text plus 4 px per side. Example: text 60 px wide gives a 68 px cursor
            // that starts 34 px left of the label's position.
            this.cursor.setSize(this.backLabel.getTextWidth() + 4 + 4, TextLabel.getDefaultHeight() + 4);
            this.cursor.setPositionPoint(this.backLabel.getPosition().translate(-(this.backLabel.getTextWidth() >> 1) - 4, -(TextLabel.getDefaultHeight() >> 1) - 2));
        }
    }

    public final void onRemoved() {
        super.onRemoved();
        // A player with no HP gets limits restored and the world map set as engine; otherwise
        // closing changes nothing here.
        if (PlayerUnit.instance.getHp() <= 0L) {
            PlayerUnit.instance.restoreLimits(true);
            MainCanvas.getInstance().setEngine(new WorldMapScreen());
        }
    }

    public final void onPress(BitFlagEvent event) {
        switch (event.getFlags()) {
        case 16:
        case 4096:
            // Left works only within the normal row, from box 1 onward.
            if (this.selected > 0 && this.selected < 4) {
                this.selectIndex(this.selected - 1);
            }
            return;
        case 64:
        case 2048:
            // Right from box 3 steps on to the bonus box at 4; from 4 or 5 it does nothing.
            if (this.selected < 4) {
                this.selectIndex(this.selected + 1);
            }
            return;
        case 256:
        case 1024:
            // Down goes from any normal box to the bonus box, then from there to the back label.
            if (this.selected >= 0 && this.selected < 4) {
                this.selectIndex(4);
            } else if (this.selected == 4) {
                this.selectIndex(5);
            }
            return;
        case 32:
        case 16384:
        case 32768:
            if (this.selected >= 0 && this.selected < 4) {
                if (this.gotNormalPrize) {
                    this.getScene().add(new MessageDialog2("Chỉ có thể chọn một phần thưởng！", 16));
                } else {
                    this.gotNormalPrize = this.prizeBoxes[this.selected].collect();
                }
            } else if (this.selected == 4) {
                if (this.gotBonusPrize) {
                    this.getScene().add(new MessageDialog2("Đã mở ra rồi！", 16));
                } else {
                    this.gotBonusPrize = this.bonusBox.collect();
                }
            } else if (this.selected == 5) {
                this.goBack();
            }
            return;
        case 4:
        case 524288:
            // Up from the bonus box always returns to box 0, whichever box was left.
            if (this.selected == 4) {
                this.selectIndex(0);
            } else if (this.selected == 5) {
                this.selectIndex(4);
            }
            break;
        }
    }

    static PrizeDialog getSelf(PrizeDialog dialog) {
        return dialog.self;
    }
}
