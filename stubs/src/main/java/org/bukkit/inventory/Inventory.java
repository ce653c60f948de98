// Stand-in for the Bukkit API (not the real API): numbered slots holding copies of the stacks put
// in; getItem hands out the stack in the slot itself, or null for an empty slot.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {
  private final InventoryType type;
  protected final ItemStack[] items;

  public Inventory(InventoryType type) {
    this.type = type;
    items = new ItemStack[type.getDefaultSize()];
  }

  public InventoryType getType() { return type; }
  public ItemStack getItem(int slot) { return items[slot]; }

  public void setItem(int slot, ItemStack item) {
    items[slot] = item == null || item.getType() == Material.AIR ? null : item.clone();
  }

  public ItemStack[] getContents() { return items.clone(); }
  /** Whether a slot holds a stack equal to the item, amount included. */
  public boolean contains(ItemStack item) { return Arrays.asList(items).contains(item); }
  public void clear() { Arrays.fill(items, null); }

  /** Puts each item in the first empty slot; returns, by argument index, those that did not fit. */
  public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
    HashMap<Integer, ItemStack> leftOver = new HashMap<>();
    for (int i = 0; i < add.length; i++) {
      // Only empty slots are used; Bukkit first tops up matching partial stacks.
      int slot = Arrays.asList(items).subList(0, storageSize()).indexOf(null);
      if (slot < 0) {
        leftOver.put(i, add[i]);
      } else {
        setItem(slot, add[i]);
      }
    }
    return leftOver;
  }

  /** The slots that addItem may fill. */
  protected int storageSize() { return items.length; }
}
