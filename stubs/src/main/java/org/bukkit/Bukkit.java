// Stand-in for the Bukkit API (not the real API): static access to the one running stand-in server.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
  static Server server;

  private Bukkit() {}

  public static Server getServer() { return server; }
  public static PluginManager getPluginManager() { return server.getPluginManager(); }
  public static BukkitScheduler getScheduler() { return server.getScheduler(); }
  public static Logger getLogger() { return server.getLogger(); }
  public static Collection<? extends Player> getOnlinePlayers() { return server.getOnlinePlayers(); }

  /**
   * Unlike Bukkit's, this takes no holder, only the type.
   */
  public static Inventory createInventory(InventoryType type) {
    return type == InventoryType.ANVIL ? new AnvilInventory() : new Inventory(type);
  }
}
