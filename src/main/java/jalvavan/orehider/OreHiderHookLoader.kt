/*
 * Coremod loading plugin that reads both config files when constructed, then registers
 * OreHiderHookHandler as the hook container.
 */
package jalvavan.orehider

import cpw.mods.fml.relauncher.FMLRelaunchLog
import cpw.mods.fml.relauncher.IFMLLoadingPlugin
import gloomyfolken.hooklib.minecraft.HookLoader
import java.io.File

/**
 * Coremod hook loader
 *
 * @see [jalvavan.orehider.OreHiderHookHandler]
 */
@IFMLLoadingPlugin.MCVersion("1.7.10")
class OreHiderHookLoader : HookLoader() {

    /**
     * Loading here puts OreHiderConfig.map in place before OreHiderHookHandler's init reads it.
     */
    init {
        OreHiderConfig.loadConfig(File("config/orehider.cfg"))
        OreHiderConfig.loadBlockConfig(File("config/orehiderblocks.cfg"))
    }

    override fun registerHooks() {
        FMLRelaunchLog.info("[OreHider] Loaded coremod. Registering hooks...")
        registerHookContainer("jalvavan.orehider.OreHiderHookHandler")
    }
}
