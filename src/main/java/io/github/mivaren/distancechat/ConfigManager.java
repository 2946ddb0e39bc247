/*
 * Binds a single shared instance to the plugin, saves the plugin's configuration to config.yml in
 * its data folder and then checks that the enable flag and the chat distance are usable. setup
 * must run before the other methods, because they all use the plugin, configuration and file
 * fields it fills in. Each failure logs a warning and returns false, leaving it to the caller to
 * react.
 */
package io.github.mivaren.distancechat;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class ConfigManager {

  /**
   * The constructor is private, so the static instance below is the only object of this class.
   */
  private ConfigManager() {}

  static ConfigManager instance = new ConfigManager();
  Plugin plugin;
  FileConfiguration config;
  File cfile;

  public static ConfigManager Instance() {
    return instance;
  }

  public boolean setup(Plugin p) {
    plugin = p;
    config = plugin.getConfig();
    // With copyDefaults on, default values are written into the file on the save below.
    config.options().copyDefaults(true);
    cfile = new File(p.getDataFolder(), "config.yml");

    // Saving comes before checking, so a failed write stops setup before any value is validated.
    if (!saveConfig()) {
      return false;
    }

    if (!checkconfig()) {
      return false;
    }
    return true;
  }

  public FileConfiguration getconfig() {
    return config;
  }

  public boolean saveConfig() {
    try {
      config.save(cfile);
      return true;
    } catch (IOException e) {
      Bukkit
        .getServer()
        .getLogger()
        .warning("Could not save config.yml! Plugin will be disabled soon");
      return false;
    }
  }

  public boolean checkconfig() {
    String warn =
      "An error occurred while loading the configuration! Please check config.yml";
    String enable = config.getString("distancechat.enable");
    // Only the exact strings "true" or "false" pass, and a missing key gives null, which fails
    // both tests.
    if (!"false".equals(enable) && !"true".equals(enable)) {
      plugin
        .getServer()
        .getLogger()
        .warning(warn + ". [Error]Enable value is invalid!");
      return false;
    }

    String range = config.getString("distancechat.distance");
    if (range != null) {
      // Whitespace is stripped first, so " 30 " is accepted; the parsed number is thrown away
      // because only whether it parses matters.
      range = range.strip();
      try {
        Integer.parseInt(range);
        return true;
      } catch (NumberFormatException e) {
        plugin
          .getServer()
          .getLogger()
          .warning(warn + ". [Error]Distance value is invalid!");
        return false;
      }
    } else {
      plugin
        .getServer()
        .getLogger()
        .warning(warn + ". [Error]Distance value mustn't be null");
      return false;
    }
  }
}
