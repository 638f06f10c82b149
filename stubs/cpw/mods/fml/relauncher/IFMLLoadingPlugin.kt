// Stand-in for FML's coremod interface and its log.
package cpw.mods.fml.relauncher

interface IFMLLoadingPlugin {

    fun injectData(data: Map<String, Any>)

    annotation class MCVersion(val value: String)
}

object FMLRelaunchLog {
    fun info(format: String, vararg data: Any?) = println(String.format(format, *data))
}
