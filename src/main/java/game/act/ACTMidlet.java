/*
 * Sets up a fresh game. It applies display and sound settings, fills GameData with starting values
 * for three save slots plus a shared depot, and makes sure each record store holds its placeholder
 * records. It then hands control to the splash screen.
 */
package game.act;

import com.dalsalix.app.AppConfig;
import com.dalsalix.app.JMidlet;
import com.dalsalix.app.MainCanvas;

import javax.microedition.rms.RecordStore;

import unnamed.Color;
import unnamed.GameData;
import unnamed.SplashScreen;
import unnamed.Unit;

public class ACTMidlet extends JMidlet {
    protected final void setUpGame() {
        frameDelay = 60;

        AppConfig.soundEnabled = false;
        AppConfig.fontHeightOverride = 16;
        AppConfig.fullScreen = false;
        new Color(9408399);
        new Color(4342338);
        AppConfig.defaultFont = AppConfig.smallFont;
        AppConfig.backgroundColor = new Color(16777173);
        GameData.resetPending = true;
        GameData.tutorialStep = 0;
        GameData.soundEnabled = true;
        GameData.bonusUnlocked = new boolean[12];
        GameData.progress = new byte[12];
        // Arrays with a leading dimension of 3 hold one entry per save slot. Every slot starts
        // with 100 gold and level 1.
        GameData.gold = new int[]{100, 100, 100};
        GameData.level = new byte[]{1, 1, 1};
        GameData.exp = new int[3];
        GameData.rank = new byte[3];
        GameData.inventory = new Unit[3][30];
        GameData.equipment = new Unit[3][5];
        GameData.skills = new byte[3][6];
        GameData.skillUses = new byte[3][6];
        GameData.questState = new byte[3][6];
        GameData.eventState = new byte[3][6];
        GameData.storyIndex = new byte[3];
        GameData.difficulty = new byte[3];
        GameData.area = new byte[3];
        GameData.stats = new int[3][4];
        GameData.collected = new boolean[3][45];
        GameData.monsterKilled = new boolean[3][81];
        GameData.counters = new byte[3][6];
        GameData.totals = new int[3][5];
        GameData.tutorialDone = new boolean[3];
        GameData.helpDone = new boolean[3];
        GameData.soundOn = new boolean[3];
        GameData.cleared = new boolean[3];
        GameData.depot = new Unit[20];
        RecordStore store = null;
        try {
            final int slotCount = 3;
            store = RecordStore.openRecordStore("WARRIOR_PLAYER", true);

            int slot;
            // This pads the player store to at least three records, one per slot, using one-byte
            // placeholders. A store that already has one record gets two more added, and one with
            // three or more is left unchanged.
            for (slot = 1; slot < slotCount + 1; ++slot) {
                if (store.getNumRecords() < slot) {
                    store.addRecord(new byte[1], 0, 1);
                }
            }
            store.closeRecordStore();
            store = RecordStore.openRecordStore("WARRIOR_DEPOT", true);
            // The depot and system stores each need just one record.
            if (store.getNumRecords() <= 0) {
                store.addRecord(new byte[1], 0, 1);
            }
            store.closeRecordStore();
            store = RecordStore.openRecordStore("WARRIOR_SYSTEM", true);
            if (store.getNumRecords() <= 0) {
                store.addRecord(new byte[1], 0, 1);
            }
        }  catch (Exception e) {
            // A record-store failure is only printed, and start-up carries on to the splash
            // screen.
            e.printStackTrace();
        } finally {
            // On success this closes the system store, which the try block leaves open. After an
            // exception it closes whichever store was opened last.
            GameData.closeStore(store);
        }
        MainCanvas.getInstance().setEngine(new SplashScreen());
    }

    protected final void release() {
        // Only the system data is saved when the app is released.
        GameData.saveSystem();
    }

    public void onPause() {
        pauseGame();
    }

    public void onResume() {
        resumeGame();
    }
}
