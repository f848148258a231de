// Stand-in for Minecraft's Holder: a registered value with the tags the game bound to it.
package net.minecraft.core;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.tags.TagKey;

public class Holder<T> {
    private final T value;
    private final Set<TagKey<T>> tags = new HashSet<>();

    Holder(T value) {
        this.value = value;
    }

    public T value() {
        return value;
    }

    public boolean m_203656_(TagKey<T> tag) {
        return tags.contains(tag);
    }

    public void bindTags(Collection<TagKey<T>> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
    }
}
