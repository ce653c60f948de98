// Stand-in for the Bukkit API (not the real API): a configuration read from and written to YAML
// with snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads and writes YAML through snakeyaml; unlike Bukkit, whose loadConfiguration(File) logs a
 * read or parse failure and returns an empty configuration, this one throws IOException.
 */
public class YamlConfiguration extends FileConfiguration {

  /** The file's configuration, empty when there is no file. */
  public static YamlConfiguration loadConfiguration(File file) throws IOException {
    if (!file.exists()) {
      return new YamlConfiguration();
    }
    try (Reader reader = Files.newBufferedReader(file.toPath())) {
      return loadConfiguration(reader);
    }
  }

  public static YamlConfiguration loadConfiguration(Reader reader) {
    YamlConfiguration config = new YamlConfiguration();
    Map<String, Object> values = new Yaml().load(reader);
    if (values != null) {
      config.root = values;
    }
    return config;
  }

  public void save(File file) throws IOException {
    if (options().copyDefaults && defaults != null) {
      copyMissing(defaults.root, root);
    }
    Files.createDirectories(file.getParentFile().toPath());
    DumperOptions dumper = new DumperOptions();
    dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    try (Writer writer = Files.newBufferedWriter(file.toPath())) {
      new Yaml(dumper).dump(root, writer);
    }
  }

  @SuppressWarnings("unchecked")
  private static void copyMissing(Map<String, Object> from, Map<String, Object> into) {
    from.forEach((key, value) -> {
      Object present = into.putIfAbsent(key, value);
      if (present instanceof Map && value instanceof Map) {
        copyMissing((Map<String, Object>) value, (Map<String, Object>) present);
      }
    });
  }
}
