/*
 * Routes the first argument of the command to one of five branches: none prints the command list,
 * gem or gems gives out gem slots and the unsocket item, reload rereads the config and reruns the
 * lore manager's setup and checks, help prints the same list as no arguments, and about or info
 * prints a credits page. Permission nodes gate the reload and gem actions and also decide which
 * lines the command list shows. The plugin reference is the only shared state, and the lore
 * manager is reached through it.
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

/**
 * Handles /lar and its subcommands. Only players may run it; its failures return false, which Bukkit
 * treats as a usage failure.
 */
public class MainCommand implements CommandExecutor {

	/**
	 * Set once in the constructor and used for the version string, reloading the config and
	 * reaching the lore manager.
	 */
	private LoreAttributes plugin;

	public MainCommand(LoreAttributes plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {
		// Console and command-block senders only get a server log line, because each branch below
		// needs a Player to message or to read an inventory from.
		if (!(s instanceof Player)) {
			Bukkit.getLogger().info("You must be a player to execute this command!");
			return false;
		}
		// The instanceof check above guarantees that this cast succeeds.
		Player p = ((Player) s).getPlayer();
		// The empty case is tested first so that later branches can read args[0] without going out
		// of bounds.
		if (args.length == 0) { // main
			CenteredText.sendCenteredMessage(p, ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH
					+ "*---------------------------------------------------*");
			p.sendMessage("");
			CenteredText.sendCenteredMessage(p, ChatColor.YELLOW + ". . . " + ChatColor.GOLD + " "
					+ "LoreAttributesRecoded " + ChatColor.RED + "v" + plugin.getDescription().getVersion() + " "
					+ ChatColor.YELLOW + " . . .");
			p.sendMessage("");
			CenteredText.sendCenteredMessage(p, ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH
					+ "*---------------------------------------------------*");
			p.sendMessage("");
			p.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.RED + "/lar" + ChatColor.DARK_GRAY + " - "
					+ ChatColor.GRAY + "Main Command");
			p.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.RED + "/lar help" + ChatColor.DARK_GRAY + " - "
					+ ChatColor.GRAY + "Help Command (This page)");
			// Shown only to senders who could run it, matching the permission check in the reload
			// branch.
			if (p.hasPermission("loreattributes.reload")) {
				p.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.RED + "/lar reload" + ChatColor.DARK_GRAY + " - "
						+ ChatColor.GRAY + "Reloads configuration");
			}
			// Uses the same node that the gems branch checks, so players only see the gem line
			// when they can use it.
			if (p.hasPermission("loreattributes.mod.gems")) {
				p.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.RED + "/lar gems <addslot/usg>" + ChatColor.DARK_GRAY + " - "
						+ ChatColor.GRAY + "Add Gem Slot / Give Unsocket");
			}
			p.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.RED + "/lorestats" + ChatColor.DARK_GRAY + " - "
					+ ChatColor.GRAY + "Display the stat benefits of your lore(s)");
			p.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.DARK_RED + "/lar about" + ChatColor.DARK_GRAY + " - "
					+ ChatColor.GRAY + "About the plugin");
			p.sendMessage("");
			CenteredText.sendCenteredMessage(p, ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH
					+ "*---------------------------------------------------*");
			return true;
		} else if (args[0].equalsIgnoreCase("gem") || args[0].equalsIgnoreCase("gems")) {
			// Exactly two arguments are required, so "/lar gems" and "/lar gems addslot x" both
			// get this message and return false.
			if (args.length != 2) {
				p.sendMessage(ChatColor.RED + "Wrong usage! " + ChatColor.GRAY + "/lar gems <addslot/usg>");
				return false;
			}
			// A second argument that matches neither addslot nor usg or unsocketgem leaves this
			// branch without a message and reaches the final return false.
			if (args[1].equalsIgnoreCase("addslot")) {
				if (!p.hasPermission("loreattributes.mod.gems")) {
					p.sendMessage(ChatColor.RED + "You don't have permission!");
					return false;
				}
				// A null stack, a null type and AIR all count as an empty hand, so addGemSlot is
				// only given a real item, and the null test runs first so getType is never called
				// on null.
				if (p.getInventory().getItemInMainHand() == null ||
						p.getInventory().getItemInMainHand().getType() == null ||
						p.getInventory().getItemInMainHand().getType() == Material.AIR) {
					p.sendMessage(ChatColor.RED + "You must be holding an item!");
					return false;
				}
				// This branch sends the player no confirmation message itself.
				plugin.getLoreManager().addGemSlot(p.getInventory().getItemInMainHand());
				return true;
			} else if (args[1].equalsIgnoreCase("usg") || args[1].equalsIgnoreCase("unsocketgem")) {
				if (!p.hasPermission("loreattributes.mod.gems")) {
					p.sendMessage(ChatColor.RED + "You don't have permission!");
					return false;
				}
				// With a full inventory the unsocket item is dropped at the player's feet.
				plugin.getLoreManager().giveOrDrop(p, plugin.getLoreManager().getUnsocketItem());
				return true;
			}
		} else if (args[0].equalsIgnoreCase("reload")) {
			if (!p.hasPermission("loreattributes.reload")) {
				p.sendMessage(ChatColor.RED + "You don't have permission!");
				return false;
			}
			// The config is reread before initValues so that the values it loads come from the
			// file on disk and not from the cached copy; the health and offhand checks then run
			// against those new values.
			plugin.reloadConfig();
			plugin.getLoreManager().initValues();
			plugin.getLoreManager().runHealthCheck();
			plugin.getLoreManager().runOffhandCheck();
			CenteredText.sendCenteredMessage(p, ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH
					+ "*---------------------------------------------------*");
			CenteredText.sendCenteredMessage(p, ChatColor.AQUA + ". . . " + ChatColor.RED + " "
					+ "LoreAttributesRecoded reloaded! " + ChatColor.AQUA + ". . .");
			// This advice line is printed after every reload, whether or not the health setting
			// changed.
			CenteredText.sendCenteredMessage(p, ChatColor.YELLOW + "" + ChatColor.ITALIC + "If you've toggled health");
			CenteredText.sendCenteredMessage(p, ChatColor.YELLOW + "" + ChatColor.ITALIC + "I'd recommend reloading the server instead!");
			CenteredText.sendCenteredMessage(p, ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH
					+ "*---------------------------------------------------*");
			return true;
		} else if (args[0].equalsIgnoreCase("help")) {
			CenteredText.sendCenteredMessage(p, ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH
					+ "*---------------------------------------------------*");
			p.sendMessage("");
			CenteredText.sendCenteredMessage(p, ChatColor.YELLOW + ". . . " + ChatColor.GOLD + " "
					+ "LoreAttributesRecoded " + ChatColor.RED + "v" + plugin.getDescription().getVersion() + " "
					+ ChatColor.YELLOW + " . . .");
			p.sendMessage("");
			CenteredText.sendCenteredMessage(p, ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH
					+ "*---------------------------------------------------*");
			p.sendMessage("");
			p.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.RED + "/lar" + ChatColor.DARK_GRAY + " - "
					+ ChatColor.GRAY + "Main Command");
			p.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.RED + "/lar help" + ChatColor.DARK_GRAY + " - "
					+ ChatColor.GRAY + "Help Command (This page)");
			if (p.hasPermission("loreattributes.reload")) {
				p.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.RED + "/lar reload" + ChatColor.DARK_GRAY + " - "
						+ ChatColor.GRAY + "Reloads configuration");
			}
			if (p.hasPermission("loreattributes.mod.gems")) {
				p.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.RED + "/lar gems <addslot/usg>" + ChatColor.DARK_GRAY + " - "
						+ ChatColor.GRAY + "Add Gem Slot / Give Unsocket");
			}
			p.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.RED + "/lorestats" + ChatColor.DARK_GRAY + " - "
					+ ChatColor.GRAY + "Display the stat benefits of your lore(s)");
			p.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.DARK_RED + "/lar about" + ChatColor.DARK_GRAY + " - "
					+ ChatColor.GRAY + "About the plugin");
			p.sendMessage("");
			CenteredText.sendCenteredMessage(p, ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH
					+ "*---------------------------------------------------*");
			return true;
		} else if (args[0].equalsIgnoreCase("about") || args[0].equalsIgnoreCase("info")) {
			CenteredText.sendCenteredMessage(p, ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH
					+ "*---------------------------------------------------*");
			p.sendMessage("");
			CenteredText.sendCenteredMessage(p, ChatColor.YELLOW + "✧･ﾟ: *✧･ﾟ:* " + ChatColor.GOLD + " "
					+ "LoreAttributesRecoded " + ChatColor.YELLOW + " *:･ﾟ✧*:･ﾟ✧");
			p.sendMessage("");
			CenteredText.sendCenteredMessage(p, ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH
					+ "*---------------------------------------------------*");
			p.sendMessage("");
			p.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.DARK_AQUA + "T" + ChatColor.AQUA + "his plugin was made by "
					+ ChatColor.DARK_PURPLE + "s" + ChatColor.LIGHT_PURPLE + "ampleDev" + ChatColor.AQUA + " from Spigot");
			p.sendMessage(ChatColor.YELLOW + "   • " + ChatColor.YELLOW + "Check out my other plugins here: ");
			p.sendMessage(ChatColor.YELLOW + "   • "  + ChatColor.RED + ChatColor.ITALIC + "https://plugins.example/authors/sampledev/");
			p.sendMessage("");
			CenteredText.sendCenteredMessage(p, ChatColor.DARK_GRAY + "" + ChatColor.STRIKETHROUGH
					+ "*---------------------------------------------------*");
			return true;
		}
		// Reached by unknown subcommands, so Bukkit also prints the usage line.
		return false;
	}
}
