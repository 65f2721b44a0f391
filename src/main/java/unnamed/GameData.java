/*
 * Static store for settings shared by all save slots and for per-slot hero data, where the first
 * index of each per-slot array is the slot and PlayerStats.playerIndex picks the current one.
 * Three record stores hold it: WARRIOR_PLAYER keeps slot n as record n+1, while WARRIOR_DEPOT and
 * WARRIOR_SYSTEM each use record 1. Every load method reads fields in exactly the order its save
 * method writes them, so a field added to one must be added to the other at the same place. The
 * arrays are never allocated in this class, so they must exist before any method runs.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public class GameData {
	public static boolean resetPending;
	public static byte    tutorialStep;
	public static boolean soundEnabled;
	public static boolean musicEnabled;
	public static boolean introShown;
	public static boolean helpShown;
	public static boolean hintShown;
	public static boolean tipShown;
	public static boolean eventShown;
	public static boolean extraShown;
	public static boolean[] bonusUnlocked;
	public static byte[] progress;
	public static int[] gold;
	public static byte[] level;
	public static int[] exp;
	public static byte[] rank;
	public static Unit[][] inventory;
	public static Unit[][]  equipment;
	public static byte[][] skills;
	public static byte[][] skillUses;
	public static byte[][] questState;
	public static byte[][] eventState;
	public static byte[] storyIndex;
	public static byte[] difficulty;
	public static byte[] area;
	public static int[][] stats;
	public static boolean[][] collected;
	public static boolean[][] monsterKilled;
	public static byte[][] counters;
	public static int[][] totals;
	public static boolean[] tutorialDone;
	public static boolean[] helpDone;
	public static boolean[] soundOn;
	public static boolean[] cleared;
	public static Unit[] depot;
	
	
	/**
	 * 切换音效的开关状态并且保存系统数据
	 */
	public static void toggleSound(){
		// The new value is saved at once so it survives a restart; turning sound on also resumes
		// playback at volume 50, turning it off pauses it.
		GameData.soundEnabled = !GameData.soundEnabled;
		MusicManager.getInstance().setEnabled(soundEnabled);
		if(GameData.soundEnabled){
			MusicManager.getInstance().resume();
			MusicManager.getInstance().getPlayer().setVolume(50);
		}else{
			MusicManager.getInstance().pause();
		}
		GameData.saveSystem();
	}
	
	/**
	 * 
	 * @param item 添加单个物品到玩家背包中
	 * @return 放入的格子索引，背包已满返回-1，物品为空返回-2
	 */
	public static byte addItem(Unit item){
		// A null item returns -2 before the inventory is touched; a full inventory returns -1 only
		// after the whole scan.
		if(null == item){
			return -2;
		}
		// The first slot whose type is 0 or less counts as empty, so the item lands in the lowest
		// free index of the current hero's inventory.
		for(int i = 0; i < GameData.inventory[PlayerStats.playerIndex].length; ++i){
			if(GameData.inventory[PlayerStats.playerIndex][i].getType() <= 0){
				GameData.inventory[PlayerStats.playerIndex][i].copyFrom(item);
				// Only types below 82 have their roll kinds recorded in collected, the same cutoff
				// markCollected uses.
				if(item.getType() < 82){
					for(int q = 0; q < 3; ++q){
						byte kind;
						if((kind = item.getSlot(q).getKind()) > 0){
							// Kinds start at 1 and each kind holds 3 grades, e.g. kind 2 grade 1
							// gives index 4.
							int index = (kind - 1) * 3 + item.getSlot(q).getGrade();
							GameData.collected[PlayerStats.playerIndex][index] = true;
						}
					}
				}
				// markCollected runs for every added item and itself ignores types 82 and up.
				GameData.markCollected(item);
				return (byte)i;
			}
		}
		return -1;
	}
	
	public static int getMaxLevel(){
		// Bonus 5 lifts the level cap from 25 to 99.
		if(GameData.bonusUnlocked[5]){
			return 99;
		}
		return 25;
	}
	
	/**
	 * 
	 * @param index 重置指定存档的玩家数据
	 */
	public static void resetSave(int index){
		// Only memory changes here; saveSlot must run afterwards for the reset to reach the record
		// store.
		System.out.println("Bắt đầu đặt lại các dữ liệu");
		GameData.gold[index] = 1000;
		GameData.level[index] = 1;
		GameData.exp[index] = 0;
		GameData.rank[index] = 0;
		for(int i = 0; i < GameData.inventory[index].length; ++i){
			// Fresh Unit objects replace the old ones, so references held elsewhere no longer
			// point into this slot.
			GameData.inventory[index][i] = new Unit();
		}
		for(int i = 0; i < GameData.equipment[index].length; ++i){
			GameData.equipment[index][i] = new Unit();
		}
		for(int i = 0; i < GameData.skills[index].length; ++i){
			GameData.skills[index][i] = 0;
		}
		for(int i = 0; i < GameData.skillUses[index].length; ++i){
			GameData.skillUses[index][i] = 0;
		}
		for(int i = 0; i < GameData.questState[index].length; ++i){
			GameData.questState[index][i] = 0;
		}
		for(int i = 0; i < GameData.eventState[index].length; ++i){
			GameData.eventState[index][i] = 0;
		}
		// This comes after the loop that clears the row, so skill 0 starts at 1 and every other
		// skill at 0.
		GameData.skills[index][0] = 1;
		GameData.storyIndex[index] = 0;
		GameData.difficulty[index] = 3;
		GameData.area[index] = 0;
		for(int i = 0; i < GameData.stats[index].length; ++i){
			GameData.stats[index][i] = 0;
		}
		for(int i = 0; i < GameData.collected[index].length; ++i){
			GameData.collected[index][i] = false;
		}
		for(int i = 0; i < GameData.monsterKilled[index].length; ++i){
			GameData.monsterKilled[index][i] = false;
		}
		for(int i = 0; i < GameData.counters[index].length; ++i){
			GameData.counters[index][i] = 0;
		}
		for(int i = 0; i < GameData.totals[index].length; ++i){
			GameData.totals[index][i] = 0;
		}
		// tutorialDone, helpDone and soundOn keep their old values for this slot.
		GameData.cleared[index] = false;
		// Each of slots 0, 1 and 2 gets its own five starting pieces in equipment 0 to 4,
		// identified and marked; any other index gets no starting equipment.
		switch(index){
		case 0:
			GameData.equipment[index][0].setType(1);
			GameData.equipment[index][0].getStats().setIdentified(true);
			GameData.equipment[index][1].setType(28);
			GameData.equipment[index][1].getStats().setIdentified(true);
			GameData.equipment[index][2].setType(37);
			GameData.equipment[index][2].getStats().setIdentified(true);
			GameData.equipment[index][3].setType(40);
			GameData.equipment[index][3].getStats().setIdentified(true);
			GameData.equipment[index][4].setType(43);
			GameData.equipment[index][4].getStats().setIdentified(true);
			// markCollected writes to the row of PlayerStats.playerIndex, so these marks land in
			// this slot's row only when index equals the current hero.
			GameData.markCollected(GameData.equipment[index][0]);
			GameData.markCollected(GameData.equipment[index][1]);
			GameData.markCollected(GameData.equipment[index][2]);
			GameData.markCollected(GameData.equipment[index][3]);
			GameData.markCollected(GameData.equipment[index][4]);
			break;
		case 1:
			GameData.equipment[index][0].setType(10);
			GameData.equipment[index][0].getStats().setIdentified(true);
			GameData.equipment[index][1].setType(46);
			GameData.equipment[index][1].getStats().setIdentified(true);
			GameData.equipment[index][2].setType(55);
			GameData.equipment[index][2].getStats().setIdentified(true);
			GameData.equipment[index][3].setType(58);
			GameData.equipment[index][3].getStats().setIdentified(true);
			GameData.equipment[index][4].setType(61);
			GameData.equipment[index][4].getStats().setIdentified(true);
			GameData.markCollected(GameData.equipment[index][0]);
			GameData.markCollected(GameData.equipment[index][1]);
			GameData.markCollected(GameData.equipment[index][2]);
			GameData.markCollected(GameData.equipment[index][3]);
			GameData.markCollected(GameData.equipment[index][4]);
			break;
		case 2:
			GameData.equipment[index][0].setType(19);
			GameData.equipment[index][0].getStats().setIdentified(true);
			GameData.equipment[index][1].setType(64);
			GameData.equipment[index][1].getStats().setIdentified(true);
			GameData.equipment[index][2].setType(73);
			GameData.equipment[index][2].getStats().setIdentified(true);
			GameData.equipment[index][3].setType(76);
			GameData.equipment[index][3].getStats().setIdentified(true);
			GameData.equipment[index][4].setType(79);
			GameData.equipment[index][4].getStats().setIdentified(true);
			GameData.markCollected(GameData.equipment[index][0]);
			GameData.markCollected(GameData.equipment[index][1]);
			GameData.markCollected(GameData.equipment[index][2]);
			GameData.markCollected(GameData.equipment[index][3]);
			GameData.markCollected(GameData.equipment[index][4]);
			break;
		}
		System.out.println("Kết thúc thiết lập lại dữ liệu");
	}
	
	/**
	 * 
	 * @param index 读取保存的这些基本的数据
	 * @return 读取成功返回true
	 */
	public static boolean loadSave(int index){
		RecordStore recordStore = null;
		System.out.println("Bắt đầu đọc các dữ liệu");
		try{
			ByteArrayInputStream exToStr;
			DataInputStream exStr;
			// Opening with true creates the store if it is absent; slot 0 reads record 1, slot 1
			// record 2. A missing record throws, and the catch turns that into false.
			recordStore = RecordStore.openRecordStore("WARRIOR_PLAYER", true);
			byte[] data = recordStore.getRecord(index + 1);
			exToStr = new ByteArrayInputStream(data);
			exStr = new DataInputStream(exToStr);
			
			GameData.level[index] = exStr.readByte();
			GameData.exp[index] = exStr.readInt();
			GameData.gold[index] = exStr.readInt();
			GameData.rank[index] = exStr.readByte();
			for(int i = 0; i < GameData.inventory[index].length; ++i){
				// Inventory and equipment get new Unit objects built from the stream, replacing
				// whatever the arrays held.
				GameData.inventory[index][i] = new Unit(exStr);
			}
			for(int i = 0; i < GameData.equipment[index].length; ++i){
				GameData.equipment[index][i] = new Unit(exStr);
			}
			for(int i = 0; i < GameData.skills[index].length; ++i){
				GameData.skills[index][i] = exStr.readByte();
			}
			for(int i = 0; i < GameData.skillUses[index].length; ++i){
				GameData.skillUses[index][i] = exStr.readByte();
			}
			for(int i = 0; i < GameData.questState[index].length; ++i){
				GameData.questState[index][i] = exStr.readByte();
			}
			for(int i = 0; i < GameData.eventState[index].length; ++i){
				GameData.eventState[index][i] = exStr.readByte();
			}
			GameData.storyIndex[index] = exStr.readByte();
			GameData.difficulty[index] = exStr.readByte();
			GameData.area[index] = exStr.readByte();
			for(int i = 0; i < GameData.stats[index].length; ++i){
				GameData.stats[index][i] = exStr.readInt();
			}
			for(int i = 0; i < GameData.collected[index].length; ++i){
				GameData.collected[index][i] = exStr.readBoolean();
			}
			for(int i = 0; i < GameData.monsterKilled[index].length; ++i){
				GameData.monsterKilled[index][i] = exStr.readBoolean();
			}
			for(int i = 0; i < GameData.counters[index].length; ++i){
				GameData.counters[index][i] = exStr.readByte();
			}
			for(int i = 0; i < GameData.totals[index].length; ++i){
				GameData.totals[index][i] = exStr.readInt();
			}
			// These four flags are the last fields; any bytes after them are ignored.
			GameData.tutorialDone[index] = exStr.readBoolean();
			GameData.helpDone[index] = exStr.readBoolean();
			GameData.soundOn[index] = exStr.readBoolean();
			GameData.cleared[index] = exStr.readBoolean();
			// On an exception the fields read so far stay overwritten.
			System.out.println("Đọc dữ liệu thành công");
			return true;
		}catch(Exception ex){
			ex.printStackTrace();
			System.out.println("Không thể đọc dữ liệu");
			return false;
		}finally{
			// The store is closed on success and on failure alike; closeStore skips the null left
			// when opening itself failed.
			closeStore(recordStore);
		}
	}
	
	/**
	 * 
	 * @param index 存储保存的基本数据
	 */
	public static void saveSlot(int index){
		RecordStore recordStore = null;
		try{
			System.out.println("Bắt đầu để lưu dữ liệu");
			// The whole record is built in memory before the store is opened, so an exception
			// while writing fields leaves the stored record unchanged.
			ByteArrayOutputStream outString = new ByteArrayOutputStream();
			DataOutputStream outStr = new DataOutputStream(outString);
			
			outStr.writeByte(GameData.level[index]);
			outStr.writeInt(GameData.exp[index]);
			outStr.writeInt(GameData.gold[index]);
			outStr.writeByte(GameData.rank[index]);
			for(int i = 0; i < GameData.inventory[index].length; ++i){
				GameData.inventory[index][i].write(outStr);
			}
			for(int i = 0; i < GameData.equipment[index].length; ++i){
				GameData.equipment[index][i].write(outStr);
			}
			for(int i = 0; i < GameData.skills[index].length; ++i){
				outStr.writeByte(GameData.skills[index][i]);
			}
			for(int i = 0; i < GameData.skillUses[index].length; ++i){
				outStr.writeByte(GameData.skillUses[index][i]);
			}
			for(int i = 0; i < GameData.questState[index].length; ++i){
				outStr.writeByte(GameData.questState[index][i]);
			}
			for(int i = 0; i < GameData.eventState[index].length; ++i){
				outStr.writeByte(GameData.eventState[index][i]);
			}
			outStr.writeByte(GameData.storyIndex[index]);
			outStr.writeByte(GameData.difficulty[index]);
			outStr.writeByte(GameData.area[index]);
			for(int i = 0; i < GameData.stats[index].length; ++i){
				outStr.writeInt(GameData.stats[index][i]);
			}
			for(int i = 0; i < GameData.collected[index].length; ++i){
				outStr.writeBoolean(GameData.collected[index][i]);
			}
			for(int i = 0; i < GameData.monsterKilled[index].length; ++i){
				outStr.writeBoolean(GameData.monsterKilled[index][i]);
			}
			for(int i = 0; i < GameData.counters[index].length; ++i){
				outStr.writeByte(GameData.counters[index][i]);
			}
			for(int i = 0; i < GameData.totals[index].length; ++i){
				outStr.writeInt(GameData.totals[index][i]);
			}
			outStr.writeBoolean(GameData.tutorialDone[index]);
			outStr.writeBoolean(GameData.helpDone[index]);
			outStr.writeBoolean(GameData.soundOn[index]);
			outStr.writeBoolean(GameData.cleared[index]);
			byte[] byArray = outString.toByteArray();
			recordStore = RecordStore.openRecordStore("WARRIOR_PLAYER", true);
			// setRecord only replaces a record that already exists, so record index+1 must have
			// been added before; otherwise the exception is caught and printed, and the caller is
			// not told.
			recordStore.setRecord(index + 1, byArray, 0, byArray.length);
			System.out.println("Dữ liệu được lưu thành công");
		}catch(Exception ex){
			ex.printStackTrace();
			System.out.println("Lưu nhân vật không thành công");
		}finally{
			closeStore(recordStore);
		}
	}
	
	/**
	 * loader depot
	 * @return 读取成功返回true
	 */
	public static boolean loadDepot(){
		RecordStore reStore = null;
		try{
			ByteArrayInputStream exByte;
			DataInputStream exStream;
			reStore = RecordStore.openRecordStore("WARRIOR_DEPOT", true);
			// A missing or short record throws and gives false; depot entries read before the
			// failure stay replaced.
			byte[] byArray = reStore.getRecord(1);
			exByte = new ByteArrayInputStream(byArray);
			exStream = new DataInputStream(exByte);
			for(int i = 0; i < GameData.depot.length; ++i){
				GameData.depot[i] = new Unit(exStream);
			}
			System.out.println("Đọc thành công dữ liệu");
			return true;
		}catch(Exception ex){
			ex.printStackTrace();
			System.out.println("Không đọc được dữ liệu");
			return false;
		}finally{
			closeStore(reStore);
		}
	}
	
	/**
	 * Writes the depot (shared by the three heroes) as record 1 of WARRIOR_DEPOT, in loadDepot's order.
	 */
	public static void saveDepot(){
		RecordStore reStore = null;
		try{
			ByteArrayOutputStream outByte = new ByteArrayOutputStream();
			DataOutputStream outStream = new DataOutputStream(outByte);
			for(int i = 0; i < GameData.depot.length; ++i){
				GameData.depot[i].write(outStream);
			}
			byte[] byArray = outByte.toByteArray();
			reStore = RecordStore.openRecordStore("WARRIOR_DEPOT", true);
			// The same rule holds here: record 1 must already exist, and a failure is only
			// printed.
			reStore.setRecord(1, byArray, 0, byArray.length);
			System.out.println("Lưu kho đồ thành công");
		}catch(Exception ex){
			ex.printStackTrace();
			System.out.println("Lưu kho đồ không thành công");
		}finally{
			closeStore(reStore);
		}
	}
	
	// 读系统数据
	public static boolean loadSystem(){
		RecordStore reStore = null;
		try{
			System.out.println("Bắt đầu đọc hệ thống dữ liệu");
			reStore = RecordStore.openRecordStore("WARRIOR_SYSTEM", true);
			// The read order, including the progress and bonusUnlocked arrays, must match
			// saveSystem field for field.
			byte[] byArray = reStore.getRecord(1);
			ByteArrayInputStream input = new ByteArrayInputStream(byArray);
			DataInputStream dta = new DataInputStream(input);
			GameData.resetPending = dta.readBoolean();
			GameData.tutorialStep = dta.readByte();
			GameData.soundEnabled = dta.readBoolean();
			for(int i = 0; i < GameData.progress.length; ++i){
				GameData.progress[i] = dta.readByte();
			}
			for(int i = 0; i < GameData.bonusUnlocked.length; ++i){
				GameData.bonusUnlocked[i] = dta.readBoolean();
			}
			GameData.musicEnabled = dta.readBoolean();
			GameData.introShown = dta.readBoolean();
			GameData.helpShown = dta.readBoolean();
			GameData.hintShown = dta.readBoolean();
			GameData.tipShown = dta.readBoolean();
			GameData.eventShown = dta.readBoolean();
			GameData.extraShown = dta.readBoolean();
			System.out.println("Đọc dữ liệu thành công");
			return true;
		}catch(Exception ex){
			ex.printStackTrace();
			System.out.println("Không thể đọc dữ liệu hệ thống");
			// A false return makes SplashScreen.reset fill in defaults and save them.
			return false;
		}finally{
			closeStore(reStore);
		}
	}
	
	// 写系统数据
	public static void saveSystem(){
		RecordStore store = null;
		try{
			System.out.println("Hệ thống dữ liệu bắt đầu lưu");
			ByteArrayOutputStream outStr = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(outStr);
			out.writeBoolean(GameData.resetPending);
			out.writeByte(GameData.tutorialStep);
			out.writeBoolean(GameData.soundEnabled);
			for(int i = 0; i < GameData.progress.length; ++i){
				out.writeByte(GameData.progress[i]);
			}
			for(int i = 0; i < GameData.bonusUnlocked.length; ++i){
				out.writeBoolean(GameData.bonusUnlocked[i]);
			}
			out.writeBoolean(GameData.musicEnabled);
			out.writeBoolean(GameData.introShown);
			out.writeBoolean(GameData.helpShown);
			out.writeBoolean(GameData.hintShown);
			out.writeBoolean(GameData.tipShown);
			out.writeBoolean(GameData.eventShown);
			out.writeBoolean(GameData.extraShown);
			byte[] byArray = outStr.toByteArray();
			store = RecordStore.openRecordStore("WARRIOR_SYSTEM", true);
			// Record 1 must already exist for setRecord to succeed; a failure is only printed.
			store.setRecord(1, byArray, 0, byArray.length);
			System.out.println("Lưu dữ liệu  hệ thống thành công");
		}catch(Exception ex){
			ex.printStackTrace();
			System.out.println("Lưu hệ thống không thành công");
		}finally{
			closeStore(store);
		}
		
	}
	
	/** Closes a store opened in a try block, on its error path too. */
	public static void closeStore(RecordStore store){
		// Errors from closing are swallowed, so the finally blocks that call this never throw.
		try{
			if(store != null){
				store.closeRecordStore();
			}
		}catch(Exception ex){
		}
	}
	
	public static void markCollected(Unit item) {
		// Type t flags index t-1, so type 28 sets index 27; the type must be at least 1 here,
		// since type 0 would give index -1.
		if(item.getType() >= 82) {
			return;
		}
		int i = item.getType() - 1;
		GameData.monsterKilled[PlayerStats.playerIndex][i] = true;
	}
}
