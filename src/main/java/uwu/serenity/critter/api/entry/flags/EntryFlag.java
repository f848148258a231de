/*
 * Interns flags by id, so EntryFlag.of returns one shared instance per ResourceLocation while that
 * instance is still referenced.
 */
package uwu.serenity.critter.api.entry.flags;

import com.google.common.collect.MapMaker;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class EntryFlag {

    /**
     * Weak values let an unreferenced flag be dropped; a later of call with the same id then
     * creates a new instance.
     */
    private static final Map<ResourceLocation, EntryFlag> INTERN_MAP = new MapMaker().weakValues().makeMap();

    private final ResourceLocation id;

    private EntryFlag(ResourceLocation id) {
        this.id = id;
    }

    public static EntryFlag of(ResourceLocation id) {
        return INTERN_MAP.computeIfAbsent(id, EntryFlag::new);
    }

    public ResourceLocation id() {
        return id;
    }
}
