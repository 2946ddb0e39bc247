/*
 * Drives the plug-in through the stub Server: each test may write a config.yml first, then builds
 * a server with alice, bob and carol on the x axis at 0, 10 and 100 and feeds it player chat,
 * player commands or console commands. Every message to a player or the console lands in one
 * shared buffer, which start returns, and most tests also read back the saved config.yml to see
 * what persisted.
 */
package io.github.mivaren.distancechat;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;
import java.util.logging.*;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DistanceChatTest {

  @TempDir
  Path dir;
  ByteArrayOutputStream out = new ByteArrayOutputStream();
  Server server;

  String start(String config, String... lines) throws Exception {
    if (config != null) {
      // The path must match the data folder the server builds from the plug-in's name, or the
      // plug-in would not read this file.
      Files.writeString(Files.createDirectories(dir.resolve("DistanceChat")).resolve("config.yml"), config);
    }
    // Drops output from an earlier start in the same test, since badConfigDisablesPlugin calls
    // start twice.
    out.reset();
    server = new Server(new PrintStream(out), dir.toFile(), "alice@0,64,0", "bob@10,64,0", "carol@100,64,0");
    for (String line : lines) {
      server.handle(line);
    }
    return out.toString();
  }

  String config() throws Exception {
    return Files.readString(dir.resolve("DistanceChat/config.yml"));
  }

  @Test
  void startWritesDefaultsAndChatReachesOnlyPlayersInRange() throws Exception {
    // With the default distance 16, bob at 10 blocks hears alice while carol at 100 does not.
    assertEquals("[alice] <alice> hi\n[bob] <alice> hi\n", start(null, "alice hi"));
    assertEquals("distancechat:\n  enable: true\n  distance: 16\n", config());
  }

  @Test
  void chatReachesEverybodyWhenOffToggleSwitchesAndMissingKeyFallsBack() throws Exception {
    String said = start("distancechat: {enable: false}", "alice hi", "distancechat toggle on", "bob hi", "distancechat toggle off");
    assertTrue(said.contains("[carol] <alice> hi") && !said.contains("[carol] <bob> hi"));
    assertTrue(config().contains("enable: false"));
  }

  @Test
  void rangeSavesAndChatFollows() throws Exception {
    assertTrue(start(null, "distancechat range 5", "alice hi").endsWith("5\n[alice] <alice> hi\n"));
    assertTrue(config().contains("distance: 5"));
  }

  @Test
  void refusedCommandsLeaveConfig() throws Exception {
    // Players are not op in the stub, so alice's slash command is refused, while the other three
    // lines come from the console with a missing or bad argument.
    String said = start(null, "alice /distancechat range 5", "distancechat range", "distancechat toggle no", "distancechat range x");
    assertTrue(said.matches("(?s).*permission.*Invalid command.*Invalid value.*Invalid value.*"));
    assertTrue(config().contains("distance: 16"));
  }

  @Test
  void stopLogsDisabled() throws Exception {
    start(null);
    StreamHandler log = new StreamHandler(out, new SimpleFormatter());
    server.getLogger().addHandler(log);
    server.stop();
    log.close();
    assertTrue(out.toString().contains("DistanceChat has been disabled!"));
  }

  @Test
  void badConfigDisablesPlugin() throws Exception {
    assertTrue(start("distancechat: {enable: maybe}", "alice hi").contains("[carol]"));
    assertTrue(start("distancechat: {distance: ten}", "alice hi").contains("[carol]"));
  }
}
