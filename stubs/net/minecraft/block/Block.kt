// Stand-in for Minecraft 1.7.10's Block: an id registry of air and the vanilla blocks the default block config names.
package net.minecraft.block

class Block private constructor(val name: String) {

    companion object {
        val registry = listOf("air", "stone", "netherrack", "coal_ore", "iron_ore", "gold_ore", "diamond_ore",
                "redstone_ore", "lit_redstone_ore", "emerald_ore", "lapis_ore", "quartz_ore").map { Block("minecraft:$it") }

        fun func_149729_e(id: Int) = registry.getOrNull(id)

        fun func_149682_b(block: Block?) = registry.indexOf(block)
    }
}
