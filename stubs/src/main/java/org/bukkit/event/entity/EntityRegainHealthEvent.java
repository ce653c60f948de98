// Stand-in for the Bukkit API (not the real API): an entity regains health.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityRegainHealthEvent extends EntityEvent {
  private final RegainReason reason;
  private double amount;

  public EntityRegainHealthEvent(Entity entity, double amount, RegainReason reason) {
    super(entity);
    this.amount = amount;
    this.reason = reason;
  }

  public double getAmount() { return amount; }
  public void setAmount(double amount) { this.amount = amount; }
  public RegainReason getRegainReason() { return reason; }

  public enum RegainReason {
    SATIATED
  }
}
