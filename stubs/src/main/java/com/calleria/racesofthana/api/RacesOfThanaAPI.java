// Stand-in for RacesOfThana's API (not the plugin itself): reaches the loaded RacesOfThana plugin.
package com.calleria.racesofthana.api;

import com.calleria.racesofthana.RacesOfThana;
import com.calleria.racesofthana.handlers.RaceManager;
import com.calleria.racesofthana.objects.Race;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class RacesOfThanaAPI {
  public static RaceManager getRaceManager() {
    return ((RacesOfThana) Bukkit.getPluginManager().getPlugin("RacesOfThana")).getRaceManager();
  }

  public static Race getRace(Player player) { return getRaceManager().getRace(player); }
}
