/*
 * Plugin entry point that wires the lore attribute system into the server. onEnable stores the
 * static instance, loads the config, creates the LoreManager, hooks RPGInventory and RacesOfThana
 * when present, registers the listeners, loads the unsocket item and binds the three commands. The
 * LoreManager must exist before LoreEvents and the unsocket item are set up, since both take it.
 * onDisable unregisters every listener this plugin registered.
 */
package com.calleria.loreattributes;

import com.calleria.loreattributes.armorequip.ArmorListener;
import com.calleria.loreattributes.armorequip.DispenserArmorListener;
import com.calleria.loreattributes.commands.LoreCommand;
import com.calleria.loreattributes.commands.LoreStatsCommand;
import com.calleria.loreattributes.commands.MainCommand;
import com.calleria.loreattributes.objects.UnsocketItem;
import com.calleria.racesofthana.RacesOfThana;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.java.JavaPlugin;

import ru.endlesscode.rpginventory.RPGInventory;

public class LoreAttributes extends JavaPlugin {

	// Non-Static Fields
	public List<UUID> inAnvil = new ArrayList<>();
	/**
	 * Set at construction from the server's logger, not the plugin's own getLogger used by
	 * logMessage.
	 */
	public Logger log = getServer().getLogger();
	public YamlConfiguration LANG;
	public File LANG_FILE;
	public LoreEvents loreEvents;
	public RPGInventory rpgInventory;

	// Static Fields & Methods
	public static FileConfiguration config;
	/**
	 * Assigned in onEnable; getInstance returns null before that runs.
	 */
	private static LoreAttributes instance;
	public static LoreAttributes getInstance() { return instance; }

	private LoreManager loreManager;
    private RacesOfThana racesOfThana;
	private boolean rpgInventoryEnabled;
	private boolean racesEnabled;

	@Override
	public void onEnable() {
		instance = this;
		config = getConfig();
		// With copyDefaults on, saveConfig writes the bundled default values for any missing keys
		// into the config file.
		config.options().copyDefaults(true);
		saveConfig();

		// The null check keeps an existing manager if onEnable runs again on the same instance.
		if (loreManager == null) { loreManager = new LoreManager(this); }
        if (Bukkit.getPluginManager().isPluginEnabled("RPGInventory")) {
        	rpgInventory = (RPGInventory) Bukkit.getPluginManager().getPlugin("RPGInventory");
	        rpgInventoryEnabled = true;
        	log.info("RPGInventory has been hooked!");
        }

        if (Bukkit.getPluginManager().isPluginEnabled("RacesOfThana")) {
            racesOfThana = (RacesOfThana) Bukkit.getPluginManager().getPlugin("RacesOfThana");
            // The flag is set only after the cast succeeds and overrideHealth(true) is called on
            // the hooked plugin's race manager.
            racesOfThana.getRaceManager().overrideHealth(true);
			racesEnabled = true;
            log.info("RacesOfThana has been hooked! LAR will manage each player's health.");
        }

        // Registering ArmorListener.
		getServer().getPluginManager().registerEvents(new ArmorListener(), this);

		// Only registered when the server provides BlockDispenseArmorEvent
		try {
			// Class.forName throws ClassNotFoundException when the server lacks this event, which
			// is caught, so the dispenser listener is skipped.
			Class.forName("org.bukkit.event.block.BlockDispenseArmorEvent");
			getServer().getPluginManager().registerEvents(new DispenserArmorListener(), this);
		} catch (Exception ignored) {}

		if (loreEvents == null) { loreEvents = new LoreEvents(getLoreManager()); }
		loreManager.setUnsocketItem(new UnsocketItem(this).loadUnsocketItem());
		getCommand("loreattributes").setExecutor(new MainCommand(this));
		getCommand("lorestats").setExecutor(new LoreStatsCommand(getLoreManager()));
		getCommand("lore").setExecutor(new LoreCommand());
		getServer().getPluginManager().registerEvents(loreEvents, LoreAttributes.getInstance());
	}

	@Override
	public void onDisable() { HandlerList.unregisterAll(this); }

    /**
     * Logs a message to the console
     *
     * @param  msg  The message to be logged
     * @param  level  The desired log level (0 INFO, 1 SEVERE)
     */
    public void logMessage(String msg, int level) {
    	final String pluginName = getDescription().getName();
        final String message = String.format("[%s] %s", pluginName, msg);
	    // Any level other than 0 or 1 logs nothing.
	    if (level == 0) { getLogger().info(message); }
	    else if (level == 1) { getLogger().severe(message); }
    }

    /**
     * Returns true only when parseInt accepts the whole string: "42" and "-7" give true, "4.2"
     * gives false, and "3000000000" gives false because it exceeds the int range.
     */
    public boolean isInteger(String s) {
        try {
            Integer.parseInt(s);
        } catch(NumberFormatException e) {
            return false;
        } catch (NullPointerException e) {
            return false;
        }
        // only got here if we didn't return false
        return true;
    }

	/**
	 * False unless RPGInventory was enabled when onEnable ran.
	 */
	public boolean isRPGInventoryEnabled() {
    	return rpgInventoryEnabled;
	}

	public boolean isRacesOfThanaEnabled() {
		return racesEnabled;
	}

	public LoreManager getLoreManager() {
		return loreManager;
	}

    /**
     * Null when RacesOfThana was not enabled during onEnable.
     */
    public RacesOfThana getRacesOfThana() {
        return racesOfThana;
    }

}
