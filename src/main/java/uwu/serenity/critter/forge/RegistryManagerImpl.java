/*
 * Queues new registries and registrations on the Forge side, then carries them out when the mod
 * event bus fires the matching events. _getInstance builds the manager and subscribes it to the
 * mod bus; after that, createRegistry and register only enqueue. NewRegistryEvent creates every
 * queued registry. Each RegisterEvent registers the queued entries for its registry, binds their
 * holders and fires ON_REGISTER callbacks. Common setup runs ON_SETUP callbacks, and the attribute
 * and creative-tab events are forwarded to the attribute map and the creative-tab manager.
 */
package uwu.serenity.critter.forge;

import com.mojang.datafixers.util.Either;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.NewRegistryEvent;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryBuilder;

import org.jetbrains.annotations.ApiStatus;

import uwu.serenity.critter.RegistryManager;
import uwu.serenity.critter.creative.forge.CreativeTabManagerImpl;

@ApiStatus.Internal
public class RegistryManagerImpl extends RegistryManager {
    /**
     * An entry leaves this queue only after the RegisterEvent for its registry has registered it.
     */
    private final Deque<Registration<?, ?>> queue = new ArrayDeque<>();
    /**
     * Drained by the next NewRegistryEvent.
     */
    private final Deque<ResourceKey<? extends Registry<?>>> regQueue = new ArrayDeque<>();

    /**
     * Stays null until something assigns it, and while it is null attribute creation adds nothing.
     */
    public Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> entityAttributeMap = null;

    protected RegistryManagerImpl(String modid) { super(modid); }

    @Override
    public String getNamespace() {
        return modid;
    }

    @Override
    protected <R> void createRegistry(ResourceKey<? extends Registry<R>> key) {
        regQueue.add(key);
    }

    @Override
    public <R, T extends R> void register(Registration<R, T> registration) {
        queue.add(registration);
    }

    @SubscribeEvent
    public void onRegister(RegisterEvent event) {
        // An explicit iterator is used so that the helper callback can remove each entry once it
        // is registered.
        var iter = queue.iterator();
        Either<IForgeRegistry<?>, Registry<?>> registry;
        // A Forge-backed registry is taken through its Forge view and any other through the
        // vanilla registry; the side chosen here decides how registerWithHelper looks up the
        // holder reference.
        if (event.getForgeRegistry() != null)
            registry = Either.left(event.getForgeRegistry());
        else
            registry = Either.right(event.getVanillaRegistry());

        while (iter.hasNext()) {
            var next = iter.next();
            // The helper only runs when the event is for this entry's registry
            event.register(next.registry().getKey(), (helper) -> {
                registerWithHelper(helper, (Registration) next, (Either) registry);
                // Removal comes after registration, so an entry whose supplier throws is never
                // removed from the queue.
                iter.remove();
            });
        }
    }

    @SubscribeEvent
    public void onNewRegistry(NewRegistryEvent event) {
        // Each queued key becomes a RegistryBuilder named from that key, and the queue is then
        // emptied so a repeated event cannot create the same registries twice.
        regQueue.forEach(key -> event.create(new RegistryBuilder<>().setName(key.m_135782_())));
        regQueue.clear();
    }

    @SubscribeEvent
    public void onSetup(FMLCommonSetupEvent event) {
        // Returns early when no ON_SETUP callbacks exist.
        if (!callbacks.containsRow(CallbackType.ON_SETUP)) return;

        for (var entry : callbacks.rowMap().get(CallbackType.ON_SETUP).entrySet()) {
            //noinspection unchecked
            var registry = (Registry<Object>) BuiltInRegistries.f_257047_.m_7745_(entry.getKey().m_211136_());
            // enqueueWork defers the callback until after this method, and so after
            // callbacks.clear() below; the registry and the entry it needs are captured before the
            // clear.
            event.enqueueWork(() -> ((Consumer<Object>) entry.getValue()).accept(registry.m_6246_((ResourceKey<Object>) entry.getKey())));
        }

        // Clears every callback, not only ON_SETUP ones, so ON_REGISTER callbacks are dropped
        // after setup as well.
        callbacks.clear();
    }

    @SubscribeEvent
    public void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
        if (entityAttributeMap == null) return;

        for (var entry : entityAttributeMap.entrySet()) {
            // Each builder is converted and handed to the event for its entity type.
            event.put(entry.getKey(), entry.getValue().m_22265_());
        }
    }

    /**
     * Forwards the event to the creative-tab manager, which applies any modifiers registered for
     * the event's tab.
     */
    @SubscribeEvent
    public void modifyCreativeTabs(BuildCreativeModeTabContentsEvent event) {
        ((CreativeTabManagerImpl) getCreativeTabs()).onModifyCreativeTabs(event);
    }

    private <T, V extends T> void registerWithHelper(RegisterEvent.RegisterHelper<T> helper, Registration<T, V> registration, Either<IForgeRegistry<T>, Registry<T>> registry) {
        // The supplier is called only here, so each object is built while its registry is being
        // filled.
        var result = registration.supplier().get();
        helper.register(registration.key(), result);
        // The holder gets the object plus a reference from the registry view chosen in onRegister:
        // Forge's delegate lookup or the vanilla registry's lookup by key.
        registration.holder().set(result, registry.map(forgeRegistry -> forgeRegistry.getDelegateOrThrow(result), vRegistry -> vRegistry.m_246971_(registration.key())));
        // An ON_REGISTER callback stored under the registration's key runs immediately afterwards
        // with the created object.
        Consumer<V> onRegister = (Consumer<V>) callbacks.get(CallbackType.ON_REGISTER, registration.key());
        if (onRegister != null)
            onRegister.accept(result);
    }

    @ApiStatus.Internal
    public static RegistryManager _getInstance(String modid) {
        var manager = new RegistryManagerImpl(modid);
        // Subscribing before returning lets later mod-bus events drain the queues this manager
        // fills.
        FMLJavaModLoadingContext.get().getModEventBus().register(manager);
        return manager;
    }
}
