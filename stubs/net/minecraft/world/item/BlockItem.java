// Stand-in for the game (no registry serves it): the item that stands for a block. The stand-in
// places no blocks, so it keeps only the item's settings.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    public BlockItem(Block block, Properties properties) {
        super(properties);
    }
}
