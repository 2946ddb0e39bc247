// Bukkit API stand-in: no registry here serves it.
package org.bukkit.scheduler;

import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {

  public void runTask(Plugin plugin) {
    plugin.getServer().runTask(this);
  }
}
