// Stand-in for Minecraft 1.7.10's Entity and EntityLivingBase: position, world and ticks as plain fields.
package net.minecraft.entity

import net.minecraft.world.World

open class Entity(var field_70170_p: World) {
    var field_70165_t = 0.0
    var field_70163_u = 0.0
    var field_70161_v = 0.0
    var field_70173_aa = 0
}

open class EntityLivingBase(world: World) : Entity(world)
