/*
 * Holds an immutable point of doubles taken from an entity's position, and mf floors each part, so
 * -0.5 becomes -1 rather than the 0 that toInt alone would give.
 */
package jalvavan.asjlib.math

import net.minecraft.entity.Entity
import kotlin.math.floor

class Vector3(val x: Double, val y: Double, val z: Double) {

    /** Floors each coordinate to a block position. */
    fun mf() = Triple(floor(x).toInt(), floor(y).toInt(), floor(z).toInt())

    companion object {
        fun fromEntity(entity: Entity) = Vector3(entity.field_70165_t, entity.field_70163_u, entity.field_70161_v)
    }
}
