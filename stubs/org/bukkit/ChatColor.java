// Bukkit API stand-in: no registry here serves it.
package org.bukkit;

public class ChatColor {

  public static final String GOLD = "\u00a76", GREEN = "\u00a7a", RED = "\u00a7c", YELLOW = "\u00a7e";
}
