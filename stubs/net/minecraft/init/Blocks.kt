// Stand-in for Minecraft 1.7.10's Blocks: air only.
package net.minecraft.init

import net.minecraft.block.Block

object Blocks {
    val field_150350_a = Block.registry[0]
}
