package unnamed;

/**
 * The road to a newly given story area, drawn dot by dot along its route; when the whole road is
 * shown the quest is under way (questState 2).
 */
public class RoadAnimation extends Container {
    private int[][] points;
    private int routeIndex;
    /**
     * The number of dots drawn so far, from 0 up to points.length.
     */
    private int shown;
    private int ticks;

    public RoadAnimation(WorldMapScreen screen, int[][] points, int routeIndex, int x, int y, int width, int height) {
        super(x, y, width, height);
        this.points = points;
        this.routeIndex = routeIndex;
    }

    protected final int getRouteIndex() {
        return this.routeIndex;
    }

    /** Called once, when the last dot shows. */
    protected void onRoadShown() {
        GameData.questState[PlayerStats.playerIndex][this.routeIndex] = 2;
    }

    protected int getDotColor() {
        return 0xFFD800;
    }

    protected final void onUpdate2(TickCounter tick) {
        // One more dot every fourth tick.
        if (this.shown < this.points.length && ++this.ticks % 4 == 0) {
            // shown stops at points.length, so onRoadShown runs only once.
            if (++this.shown == this.points.length) {
                this.onRoadShown();
            }
        }
    }

    protected final void drawSelf(GraphicsWrapper g, int x, int y, int w, int h) {
        for (int i = 0; i < this.shown; i++) {
            // A black 6-pixel dot under the 4-pixel coloured one gives a 1-pixel outline.
            g.setColor(0);
            g.fillOval(x + this.points[i][0] - 3, y + this.points[i][1] - 3, 6, 6, 0, 360);
            g.setColor(this.getDotColor());
            g.fillOval(x + this.points[i][0] - 2, y + this.points[i][1] - 2, 4, 4, 0, 360);
        }
    }
}
