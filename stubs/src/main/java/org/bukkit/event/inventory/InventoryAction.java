// Stand-in for the Bukkit API (not the real API): what an inventory click does.
package org.bukkit.event.inventory;

public enum InventoryAction {
  PICKUP_ALL, PLACE_ALL, SWAP_WITH_CURSOR, MOVE_TO_OTHER_INVENTORY
}
