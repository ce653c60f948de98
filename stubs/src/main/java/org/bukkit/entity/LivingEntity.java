// Stand-in for the Bukkit API (not the real API): an entity with health, potion effects and
// equipment.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
  private final AttributeInstance maxHealth;
  private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
  protected final PlayerInventory equipment = new PlayerInventory();
  private double health;

  public LivingEntity(EntityType type) {
    super(type);
    maxHealth = new AttributeInstance(type.getDefaultMaxHealth());
    health = maxHealth.getValue();
  }

  /** The max health attribute; the stand-in has no other. */
  public AttributeInstance getAttribute(Attribute attribute) { return maxHealth; }

  public double getHealth() { return health; }

  public void setHealth(double health) {
    if (health < 0 || health > maxHealth.getValue()) {
      throw new IllegalArgumentException("Health must be between 0 and " + maxHealth.getValue() + ", not " + health);
    }
    this.health = health;
  }

  public boolean addPotionEffect(PotionEffect effect) {
    effects.put(effect.getType(), effect);
    return true;
  }

  /** The active effect of that type, or null. */
  public PotionEffect getPotionEffect(PotionEffectType type) { return effects.get(type); }

  public EntityEquipment getEquipment() { return equipment; }
}
