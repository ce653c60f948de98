// Stand-in for the Bukkit API (not the real API): the enchantments that the project names.
package org.bukkit.enchantments;

public enum Enchantment {
  DURABILITY
}
