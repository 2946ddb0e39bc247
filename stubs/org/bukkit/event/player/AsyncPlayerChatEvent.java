// Bukkit API stand-in: no registry here serves it.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class AsyncPlayerChatEvent {

  private Player player;
  private String message;
  private boolean cancelled;

  public AsyncPlayerChatEvent(Player player, String message) {
    this.player = player;
    this.message = message;
  }

  public Player getPlayer() {
    return player;
  }

  public String getMessage() {
    return message;
  }

  /**
   * The format is fixed, and unlike Bukkit there is no setFormat or setMessage.
   */
  public String getFormat() {
    return "<%1$s> %2$s";
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setCancelled(boolean cancel) {
    cancelled = cancel;
  }
}
