// Bukkit API stand-in: no registry here serves it.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

  private String name;
  private double[] at;

  public Player(PrintStream out, String name, double... at) {
    super(out, "[" + name + "] ", false);
    this.name = name;
    this.at = at;
  }

  public String getDisplayName() {
    return name;
  }

  /**
   * Unlike Bukkit, which returns entities of any kind, only other players are listed.
   */
  public List<Player> getNearbyEntities(double x, double y, double z) {
    return Bukkit.getServer().getOnlinePlayers().stream().filter(
      p -> p != this && Math.abs(p.at[0] - at[0]) <= x && Math.abs(p.at[1] - at[1]) <= y && Math.abs(p.at[2] - at[2]) <= z
    ).toList();
  }
}
