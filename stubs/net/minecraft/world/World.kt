// Stand-in for Minecraft 1.7.10's World: world coordinates over its chunks; keeps the positions marked for update.
package net.minecraft.world

import net.minecraft.init.Blocks
import net.minecraft.world.chunk.Chunk

class World {

    val marked = ArrayList<Triple<Int, Int, Int>>()
    private val chunks = HashMap<Pair<Int, Int>, Chunk>()

    fun chunk(x: Int, z: Int) = chunks.getOrPut((x shr 4) to (z shr 4)) { Chunk(this, x shr 4, z shr 4) }

    /** Height map: one above the top block. */
    fun func_72825_h(x: Int, z: Int) = (255 downTo 0).find { func_147439_a(x, it, z) != Blocks.field_150350_a }?.plus(1) ?: 0

    fun func_147439_a(x: Int, y: Int, z: Int) = chunk(x, z).func_150810_a(x and 15, y, z and 15)

    fun func_72805_g(x: Int, y: Int, z: Int) = chunk(x, z).func_76628_c(x and 15, y, z and 15)

    fun func_147471_g(x: Int, y: Int, z: Int) {
        marked.add(Triple(x, y, z))
    }
}
