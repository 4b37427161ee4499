// Host stand-in: a widget's hover text; its lines are the message split at newlines.
package net.minecraft.client.gui.components;

import java.util.Arrays;
import java.util.List;
import net.minecraft.network.chat.Component;

public record Tooltip(Component message) {
    public static Tooltip create(Component message) {
        return new Tooltip(message);
    }

    public List<Component> lines() {
        return Arrays.stream(message.getString().split("\n", -1)).<Component>map(Component::literal).toList();
    }
}
