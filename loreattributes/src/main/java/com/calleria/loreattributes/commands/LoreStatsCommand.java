/*
 * Rejects a sender that is not a player by logging a line to the server console and returning
 * false. Otherwise it passes the player to the shared LoreManager's displayLoreStats and returns
 * true.
 */
package com.calleria.loreattributes.commands;

import com.calleria.loreattributes.LoreManager;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class LoreStatsCommand
  implements CommandExecutor
{
  /**
   * The constructor supplies this; every command run uses the same manager.
   */
  LoreManager lm;
  
  public LoreStatsCommand(LoreManager lm)
  {
    this.lm = lm;
  }



  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    if (!(sender instanceof Player)) {
      Bukkit.getLogger().info("You must be a player to execute this command!");
      return false;
    } 
    
    Player player = ((Player) sender).getPlayer();

    lm.displayLoreStats(player);
    return true;
  }
}
