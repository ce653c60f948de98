/*
 * Bukkit plugin entry point that, on enable, writes the default config, creates one LoreManager
 * shared by the event listener and the lorestats command, hooks the optional RPGInventory and
 * RacesOfThana plugins when they are enabled, and registers armor listeners, three commands and
 * the lore event listener. A static instance field exposes the running plugin to other classes,
 * and onDisable unregisters every listener registered under this plugin.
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
    //Instance of the main class, for access in static methods, or other classes.
    private static LoreAttributes instance;

    //Misc
    private LoreManager loreManager;
    public LoreEvents loreEvents;

    private RacesOfThana racesOfThana;
    public RPGInventory rpgInventory;
    public List<UUID> inAnvil = new ArrayList<>();
    public Logger log = getServer().getLogger();

    /**
     * Static, so it holds the config of the last enabled instance and is reachable without a
     * plugin reference.
     */
    public static FileConfiguration config;
    public YamlConfiguration LANG;
    public File LANG_FILE;

    private boolean rpgInventoryEnabled;
    private boolean racesEnabled;

    public void onEnable() {
        // Assigned first so getInstance() returns this plugin for the rest of onEnable.
        instance = this;
        //Config
        config = getConfig();
        // With copyDefaults on, saveConfig writes any bundled default keys missing from config.yml
        // to disk.
        config.options().copyDefaults(true);
        saveConfig();

        //If the loreManager is null, create it.
        if(loreManager == null){
            loreManager = new LoreManager(this);
        }

        if(Bukkit.getPluginManager().isPluginEnabled("RPGInventory")){
            rpgInventory = (RPGInventory) Bukkit.getPluginManager().getPlugin("RPGInventoryPlugin");
            rpgInventoryEnabled = true;
            log.info("RPGInventory has been hooked!");
        }

        if(Bukkit.getPluginManager().isPluginEnabled("RacesOfThana")){
            racesOfThana = (RacesOfThana) Bukkit.getPluginManager().getPlugin("RacesOfThana");
            // Only reached when RacesOfThana is enabled; racesEnabled then makes
            // isRacesOfThanaEnabled() report true.
            racesOfThana.getRaceManager().overrideHealth(true); //Set override health to true.
            racesEnabled = true;
            log.info("RacesOfThana has been hooked! LAR will manage each player's health.");
        }


        getServer().getPluginManager().registerEvents(new ArmorListener(), this);

        // Class.forName throws when the dispenser armor event class is absent, so the catch skips
        // the dispenser listener and only ArmorListener stays registered.
        try {
            Class.forName("org.bukkit.event.block.BlockDispenseArmorEvent");
            getServer().getPluginManager().registerEvents(new DispenserArmorListener(), this);
        } catch (Exception e) {
            //Dispenser armor event not available, skip its listener
        }

        //If loreEvents is null, create it
        if(loreEvents == null){
            // Built from getLoreManager(), so it must run after loreManager is created above.
            loreEvents = new LoreEvents(getLoreManager());
        }

        // Needs loreManager to exist, which is why it follows its creation.
        loreManager.setUnsocketItem(new UnsocketItem(this).loadUnsocketItem());

        //Commands
        getCommand("loreattributes").setExecutor(new MainCommand(this));
        getCommand("lorestats").setExecutor(new LoreStatsCommand(getLoreManager()));
        getCommand("lore").setExecutor(new LoreCommand(this));

        //Events
        getServer().getPluginManager().registerEvents(loreEvents, this);
    }

    public void onDisable(){
        //Unregister all events and listeners.
        HandlerList.unregisterAll(this);
    }



    /*
    Log to console nicely
     */
    public void logMessage(String msg,int level){
        String pluginName = getDescription().getName();
        String message = String.format("[%s] %s",pluginName,msg);
        // Level 0 logs as info and 1 as severe; any other level logs nothing.
        if(level==0)
            getLogger().info(message);
        else if(level==1)
            getLogger().severe(message);
    }

    public boolean isRPGInventoryEnabled() {
        return rpgInventoryEnabled;
    }

    public boolean isRacesOfThanaEnabled(){return racesEnabled;}

    public LoreManager getLoreManager() {
        return loreManager;
    }

    public RacesOfThana getRacesOfThana(){ return racesOfThana; }

    /**
     * Returns null until onEnable has run.
     */
    public static LoreAttributes getInstance(){
        return instance;
    }
}
