// Stand-in for the Bukkit API (not the real API): slots 0-35 storage (0 the held slot), 36-39
// armor from boots to helmet, 40 the off hand. Mobs keep their equipment in one too.
package org.bukkit.inventory;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory implements EntityEquipment {
  public PlayerInventory() { super(InventoryType.PLAYER); }

  @Override
  protected int storageSize() { return 36; }

  public ItemStack[] getArmorContents() { return Arrays.copyOfRange(items, 36, 40); }

  public void setArmorContents(ItemStack[] armor) {
    for (int i = 0; i < 4; i++) { setItem(36 + i, armor[i]); }
  }

  /**
   * Always slot 0 in this stub; Bukkit uses the selected hotbar slot.
   */
  public ItemStack getItemInMainHand() { return orAir(0); }
  public void setItemInMainHand(ItemStack item) { setItem(0, item); }
  public ItemStack getItemInOffHand() { return orAir(40); }
  public void setItemInOffHand(ItemStack item) { setItem(40, item); }

  private ItemStack orAir(int slot) { return items[slot] == null ? new ItemStack(Material.AIR) : items[slot]; }
}
