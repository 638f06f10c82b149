// Stand-in for FML's GameRegistry: looks a block up by mod id and name; null when it is not registered.
package cpw.mods.fml.common.registry

import net.minecraft.block.Block

object GameRegistry {
    fun findBlock(modId: String, name: String) = Block.registry.find { it.name == "$modId:$name" }
}
