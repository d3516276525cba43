// Stand-in for Paper's EventHandler: marks a listener method that gets the events of its
// parameter's type.
package org.bukkit.event;

import java.lang.annotation.*;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
}
