// Stand-in for Minecraft's WoodType: the vanilla wood types by name.
package net.minecraft.world.level.block.state.properties;

/**
 * Only the name; Minecraft's WoodType also has a block set type and sounds.
 */
public record WoodType(String f_61839_) {
    public static final WoodType f_61830_ = new WoodType("oak");
    public static final WoodType f_61831_ = new WoodType("spruce");
    public static final WoodType f_61832_ = new WoodType("birch");
    public static final WoodType f_61833_ = new WoodType("acacia");
    public static final WoodType f_61834_ = new WoodType("jungle");
    public static final WoodType f_61835_ = new WoodType("dark_oak");
    public static final WoodType f_61836_ = new WoodType("crimson");
    public static final WoodType f_61837_ = new WoodType("warped");
    public static final WoodType f_223002_ = new WoodType("mangrove");
    public static final WoodType f_244200_ = new WoodType("bamboo");
    public static final WoodType f_271224_ = new WoodType("cherry");
}
