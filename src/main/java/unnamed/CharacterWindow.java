package unnamed;

/**
 * The character sheet: level, experience and the experience the next level needs, gold and skill
 * points, then the four abilities and the six attributes.
 */
public final class CharacterWindow extends PageMenuLayout {
    private static final String[] ABILITY_NAMES = {"Sức Mạnh", "Nhanh Nhẹn", "Thể Lực", "Trí Tuệ"};
    private static final String[] ATTRIBUTE_NAMES = {"Sinh Lực", "Nội Lực", "Tấn Công", "Phòng Thủ", "Né Tránh", "Chí Mạng"};

    public CharacterWindow(BaseScreen screen, int x, int y, int width, int height) {
        super(screen, 0, 0, width, height);
        this.getHeaderPanel().setEnabled(false);
        this.getContentPanel().setSize(width - 8, this.getContentPanel().getHeight());
        this.getTitleLabel().setText("Nhân Vật");
        this.getSubtitleLabel().setText("");

        int p = PlayerStats.playerIndex;
        // Refreshed first, so the ability and attribute values shown are current.
        PlayerStats.refreshStats();
        String[] lines = {
                "Cấp: " + GameData.level[p],
                "KN: " + GameData.exp[p] + "/" + GameTables.expToLevel[GameData.level[p]],
                "Vàng: " + GameData.gold[p] + "G",
                "Điểm Kĩ Năng: " + GameData.rank[p]
        };
        int half = this.getContentPanel().getWidth() >> 1;
        // The four lines pair with the four abilities, so both arrays must keep the same length.
        for (int i = 0; i < lines.length; i++) {
            this.getContentPanel().add(new TextLabel(lines[i], 8, 8 + i * 24));
            this.getContentPanel().add(new TextLabel(ABILITY_NAMES[i] + ": " + PlayerStats.getAbility(i), half + 8, 8 + i * 24));
        }
        for (int i = 0; i < ATTRIBUTE_NAMES.length; i++) {
            // Life, power, attack and defence are kept in thousandths; evasion and critical are
            // per mille chances.
            int value = PlayerStats.getAttribute(i);
            // An evasion of 125 shows as 12.5%. An attack of 15400 shows as 15, with the fraction
            // dropped.
            String text = i < 4 ? String.valueOf(value / 1000) : value / 10 + "." + value % 10 + "%";
            this.getListPanel().add(new TextLabel(ATTRIBUTE_NAMES[i] + ": " + text, 8, 8 + i * 20));
        }
        this.open();
    }

    public final void onPress(BitFlagEvent event) {
        if (event.getFlags() == 65536) {
            this.close();
        }
    }
}
