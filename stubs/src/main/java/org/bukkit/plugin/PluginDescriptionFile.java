// Stand-in for the Bukkit API (not the real API): what a plugin.yml says.
package org.bukkit.plugin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PluginDescriptionFile {
  private final Map<String, Object> yaml;

  /**
   * A missing name, main or version passes here; Bukkit rejects it.
   */
  public PluginDescriptionFile(Map<String, Object> yaml) { this.yaml = yaml; }

  public String getName() { return (String) yaml.get("name"); }
  public String getVersion() { return String.valueOf(yaml.get("version")); }
  public String getMain() { return (String) yaml.get("main"); }

  /** Each command's name with its aliases. */
  @SuppressWarnings("unchecked")
  public Map<String, List<String>> getCommands() {
    Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) yaml.getOrDefault("commands", Map.of());
    Map<String, List<String>> aliases = new LinkedHashMap<>();
    commands.forEach((name, command) -> aliases.put(name, command == null ? List.of() : (List<String>) command.getOrDefault("aliases", List.of())));
    return aliases;
  }
}
