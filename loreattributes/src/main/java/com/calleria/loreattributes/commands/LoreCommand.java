/*
 * Checks, in a fixed order, that the sender is a player, has loreattributes.lore, holds something
 * in the main hand and gave some text, and answers the first failure with a message and false.
 * Otherwise the arguments, joined by spaces and with '&' codes turned into colours, are appended
 * as a lore line of the held stack.
 */
package com.calleria.loreattributes.commands;

import com.calleria.loreattributes.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Handles /lore: the arguments, joined by spaces and with '&' colour codes, become the last lore
 * line of the held item.
 */
public class LoreCommand
  implements CommandExecutor
{
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    if (!(sender instanceof Player)) {
      // A console sender gets no chat reply; the refusal goes to the server log instead.
      Bukkit.getLogger().info("You must be a player to execute this command!");
      return false;
    }

    Player player = ((Player) sender).getPlayer();
    if (!player.hasPermission("loreattributes.lore")) {
      player.sendMessage(ChatColor.RED + "You don't have permission!");
      return false;
    }
    // The held-item check comes before the argument check, so an empty hand reports "must be
    // holding an item" even when no text was given.
    if (player.getInventory().getItemInMainHand().getType() == Material.AIR) {
      player.sendMessage(ChatColor.RED + "You must be holding an item!");
      return false;
    }
    if (args.length == 0) {
      player.sendMessage(ChatColor.RED + "Wrong usage! " + ChatColor.GRAY + "/lore <text>");
      return false;
    }

    // "&c+5 damage" becomes a red "+5 damage" line; LoreManager strips colour and lowercases lore
    // before matching, so the line still counts as 5 damage.
    Utils.addLore(player.getInventory().getItemInMainHand(), ChatColor.translateAlternateColorCodes('&', String.join(" ", args)));
    return true;
  }
}
