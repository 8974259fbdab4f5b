/*
 * Warns players with an action-bar message and a sound when their inventory is full or nearly
 * full, checked each time they break a block or pick up an item. Two message strings and a slot
 * threshold are read from the config into fields on enable and again on the reload subcommand, and
 * both handlers read those fields. Each handler first tests firstEmpty, sending the full message
 * with the item-break sound. Otherwise checkInvAlmostFull counts empty main slots against the
 * threshold. Notifications go through hex, which expands #rrggbb codes before translating & codes.
 */
package galvono.com.inventoryfull;

import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.java.JavaPlugin;

public final class ChocoInventoryFull extends JavaPlugin implements Listener {
	
	String fullMessage;
	String almostfullMessage;
	/**
	 * Threshold for the almost-full warning, which fires when open slots are at or below it; with
	 * 3, having 3, 2 or 1 free slots warns.
	 */
	int emptySlotCount;
	
	public void onEnable() {
		getCommand("inventoryfull").setExecutor(this);
		this.getServer().getPluginManager().registerEvents(this, this);
		// Writes the bundled config to the data folder only if no file is there yet, before the
		// keys below are read.
		this.saveDefaultConfig();
		
		this.fullMessage = this.getConfig().getString("full");
		this.almostfullMessage = this.getConfig().getString("almostfull");
		this.emptySlotCount = this.getConfig().getInt("emptyslot");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(label.equalsIgnoreCase("inventoryfull")) {
			// Returning false makes the server show the command's usage text.
			if(args.length == 0) {
				return false;
			}
			if(args[0].equalsIgnoreCase("reload")) {
				if(!sender.hasPermission("inventoryfull.reload")){
					return false;
				}
				// The handlers read the cached fields, not the config, so the fields must be
				// copied again after reloading or the old values stay in use.
				this.reloadConfig();
				
				this.fullMessage = this.getConfig().getString("full");
				this.almostfullMessage = this.getConfig().getString("almostfull");
				this.emptySlotCount = this.getConfig().getInt("emptyslot");
				
				sender.sendMessage("ChocoInventoryFull reloaded");
				return true;
			}
			if(args[0].equalsIgnoreCase("debug")) {
				if(!(sender instanceof Player)) {
					return false;
				}
				if(!sender.hasPermission("inventoryfull.debug")) {
					return false;
				}
				Player p = (Player) sender;
				// Reports the count of empty main slots, not the inventory size the text suggests.
				int openSlots = ChocoInventoryFull.getOpenSlots(p);
				p.sendMessage("inventory size" + openSlots);
				return true;
			}
		}
		return false;
	}
	
	/**
	 * LOWEST runs before other listeners, and cancellation is not checked, so the warning is sent
	 * even if a later listener cancels the break.
	 */
	@EventHandler(priority = EventPriority.LOWEST)
	public void onBlockBreak(BlockBreakEvent e) {
        Player p = e.getPlayer();

        // firstEmpty returns -1 when no storage slot is free.
        if(e.getPlayer().getInventory().firstEmpty() == -1) {
        	this.sendNotif(p, this.fullMessage, Sound.ENTITY_ITEM_BREAK);
        	return;
        }

        this.checkInvAlmostFull(p);
    }
      
    @EventHandler (priority = EventPriority.LOWEST)
    public void onPickup(EntityPickupItemEvent e) {
    	
    	if (!(e.getEntity() instanceof Player)) {
    	    return;
    	}
    	Player p = (Player) e.getEntity();
    	if (p.getInventory().firstEmpty() == -1) {
    		this.sendNotif(p, this.fullMessage, Sound.ENTITY_ITEM_BREAK);
    	    return;
    	}
    	
    	this.checkInvAlmostFull(p);
    }
    
    public void checkInvAlmostFull(Player p) {
       int openSlots = ChocoInventoryFull.getOpenSlots(p);
    	 if (openSlots <= this.emptySlotCount) {
	        // {available} becomes the count, so 2 free slots with a threshold of 3 shows "2".
	        String message = this.almostfullMessage.replace("{available}",  openSlots + "");
    		this.sendNotif(p, message);
    		return;
    	}
    }
    
    public static int getOpenSlots(Player p)
    {
    	int openSlots = 0;

    	PlayerInventory inventory = p.getInventory();

    	// Slots 0 to 35 are the hotbar and main storage; armor and offhand slots are not counted.
    	for(int slot = 0; slot < 36; slot++)
    	{
    		if((inventory.getItem(slot) == null) || inventory.getItem(slot).getType().equals(Material.AIR)) {
    	       openSlots++; 
    		}
    	}
    	return openSlots;
    }
    
    
	
	static String utf(String utf8Text) {
	    byte[] bytes = utf8Text.getBytes(StandardCharsets.UTF_8);
	    String text = new String(bytes, StandardCharsets.UTF_8);
	    return text;
	}
    
    public void send(Player p, String message) {
		p.sendMessage(ChocoInventoryFull.hex(message));
    }
    
    public void log(String message) {
    	ConsoleCommandSender console = Bukkit.getConsoleSender();
		console.sendMessage(message);
    }
    
    public void sendNotif(Player p) {
    	String message = "&f&l[!] &r&cYour inventory is full";
    	sendBar(p, message);
		sendDing(p, Sound.ENTITY_ITEM_PICKUP);
    }
    
    public void sendNotif(Player p, String message) {
    	sendBar(p, message);
		sendDing(p, Sound.ENTITY_ITEM_PICKUP);
    }
    
    public void sendNotif(Player p, String message, Sound sound) {
		sendBar(p, message);
		sendDing(p, sound);
    }
    
    public void sendSub(Player p, String message) {
		// The subtitle shows under a blank title, fading in over 1 tick, staying 20 ticks and
		// fading out over 1 tick.
		p.sendTitle(" ", ChocoInventoryFull.hex(message), 1, 20, 1);
    }
    
    public void sendBar(Player p, String message) {
		p.spigot().sendMessage(ChatMessageType.ACTION_BAR, TextComponent.fromLegacyText(ChocoInventoryFull.hex(message)));
    }
    
    public void sendDing(Player p, Sound sound) {
		// Plays at the player's own position with volume 1 and pitch 1.
		p.playSound(p.getLocation(), sound, 1, 1);
    }
    
    // Turns #rrggbb into &x&r&r&g&g&b&b before translating the & color codes
    public static String hex(String message) {
        
    	  // For "#ff8800Hi" the match becomes "&x&f&f&8&8&0&0Hi", which the final translation
    	  // turns into a hex color code; replace changes every copy of that code at once.
    	  Pattern pattern = Pattern.compile("#[a-fA-F0-9]{6}");
    	  Matcher matcher = pattern.matcher(message);
    	  
    	  while (matcher.find()) {
    	   String hexCode = message.substring(matcher.start(), matcher.end());
    	   String replaceSharp = hexCode.replace('#', 'x');
    	   
    	   char[] ch = replaceSharp.toCharArray();
    	   StringBuilder builder = new StringBuilder("");
    	   for (char c : ch)
    	    builder.append("&" + c);
    	   
    	   message = message.replace(hexCode, builder.toString());
    	   // The matcher is rebuilt because the string changed length, and the old match positions
    	   // no longer apply.
    	   matcher = pattern.matcher(message);
    	  }
    	  return ChatColor.translateAlternateColorCodes('&', message);
    	 }
    
   public static String color(String message) {
	   return ChatColor.translateAlternateColorCodes('&', message);
   }
}
