/*
 * Hides configured blocks in chunk data sent to clients while the world keeps its real blocks.
 * Each Pre hook runs before a chunk packet constructor, swaps matching blocks in the Chunk for
 * their replacers and records the originals in replaced; the paired Post hook runs on constructor
 * exit, puts the originals back and clears those slots. idMap drives both the swaps and
 * playerUpdate.
 */
package jalvavan.orehider

import jalvavan.asjlib.bidiRange
import jalvavan.asjlib.eventForge
import jalvavan.asjlib.getId
import jalvavan.asjlib.math.Vector3
import cpw.mods.fml.common.eventhandler.SubscribeEvent
import cpw.mods.fml.common.registry.GameRegistry
import gloomyfolken.hooklib.asm.Hook
import java.util.HashMap
import net.minecraft.block.Block
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.init.Blocks
import net.minecraft.network.play.server.S21PacketChunkData
import net.minecraft.network.play.server.S26PacketMapChunkBulk
import net.minecraft.world.chunk.Chunk
import net.minecraftforge.event.entity.living.LivingEvent

/**
 * Hook and Event handler
 *
 * @see [OreHiderConfig]
 */
object OreHiderHookHandler {

    /**
     * Per chunk index, a 16x256x16 [x][y][z] grid of original (block, meta) pairs; single packets
     * use index 0 and bulk packets use each chunk's list position.
     */
    var replaced = HashMap<Int, Array<Array<Array<Pair<Block?, Int>?>>>>()
    val idMap = HashMap<Pair<Int, Int>, Pair<Int, Int>>()

    init {
        eventForge()

        // Entries the registry cannot find are skipped, and if two replacers list the same target
        // the later one wins; stone hiding diamond_ore gives (diamond ore id, 0) -> (stone id, 0).
        OreHiderConfig.map.forEach { (replacer, targetSet) ->
            val replacerBlock = GameRegistry.findBlock(replacer.first, replacer.second) ?: return@forEach
            targetSet.forEach { target ->
                val targetBlock = GameRegistry.findBlock(target.first, target.second) ?: return@forEach

                idMap[targetBlock.getId() to target.third] = replacerBlock.getId() to replacer.third
            }
        }
    }

    /**
     * Grids are created on first use and reused afterwards, so the Post hooks null every slot they
     * restore.
     */
    fun replaced(index: Int) = replaced.getOrPut(index) { Array(16) { Array(256) { arrayOfNulls<Pair<Block?, Int>?>(16) } }}

    @JvmStatic
    @Hook(targetMethod = "<init>")
    fun S21PacketChunkDataPre(thiz: S21PacketChunkData, chunk: Chunk, flag: Boolean, i: Int) {
        for (x in 0..15) for (z in 0..15) {
            // Only y from 0 up to the world's func_72825_h value at this column's absolute
            // coordinates (chunk field times 16 plus the local offset) is scanned.
            val maxY = chunk.field_76637_e.func_72825_h(chunk.field_76635_g * 16 + x, chunk.field_76647_h * 16 + z)

            for (y in 0..maxY) {
                val block = chunk.func_150810_a(x, y, z)
                if (block != Blocks.field_150350_a) {
                    val meta = chunk.func_76628_c(x, y, z)

                    val pair = idMap[block.getId() to meta]
                    if (pair != null) {
                        chunk.func_150807_a(x, y, z, Block.func_149729_e(pair.first), pair.second)
                        // A matching diamond ore at (3, 12, 7) becomes stone here, and
                        // replaced(0)[3][12][7] holds (ore block, 0) until the Post hook.
                        replaced(0)[x][y][z] = block to meta
                    }
                }
            }
        }
    }

    @JvmStatic
    @Hook(targetMethod = "<init>", injectOnExit = true)
    fun S21PacketChunkDataPost(thiz: S21PacketChunkData, chunk: Chunk, flag: Boolean, i: Int) {
        // Walks the full 0..255 height because the Pre scan's per-column limit is not kept.
        for (x in 0..15) for (z in 0..15) for (y in 0..255) replaced(0)[x][y][z]?.let { (block, meta) ->
            chunk.func_150807_a(x, y, z, block, meta)
            replaced(0)[x][y][z] = null
        }
    }

    @JvmStatic
    @Hook(targetMethod = "<init>")
    fun S26PacketMapChunkBulkPre(packet: S26PacketMapChunkBulk, chunkList: List<Chunk>) {
        for ((id, chunk) in chunkList.withIndex()) {
            for (x in 0..15) for (z in 0..15) {
                val maxY = chunk.field_76637_e.func_72825_h(chunk.field_76635_g * 16 + x, chunk.field_76647_h * 16 + z)

                for (y in 0..maxY) {
                    val block = chunk.func_150810_a(x, y, z)

                    if (block != Blocks.field_150350_a) {
                        val meta = chunk.func_76628_c(x, y, z)

                        val pair = idMap[block.getId() to meta]
                        if (pair != null) {
                            chunk.func_150807_a(x, y, z, Block.func_149729_e(pair.first), pair.second)
                            // Each chunk keeps its own grid, so the bulk Post hook pairs chunks
                            // and grids by the same list index.
                            replaced(id)[x][y][z] = block to meta
                        }
                    }
                }
            }
        }
    }

    @JvmStatic
    @Hook(targetMethod = "<init>", injectOnExit = true)
    fun S26PacketMapChunkBulkPost(packet: S26PacketMapChunkBulk, chunkList: List<Chunk>) {
        for ((id, chunk) in chunkList.withIndex()) for (x in 0..15) for (z in 0..15) for (y in 0..255)
            replaced(id)[x][y][z]?.let { (block, meta) ->
                chunk.func_150807_a(x, y, z, block, meta)
                replaced(id)[x][y][z] = null
            }
    }

    @SubscribeEvent
    fun playerUpdate(e: LivingEvent.LivingUpdateEvent) {
        if (OreHiderConfig.updateDelay < 1) return

        val player = e.entityLiving as? EntityPlayer ?: return

        // Runs only on ticks where the player's field_70173_aa is a multiple of updateDelay, so
        // every fifth tick with the default 5.
        if (player.field_70173_aa % OreHiderConfig.updateDelay != 0) return

        val world = player.field_70170_p
        val (i, j, k) = Vector3.fromEntity(player).mf()
        // Checks the live world, which still holds the real blocks, over i bidiRange updateRange
        // on each axis and calls func_147471_g where the block matches idMap.
        for (x in i bidiRange OreHiderConfig.updateRange) for (y in j bidiRange OreHiderConfig.updateRange) for (z in k bidiRange OreHiderConfig.updateRange) {
            val block = world.func_147439_a(x, y, z)

            if (idMap[block.getId() to world.func_72805_g(x, y, z)] != null)
                world.func_147471_g(x, y, z)
        }
    }
}
