/*
 * Handles the nv command for players: with no arguments it toggles a long night vision effect, and
 * with an argument it reloads settings or prints configured help lines. Chat text, sound names and
 * permission nodes live in fields filled from the config at construction and again on reload.
 * Enabling starts the update check and writes the default config file if none exists.
 */
package me.Quavalin.NightVision;

import java.util.List;

import me.Quavalin.NightVision.updater.Updater;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Main extends JavaPlugin {

	/**
	 * These are read when the plugin object is built, before onEnable copies defaults; the reload
	 * branch reassigns each of these and each of the constructor's fields.
	 */
	public String messageon = getConfig().getString("NightVision.OnMessage");
	public String messageoff = getConfig().getString("NightVision.OffMessage");
	public String noperm = getConfig().getString("NightVision.NoPermissionMessage");
	public String reload = getConfig().getString("NightVision.ReloadMessage");
	public String prefix  = getConfig().getString("NightVision.Prefix");
    public String onsound;
    public String offsound;
    public String reloadsound;
    public String PermSound;
    public String helpperm;
    public String reloadperm;
    public String perm;
	public List<String> help = this.getConfig().getStringList("Help");

	  	
    public Main() {
        this.onsound = this.getConfig().getString("Settings.Enable");
        this.offsound = this.getConfig().getString("Settings.Disable");
        this.reloadsound = this.getConfig().getString("Settings.Reload");
        this.PermSound = this.getConfig().getString("Settings.DeniedPermission");
        this.helpperm = this.getConfig().getString("Settings.HelpPerm");
        this.reloadperm = this.getConfig().getString("Settings.ReloadPerm");
        this.perm = this.getConfig().getString("Settings.Perm");
    }

	@Override
	public void onEnable() {
        new Updater(this).checkForUpdate();
		// copyDefaults merges bundled defaults into the loaded config; saveDefaultConfig writes
		// config.yml only when no file exists yet.
		this.getConfig().options().copyDefaults(true);
		this.saveDefaultConfig();
		System.out.print(""); System.out.print("<!> NightVision has been enabled!"); System.out.print(""); 

	}
	
	@Override
	public void onDisable() {
	   	System.out.print(""); System.out.print("<!> NightVision has been disabled!");   System.out.print(""); 

	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) return false;
		Player player = (Player) sender;

		// The base permission or operator status gates every branch; reload and help add their own
		// checks.
		if (!player.hasPermission(perm) && !player.isOp()) {
			player.sendMessage(Utils.chat(noperm));
	        // Sound.valueOf throws IllegalArgumentException if the configured name matches no
	        // Sound constant.
	        player.playSound (player.getLocation(), Sound.valueOf(PermSound), 2, 1);

			return false;
		}
		
		if (label.equalsIgnoreCase("nv") && args.length == 0) {
			
			if (player.hasPotionEffect(PotionEffectType.NIGHT_VISION)) {
				
				player.sendMessage(Utils.chat(prefix + " " + messageoff));
				player.removePotionEffect(PotionEffectType.NIGHT_VISION);
		        player.playSound (player.getLocation(), Sound.valueOf(offsound), 2, 1);

				return false;
			}
			
			else {
				player.sendMessage(Utils.chat(prefix + " " + messageon));
                // 100000 ticks at 20 per second is about 83 minutes; amplifier 1 is level II.
                player.addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, 100000, 1));
		        player.playSound (player.getLocation(), Sound.valueOf(onsound), 2, 1);

                return true;
			}
			
		} else if (args[0].equalsIgnoreCase("reload") && (player.hasPermission(reloadperm) || player.isOp())) {
	        player.sendMessage(Utils.chat(prefix + " " + reload));
	        player.playSound (player.getLocation(), Sound.valueOf(reloadsound), 2, 1);
	        // saveDefaultConfig restores a deleted config.yml before reloadConfig reads from disk;
	        // the fields are then re-read one by one.
	        this.saveDefaultConfig();
	        this.reloadConfig();
	        messageon = getConfig().getString("NightVision.OnMessage");
	        messageoff = getConfig().getString("NightVision.OffMessage");
	        noperm = getConfig().getString("NightVision.NoPermissionMessage");
	        reload = getConfig().getString("NightVision.ReloadMessage");
	        prefix = getConfig().getString("NightVision.Prefix");
	        onsound = getConfig().getString("Settings.Enable");
	        offsound = getConfig().getString("Settings.Disable");
	        reloadsound = getConfig().getString("Settings.Reload");
	        PermSound = getConfig().getString("Settings.DeniedPermission");
	        helpperm = getConfig().getString("Settings.HelpPerm");
	        reloadperm = getConfig().getString("Settings.ReloadPerm");
	        perm = getConfig().getString("Settings.Perm");
	        return true;
		}
		
		else if (( args[0].equalsIgnoreCase("help") || player.isOp() ) && player.hasPermission(helpperm)) {

			for (String message : this.getConfig().getStringList("Help")) {
			// {player} becomes the sender's name, then '@' and '&' codes are translated; the lines
			// come from the config, not the help field.
			player.sendMessage(ChatColor.translateAlternateColorCodes('&', ChatColor.translateAlternateColorCodes('@', message.replace("{player}", player.getName()))));
			}
						
			return false;
     	}
		
		return false;
	}	
}
