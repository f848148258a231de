// Stand-in for Forge's event bus: post hands an event to each registered @SubscribeEvent method
// that takes its type.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

public class IEventBus {
    private final List<Object> listeners = new ArrayList<>();

    /**
     * A Class target finds no static handlers here; Forge's register finds them.
     */
    public void register(Object target) {
        listeners.add(target);
    }

    public void post(Object event) {
        for (var listener : listeners) {
            for (var method : listener.getClass().getMethods()) {
                if (!method.isAnnotationPresent(SubscribeEvent.class) || !method.getParameterTypes()[0].isInstance(event)) continue;
                try {
                    method.invoke(listener, event);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException r ? r : new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
