// Stand-in for the Bukkit API (not the real API): the base of a plugin's main class. It has its
// description and data folder while it is constructed, as on a real server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
  private static PluginDescriptionFile nextDescription;
  private static URLClassLoader nextLoader;
  private static File nextDataFolder;

  /**
   * These take whatever create set last; Bukkit refuses a main class constructed outside its
   * plugin loader.
   */
  private final PluginDescriptionFile description = nextDescription;
  private final URLClassLoader loader = nextLoader;
  private final File dataFolder = nextDataFolder;
  private final Logger logger = Logger.getLogger(description.getName());
  private FileConfiguration config;
  private boolean enabled;

  /** Constructs the plugin's main class, which gets these while its fields are set. */
  public static JavaPlugin create(PluginDescriptionFile description, URLClassLoader loader, File dataFolder) throws ReflectiveOperationException {
    nextDescription = description;
    nextLoader = loader;
    nextDataFolder = dataFolder;
    return (JavaPlugin) Class.forName(description.getMain(), true, loader).getDeclaredConstructor().newInstance();
  }

  public void onEnable() {}
  public void onDisable() {}

  public Server getServer() { return Bukkit.getServer(); }
  public PluginDescriptionFile getDescription() { return description; }
  public String getName() { return description.getName(); }
  public File getDataFolder() { return dataFolder; }
  public Logger getLogger() { return logger; }
  public boolean isEnabled() { return enabled; }

  /** Runs onEnable or onDisable when the state changes. */
  public void setEnabled(boolean enabled) {
    if (this.enabled != enabled) {
      this.enabled = enabled;
      if (enabled) { onEnable(); } else { onDisable(); }
    }
  }

  /** The command of that name from this plugin's plugin.yml, or null. */
  public PluginCommand getCommand(String name) {
    PluginCommand command = getServer().getPluginCommand(name);
    return command != null && command.getPlugin() == this ? command : null;
  }

  public FileConfiguration getConfig() {
    if (config == null) {
      reloadConfig();
    }
    return config;
  }

  /** Reads config.yml from the data folder into a new object, over the defaults in the jar's. */
  public void reloadConfig() {
    try {
      config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
      URL defaults = loader.findResource("config.yml");
      if (defaults != null) {
        try (Reader reader = new InputStreamReader(defaults.openStream(), StandardCharsets.UTF_8)) {
          config.setDefaults(YamlConfiguration.loadConfiguration(reader));
        }
      }
    } catch (IOException e) {
      logger.log(Level.SEVERE, "Cannot load config.yml", e);
      config = new YamlConfiguration();
    }
  }

  public void saveConfig() {
    try {
      ((YamlConfiguration) getConfig()).save(new File(dataFolder, "config.yml"));
    } catch (IOException e) {
      logger.log(Level.SEVERE, "Could not save config.yml", e);
    }
  }
}
