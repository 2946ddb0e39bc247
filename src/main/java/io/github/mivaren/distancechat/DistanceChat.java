/*
 * Plugin entry point: enabling sets up and validates the configuration through ConfigManager, then
 * registers the chat listener and starts an Updater. If setup fails, the plugin disables itself
 * instead. The /distancechat command, limited to senders with distancechat.setting, changes the
 * enable flag or the distance and saves the file. ConfigManager holds the object returned by
 * getConfig(), which is the same object the listener reads, so a change applies from the next chat
 * message.
 */
package io.github.mivaren.distancechat;

import java.io.File;
import java.util.logging.Logger;

import net.gravitydevelopment.updater.Updater;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class DistanceChat extends JavaPlugin implements Listener {

  Logger log = Bukkit.getLogger();
  /**
   * This is the shared ConfigManager, which is unusable until setup runs in onEnable.
   */
  ConfigManager config = ConfigManager.Instance();
  File cfile;

  @Override
  public void onEnable() {
    // Plugin startup logic
    log.info("DistanceChat has been enabled!");

    // A failed save or an invalid value disables the plugin and returns before the listener is
    // registered, so chat is never intercepted.
    if (!config.setup(this)) {
      getServer().getPluginManager().disablePlugin(this);
      return;
    }
    log.info("Config has been loaded");

    getServer().getPluginManager().registerEvents(new EventRegion(this), this);
    // The Updater is given this plugin and its jar file; no reference to it is kept here.
    new Updater(this, 504687, this.getFile(), Updater.UpdateType.DEFAULT, true);
  }

  @Override
  public void onDisable() {
    // Plugin shutdown logic
    log.info("DistanceChat has been disabled!");
  }

  @Override
  public boolean onCommand(
    CommandSender sender,
    Command cmd,
    String cmdtext,
    String[] args
  ) {
    // Other command names skip every branch and still reach the final return true.
    if (cmd.getName().equalsIgnoreCase("distancechat")) {
      if (sender.hasPermission("distancechat.setting")) {
        // Both subcommands take exactly one value, so any other argument count or subcommand is
        // rejected here.
        if (args.length != 2 || !args[0].matches("(?i)toggle|range")) {
          sender.sendMessage(
            ChatColor.RED +
            "Invalid command. Please use /distancechat range <int:value> or /distancechat toggle <on:off>"
          );
          return true;
        }

        if (args.length == 2) {
          if (args[0].equalsIgnoreCase("toggle")) {
            if (args[1].equalsIgnoreCase("on")) {
              // A Boolean is stored, and getString later reads it back as "true" or "false", which
              // is the text checkconfig and the listener compare against.
              config.getconfig().set("distancechat.enable", true);
              sender.sendMessage(
                ChatColor.YELLOW + "[DistanceChat] " + ChatColor.GREEN + "Plugin has been enabled!"
                );
              // The new value is already live in memory; saving makes it persist in config.yml.
              config.saveConfig();
              return true;
            } else if (args[1].equalsIgnoreCase("off")) {
              config.getconfig().set("distancechat.enable", false);
              sender.sendMessage(
                ChatColor.YELLOW + "[DistanceChat] " + ChatColor.GOLD + "Plugin has been disabled!"
                );
              config.saveConfig();
              return true;
            } else {
              sender.sendMessage(
                ChatColor.YELLOW + "[DistanceChat] " +
                ChatColor.RED +
                "Invalid value. Please use /distancechat toggle <on:off>"
              );
              return true;
            }
          } else if (args[0].equalsIgnoreCase("range")) {
            try {
              // parseInt throws before set runs if the text is not an int (for example "abc"), so
              // the stored distance stays unchanged; "12" stores 12.
              config.getconfig()
                .set("distancechat.distance", Integer.parseInt(args[1]));
              sender.sendMessage(
                ChatColor.YELLOW + "[DistanceChat] " + ChatColor.GREEN + "DistanceChat range value has been set to " +
                config.getconfig().getString("distancechat.distance")
              );
              config.saveConfig();
              return true;
            } catch (NumberFormatException e) {
              sender.sendMessage(
                ChatColor.RED +
                "Invalid value. Please use /distancechat range <int:value>"
              );
              return true;
            }
          }
        }
      } else {
        sender.sendMessage(
          ChatColor.RED + "You don't have permission to do this command!"
        );
      }
    }
    // Returning true in every case means Bukkit never prints the command's usage text.
    return true;
  }
}
