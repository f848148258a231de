// Stand-in for DataFixerUpper's Either (not on Maven Central): one of two values.
package com.mojang.datafixers.util;

import java.util.function.Function;

public final class Either<L, R> {
    private final boolean isLeft;
    private final Object value;

    private Either(boolean isLeft, Object value) {
        this.isLeft = isLeft;
        this.value = value;
    }

    public static <L, R> Either<L, R> left(L value) {
        return new Either<>(true, value);
    }

    public static <L, R> Either<L, R> right(R value) {
        return new Either<>(false, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T map(Function<? super L, ? extends T> leftFn, Function<? super R, ? extends T> rightFn) {
        return isLeft ? leftFn.apply((L) value) : rightFn.apply((R) value);
    }
}
