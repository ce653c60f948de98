package com.calleria.loreattributes.utils;

import org.bukkit.ChatColor;

public class Utils {

	public static String booleanColored(boolean value) {
		return value ? ChatColor.GREEN + "" + value : ChatColor.RED + "" + value;
	}
	
	/**
	 * Green for true, red for false, the same colours booleanColored uses.
	 */
	public static ChatColor booleanColor(boolean value) {
		return value ? ChatColor.GREEN : ChatColor.RED;
	}
	
	/**
	 * Throws on an empty string, because substring(0, 1) needs at least one character. "attack"
	 * becomes "Attack".
	 */
	public static String upperFirst(String s) {
		return s.substring(0, 1).toUpperCase() + s.substring(1);
	}
	
}
