// Stand-in for the Bukkit API (not the real API): a plugin that the server has loaded.
package org.bukkit.plugin;

public interface Plugin {
  String getName();
  boolean isEnabled();
}
