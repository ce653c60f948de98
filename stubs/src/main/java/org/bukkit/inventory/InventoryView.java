// Stand-in for the Bukkit API (not the real API): what a player sees, an opened inventory above
// their own.
package org.bukkit.inventory;

import org.bukkit.entity.Player;

public class InventoryView {
  private final Inventory top;
  private final Player player;

  public InventoryView(Inventory top, Player player) {
    this.top = top;
    this.player = player;
  }

  public Inventory getTopInventory() { return top; }
  public Player getPlayer() { return player; }
}
