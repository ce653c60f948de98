// Stand-in for the Bukkit API (not the real API): the one world; an item dropped in it is only
// logged, since the stand-in world has no ground to lie on.
package org.bukkit;

import org.bukkit.inventory.ItemStack;

public class World {
  public void dropItemNaturally(Location location, ItemStack item) {
    Bukkit.getLogger().info("Dropped " + item.getAmount() + " " + item.getType());
  }
}
