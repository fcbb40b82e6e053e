/*
 * Shared static settings and lookup tables: feature flags, a default save folder, screen size
 * slots, list counts, index-aligned font tables and a color-name table. The counts size the arrays
 * while the fill code writes fixed indices, so fontCount must stay 34 and colorCount 11 or the
 * fills overflow. prefs stays null until SignatureViewInitializer sets it.
 */
package com.evroren.signature.util;

import android.content.SharedPreferences;

import com.evroren.signature.R;

//setting
public final class Settings {
	public static boolean cacheEnabled = true;

	public static boolean toastEnabled = true;

	public static boolean vibrateEnabled = true;

	public static String savePath = "/mnt/sdcard/signature";

	/**
	 * Starts at 0, as does screenWidth, until other code assigns it.
	 */
	public static int screenHeight = 0;

	public static int screenWidth = 0;

	public static int fontCount = 34;

	public static int colorCount = 11;

	/**
	 * Indices run from 0 to 5, so maxSizeIndex is the last one and 3 is the default.
	 */
	public static int sizeCount = 6;

	public static int defaultSizeIndex = 3;

	public static int maxSizeIndex = 5;

	public static SharedPreferences prefs = null;

	public static boolean isToastPracticeShown(SharedPreferences prefs) {
		// True when the key has never been written.
		return prefs.getBoolean("showToastPractice", true);
	}
	
	public static void hideToastPractice(SharedPreferences prefs) {
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("showToastPractice", false);
		// commit writes to storage before returning, so later reads see false.
		editor.commit();
	}

	public static int[] getFontResIds() {
		int[] fontResIds = new int[fontCount];
		for (int i = 0; i < fontResIds.length; i++) {
			// Assumes the ids from fontstyle001 onward are consecutive; the last one is
			// fontstyle001 + 33.
			fontResIds[i] = R.drawable.fontstyle001 + i;
		}
		return fontResIds;
	}

	public static String[] getFontNames() {
		String[] result = new String[fontCount];
		// Entry i names the same font as entry i of getFontResIds and getFontCodes.
		result[0] = "华文行楷";
		result[1] = "迷你繁体篆书";
		result[2] = "草檀斋毛泽东体";
		result[3] = "经典繁方篆体";
		result[4] = "迷你简柏青体";
		result[5] = "迷你简娃娃篆体";
		result[6] = "迷你简黄草";		
		result[7] = "方正小篆体";
		result[8] = "方正硬笔楷书繁体";
		result[9] = "方正黄草体";
		result[10] = "方正毡笔黑简体";
		result[11] = "方正准圆";
		result[12] = "汉仪黛玉体简";
		result[13] = "汉仪柏青体简";
		result[14] = "汉仪凌波体简";
		result[15] = "汉仪漫步体繁";
		result[16] = "汉仪清韵体简";
		result[17] = "汉仪瘦金书简";
		result[18] = "华康少女字体";
		result[19] = "博洋草书3500";
		result[20] = "博洋草书7000";
		result[21] = "叶根友非主流手写";
		result[22] = "叶根友风帆特色";
		result[23] = "叶根友钢笔行书";
		result[24] = "叶根友毛笔行书繁体";
		result[25] = "叶根友疾风草书";
		result[26] = "叶根友毛笔行书";
		result[27] = "叶根友签名体";
		result[28] = "叶根友神工体";
		result[29] = "叶根友特隶简体";
		result[30] = "叶根友特色简体";
		result[31] = "新宋体";
		result[32] = "方正祥隶繁体";
		result[33] = "叶根友卡通圆趣";
		return result;
	}

	public static int[] getFontCodes() {
		int[] fontCodes = new int[fontCount];
		// Not in ascending order: index 9 holds 47 but index 10 holds 28, so codes must be looked
		// up by index.
		fontCodes[0] = 3;
		fontCodes[1] = 4;
		fontCodes[2] = 5;
		fontCodes[3] = 10;
		fontCodes[4] = 11;
		fontCodes[5] = 12;
		fontCodes[6] = 15;
		fontCodes[7] = 25;
		fontCodes[8] = 27;
		fontCodes[9] = 47;
		fontCodes[10] = 28;
		fontCodes[11] = 68;
		fontCodes[12] = 16;
		fontCodes[13] = 30;
		fontCodes[14] = 38;
		fontCodes[15] = 39;
		fontCodes[16] = 40;
		fontCodes[17] = 42;
		fontCodes[18] = 46;
		fontCodes[19] = 48;
		fontCodes[20] = 49;
		fontCodes[21] = 52;
		fontCodes[22] = 53;
		fontCodes[23] = 54;
		fontCodes[24] = 55;
		fontCodes[25] = 57;
		fontCodes[26] = 58;
		fontCodes[27] = 59;
		fontCodes[28] = 60;
		fontCodes[29] = 61;
		fontCodes[30] = 62;
		fontCodes[31] = 65;
		fontCodes[32] = 66;	
		fontCodes[33] = 69;
		return fontCodes;
	}

	public static String[] getColorNames() {
		String[] result = new String[colorCount];
		result[0] = "blue";
		result[1] = "green";
		result[2] = "black";
		result[3] = "white";
		result[4] = "gold";
		result[5] = "orange";
		result[6] = "violet";
		result[7] = "skyblue";
		result[8] = "silver";
		result[9] = "mediumseagreen";
		result[10] = "orangered";

		return result;
	}
}
