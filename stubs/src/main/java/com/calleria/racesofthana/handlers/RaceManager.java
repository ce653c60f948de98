// Stand-in for RacesOfThana's race manager (not the plugin itself): each player's race, and
// whether another plugin manages player health.
package com.calleria.racesofthana.handlers;

import com.calleria.racesofthana.objects.Race;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.entity.Player;

public class RaceManager {
  private final Map<UUID, Race> races = new HashMap<>();
  private boolean healthOverridden;

  public void overrideHealth(boolean override) { healthOverridden = override; }
  public boolean isHealthOverridden() { return healthOverridden; }
  /** The player's race, or null while they have none. */
  public Race getRace(Player player) { return races.get(player.getUniqueId()); }
}
