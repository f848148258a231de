/*
 * Adds a fixed owner object to a RegistryEntry; it calls the two-argument constructor, so such
 * entries carry no flags.
 */
package uwu.serenity.critter.api.entry;

import net.minecraft.resources.ResourceKey;

public class WithOwnerEntry<V, O> extends RegistryEntry<V> {

    private final O owner;

    public WithOwnerEntry(O owner, ResourceKey<? super V> key, Delegate<V> holder) {
        super(key, holder);
        this.owner = owner;
    }

    public O getOwner() {
        return owner;
    }
}
