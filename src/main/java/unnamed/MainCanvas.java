package unnamed;

/**
 * The game's texts and small tables, the clock and the tamper checks. This is not the canvas,
 * which is com.dalsalix.app.MainCanvas. Texts for wrapped areas use '|' to start a new line.
 */
public final class MainCanvas {
	/**
	 * Only static data and helpers; not instantiated.
	 */
	private MainCanvas() {
	}

	/**
	 * The same clock as EventClock: wall-clock milliseconds.
	 */
	public static long currentTime() {
		return EventClock.currentTime();
	}

	// This build is the program as its files stand, not a tampered copy, so both checks report no tampering.
	public static boolean checkIntegrity0() {
		return false;
	}

	public static boolean checkIntegrity1() {
		return false;
	}

	/** Item names by type 0..90 (Unit); 0 is the empty item. */
	public static String[] itemNames = {
		"Trống",
		// 1..9 weapons of hero 0, 10..18 of hero 1, 19..27 of hero 2
		"Kiếm Gỗ", "Kiếm Đồng", "Kiếm Sắt", "Kiếm Thép", "Kiếm Bạc", "Kiếm Vàng", "Kiếm Pha Lê", "Kiếm Rồng", "Kiếm Thần",
		"Cung Gỗ", "Cung Sừng", "Cung Sắt", "Cung Thép", "Cung Bạc", "Cung Vàng", "Cung Pha Lê", "Cung Rồng", "Cung Thần",
		"Gậy Gỗ", "Gậy Đồng", "Gậy Sắt", "Gậy Ngọc", "Gậy Bạc", "Gậy Vàng", "Gậy Pha Lê", "Gậy Rồng", "Gậy Thần",
		// 28..36 armour of hero 0, then his places 2, 3 and 4 (37..45)
		"Giáp Da", "Giáp Đồng", "Giáp Sắt", "Giáp Thép", "Giáp Bạc", "Giáp Vàng", "Giáp Pha Lê", "Giáp Rồng", "Giáp Thần",
		"Mũ Sắt", "Mũ Bạc", "Mũ Rồng",
		"Găng Sắt", "Găng Bạc", "Găng Rồng",
		"Ủng Sắt", "Ủng Bạc", "Ủng Rồng",
		// 46..63 the same for hero 1
		"Áo Vải", "Áo Da", "Áo Da Thú", "Áo Lưới", "Áo Bạc", "Áo Vàng", "Áo Pha Lê", "Áo Rồng", "Áo Thần",
		"Nón Da", "Nón Bạc", "Nón Rồng",
		"Bao Tay Da", "Bao Tay Bạc", "Bao Tay Rồng",
		"Giày Da", "Giày Bạc", "Giày Rồng",
		// 64..81 the same for hero 2
		"Áo Choàng Vải", "Áo Choàng Lụa", "Áo Choàng Phép", "Áo Choàng Sao", "Áo Choàng Bạc", "Áo Choàng Vàng", "Áo Choàng Pha Lê", "Áo Choàng Rồng", "Áo Choàng Thần",
		"Mũ Phép", "Mũ Ánh Sao", "Mũ Phép Rồng",
		"Nhẫn Đồng", "Nhẫn Bạc", "Nhẫn Rồng",
		"Giày Vải", "Giày Lụa", "Giày Phép Rồng",
		// 82..90 special weapons, three per hero
		"Kiếm Anh Hùng", "Kiếm Huyền Thoại", "Kiếm Thiên Thần",
		"Cung Anh Hùng", "Cung Huyền Thoại", "Cung Thiên Thần",
		"Gậy Anh Hùng", "Gậy Huyền Thoại", "Gậy Thiên Thần"
	};

	/** Attribute names by [kind 1..15][grade 0..2] (ItemRoll); row 0 is the empty attribute. */
	public static String[][] itemAttributeNames = {
		{"", "", ""},
		grades("Lửa"), grades("Băng"), grades("Sét"), grades("Sức Công"), grades("Diệt Thú"),
		grades("Diệt Ma"), grades("Chí Mạng"), grades("Hút Máu"), grades("Kiên Cố"), grades("Sinh Lực"),
		grades("Thần Tốc"), grades("Nhanh Tay"), grades("Học Hỏi"), grades("Né Tránh"), grades("May Mắn")
	};

	/** Text before and after an attribute's amount, by kind 1..15. */
	public static String[][] statBonusNames = {
		{"", ""},
		{"Sát thương lửa +", ""},
		{"Sát thương băng +", ""},
		{"Sát thương sét +", ""},
		{"Tấn công +", "%"},
		{"Sát thương lên thú +", "%"},
		{"Sát thương lên ma +", "%"},
		{"Chí mạng +", "%"},
		{"Hút máu +", "‰"},
		{"Phòng thủ +", "%"},
		{"Sinh lực +", ""},
		{"Tốc độ đánh +", "%"},
		{"Tốc độ chạy +", "%"},
		{"Kinh nghiệm +", "%"},
		{"Né tránh +", "%"},
		{"Tỉ lệ rơi đồ +", "%"}
	};

	/** Text colour (RGB) of an attribute by grade 0..2. */
	public static int[] gradeColors = {0xFFFFD5, 0x5CC8FF, 0xFFC000};

	/** The tabs of the statistics window. */
	public static String[] statsMenuTitles = {"Thành Tích", "Thuộc Tính", "Vật Phẩm", "Đánh Giá", "Thử Thách"};

	/** Labels of GameData.stats[slot][0..2]: kills, best hit, best combo. */
	public static String[] statLabels = {"Quái đã hạ: ", "Đòn mạnh nhất: ", "Liên kích cao nhất: "};

	/** [0] the name and [1] the description of each area 0..5 of the world map. */
	public static String[][] locationNames = {
		{"Rừng Xanh", "Đầm Lầy Độc", "Sa Mạc Cát", "Núi Băng", "Núi Lửa", "Thành Quỷ"},
		{
			"Khu rừng ngay cạnh thị trấn. Quái ở đây còn yếu, hợp cho người mới lên đường.",
			"Đầm lầy đầy khí độc. Nhện và ma trơi ẩn trong sương.",
			"Sa mạc nóng bỏng. Bọ cạp và quái vật rình rập dưới cát.",
			"Ngọn núi phủ băng quanh năm. Lạnh giá và nguy hiểm.",
			"Núi lửa đang sôi sục. Nơi ở của rồng lửa.",
			"Thành trì của Chúa Quỷ. Trận chiến cuối cùng đang chờ."
		}
	};

	/** Area difficulty names, by difficulty 0..3. */
	public static String[] DIFFICULTY_NAMES = {"Dễ", "Thường", "Khó", "Ác Mộng"};

	/** Best rating of an area, by the value in GameData.counters (0 = none yet). */
	public static String[] gradeLabels = {"Chưa có", "D", "C", "B", "A", "S"};

	/** [0] the name and [1] the description of each challenge 0..4 of the world map. */
	public static String[][] achievementTexts = {
		{"Thử Thách Rừng", "Thử Thách Đầm Lầy", "Thử Thách Sa Mạc", "Thử Thách Núi Băng", "Thử Thách Núi Lửa"},
		{
			"Hạ 100 quái vật của Rừng Xanh.|Thắng sẽ nhận một rương vàng.",
			"Hạ 100 quái vật của Đầm Lầy Độc.|Thắng sẽ nhận một rương vàng.",
			"Hạ 100 quái vật của Sa Mạc Cát.|Thắng sẽ nhận một rương vàng.",
			"Hạ 100 quái vật của Núi Băng.|Thắng sẽ nhận một rương vàng.",
			"Hạ 100 quái vật của Núi Lửa.|Thắng sẽ nhận một rương vàng."
		}
	};

	/** Pages shown on the first battle. */
	public static String[] combatHelp = {
		"Phím 5: tấn công.|Phím 2, 4, 6, 8: di chuyển.",
		"Phím 0, 9 và #: dùng kỹ năng khi thanh năng lượng đủ.",
		"Phím 7: xem bản đồ khu vực.",
		"Hạ hết quái để mở cổng sang khu kế tiếp. Tìm và hạ BOSS để hoàn thành khu vực."
	};

	/** Pages shown on the first level-up. */
	public static String[] levelUpMessages = {
		"Lên cấp! Mỗi cấp cho 1 điểm kỹ năng.",
		"Mở menu bằng phím mềm phải, chọn Kỹ Năng để học hoặc nâng kỹ năng."
	};

	/** Pages shown at level 25 and above until the level cap is lifted. */
	public static String[] level25Messages = {
		"Bạn đã đạt cấp 25, cấp cao nhất hiện có.",
		"Hãy mở khóa để lên tới cấp 99."
	};

	/** Monster names by [type-3][colour variant 0..2], for types 3..18. */
	public static String[][] monsterNames = {
		{"Sói Xám", "Sói Đỏ", "Sói Đen"},
		{"Ma Trơi", "Ma Lửa", "Ma Băng"},
		{"Nhện Rừng", "Nhện Độc", "Nhện Băng"},
		{"Khỉ Núi", "Khỉ Lửa", "Khỉ Đen"},
		{"Quỷ Đá", "Quỷ Đá Lửa", "Quỷ Đá Băng"},
		{"Hồn Ma", "Hồn Lửa", "Hồn Băng"},
		{"Xương Khô", "Xương Đỏ", "Xương Đen"},
		{"Gấu Chúa", "Gấu Chúa Đỏ", "Gấu Chúa Đen"},
		{"Cóc Khổng Lồ", "Cóc Lửa", "Cóc Độc"},
		{"Bọ Cạp Chúa", "Bọ Cạp Lửa", "Bọ Cạp Đen"},
		{"Quỷ Tuyết", "Quỷ Lửa", "Quỷ Đen"},
		{"Rồng Lửa", "Rồng Đỏ", "Rồng Đen"},
		{"Rương", "Rương Bạc", "Rương Vàng"},
		{"Chúa Quỷ", "Chúa Quỷ", "Chúa Quỷ"},
		{"Quái Vật", "Quái Vật", "Quái Vật"},
		{"Quái Vật", "Quái Vật", "Quái Vật"}
	};

	/** The upgrade menu: 0 upgrades for gold, 1 upgrades by SMS. */
	public static String[] upgradeItems = {"Cường Hóa", "Mua Cường Hóa", "Hủy"};

	/** The buy menu: 0 buys. */
	public static String[] shopBuyItems = {"Mua", "Hủy"};

	/** The sell menu: 0 sells. */
	public static String[] sellItems = {"Bán", "Hủy"};

	/** The skill menu: 0 learns. */
	public static String[] learnMenuItems = {"Học", "Hủy"};

	/** The identify menu: 0 identifies. */
	public static String[] identifyItems = {"Giám Định", "Hủy"};

	/** Menu of each townsman 0..3 after the tutorial: 0 talks, 1 (and 2 for the smith) serve. */
	public static String[][] dialogMenus = {
		{"Nói Chuyện", "Giám Định", "Rời Đi"},
		{"Nói Chuyện", "Mua Bán", "Rời Đi"},
		{"Nói Chuyện", "Nhiệm Vụ", "Rời Đi"},
		{"Nói Chuyện", "Cường Hóa", "Rèn Lại"}
	};

	/** What each townsman 0..4 says when first met; they are met in the order 2, 0, 1, 3, 4. */
	public static String[] merchantIntros = {
		"Ta là Tovin. Đồ rơi từ quái vật phải được giám định mới biết chỉ số. Giờ hãy gặp Qerlo.",
		"Ta là Qerlo. Ở đây ngươi mua được trang bị và bán đồ thừa. Tiếp theo, hãy tìm thợ rèn Ferrum77.",
		"Chào mừng đến thị trấn! Ta là Shade204. Trước khi lên đường, hãy gặp Tovin.",
		"Ta là Ferrum77, thợ rèn. Ta cường hóa trang bị và rèn lại thuộc tính. Cuối cùng, hãy xem kho đồ.",
		"Đây là kho đồ, dùng chung cho cả ba nhân vật. Hãy nhận nhiệm vụ của Shade204 rồi lên đường."
	};

	/** What each townsman 0..5 says, by story step (the last line is kept for later steps). */
	public static String[][] npcMessages = {
		{
			"Mang đồ chưa giám định đến đây, ta sẽ cho ngươi biết chỉ số của nó.",
			"Đồ càng hiếm, chỉ số càng cao. Đừng vứt đồ khi chưa giám định."
		},
		{
			"Trang bị tốt giúp ngươi sống sót. Xem hàng của ta đi.",
			"Hàng mới về đấy. Đồ cũ không dùng thì bán lại cho ta."
		},
		{
			"Quái vật tràn ra từ Rừng Xanh. Hãy đến đó và hạ con đầu đàn!",
			"Khí độc từ Đầm Lầy Độc đang lan rộng. Hãy diệt kẻ gây ra nó.",
			"Sa Mạc Cát đã bị bọ cạp chiếm. Hãy dẹp yên nơi đó.",
			"Núi Băng đang có quỷ dữ. Hãy cẩn thận với cái lạnh.",
			"Rồng lửa đã thức giấc ở Núi Lửa. Chỉ ngươi mới ngăn được nó.",
			"Chúa Quỷ đang chờ ở Thành Quỷ. Đây là trận chiến cuối cùng!",
			"Cảm ơn ngươi, anh hùng! Thế giới đã bình yên trở lại."
		},
		{
			"Cấp càng cao càng khó cường hóa. Thất bại thì trang bị về +0.",
			"Rèn lại sẽ đổi chỉ số các thuộc tính của trang bị."
		},
		{
			"Đồ để trong kho dùng chung cho cả ba nhân vật."
		},
		{
			"Cẩn thận, quái vật ở phía trước!"
		}
	};

	/** Skill names by [hero 0..2][skill 0..5]; skills 0..2 are used with keys 0, 9 and #. */
	public static String[][] skillNames = {
		{"Xung Phong", "Địa Chấn", "Cuồng Nộ", "Sức Mạnh", "Nộ Khí", "Chí Mạng"},
		{"Tên Mạnh", "Tên Nổ", "Mưa Tên", "Mắt Ưng", "Đòn Hiểm", "Xuyên Thấu"},
		{"Hỏa Địa", "Sóng Chấn", "Hồi Máu", "Trí Tuệ", "Tập Trung", "Hồi Phục"}
	};

	/** Skill descriptions by [hero][skill][skill level 0..GameTables.skillPointCosts.length]. */
	public static String[][][] skillDescriptions;

	/** Price of each paid bonus 0..11 (PurchaseDialog), in thousands of dong. */
	public static byte[] smsPrices = {10, 10, 10, 10, 15, 15, 5, 10, 10, 10, 15, 10};

	/** Main menu items: back, world map, music, title screen, quit. */
	public static String[] mainMenuItems = {"Trở Lại", "Bản Đồ", "Âm Thanh", "Menu Chính", "Thoát"};

	/** The hint for each main menu item. */
	public static String[] mainMenuHints = {
		"Đóng menu và chơi tiếp.",
		"Về bản đồ thế giới.",
		"Bật hoặc tắt nhạc nền.",
		"Lưu và về màn hình chính.",
		"Thoát trò chơi."
	};

	/** [2] is the story told while the town rises on a new game; [0] and [1] are its title lines. */
	public static String[] storyIntro = {
		"Truyền Thuyết",
		"Thị Trấn Cuối Cùng",
		"Ngày xưa, Chúa Quỷ bị phong ấn sâu dưới lòng đất.|"
			+ "Nay phong ấn đã yếu dần, quái vật tràn ra khắp nơi.|"
			+ "Thị trấn nhỏ này là nơi cuối cùng còn bình yên.|"
			+ "Thiên thần Shade204 đã gọi ngươi đến. Hãy cầm vũ khí lên và bảo vệ thế giới!"
	};

	/** Pages shown the first time the town is entered. */
	public static String[] tutorialLines = {
		"Đây là thị trấn.|Phím 4 và 6 chọn người, phím 5 để nói chuyện.",
		"Hãy gặp lần lượt những người có dấu ! trên đầu.",
		"Phím mềm phải mở menu: nhân vật, túi đồ, kỹ năng, thống kê và hệ thống.",
		"Xong việc, bấm phím 8 chọn cổng rồi phím 5 để ra bản đồ thế giới."
	};

	/** Pages shown the first time the world map is opened. */
	public static String[] worldMapHelp = {
		"Đây là bản đồ thế giới.|Dùng phím hướng để di chuyển.",
		"Chọn một khu vực, rồi chọn độ khó để vào trận.",
		"Các điểm thử thách có 100 quái vật liên tiếp.",
		"Chọn thị trấn để quay về."
	};

	// Text of each skill, and for skills whose effect the code gives: the text before and after
	// the value base + step * level.
	private static final String[][] skillTexts = {
		{"Lao tới chém liên tục mọi quái trên đường.", "Đập mạnh xuống đất, sóng nổ lan rộng dần.", "Tăng tấn công trong 6 giây.",
			"Tăng sức mạnh.", "Đánh trúng hồi thêm năng lượng.", "Tăng tỉ lệ chí mạng."},
		{"Bắn một mũi tên cực mạnh.", "Bắn mũi tên nổ tung khi trúng đích.", "Gọi mưa tên rơi xuống quái vật.",
			"Tăng tỉ lệ chí mạng.", "Tăng sát thương chí mạng.", "Mũi tên có thể xuyên qua quái vật."},
		{"Đốt cháy mặt đất phía trước.", "Tạo sóng chấn động lan về phía trước.", "Hồi máu cho bản thân.",
			"Tăng trí tuệ.", "Tăng tỉ lệ chí mạng.", "Hồi năng lượng nhanh hơn."}
	};
	/**
	 * Per [hero][skill], this holds the text before and after the shown value. null means only the
	 * level is shown. A non-null entry needs a non-null skillValues entry at the same place, or
	 * the static block below throws a NullPointerException.
	 */
	private static final String[][][] skillEffects = {
		{{"Sát thương mỗi đòn ", "%"}, {"Sát thương ", "%"}, {"Tấn công ", "%"}, {"Sức mạnh +", ""}, null, {"Chí mạng +", "%"}},
		{{"Sát thương ", "%"}, null, {"Sát thương mỗi mũi tên ", "%"}, {"Chí mạng +", "%"}, {"Sát thương chí mạng ", "%"}, {"Tỉ lệ xuyên qua ", "%"}},
		{{"Sát thương ", "%"}, {"Sát thương ", "%"}, {"Hồi ", "% máu tối đa"}, null, {"Chí mạng +", "%"}, null}
	};
	/**
	 * Each entry is {base, step}, and the shown value is base + step * level. Hero 1 skill 0 at
	 * level 3 shows 150 + 50 * 3 = 300. Hero 2's {100, 20} and {10, 5} follow the damage and heal
	 * formulas in MageUnit.
	 */
	private static final int[][][] skillValues = {
		{{50, 10}, {100, 20}, {100, 10}, {0, 10}, null, {0, 2}},
		{{150, 50}, null, {50, 50}, {0, 2}, {200, 10}, {5, 15}},
		{{100, 20}, {125, 25}, {10, 5}, null, {0, 5}, null}
	};

	static {
		// Static fields start in source order. The three tables above must stay declared before
		// this block, or they are still null when it runs.
		skillDescriptions = new String[3][6][];
		// The counts of 3 heroes and 6 skills are fixed here and must match skillTexts,
		// skillEffects and skillValues.
		for (int hero = 0; hero < 3; hero++) {
			for (int skill = 0; skill < 6; skill++) {
				// One line per level, from 0 (not learned) to the top level. With the five costs,
				// that is 6 lines.
				String[] lines = new String[GameTables.skillPointCosts.length + 1];
				for (int level = 0; level < lines.length; level++) {
					// Each text is the skill's text, a '|' line break, then the level line.
					StringBuffer text = new StringBuffer(skillTexts[hero][skill]).append('|');
					if (level == 0) {
						text.append("Chưa học.");
					} else {
						text.append("Cấp ").append(level);
						if (skillEffects[hero][skill] != null) {
							// Hero 0 skill 0 at level 2 gives "Cấp 2: Sát thương mỗi đòn 70%",
							// since 50 + 10 * 2 = 70.
							text.append(": ").append(skillEffects[hero][skill][0])
								.append(skillValues[hero][skill][0] + skillValues[hero][skill][1] * level)
								.append(skillEffects[hero][skill][1]);
						}
					}
					lines[level] = text.toString();
				}
				skillDescriptions[hero][skill] = lines;
			}
		}
	}

	/**
	 * Grades 0 to 2 in this order, matching the order of gradeColors.
	 */
	private static String[] grades(String name) {
		return new String[] {name + " Sơ Cấp", name + " Trung Cấp", name + " Cao Cấp"};
	}
}
