// Stand-in for FML's event bus: post calls each registered @SubscribeEvent method whose parameter takes the event.
package cpw.mods.fml.common.eventhandler

import java.lang.reflect.Method

annotation class SubscribeEvent

open class Event

class EventBus {

    private val listeners = ArrayList<Pair<Any, Method>>()

    fun register(target: Any) {
        listeners += target.javaClass.methods.filter { it.isAnnotationPresent(SubscribeEvent::class.java) }.map { target to it }
    }

    fun post(event: Event) {
        listeners.filter { it.second.parameterTypes[0].isInstance(event) }.forEach { (target, method) -> method.invoke(target, event) }
    }
}
