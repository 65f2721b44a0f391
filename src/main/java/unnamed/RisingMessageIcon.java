/*
 * Moves the icon up by a shrinking step each update, then removes it from its container. A start
 * of 9 rises 9 + 8 + … + 1 = 45. lingerTicks starts at 0, so removal follows on the next update.
 */
package unnamed;

// Message icon that rises for a few frames and then removes itself.
public final class RisingMessageIcon extends ClippedSprite {
    private int riseSteps = com.dalsalix.app.ByteUtils.nextInt(9, 12);
    private int lingerTicks = 0;

    public RisingMessageIcon(int x, int y) {
        super("/message_ev.png", x, y);
    }

    protected final void onUpdate2(TickCounter context) {
        if (riseSteps <= 0) {
            if (lingerTicks <= 0) {
                getContainer().remove(this);
                return;
            }
            lingerTicks--;
            return;
        }
        moveTo(getX(), getY() - riseSteps);
        riseSteps--;
    }
}
