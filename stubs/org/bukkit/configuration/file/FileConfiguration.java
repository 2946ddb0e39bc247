// Bukkit API stand-in: no registry here serves it.
package org.bukkit.configuration.file;

import java.io.*;
import java.nio.file.Files;
import java.util.*;

import org.yaml.snakeyaml.*;

public class FileConfiguration {

  private Map<String, Object> root;
  private FileConfiguration defaults;

  public FileConfiguration(String yaml, FileConfiguration defaults) {
    Map<String, Object> loaded = new Yaml().load(yaml);
    root = loaded != null ? loaded : new LinkedHashMap<>();
    this.defaults = defaults;
  }

  public FileConfiguration options() {
    return this;
  }

  /**
   * Copies missing defaults into root at once, while Bukkit only sets an option that is applied
   * when values are read or saved.
   */
  public FileConfiguration copyDefaults(boolean value) {
    if (value) {
      copy(defaults.root, root);
    }
    return this;
  }

  public String getString(String path) {
    Object value = root;
    for (String key : path.split("\\.")) {
      value = value instanceof Map<?, ?> map ? map.get(key) : null;
    }
    return value != null ? value.toString() : defaults != null ? defaults.getString(path) : null;
  }

  public void set(String path, Object value) {
    String[] keys = path.split("\\.");
    Map<String, Object> map = root;
    for (int i = 0; i < keys.length - 1; i++) {
      map = (Map<String, Object>) map.computeIfAbsent(keys[i], k -> new LinkedHashMap<>());
    }
    map.put(keys[keys.length - 1], value);
  }

  public void save(File file) throws IOException {
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    file.getParentFile().mkdirs();
    Files.writeString(file.toPath(), new Yaml(options).dump(root));
  }

  private static void copy(Map<String, Object> from, Map<String, Object> to) {
    from.forEach((key, value) -> {
      if (!(value instanceof Map)) {
        to.putIfAbsent(key, value);
      } else if (to.computeIfAbsent(key, k -> new LinkedHashMap<>()) instanceof Map map) {
        copy((Map<String, Object>) value, map);
      }
    });
  }
}
