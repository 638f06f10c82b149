// Example host (see README.md): does FML's and the game's part for the coremod, and no more.
import cpw.mods.fml.common.registry.GameRegistry
import jalvavan.orehider.OreHiderHookLoader
import net.minecraft.block.Block
import net.minecraft.entity.player.EntityPlayer
import net.minecraft.network.play.server.S21PacketChunkData
import net.minecraft.network.play.server.S26PacketMapChunkBulk
import net.minecraft.world.World
import net.minecraftforge.common.MinecraftForge
import net.minecraftforge.event.entity.living.LivingEvent

fun name(block: Pair<Int, Int>) = "${Block.func_149729_e(block.first)?.name}:${block.second}"

fun main(args: Array<String>) {
    OreHiderHookLoader().injectData(HashMap())
    val world = World()
    // each argument as x, y, z, mod id, name and meta, if given; unknown blocks are left out
    val placed = args.map { it.split(",", ":") }.filter { GameRegistry.findBlock(it[3], it[4]) != null }
    val at = placed.map { it.take(3).map(String::toInt) }
    val chunks = at.map { (x, _, z) -> world.chunk(x, z) }.distinct()
    val stone = GameRegistry.findBlock("minecraft", "stone")
    for (chunk in chunks) for (x in 0..15) for (y in 0..63) for (z in 0..15) chunk.func_150807_a(x, y, z, stone, 0)
    for ((block, xyz) in placed.zip(at)) world.chunk(xyz[0], xyz[2]).func_150807_a(xyz[0] and 15, xyz[1], xyz[2] and 15,
            GameRegistry.findBlock(block[3], block[4]), block.getOrNull(5)?.toInt() ?: 0)

    val single = chunks.map { S21PacketChunkData(it, true, 65535) }
    val bulk = S26PacketMapChunkBulk(chunks)
    for ((x, y, z) in at) {
        val chunk = chunks.indexOf(world.chunk(x, z))
        val index = y shl 8 or (z and 15 shl 4) or (x and 15)
        val real = Block.func_149682_b(world.func_147439_a(x, y, z)) to world.func_72805_g(x, y, z)
        println("$x,$y,$z: world ${name(real)}, S21 ${name(single[chunk].data[index])}, S26 ${name(bulk.data[chunk][index])}")
    }

    val player = EntityPlayer(world).apply { field_70165_t = 8.0; field_70163_u = 64.0; field_70161_v = 8.0 }
    MinecraftForge.EVENT_BUS.post(LivingEvent.LivingUpdateEvent(player))
    println("Marked for update near the player: ${world.marked.joinToString()}")
}
