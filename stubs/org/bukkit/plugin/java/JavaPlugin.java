// Bukkit stand-in: the plugin, which is also the server, its config and description.
package org.bukkit.plugin.java;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import java.util.logging.Logger;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerQuitEvent;

public abstract class JavaPlugin {

	static final Properties PLUGIN = read(null, "plugin.yml");
	final Map<String, Player> online = new HashMap<>();
	final Map<String, CommandExecutor> executors = new HashMap<>();
	Listener listener;
	Properties config = read(getDataFolder(), "config.yml");

	public abstract void onEnable();
	public abstract void saveConfig();

	/**
	 * These accessors return the plugin itself, unlike Bukkit, where they give separate server,
	 * manager and config objects.
	 */
	public JavaPlugin getServer() { return this; }
	public JavaPlugin getMessenger() { return this; }
	public JavaPlugin getPluginManager() { return this; }
	public JavaPlugin getDescription() { return this; }
	public String getVersion() { return PLUGIN.getProperty("version"); }
	public File getDataFolder() { return new File("plugins", PLUGIN.getProperty("name")); }
	public Logger getLogger() { return Logger.getLogger(PLUGIN.getProperty("name")); }
	public void registerOutgoingPluginChannel(JavaPlugin plugin, String channel) {}
	public void registerEvents(Listener listener, JavaPlugin plugin) { this.listener = listener; }
	public Command getCommand(String name) { return executor -> executors.put(name, executor); }
	/**
	 * Matches only the exact name, unlike Bukkit's getPlayer, which also matches a name prefix.
	 */
	public Player getPlayer(String name) { return online.get(name); }
	public JavaPlugin getConfig() { return this; }
	public JavaPlugin options() { return this; }

	public void copyDefaults(boolean copy) {
		if (copy)
			read(null, "config.yml").forEach(config::putIfAbsent);
	}

	/**
	 * A missing key throws here, unlike Bukkit, where getLong gives 0.
	 */
	public long getLong(String key) { return Long.parseLong(config.getProperty(key)); }

	public String saveToString() {
		StringBuilder sb = new StringBuilder();
		new TreeMap<>(config).forEach((k, v) -> sb.append(k + ": " + v + "\n"));
		return sb.toString();
	}

	// "key: value" lines from dir, or from the jar
	static Properties read(File dir, String name) {
		Properties p = new Properties();
		try (InputStream in = dir == null ? JavaPlugin.class.getResourceAsStream("/" + name) : new FileInputStream(new File(dir, name))) {
			p.load(in);
		} catch (IOException e) {
		}
		return p;
	}

	// the server: "<player> <command> [args]" lines on standard input
	public static void main(String[] args) throws Exception {
		new File("plugins").mkdir();
		JavaPlugin server = (JavaPlugin) Class.forName(PLUGIN.getProperty("main")).getConstructor().newInstance();
		server.onEnable();
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			String[] w = in.nextLine().trim().split(" +");
			Player player = server.online.computeIfAbsent(w[0], name -> () -> name);
			if (w.length < 2)
				continue;
			if (w[1].equals("quit")) {
				for (Method m : server.listener.getClass().getMethods())
					if (m.isAnnotationPresent(EventHandler.class))
						m.invoke(server.listener, (PlayerQuitEvent) () -> player);
				server.online.remove(w[0]);
			} else if (!server.executors.getOrDefault(w[1], new CommandExecutor() {})
					.onCommand(player, null, w[1], Arrays.copyOfRange(w, 2, w.length)))
				player.sendMessage("/" + w[1]);
		}
	}
}
