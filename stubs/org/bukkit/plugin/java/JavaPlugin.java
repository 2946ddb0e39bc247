// Bukkit API stand-in: no registry here serves it.
package org.bukkit.plugin.java;

import java.io.File;

import org.bukkit.command.*;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin extends Plugin {

  public File getFile() {
    return new File(getDataFolder() + ".jar");
  }

  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    return false;
  }
}
