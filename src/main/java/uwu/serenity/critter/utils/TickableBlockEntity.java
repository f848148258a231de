/*
 * Lets a block entity be ticked and told whether it runs on the client.
 */
package uwu.serenity.critter.utils;

/**
 * A block entity that BEBlock's ticker ticks.
 */
public interface TickableBlockEntity {
    void tick(boolean isClientSide);
}
