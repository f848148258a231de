// Stand-in for Architectury's @ExpectPlatform: marks a method that the platform's *Impl class provides.
package dev.architectury.injectables.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
public @interface ExpectPlatform {}
