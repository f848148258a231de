/*
 * Gives blocks that own a single block-entity type default behaviour built from that type and its
 * class, both supplied by the implementer. The defaults create the block entity from the type,
 * fetch a correctly typed block entity from a level, and provide a ticker only when the class
 * implements TickableBlockEntity.
 */
package uwu.serenity.critter.utils;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public interface BEBlock<BE extends BlockEntity> extends EntityBlock {
    BlockEntityType<? extends BE> getBlockEntityType();
    Class<? extends BE> getBlockEntityClass();

    @Nullable
    @Override
    default BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // New block entities always come from the declared type.
        return getBlockEntityType().m_155264_(pos, state);
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    default <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // Also true when TickableBlockEntity comes through a superclass or superinterface.
        if (TickableBlockEntity.class.isAssignableFrom(getBlockEntityClass()))
            return (tickLevel, blockPos, blockState, blockEntity) -> {
                if (!blockEntity.m_58898_())
                    blockEntity.m_142339_(tickLevel);
                ((TickableBlockEntity) blockEntity).tick(tickLevel.f_46443_);
            };
        // Classes that don't implement TickableBlockEntity fall back to the EntityBlock default.
        return EntityBlock.super.m_142354_(level, state, blockEntityType);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    default BE getBlockEntity(BlockGetter level, BlockPos pos) {
        var be = level.m_7702_(pos);
        // Yields null unless the block entity is an instance of the declared class and has exactly
        // the declared type; a null lookup result also fails, since isInstance(null) is false.
        if (!getBlockEntityClass().isInstance(be) || be.m_58903_() != getBlockEntityType()) return null;

        return (BE)be;
    }
}
