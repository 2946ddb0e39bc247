/*
 * Intercepts asynchronous chat events and, unless distancechat.enable is "false", cancels the
 * normal broadcast. It then hands delivery to a main-thread task that sends the formatted message
 * to the sender and to players within the configured distance. The distance is read again for each
 * message.
 */
package io.github.mivaren.distancechat;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.scheduler.BukkitRunnable;

public class EventRegion implements Listener {

  private DistanceChat main;

  public EventRegion(DistanceChat main) {
    this.main = main;
  }

  @EventHandler
  public void onchat(AsyncPlayerChatEvent event) {
    // Only the exact value "false" skips; any other value, even a missing key, continues into
    // distance chat.
    if ("false".equals(main.getConfig().getString("distancechat.enable"))) {
      return;
    }
    // Cancelling stops the server's broadcast to everyone, so the task below is the only delivery.
    event.setCancelled(true);

    // For a distance of 20, getNearbyEntities searches 20 blocks in each direction on every axis,
    // which is a 40-block-wide box.
    final int distance = Integer.parseInt(
        main.getConfig().getString("distancechat.distance")
      );

    final Player sender = event.getPlayer();
    // Deliver the message on the main thread to the sender and nearby players only
    BukkitRunnable task = new BukkitRunnable() {
      @Override
      public void run() {
            // The event's format takes the display name and the message as its two arguments, just
            // as normal chat output does.
            String message = String.format(
        event.getFormat(),
        sender.getDisplayName(),
        event.getMessage()
      );
      List<Player> target = sender
        .getNearbyEntities(distance, distance, distance)
        .stream()
        .filter(e -> e instanceof Player)
        .map(
          e -> {
            return (Player) e;
          }
        )
        .toList();

        // getNearbyEntities leaves out the sender, so the sender gets the message here.
        sender.sendMessage(message);
        for (Player p : target) {
          p.sendMessage(message);
        }
      }
    };
    // runTask queues run() for the next server tick on the main thread.
    task.runTask(main);
  }
}
