// Bukkit API stand-in: no registry here serves it.
package org.bukkit.plugin;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class Plugin {

  private Server server;
  private File dataFolder;
  private FileConfiguration config;

  public void init(Server server, File dataFolder) throws IOException {
    this.server = server;
    this.dataFolder = dataFolder;
    File saved = new File(dataFolder, "config.yml");
    // Loaded once during init, whereas Bukkit reads config.yml on the first getConfig call.
    config = new FileConfiguration(
      saved.exists() ? Files.readString(saved.toPath()) : "",
      new FileConfiguration(new String(getClass().getResourceAsStream("/config.yml").readAllBytes()), null)
    );
  }

  public FileConfiguration getConfig() {
    return config;
  }

  public File getDataFolder() {
    return dataFolder;
  }

  public Server getServer() {
    return server;
  }

  public void onEnable() {}

  public void onDisable() {}
}
