// Stand-in for the Bukkit API (not the real API): the entity types that the project names, each
// with its default max health.
package org.bukkit.entity;

public enum EntityType {
  PLAYER(20), ZOMBIE(20), SKELETON(20), WITHER(300), ZOMBIFIED_PIGLIN(20), PIGLIN(16),
  SPIDER(16), CAVE_SPIDER(12), SILVERFISH(8), ENDERMITE(8), ARMOR_STAND(20), ARROW(0);

  private final double maxHealth;

  EntityType(double maxHealth) { this.maxHealth = maxHealth; }

  public double getDefaultMaxHealth() { return maxHealth; }
}
