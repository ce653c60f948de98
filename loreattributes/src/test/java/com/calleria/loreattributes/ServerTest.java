package com.calleria.loreattributes;

import com.calleria.loreattributes.armorequip.ArmorListener;

import java.io.File;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** The stand-in server with the plugin loaded from target/classes and enabled, and one player online. */
abstract class ServerTest {
  /**
   * JUnit gives each test a new, empty folder, so every test starts from a freshly written default
   * config.
   */
  @TempDir
  File folder;
  Server server;
  LoreAttributes plugin;
  Player player;

  @BeforeEach
  void start() throws Exception {
    server = new Server(folder);
    // Reads the compiled classes, so the project must be compiled before the tests run.
    plugin = (LoreAttributes) server.getPluginManager().loadPlugin(new File("target/classes"));
    server.getPluginManager().enablePlugins();
    player = new Player("Alex");
    server.join(player);
  }

  @AfterEach
  void stop() {
    // Disabling unregisters the listeners, so they cannot reach into the next test.
    server.getPluginManager().disablePlugins();
  }

  void run(String commandLine) {
    server.dispatchCommand(player, commandLine);
  }

  void call(Event event) {
    server.getPluginManager().callEvent(event);
  }

  /** Whether a message the player got holds the text, colour codes left out. */
  boolean saw(String text) {
    // Searches every message received so far, not only the last; tests clear the list where an
    // earlier match would mislead.
    return player.getMessages().stream().anyMatch(message -> ChatColor.stripColor(message).contains(text));
  }

  static ItemStack item(Material material, String... lore) {
    ItemStack item = new ItemStack(material);
    ItemMeta meta = item.getItemMeta();
    meta.setLore(List.of(lore));
    item.setItemMeta(meta);
    return item;
  }

  /** Puts the piece on the player in its armor slot. */
  void wear(ItemStack piece) {
    ItemStack[] armor = player.getInventory().getArmorContents();
    // armorSlot maps the material to its index in getArmorContents; the other slots keep what they
    // hold.
    armor[ArmorListener.armorSlot(piece.getType())] = piece;
    player.getInventory().setArmorContents(armor);
  }
}
