/*
 * Handles the plugin's main command. It sends the help page, reloads the configuration, shows the
 * about page, or runs the gem subcommands that add gem slots to the held item or hand out the
 * unsocket item. Configuration, version text and the LoreManager all come from the plugin given to
 * the constructor. Each branch either sends chat output and returns true or refuses and returns
 * false.
 */
package com.calleria.loreattributes.commands;

import com.calleria.loreattributes.LoreAttributes;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import sirspoodles.centeredtext.CenteredText;

public class MainCommand
		implements CommandExecutor {
	/**
	 * This is the one route to the config, the plugin.yml version and the LoreManager used by
	 * every subcommand.
	 */
	private LoreAttributes plugin;


	public MainCommand(LoreAttributes plugin) {
		this.plugin = plugin;
	}





	/**
	 * Dispatch goes by argument count: zero, exactly one other than gem(s), then gem(s) with any
	 * count. The last branch reads args[0] only after zero arguments have been ruled out.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Console and command-block senders get only a log line. Returning false makes Bukkit also
		// show the command's usage text.
		if (!(sender instanceof Player)) {
			Bukkit.getLogger().info("You must be a player to execute this command!");
			return false;
		}

		Player player = ((Player) sender).getPlayer();

		// A bare /lar shows the same page as /lar help. The reload and gems lines appear only to
		// holders of the matching permission, so each player sees just the commands they can run.
		if (args.length == 0) {
			CenteredText.sendCenteredMessage(player, ChatColor.DARK_GRAY + ""  + ChatColor.STRIKETHROUGH  + "*---------------------------------------------------*");
			player.sendMessage("");
			CenteredText.sendCenteredMessage(player, ChatColor.YELLOW + ". . . " + ChatColor.GOLD + " LoreAttributesRecoded " + ChatColor.RED + "v" + this.plugin.getDescription().getVersion() + " "  + ChatColor.YELLOW + " . . .");
			player.sendMessage("");
			CenteredText.sendCenteredMessage(player, ChatColor.DARK_GRAY + ""  + ChatColor.STRIKETHROUGH  + "*---------------------------------------------------*");
			player.sendMessage("");
			player.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.RED + "/lar" + ChatColor.DARK_GRAY + " - " + ChatColor.GRAY + "Main Command");
			player.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.RED + "/lar help" + ChatColor.DARK_GRAY + " - " + ChatColor.GRAY + "Help Command (This page)");
			if (player.hasPermission("loreattributes.reload")) {
				player.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.RED + "/lar reload" + ChatColor.DARK_GRAY + " - " + ChatColor.GRAY + "Reloads configuration");
			}
			if (player.hasPermission("loreattributes.mod.gems")) {
				player.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.RED + "/lar gems <addslot/usg>" + ChatColor.DARK_GRAY + " - " + ChatColor.GRAY + "Add Gem Slot / Give Unsocket");
			}
			player.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.RED + "/lorestats" + ChatColor.DARK_GRAY + " - " + ChatColor.GRAY + "Display the stat benefits of your lore(s)" );
			player.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.DARK_RED + "/lar about" + ChatColor.DARK_GRAY + " - " + ChatColor.GRAY + "About the plugin");
			player.sendMessage("");
			CenteredText.sendCenteredMessage(player, ChatColor.DARK_GRAY + ""  + ChatColor.STRIKETHROUGH  + "*---------------------------------------------------*");
			return true;

		} else if (args.length == 1 && !args[0].equalsIgnoreCase("gem") && !args[0].equalsIgnoreCase("gems")) {
			if (args[0].equalsIgnoreCase("reload")) {
				if (!player.hasPermission("loreattributes.reload")) {
					player.sendMessage(ChatColor.RED + "You don't have permission!");
					return false;
				}
				// reloadConfig runs before the LoreManager calls, so anything they read from
				// getConfig comes from the freshly loaded file.
				this.plugin.reloadConfig();
				this.plugin.getLoreManager().initValues();
				this.plugin.getLoreManager().runHealthCheck();
				this.plugin.getLoreManager().runOffhandCheck();
				CenteredText.sendCenteredMessage(player, ChatColor.DARK_GRAY + ""  + ChatColor.STRIKETHROUGH  + "*---------------------------------------------------*");
				CenteredText.sendCenteredMessage(player, ChatColor.AQUA + ". . . " + ChatColor.RED + " LoreAttributesRecoded reloaded! " + ChatColor.AQUA + ". . .");
				// A reload is not enough for a health toggle, so the message suggests a full
				// server reload instead.
				CenteredText.sendCenteredMessage(player, ChatColor.YELLOW + "" + ChatColor.ITALIC + "If you've toggled health" );
				CenteredText.sendCenteredMessage(player, ChatColor.YELLOW + "" + ChatColor.ITALIC + "I'd recommend reloading the server instead!" );
				CenteredText.sendCenteredMessage(player, ChatColor.DARK_GRAY + ""  + ChatColor.STRIKETHROUGH  + "*---------------------------------------------------*");
				return true;
			} else if (args[0].equalsIgnoreCase("help")) {
				// This page repeats the zero-argument page line for line, so a change to one has
				// to be made in the other as well.
				CenteredText.sendCenteredMessage(player, ChatColor.DARK_GRAY + ""  + ChatColor.STRIKETHROUGH  + "*---------------------------------------------------*");
				player.sendMessage("");
				CenteredText.sendCenteredMessage(player, ChatColor.YELLOW + ". . . " + ChatColor.GOLD + " LoreAttributesRecoded " + ChatColor.RED + "v" + this.plugin.getDescription().getVersion() + " "  + ChatColor.YELLOW + " . . .");
				player.sendMessage("");
				CenteredText.sendCenteredMessage(player, ChatColor.DARK_GRAY + ""  + ChatColor.STRIKETHROUGH  + "*---------------------------------------------------*");
				player.sendMessage("");
				player.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.RED + "/lar" + ChatColor.DARK_GRAY + " - " + ChatColor.GRAY + "Main Command");
				player.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.RED + "/lar help" + ChatColor.DARK_GRAY + " - " + ChatColor.GRAY + "Help Command (This page)");
				if (player.hasPermission("loreattributes.reload")) {
					player.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.RED + "/lar reload" + ChatColor.DARK_GRAY + " - " + ChatColor.GRAY + "Reloads configuration");
				}
				if (player.hasPermission("loreattributes.mod.gems")) {
					player.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.RED + "/lar gems <addslot/usg>" + ChatColor.DARK_GRAY + " - " + ChatColor.GRAY + "Add Gem Slot / Give Unsocket");
				}
				player.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.RED + "/lorestats" + ChatColor.DARK_GRAY + " - " + ChatColor.GRAY + "Display the stat benefits of your lore(s)" );
				player.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.DARK_RED + "/lar about" + ChatColor.DARK_GRAY + " - " + ChatColor.GRAY + "About the plugin");
				player.sendMessage("");
				CenteredText.sendCenteredMessage(player, ChatColor.DARK_GRAY + ""  + ChatColor.STRIKETHROUGH  + "*---------------------------------------------------*");
				return true;
			} else if (args[0].equalsIgnoreCase("about") || args[0].equalsIgnoreCase("info")) {
				CenteredText.sendCenteredMessage(player, ChatColor.DARK_GRAY + ""  + ChatColor.STRIKETHROUGH  + "*---------------------------------------------------*");
				player.sendMessage("");
				CenteredText.sendCenteredMessage(player, ChatColor.YELLOW + "✧･ﾟ: *✧･ﾟ:* " + ChatColor.GOLD + " LoreAttributesRecoded " + ChatColor.YELLOW + " *:･ﾟ✧*:･ﾟ✧");
				player.sendMessage("");
				CenteredText.sendCenteredMessage(player, ChatColor.DARK_GRAY + ""  + ChatColor.STRIKETHROUGH  + "*---------------------------------------------------*");
				player.sendMessage("");
				player.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.DARK_AQUA + "T" + ChatColor.AQUA+ "his plugin was made by " + ChatColor.DARK_PURPLE + "E" + ChatColor.LIGHT_PURPLE + "xampleDev" + ChatColor.AQUA + " from Spigot");
				player.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.YELLOW + "Check out my other plugins here: ");
				player.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.RED + ChatColor.ITALIC + "https://plugins.example/resources/authors/00000/");
				player.sendMessage("");
				CenteredText.sendCenteredMessage(player, ChatColor.DARK_GRAY + ""  + ChatColor.STRIKETHROUGH  + "*---------------------------------------------------*");
				return true;
			}
		} else if (args[0].equalsIgnoreCase("gem") || args[0].equalsIgnoreCase("gems")) {

			// Two arguments add one slot and three take a count. "/lar gems" alone, or four or
			// more arguments, get the usage line.
			if (args.length == 2 || args.length == 3) {
				if (args[1].equalsIgnoreCase("addslot")) {
					if (!player.hasPermission("loreattributes.mod.gems")) {
						player.sendMessage(ChatColor.RED + "You don't have permission!");
						return false;
					}
					// An empty main hand shows up as AIR, so this catches a player holding
					// nothing.
					if (player.getInventory().getItemInMainHand() == null || player.getInventory().getItemInMainHand().getType() == null || player.getInventory().getItemInMainHand().getType() == Material.AIR) {
						player.sendMessage(ChatColor.RED + "You must be holding an item!");
						return false;
					}

					if (args.length == 2) {
						this.plugin.getLoreManager().addGemSlot(player.getInventory().getItemInMainHand());
					} else if (args.length == 3) {
						// isInteger runs before parseInt so that text such as "abc" gets a chat
						// message. For example, "/lar gems addslot 3" runs the loop three times. A
						// count of 0 or a negative count runs it zero times and still returns
						// true.
						if (!this.plugin.isInteger(args[2])) {
							player.sendMessage(ChatColor.RED + "That's not a valid number!");
							return false;
						}

						int amount = Integer.parseInt(args[2]);
						for (int i = 0; i < amount; i++) {
							// The held item is read again on each pass, so each call works on
							// whatever stack is currently in the main hand.
							this.plugin.getLoreManager().addGemSlot(player.getInventory().getItemInMainHand());
						}
					}
					return true;
				} else if (args[1].equalsIgnoreCase("usg") || args[1].equalsIgnoreCase("unsocketgem")) {
					if (!player.hasPermission("loreattributes.mod.gems")) {
						player.sendMessage(ChatColor.RED + "You don't have permission!");
						return false;
					}

					// Whatever the inventory cannot fit is dropped at the player's feet.
					this.plugin.getLoreManager().giveOrDrop(player, this.plugin.getLoreManager().getUnsocketItem());
					return true;
				}
			} else {
				player.sendMessage(ChatColor.RED + "Wrong usage! " + ChatColor.GRAY + "/lar gems <addslot/usg> [amount]");
				return false;
			}
		}
		// This line is reached for an unknown single subcommand, for an unknown gems action with
		// two or three arguments, and for two or more arguments that do not start with gem or
		// gems. In each case Bukkit then shows the usage text.
		return false;
	}

}
