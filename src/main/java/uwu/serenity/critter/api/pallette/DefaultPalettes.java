/*
 * Provides two ready PaletteType instances, one covering every DyeColor and one covering eleven
 * WoodType constants, each naming entries by putting a per-value prefix before the base name.
 */
package uwu.serenity.critter.api.pallette;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.properties.WoodType;

public final class DefaultPalettes {

    public static final PaletteType<DyeColor> COLORED = PaletteType
            .builder(DyeColor.class)
            .values(DyeColor.values())
            .name(color -> color.m_41065_() + "_{name}")
            .build("colored");

    public static final PaletteType<WoodType> VANILLA_WOOD = PaletteType
            .<WoodType>builder()
            .values(WoodType.f_61830_, WoodType.f_61832_, WoodType.f_61831_,
                    WoodType.f_61834_, WoodType.f_61835_, WoodType.f_61833_,
                    WoodType.f_223002_, WoodType.f_244200_, WoodType.f_271224_,
                    WoodType.f_61836_, WoodType.f_61837_)
            .name(type -> type.f_61839_() + "_{name}")
            .build("vanilla_wood");
}
