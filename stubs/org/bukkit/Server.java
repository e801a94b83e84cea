// Stand-in for a Bukkit server, its plugin manager and its one world.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.Command;
import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final List<Listener> listeners = new ArrayList<>();
    private final JavaPlugin plugin;

    public Server(File pluginsFolder) throws Exception {
        Map<String, String> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, description.get("name")));
        plugin.onEnable();
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File(args[0]));
        Scanner console = new Scanner(System.in);
        while (console.hasNextLine()) server.handle(console.nextLine());
    }

    public Server getPluginManager() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { listeners.add(listener); }
    /**
     * Prints the sound's name instead of playing it to nearby players as Bukkit does.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) { System.out.println("Sound " + sound); }
    public Firework spawnEntity(Location location, EntityType type) { return new Firework(); }

    public void handle(String line) throws Exception {
        String[] parts = line.split(" /", 2);
        List<String> words = new ArrayList<>(List.of(parts[0].split(" ")));
        String[] names = words.remove(0).split(":");
        Player player = new Player(this, names[0], names[names.length - 1], words);
        if (parts.length > 1) {
            String[] args = parts[1].split(" ");
            plugin.onCommand(player, new Command(args[0]), args[0], Arrays.copyOfRange(args, 1, args.length));
            return;
        }
        PlayerJoinEvent event = new PlayerJoinEvent(player, names[0] + " joined the game");
        for (Listener listener : listeners)
            for (Method method : listener.getClass().getMethods())
                if (method.isAnnotationPresent(EventHandler.class)) method.invoke(listener, event);
        System.out.println(event.getJoinMessage());
    }
}
