/*
 * Tests the manager by posting mod-bus events by hand. An entry stays empty until its own
 * registry's RegisterEvent and is made once however often that event fires. After that it exposes
 * its value, id, registry, holder and tags. Callbacks run on registration and in setup's queued
 * work, and a new registry appears on NewRegistryEvent. A WithOwnerEntry resolves through a bare
 * Registration, and entity attributes are added only once a map is set.
 */
package uwu.serenity.critter;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.NewRegistryEvent;
import net.minecraftforge.registries.RegisterEvent;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import uwu.serenity.critter.RegistryManager.CallbackType;
import uwu.serenity.critter.api.entry.Delegate;
import uwu.serenity.critter.api.entry.WithOwnerEntry;
import uwu.serenity.critter.api.entry.flags.EntryFlag;
import uwu.serenity.critter.api.generic.Registrar;
import uwu.serenity.critter.forge.RegistryManagerImpl;
import uwu.serenity.critter.internal.RegistryHolder;

// Every manager stays on the one mod event bus, so each test uses registries and mod ids of its own.
class RegistryManagerTest {
    static final IEventBus BUS = FMLJavaModLoadingContext.get().getModEventBus();

    /**
     * forge picks ForgeRegistry or the plain Registry so the parameterized test covers both; the
     * key is test:name.
     */
    static Registry<Item> itemRegistry(String name, boolean forge) {
        ResourceKey<Registry<Item>> key = ResourceKey.m_135788_(new ResourceLocation("test", name));
        return forge ? new ForgeRegistry<>(key) : new Registry<>(key);
    }

    @ParameterizedTest
    @ValueSource(booleans = {true, false})
    void registersEntryWhenItsRegistryFires(boolean forge) {
        // Gives each run its own ids, e.g. entry gems_true:ruby in registry test:gems_true.
        var modid = "gems_" + forge;
        var manager = RegistryManager.create(modid);
        assertInstanceOf(RegistryManagerImpl.class, manager);
        assertEquals(modid, manager.getNamespace());
        var items = itemRegistry(modid, forge);
        var made = new AtomicInteger();
        var shiny = EntryFlag.of(new ResourceLocation("test", "shiny"));
        // The factory counts its calls, so the test can tell the item is made exactly once.
        var entry = new Registrar<>(manager, items.key()).entry("ruby", () -> {
            made.incrementAndGet();
            return new Item();
        }).flag(shiny).register();
        assertTrue(entry.hasFlag(shiny));
        assertFalse(entry.hasFlag(EntryFlag.of(new ResourceLocation("test", "dull"))));

        // Before registration get throws, and the message names both the registry (test:<modid>)
        // and the entry id (<modid>:ruby).
        var early = assertThrows(NoSuchElementException.class, entry::get);
        assertTrue(early.getMessage().contains("test:" + modid) && early.getMessage().contains(modid + ":ruby"), early.getMessage());
        assertTrue(entry.getOptional().isEmpty());
        assertThrows(NoSuchElementException.class, entry::getHolder);
        // An event for a different registry must leave the entry empty.
        BUS.post(new RegisterEvent(itemRegistry("other_" + modid, forge)));
        assertTrue(entry.getOptional().isEmpty());

        // Posted twice, yet made stays 1, so a repeated event does not call the factory again.
        BUS.post(new RegisterEvent(items));
        BUS.post(new RegisterEvent(items));
        var id = new ResourceLocation(modid, "ruby");
        assertEquals(1, made.get());
        assertSame(items.m_7745_(id), entry.get());
        assertEquals(id, entry.getId());
        assertEquals(items.key().m_135782_(), entry.getRegistry());
        // m_246971_ throws when the id is absent, so this also proves the item was stored under
        // modid:ruby.
        var holder = items.m_246971_(ResourceKey.m_135785_(items.key(), id));
        assertSame(holder, entry.getHolder());
        var tag = new TagKey<>(items.key(), new ResourceLocation("test", "gems"));
        assertFalse(entry.is(tag));
        // Tags bound after the entry resolved are still seen, so is() reads the holder's tags at
        // call time.
        holder.bindTags(List.of(tag));
        assertTrue(entry.is(tag));
    }

    @Test
    void runsCallbacksOnRegisterThenFromSetupWork() {
        var manager = RegistryManager.create("callbacks");
        var items = itemRegistry("callbacks", false);
        var ruby = new Registrar<>(manager, items.key()).entry("ruby", Item::new).register();
        var seen = new ArrayList<String>();
        // Compares by identity with the stored value, so "register true" means the callback got
        // that very object.
        manager.addCallback(CallbackType.ON_REGISTER, ruby, item -> seen.add("register " + (item == items.m_7745_(ruby.getId()))));
        manager.addCallback(CallbackType.ON_SETUP, ruby, item -> seen.add("setup " + (item == ruby.get())));

        BUS.post(new RegisterEvent(items));
        assertEquals(List.of("register true"), seen);
        var setup = new FMLCommonSetupEvent();
        // Posting setup alone runs nothing; the setup callback waits for runQueuedWork.
        BUS.post(setup);
        assertEquals(1, seen.size());
        setup.runQueuedWork();
        assertEquals(List.of("register true", "setup true"), seen);

        // A second setup runs no callback again, so ON_SETUP callbacks fire once.
        var again = new FMLCommonSetupEvent();
        BUS.post(again);
        again.runQueuedWork();
        assertEquals(2, seen.size());
    }

    @Test
    void createsNewRegistryOnceAndRegistersIntoIt() {
        var manager = RegistryManager.create("spells");
        ResourceKey<Registry<String>> key = manager.createRegistry("words");
        // Before NewRegistryEvent the root registry has nothing under spells:words.
        assertNull(BuiltInRegistries.f_257047_.m_7745_(key.m_135782_()));
        BUS.post(new NewRegistryEvent());
        var registry = BuiltInRegistries.f_257047_.m_7745_(new ResourceLocation("spells", "words"));
        assertNotNull(registry);
        // A repeated NewRegistryEvent keeps the same registry object, so it is created once per
        // key.
        BUS.post(new NewRegistryEvent());
        assertSame(registry, BuiltInRegistries.f_257047_.m_7745_(key.m_135782_()));

        var word = new Registrar<>(manager, key).entry("fireball", () -> "fire").register();
        BUS.post(new RegisterEvent(registry));
        assertEquals("fire", word.get());
    }

    @Test
    void withOwnerEntryResolvesLikeAnyEntry() {
        var manager = RegistryManager.create("owned");
        var items = itemRegistry("owned", false);
        var delegate = new Delegate<Item>();
        ResourceKey<Item> key = ResourceKey.m_135785_(items.key(), new ResourceLocation("owned", "sword"));
        // Goes straight to manager.register with a hand-made Delegate, skipping the builder.
        manager.register(new RegistryManager.Registration<>(new RegistryHolder<>(items.key()), key, Item::new, delegate));
        // The entry shares that delegate, so it resolves when registration fills it.
        var entry = new WithOwnerEntry<>("owner", key, delegate);

        BUS.post(new RegisterEvent(items));
        assertEquals("owner", entry.getOwner());
        assertSame(items.m_6246_(key), entry.get());
    }

    @Test
    void addsEntityAttributesOnlyWhenMapIsSet() {
        // Cast because entityAttributeMap lives on RegistryManagerImpl.
        var manager = (RegistryManagerImpl) RegistryManager.create("mobs");
        var supplied = new HashMap<EntityType<? extends LivingEntity>, AttributeSupplier>();
        // With the map unset the attribute event adds nothing.
        BUS.post(new EntityAttributeCreationEvent(supplied));
        assertTrue(supplied.isEmpty());

        var type = new EntityType<LivingEntity>();
        // Once set, the next event puts the type's attributes into the event's map.
        manager.entityAttributeMap = Map.of(type, new AttributeSupplier.Builder());
        BUS.post(new EntityAttributeCreationEvent(supplied));
        assertNotNull(supplied.get(type));
    }
}
