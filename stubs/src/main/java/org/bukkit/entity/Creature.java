// Stand-in for the Bukkit API (not the real API): a mob such as a zombie or a spider.
package org.bukkit.entity;

public class Creature extends LivingEntity {
  public Creature(EntityType type) { super(type); }
}
