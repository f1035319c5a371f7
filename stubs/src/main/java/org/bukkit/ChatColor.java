// Stand-in for the Bukkit API: chat colours and the & code translation.
package org.bukkit;

public enum ChatColor {
	GRAY('7'), AQUA('b'), GOLD('6');

	public static final char COLOR_CHAR = '\u00A7';
	private static final String CODES = "0123456789abcdefklmnorABCDEFKLMNOR";

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "" + COLOR_CHAR + code;
	}

	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
		char[] chars = textToTranslate.toCharArray();
		for (int i = 0; i < chars.length - 1; i++) {
			if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) >= 0) {
				chars[i] = COLOR_CHAR;
				chars[i + 1] = Character.toLowerCase(chars[i + 1]);
			}
		}
		return new String(chars);
	}

	/**
	 * A null input throws here, unlike Bukkit, which returns null.
	 */
	public static String stripColor(String input) {
		return input.replaceAll(COLOR_CHAR + "[" + CODES + "]", "");
	}
}
