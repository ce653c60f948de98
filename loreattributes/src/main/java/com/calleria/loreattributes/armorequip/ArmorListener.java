package com.calleria.loreattributes.armorequip;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

/**
 * Calls an ArmorEquipEvent when a player puts armor on through the inventory: a piece placed in an
 * armor slot, or shift-clicked from the inventory into its free armor slot.
 */
public class ArmorListener implements Listener {

  /** How armor material names end, in the order of getArmorContents(). */
  private static final String[] ARMOR_ENDINGS = {"_BOOTS", "_LEGGINGS", "_CHESTPLATE", "_HELMET"};

  /**
   * HIGHEST runs after lower priorities have had their chance to cancel, and cancelled clicks are
   * skipped below.
   */
  @EventHandler(priority = EventPriority.HIGHEST)
  public void onInventoryClick(InventoryClickEvent e) {
    if (e.isCancelled() || !(e.getWhoClicked() instanceof Player)) {
      return;
    }
    Player player = (Player) e.getWhoClicked();
    ItemStack clicked = e.getCurrentItem();
    // -1 when nothing is under the cursor or it is not armor. The shift test needs an index of 0
    // or more.
    int clickedSlot = clicked == null ? -1 : armorSlot(clicked.getType());
    // Any armor piece on the cursor counts here, whichever armor slot is clicked.
    boolean placed = e.getSlotType() == InventoryType.SlotType.ARMOR && armorSlot(e.getCursor().getType()) >= 0;
    // Shift-clicking moves armor onto the player only while no other inventory is open.
    boolean shifted = e.getAction() == InventoryAction.MOVE_TO_OTHER_INVENTORY && e.getSlotType() != InventoryType.SlotType.ARMOR
        && e.getView().getTopInventory().getType() == InventoryType.CRAFTING
        && clickedSlot >= 0 && player.getInventory().getArmorContents()[clickedSlot] == null;
    // Both ways fire one event that carries only the player, not the piece.
    if (placed || shifted) {
      Bukkit.getPluginManager().callEvent(new ArmorEquipEvent(player));
    }
  }

  /** The index in getArmorContents() where the material is worn, or -1 for no armor. */
  public static int armorSlot(Material material) {
    // The first matching ending wins. For example, DIAMOND_HELMET ends in _HELMET and gives 3.
    for (int i = 0; i < ARMOR_ENDINGS.length; i++) {
      if (material.name().endsWith(ARMOR_ENDINGS[i])) {
        return i;
      }
    }
    return -1;
  }
}
