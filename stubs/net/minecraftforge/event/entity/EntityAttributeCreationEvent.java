// Stand-in for Forge's EntityAttributeCreationEvent: fills the host's map of attribute suppliers.
package net.minecraftforge.event.entity;

import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;

public class EntityAttributeCreationEvent {
    private final Map<EntityType<? extends LivingEntity>, AttributeSupplier> map;

    public EntityAttributeCreationEvent(Map<EntityType<? extends LivingEntity>, AttributeSupplier> map) {
        this.map = map;
    }

    /**
     * Overwrites a repeated type silently; Forge throws on a duplicate entry.
     */
    public void put(EntityType<? extends LivingEntity> entity, AttributeSupplier supplier) {
        map.put(entity, supplier);
    }
}
