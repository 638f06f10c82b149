// Stand-in for Minecraft 1.7.10's Chunk: 16 x 256 x 16 blocks and metas; air and meta 0 outside y 0..255.
package net.minecraft.world.chunk

import net.minecraft.block.Block
import net.minecraft.init.Blocks
import net.minecraft.world.World

class Chunk(val field_76637_e: World, val field_76635_g: Int, val field_76647_h: Int) {

    private val blocks = arrayOfNulls<Block>(65536)
    private val metas = IntArray(65536)

    private fun index(x: Int, y: Int, z: Int) = y shl 8 or (z shl 4) or x

    fun func_150810_a(x: Int, y: Int, z: Int) = blocks.getOrNull(index(x, y, z)) ?: Blocks.field_150350_a

    fun func_76628_c(x: Int, y: Int, z: Int) = metas.getOrElse(index(x, y, z)) { 0 }

    /**
     * Only stores both values, whereas Minecraft's version also updates heights and light and
     * returns a Boolean.
     */
    fun func_150807_a(x: Int, y: Int, z: Int, block: Block?, meta: Int) {
        val i = index(x, y, z)
        blocks[i] = block
        metas[i] = meta
    }
}
