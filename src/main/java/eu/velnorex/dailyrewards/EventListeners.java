package eu.velnorex.dailyrewards;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.api.chat.hover.content.Content;
import net.md_5.bungee.api.chat.hover.content.Text;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Sends every joining player a clickable prompt that leads to /daily.
 */
public class EventListeners implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {

        // create text component with the join message from the config file
        TextComponent message = new TextComponent(Dailyrewards.plugin.getConfig().getString("messages.join-message").replace("&", "§"));

        // clickable click event ("/daily") command
        message.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/daily"));

        // hoverable text
        message.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new Content[] { new Text(ChatColor.DARK_GREEN + "Click me to check the reward") }));

        // send message to the player that just joined
        event.getPlayer().spigot().sendMessage(message);
    }


}
