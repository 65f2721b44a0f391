/*
 * Adds small 3x3 particles to the owning Monster. Every update emits four slow particles aimed
 * within a 260–280 degree band, starting near the owner's origin. spawnRain adds a one-off burst
 * of 32 faster particles, aimed anywhere from 0 to 360 degrees and starting 40 units up.
 */
package unnamed;

import com.dalsalix.app.ByteUtils;

public final class ParticleSpawner extends Container {
    private Monster owner;
    private int[] colorsA;
    private int[] colorsB;

    public ParticleSpawner(Monster owner) {
        this.owner = owner;
        // Both colour tables are built from the same two inputs and differ only in length, 8
        // entries versus 16.
        this.colorsA = ByteUtils.buildTable(1651970L, 8245817L, 8);
        this.colorsB = ByteUtils.buildTable(1651970L, 8245817L, 16);
    }

    public final void spawnRain() {
        for (int i = 0; i < 32; ++i) {
            CenteredPanel particle = new CenteredPanel(ByteUtils.randomRange(-16, 16), -40, 3, 3);
            particle.setColors(this.colorsB);
            particle.setDirection(ByteUtils.randomRange(0, 360));
            particle.setSpeed(ByteUtils.randomRange(1, 4));
            this.owner.add(particle);
        }
    }

    protected final void onUpdate(TickCounter tick) {
        for (int i = 0; i < 4; ++i) {
            CenteredPanel particle = new CenteredPanel(ByteUtils.randomRange(-16, 16), 0, 3, 3);
            particle.setColors(this.colorsA);
            // The narrow 20-degree spread keeps the continuous stream tight, while spawnRain
            // scatters particles over the full circle.
            particle.setDirection(ByteUtils.randomRange(260, 280));
            particle.setSpeed(ByteUtils.randomRange(1, 2));
            this.owner.add(particle);
        }
    }
}
