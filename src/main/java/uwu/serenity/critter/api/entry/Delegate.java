/*
 * Holds a value and its Holder that are filled in later through set, and hands them out once
 * present; until then getOrThrow and getHolder throw, and getOptional is empty.
 */
package uwu.serenity.critter.api.entry;

import java.util.NoSuchElementException;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Delegate<T> {

    @Nullable
    private volatile T value;

    @Nullable
    private Holder<? super T> holder;

    public void set(T newValue, Holder<? super T> holder) {
        this.value = newValue;
        this.holder = holder;
    }

    @NotNull
    public <X extends Exception> T getOrThrow(Supplier<X> exceptionSupplier) throws X {
        // Reads the volatile field once, so the null check and the return use the same value.
        var t = this.value;
        if (t == null) {
            throw exceptionSupplier.get();
        }
        return t;
    }

    public T getOrThrow() {
        return this.getOrThrow(NoSuchElementException::new);
    }

    public Optional<T> getOptional() {
        return Optional.ofNullable(this.value);
    }

    public Holder<? super T> getHolder() {
        // Throws NoSuchElementException while no value is set, rather than returning a null
        // holder.
        this.getOrThrow();
        return holder;
    }
}
