// Stand-in for the RPGInventory plugin (not the plugin itself): a plugin that the stand-in server
// can load beside LoreAttributes.
package ru.endlesscode.rpginventory;

import org.bukkit.plugin.java.JavaPlugin;

public class RPGInventory extends JavaPlugin {
}
