/*
 * Bukkit plugin entry point that prepares the data folder and config, reads the request expiry,
 * registers the outgoing BungeeCord channel, the three command executors and the quit listener,
 * then builds the shared Requests store. Commands and the listener get this instance and reach the
 * shared state through its public requests and request_expire fields.
 */
package io.github.galvitra.btprequest;

import io.github.galvitra.btprequest.commands.TPAccept;
import io.github.galvitra.btprequest.commands.TPHere;
import io.github.galvitra.btprequest.commands.TPRequest;
import io.github.galvitra.btprequest.listeners.PlayerQuit;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.command.CommandExecutor;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin implements Listener, CommandExecutor {

	/**
	 * Assigned last in onEnable, after the executors and the listener have been constructed, so it
	 * is null until enabling finishes.
	 */
	public Requests requests;
	/**
	 * Seconds a request stays active, per the config comment; it is read only in onEnable.
	 */
	public long request_expire;
	
	@Override
	public void onEnable() {
		
		// Makes sure the folder exists before saveConfig writes config.yml into it; an existing
		// folder is left as is.
		this.getDataFolder().mkdir();
		
		// load up the default configurations
		this.getConfig().options().copyDefaults(true);
		
		// make sure config exists
		this.saveConfig();
		
		// load up simple settings
		this.request_expire = this.getConfig().getLong("tprequest_expire");
		
		// register the bungeecord channel
		this.getServer().getMessenger().registerOutgoingPluginChannel(this, "BungeeCord");
		
		// command setup
		this.getCommand("tprequest").setExecutor(new TPRequest(this));
		this.getCommand("tphere").setExecutor(new TPHere(this));
		this.getCommand("tpaccept").setExecutor(new TPAccept(this));
		
		// register event listeners
		this.getServer().getPluginManager().registerEvents(new PlayerQuit(this), this);
		
		// create requests object
		this.requests = new Requests(this);
		
		// loaded
		this.getLogger().log(Level.INFO, "BTprequest version {0} loaded.", this.getDescription().getVersion());
	}
	
	/**
	 * Serializes the in-memory config to YAML, inserts explanatory comment lines above two keys,
	 * then writes the file on a background task.
	 */
	@Override
	public void saveConfig() {
		// convert config to string
		String str = getConfig().saveToString();
		
		StringBuilder sb = new StringBuilder(str);
		
		// add comments to config
		String comment = "\n# Configuration version used during upgrade. Do not change.\n";
		// If the key is the very first line there is no preceding newline, so indexOf gives -1 and
		// -1 + 1 = 0 puts the comment at the start of the text.
		sb.insert(sb.indexOf("\nversion:") + 1, comment);
		
		comment = "# Number of seconds a request remains active.\n";
		// Searched after the first insert, so the index refers to the already modified buffer.
		sb.insert(sb.indexOf("\ntprequest_expire:") + 1, comment);
		
		final File cfg_file = new File(getDataFolder(), "config.yml");
		// Built on the calling thread so the background task only touches this finished string,
		// not the config object.
		final String cfg_str = sb.toString();
		
		final Logger logger = this.getLogger();
		
		// Runs asynchronously, so saveConfig returns before the file is written.
		new BukkitRunnable() {
			@Override
			public void run() {
				// delete current config file
				cfg_file.delete();
				
				// Writes the text as UTF-8, and try-with-resources closes the writer so the text
				// is flushed.
				try (PrintWriter writer = new PrintWriter(cfg_file, "UTF-8")) {
					
					// remake config file
					cfg_file.createNewFile();

					// write new config file
					writer.write(cfg_str);

				} catch (IOException e) {
					// The failure is only logged, and the in-memory config stays as it was.
					logger.severe("Error saving configuration!");
				}
			}
		}.runTaskAsynchronously(this);
	}
}
