// Bukkit API stand-in: no registry here serves it.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;

public class PluginManager {

  private Map<Plugin, List<Listener>> enabled = new HashMap<>();

  public void enablePlugin(Plugin plugin) {
    enabled.put(plugin, new ArrayList<>());
    plugin.onEnable();
  }

  public void disablePlugin(Plugin plugin) {
    if (enabled.remove(plugin) != null) {
      plugin.onDisable();
    }
  }

  public void registerEvents(Listener listener, Plugin plugin) {
    enabled.get(plugin).add(listener);
  }

  public void callEvent(Object event) throws ReflectiveOperationException {
    for (List<Listener> listeners : enabled.values()) {
      for (Listener listener : listeners) {
        for (Method method : listener.getClass().getMethods()) {
          // Handlers run in registration order, with no priority or ignoreCancelled handling as in
          // Bukkit.
          if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
            method.invoke(listener, event);
          }
        }
      }
    }
  }
}
