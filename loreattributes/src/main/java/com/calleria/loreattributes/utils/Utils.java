/*
 * Static helpers for colouring booleans in chat, capitalising a word and appending a lore line to
 * an item.
 */
package com.calleria.loreattributes.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Utils {

	public static String booleanColored(boolean value) {
		return value ? ChatColor.GREEN + "" + value : ChatColor.RED + "" + value;
	}
	
	public static ChatColor booleanColor(boolean value) {
		return value ? ChatColor.GREEN : ChatColor.RED;
	}
	
	/**
	 * s must have at least one character, because substring(0, 1) throws on an empty string; "abc"
	 * becomes "Abc".
	 */
	public static String upperFirst(String s) {
		return s.substring(0, 1).toUpperCase() + s.substring(1);
	}
	
	/**
	 * Adds the line as the last lore line of the stack itself.
	 */
	public static void addLore(ItemStack item, String line) {
		ItemMeta meta = item.getItemMeta();
		List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
		lore.add(line);
		meta.setLore(lore);
		// getItemMeta hands out a copy, so the changed meta must be written back or the stack
		// keeps its old lore.
		item.setItemMeta(meta);
	}
	
}
