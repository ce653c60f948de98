// Stand-in for the Bukkit API (not the real API): an effect of a type, for ticks, at a level.
package org.bukkit.potion;

public class PotionEffect {
  private final PotionEffectType type;
  private final int duration;
  private final int amplifier;

  public PotionEffect(PotionEffectType type, int duration, int amplifier) {
    this.type = type;
    this.duration = duration;
    this.amplifier = amplifier;
  }

  public PotionEffectType getType() { return type; }
  public int getDuration() { return duration; }
}
