// Stand-in for the Bukkit API (not the real API): kinds of inventory, with their sizes.
package org.bukkit.event.inventory;

public enum InventoryType {
  PLAYER(41), CRAFTING(5), WORKBENCH(10), ANVIL(3);

  private final int size;

  InventoryType(int size) { this.size = size; }

  public int getDefaultSize() { return size; }

  public enum SlotType {
    ARMOR, CONTAINER, RESULT
  }
}
