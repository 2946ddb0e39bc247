// Bukkit API stand-in: no registry here serves it.
package org.bukkit.command;

import java.io.PrintStream;

public class CommandSender {

  private PrintStream out;
  private String prefix;
  private boolean op;

  public CommandSender(PrintStream out, String prefix, boolean op) {
    this.out = out;
    this.prefix = prefix;
    this.op = op;
  }

  public void sendMessage(String message) {
    out.println(prefix + message);
  }

  /**
   * Returns the op flag for every permission, unlike Bukkit.
   */
  public boolean hasPermission(String permission) {
    return op;
  }
}
