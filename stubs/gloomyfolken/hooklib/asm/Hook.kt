// Stand-in for HookLib's Hook annotation.
package gloomyfolken.hooklib.asm

annotation class Hook(val targetMethod: String = "", val injectOnExit: Boolean = false)
