// Stand-in for the Bukkit API (not the real API): a player closes an inventory.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.InventoryView;

public class InventoryCloseEvent extends InventoryEvent {
  public InventoryCloseEvent(InventoryView view) { super(view); }

  public Player getPlayer() { return view.getPlayer(); }
}
