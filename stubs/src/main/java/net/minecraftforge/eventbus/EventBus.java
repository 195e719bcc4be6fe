// Stand-in for Forge's event bus implementation (written from the mod's calls; not the real API).
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Listeners get events of their type and its subtypes, HIGHEST priority first, and in registration
 * order within one priority. Nothing is cancellable: post always returns false.
 */
public class EventBus implements IEventBus {
    private final Map<EventPriority, List<Listener>> listeners = new EnumMap<>(EventPriority.class);

    public EventBus() {
        for (EventPriority priority : EventPriority.values()) {
            listeners.put(priority, new CopyOnWriteArrayList<Listener>());
        }
    }

    @Override
    public void register(Object target) {
        // Forge's bus ignores a target already registered; here a second register adds its
        // listeners again, so each event reaches them twice.
        boolean statics = target instanceof Class;
        Class<?> type = statics ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) != statics) {
                continue;
            }
            Class<?>[] parameters = method.getParameterTypes();
            if (parameters.length != 1 || !Event.class.isAssignableFrom(parameters[0])) {
                throw new IllegalArgumentException("@SubscribeEvent method " + method
                        + " must take exactly one Event parameter");
            }
            method.setAccessible(true);
            Object receiver = statics ? null : target;
            add(parameters[0], subscribe.priority(), event -> invoke(method, receiver, event));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArguments(Consumer.class, consumer.getClass())[0];
        if (type == TypeResolver.Unknown.class || !Event.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException("Cannot tell the event type of listener " + consumer
                    + " (resolved " + type.getName() + ")");
        }
        add(type, EventPriority.NORMAL, event -> ((Consumer<Event>) consumer).accept(event));
    }

    @Override
    public boolean post(Event event) {
        for (EventPriority priority : EventPriority.values()) {
            for (Listener listener : listeners.get(priority)) {
                if (listener.type.isInstance(event)) {
                    listener.action.accept(event);
                }
            }
        }
        return false;
    }

    private void add(Class<?> type, EventPriority priority, Consumer<Event> action) {
        listeners.get(priority).add(new Listener(type, action));
    }

    private static void invoke(Method method, Object receiver, Event event) {
        try {
            method.invoke(receiver, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException("Listener " + method + " failed", cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot call listener " + method, e);
        }
    }

    private static final class Listener {
        final Class<?> type;
        final Consumer<Event> action;

        Listener(Class<?> type, Consumer<Event> action) {
            this.type = type;
            this.action = action;
        }
    }
}
