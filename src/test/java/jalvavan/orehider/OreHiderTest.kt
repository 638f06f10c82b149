/*
 * Drives the ore hider through the stub game: start deletes the config folder and calls
 * injectData, after which chunk packets run the hooks around their payload copy and posted
 * living-update events reach the mod. The tests cover the config round trip, the hand-edited block
 * config, what packets send compared with what the world keeps, and which ores get marked.
 * OreHiderConfig fields persist between tests, so each test sets the ones it needs.
 */
package jalvavan.orehider

import cpw.mods.fml.common.registry.GameRegistry
import net.minecraft.block.Block
import net.minecraft.entity.EntityLivingBase
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.network.play.server.S21PacketChunkData
import net.minecraft.network.play.server.S26PacketMapChunkBulk
import net.minecraft.world.World
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.living.LivingEvent
import java.io.File
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class OreHiderTest {

    private fun block(name: String) = GameRegistry.findBlock("minecraft", name)

    private fun start() {
        // Removing old files makes every test start from freshly written defaults.
        File("config").deleteRecursively()
        OreHiderHookLoader().injectData(HashMap())
    }

    private fun post(entity: EntityLivingBase) = MinecraftForge.EVENT_BUS.post(LivingEvent.LivingUpdateEvent(entity))

    private fun stoneChunk(world: World, x: Int) = world.chunk(x, 0).apply {
        for (i in 0..15) for (j in 0..5) for (k in 0..15) func_150807_a(i, j, k, block("stone"), 0)
    }

    /**
     * Returns the block sent at y 5, z 0 and the given x, at index (5 shl 8) or x, for example
     * 1282 for x = 2.
     */
    private fun sent(data: List<Pair<Int, Int>>, x: Int) = Block.func_149729_e(data[5 shl 8 or x].first)

    @Test
    fun generalConfigIsWrittenThenEditsAreReadBack() {
        OreHiderConfig.updateDelay = 5 // its default; other tests change it
        start()
        val file = File("config/orehider.cfg")
        assertTrue("general {\n    # Try to reveal ores each N ticks\n    I:updateDelay=5\n\n    # Ore reveal range\n    I:updateRange=5\n}" in file.readText())
        file.writeText(file.readText().replace("updateDelay=5", "updateDelay=3"))
        // Constructing the loader alone rereads the config, and the assertions below depend on
        // that.
        OreHiderHookLoader()
        assertEquals(3, OreHiderConfig.updateDelay)
        assertTrue("I:updateDelay=3" in file.readText())
    }

    @Test
    fun blockConfigIsNotOverwrittenAndIsReadByItsRules() {
        start()
        // A source without a meta is keyed as meta 0, so both keys merge. A target without a meta
        // means 0, and * or -1 means metas 0..15.
        val edited = """{"test:a": ["test:b:2", "test:c", "test:e:*"], "test:a:0": ["test:d:-1"]}"""
        val file = File("config/orehiderblocks.cfg").apply { writeText(edited) }
        OreHiderHookLoader()
        // The file names blocks of an unknown mod, yet it stays exactly as written.
        assertEquals(edited, file.readText())
        val expected = setOf(Triple("test", "b", 2), Triple("test", "c", 0)) + (0..15).flatMap { listOf(Triple("test", "d", it), Triple("test", "e", it)) }
        assertEquals(expected, OreHiderConfig.map[Triple("test", "a", 0)]?.toSet())
    }

    @Test
    fun chunkPacketCarriesReplacersAndWorldKeepsOres() {
        start()
        val chunk = stoneChunk(World(), 0)
        val ores = listOf("iron_ore", "diamond_ore", "quartz_ore", "gold_ore").map(::block)
        // x / 3 gives meta 0 to the first three ores and meta 1 to gold_ore at x = 3.
        ores.forEachIndexed { x, ore -> chunk.func_150807_a(x, 5, 0, ore, x / 3) }
        val data = S21PacketChunkData(chunk, true, 65535).data
        // gold_ore with meta 1 is not in the config
        assertEquals(listOf("stone", "stone", "netherrack", "gold_ore").map(::block), (0..3).map { sent(data, it) })
        assertEquals(ores, (0..3).map { chunk.func_150810_a(it, 5, 0) })
    }

    @Test
    fun bulkPacketRestoresEachChunkItsOwnOres() {
        start()
        val chunks = listOf(stoneChunk(World(), 0), stoneChunk(World(), 16))
        chunks[0].func_150807_a(1, 5, 0, block("iron_ore"), 0)
        chunks[1].func_150807_a(1, 5, 0, block("diamond_ore"), 0)
        assertEquals(listOf(block("stone"), block("stone")), S26PacketMapChunkBulk(chunks).data.map { sent(it, 1) })
        assertEquals(listOf(block("iron_ore"), block("diamond_ore")), chunks.map { it.func_150810_a(1, 5, 0) })
    }

    @Test
    fun oresNearPlayersAreMarkedForUpdate() {
        start()
        val world = World()
        val chunk = stoneChunk(world, 0)
        S21PacketChunkData(chunk, true, 65535)
        chunk.func_150807_a(5, 3, 0, block("iron_ore"), 0)
        // Only (5, 3, 0) should be marked, because (6, 5, 0) is one block past the default range
        // of 5 from the player's x of 0.
        chunk.func_150807_a(6, 5, 0, block("iron_ore"), 0)
        OreHiderConfig.updateDelay = 5
        val player = EntityPlayer(world).apply { field_70165_t = 0.5; field_70163_u = 5.0; field_70161_v = 0.5; field_70173_aa = 10 }
        post(player)
        assertEquals(listOf(Triple(5, 3, 0)), world.marked)

        // Each post below marks nothing: tick 11 with delay 5, a living entity that is not a
        // player, and tick 10 with delay 0.
        world.marked.clear()
        player.field_70173_aa = 11
        post(player)
        post(EntityLivingBase(world)) // at 0, 0, 0 on tick 0
        OreHiderConfig.updateDelay = 0
        player.field_70173_aa = 10
        post(player)
        assertEquals(emptyList(), world.marked)
    }
}
