// Stand-in for the Bukkit API (not the real API): a stack of one material. AIR has no meta, any
// other stack always has one; getItemMeta hands out a copy and setItemMeta stores one.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {
  private final Material type;
  private final int amount;
  private ItemMeta meta;

  public ItemStack(Material type) { this(type, 1); }

  public ItemStack(Material type, int amount) {
    this.type = type;
    this.amount = amount;
    meta = type == Material.AIR ? null : new ItemMeta();
  }

  public Material getType() { return type; }
  public int getAmount() { return amount; }
  public ItemMeta getItemMeta() { return meta == null ? null : meta.clone(); }
  /** Whether the meta holds anything. */
  public boolean hasItemMeta() { return meta != null && !meta.equals(new ItemMeta()); }

  public boolean setItemMeta(ItemMeta itemMeta) {
    if (meta == null) {
      return false;
    }
    meta = itemMeta == null ? new ItemMeta() : itemMeta.clone();
    return true;
  }

  @Override
  public ItemStack clone() {
    ItemStack copy = new ItemStack(type, amount);
    copy.setItemMeta(meta);
    return copy;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ItemStack other && type == other.type && amount == other.amount && Objects.equals(meta, other.meta);
  }

  @Override
  public int hashCode() { return Objects.hash(type, amount, meta); }
}
