// Stand-in for the Bukkit API (not the real API): a configuration tree read by dotted paths, with
// the defaults used for what it lacks.
package org.bukkit.configuration.file;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FileConfiguration {
  protected Map<String, Object> root = new LinkedHashMap<>();
  protected FileConfiguration defaults;
  private final Options options = new Options();

  public Options options() { return options; }
  public void setDefaults(FileConfiguration defaults) { this.defaults = defaults; }

  public Object get(String path) {
    Object value = root;
    for (String key : path.split("\\.")) {
      value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
    }
    return value != null || defaults == null ? value : defaults.get(path);
  }

  public String getString(String path) {
    Object value = get(path);
    return value == null ? null : value.toString();
  }

  /** A new list that the caller may change; empty when the path holds no list. */
  public List<String> getStringList(String path) {
    List<String> list = new ArrayList<>();
    if (get(path) instanceof List<?> values) {
      // Every element is kept here, maps included; Bukkit keeps only strings and primitive
      // wrappers.
      values.forEach(value -> list.add(String.valueOf(value)));
    }
    return list;
  }

  public boolean getBoolean(String path) { return get(path) instanceof Boolean value && value; }
  public int getInt(String path) { return get(path) instanceof Number value ? value.intValue() : 0; }
  public double getDouble(String path) { return get(path) instanceof Number value ? value.doubleValue() : 0; }

  public static class Options {
    boolean copyDefaults;

    /** Whether saving writes the defaults that the file lacks. */
    public Options copyDefaults(boolean value) {
      copyDefaults = value;
      return this;
    }
  }
}
