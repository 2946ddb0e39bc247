// Updater stand-in: no update server can be reached here.
package net.gravitydevelopment.updater;

import java.io.File;

import org.bukkit.plugin.Plugin;

public class Updater {

  public enum UpdateType {
    DEFAULT,
  }

  public Updater(Plugin plugin, int id, File file, UpdateType type, boolean announce) {
    if (announce) {
      plugin.getServer().getLogger().info("Updater stand-in: no update check for project " + id);
    }
  }
}
