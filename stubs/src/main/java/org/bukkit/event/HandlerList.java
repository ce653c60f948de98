// Stand-in for the Bukkit API (not the real API): the stand-in server keeps every handler in its
// plugin manager, so a list only removes a plugin's handlers.
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class HandlerList {
  public static void unregisterAll(Plugin plugin) { Bukkit.getPluginManager().unregisterAll(plugin); }
}
