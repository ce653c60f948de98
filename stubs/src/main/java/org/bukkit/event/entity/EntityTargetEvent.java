// Stand-in for the Bukkit API (not the real API): a mob picks a target.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityTargetEvent extends EntityEvent {
  public EntityTargetEvent(Entity entity) { super(entity); }
}
