// Stand-in for the Bukkit API (not the real API): a player clicks a slot of an open view. The
// stand-in server fires the event and leaves the click's own move to the caller.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends InventoryEvent {
  private final InventoryType.SlotType slotType;
  private final Inventory clicked;
  private final int slot;
  private final InventoryAction action;

  public InventoryClickEvent(InventoryView view, InventoryType.SlotType slotType, Inventory clicked, int slot, InventoryAction action) {
    super(view);
    this.slotType = slotType;
    this.clicked = clicked;
    this.slot = slot;
    this.action = action;
  }

  public Player getWhoClicked() { return view.getPlayer(); }
  public InventoryType.SlotType getSlotType() { return slotType; }
  public Inventory getClickedInventory() { return clicked; }
  public int getSlot() { return slot; }
  public InventoryAction getAction() { return action; }
  public ItemStack getCursor() { return view.getPlayer().getItemOnCursor(); }
  public ItemStack getCurrentItem() { return clicked.getItem(slot); }
  public void setCurrentItem(ItemStack item) { clicked.setItem(slot, item); }
}
