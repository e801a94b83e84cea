/*
 * Runs the plugin through the stub Server's text lines while capturing standard output, then
 * compares everything printed with one expected transcript. A VIP join runs on the default config,
 * the config file is edited on disk, three reload attempts follow, and a last VIP join shows the
 * edited settings.
 */
package net.telrevo.customjoinmessage;

import static org.junit.Assert.assertEquals;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class CustomJoinMessageTest {
    @Rule
    public TemporaryFolder plugins = new TemporaryFolder();

    @Test
    public void vipJoinsAndReloadFollowsTheEditedFile() throws Exception {
        PrintStream console = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            Server server = new Server(plugins.getRoot());
            // Each line is a name, an optional display name after a colon, then permission words;
            // the word "op" makes the player an op.
            server.handle("Alice:Ally customjoinmessage.vip");
            server.handle("Notch op customjoinmessage.vip");
            Path config = plugins.getRoot().toPath().resolve("CustomJoinMessage/config.yml");
            // The edits turn on display names, drop the sound and change the VIP format, so the
            // final join prints only "Ally, Ally".
            Files.writeString(config, Files.readString(config).replace("UseDisplayName: false", "UseDisplayName: true")
                    .replace("Enabled: true", "Enabled: false").replace("Sound: ENTITY_PLAYER_LEVELUP", "")
                    .replace("&6VIP &e%p", "&b%p, %p"));
            // Neither this non-op reload nor the reload with the extra word "now" prints anything
            // in the expected output.
            server.handle("Alice customjoinmessage.vip /customjoinmessage reload");
            server.handle("Notch op /customjoinmessage reload now");
            server.handle("Notch op /customjoinmessage reload");
            server.handle("Alice:Ally customjoinmessage.vip");
        } finally {
            // Output is restored before asserting, so a failure is reported on the real console.
            System.setOut(console);
        }
        assertEquals("Sound ENTITY_PLAYER_LEVELUP\n"
                + "Firework [FireworkEffect[type=BALL_LARGE, colors=[Color[rgb=16711680]], fades=[Color[rgb=16776960]],"
                + " flicker=false, trail=true]] power 1\n"
                + "\u00a76VIP \u00a7eAlice \u00a76joined the game\n"
                + "Notch joined the game\n"
                + "\u00a7aConfigurations reloaded\n"
                + "\u00a7bAlly, Ally \u00a76joined the game\n", out.toString());
    }
}
