// Stand-in for HookLib's HookLoader: keeps the @Hook methods of each hook container; instead of HookLib's
// bytecode injection, the target classes call them through run.
package gloomyfolken.hooklib.minecraft

import cpw.mods.fml.relauncher.IFMLLoadingPlugin
import gloomyfolken.hooklib.asm.Hook
import java.lang.reflect.Method

abstract class HookLoader : IFMLLoadingPlugin {

    override fun injectData(data: Map<String, Any>) = registerHooks()

    protected abstract fun registerHooks()

    fun registerHookContainer(className: String) {
        hooks += Class.forName(className, false, javaClass.classLoader).methods.filter { it.isAnnotationPresent(Hook::class.java) }
    }

    companion object {
        private val hooks = LinkedHashSet<Method>()

        fun run(target: Any, method: String, onExit: Boolean, vararg args: Any?) = hooks.filter {
            val hook = it.getAnnotation(Hook::class.java)
            it.parameterTypes[0] == target.javaClass && hook.targetMethod == method && hook.injectOnExit == onExit
        }.forEach { it.invoke(null, target, *args) }
    }
}
