// Stand-in for the Bukkit API (not the real API): what an item hides from its tooltip.
package org.bukkit.inventory;

public enum ItemFlag {
  HIDE_ENCHANTS, HIDE_UNBREAKABLE
}
