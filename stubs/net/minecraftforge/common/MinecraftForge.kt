// Stand-in for Forge's MinecraftForge: the event bus only.
package net.minecraftforge.common

import cpw.mods.fml.common.eventhandler.EventBus

object MinecraftForge {
    val EVENT_BUS = EventBus()
}
