// Stand-in for the Bukkit API (not the real API): an entity shoots a bow.
package org.bukkit.event.entity;

import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;

public class EntityShootBowEvent extends EntityEvent {
  private final ItemStack bow;

  public EntityShootBowEvent(LivingEntity shooter, ItemStack bow) {
    super(shooter);
    this.bow = bow;
  }

  public ItemStack getBow() { return bow; }
}
