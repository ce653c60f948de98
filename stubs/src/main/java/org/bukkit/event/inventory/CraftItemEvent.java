// Stand-in for the Bukkit API (not the real API): a player takes the result of a crafting grid.
package org.bukkit.event.inventory;

import org.bukkit.inventory.InventoryView;

public class CraftItemEvent extends InventoryClickEvent {
  public CraftItemEvent(InventoryView view) {
    super(view, InventoryType.SlotType.RESULT, view.getTopInventory(), 0, InventoryAction.PICKUP_ALL);
  }
}
