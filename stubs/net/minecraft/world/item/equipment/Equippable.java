// Stand-in for the game (no registry serves it): the slot an item is worn in.
package net.minecraft.world.item.equipment;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public record Equippable(EquipmentSlot slot) {
    /**
     * Puts the stack from the hand that holds it into this slot, and what the slot held into that
     * hand.
     */
    public InteractionResult swapWithEquipmentSlot(ItemStack stack, Player player) {
        for (InteractionHand hand : InteractionHand.values()) {
            if (player.getItemInHand(hand) == stack) {
                ItemStack worn = player.getItemBySlot(this.slot);
                player.setItemSlot(this.slot, stack);
                player.setItemInHand(hand, worn);
                return InteractionResult.SUCCESS;
            }
        }
        return InteractionResult.FAIL;
    }
}
