// Stand-in for a Bukkit server (not a real one): holds the plugins, commands, online players and
// scheduler, and its main is a console that plays one op player.
package org.bukkit;

import com.calleria.racesofthana.RacesOfThana;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

import ru.endlesscode.rpginventory.RPGInventory;

public class Server {
  private final Logger logger = Logger.getLogger("Minecraft");
  private final PluginManager pluginManager;
  private final BukkitScheduler scheduler = new BukkitScheduler();
  private final Map<String, PluginCommand> commandMap = new HashMap<>();
  private final List<Player> players = new ArrayList<>();
  private final ConsoleCommandSender console = new ConsoleCommandSender();
  private final World world = new World();

  /** Starts a server whose plugins keep their data folders in the given folder. */
  public Server(File pluginsFolder) {
    pluginManager = new PluginManager(pluginsFolder);
    // Each new server replaces the static one, unlike Bukkit, whose setServer refuses a second
    // server; ServerTest makes one per test and PluginTest a second.
    Bukkit.server = this;
  }

  public Logger getLogger() { return logger; }
  public PluginManager getPluginManager() { return pluginManager; }
  public BukkitScheduler getScheduler() { return scheduler; }
  public ConsoleCommandSender getConsoleSender() { return console; }
  public List<World> getWorlds() { return List.of(world); }
  public Collection<Player> getOnlinePlayers() { return Collections.unmodifiableList(players); }
  public Map<String, PluginCommand> getCommandMap() { return commandMap; }
  public PluginCommand getPluginCommand(String name) { return commandMap.get(name.toLowerCase()); }

  /** The player comes online. */
  public void join(Player player) {
    players.add(player);
    pluginManager.callEvent(new PlayerJoinEvent(player));
  }

  /** Runs the given number of ticks. */
  public void tick(int ticks) {
    for (int i = 0; i < ticks; i++) { scheduler.tick(); }
  }

  /** Runs a command line without its slash; false when no plugin has the command. */
  public boolean dispatchCommand(CommandSender sender, String commandLine) {
    String[] words = commandLine.split(" ");
    PluginCommand command = getPluginCommand(words[0]);
    if (command == null) {
      sender.sendMessage("Unknown command. Type \"/help\" for help.");
      return false;
    }
    command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    return true;
  }

  /**
   * java -jar server.jar [--races] [--rpginventory] plugin.jar...: loads the stand-in RacesOfThana
   * and RPGInventory plugins when asked, then the given plugin jars, enables them, and lets one op
   * player type each line of standard input as a command or as chat.
   */
  public static void main(String[] args) throws Exception {
    Server server = new Server(new File("plugins"));
    PluginManager plugins = server.getPluginManager();
    for (String arg : args) {
      if (arg.equals("--races")) {
        plugins.loadPlugin(Map.of("name", "RacesOfThana", "version", "1.0", "main", RacesOfThana.class.getName()), null);
      } else if (arg.equals("--rpginventory")) {
        plugins.loadPlugin(Map.of("name", "RPGInventory", "version", "1.0", "main", RPGInventory.class.getName()), null);
      } else {
        plugins.loadPlugin(new File(arg));
      }
    }
    plugins.enablePlugins();
    Player player = new Player("Steve");
    player.setOp(true);
    server.join(player);
    System.out.println("Steve has joined. Type /commands or chat; /give <MATERIAL> [amount] puts an item in hand.");
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    int seen = 0;
    for (String line; (line = in.readLine()) != null; ) {
      try {
        if (line.startsWith("/give ")) {
          String[] words = line.split(" ");
          ItemStack item = new ItemStack(Material.valueOf(words[1].toUpperCase()), words.length > 2 ? Integer.parseInt(words[2]) : 1);
          player.getInventory().setItemInMainHand(item);
          player.sendMessage("Gave " + item.getAmount() + " " + item.getType() + " to Steve");
        } else if (line.startsWith("/")) {
          server.dispatchCommand(player, line.substring(1));
        } else {
          AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, line);
          plugins.callEvent(chat);
          if (!chat.isCancelled()) {
            for (Player online : server.getOnlinePlayers()) { online.sendMessage("<Steve> " + chat.getMessage()); }
          }
        }
        server.tick(10);
      } catch (RuntimeException e) {
        e.printStackTrace();
      }
      List<String> messages = player.getMessages();
      for (; seen < messages.size(); seen++) { System.out.println(ChatColor.stripColor(messages.get(seen))); }
    }
    plugins.disablePlugins();
  }
}
