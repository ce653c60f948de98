/*
 * Checks plugin startup and shutdown and the help and about pages: the default config written on
 * enable, an answer to each command, hooks into RacesOfThana and RPGInventory, listeners gone
 * after disable, and help lines that depend on permissions.
 */
package com.calleria.loreattributes;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calleria.racesofthana.RacesOfThana;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.plugin.PluginManager;
import org.junit.jupiter.api.Test;

import ru.endlesscode.rpginventory.RPGInventory;

/** Enable, help and about. */
class PluginTest extends ServerTest {

  @Test
  void enableWritesTheConfigAndAnswersTheCommands() throws Exception {
    // Enabling the plugin wrote the default config into its data folder, including the base health
    // of 20.
    assertTrue(Files.readString(new File(folder, "LoreAttributes/config.yml").toPath()).contains("base-health: 20"));
    // Even without arguments or permissions, every command must send the player some message.
    for (String command : new String[] {"lar", "lorestats", "lore"}) {
      player.getMessages().clear();
      run(command);
      assertFalse(player.getMessages().isEmpty(), command);
    }
  }

  @Test
  void enableHooksRacesOfThanaAndRpgInventory() throws Exception {
    // A new server, so that both other plugins are loaded alongside LoreAttributes and enabled
    // together with it by enablePlugins.
    server = new Server(folder);
    PluginManager plugins = server.getPluginManager();
    RacesOfThana races = (RacesOfThana) plugins.loadPlugin(Map.of("name", "RacesOfThana", "version", "1", "main", RacesOfThana.class.getName()), null);
    RPGInventory rpgInventory = (RPGInventory) plugins.loadPlugin(Map.of("name", "RPGInventory", "version", "1", "main", RPGInventory.class.getName()), null);
    plugin = (LoreAttributes) plugins.loadPlugin(new File("target/classes"));
    plugins.enablePlugins();

    assertTrue(plugin.isRacesOfThanaEnabled() && plugin.isRPGInventoryEnabled());
    assertSame(races, plugin.getRacesOfThana());
    assertSame(rpgInventory, plugin.rpgInventory);
    // Hooking RacesOfThana also marks its race manager's health as overridden.
    assertTrue(races.getRaceManager().isHealthOverridden());
  }

  @Test
  void disableUnregistersTheListeners() {
    // The chestplate's +10 health would raise max health to 30; after disabling, the teleport must
    // leave it at the base of 20.
    wear(item(Material.IRON_CHESTPLATE, "+10 health"));
    server.getPluginManager().disablePlugins();
    call(new PlayerTeleportEvent(player));
    assertEquals(20, player.getAttribute(Attribute.GENERIC_MAX_HEALTH).getValue());
  }

  @Test
  void helpShowsTheReloadAndGemsLinesOnlyWithTheirPermissions() {
    // The reload and gems lines each need their own permission, and a bare "lar" shows the same
    // help page.
    run("lar help");
    assertTrue(saw("/lorestats"));
    assertFalse(saw("/lar reload") || saw("/lar gems"));

    player.addPermission("loreattributes.reload");
    run("lar");
    assertTrue(saw("/lar reload"));
    assertFalse(saw("/lar gems"));

    player.addPermission("loreattributes.mod.gems");
    run("lar");
    assertTrue(saw("/lar gems"));
  }

  @Test
  void consoleGetsNoHelpPage() {
    // The console gets no help page at all, not even an error line.
    server.dispatchCommand(server.getConsoleSender(), "lar help");
    assertTrue(server.getConsoleSender().getMessages().isEmpty());
  }

  @Test
  void aboutAndInfoShowTheAboutPage() {
    // "about" and "info" show the same page.
    run("lar about");
    assertTrue(saw("This plugin was made by"));
    player.getMessages().clear();
    run("lar info");
    assertTrue(saw("This plugin was made by"));
  }
}
