// Stand-in for the Bukkit API (not the real API): what an entity wears and holds. Armor runs
// boots, leggings, chestplate, helmet.
package org.bukkit.inventory;

public interface EntityEquipment {
  ItemStack[] getArmorContents();
  void setArmorContents(ItemStack[] items);
  ItemStack getItemInMainHand();
  void setItemInMainHand(ItemStack item);
  ItemStack getItemInOffHand();
  void setItemInOffHand(ItemStack item);
}
