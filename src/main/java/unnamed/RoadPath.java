package unnamed;

/**
 * The short road to a newly opened request spot; when it is shown the spot can be chosen
 * (eventState 2).
 */
public final class RoadPath extends RoadAnimation {

    public RoadPath(WorldMapScreen screen, int[][] points, int routeIndex, int x, int y, int width, int height) {
        super(screen, points, routeIndex, x, y, width, height);
    }

    protected final void onRoadShown() {
        // Only eventState changes here; questState keeps its value.
        GameData.eventState[PlayerStats.playerIndex][this.getRouteIndex()] = 2;
    }

    protected final int getDotColor() {
        return 0x30A0FF;
    }
}
