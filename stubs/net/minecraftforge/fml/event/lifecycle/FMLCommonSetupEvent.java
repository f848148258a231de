// Stand-in for Forge's common setup event: queued work runs when the host calls runQueuedWork,
// after the event's handlers, as in the game.
package net.minecraftforge.fml.event.lifecycle;

import java.util.ArrayList;
import java.util.List;

public class FMLCommonSetupEvent {
    private final List<Runnable> work = new ArrayList<>();

    /**
     * Returns nothing; Forge's enqueueWork returns a CompletableFuture.
     */
    public void enqueueWork(Runnable runnable) {
        work.add(runnable);
    }

    public void runQueuedWork() {
        work.forEach(Runnable::run);
        work.clear();
    }
}
