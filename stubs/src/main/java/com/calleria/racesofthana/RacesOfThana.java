// Stand-in for the RacesOfThana plugin (not the plugin itself): a plugin that the stand-in server
// can load beside LoreAttributes, with its race manager.
package com.calleria.racesofthana;

import com.calleria.racesofthana.handlers.RaceManager;

import org.bukkit.plugin.java.JavaPlugin;

public class RacesOfThana extends JavaPlugin {
  private final RaceManager raceManager = new RaceManager();

  public RaceManager getRaceManager() { return raceManager; }
}
