// Stand-in for Paper's TabCompleteEvent: the completions of a buffer, before they are shown.
package org.bukkit.event.server;

import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class TabCompleteEvent extends Event implements Cancellable {
    private final CommandSender sender;
    private final String buffer;
    private final List<String> completions;

    public TabCompleteEvent(CommandSender sender, String buffer, List<String> completions) {
        this.sender = sender;
        this.buffer = buffer;
        this.completions = completions;
    }

    public CommandSender getSender() { return sender; }
    public String getBuffer() { return buffer; }
    /**
     * Lacks Paper's setCompletions and isCommand.
     */
    public List<String> getCompletions() { return completions; }
}
