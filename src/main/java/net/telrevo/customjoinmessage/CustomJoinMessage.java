/*
 * Gives players with certain permissions their own join message, sound and firework, as set in the
 * plugin config. Enabling the plugin reads each entry under "Vips" into a map keyed by its
 * permission node, then registers the plugin as a listener for player joins. When a player who is
 * not an operator joins, the first map entry whose permission they hold sets the join message and
 * plays that entry's effects. The reload command rereads the file and rebuilds the map in place.
 * Since the map is a HashMap, which entry wins for a player holding several permissions does not
 * follow config order.
 */
package net.telrevo.customjoinmessage;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.meta.FireworkMeta;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomJoinMessage extends JavaPlugin implements Listener {

    private boolean useDisplayName;
    /**
     * Keyed by permission node, so two VIP entries with the same permission leave only the one
     * loaded last.
     */
    private Map<String, VipJoinTrait> map;

    @Override
    public void onEnable() {
        // Created before loadConfig, which clears and fills this map.
        this.map = new HashMap<>();
        loadConfig();
        getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // Operators are skipped, so they keep the server's default join message.
        if (!e.getPlayer().isOp()) {
            for (String perm : map.keySet()) {
                if (e.getPlayer().hasPermission(perm)) {
                    VipJoinTrait joinTrait = map.get(perm);
                    // Every "%p" becomes the display name or the account name, chosen by
                    // UseDisplayName.
                    e.setJoinMessage(joinTrait.getMessage().replace("%p", (useDisplayName ? e.getPlayer().getDisplayName() : e.getPlayer().getName())));
                    joinTrait.playEffects(e.getPlayer());
                    // Stops at the first match, so one join gives at most one message and one set
                    // of effects.
                    break;
                }
            }
        }
    }

    private void loadConfig() {
        File configFile = new File(getDataFolder(), "config.yml");
        // Copies the bundled default config only when the file is missing, so existing edits are
        // never overwritten.
        if (!configFile.exists())
            saveDefaultConfig();

        this.useDisplayName = getConfig().getBoolean("UseDisplayName");

        ConfigurationSection config = getConfig().getConfigurationSection("Vips");
        // Cleared so a reload drops VIPs removed from the file.
        map.clear();
        for (String s : config.getKeys(false)) {
            ConfigurationSection cVip = config.getConfigurationSection(s);
            String permission = cVip.getString("Permission");
            String message = ChatColor.translateAlternateColorCodes('&', cVip.getString("Message"));
            // Matched against the Sound enum by exact uppercase name, so "entity_x" is looked up
            // as ENTITY_X.
            String soundName = String.valueOf(cVip.getString("Sound")).toUpperCase();
            Sound sound;
            try {
                sound = Sound.valueOf(soundName);
            } catch (IllegalArgumentException e) {
                getLogger().warning("Vip " + s + " sound (" + soundName + ") does not exist!");
                // A null sound makes playEffects skip the sound.
                sound = null;
            }

            ConfigurationSection cFirework = cVip.getConfigurationSection("Firework");
            if (!cFirework.getBoolean("Enabled")) {
                // A disabled firework is stored as null, and the power of 1 is then never used.
                this.map.put(permission, new VipJoinTrait(message, sound, null, 1));
            } else {
                int power = cFirework.getInt("Power");

                FireworkEffect.Builder fireworkBuilder = FireworkEffect.builder();
                fireworkBuilder.flicker(cFirework.getBoolean("Flicker"));
                fireworkBuilder.trail(cFirework.getBoolean("Trail"));
                try {
                    // An unknown type only logs a warning, and the effect is still built without
                    // that type.
                    fireworkBuilder.with(FireworkEffect.Type.valueOf(cFirework.getString("Type").toUpperCase()));
                } catch (IllegalArgumentException e) {
                    getLogger().warning("Vip " + s + " firework type (" + cFirework.getString("Type") + ") does not exist!");
                }

                // Each entry is parsed as a decimal integer, so "16711680" is 0xFF0000, pure red.
                List<Color> colors = cFirework.getStringList("Colors").stream().map(rgb -> {
                    return Color.fromRGB(Integer.parseInt(rgb));
                }).collect(Collectors.toList());

                fireworkBuilder.withColor(colors);

                List<Color> fades = cFirework.getStringList("Fades").stream().map(rgb -> {
                    return Color.fromRGB(Integer.parseInt(rgb));
                }).collect(Collectors.toList());

                fireworkBuilder.withFade(fades);

                this.map.put(permission, new VipJoinTrait(message, sound, fireworkBuilder.build(), power));
            }
        }
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("customjoinmessage")) {
            if (sender.hasPermission("customjoinmessage.admin")) {
                // Only the single argument "reload" is handled.
                if (args.length == 1 && args[0].equalsIgnoreCase("reload")) {
                    // reloadConfig rereads the file first, so loadConfig sees the new values.
                    reloadConfig();
                    loadConfig();
                    sender.sendMessage(ChatColor.GREEN + "Configurations reloaded");
                    return true;
                }
            }
        }
        // False makes Bukkit show the command's usage text.
        return false;
    }

    /**
     * Holds one VIP's settings, which are fixed once loaded.
     */
    private class VipJoinTrait {
        private final String message;
        private final Sound sound;
        private final FireworkEffect firework;
        private final int fireworkPower;

        VipJoinTrait(String message, Sound sound, FireworkEffect firework, int fireworkPower) {
            this.message = message;
            this.sound = sound;
            this.firework = firework;
            this.fireworkPower = fireworkPower;
        }

        private boolean hasFirework() {
            return this.firework != null;
        }

        private boolean hasSound() {
            return this.sound != null;
        }

        private String getMessage() {
            return message;
        }

        private void playEffects(Player player) {
            // A volume of 10 carries the sound well past the default hearing range, and a pitch of
            // 1 plays it unchanged.
            if (hasSound())
                player.getWorld().playSound(player.getLocation(), this.sound, 10, 1);

            if (hasFirework()) {
                Firework fw = (Firework) player.getWorld().spawnEntity(player.getLocation(), EntityType.FIREWORK);
                FireworkMeta fwm = fw.getFireworkMeta();
                fwm.addEffect(this.firework);
                // Power sets how long the rocket flies before it bursts.
                fwm.setPower(this.fireworkPower);
                // The edited meta is written back so the spawned rocket gets the effect and the
                // power.
                fw.setFireworkMeta(fwm);
            }
        }
    }

}
