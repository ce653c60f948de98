// Stand-in for the Bukkit API (not the real API): a command from a plugin.yml, run by the
// executor that the plugin sets.
package org.bukkit.command;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {
  private final Plugin owner;
  private CommandExecutor executor;

  public PluginCommand(String name, Plugin owner) {
    super(name);
    this.owner = owner;
  }

  public Plugin getPlugin() { return owner; }
  public void setExecutor(CommandExecutor executor) { this.executor = executor; }

  @Override
  public boolean execute(CommandSender sender, String label, String[] args) {
    // Without an executor this gives false; Bukkit falls back to the owning plugin.
    return executor != null && executor.onCommand(sender, this, label, args);
  }
}
