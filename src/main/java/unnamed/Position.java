package unnamed;

/**
 * A cell of the battle's grid: its row and column.
 */
final class Position {
    private final int row;
    private final int col;

    /**
     * The getters are static and take the Position; the scene is not stored.
     */
    Position(BattleScene scene, int row, int col) {
        this.row = row;
        this.col = col;
    }

    static int getRow(Position position) {
        return position.row;
    }

    static int getCol(Position position) {
        return position.col;
    }
}
