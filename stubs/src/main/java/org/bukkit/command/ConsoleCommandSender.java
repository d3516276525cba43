// Stand-in for Paper's ConsoleCommandSender: holds every permission, and its messages print as
// [CONSOLE] text.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {
    @Override public void sendMessage(String message) { Bukkit.getServer().print("[CONSOLE] " + message); }
    @Override public boolean hasPermission(String name) { return true; }
    @Override public String getName() { return "CONSOLE"; }
}
