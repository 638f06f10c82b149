// Stand-in for Minecraft 1.7.10's chunk packets: copy each chunk's (block id, meta) at y * 256 + z * 16 + x,
// between the hooks that HookLib would inject into the constructor.
package net.minecraft.network.play.server

import gloomyfolken.hooklib.minecraft.HookLoader
import net.minecraft.block.Block
import net.minecraft.world.chunk.Chunk

private fun payload(chunk: Chunk) = List(65536) {
    Block.func_149682_b(chunk.func_150810_a(it and 15, it shr 8, it shr 4 and 15)) to chunk.func_76628_c(it and 15, it shr 8, it shr 4 and 15)
}

class S21PacketChunkData(chunk: Chunk, flag: Boolean, i: Int) {
    val data: List<Pair<Int, Int>>

    init {
        HookLoader.run(this, "<init>", false, chunk, flag, i)
        data = payload(chunk)
        HookLoader.run(this, "<init>", true, chunk, flag, i)
    }
}

class S26PacketMapChunkBulk(chunks: List<Chunk>) {
    val data: List<List<Pair<Int, Int>>>

    init {
        HookLoader.run(this, "<init>", false, chunks)
        data = chunks.map(::payload)
        HookLoader.run(this, "<init>", true, chunks)
    }
}
