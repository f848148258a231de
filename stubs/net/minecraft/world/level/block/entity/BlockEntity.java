// Stand-in for Minecraft's BlockEntity: its type and level.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level level;

    /**
     * Drops pos and state, which Minecraft's BlockEntity keeps.
     */
    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
    }

    public boolean m_58898_() {
        return level != null;
    }

    public void m_142339_(Level level) {
        this.level = level;
    }

    public BlockEntityType<?> m_58903_() {
        return type;
    }
}
