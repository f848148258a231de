/*
 * Tests the BEBlock interface through a record that supplies its type and class. m_142194_ makes
 * the block entity from the type. m_142354_ gives a ticker only when the class implements
 * TickableBlockEntity, subclasses included, and that ticker calls tick with the level's client
 * flag. getBlockEntity returns the level's block entity only when both its class and its type
 * match.
 */
package uwu.serenity.critter.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class BEBlockTest {
    static final BlockEntityType<Ticking> TICKING = new BlockEntityType<>(Ticking::new);
    /**
     * Builds plain BlockEntity objects, whose class does not implement TickableBlockEntity.
     */
    static final BlockEntityType<BlockEntity> PLAIN = new BlockEntityType<>((pos, state) -> new BlockEntity(BEBlockTest.PLAIN, pos, state));
    static final BlockPos POS = new BlockPos(1, 2, 3);
    static final BlockState STATE = new BlockState();

    static class Ticking extends BlockEntity implements TickableBlockEntity {
        final List<Boolean> ticks = new ArrayList<>();

        Ticking(BlockPos pos, BlockState state) {
            super(TICKING, pos, state);
        }

        @Override
        public void tick(boolean isClientSide) {
            ticks.add(isClientSide);
        }
    }

    static class Inherited extends Ticking {
        Inherited(BlockPos pos, BlockState state) {
            super(pos, state);
        }
    }

    /**
     * The component names match BEBlock's two getters, so the record's accessors implement them.
     */
    record Block<BE extends BlockEntity>(BlockEntityType<? extends BE> getBlockEntityType, Class<? extends BE> getBlockEntityClass) implements BEBlock<BE> {}

    @Test
    void makesAndTicksItsBlockEntity() {
        var block = new Block<>(TICKING, Ticking.class);
        var entity = (Ticking) block.m_142194_(POS, STATE);
        assertSame(TICKING, entity.m_58903_());
        // Level(true) is a client level, so the ticker passes true, as entity.ticks shows.
        var level = new Level(true);
        block.m_142354_(level, STATE, TICKING).tick(level, POS, STATE, entity);
        assertTrue(entity.m_58898_());
        assertEquals(List.of(true), entity.ticks);
        // A subclass of Ticking still gets a ticker.
        assertNotNull(new Block<>(TICKING, Inherited.class).m_142354_(level, STATE, TICKING));

        // BlockEntity does not implement TickableBlockEntity, so there is no ticker.
        assertNull(new Block<>(PLAIN, BlockEntity.class).m_142354_(level, STATE, PLAIN));
    }

    @Test
    void getBlockEntityNeedsMatchingClassAndType() {
        var block = new Block<>(TICKING, Ticking.class);
        var level = new Level(false);
        // An empty position gives null.
        assertNull(block.getBlockEntity(level, POS));
        var entity = block.m_142194_(POS, STATE);
        level.blockEntities.put(POS, entity);
        assertSame(entity, block.getBlockEntity(level, POS));
        // Same class but another BlockEntityType instance gives null, so the type must match too.
        assertNull(new Block<>(new BlockEntityType<>(Ticking::new), Ticking.class).getBlockEntity(level, POS));
        // Right type but class BlockEntity rather than Ticking gives null.
        level.blockEntities.put(POS, new BlockEntity(TICKING, POS, STATE));
        assertNull(block.getBlockEntity(level, POS));
    }
}
