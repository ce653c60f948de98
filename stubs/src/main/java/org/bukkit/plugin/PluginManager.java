// Stand-in for the Bukkit API (not the real API): loads plugins by their plugin.yml, enables and
// disables them, and delivers events to the @EventHandler methods they register.
package org.bukkit.plugin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.command.PluginCommand;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
  private final File pluginsFolder;
  private final Map<String, JavaPlugin> plugins = new LinkedHashMap<>();
  private final List<Handler> handlers = new ArrayList<>();

  private record Handler(Plugin plugin, Listener listener, Method method, EventPriority priority) {}

  public PluginManager(File pluginsFolder) { this.pluginsFolder = pluginsFolder; }

  /** Loads the plugin in a jar, or in a folder of classes, by the plugin.yml inside it. */
  public Plugin loadPlugin(File file) throws IOException, ReflectiveOperationException {
    URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
    URL description = loader.findResource("plugin.yml");
    if (description == null) {
      throw new IOException(file + " holds no plugin.yml");
    }
    try (InputStream in = description.openStream()) {
      return loadPlugin(new Yaml().load(in), loader);
    }
  }

  /**
   * Loads a plugin from a plugin.yml's values; its classes and resources come from the loader, or
   * from the server's own class path when there is none.
   */
  public Plugin loadPlugin(Map<String, Object> yaml, URLClassLoader loader) throws ReflectiveOperationException {
    PluginDescriptionFile description = new PluginDescriptionFile(yaml);
    if (loader == null) {
      loader = new URLClassLoader(new URL[0], getClass().getClassLoader());
    }
    JavaPlugin plugin = JavaPlugin.create(description, loader, new File(pluginsFolder, description.getName()));
    plugins.put(description.getName(), plugin);
    description.getCommands().forEach((name, aliases) -> {
      PluginCommand command = new PluginCommand(name, plugin);
      Bukkit.getServer().getCommandMap().put(name.toLowerCase(), command);
      aliases.forEach(alias -> Bukkit.getServer().getCommandMap().putIfAbsent(alias.toLowerCase(), command));
    });
    return plugin;
  }

  public Plugin getPlugin(String name) { return plugins.get(name); }

  public boolean isPluginEnabled(String name) { return plugins.containsKey(name) && plugins.get(name).isEnabled(); }

  /** Enables every loaded plugin, in the order they were loaded. */
  public void enablePlugins() {
    plugins.values().forEach(plugin -> plugin.setEnabled(true));
  }

  /** Disables every enabled plugin, the last loaded first. */
  public void disablePlugins() {
    List<JavaPlugin> loaded = new ArrayList<>(plugins.values());
    // Handlers stay registered after disabling, unlike Bukkit, which unregisters a disabled
    // plugin's listeners.
    for (int i = loaded.size() - 1; i >= 0; i--) { loaded.get(i).setEnabled(false); }
  }

  /**
   * A disabled plugin may register here; Bukkit throws.
   */
  public void registerEvents(Listener listener, Plugin plugin) {
    // Public methods only; Bukkit also finds non-public declared handlers.
    for (Method method : listener.getClass().getMethods()) {
      EventHandler annotation = method.getAnnotation(EventHandler.class);
      if (annotation != null && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
        method.setAccessible(true);
        handlers.add(new Handler(plugin, listener, method, annotation.priority()));
      }
    }
  }

  public void unregisterAll(Plugin plugin) { handlers.removeIf(handler -> handler.plugin() == plugin); }

  /**
   * Hands the event to every handler whose parameter it fits, from LOWEST to MONITOR; a handler
   * that throws is logged, as a server does, and the rest still run.
   */
  public void callEvent(Event event) {
    List<Handler> sorted = new ArrayList<>(handlers);
    sorted.sort(Comparator.comparing(Handler::priority));
    for (Handler handler : sorted) {
      if (handler.method().getParameterTypes()[0].isInstance(event)) {
        try {
          handler.method().invoke(handler.listener(), event);
        } catch (InvocationTargetException e) {
          Bukkit.getLogger().log(Level.SEVERE, "Could not pass " + event.getClass().getSimpleName() + " to " + handler.plugin().getName(), e.getCause());
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
      }
    }
  }
}
