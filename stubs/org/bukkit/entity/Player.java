// Stand-in for the Bukkit API.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.*;
import org.bukkit.command.CommandSender;

public record Player(Server world, String name, String displayName, List<String> permissions) implements CommandSender {
    public String getName() { return name; }
    public String getDisplayName() { return displayName; }
    public boolean isOp() { return permissions.contains("op"); }
    /**
     * An op passes every check here, while Bukkit grants ops only permissions whose default
     * includes ops.
     */
    public boolean hasPermission(String permission) { return isOp() || permissions.contains(permission); }
    public void sendMessage(String message) { System.out.println(message); }
    public Server getWorld() { return world; }
    public Location getLocation() { return new Location(); }
}
