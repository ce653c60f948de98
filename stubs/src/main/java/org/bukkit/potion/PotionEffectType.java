// Stand-in for the Bukkit API (not the real API): the potion effects that the project names.
package org.bukkit.potion;

public enum PotionEffectType {
  SLOW, POISON;

  /** The type of that name in any case, or null. */
  public static PotionEffectType getByName(String name) {
    for (PotionEffectType type : values()) {
      if (type.name().equalsIgnoreCase(name)) {
        return type;
      }
    }
    return null;
  }
}
