// Stand-in for Forge's LivingEvent and its LivingUpdateEvent.
package net.minecraftforge.event.entity.living

import cpw.mods.fml.common.eventhandler.Event
import net.minecraft.entity.EntityLivingBase

open class LivingEvent(val entityLiving: EntityLivingBase) : Event() {
    class LivingUpdateEvent(entity: EntityLivingBase) : LivingEvent(entity)
}
