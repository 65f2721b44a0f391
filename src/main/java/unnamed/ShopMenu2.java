package unnamed;

/**
 * A town NPC's menu (MainCanvas.dialogMenus[npc]): row 0 talks, row 1 is the NPC's service
 * (identify, buy and sell, the story quest, upgrade), and the blacksmith's row 2 rolls an item's
 * slots anew; the other rows leave.
 * The Archangel's (NPC 2) quest unlocks area storyIndex on the world map (questState 1, skillUses
 * 1); once that area's boss is beaten (questState 3) the report moves the story on and gives the
 * next quest.
 */
public final class ShopMenu2 extends SelectionMenu {
    private int npc;

    public ShopMenu2(TownScreen town, String[] options, int x, int y, int width, int height, int npc) {
        super(town, options, x, y, width, height);
        this.npc = npc;
    }

    public final void onSelect(int index) {
        this.setPrevious(null);
        // Any other row, and row 2 for NPCs other than 3, does nothing; the menu then closes.
        switch (index) {
        case 0:
            this.getScene().add(new QuestDialog(this.getScene(), this.npc));
            break;
        case 1:
            switch (this.npc) {
            case 0:
                this.getScene().add(new InventoryScreen(this.getScene()));
                break;
            case 1:
                this.getScene().add(new ShopScreen(this.getScene()));
                break;
            case 2:
                this.talkQuest();
                break;
            case 3:
                this.getScene().add(new EquipmentWindow(this.getScene()));
                break;
            }
            break;
        case 2:
            if (this.npc == 3) {
                this.getScene().add(new EquipScreen(this.getScene()));
            }
            break;
        }
    }

    private void talkQuest() {
        int p = PlayerStats.playerIndex;
        int story = GameData.storyIndex[p];
        // A beaten story area is reported, and the story goes on to the next quest.
        if (GameData.questState[p][story] == 3 && story < GameData.questState[p].length - 1) {
            // The pre-increment writes the next index back to GameData and into story.
            story = ++GameData.storyIndex[p];
        }
        String[] texts = MainCanvas.npcMessages[2];
        // The new quest's state and skill use are saved before its dialog opens.
        if (GameData.questState[p][story] == 0) {
            GameData.questState[p][story] = 1;
            GameData.skillUses[p][story] = 1;
            GameData.saveSlot(p);
            // The clamp makes stories past the last text reuse that text.
            this.getScene().add(new QuestDialog(this.getScene(), texts[Math.min(texts.length - 1, story)], true, 2));
        } else if (GameData.questState[p][story] == 3) {
            // The last story area beaten: the Archangel's closing words.
            this.getScene().add(new QuestDialog(this.getScene(), texts[Math.min(texts.length - 1, story + 1)], false, 2));
        } else {
            // Any state but 0 and 3, such as a quest in progress, repeats the Archangel's usual
            // talk.
            this.getScene().add(new QuestDialog(this.getScene(), 2));
        }
    }
}
