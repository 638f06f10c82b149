/*
 * One-line helpers for tuples, symmetric ranges, Forge event registration and block ids.
 */
package jalvavan.asjlib

import net.minecraft.block.Block
import net.minecraftforge.common.MinecraftForge

fun <A, B, C> with(pair: Pair<A, B>, third: C) = Triple(pair.first, pair.second, third)

/**
 * Subtraction binds tighter than .., so 5 bidiRange 2 is 3..7 with both ends included, and a
 * negative range gives an empty range.
 */
infix fun Int.bidiRange(range: Int) = this - range..this + range

fun Any.eventForge() = MinecraftForge.EVENT_BUS.register(this)

fun Block.getId() = Block.func_149682_b(this)
