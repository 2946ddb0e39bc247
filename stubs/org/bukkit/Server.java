// Bukkit server stand-in: loads the plug-in and runs its console.
package org.bukkit;

import java.io.*;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

  private Logger logger = Logger.getLogger("Server");
  private PluginManager pluginManager = new PluginManager();
  private Map<String, Player> players = new LinkedHashMap<>();
  private Queue<Runnable> tasks = new ArrayDeque<>();
  private Map<?, ?> commands;
  private JavaPlugin plugin;
  private CommandSender console;

  public Server(PrintStream out, File pluginsFolder, String... players) throws Exception {
    Bukkit.server = this;
    for (String player : players) {
      String[] at = player.split("[@,]");
      this.players.put(at[0], new Player(out, at[0], Arrays.stream(at, 1, 4).mapToDouble(Double::parseDouble).toArray()));
    }
    console = new CommandSender(out, "", true);
    Map<String, Object> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
    commands = (Map<?, ?>) description.get("commands");
    plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
    plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
    pluginManager.enablePlugin(plugin);
  }

  public static void main(String[] args) throws Exception {
    Server server = new Server(System.out, new File("plugins"), args);
    Scanner in = new Scanner(System.in);
    for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop");) {
      server.handle(line);
    }
    server.stop();
  }

  public void handle(String line) throws ReflectiveOperationException {
    String[] words = line.split(" ", 2);
    Player player = players.get(words[0]);
    if (player == null || words.length < 2) {
      command(console, line);
    } else if (words[1].startsWith("/")) {
      command(player, words[1].substring(1));
    } else {
      AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, words[1]);
      pluginManager.callEvent(event);
      // Unlike Bukkit, which delivers to the event's recipient set, this stub sends an uncancelled
      // message to every online player, and the event fires on the caller's thread rather than
      // asynchronously.
      for (Player p : event.isCancelled() ? List.<Player>of() : getOnlinePlayers()) {
        p.sendMessage(String.format(event.getFormat(), player.getDisplayName(), event.getMessage()));
      }
    }
    // Tasks queued through runTask run right after the line, not on a later server tick as in
    // Bukkit.
    while (!tasks.isEmpty()) {
      tasks.poll().run();
    }
  }

  private void command(CommandSender sender, String line) {
    String[] args = line.split(" ");
    if (commands.containsKey(args[0])) {
      plugin.onCommand(sender, new Command(args[0]), args[0], Arrays.copyOfRange(args, 1, args.length));
    } else {
      sender.sendMessage("Unknown command");
    }
  }

  public void stop() {
    pluginManager.disablePlugin(plugin);
  }

  public void runTask(Runnable task) {
    tasks.add(task);
  }

  public Collection<Player> getOnlinePlayers() {
    return players.values();
  }

  public Logger getLogger() {
    return logger;
  }

  public PluginManager getPluginManager() {
    return pluginManager;
  }
}
