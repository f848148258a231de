/*
 * Describes a fixed, ordered list of values and a naming template per value, built once through
 * Builder, and turns a base name into one registry entry per value. process fills each template's
 * {name} placeholder with the base name, passes the value and the resulting name to a caller's
 * mapper, and collects the non-null results into an immutable map in value order. Iteration walks
 * the same list.
 */
package uwu.serenity.critter.api.pallette;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;
import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

import uwu.serenity.critter.api.entry.RegistryEntry;

public class PaletteType<T> implements Iterable<T> {

    private static final Map<ResourceLocation, PaletteType<?>> ALL = new ConcurrentHashMap<>();

    private static final int NAME_LENGTH = "{name}".length();
    private static final int PREFIX_LENGTH = "{prefix}".length();

    private final String name;
    private final List<T> values;
    private final Function<T, String> formatter;

    protected PaletteType(String id, Function<T, String> prefixMapper, List<T> values) {
        this.name = id;
        this.formatter = prefixMapper;
        this.values = values;
    }

    /**
     * The Class argument is never read; it only fixes T, so callers don't need an explicit type
     * witness.
     */
    public static <T> Builder<T> builder(Class<T> cls) {
        return builder();
    }

    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    public String getName() {
        return this.name;
    }

    public <R, V extends RegistryEntry<R>> Map<T, V> process(String baseName, BiFunction<T, String, V> mapper) {
        var map = ImmutableMap.<T, V>builder();

        for (var t : this.values) {
            var builder = new StringBuilder(this.formatter.apply(t));
            // If the template lacks {name}, indexOf gives -1 and replace throws
            // StringIndexOutOfBoundsException; only the first occurrence is replaced.
            int baseIndex = builder.indexOf("{name}");

            builder.replace(baseIndex, baseIndex + NAME_LENGTH, baseName);

            var result = mapper.apply(t, builder.toString());
            if (result != null) {
                // A null from the mapper skips that value; a value listed twice makes
                // ImmutableMap's build throw IllegalArgumentException for the duplicate key.
                map.put(t, result);
            }
        }

        return map.build();
    }

    @Override
    public @NotNull Iterator<T> iterator() {
        return this.values.iterator();
    }

    public static final class Builder<T> {

        private final List<T> values = new ArrayList<>();
        private Function<T, String> formatter;

        private Builder() {}

        public Builder<T> value(T value) {
            this.values.add(value);
            return this;
        }

        @SafeVarargs
        public final Builder<T> values(T... value) {
            this.values.addAll(Arrays.asList(value));
            return this;
        }

        public Builder<T> name(Function<T, String> nameGenerator) {
            this.formatter = nameGenerator;
            return this;
        }

        public PaletteType<T> build(String name) {
            // The template function is required, but an empty value list is accepted and makes
            // process return an empty map.
            Objects.requireNonNull(this.formatter, "No prefix generator set for this pallette type");

            // The list keeps insertion order, which sets both the iteration order and the order of
            // process results.
            return new PaletteType<>(name, this.formatter, Collections.unmodifiableList(this.values));
        }
    }
}
