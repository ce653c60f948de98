// Stand-in for the Bukkit API (not the real API): a dispenser puts armor on an entity.
package org.bukkit.event.block;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;

public class BlockDispenseArmorEvent extends Event {
  private final ItemStack item;
  private final LivingEntity target;

  public BlockDispenseArmorEvent(ItemStack item, LivingEntity target) {
    this.item = item;
    this.target = target;
  }

  /**
   * This is the stack itself; Bukkit hands out a copy.
   */
  public ItemStack getItem() { return item; }
  public LivingEntity getTargetEntity() { return target; }
}
