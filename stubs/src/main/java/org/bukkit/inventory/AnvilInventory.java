// Stand-in for the Bukkit API (not the real API): an anvil, slots 0 and 1 in, 2 the result.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class AnvilInventory extends Inventory {
  public AnvilInventory() { super(InventoryType.ANVIL); }
}
