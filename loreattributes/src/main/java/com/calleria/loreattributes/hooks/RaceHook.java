/*
 * Static pass-throughs that forward to RacesOfThanaAPI, returning its race manager or the race of
 * a given player.
 */
package com.calleria.loreattributes.hooks;

import com.calleria.racesofthana.api.RacesOfThanaAPI;
import com.calleria.racesofthana.handlers.RaceManager;
import com.calleria.racesofthana.objects.Race;

import org.bukkit.entity.Player;

public class RaceHook {
  public static RaceManager getRaceManager() {
    return RacesOfThanaAPI.getRaceManager();
  }
  
  public static Race getRace(Player player) {
    return RacesOfThanaAPI.getRace(player);
  }
}
